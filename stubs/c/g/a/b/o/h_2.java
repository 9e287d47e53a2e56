package c.g.a.b.o;

/** Stand-in for the Tasks API's success continuation. */
public interface h_2<T, R> {
    i_2<R> a(T result) throws Exception;
}
