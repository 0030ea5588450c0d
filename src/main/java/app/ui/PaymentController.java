/*
 * Runs a payment confirmation screen against a RequestManager2 and a PaymentView9. start loads a
 * ProfileSettings2 from a manager attribute and sets up the view from it. A pay tap then either
 * shows the list once or builds a FormData from the profile and submits it with a
 * ConnectionHandler. Replies arrive through callback objects that each hold this controller. They
 * use the static accessors to read the profile, view, manager and saved reference, and to trigger
 * fetchDetails or sendRequest. profile is null until start runs, so nearly every other method
 * depends on start being called first.
 */
package app.ui;

import java.io.IOException;
import java.util.Hashtable;

public class PaymentController extends ActionHandler3 implements ScreenView13 {
    private static final String LABEL;
    /**
     * showDate treats a code equal to 100 as success.
     */
    private final int successCode = 100;
    private PaymentView9 view;
    private ProfileSettings2 profile;
    private ConfigStore configStore;
    private RequestManager2 requestManager;
    /**
     * Set once in the constructor and read only through getLaunchFlag and isRequiresAuth.
     */
    private boolean launchFlag;
    /**
     * Changed only through setInProgress; onFinish closes the screen only while it is true.
     */
    private boolean inProgress;
    /**
     * Holds the reference from the latest pay tap; it is set before any branching in
     * onPayNowClicked.
     */
    private String savedValue;

    public PaymentController(RequestManager2 requestManager, ConfigStore headerStore, boolean launchFlag, PaymentView9 paymentView) {
        super(requestManager, paymentView);
        this.inProgress = false;
        this.view = paymentView;
        this.launchFlag = launchFlag;
        this.requestManager = requestManager;
        this.configStore = headerStore;
        // Registers this controller as the view's presenter before start has loaded the profile.
        // Any view call into a profile-dependent method before start would find profile null.
        paymentView.setPresenter(this);
    }

    private void sendRequest(String first, String second) {
        // A new PrefsWriter holding this controller receives the reply.
        this.configStore.requestData(first, second, new PrefsWriter(this));
    }

    private void fetchDetails() {
        // Reads the profile's mode, so start must have run first; LoginCallback receives the
        // reply.
        this.requestManager.fetchWithListener(this.profile.getMode(), new LoginCallback(this));
    }

    /**
     * This static helper and the ones below let other classes call the private fetch and request
     * methods and read private fields.
     */
    public static void runFetch(PaymentController controller) {
        controller.fetchDetails();
    }

    public static void runNotify(PaymentController controller, boolean success, String first, String second) {
        controller.deliverResult(success, first, second);
    }

    public static boolean getLaunchFlag(PaymentController controller) {
        return controller.launchFlag;
    }

    public static RequestManager2 getRequestManager(PaymentController controller) {
        return controller.requestManager;
    }

    public static void runRequest(PaymentController controller, String first, String second) {
        controller.sendRequest(first, second);
    }

    static {
        LABEL = StringDecryptor.decryptAdd("", (short) (RandomSource2.nextRandomInt() ^ 0x18ef));
    }

    public static String getSavedValue(PaymentController controller) {
        return controller.savedValue;
    }

    public static ProfileSettings2 getProfile(PaymentController controller) {
        return controller.profile;
    }

    /**
     * Returns the value it stores, so a caller can set the field and test it in one expression.
     */
    public static boolean setInProgress(PaymentController controller, boolean value) {
        controller.inProgress = value;
        return value;
    }

    public static PaymentView9 getView(PaymentController controller) {
        return controller.view;
    }

