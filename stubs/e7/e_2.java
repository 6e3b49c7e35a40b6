// Stand-in for Firebase remote config's config cache (shrunk name e7.e_2): memory only, no disk.
package e7;

import i5.i_2;

public class e_2 {

    /** Cached task; may be null. */
    public i_2<f_2> c;

    private f_2 stored;

    public synchronized i_2<f_2> b() {
        if (c == null) {
            c = q4.e_2.m(stored);
        }
        return c;
    }

    public synchronized f_2 c() {
        return stored;
    }

    public synchronized i_2<f_2> e(f_2 container, boolean unused) {
        stored = container;
        c = q4.e_2.m(container);
        return c;
    }

    public synchronized void clear() {
        stored = null;
        c = null;
    }
}
