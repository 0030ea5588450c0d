/*
 * Shows a vector of parsed profiles in a RecyclerView, one row per entry, and binds only each
 * entry's name. Every row holder gets the same callback. The adapter reads the vector directly on
 * each call, so it always reflects the vector's current contents.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

public class OutstandingRequestsAdapter extends RecyclerView.Adapter {

  private Vector<ProfileParser> items;
  private IndexListener2 callback;

  public OutstandingRequestsAdapter(Vector<ProfileParser> items, IndexListener2 callback) {
    this.items = items;
    this.callback = callback;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((OutstandingRequestViewHolder) holder).setName(items.get(position).getName());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
    // still supplies the layout params.
    return new OutstandingRequestViewHolder(callback, LayoutInflater.from(parent.getContext()).inflate(R.layout.outstanding_requests_list_item, parent, false));
  }
}
