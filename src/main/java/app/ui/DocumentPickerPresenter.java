/*
 * Drives an identity-document step between a session and a verification view. start reads the flow
 * from a session attribute and the issuing country from the account. The lifecycle callbacks
 * switch view states or submit session requests with callback objects that call back through the
 * static accessors. submitDocument either sends a confirmation first, when the session flag is
 * set, or goes straight to handleDocumentResult, which chooses the next view state from the
 * response's id, summary and reference. onMessage maps a document kind to the capture type shown
 * with the stored number and country.
 */
package app.ui;

import com.ixsafen.android.sdk.capture.DocumentType;

import java.util.ArrayList;
import java.util.List;

public class DocumentPickerPresenter extends ActionHandler3 implements StateListener3 {

    private Session navigator;
    private VerificationView view;

    /**
     * Null until start runs, because it is read from a session attribute there.
     */
    private DocumentFlow flow;
    private String documentNumber;
    /**
     * Taken from the account in start, so onMessage must not run before start.
     */
    private String issuingCountry;
    private List<String> documents = new ArrayList<>();
    private String token;
    private String accountId;
    // Set while a confirmation call for the picked document is under way.
    private boolean busy;

    /**
     * The presenter registers itself with the view as soon as it is built.
     */
    public DocumentPickerPresenter(Session service, VerificationView view) {
        super(service, view);

        this.navigator = service;
        this.view = view;

        view.onSuccess(this);
    }

    public static void runHandleDocumentResult(DocumentPickerPresenter presenter, ParsedResponse response) {
        presenter.handleDocumentResult(response);
    }

    public static void runSubmitDocument(DocumentPickerPresenter presenter, ParsedResponse response) {
        presenter.submitDocument(response);
    }

    public static String setDocumentNumber(DocumentPickerPresenter presenter, String number) {
        presenter.documentNumber = number;
        return number;
    }

    public static List getDocuments(DocumentPickerPresenter presenter) {
        return presenter.documents;
    }

    public static void runUpdateState(DocumentPickerPresenter presenter, boolean enabled) {
        presenter.updateState(enabled);
    }

    public static String setToken(DocumentPickerPresenter presenter, String token) {
        presenter.token = token;
        return token;
    }

    public static String setAccountId(DocumentPickerPresenter presenter, String accountId) {
        presenter.accountId = accountId;
        return accountId;
    }

    public static String getAccountId(DocumentPickerPresenter presenter) {
        return presenter.accountId;
    }

    public static Session getSession(DocumentPickerPresenter presenter) {
        return presenter.navigator;
    }

    public static boolean setBusy(DocumentPickerPresenter presenter, boolean busy) {
        presenter.busy = busy;
        return busy;
    }

    // The confirmation answered that nothing more is needed: go on with the document's result.
    public static void handleSelection(DocumentPickerPresenter presenter, ParsedResponse response) {
        presenter.handleDocumentResult(response);
    }

    public static DocumentFlow getFlow(DocumentPickerPresenter presenter) {
        return presenter.flow;
    }

    public static List setDocuments(DocumentPickerPresenter presenter, List documents) {
        presenter.documents = documents;
        return documents;
    }

    public static VerificationView getView(DocumentPickerPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void start() {
        flow = (DocumentFlow) navigator.getAttribute(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffda79), (short) (RandomSource.nextInt() ^ 0xfffffd82)));

