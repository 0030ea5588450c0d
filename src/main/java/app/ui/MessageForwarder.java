/*
 * Forwards string callbacks to the list presenter's view, calling onLoading first in both cases. A
 * plain value is wrapped in a Decryptor, signed by the token holder, and the signed message is
 * shown. A value with extra info goes to the presenter's handleResult instead.
 */
package app.ui;

public class MessageForwarder implements StringCallback {

    public final ListPresenter2 presenter;
    public final TokenHolder4 repository;

    public MessageForwarder(ListPresenter2 presenter, TokenHolder4 mTokenHolder) {
        this.presenter = presenter;
        repository = mTokenHolder;
    }

    @Override
    public void onValue(String result) {
        ListPresenter2.getView(presenter).onLoading();
        Decryptor encOutput = new Decryptor(result);
        String resultMessage = repository.signWith(encOutput);
        ListPresenter2.getView(presenter).showResult(resultMessage);
    }

    @Override
    public void onValueWithInfo(String uploadSignature, ResultWrapper resultWrapper) {
        ListPresenter2.getView(presenter).onLoading();
        presenter.handleResult(uploadSignature, resultWrapper);
    }
}
