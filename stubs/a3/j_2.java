package a3;

/** Stand-in for the ad SDK's load error, which is not served. */
public class j_2 {
    private final String message;

    public j_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Ad failed to load: " + message;
    }
}
