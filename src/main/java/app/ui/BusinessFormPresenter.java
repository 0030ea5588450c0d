/*
 * Drives a business details form: it fills the screen from a loaded ServerSettings profile, tracks
 * the chosen category, checks two text fields to enable the next button, and either opens the
 * address picker or navigates back. onResult builds categories and a parallel categoryNames array
 * from the profile tags, then populateFields preselects the category whose token equals the
 * profile thumb and joins the profile items into selectedLabel. Field callbacks recheck the fields
 * through updateNextButton. Shared state is selectedIndex, where -1 means no category is chosen.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class BusinessFormPresenter extends ActionHandler3 implements ViewActions2, PaymentCallback3, CardCallback {
    /**
     * Category entries, cast to SessionInfo wherever read; null until onResult calls
     * setCategories, so selectedItem and populateFields depend on that having happened.
     */
    private ArrayList categories;
    private AddressScreen view;
    private int selectedIndex = -1;
    /**
     * Profile items joined by populateFields, each preceded by a separator and title-cased, then
     * handed to openAddressPicker.
     */
    private String selectedLabel;
    private Boolean hasUnsavedInput = false;
    private ServerSettings profile;
    private Navigator2 navigator;
    /**
     * Chooses the count set used by updateState and is forwarded to the address picker; it comes
     * from a primitive boolean, so unboxing it never meets null.
     */
    private Boolean editMode;
    /**
     * Display names, parallel to categories by index, shown in the choice dialog.
     */
    private CharSequence[] categoryNames;

    public BusinessFormPresenter(Navigator2 navigator, AddressScreen view, boolean editMode) {
        super(navigator, view);
        this.navigator = navigator;
        this.view = view;
        this.editMode = editMode;
        // Done last so that any call the view makes back into the presenter finds navigator, view
        // and editMode already set.
        view.attachPresenter(this);
    }

    private SessionInfo selectedItem() {
        // With no selection a new SessionInfo of two empty strings is returned; any other index
        // must lie within categories or get throws.
        return selectedIndex != -1 ? (SessionInfo) categories.get(selectedIndex) : new SessionInfo("", "");
    }

    /**
     * done wins over loading: it sets the title from total and disables interaction. Otherwise the
     * count is editCount when loading, else normalCount; for example updateState(true, false)
     * outside edit mode shows 85 of 71.
     */
    private void applyDisplayState(Boolean loading, Boolean done, int normalCount, int total, int editCount) {
        if (done) {
            view.setTitleResource(total);
            view.setInteractionEnabled(false);
        } else {
            if (loading) {
                view.showProgressCount(editCount, total);
            } else {
                view.showProgressCount(normalCount, total);
            }
        }
    }

    // The screen's search text and finishScreen are its website field (BusinessDetailsActivity).
    private boolean checkPhoneField() {
        // Blank input passes; only non-blank text that PhoneNumbers.isWebAddress rejects fails,
        // and finishScreen is called before false is returned.
        String searchText = view.getSearchText();
        // The pattern is built at run time and replaceAll treats it as a regular expression,
        // removing every match before the check.
        String cleaned = searchText.replaceAll(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 0x16e6)), "");
        if (!AppUtils2.isBlank(cleaned) && !PhoneNumbers.isWebAddress(cleaned)) {
            view.finishScreen();
            return false;
        }
        return true;
    }

    private boolean hasUnsavedInput() {
        // Recomputes and overwrites the flag, so a true set earlier by showMessage drops back to
        // false once both fields are blank and the selection is -1.
        hasUnsavedInput = !AppUtils2.isBlank(view.getInputText()) ||
                !AppUtils2.isBlank(view.getSearchText()) ||
                selectedIndex != -1;
        return hasUnsavedInput;
    }

    // The screen's input text and showNoResults are its phone number field.
    private boolean checkWebsiteField() {
        String inputText = view.getInputText();
        // Same shape as checkPhoneField but on the input text, unstripped, checked with
        // isValidPhone; failure calls showNoResults, and blank input passes.
        if (!AppUtils2.isBlank(inputText) && !PhoneNumbers.isValidPhone(inputText)) {
            view.showNoResults();
            return false;
        }
        return true;
    }

    public void setCategoryNames(CharSequence[] categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setCategories(ArrayList categories) {
        this.categories = categories;
    }

    @Override
    public void showMessage(CharSequence message, int index) {
        view.showMessage(message.toString());
        // The index is stored unchecked, so it must be valid in categories for a later
        // selectedItem call.
        setSelectedIndex(index);
        updateNextButton();
        hasUnsavedInput = true;
        view.showEmptyState();
    }

    @Override
    public void setEnabledAt(int viewId, boolean enabled) {
        // For either category view, enabled opens the choice dialog at the current selection; for
        // the website and phone views, enabled hides the spinner or clears the search, and
        // disabled rechecks the fields. Other ids do nothing.
        switch (viewId) {
            case R.id.ddBusinessCategory:
            case R.id.etBusinessCategory:
                if (enabled) {
                    // The dialog title is built character by character, each code shifted back by
                    // twice the key plus its position.
                    short key = (short)(RandomSource.nextInt() ^ 0xffffb3b3);
                    // decode the obfuscated string
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[count] = codec.encode(codec.decode(ch) - (key + key + count));
                        count++;
                    }
                    view.showChoiceDialog(new String(codes, 0, count), categoryNames, selectedIndex);
                }
                break;
            case R.id.etWebsite:
                if (enabled) {
                    view.hideSpinner();
                } else {
                    updateNextButton();
                }
                break;
            case R.id.etPhoneNumber:
                if (enabled) {
                    view.clearSearch();
                } else {
                    updateNextButton();
                }
                break;
        }
    }

    @Override
    public void removeAt(int viewId) {
        switch (viewId) {
            case R.id.btNext:
                // This call recomputes the flag, so with no text and no category the button acts
                // as back instead of opening the picker.
                if (!hasUnsavedInput()) {
                    navigateBack();
                    return;
                }
                view.openAddressPicker(
                        selectedItem(), profile,
                        selectedLabel, editMode);
                break;

            case R.id.ddBusinessCategory:
                // The same dialog as in setEnabledAt, with the title built by adding three times
                // the key plus the position to each code.
                short key = (short)(SeedGenerator2.nextInt() ^ 0x7ffe);
                // decode the obfuscated string
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[count] = codec.encode(key + key + key + count + codec.decode(ch));
                    count++;
                }
                view.showChoiceDialog(new String(codes, 0, count), categoryNames, selectedIndex);
                break;
        }
    }

    @Override
    public void clearAll() {
        navigateBack();
    }

    @Override
    public void start() {
        view.dismissDialog();
        view.showKeyboard();
        view.navigateBack();
        restoreState();
    }

    @Override
    public void onResult(ServerSettings data) {
        profile = data;
        setCategories(data.getTags());
        // Must follow setCategories, since the array is sized from categories; filling it by index
        // keeps name i matched to entry i. Each tag must be a SessionInfo or the cast throws.
        setCategoryNames(new CharSequence[categories.size()]);
        for (int i = 0; i < categories.size(); ++i) {
            categoryNames[i] = ((SessionInfo) categories.get(i)).getName();
        }
        // Runs after both arrays are set, because populateFields reads categories.
        populateFields();
        view.hideLoading();
    }

    @Override
    public void onFailure(String message, ResultWrapper error) {
        view.hideLoading();
        // Unlike onComplete, a failure also clears the fields before the inherited handleResult2
        // handles the message.
        view.clearFields();
        handleResult2(message, error);
    }

    @Override
    public void onComplete(String status, ResultWrapper data) {
        view.hideLoading();
        handleResult2(status, data);
    }

    /**
     * Requires profile and categories. thumb must be non-null since equals is called on it. The
     * loop does not stop at a match, so with duplicate tokens the last one wins, and selectedIndex
     * keeps its earlier value when none match.
     */
    protected void populateFields() {
        view.showToast(profile.getAuthor());
        view.showErrorMessage(profile.getId());
        String thumb = profile.getThumb();
        short key1 = (short)(RandomSource.nextInt() ^ 0xffffaf00);
        short key2 = (short)(RandomSource.nextInt() ^ 0xffffffae);
        // decode the obfuscated string
        int[] codes = new int["\r".length()];
        CharCursor cursor = new CharCursor("\r");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(key1 + count + codec.decode(ch) + key2);
            count++;
        }
        String target = new String(codes, 0, count);
        boolean thumbMatchesTarget = thumb.equals(target);
        int matchIndex;
        if (!thumbMatchesTarget) {
            for (matchIndex = 0; matchIndex < categories.size(); matchIndex++) {
                String token = ((SessionInfo) categories.get(matchIndex)).getToken();
                if (token.equals(thumb)) {
                    selectedIndex = matchIndex;
                    view.showMessage(((SessionInfo) categories.get(matchIndex)).getName());
                }
            }
        }
        ArrayList items = profile.getItems();
        // Reset first so a repeated result does not append to an old label; two items yield
        // separator, first item, separator, second item.
        selectedLabel = "";
        for (matchIndex = 0; matchIndex < items.size(); matchIndex++) {
            // The keys are drawn again on every pass, so the separator is rebuilt for each item.
            short key3 = (short)(RandomSource2.nextRandomInt() ^ 0x22a4);
            short key4 = (short)(RandomSource2.nextRandomInt() ^ 0x943);
            // decode the obfuscated separator
            int[] separatorCodes = new int["".length()];
            CharCursor separatorCursor = new CharCursor("");
            int separatorLength = 0;
            while (separatorCursor.hasNext()) {
                int ch = separatorCursor.next();
                CharCodec codec = CharCodec.of(ch);
                separatorCodes[separatorLength] = codec.encode(codec.decode(ch) - (key3 + separatorLength) + key4);
                separatorLength++;
            }
            selectedLabel = selectedLabel + new String(separatorCodes, 0, separatorLength)
                    + StringUtils.toTitleCase(items.get(matchIndex).toString());
        }
    }

    protected void updateNextButton() {
        // && stops at the first failure, so when checkPhoneField fails checkWebsiteField is not
        // run and only finishScreen fires.
        if (checkPhoneField() && checkWebsiteField()) {
            view.setCheckedState(true);
        } else {
            view.setCheckedState(false);
        }
    }

    protected void navigateBack() {
        view.navigateBack();
        // Shared by back, clearAll and an empty next, so each of them also calls sendBalance.
        navigator.sendBalance(this);
    }

    protected void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public void onCancel() {
        String newTerm = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffc2f2));
        // Reads the stored value under a key built at run time, or a run-time default when nothing
        // is stored, appends two more run-time strings and writes the result back under the same
        // key.
        navigator.putStored(newTerm, navigator.getStoredOrDefault(newTerm, StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xfffffd87)))
                + StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffffa69f))
                + StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffff9dcc), (short)(RandomSource.nextInt() ^ 0xffff8e7d)));
        view.hideLoading();
        view.showSpinner();
    }

    @Override
    public void updateState(Boolean forA, Boolean aControllerIsLoading) {
        // forA becomes the loading flag and aControllerIsLoading the done flag; edit mode passes
        // normal 86, total 90, edit 95, other mode 57, 71, 85.
        if (editMode) {
            applyDisplayState(forA, aControllerIsLoading, 86, 90, 95);
        } else {
            applyDisplayState(forA, aControllerIsLoading, 57, 71, 85);
        }
    }

    protected void restoreState() {
        Boolean state = false;
        String key = StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x773), (short)(RandomSource2.nextRandomInt() ^ 0x6e55));
        // An absent attribute leaves false; a present one must be a Boolean or the cast throws.
        if (navigator.getAttribute(key) != null) {
            state = (Boolean) navigator.getAttribute(key);
        }
        navigator.sendStatus(this, state);
    }
}
