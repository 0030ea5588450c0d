/*
 * Holds a message TextView, assigned after construction, and a fixed presenter reference.
 */
package app.ui;

import android.widget.TextView;

public class ViewHolder2 {

    public TextView messageView;

    public final AddressListAdapter2 presenter;

    public ViewHolder2(AddressListAdapter2 presenter) {
        this.presenter = presenter;
    }


}
