/*
 * Any click on its view calls stop on the presenter of the TopUpSuccessActivity given at
 * construction.
 */
package app.ui;

public class RetryClickListener implements android.view.View.OnClickListener {
    public final TopUpSuccessActivity _this;

    public RetryClickListener(final TopUpSuccessActivity topUpSuccessActivity) {
        _this = topUpSuccessActivity;
    }

    @Override
    public void onClick(android.view.View view) {
        TopUpSuccessActivity.getPresenter(_this).stop();
    }
}
