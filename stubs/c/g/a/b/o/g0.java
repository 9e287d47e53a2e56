package c.g.a.b.o;

import c.g.a.b.f.l.k.t0;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Stand-in: on its activity's stop, cancels the task listeners bound to it. */
public class g0 implements Runnable {
    private final List<WeakReference<v<?>>> listeners = new ArrayList<>();

    public g0(t0 fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    public synchronized void a(v<?> listener) {
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public synchronized void run() {
        listeners.stream().map(WeakReference::get).filter(listener -> listener != null).forEach(v::cancel);
        listeners.clear();
    }
}
