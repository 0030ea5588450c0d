/*
 * Holds a statement row's four text views and its owning StatementListAdapter. The constructor
 * leaves the view fields null.
 */
package app.ui;

import android.widget.TextView;

public class ViewHolderRefs {
    public TextView amountText;
    public final StatementListAdapter owner;
    public TextView statusText;
    public TextView subtitleText;
    public TextView titleText;

    public ViewHolderRefs(StatementListAdapter statementListAdapter) {
        this.owner = statementListAdapter;
    }
}
