/*
 * Robolectric checks of how Home's input becomes the chat intent. They cover the digits in the
 * phone parameter, the message in the chosen font, the manual country code and clipboard modes,
 * input kept when Home is reopened, and the missing-app toast. They also test the writeInFont and
 * stripLeadingZeros helpers. Each test starts on a fresh activity with India picked, so the
 * country code is 91.
 */
package tk.crazydevelopers.whatsdirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.fragments.FontsFragment;
import app.fragments.HomeFragment;

import org.crazydevelopers.whatsdirect.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void startOnHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = (HomeFragment) open(R.id.menu_home);
        home.countryPicker.setCountryForNameCode("in");
    }

    private Object open(int menuItem) {
        shadowOf(activity).clickMenuItem(menuItem);
        // A menu click commits the fragment later, so idling lets the new screen attach before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Intent startChat() {
        home.startChatButton.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void typedNumberAndMessageOpenTheChat() {
        // The leading zeros and the space vanish: 91 plus 9876543210 gives phone=919876543210.
        home.phoneNumberField.setText("0098765 43210");
        home.messageField.setText("Hi there!");
        Intent chat = startChat();
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=Hi%20there!", chat.getDataString());
        // sendVia defaults to 1, the first package.
        assertEquals("com.whatsapp", chat.getPackage());
        // One of the three starting credits is spent.
        assertEquals(2, activity.credits);
    }

    @Test
    public void chosenFontWritesTheMessage() {
        home.phoneNumberField.setText("9876543210");
        home.messageField.setText("Chat 1");
        FontsFragment fonts = (FontsFragment) open(R.id.menu_fonts);
        // List position 1 selects font 1.
        fonts.fontList.performItemClick(null, 1, 1);
        shadowOf(activity).clickMenuItem(R.id.menu_start_chat);
        Uri chat = shadowOf(activity).getNextStartedActivity().getData();
        // 'C' is a gap in font 1's block and takes its replacement. h, a and t come from the block
        // as surrogate pairs, while the space and the digit stay as they are.
        assertEquals("\u2102\ud835\udd59\ud835\udd52\ud835\udd65 1", chat.getQueryParameter("text"));
        assertEquals("919876543210", chat.getQueryParameter("phone"));
    }

    @Test
    public void typedCodeWhenTheCountryIsNotListed() {
        home.countryCodeNotListedBox.performClick();
        // Checking the box copies the picker's code into the editable field and hides the picker.
        assertEquals("91", home.areaCodeField.getText().toString());
        assertEquals(View.GONE, home.countryPicker.getVisibility());
        // Leading zeros of a typed code are dropped too, so 0044 becomes 44.
        home.areaCodeField.setText("0044");
        home.phoneNumberField.setText("7700900123");
        assertEquals("447700900123", startChat().getData().getQueryParameter("phone"));

        home.countryCodeNotListedBox.performClick();
        assertEquals(View.VISIBLE, home.countryPicker.getVisibility());
        // Unchecking also clears the number.
        assertEquals("", home.phoneNumberField.getText().toString());
    }

    @Test
    public void numberFromTheClipboard() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("number", "+1 555 0100"));
        home.clipboardBox.performClick();
        assertEquals("+1 555 0100", home.phoneNumberField.getText().toString());
        // In clipboard mode the clip carries its own code, so 91 is not put in front, and the +
        // and the spaces are removed.
        assertEquals("15550100", startChat().getData().getQueryParameter("phone"));

        home.clipboardBox.performClick();
        assertEquals(View.VISIBLE, home.countryPicker.getVisibility());
        // A clip that holds letters is not taken as a number and leaves phoneNumber empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("note", "call 555 0100"));
        home.clipboardBox.performClick();
        assertEquals("", activity.phoneNumber);
    }

    @Test
    public void savedInputComesBackOnResume() {
        home.phoneNumberField.setText("9876543210");
        home.messageField.setText("Hello");
        home.countryCodeNotListedBox.performClick();
        // Reopening Home builds a new fragment, which still shows the earlier input and box state.
        home = (HomeFragment) open(R.id.menu_home);
        assertEquals("9876543210", home.phoneNumberField.getText().toString());
        assertEquals("Hello", home.messageField.getText().toString());
        assertTrue(home.countryCodeNotListedBox.isChecked());
        assertEquals(View.VISIBLE, home.manualCodeLayout.getVisibility());
    }

    @Test
    public void missingAppGivesAToast() {
        // Makes startActivity throw ActivityNotFoundException for intents that no installed
        // activity resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        // 3 selects the third package, which nothing in this environment resolves.
        activity.sendVia = 3;
        assertNull(startChat());
        assertEquals("The app to send with is not installed", ShadowToast.getTextOfLatestToast());
        // The failed start keeps all three credits.
        assertEquals(3, activity.credits);
    }

    @Test
    public void fontsWriteLettersInTheirOwnAlphabet() {
        assertEquals("Hi, 1!", MainActivity.writeInFont("Hi, 1!", 0));
        assertEquals("\u210d\ud835\udd5a\u2124\ud835\udd6b", MainActivity.writeInFont("HiZz", 1));
        // In font 4, 'h' is a hole, and 'A' is the start of the upper run at 0x1D434.
        assertEquals("\u210e\ud835\udc34", MainActivity.writeInFont("hA", 4));
        // Font 7 uses one start for both cases, so 'c' and 'C' map alike.
        assertEquals("\ud83c\udd52\ud83c\udd52-", MainActivity.writeInFont("cC-", 7));
        // Font 8 is a table font: both cases share one entry, and the table's own 'q' entry is a
        // plain q.
        assertEquals("\u02e2\u02e2q", MainActivity.writeInFont("sSq", 8));
    }

    @Test
    public void onlyLeadingZerosAreDropped() {
        // An all-zero input becomes empty, while inner and trailing zeros stay.
        assertEquals("", HomeFragment.stripLeadingZeros("000"));
        assertEquals("1020", HomeFragment.stripLeadingZeros("1020"));
    }
}
