/*
 * Shows the user's donations in a list that grows and shrinks with a show-more/show-less toggle.
 * onCreateView creates a PreferenceStore2 presenter and requests the current page. showMessage
 * parses the donation array and the page count from a response, appends the donations to allItems,
 * and sets up the adapter and the toggle. showItems shows the first five items per page from
 * allItems. The static accessors at the end expose page, exhausted, hasMore and the paging steps
 * to other classes. The host Context must implement ScreenView16, because onAttach casts it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DonationsFragment2 extends Fragment implements ConfirmView2 {

    private Context context;
    private LinearLayout donationsLayout;
    private LinearLayout placeholderLayout;
    private LinearLayout showMoreLayout;
    private StringMapStore presenter;
    private DonationsAdapter adapter;
    private RecyclerView donationsList;
    private TextView showMoreText;
    private ImageView showMoreImage;
    private Button donateButton;
    private ScreenView16 listener;
    /**
     * Only appended to, in showMessage, so it collects the donations from every response received.
     */
    private List<Ticket> allItems = new ArrayList<>();
    /**
     * Replaced by showItems; toggleVisibleItems reads its size, so showItems must have run before
     * the first toggle.
     */
    private List<Ticket> visibleItems;
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * page is both the page passed to loadMap and the number of five-item groups showItems
     * displays; pageCount comes from the response.
     */
    private int page = 1, pageCount;
    private Boolean exhausted = false, hasMore = true;

    private void initLayouts(View view) {
        donationsLayout = view.findViewById(R.id.ll_donations);
        placeholderLayout = view.findViewById(R.id.ll_donations_placeholder);
        showMoreLayout = view.findViewById(R.id.ll_show_more);
    }

    private void initDonateButton(View view) {
        donateButton = view.findViewById(R.id.btn_make_a_donations);
        donateButton.setOnClickListener(new ActivityLaunchClickListener(this));
    }

    private void initRecyclerView(View view) {
        donationsList = view.findViewById(R.id.re_donations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        donationsList.setLayoutManager(layoutManager);
    }

    private void initShowMoreText(View view) {
        showMoreText = view.findViewById(R.id.txt_show_more);
    }

    private void initShowMoreImage(View view) {
        showMoreImage = view.findViewById(R.id.img_show_more);
    }

    /**
     * The map built for the current page goes straight to saveMap; this method does not touch the
     * list or its views.
     */
    private void fetchDonations() {
        requestParams = presenter.loadMap(page);
        presenter.saveMap(requestParams);
    }

    /**
     * When every item is visible, the list collapses to the first five items. Otherwise page 1
     * jumps to 2, so the first expansion shows ten items: page 1 leads to showItems(2), and page
     * becomes 3.
     */
    private void toggleVisibleItems() {
        if (visibleItems.size() == allItems.size()) {
            page = 1;
            showItems(page);
            showMoreState();
            return;
        }

        if (page == 1)
            page = 2;

        showItems(page);
        page++;
    }

    private void refreshItems() {
        // Once exhausted, no further fetch is made; only the show-less state is set.
        if (exhausted) {
            showLessState();
            return;
        }

        fetchDonations();
        adapter.notifyDataSetChanged();
        // Reaching pageCount marks the data exhausted, shows page * 5 items and resets page to 1,
        // so later toggles start again from the top.
        if (page == pageCount) {
            showLessState();
            exhausted = true;
            showItems(page);
            page = 1;
        }
    }

    private void showLessState() {
        showMoreText.setText(R.string.show_less);
        showMoreImage.setBackground(getResources().getDrawable(R.drawable.arrow_show_less));
    }

    private void showMoreState() {
        showMoreText.setText(R.string.show_more);
        showMoreImage.setBackground(getResources().getDrawable(R.drawable.arrow_show_more));
    }

    /**
     * Shows the current page's items, advances page and clears hasMore.
     */
    private void loadNextPage() {
        showItems(page);
        page++;
        hasMore = false;
    }

    /**
     * Builds a fresh list of the first page * 5 items.
     */
    private void showItems(int page) {
        visibleItems = new ArrayList<>();

        // Indexes past the end of allItems throw, and the exception is caught and printed, so page
        // 2 with 7 items shows all 7 instead of 10.
        for (int i = 0; i < page * 5; i++) {
            try {
                visibleItems.add(allItems.get(i));
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }

        adapter.setItems(visibleItems);

        // When every item is visible, the toggle offers less; otherwise it offers more.
        if (visibleItems.size() == allItems.size())
            showLessState();
        else
            showMoreState();
    }

    public DonationsFragment2() {
    }

    public static DonationsFragment2 newInstance() {
        DonationsFragment2 fragment = new DonationsFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_manage_donations, container, false);
        // The presenter must exist before fetchDonations runs, and the views are bound before the
        // request so that showMessage can use them.
        presenter = new PreferenceStore2(this, new EmptyChannel(AppSession2.getInstance()));
        initLayouts(v);
        initDonateButton(v);
        initRecyclerView(v);
        initShowMoreText(v);
        initShowMoreImage(v);
        fetchDonations();
        return v;
    }

    @Override
    public void showMessage(String response) {
        // Parses the response. The array key comes from the code-point loop below, and the
        // page-count key comes from StringDecryptor.decryptOffset.
        ConfigSource configSource = new ConfigSource(response);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1788);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x3a09);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Both the seed plus the position and the key are subtracted from each offset: offset
            // 20 at position 1 with seed 3 and key 5 gives 20 - 4 - 5 = 11.
            codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (seed + length) - key);
            length++;
        }
        ConfigArray donationsArray = configSource.parseArray(new String(codes, 0, length));
        pageCount = configSource.getInt(StringDecryptor.decryptOffset("", (short) (KeyProvider3.nextInt() ^ 0x3b2c),
                (short) (KeyProvider3.nextInt() ^ 0x4f19)));

        // Items are appended rather than replacing allItems, so repeated responses accumulate.
        for (int i = 0; i < donationsArray.length(); i++) {
            allItems.add(new Ticket(donationsArray.getObject(i)));
        }

        // page advances only while pages remain and the data is not exhausted: page 1 with
        // pageCount 3 becomes 2.
        if (page < pageCount && !exhausted) {
            page++;
        }

        // With no items, none of the list views are changed.
        if (!allItems.isEmpty()) {
            adapter = new DonationsAdapter(context, allItems);
            donationsLayout.setVisibility(View.VISIBLE);
            placeholderLayout.setVisibility(View.GONE);
            donationsList.setAdapter(adapter);
            donationsList.addOnItemTouchListener(new GestureItemTouchListener(context,
                    false, new ListItemClickListener(this)));

            // The show-more row is shown and wired only when there is more than one page.
            if (pageCount > 1) {
                showMoreLayout.setVisibility(View.VISIBLE);
                showMoreLayout.setOnClickListener(new ToggleClickListener(this));
            }
        }
    }

    @Override
    public void accept(StringMapStore presenter) {

    }

    @Override
    public void showTitle(String name) {
        // listener is assigned in onAttach, so these delegating methods need the fragment to be
        // attached.
        listener.showTitle(name);
    }

    @Override
    public void hideProgress() {
        listener.hideProgress();
    }

    @Override
    public void finishView() {
        listener.finishView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that does not implement ScreenView16 makes this cast throw ClassCastException.
        listener = (ScreenView16) context;
    }

    /**
     * Static accessors give other classes in the package access to this fragment's private state
     * and steps.
     */
    public static Context getHostContext(DonationsFragment2 instance) {
        return instance.context;
    }

    public static ScreenView16 getListener(DonationsFragment2 instance){
        return instance.listener;
    }

    public static void refreshItemsFor(DonationsFragment2 instance){
        instance.refreshItems();
    }

    public static DonationsAdapter getAdapter(DonationsFragment2 instance){
        return instance.adapter;
    }

    public static Context getContext(DonationsFragment2 instance){
        return instance.context;
    }

    public static int getPage(DonationsFragment2 instance){
        return instance.page;
    }

    public static Boolean isExhaustedFor(DonationsFragment2 instance){
        return instance.exhausted;
    }

    public static Boolean hasMoreFor(DonationsFragment2 instance){
        return instance.hasMore;
    }

    public static void loadNextPageFor(DonationsFragment2 instance){
        instance.loadNextPage();
    }

    public static void toggleItemsFor(DonationsFragment2 fragment) {
        fragment.toggleVisibleItems();
    }
}
