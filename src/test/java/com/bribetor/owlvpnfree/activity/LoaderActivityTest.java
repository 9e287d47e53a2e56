/*
 * Robolectric tests that run LoaderActivity against a local HTTP server serving LIST. Each test
 * writes a JSON file naming the server's URL as vpn_api_server and points the remote.config
 * property at it. The loader fetches that config, downloads the list into its cache dir on resume,
 * parses it into BaseActivity's database and opens MainActivity. Fetch, download and parsing run
 * on their own threads, so until alternates sleeping with idling the main looper, where their
 * callbacks are posted.
 */
package com.bribetor.owlvpnfree.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Base64;

import c.g.d.b0.t.m;

import com.bribetor.owlvpnfree.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import openvpn.VpnEngine;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LoaderActivityTest {
    /**
     * Only the three server rows reach 15 columns; the title, header and closing "*" lines fall
     * short, and insertServer skips them.
     */
    static final String LIST = "*vpn_servers\n#HostName,...,OpenVPN_ConfigData_Base64\n" + row("vpn1", "remote one") + row("vpn2", "remote two") + row("vpn3", "remote three") + "*\n";
    HttpServer server;
    String userAgent;
    ActivityController<LoaderActivity> controller;

    static String row(String host, String profile) {
        // Fourteen commas put the profile at index 14, where insertServer reads it. NO_WRAP keeps
        // a long Base64 string from breaking the row with newlines.
        return host + ",".repeat(14) + Base64.encodeToString(profile.getBytes(), Base64.NO_WRAP) + "\n";
    }

    @Before
    public void serveList() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.csv", exchange -> {
            // Recorded so tests can check the download's User-Agent, and whether any request was
            // made at all.
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // LIST.length() counts chars, which equals the byte count sent only because LIST is
            // ASCII.
            exchange.sendResponseHeaders(200, LIST.length());
            exchange.getResponseBody().write(LIST.getBytes());
            exchange.close();
        });
        server.start();
        remoteUrl("/list.csv");
        // Reset because this static field keeps the last profile across tests.
        VpnEngine.profile = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
        // A system property outlives the test, so it is cleared for the next one.
        System.clearProperty("remote.config");
    }

    void remoteUrl(String path) throws Exception {
        File config = File.createTempFile("remote", ".json");
        Files.writeString(config.toPath(), "{\"vpn_api_server\":\"http://127.0.0.1:" + server.getAddress().getPort() + path + "\"}");
        System.setProperty("remote.config", config.getPath());
    }

    /** Creates the loader, waits for its remote config fetch, then resumes it, which downloads the list. */
    LoaderActivity start() throws Exception {
        controller = Robolectric.buildActivity(LoaderActivity.class).create();
        // The fetch runs on its own thread, and resuming before its value is active could start
        // the download from another URL.
        until(() -> m.a(controller.get().remoteConfig.h.c, "vpn_api_server") != null);
        return controller.start().resume().get();
    }

    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) { // 30 s at most
            Thread.sleep(30);
            // Sleeping lets background threads move on. Idling the main looper for 100 ms of its
            // clock then runs the messages and callbacks they posted.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    static void untilNextScreen(LoaderActivity activity) throws InterruptedException {
        // Peeking leaves the intent queued. getNextStartedActivity then removes it, so a later
        // call waits for a fresh start.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static String text(LoaderActivity activity) {
        return activity.commentsText.getText().toString();
    }

    static long rows() {
        return DatabaseUtils.queryNumEntries(BaseActivity.database.getReadableDatabase(), "servers");
    }

    @Test
    public void downloadsFetchedUrlLoadsListAndOpensMain() throws Exception {
        LoaderActivity activity = start();
        untilNextScreen(activity);
        assertEquals("Owl VPN Android App PayOnly v126", userAgent);
        assertEquals(LIST, Files.readString(new File(activity.getCacheDir(), "vpnlist.txt").toPath()));
        assertEquals(3, rows()); // the closing "*" is skipped
        assertEquals(activity.getString(R.string.successfully_loaded), text(activity));
        assertEquals(100, activity.progressBar.getProgress());

        // A second resume opens MainActivity again, and the row count staying at 3 shows the list
        // was not inserted twice.
        controller.pause().resume();
        untilNextScreen(activity);
        assertEquals(3, rows());
    }

    @Test
    public void failedDownloadOrMissingFileShowsCsvFileError() throws Exception {
        // No context matches this path, so the server answers 404 and the download fails.
        remoteUrl("/absent.csv");
        LoaderActivity activity = start();
        String error = activity.getString(R.string.csv_file_error);
        until(() -> text(activity).equals(error));
        assertEquals(100, activity.progressBar.getProgress());

        activity.commentsText.setText("");
        LoaderActivity.loadServersFromCsv(activity, "absent.txt");
        until(() -> text(activity).equals(error));
    }

    @Test
    public void opensWithDefaultsFromXmlAndFailedFetchShowsToastUnlessStopped() throws Exception {
        // Without remote.config set, the config fetch fails with an IOException.
        System.clearProperty("remote.config");
        // Stopped at once, so the failed fetch that follows must show no toast.
        Robolectric.buildActivity(LoaderActivity.class).create().start().stop();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        LoaderActivity activity = Robolectric.buildActivity(LoaderActivity.class).create().get();
        assertEquals(100, activity.progressBar.getMax());
        assertEquals(0, activity.progressBar.getProgress());
        // With nothing fetched yet, the URL comes from the defaults cache, which is filled from
        // XML.
        assertEquals("http://localhost:8080/vpnlist.csv", m.a(activity.remoteConfig.h.d, "vpn_api_server"));
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Remote API Config Fetch failed!\nContact developer!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectOnStartHandsSelectedServerToVpnElseOpensMain() throws Exception {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        prefs.putBoolean("connectOnStart", true).commit();
        untilNextScreen(start());
        // With no selected server, connect-on-start hands nothing to VpnEngine and only opens
        // MainActivity.
        assertNull(VpnEngine.profile);

        prefs.putString("selectedServer", "vpn2").commit();
        // Resuming reruns connect-on-start with vpn2 selected, whose Base64 profile decodes back
        // to "remote two".
        controller.pause().resume();
        untilNextScreen(controller.get());
        assertEquals("remote two", VpnEngine.profile);
    }

    @Test
    public void noNetworkShowsDialogAndOkEndsApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.network_error), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.network_error_message), shadowOf(dialog).getMessage().toString());

        until(() -> userAgent != null); // the download still runs, with no handler to report to
        Thread.sleep(200);
        shadowOf(getMainLooper()).idle();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
