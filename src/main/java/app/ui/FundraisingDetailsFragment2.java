/*
 * A fragment that shows one fundraising page with its donations. newInstance stores the page and
 * donation list in the arguments under two static keys, which the static initializer computes, and
 * onAttach reads them back and casts the host to ScreenView16. onCreateView creates a ProxyHolder
 * presenter, updates the host toolbar, and then runs the setup helpers in a fixed order: texts,
 * image actions, show-more, progress, donation list. setupDonationsList needs noDonationsLayout,
 * which setupShowMore assigns, so those two cannot swap places. onResult switches the show-more
 * control between its two states and scrolls to the last donation.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.Serializable;
import java.util.List;

public class FundraisingDetailsFragment2 extends Fragment implements ResultCallback48, BooleanCallback2 {
    private Context context;
    private LinearLayout showMoreLayout;
    private LinearLayout noDonationsLayout;
    /**
     * Stays null when the fragment has no arguments; setupTexts, setupImageActions, setupProgress
     * and onCreateView dereference it without checking.
     */
    private Album fundraisingPage;
    private List<ServiceInfo> donations;
    private ScreenView16 callbacks;
    private RecyclerView donationsRecyclerView;
    private DonationAdapter donationsAdapter;
    private ServiceMarker presenter;

    private ProgressBar donationsProgress;
    private ImageView showMoreImage;
    private Boolean expanded = true;
    private TextView amountRaisedText;
    private TextView fundraisingPageText;
    /**
     * Both keys are filled once at class load, so newInstance and onAttach always use the same
     * values.
     */
    private static String donationsKey = "";
    private static String fundraisingKey = "";
    private TextView goalText;
    private TextView showMoreText;
    private TextView pageCreatedText;
    private TextView donationsRaisedText;
    private TextView shareYourPageText;
    private TextView shareAndGetDonationsText;

    private ImageView charityImage;
    private ImageView viewPageImage;
    private ImageView editPageImage;
    private ImageView sharePageImage;

    /**
     * Next page passed to the adapter by show-more; reset to 1 by show-less.
     */
    private int pageIndex = 1;

    private void setupTexts(View view) {
        amountRaisedText = view.findViewById(R.id.txt_amount_raised);
        fundraisingPageText = view.findViewById(R.id.txt_fundraising_page);
        pageCreatedText = view.findViewById(R.id.txt_page_created);
        donationsRaisedText = view.findViewById(R.id.txt_donations_raised);
        goalText = view.findViewById(R.id.txt_goal);
        showMoreText = view.findViewById(R.id.txt_show_more);
        shareYourPageText = view.findViewById(R.id.txt_share_your_page);
        shareAndGetDonationsText = view.findViewById(R.id.txt_share_your_page_and_get_donations);

        // All three amounts go through the same format string and FormatUtils.formatCurrency; only
        // the raised amount at the top also has a substring removed with replace.
        Object[] raisedArgs = {fundraisingPage.getCover().getRaisedAmount()};
        String amountFormat = StringDecoder.decipher("", (short) (SeedGenerator.seedInt() ^ 0x5808));
        amountRaisedText.setText("" + FormatUtils.formatCurrency(String.format(amountFormat, raisedArgs))
                .replace(StringDecoder.unmask("", (short) (RandomSource.nextInt() ^ 0xffffcf2c)), ""));

        // The colour string is computed at run time; Color.parseColor throws
        // IllegalArgumentException if it is not a recognised colour.
        fundraisingPageText.setLinkTextColor(Color.parseColor(StringDecoder.decipherKeyed("",
                (short) (RandomSource.nextInt() ^ 0xffff815e), (short) (RandomSource.nextInt() ^ 0xffff9058))));
        fundraisingPageText.setLinksClickable(true);

        // The SpannableString is turned straight back into a plain String, so the text set here
        // carries no spans.
        SpannableString fundraisingText = new SpannableString("" + fundraisingPage.getCover().getPageLink());
        fundraisingPageText.setText(fundraisingText.toString());

        String createdOnLabel = getResources().getString(R.string.page_created_on);
        // The text between the created-on label and the date is computed from a seed and offset.
        short separatorSeed = (short) (SeedGenerator.seedInt() ^ 0x188c);
        short separatorOffset = (short) (SeedGenerator.seedInt() ^ 0x6315);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int codePoint = separatorCursor.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            separatorCodes[separatorLength] = type.decodeChar(separatorSeed + separatorLength + type.cipherKey(codePoint) + separatorOffset);
            separatorLength++;
        }
        pageCreatedText.setText(createdOnLabel + new String(separatorCodes, 0, separatorLength)
                + fundraisingPage.getCover().getCreatedOn());
        donationsRaisedText.setText("" + FormatUtils.formatCurrency(String.format(amountFormat, fundraisingPage.getCover().getRaisedAmount())));
        goalText.setText("" + FormatUtils.formatCurrency(String.format(amountFormat, fundraisingPage.getCover().getTargetAmount())));

        // With at least one donation, the share prompt is hidden; with null or an empty list it
        // keeps its layout default.
        if (donations != null && !donations.isEmpty()) {
            shareYourPageText.setVisibility(View.GONE);
        }

    }


    /**
     * donations is cast to Serializable, so a non-null list that is not serializable throws
     * ClassCastException here; a null list passes through.
     */
    public static FundraisingDetailsFragment2 newInstance(Album fundraisingPage, List<ServiceInfo> donations) {
        FundraisingDetailsFragment2 fragment = new FundraisingDetailsFragment2();
        Bundle arguments = new Bundle();
        arguments.putSerializable(fundraisingKey, fundraisingPage);
        arguments.putSerializable(donationsKey, (Serializable) donations);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void setupImageActions(View view) {
        charityImage = view.findViewById(R.id.img_charity);
        viewPageImage = view.findViewById(R.id.img_view_page);
        editPageImage = view.findViewById(R.id.img_edit_page);
        sharePageImage = view.findViewById(R.id.img_share_page);
        showMoreImage = view.findViewById(R.id.img_show_more);

        // Falls back to the bundled charity logo when the page has no thumbnail bitmap.
        if (fundraisingPage.getThumbnail() != null) {
            charityImage.setImageBitmap(fundraisingPage.getThumbnail());
        } else {
            charityImage.setImageDrawable(getResources().getDrawable(R.drawable.charity_backup_logo));
        }

        // Opens FundraisingPageActivity with the page and donations in a bundle, plus two boolean
        // extras set to false and true.
        viewPageImage.setOnClickListener((view1) -> {
            Intent intent = new Intent(getActivity(), FundraisingPageActivity.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.unmaskKeyed("", (short) (RandomSource.nextInt() ^ 0xffffa565),
                    (short) (RandomSource.nextInt() ^ 0xffffe81a)), fundraisingPage);
            bundle.putSerializable(StringDecoder.revealKeyed("", (short) (SeedGenerator.seedInt() ^ 0x2e29),
                    (short) (SeedGenerator.seedInt() ^ 0x6cf6)), (Serializable) donations);
            intent.putExtras(bundle);

            intent.putExtra(StringDecoder.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0x423a)), false);
            intent.putExtra(StringDecoder.reveal("", (short) (SeedGenerator2.nextInt() ^ 0x17ea)), true);
            startActivity(intent);
        });

        editPageImage.setOnClickListener((view2) -> {
            // The current donations are attached to the page before the host gets it for editing.
            fundraisingPage.setItems(donations);
            callbacks.editFundraisingPage(fundraisingPage);
        });

        sharePageImage.setOnClickListener((view3) -> callbacks.shareFundraisingPage(fundraisingPage));
    }

    private void setupDonationsList(View view) {
        donationsRecyclerView = view.findViewById(R.id.re_donations);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Stacking from the end fills the list from the bottom, which is why onResult scrolls to
        // the last item.
        mLayoutManager.setStackFromEnd(true);
        donationsRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter is created only for a non-empty list; otherwise donationsAdapter stays null
        // and the no-donations layout keeps its default visibility.
        if (donations != null && !donations.isEmpty()) {
            donationsAdapter = new DonationAdapter(donations, context);
            donationsAdapter.setLoadMoreListener(FundraisingDetailsFragment2.this);
            donationsRecyclerView.setAdapter(donationsAdapter);
            donationsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            donationsRecyclerView.setVisibility(View.VISIBLE);
            noDonationsLayout.setVisibility(View.GONE);

            shareAndGetDonationsText.setVisibility(View.GONE);
        }
    }

    private void setupShowMore(View view) {
        showMoreLayout = view.findViewById(R.id.ll_show_more);
        noDonationsLayout = view.findViewById(R.id.ll_no_donations);

        // More than five donations shows the control: 6 shows it, 5 does not.
        if (donations != null && donations.size() > 5) {
            showMoreLayout.setVisibility(View.VISIBLE);
        }

        showMoreLayout.setOnClickListener((v) -> {
            // The current label picks the action. While it reads show-more, a tap loads pageIndex
            // and then increments it (the first tap loads 1, the next 2). Any other label resets
            // the adapter and sets pageIndex back to 1.
            if (showMoreText.getText().toString().equalsIgnoreCase(getString(R.string.show_more))) {
                donationsAdapter.loadPage(pageIndex++);
            } else {
                donationsAdapter.resetItems();
                pageIndex = 1;
            }
        });
    }

    private void setupProgress(View view) {
        donationsProgress = view.findViewById(R.id.prog_donations);
        // setScale(0, 4) rounds to a whole number half-up (12.5 becomes 13, 12.4 becomes 12).
        // intValueExact throws ArithmeticException if the rounded amount does not fit in an int.
        donationsProgress.setMax(fundraisingPage.getCover().getTargetAmount().setScale(0, 4).intValueExact());
        donationsProgress.setProgress(fundraisingPage.getCover().getRaisedAmount().setScale(0, 4).intValueExact());

        // Animates the bar from 0 up to the rounded raised amount over ANIMATION_DURATION.
        ProgressBarAnimation pa = new ProgressBarAnimation(donationsProgress,
                0.0f,
                fundraisingPage.getCover().getRaisedAmount().setScale(0, 4).intValueExact());

        pa.setDuration(ConfigValues3.ANIMATION_DURATION);
        donationsProgress.startAnimation(pa);
    }

    @Override
    public void onResult(Boolean result) {
        expanded = result;

        // true shows the show-more label with its arrow; false shows the show-less label and
        // arrow.
        if (result) {
            showMoreText.setText(R.string.show_more);
            showMoreImage.setBackground(getResources().getDrawable(R.drawable.arrow_show_more));
        } else {
            showMoreImage.setBackground(getResources().getDrawable(R.drawable.arrow_show_less));
            showMoreText.setText(R.string.show_less);
        }

        // The scroll is posted so it runs after the adapter change has been laid out; the target
        // is the last index, itemCount - 1.
        donationsRecyclerView.post(() ->
                donationsRecyclerView.scrollToPosition(donationsAdapter.getItemCount() - 1));
    }

    @Override
    public void setPresenter(ServiceMarker presenter) {
        // Accepts a presenter only once; any later call throws RuntimeException. onCreateView
        // assigns the field directly, without this check.
        if (this.presenter == null)
            this.presenter = presenter;
        else {
            throw new RuntimeException();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // The host context must implement ScreenView16, otherwise attaching throws
        // ClassCastException.
        this.callbacks = (ScreenView16) context;

        // Without arguments, both page and donations stay null.
        if (this.getArguments() != null) {
            this.fundraisingPage = (Album) this.getArguments().getSerializable(fundraisingKey);
            this.donations = (List<ServiceInfo>) this.getArguments().getSerializable(donationsKey);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot uses container only for layout parameters; the fragment
        // manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_your_fundraising_details, container, false);

        // Create the presenter
        presenter = new ProxyHolder(this);

        // The host toolbar and menu are updated before the helpers run; setToolbarTitle needs
        // fundraisingPage to be present.
        callbacks.showProgress(false);
        callbacks.showToolbar();
        callbacks.setToolbarTitle(this.fundraisingPage.getCover().getTitle());
        callbacks.updateMenu();

        setupTexts(view);
        setupImageActions(view);
        setupShowMore(view);
        setupProgress(view);
        setupDonationsList(view);

        return view;
    }

    static {
        // Computes donationsKey character by character from a seed through CodeUnitType;
        // fundraisingKey comes from StringDecoder.decode.
        short keySeed = (short) (SeedGenerator2.nextInt() ^ 0x7afa);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int codePoint = keyCursor.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            keyCodes[keyLength] = type.decodeChar(keySeed + keyLength + type.cipherKey(codePoint));
            keyLength++;
        }
        donationsKey = new String(keyCodes, 0, keyLength);
        fundraisingKey = StringDecoder.decode("", (short) (SeedGenerator2.nextInt() ^ 0x33f8));
    }
}
