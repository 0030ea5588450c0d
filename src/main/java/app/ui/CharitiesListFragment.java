/*
 * Fragment that lists charities for the user to search and pick from, hosted by an activity that
 * must implement ScreenView16. newInstance stores a boolean argument, and onAttach uses a boolean
 * from the arguments to choose one of two input helpers. onCreateView creates the presenter, wires
 * the views, binds the helper and lets it drive the search field and placeholder. The presenter
 * reports back through the AccountView4 callbacks: showMessage parses the charity list, and
 * refresh pushes it into the adapter and RecyclerView. Selection is tracked through each entry's
 * timestamp. The many static accessors give outside listener and task classes read and write
 * access to the private state.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class CharitiesListFragment extends BaseFragment implements AccountView4 {

    /**
     * Built once in the static initializer instead of being written as a literal.
     */
    private static final String TAG;
    private RecyclerView recyclerView;
    private RecyclerView.OnItemTouchListener touchListener;
    private Button continueButton;
    private FrameLayout continueLayout;
    private TextView searchFromCharitiesText, infoText;
    private LinearLayout searchPlaceholder;
    private ImageButton clearButton;
    private EditText searchEditText;
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Debounce period in milliseconds. It is never changed here and is read by outside classes
     * through getDebounceDelay and debouncePeriodOf.
     */
    private long debouncePeriod = 300;
    private MenuEntry selectedCharity;
    /**
     * Starts as an empty string rather than null, so readers through getSearchQuery never see null
     * unless setSearchQuery stores it.
     */
    private String searchQuery = "";
    /**
     * The text shown in the "search over N charities" label. It is set by showWarning from the
     * response and by showMessage to the list size; while it is null, clearSelection shows the
     * generic prompt instead.
     */
    private String searchQueryString;
    private List<MenuEntry> charities = new ArrayList<>();
    private List<MenuEntry> currentSelectedCharities = new ArrayList<>();
    /**
     * Kept as a field so that setupContinueLayout can restore the Continue bar's visibility when
     * the view is created again.
     */
    private Boolean continueVisible = false;
    /**
     * When true, the next refresh clears selectedCharity's selected flag and resets this flag, so
     * the clearing happens only once.
     */
    private Boolean chargePending = false;
    /**
     * Holds page plus one, as set by showProgress; the starting value of 1 matches page 0.
     */
    private int visibleCount = 1;
    private boolean pendingLoad;
    private CharityListAdapter3 adapter;
    private ListViewContract listener;
    private int selectedIndex;
    private long delay = 0;
    private ScreenView16 topUpCallback;
    private boolean busy;
    private InputScreen helper;
    private Context activity;
    private Toolbar toolbar;
    private ActionBar actionBar;

    static {
        // decode the constant at class load
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc96c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(seed + index + mapper.toCode(ch));
            index++;
        }
        TAG = new String(codes, 0, index);
    }

    public CharitiesListFragment() {
        runnable = new CacheRefreshTask(this);
    }

    /**
     * The flag is stored as a Serializable Boolean; onAttach later reads a boolean from the same
     * arguments bundle to choose the input helper.
     */
    public static CharitiesListFragment newInstance(boolean isHtCharityConfigSet) {
        CharitiesListFragment fragment = new CharitiesListFragment();
        Bundle args = new Bundle();
        Boolean value = isHtCharityConfigSet;
        // decode the argument key
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffe182);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (seed + index));
            index++;
        }
        args.putSerializable(new String(codes, 0, index), value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement ScreenView16, otherwise this cast throws ClassCastException.
        topUpCallback = (ScreenView16) activity;
        // helper is only assigned when arguments exist. onCreateView and later calls dereference
        // it, so the fragment must be created through newInstance.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // decode the argument key
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb6c2);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8778);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[index] = mapper.fromCode(mapper.toCode(ch) - (seed + index) + offset);
                index++;
            }
            if (arguments.getBoolean(new String(codes, 0, index))) {
                helper = new CharitySearchHelper(this, null);
            } else {
                helper = new TextWatcherHolder(this, null);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.link_acct_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View baseView = inflater.inflate(R.layout.fragment_charities_list, container, false);
        setHasOptionsMenu(true);
        // listener must be assigned before helper.bindPresenter below, and before any setPresenter
        // call, which throws while listener is null.
        listener = new ReviewTopupPresenter(this, new EmptyChannel(AppSession2.getInstance()));
        topUpCallback.setScreenTitle(getResources().getString(R.string.choose_a_charity));
        // Setup any handles to view objects here
        setupRecyclerView(baseView);
        setupToolbar(baseView);
        topUpCallback.setToolbarShown(true);
        topUpCallback.setScreenTitle(getResources().getString(R.string.choose_a_charity));
        helper.bindPresenter(listener);
        setupSearchView(baseView);
        setupContinueButton(baseView);
        setupClearButton(baseView);
        setupContinueLayout(baseView);
        setupSearchPlaceholder(baseView);
        setupInfoViews(baseView);
        return baseView;
    }

    private void setupRecyclerView(View baseView) {
        recyclerView = (RecyclerView) baseView.findViewById(R.id.re_charities);
    }

    private void setupToolbar(View baseView) {
        toolbar = (Toolbar) baseView.findViewById(R.id.toolbar);
        actionBar = topUpCallback.attachToolbar(toolbar);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    private void setupSearchView(View baseView) {
        searchEditText = (EditText) baseView.findViewById(R.id.et_charity_search);
        // The helper takes over the search field, so text handling lives in the helper rather than
        // in this fragment.
        helper.setInputField(searchEditText);
    }

    private void setupContinueButton(View baseView) {
        continueButton = (Button) baseView.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new ResetClickListener(this));
    }

    private void setupClearButton(View baseView) {
        clearButton = (ImageButton) baseView.findViewById(R.id.img_btn_clear);
        clearButton.setOnClickListener(new ClearAndHideClickListener(this));
    }

    private void setupContinueLayout(View baseView) {
        continueLayout = (FrameLayout) baseView.findViewById(R.id.fl_continue);
        if (continueVisible) {
            continueLayout.setVisibility(View.VISIBLE);
        } else {
            continueLayout.setVisibility(View.GONE);
        }
    }

    private void setupSearchPlaceholder(View baseView) {
        searchPlaceholder = (LinearLayout) baseView.findViewById(R.id.ll_search_placeholder);
        // The placeholder is looked up before the helper is told that the input is cleared.
        helper.onInputCleared();
    }

    private void setupInfoViews(View baseView) {
        searchFromCharitiesText = (TextView) baseView.findViewById(R.id.txt_search_from_charities);
        infoText = (TextView) baseView.findViewById(R.id.tvSearchFromCharitiesInfo);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    @Override
    public void finishView() {
        topUpCallback.closeScreen();
    }

    @Override
    public void showWarning(String message) {
        // The message is parsed as a config object, the string stored under a key built at runtime
        // becomes searchQueryString, and the helper then resets the input.
        ConfigSource json = new ConfigSource(message);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2ee8);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2558);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(seed + index + mapper.toCode(ch) + offset);
            index++;
        }
        searchQueryString = json.getString(new String(codes, 0, index));
        helper.onInputReset();
    }

    @Override
    public void showProgress(int page) {
        // For example, page 2 gives visibleCount 3, which getVisibleCount and getPageIndex then
        // report.
        visibleCount = page + 1;
    }

    @Override
    public void showItems(List<MenuEntry> items) {
        charities = items;
    }

    @Override
    public void showCount(int charitiesCount) {
        selectedIndex = charitiesCount;
    }

    @Override
    public void showMessage(String charities) {
        // A new list replaces the old one rather than clearing it, so a list shared earlier
        // through getCharities or setCharities is left untouched.
        this.charities = new ArrayList<>();
        ConfigSource json = new ConfigSource(charities);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x1db8);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(seed + seed + index + mapper.toCode(ch));
            index++;
        }
        ConfigSource data = json.getObject(new String(codes, 0, index));
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x7d54);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x5a0e);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes2[index2] = mapper.fromCode(mapper.toCode(ch) - (seed2 + index2) - offset);
            index2++;
        }
        // The array is turned back into text and parsed again as a ConfigArray, and each element
        // then becomes a MenuEntry in order.
        String arrayText = data.getArray(new String(codes2, 0, index2)).toString();
        ConfigArray array = new ConfigArray(arrayText);
        for (int i = 0; i < array.length(); i++) {
            this.charities.add(new MenuEntry(array.getObject(i)));
        }
        // For example, 12 parsed entries set searchQueryString to "12" for the placeholder label.
        // An empty result keeps whatever value was there before.
        if (this.charities.size() != 0) {
            searchQueryString = Integer.toString(this.charities.size());
        }
        refresh();
    }

    @Override
    public int getVisibleCount() {
        return visibleCount;
    }

    @Override
    public void clearSelection() {
        // Shows the placeholder in place of the list. The label includes the charity count only
        // when searchQueryString is set.
        searchPlaceholder.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (searchQueryString != null) {
            searchFromCharitiesText.setText(getString(R.string.search_over_num_charities, searchQueryString));
        } else {
            searchFromCharitiesText.setText(R.string.search_charities);
        }
        infoText.setText(getString(R.string.start_typing_to_search_charities));
    }

    @Override
    public void hideLoading() {
        searchPlaceholder.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        searchFromCharitiesText.setText(getString(R.string.no_results));
        SpannableString fullText = new SpannableString(getResources().getString(R.string.try_something_else));
        // The link span covers characters 47 to 62 of the try_something_else string; if that
        // string is shorter, setSpan throws IndexOutOfBoundsException.
        fullText.setSpan(new LeavingSiteSpan(this), 47, 62, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        infoText.setLinkTextColor(getResources().getColor(R.color.green_btn_color));
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setText(fullText);
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void refresh() {

        if (chargePending && selectedCharity != null) {
            selectedCharity.setSelected(false);
            chargePending = false;
        }

        // The adapter is built only once, starting from the current selectedCharity. Later calls
        // just swap in the item list.
        if (adapter == null) {
            adapter = new CharityListAdapter3(activity, charities, selectedCharity);
        } else {
            adapter.setItems(charities);
        }

        // A new vertical layout manager and the adapter are set on every refresh.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The old touch listener is removed before a new one is added, so repeated refreshes do
        // not stack click handlers.
        recyclerView.removeOnItemTouchListener(touchListener);
        touchListener = new GestureItemTouchListener(activity, false, new CharityItemListener(this));
        recyclerView.addOnItemTouchListener(touchListener);

        // The helper scrolls to selectedIndex, which showCount set, and then the presenter's item
        // state is cleared.
        helper.scrollToPosition(recyclerView, selectedIndex);
        listener.clearItems();
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public void setEnabledState(boolean enabled) {
        busy = enabled;
    }

    @Override
    public void setRefreshing(boolean active) {
        pendingLoad = active;
    }

    @Override
    public CharityListAdapter3 getHeader() {
        return adapter;
    }

    @Override
    public void showTitle(String message) {
        topUpCallback.displayTitle(message);
    }

    @Override
    public void showLoading() {
        searchPlaceholder.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // Returns the length of the search text, not the number of list items.
        return searchEditText.length();
    }

    @Override
    public void clearErrors() {
        topUpCallback.resetErrors();
    }

    @Override
    public void setPresenter(ListViewContract charitiesListener) {
        // This throws while listener is still null, which is the case before onCreateView runs;
        // after that the given presenter replaces the current one.
        if (listener == null) {
            throw new RuntimeException();
        }
        this.listener = charitiesListener;
    }

    /**
     * Copies one saved selection onto the list. Among the first totalCharities entries, only those
     * whose timestamp matches the saved entry at position keep that entry's selected flag; all the
     * others are cleared. position must be a valid index into currentSelectedCharities.
     */
    private void updateSelection(int totalCharities, int position) {
        for (int i = 0; i < totalCharities; i++) {
            if (charities.get(i).getTimestamp() == currentSelectedCharities.get(position).getTimestamp()) {
                if (currentSelectedCharities.get(position).getSelected()) {
                    charities.get(i).setSelected(true);
                } else {
                    charities.get(i).setSelected(false);
                }
            } else {
                charities.get(i).setSelected(false);
            }

        }
    }

    /**
     * Toggles the entry whose timestamp matches selectedCharity and clears all the others. The
     * Continue bar is shown only while that entry is selected, so tapping the selected charity
     * again unselects it and hides the bar. selectedCharity must not be null.
     */
    private void selectCharity(List<MenuEntry> charities, int position) {
        for (int i = 0; i < charities.size(); i++) {
            if (charities.get(i).getTimestamp() == selectedCharity.getTimestamp()) {
                if (charities.get(i).getSelected()) {
                    charities.get(i).setSelected(false);
                    continueLayout.setVisibility(View.GONE);
                    continueVisible = false;
                } else {
                    charities.get(i).setSelected(true);
                    continueLayout.setVisibility(View.VISIBLE);
                    continueVisible = true;
                }
            } else {
                charities.get(i).setSelected(false);
            }

        }
        adapter.setItems(charities);
        // The saved selection is applied to the charities field rather than to the list passed in,
        // and its size bounds the loop.
        if (!currentSelectedCharities.isEmpty()) {
            updateSelection(this.charities.size(), position);
        }
    }

    /**
     * The static accessors below let outside listener and task classes reach private state. Each
     * setter returns the value it stored.
     */
    public static String getSearchQuery(CharitiesListFragment fragment) {
        return fragment.searchQuery;
    }

    public static EditText getSearchEditText(CharitiesListFragment fragment) {
        return fragment.searchEditText;
    }

    public static List setCharities(CharitiesListFragment fragment, List list) {
        fragment.charities = list;
        return list;
    }

    public static List getCharities(CharitiesListFragment fragment) {
        return fragment.charities;
    }

    public static TextView infoTextOf(CharitiesListFragment fragment) {
        return fragment.infoText;
    }

    public static Handler handlerOf(CharitiesListFragment fragment) {
        return fragment.handler;
    }

    public static ScreenView16 getHost(CharitiesListFragment fragment) {
        return fragment.topUpCallback;
    }

    public static ListViewContract getCallback(CharitiesListFragment fragment) {
        return fragment.listener;
    }

    public static Boolean setSearchActive(CharitiesListFragment fragment, Boolean pending) {
        fragment.chargePending = pending;
        return pending;
    }

    public static int getPageIndex(CharitiesListFragment fragment) {
        return fragment.visibleCount;
    }

    public static boolean pendingLoadOf(CharitiesListFragment fragment) {
        return fragment.pendingLoad;
    }


    public static TextView getSearchFromCharitiesText(CharitiesListFragment fragment) {
        return fragment.searchFromCharitiesText;
    }

    public static CharityListAdapter3 getAdapter(CharitiesListFragment fragment) {
        return fragment.adapter;
    }

    public static LinearLayout getSearchPlaceholder(CharitiesListFragment fragment) {
        return fragment.searchPlaceholder;
    }

    public static int setPageIndex(CharitiesListFragment fragment, int count) {
        fragment.visibleCount = count;
        return count;
    }

    public static boolean setPendingLoad(CharitiesListFragment fragment, boolean pending) {
        fragment.pendingLoad = pending;
        return pending;
    }

    public static List setSelectedCharities(CharitiesListFragment fragment, List list) {
        fragment.currentSelectedCharities = list;
        return list;
    }

    public static FrameLayout getContinueLayout(CharitiesListFragment fragment) {
        return fragment.continueLayout;
    }

    public static Runnable runnableOf(CharitiesListFragment fragment) {
        return fragment.runnable;
    }

    public static List getSelectedCharities(CharitiesListFragment fragment) {
        return fragment.currentSelectedCharities;
    }

    public static Boolean setContinueVisible(CharitiesListFragment fragment, Boolean visible) {
        fragment.continueVisible = visible;
        return visible;
    }

    public static MenuEntry setSelectedCharity(CharitiesListFragment fragment, MenuEntry charity) {
        fragment.selectedCharity = charity;
        return charity;
    }

    public static String getSearchQueryString(CharitiesListFragment fragment) {
        return fragment.searchQueryString;
    }

    public static void selectCharityAt(CharitiesListFragment fragment, List list, int position) {
        fragment.selectCharity(list, position);
    }

    public static RecyclerView getRecyclerView(CharitiesListFragment fragment) {
        return fragment.recyclerView;
    }

    public static long setDelay(CharitiesListFragment fragment, long delay) {
        fragment.delay = delay;
        return delay;
    }

    public static MenuEntry getSelectedCharity(CharitiesListFragment fragment) {
        return fragment.selectedCharity;
    }

    public static ImageButton getClearButton(CharitiesListFragment fragment) {
        return fragment.clearButton;
    }

    public static long getDebounceDelay(CharitiesListFragment fragment) {
        return fragment.debouncePeriod;
    }

    public static long getSearchDelay(CharitiesListFragment fragment) {
        return fragment.delay;
    }

    public static String setSearchQuery(CharitiesListFragment fragment, String query) {
        fragment.searchQuery = query;
        return query;
    }

    public static TextView searchFromCharitiesTextOf(CharitiesListFragment fragment) {
        return fragment.searchFromCharitiesText;
    }

    public static long debouncePeriodOf(CharitiesListFragment fragment) {
        return fragment.debouncePeriod;
    }
}
