// Stand-in for the invocation handler behind Retrofit's service proxies.
package retrofit2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ServiceProxyHandler implements InvocationHandler {

    private final Retrofit retrofit;

    // The service type is only needed by real call adapters, which this stand-in lacks.
    public ServiceProxyHandler(Retrofit retrofit, Class<?> service) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (Platform.PLATFORM.isDefaultMethod(method)) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        // Retrofit returns an adapted call here; this returns the parsed annotation and ignores
        // args.
        return retrofit.loadServiceMethod(method);
    }
}
