/*
 * Checks a value against a Nonnegative annotation. A value that is not a Number is INVALID. Long,
 * Double and Float values are compared below zero in their own types, and every other Number is
 * compared through intValue.
 */
package app.ui;

import javax.annotation.Nonnegative;

public class NonNegativeValidator implements AnnotationValueFactory<Nonnegative> {
    @Override // app.ui.AnnotationValueFactory
    public ValidationResult resolve(Nonnegative nonnegative, Object obj) {
        boolean z = false;
        if (!(obj instanceof Number)) {
            return ValidationResult.INVALID;
        }
        Number number = (Number) obj;
        if (number instanceof Long) {
            if (number.longValue() < 0) {
                z = true;
            }
        } else if (number instanceof Double) {
            // A Double NaN compares false here, so NaN counts as VALID.
            if (number.doubleValue() < 0.0d) {
                z = true;
            }
        } else if (number instanceof Float) {
            if (number.floatValue() < 0.0f) {
                z = true;
            }
        } else if (number.intValue() < 0) {
            z = true;
        }
        return z ? ValidationResult.INVALID : ValidationResult.VALID;
    }
}
