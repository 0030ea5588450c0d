/*
 * Declares one action with no arguments and no result, run by calling execute.
 */
package app.ui;

public interface Execution {
	void execute();
}
