/*
 * Callback that receives the new item count and beneficiary list when items change.
 */
package app.ui;

import java.util.ArrayList;

public interface ItemsListener extends ResultCallback25<TaskController> {

	public void onItemsChanged(int size, ArrayList<Beneficiary> successActions);
}
