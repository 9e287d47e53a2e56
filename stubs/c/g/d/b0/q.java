package c.g.d.b0;

/** Stand-in for the remote config settings: the minimum fetch interval (s). */
public class q {
    /**
     * Firebase's settings also keep a fetch timeout, absent here.
     */
    public final long minimumFetchIntervalSeconds;

    /** The second argument is the compiler's access marker, always null. */
    public q(b_2 builder, Object unused) {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        private long minimumFetchIntervalSeconds;

        public b_2 a(long minimumFetchIntervalSeconds) {
            this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
            return this;
        }
    }
}
