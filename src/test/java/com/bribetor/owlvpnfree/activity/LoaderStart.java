/*
 * The finally block prints the comments text, the progress and the opened screen's short class
 * name whether or not the wait succeeds. A run that times out therefore still shows where loading
 * stopped.
 */
package com.bribetor.owlvpnfree.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (see README): runs LoaderActivity until it opens the next screen, at most 30 s. */
@RunWith(RobolectricTestRunner.class)
public class LoaderStart {
    @Test
    public void start() throws InterruptedException {
        // setup runs create, start, postCreate, resume and visible, so loading begins at once.
        LoaderActivity activity = Robolectric.buildActivity(LoaderActivity.class).setup().get();
        try {
            LoaderActivityTest.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        } finally {
            Intent next = shadowOf(activity).getNextStartedActivity();
            System.out.println("Comments: " + activity.commentsText.getText() + "\nProgress: " + activity.progressBar.getProgress()
                    + "\nOpened: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
        }
    }
}
