package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Stand-in for AndroidX WebKit's BoundaryInterfaceReflectionUtil: castTo wraps an invocation handler as the interface. */
public final class BoundaryProxies {
    private BoundaryProxies() {
    }

    public static Object castTo(Class type, Object handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (InvocationHandler) handler);
    }
}
