/*
 * Checks a value against the regular expression and flags of a MatchesPattern annotation, giving
 * VALID only when the whole string matches.
 */
package app.ui;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.MatchesPattern;

public class PatternValidator implements AnnotationValueFactory<MatchesPattern> {
   @Override
   public ValidationResult resolve(MatchesPattern matchesPattern, Object value) {
      Pattern pattern = Pattern.compile(matchesPattern.value(), matchesPattern.flags());
      Matcher m = pattern.matcher((String)value);
      ValidationResult result;
      // matches() tests the entire string, so the pattern \d+ gives INVALID for "12a" even though
      // the text contains digits.
      if (m.matches()) {
         result = ValidationResult.VALID;
      } else {
         result = ValidationResult.INVALID;
      }

      return result;
   }
}
