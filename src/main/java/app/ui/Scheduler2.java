package app.ui;

/** A scheduler that operators name by this type; TimedExecutor holds the implementation. */
public abstract class Scheduler2 extends TimedExecutor {
}
