/*
 * Creates a header view for a parent and type, then binds data to its holder by position.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderProvider {

    View createCustomHeaderView(ViewGroup parent, int type);

    void bindHeaderData(RecyclerView.ViewHolder holder, int position);
}
