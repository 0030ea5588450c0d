/*
 * Shows a fundraising page with a header, the story, raised and goal amounts, an animated progress
 * bar, a paged donations list, a show-more toggle and a donate button. onCreate reads an Album, a
 * PaymentItem, a ServiceInfo list and a Boolean from the intent and passes them to a new
 * TaskPresenter along with this view. attachPresenter stores the presenter and starts it, and the
 * presenter then drives the screen through the ReportView callbacks. dismiss looks up every view
 * and refresh installs the listeners, so both must run before the other callbacks use those
 * fields. Intent extra keys are built at runtime from seeded per-character transforms.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.Serializable;
import java.util.List;

public class FundraisingPageActivity extends BaseActivity implements ReportView, BooleanCallback3 {

    /**
     * All five key constants are assigned once, in the static initializer at the end of the class.
     */
    private static final String SCREEN_TAG;
    public static final String EXTRA_PAGE;
    public static final String EXTRA_CHARITY;
    private static final String EXTRA_STATE;
    public static final String EXTRA_DONATIONS;

    /**
     * handler and animationStarter delay the start of the progress animation that setProgress
     * builds.
     */
    private Handler handler;
    private Runnable animationStarter;

    private StatusCallbacks presenter;

    private CustomToolbar toolbar;
    private NestedScrollView detailsScroll;
    private View shadow;

    private ListItemView detailsHeader;
    private ProgressBar amountProgress;
    private AccessibleTextView usersStory, storyDescription, donationsRaised, donationGoal;

    private LinearLayout noDonationsLayout;
    private RecyclerView donationsList;
    private DonationsAdapter2 adapter;

    private LinearLayout showMoreLayout;
    private AccessibleTextView showMoreText;
    private ImageView showMoreIcon;

    private RelativeLayout makeDonationLayout;
    private ProgressButton makeDonationButton;

    /**
     * Replaced on every setProgress call. animationStarter starts whichever animator is current at
     * the moment it runs.
     */
    private ObjectAnimator progressAnimator;

    public static RecyclerView donationsListOf(FundraisingPageActivity activity) {
        return activity.donationsList;
    }

    public static DonationsAdapter2 adapterOf(FundraisingPageActivity activity) {
        return activity.adapter;
    }

    @Override
    public void showItem(Album album, PaymentItem item) {

        // The album title fills the format argument of the users_story string.
        usersStory.setText(getString(R.string.users_story, album.getTitle()));

        storyDescription.setText(item.getCategory());
        // The raised field shows the item's limit and the goal field shows its amount, each
        // formatted as currency from its toString text.
        donationsRaised.setText(FormatUtils.formatCurrency(item.getLimit().toString()));
        donationGoal.setText(FormatUtils.formatCurrency(item.getAmount().toString()));

    }

    @Override
    public void attachPresenter(StatusCallbacks presenter) {
        this.presenter = presenter;
        // Started at once, so the presenter's start logic can call back into this view before
        // attachPresenter returns.
        this.presenter.start();

    }

    @Override
    public void showEmpty() {
        // The empty state and the list are mutually exclusive; showPages reverses these two
        // visibilities.
        noDonationsLayout.setVisibility(View.VISIBLE);
        donationsList.setVisibility(View.GONE);
    }

    @Override
    public void setPageCount(int type) {
        // Only the header icon changes, chosen by type through GivingIcons.
        detailsHeader.setIconResource(GivingIcons.iconForType(type));
    }

    @Override
    public void showPage(int type) {
        // Uses the adapter created in showPages; before the first showPages call the field is
        // null.
        adapter.loadPage(type);
    }

    @Override
    public void showLoading() {
        // Only reveals the show-more row; nothing here hides it again.
        showMoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPages(List<ServiceInfo> list) {

        noDonationsLayout.setVisibility(View.GONE);
        donationsList.setVisibility(View.VISIBLE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // With stackFromEnd the list fills from the bottom, which fits the scroll to the last item
        // in onResult.
        mLayoutManager.setStackFromEnd(true);
        donationsList.setLayoutManager(mLayoutManager);

        // Each call replaces any earlier adapter, and this activity is passed as its load-more
        // listener.
        adapter = new DonationsAdapter2(list, this);
        adapter.setLoadMoreListener(this);

        donationsList.setAdapter(adapter);
        donationsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void hideLoading() {
        // Shows a progress dialog with an empty title and the please-wait text.
        showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void dismiss() {

        // Binds the toolbar and every view field. This must run before refresh and before any
        // callback that reads these fields.
        toolbar = findViewById(R.id.view_fundraising_page_toolbar);
        setToolbar(toolbar);
        actionBar.setDisplayHomeAsUpEnabled(false);

        detailsScroll = findViewById(R.id.svFundraisingPageDetails);
        shadow = findViewById(R.id.viewFundraisingPageShadow);

        detailsHeader = findViewById(R.id.pcFundraisingPageDetailsHeader);
        amountProgress = findViewById(R.id.pbViewPageAmountProgressIndicator);
        usersStory = findViewById(R.id.pcTvUsersStory);
        storyDescription = findViewById(R.id.pcTvStoryDescription);
        donationsRaised = findViewById(R.id.tvViewPageDonationsRaised);
        donationGoal = findViewById(R.id.tvViewPageDonationGoal);

        noDonationsLayout = findViewById(R.id.llViewPageNoDonations);
        donationsList = findViewById(R.id.rvViewPageDonationsList);

        showMoreLayout = findViewById(R.id.llViewPageShowMore);
        showMoreText = findViewById(R.id.txt_viewpage_show_more);
        showMoreIcon = findViewById(R.id.img_viewpage_show_more);

        makeDonationLayout = findViewById(R.id.rlMakeDonationBtnLayout);
        makeDonationButton = findViewById(R.id.btnMakeADonation);

    }

    @Override
    public void refresh() {

        // The toolbar's left icon sends the user to presenter.onStop.
        toolbar.getLeftIcon().setOnClickListener((view) -> presenter.onStop());

        detailsScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The shadow shows only while the content is scrolled past the top. bringToFront keeps
            // it drawn above the scrolled views.
            if (scrollY > 0) {
                shadow.bringToFront();
                shadow.setVisibility(View.VISIBLE);
            } else
                shadow.setVisibility(View.GONE);
        });

        // Passes true while the label reads the show-more text (case-insensitive) and false after
        // showShare has switched it to show-less.
        showMoreLayout.setOnClickListener((view) -> presenter.setActive(showMoreText.getText().toString().equalsIgnoreCase(getString(R.string.show_more))));

        makeDonationButton.setOnClickListener((view) -> presenter.onFinish());
    }

    @Override
    public void onResult(Boolean loadMore) {

        // Forwards the load-more flag to the presenter.
        presenter.setEnabled(loadMore);

        // The scroll is posted so it runs after the list has handled pending layout changes.
        donationsList.post(new ScrollToLastItem(this));
    }

    @Override
    public void showDetails(PaymentItem item) {

        detailsHeader.setTitle(item.getLabel());
        // The icon is a fixed drawable, not taken from the item; setPageCount can later replace it
        // by type.
        detailsHeader.setIconResource(R.drawable.sample_charity);

        String caption = getString(R.string.for_text) + getString(R.string.space) + item.getName();
        SpannableString spannableCaption = new SpannableString(caption);
        // Colours characters 0 to 2 of the caption with colour g2. The caption is for_text, a
        // space, then the item name.
        spannableCaption.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.g2)),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailsHeader.setCaptionSpannable(spannableCaption);

        detailsHeader.setActionText(getString(R.string.charity_no_dot) + item.getCurrency());

    }

    @Override
    public void setRefreshing(boolean active) {

        // Shows or hides the donate layout. The presenter is told it is busy only when active and
        // the scroll view has no bottom padding yet, that is, before close has reserved room for
        // the button.
        makeDonationLayout.setVisibility(active ? View.VISIBLE : View.GONE);
        makeDonationButton.bringToFront();
        presenter.setBusy(active && detailsScroll.getPaddingBottom() <= 0);

    }

    @Override
    public void setProgress(int target, int limit) {

        // The fill is limit over target, so target 500 and limit 200 give 40 percent.
        amountProgress.setMax(target);
        amountProgress.setProgress(limit);

        // Animates a property, whose name is built at runtime, from 0 up to limit, overshooting
        // briefly before settling.
        this.progressAnimator = ObjectAnimator.ofInt(
                amountProgress,
                StringDecryptor.decryptDualShift("", (short) (SeedGenerator.seedInt() ^ 0xffffb6bf), (short) (SeedGenerator.seedInt() ^ 0xffffb203)),
                0, limit);
        this.progressAnimator.setDuration(ConfigValues3.PROGRESS_ANIMATION_DURATION);
        this.progressAnimator.setInterpolator(new OvershootInterpolator());

        // Resetting to 0 first makes the delayed animation grow from empty. The bar stays at 0 for
        // PROGRESS_ANIMATION_DELAY before the animator starts.
        amountProgress.setProgress(0);
        handler.postDelayed(animationStarter, ConfigValues3.PROGRESS_ANIMATION_DELAY);

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_fundraising_page);

        // The handler is created in onCreate, on the main thread's looper, so posted runnables run
        // there.
        handler = new Handler();

        // Reads the field when it runs, so it always starts the animator from the latest
        // setProgress call.
        animationStarter = () -> progressAnimator.start();

        Album album = (Album) getIntent().getSerializableExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffe4b5)));

        // Decode the key of the item extra
        Intent intent = getIntent();
        short itemKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffb95d);
        int[] itemKeyChars = new int["".length()];
        CodePointIterator itemKeyIterator = new CodePointIterator("");
        int itemKeyLength = 0;
        while (itemKeyIterator.hasNext()) {
            int codePoint = itemKeyIterator.next();
            CodeUnitType cpt = CodeUnitType.forCodePoint(codePoint);
            // Each key char is the code point's cipher key minus twice the seed plus its index.
            itemKeyChars[itemKeyLength] = cpt.decodeChar(cpt.cipherKey(codePoint) - (itemKeySeed + itemKeySeed + itemKeyLength));
            itemKeyLength++;
        }
        PaymentItem item = (PaymentItem) intent.getSerializableExtra(new String(itemKeyChars, 0, itemKeyLength));

        List<ServiceInfo> infos = (List<ServiceInfo>) getIntent().getSerializableExtra(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe221)));
        // The extra is unboxed, so if it is missing the null causes a NullPointerException here.
        boolean active = (Boolean) getIntent().getSerializableExtra(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffdcfc)));

        // The presenter is not kept in a local; this activity is passed as its view.
        new TaskPresenter(ApiClient5.getInstance(), this, album, item, infos, active);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Decode the key of the visibility extra
        short visibleKeySeed = (short) (RandomSource.nextInt() ^ 0xffffd601);
        int[] visibleKeyChars = new int["".length()];
        CodePointIterator visibleKeyIterator = new CodePointIterator("");
        int visibleKeyLength = 0;
        while (visibleKeyIterator.hasNext()) {
            int codePoint = visibleKeyIterator.next();
            CodeUnitType cpt = CodeUnitType.forCodePoint(codePoint);
            // Here the seed terms are added to the cipher key rather than subtracted, unlike the
            // loop in onCreate.
            visibleKeyChars[visibleKeyLength] = cpt.decodeChar(visibleKeySeed + visibleKeySeed + visibleKeyLength + cpt.cipherKey(codePoint));
            visibleKeyLength++;
        }

        // presenter must already be attached by now. The extra is cast to Boolean and passed on as
        // is, so it may be null.
        presenter.setVisible((Boolean) intent.getSerializableExtra(new String(visibleKeyChars, 0, visibleKeyLength)));

    }

    @Override
    public void finishScreen() {
        // Delegates to the superclass back-press behaviour.
        super.onBackPressed();
    }

    @Override
    public void showRetry() {
        // Uses the adapter from showPages, so it needs the same precondition as showPage.
        adapter.resetPaging();
    }

    @Override
    public void showItemPages(Album album, List<ServiceInfo> list) {

        Intent pageListIntent = new Intent(this, FundraisingDetailsActivity.class);
        Bundle bundle = new Bundle();

        // Decode the key of the album extra
        short albumKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x7af2);
        short albumKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x762d);
        int[] albumKeyChars = new int["".length()];
        CodePointIterator albumKeyIterator = new CodePointIterator("");
        int albumKeyLength = 0;
        while (albumKeyIterator.hasNext()) {
            int codePoint = albumKeyIterator.next();
            CodeUnitType cpt = CodeUnitType.forCodePoint(codePoint);
            // Each key char is the cipher key minus the seed and index, plus a second shift value.
            albumKeyChars[albumKeyLength] = cpt.decodeChar(cpt.cipherKey(codePoint) - (albumKeySeed + albumKeyLength) + albumKeyShift);
            albumKeyLength++;
        }

        // The bundle carries the album and the list, which is cast to Serializable and must really
        // be serializable for the extra to be stored.
        bundle.putSerializable(new String(albumKeyChars, 0, albumKeyLength), album);
        bundle.putSerializable(StringDecryptor.decryptDualXor("", (short) (RandomSource2.nextRandomInt() ^ 0x2657), (short) (RandomSource2.nextRandomInt() ^ 0x63a1)),
                (Serializable) list);
        pageListIntent.putExtras(bundle);
        // A boolean extra set to true is added under a third runtime-built key.
        pageListIntent.putExtra(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2f53)), true);

        startActivity(pageListIntent);

    }

    @Override
    public void showShare() {
        // Switches the toggle to its expanded state; showSaved switches it back.
        showMoreText.setText(R.string.show_less);
        showMoreIcon.setBackground(getResources().getDrawable(R.drawable.arrow_13_blue_up));
    }

    @Override
    public void close() {

        // Measures the donate layout, then pads the scroll view's bottom by its height so the
        // layout doesn't cover the end of the content. After this, setRefreshing sees non-zero
        // padding.
        makeDonationLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        detailsScroll.setPadding(0, 0, 0, makeDonationLayout.getMeasuredHeight());

    }

    @Override
    public void showSaved() {
        // Restores the collapsed label and the down arrow.
        showMoreText.setText(R.string.show_more);
        showMoreIcon.setBackground(getResources().getDrawable(R.drawable.arrow_13_blue_down));
    }

    static {
        // The tag and the four extra keys are each built here, once, when the class loads.
        SCREEN_TAG = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd195));

        short pageKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x7d06);
        int[] pageKeyChars = new int["".length()];
        CodePointIterator pageKeyIterator = new CodePointIterator("");
        int pageKeyLength = 0;
        while (pageKeyIterator.hasNext()) {
            int codePoint = pageKeyIterator.next();
            CodeUnitType cpt = CodeUnitType.forCodePoint(codePoint);
            // Each page key char is the cipher key minus the seed plus its index.
            pageKeyChars[pageKeyLength] = cpt.decodeChar(cpt.cipherKey(codePoint) - (pageKeySeed + pageKeyLength));
            pageKeyLength++;
        }
        EXTRA_PAGE = new String(pageKeyChars, 0, pageKeyLength);

        EXTRA_CHARITY = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff0f3));

        short stateKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x7fe);
        short stateKeyShift = (short) (SeedGenerator2.nextInt() ^ 0x7c6);
        int[] stateKeyChars = new int["".length()];
        CodePointIterator stateKeyIterator = new CodePointIterator("");
        int stateKeyLength = 0;
        while (stateKeyIterator.hasNext()) {
            int codePoint = stateKeyIterator.next();
            CodeUnitType cpt = CodeUnitType.forCodePoint(codePoint);
            // Each state key char is the cipher key minus the seed plus its index, minus a second
            // shift value.
            stateKeyChars[stateKeyLength] = cpt.decodeChar(cpt.cipherKey(codePoint) - (stateKeySeed + stateKeyLength) - stateKeyShift);
            stateKeyLength++;
        }
        EXTRA_STATE = new String(stateKeyChars, 0, stateKeyLength);

        EXTRA_DONATIONS = StringDecryptor.decryptDualKey("", (short) (RandomSource2.nextRandomInt() ^ 0x2e6f), (short) (RandomSource2.nextRandomInt() ^ 0x285f));
    }
}
