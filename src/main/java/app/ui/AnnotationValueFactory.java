package app.ui;

import java.lang.annotation.Annotation;

import javax.annotation.Nonnull;

public interface AnnotationValueFactory<A extends Annotation> {

	@Nonnull
	ResolvedValue  resolve(@Nonnull A extension, Object fromAnnotation);

}
