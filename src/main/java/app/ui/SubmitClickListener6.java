/*
 * Click handler that looks up the presenter of the stored PocketFilterActivity through
 * PocketFilterActivity.getPresenter and dismisses it on each click.
 */
package app.ui;

import android.view.View;

public class SubmitClickListener6 implements View.OnClickListener {

    public final PocketFilterActivity submitter;

    public SubmitClickListener6(PocketFilterActivity submitter) {
        this.submitter = submitter;
    }

    @Override
    public void onClick(View v) {
        PocketFilterActivity.getPresenter(submitter).dismiss();
    }
}
