/*
 * Reads the send app and font from the WDDatabase preferences, starts an interstitial ad load, and
 * swaps Home, Fonts, Options and About fragments into one container from the options menu. The
 * fragments fill the public fields (country code, number, message, clipboard flag). startChat
 * joins them into a WhatsApp send link, rewrites the message through writeInFont and opens the
 * link in the package that sendVia picks. Credits meter the chats: each opened chat takes one, and
 * at zero no chat starts. Back does not leave at once but shows a rate-or-exit dialog.
 */
package tk.crazydevelopers.whatsdirect;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.fragments.AboutFragment;
import app.fragments.AdLoadCallback;
import app.fragments.FontsFragment;
import app.fragments.HomeFragment;
import app.fragments.MarketClickListener;
import app.fragments.MobileAdsInitListener;
import app.fragments.OptionsFragment;

import org.crazydevelopers.whatsdirect.R;

public class MainActivity extends AppCompatActivity {
    /** The packages that Options' SendVia 1, 2 and 3 send through. */
    private static final String[] SEND_VIA_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp"};

    /** Code points of 'A' and 'a' in each font of FontsFragment.fontNames; 0 where a table writes it. */
    private static final int[][] FONT_LETTERS = {{0, 0}, {0x1D538, 0x1D552}, {0, 0}, {0x1D4D0, 0x1D4EA},
            {0x1D434, 0x1D44E}, {0x1D63C, 0x1D656}, {0x1D504, 0x1D51E}, {0x1F150, 0x1F150}, {0, 0},
            {0x1F170, 0x1F170}, {0x1F130, 0x1F130}};
    /** Letters that a font's block leaves out, each followed by the character that stands for it. */
    private static final String[] FONT_HOLES = {"", "C\u2102H\u210dN\u2115P\u2119Q\u211aR\u211dZ\u2124", "", "",
            "h\u210e", "", "C\u212dH\u210cI\u2111R\u211cZ\u2128", "", "", "", ""};
    /** Fonts written from a table of a to z, the same for both cases. */
    private static final String[] FONT_TABLES = {null, null,
            "\u15e9\u15f7\u1455\u15eaE\u15b4G\u157cI\u148dK\u14aa\u15f0\u144eO\u146d\u146b\u1587\u1515T\u144c\u142f\u15ef\u166dY\u1614",
            null, null, null, null, null,
            "\u1d43\u1d47\u1d9c\u1d48\u1d49\u1da0\u1d4d\u02b0\u2071\u02b2\u1d4f\u02e1\u1d50\u207f\u1d52\u1d56q\u02b3\u02e2\u1d57\u1d58\u1d5b\u02b7\u02e3\u02b8\u1dbb",
            null, null};

