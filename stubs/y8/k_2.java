// Stand-in for Retrofit's platform (shrunk name y8.k_2).
package y8;

import java.lang.reflect.Method;

public class k_2 {

    public static final k_2 a = new k_2();

    private k_2() {
    }

    /** Default methods are invoked directly, not loaded as service methods. */
    public boolean d(Method method) {
        return method.isDefault();
    }
}
