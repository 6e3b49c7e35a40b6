// Stand-in for Firebase remote config's set-settings job (shrunk name d7.c_2): stores the minimum
// fetch interval in the fetch metadata.
package d7;

import java.util.concurrent.Callable;

public class c_2 implements Callable<Void> {

    private final d_2 config;
    private final i_2 settings;

    public c_2(d_2 config, i_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.f.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).apply();
        return null;
    }
}
