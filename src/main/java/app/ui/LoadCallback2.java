package app.ui;

/**
 * Two callbacks: one carries an item id with its result, and the other takes no arguments.
 */
public interface LoadCallback2 {
	void onLoaded2(String itemId, ResultWrapper result);
	void onEmpty();
}
