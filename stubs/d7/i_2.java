// Stand-in for Firebase remote config's settings (shrunk name d7.i_2).
package d7;

public class i_2 {

    /** Minimum fetch interval, seconds. */
    public final long a;

    public i_2(b_2 builder, Object unused) {
        a = builder.a;
    }

    public static class b_2 {
        public long a = 43200L;
    }
}
