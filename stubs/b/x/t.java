package b.x;

import c.g.a.b.o.h0;
import c.g.a.b.o.i_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Stand-in for the Tasks API's helpers. */
public class t {
    public static <T> i_2<T> a(Executor executor, Callable<T> callable) {
        h0<T> task = new h0<>();
        executor.execute(() -> {
            try {
                task.complete(callable.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static <T> i_2<T> b(T result) {
        h0<T> task = new h0<>();
        task.complete(result, null);
        return task;
    }
}
