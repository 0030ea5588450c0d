/*
 * Click listener that forwards any click to the activity's onBackPressed, so a view acts like the
 * system back action.
 */
package app.ui;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final ShareLinkActivity2 activity;

    public BackClickListener(ShareLinkActivity2 pooloutShareActivity) {
        this.activity = pooloutShareActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
