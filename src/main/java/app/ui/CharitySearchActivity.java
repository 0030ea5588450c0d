/*
 * Charity search screen that acts as the view for a presenter. onCreate sets the layout and builds
 * a CharitySearchPresenter with an API client and this activity, but keeps no reference to it; the
 * presenter reaches the activity through setPresenter, which stores and starts it. refreshList
 * binds the view fields that almost every other method dereferences, so it must run before them.
 * Picking a charity opens EnterFundraisingDetailsActivity for a result, and onActivityResult
 * stores the returned intent and forwards the codes to the presenter. A Handler posts the
 * TaskRunnable3 task after a delay set by setTimeoutMillis, and showDialog cancels it.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class CharitySearchActivity extends BaseActivity implements GivingListView {

    /**
     * Stays null until setPresenter runs. Every click lambda reads this field at click time, not
     * when the listener is created.
     */
    private app.ui.PlayerEvents presenter;
    private app.ui.CharityListAdapter2 adapter;
    private RecyclerView charitiesList;
    /**
     * Kept so that showItems can remove the previous item-touch listener before adding a new one.
     * Without that, each refresh would stack another listener and report every tap several times.
     */
    private RecyclerView.OnItemTouchListener touchListener;
    /**
     * Created in the constructor with no Looper argument, so it posts to the thread that builds
     * the activity.
     */
    private Handler handler;
    /**
     * The single delayed task. setTimeoutMillis posts it and showDialog removes every pending post
     * of it.
     */
    private Runnable runnable;
    private RelativeLayout bannerLayout;
    private RelativeLayout placeholderLayout;
    private app.ui.InputFieldView searchBar;
    private EditText searchInput;
    private app.ui.AccessibleTextView infoText;
    /**
     * Whatever onActivityResult last received, possibly null. showError reads it later, so
     * showError depends on a result having arrived first.
     */
    private Intent resultIntent;
    private app.ui.AccessibleTextView resultsText;
    public static final String DECODED_TEXT;
    private AppCompatImageView clearButton;

    public CharitySearchActivity() {
        super();
        handler = new Handler();
        runnable = new app.ui.TaskRunnable3(this);
    }

    static {
        // decode obfuscated string
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc853);
        // Each code point is passed through its CharCodec and shifted by a runtime key plus its
        // index. The results are joined into the constant once, when the class loads.
        int[] codes = new int["".length()];
        EncodedTextReader reader = new EncodedTextReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue(key + length + codec.toValue(codePoint));
            length++;
        }
        DECODED_TEXT = new String(codes, 0, length);
    }

    /**
     * Static accessor that lets helper classes in the package reach the private presenter. It
     * returns null before setPresenter.
     */
    public static app.ui.PlayerEvents getPresenter(final CharitySearchActivity charitySearchActivity) {
        return charitySearchActivity.presenter;
    }

    /**
     * Alias that returns the same presenter as getPresenter.
     */
    public static app.ui.PlayerEvents getSearchHelper(final CharitySearchActivity charitySearchActivity) {
        return getPresenter(charitySearchActivity);
    }

    @Override
    public void showItems(final ArrayList<MenuEntry> items) {
        app.ui.CharityListAdapter2 adapter;
        // The first call creates the adapter; later calls reuse it and only swap its items. The
        // layout manager and adapter are reattached either way.
        if (this.adapter == null) {
            adapter = new app.ui.CharityListAdapter2(this, items);
        }
        else {
            adapter = this.adapter;
            adapter.setItems(items);
        }
        this.adapter = adapter;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.charitiesList.setLayoutManager(layoutManager);
        this.charitiesList.setAdapter(this.adapter);
        // Removing before adding keeps exactly one item-touch listener on the list, however often
        // showItems runs.
        this.charitiesList.removeOnItemTouchListener(this.touchListener);
        // Tapping row 3 calls presenter.onItemClicked(3), and the presenter then works with that
        // position.
        this.touchListener = new app.ui.GestureItemTouchListener(this, false, (view, position) -> this.presenter.onItemClicked(position));
        this.charitiesList.addOnItemTouchListener(this.touchListener);
    }

    @Override
    public void showEmptyState() {
        // Wires the search bar's right icon to clearing the query and its left icon to going back.
        this.searchBar.getRightIconView().setOnClickListener(view -> this.presenter.onClearClicked());
        this.searchBar.getLeftIconView().setOnClickListener(view -> this.presenter.onBackClicked());
    }

    @Override
    public void setSwipeEnabled(final boolean b) {
        // GONE also frees the list's layout space, unlike INVISIBLE.
        this.charitiesList.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTimeoutMillis(final long n) {
        // Posts do not replace earlier ones. Two calls schedule the runnable twice until
        // showDialog removes all pending copies.
        this.handler.postDelayed(this.runnable, n);
    }

    @Override
    public void setPageIndex(final int n) {
        // n is a string resource id, not literal text.
        this.infoText.setText(this.getString(n));
    }

    @Override
    public void showError() {
        // If the stored result intent carries true under the key built below, only the search
        // field is cleared. Otherwise the same intent is passed back to the caller as RESULT_OK
        // and the screen closes.
        final Intent intent = this.resultIntent;
        // decode obfuscated extra key
        short key = (short) (RandomSource.nextInt() ^ 0xffff85ac);
        int[] codes = new int["".length()];
        EncodedTextReader reader = new EncodedTextReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length));
            length++;
        }
        if (intent.getBooleanExtra(new String(codes, 0, length), false)) {
            this.searchInput.setText("");
        }
        else {
            this.setResult(Activity.RESULT_OK, this.resultIntent);
            this.finish();
        }
    }

    @Override
    public void hideKeyboard() {
        // Calls onLoading, then shows a progress dialog with an empty title, a please-wait message
        // and false as its last flag.
        this.onLoading();
        this.showProgressDialog("", this.getString(R.string.please_wait), false);
    }

    @Override
    public void clearItems() {
        // Prepares the search field for typing: hides the keyboard, attaches filters and watchers,
        // and shows the placeholder instead of the list.
        this.searchInput.requestFocus();
        this.setKeyboardHidden(true);
        // setFilters replaces the filters set in refreshList, so this call also carries the
        // allowed-character filter and adds the 30-character limit.
        this.searchInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30), new AllowedCharsFilter3(this.getString(R.string.giving_charity_search_input_filter)) });
        // addTextChangedListener appends. Calling clearItems twice attaches two
        // SearchInputWatchers, and both fire on every edit.
        this.searchInput.addTextChangedListener(new SearchInputWatcher(this));
        this.charitiesList.addOnScrollListener(new ScrollListener(this));
        this.charitiesList.setVisibility(View.GONE);
        this.placeholderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshList() {
        // Binds every view field used elsewhere in the class, so it must run after setContentView
        // and before the other view methods.
        this.searchBar = (app.ui.InputFieldView)this.findViewById(R.id.pcCharitySearchBar);
        this.searchInput = this.searchBar.getInputField();
        this.clearButton = (AppCompatImageView)this.searchBar.getRightIconView();
        this.searchBar.setRightIconResource(R.drawable.close_24_blue);
        this.searchBar.setLeftIconDescription(this.getString(R.string.navigate_up));
        this.bannerLayout = (RelativeLayout)this.findViewById(R.id.rlSearchACharityBanner);
        this.charitiesList = (RecyclerView)this.findViewById(R.id.rvCharities);
        this.placeholderLayout = (RelativeLayout)this.findViewById(R.id.rlSearchPlaceholder);
        this.resultsText = (app.ui.AccessibleTextView)this.findViewById(R.id.tvSearchFromCharities);
        this.infoText = (app.ui.AccessibleTextView)this.findViewById(R.id.tvSearchFromCharitiesInfo);
        // At this point only the allowed-character filter applies; the length cap arrives in
        // clearItems.
        this.searchInput.setFilters(new InputFilter[] { new AllowedCharsFilter3(this.getString(R.string.giving_charity_search_input_filter)) });
        this.searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Applies accessibility descriptions to the whole view tree under the screen's root.
        AccessibilityHelper.setDescriptionsRecursively(this.findViewById(R.id.choose_charity_root));
    }

    @Override
    public void addItems(final List<MenuEntry> list) {
        // Precondition: showItems must already have created the adapter, or this dereferences
        // null.
        this.adapter.addItems(list);
    }

    @Override
    public void setSelectedPosition(final int n) {
        this.resultsText.setText(this.getString(n));
    }

    @Override
    public void setPresenter(final app.ui.PlayerEvents presenter) {
        // The presenter is started as soon as it is stored; nothing else in this class calls
        // start.
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void setHeaderVisible(final boolean b) {
        // Toggles the same right-icon view that refreshList stores as clearButton.
        this.searchBar.getRightIconView().setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void replaceItems(final List<MenuEntry> list) {
        // Unlike addItems, this does nothing when no adapter exists yet.
        final app.ui.CharityListAdapter2 adapter = this.adapter;
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    @Override
    public void addItem(final MenuEntry menuEntry) {
        // Passes the chosen entry under a key built at runtime. Request code 5 returns through
        // onActivityResult to the presenter.
        final Intent intent = new Intent(this, EnterFundraisingDetailsActivity.class);
        // decode obfuscated extra key
        short key = (short) (SeedSource2.nextInt() ^ 0x3b29);
        short offset = (short) (SeedSource2.nextInt() ^ 0x7bc3);
        int[] codes = new int["".length()];
        EncodedTextReader reader = new EncodedTextReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
            length++;
        }
        intent.putExtra(new String(codes, 0, length), menuEntry);
        this.startActivityForResult(intent, 5);
    }

    @Override
    public void showMessage(final String s) {
        // A non-null s is inserted into the over-N-charities text, hides the banner and shows the
        // info line. For example, "250" fills the text as 250. With null, only the generic prompt
        // is shown. Both branches set the same hint.
        if (s != null) {
            this.setRefreshing(false);
            this.setClickable(true);
            this.searchInput.setHint((CharSequence)this.getString(R.string.searchForCharity));
            this.resultsText.setText((CharSequence)this.getString(R.string.search_over_num_charities, new Object[] { s }));
        }
        else {
            this.searchInput.setHint((CharSequence)this.getString(R.string.searchForCharity));
            this.resultsText.setText(R.string.search_charities);
        }
    }

    @Override
    public void setKeyboardHidden(final boolean b) {
        // The service name comes from StringDecryptor at runtime.
        final InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xFFFFB3DD), (short)(RandomSource.nextInt() ^ 0xFFFFCA7F)));
        if (b) {
            inputMethodManager.hideSoftInputFromWindow(this.searchBar.getInputField().getWindowToken(), 0);
        }
        else {
            // Focus is requested first so that showSoftInput has a focused editor to attach the
            // keyboard to.
            this.searchBar.getInputField().requestFocus();
            inputMethodManager.showSoftInput((View)this.searchBar.getInputField(), 0);
        }
    }

    @Override
    public void setClickable(final boolean b) {
        // Only toggles the info text's visibility.
        this.infoText.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDialog() {
        // Cancels every pending post of the timeout runnable, however many setTimeoutMillis
        // queued.
        this.handler.removeCallbacks(this.runnable);
    }

    @Override
    public void navigateBack() {
        // Clearing the text fires any text watchers already attached.
        this.searchBar.getInputField().setText("");
    }

    @Override
    public void setRefreshing(final boolean b) {
        final RelativeLayout bannerLayout = this.bannerLayout;
        int visibility;
        if (b) {
            // 0 is View.VISIBLE and 8 is View.GONE, so true shows the banner.
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        bannerLayout.setVisibility(visibility);
    }

    @Override
    public void showSpinner() {
        // Warns that a charity website outside the app is about to open. DialogClickListener16
        // handles the confirming button.
        this.showConfirmDialog(this.getString(R.string.OKText), this.getString(R.string.Cancel), this.getString(R.string.leavingPingitApp), this.getString(R.string.charityTrustWebsiteMsg), false, new DialogClickListener16(this), null);
    }

    @Override
    public void setTabTitle(final int n, final String s) {
        // Formats string resource n with s as its only argument.
        this.resultsText.setText((CharSequence)this.getString(n, new Object[] { s }));
    }

    @Override
    protected void onActivityResult(final int n, final int n2, final Intent resultIntent) {
        super.onActivityResult(n, n2, resultIntent);
        // Stored before the presenter is notified, so showError can read it if the presenter calls
        // it in response.
        this.resultIntent = resultIntent;
        // Request and result codes are forwarded unchanged, with -1 as the third argument.
        this.presenter.onSizeChanged(n, n2, -1);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before refreshList runs its findViewById calls.
        this.setContentView(R.layout.activity_choose_charity);
        this.setUpNavigationEnabled(true);
        new CharitySearchPresenter(ApiClient5.getInstance(), this);
    }

    @Override
    public void openDetails() {
        this.finish();
    }

    @Override
    public void setEditable(final boolean b) {
        final RelativeLayout placeholderLayout = this.placeholderLayout;
        int visibility;
        if (b) {
            // 0 is VISIBLE and 8 is GONE, so true shows the placeholder.
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        placeholderLayout.setVisibility(visibility);
    }

    @Override
    public List<MenuEntry> getItems() {
        // Needs the adapter, like addItems.
        return this.adapter.getItems();
    }

    @Override
    public void openUrl(final String s) {
        // decode obfuscated intent action
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff8826);
        // The intent action is built from the code points, each shifted by twice the key plus its
        // index.
        int[] codes = new int["".length()];
        EncodedTextReader reader = new EncodedTextReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
            length++;
        }
        final String action = new String(codes, 0, length);
        final Intent intent = new Intent(action);
        // s is parsed as a Uri and set as the intent's data. Once the activity has been started,
        // onExternalLinkOpened is called.
        intent.setData(Uri.parse(s));
        this.startActivity(intent);
        this.onExternalLinkOpened();
    }

    @Override
    public void dismiss() {
        // Appends a QueryTextWatcher. Repeated calls attach repeated watchers.
        this.searchInput.addTextChangedListener(new QueryTextWatcher(this));
    }

    @Override
    public void scrollToTop() {
        // No-results state: placeholder shown, list and info text hidden, banner shown. A tap on
        // the banner opens the leave-app confirmation.
        this.placeholderLayout.setVisibility(View.VISIBLE);
        this.charitiesList.setVisibility(View.GONE);
        this.setClickable(false);
        this.setRefreshing(true);
        this.resultsText.setText((CharSequence)this.getString(R.string.no_results));
        this.bannerLayout.setOnClickListener(view -> this.showSpinner());
    }

    @Override
    public void setEmptyVisible(final boolean b) {
        // clearButton is the search bar's right icon, so this and setHeaderVisible toggle the same
        // view.
        this.clearButton.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public MenuEntry getItem(final int n) {
        // Needs the adapter, like addItems.
        return this.adapter.getItem(n);
    }
}
