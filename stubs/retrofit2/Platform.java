// Stand-in for Retrofit's platform.
package retrofit2;

import java.lang.reflect.Method;

public class Platform {

    public static final Platform PLATFORM = new Platform();

    private Platform() {
    }

    /** Default methods are invoked directly, not loaded as service methods. */
    public boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }
}
