/*
 * Creates one shared SharedHelper on the first getInstance call and returns that same instance
 * afterwards.
 */
package app.ui;

public class SharedHelper extends BaseHandler {
	private static SharedHelper intance;

	public static SharedHelper getInstance() {
		
		if (intance == null) {
			intance = new SharedHelper();
		}
		return intance;
	}
}
