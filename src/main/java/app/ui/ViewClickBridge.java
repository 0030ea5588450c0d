package app.ui;

import android.view.View;

/**
 * Click listener that forwards every click to the presenter of the ManagePocketActivity it was
 * built with, whatever view was clicked.
 */
public class ViewClickBridge implements android.view.View.OnClickListener {

    public final ManagePocketActivity activity;

    public ViewClickBridge(ManagePocketActivity paramManagePocketActivity) {
        this.activity = paramManagePocketActivity;
    }

    @Override
    public void onClick(View paramView) {
        ManagePocketActivity.getPresenter(activity).onButtonClicked();
    }
}
