/*
 * Click handler that hands a tap to the held RequestAmountActivity's onBackPressed, so the button
 * acts like the back key.
 */
package app.ui;

import android.view.View;

public class BackClickListener4 implements View.OnClickListener {

    public final RequestAmountActivity activity;

    public BackClickListener4(RequestAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
