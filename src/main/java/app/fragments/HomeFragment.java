/*
 * Drives the main input screen: phone number, message, a country code picker, and two mutually
 * exclusive checkboxes for typing a code by hand or taking the number from the clipboard. Every
 * edit is saved at once to the WDDatabase preferences and copied into fields on MainActivity, and
 * the start-chat button calls MainActivity.startChat. onResume reloads the saved checkbox states
 * and texts, and setting them fires the listeners set up in onCreateView, so the activity fields
 * are refreshed from preferences as well. A second button shows the interstitial ad held by the
 * activity, but only if one is loaded.
 */
package app.fragments;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.hbb20.CountryCodePicker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.crazydevelopers.whatsdirect.R;

import tk.crazydevelopers.whatsdirect.MainActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {

    public EditText phoneNumberField, messageField, areaCodeField;
    public CountryCodePicker countryPicker;
    public Button startChatButton;
    public Button showVideoAdButton;
    public SharedPreferences preferences;
    public CheckBox countryCodeNotListedBox, clipboardBox;
    public LinearLayout manualCodeLayout;

    public HomeFragment() {
        // Required empty public constructor
    }

    /*
    LifeCycle Methods
     */

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View homeFragment = inflater.inflate(R.layout.fragment_home, container, false);
        phoneNumberField=homeFragment.findViewById(R.id.edittext_phonenumber);
        // Other fragments open the same WDDatabase file, so keys such as
        // checkBoxShowStartChatButton are shared with them.
        preferences = requireActivity().getSharedPreferences("WDDatabase",Context.MODE_PRIVATE);
        messageField=homeFragment.findViewById(R.id.edittext_message);
        countryPicker=homeFragment.findViewById(R.id.ccp);
        startChatButton=homeFragment.findViewById(R.id.button_start_chat);
        showVideoAdButton = homeFragment.findViewById(R.id.button_showVideoAd);
        countryCodeNotListedBox=homeFragment.findViewById(R.id.checkboxCountryCodeNotListed);
        clipboardBox = homeFragment.findViewById(R.id.checkboxSelectFromClipBoard);
        manualCodeLayout = homeFragment.findViewById(R.id.layoutManualCodeInput);
        areaCodeField = homeFragment.findViewById(R.id.textBoxCountryCode);
        try {
            // getNetworkCountryIso gives a two-letter code such as "in", which is used for the
            // picker's preference, its current country and its default.
            final TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = telephonyManager.getNetworkCountryIso();
            countryPicker.setCountryPreference(simCountry);
            countryPicker.setCountryForNameCode(simCountry);
            countryPicker.setDefaultCountryUsingNameCode(simCountry);
        } catch (Exception e){
            // Any exception above, including a null service, falls back to "in" for the preference
            // and the current country; the default country is not set on this path.
            countryPicker.setCountryPreference("in");
            countryPicker.setCountryForNameCode("in");
        }


        //Listeners

        messageField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, writing the whole message text to preferences and to the
                // activity.
                savePreference(HomeFragment.this,"textMessage",s.toString());
                ((MainActivity) getActivity()).textMessage = s.toString();
            }
        });

        areaCodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                // The stored value drops leading zeros while the field keeps them, so typing 0044
                // saves 44.
                savePreference(HomeFragment.this,"areaCode",stripLeadingZeros(s.toString()));
                ((MainActivity) getActivity()).countryCode = stripLeadingZeros(s.toString());
            }
        });

        phoneNumberField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void afterTextChanged(Editable s) {
                // The saved number is stripped (0987 is saved as 987), and onResume restores the
                // stripped value, so the zeros are gone after a resume.
                savePreference(HomeFragment.this,"key_editTextPhoneNumber",stripLeadingZeros(s.toString()));
                ((MainActivity) getActivity()).phoneNumber=stripLeadingZeros(s.toString());
                // The picker's change listener does nothing, so with manual entry off the
                // activity's countryCode follows the picker only when the phone number is edited.
                if (!countryCodeNotListedBox.isChecked())
                    ((MainActivity) getActivity()).countryCode=countryPicker.getSelectedCountryCode();
            }
        });

        countryCodeNotListedBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                // The key is the checkbox's view tag, which showSavedCheckbox reads back, so the
                // tag must be set in the layout and must stay the same.
                editor.putBoolean(countryCodeNotListedBox.getTag().toString(), isChecked);
                editor.apply();
                if (isChecked) {
                    // This has to come first: if the clipboard box was checked, its unchecked
                    // branch runs now, clearing the phone field, showing the picker and hiding the
                    // manual layout, and the lines below then switch the layout back to manual
                    // entry.
                    clipboardBox.setChecked(false);
                    // Seeds the manual field with the picker's code, for example 91, and through
                    // the field's watcher this also sets the activity's countryCode.
                    areaCodeField.setText(countryPicker.getSelectedCountryCode().toString());
                    countryPicker.setVisibility(View.GONE);
                    manualCodeLayout.setVisibility(View.VISIBLE);
                    areaCodeField.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).countryCodeNotListed=true;
                } else {
                    // Turning manual entry off clears the phone number, which through its watcher
                    // also saves the cleared value.
                    phoneNumberField.setText("");
                    countryPicker.setVisibility(View.VISIBLE);
                    manualCodeLayout.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).countryCodeNotListed=false;
                }
            }
        });

        clipboardBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(clipboardBox.getTag().toString(), isChecked);
                editor.apply();
                ((MainActivity) getActivity()).selectFromClipboard = isChecked;
                if (isChecked) {
                    // As in the other listener, an unchecked manual box runs its own branch first
                    // (clearing the phone field and showing the picker), and the lines below then
                    // hide the picker again.
                    countryCodeNotListedBox.setChecked(false);
                    countryPicker.setVisibility(View.GONE);
                    manualCodeLayout.setVisibility(View.VISIBLE);
                    areaCodeField.setVisibility(View.GONE);
                    // Clearing the field fires its watcher, which overwrites the saved areaCode
                    // and the activity's countryCode.
                    areaCodeField.setText("");
                    ClipboardManager myClipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    try {
                        // Only a plain-text primary clip is used; for any other clip the phone
                        // field is not set here.
                        if ((myClipboard.hasPrimaryClip()) && (myClipboard.getPrimaryClipDescription().hasMimeType("text/plain"))) {
                            // A clip item without text makes toString throw, and the catch below
                            // reports that in a toast.
                            String clipData = myClipboard.getPrimaryClip().getItemAt(0).getText().toString();
                            // Check if there is any letter
                            Matcher matcherObject = Pattern.compile(".*[a-zA-Z]+.*").matcher(clipData);
                            // Use "0" if the clip contains a letter
                            if (matcherObject.matches()) {
                                clipData = "0";
                            }

                            // Fires the phone watcher, which saves the clip with its leading zeros
                            // stripped; other characters such as + or spaces are kept.
                            phoneNumberField.setText(clipData);
                        }
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Error:" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    manualCodeLayout.setVisibility(View.GONE);
                    countryPicker.setVisibility(View.VISIBLE);
                    phoneNumberField.setText("");
                    ((MainActivity) getActivity()).countryCodeNotListed=false;
                    // Falls back to the picker's default code when no country is selected.
                    if (countryPicker.getSelectedCountryCode().length() < 1) {
                        ((MainActivity) getActivity()).countryCode=countryPicker.getDefaultCountryCode();
                    } else {
                        ((MainActivity) getActivity()).countryCode=countryPicker.getSelectedCountryCode();
                    }
                }
            }
        });

        // No action on country change
        countryPicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() { public void onCountrySelected() { } });
        startChatButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((MainActivity) getActivity()).startChat();
            }
        });

        showVideoAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                try {
                    InterstitialAd loadedAd = activity.loadedAd;
                    // Without a loaded ad the tap does nothing; AdLoadCallback sets this field and
                    // AdFullScreenCallback clears it after the ad is dismissed or fails to show.
                    if (loadedAd != null) {
                        loadedAd.show(activity);
                    }
                } catch (Exception ignored) { }
            }
        });


        return homeFragment;
    }


