/*
 * Starts SelectCurrencyActivity from the UbiquitousSearchActivity when a dialog button is clicked.
 * The which argument is not checked, so every button leads to that screen.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenScreenClickListener implements DialogInterface.OnClickListener {

    public final UbiquitousSearchActivity context;

    // Constructor
    public OpenScreenClickListener(UbiquitousSearchActivity context) {
        this.context = context;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent selectCurrencyIntent = new Intent(context, SelectCurrencyActivity.class);
        context.startActivity(selectCurrencyIntent);


    }
}
