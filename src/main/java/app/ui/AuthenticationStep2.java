package app.ui;

/** Receives the answer to cancelling a standing order: the screen closes once the server agreed. */
public class AuthenticationStep2 implements ResultListener29 {
    public final StandingOrderPresenter presenter;

    public AuthenticationStep2(StandingOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(PaymentRecord2 record) {
        StandingOrderPresenter.getScreenView(presenter).hideProgress();
        StandingOrderPresenter.getScreenView(presenter).dismiss();
    }

    @Override
    public void onSuccess(String label, ResultWrapper wrapper) {
        StandingOrderPresenter.getScreenView(presenter).hideProgress();
        presenter.handleResult2(label, wrapper);
    }
}
