package openvpn;

import android.util.Log;

/** Stand-in for the OpenVPN engine: logs the server it would connect to; makes no tunnel. */
public class VpnEngine {
    public static volatile String profile;

    public static void start(String hostName, String openVpnProfile) {
        profile = openVpnProfile;
        Log.i("VpnEngine", "Would connect to " + hostName);
    }
}
