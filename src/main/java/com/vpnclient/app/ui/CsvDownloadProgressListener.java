/*
 * Forwards download progress to LoaderActivity as arg1 1, with a whole percent in arg2.
 */
package com.vpnclient.app.ui;

import c.c.a.e_2;

import com.bribetor.owlvpnfree.activity.LoaderActivity;

/** Shows the download's progress in percent. */
public class CsvDownloadProgressListener implements e_2.OnProgressListener {
    private final LoaderActivity activity;

    public CsvDownloadProgressListener(LoaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long downloaded, long total) {
        // A total of zero or less would divide by zero, so it sends nothing. For example, 4096 of
        // 8192 bytes sends 50, because multiplying first keeps the result from truncating to 0.
        if (total > 0) {
            CsvDownloadListener.send(activity, 1, (int) (downloaded * 100 / total));
        }
    }
}
