package c.g.a.b.o;

import java.util.concurrent.Executor;

/** Stand-in: a task listener on an executor; can be cancelled. */
public class v<T> implements d_2<T> {
    private final Executor executor;
    private volatile d_2<T> listener;

    public v(Executor executor, d_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void a(i_2<T> task) {
        executor.execute(() -> {
            d_2<T> current = listener;
            if (current != null) {
                current.a(task);
            }
        });
    }

    public void cancel() {
        listener = null;
    }
}
