package c.g.a.b.o;

import java.util.concurrent.ConcurrentLinkedQueue;

/** Stand-in for the Tasks API's task: runs the listeners queued in b_4 once complete. */
public class h0<T> implements i_2<T> {
    public final ListenerQueue<T> b_4 = new ListenerQueue<>();
    private boolean done;
    private T result;
    private Exception error;

    @Override
    public synchronized boolean d() {
        return done && error == null;
    }

    @Override
    public synchronized T b() {
        if (!d()) {
            throw new IllegalStateException("Task has no result", error);
        }
        return result;
    }

    /** Completes the task with a result, or with a failure when that is not null. */
    public synchronized void complete(T value, Exception failure) {
        // Overwrites any earlier completion; the Tasks API throws on a second one.
        result = value;
        error = failure;
        done = true;
        f();
    }

    public synchronized void f() {
        for (v<T> listener; done && (listener = b_4.poll()) != null; ) {
            listener.a(this);
        }
    }

    @Override
    public <R> i_2<R> a(h_2<T, R> next) {
        h0<R> chained = new h0<>();
        // Runs next inline; the Tasks API runs onSuccessTask's continuation on the main thread.
        b_4.a(new v<>(Runnable::run, task -> {
            try {
                h0<R> nextTask = (h0<R>) next.a(b());
                nextTask.b_4.a(new v<>(Runnable::run, completed -> chained.complete(nextTask.result, nextTask.error)));
                nextTask.f();
            } catch (Exception e) {
                chained.complete(null, e);
            }
        }));
        f();
        return chained;
    }

    public static class ListenerQueue<T> extends ConcurrentLinkedQueue<v<T>> {
        public void a(v<T> listener) {
            add(listener);
        }
    }
}
