/*
 * Clears the context menu as it is being created, so a long press on the view this listener is
 * attached to shows no items. The listener keeps a reference to the PaymentFragment that created
 * it.
 */
package app.ui;

import ui.PaymentFragment;
import android.view.ContextMenu;
import android.view.View;

public class ContextMenuClearListener implements View.OnCreateContextMenuListener {

    public final PaymentFragment fragment;

    public ContextMenuClearListener(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        contextMenu.clear();
    }
}
