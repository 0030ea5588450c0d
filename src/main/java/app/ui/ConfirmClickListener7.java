/*
 * Dialog button handler on the invoice view. It hides the progress dialog and marks the screen as
 * refreshing. It then dispatches an action for the selected invoice through the ActionDispatcher2
 * for this activity.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener7 implements DialogInterface.OnClickListener {

    public final InvoiceViewActivity host;

    public ConfirmClickListener7(InvoiceViewActivity invoiceViewActivity) {
        this.host = invoiceViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.host.hideProgressDialog();
        InvoiceViewActivity.setRefreshing(this.host, true);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.host);
        InvoiceViewActivity activity = this.host;
        String invoiceId = InvoiceViewActivity.getSelectedInvoice(activity).getInvoiceId();
        // The action name is built from a code-unit string. Each unit is transformed by its
        // CodeUnitType, using two KeyOffset-derived keys and the unit's position.
        short key = (short) (KeyOffset.get() ^ 0xebf);
        short offset = (short) (KeyOffset.get() ^ 0x1c93);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int c = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(c);
            codes[count] = type.decodeChar(key + count + type.cipherKey(c) - offset);
            count++;
        }
        // The dispatcher receives the built name, the activity and the invoice id that was read
        // before the loop.
        dispatcher.dispatch(new String(codes, 0, count), activity, invoiceId);
    }
}
