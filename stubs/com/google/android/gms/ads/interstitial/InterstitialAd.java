package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the ad SDK's interstitial ad, which is not served. A load hands a new ad to the
 * callback on the main looper; showing it runs showed, impression and dismissed on its
 * full-screen callback, and an ad shows only once: a second show fails.
 */
public class InterstitialAd {
    private FullScreenContentCallback fullScreenCallback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenCallback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            fullScreenCallback.onAdFailedToShowFullScreenContent();
            return;
        }
        shown = true;
        fullScreenCallback.onAdShowedFullScreenContent();
        fullScreenCallback.onAdImpression();
        fullScreenCallback.onAdDismissedFullScreenContent();
    }
}
