package c.g.a.b.f.l.k;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Stand-in for the lifecycle fragment: runs its named callbacks when the activity stops. */
public class t0 extends Fragment {
    public static final Map<Activity, WeakReference<t0>> j0 = new WeakHashMap<>();
    private final Map<String, Runnable> callbacks = new LinkedHashMap<>();

    public <T> T a(String name, Class<T> type) {
        return type.cast(callbacks.get(name));
    }

    public void addCallback(String name, Runnable onStop) {
        callbacks.put(name, onStop);
    }

    @Override
    public void onStop() {
        callbacks.values().forEach(Runnable::run);
    }
}
