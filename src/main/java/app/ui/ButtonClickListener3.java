/*
 * Forwards a click on its button to the top-up options screen's presenter by calling that
 * presenter's onPause method.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener3 implements View.OnClickListener {
    public final TopUpOptionsActivity activity;

    public ButtonClickListener3(TopUpOptionsActivity cDATopupOptionsActivity) { this.activity = cDATopupOptionsActivity; }

    @Override
    public void onClick(View view) {
        TopUpOptionsActivity.getPresenter(this.activity).onPause();
    }
}
