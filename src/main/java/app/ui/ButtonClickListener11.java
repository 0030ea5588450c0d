/*
 * Forwards each click, with the clicked view unchanged, to the listener that
 * TopUpCardAdapter.getListener returns for the stored adapter.
 */
package app.ui;

import android.view.View;

public class ButtonClickListener11 implements View.OnClickListener {
    public final TopUpCardAdapter presenter;

    public ButtonClickListener11(TopUpCardAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        TopUpCardAdapter.getListener(presenter).onViewClicked(view);
    }
}
