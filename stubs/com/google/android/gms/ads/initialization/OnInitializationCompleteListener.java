package com.google.android.gms.ads.initialization;

/** Stand-in for the ad SDK's initialisation listener, which is not served. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete();
}
