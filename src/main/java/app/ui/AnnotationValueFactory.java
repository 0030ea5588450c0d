/*
 * Turns an annotation instance and a value read from it into a validation result that must not be
 * null.
 */
package app.ui;

import java.lang.annotation.Annotation;

import javax.annotation.Nonnull;

public interface AnnotationValueFactory<A extends Annotation> {

	@Nonnull
	ValidationResult  resolve(@Nonnull A extension, Object fromAnnotation);

}
