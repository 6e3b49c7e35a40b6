// Stand-in for Firebase remote config's config container (shrunk name e7.f_2).
package e7;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class f_2 {

    /** Values by key. */
    public final Map<String, String> b;
    /** Fetch time. */
    public final Date c;

    public f_2(Map<String, String> values, Date fetchTime) {
        // Copied, so later changes to the source map do not alter a fetched container.
        b = Collections.unmodifiableMap(new HashMap<>(values));
        c = new Date(fetchTime.getTime());
    }
}
