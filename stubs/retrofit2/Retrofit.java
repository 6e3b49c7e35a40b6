// Stand-in for Retrofit: parses service-method declarations; makes no calls. SplashActivity inlines
// Retrofit's create() and reads members the real jar keeps package-private, so these are public.
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Retrofit {

    private static final Set<String> HTTP_ANNOTATIONS =
            Set.of("GET", "POST", "PUT", "DELETE", "PATCH", "HEAD", "OPTIONS", "HTTP");

    public final String baseUrl;
    public final boolean validateEagerly;

    private final Map<Method, Object> serviceMethods = new ConcurrentHashMap<>();

    public Retrofit(String baseUrl, boolean validateEagerly) {
        this.baseUrl = baseUrl;
        this.validateEagerly = validateEagerly;
    }

    /** Parsed once, then cached. */
    public Object loadServiceMethod(Method method) {
        return serviceMethods.computeIfAbsent(method, Retrofit::parse);
    }

    // The parsed form is the HTTP annotation itself; a failed parse is not cached.
    private static Object parse(Method method) {
        // Return type and parameter annotations go unchecked, unlike in Retrofit.
        for (Annotation annotation : method.getAnnotations()) {
            // Any annotation with one of these simple names matches here; Retrofit needs its own
            // retrofit2.http types.
            if (HTTP_ANNOTATIONS.contains(annotation.annotationType().getSimpleName())) {
                return annotation;
            }
        }
        throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST).\n"
                + "    for method " + method.getDeclaringClass().getSimpleName() + "." + method.getName());
    }
}
