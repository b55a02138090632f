/*
 * Robolectric checks of the credit and video-ad cycle. Chats spend the three starting credits, and
 * the Home video-ad button restores them and loads a fresh ad. A failed show or a failed load
 * leaves the activity holding no ad.
 */
package tk.crazydevelopers.whatsdirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.fragments.AdLoadCallback;
import app.fragments.HomeFragment;

import org.crazydevelopers.whatsdirect.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void startOnHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the ad load that was posted to the main looper, so loadedAd is set before the tests
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        home.phoneNumberField.setText("9876543210");
    }

    private void showVideoAd() {
        home.showVideoAdButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoAdGivesTheCreditsBack() {
        for (int i = 0; i < 3; i++) {
            home.startChatButton.performClick();
        }
        // Drops the three chat intents, so the next check sees only what the fourth click starts.
        shadowOf(activity).clearNextStartedActivities();
        home.startChatButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Watch the video ad to start more chats", ShadowToast.getTextOfLatestToast());

        InterstitialAd shown = activity.loadedAd;
        showVideoAd();
        assertEquals(3, activity.credits);
        assertNotNull(activity.loadedAd);
        // Showing uses up the ad, so a different one is loaded in its place.
        assertNotSame(shown, activity.loadedAd);
        home.startChatButton.performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedLoadOrShowLeavesNoAd() {
        InterstitialAd ad = activity.loadedAd;
        showVideoAd();
        // This ad was already shown once, so the second show reports a failed show through the
        // callback that the activity set.
        ad.show(activity);
        assertNull(activity.loadedAd);
        // With no ad held, the button leaves the credits as they were.
        showVideoAd();
        assertEquals(3, activity.credits);

        // A successful load followed by a failed one ends with no ad held.
        new AdLoadCallback(activity).onAdLoaded(ad);
        new AdLoadCallback(activity).onAdFailedToLoad(new LoadAdError("no fill"));
        assertNull(activity.loadedAd);
    }
}
