package app.ui;

import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

/** A callable declaration as the reflection helpers see it: a function or a property. */
public interface Target {
    OwnerDescriptor getOwnerType();

    List<TypeParameterInfo> getTypeParameters();

    ReturnDescriptor getReturnType();

    List<ParameterInfo> getParameters();

    List<Annotation> getAnnotations();

    boolean isSuspended();

    boolean isInfix();

    boolean isOperator();

    boolean isOpen();

    String getName();

    /** Calls it with the arguments in declaration order. */
    Object invoke2(Object... args);

    /** Calls it with the arguments given by parameter. */
    Object call(Map args);
}
