package b.m.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in: a fragment transaction that only adds (op 1). */
public class a_2 implements g0 {
    private final FragmentManager manager;
    private final Map<String, Fragment> added = new LinkedHashMap<>();

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public g0 a(int containerId, Fragment fragment, String tag, int op) {
        added.put(tag, fragment);
        return this;
    }

    @Override
    public void b() {
        // Applies at once; AndroidX's commit schedules the transaction for later.
        manager.fragments.putAll(added);
    }
}
