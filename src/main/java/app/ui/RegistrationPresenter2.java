/*
 * Links a ContractView with ApiClient2 and RequestService. start() loads two entry lists and shows
 * them. It then shows an error state for RESTRICTED records, or displays the account name and
 * requests a session. The view's callbacks arrive through the ProgressCallbacks2 methods, which
 * mostly toggle view state. The date and time callbacks set the valid flag from a 2000 ms timing
 * check, and onValidate reads that flag. onSubmit gathers the form into a ValueHolder3 and sends
 * it with submitReport.
 */
package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

// Presenter that validates the details form and submits it as a report
public class RegistrationPresenter2 extends ActionHandler3 implements ProgressCallbacks2 {

    /**
     * Assigned in the constructor, where this presenter is also handed to the view through
     * setPresenter.
     */
    private ContractView view;
    private final ApiClient2 dataSource;
    /**
     * Used only by subscribe to request a session.
     */
    private RequestService router;
    /**
     * Stays null until start() loads it, so onShowItems before start passes null to showList.
     */
    private ArrayList<PayeeInfo> entries;
    /**
     * Loaded in start() alongside entries and shown by onShowOthers.
     */
    private ArrayList<PayeeInfo> otherEntries;
    private ReportType mode;
    private final String accountName;
    /**
     * Written by onDateSelected and onTimeSelected and read by onValidate. It starts false, so
     * onValidate dismisses until a picker callback arrives within the time window.
     */
    private boolean valid = false;

