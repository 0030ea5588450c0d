/*
 * Callback that reports an action of a given numeric type on a TransferRecord.
 */
package app.ui;

public interface ItemCallback2 {

    void onItemAction(TransferRecord tr, int actionType);
}
