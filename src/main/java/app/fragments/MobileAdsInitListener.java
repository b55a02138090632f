package app.fragments;

/**
 * Implements f3.b_2; its a() callback performs no work.
 */
public final class MobileAdsInitListener implements f3.b_2 {
    @Override
    public final void a() {
    }
}
