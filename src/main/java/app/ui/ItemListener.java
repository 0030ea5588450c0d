/*
 * Callback pair notified when a Contact is added or removed.
 */
package app.ui;

public interface ItemListener {
	void onItemAdded(Contact contact);
	void onItemRemoved(Contact contact);	
}
