/*
 * Kills the app's own process at once, so no further activity lifecycle callbacks run.
 */
package com.bribetor.owlvpnfree.activity;

import android.os.Process;

/** What the network error dialog's OK does: ends the app. */
public class NetworkErrorAction {
    public static void perform() {
        Process.killProcess(Process.myPid());
    }
}
