/*
 * Validates a Nonnull value: null gives INVALID, anything else VALID, and the annotation's
 * attributes are not read.
 */
package app.ui;

import javax.annotation.Nonnull;

public class NullCheckEvaluator implements AnnotationValueFactory<Nonnull> {
    @Override
    public ValidationResult resolve(Nonnull nonnull, Object value) {
        return value == null ? ValidationResult.INVALID : ValidationResult.VALID;
    }
}
