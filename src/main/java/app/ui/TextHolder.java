/*
 * Pairs a ContactListAdapter3 with a TextView that callers assign after construction.
 */
package app.ui;

import android.widget.TextView;

public class TextHolder {
    public final ContactListAdapter3 parent;
    public TextView textView;

    public TextHolder(ContactListAdapter3 parent) {
        this.parent = parent;
    }
}
