/*
 * Drives a documents screen through ViewContract, using the Session for state and submission.
 * start reads the account list and the current record (AccountInfo4) from the session. In edit
 * mode it may switch to the confirm-address step; otherwise it creates or shows the record. pause
 * copies the session's report into the record's location, and mute and resume submit the record
 * with the flag off or on, to separate listeners. Callback classes reach private state and the
 * id-based rules through the static accessors at the end.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class KycDocumentsPresenter extends ActionHandler3 implements MediaControls {

    private ViewContract view;
    private Session session;
    private SessionManager sessionManager;
    private AccountList accountList;
    private AccountInfo4 accountInfo;
    private SessionInfo5 sessionInfo;
    /**
     * applyDocumentRules appends to this list and this class never empties it.
     */
    private List<String> documents = new ArrayList<>();
    /**
     * Chooses between the confirm-address branch and the new-record branch in start, mute and
     * resume.
     */
    private boolean editMode;

    public KycDocumentsPresenter(Session session,
                                 SessionManager sessionManager,
                                 ViewContract view,
                                 boolean editMode) {
        super(session, view);
        this.session = session;
        this.sessionManager = sessionManager;
        this.view = view;
        this.editMode = editMode;
        // The view receives this presenter through onSuccess as soon as it is built.
        view.onSuccess(this);
    }

    @Override
    public void start() {
        view.showDialog();
        // Decode the attribute key of the account list
        short seed = (short) (SaltSource.nextInt() ^ 0xffff90a7);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each codec value is raised by three times the seed plus its position; the result
            // names the session attribute that holds the account list.
            codePoints[index] = codec.fromValue(seed + seed + seed + index + codec.toValue(codePoint));
            index++;
        }
        // The cast assumes that attribute holds an AccountList.
        accountList = (AccountList) session.getAttribute(new String(codePoints, 0, index));
        accountInfo = session.fetchFx();
        // In edit mode nothing more loads unless the session has the attribute named by the masked
        // key; then the confirm-address layout is set up and the report is fetched and shown.
        if (editMode) {
            if (session.hasAttribute(StringDecryptor.decodeWithMask("", (short) (MaskSource.nextInt() ^ 0x7368)))) {
                navigateToConfirmAddress();
                sessionInfo = session.fetchReport();
                view.showError(sessionInfo.buildDisplayString());
            }
        } else {
            // Outside edit mode, a missing record or a record without a location is replaced by a
            // fresh AccountInfo4; otherwise the location's display string is shown.
            if (accountInfo == null || accountInfo.getLocation() == null) {
                accountInfo = new AccountInfo4();
            } else {
                view.showError(accountInfo.getLocation().buildDisplayString());
            }
        }
    }

    private void navigateToConfirmAddress() {
        view.navigateNext();
        view.setTitleRes(R.string.confirm_address_title);
        view.resetForm();
        view.finishFlow();
    }

    @Override
    public void mute() {
        if (editMode) {
            view.onComplete2();
        } else {
            // Outside edit mode the record is submitted with the flag cleared, and VerifyListener
            // gets the outcome.
            accountInfo.setFlagged(false);
            view.refreshList();
            session.submitRecord(accountInfo, new VerifyListener(this));
        }
    }

    private void refreshAndResolve() {
        view.refreshList();
        // Resolves the session with true and lets RequestHandler8 handle the outcome; destroy is
        // the only caller.
        sessionManager.resolveAndNotify(true, new RequestHandler8(this));
    }

    @Override
    public void unmute() {
        view.dismissDialog();
    }

    @Override
    public void pause() {
        // The report is taken from the session's holder, copied into the record's location and
        // stored with storeFx before it is shown.
        sessionInfo = session.fetchReportFromHolder();
        fillLocation(sessionInfo);

        session.storeFx(accountInfo);
        view.showError(sessionInfo.buildDisplayString());
    }

    @Override
    public void resume() {
        view.navigateBack();

        if (editMode) {
            // Needs a sessionInfo already loaded by start or pause; the flag ends up true on both
            // branches before SessionHandler receives the submission outcome.
            fillLocation(sessionInfo);
            accountInfo.setFlagged(true);
        }

        accountInfo.setFlagged(true);
        session.submitRecord(accountInfo, new SessionHandler(this));
    }

    /**
     * Copies eight fields from the report into the record's location, so accountInfo and its
     * location must both be non-null.
     */
    private void fillLocation(SessionInfo5 sessionInfo) {
        accountInfo.getLocation().setPrefix(sessionInfo.getPrefix());
        accountInfo.getLocation().setLastName(sessionInfo.getLastName());
        accountInfo.getLocation().setFirstName(sessionInfo.getFirstName());
        accountInfo.getLocation().setEmail(sessionInfo.getEmail());
        accountInfo.getLocation().setTitle(sessionInfo.getTitle());
        accountInfo.getLocation().setPhone(sessionInfo.getPhone());
        accountInfo.getLocation().setNickname(sessionInfo.getNickname());
        accountInfo.getLocation().setSummary(sessionInfo.getSummary());
    }

    private void checkProgressId(AccountInfo4 accountInfo) {
        String refId = accountInfo.getSettings().getId();
        // Shows progress only when the settings id equals a reference string decoded with a
        // SaltSource-derived seed.
        if (StringDecryptor.decodeWithSeed("", (short) (SaltSource.nextInt() ^ 0xffff941c)).equals(refId)) {
            view.showProgress();
        }
    }

    private void checkSpinnerId(AccountInfo4 accountInfo) {
        String refId = accountInfo.getSettings().getId();
        // Shows the spinner only when the settings id equals a reference string decoded with two
        // RandomSource-derived keys.
        if (StringDecryptor.decodeWithKeys("", (short) (RandomSource.nextInt() ^ 0xffff9640), (short) (RandomSource.nextInt() ^ 0xffff8fb4)).equals(refId)) {
            view.showSpinner();
        }
    }

    private void applyDocumentRules(AccountInfo4 accountInfo) {
        String refId = accountInfo.getSettings().getId();
        // Compare against the encoded reference ids, bucketed by hash code
        int hashCode = refId.hashCode();
        int match;
        if (hashCode != 1691) {
            if (hashCode != 1696) {
                if (hashCode == 1722
                        && refId.equals(StringDecryptor.decodeWithPair("", (short) (MaskSource.nextInt() ^ 0x6d72), (short) (MaskSource.nextInt() ^ 0x3667)))) {
                    match = 2;
                } else {
                    match = -1;
                }
            } else if (refId.equals(StringDecryptor.decodeWithOffsets("", (short) (SaltSource.nextInt() ^ 0xffff87d7), (short) (SaltSource.nextInt() ^ 0xffffad73)))) {
                match = 1;
            } else {
                match = -1;
            }
        } else {
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x21fd);
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7c5c);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (offset + index) + shift);
                index++;
            }
            if (refId.equals(new String(codePoints, 0, index))) {
                match = 0;
            } else {
                match = -1;
            }
        }
        // Cases 0 and 1 copy the settings items into documents, append their own label, write the
        // list back and clear the input; case 2 sends the view back; -1 does nothing. For example,
        // items ["Passport"] become ["Passport", label].
        if (match == 0) {
            documents.addAll(accountInfo.getSettings().getItems());
            // The isEmpty test must come first, because isDifferentFromLast reads the last
            // element; the label is skipped when the list already ends with it, ignoring case.
            if (!documents.isEmpty() && isDifferentFromLast(R.string.no_driving_licence)) {
                documents.add(view.getLabel(R.string.no_driving_licence));
            }
            accountInfo.getSettings().setItems(documents);
            view.clearInput();
        } else if (match == 1) {
            documents.addAll(accountInfo.getSettings().getItems());
            if (!documents.isEmpty() && isDifferentFromLast(R.string.no_kyc_documents)) {
                documents.add(view.getLabel(R.string.no_kyc_documents));
            }
            accountInfo.getSettings().setItems(documents);
            view.clearInput();
        } else if (match == 2) {
            view.goBack();
        }
    }

    /**
     * Precondition: documents is not empty.
     */
    private boolean isDifferentFromLast(int msgRes) {
        return !documents.get(documents.size() - 1).equalsIgnoreCase(view.getLabel(msgRes));
    }

    @Override
    public void stop() {
        view.hideKeyboard();
    }

    @Override
    public void destroy() {
        refreshAndResolve();
    }

    // Static accessors used by the callback classes
    public static void runSpinnerCheck(KycDocumentsPresenter presenter, AccountInfo4 accountInfo) {
        presenter.checkSpinnerId(accountInfo);
    }

    /**
     * Returns the live list, not a copy, so callers see and can change documents.
     */
    public static List documentsOf(KycDocumentsPresenter presenter) {
        return presenter.documents;
    }

    public static AccountList accountListOf(KycDocumentsPresenter presenter) {
        return presenter.accountList;
    }

    public static void runProgressCheck(KycDocumentsPresenter presenter, AccountInfo4 accountInfo) {
        presenter.checkProgressId(accountInfo);
    }

    public static Session sessionOf(KycDocumentsPresenter presenter) {
        return presenter.session;
    }

    /**
     * Stores the list and returns it, so a callback can assign and use it in one expression.
     */
    public static AccountList setAccountList(KycDocumentsPresenter presenter, AccountList accountList) {
        presenter.accountList = accountList;
        return accountList;
    }

    public static void runDocumentRules(KycDocumentsPresenter presenter, AccountInfo4 accountInfo) {
        presenter.applyDocumentRules(accountInfo);
    }

    public static ViewContract viewOf(KycDocumentsPresenter presenter) {
        return presenter.view;
    }
}