    /**
     * Chooses the form state from the profile's default value, compared without case. If it equals
     * the first, second or third derived string, resetForm runs. If it equals only the fourth,
     * enableSubmit runs. Any other value leaves the view unchanged.
     */
    public void checkAccountType(ProfileSettings2 settings) {
        if (!settings.getDefaultValue().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x42c0)))
                && !settings.getDefaultValue().equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x1476)))) {
            String type = settings.getDefaultValue();
            short key = (short) (KeySource.nextKey() ^ 0x2ce);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                // Each code point's cipher value is reduced by the key plus its position before
                // decoding, so the shift grows by one per character.
                codes[length] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + length));
                length++;
            }
            if (!type.equalsIgnoreCase(new String(codes, 0, length))) {
                String currentType = settings.getDefaultValue();
                short otherKey = (short) (RandomSource2.nextRandomInt() ^ 0x1195);
                int[] otherCodes = new int["".length()];
                CharReader otherReader = new CharReader("");
                int otherLength = 0;
                while (otherReader.hasNext()) {
                    int codePoint = otherReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    otherCodes[otherLength] = unitType.decodeChar(otherKey + otherKey + otherLength + unitType.cipherKey(codePoint));
                    otherLength++;
                }
                if (currentType.equalsIgnoreCase(new String(otherCodes, 0, otherLength))) {
                    this.view.enableSubmit();
                }
                // This return skips resetForm for every type that did not match the third string.
                return;
            }
        }
        this.view.resetForm();
    }

    public void displayNotice(String title, String body) {
        this.view.showPayeeName(title, body);
    }

    /**
     * Returns the label of the SettingsRecord stored under a derived attribute key. If the manager
     * has no such attribute, it returns an empty string.
     */
    @Override
    public String getPhoneNumber() {
        RequestManager2 manager = this.requestManager;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x6b71);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x143c);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            // The shift per character is key plus position minus offset, added to the cipher
            // value.
            codes[length] = unitType.decodeChar(key + length + unitType.cipherKey(codePoint) - offset);
            length++;
        }
        String attributeKey = new String(codes, 0, length);
        return manager.hasAttribute(attributeKey) ? ((SettingsRecord) this.requestManager.getAttribute(attributeKey)).getLabel() : "";
    }

    @Override
    public void handleResult(String name, ResultWrapper resultWrapper) {
        // Hands the result to the base class's handleResult2.
        super.handleResult2(name, resultWrapper);
    }

    @Override
    public void hideKeyboard() {
        // Does the same as hideLoading and only hides progress.
        this.view.hideProgress();
    }

    @Override
    public void hideLoading() {
        this.view.hideProgress();
    }

    @Override
    public void onFinish() {
        // The screen finishes only after some caller has set inProgress to true through
        // setInProgress.
        if (this.inProgress) {
            this.view.finishScreen();
        }
    }

    @Override
    public void onPayNowClicked(String primaryData, String secondaryData, String reference) {
        this.savedValue = reference;
        RequestManager2 manager = this.requestManager;
        // getStoredOrDefault returns this false when nothing is stored yet, so the first tap takes
        // the one-time check.
        Boolean fallback = false;
        String shownKey = StringDecryptor.decryptMix("", (short) (MaskSource.nextMask() ^ 0xffffceb8));
        if (!(Boolean) manager.getStoredOrDefault(shownKey, fallback)) {
            RequestManager2 otherManager = this.requestManager;
            short key = (short) (MaskSource.nextMask() ^ 0xffffa582);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                codes[length] = unitType.decodeChar(key + key + key + length + unitType.cipherKey(codePoint));
                length++;
            }
            if (otherManager.isEmptyValue(new String(codes, 0, length)) && this.profile.isLocked()) {
                this.view.refreshList();
                // Storing true means later taps skip this branch and pay directly.
                this.requestManager.putStored(shownKey, true);
                return;
            }
        }
        // Reached when the shown flag is already true, the derived setting is not empty, or the
        // profile is unlocked.
        openScreen(primaryData, secondaryData, reference);
    }

    public void showAccount(String value) {
        // The value is formatted as currency before it is shown as the title.
        this.view.showTitle(AmountFormatter.formatCurrency(value));
    }

    @Override
    public void showCard(FormData formData) {
        // Progress is shown before the submit, and a ConnectionHandler holding this controller
        // handles the reply.
        this.view.showProgress();
        this.requestManager.submitFormData(formData, new ConnectionHandler(this));
    }

    @Override
    public void showError(String message) {
        // The same message goes to both the message area and the banner.
        this.view.showMessage(message);
        this.view.showBanner(message);
    }

    /**
     * Decides whether to close the screen or show the empty state. The screen closes if a derived
     * setting is not empty, if the view is a refund, or if the default value matches the first
     * compared string. Otherwise, only a default value matching the second string unlocks the
     * profile and shows the empty state; any other value does nothing.
     */
    @Override
    public void showLoading() {
        if (!this.requestManager.isEmptyValue(StringDecryptor.decryptSubtract("", (short) (KeySource.nextKey() ^ 0x30b5), (short) (KeySource.nextKey() ^ 0x3e37)))) {
            this.view.closeScreen();
        } else if (!this.view.isRefund() && !this.profile.getDefaultValue()
                .equalsIgnoreCase(StringDecryptor.decryptOffset("", (short) (MaskSource.nextMask() ^ 0xffffe8c5), (short) (MaskSource.nextMask() ^ 0xffffb50e)))) {
            if (this.profile.getDefaultValue().equalsIgnoreCase(StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xffffcf96), (short) (SeedGenerator.seedInt() ^ 0xffff861f)))) {
                this.profile.setLocked(false);
                this.view.showEmptyState();
            }
        } else {
            this.view.closeScreen();
        }
    }

    @Override
    public void setData(Hashtable hashtable) {
        // The table goes to fetchFromTable, and a CallbackAdapter2 carries the reply back.
        this.requestManager.fetchFromTable(hashtable, new CallbackAdapter2(this));
    }

    @Override
    public void showDate(int code, int status, int expectedStatus, String message, String fallbackMessage, boolean allowFallback) {
        // There are two ways to lock the profile. Code 100 with status equal to expectedStatus and
        // a non-blank message also shows that message as a toast. Status 88 with allowFallback and
        // a non-blank fallbackMessage locks without a toast. For example, code 100, status 2,
        // expected 2 and message "ok" toasts and locks. Code 100, status 3, expected 2 falls
        // through to the 88 check and does nothing.
        if (code == this.successCode && status == expectedStatus && !AppUtils2.isBlank(message)) {
            this.view.showToast(message);
            this.profile.setLocked(true);
        } else if (status == 88 && allowFallback && !AppUtils2.isBlank(fallbackMessage)) {
            this.profile.setLocked(true);
        }
    }

    @Override
    public void removeImage() {
        // Undoes the lock set by showDate and shows the empty state, the same pair of steps
        // showLoading can take.
        this.profile.setLocked(false);
        this.view.showEmptyState();
    }

    @Override
    public void showSuccess() {
        this.view.showSuccess();
    }

    // Builds the form from the stored profile and submits it.
    @Override
    public void openScreen(String primaryData, String secondaryData, String reference) {
        String hint = this.profile.getHint();
        String displayName = this.profile.getDisplayName();
        String details = this.profile.getDetails();
        String category = this.profile.getCategory();
        String defaultCategory = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x547e));
        // This check is case-sensitive, unlike most type checks in this class, which ignore case.
        boolean isDefaultCategory = defaultCategory.equals(category);
        short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffdcf5);
        int[] typeCodes = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            typeCodes[typeLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (typeKey + typeLength));
            typeLength++;
        }
        String primaryType = new String(typeCodes, 0, typeLength);
        // Every path through this block leaves hint equal to getHint(); the block only decides
        // whether it is read again.
        resolveHint: {
            if (isDefaultCategory) {
                String currentType = this.profile.getDefaultValue();
                if (StringDecryptor.decryptInvert("", (short) (RandomSource2.nextRandomInt() ^ 0x163a)).equals(currentType)) {
                    hint = this.profile.getHint();
                    break resolveHint;
                }
            }
            if (this.profile.getDefaultValue().equals(primaryType)) {
                hint = this.profile.getHint();
            }
        }
        // Hint and reference are written back to the profile before the form is built, so later
        // readers of the profile see this tap's reference.
        this.profile.setHint(hint);
        this.profile.setReference(reference);
        FormData formData = new FormData();
        formData.setHint(hint);
        formData.setReference(reference);
        formData.setDisplayName(displayName);
        formData.setDetails(details);
        formData.setIdentifier(this.profile.getIdentifier());
        // If the type matches primaryType, the profile's category is overwritten with
        // defaultCategory and the form takes the profile target. Otherwise, the extra code, number
        // and name are copied only when the type matches another derived string.
        if (primaryType.equalsIgnoreCase(this.profile.getDefaultValue())) {
            this.profile.setCategory(defaultCategory);
            formData.setTarget(this.profile.getTarget());
        } else {
            String currentType = this.profile.getDefaultValue();
            short extraKey = (short) (KeySource.nextKey() ^ 0x4c26);
            short extraOffset = (short) (KeySource.nextKey() ^ 0x1709);
            int[] extraCodes = new int["".length()];
            CharReader extraReader = new CharReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                extraCodes[extraLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (extraKey + extraLength) - extraOffset);
                extraLength++;
            }
            if (new String(extraCodes, 0, extraLength).equalsIgnoreCase(currentType)) {
                formData.setExtraCode(this.profile.getExtraCode());
                formData.setExtraNumber(this.profile.getExtraNumber());
                formData.setExtraName(this.profile.getExtraName());
            }
        }
        // The category is read after the step above, which may have just set it to
        // defaultCategory.
        String currentCategory = this.profile.getCategory();
        short categoryKey = (short) (RandomSource2.nextRandomInt() ^ 0x6047);
        short categoryOffset = (short) (RandomSource2.nextRandomInt() ^ 0x123c);
        int[] categoryCodes = new int["".length()];
        CharReader categoryReader = new CharReader("");
        int categoryLength = 0;
        while (categoryReader.hasNext()) {
            int codePoint = categoryReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            categoryCodes[categoryLength] = unitType.decodeChar(categoryKey + categoryLength + unitType.cipherKey(codePoint) + categoryOffset);
            categoryLength++;
        }
        // A matching category is replaced on the form by a fixed derived value; any other category
        // is copied unchanged.
        if (new String(categoryCodes, 0, categoryLength).equalsIgnoreCase(currentCategory)) {
            formData.setCategory(StringDecryptor.decryptPair("\n", (short) (SeedGenerator.seedInt() ^ 0xffffa50c), (short) (SeedGenerator.seedInt() ^ 0xffff9544)));
        } else {
            formData.setCategory(this.profile.getCategory());
        }
        formData.setType(this.profile.getDefaultValue());
        formData.setSecured(this.profile.isSecured());
        // A secured form takes its mode from a manager attribute. That attribute must be non-null,
        // since equalsIgnoreCase is called on it. A match with expectedMode is sent as it is, and
        // any other value is replaced by a second derived mode. An unsecured form sends an empty
        // mode.
        if (this.profile.isSecured()) {
            String securityMode = (String) this.requestManager.getAttribute(StringDecryptor.decryptDual("",
                    (short) (SeedGenerator.seedInt() ^ 0xffffc15e), (short) (SeedGenerator.seedInt() ^ 0xffffe9ce)));
            String expectedMode = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9968));
            if (securityMode.equalsIgnoreCase(expectedMode)) {
                formData.setSecurityMode(expectedMode);
            } else {
                short modeKey = (short) (RandomSource2.nextRandomInt() ^ 0x704d);
                int[] modeCodes = new int["".length()];
                CharReader modeReader = new CharReader("");
                int modeLength = 0;
                while (modeReader.hasNext()) {
                    int codePoint = modeReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    modeCodes[modeLength] = unitType.decodeChar(modeKey + modeKey + modeKey + modeLength + unitType.cipherKey(codePoint));
                    modeLength++;
                }
                formData.setSecurityMode(new String(modeCodes, 0, modeLength));
            }
        } else {
            formData.setSecurityMode("");
        }
        RequestManager2 manager = this.requestManager;
        short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffe259);
        int[] flagCodes = new int["".length()];
        CharReader flagReader = new CharReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            flagCodes[flagLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (flagKey + flagKey + flagLength));
            flagLength++;
        }
        // Binary data goes out only when this setting is empty and primaryData is non-blank. For
        // example, a non-blank primaryData with the setting filled still sends includesData false
        // and two empty byte arrays.
        boolean includeData = manager.isEmptyValue(new String(flagCodes, 0, flagLength));
        String dataFormat = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa4e1));
        if (includeData && !AppUtils2.isBlank(primaryData)) {
            formData.setIncludesData(true);
            formData.setDataFormat(dataFormat);
            try {
                // If decoding throws, primaryData is already saved but the form gets whatever
                // bytes the profile held before.
                if (!AppUtils2.isBlank(primaryData)) {
                    this.profile.setPrimaryData(primaryData);
                    this.profile.setPrimaryBytes(AppUtils2.decodeBytes(primaryData));
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
            formData.setPrimaryBytes(this.profile.getPrimaryBytes());
            try {
                // A blank secondaryData leaves the form's secondary bytes unset, while a decode
                // failure sets them to an empty array.
                if (!AppUtils2.isBlank(secondaryData)) {
                    this.profile.setSecondaryBytes(AppUtils2.decodeBytes(secondaryData));
                    formData.setSecondaryBytes(this.profile.getSecondaryBytes());
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
                formData.setSecondaryBytes(new byte[0]);
            }
        } else {
            formData.setIncludesData(false);
            formData.setDataFormat(dataFormat);
            formData.setPrimaryBytes(new byte[0]);
            formData.setSecondaryBytes(new byte[0]);
        }
        // getNote must not return null, since equals is called on it; an empty note is left off
        // the form.
        if (!this.profile.getNote().equals("")) {
            formData.setNote(this.profile.getNote());
        }
        // The target is set again in order: the mode override, then a non-blank override target.
        // Each one replaces the target set before it.
        if (this.profile.isModeOverride() && !primaryType.equalsIgnoreCase(this.profile.getDefaultValue())) {
            formData.setTarget(this.profile.getMode());
        }
        if (!AppUtils2.isBlank(this.profile.getOverrideTarget())) {
            formData.setTarget(this.profile.getOverrideTarget());
        }
        // When both the linked id and the linked name are present, the form's type is also
        // replaced with a derived value, overriding the default value set above.
        if (!AppUtils2.isBlank(this.profile.getLinkedId()) && !AppUtils2.isBlank(this.profile.getLinkedName())) {
            formData.setLinkedId(this.profile.getLinkedId());
            formData.setLinkedName(this.profile.getLinkedName());
            short linkedKey = (short) (KeySource.nextKey() ^ 0x7f3a);
            int[] linkedCodes = new int["".length()];
            CharReader linkedReader = new CharReader("");
            int linkedLength = 0;
            while (linkedReader.hasNext()) {
                int codePoint = linkedReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                linkedCodes[linkedLength] = unitType.decodeChar(unitType.cipherKey(codePoint) - (linkedKey + linkedLength));
                linkedLength++;
            }
            formData.setType(new String(linkedCodes, 0, linkedLength));
        }
        // A blank identifier leaves the copy made earlier on the form.
        if (!AppUtils2.isBlank(this.profile.getIdentifier())) {
            formData.setIdentifier(this.profile.getIdentifier());
        }
        // Submits through showCard, which shows progress first.
        showCard(formData);
    }

    public void showSummary(String value) {
        this.view.navigateTo(value);
    }

    @Override
    public void showTitle(String value) {
        // Fetches settings for the value, and a SettingsLoader holding this controller receives
        // them.
        this.requestManager.fetchWithCallback(value, new SettingsLoader(this));
    }

    @Override
    public void start() {
        RequestManager2 manager = this.requestManager;
        String profileKey = StringDecryptor.decryptShiftSub("", (short) (KeySource.nextKey() ^ 0x4953));
        // The attribute must hold a ProfileSettings2. A missing one leaves profile null, and
        // checkAccountType then fails on it.
        ProfileSettings2 loaded = this.profile = (ProfileSettings2) manager.getAttribute(profileKey);
        // Writes the same object back under the same key.
        this.requestManager.setAttribute(profileKey, loaded);
        checkAccountType(this.profile);
        // The order matters: the type check runs first, then showLoading, which may close the
        // screen. The title, summary and payee steps after it still run either way.
        showLoading();
        showAccount(this.profile.getDisplayName());
        showSummary(this.profile.getScope());
        displayNotice(this.profile.getName(), this.profile.getHint());
    }

    // Both rows of the payment-speed section explain how fast the payment arrives.
    @Override
    public void onSpeedClicked() {
        this.view.clearInput();
    }

    @Override
    public void onDaysToReceiveClicked() {
        // Does the same as onSpeedClicked and only clears the view's input.
        this.view.clearInput();
    }

    // The screen stops: an upload dialog still showing must not outlive it.
    @Override
    public void stop() {
        this.view.finishScreen();
    }

    // The payment calls' callbacks (ConnectionHandler, SettingsLoader) reach the controller through these.

    public static ProfileSettings2 getSettings(PaymentController controller) {
        return controller.profile;
    }

    /**
     * Returns launchFlag, as getLaunchFlag does.
     */
    public static boolean isRequiresAuth(PaymentController controller) {
        return controller.launchFlag;
    }

    /**
     * Returns the same field as getSavedValue.
     */
    public static String getLastReference(PaymentController controller) {
        return controller.savedValue;
    }

    public static void forwardSubmit(PaymentController controller, String reference, String token) {
        controller.sendRequest(reference, token);
    }

    public static void triggerRefresh(PaymentController controller) {
        controller.fetchDetails();
    }

    // The service the controller runs its calls through; it also answers the feature switches.
    public static RequestManager2 getContext(PaymentController controller) {
        return controller.requestManager;
    }
}
