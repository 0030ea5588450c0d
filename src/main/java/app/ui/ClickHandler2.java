/*
 * Click listener that forwards each click to the presenter of the owning TopUpOptionsActivity
 * through handleClick.
 */
package app.ui;

import android.view.View;

public class ClickHandler2 implements View.OnClickListener {

    public final TopUpOptionsActivity owner;

    public ClickHandler2(TopUpOptionsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TopUpOptionsActivity.getPresenter(owner).handleClick();
    }
}
