package app.ui;

import android.content.DialogInterface;

/**
 * Removes the item at the given position when the dialog button is clicked.
 */
public class RemoveItemClickListener implements DialogInterface.OnClickListener {

    public final MakeRequestActivity owner;
    public final int position;

    public RemoveItemClickListener(MakeRequestActivity activity, int position) {
        this.owner = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MakeRequestActivity.getItems(owner).remove(position);
        MakeRequestActivity.refreshItems(owner);
        MakeRequestActivity.updateViews(owner);
    }
}
