/*
 * Static helpers over one shared context: a connectivity check and the default preferences. Both
 * dereference context, so it must be set first, as BaseActivity.onCreate does.
 */
package c.g.a.c.g0;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/** The app's helpers on its context, which BaseActivity sets. */
public class k {
    public static Context context;

    public static boolean isNetworkConnected() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives false, and so does a network that exists but is not yet
        // connected.
        return network != null && network.isConnected();
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
