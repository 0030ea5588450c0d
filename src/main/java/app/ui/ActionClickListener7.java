/*
 * Click listener that, on any click of its view, calls EodSummaryFragment.launchDetail with the
 * fragment given at construction.
 */
package app.ui;

import android.view.View;

public class ActionClickListener7 implements View.OnClickListener {
    public final EodSummaryFragment fragment;

    public ActionClickListener7(EodSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EodSummaryFragment.launchDetail(this.fragment);
    }
}
