/*
 * Click listener that forwards any click on its view to the owning top-up activity's presenter as
 * an action click.
 */
package app.ui;

import android.view.View;

public class ActionClickListener9 implements View.OnClickListener
{
    public final TopUpPocketActivity owner;
    
    public ActionClickListener9(final TopUpPocketActivity owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(final View view) {
        TopUpPocketActivity.getPresenter(this.owner).onActionClick();
    }
}
