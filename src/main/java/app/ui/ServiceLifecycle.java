/*
 * Lifecycle contract with start, resume and pause hooks plus a handler for incoming string
 * messages.
 */
package app.ui;

public interface ServiceLifecycle {
	void start();
	
	void onResume();
	
	void onPause();
	
	void onMessage(String message);
}
