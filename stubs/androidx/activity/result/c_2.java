package androidx.activity.result;

/**
 * Stand-in for the ad SDK's full-screen content callback, which is not served: h dismissed,
 * g clicked, l failed to show, n impression, p showed.
 */
public abstract class c_2 {
    public abstract void h();

    public abstract void g();

    public abstract void l();

    public abstract void n();

    public abstract void p();
}
