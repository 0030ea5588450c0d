/*
 * Forwards any click on its view to EodSummaryFragment.goToNextPage for the fragment given at
 * construction.
 */
package app.ui;

public class ButtonClickListener implements android.view.View.OnClickListener {
    public final EodSummaryFragment _this;

    public ButtonClickListener(final EodSummaryFragment eodSummaryFragment) {
        _this = eodSummaryFragment;
    }

    @Override
    public void onClick(android.view.View view) {
        EodSummaryFragment.goToNextPage(_this);
    }
}
