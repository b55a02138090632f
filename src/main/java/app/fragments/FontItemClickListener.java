/*
 * Saves the tapped font list position under selected_font in the fragment's preferences and also
 * copies it into the activity's selectedFont field, so the choice survives restarts and takes
 * effect at once.
 */
package app.fragments;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import tk.crazydevelopers.whatsdirect.MainActivity;

public final class FontItemClickListener implements AdapterView.OnItemClickListener {
    public final FontsFragment owner;

    public FontItemClickListener(final FontsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final AdapterView adapter, final View v, final int selectedFontNumber, final long id) {
        // owner.preferences is assigned in FontsFragment.onCreateView, which runs before the list
        // can be tapped.
        SharedPreferences.Editor editor = owner.preferences.edit();
        editor.putInt("selected_font", selectedFontNumber);
        editor.apply();
        ((MainActivity)owner.getActivity()).selectedFont = selectedFontNumber;
    }
}
