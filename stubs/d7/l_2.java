// Stand-in for Firebase remote config's component (shrunk name d7.l_2): holds the app's one config.
package d7;

import android.content.Context;

public class l_2 {

    private final d_2 config;

    public l_2(Context context) {
        config = new d_2(context);
    }

    public d_2 c() {
        return config;
    }
}
