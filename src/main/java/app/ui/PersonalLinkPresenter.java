/*
 * Drives the personal-link editor. It strips a prefix from user input, and rejects links shorter
 * than four characters after trimming. Longer input goes to the model for a check and later an
 * availability request, through handler objects that call back into the static bridge methods
 * here. start() must run first because it sets prefix. It also resets a stored counter, reads a
 * cached lookup result and, when there are at least two names, pre-fills the view. Other entry
 * points read and write model attributes under keys built at run time.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class PersonalLinkPresenter extends ActionHandler3 implements EditorView {
    private SelectAmountView linkView;
    private ApiClient3 model;
    private AccountDetail navigator;
    /**
     * Set only in start(). setText and setMessage pass it to replaceAll, which treats it as a
     * regex, while validateAndSubmit uses replace, which treats it literally.
     */
    private String prefix;
    /**
     * Taken from the lookup result in start(). Index 0 is used as the title and note, and index 1
     * as the subtitle and as the value showError compares against.
     */
    private ArrayList<String> suggestions;
    private final int initialIndex = 0;
    private ResultData lookupResult;
    private final int maxLength = 24;
    private final int minLength = 4;
    private final String storageKey ;
    private final String defaultText ;

    public PersonalLinkPresenter(ApiClient3 model2, SelectAmountView linkView2, AccountDetail navigator2) {
        super(model2, linkView2);
        // storageKey is built from its literal by subtracting the key plus the position and then
        // the offset from each mapped code unit.
        short key = (short) (RandomSource.nextInt() ^ 0xffffe0fe);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff950e);
        int[] codes = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + index) - offset);
            index++;
        }
        storageKey = new String(codes, 0, index);
        defaultText = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x560b), (short) (SeedGenerator2.nextInt() ^ 0x5602));
        linkView = linkView2;
        navigator = navigator2;
        model = model2;
        // Registers this presenter with the view as soon as it is constructed.
        linkView2.onSuccess(this);
    }

    /**
     * Example: with the prefix removed, " ab " trims to length 2, which is below 4, so the
     * too-short error is shown and no request is sent.
     */
    private void validateAndSubmit(String str) {
        String replace = str.replace(prefix, "");
        if (AppUtils2.isBlank(replace) || replace.trim().length() < 4) {
            showErrorMessage(R.string.pingit2me_url_too_short_err_msg);
        } else {
            requestLinkCheck(replace);
        }
    }

    private void requestLinkCheck(String str) {
        // The loading indicator goes on before the asynchronous request. UrlValidationHandler is
        // given this presenter to handle the outcome.
        linkView.setLoadingVisible(true);
        model.submitLogin(str, new UrlValidationHandler(this));
    }

    public static AccountDetail getNavigator(PersonalLinkPresenter personalLinkPresenter) {
        return personalLinkPresenter.navigator;
    }

    /**
     * Static bridges expose private state and steps to objects that receive this presenter, such
     * as the handlers built below.
     */
    public static void runAvailabilityCheck(PersonalLinkPresenter personalLinkPresenter, boolean bool, String str) {
        personalLinkPresenter.checkAvailability(bool, str);
    }

    public static ApiClient3 getModel(PersonalLinkPresenter personalLinkPresenter) {
        return personalLinkPresenter.model;
    }

    public static void showSuccessState(PersonalLinkPresenter personalLinkPresenter) {
        personalLinkPresenter.showAvailableState();
    }

    /**
     * Error state: the given string resource goes to showIcon, the red error drawable to
     * showStatusText and red to the title. Submit is disabled.
     */
    private void showErrorMessage(int i) {
        linkView.hideProgress();
        linkView.showIcon(i);
        linkView.showStatusText(R.drawable.error_24_red);
        linkView.setTitleRes(R.color.red);
        linkView.setProgressVisible(true);
        linkView.setSubmitEnabled(false);
    }

    public static void showErrorState(PersonalLinkPresenter personalLinkPresenter, int i) {
        personalLinkPresenter.showErrorMessage(i);
    }

    public static SelectAmountView getLinkView(PersonalLinkPresenter personalLinkPresenter) {
        return personalLinkPresenter.linkView;
    }

    private void checkAvailability(boolean z, String str) {
        // Passes the flag and text to the model's requestByNumber, with a SaveDetailsListener
        // bound to this presenter.
        model.requestByNumber(z, str, new SaveDetailsListener(this));
    }

    /**
     * Success state: green tick, submit enabled, and the contact picker and jar selection shown.
     */
    private void showAvailableState() {
        linkView.showStatusText(R.drawable.icn_tick_green);
        linkView.showInvalidAmount();
        linkView.setProgressVisible(false);
        linkView.setSubmitEnabled(true);
        linkView.showContactPicker();
        linkView.showJarSelection();
    }

    @Override
    public void focus() {
        linkView.showContactPicker();
    }

    /**
     * Blank input after stripping is ignored. Otherwise submit is disabled before validation, so
     * only a later success state can enable it again.
     */
    @Override
    public void setText(CharSequence charSequence) {
        String replaceAll = String.valueOf(charSequence).replaceAll(prefix, "");
        if (!AppUtils2.isBlank(replaceAll)) {
            linkView.showTitleText(replaceAll);
            linkView.setProgressVisible(false);
            linkView.setSubmitEnabled(false);
            validateAndSubmit(replaceAll);
            linkView.setHeaderVisible(true);
        }
    }

    @Override
    public void submitLink(String str) {
        linkView.showContactPicker();
        linkView.setHeaderVisible(true);
        validateAndSubmit(str);
    }

    /**
     * Unlike validateAndSubmit, the prefix is not stripped here. The length rule is the same.
     */
    @Override
    public boolean validate(String str) {
        if (AppUtils2.isBlank(str) || str.trim().length() < 4) {
            showErrorMessage(R.string.pingit2me_url_too_short_err_msg);
            return false;
        }
        requestLinkCheck(str);
        return true;
    }

    /**
     * Resets the title colour and status icon and disables submit. Progress visibility changes
     * only when at least two suggestions exist. It is hidden if the text equals the second
     * suggestion and shown otherwise.
     */
    @Override
    public void showError(String str) {
        linkView.showRecipientName("");
        linkView.setTitleRes(R.color.c3);
        linkView.showStatusText(0);
        linkView.setSubmitEnabled(false);
        if (!AppUtils2.isBlank(str)) {
            ArrayList<String> arrayList = suggestions;
            if (arrayList != null && arrayList.size() > 1) {
                if (suggestions.get(1).equals(str)) {
                    linkView.setProgressVisible(false);
                } else {
                    linkView.setProgressVisible(true);
                }
            }
        }
    }

    /**
     * Only the second argument matters. 99 shows the not-enough-funds state, 200 loads an icon
     * resource from a model attribute, and any other value does nothing.
     */
    @Override
    public void setSelection(int i, int i2) {
        if (i2 == 99) {
            linkView.showNotEnoughFunds();
        } else if (i2 == 200) {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x295f);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x71b1);
            int[] codes = new int["".length()];
            CodeUnitReader reader = new CodeUnitReader("");
            int index = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CodeMapper mapper = CodeMapper.forCode(code);
                codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + index) + offset);
                index++;
            }
            // The attribute must be an Integer, otherwise the cast fails.
            linkView.setIconRes(((Integer) model.getAttribute(new String(codes, 0, index))).intValue());
        }
    }

    @Override
    public void onCreateLinkClicked(String str) {
        linkView.updateReviewButtonState();
        // The full link is the prefix plus the text. SettingsApplier receives both the full link
        // and the bare text, but the model receives only the bare text.
        String str2 = prefix + str;
        // A stored Integer attribute is used as an index into AvatarAdapter.avatarTitles, so it
        // must lie within that array.
        String str3 = AvatarAdapter.avatarTitles[((Integer) model.getAttribute(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x47d2)))).intValue()];
        SettingsApplier applier = new SettingsApplier(this, str2, str, str3);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0xf5c);
        int[] codes = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            codes[index] = mapper.fromIndex(key + index + mapper.toIndex(code));
            index++;
        }
        model.submitContactForm(str, new String(codes, 0, index), str3, applier);
    }

    @Override
    public void setMessage(String str) {
        String replaceAll = str.replaceAll(prefix, "");
        int length = replaceAll.length();
        String allowedPattern = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6599), (short) (RandomSource2.nextRandomInt() ^ 0x340a));
        if (!Pattern.matches(allowedPattern, replaceAll)) {
            // drop trailing characters until the text matches the allowed pattern
            while (!Pattern.matches(allowedPattern, replaceAll)) {
                replaceAll = replaceAll.substring(0, length - 1);
                length = replaceAll.length();
            }
            linkView.showTitleText(replaceAll);
            linkView.showCount(R.string.pingit2me_url_invalid_char_not_allowed_err_msg);
        }
        // The uppercase test looks at the original input. The title then shows the stripped and
        // possibly shortened text in lower case, and its length goes to showTextRes.
        if (AppUtils2.hasUpperCase(str)) {
            linkView.showTitleText(replaceAll.toLowerCase());
            linkView.showTextRes(length);
        }
    }

    /**
     * Sets prefix, so it must run before any method that strips or prepends it.
     */
    @Override
    public void start() {
        linkView.showRetryDialog();
        linkView.hideLoading();
        prefix = linkView.getStringForCode(R.string.personalLink);
        ApiClient3 apiClient3 = model;
        String str = "";
        Integer num = 0;
        // Resets a model attribute to 0 under a key built from a RandomSource2 value.
        apiClient3.setAttribute(StringDecryptor.decryptXor(str, (short) (RandomSource2.nextRandomInt() ^ 0x17f1)), num);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb75a);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xfffff8ca);
        int[] codes = new int[str.length()];
        CodeUnitReader reader = new CodeUnitReader(str);
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + index) - offset);
            index++;
        }
        // Whatever is stored under this key must be a ResultData or null. Null leaves suggestions
        // unset and skips the pre-fill.
        lookupResult = (ResultData) model.getAttribute(new String(codes, 0, index));
        linkView.showEmptyState();
        linkView.showSuccess();
        ResultData result = lookupResult;
        if (result != null) {
            ArrayList<String> names = result.getNames();
            suggestions = names;
            if (names != null && names.size() > 1) {
                linkView.showTitleText(suggestions.get(0));
                linkView.showNote(prefix + suggestions.get(0));
                linkView.showSubtitle(suggestions.get(1));
                linkView.setTitleRes(R.color.g3);
                linkView.showStatusText(R.drawable.icn_tick_green);
            }
        }
    }

    @Override
    public void clear() {
        linkView.showAccountSetup();
    }

    @Override
    public void setMaxLength(int i) {
        // Stores the length as an Integer attribute. It is not checked against any bound here.
        model.setAttribute(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa31b)), Integer.valueOf(i));
    }

    @Override
    public void onAvatarClicked() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x19d4);
        int[] codes = new int["".length()];
        CodeUnitReader reader = new CodeUnitReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            // Here the key is added three times, together with the position, and the total is
            // subtracted from each mapped code unit.
            codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + key + key + index));
            index++;
        }
        // Reads a stored Integer as the amount. It is shown with the fixed value 1 and a label
        // built in the second loop, which adds three keys instead of subtracting them.
        int amount = ((Integer) model.getAttribute(new String(codes, 0, index))).intValue();
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffc07c);
        int[] codes2 = new int["".length()];
        CodeUnitReader reader2 = new CodeUnitReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.next();
            CodeMapper mapper = CodeMapper.forCode(code);
            codes2[index2] = mapper.fromIndex(key2 + key2 + key2 + index2 + mapper.toIndex(code));
            index2++;
        }
        linkView.showAmountDetails(amount, 1, new String(codes2, 0, index2));
    }
}
