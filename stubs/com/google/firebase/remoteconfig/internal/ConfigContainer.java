// Stand-in for Firebase remote config's config container.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ConfigContainer {

    /** Values by key. */
    public final Map<String, String> configs;
    public final Date fetchTime;

    public ConfigContainer(Map<String, String> values, Date fetchTime) {
        // Copied, so later changes to the source map do not alter a fetched container.
        configs = Collections.unmodifiableMap(new HashMap<>(values));
        this.fetchTime = new Date(fetchTime.getTime());
    }
}
