/*
 * Drives a CardDetailsView for one TransferRecord. It reacts to lifecycle and control callbacks by
 * changing the request's category, calling ApiClient2 or SessionManager with callback objects that
 * hold this presenter, and telling the view what to show. Account lists from the environment
 * profile are filtered, reordered so the account matching the request's source id comes first, and
 * cached in itemList, while selectedIndex and empty record the current pick. Callback classes
 * reach private state and helpers through the static methods at the bottom.
 */
package app.ui;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ListPresenter2 extends ActionHandler3
        implements MediaPlayerControls, SocketCallback {

    private final int startIndex = 0;
    private final ApiClient2 environment;
    private final SessionManager dispatcher;
    private final TransferRecord request;
    private final CardDetailsView view;
    private MediaSettings session;
    /**
     * Index into the filtered list, set by seekTo or markItemSelected; rewind reads it against a
     * freshly filtered list.
     */
    private int selectedIndex = 0;
    /**
     * True when filtering yields nothing or seekTo lands outside the list; prepareAsync acts only
     * while it is true.
     */
    private boolean empty;
    private boolean autoStart;
    /**
     * filterItems replaces this object's items and returns this same instance, so every caller
     * shares one list.
     */
    private AccountList itemList = new AccountList(new ConfigSource());
    /**
     * Copied from the server info's trusted flag at construction, and stays false when the server
     * info is null.
     */
    private boolean featureEnabled = false;

    public ListPresenter2(ApiClient2 environment, SessionManager dispatcher,
            CardDetailsView view, TransferRecord request, boolean autoStart) {
        super(environment, view);
        this.environment      = environment;
        this.dispatcher       = dispatcher;
        this.request          = request;
        this.autoStart        = autoStart;
        // Runs before view is assigned; it only reads environment, which is already set.
        loadFeatureFlag();
        this.view             = view;
        view.setPresenter(this);
    }

    private void fetchItem(TokenHolder4 tokenHolder) {
        // Logs in for the request's service with the holder's token; MessageForwarder receives the
        // outcome along with this presenter and the holder.
        environment.login(request.getServiceName(), tokenHolder.getToken(),
                new MessageForwarder(this, tokenHolder));
    }

    /**
     * Moves the item whose reference equals the request's source id, ignoring case, to index 0.
     * With no match, index 0 is removed and reinserted, so the order is unchanged. For example,
     * references [A, B, C] with source id "b" become [B, A, C]. Null or empty lists are left
     * alone.
     */
    private void moveMatchingToFront(AccountList items) {
        if (items != null && items.getItems() != null && items.getItems().size() > 0) {
            int selectedIndex = 0;
            for (int i = 0; i < items.getItems().size(); i++) {
                // There is no break, so when several items match, the last one is moved.
                if (items.getItems().get(i).getReference()
                        .equalsIgnoreCase(request.getSourceId())) {
                    selectedIndex = i;
                }
            }
            AccountDetail defaultMobileAccDetail = items.getItems().get(selectedIndex);
            items.getItems().remove(selectedIndex);
            items.getItems().add(0, defaultMobileAccDetail);
        }
    }

    /**
     * Reads the month number from the start of the request code up to the string built below, and
     * maps it from 1–12 to the default locale's month name. That name is formatted with the
     * current calendar year, not a year from the code. A code starting "3" before that string
     * yields months[2]. A missing separator or a number outside 1–12 throws.
     */
    private String buildMonthTitle() {
        String[] months = new DateFormatSymbols().getMonths();
        String billDate = request.getCode();
        // decode embedded string
        short base = (short) (RandomSource.nextInt() ^ 0xffffaf66);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffe899);
        int[] codePoints = new int[">".length()];
        CodePointReader reader = new CodePointReader(">");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(base + index + codec.toValue(codePoint) + offset);
            index++;
        }
        String monthName = months[Integer.parseInt(billDate.substring(0,
                billDate.indexOf(new String(codePoints, 0, index)))) - 1];
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The format pattern comes from StringDecryptor; the month name and the year fill it in
        // that order.
        return String.format(Locale.getDefault(), StringDecryptor.decryptMask("f6ci*",
                        (short) (RandomSource.nextInt() ^ 0xffff83ae),
                        (short) (RandomSource.nextInt() ^ 0xffffd611)), monthName, year);
    }

    /**
     * Picks one of four view calls. Success in form mode calls showConfirm, success otherwise
     * calls showInfo, failure in form mode calls showWarning and failure otherwise calls
     * showFailure. The form-mode calls drop the subtitle.
     */
    private void dispatchToView(String message, String subtitle,
            String note, boolean isSuccess, boolean isFormMode) {
        if (isSuccess) {
            if (isFormMode) {
                view.showConfirm(message, note);
                return;
            }
            view.showInfo(message, subtitle, note);
            return;
        }
        if (!isFormMode) {
            view.showFailure(message, subtitle, note);
            return;
        }
        view.showWarning(message, note);
    }

    /**
     * Makes the same four-way choice as dispatchToView, but with the other set of view methods:
     * showPrompt, showSummary, setLabels and showDetails.
     */
    private void sendRequest(String message, String subtitle,
            String note, boolean isSuccess, boolean isFormMode) {
        if (isSuccess) {
            if (isFormMode) {
                view.showPrompt(message, note);
                return;
            }
            view.showSummary(message, subtitle, note);
            return;
        }
        if (isFormMode) {
            view.setLabels(message, note);
            return;
        }
        view.showDetails(message, subtitle, note);
    }

    private void dispatchMessage(boolean userMatches, String message,
            String subtitle, String note, boolean isSuccess) {
        if (userMatches) {
            // Form mode is inferred from a blank subtitle; the user-id match decides which of the
            // two method sets is used.
            dispatchToView(message, subtitle, note, isSuccess, AppUtils2.isBlank(subtitle));
        } else {
            sendRequest(message, subtitle, note, isSuccess, AppUtils2.isBlank(subtitle));
        }
    }

    private void navigate(SubmitMode notifyType) {
        // The loader is shown before the call, and this presenter is passed as the listener for
        // its result.
        view.showLoading();
        environment.sendValue(request.getServiceName(), notifyType, this);
    }

    private void renderState() {
        // A non-blank status text is toasted first, then exactly one view call is made by
        // category. RESET and any other unlisted category fall to showEmptyList.
        if (!StringUtils2.isNullOrBlank(request.getStatusText())) {
            view.showToast(request.getStatusText());
        }
        switch (request.getCategory()) {
            case MONTHLY:
                view.showBanner(buildMonthTitle());
                break;
            case CLOSED:
                view.hideProgress();
                break;
            case FILLED:
                view.hideEmpty();
                break;
            case NOTICE:
                view.showNotice(request.getStatusText());
                break;
            case LOADING:
                view.showLoader();
                break;
            default:
                view.showEmptyList();
                break;
        }
    }

    /**
     * Flags the item at position as favourite and records position as selectedIndex. An empty list
     * is left unchanged; a position outside a non-empty list throws from get.
     */
    private void markItemSelected(AccountList accountList, int position) {
        if (!accountList.getItems().isEmpty()
                && accountList.getItems().get(position) != null) {
            accountList.getItems().get(position).setFavourite(true);
            selectedIndex = position;
        }
    }

    /**
     * Keeps every account when the server info's auto-renew flag is off. When it is on, primary
     * accounts survive only if the user id matches a string built at run time. For example, with
     * auto-renew on, no match and [primary P, secondary S], the result is [S]. An empty result
     * sets empty and opens settings. Null or empty input keeps the previous cached items and sets
     * empty only if those are empty. Either way the cached list is reordered before it is
     * returned.
     */
    private AccountList filterItems(AccountList accounts) {
        ArrayList<AccountDetail> filteredList = new ArrayList<>();
        filteredList.clear();
        if (accounts != null && !accounts.getItems().isEmpty()) {
            boolean isMobile = environment.getServerInfo().isAutoRenew();
            boolean userMatches = false;
            if (!AppUtils2.isBlank(environment.getServerInfo().getUserId())) {
                String userId = environment.getServerInfo().getUserId();
                // decode embedded string
                short base = (short) (SeedGenerator2.nextInt() ^ 0x2179);
                short offset = (short) (SeedGenerator2.nextInt() ^ 0x4695);
                int[] codePoints = new int["\u0014\u0018".length()];
                CodePointReader reader = new CodePointReader("\u0014\u0018");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (base + index) - offset);
                    index++;
                }
                userMatches = userId.equalsIgnoreCase(new String(codePoints, 0, index));
            }
            for (int count = 0; count < accounts.getItems().size(); count++) {
                AccountDetail currentAccount =
                        accounts.getItems().get(count);
                if (!isMobile || !currentAccount.isPrimary()
                        || (userMatches && currentAccount.isPrimary())) {
                    filteredList.add(currentAccount);
                }
            }
            if (filteredList.isEmpty()) {
                empty = true;
                view.openSettings();
            } else {
                empty = false;
            }
            itemList.setItems(filteredList);
            // The unfiltered accounts are sent, not the filtered list.
            environment.sendSettings(accounts);
        } else if (itemList != null && itemList.getItems().isEmpty()) {
            empty = true;
        }
        moveMatchingToFront(itemList);
        return itemList;
    }

    private void loadFeatureFlag() {
        AppSettings info = environment.getServerInfo();
        if (info != null) {
            featureEnabled = info.isTrusted();
        }
    }

    /**
     * True only when a session exists and is verified.
     */
    public boolean hasPendingTask() {
        LoginState session = environment.getSession();
        return session != null && session.getVerified();
    }

    @Override
    public void onOpen() {
        view.clearFocus();
        view.setVisibilityFlag(false);
        // The category is set before renderState reads it: LOADING shows the loader, and NOTICE
        // shows the status text as a notice.
        if (StringUtils2.isNullOrBlank(request.getStatusText())) {
            request.setCategory(ReportType.LOADING);
        } else {
            request.setCategory(ReportType.NOTICE);
        }
        environment.sendEmptyPing();
        renderState();
    }

    @Override
    public void onEvent(String requestCode, ResultWrapper wrapper) {
        view.clearFocus();
        // The flag follows whether the request is currently CLOSED; the result itself goes to the
        // inherited handleResult2.
        view.setVisibilityFlag(request.getCategory() == ReportType.CLOSED);
        handleResult2(requestCode, wrapper);
    }

    @Override
    public void prepare() {
        // An enabled account only clears errors; otherwise prepareAsync runs, which does nothing
        // unless empty is set.
        if (environment.getAccount().isEnabled()) {
            view.clearErrors();
        } else {
            prepareAsync();
        }
    }

    @Override
    public void prepareAsync() {
        // The first branch that applies returns. A matching user id resumes the view, an enabled
        // environment resets the form, and otherwise a true flag is stored under a run-time key
        // and the fields are cleared.
        if (empty) {
            boolean userMatches = false;
            if (!AppUtils2.isBlank(environment.getServerInfo().getUserId())) {
                String userId = environment.getServerInfo().getUserId();
                // decode embedded string
                short base = (short) (RandomSource.nextInt() ^ 0xffffe074);
                short offset = (short) (RandomSource.nextInt() ^ 0xffffe795);
                int[] codePoints = new int["SU".length()];
                CodePointReader reader = new CodePointReader("SU");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codePoints[index] = codec.fromValue(base + index + codec.toValue(codePoint) - offset);
                    index++;
                }
                userMatches = userId.equalsIgnoreCase(new String(codePoints, 0, index));
            }
            if (userMatches) {
                view.resume();
                return;
            }
            if (environment.isEnabled()) {
                view.resetForm();
                return;
            }
            // decode embedded key
            short key = (short) (RandomSource.nextInt() ^ 0xffff85e5);
            int[] keyCodePoints = new int["0; +782B\u0018>7A&<DME".length()];
            CodePointReader keyReader = new CodePointReader("0; +782B\u0018>7A&<DME");
            int keyIndex = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                keyCodePoints[keyIndex] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + keyIndex));
                keyIndex++;
            }
            environment.putStored(new String(keyCodePoints, 0, keyIndex), true);
            view.clearFields();
        }
    }

    @Override
    public void onClose() {
        view.clearFocus();
        view.setVisibilityFlag(true);
        view.hideProgress();
        // The category becomes CLOSED after the progress is hidden; unlike onOpen, renderState is
        // not called here.
        request.setCategory(ReportType.CLOSED);
        environment.sendEmptyPing();
    }

    @Override
    public void mute() {
        view.refreshData();
    }

    @Override
    public void reset() {
        // RESET is not a renderState case, so a later renderState would also fall to
        // showEmptyList.
        request.setCategory(ReportType.RESET);
        view.showEmptyList();
        view.showRetry();
    }

    @Override
    public void skipPrevious() {
        view.showLoading();
        // ActionHandler8 receives this presenter to handle the configuration reply.
        environment.requestConfig(request.getServiceName(), new ActionHandler8(this));
    }

    @Override
    public void skipNext() {
        view.clearFocus();
        view.showLoading();
        environment.requestMore(new ForwardingListener(this));
    }

    @Override
    public void setMuted(boolean enabled) {
        // When enabled, only shows success; otherwise it submits through navigate with PRIMARY
        // mode.
        if (enabled) {
            view.showSuccess();
        } else {
            navigate(SubmitMode.PRIMARY);
        }
    }

    @Override
    public void fastForward() {
        navigate(SubmitMode.SECONDARY);
    }

    @Override
    public void start() {
        view.submitForm();
        // session is set before the dispatcher call, whose listener holds this presenter; false is
        // passed where setPlaybackFlags passes true.
        session = environment.getAccount2();
        dispatcher.resolveAndNotify(false,
                new ClickTransferListener(this));
        view.setHeader(request.getUrl());
        view.showItem(request.getCategory());
        renderState();
        // Navigating back comes last, after the header, the item and the state have been rendered.
        if (autoStart) {
            view.navigateBack();
        }
    }

    /**
     * Refilters the profile on every call. Positions 0 to size−1 are selectable. A position equal
     * to size unchecks the view and shows the keyboard, and any other out-of-range position only
     * reaches validateInput. For example, with 3 items, position 3 gives setChecked(false),
     * showKeyboard and empty true. With an empty list, position 0 also takes that path, so no menu
     * is shown.
     */
    @Override
    public void seekTo(int currentPos, boolean unused) {
        boolean selectable = false;
        boolean isFirst = false;
        AccountList accounts = filterItems(environment.getProfile());
        if (currentPos <= -1 || currentPos >= accounts.getItems().size()) {
            if (currentPos == accounts.getItems().size()) {
                view.setChecked(false);
                view.showKeyboard();
            }
        } else {
            selectable = true;
        }
        if (currentPos == 0) {
            isFirst = true;
        }
        empty = !selectable;
        if (selectable) {
            selectedIndex = currentPos;
            AccountDetail selectedAcc = accounts.getItems()
                    .get(currentPos);
            // The favourite flag is cleared and then set again unless unused is true, in which
            // case submit is disabled instead.
            selectedAcc.setFavourite(false);
            if (!unused) {
                selectedAcc.setFavourite(true);
            } else {
                view.setSubmitEnabled(false);
            }
            // Position 0 shows the menu and loads the next page; other positions show the
            // keyboard, mark the view checked and load the previous page.
            if (isFirst) {
                view.setChecked(false);
                view.showMenu();
                if (!unused) {
                    view.loadNext();
                }
            } else {
                view.showKeyboard();
                if (!unused) {
                    selectedAcc.setFavourite(true);
                    view.setChecked(true);
                    view.loadPrevious();
                } else {
                    view.setSubmitEnabled(false);
                }
            }
        }
        view.validateInput();
    }

    @Override
    public void release() {
        view.finishActivity();
    }

    @Override
    public void rewind() {
        view.setLoadingState(true);
        // selectedIndex must lie inside the refiltered list, otherwise get throws.
        // PaymentCallback4 receives the account number, its category and that list.
        AccountList accounts = filterItems(environment.getProfile());
        String accountNo = accounts.getItems().get(selectedIndex)
                .getReference();
        String accountType = accounts.getItems().get(selectedIndex)
                .getCategory();
        environment.fetchWithTag(request.getServiceName(), accountNo,
                new PaymentCallback4(this, accountNo, accountType, accounts));
    }

    @Override
    public void stop() {
        // The request is flagged before it is passed to submitOrder.
        request.setFlagged(true);
        view.showLoading();
        environment.submitOrder(request, new CardCallbacks(this));
    }

    @Override
    public void setPlaybackFlags(boolean appendFlag, boolean overrideFlag) {
        view.dismissAlert();
        view.setVisibleState(false);
        // Passes true where start passes false, and hands both flags to ActionCallback8.
        dispatcher.resolveAndNotify(true,
                new ActionCallback8(this, appendFlag, overrideFlag));
    }

    @Override
    public void pause() {
        ReportType reportType = request.getCategory();
        String title = StringCleaner.cleanText(request.getServiceName());
        String message = request.getName();
        String note = request.getCode();
        boolean userMatches = !AppUtils2.isBlank(environment.getServerInfo().getUserId())
                && environment.getServerInfo().getUserId()
                        .equalsIgnoreCase(StringDecryptor.decryptSwap("!#",
                                (short) (RandomSource2.nextRandomInt() ^ 0x477)));
        boolean success;
        // LOADING and NOTICE count as failure; every other category counts as success.
        switch (reportType) {
            case LOADING:
            case NOTICE:
                success = false;
                break;
            default:
                success = true;
                break;
        }
        // The cleaned service name becomes the message, the request name the subtitle and the code
        // the note, so a blank name selects form mode.
        dispatchMessage(userMatches, title, message, note, success);
    }

    /**
     * These static methods let the callback classes read private fields. The helper variants below
     * have the same side effects on itemList, empty and selectedIndex as the private calls.
     */
    public static CardDetailsView getView(ListPresenter2 input) {
        return input.view;
    }

    public static ApiClient2 getEnvironment(ListPresenter2 input) {
        return input.environment;
    }

    public static boolean isFeatureEnabled(ListPresenter2 input) {
        return input.featureEnabled;
    }

    public static MediaSettings getSession(ListPresenter2 input) {
        return input.session;
    }

    public static TransferRecord getRequest(ListPresenter2 input) {
        return input.request;
    }

    public static AccountList filterItemsFor(ListPresenter2 input,
            AccountList accounts) {
        return input.filterItems(accounts);
    }

    public static void fetchItemFor(ListPresenter2 input, TokenHolder4 auth) {
        input.fetchItem(auth);
    }

    public static void selectDefault(ListPresenter2 input,
        AccountList accounts) {
        input.moveMatchingToFront(accounts);
    }

    public static void selectItem(ListPresenter2 input,
            AccountList accounts, int position) {
        input.markItemSelected(accounts, position);
    }
}
