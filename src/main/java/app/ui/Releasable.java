package app.ui;

/** The name some operators use for StateListener2. */
public interface Releasable extends StateListener2 {
}
