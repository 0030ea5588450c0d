/*
 * Presents a list of AccountDetail items for the user to pick one. It filters accounts by server
 * settings, marks the chosen account as favourite and enables the navigator's button. start shows
 * progress, picks the renew or standard view and asks the SessionManager to resolve with a
 * ContentDelegate callback; setFlags resolves again with a ProcessingListener. stop and pause open
 * login or other screens depending on whether the server's user id matches a computed value.
 * Static accessors give those helper classes access to private state and methods.
 */
package app.ui;

import java.util.ArrayList;

public class SelectionPresenter extends ActionHandler3 implements ChannelControl
{
    private static final int NO_SELECTION = 0;
    private SelectionView navigator;
    private UserSession view;
    private SessionManager executor;
    private AccountDetail selectedItem;
    /**
     * A single instance is reused: filterItems replaces its items and returns this same object, so
     * every caller shares it.
     */
    private AccountList listResult = new AccountList(new ConfigSource());
    private boolean fixedOnly = false;

    public SelectionPresenter(UserSession view, SelectionView navigator, SessionManager executor) {
        super(view, navigator);
        this.view = view;
        this.executor = executor;
        this.navigator = navigator;
        // fixedOnly is read from settings before the presenter is attached to the navigator.
        readConfig();
        this.navigator.attachPresenter(this);
    }


    /**
     * When the list is non-empty, position must be a valid index or get throws. On an empty list
     * the button is disabled, and the no-items view appears only in auto-renew mode.
     */
    private void selectItem(AccountList filteredResult, int position) {
        if (!filteredResult.getItems().isEmpty()) {

            filteredResult.getItems().get(position).setFavourite(true);

            selectedItem = filteredResult.getItems().get(position);
            navigator.setButtonEnabled(true);
            navigator.showSelection();

        } else {
            navigator.setButtonEnabled(false);
            if (view.getServerInfo().isAutoRenew()) {
                navigator.showNoItems();
            }

        }
    }

    private void readConfig() {
        AppSettings serverSettings = view.getServerInfo();
        if (serverSettings != null) {
            fixedOnly = serverSettings.isTrusted();
        }
    }

