package c.g.d.b0.t;

import c.g.a.b.o.i_2;

/** Stand-in for a config cache: keeps the latest container in memory. */
public class e {
    volatile k container;

    public i_2<k> b(k newContainer) {
        container = newContainer;
        return b.x.t.b(newContainer);
    }
}
