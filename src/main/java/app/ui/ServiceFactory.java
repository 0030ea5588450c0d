/*
 * Holds one shared TimedExecutor, a SingleScheduler created when the class loads.
 */
package app.ui;

public final class ServiceFactory {

    public static final TimedExecutor factory = new SingleScheduler();
}
