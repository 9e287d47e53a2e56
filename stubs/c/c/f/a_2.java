package c.c.f;

import android.os.Handler;
import android.os.Looper;

import c.c.a.e_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/** Stand-in for the download queue: downloads off the main thread. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(e_2<?> request) {
        e_2.e_3<?> builder = request.builder;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Request.Builder http = new Request.Builder().url(builder.url);
                builder.d.forEach(http::header);
                try (Response response = builder.l.newCall(http.build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = response.body().contentLength();
                    long downloaded = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(builder.dir + "/" + builder.fileName)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            long soFar = downloaded += n;
                            main.post(() -> request.F.onProgress(soFar, total));
                        }
                    }
                }
                main.post(() -> request.H.onDownloadComplete());
            } catch (Exception e) {
                main.post(() -> request.H.onError(e));
            }
        }).start();
    }
}
