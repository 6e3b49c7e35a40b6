// Stand-in for Firebase remote config's post-activation step (shrunk name d7.a_2): the fetched
// container is now active, so the fetched cache is cleared.
package d7;

import java.util.function.Function;

public class a_2 implements Function<e7.f_2, i5.i_2<Void>> {

    private final d_2 config;

    public a_2(d_2 config) {
        this.config = config;
    }

    @Override
    public i5.i_2<Void> apply(e7.f_2 activated) {
        config.c.clear();
        return q4.e_2.m(null);
    }
}
