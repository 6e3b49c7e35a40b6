// Stand-in for Firebase remote config's fetch handler (shrunk name e7.k_2): no network; values
// come from `console`.
package e7;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class k_2 {

    /** Default minimum fetch interval, seconds. */
    public static final long i = 43200L;
    /** What the stand-in console serves; only tests and runs fill it. */
    public static final Map<String, String> console = new ConcurrentHashMap<>();
    /** Makes fetches fail. */
    public static volatile boolean failFetch;

    public final Executor c;
    /** Fetched cache. */
    public final e_2 e;
    public final Metadata g;

    public k_2(Context context, Executor executor, e_2 fetchedCache) {
        c = executor;
        e = fetchedCache;
        g = new Metadata(context.getSharedPreferences("frc_metadata", Context.MODE_PRIVATE));
    }

    /** Fetch metadata: interval settings and last fetch time. */
    public static final class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences prefs) {
            a = prefs;
        }
    }
}
