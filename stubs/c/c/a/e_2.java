package c.c.a;

import java.util.HashMap;

import okhttp3.OkHttpClient;

/** Stand-in for the downloader's request and its builder e_3. */
public class e_2<T> {
    public final e_3<?> builder;
    public OnProgressListener F;
    public OnDownloadListener H;

    public e_2(e_3<?> builder) {
        this.builder = builder;
    }

    public interface OnProgressListener {
        void onProgress(long downloaded, long total);
    }

    public interface OnDownloadListener {
        void onDownloadComplete();

        void onError(Exception error);
    }

    public static class e_3<T> {
        public final String url;
        public final String dir;
        public final String fileName;
        public Object c_4;
        public i_2 a;
        public OkHttpClient l;
        public HashMap<String, String> d = new HashMap<>();

        public e_3(String url, String dir, String fileName) {
            this.url = url;
            this.dir = dir;
            this.fileName = fileName;
        }
    }
}
