package com.google.android.gms.ads;

/** Stand-in for the ad SDK's load error, which is not served. */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Ad failed to load: " + message;
    }
}
