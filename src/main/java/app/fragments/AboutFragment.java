/*
 * Builds the about screen: it inflates the layout, attaches a LogoClickListener to the logo image,
 * and on every resume writes the app's version name and code into a text view. Each public visit
 * method takes a View and starts an ACTION_VIEW intent for a fixed web address. The social-page
 * method first asks the package manager whether a particular package is installed and, if so,
 * switches to an app-specific URI chosen by that package's version code. onResume looks the text
 * view up through getView(), so it depends on onCreateView having already run.
 */
package app.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import org.crazydevelopers.whatsdirect.R;

import tk.crazydevelopers.whatsdirect.MainActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends Fragment {
    /**
     * Argument keys looked up in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View aboutFragment = inflater.inflate(R.layout.fragment_about, container, false);
        ImageView logo_CD = aboutFragment.findViewById(R.id.imageViewLogoCD);
        // Logo taps go through the separate LogoClickListener class rather than an inline handler.
        LogoClickListener logoClickListener = new LogoClickListener();
        logo_CD.setOnClickListener(logoClickListener);
        return aboutFragment;

    }

    /*
    Opens the Facebook page, in the Facebook app when it is installed.
     */
    public void visitOurFacebookFanPage(View view) {
        try {
            String yourprofile = "https://www.facebook.com/Sample.Developer";
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            // If the fragment is detached, getActivity() returns null, and the outer catch only
            // prints the resulting exception.
            PackageManager packageManager = getActivity().getPackageManager();
            try {
                // When the package is absent, NameNotFoundException leaves yourprofile as the
                // plain https address, so any handler for web links opens it.
                int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                if (versionCode >= 3002850) {
                    yourprofile = "fb://facewebmodal/f?href=" + yourprofile;
                } else {
                    yourprofile = "fb://page/OfficialSampleDeveloper";
                }
            } catch (PackageManager.NameNotFoundException ignored) {  }

            Uri uri = Uri.parse(yourprofile);
            facebookIntent.setData(uri);
            // If no activity handles the URI, startActivity throws ActivityNotFoundException,
            // which the catch below prints.
            startActivity(facebookIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    // Shows the app's version name and version code
    @Override
    public final void onResume()
    {
        super.onResume();
        // getView() is non-null here because onResume runs after onCreateView has returned the
        // inflated layout.
        TextView textView = getView().findViewById(R.id.textview_version_info);
        // Stays null when getActivity() returns null; setText then shows empty text.
        String versionInfo = null;
        MainActivity mainActivity = (MainActivity) getActivity();
        if(mainActivity != null) {
            String version = "";
            // These defaults are still shown if the package lookup fails, giving the text "Version
            // name: " followed by "Version code: -1".
            int versionNumber = -1;
            try {
                PackageManager pm = mainActivity.getPackageManager();
                PackageInfo pInfo = null;
                pInfo = pm.getPackageInfo(mainActivity.getPackageName(), 0);
                version = pInfo.versionName;
                versionNumber = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // For example, versionName 1.2 and versionCode 5 give two lines: "Version name: 1.2"
            // and "Version code: 5".
            versionInfo = "Version name: " + version + "\nVersion code: " + versionNumber;
        }
        textView.setText(versionInfo);
    }

    public void visitHelpDeveloperbyD(View view) {
        // Unlike the social-page method, this method and the ones below have no try/catch, so a
        // missing handler's ActivityNotFoundException propagates to the caller.
        Uri uri = Uri.parse("https://www.buymeacoffee.com/sampledeveloper");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void visitPrivacyPolicyPage(View view) {
        Uri uri = Uri.parse("https://developer-blog.example/p/privacy-policy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void visitCrazydevelopers(View view) {
        // The default locale's language code is appended, so en_US gives ?lang=en.
        String url = "https://developer-blog.example/p/i-love-you-repeater.html?lang="+Locale.getDefault().getLanguage().toString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public void visitOurYouTubeChannel(View view) {
        Uri uri = Uri.parse("http://www.youtube.com/sampledeveloper");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
