package f3;

/** Stand-in for the ad SDK's initialisation listener, which is not served. */
public interface b_2 {
    void a();
}
