package c.g.a.b.o;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the Tasks API's executors: {@link #a} runs on the main thread. */
public class k {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
