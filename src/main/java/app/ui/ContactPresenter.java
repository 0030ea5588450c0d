/*
 * Presenter that coordinates a ViewContract4 view with ConfigManager2 storage and a
 * SessionManager. Typing drives the loading state through onTextChanged. Submitting runs
 * isQueryValid and then addAccount, which rejects a category already in the stored AccountList and
 * otherwise stores the entry with putAndSync and a FormActionHandler. buildTitle picks a title
 * from the list size, and the feature checks read the AppSettings handler from SessionConfig3.
 * Static getters let other classes reach the private label, session and view.
 */
package app.ui;

public class ContactPresenter extends ActionHandler3 implements SessionController3 {
    /**
     * getTitleForMode groups modes in fives: 1, 6 and 11 share a title, as do 2, 7, 12, then 4, 9,
     * 14 and 5, 10, 15; modes 3, 8 and 13 have no case and keep the default title.
     */
    private static final int MODE_ONE = 1;
    private static final int MODE_TWO = 2;
    private static final int MODE_THREE = 3;
    private static final int MODE_FOUR = 4;
    private static final int MODE_FIVE = 5;
    private static final int MODE_SIX = 6;
    private static final int MODE_SEVEN = 7;
    private static final int MODE_EIGHT = 8;
    private static final int MODE_NINE = 9;
    private static final int MODE_TEN = 10;
    private static final int MODE_ELEVEN = 11;
    private static final int MODE_TWELVE = 12;
    private static final int MODE_THIRTEEN = 13;
    private static final int MODE_FOURTEEN = 14;
    private static final int MODE_FIFTEEN = 15;

    private String label;
    private SessionManager session;
    private ViewContract4 view;
    private ConfigManager2 storage;

    /**
     * The view receives this presenter through onSuccess before label is assigned, so anything the
     * view calls back synchronously sees a null label.
     */
    public ContactPresenter(ConfigManager2 storage, SessionManager session, ViewContract4 view, String label) {
        super(storage, view);
        this.view = view;
        this.storage = storage;
        this.session = session;
        view.onSuccess(this);
        this.label = label;
    }

