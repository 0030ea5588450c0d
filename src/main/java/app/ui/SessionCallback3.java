/*
 * Result callback tied to one key. On a result or on completion it first removes its key from the
 * presenter's view; a result then goes to handleResult2 with its message, and completion hides the
 * loader.
 */
package app.ui;

public class SessionCallback3
implements ResultCallback6 {
    public final VerificationPresenter3 owner;
    public final String key;

    public SessionCallback3(VerificationPresenter3 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onResult(String message, ResultWrapper result) {
        VerificationPresenter3.getView(this.owner).removeCallback(this.key);
        this.owner.handleResult2(message, result);
    }

    @Override
    public void onComplete() {
        VerificationPresenter3.getView(this.owner).removeCallback(this.key);
        VerificationPresenter3.getView(this.owner).hideLoader();
    }
}
