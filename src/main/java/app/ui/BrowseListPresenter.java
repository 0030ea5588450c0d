/*
 * Presenter that builds an account/product list for an AccountSelectionView from the session
 * ProfileStore plus a current item kept in the RequestService attributes. start loads the session
 * and cachedKey from store attributes. onStop reads the current item and rebuilds the list through
 * onCreate. onEvent records a pending item, and onResume then either requests an address for it or
 * drops the last entry and sets a store flag. onDestroy alternates display modes by flipping
 * firstPage, and onPause runs it whenever firstPage is false. Static accessors expose private
 * state to other classes in the package.
 */
package app.ui;

import java.util.ArrayList;

public class BrowseListPresenter extends ActionHandler3 implements Lifecycle3 {
    private RequestService store;
    private AccountSelectionView view;
    private ProductInfo currentItem;
    private ProductInfo pendingItem;
    private boolean firstPage = true;
    private ArrayList<ProductInfo> items;
    private ProfileStore session;
    private boolean reloadPending = false;
    private String cachedKey;

    public BrowseListPresenter(RequestService store, AccountSelectionView view) {
        super(store, view);
        this.store = store;
        this.view = view;
        // Registers this presenter with the view, so view events come back to it.
        view.onSuccess(this);
    }

    public static ProfileStore setSession(BrowseListPresenter presenter, ProfileStore session) {
        presenter.session = session;
        return session;
    }

    public static ProfileStore getSession(BrowseListPresenter presenter) {
        return presenter.session;
    }

    public static String getCachedKey(BrowseListPresenter presenter) {
        return presenter.cachedKey;
    }

    public static void requestPage(BrowseListPresenter presenter, String sourceAccId, String srcName) {
        presenter.fetchPage(sourceAccId, srcName);
    }

    public static ArrayList getItems(BrowseListPresenter presenter) {
        return presenter.items;
    }

    public static AccountSelectionView getView(BrowseListPresenter presenter) {
        return presenter.view;
    }

    public static RequestService getStore(BrowseListPresenter presenter) {
        return presenter.store;
    }

    public static ArrayList setItems(BrowseListPresenter presenter, ArrayList items) {
        presenter.items = items;
        return items;
    }

    public static boolean setFirstPage(BrowseListPresenter presenter, boolean firstPage) {
        presenter.firstPage = firstPage;
        return firstPage;
    }

    public static ProductInfo getCurrentItem(BrowseListPresenter presenter) {
        return presenter.currentItem;
    }


    @Override
    public void onCreate() {
        // The && group binds tighter than ||, so the list is shown when the session has at least
        // one contact, or whenever currentItem is set. Example: session null, currentItem set
        // gives a new empty list, which then receives currentItem.
        if (session != null && session.getContacts() != null && session.getContacts().size() > 0 || currentItem != null) {
            items = session != null && session.getContacts() != null ? session.getContacts() : new ArrayList<>();
            // currentItem is appended only if its product code differs, ignoring case, from the
            // last entry's. This keeps repeated onCreate calls from adding it twice.
            if (items.size() > 0 && currentItem != null && !items.get(items.size() - 1).getProductCode().equalsIgnoreCase(currentItem.getProductCode())) {
                items.add(currentItem);
            } else {
                // An empty list can only reach here with currentItem non-null, because an empty
                // session list fails the outer test otherwise. So null is never added.
                if (items.size() == 0) {
                    items.add(currentItem);
                }
            }
            view.showAccounts(items);
            view.setRetryVisible(true);
        } else {
            view.hideProgress();
            view.setRetryVisible(false);
        }
    }

