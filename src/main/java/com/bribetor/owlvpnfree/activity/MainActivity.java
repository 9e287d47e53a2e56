/*
 * Shows the drawer but no back button; both connectToServer and the loader open this screen.
 */
package com.bribetor.owlvpnfree.activity;

/** The screen after the loader; its views lie outside this project. */
public class MainActivity extends BaseActivity {
    @Override
    public boolean shouldShowDrawer() {
        return true;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }
}
