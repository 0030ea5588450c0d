/*
 * Forwards a click on whatever view it is attached to into the presenter that
 * ManagePocketActivity.getPresenter returns for the held activity, by calling onActionClicked.
 */
package app.ui;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {

    public final ManagePocketActivity mTarget;


    public ActionClickListener(ManagePocketActivity target) {
        this.mTarget = target;

    }

    @Override
    public void onClick(View view) {


        ManagePocketActivity.getPresenter(mTarget).onActionClicked();

    }


}
