package app.ui;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Implementation of {@code java.lang.reflect.InvocationHandler}. Inspects the method, uses it
 * to build a call, and hands that call to the method's adapter.
 * 
 */
public class ProxyHandler implements InvocationHandler {

	public final ServiceFactory2 handler;
	public final Class serviceClass;
	
	private final Platform methodCache;

	public ProxyHandler(ServiceFactory2 handler, Class service) {
		
		this.handler = handler;
		this.serviceClass = service;
		
		methodCache = 
				Platform.getPlatform();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
		
		// If the method is declared from object, invoke directly
		if (method.getDeclaringClass() == Object.class) {
			
			return method.invoke(this, args);
		} 
		// If the method is default, invoke it through the platform
		else if (methodCache.isDefaultMethod(method)) {
			
			return methodCache.invokeDefaultMethod(
					method, serviceClass, proxy, args);
		}
		
		RequestBuilder3 call =
				handler.loadServiceMethod(method);
		HttpCall2 exchange =
				new HttpCall2<>(call, args);
		
		return call.typeResolver.adapt(exchange);
	}
}
