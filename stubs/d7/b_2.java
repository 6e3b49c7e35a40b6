// Stand-in for Firebase remote config's fetch-result mapper (shrunk name d7.b_2): any fetched
// container becomes a complete Void task.
package d7;

import java.util.function.Function;

public final class b_2 {

    public static final Function<e7.f_2, i5.i_2<Void>> a = container -> q4.e_2.m(null);

    private b_2() {
    }
}
