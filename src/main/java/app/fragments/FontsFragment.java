/*
 * Shows a single-choice list of font style names and remembers which one is picked, using the list
 * position as the font number. onCreateView checks the position saved under selected_font in the
 * WDDatabase preferences, and FontItemClickListener writes new taps back to the same key and to
 * the activity. A button launches a separate fonts app, falling back first to its store page
 * through a market: URI and then to the https store page.
 */
package app.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.crazydevelopers.whatsdirect.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FontsFragment extends Fragment {
    public ListView fontList;
    /**
     * Each index is the number stored as selected_font, so inserting or reordering entries changes
     * which font a saved number refers to.
     */
    public final String[] fontNames={
            "Normal",
            "\ud835\udd3b\ud835\udd60\ud835\udd66\ud835\udd53\ud835\udd5d\ud835\udd56\ud835\udd64\ud835\udd65\ud835\udd63\ud835\udd66\ud835\udd54\ud835\udd5c",
            "\u1455O\u15f0I\u1455",
            "\ud835\udcdf\ud835\udcee\ud835\udcfb\ud835\udcf2\ud835\udcf9\ud835\udcf1\n",
            "\ud835\udc46\ud835\udc52\ud835\udc5f\ud835\udc56\ud835\udc53",
            "\ud835\ude4e\ud835\ude56\ud835\ude63\ud835\ude68 (\ud835\ude44\ud835\ude69\ud835\ude56\ud835\ude61\ud835\ude5e\ud835\ude58)",
            "\ud835\udd0a\ud835\udd2c\ud835\udd29\ud835\udd31\ud835\udd25\ud835\udd26\ud835\udd20",
            "\ud83c\udd52\ud83c\udd58\ud83c\udd61\ud83c\udd52\ud83c\udd5b\ud83c\udd54\ud83c\udd62",
            "\u02e2\u1d58\u1d56\u1d49\u02b3\u02e2\u1d9c\u02b3\u2071\u1d56\u1d57",
            "\ud83c\udd71\ud83c\udd7e\ud83c\udd87\ud83c\udd74\ud83c\udd82",
            "\ud83c\udd31\ud83c\udd3e\ud83c\udd47\ud83c\udd34\ud83c\udd42"
    };
    public	Button moreFontsButton;
    /**
     * FontItemClickListener writes the same literal key, so the two strings must stay equal.
     */
    private static final String STR_SELECTEDFONT = "selected_font";
    public SharedPreferences preferences;

    public FontsFragment() {
        // Required empty public constructor
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fontsFragment =inflater.inflate(R.layout.fragment_fonts, container, false);
        // Assigned before the listener is attached at the end of this method, because
        // FontItemClickListener reads this field.
        preferences = requireActivity().getSharedPreferences("WDDatabase",Context.MODE_PRIVATE);

        fontList=fontsFragment.findViewById(R.id.listView);
        moreFontsButton = fontsFragment.findViewById(R.id.button_more_fonts);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(requireContext(),
                android.R.layout.simple_list_item_single_choice,fontNames);
        fontList.setAdapter(adapter);
        // Single choice mode lets setItemChecked below show one checked row.
        fontList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Defaults to 0, so the first entry is checked when nothing has been saved.
        int selectedFontNumber = preferences.getInt(STR_SELECTEDFONT,0);
        fontList.setItemChecked(selectedFontNumber, true);
        fontList.setOnItemClickListener(new FontItemClickListener(this));
        // Opens the fonts app, or its store page when it is not installed
        moreFontsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Context context = getActivity();
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, which sends control to the store fallbacks.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage("tk.crazydevelopers.fontsfortext");
                if(intent != null){
                    context.startActivity(intent);
                }
                else {
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=tk.crazydevelopers.fontsfortext"));
                        // NEW_TASK is set on both store intents.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        // Reached when no app handles the market: scheme; the same listing then
                        // opens as an https page.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=tk.crazydevelopers.fontsfortext"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        });
        return fontsFragment;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
}
