/*
 * Single-method callback receiving a boxed Boolean, which can therefore be null.
 */
package app.ui;

public interface BooleanCallback3 {
	
	void onResult(Boolean value);
}
