// Stand-in for Firebase remote config's fetch step (shrunk name e7.g_2): throttled by the minimum
// interval, otherwise copies the stand-in console into the fetched cache.
package e7;

import i5.i_2;

import java.util.Date;
import java.util.function.Function;

public class g_2 implements Function<i_2<f_2>, i_2<f_2>> {

    private final k_2 handler;
    private final long minimumIntervalSeconds;

    public g_2(k_2 handler, long minimumIntervalSeconds) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public i_2<f_2> apply(i_2<f_2> cached) {
        long now = System.currentTimeMillis();
        long lastFetch = handler.g.a.getLong("last_fetch_time_in_millis", -1L);
        boolean recent = lastFetch >= 0 && now - lastFetch < minimumIntervalSeconds * 1000L;
        if (recent && cached.l() && cached.result != null) {
            return q4.e_2.m(cached.result);
        }
        if (k_2.failFetch) {
            i_2<f_2> failed = new i_2<>();
            failed.e(new IllegalStateException("Fetch failed (k_2.failFetch is set)"));
            return failed;
        }
        f_2 container = new f_2(k_2.console, new Date(now));
        handler.e.e(container, false);
        handler.g.a.edit().putLong("last_fetch_time_in_millis", now).apply();
        return q4.e_2.m(container);
    }
}
