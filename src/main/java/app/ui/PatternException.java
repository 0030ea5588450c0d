/*
 * Checked exception wrapping a PatternSyntaxException, whose description, pattern, index and
 * message are all read from the wrapped object.
 */
package app.ui;

import java.util.regex.PatternSyntaxException;

import org.checkerframework.dataflow.qual.Pure;

public class PatternException extends Exception {
    private static final long serialVersionUID = 6266881831979001480L;
    private final PatternSyntaxException cause;

    public PatternException(PatternSyntaxException patternSyntaxException) {
        cause = patternSyntaxException;
    }

    /**
     * Builds the wrapped exception from a description, a pattern and an error index, where -1
     * means the position is unknown.
     */
    public PatternException(String str, String str2, int i) {
        this(new PatternSyntaxException(str, str2, i));
    }

    public String getDescription() {
        return cause.getDescription();
    }

    public String getPattern() {
        return cause.getPattern();
    }

    @Override
    public @Pure String getMessage() {
        // The message comes from PatternSyntaxException, which combines the description, the
        // pattern and a marker at the index.
        return cause.getMessage();
    }

    public int getIndex() {
        return cause.getIndex();
    }
}
