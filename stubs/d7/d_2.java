// Stand-in for Firebase remote config (shrunk name d7.d_2): getters read only the activated
// container; missing keys give false, 0 and "".
package d7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.math.BigDecimal;
import java.util.concurrent.Executor;

public class d_2 {

    // Work posted here runs later on the main looper, never inside the posting call.
    public final Executor b = r -> new Handler(Looper.getMainLooper()).post(r);
    /** Fetched cache. */
    public final e7.e_2 c = new e7.e_2();
    /** Activated cache. */
    public final e7.e_2 d = new e7.e_2();
    /** Fetch handler; its fetched cache is {@link #c}. */
    public final e7.k_2 f;

    public d_2(Context context) {
        f = new e7.k_2(context, b, c);
    }

    public boolean a(String key) {
        String value = c(key).trim();
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    public long b(String key) {
        try {
            // BigDecimal takes "2" and "2.0" alike but rejects NaN, hex and type suffixes.
            return new BigDecimal(c(key).trim()).longValue();
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }

    public String c(String key) {
        e7.f_2 active = d.c();
        String value = active == null ? null : active.b.get(key);
        return value == null ? "" : value;
    }
}