    @Override
    public void start() {
        // The attribute is cast to ProfileStore, so a value of another type throws
        // ClassCastException.
        session = (ProfileStore) store.getAttribute(StringDecryptor.decipherWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x2554), (short) (SeedGenerator2.nextInt() ^ 0x2487)));
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x74f6);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x6f3);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            decoded[count] = codec.encode(seed + count + codec.decode(code) - offset);
            count++;
        }
        cachedKey = (String) store.getAttribute(new String(decoded, 0, count));
    }


    @Override
    public void onPause() {
        // On the first page only progress is shown. Otherwise onDestroy redraws the list and flips
        // firstPage.
        if (firstPage) {
            view.showProgress();
        } else {
            onDestroy();
        }
    }

    @Override
    public void onResume() {
        // Relies on onEvent having run first, since pendingItem is null until then.
        if (pendingItem.getName() != null) {
            view.showEmptyState();
            store.requestAddress(pendingItem.getName(), new ActionPresenter(this));
        } else {
            currentItem = null;
            short removeSeed = (short) (SeedGenerator2.nextInt() ^ 0x49a4);
            short removeOffset = (short) (SeedGenerator2.nextInt() ^ 0x130a);
            int[] removeCodes = new int["".length()];
            CodePointReader removeReader = new CodePointReader("");
            int removeLength = 0;
            while (removeReader.hasNext()) {
                int code = removeReader.next();
                CharCodec codec = CharCodec.forCodePoint(code);
                removeCodes[removeLength] = codec.encode(codec.decode(code) - (removeSeed + removeLength) - removeOffset);
                removeLength++;
            }
            store.removeAttribute(new String(removeCodes, 0, removeLength));
            // currentItem has just been cleared, and the last list entry, where onCreate places
            // it, is removed. This assumes items is non-empty.
            items.remove(items.size() - 1);
            short flagSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5918);
            short flagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7878);
            int[] flagCodes = new int["".length()];
            CodePointReader flagReader = new CodePointReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int code = flagReader.next();
                CharCodec codec = CharCodec.forCodePoint(code);
                flagCodes[flagLength] = codec.encode(flagSeed + flagLength + codec.decode(code) + flagOffset);
                flagLength++;
            }
            store.setAttribute(new String(flagCodes, 0, flagLength), true);
            // Any remaining entries are redrawn with the flag set. An empty list instead resets
            // the view to its initial, selectable state and returns to the first page.
            if (items != null && items.size() > 0) {
                view.showAccountsWithFlag(items, true);
            } else {
                view.hideProgress();
                view.setSelectionAllowed(true);
                view.setRetryVisible(false);
                firstPage = true;
            }
        }
    }

    @Override
    public void onStop() {
        short seed = (short) (RandomSource.nextInt() ^ 0xffffa78d);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            decoded[count] = codec.encode(seed + seed + count + codec.decode(code));
            count++;
        }
        currentItem = (ProductInfo) store.getAttribute(new String(decoded, 0, count));
        // currentItem is read from the store before onCreate runs, so the rebuilt list includes
        // it.
        onCreate();
        if (currentItem != null) {
            view.setLoadingVisible(true);
        }
        // reloadPending is set by onReset and consumed here once, clearing the view's accounts a
        // single time.
        if (reloadPending) {
            reloadPending = false;
            view.clearAccounts();
        }
    }

    @Override
    public void onClear() {
        view.finishView();
    }

    @Override
    public void onDestroy() {
        // Example: with firstPage true, the list is shown with the flag on, submit and loading are
        // enabled, and firstPage becomes false. The next call passes false, except that loading
        // stays visible while currentItem is set.
        view.showAccountsWithFlag(items, firstPage);
        view.setSubmitEnabled(firstPage);
        if (currentItem != null) {
            view.setLoadingVisible(true);
        } else {
            view.setLoadingVisible(firstPage);
        }
        firstPage = !firstPage;
    }

    @Override
    public void onRefresh() {
        view.onLoading();
    }

    @Override
    public void onReset() {
        // Marks the next onStop to clear the account list, and records the reset in a store
        // attribute.
        reloadPending = true;
        store.setAttribute(StringDecryptor.decipher("", (short) (SeedGenerator.seedInt() ^ 0xffffa2e7)), true);
    }

    @Override
    public void onEvent(ProductInfo accInfo) {
        // The chosen item is kept for onResume, which decides what to do with it.
        pendingItem = accInfo;
        view.showError();
    }

    private void fetchPage(String sourceAccId, String srcName) {
        // The result arrives through FlowCallbackHandler. Other classes reach this method via the
        // static requestPage.
        store.requestShipping(sourceAccId, srcName, new FlowCallbackHandler(this));
    }


}
