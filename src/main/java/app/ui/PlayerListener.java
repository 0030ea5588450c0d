/*
 * Routes presenter events to the presenter's view. Both handlers first hide progress. handleEvent
 * then picks a view state from the model's enabled flag and getSize value, while handleKeyed
 * passes the text and result back to the presenter.
 */
package app.ui;

public class PlayerListener implements EventHandler2 {
    public final VerificationPresenter3 host;

    public PlayerListener(VerificationPresenter3 presenter) {
        host = presenter;
    }

    @Override
    public void handleEvent(ChatModel model) {
        VerificationPresenter3.getView(host).hideProgress();
        boolean isEnabled = model.isEnabled();
        int type = model.getSize();

        if (isEnabled) {
            // Only types 0 to 2 change the view; any other value while enabled leaves just the
            // progress hidden.
            switch (type) {
                case 0:
                case 1:
                    VerificationPresenter3.getView(host).showEnabled(type);
                    break;

                case 2:
                    VerificationPresenter3.getView(host).showFallback();
                    break;
            }
        } else {
            VerificationPresenter3.getView(host).showDisabled();
        }
    }
    @Override
    public void handleKeyed(String text, ResultWrapper eventBase) {
        VerificationPresenter3.getView(host).hideProgress();
        host.handleResult2(text,eventBase);
    }

}
