/*
 * Starts the activity through create, start and resume and lets posted work run. It then prints
 * the title and walks the visible view tree below the fragment container. print recurses depth
 * first, and an invisible view hides its whole subtree. Only views whose ids come from the app's
 * own resource package are printed.
 */
package tk.crazydevelopers.whatsdirect;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hbb20.CountryCodePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does (create, start, resume) and prints what the Home screen shows.
 * Run it with the README's start command; it is no test and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Home screen of " + activity.getTitle() + ":");
        print(activity.findViewById(org.crazydevelopers.whatsdirect.R.id.fragment_container));
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Skips views without ids, and views with framework or library ids, whose resource package
        // does not end in whatsdirect.
        if (view.getId() != View.NO_ID && view.getResources().getResourcePackageName(view.getId()).endsWith("whatsdirect")) {
            String name = view.getResources().getResourceEntryName(view.getId());
            // The country picker prints its code and country name, and the recursion below does
            // not walk its children.
            if (view instanceof CountryCodePicker) {
                System.out.println(name + ": +" + ((CountryCodePicker) view).getSelectedCountryCode()
                        + " (" + ((CountryCodePicker) view).getSelectedCountryName() + ")");
            } else if (view instanceof TextView) {
                // Every TextView subclass, such as a button, a check box or an edit field, prints
                // its text, or its hint in brackets when the text is empty.
                TextView text = (TextView) view;
                System.out.println(name + " (" + view.getClass().getSimpleName() + "): "
                        + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
            }
        }
        if (view instanceof ViewGroup && !(view instanceof CountryCodePicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
