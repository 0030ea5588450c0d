/*
 * Click listener whose onClick does nothing; the UbiquitousSearchActivity it holds is never used
 * by the shown code.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public final UbiquitousSearchActivity owner;

    public NoOpClickListener(UbiquitousSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        
    }
}
