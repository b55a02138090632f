package a3;

import android.content.Context;

/** Stand-in for the ad SDK's start-up call, which is not served: it calls the listener at once. */
public final class MobileAds {
    public static void initialize(Context context, f3.b_2 listener) {
        listener.a();
    }
}
