// Stand-in for Retrofit's service proxy handler (shrunk name y8.m_2).
package y8;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class m_2 implements InvocationHandler {

    private final n_2 retrofit;

    // The service type is only needed by real call adapters, which this stand-in lacks.
    public m_2(n_2 retrofit, Class<?> service) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (k_2.a.d(method)) {
            return InvocationHandler.invokeDefault(proxy, method, args);
        }
        return retrofit.b(method);
    }
}
