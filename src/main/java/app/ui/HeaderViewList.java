/*
 * A list holding three views read from a LiteSuccessActivity when it is constructed: header text,
 * info text and start button, in that order.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

public class HeaderViewList extends ArrayList<View> {

    public final LiteSuccessActivity activity;

    public HeaderViewList(LiteSuccessActivity liteSuccessActivity) {
        this.activity = liteSuccessActivity;
        add(LiteSuccessActivity.getHeaderText(this.activity));
        add(LiteSuccessActivity.getInfoText(this.activity));
        add(LiteSuccessActivity.getStartButton(this.activity));
    }
}
