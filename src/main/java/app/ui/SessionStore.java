package app.ui;

/**
 * The personal details a customer types while signing up (title, names, e-mail, date of birth, gender),
 * kept for the sign-up screens and stored on the device when they are saved, with the calls that
 * fetch the sign-up settings and run the registration check.
 */
public class SessionStore extends BaseHandler {
    // Operation names of the local server's sign-up calls.
    private static final String OPERATION_SETTINGS = "signup/settings";
    private static final String OPERATION_CHECK = "signup/check";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_FIRST_NAME = "firstName";
    private static final String PARAM_MIDDLE_NAME = "middleName";
    private static final String PARAM_SURNAME = "surname";
    private static final String PARAM_EMAIL = "email";
    private static final String PARAM_BIRTH_DATE = "dateOfBirth";
    private static final String PARAM_GENDER = "gender";

    // Keys of the stored details and flags.
    private static final String KEY_TITLE = "signup.title";
    private static final String KEY_FIRST_NAME = "signup.firstName";
    private static final String KEY_MIDDLE_NAME = "signup.middleName";
    private static final String KEY_SURNAME = "signup.surname";
    private static final String KEY_EMAIL = "signup.email";
    private static final String KEY_BIRTH_DATE = "signup.birthDate";
    private static final String KEY_GENDER = "signup.gender";
    private static final String KEY_REMEMBER = "signup.remember";
    private static final String KEY_OPTIONAL = "signup.optional";
    private static final String KEY_NAME_PATTERN = "signup.namePattern";

    // Letters, spaces, hyphens and apostrophes, as names are written.
    private static final String DEFAULT_NAME_PATTERN = "[A-Za-z][A-Za-z '\\-]*";

    private static SessionStore instance;

    private final ProfileData details = new ProfileData();
    private boolean rememberUser;
    private boolean checkInProgress;
    private boolean checkCompleted;

    public static synchronized SessionStore getInstance() {
        if (instance == null) {
            instance = new SessionStore();
        }
        return instance;
    }

    // The status fields of a completed call, or the result of a failed one, for ActionHandler5.
    public static ResultWrapper requestWithFlag(SessionStore store, String operation, boolean success, short status,
                                                ConfigSource source) {
        return store.buildResponse(operation, success, status, source);
    }

    public static ResultWrapper requestWith(SessionStore store, String operation, String message, ConfigSource source,
                                            String detail) {
        return store.createNotice(operation, message, source, detail);
    }

    @Override
    public void setAttribute(String key, Object value) {
        super.setAttribute(key, value);
    }

    public Object getCachedValue(String key) {
        return getAttribute(key);
    }

    /** The details typed so far. */
    public ProfileData getSessionStore() {
        return this.details;
    }

    // The form's fields and the ProfileData slots the sign-up screen reads them back from.
    public void setAddress(String title) {
        this.details.setPhone(title);
    }

    public void setPhone(String firstName) {
        this.details.setPayload(firstName);
    }

    public void setUserName(String middleName) {
        this.details.setExtra(middleName);
    }

    public void setEmail(String surname) {
        this.details.setDetails(surname);
    }

    public void setName(String email) {
        this.details.setOptionalText(email);
    }

    public void setAccount(String dateOfBirth) {
        this.details.setResult(dateOfBirth);
    }

    public void setPassword(String gender) {
        this.details.setUrl(gender);
    }

    /** The pattern a first name must match, as the server set it. */
    public String getToken() {
        String pattern = getStringValue(KEY_NAME_PATTERN);
        return AppUtils2.isBlank(pattern) ? DEFAULT_NAME_PATTERN : pattern;
    }

    /** Stores the details typed so far, so that they are there when the customer comes back. */
    public void saveDetails() {
        putStored(KEY_TITLE, orEmpty(this.details.getPhone()));
        putStored(KEY_FIRST_NAME, orEmpty(this.details.getPayload()));
        putStored(KEY_MIDDLE_NAME, orEmpty(this.details.getExtra()));
        putStored(KEY_SURNAME, orEmpty(this.details.getDetails()));
        putStored(KEY_EMAIL, orEmpty(this.details.getOptionalText()));
        putStored(KEY_BIRTH_DATE, orEmpty(this.details.getResult()));
        putStored(KEY_GENDER, orEmpty(this.details.getUrl()));
    }

    /** Reads back the stored details; true when there were any. */
    public boolean restoreSession() {
        if (!storeContains(KEY_FIRST_NAME)) {
            return false;
        }
        this.details.setPhone(getStringValue(KEY_TITLE));
        this.details.setPayload(getStringValue(KEY_FIRST_NAME));
        this.details.setExtra(getStringValue(KEY_MIDDLE_NAME));
        this.details.setDetails(getStringValue(KEY_SURNAME));
        this.details.setOptionalText(getStringValue(KEY_EMAIL));
        this.details.setResult(getStringValue(KEY_BIRTH_DATE));
        this.details.setUrl(getStringValue(KEY_GENDER));
        return true;
    }

    /** Reads whether the customer asked to be remembered on this device. */
    public void loadCredentials() {
        this.rememberUser = Boolean.TRUE.equals(getStoredOrDefault(KEY_REMEMBER, Boolean.FALSE));
    }

    public boolean getRememberFlag() {
        return this.rememberUser;
    }

    /** Whether the optional details section is shown. */
    public Boolean getFlag() {
        return (Boolean) getStoredOrDefault(KEY_OPTIONAL, Boolean.FALSE);
    }

    public boolean isLoggedIn() {
        return AppSession2.isInitialized() && AppSession2.getInstance().isLoggedIn();
    }

    /** Fetches the sign-up settings (countries, titles and the like) for the screen. */
    public void refreshSession(ErrorReporter reporter) {
        AppSession2.getInstance().sendKuTask(OPERATION_SETTINGS, new java.util.HashMap<>(this.headers),
                new ActionHandler5(this, reporter));
        this.headers.clear();
    }

    public boolean isCheckInProgress() {
        return this.checkInProgress;
    }

    public boolean isCheckCompleted() {
        return this.checkCompleted;
    }

    /** Runs the registration check with the details typed so far; the reporter hears how it went. */
    public void requestCheck(ErrorReporter reporter) {
        this.checkInProgress = true;
        this.headers.put(PARAM_TITLE, orEmpty(this.details.getPhone()));
        this.headers.put(PARAM_FIRST_NAME, orEmpty(this.details.getPayload()));
        this.headers.put(PARAM_MIDDLE_NAME, orEmpty(this.details.getExtra()));
        this.headers.put(PARAM_SURNAME, orEmpty(this.details.getDetails()));
        this.headers.put(PARAM_EMAIL, orEmpty(this.details.getOptionalText()));
        this.headers.put(PARAM_BIRTH_DATE, orEmpty(this.details.getResult()));
        this.headers.put(PARAM_GENDER, orEmpty(this.details.getUrl()));
        AppSession2.getInstance().sendKuTask(OPERATION_CHECK, new java.util.HashMap<>(this.headers),
                new ActionHandler5(this, new ErrorReporter() {
                    @Override
                    public void onTransferResult(String message, ResultWrapper result) {
                        checkInProgress = false;
                        reporter.onTransferResult(message, result);
                    }

                    @Override
                    public void onTransferComplete() {
                        checkInProgress = false;
                        checkCompleted = true;
                        reporter.onTransferComplete();
                    }
                }));
        this.headers.clear();
    }

    // The sign-up screen looks for a local record kept under the customer's e-mail.
    public String fetchAccount() {
        return this.details.getOptionalText();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
