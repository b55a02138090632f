package app.fragments;

import android.util.Log;

import tk.crazydevelopers.whatsdirect.MainActivity;

public final class AdLoadCallback extends l3.b_2 {
    public final MainActivity activity;

    public AdLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void i(final a3.j_2 error) {
        Log.d("FadeMove", error.toString());
        // A failed load leaves no ad, and nothing here requests another.
        activity.loadedAd = null;
    }

    @Override
    public final void o(final Object ad) {
        activity.loadedAd = (l3.a_2)ad;
        Log.i("FadeMove", "onAdLoaded");
        // Every loaded ad gets its own AdFullScreenCallback, so its dismissal starts the next
        // load.
        activity.loadedAd.c(new AdFullScreenCallback(this));
    }
}
