/*
 * Dialog button handler that, for any button index, only tells the given HomeSummaryActivity to
 * hide its loading state.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener9 implements DialogInterface.OnClickListener {
    public final HomeSummaryActivity presenter;

    public ConfirmClickListener9(HomeSummaryActivity activity) {
        this.presenter = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.presenter.hideLoading();
    }
}
