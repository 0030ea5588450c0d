/*
 * Connects an EmploymentView to a PageSpeechRecognizer and registers itself as the view's
 * presenter when constructed. Password entry resets the view and starts recognition with a
 * SessionStateAdapter bound to this object; detaching closes the view and stops the recognizer.
 * Back presses and onShow both go through dispatchFlag, which stores a boolean in the recognizer
 * under a computed key and then shows loading.
 */
package app.ui;

public class DialogPresenterImpl extends ActionHandler3 implements BackPressHandler {
    private EmploymentView view;
    private PageSpeechRecognizer presenter;

    public DialogPresenterImpl(EmploymentView view, PageSpeechRecognizer presenter) {
        super(presenter, view);
        this.view = view;
        this.presenter = presenter;
        // Registration comes after both fields are set, so callbacks from the view find them
        // ready.
        view.setPresenter(this);
    }

    public static PageSpeechRecognizer getPresenter(DialogPresenterImpl impl) {
        return impl.presenter;
    }

    public static EmploymentView getView(DialogPresenterImpl impl) {
        return impl.view;
    }

    /**
     * Static entry point letting other classes call the private dispatchFlag with either value.
     */
    public static void updateDisplay(DialogPresenterImpl impl, boolean flag) {
        impl.dispatchFlag(flag);
    }

    @Override
    public void onDetach() {
        this.view.close();
        this.presenter.stopRecognizer();
    }

    @Override
    public void onPasswordEntered(char[] password) {
        this.view.reset();
        this.presenter.startRecognition(password, new SessionStateAdapter(this));
    }

    @Override
    public void onResume() {
        this.view.clearFields();
    }

    @Override
    public void onOkClicked() {
        // Stores TRUE under a computed name through setAttribute, not through the putStored call
        // that dispatchFlag uses.
        this.presenter.setAttribute(StringDecryptor.decryptClip("", (short) (SeedGenerator.seedInt() ^ 0xffffdaa2), (short) (SeedGenerator.seedInt() ^ 0xfffffc06)), Boolean.TRUE);
    }

    @Override
    public void onBackPressed() {
        this.dispatchFlag(true);
    }

    @Override
    public void onShow() {
        this.dispatchFlag(true);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onClosed() {
        this.view.showInputs();
    }

    private void dispatchFlag(boolean flag) {
        this.presenter.putStored(StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xfffff7f1), (short) (SeedGenerator.seedInt() ^ 0xfffff5a7)), Boolean.valueOf(flag));
        this.view.showLoading();
    }
}
