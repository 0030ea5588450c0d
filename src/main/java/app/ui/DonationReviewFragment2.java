/*
 * Fragment that shows a fundraising page: title, description, target and raised amounts, an
 * animated progress bar and a paged donation list. newInstance packs the flags, page and donations
 * into arguments, and onAttach reads them back. onCreateView inflates the layout and binds views,
 * then either renders the stored page at once when read-only or asks the presenter for headers.
 * removeTarget parses a response string into an Album and passes it to setConfig, which rebuilds
 * the adapter and the visibility of the list sections.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DonationReviewFragment2 extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, ClientListener, BooleanCallback {

    private static final String headerText = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x46ee), (short) (SeedGenerator2.nextInt() ^ 0x6452));
    private static final String footerText = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5577), (short) (SeedGenerator2.nextInt() ^ 0x46e7));
    /**
     * newInstance and onAttach share these keys, so the page and donation list are written and
     * read under the same names.
     */
    private static String pageKey = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffcadb));
    private static String donationsKey = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5c8a));
    private TextView storyTitleText, descriptionText, targetText, raisedText, showMoreText;
    private ImageView showMoreArrow;
    private RecyclerView donationsList;
    private LinearLayout showMoreLayout, donationsLayout, noDonationsLayout;
    private ProgressBar progressBar;
    private SettingsView5 host10;
    private HeaderSource presenter8;
    private ProfileSettings2 story;
    private DonationAdapter2 adapter;
    private Button makeDonationButton;
    private View rootView;
    private NestedScrollView scrollView;
    private List<ServiceInfo> donations;
    private Album page;

    private boolean showArgument;

    /**
     * A 1-based page counter for show-more paging. onClick passes the current value and then
     * advances it, and resets it to 1 on collapse.
     */
    private int currentPage = 1;
    /**
     * The show-more row appears only when there are more than five donations.
     */
    private final int pageSize = 5;

    /**
     * When true, setConfig shows the donations from the arguments and hides the donate button.
     * Otherwise the visibility checks use the page's own donations.
     */
    private boolean readOnly;

    public DonationReviewFragment2() {
    }


    /**
     * putBoolean unboxes the Boolean arguments, so passing null throws NullPointerException. The
     * donations list is cast to Serializable, so it must be a serializable list type such as
     * ArrayList.
     */
    public static DonationReviewFragment2 newInstance(Boolean showBottomSheet, Boolean readOnly, Album page, List<ServiceInfo> donations) {

        DonationReviewFragment2 fragment = new DonationReviewFragment2();
        Bundle args = new Bundle();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff80f6);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            codes[count] = transform.encode(key + key + key + count + transform.decode(code));
            count++;
        }
        args.putBoolean(new String(codes, 0, count), showBottomSheet);
        short readOnlyKey = (short) (RandomSource2.nextRandomInt() ^ 0x5160);
        int[] readOnlyCodes = new int["".length()];
        CharCursor readOnlyCursor = new CharCursor("");
        int readOnlyCount = 0;
        while (readOnlyCursor.hasNext()) {
            int code = readOnlyCursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            readOnlyCodes[readOnlyCount] = transform.encode(transform.decode(code) - (readOnlyKey + readOnlyKey + readOnlyCount));
            readOnlyCount++;
        }
        args.putBoolean(new String(readOnlyCodes, 0, readOnlyCount), readOnly);
        args.putSerializable(pageKey, page);
        args.putSerializable(donationsKey, (Serializable) donations);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(HeaderSource presenter) {
        // The check tests the current field, not the argument. It throws unless a presenter is
        // already set, which bindViews does, so this call only passes after onCreateView.
        if (presenter8 == null) {
            throw new RuntimeException();
        }
        this.presenter8 = presenter;
    }

    @Override
    public void onChanged(boolean hide) {
        host.onLoading();

        // When hide is true the control switches to the show-more text and arrow. Otherwise it
        // switches to show-less.
        if (hide) {
            showMoreText.setText(R.string.show_more);
            showMoreArrow.setBackground(getResources().getDrawable(R.drawable.arrow_show_more));
        } else {
            showMoreArrow.setBackground(getResources().getDrawable(R.drawable.arrow_show_less));
            showMoreText.setText(R.string.show_less);
        }

        // Posted so the scroll runs after the list has taken the new item count, landing on the
        // last item.
        donationsList.post(() -> donationsList.scrollToPosition(adapter.getItemCount() - 1));

    }


    @Override
    public void sendMessage(String itemId, String string) {
        // itemId is ignored; only string is passed to handleSubmit, together with true.
        onLoading();
        handleSubmit(true, string);
    }

    @Override
    public void connect() {
        host.onLoading();
    }

    private void loadDonations() {
        // story is read from params in bindViews, so this must run after bindViews. The returned
        // map replaces donationMap.
        LogUtil.warning(tag, StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x95e)) + story.getToken());
        donationMap = presenter8.fetchHeaders("" + story.getToken());

        // The refresh and clearCache run straight after the request, without waiting for any
        // result.
        super.host.refresh();
        presenter8.clearCache();

    }

    @Override
    public void removeTarget(String str) {

        Album page = new Album(new ConfigSource(str), null);

        // In read-only mode the donations from the arguments are kept. Otherwise the parsed page's
        // items replace them.
        if(!readOnly) donations = page.getItems();

        setConfig(page);
    }


    @Override
    public void setConfig(Album page) {
        // Stores the page in the shared params map under a fixed key, replacing any earlier page.
        params.put(StringDecryptor.decryptAnd("", (short) (RandomSource.nextInt() ^ 0xfffff9e6), (short) (RandomSource.nextInt() ^ 0xffffa2fb)), page);

        storyTitleText.setText(getString(R.string.users_story, page.getTitle()));
        descriptionText.setText("" + page.getCover().getDescription());
        raisedText.setText(FormatUtils.formatCurrency("" + page.getCover().getRaisedAmount()));
        targetText.setText(FormatUtils.formatCurrency("" + page.getCover().getTargetAmount()));
        host10.showMessage("" + page.getCover().getStatusMessage());
        host10.hideItem(page);

        // donations is cast to ArrayList, so the list from the arguments or from getItems must be
        // an ArrayList at runtime. Each call builds a new adapter.
        adapter = new DonationAdapter2(super.host,page, (ArrayList<ServiceInfo>) donations);
        adapter.setListener(this);
        donationsList.setAdapter(adapter);

        // Amounts are rounded half-up to whole units. intValueExact throws ArithmeticException
        // beyond int range: 2147483647.5 rounds to 2147483648 and throws.
        progressBar.setMax(page.getCover().getTargetAmount().setScale(0, BigDecimal.ROUND_HALF_UP).intValueExact());
        progressBar.setProgress(page.getCover().getRaisedAmount().setScale(0, BigDecimal.ROUND_HALF_UP).intValueExact());

        // The animation runs from 0 up to the raised amount, so the bar fills visibly even though
        // its progress is already set.
        ProgressAnimation anim = new ProgressAnimation(progressBar, 0.f, page.getCover().getRaisedAmount().setScale(0, BigDecimal.ROUND_HALF_UP).intValueExact());
        anim.setDuration(ConfigValues3.animationDuration);
        progressBar.startAnimation(anim);

        if(readOnly) {
            // The list replaces the no-donations layout only when there is at least one donation.
            // With six donations the show-more row appears; with five it stays hidden.
            if (!donations.isEmpty()) {
                noDonationsLayout.setVisibility(View.GONE);
                donationsLayout.setVisibility(View.VISIBLE);

                if (donations.size() > pageSize) {
                    showMoreLayout.setVisibility(View.VISIBLE);
                }
            }
            makeDonationButton.setVisibility(View.GONE);
        } else {
            // In this branch the counts come from the page cover's donations, not from the
            // donations list given to the adapter.
            if (!page.getCover().getDonations().isEmpty()) {
                noDonationsLayout.setVisibility(View.GONE);
                donationsLayout.setVisibility(View.VISIBLE);

                if (page.getCover().getDonations().size() > pageSize) {
                    showMoreLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SettingsView5, or this cast throws ClassCastException.
        host10 = (SettingsView5) context;

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xfa0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextCode();
                CharTransform transform = CharTransform.forCode(code);
                codes[count] = transform.encode(transform.decode(code) - (key + count));
                count++;
            }
            // Reading the arguments here makes page, donations and readOnly ready before
            // onCreateView chooses between setConfig and loadDonations.
            showArgument = arguments.getBoolean(new String(codes, 0, count));
            page = (Album) getArguments().getSerializable(pageKey);
            donations = (List<ServiceInfo>) getArguments().getSerializable(donationsKey);
            readOnly = getArguments().getBoolean(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x239c)));
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnMakeADonation:
                host10.showEmptyState();
                break;
            case R.id.llShowMore:

                // The current label picks the action. While it reads show more, the adapter loads
                // currentPage, which then advances 1, 2, 3. Otherwise the list resets and the
                // counter returns to 1.
                if (showMoreText.getText().toString().equalsIgnoreCase(getString(R.string.show_more))) {
                    adapter.loadPage(currentPage++);
                } else {
                    adapter.resetToFirstPage();
                    currentPage = 1;
                }

                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_make_a_donation_fundraising_page, container, false);

        host10.setToolbarTitle(getString(R.string.review_donation));

        // bindViews must come first, because setListeners and both load paths use the views, story
        // and presenter8 that it sets.
        bindViews();
        setListeners();

        if(readOnly){
            setConfig(page);
        } else {
            loadDonations();
        }
        return rootView;
    }
    private HashMap donationMap;
    private void bindViews() {
        storyTitleText = rootView.findViewById(R.id.tvUsersStory);
        descriptionText = rootView.findViewById(R.id.tvStoryDescription);
        targetText = rootView.findViewById(R.id.tvTarget);
        donationsList = rootView.findViewById(R.id.lvDonations);
        raisedText = rootView.findViewById(R.id.tvDonationRaised);
        progressBar = rootView.findViewById(R.id.progDonations);
        // Nested scrolling is turned off on the list so that the enclosing NestedScrollView does
        // the scrolling.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(host);
        donationsList.setLayoutManager(layoutManager);
        donationsList.setItemAnimator(new DefaultItemAnimator());
        donationsList.setNestedScrollingEnabled(false);
        showMoreLayout = rootView.findViewById(R.id.llShowMore);
        donationsLayout = rootView.findViewById(R.id.ll_donations);
        noDonationsLayout = rootView.findViewById(R.id.ll_no_donations);
        showMoreText = rootView.findViewById(R.id.tvShowMore);
        showMoreArrow = rootView.findViewById(R.id.ivShowMore);
        scrollView = rootView.findViewById(R.id.nsContainer);

        // The params entry must be set before this view is created. loadDonations reads its token.
        story = (ProfileSettings2) params.get(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb3f4)));

        makeDonationButton = rootView.findViewById(R.id.btnMakeADonation);

        presenter8 = new AddressRequestHandler(this, new EmptyChannel(AppSession2.getInstance()));

        donationMap = new HashMap();

    }

    private void setListeners() {
        makeDonationButton.setOnClickListener(this);
        // On first creation adapter is still null here. setConfig attaches the real adapter later.
        donationsList.setAdapter(adapter);
        showMoreLayout.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }
}