    private static final int MAX_ENTRIES = 2;
    static {
        TEXT_E = StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x5017), (short)(RandomSource2.nextRandomInt() ^ 0x7d3c));
        short key1 = (short)(RandomSource2.nextRandomInt() ^ 0x6536);
        short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x4539);
        int[] chars0 = new int["".length()];
        CharReader reader0 = new CharReader("");
        int idx0 = 0;
        while (reader0.hasNext()) {
            int cp0 = reader0.nextChar();
            CodeUnitType type0 = CodeUnitType.forCodePoint(cp0);
            chars0[idx0] = type0.decodeChar(key1 + idx0 + type0.cipherKey(cp0) + key2);
            idx0++;
        }
        TEXT_A = new String(chars0, 0, idx0);
        TEXT_B = StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x703b), (short)(SeedGenerator2.nextInt() ^ 0x23e9));
        short key3 = (short)(RandomSource.nextInt() ^ 0xffff9907);
        short key4 = (short)(RandomSource.nextInt() ^ 0xffffe528);
        int[] chars1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int idx1 = 0;
        while (reader1.hasNext()) {
            int cp1 = reader1.nextChar();
            CodeUnitType type1 = CodeUnitType.forCodePoint(cp1);
            chars1[idx1] = type1.decodeChar(key3 + idx1 + type1.cipherKey(cp1) - key4);
            idx1++;
        }
        TEXT_C = new String(chars1, 0, idx1);
        short key5 = (short)(RandomSource2.nextRandomInt() ^ 0x7ea1);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int idx2 = 0;
        while (reader2.hasNext()) {
            int cp2 = reader2.nextChar();
            CodeUnitType type2 = CodeUnitType.forCodePoint(cp2);
            chars2[idx2] = type2.decodeChar(type2.cipherKey(cp2) - (key5 + key5 + key5 + idx2));
            idx2++;
        }
        TEXT_D = new String(chars2, 0, idx2);
    }
    private static final String TEXT_E;
    private static final String TEXT_A;
    /**
     * Slack added to the second timestamp in the picker callbacks. A first timestamp more than
     * 2000 ms beyond it counts as late.
     */
    private static final long CLICK_WINDOW_MS = 2000L;
    private static final String TEXT_B;
    private static final String TEXT_C;
    private static final String TEXT_D;

    // Registers this presenter with the view
    public RegistrationPresenter2(TransferRecord record, ApiClient2 apiClient2, RequestService routerRef, ContractView contractView) {
        super(apiClient2, contractView);
        // Label and category come from the record. The category later decides which branch start()
        // takes.
        this.accountName = record.getLabel();
        this.mode = record.getCategory();
        this.dataSource = apiClient2;
        this.router = routerRef;
        this.view = contractView;
        contractView.setPresenter(this);
    }

    private void subscribe() {
        // The session result returns through a RelayListener that wraps this presenter.
        router.requestSession(new RelayListener(this));
    }

    public static String formatAddress(RegistrationPresenter2 presenter, ContactDetails contactDetails) {
        return presenter.buildAddress(contactDetails);
    }

    // Build a multi-part address string
    private String buildAddress(ContactDetails contactDetails) {
        // Null details give the empty string.
        String formattedAddress = "";
        if (contactDetails != null) {
            // Each non-blank part from line1 through postcode is followed by the same separator,
            // while country gets its own suffix. For example, line1 "1 High St" and town "Leeds"
            // with all else blank gives "1 High St", separator, "Leeds", separator.
            String separator = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffff8e9b));
            if (!AppUtils2.isBlank(contactDetails.getLine1())) {
                formattedAddress = formattedAddress + contactDetails.getLine1() + separator;
            }

            if (!AppUtils2.isBlank(contactDetails.getLine2())) {
                formattedAddress = formattedAddress + contactDetails.getLine2() + separator;
            }

            if (!AppUtils2.isBlank(contactDetails.getLine3())) {
                formattedAddress = formattedAddress + contactDetails.getLine3() + separator;
            }

            if (!AppUtils2.isBlank(contactDetails.getTown())) {
                formattedAddress = formattedAddress + contactDetails.getTown()+ separator;
            }

            if (!AppUtils2.isBlank(contactDetails.getCounty())) {
                formattedAddress = formattedAddress + contactDetails.getCounty() + separator ;
            }

            if (!AppUtils2.isBlank(contactDetails.getPostcode())) {
                formattedAddress = formattedAddress + contactDetails.getPostcode() + separator;
            }

            if (!AppUtils2.isBlank(contactDetails.getCountry())) {
                formattedAddress = formattedAddress + contactDetails.getCountry() + StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x1d2e));
            }
        }
        return formattedAddress;
    }

    // Display an existing account name on the view
    private void displayAccount() {
        AppSettings cfg = dataSource.getAppSettings();
        // Stays empty when the settings or their session are missing.
        String accountName = "";
        if (cfg != null && cfg.getSession() != null) {
            accountName = cfg.getSession().getDisplayName() ;
        }
        view.showAccountName(accountName);
    }

    public static ApiClient2 getDataSource(RegistrationPresenter2 presenter) {
        return presenter.dataSource;
    }

    public static ContractView getView(RegistrationPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public void onLoadingChanged(boolean isLoading, boolean shouldShowContent) {
        // There are three outcomes: loading with content scrolls to the top, loading without
        // content clears the input, and not loading clears the list.
        if (isLoading) {
            if (shouldShowContent) {
                this.view.scrollToTop();
                return;
            }

            this.view.clearInput();
            return;
        }

        this.view.clearList();
    }

    @Override
    public void onDateSelected(int year, int month, int day, long l, long l1) {
        // Day, month plus one (so 0 becomes 1) and year are formatted, parsed back with pattern 6
        // and reformatted with pattern 7 as the title. A parse failure is only reported, and the
        // timing check below still runs.
        String string = String.format(Locale.getDefault(), StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffeed5)), day, month + 1, year);
        SimpleDateFormat startFormat =  new SimpleDateFormat(DateFormatter2.formats[6], Locale.UK);
        SimpleDateFormat endFormat =  new SimpleDateFormat(DateFormatter2.formats[7], Locale.UK);
        try {
            Date date = startFormat.parse(string);
            this.view.setTitle(endFormat.format(date));
        } catch (ParseException e) {
            LogUtil.reportException(e);
        }
        // With l1 = 10000, l = 12001 is late: valid is cleared, progress is shown and the view is
        // dismissed. l = 12000 still counts as valid and goes back.
        if (l > l1 + CLICK_WINDOW_MS) {
            valid = false;
            this.view.showProgress();
            this.view.dismiss();
        } else {
            valid = true;
            this.view.hideContent();
            this.view.goBack();
        }
    }

    @Override
    public void onToggle(boolean b) {
        // Only true has an effect. False leaves the view unchanged.
        if (b) {
            this.view.showEmptyState();
        }
    }

    @Override
    public void onTextValidated(String s) {
        // Non-blank text turns loading on and hides the info. Blank text turns it off and
        // refreshes.
        if (!AppUtils2.isBlank(s)) {
            this.view.setLoading(true);
            this.view.hideInfo();
        } else {
            this.view.setLoading(false);
            this.view.refresh();
        }
    }

    @Override
    public void onSubmit(String email, String phone, String country, String postcode, String name, Date dob, boolean titled, boolean loading) {
        this.view.setVisible(titled);

        // The address comes from the view's message, not from the country or postcode arguments.
        String address = this.view.getMessage();

        ValueHolder3 registrationDetails = new ValueHolder3();

        registrationDetails.setEmail(email);
        registrationDetails.setPhone(phone);
        registrationDetails.setCountry(country);
        registrationDetails.setPostcode(postcode);
        // The name argument is stored as region, and the birth date formatted with pattern 5 in
        // the default locale is stored as city.
        registrationDetails.setRegion(name);

        SimpleDateFormat sdf =  new SimpleDateFormat(DateFormatter2.formats[5], Locale.getDefault());
        String dateString = sdf.format(dob);
        registrationDetails.setCity(dateString);

        // The phone is kept only when the entered email matches, ignoring case, the reference
        // built below. Otherwise it is blanked. email must therefore be non-null.
        String enteredEmail = registrationDetails.getEmail();
        short key = (short)(RandomSource2.nextRandomInt() ^ 0x1cfb);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            chars[idx] = type.decodeChar(type.cipherKey(cp) - (key + idx));
            idx++;
        }
        String reference = new String(chars, 0, idx);
        if (!enteredEmail.equalsIgnoreCase(reference)) {
            registrationDetails.setPhone("");
        }
        registrationDetails.setSubtitle(accountName);
        registrationDetails.setAddress(address);

        // The label depends on titled and the title depends on loading. Each picks between two
        // built strings.
        if (titled) {
            registrationDetails.setLabel(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x3791)));
        }
        else {
            registrationDetails.setLabel(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x2a5a), (short)(RandomSource2.nextRandomInt() ^ 0x782a)));
        }

        if (loading) {
            short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x6f7c);
            short key3 = (short)(RandomSource2.nextRandomInt() ^ 0x4246);
            int[] chars3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int idx3 = 0;
            while (reader3.hasNext()) {
                int cp3 = reader3.nextChar();
                CodeUnitType type3 = CodeUnitType.forCodePoint(cp3);
                chars3[idx3] = type3.decodeChar(key2 + idx3 + type3.cipherKey(cp3) + key3);
                idx3++;
            }
            registrationDetails.setTitle(new String(chars3, 0, idx3));
        }
        else {
            registrationDetails.setTitle(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x21ae), (short)(RandomSource2.nextRandomInt() ^ 0x51f2)));
        }

        // The result is delivered to a ToggleListener3 that holds this presenter and the titled
        // flag.
        dataSource.submitReport(registrationDetails, new ToggleListener3(this, titled));
    }

    @Override
    public void onShowItems() {
        this.view.showContent();
        this.view.showList(this.entries);
    }

    @Override
    public void onCancel() {
        this.view.showContent();
        this.view.showRetry();
    }

    @Override
    public void onConsentChanged(boolean accepted) {
        // Acceptance repeats start()'s non-restricted steps after hiding the info: the account
        // name is shown first, then the session is requested.
        if (accepted) {
            this.view.hideInfo();
            displayAccount();
            subscribe();
        }
        else {
            this.view.refresh();
        }
    }

    @Override
    public void onShowOthers() {
        this.view.showContent();
        this.view.setAccounts(this.otherEntries);
    }

    @Override
    public void onSelectionChanged(String selection) {
        // A case-insensitive match with the built value hides the error, and anything else shows
        // the spinner. selection must be non-null.
        String expected = StringDecryptor.decryptPair("", (short)(RandomSource.nextInt() ^ 0xffff8cee), (short)(RandomSource.nextInt() ^ 0xffff880e));
        if (selection.equalsIgnoreCase(expected)) {
            this.view.hideError();
        }
        else {
            this.view.showSpinner();
        }
    }

    @Override
    public void onRefresh() {
        this.view.showSuccess();
    }

    @Override
    public void onValidate(String panValue, String cityValue, String postcode, String email, String dateStr, boolean flagEnvelope) {
        boolean postcodeInvalid = false;

        short key = (short)(RandomSource.nextInt() ^ 0xffffc531);
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int idx = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            chars[idx] = type.decodeChar(key + idx + type.cipherKey(cp));
            idx++;
        }
        String expected = new String(chars, 0, idx);
        // The postcode is flagged when it equals the built value and the email is blank or at most
        // one character after trimming. For example, " a " trims to "a", length 1.
        if (postcode.equalsIgnoreCase(expected) && (AppUtils2.isBlank(email) || email.trim().length() <= 1)) {
            postcodeInvalid = true;
        }
        boolean pasteAttempt = postcodeInvalid;
        boolean emptyAny = AppUtils2.isBlank(panValue) || AppUtils2.isBlank(cityValue) || AppUtils2.isBlank(postcode) || AppUtils2.isBlank(dateStr);
        // Any failure dismisses: a flagged postcode, a blank pan, city, postcode or date, valid
        // still false, or flagEnvelope false. The spinner is hidden only when every check passes.
        if (pasteAttempt || emptyAny || !valid || !flagEnvelope) {
            this.view.dismiss();
        } else {
            this.view.hideSpinner();
        }
    }

    @Override
    public void onResult(boolean success, String message) {
        // Because of the short-circuit, message is read only when success is true. goBack runs in
        // every case.
        if (success && !message.isEmpty()) {
            this.view.enableButtons();
            this.view.disableButtons();
        }
        this.view.goBack();
    }

    @Override
    public void onTimeSelected(int hour, int minute, long l, long l1) {
        String padPrefix = StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x3a0e));
        // Single-digit values get the pad prefix. For example, hour 7 and minute 5 give
        // prefix+"7", separator, prefix+"5".
        String hourString = hour < 10 ? padPrefix + hour: Integer.toString(hour);
        String minuteString = minute < 10 ? padPrefix + minute : Integer.toString(minute);
        short key2 = (short)(RandomSource.nextInt() ^ 0xffffac3f);
        int[] chars2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int idx2 = 0;
        while (reader2.hasNext()) {
            int cp2 = reader2.nextChar();
            CodeUnitType type2 = CodeUnitType.forCodePoint(cp2);
            chars2[idx2] = type2.decodeChar(type2.cipherKey(cp2) - (key2 + key2 + idx2));
            idx2++;
        }
        String separator = new String(chars2, 0, idx2);
        this.view.showInfo(hourString + separator + minuteString);

        // Same 2000 ms window as onDateSelected. When on time, the hour and minute are also passed
        // to setProgress before going back.
        if (l > l1 + CLICK_WINDOW_MS) {
            valid = false;
            this.view.showProgress();
            this.view.dismiss();
        } else {
            valid = true;
            this.view.hideContent();
            this.view.setProgress(hour, minute);
            this.view.goBack();
        }
    }

    @Override
    public void onDismiss() {
        this.view.showContent();
        this.view.hideLoading();
    }

    @Override
    public void onFocusLost(boolean b, String s) {
        // Acts only when b is false. Empty text, or text of one character after trimming such as "
        // x ", hides the keyboard. Two or more characters disable the buttons.
        if (!b) {
            if (!s.isEmpty()) {
                if (s.trim().length() < 2) {
                    this.view.hideKeyboard();
                }
                else {
                    this.view.disableButtons();
                }
            }
            else {
                this.view.hideKeyboard();
            }
        }
    }

    @Override
    public void start() {
        // The lists must be loaded before showItems reads entries. Restricted records never call
        // subscribe here, and onConsentChanged(true) is the other route that does.
        this.view.hideHeader();
        this.entries = this.dataSource.getList();
        this.otherEntries = this.dataSource.getItems();
        this.view.showItems(this.entries);
        if (this.mode == ReportType.RESTRICTED) {
            this.view.showErrorState();
        }
        else {
            displayAccount();
            subscribe();
        }
    }

    @Override
    public void onTextEntered(String s) {
        // Uses the same thresholds as onFocusLost but always ends by showing the content. s must
        // be non-null.
        if (!s.isEmpty()) {
            if (s.trim().length() < 2) {
                this.view.hideKeyboard();
            }
            else {
                this.view.disableButtons();
            }
        }
        else {
            this.view.hideKeyboard();
        }
        this.view.showContent();
    }

    @Override
    public void onEnabledChanged(boolean changedConsent) {
        this.view.setRefreshing(changedConsent);
    }

}
