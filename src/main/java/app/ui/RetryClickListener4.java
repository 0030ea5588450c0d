/*
 * Click listener that calls onResume on the presenter obtained from its TopUpOptionsActivity
 * through the static getPresenter accessor.
 */
package app.ui;

import android.view.View;

public class RetryClickListener4 implements View.OnClickListener {

    public final TopUpOptionsActivity owner;

    public RetryClickListener4(TopUpOptionsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TopUpOptionsActivity.getPresenter(owner).onResume();
    }
}
