package b.m.d;

import androidx.fragment.app.Fragment;

/** Stand-in for a fragment transaction: a(...) adds, b() commits. */
public interface g0 {
    g0 a(int containerId, Fragment fragment, String tag, int op);

    void b();
}
