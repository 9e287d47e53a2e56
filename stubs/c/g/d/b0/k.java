package c.g.d.b0;

import android.app.ActivityThread;
import android.content.Context;

import c.g.a.b.o.i_2;
import c.g.d.b0.t.e;
import c.g.d.b0.t.m;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executor;

/** Stand-in for the remote config client; its server is the file in property remote.config. */
public class k {
    private static k instance;
    public final Context a;
    public final Executor c_4 = command -> new Thread(command).start();
    public final e f = new e();
    public final m h = new m(new e(), f);
    private long minimumFetchIntervalMillis;
    private long nextFetch;

    private k(Context context) {
        a = context;
    }

    public static synchronized k c() {
        Context app = ActivityThread.currentApplication();
        // Replaced when the current application changes; Firebase keeps one instance per app.
        if (instance == null || instance.a != app) {
            instance = new k(app);
        }
        return instance;
    }

    public synchronized Void a(q settings) {
        minimumFetchIntervalMillis = settings.minimumFetchIntervalSeconds * 1000;
        return null;
    }

    public static <R> i_2<R> a(c.g.d.b0.t.k container) {
        return b.x.t.b(null);
    }

    public i_2<Boolean> a() {
        return b.x.t.a(c_4, () -> {
            synchronized (this) {
                if (System.currentTimeMillis() < nextFetch) {
                    return false;
                }
                String path = System.getProperty("remote.config");
                if (path == null) {
                    throw new IOException("System property remote.config is not set");
                }
                // Writes straight to the activated cache; Firebase fetches into a separate cache
                // and activates later.
                h.c.b(new c.g.d.b0.t.k(new JSONObject(Files.readString(Paths.get(path))), null, null, null));
                nextFetch = System.currentTimeMillis() + minimumFetchIntervalMillis;
                return true;
            }
        });
    }
}
