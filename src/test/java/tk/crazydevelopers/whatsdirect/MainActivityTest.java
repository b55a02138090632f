/*
 * Robolectric checks that start-up reads the saved send app and font and lands on a resumed Home
 * screen with a loaded ad. They also check that Back offers rating the app or exiting.
 */
package tk.crazydevelopers.whatsdirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.fragments.HomeFragment;

import org.crazydevelopers.whatsdirect.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the ad load posted to the main looper, so loadedAd is set.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startsOnHomeWithSavedChoicesAndAnAd() {
        // Committed before the activity starts, so onCreate reads 2 and 4 instead of the defaults.
        RuntimeEnvironment.getApplication().getSharedPreferences("WDDatabase", Context.MODE_PRIVATE)
                .edit().putInt("SendVia", 2).putInt("selected_font", 4).commit();
        MainActivity activity = start();

        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(home.isResumed());
        home.countryPicker.setCountryForNameCode("in");
        assertEquals("91", home.countryPicker.getSelectedCountryCode());
        assertEquals(2, activity.sendVia);
        assertEquals(4, activity.selectedFont);
        assertNotNull(activity.loadedAd);
    }

    @Test
    public void backAsksToRateTheApp() {
        MainActivity activity = start();
        activity.onBackPressed();
        // The dialog from onBackPressed is the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // Rate sends the user to the app's store page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=tk.crazydevelopers.whatsdirect",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Back again, and this time Exit finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
