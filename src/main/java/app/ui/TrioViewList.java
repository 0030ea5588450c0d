/*
 * A list filled at construction with a VerifySuccessActivity's header text, info text and start
 * button, in that order.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

/**
 * List of three views
 *
 */
public class TrioViewList extends ArrayList<View> {
    public final VerifySuccessActivity xyz;

    public TrioViewList(VerifySuccessActivity xyz) {
        this.xyz = xyz;
        add(VerifySuccessActivity.getHeaderText(xyz));
        add(VerifySuccessActivity.getInfoText(xyz));
        add(VerifySuccessActivity.getStartButton(xyz));
    }

}
