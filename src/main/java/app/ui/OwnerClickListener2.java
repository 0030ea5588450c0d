/*
 * On click, asks the InvoiceReportActivity's presenter to open an export under a name built by
 * StringDecryptor.decryptOffset from two 16-bit KeyProvider3 keys.
 */
package app.ui;

import android.view.View;

public class OwnerClickListener2 implements View.OnClickListener {

    public final InvoiceReportActivity owner;

    public OwnerClickListener2(InvoiceReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        InvoiceReportActivity.getPresenter(owner).openExport(StringDecryptor.decryptOffset("",(short) (KeyProvider3.nextInt() ^ 0x0EFE), (short) (KeyProvider3.nextInt() ^ 0x67E1)));
    }
}
