package c.g.a.b.o;

/** Stand-in for the Tasks API's task. */
public interface i_2<T> {
    /** Whether the task completed with a result. */
    boolean d();

    T b();

    /** Runs next on the result once the task succeeds; the returned task completes as next's does. */
    <R> i_2<R> a(h_2<T, R> next);
}
