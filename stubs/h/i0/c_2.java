package h.i0;

import java.util.concurrent.TimeUnit;

/** Stand-in for the HTTP client's utilities. */
public class c_2 {
    public static int a(String name, long duration, TimeUnit unit) {
        return (int) unit.toMillis(duration);
    }
}
