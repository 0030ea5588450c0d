/*
 * Supplies a TypeResolver for service methods whose declared raw return type is Call2. It resolves
 * the response type from the first type argument and hands it, with this factory and its callback
 * executor, to a TypeWrapper.
 */
package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/** Creates adapters for {@link Call2} return types. */
public final class ExecutorCallAdapterFactory extends ConverterFactory3 {
	public final Executor callbackExecutor;

	public ExecutorCallAdapterFactory(Executor callbackExecutor) {
		this.callbackExecutor = callbackExecutor;
	}

	@Override public TypeResolver<Call2<?>> createConverter(Type returnType, Annotation[] annotations,
													 ServiceFactory2 retrofit) {
		// Any other raw return type yields null.
		if (rawType(returnType) != Call2.class) {
			return null;
		}
		// For Call2<User> the response type is User.
		final Type responseType = ReflectTypes.getFirstTypeArgument(returnType);
		return new TypeWrapper(this, responseType);
	}
}
