/*
 * Abstract base for factories that return a TypeResolver for a reflected type and its annotations.
 * The static helpers delegate to ReflectTypes for raw types and generic arguments.
 */
package app.ui;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ConverterFactory3 {
	public abstract TypeResolver<?> createConverter(final Type type, final Annotation[] annotations, final ServiceFactory2 factory);
	
	protected static Class<?> rawType(final Type type) {
		return ReflectTypes.getRawType(type);
	}
	
	protected static Type typeArgument(final int index, final ParameterizedType type) {
		return ReflectTypes.getTypeArgument(index, type);
	}
}
