package app.ui;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.RegEx;

public class RegexValidator implements
        AnnotationValueFactory<RegEx> {

    @Override
    public ValidationResult resolve(RegEx annotation,
                                     Object hintText) {
        if (hintText instanceof String) {
            try {
                Pattern.compile((String) hintText);
            } catch (PatternSyntaxException e) {
                return ValidationResult.INVALID;
            }
        } else {
            return ValidationResult.INVALID;
        }
        return ValidationResult.VALID;

    }
}
