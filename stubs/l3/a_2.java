package l3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.c_2;

/**
 * Stand-in for the ad SDK's interstitial ad, which is not served. A load hands a new ad to the
 * callback on the main looper; showing it runs showed, impression and dismissed on its
 * full-screen callback, and an ad shows only once: a second show fails.
 */
public class a_2 {
    private c_2 fullScreenCallback;
    private boolean shown;

    public static void b(Context context, String adUnitId, a3.AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.o(new a_2()));
    }

    public void c(c_2 callback) {
        fullScreenCallback = callback;
    }

    public void e(Activity activity) {
        if (shown) {
            fullScreenCallback.l();
            return;
        }
        shown = true;
        fullScreenCallback.p();
        fullScreenCallback.n();
        fullScreenCallback.h();
    }
}
