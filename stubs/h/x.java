package h;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Stand-in for the HTTP client: its timeouts (ms) set up OkHttp, which does the calls. */
public class x {
    final int y;
    final int z;
    final int A;
    public final OkHttpClient okHttp;

    public x(b_2 builder) {
        y = builder.y;
        z = builder.z;
        A = builder.A;
        okHttp = new OkHttpClient.Builder().connectTimeout(y, TimeUnit.MILLISECONDS)
                .readTimeout(z, TimeUnit.MILLISECONDS).writeTimeout(A, TimeUnit.MILLISECONDS).build();
    }

    public static class b_2 {
        public int y;
        public int z;
        public int A;

        public b_2() {
        }

        public b_2(x client) {
            y = client.y;
            z = client.z;
            A = client.A;
        }
    }
}
