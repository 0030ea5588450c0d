/*
 * Creates a RecyclerView view holder from the single int argument it is given.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {
    RecyclerView.ViewHolder createViewHolder2(int i);
}
