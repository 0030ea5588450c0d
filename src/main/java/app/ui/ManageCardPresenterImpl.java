/*
 * A presenter for a card-management screen that drives ManageCardView from a TransferRecord
 * request and an ApiClient2 data manager. The constructor reads the edit flag from server info and
 * only then hands itself to the view, so the view's first call finds every field set. The Player
 * and SocketCallback methods each map to a screen action: most show progress with openNext and
 * start a dataManager request whose callback object is given this presenter. The request's
 * category is the shared state: onOpen, onClose and resume set it, and renderState and onEvent
 * read it. filterItems rebuilds one shared account list that seekTo and rewind index through
 * selectedIndex.
 */
package app.ui;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ManageCardPresenterImpl extends BasePresenter implements Player, SocketCallback {

    /**
     * First position, used both for the default selection and as the slot moveDefaultToTop moves
     * the default account into.
     */
    private static final int ZERO_INDEX = 0;
    private final ApiClient2 dataManager;
    private final ManageCardView view;
    private MediaSettings state;
    private SessionManager sessionManager;
    private SettingsManager2 navigator;
    private TransferRecord request;
    /**
     * Position in the filtered list last chosen by markSelected or seekTo; rewind reads it, so it
     * must stay within the list filterItems returns.
     */
    private int selectedIndex = ZERO_INDEX;
    /**
     * The single list instance that filterItems fills and returns, so every caller of filterItems
     * shares it and sees each later refill.
     */
    private AccountList itemList = new AccountList(new ConfigSource());
    /**
     * Set by filterItems and seekTo; reset does nothing unless it is true.
     */
    private boolean noItems;
    /**
     * Stays false unless server info is present when loadFlags runs; read through isEditable.
     */
    private boolean canEdit = false;

    public ManageCardPresenterImpl(ApiClient2 dataManager, ManageCardView view, SessionManager sessionManager, SettingsManager2 navigator, TransferRecord request) {
        super(dataManager, view);
        this.dataManager = dataManager;
        this.sessionManager = sessionManager;
        this.navigator = navigator;
        this.view = view;
        this.request = request;
        loadFlags();
        // Handing the presenter to the view comes last, after loadFlags, so nothing the view calls
        // back into is still unset.
        view.onSuccess(this);
    }

    /**
     * Registers with the request label and the decrypted password; the InputHandler gets both the
     * presenter and the password holder.
     */
    private void loadDetails(TokenHolder4 password) {
        this.dataManager.registerUser(this.request.getLabel(), password.decrypt(), new InputHandler(this, password));
    }

    private void loadFlags() {
        AppSettings settings = this.dataManager.getServerInfo();
        if (settings != null) {
            this.canEdit = settings.isTrusted();
        }
    }

    /**
     * Marks the item at index as favourite and remembers its position; an empty list leaves
     * everything unchanged, and a null item leaves selectedIndex as it was. Other items' favourite
     * flags are not cleared here.
     */
    private void markSelected(AccountList list, int index) {
        if (!list.getItems().isEmpty()) {
            if (list.getItems().get(index) != null) {
                list.getItems().get(index).setFavourite(true);
                this.selectedIndex = index;
            }
        }
    }

    /**
     * Takes the month number from the start of the request code up to a separator and pairs that
     * month's name with the current year. For example, a code that begins with 03 and then the
     * separator gives parseInt of 3 and months[2], the third month in the default locale's names.
     * If the separator is absent, indexOf returns -1 and substring throws.
     */
    private String formatMonthYear() {
        DateFormatSymbols symbols = new DateFormatSymbols();
        String[] months = symbols.getMonths();
        String code = this.request.getCode();
        // Decode the separator inside the code
        short seed = (short) (KeySource.nextRandomInt() ^ 23551);
        // Each source character is decoded, shifted down by the seed plus its position, and
        // re-encoded; the array is sized to the source, so count ends equal to its length.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (seed + count));
            count++;
        }
        int codeIndex = Integer.parseInt(code.substring(0, code.indexOf(new String(codes, 0, count))));
        // Month numbers start at 1 and the names array at 0, hence the minus one.
        String monthName = months[codeIndex - 1];
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Decode the format string
        short formatSeed = (short) (RandomSource.nextInt() ^ -17657);
        int[] formatCodes = new int["".length()];
        CharCursor formatCursor = new CharCursor("");
        int formatCount = 0;
        while (formatCursor.hasNext()) {
            int c = formatCursor.next();
            CharCodec codec = CharCodec.of(c);
            // The format string is built the same way but shifted up by twice the seed plus the
            // position.
            formatCodes[formatCount] = codec.encode(formatSeed + formatSeed + formatCount + codec.decode(c));
            formatCount++;
        }
        return String.format(Locale.getDefault(),
                new String(formatCodes, 0, formatCount),
                monthName, currentYear);
    }

    /**
     * Keeps every account when auto renew is off; when it is on, primary accounts are kept only if
     * the server user id matches a built value, ignoring case. Example: auto renew on, no match,
     * list [primary A, B] gives [B]. An empty result sets noItems and finishes the screen. A null
     * or empty input leaves the previous items in place and sets noItems only if those are empty.
     * Either way the default account is moved to the top and the shared itemList is returned.
     */
    private AccountList filterItems(AccountList accountList) {
        ArrayList<AccountDetail> filteredList = new ArrayList();
        filteredList.clear();
        if (accountList != null && !accountList.getItems().isEmpty()) {
            boolean autoRenewEnabled = this.dataManager.getServerInfo().isAutoRenew();
            boolean isUserEqualToLogin = false;
            if (!AppUtils.isBlank(this.dataManager.getServerInfo().getUserId())) {
                String userId = this.dataManager.getServerInfo().getUserId();
                // Decode the user id to compare against
                short seed = (short) (RandomSource.nextInt() ^ -7139);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[count] = codec.encode(seed + count + codec.decode(c));
                    count++;
                }
                if (userId.equalsIgnoreCase(new String(codes, 0, count))) {
                    isUserEqualToLogin = true;
                }
            }
            int j = accountList.getItems().size();
            for (int i = 0; i < j; i++) {
                AccountDetail accountItem = accountList.getItems().get(i);
                // && binds before ||, so this keeps an item when auto renew is off, when the item
                // is not primary, or when the user matched.
                if (!autoRenewEnabled || !accountItem.isPrimary() || isUserEqualToLogin && accountItem.isPrimary()) {
                    filteredList.add(accountItem);
                }
            }
            if (filteredList.isEmpty()) {
                this.noItems = true;
                this.view.finishScreen();
            } else {
                this.noItems = false;
            }
            this.itemList.setItems(filteredList);
            // Sends the list as received, not the filtered one.
            this.dataManager.sendSettings(accountList);
        } else {
            if (this.itemList != null && this.itemList.getItems().isEmpty()) {
                this.noItems = true;
            }
        }
        // Runs on both branches, so even a reused list is reordered against the current request.
        moveDefaultToTop(this.itemList);
        return this.itemList;
    }

    /**
     * Shows the next state before the request starts; the presenter itself is passed as the
     * callback.
     */
    private void submitRequest(SubmitMode m) {
        this.view.openNext();
        this.dataManager.sendValue(this.request.getLabel(), m, this);
    }

    /**
     * Finds the last item whose reference equals the request's source id, ignoring case, and moves
     * it to the front. Example: [A, B, C] with C matching gives [C, A, B]. With no match the index
     * stays 0, so the first item is removed and put back and the order does not change. The list
     * must be mutable and every reference non-null.
     */
    private void moveDefaultToTop(AccountList list) {
        if (list != null && list.getItems() != null && !list.getItems().isEmpty()) {
            AccountDetail defaultAccount = null;
            int defaultIndex = ZERO_INDEX;
            int j = list.getItems().size();
            for (int i = 0; i < j; i++) {
                AccountDetail item = list.getItems().get(i);
                if (item.getReference().equalsIgnoreCase(this.request.getSourceId())) {
                    defaultIndex = i;
                }
            }
            defaultAccount = list.getItems().get(defaultIndex);
            list.getItems().remove(defaultIndex);
            list.getItems().add(ZERO_INDEX, defaultAccount);
        }
    }

    /**
     * Logs in with the request label and the decrypted password, passing the holder on to
     * PresenterCallback2.
     */
    private void updateItem(TokenHolder4 password) {
        this.dataManager.login(this.request.getLabel(), password.decrypt(), new PresenterCallback2(this, password));
    }

    /**
     * Shows the request date as a message when it is not blank, then picks one view action by
     * category; ERROR and any other unlisted category fall to showDone.
     */
    private void renderState() {
        if (!TextHelper.isNullOrBlank(this.request.getDate())) {
            this.view.showMessage(this.request.getDate());
        }
        switch (this.request.getCategory()) {
            case INFO:
                this.view.showInfo(this.request);
                this.view.dismissDialog();
                break;
            case EDIT:
                this.view.focusFirst();
                this.view.hideKeyboard();
                break;
            case TOAST:
                this.view.showToast(this.request);
                break;
            case TITLE:
                this.view.showTitle(formatMonthYear());
                break;
            case SUCCESS:
                this.view.showSuccess();
                break;
            default:
                this.view.showDone();
                break;
        }
    }

    private void updateActions() {
        if (!this.request.isEnabled()) {
            this.view.showActions();
        } else {
            this.view.showNoNetwork();
        }
    }

    /**
     * The flag is set before submitOrder, so the submitted record already carries it.
     */
    @Override
    public void pause() {
        this.request.setFlagged(true);
        this.view.openNext();
        this.dataManager.submitOrder(this.request, new StateCallbacks(this));
    }

    /**
     * Switching the category to ERROR means a later renderState or onEvent treats the request as
     * failed.
     */
    @Override
    public void resume() {
        this.request.setCategory(ReportType.ERROR);
        this.view.showError(request);
        this.view.showDone();
    }

    /**
     * false submits in SAVE mode; true closes the screen without sending anything.
     */
    @Override
    public void setMuted(boolean newMute) {
        if (!newMute) {
            this.submitRequest(SubmitMode.SAVE);
        } else {
            this.view.closeScreen();
        }
    }

    /**
     * Acts only when the list came out empty. If the server user id matches a built value it shows
     * the loader and stops there; otherwise an enabled data manager shows progress, and a disabled
     * one stores true under a built key and hides the list.
     */
    @Override
    public void reset() {
        if (noItems) {
            if (!AppUtils.isBlank(this.dataManager.getServerInfo().getUserId())) {
                String userId = this.dataManager.getServerInfo().getUserId();
                // Decode the user id to compare against
                short seed = (short) (RandomSource.nextInt() ^ -28881);
                short offset = (short) (RandomSource.nextInt() ^ -20609);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[count] = codec.encode(codec.decode(c) - (seed + count) - offset);
                    count++;
                }
                if (userId.equalsIgnoreCase(new String(codes, 0, count))) {
                    this.view.showLoader();
                    return;
                }
            }
            if (this.dataManager.isEnabled()) {
                this.view.showProgress();
            } else {
                this.dataManager.putStored(StringUtils.decryptOffset("", (short) (SeedGenerator.seedInt() ^ -6658), (short) (SeedGenerator.seedInt() ^ -13243)), true);
                this.view.hideList();
            }
        }
    }

    /**
     * A blank date makes the request INFO and shows it at once; any date makes it TOAST.
     * renderState then acts on the category just chosen.
     */
    @Override
    public void onOpen() {
        this.view.onLoading();
        this.view.setBusy(false);
        if (TextHelper.isNullOrBlank(this.request.getDate())) {
            this.request.setCategory(ReportType.INFO);
            this.view.showInfo(this.request);
        } else {
            this.request.setCategory(ReportType.TOAST);
        }
        this.dataManager.sendEmptyPing();
        renderState();
    }

    /**
     * An empty account skips reset entirely and shows the empty state.
     */
    @Override
    public void seekToStart() {
        if (this.dataManager.getAccount().isEmpty()) {
            this.view.showEmpty();
        } else {
            this.reset();
        }
    }

    /**
     * Setting EDIT here is what makes onEvent keep the view busy afterwards.
     */
    @Override
    public void onClose() {
        this.view.onLoading();
        this.view.setBusy(true);
        this.view.hideKeyboard();
        this.view.focusFirst();
        request.setCategory(ReportType.EDIT);
        this.dataManager.sendEmptyPing();
    }

    @Override
    public void release() {
        this.view.showDialog(this.request);
    }

    @Override
    public void prepare() {
        submitRequest(SubmitMode.SUBMIT);
    }

    /**
     * Filters the current profile and reads the item at selectedIndex, so that index must be
     * within the filtered list; an empty list makes get throw. The saved id, category and list go
     * to BusinessSaveCallback.
     */
    @Override
    public void rewind() {
        this.view.setVisible(true);
        AccountList filteredList = filterItems(this.dataManager.getProfile());
        String currentId = filteredList.getItems().get(selectedIndex).getReference();
        String accountCategory = filteredList.getItems().get(selectedIndex).getCategory();
        this.dataManager.fetchWithTag(this.request.getLabel(), currentId, new BusinessSaveCallback(this, currentId, accountCategory, filteredList));
    }

    /**
     * Valid indexes are 0 to size minus 1, and noItems becomes true for any other. With size 3,
     * index 3 unchecks and clears the fields, while index 5 or -1 only reaches hideAll. For a
     * valid index, isUpdate true leaves the item not favourite and stops loading; the first item
     * also unchecks and shows refresh, any later one clears fields and is checked unless updating.
     */
    @Override
    public void seekTo(int index, boolean isUpdate) {
        AccountList fullList = filterItems(this.dataManager.getProfile());
        int size = fullList.getItems().size();
        boolean isValid = index > -1 && index < size;
        boolean isFirst = index == ZERO_INDEX;
        noItems = !isValid;
        if (isValid) {
            this.selectedIndex = index;
            AccountDetail detail = fullList.getItems().get(index);
            detail.setFavourite(false);
            if (!isUpdate) {
                detail.setFavourite(true);
            } else {
                this.view.setLoading(false);
            }
            if (isFirst) {
                this.view.setChecked(false);
                this.view.showRefresh();
            } else {
                this.view.clearFields();
                if (!isUpdate) {
                    detail.setFavourite(true);
                    this.view.setChecked(true);
                } else {
                    this.view.setLoading(false);
                }
            }
        } else if (index == size) {
            this.view.setChecked(false);
            this.view.clearFields();
        }
        this.view.hideAll();
    }

    @Override
    public void mute() {
        this.view.openNext();
        this.dataManager.requestAll(new StatementCallbackAdapter(this));
    }

    /**
     * The view is disabled before the session lookup; looping and forced go to the callback
     * unchanged.
     */
    @Override
    public void setLooping(boolean looping, boolean forced) {
        this.view.setEnabled(false);
        this.sessionManager.resolveAndNotify(true, new StatusCallback3(this, looping, forced));
    }

    /**
     * Looks up a LoginState under a built key; a missing attribute reads as not verified.
     */
    public boolean isDeclared() {
        LoginState login = (LoginState) dataManager.getAttribute(StringUtils.decryptTransposeXor("", (short) (SeedProvider.nextInt() ^ 7845), (short) (SeedProvider.nextInt() ^ 16070)));
        if (login != null) {
            return login.getVerified();
        }
        return false;
    }

    @Override
    public void showControls() {
        this.view.refreshList();
    }

    @Override
    public void hideControls() {
        this.navigator.fetchAccount(false, new SortingCallback(this));
    }

    @Override
    public void stop() {
        this.view.enableSubmit();
        this.view.showRetry();
        this.dataManager.requestMore(new ConnectionHandler2(this));
    }

    /**
     * Clears the error, then loads the stored MediaSettings under a built key before the session
     * lookup and the screen updates. The state is null if nothing is stored under that key.
     */
    @Override
    public void start() {
        this.view.clearError();
        // Decode the key of the stored settings
        short seed = (short) (RandomSource.nextInt() ^ -5044);
        short offset = (short) (RandomSource.nextInt() ^ -30003);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(seed + count + codec.decode(c) - offset);
            count++;
        }
        this.state = (MediaSettings) dataManager.getAttribute(new String(codes, 0, count));
        this.sessionManager.resolveAndNotify(false, new ActionCallback4(this));
        this.view.showOptions(this.request.getCategory());
        this.view.showWarning(this.request);
        renderState();
        updateActions();
    }

    @Override
    public void onEvent(String key, ResultWrapper value) {
        this.view.onLoading();
        // Busy only while the category is EDIT, the value onClose sets.
        this.view.setBusy(request.getCategory() == ReportType.EDIT);
        handleResult(key, value);
    }

    @Override
    public void finish() {
        this.view.openNext();
        this.dataManager.requestConfig(this.request.getLabel(), new SessionCallbackHandler(this));
    }

    /**
     * These static methods take the presenter as an argument and give other classes its private
     * fields and methods with no checks added.
     */
    public static ApiClient2 getDataManager(ManageCardPresenterImpl owner) {
        return owner.dataManager;
    }

    public static TransferRecord getRequest(ManageCardPresenterImpl owner) {
        return owner.request;
    }

    public static MediaSettings getState(ManageCardPresenterImpl owner) {
        return owner.state;
    }

    public static ManageCardView getView(ManageCardPresenterImpl owner) {
        return owner.view;
    }

    /**
     * Both forward unchanged to handleResult, the path onEvent takes, but without its loading and
     * busy updates.
     */
    public void processResult(String key, ResultWrapper value) {
        handleResult(key, value);
    }

    public void handleInputResult(String key, ResultWrapper value) {
        handleResult(key, value);
    }

    public static SettingsManager2 getNavigator(ManageCardPresenterImpl owner) {
        return owner.navigator;
    }

    public static void setRequest(ManageCardPresenterImpl owner, TransferRecord request) {
        owner.request = request;
    }

    public static void setState(ManageCardPresenterImpl owner, MediaSettings state) {
        owner.state = state;
    }

    public static boolean isEditable(ManageCardPresenterImpl owner) {
        return owner.canEdit;
    }

    public static AccountList filterItemsOf(ManageCardPresenterImpl owner, AccountList list) {
        return owner.filterItems(list);
    }

    public static void selectItem(ManageCardPresenterImpl owner, AccountList list, int index) {
        owner.markSelected(list, index);
    }

    public static void moveDefaultToTopOf(ManageCardPresenterImpl owner, AccountList list) {
        owner.moveDefaultToTop(list);
    }

    public static void loadDetailsFor(ManageCardPresenterImpl owner, TokenHolder4 password) {
        owner.loadDetails(password);
    }

    public static void updateItemFor(ManageCardPresenterImpl owner, TokenHolder4 password) {
        owner.updateItem(password);
    }

    public static void renderStateOf(ManageCardPresenterImpl owner) {
        owner.renderState();
    }

    public static void refreshActions(ManageCardPresenterImpl owner) {
        owner.updateActions();
    }
}
