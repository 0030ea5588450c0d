/*
 * Drives a charity search screen. It loads the charity list, or a fallback, through ApiClient5,
 * filters the loaded list by title as the user types, pages further results on scroll, and pushes
 * each state change to GivingListView. Query text arriving through onMessage records the time and
 * asks the view for a debounce timeout, and refresh later refetches from page one. searchInFlight
 * blocks a second scroll request until it is cleared through updateSearchInFlight. The static
 * accessors let code holding a presenter read and replace its list, cursor, total and adapter.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class CharitySearchPresenter extends ActionHandler3 implements PlayerEvents {

    private static final String lookupKey;
    private ApiClient5 repository;
    private GivingListView view;
    private GroupData adapter;
    /**
     * 1-based page sent with the next paged request. refresh resets it to 1, and setPageFromIndex
     * sets it to index + 1.
     */
    private int pageNumber;
    /**
     * True while a scroll-triggered page request is pending. handleScroll sends no new request
     * while it is set.
     */
    private boolean searchInFlight;
    /**
     * Time in milliseconds of the last query of two or more characters. refresh compares it with
     * debounceMillis.
     */
    private long lastQueryTime;
    private long debounceMillis;
    private String query = "";
    /**
     * When non-null, passed as the argument of the search-over title; otherwise the plain title
     * string is shown.
     */
    private String cursor;
    private int total;
    /**
     * Full loaded list, shown when the query is empty. filtered holds the subset from the last
     * non-empty onTitle.
     */
    private List<MenuEntry> charities = new ArrayList();
    private List<MenuEntry> filtered = new ArrayList();

    static {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffe2d8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.encode(seed + count + codec.decode(codePoint));
            count++;
        }
        lookupKey = new String(codes, 0, count);
    }

    public CharitySearchPresenter(ApiClient5 repository, GivingListView view) {
        super(repository, view);
        this.lastQueryTime = 0L;
        this.debounceMillis = 300L;
        this.pageNumber = 1;
        this.repository = repository;
        this.view = view;
        // Hands this presenter to the view so the view can call back into it.
        view.onSuccess(this);
    }

    /**
     * Each static setter stores its value on the given presenter and returns that same value.
     */
    public static List setCharities(CharitySearchPresenter presenter, List list) {
        presenter.charities = list;
        return list;
    }

    public static List getCharities(CharitySearchPresenter presenter) {
        return presenter.charities;
    }

    public static void updateSearchInFlight(CharitySearchPresenter presenter, boolean flag) {
        presenter.setSearchInFlight(flag);
    }

    public static int getTotal(CharitySearchPresenter presenter) {
        return presenter.total;
    }

    public static GivingListView getView(CharitySearchPresenter presenter) {
        return presenter.view;
    }

    public static int setTotal(CharitySearchPresenter presenter, int total) {
        presenter.total = total;
        return total;
    }

    public static GroupData getAdapter(CharitySearchPresenter presenter) {
        return presenter.adapter;
    }

    public static void updatePageFromIndex(CharitySearchPresenter presenter, int index) {
        presenter.setPageFromIndex(index);
    }

    public static GroupData setAdapter(CharitySearchPresenter presenter, GroupData adapter) {
        presenter.adapter = adapter;
        return adapter;
    }

    public static String getCursor(CharitySearchPresenter presenter) {
        return presenter.cursor;
    }

    public static String setCursor(CharitySearchPresenter presenter, String cursor) {
        presenter.cursor = cursor;
        return cursor;
    }

    private void setPageFromIndex(int index) {
        // Converts a 0-based index to a 1-based page. For example, index 4 gives pageNumber 5.
        this.pageNumber = index + 1;
    }

    private void setSearchInFlight(boolean flag) {
        this.searchInFlight = flag;
    }

    private void fetchPage(String query, int page, String tag) {
        // The response arrives in a ResponseListener7 that holds this presenter.
        this.repository.sendTaggedRequest(query, page, tag, new ResponseListener7(this));
    }

    /**
     * Case-insensitive substring match on titles, collected into a new list so the input is
     * unchanged. For example, query "red" keeps both "Red Cross" and "Shred Aid".
     */
    private List<MenuEntry> filterCharities(List<MenuEntry> data, String query) {
        ArrayList filteredElements = new ArrayList();

        for(int i = 0; i < data.size(); ++i) {
            MenuEntry item = data.get(i);
            if (item.getTitle().toLowerCase().contains(query.toLowerCase())) {
                filteredElements.add(item);
            }
        }

        return filteredElements;
    }

    private void loadCharities() {
        this.view.hideKeyboard();
        this.repository.fetchNoParams(new TermsContentLoader(this));
    }

    @Override
    public void handleScroll(boolean leftChange, int curInfinite, int maxInfinite) {
        // Requests the next page only when leftChange is false, maxInfinite is non-zero and no
        // request is pending. The flag is set right after the call, so repeated scroll events
        // before the reply do not send duplicate requests.
        if (!leftChange && maxInfinite != 0 && !this.searchInFlight) {
            this.fetchPage(this.query, this.pageNumber, StringDecoder.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x4e7b) ));
            this.searchInFlight = true;
        }
    }

    @Override
    public void onBackClicked() {
        this.view.setKeyboardHidden(true);
        this.view.openDetails();
    }

    @Override
    public void onClearClicked() {
        this.view.navigateBack();
        this.view.setKeyboardHidden(true);
        this.view.setHeaderVisible(false);
    }

    @Override
    public void onItemClicked(int index) {
        this.view.setKeyboardHidden(false);
        MenuEntry charity = this.view.getItem(index);
        if (charity != null) {
            this.view.addItem(charity);
        } else {
            this.view.showSpinner();
        }
    }

    @Override
    public void onTitle(String query) {
        if (query.length() > 0) {
            // A non-empty query shows only the matches from the loaded charities. An empty query
            // clears the subset and restores the full list.
            this.filtered = this.filterCharities(this.charities, query);
            this.view.replaceItems(this.filtered);
            this.view.setEmptyVisible(true);
        } else {
            this.filtered.clear();
            this.view.replaceItems(this.charities);
            this.view.setEmptyVisible(false);
        }

    }

    @Override
    public void onComplete() {
        this.view.showDialog();
    }

    @Override
    public void onMessage(String field) {
        // Empty text resets the screen to its start-typing state and clears the loaded charities.
        // Text of two or more characters becomes the query and starts the debounce timeout. A
        // single character only calls setEmptyVisible(true).
        if (field.length() <= 0) {
            this.view.setSwipeEnabled(false);
            this.view.setEditable(true);
            this.view.setClickable(true);
            this.view.setRefreshing(false);
            if (this.cursor != null) {
                this.view.setTabTitle(R.string.search_over_num_charities, this.cursor);
            } else {
                this.view.setSelectedPosition(R.string.search_over_num_charities);
            }

            this.view.setPageIndex(R.string.start_typing_to_search_charities);
            this.charities.clear();
            this.view.setEmptyVisible(false);
        } else if (field.length() > 1) {
            this.query = field;
            this.lastQueryTime = System.currentTimeMillis();
            this.view.setTimeoutMillis(this.debounceMillis);
        } else {
            this.view.setEmptyVisible(true);
        }

        // Header visibility follows whether the text is blank, whichever branch above ran.
        if (AppUtils2.isBlank(field)) {
            this.view.setHeaderVisible(false);
        } else {
            this.view.setHeaderVisible(true);
        }

    }

    @Override
    public void start() {
        this.view.refreshList();
        this.view.showEmptyState();
        this.view.setHeaderVisible(false);
        // The repository's answer chooses between the fallback path through onPause and loading
        // the charity list.
        if (this.repository.isEmptyValue(StringDecoder.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffd7c2), (short) (SeedGenerator.seedInt() ^ 0xffffa608)))) {
            this.view.clearItems();
            this.onPause();
        } else {
            this.loadCharities();
            this.view.dismiss();
        }
    }

    @Override
    public void onPause() {
        this.view.hideKeyboard();
        this.repository.fetchWithCallback(new ContactCallback(this));
    }

    @Override
    public void refresh() {
        // Refetches only when now is after lastQueryTime + debounceMillis - 500. With the 300 ms
        // debounce the threshold is 200 ms before the last query, so any call made after that
        // query passes, as does a first call while lastQueryTime is still 0.
        if (System.currentTimeMillis() > this.lastQueryTime + this.debounceMillis - 500L) {
            // Assigns a new list instead of clearing the old one, so a list obtained earlier
            // through getCharities keeps its contents.
            this.charities = new ArrayList();
            this.pageNumber = 1;
            this.view.hideKeyboard();
            this.fetchPage(this.query, this.pageNumber, StringDecoder.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffcef9), (short) (SeedGenerator.seedInt() ^ 0xffffa194)));
            this.view.setEmptyVisible(true);
        }
    }

    @Override
    public void onSkip() {
        GivingListView target = this.view;
        ApiClient5 client = this.repository;
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9d8e);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.encode(seed + seed + count + codec.decode(codePoint));
            count++;
        }
        // Opens the URL that the client returns for the key built just above.
        target.openUrl(client.getStringValue(new String(codes, 0, count)));
    }

    @Override
    public void onSizeChanged(int width, int height, int total) {
        // Acts only when height equals total and width is 5. The case falls through into an empty
        // default, which has no further effect.
        if (height == total) {
            switch(width) {
                case 5:
                    this.view.showError();
                default:
            }
        }
    }
}
