/*
 * Reacts to a shown interstitial ad through callbacks on the MainActivity reached by the owning
 * load callback. On dismissal it resets a credit count of 0 to 3, drops the used ad and starts a
 * new load with a fresh AdLoadCallback. When that load succeeds, the new callback attaches a new
 * instance of this class, so the two classes alternate for as long as ads keep loading.
 */
package app.fragments;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import tk.crazydevelopers.whatsdirect.MainActivity;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final AdLoadCallback owner;

    public AdFullScreenCallback(final AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clears the shown ad and loads the next one
        Log.d("FadeMove", "Ad dismissed fullscreen content.");
        // Only a count of exactly 0 is reset; any other value is left as it is.
        if (owner.activity.credits == 0) owner.activity.credits = 3;
        // Cleared before the reload starts, so the home screen's show button finds no ad until
        // onAdLoaded stores the next one.
        owner.activity.loadedAd = null;
        try {
            MainActivity activity = owner.activity;
            InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000", activity.adRequest, new AdLoadCallback(activity));
        } catch (Exception e) {
            Log.d("FadeMove", e.getMessage());
        }
    }

    @Override
    public final void onAdClicked() {
        Log.d("FadeMove", "Ad was clicked.");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        Log.e("FadeMove", "Ad failed to show fullscreen content.");
        // This path starts no new load, so loadedAd stays null after a failed show.
        owner.activity.loadedAd = null;
    }

    @Override
    public final void onAdImpression() {
        Log.d("FadeMove", "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("FadeMove", "Ad showed fullscreen content.");
    }
}
