/*
 * The adapter shows the owning DocumentListDialog's documents as one text row each. It reads the
 * list through the dialog's static accessor on every call, so the rows follow the list's current
 * contents after notifyDataSetChanged.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyterex.apps.pingit.R;

public class DocumentListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    public final DocumentListDialog owner;

    public DocumentListAdapter(DocumentListDialog dialog, Context mContext) {
        this.owner = dialog;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view shows nothing and does not fail.
        if (DocumentListDialog.getDocuments(this.owner) != null) {
            return DocumentListDialog.getDocuments(this.owner).size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the document, so callers must look up the item through
        // the dialog.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfigHolder3 holder;
        // A new row is inflated only when there is no view to recycle. The holder is stored in the
        // tag so that reused rows skip findViewById.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.ixsafen_doc_list_item, (ViewGroup) null);
            holder = new ConfigHolder3(this);
            holder.callback = (AccessibleTextView) convertView.findViewById(R.id.tvDocument);
            convertView.setTag(holder);
        } else {
            holder = (ConfigHolder3) convertView.getTag();
        }
        // Each list entry is cast to String and passed through Router.decode before it is shown.
        holder.callback.setText(Router.decode((String) DocumentListDialog.getDocuments(this.owner).get(position)));
        return convertView;
    }
}
