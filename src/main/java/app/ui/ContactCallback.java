package app.ui;

public class ContactCallback implements ContactResultListener {

    public final CharitySearchPresenter owner;

    public ContactCallback(CharitySearchPresenter charitySearchPresenter) {
        this.owner = charitySearchPresenter;
    }

    @Override
    public void onPhoneSelected(String phone) {
        CharitySearchPresenter.getView(this.owner).hideProgressDialog();
        CharitySearchPresenter.setCursor(this.owner, phone);
        CharitySearchPresenter.getView(this.owner).showSelection(CharitySearchPresenter.getCursor(this.owner));
    }

    @Override
    public void onResult(String message, ResultWrapper result) {
        this.owner.handleResult2(message, result);
    }
}
