/*
 * Handles session and response callbacks for the document picker: success stores the token and the
 * session account's id on the presenter and then shows that id, while responses go to
 * handleResult.
 */
package app.ui;

public class ResponseHandler6 implements ResultListener14 {
    public final DocumentPickerPresenter owner;

    public ResponseHandler6(DocumentPickerPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String token) {
        DocumentPickerPresenter.setToken(owner, token);
        DocumentPickerPresenter.setAccountId(owner, DocumentPickerPresenter.getSession(owner).getAccount().getAccountId());
        DocumentPickerPresenter.getView(owner).showAccount(DocumentPickerPresenter.getAccountId(owner));
    }

    @Override
    public void onResponse(String token, ResultWrapper data) {
        owner.handleResult(token, data);
    }
}
