/*
 * Shows a business directory in one of two modes: a sorted list of categories with a search box,
 * or, when the launching intent carries a particular extra, one category's businesses loaded page
 * by page. Requests go out through ActionDispatcher2, and the replies come back through onStatus
 * and onMessage, which branch on the response name. Those branches fill the categories, replace or
 * append directory items, show or hide the paging footer, and fill a row's memo and reference. The
 * adapter's row callbacks start per-row requests, open PayActivity, show a dialog or ask for the
 * next page. pendingPositions queues the item index of each per-row request so that each reply
 * updates the matching row, taken oldest first.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

public class BusinessDirectoryActivity extends BaseActivity implements FingerprintCallbacks {

    private static final int MAX_ROWS = 3;
    private static final String EVENT_TYPE;
    /**
     * Page number of the last page requested; starts at 1, and onCancelled raises it before each
     * further request.
     */
    private int currentPage = 1;
    private boolean searching = false;

    private ListView directoryList, categoryList;
    /**
     * Directory rows in display order; each PaymentDetails4 is built with an index equal to its
     * position in this list.
     */
    private ArrayList<PaymentDetails4> items;
    /**
     * FIFO of item indices with a per-row request in flight; onError adds to the end and the reply
     * handlers take from the front.
     */
    private ArrayList<Integer> pendingPositions;
    private BusinessDirectoryAdapter directoryAdapter;
    private RowOwner categoryAdapter;
    private ArrayList<SessionInfo> categories;
    private TextWatcher searchWatcher = new SearchTextWatcher13(this);
    private static final String TAG_KEY;
    private RelativeLayout searchBoxLayout;
    private EditText searchBox;
    private ImageView clearButton;
    private TextView noBusinessView;
    private ProgressBar progressBar;

    private String categoryId;

    /**
     * Total pages reported by the last paged reply; compared with currentPage to decide whether
     * the footer shows.
     */
    private int pageCount;

    private TextView footerView;

    /**
     * True only when the intent extras contain the key checked in onCreate; selects the
     * single-category mode.
     */
    private boolean launchedWithExtras;
    /**
     * Read from params in onCreate; when true, every row action opens HomeActivity2 instead of
     * doing its work.
     */
    private boolean restricted;
    private static final String EXTRA_KEY;
    /**
     * Copied onto every appended page entry via setUrl in appendItems.
     */
    private String parentId;
    private String location;

    // Decodes the string constants when the class is loaded.
    static {
        EVENT_TYPE = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9133));
        // Each character is shifted by the seed plus its position and then by the offset, through
        // the CharMapper for that character's kind; the later loops in this class follow the same
        // scheme with other seeds.
        short seed = (short) (RandomSource.nextInt() ^ 0xffffdb7d);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffddc8);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + index) - offset);
            index++;
        }
        TAG_KEY = new String(chars, 0, index);
        // This second constant reverses the direction, adding the seed, position and offset
        // instead of subtracting them.
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x5fb3);
        short offset2 = (short) (SeedGenerator2.nextInt() ^ 0x7ef2);
        int[] chars2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            chars2[index2] = mapper.fromValue(seed2 + index2 + mapper.toValue(codePoint) + offset2);
            index2++;
        }
        EXTRA_KEY = new String(chars2, 0, index2);
    }

    /**
     * Sorts categories in place with KeyComparator before binding, so the new adapter sees the
     * sorted order; each call replaces the adapter and the click listener.
     */
    private void populateCategories() {
        Collections.sort(this.categories, new KeyComparator(this));
        this.categoryAdapter = new RowOwner(this, this.categories);
        this.categoryList.setAdapter(this.categoryAdapter);
        this.categoryList.setOnItemClickListener(new ItemClickListener15(this));
    }

    /**
     * Static accessors like this one give code outside the class read or write access to the
     * private fields of a given instance.
     */
    public static TextView getNoBusinessView(BusinessDirectoryActivity a) {
        return a.noBusinessView;
    }

    public static boolean setSearching(BusinessDirectoryActivity a, boolean b) {
        a.searching = b;
        return b;
    }

    /**
     * Continues numbering from the current size so that indexes stay equal to list positions
     * across pages; for example, 10 items plus a page of 5 gives indexes 10 to 14. A null list
     * starts again at 0.
     */
    private void appendItems(Vector<ConnectionSettings2> b) {
        int idx = 0;
        if (this.items != null) {
            idx = this.items.size();
        } else {
            this.items = new ArrayList();
        }
        for (ConnectionSettings2 v : b) {
            v.setUrl(this.parentId);
            this.items.add(new PaymentDetails4(idx, v));
            idx++;
        }
    }

    /**
     * Runs after the first request has been dispatched. In single-category mode the search UI and
     * categories are hidden and the progress bar shows until the first page arrives; otherwise the
     * search watcher and clear button are wired.
     */
    private void setupListeners() {
        if (this.launchedWithExtras) {
            this.searchBoxLayout.setVisibility(View.GONE);
            this.categoryList.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.searchBox.addTextChangedListener(this.searchWatcher);
            this.clearButton.setOnClickListener(new ClearTextListener2(this));
        }
        // Created here, so it must exist before any row callback can queue a position.
        this.pendingPositions = new ArrayList();
    }

    public static ProgressBar getProgressBar(BusinessDirectoryActivity a) {
        return a.progressBar;
    }

    /**
     * Called from onCreate only when the extras contain the mode key, so getExtras is not null
     * here. The first page is requested only when a category id is present; without one nothing is
     * dispatched and the progress bar stays visible.
     */
    private void readIntentExtras() {
        this.categoryId = this.getIntent().getExtras().getString(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x53b5)));
        Bundle extras = this.getIntent().getExtras();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffbfaf);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            chars[index] = mapper.fromValue(seed + seed + seed + index + mapper.toValue(codePoint));
            index++;
        }
        this.parentId = extras.getString(new String(chars, 0, index));
        if (this.categoryId != null) {
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            // The page argument is currentPage, still 1 at this point, followed by the category
            // id.
            String[] args = {String.valueOf(this.currentPage), this.categoryId};
            short seed2 = (short) (RandomSource.nextInt() ^ 0xffffcd65);
            int[] chars2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars2[index2] = mapper.fromValue(mapper.toValue(codePoint) - (seed2 + seed2 + index2));
                index2++;
            }
            dispatcher.dispatch(new String(chars2, 0, index2), this, args);
        }
    }

    public static Context getContext(BusinessDirectoryActivity a) {
        return a.context;
    }

    public static ArrayList getCategories(BusinessDirectoryActivity a) {
        return a.categories;
    }

    public static EditText getSearchBox(BusinessDirectoryActivity a) {
        return a.searchBox;
    }

    public static String getLocation(BusinessDirectoryActivity a) {
        return a.location;
    }

    /**
     * Must run before setupListeners and before any reply arrives, since both use these views.
     */
    private void bindViews() {
        this.categoryList = (ListView)this.findViewById(R.id.listBusinessCategory);
        this.directoryList = (ListView)this.findViewById(R.id.listBusinessDirectory);
        this.progressBar = (ProgressBar)this.findViewById(R.id.refresh_progress_bar);
        this.noBusinessView = (TextView)this.findViewById(R.id.txtNoBusinessFound);
        this.searchBoxLayout = (RelativeLayout)this.findViewById(R.id.searchBoxLayout);
        this.searchBox = (EditText)this.findViewById(R.id.edtSearchBox);
        this.clearButton = (ImageView)this.findViewById(R.id.clearBtn);
        this.clearButton.setContentDescription((CharSequence)this.getString(R.string.dda_clear_search));
    }

    public static boolean isSearching(BusinessDirectoryActivity a) {
        return a.searching;
    }

    /**
     * Shows the progress dialog and dispatches the category request with no arguments; the reply
     * is handled by the first branch of onStatus, which calls populateCategories.
     */
    private void loadCategories() {
        this.showProgressDialog("", this.getString(R.string.MessageGetting), false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x23b5);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x1e56);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            chars[index] = mapper.fromValue(seed + index + mapper.toValue(codePoint) - offset);
            index++;
        }
        dispatcher.dispatch(new String(chars, 0, index), this, null);
    }


    /**
     * Shows the empty-result text when items is empty, otherwise the list, and always hides the
     * progress bar.
     */
    private void showItems() {
        if (this.items.isEmpty()) {
            this.noBusinessView.setVisibility(View.VISIBLE);
            this.directoryList.setVisibility(View.GONE);
        } else {
            this.directoryList.setVisibility(View.VISIBLE);
            this.noBusinessView.setVisibility(View.GONE);
        }
        this.progressBar.setVisibility(View.GONE);
        // The adapter is created once, with this activity as its row listener; later calls hand it
        // the current list and refresh it, so the list keeps its adapter and footer.
        if (this.directoryAdapter == null) {
            this.directoryAdapter = new BusinessDirectoryAdapter(this, this.items);
            this.directoryAdapter.setListener(this);
            this.directoryList.setAdapter(this.directoryAdapter);
        } else {
            this.directoryAdapter.setItems(this.items);
            this.directoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The footer is hidden when there is one page or fewer, or when the last page is reached. For
     * example, with pageCount 3 it shows at currentPage 2 and hides at currentPage 3.
     */
    private void updatePageFooter() {
        if (this.pageCount <= 1 || this.currentPage >= this.pageCount) {
            if (this.footerView != null) {
                this.footerView.setVisibility(View.GONE);
            }
        } else if (this.footerView == null) {
            // Built lazily once and added as the list footer; later calls only toggle its
            // visibility.
            this.footerView = new TextView(super.context);
            short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9468);
            short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd055);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + index) + offset);
                index++;
            }
            this.footerView.setText(new String(chars, 0, index));
            this.footerView.setTextColor(this.getResources().getColor(R.color.text_blue));
            this.footerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            this.footerView.setTypeface(Typeface.DEFAULT_BOLD);
            // 10 dp converted to pixels for the given context, applied to all four sides.
            int padding = AppUtils2.dpToPx(super.context, 10);
            this.footerView.setPadding(padding, padding, padding, padding);
            this.footerView.setOnClickListener(new ViewClickForwarder(this));
            this.directoryList.addFooterView((View)this.footerView);
        } else {
            this.footerView.setVisibility(View.VISIBLE);
        }
    }

    public static ListView getDirectoryList(BusinessDirectoryActivity a) {
        return a.directoryList;
    }

    public static ArrayList getItems(BusinessDirectoryActivity a) {
        return a.items;
    }

    public static ImageView getClearButton(BusinessDirectoryActivity a) {
        return a.clearButton;
    }

    /**
     * Replaces the list with fresh indexes from 0, which the search branch of onStatus uses;
     * unlike appendItems, it does not set parentId on entries.
     */
    private void setItems(Vector<ConnectionSettings2> b) {
        this.items = new ArrayList();
        int idx = 0;
        for (ConnectionSettings2 v : b) {
            this.items.add(new PaymentDetails4(idx, v));
            idx++;
        }
    }

    public static BusinessDirectoryAdapter getDirectoryAdapter(BusinessDirectoryActivity a) {
        return a.directoryAdapter;
    }

    public static ListView getCategoryList(BusinessDirectoryActivity a) {
        return a.categoryList;
    }

    /**
     * For the matching response, the oldest queued row is disabled and dropped from the queue.
     * This relies on a position having been queued by onError and on replies arriving in request
     * order.
     */
    @Override
    public void onMessage(String str, String str2, ResultWrapper b) {
        super.onMessage(str, str2, b);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x7ad6);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            chars[index] = mapper.fromValue(seed + seed + seed + index + mapper.toValue(codePoint));
            index++;
        }
        if (str.equals(new String(chars, 0, index))) {
            this.items.get((int)this.pendingPositions.get(0)).setEnabled(false);
            this.pendingPositions.remove(0);
            this.directoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Outside restricted mode, builds a Ticket from the row's short code and direction name plus
     * fixed type, note and channel values, then passes it to PayActivity with a boolean extra set
     * to true.
     */
    @Override
    public void onFailure(BusDirectoryViewHolder holder) {
        if (this.restricted) {
            this.startActivity(new Intent((Context)this, HomeActivity2.class));
        } else {
            Ticket request = new Ticket(new ConfigSource());
            request.setShortCode(holder.getShortCode());
            request.setDirectionName(holder.getDirectionName());
            request.setType(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9f09)));
            request.setNote(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x27)));
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4d5d);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars[index] = mapper.fromValue(seed + seed + index + mapper.toValue(codePoint));
                index++;
            }
            request.setChannel(new String(chars, 0, index));
            Intent intent = new Intent((Context)this, PayActivity.class);
            short seed2 = (short) (SeedGenerator.seedInt() ^ 0xffffcdc9);
            short offset2 = (short) (SeedGenerator.seedInt() ^ 0xffffca37);
            int[] chars2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars2[index2] = mapper.fromValue(mapper.toValue(codePoint) - (seed2 + index2) - offset2);
                index2++;
            }
            intent.putExtra(new String(chars2, 0, index2), true);
            short seed3 = (short) (RandomSource.nextInt() ^ 0xffff85de);
            short offset3 = (short) (RandomSource.nextInt() ^ 0xffffbf4a);
            int[] chars3 = new int["".length()];
            CodePointIterator iterator3 = new CodePointIterator("");
            int index3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars3[index3] = mapper.fromValue(seed3 + index3 + mapper.toValue(codePoint) + offset3);
                index3++;
            }
            intent.putExtra(new String(chars3, 0, index3), request);
            this.startActivity(intent);
        }
    }

    /**
     * Pre-increments currentPage so the request is for the next page; for example, after page 1 it
     * asks for page 2. The reply reaches the paged branch of onStatus, which appends rows and
     * updates pageCount and the footer.
     */
    @Override
    public void onCancelled() {
        this.showProgressDialog("", this.getString(R.string.MessageGetting), true);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        String[] args = {String.valueOf(++this.currentPage), this.categoryId};
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6d9d);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6201);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + index) + offset);
            index++;
        }
        dispatcher.dispatch(new String(chars, 0, index), this, args);
    }

    /**
     * Keeps the row's phone in location, which getLocation exposes. A non-blank value is shown in
     * an alert with StartActivityClickListener2 on its button; a blank one only shows a long
     * toast.
     */
    @Override
    public void onHelp(BusDirectoryViewHolder holder) {
        this.location = holder.getPhone();
        LogUtil.warning(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffda6e)), this.location);
        if (!AppUtils2.isBlank(this.location)) {
            String msg = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5c91)) + this.location;
            StartActivityClickListener2 listener = new StartActivityClickListener2(this);
            String titleText = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffcde7));
            short seed = (short) (RandomSource.nextInt() ^ 0xffffd877);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffd5a5);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + index) - offset);
                index++;
            }
            String buttonText = new String(chars, 0, index);
            short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0xa51);
            short offset2 = (short) (RandomSource2.nextRandomInt() ^ 0x15f6);
            int[] chars2 = new int["".length()];
            CodePointIterator iterator2 = new CodePointIterator("");
            int index2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars2[index2] = mapper.fromValue(seed2 + index2 + mapper.toValue(codePoint) + offset2);
                index2++;
            }
            this.showAlertDialog(titleText, buttonText, new String(chars2, 0, index2), msg, false, listener, null);
        } else {
            Toast.makeText(this, StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x701), (short) (RandomSource2.nextRandomInt() ^ 0x5edd)), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Branches on the response name: categories, search results, an appended page, or the memo and
     * reference lines for a pending row. Unmatched names do nothing beyond the superclass
     * handling.
     */
    @Override
    public void onStatus(String str, ResultWrapper b) {
        super.onStatus(str, b);
        String response = str;
        if (response.equals(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffba7d), (short) (SeedGenerator.seedInt() ^ 0xffffee24)))) {
            Vector<SessionInfo> data = (Vector<SessionInfo>)b.getPayload();
            this.categories = new ArrayList(data);
            this.populateCategories();
        } else {
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x7c30);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x767b);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars[index] = mapper.fromValue(seed + index + mapper.toValue(codePoint) - offset);
                index++;
            }
            if (response.equals(new String(chars, 0, index))) {
                // Search results are shown only while the box holds more than 2 characters; a
                // reply for "ab" is ignored, one for "abc" replaces the items.
                if (this.searchBox.getText().toString().length() > 2) {
                    this.setItems((Vector)b.getPayload());
                    this.showItems();
                }
            } else if (response.equals(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x49eb)))) {
                // The paged reply is a table holding the page's entries and the page count under
                // separate keys.
                Hashtable<String, Object> response2 = (Hashtable<String, Object>)b.getPayload();
                short seed2 = (short) (RandomSource.nextInt() ^ 0xffff9468);
                int[] chars2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    chars2[index2] = mapper.fromValue(seed2 + seed2 + seed2 + index2 + mapper.toValue(codePoint));
                    index2++;
                }
                this.appendItems((Vector)response2.get(new String(chars2, 0, index2)));
                this.pageCount = (Integer)response2.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x271b)));
                this.updatePageFooter();
                this.showItems();
            } else {
                short seed2 = (short) (RandomSource.nextInt() ^ 0xffffdfa7);
                int[] chars2 = new int["".length()];
                CodePointIterator iterator2 = new CodePointIterator("");
                int index2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.next();
                    CharMapper mapper = CharMapper.forChar(codePoint);
                    chars2[index2] = mapper.fromValue(seed2 + index2 + mapper.toValue(codePoint));
                    index2++;
                }
                if (response.equals(new String(chars2, 0, index2))) {
                    Vector<String> info = (Vector<String>)b.getPayload();
                    // Takes the oldest queued position, so replies must come back in the order
                    // onError queued them.
                    PaymentDetails4 selected = this.items.get((int)this.pendingPositions.get(0));
                    this.pendingPositions.remove(0);
                    selected.setEnabled(false);
                    selected.setMemo("");
                    selected.setReference("");
                    // Only non-blank lines are kept, so blank lines do not take a memo or
                    // reference slot.
                    ArrayList<String> parsed = new ArrayList();
                    if (info != null && info.size() > 0) {
                        for (String i : info) {
                            if (i == null || i.trim().length() <= 0) continue;
                            parsed.add(i);
                        }
                    }
                    String countMessage = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff5bf)) + parsed.size();
                    LogUtil.warning(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x1941)), countMessage);
                    // Lines are split between memo and reference. 1 line goes to memo; 2 lines go
                    // one each; 3 lines put the first in memo and join the last two in reference;
                    // 4 lines are joined two and two.
                    switch (parsed.size()) {
                        case 0: {
                            break;
                        }
                        case 1: {
                            selected.setMemo(parsed.get(0));
                            break;
                        }
                        case 2: {
                            selected.setMemo(parsed.get(0));
                            selected.setReference(parsed.get(1));
                            break;
                        }
                        case 3: {
                            String separator = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff931), (short) (SeedGenerator.seedInt() ^ 0xffffb377));
                            selected.setMemo(parsed.get(0));
                            selected.setReference(parsed.get(1) + separator + parsed.get(2));
                            break;
                        }
                        case 4: {
                            String separator = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff931), (short) (SeedGenerator.seedInt() ^ 0xffffb377));
                            selected.setMemo(parsed.get(0) + separator + parsed.get(1));
                            selected.setReference(parsed.get(2) + separator + parsed.get(3));
                            break;
                        }
                        // For 5 or more lines, all but the last two are joined into memo and the
                        // last two into reference. With lines a to f, the loop runs i from 0 to 3,
                        // adding the separator after each line except at i 3, so memo is a, b, c,
                        // d joined and reference is e and f joined.
                        default: {
                            String separator = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff931), (short) (SeedGenerator.seedInt() ^ 0xffffb377));
                            String memo = "";
                            int i = 0;
                            while (i < parsed.size() - 2) {
                                if (i == parsed.size() - 3) {
                                    memo = memo + parsed.get(i);
                                } else {
                                    memo = memo + parsed.get(i) + separator;
                                }
                                ++i;
                            }
                            selected.setMemo(memo);
                            selected.setReference(parsed.get(parsed.size() - 2) + separator + parsed.get(parsed.size() - 1));
                        }
                    }
                    this.directoryAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * restricted is unboxed from params, so that entry must be present. Views are bound before
     * either mode's request starts, and setupListeners runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_business_directory);
        this.restricted = ((Boolean)super.params.get(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffcc28), (short) (RandomSource.nextInt() ^ 0xffff85ea))));
        this.bindViews();
        boolean hasKey;
        // Mode selection: extras that contain the key select single-category mode; missing extras
        // or a missing key load the categories.
        if (this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            short seed = (short) (RandomSource.nextInt() ^ 0xffff918b);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + seed + seed + index));
                index++;
            }
            hasKey = extras.containsKey(new String(chars, 0, index));
        } else {
            hasKey = false;
        }
        this.launchedWithExtras = hasKey;
        if (this.launchedWithExtras) {
            this.readIntentExtras();
        } else {
            this.loadCategories();
        }
        this.setupListeners();
    }

    /**
     * Hides the soft keyboard from the search box's window before the superclass pauses; the
     * system service looked up by the built name is cast to InputMethodManager.
     */
    @Override
    protected void onPause() {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff8cc6);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (seed + seed + index));
            index++;
        }
        ((InputMethodManager)this.getSystemService(new String(chars, 0, index))).hideSoftInputFromWindow(this.searchBox.getWindowToken(), 0);
        super.onPause();
    }

    /**
     * In restricted mode this opens HomeActivity2 instead. Otherwise it queues the row's item
     * index, marks it enabled until a reply disables it, and dispatches a request with the path of
     * the item's listener.
     */
    @Override
    public void onError(int position) {
        if (this.restricted) {
            this.startActivity(new Intent((Context)this, HomeActivity2.class));
        } else {
            // The row's position counts only the rows a typed filter left; items holds them all.
            position = this.items.indexOf(this.directoryAdapter.getItem(position));
            this.pendingPositions.add(position);
            this.items.get(position).setEnabled(true);
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            String path = this.items.get(position).getListener().getPath();
            dispatcher.dispatch(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x5735), (short) (RandomSource2.nextRandomInt() ^ 0x64f6)), this, path);
        }
    }
}
