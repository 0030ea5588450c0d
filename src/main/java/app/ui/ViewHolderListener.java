/*
 * A callback interface whose one method receives a RecyclerView view holder to bind.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderListener {
	void bindHolder(RecyclerView.ViewHolder holder);

}
