/*
 * Presenter that relays account and payment callbacks between a request service and a profile
 * view. The constructor registers this presenter with the view so the view can call back into it.
 * Each callback either updates the view directly or starts another request through the store,
 * passing a callback object that wraps this presenter. onResult keeps two looked-up strings in
 * fields, and the static accessors expose those fields. onRequest passes results on to the
 * superclass handler.
 */
package app.ui;

public class AuthPresenter extends ActionHandler3 implements AccountCallback2 {
    private ProfileView2 view;
    private RequestService store;
    private String primaryValue;
    private String secondaryValue;

    public AuthPresenter(RequestService store, ProfileView2 view) {
        super(store, view);
        this.view = view;
        this.store = store;
        view.attachPresenter(this);
    }

    /**
     * Static accessors expose private state to code that holds only a presenter reference.
     */
    public static String getSecondaryValue(AuthPresenter presenter) {
        return presenter.secondaryValue;
    }

    public static RequestService getStore(AuthPresenter presenter) {
        return presenter.store;
    }

    public static ProfileView2 getView(AuthPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void onResult(ProductInfo product, String transactionId, boolean isGst) {
        // The first store key is built one character at a time, each transformed with a per-call
        // value offset by the character's index.
        short nextInt = (short) (RandomSource.nextInt() ^ -30512);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i));
            i++;
        }
        primaryValue = (String) store.getValue(new String(iArr, 0, i));
        short seedInt = (short) (SeedGenerator.seedInt() ^ -838);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(seedInt + seedInt + i2 + forCodePoint2.cipherKey(nextChar2));
            i2++;
        }
        secondaryValue = (String) store.getValue(new String(iArr2, 0, i2));
        // Only the primary value is shown; the secondary one stays in its field for
        // getSecondaryValue. isGst chooses between closing the screen and resetting the form.
        view.setDescription(primaryValue);
        if (isGst) {
            view.finishScreen();
        } else {
            view.clearForm();
        }
    }

    /**
     * The error code is passed as the token request argument; the adapter wraps this presenter so
     * that it receives the reply.
     */
    @Override
    public void onMessage(String errorCode) {
        store.requestToken(errorCode, new SessionCallbackAdapter2(this));
    }

    @Override
    public void onStatusChanged(String errorMessage, boolean warning) {
        // Two independent checks on a length of 3. For example, length 3 gives onSaveClicked then
        // clearForm; length 5 with warning false gives showSpinner then showCancelDialog; length 5
        // with warning true gives onSaveClicked then showCancelDialog. A null message throws.
        if (errorMessage.length() == "   ".length() || warning) {
            view.onSaveClicked();
        } else {
            view.showSpinner();
        }
        if (errorMessage.length() == "   ".length()) {
            view.clearForm();
        } else {
            view.showCancelDialog();
        }
    }

    @Override
    public void onPair(String transactionId, String result) {
        // The spinner is hidden before the payment request starts; note that result is passed
        // before transactionId.
        view.hideSpinner();
        store.requestPayment(result, transactionId, new MessageRouter(this));
    }

    @Override
    public void onRequest(String action, ResultWrapper response) {
        super.handleResult2(action, response);
    }
}
