package app.ui;

import java.util.List;

/** The name some operators use for CompositeException. */
public final class CombinedException extends CompositeException {

    private static final long serialVersionUID = 1L;

    public CombinedException(Throwable... errors) {
        super(errors);
    }

    public CombinedException(List<? extends Throwable> errors) {
        super(errors);
    }
}
