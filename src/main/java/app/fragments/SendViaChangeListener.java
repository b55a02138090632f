/*
 * Maps the button checked in OptionsFragment's radio group to 1, 2 or 3, saves it under SendVia
 * and copies it to MainActivity.sendVia. OptionsFragment.restoreSelections maps the same numbers
 * back to buttons, so both mappings must change together.
 */
package app.fragments;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import org.crazydevelopers.whatsdirect.R;

import tk.crazydevelopers.whatsdirect.MainActivity;

public final class SendViaChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final OptionsFragment owner;

    public SendViaChangeListener(final OptionsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // 0 marks an id that is not one of the three buttons, including the -1 that RadioGroup
        // passes when its selection is cleared.
        int sendVia = 0;
        SharedPreferences.Editor editor = owner.preferences.edit();
        switch (checkedId) {
            case R.id.radioButtonWhatsApp:
                sendVia = 1;
                break;
            case R.id.radioButtonWhatsAppBusiness:
                sendVia = 2;
                break;
            case R.id.radioButtonGBWhatsApp:
                sendVia = 3;
                break;
        }
        // Only the known radio buttons change the saved choice
        if (sendVia != 0) {
            editor.putInt("SendVia", sendVia);
            ((MainActivity) owner.getActivity()).sendVia = sendVia;
        }
        // For an unknown id this applies an editor with no pending changes, so nothing is saved.
        editor.apply();
    }
}
