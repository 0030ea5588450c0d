/*
 * Holds one shared TimedExecutor, a ComputationScheduler created once when the class is
 * initialised.
 */
package app.ui;

public final class Defaults2 {
    public static final TimedExecutor EMPTY_FACTORY = new ComputationScheduler();
}
