/*
 * Turns the list download's outcome into messages on LoaderActivity's handler: arg1 2 when done,
 * and 0 with an error string id in arg2 on failure. The progress listener reuses send with arg1 1.
 */
package com.vpnclient.app.ui;

import android.os.Message;

import c.c.a.e_2;

import com.bribetor.owlvpnfree.R;
import com.bribetor.owlvpnfree.activity.LoaderActivity;

/** On download: loads the server list, or shows the error. */
public class CsvDownloadListener implements e_2.OnDownloadListener {
    private final LoaderActivity activity;

    public CsvDownloadListener(LoaderActivity activity) {
        this.activity = activity;
    }

    /** Sends nothing, and answers false, while the handler is unset. */
    static boolean send(LoaderActivity activity, int arg1, int arg2) {
        if (activity.handler == null) {
            return false;
        }
        Message message = new Message();
        message.arg1 = arg1;
        message.arg2 = arg2;
        return activity.handler.sendMessage(message);
    }

    @Override
    public void onDownloadComplete() {
        // Parsing vpnlist.txt starts off the main thread only if the handler accepted the message;
        // with no handler, as after the network error dialog, nothing is parsed.
        if (send(activity, 2, 0)) {
            new Thread(() -> LoaderActivity.loadServersFromCsv(activity, "vpnlist.txt")).start();
        }
    }

    @Override
    public void onError(Exception error) {
        error.printStackTrace();
        send(activity, 0, R.string.csv_file_error);
    }
}
