/*
 * Robolectric checks of each screen the menu reaches. The font list restores and saves the choice,
 * and More fonts opens the fonts app or its store page. Options saves the send app and whether
 * Home shows the start-chat button. About shows the version and opens each link. startWith writes
 * one preference before it builds the activity, so onCreate and the screens see that value.
 */
package tk.crazydevelopers.whatsdirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.fragments.AboutFragment;
import app.fragments.FontsFragment;
import app.fragments.HomeFragment;
import app.fragments.OptionsFragment;

import org.crazydevelopers.whatsdirect.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity activity;

    private SharedPreferences startWith(String key, int value) {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("WDDatabase", Context.MODE_PRIVATE);
        // commit writes at once, before the activity reads the preferences in onCreate.
        preferences.edit().putInt(key, value).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return preferences;
    }

    private <T> T open(int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        // This is an unchecked cast: the caller's variable type decides T, and a mismatch throws
        // ClassCastException at the call site.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void click(int button) {
        activity.findViewById(button).performClick();
        // Click handlers may post work, so the looper is idled before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuOpensEachScreen() {
        startWith("SendVia", 1);
        assertTrue(open(R.id.menu_fonts) instanceof FontsFragment);
        assertTrue(open(R.id.menu_options) instanceof OptionsFragment);
        assertTrue(open(R.id.menu_about) instanceof AboutFragment);
        assertTrue(open(R.id.menu_home) instanceof HomeFragment);
    }

    @Test
    public void fontsListRestoresAndSavesTheChoice() {
        SharedPreferences preferences = startWith("selected_font", 2);
        FontsFragment fonts = open(R.id.menu_fonts);
        ListView list = fonts.fontList;
        // There are eleven fonts, one for each entry of MainActivity's font tables.
        assertEquals(11, list.getCount());
        // The saved choice 2 is checked when the list opens.
        assertEquals(2, list.getCheckedItemPosition());

        // Clicking row 6 saves it to the preferences and to the activity at once.
        list.performItemClick(list.getChildAt(6), 6, 6);
        assertEquals(6, preferences.getInt("selected_font", 0));
        assertEquals(6, activity.selectedFont);
    }

    @Test
    public void moreFontsOpensTheFontsAppOrItsStorePage() {
        startWith("SendVia", 1);
        open(R.id.menu_fonts);
        // No fonts app is resolvable yet, so the store page opens.
        click(R.id.button_more_fonts);
        assertEquals("market://details?id=tk.crazydevelopers.fontsfortext",
                shadowOf(activity).getNextStartedActivity().getDataString());

        ResolveInfo fontsApp = new ResolveInfo();
        fontsApp.activityInfo = new ActivityInfo();
        fontsApp.activityInfo.packageName = "tk.crazydevelopers.fontsfortext";
        fontsApp.activityInfo.name = "Fonts";
        // Registering a launcher activity for that package makes the same button launch the app
        // instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("tk.crazydevelopers.fontsfortext"), fontsApp);
        click(R.id.button_more_fonts);
        assertEquals("tk.crazydevelopers.fontsfortext",
                shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void optionsSaveSendViaAndTheStartChatButton() {
        SharedPreferences preferences = startWith("SendVia", 3);
        OptionsFragment options = open(R.id.menu_options);
        // SendVia 3 checks the third radio button.
        assertTrue(options.gbWhatsAppButton.isChecked());

        // Business is the second choice and is stored as 2.
        click(R.id.radioButtonWhatsAppBusiness);
        assertEquals(2, preferences.getInt("SendVia", 0));
        assertEquals(2, activity.sendVia);

        click(R.id.checkBoxShowStartChatButton);
        // Clicking stores false under a key named after the box.
        assertFalse(preferences.getBoolean("checkBoxShowStartChatButton", true));
        HomeFragment home = open(R.id.menu_home);
        // Home follows the option and hides its start-chat button.
        assertEquals(View.GONE, home.startChatButton.getVisibility());
        assertTrue(((OptionsFragment) open(R.id.menu_options)).whatsAppBusinessButton.isChecked());
    }

    @Test
    public void aboutShowsTheVersionAndOpensEachLink() {
        startWith("SendVia", 1);
        open(R.id.menu_about);
        assertEquals("Version name: 1.0\nVersion code: 1",
                ((TextView) activity.findViewById(R.id.textview_version_info)).getText().toString());

        // buttons and pages are parallel arrays, so the i-th button must open the i-th page.
        int[] buttons = {R.id.button_facebook, R.id.button_buy_me_a_coffee, R.id.button_privacy_policy,
                R.id.button_blog, R.id.button_youtube};
        String[] pages = {"https://www.facebook.com/Sample.Developer", "https://www.buymeacoffee.com/sampledeveloper",
                "https://developer-blog.example/p/privacy-policy.html",
                "https://developer-blog.example/p/i-love-you-repeater.html?lang=en", "http://www.youtube.com/sampledeveloper"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(pages[i], shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
