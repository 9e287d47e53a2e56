/*
 * Base for the app's screens. onCreate points the shared helper context and the static database at
 * the application. getSelectedServer looks up the host stored under the selectedServer preference.
 * connectToServer decodes a server's Base64 profile, starts VpnEngine with it and opens
 * MainActivity.
 */
package com.bribetor.owlvpnfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.bribetor.owlvpnfree.database.DBHelper;
import com.bribetor.owlvpnfree.model.Server;

import openvpn.VpnEngine;

/** The app's screens: server database, selected server, connecting. */
public abstract class BaseActivity extends FragmentActivity {
    public static DBHelper database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c.g.a.c.g0.k.context = getApplicationContext();
        database = new DBHelper(getApplicationContext());
    }

    public Server getSelectedServer() {
        String hostName = c.g.a.c.g0.k.getPreferences().getString("selectedServer", null);
        // Null when no server was chosen, or when the stored host has no row in the database.
        return hostName == null ? null : database.getServerByHostName(hostName);
    }

    public void connectToServer(Server server, boolean fastConnection, boolean autoConnection) {
        String profile = new String(Base64.decode(server.configData, Base64.DEFAULT));
        VpnEngine.start(server.hostName, profile);
        startActivity(new Intent(this, MainActivity.class));
    }

    public abstract boolean shouldShowDrawer();

    public abstract boolean shouldShowBackButton();
}
