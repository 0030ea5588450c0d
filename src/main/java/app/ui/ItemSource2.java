/*
 * Exposes a list of items whose element type is not fixed, through one items() method.
 */
package app.ui;

import java.util.List;

public interface ItemSource2 {

	public List<?> items();


}
