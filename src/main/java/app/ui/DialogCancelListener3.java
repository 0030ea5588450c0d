package app.ui;

import android.content.DialogInterface;

/**
 * Click listener for a dialog that passes the click on to {@link BasketFragment}.
 *
 */
public class DialogCancelListener3 implements DialogInterface.OnClickListener {

    public final BasketFragment presenter;


    // This is the constructor of this class which takes the fragment as parameters.
    public DialogCancelListener3(BasketFragment presenter){

        this.presenter = presenter;
    }

    /**
     * Called when a button of the dialog is clicked.
     *
     * @param prmDialogInterface This is the dialog that was clicked.
     * @param prmWhich This determines which button was clicked on the dialog.
     */
    @Override
    public void onClick(DialogInterface prmDialogInterface, int prmWhich){
        presenter.onDialogButtonClicked();
    }

}
