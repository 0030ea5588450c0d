/*
 * Forwards a dialog button click to the presenter of the given ActivityDetails with the item bound
 * at construction. Which button was pressed is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener17 implements DialogInterface.OnClickListener {
    public final ActivityDetails presenter;
    public final String item;

    public DialogClickListener17(ActivityDetails presenter, String item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityDetails.getPresenter(this.presenter).onItemChosen(this.item);
    }
}
