package app.ui;

import java.util.List;

/** The name some operators use for CompositeException. */
public final class ybQ extends CompositeException {

    private static final long serialVersionUID = 1L;

    public ybQ(Throwable... errors) {
        super(errors);
    }

    public ybQ(List<? extends Throwable> errors) {
        super(errors);
    }
}
