package androidx.fragment.app;

/** Stand-in for the support fragment: no view; told when its activity stops. */
public class Fragment {
    public boolean v_2;

    /**
     * Empty; AndroidX throws SuperNotCalledException when an override skips calling it.
     */
    public void onStop() {
    }
}
