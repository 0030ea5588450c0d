/*
 * Holds one shared TimedExecutor taken from WithdrawConfig.getInstance when the class loads.
 */
package app.ui;

public final class SharedConfig {

    public static final TimedExecutor options = WithdrawConfig.getInstance();
}