    /**
     * Starts from a default title decoded up front, kept for any mode without a case, such as 0,
     * -1 or 3; listed modes replace it with one of four other decoded titles.
     */
    private String getTitleForMode(int mode) {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4f16);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int length = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            codes[length] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (key + length));
            length++;
        }
        String result = new String(codes, 0, length);
        switch (mode) {
            case MODE_ONE:
            case MODE_SIX:
            case MODE_ELEVEN:
                result = StringDecryptor.decryptChar("", (short) (SeedGenerator.seedInt() ^ 0xffffd4d1), (short) (SeedGenerator.seedInt() ^ 0xffffdc49));
                break;
            case MODE_TWO:
            case MODE_SEVEN:
            case MODE_TWELVE: {
                short computeKey = (short) (SeedGenerator2.nextInt() ^ 0x2c5e);
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0xd0f);
                int[] titleCodes = new int["".length()];
                CharReader titleReader = new CharReader("");
                int titleLength = 0;
                while (titleReader.hasNext()) {
                    int codePoint = titleReader.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                    titleCodes[titleLength] = codeUnitType.decodeChar(computeKey + titleLength + codeUnitType.cipherKey(codePoint) + key2);
                    titleLength++;
                }
                result = new String(titleCodes, 0, titleLength);
                break;
            }
            default:
                break;
            case MODE_FOUR:
            case MODE_NINE:
            case MODE_FOURTEEN:
                result = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9fe5), (short) (SeedGenerator.seedInt() ^ 0xfffff216));
                break;
            case MODE_FIVE:
            case MODE_TEN:
            case MODE_FIFTEEN:
                result = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff3a7));
                break;
        }
        return result;
    }

    public static String getLabel(ContactPresenter presenter) {
        return presenter.label;
    }

    public static SessionManager getSession(ContactPresenter presenter) {
        return presenter.session;
    }

    // The view shows the progress of a pocket being added.
    public static ViewContract4 getLoader(ContactPresenter presenter) {
        return presenter.view;
    }

    /**
     * Delegates to the inherited handleResult2 with the same key and result.
     */
    public void handleResult(String key, ResultWrapper result) {
        handleResult2(key, result);
    }

    public static ViewContract4 getView(ContactPresenter presenter) {
        return presenter.view;
    }

    /**
     * A blank query hides progress and fails, a one-character query closes the editor and fails,
     * and two or more characters pass. For example, "a" closes the editor, while "ab" returns
     * true.
     */
    @Override
    public boolean validateQuery(String query) {
        if (AppUtils2.isBlank(query)) {
            view.hideProgress();
            return false;
        } else if (AppUtils2.isBlank(query) || query.length() >= 2) {
            return true;
        } else {
            view.closeEditor();
            return false;
        }
    }

    /**
     * Each feature check returns false when SessionConfig3 has no AppSettings handler, and
     * otherwise returns the matching flag.
     */
    public boolean isPrimaryFeatureEnabled() {
        boolean result = false;
        AppSettings f = SessionConfig3.getInstance().getHandler();
        if (f != null) {
            if (f.isBetaUser()) {
                result = true;
            }
        }
        return result;
    }

    public boolean isSecondaryFeatureEnabled() {
        boolean result = false;
        AppSettings f = SessionConfig3.getInstance().getHandler();
        if (f != null) {
            if (f.isTrusted()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void addAccount(String accountId) {
        // finish2 is called before anything else, and again on the duplicate path below.
        view.finish2();
        short key = (short) (RandomSource.nextInt() ^ 0xffffd2ad);
        short key2 = (short) (RandomSource.nextInt() ^ 0xfffff2d2);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int length = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            codes[length] = codeUnitType.decodeChar(key + length + codeUnitType.cipherKey(codePoint) - key2);
            length++;
        }
        // The stored AccountList is read under a decoded key. A case-insensitive category match,
        // such as "Savings" against "savings", shows the empty state, stops loading and skips
        // storing.
        for (AccountDetail accountDetail : ((AccountList) storage.getSetting(new String(codes, 0, length))).getItems()) {
            if (accountDetail.getCategory().equalsIgnoreCase(accountId)) {
                view.showEmptyState();
                view.finish2();
                view.setLoading(false);
                return;
            }
        }
        // Only reached when no category matches; putAndSync stores accountId and receives a
        // FormActionHandler built around this presenter.
        storage.putAndSync(accountId,
                new FormActionHandler(this));
    }

    @Override
    public void onTextChanged(String query) {
        // Loading shows only for non-blank input of at least two characters, the same threshold
        // isQueryValid uses on submit.
        if (!AppUtils2.isBlank(query) && query.length() >= 2) {
            view.setLoading(true);
        } else {
            view.setLoading(false);
        }
    }

    @Override
    public void onSubmit(String query) {
        if (isQueryValid(query)) {
            addAccount(query);
        }
    }

    @Override
    public void onDismiss() {
        view.showError();
    }

    @Override
    public String buildTitle(AccountList accountList) {
        int size;
        // A null list or null item list yields a fixed decoded title instead of a mode lookup.
        if (accountList == null || accountList.getItems() == null) {
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff978);
            int[] codes = new int["".length()];
            CharReader charReader = new CharReader("");
            int length = 0;
            while (charReader.hasNext()) {
                int codePoint = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
                codes[length] = codeUnitType.decodeChar(codeUnitType.cipherKey(codePoint) - (key + key + key + length));
                length++;
            }
            return new String(codes, 0, length);
        }
        size = accountList.getItems().size();
        // The mode is the item count minus one: 7 items give mode 6, the same title as 2 and 12
        // items, while an empty list gives -1 and the default title.
        return getTitleForMode(size - 1);
    }

    public boolean isSelectedItem() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffa2e7);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int length = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            codes[length] = codeUnitType.decodeChar(key + key + key + length + codeUnitType.cipherKey(codePoint));
            length++;
        }
        // True only when a LoginState is stored under the decoded key and reports itself verified;
        // a missing entry gives false.
        LoginState loginState = (LoginState) storage.getSetting(new String(codes, 0, length));
        return loginState != null && loginState.getVerified();
    }

    @Override
    public void setBiometricEnabled(boolean isBiometricEnabled) {
        // Passes the flag to the session together with a SessionCallbackImpl3 that wraps this
        // presenter.
        session.resolveAndNotify(isBiometricEnabled,
                new SessionCallbackImpl3(this));
    }

    public boolean isTertiaryFeatureEnabled() {
        boolean result = false;
        AppSettings f = SessionConfig3.getInstance().getHandler();
        if (f != null) {
            if (f.isAutoRenew()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean isQueryValid(String query) {
        if (AppUtils2.isBlank(query)) {
            view.hideProgress();
            return false;
        } else if (AppUtils2.isBlank(query) || query.length() >= 2) {
            return true;
        } else {
            view.closeEditor();
            return false;
        }
    }

    /**
     * Empty string when no AppSettings handler exists, otherwise its user ID.
     */
    public String getFeatureLabel() {
        AppSettings f = SessionConfig3.getInstance().getHandler();
        if (f == null) {
            return "";
        }
        return f.getUserId();
    }

    /**
     * Resets the screen in a fixed order: clear input, open the editor, then refresh the list.
     */
    @Override
    public void start() {
        view.clearInput();
        view.openEditor();
        view.refreshList();
    }
}