/*
Saving Preferences */

    public static void savePreference(HomeFragment fragment, String key, String value) {
        // apply() writes in the background, so saving on every keystroke does not wait for disk.
        SharedPreferences.Editor sharedPreferencesEditor = fragment.preferences.edit();
        sharedPreferencesEditor.putString(key, value);
        sharedPreferencesEditor.apply();
    }

    // Restores the saved input
    @Override
    public final void onResume()
    {
        super.onResume();
        // Checkboxes are restored before the texts: a saved, checked clipboard box fills the phone
        // field through its listener, and the setText below then replaces that with the saved
        // number.
        showSavedCheckbox(clipboardBox);
        showSavedCheckbox(countryCodeNotListedBox);
        phoneNumberField.setText(preferences.getString("key_editTextPhoneNumber", ""));
        messageField.setText(preferences.getString("textMessage", ""));
        // Read with default true, the same default OptionsFragment uses when it restores its
        // show-start-chat checkbox.
        if (preferences.getBoolean("checkBoxShowStartChatButton", true))
            startChatButton.setVisibility(View.VISIBLE);
        else
            startChatButton.setVisibility(View.GONE);
    }

    private void showSavedCheckbox(CheckBox checkBox)
    {
        // Unsaved boxes come back unchecked; setChecked fires the box's listener only when the
        // state actually changes.
        checkBox.setChecked(preferences.getBoolean(checkBox.getTag().toString(), false));
    }

    /**
     * Counts the leading '0' characters and deletes them: 00491 gives 491, 000 gives an empty
     * string, and a string without leading zeros comes back unchanged. Only zeros at the very
     * start are removed, so in " 0123" or "+0123" the zeros stay.
     */
    public static String stripLeadingZeros(String phone){
        int i = 0;
        while ( i < phone.length() && phone.charAt(i) == '0') {
            i++;
        }
        StringBuffer sb = new StringBuffer(phone);
        sb.replace(0, i, "");

        return sb.toString();
    }

    @Override
    public final void onPause() {
        super.onPause();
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