    /**
     * Chats left before the video ad must be watched; startChat stops at 0 and lowers the count
     * only after a chat has opened.
     */
    public int credits = 3;
    public InterstitialAd loadedAd;
    public AdRequest adRequest;
    /**
     * Index into the font tables: writeInFont accepts only 0 to 10, and 0 leaves text unchanged.
     */
    public int selectedFont;
    /**
     * This is a 1-based choice of SEND_VIA_PACKAGES, since startChat indexes with sendVia - 1, so
     * only 1 to 3 are valid.
     */
    public int sendVia;
    /**
     * When true, phoneNumber already holds the whole international number, and countryCode is not
     * put in front of it.
     */
    public boolean selectFromClipboard;
    public boolean countryCodeNotListed;
    public String countryCode = "";
    public String phoneNumber = "";
    public String textMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On a first run the defaults apply: send via package 1, and font 0, which writes plain
        // text.
        SharedPreferences preferences = getSharedPreferences("WDDatabase", Context.MODE_PRIVATE);
        sendVia = preferences.getInt("SendVia", 1);
        selectedFont = preferences.getInt("selected_font", 0);
        MobileAds.initialize(this, new MobileAdsInitListener());
        adRequest = new AdRequest();
        // The load posts its result to the main looper, so no ad is held yet when onCreate
        // returns.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new AdLoadCallback(this));
        // On recreation the fragment manager restores the last screen itself, and replacing it
        // here would throw that screen away.
        if (savedInstanceState == null) {
            show(new HomeFragment());
        }
    }

    private void show(Fragment fragment) {
        // replace drops whatever screen is in the container. The commit runs later on the main
        // looper, which is why tests idle the looper before they read the new fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_start_chat:
                startChat();
                return true;
            case R.id.menu_home:
                show(new HomeFragment());
                return true;
            case R.id.menu_fonts:
                show(new FontsFragment());
                return true;
            case R.id.menu_options:
                show(new OptionsFragment());
                return true;
            case R.id.menu_about:
                show(new AboutFragment());
                return true;
        }
        // Ids not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /** Asks for a rating before leaving. */
    @Override
    public void onBackPressed() {
        // Only the Exit button finishes the activity; Rate hands the click to MarketClickListener.
        new AlertDialog.Builder(this)
                .setMessage("Do you like the app? Please rate it.")
                .setPositiveButton("Rate", new MarketClickListener(this))
                .setNegativeButton("Exit", (dialog, id) -> finish())
                .show();
    }

    /**
     * Opens the chat with countryCode + phoneNumber and textMessage in the selected font, in the
     * app chosen in Options. Each chat takes a credit; the video ad gives them back.
     */
    public void startChat() {
        // At zero credits the user gets only a toast: no intent is sent and the credit count does
        // not change.
        if (credits == 0) {
            Toast.makeText(this, "Watch the video ad to start more chats", Toast.LENGTH_LONG).show();
            return;
        }
        // A number from the clipboard carries its own country code.
        String phone = ((selectFromClipboard ? "" : countryCode) + phoneNumber).replaceAll("[^0-9]", "");
        // Everything but digits is dropped after joining: code "91" and number "98765 43210" give
        // phone=919876543210, and a clipboard "+1 555 0100" gives 15550100. Uri.encode escapes the
        // styled text, so a space becomes %20.
        Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + phone
                + "&text=" + Uri.encode(writeInFont(textMessage, selectedFont)));
        // setPackage pins the link to the chosen app, and sendVia 1, 2 and 3 pick the three
        // entries in order.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(SEND_VIA_PACKAGES[sendVia - 1]);
        try {
            startActivity(intent);
            // The credit is spent only after startActivity returns without throwing, so a missing
            // app costs nothing.
            credits--;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "The app to send with is not installed", Toast.LENGTH_LONG).show();
        }
    }

    /** Writes the letters a-z and A-Z of text in font number font; other characters stay. */
    public static String writeInFont(String text, int font) {
        // Each UTF-16 char is mapped on its own. A letter can become a supplementary code point
        // through appendCodePoint, so the result can be longer than text.
        StringBuilder written = new StringBuilder();
        for (char c : text.toCharArray()) {
            boolean upper = c >= 'A' && c <= 'Z';
            // FONT_HOLES holds pairs of a letter and then its replacement, so a letter is found at
            // an even index and its replacement sits at hole + 1. This lookup runs before any
            // other check, so font must be 0 to 10.
            int hole = FONT_HOLES[font].indexOf(c);
            // Font 0, and any character outside a-z and A-Z, such as a digit, a space or
            // punctuation, is copied as it is.
            if (font == 0 || !upper && (c < 'a' || c > 'z')) {
                written.append(c);
            } else if (FONT_TABLES[font] != null) {
                // Table fonts ignore case: 's' and 'S' both take index 18.
                written.append(FONT_TABLES[font].charAt(Character.toLowerCase(c) - 'a'));
            } else if (hole >= 0) {
                // For example, in font 1 'H' is at index 2 of its hole string, so the char at
                // index 3 is written.
                written.append(FONT_HOLES[font].charAt(hole + 1));
            } else {
                // Block fonts add the letter's offset to the start of that case's run: in font 1,
                // 'i' gives 0x1D552 + 8 = 0x1D55A. Fonts whose two starts are equal write both
                // cases alike.
                written.appendCodePoint(FONT_LETTERS[font][upper ? 0 : 1] + Character.toLowerCase(c) - 'a');
            }
        }
        return written.toString();
    }

    // The About screen's android:onClick handlers, which resolve on this activity.
    private AboutFragment about() {
        // The cast holds only while About is the shown screen, which is where these handlers are
        // clicked from; on any other screen it would throw ClassCastException.
        return (AboutFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public void visitOurFacebookFanPage(View view) {
        about().visitOurFacebookFanPage(view);
    }

    public void visitHelpDeveloperbyD(View view) {
        about().visitHelpDeveloperbyD(view);
    }

    public void visitPrivacyPolicyPage(View view) {
        about().visitPrivacyPolicyPage(view);
    }

    public void visitCrazydevelopers(View view) {
        about().visitCrazydevelopers(view);
    }

    public void visitOurYouTubeChannel(View view) {
        about().visitOurYouTubeChannel(view);
    }
}
