package l3;

/** Stand-in for the ad SDK's interstitial load callback, which is not served: i failed, o loaded. */
public abstract class b_2 {
    public abstract void i(a3.j_2 error);

    public abstract void o(Object ad);
}
