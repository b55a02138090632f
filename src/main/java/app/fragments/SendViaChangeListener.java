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
        // Maps the checked button to the stored code 1, 2 or 3, the values restoreSelections reads
        // back; 0 marks any other id.
        int i = 0;
        SharedPreferences.Editor editor = owner.preferences.edit();
        switch (checkedId) {
            case R.id.radioButtonWhatsApp:
                i = 1;
                break;
            case R.id.radioButtonWhatsAppBusiness:
                i = 2;
                break;
            case R.id.radioButtonGBWhatsApp:
                i = 3;
                break;
        }
        // Only the known radio buttons change the saved choice
        if (i != 0) {
            editor.putInt("SendVia", i);
            ((MainActivity) owner.getActivity()).sendVia = i;
        }
        // Runs even when nothing was put, in which case the file is left unchanged.
        editor.apply();
    }
}
