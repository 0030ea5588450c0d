/*
 * Consumes every long click on the views it is attached to by returning true, so Android treats
 * the long click as handled and shows no context menu.
 */
package app.ui;

import android.view.View;

public class LongClickConsumer implements View.OnLongClickListener {
    public final MakeRequestActivity owner;

    public LongClickConsumer(MakeRequestActivity activity) {
        this.owner = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        return true;
    }
}