    /**
     * With auto-renew on, primary accounts are kept only when fixPrimary holds, and non-primary
     * ones are always kept; with it off, all are kept. For example, renew true, fixPrimary false
     * and [primary A, secondary B] give [B]. Null or empty input returns listResult with its
     * previous items and leaves the cache untouched.
     */
    private AccountList filterItems(AccountList items) {

        ArrayList<AccountDetail> filteredResult = new ArrayList<>();
        filteredResult.clear();

        if (items != null && !items.getItems().isEmpty()) {
            boolean renew = view.getServerInfo().isAutoRenew();
            String multi = view.getServerInfo().getUserId();
            // A blank user id leaves fixPrimary false, so primary accounts are dropped whenever
            // renew is on.
            boolean multiSteam = AppUtils2.isBlank(multi);

            boolean fixPrimary = false;
            if (!multiSteam) {
                String userId = view.getServerInfo().getUserId();
                short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x43ed);
                short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x599c);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharMapper charMapper = CharMapper.of(codePoint);
                    codes[index] = charMapper.fromValue(charMapper.toValue(codePoint) - (key1 + index) - key2);
                    index++;
                }
                fixPrimary = userId.equalsIgnoreCase(new String(codes, 0, index));
            }
            for (int i = 0; i < items.getItems().size(); i++) {
                AccountDetail e = items.getItems().get(i);

                if (renew && e.isPrimary()) {
                    // The second isPrimary check repeats the outer one, so fixPrimary alone
                    // decides here.
                    if (fixPrimary && e.isPrimary())
                        filteredResult.add(e);
                } else {
                    filteredResult.add(e);
                }
            }
            listResult.setItems(filteredResult);
            // The cache stores the unfiltered input, so setWindow can filter again from the full
            // list.
            view.putCachedEntry(items);
        }
        return listResult;
    }

    public static boolean checkStatus(SelectionPresenter selectArea) {
        return selectArea.isEligible();
    }

    public static AccountList applyFilter(SelectionPresenter selectArea, AccountList items) {
        return selectArea.filterItems(items);
    }

    public static void selectAt(SelectionPresenter selectArea, AccountList filteredResult, int position) {
        selectArea.selectItem(filteredResult, position);
    }


    private void refreshView() {
        AppSettings serverSettings = view.getServerInfo();
        // Missing settings are treated as not auto-renew.
        boolean isWhitelistRenew = serverSettings != null ? serverSettings.isAutoRenew() : false;

        if (isWhitelistRenew) {
            navigator.showRenewView();
        } else {
            navigator.showStandardView();
        }
    }

    /**
     * Reads a LoginState stored under a computed attribute name. A missing entry gives false; a
     * value of another type throws ClassCastException at the cast.
     */
    private boolean isEligible() {
        short key1 = (short) (RandomSource.nextInt() ^ 0xfffff059);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffb850);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            codes[index] = charMapper.fromValue(key1 + index + charMapper.toValue(codePoint) + key2);
            index++;
        }
        LoginState loginEntry = (LoginState) view.getAttribute(new String(codes, 0, index));
        return (loginEntry != null) ? loginEntry.getVerified() : false;
    }

    public static SelectionView getNavigator(SelectionPresenter SelectionPresenter) {
        return SelectionPresenter.navigator;
    }

    public static boolean isFixedOnly(SelectionPresenter SelectionPresenter) {
        return SelectionPresenter.fixedOnly;
    }

    public static UserSession getView(SelectionPresenter SelectionPresenter) {
        return SelectionPresenter.view;
    }

    @Override
    public void stop() {
        AppSettings settings = view.getServerInfo();
        // Missing settings are compared as an empty id instead of throwing.
        String multiId = (settings == null ? "" : settings.getUserId());
        boolean idMatches = multiId.equals(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x20bd), (short) (RandomSource2.nextRandomInt() ^ 0x7f83)));

        if (idMatches) {
            // The flag is set only when the session value under the computed key is empty, and
            // login then opens either way.
            if (view.isEmptyValue(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6a40)))) {
                view.setFlagTrue();
            }
            navigator.openLogin();
        } else {
            // selectedItem stays null until selectItem or setWindow picks an account.
            navigator.showDetails(selectedItem);
        }
    }

    @Override
    public void pause() {
        AppSettings settings = view.getServerInfo();
        String multiId = (settings == null ? "" : settings.getUserId());
        boolean idMatches = multiId.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x4fc7), (short) (SeedGenerator2.nextInt() ^ 0x2b86)));

        if (idMatches) {

            navigator.openLogin();
        } else {
            navigator.showDefault();
        }
    }

    @Override
    public void flush() {

        // When the server is not ready, flush routes exactly as pause does.
        if (view.getServerInfo().isReady()) {
            navigator.showFlushDialog();
        } else {
            pause();

        }
    }

    /**
     * Filters the cached list again and selects by index. An in-range index marks the item
     * favourite, and isVerified then clears that mark and disables the button. index equal to the
     * size, for example 3 with three items, only disables the button. Any other index changes
     * nothing but the refresh.
     */
    @Override
    public void setWindow(int index, boolean isVerified) {
        ArrayList<AccountDetail> arrayList = filterItems(view.getCachedEntry()).getItems();
        if (index >= 0 && index < arrayList.size()) {
            selectedItem = arrayList.get(index);
            selectedItem.setFavourite(true);
            if (isVerified) {
                selectedItem.setFavourite(false);
                navigator.setButtonEnabled(false);

            } else {
                navigator.setButtonEnabled(true);
            }
        } else if (index == arrayList.size()) {
            navigator.setButtonEnabled(false);
        }
        navigator.refreshScreen();

    }

    @Override
    public void setFlags(boolean isForcedSync, boolean checkboxChecked) {
        // Loading is turned off before resolving with the first argument true, whereas start
        // passes false.
        navigator.setLoading(false);
        executor.resolveAndNotify(true, new ProcessingListener(SelectionPresenter.this, isForcedSync, checkboxChecked));

    }

    @Override
    public void close() {
        navigator.dismiss();
    }


    @Override
    public void start() {
        navigator.showProgress();
        refreshView();
        executor.resolveAndNotify(false, new ContentDelegate(SelectionPresenter.this));
    }
}
