/*
 * Presenter for a payment registration screen. The constructor hands itself to the view; start
 * either submits settings when the server info is pending or proceeds; clicks come in through
 * setVolume and lead to continue, more info or register later. Renewable PolicyInfo items from the
 * list callback can become the stored registration, and items from the cards callback are routed
 * by currency. The registration field is the shared state that onContinue, registerLater and
 * setStatus use, and most branches end in proceed, which shows an error or dismisses the dialog.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class PaymentRegistrationPresenter extends ActionHandler3 implements Controller3, CardListener2, ItemCallbacks {
    private PolicyInfo registration;
    private ApiRequestClient session;
    private ConfigCache router;
    private ViewCallbacks2 view;

    public PaymentRegistrationPresenter(ApiRequestClient session, ConfigCache router, ViewCallbacks2 view) {
        super(session, view);
        this.session = session;
        this.router = router;
        this.view = view;
        // Registering with the view inside the constructor means view callbacks can reach this
        // presenter before any other setup.
        view.accept(this);
    }

    private void proceed() {
        // A valid account shows an error with the built message; an invalid one dismisses the
        // dialog.
        if (this.session.getAccount().isValid()) {
            short key = (short) (RandomSource.nextInt() ^ 0xffffd45b);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffdd66);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
                length++;
            }
            this.view.showError(new String(codes, 0, length));
        } else {
            this.view.dismissDialog();
        }
    }

    /**
     * Reads the stored value under the key, using a default when absent, and writes it back with
     * two suffixes appended, so each call lengthens the stored value.
     */
    private void updateRegistrationFlag() {
        ApiRequestClient apiRequestClient = this.session;
        String key = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2b24));
        String stored = (String) apiRequestClient.getStoredOrDefault(key, StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xffffc771)));
        this.session.putStored(key, stored + StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xffffe4f8)) + StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff98e4)));
    }

    private void showAlreadyRegistered(PolicyInfo policyInfo) {
        // Message layout: the first already-registered text, a separator, the start date, the
        // separator again, then the second already-registered text.
        StringBuilder builder = new StringBuilder().append(this.view.getString(R.string.paym_already_registered_msg));
        short key = (short) (SeedGenerator2.nextInt() ^ 0x5eac);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        String separator = new String(codes, 0, length);
        String message = builder.append(separator).append(policyInfo.getStartDate()).append(separator)
                .append(this.view.getString(R.string.paym_already_registered_message)).toString();
        // The policy's currency is passed along with the title and message to the confirm dialog.
        this.view.showConfirm(this.view.getString(R.string.paym_already_registered), message, policyInfo.getCurrency());
    }

    private void handleStatus(PolicyInfo policyInfo) {
        // A policy with no status becomes the stored registration; with a status the flag is
        // updated and proceed runs.
        if (policyInfo.getStatus() == null) {
            setRegistration(policyInfo);
        } else {
            updateRegistrationFlag();
            proceed();
        }
    }

    private void handleError(PolicyInfo policyInfo) {
        if (policyInfo.getCurrency() != null) {
            String currency = policyInfo.getCurrency();
            int c = -1;
            // Switch on hashCode then equals, the usual string-switch pattern: the hash picks a
            // case and the equals check confirms the match, leaving c at -1 on a hash collision.
            switch (currency.hashCode()) {
                case 55352: {
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffaf2a);
                    short offset = (short) (RandomSource2.nextRandomInt() ^ 0xffffa059);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) + offset);
                        length++;
                    }
                    if (currency.equals(new String(codes, 0, length))) {
                        c = 0;
                    }
                    break;
                }
                case 2092848: {
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x5c44);
                    short offset = (short) (SeedGenerator2.nextInt() ^ 0x22ce);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
                        length++;
                    }
                    if (currency.equals(new String(codes, 0, length))) {
                        c = 2;
                    }
                    break;
                }
                case 2511441: {
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x34a1);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                        length++;
                    }
                    if (currency.equals(new String(codes, 0, length))) {
                        c = 1;
                    }
                    break;
                }
            }
            // c 0 shows the already-registered dialog, c 1 or 2 the something-went-wrong dialog,
            // and any other currency falls through to proceed.
            if (c == 0) {
                showAlreadyRegistered(policyInfo);
            } else if (c == 1 || c == 2) {
                this.view.showConfirm(this.view.getString(R.string.paym_something_went_wrong), this.view.getString(R.string.paym_something_went_wrong_message), policyInfo.getCurrency());
            } else {
                proceed();
            }
            // Items with a currency never reach the status check below.
            return;
        }
        // Items without a currency are routed by status: a match opens the screen, anything else
        // proceeds.
        if (policyInfo.getStatus().equals(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x282), (short) (SeedGenerator2.nextInt() ^ 0x72b3)))) {
            this.view.openScreen();
        } else {
            proceed();
        }
    }

    @Override
    public void onResult(String str, ResultWrapper resultWrapper) {
        // The screen is finished before the result is inspected, on both branches.
        this.view.finishScreen();
        // Only a non-blank title matching ignoring case, together with a non-blank footer
        // containing the given text, is shown as a toast; every other result goes to the
        // superclass handler.
        if (!AppUtils2.isBlank(resultWrapper.getTitle()) && resultWrapper.getTitle().equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0xffffd113), (short) (RandomSource2.nextRandomInt() ^ 0xffff96eb))) && !AppUtils2.isBlank(resultWrapper.getFooter()) && resultWrapper.getFooter().contains(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0x2696), (short) (SeedGenerator.seedInt() ^ 0x5a1)))) {
            this.view.showToast(resultWrapper.getMessage());
        } else {
            super.handleResult2(str, resultWrapper);
        }
    }

    @Override
    public void onRequestSent(String str, ResultWrapper resultWrapper) {
        // Sent-request results skip the toast check and go straight to the superclass handler.
        super.handleResult2(str, resultWrapper);
    }

    /**
     * Expects a registration already stored by setRegistration; it marks it with a status and
     * submits it, with this presenter receiving the response.
     */
    public void registerLater() {
        updateRegistrationFlag();
        PolicyInfo policyInfo = getRegistration();
        short key = (short) (RandomSource.nextInt() ^ 0xffff8dd4);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + length));
            length++;
        }
        policyInfo.setStatus(new String(codes, 0, length));
        this.session.submitRequest(getRegistration(), this);
    }

    public void setRegistration(PolicyInfo policyInfo) {
        this.registration = policyInfo;
    }

    public PolicyInfo getRegistration() {
        return this.registration;
    }

    @Override
    public void onCardsLoaded(ArrayList<PolicyInfo> arrayList) {
        this.view.finishScreen();
        // Each renewable item is routed separately, so several items can each open a dialog or
        // call proceed.
        for (PolicyInfo policyInfo : arrayList) {
            if (policyInfo.isRenewable()) {
                handleError(policyInfo);
            }
        }
    }

    public void openMoreInfo() {
        // More info only hides the progress indicator.
        this.view.hideProgress();
    }

    @Override
    public void onListLoaded(ArrayList<PolicyInfo> arrayList) {
        // Each renewable item goes through handleStatus, so with several status-less items the
        // last one becomes the registration.
        for (PolicyInfo policyInfo : arrayList) {
            if (policyInfo.isRenewable()) {
                handleStatus(policyInfo);
            }
        }
    }

    @Override
    public void start() {
        // When server info is pending, settings are submitted and pending is cleared, so the next
        // start proceeds directly; the progress indicator is shown and the method returns early.
        if (this.session.getServerInfo().isPending()) {
            this.session.submitSettings(true, false, this);
            this.session.getServerInfo().setPending(false);
            this.view.showProgress();
            return;
        }
        updateRegistrationFlag();
        proceed();
    }

    public void onContinue() {
        // The flag is updated even when there is no registration.
        updateRegistrationFlag();
        // With a registration the view is refreshed, the registration gets a status and is
        // submitted; without one the presenter proceeds.
        if (getRegistration() != null) {
            this.view.refreshView();
            PolicyInfo policyInfo = getRegistration();
            short key = (short) (RandomSource.nextInt() ^ 0xffffbca0);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                length++;
            }
            policyInfo.setStatus(new String(codes, 0, length));
            this.session.submitRequest(getRegistration(), this);
            return;
        }
        proceed();
    }

    @Override
    public void setVolume(int i) {
        // Click dispatch by view id: btn_continue to onContinue, tv_more_about_paym_link to
        // openMoreInfo, tv_register_paym_later to registerLater; other ids are ignored.
        if (i != R.id.btn_continue) {
            if (i != R.id.tv_more_about_paym_link) {
                if (i == R.id.tv_register_paym_later) {
                    registerLater();
                }
                return;
            }
            openMoreInfo();
            return;
        }
        onContinue();
    }

    @Override
    public void setStatus(String str) {
        int c;
        // Same hash-then-equals mapping as the currency switch in handleError, with the default
        // case giving -1.
        switch (str.hashCode()) {
            case 55352:
                c = str.equals(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0x649e))) ? 0 : -1;
                break;
            case 2092848: {
                short key = (short) (SeedGenerator.seedInt() ^ 0x535f);
                short offset = (short) (SeedGenerator.seedInt() ^ 0x1978);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
                    length++;
                }
                c = str.equals(new String(codes, 0, length)) ? 2 : -1;
                break;
            }
            case 2511441: {
                short key = (short) (RandomSource.nextInt() ^ 0xffff9931);
                short offset = (short) (RandomSource.nextInt() ^ 0xffffae24);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
                    length++;
                }
                c = str.equals(new String(codes, 0, length)) ? 1 : -1;
                break;
            }
            default:
                c = -1;
                break;
        }
        // The status text is built before branching, even when no branch uses it.
        String status = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0x7111));
        // c 0 stores the status and proceeds, c 1 or 2 only stores it, any other value changes
        // nothing; the first three need a stored registration.
        if (c == 0) {
            getRegistration().setStatus(status);
            proceed();
        } else if (c == 1 || c == 2) {
            getRegistration().setStatus(status);
        }
    }
}
