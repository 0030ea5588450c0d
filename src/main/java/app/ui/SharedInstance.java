/*
 * Lazily created shared BaseHandler: getInstance makes it on the first call and returns that same
 * object afterwards, and removeAttribute deletes a key from the inherited attributes.
 */
package app.ui;

public class SharedInstance extends BaseHandler {

	private static SharedInstance instance;
	
	public static SharedInstance getInstance(){
		if(instance == null){
			instance = new SharedInstance();
		}
		return instance;
	}

	public void removeAttribute(String key) {
		attributes.remove(key);
	}
}
