/*
 * Click handler that empties the owning lookup screen's filter field, but only when the clicked
 * view is the delete image.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ClearTextListener3 implements View.OnClickListener {
    public final InvoiceAddressLookupActivity owner;

    public ClearTextListener3(InvoiceAddressLookupActivity activity) {
        owner = activity;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.imgDelete) {
            InvoiceAddressLookupActivity.getFilterEditText(owner).setText("");
        }
    }
}
