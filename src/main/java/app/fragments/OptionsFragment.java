/*
 * Settings screen with a three-button radio group that picks which app chats are sent through, and
 * a checkbox that controls whether the home screen's start-chat button is shown. Both are kept in
 * the WDDatabase preferences: the radio choice as SendVia 1 to 3 through SendViaChangeListener,
 * and the checkbox under its view tag. restoreSelections reapplies the saved values after
 * inflation and on every resume.
 */
package app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import org.crazydevelopers.whatsdirect.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class OptionsFragment extends Fragment {
    public RadioGroup sendViaGroup;
    public RadioButton whatsAppButton,whatsAppBusinessButton,gbWhatsAppButton;
    public SharedPreferences preferences;
    public CheckBox showStartChatCheckBox;


    /*
    Life Cycle Methods
     */


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View optionsFragment = inflater.inflate(R.layout.fragment_options, container, false);
        preferences = requireActivity().getSharedPreferences("WDDatabase",Context.MODE_PRIVATE);
        sendViaGroup = optionsFragment.findViewById(R.id.radioGroup);
        whatsAppButton = optionsFragment.findViewById(R.id.radioButtonWhatsApp);
        whatsAppBusinessButton = optionsFragment.findViewById(R.id.radioButtonWhatsAppBusiness);
        gbWhatsAppButton = optionsFragment.findViewById(R.id.radioButtonGBWhatsApp);
        showStartChatCheckBox = optionsFragment.findViewById(R.id.checkBoxShowStartChatButton);
        // Runs before the listeners are attached, so restoring the saved state here writes nothing
        // back and does not touch MainActivity.
        restoreSelections();
        sendViaGroup.setOnCheckedChangeListener(new SendViaChangeListener(this));
        // Saves the state of the "Show Start Chat Button" CheckBox
        showStartChatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(showStartChatCheckBox.getTag().toString(), isChecked);
                editor.apply();

            }
        });
        return optionsFragment;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // The listeners are attached by now, so if the shown button differs from the saved one,
        // SendViaChangeListener fires, saves the same value again and copies it to
        // MainActivity.sendVia.
        restoreSelections();
    }

    public final void restoreSelections()
    {
        // Defaults to true, so the start-chat button is shown until the user turns it off.
        showStartChatCheckBox.setChecked(preferences.getBoolean(showStartChatCheckBox.getTag().toString(), true));
        // Defaults to 1, the first button; a stored value outside 1 to 3 matches no case and
        // leaves the group as it was.
        switch(preferences.getInt("SendVia",1))
        {
            case 3:
                gbWhatsAppButton.setChecked(true);
                break;
            case 2:
                whatsAppBusinessButton.setChecked(true);
                break;
            case 1:
                whatsAppButton.setChecked(true);
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
}
