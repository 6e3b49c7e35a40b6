// Stand-in for Retrofit (shrunk name y8.n_2): parses service-method declarations; makes no calls.
package y8;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class n_2 {

    private static final Set<String> HTTP_ANNOTATIONS =
            Set.of("GET", "POST", "PUT", "DELETE", "PATCH", "HEAD", "OPTIONS", "HTTP");

    public final String baseUrl;
    /** Validate eagerly. */
    public final boolean g;

    private final Map<Method, Object> serviceMethods = new ConcurrentHashMap<>();

    public n_2(String baseUrl, boolean validateEagerly) {
        this.baseUrl = baseUrl;
        this.g = validateEagerly;
    }

    /** Loads a service method: parsed once, then cached. */
    public Object b(Method method) {
        return serviceMethods.computeIfAbsent(method, n_2::parse);
    }

    // The parsed form is the HTTP annotation itself; a failed parse is not cached.
    private static Object parse(Method method) {
        for (Annotation annotation : method.getAnnotations()) {
            if (HTTP_ANNOTATIONS.contains(annotation.annotationType().getSimpleName())) {
                return annotation;
            }
        }
        throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST).\n"
                + "    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
