/*
 * Drives an add-device form made of three parts: a device id in currentText, a nickname in
 * inputText, and a list of account items filtered from the context's settings. Each view callback
 * normalizes its input, updates that shared state and calls updateButtons. updateButtons enables
 * adding only while canSubmit holds for the selected index. filterItems rebuilds items and the
 * noItems flag whenever an item is selected or applyFilterItems is called. submitSelection sends
 * the chosen item's reference with both texts through checkAndSend, passing this presenter as the
 * callback.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class LoginPresenter extends ActionHandler3 implements WizardView, ResultCallback23 {

    private static final String DECODED_PRIMARY;
    private static final String DECODED_SECONDARY;
    private static final String DECODED_TERTIARY;
    /**
     * The fewest characters a nickname may have; shorter ones show the minimum-length error and
     * block submit.
     */
    private static final int MIN_PREFIX_LENGTH = 2;
    private static final int ENABLED_FLAG = 1;
    private static final int NONE_FLAG = 0;
    /**
     * Used as the end index 1 when the first character of a device id candidate is cut off.
     */
    private static final int SELECTED_FLAG = 1;
    private final SettingsListener2 view;
    private final ApiClient2 context;
    private final SessionManager scheduler;
    /**
     * The nickname as last normalized; null until onNicknameChanged first runs.
     * onNicknameFocusChanged counts null as length 0.
     */
    private String inputText;

    // Strings are stored encoded and decoded when the class loads.
    static {
        short primaryKey = (short) (SeedGenerator.seedInt() ^ 0x1891);
        int[] primaryCodes = new int["".length()];
        CharIterator primaryChars = new CharIterator("");
        int primaryCount = 0;
        while (primaryChars.hasNext()) {
            int ch = primaryChars.nextChar();
            CharCodec codec = CharCodec.of(ch);
            primaryCodes[primaryCount] = codec.encode(codec.decode(ch) - (primaryKey + primaryCount));
            primaryCount++;
        }
        DECODED_PRIMARY = new String(primaryCodes, 0, primaryCount);
        DECODED_SECONDARY = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0x21b9));
        short tertiaryKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffd359);
        short tertiaryOffset = (short) (RandomSource2.nextRandomInt() ^ 0xfffff7b5);
        int[] tertiaryCodes = new int["".length()];
        CharIterator tertiaryChars = new CharIterator("");
        int tertiaryCount = 0;
        while (tertiaryChars.hasNext()) {
            int ch = tertiaryChars.nextChar();
            CharCodec codec = CharCodec.of(ch);
            tertiaryCodes[tertiaryCount] = codec.encode(codec.decode(ch) - (tertiaryKey + tertiaryCount) - tertiaryOffset);
            tertiaryCount++;
        }
        DECODED_TERTIARY = new String(tertiaryCodes, 0, tertiaryCount);
    }

    /**
     * True when the server user id is non-blank and equals, ignoring case, the text returned by
     * the decryptor call. onCarouselItemClicked uses it to choose the camera branch.
     */
    private boolean isDefaultAccount() {
        return !AppUtils2.isBlank(context.getServerInfo().getUserId()) && context.getServerInfo().getUserId().equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0x4f8c), (short) (SeedGenerator.seedInt() ^ 0x5a64)));
    }
    /**
     * The filtered account items last stored by filterItems. submitSelection reads the selected
     * entry from here.
     */
    private AccountList items = new AccountList(new ConfigSource());
    /**
     * The exact device id length: isEightCharCode requires it and onPaste checks at most this many
     * characters.
     */
    private static final int MAX_TEXT_LENGTH = 8;
    /**
     * At this device id length onDeviceIdChanged moves focus; below it, losing focus shows an
     * error.
     */
    private static final int MAX_PREFIX_LENGTH = 8;
    /**
     * Splits a full candidate in onPaste: indices 1 to 6 are the middle and index 7 is the last
     * character.
     */
    private static final int MIDDLE_END_INDEX = 7;
    private static final int MIDDLE_START_INDEX = 7;
    private boolean enabled;
    /**
     * Set when there is nothing to choose or the slot one past the last item is picked. While it
     * is true canSubmit fails and carousel clicks are handled.
     */
    private boolean noItems = false;
    /**
     * Starts empty rather than null so onPaste can append to it straight away.
     */
    private String currentText = "";
    private int selectedIndex = 0;
    private static final int MIN_TEXT_LENGTH = 2;

    /**
     * Turns on the loading state and sends the selected item's reference with the device id and
     * nickname. selectedIndex must lie inside items or the get throws.
     */
    private void submitSelection() {
        view.setAddButtonLoading(true);
        AccountDetail fund = items.getItems().get(selectedIndex);
        context.checkAndSend(fund.getReference(), currentText, inputText, this);
    }

    /**
     * A blank text, or one of 7 or 9 characters, fails; exactly 8 characters pass.
     */
    private boolean isEightCharCode(String text) {
        return !AppUtils2.isBlank(text) && text.length() == MAX_TEXT_LENGTH;
    }

    /**
     * Never returns null: null or empty gives "", and anything else is trimmed, so " ab " becomes
     * "ab".
     */
    private String normalizeInput(String s) {
        return s == null || s.isEmpty() ? "" : s.trim();
    }

    /**
     * Reads the enabled flag before registering with the view, so isFlagEnabled already reflects
     * the server settings once the view holds this presenter.
     */
    public LoginPresenter(ApiClient2 context, SessionManager scheduler, SettingsListener2 view) {
        super(context, view);
        this.context = context;
        this.scheduler = scheduler;
        this.view = view;
        loadEnabledFlag();
        view.setPresenter(this);
    }

    // Accessors for the callback classes that act on this presenter.
    public static boolean canProceed(LoginPresenter presenter) {
        return presenter.hasTransfer();
    }

    public static void selectItem(LoginPresenter presenter, AccountList accountList, int index) {
        presenter.markItemSelected(accountList, index);
    }

    public static SettingsListener2 getView(LoginPresenter presenter) {
        return presenter.view;
    }

    public static AccountList applyFilterItems(LoginPresenter presenter, AccountList accountList) {
        return presenter.filterItems(accountList);
    }

    public static boolean isFlagEnabled(LoginPresenter presenter) {
        return presenter.enabled;
    }

    public static ApiClient2 getContext(LoginPresenter presenter) {
        return presenter.context;
    }

    /**
     * With a null or empty response, the stored items are returned unchanged, and noItems is set
     * only if they are empty as well. Otherwise the kept items replace the stored ones, decide
     * which jar info the view shows, and the full unfiltered response goes to sendSettings.
     */
    private AccountList filterItems(AccountList responseSettingsDto) {
        ArrayList<AccountDetail> targetList = new ArrayList<>();
        targetList.clear();
        if (responseSettingsDto == null || responseSettingsDto.getItems().isEmpty()) {
            if (items.getItems().isEmpty()) {
                noItems = true;
            }
        } else {
            boolean userUpdateControl = context.getServerInfo().isAutoRenew();
            boolean isDefaultAccount = false;

            // isDefaultAccount stays false for a blank user id. Otherwise it compares the id,
            // ignoring case, with the text built from key and offset.
            if (!AppUtils2.isBlank(context.getServerInfo().getUserId())) {
                String userId = context.getServerInfo().getUserId();
                short key = (short) (SeedGenerator.seedInt() ^ 0x20e8);
                short offset = (short) (SeedGenerator.seedInt() ^ 0x3186);
                int[] codes = new int["\n\f".length()];
                CharIterator chars = new CharIterator("\n\f");
                int count = 0;
                while (chars.hasNext()) {
                    int ch = chars.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[count] = codec.encode(key + count + codec.decode(ch) + offset);
                    count++;
                }
                isDefaultAccount = userId.equalsIgnoreCase(new String(codes, 0, count));
            }

            ArrayList<AccountDetail> baseList = responseSettingsDto.getItems();
            for (int i = 0; i < baseList.size(); i++) {
                AccountDetail settings = baseList.get(i);
                // An item is dropped only when auto-renew is on, the item is primary and the user
                // is not the default account. Example: with auto-renew on, a non-default user
                // loses every primary item while the default user keeps all of them.
                if (!(userUpdateControl && settings.isPrimary() && !(isDefaultAccount && settings.isPrimary()))) {
                    targetList.add(settings);
                }
            }

            // An empty result shows the new-jar info. Otherwise a first item whose amount compares
            // equal to zero (so 0.00 counts) shows the newly-added info.
            if (targetList.isEmpty()) {
                noItems = true;
                view.showNewJarInfo();
            } else {
                noItems = false;
                if (targetList.get(0).getAmount().compareTo(BigDecimal.ZERO) == 0) {
                    view.showNewlyAddedJarInfo();
                } else {
                    view.hideJarInfo();
                }
            }

            items.setItems(targetList);
            context.sendSettings(responseSettingsDto);
        }
        return items;
    }

    /**
     * canSubmit is evaluated for each of the two calls. The confirm button is only ever shown from
     * here, while the add button's enabled state is set on every call.
     */
    private void updateButtons(int position) {
        if (canSubmit(currentText, inputText, position)) {
            view.showConfirmButton();
        }
        view.setAddButtonEnabled(canSubmit(currentText, inputText, position));
    }

    /**
     * A nickname is valid when it is non-blank, has at least 2 characters and is not a blocked
     * name; "a" fails on length.
     */
    private boolean isValidPrefix(String prefix) {
        return !AppUtils2.isBlank(prefix) && prefix.length() >= MIN_PREFIX_LENGTH && !matchesBlockedName(prefix);
    }

    /**
     * Compares the text, ignoring case, with each blocked entry's URL. A blank text or a missing
     * or empty list gives false.
     */
    private boolean matchesBlockedName(String nextText) {
        MediaSettings blackListSettings = context.getAccount2();
        if (!AppUtils2.isBlank(nextText) && blackListSettings != null && blackListSettings.hasItems()) {
            for (int i = 0; i < blackListSettings.itemCount(); i++) {
                if (nextText.equalsIgnoreCase(blackListSettings.getItems().get(i).getUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * All four checks must pass: an 8-character device id, a valid nickname, items available, and
     * a selected entry that isItemUsed does not reject.
     */
    private boolean canSubmit(String textBlock, String prefix, int index) {
        return isEightCharCode(textBlock) && isValidPrefix(prefix) && !noItems && !isItemUsed(index);
    }

    /**
     * Returns true, which blocks submit, when settings are missing or empty or the index is
     * negative; otherwise the entry's editable flag decides. The index is looked up in
     * context.getSettings(), not in the filtered items, and must be below that list's size.
     */
    private boolean isItemUsed(int index) {
        AccountList userSettings = context.getSettings();
        if (userSettings == null || userSettings.getItems().isEmpty() || index < 0) {
            return true;
        }
        return userSettings.getItems().get(index).isEditable();
    }

    /**
     * Marks the entry as favourite only when the list has entries, but recomputes the buttons
     * either way.
     */
    private void markItemSelected(AccountList accType, int selectFundIndex) {
        if (!accType.getItems().isEmpty()) {
            accType.getItems().get(selectFundIndex).setFavourite(true);
        }
        updateButtons(selectFundIndex);
    }

    /**
     * enabled keeps its default of false when there are no server settings.
     */
    private void loadEnabledFlag() {
        AppSettings settings = context.getServerInfo();
        if (settings != null) {
            enabled = settings.isTrusted();
        }
    }

    /**
     * Without a session this reports false rather than failing.
     */
    private boolean hasTransfer() {
        LoginState transferDetails = context.getSession();
        if (transferDetails != null) {
            return transferDetails.getVerified();
        }
        return false;
    }

    @Override
    public void start() {
        view.initViews();
        // Passes false to resolveAndNotify; onCreateWalletResult passes true.
        scheduler.resolveAndNotify(false, new ProfileCallbacks(this));
    }

    @Override
    public void onInfoClicked() {
        view.openHelp();
    }

    @Override
    public void onPaste(String inputChar) {
        // Checks what the device id would become with the pasted text appended, and shows it in
        // upper case only if every part matches its pattern. currentText itself is not changed
        // here.
        String currentAccNumCandidate = currentText.concat(inputChar);
        int accNumCandidateLength = currentAccNumCandidate.length();
        short patternKey = (short) (SeedGenerator.seedInt() ^ 0x3905);
        int[] patternCodes = new int["".length()];
        CharIterator patternChars = new CharIterator("");
        int patternCount = 0;
        while (patternChars.hasNext()) {
            int ch = patternChars.nextChar();
            CharCodec codec = CharCodec.of(ch);
            patternCodes[patternCount] = codec.encode(codec.decode(ch) - (patternKey + patternKey + patternKey + patternCount));
            patternCount++;
        }
        String firstCharPattern = new String(patternCodes, 0, patternCount);

        // An empty candidate would make substring(0, 1) throw, so at least one character is
        // expected here.
        if (accNumCandidateLength < MIN_TEXT_LENGTH) {
            String firstChar = currentAccNumCandidate.substring(0, SELECTED_FLAG);
            if (firstChar.matches(firstCharPattern)) {
                view.setDeviceId(currentAccNumCandidate.toUpperCase());
            }
        } else {
            String restPattern = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xffff8d0e));
            if (accNumCandidateLength < MAX_TEXT_LENGTH) {
                String firstChar = currentAccNumCandidate.substring(0, SELECTED_FLAG);
                String middleText = currentAccNumCandidate.substring(SELECTED_FLAG, accNumCandidateLength);
                if (firstChar.matches(firstCharPattern) && middleText.matches(restPattern)) {
                    view.setDeviceId(currentAccNumCandidate.toUpperCase());
                }
            } else {
                // From 8 characters on, index 0 and index 7 must both match the first-character
                // pattern and indices 1 to 6 the rest pattern. Characters past index 7 are not
                // checked.
                String firstChar = currentAccNumCandidate.substring(0, SELECTED_FLAG);
                String middleText = currentAccNumCandidate.substring(SELECTED_FLAG, MIDDLE_END_INDEX);
                String lastChar = currentAccNumCandidate.substring(MIDDLE_END_INDEX, MAX_TEXT_LENGTH);
                if (firstChar.matches(firstCharPattern) && lastChar.matches(firstCharPattern) && middleText.matches(restPattern)) {
                    view.setDeviceId(currentAccNumCandidate.toUpperCase());
                }
            }
        }
    }

    @Override
    public void onNicknameFocusChanged(boolean hasFocus) {
        // Validates only when focus is lost, in order: too short, then blocked, then clear. The
        // nickname field's enabled state follows focus either way.
        int accLength = inputText == null ? NONE_FLAG : inputText.length();
        if (!hasFocus) {
            if (accLength < MIN_PREFIX_LENGTH) {
                view.showNicknameMinError();
            } else if (matchesBlockedName(inputText)) {
                view.showNicknameDuplicateError();
            } else {
                view.clearNicknameError();
            }
        }
        view.setNicknameEnabled(hasFocus);
    }

    /**
     * Shows progress and hides the list before resolving again, this time passing true and the
     * wallet answer to ReceiverAdapter.
     */
    @Override
    public void onCreateWalletResult(boolean allowed, boolean suggestedAccount) {
        view.showProgressDialog();
        view.setListVisible(false);
        scheduler.resolveAndNotify(true, new ReceiverAdapter(this, allowed, suggestedAccount));
    }

    /**
     * With isValid false, the error shows when fewer than 8 characters are stored: 5 characters
     * set it and 8 clear it. With isValid true nothing changes.
     */
    @Override
    public void onDeviceIdFocusChanged(boolean isValid) {
        int infoLength = currentText == null ? NONE_FLAG : currentText.length();
        if (!isValid) {
            view.setDeviceIdError(infoLength < MAX_PREFIX_LENGTH);
        }
    }

    /**
     * The nickname is capitalized in the view only when it matches the decrypted pattern. Buttons
     * are recomputed even for a blank nickname so that submit turns off.
     */
    @Override
    public void onNicknameChanged(String prefixNumber) {
        inputText = normalizeInput(prefixNumber);
        if (!AppUtils2.isBlank(inputText)) {
            if (inputText.matches(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0xffffec85)))) {
                view.setNickname(AppUtils2.capitalize(inputText));
            }
            view.clearNicknameError();
        }
        updateButtons(selectedIndex);
    }

    /**
     * Acts only while noItems is true, and takes the first branch that applies: default account
     * opens the camera, a disabled context offers wallet creation, and otherwise a stored flag is
     * set before the device info screen opens.
     */
    @Override
    public void onCarouselItemClicked() {

        if (noItems) {
            if (isDefaultAccount()) {
                view.openCamera();
            } else if (context.isDisabled()) {
                view.showCreateWalletDialog();
            } else {
                Boolean stored = true;
                short key = (short) (RandomSource.nextInt() ^ 0x4749);
                short offset = (short) (RandomSource.nextInt() ^ 0x71f7);
                int[] codes = new int["".length()];
                CharIterator chars = new CharIterator("");
                int count = 0;
                while (chars.hasNext()) {
                    int ch = chars.nextChar();
                    CharCodec codec = CharCodec.of(ch);
                    codes[count] = codec.encode(codec.decode(ch) - (key + count) - offset);
                    count++;
                }
                context.putStored(new String(codes, 0, count), stored);
                view.openDeviceInfo();
            }
        }
    }

    /**
     * selectedIndex is updated before anything else, and the items are refiltered from the current
     * settings. notifyAdapter runs in every case, including an index outside the list and past the
     * extra slot.
     */
    @Override
    public void onItemSelected(int index, boolean isLongClick) {
        selectedIndex = index;

        AccountList accountList = filterItems(context.getSettings());
        ArrayList<AccountDetail> finalList = accountList.getItems();
        if (index >= NONE_FLAG && index < finalList.size()) {
            AccountDetail fund = finalList.get(index);
            noItems = false;
            fund.setFavourite(true);
            // A long click clears the favourite just set and turns adding off without calling
            // updateButtons.
            if (isLongClick) {
                fund.setFavourite(false);
                view.hideJarInfoView();
                view.setAddButtonEnabled(false);
            } else {
                // Index 0 is skipped because filterItems already showed the newly-added info for a
                // zero-amount first item.
                if (fund.getAmount().compareTo(BigDecimal.ZERO) == NONE_FLAG) {
                    if (index != NONE_FLAG) {
                        view.showNewlyAddedJarInfo();
                    }
                } else {
                    view.hideJarInfoView();
                }
                updateButtons(index);
            }
        } else if (index == finalList.size()) {
            noItems = true;
            view.hideJarInfoView();
            view.setAddButtonEnabled(false);
        }
        view.notifyAdapter();
    }

    @Override
    public void onNicknameEditorAction(String prefixText) {
        view.clearFocusAndClose();
        // Only the length check uses the trimmed text; the blocked-name check gets prefixText as
        // passed.
        String trimmed = prefixText.trim();
        if (trimmed.length() < MIN_PREFIX_LENGTH) {
            view.showNicknameMinError();
        } else if (matchesBlockedName(prefixText)) {
            view.showNicknameDuplicateError();
        } else {
            view.clearNicknameError();
        }
    }

    @Override
    public void onDeviceIdChanged(String prefix) {
        // normalizeInput never returns null, so prefixLength is simply the trimmed length.
        currentText = normalizeInput(prefix);
        int prefixLength = currentText == null ? NONE_FLAG : currentText.length();
        if (!AppUtils2.isBlank(currentText)) {
            if (currentText.matches(StringDecryptor.decryptChain("", (short) (SeedGenerator2.nextInt() ^ 0xffffd4b8), (short) (SeedGenerator2.nextInt() ^ 0xffffdd26)))) {
                view.setDeviceId(currentText.toUpperCase());
            }
            // Reaching exactly 8 characters moves focus; the error is cleared for any non-blank
            // input.
            if (prefixLength == MAX_PREFIX_LENGTH) {
                view.focusDeviceId();
            }
            view.setDeviceIdError(false);
            updateButtons(selectedIndex);
        } else {
            view.setAddButtonEnabled(false);
        }
    }

    @Override
    public void onAddDeviceClicked() {
        submitSelection();
    }

    /**
     * Stops loading and takes the footer, or the headline when there is no footer. If it matches
     * the built text, ignoring case, an attribute is cleared and the already-added error shows the
     * message, a joining text and the secondary line ("" when absent). Anything else goes to
     * handleResult2.
     */
    @Override
    public void onResult(String result, ResultWrapper pingResponseDto) {
        view.setAddButtonLoading(false);
        String message = pingResponseDto.getFooter() != null ? pingResponseDto.getFooter() : pingResponseDto.getHeadline();
        short key = (short) (RandomSource.nextInt() ^ 0x17e0);
        int[] codes = new int["".length()];
        CharIterator chars = new CharIterator("");
        int count = 0;
        while (chars.hasNext()) {
            int ch = chars.nextChar();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.encode(codec.decode(ch) - (key + key + count));
            count++;
        }
        if (message.equalsIgnoreCase(new String(codes, 0, count))) {
            context.setAttribute(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0x45a2)), null);
            String info = pingResponseDto.getSecondary() != null ? pingResponseDto.getSecondary() : "";
            short joinKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffe468);
            int[] joinCodes = new int["".length()];
            CharIterator joinChars = new CharIterator("");
            int joinCount = 0;
            while (joinChars.hasNext()) {
                int ch = joinChars.nextChar();
                CharCodec codec = CharCodec.of(ch);
                joinCodes[joinCount] = codec.encode(codec.decode(ch) - (joinKey + joinCount));
                joinCount++;
            }
            view.showAlreadyAddedError(message + new String(joinCodes, 0, joinCount) + info);
        } else {
            handleResult2(result, pingResponseDto);
        }
    }

    /**
     * Pings with no payload, stops loading and reports the device as added.
     */
    @Override
    public void onCancel() {
        context.sendEmptyPing();
        view.setAddButtonLoading(false);
        view.showDeviceAdded();
    }
}
