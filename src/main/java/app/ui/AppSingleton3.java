/*
 * Keeps one BaseHandler subclass instance, created lazily on the first getInstance call and
 * returned on every later call.
 */
package app.ui;

public class AppSingleton3 extends BaseHandler {
	
	private static AppSingleton3 instance;
	
	public static AppSingleton3 getInstance() {
		if (instance == null) {
			instance = new AppSingleton3();
		}
		return instance;
	}
}
