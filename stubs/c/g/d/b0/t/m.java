package c.g.d.b0.t;

import android.util.Log;

/** Stand-in for the parameter lookup over the activated (c) and defaults (d) caches. */
public class m {
    public final e c;
    public final e d;

    public m(e activated, e defaults) {
        c = activated;
        d = defaults;
    }

    public static String a(e cache, String key) {
        k container = cache.container;
        return container == null ? null : container.a.optString(key, null);
    }

    public static k a(e cache) {
        return cache.container;
    }

    /**
     * Only logs here; the real handler notifies its listeners of the read.
     */
    public void a(String key, k container) {
        Log.d("FirebaseRemoteConfig", "Activated value read: " + key);
    }

    public static void a(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
