/*
 * Receives the result of an interstitial ad load and stores it in the activity's loadedAd field,
 * or null on failure, which the home screen checks before showing. On success it attaches an
 * AdFullScreenCallback that points back to this object and reaches the activity through its
 * activity field.
 */
package app.fragments;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import tk.crazydevelopers.whatsdirect.MainActivity;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        Log.d("FadeMove", error.toString());
        activity.loadedAd = null;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd ad) {
        activity.loadedAd = ad;
        Log.i("FadeMove", "onAdLoaded");
        activity.loadedAd.setFullScreenContentCallback(new AdFullScreenCallback(this));
    }
}