        issuingCountry = navigator.getAccount().getCountry();
        view.showHelp();
    }

    /**
     * Leaving the step submits a listener whose callback object holds this presenter.
     */
    @Override
    public void onStop() {
        navigator.submitListener(new ResponseHandler6(this));
    }

    @Override
    public void onPause() {
        view.showRetry();
    }

    @Override
    public void onResume() {
        // Sets a session attribute to true before showing the upload state.
        navigator.setAttribute(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffd082), (short) (SeedGenerator.seedInt() ^ 0xffffd6e8)), true);
        view.showUpload();
    }

    @Override
    public void onRetry() {
        view.showIntro();
    }

    /**
     * Shows the welcome state while a request goes out. Its result returns through
     * ResultCallbacks2.
     */
    @Override
    public void onReset() {
        view.showWelcome();
        navigator.submitRequest(new ResultCallbacks2(this));
    }

    @Override
    public void onFinish() {
        view.showError();
    }

    @Override
    public void onTimeout() {
        view.showFinish();
    }

    @Override
    public void onCancel() {
        navigator.clearSession();
    }

    @Override
    public void onMessage(String message) {
        view.showLoading();

        // A message that maps to no known kind returns null, and the view stays in the loading
        // state.
        DocumentKind documentKind = DocumentKind.fromValue(message);

        if (documentKind != null) {
            switch (documentKind) {
                case PASSPORT:
                    view.showDocumentType(
                            DocumentType.PASSPORT, documentNumber, issuingCountry);
                    break;
                case DRIVING_LICENCE:
                    view.showDocumentType(
                            DocumentType.DRIVING_LICENCE, documentNumber, issuingCountry);
                    break;
                case NATIONAL_IDENTITY_CARD:
                    view.showDocumentType(
                            DocumentType.NATIONAL_IDENTITY_CARD, documentNumber, issuingCountry);
                    break;
                case RESIDENCE_PERMIT:
                    view.showDocumentType(
                            DocumentType.RESIDENCE_PERMIT, documentNumber, issuingCountry);
                    break;
                default:
                    break;
            }
        }
    }

    // Whether the document choice can go ahead; the view shows both of its flags from it.
    private void updateState(boolean enabled) {
        // Clears busy and hides progress whatever the outcome, so another confirmation can start.
        busy = false;
        view.hideProgress();
        view.setFlags(enabled, enabled);
    }

    private void submitDocument(ParsedResponse response) {
        // When the session flag is set, the response waits on a confirmation with the app secret,
        // and ConfirmCallback2 keeps it for later. Otherwise it is handled at once.
        if (navigator.fetchFlag()) {
            view.showWelcome();
            navigator.submitWithReadListener(AppSession2.getInstance().getSecret(),
                    new ConfirmCallback2(this, response));
        } else {
            handleDocumentResult(response);
        }
    }

    /**
     * match stays 0 for an expected value, becomes a positive code for a special one, and becomes
     * -1 for anything unrecognised, which leaves the view unchanged.
     */
    private void handleDocumentResult(ParsedResponse response) {

        String id = response.getId();
        String summary = response.getSummary();
        String reference = response.getReference();

        boolean blankReference = AppUtils2.isBlank(reference);
        int match = 0;

        // A blank reference means the choice depends on the id. The hash code is only a fast
        // filter and every hit is confirmed with equals, because different strings can share a
        // hash.
        if (blankReference) {
            int hashCode = id.hashCode();
            if (hashCode != 1815) {
                if (hashCode != 48625 || !id.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x64a3), (short) (SeedGenerator2.nextInt() ^ 0x4a92)))) {
                    // Hash 48625 with an equal id keeps match at 0. Every other id that does not
                    // hash to 1815 gets -1.
                    match = -1;
                }
            } else {
                short key = (short) (SeedGenerator2.nextInt() ^ 0x5427);
                short key1 = (short) (SeedGenerator2.nextInt() ^ 0x120e);
                // decode the obfuscated literal
                int[] codes = new int["".length()];
                CodeCursor cursor = new CodeCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) - key1);
                    count++;
                }
                if (id.equals(new String(codes, 0, count))) {
                    match = 1;
                } else {
                    match = -1;
                }
            }

            // Only match 0 goes on to the summary checks. The summary is compared ignoring case
            // and picks hiding the keyboard or showing the camera; any other summary changes
            // nothing.
            if (match != 0) {
                if (match == 1) {
                    view.showPermission();
                }
            } else if (summary.equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x71fa)))) {

                view.hideKeyboard();

            } else if (summary.equalsIgnoreCase(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x38da)))) {

                view.showCamera();
            }

        } else {
            // Non-blank references go through the same hash-then-equals test. For example the
            // string hashing to 2201263 keeps match at 0 when equal, which enables both view flags
            // below.
            switch (reference.hashCode()) {
                case -670529065: {
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0x65e6);
                    // decode the obfuscated literal
                    int[] codes = new int["".length()];
                    CodeCursor cursor = new CodeCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int codePoint = cursor.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[count] = codec.fromCode(key + key + count + codec.toCode(codePoint));
                        count++;
                    }
                    if (reference.equals(new String(codes, 0, count))) {
                        match = 1;
                        break;
                    }
                    match = -1;
                    break;
                }
                case 2201263:
                    if (reference.equals(StringDecryptor.decryptSum("", (short) (SeedGenerator.seedInt() ^ 0xffffefec)))) {
                        break;
                    }
                    match = -1;
                    break;
                case 355417861:
                    if (reference.equals(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4c2)))) {
                        match = 3;
                        break;
                    }
                    match = -1;
                    break;
                case 1649210026:
                    if (reference.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffc88f)))) {
                        match = 2;
                        break;
                    }
                    match = -1;
                    break;
                default:
                    match = -1;
                    break;
            }

            // 0 enables both view flags, 1 shows the review, 2 the success and 3 the cancel state.
            // -1 does nothing.
            if (match == 0) {
                view.setFlags(true, true);
            } else if (match == 1) {
                view.showReview();
            } else if (match == 2) {
                view.showSuccess();
            } else if (match == 3) {
                view.showCancel();
            }
        }
    }
}
