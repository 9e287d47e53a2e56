/*
 * Runs the loading screen that fetches the server list before the app's main screen opens.
 * onCreate loads remote config defaults from an XML resource, starts a config fetch whose result
 * listener is tied to this activity's lifecycle, and then either sets up the progress bar, status
 * label and handler (when the network is connected) or shows an error dialog. onResume downloads
 * the server list into the cache directory as vpnlist.txt, using the URL held in the config under
 * vpn_api_server. loadServersFromCsv turns that file into database rows. Progress, errors and
 * completion are all posted to the shared handler, whose arg1 codes drive the label, the bar and
 * the final navigation.
 */
package com.bribetor.owlvpnfree.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import b.x.t;

import c.g.a.b.f.l.k.t0;
import c.g.a.b.o.d_2;
import c.g.a.b.o.h0;
import c.g.a.b.o.i_2;
import c.g.a.b.o.v;
import c.g.d.b0.k;
import c.g.d.b0.q;
import c.g.d.b0.t.m;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.bribetor.owlvpnfree.R;
import com.bribetor.owlvpnfree.model.Server;
import com.bribetor.owlvpnfree.activity.BaseActivity;
import com.vpnclient.app.ui.CsvDownloadListener;
import com.vpnclient.app.ui.CsvDownloadProgressListener;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LoaderActivity extends BaseActivity {
    /**
     * This handler will be used to get the info from async tasks and runnings from main thread. Handler handles the interface communication so we avoid errors.
     */
    public Handler handler;
    /**
     * This is the {@link NumberProgressBar} that updates its progress using the {@link #handler}
     */
    public NumberProgressBar progressBar;
    /**
     * Status label under the progress bar; only the handler's callback writes to it, so text
     * changes happen on the thread that created the handler.
     */
    public TextView commentsText;
    public int counter = 0;
    /**
     * Set in onCreate and read in onResume. The activity lifecycle calls onCreate first, so
     * onResume always sees a non-null value.
     */
    public k remoteConfig;

    /**
     * Reads the downloaded server CSV from the cache directory, skipping the first two lines,
     * and reports the result through the activity's {@link #handler}.
     */
    public static void loadServersFromCsv(LoaderActivity activity, String csvPath) {
        // Stays null when the file cannot be opened, and the null check below then skips the
        // database work entirely.
        BufferedReader csvReader = null;
        try {
            // The path is the cache directory plus "/" plus csvPath. For csvPath "vpnlist.txt"
            // this is the same file onResume asks the download to write.
            csvReader = new BufferedReader(new FileReader(activity.getCacheDir().getPath() + "/" + csvPath));
        } catch (IOException e) {
            e.printStackTrace();
            Message message = new Message();
            message.arg1 = 0;
            message.arg2 = R.string.csv_file_error;
            activity.handler.sendMessage(message);
        }

        if (csvReader != null) {
            try {
                try {
                    try {
                        // Clears the servers table before inserting, so a successful load replaces
                        // the old list instead of adding to it. The database is closed only when
                        // the delete succeeds.
                        SQLiteDatabase writableDatabase = database.getWritableDatabase();
                        writableDatabase.delete("servers", null, null);
                        writableDatabase.close();
                    } catch (SQLiteDiskIOException e) {
                        e.printStackTrace();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                String line;
                int counter = 0;
                while ((line = csvReader.readLine()) != null) {
                    // The first two lines of the file are skipped. For example, a five-line file
                    // inserts lines three to five, giving three server rows; a file of two lines
                    // or fewer inserts nothing and still reports success.
                    if (counter >= 2) {
                        database.insertServer(line, 0);
                    }
                    counter++;
                }
                Message message = new Message();
                message.arg1 = 3;
                // Success is code 3, posted 200 ms later. The handler then waits another 500 ms
                // before moving on, so the screen leaves about 700 ms after parsing ends.
                activity.handler.sendMessageDelayed(message, 200);
            } catch (Exception e) {
                e.printStackTrace();
                Message message = new Message();
                message.arg1 = 0;
                message.arg2 = R.string.csv_file_error_parsing;
                activity.handler.sendMessage(message);
            } finally {
                try {
                    // Runs on both the success and failure paths, so the reader is released either
                    // way.
                    csvReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Overrode method - Called when {@link LoaderActivity#onCreate(Bundle)} is called.
     * Used it to start our Handler and ProgressBar as well as the Comment ({@link #commentsText}) Label.
     * Also handles some interface communication with {@link #handler}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loader);

        remoteConfig = k.c();
        q.b_2 settingsBuilder = new q.b_2();
        settingsBuilder.a(43200L);
        q configSettings = new q(settingsBuilder, null);
        t.a(remoteConfig.c_4, () -> remoteConfig.a(configSettings));
        HashMap<String, String> map = new HashMap<>();
        try {
            Resources resources = remoteConfig.a.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xmlPullParser = resources.getXml(R.xml.remote_config_defaults);

                String currentTag = null;
                String keyOfCurrentEntry = null;
                String valueOfCurrentEntry = null;
                // Walks the XML events until the end of the document, building key/value pairs
                // from entry elements.
                for (int currentEvent = xmlPullParser.getEventType(); currentEvent != XmlPullParser.END_DOCUMENT;
                     currentEvent = xmlPullParser.next()) {

                    switch (currentEvent) {
                        case XmlPullParser.START_TAG:
                            // The tag name is remembered so the next text event knows whether it
                            // holds a key or a value.
                            currentTag = xmlPullParser.getName();
                            break;

                        // Whitespace text between elements is ignored, because every end tag
                        // resets currentTag to null.
                        case XmlPullParser.TEXT:
                            if (currentTag != null) {
                                switch (currentTag) {
                                    case "key":
                                        keyOfCurrentEntry = xmlPullParser.getText();
                                        break;
                                    case "value":
                                        valueOfCurrentEntry = xmlPullParser.getText();
                                        break;
                                    default:
                                        Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                                }
                            }

                            break;

                        case XmlPullParser.END_TAG:
                            // A finished entry with both parts is added to the map. For example,
                            // an entry with key a and value b gives map {a=b}. A later entry with
                            // the same key overwrites the earlier one, and an entry missing either
                            // part is logged and dropped.
                            if (xmlPullParser.getName().equals("entry")) {
                                if ((keyOfCurrentEntry != null) && (valueOfCurrentEntry != null)) {
                                    map.put(keyOfCurrentEntry, valueOfCurrentEntry);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }

                                // Resetting here keeps one entry's key or value from carrying over
                                // into the next entry.
                                keyOfCurrentEntry = null;
                                valueOfCurrentEntry = null;
                            }
                            currentTag = null;
                            break;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries collected before a parse error remain in the map and are still stored as
            // defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // Stores the parsed entries as the remote config defaults
        try {
            c.g.d.b0.t.k.b_2 containerBuilder = c.g.d.b0.t.k.a();
            // The collected map is wrapped as a JSONObject before being placed in the defaults
            // container.
            containerBuilder.a = new JSONObject(map);
            c.g.d.b0.t.k defaultsContainer = new c.g.d.b0.t.k(containerBuilder.a, containerBuilder.b, containerBuilder.c_4, containerBuilder.d);
            remoteConfig.f.b(defaultsContainer).a(k::a);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            t.b(null);
        }
        i_2<Boolean> fetchTask = remoteConfig.a();
        d_2<Boolean> onFetchComplete = new d_2<Boolean>() {
            @Override
            public void a(i_2<Boolean> task) {
                // When d() reports true, the result of b() is logged. Otherwise a short toast
                // tells the user the fetch failed.
                if (task.d()) {
                    Log.d("LoaderActivity", "RemoteConfig params updated: " + task.b());
                } else {
                    Toast.makeText(LoaderActivity.this.getApplicationContext(), "Remote API Config Fetch failed!\nContact developer!", Toast.LENGTH_SHORT).show();
                }
            }
        };
        h0 fetchTaskImpl = (h0) fetchTask;
        // Registered on the fetch task here and then attached to the lifecycle callback below, so
        // the same listener object is tracked in both places.
        v completionListener = new v<>(c.g.a.b.o.k.a, onFetchComplete);
        fetchTaskImpl.b_4.a(completionListener);
        // The listener is bound to this activity through a lifecycle fragment so it is dropped when the activity stops
        t.a(this, "Activity must not be null");
        // A weak-reference cache keyed by this activity is checked first, so the fragment lookup
        // runs only when there is no entry or its fragment has been collected.
        WeakReference<t0> reference = t0.j0.get(this);
        t0 lifecycleFragment;
        if (reference == null || (lifecycleFragment = reference.get()) == null) {
            try {
                lifecycleFragment = (t0) j().b("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A fragment under this tag of some other type is treated as a fatal state error
                // rather than being replaced.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            // A new fragment is created and committed when none exists or when the v_2 flag is set
            // on the found one. It is cached afterwards so later lookups skip the fragment
            // manager.
            if (lifecycleFragment == null || lifecycleFragment.v_2) {
                lifecycleFragment = new t0();
                FragmentManager manager = j();
                b.m.d.g0 transaction = new b.m.d.a_2(manager);
                transaction.a(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.b();
            }
            t0.j0.put(this, new WeakReference<>(lifecycleFragment));
        }
        // An existing "TaskOnStopCallback" on the fragment is reused; otherwise a new one bound to
        // the fragment is created, and the listener is added to it.
        c.g.a.b.o.g0 stopCallback = lifecycleFragment.a("TaskOnStopCallback", c.g.a.b.o.g0.class);
        (stopCallback == null ? new c.g.a.b.o.g0(lifecycleFragment) : stopCallback).a(completionListener);
        fetchTaskImpl.f();

        // The progress UI and handler are built only when the network is connected. Without a
        // connection the dialog branch runs and the handler stays null.
        if (c.g.a.c.g0.k.isNetworkConnected()) {
            progressBar = findViewById(R.id.number_progress_bar);
            try {
                // With a maximum of 100, the arg2 progress values are read as percentages; for
                // example, arg2 of 40 fills 40% of the bar.
                progressBar.setMax(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            commentsText = findViewById(R.id.commentsText);

            // The handler is created in onCreate on the main thread and uses that thread's looper,
            // so every case below touches views safely from messages posted by background work.
            handler = new Handler(message -> {
                switch (message.arg1) {
                    // We use this case to display elegant messages to the user from outside of the main thread, using the Handler.
                    case 0:
                        try {
                            commentsText.setText(message.arg2);
                            progressBar.setProgress(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Code 1 shows the download text with arg2 as progress. Code 2, below, shows
                    // the parsing text the same way.
                    case 1:
                        try {
                            commentsText.setText(R.string.downloading_csv_text);
                            progressBar.setProgress(message.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            commentsText.setText(R.string.parsing_csv_text);
                            progressBar.setProgress(message.arg2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Code 3 fills the bar and then posts code 4 after 500 ms, so the success text
                    // stays visible briefly before the screen changes.
                    case 3:
                        try {
                            commentsText.setText(R.string.successfully_loaded);
                            progressBar.setProgress(100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Message message1 = new Message();
                        message1.arg1 = 4;
                        handler.sendMessageDelayed(message1, 500);
                        break;
                    case 4:
                        // The connectOnStart preference defaults to false when unset. With it on
                        // and a selected server present, the app connects directly. In every other
                        // case MainActivity is opened.
                        if (c.g.a.c.g0.k.getPreferences().getBoolean("connectOnStart", false)) {
                            Server server = getSelectedServer();
                            if (server != null) {
                                connectToServer(server, true, true);
                            } else {
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                        break;
                }

                // Returning true marks every message as handled, including unknown codes, which do
                // nothing.
                return true;
            });

            try {
                // Starts the bar at zero so progress messages fill it from empty.
                progressBar.setProgress(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The dialog gets the network_error title and message strings, plus the icon found by
            // resolving the theme's alertDialogIcon attribute to a resource id.
            b.b.k.i_2.a_2 builder = new b.b.k.i_2.a_2(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
            builder.a.f = getString(R.string.network_error);
            TypedValue typedValue = new TypedValue();
            builder.a.a.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, typedValue, true);
            builder.a.c = typedValue.resourceId;
            builder.a.h = getString(R.string.network_error_message);
            builder.a(getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Pressing OK cancels the dialog before running
                            // NetworkErrorAction.perform().
                            dialog.cancel();
                            NetworkErrorAction.perform();
                        }
                    });
            Dialog dialog = builder.a();
            try {
                // A failure to show the dialog is logged instead of crashing the activity.
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean shouldShowDrawer() {
        // The loading screen shows neither the navigation drawer nor the back button.
        return false;
    }

    @Override
    public boolean shouldShowBackButton() {
        return false;
    }

    /**
     * Downloads the server list from the URL in the remote config into the cache directory.
     */
    @Override
    public void onResume() {
        super.onResume();
        m parameterHandler = remoteConfig.h;
        // The URL comes from the first of the two value sources that holds vpn_api_server. If
        // neither holds it, the URL becomes an empty string and is passed to the download as is.
        String vpn_url = m.a(parameterHandler.c, "vpn_api_server");
        if (vpn_url != null) {
            parameterHandler.a("vpn_api_server", m.a(parameterHandler.c));
        } else {
            vpn_url = m.a(parameterHandler.d, "vpn_api_server");
            if (vpn_url == null) {
                m.a("vpn_api_server", "String");
                vpn_url = "";
            }
        }
        String directory = getCacheDir().getPath();
        OkHttpClient okHttpClient = new OkHttpClient();
        // The client is rebuilt from the default client's builder with 60-second connect, read and
        // write timeouts, so slow servers get a full minute at each stage.
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        okHttpClient = clientBuilder.build();
        // The file is saved into the same cache directory as vpnlist.txt, which is where
        // loadServersFromCsv reads it.
        c.c.a.e_2.e_3 requestBuilder = new c.c.a.e_2.e_3<>(vpn_url, directory, "vpnlist.txt");
        requestBuilder.c_4 = "downloadCSV";
        requestBuilder.a = c.c.a.i_2.HIGH;
        requestBuilder.l = okHttpClient;
        requestBuilder.d.put("User-Agent", "Owl VPN Android App PayOnly v126");
        c.c.a.e_2 downloadRequest = new c.c.a.e_2<>(requestBuilder);
        // Both listeners are given this activity and are attached before the request is handed to
        // the downloader on the next line.
        downloadRequest.F = new CsvDownloadProgressListener(this);
        downloadRequest.H = new CsvDownloadListener(this);
        c.c.f.a_2.a().a(downloadRequest);
    }
}
