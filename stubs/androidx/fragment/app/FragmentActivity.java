package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for the support activity: tells its fragments when it stops. */
public class FragmentActivity extends Activity {
    private final FragmentManager manager = new FragmentManager();

    public FragmentManager j() {
        return manager;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops every added fragment, started or not, unlike AndroidX.
        manager.fragments.values().forEach(Fragment::onStop);
    }
}
