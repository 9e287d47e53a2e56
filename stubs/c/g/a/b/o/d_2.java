package c.g.a.b.o;

/** Stand-in for the Tasks API's on-complete listener. */
public interface d_2<T> {
    void a(i_2<T> task);
}
