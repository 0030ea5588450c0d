/*
 * Click listener that ignores the clicked view and passes its owning PayConnectActivity to that
 * activity's static showHowDoesWorkFrom helper.
 */
package app.ui;

import android.view.View;

public class ActionClickListener11 implements View.OnClickListener {
    public final PayConnectActivity owner;

    public ActionClickListener11(PayConnectActivity WhatIsPayConnectActivity) {
        this.owner = WhatIsPayConnectActivity;
    }

    @Override
    public void onClick(View view) {
        PayConnectActivity.showHowDoesWorkFrom(owner);
    }
}
