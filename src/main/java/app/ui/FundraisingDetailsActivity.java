package app.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.Serializable;
import java.util.List;

import ut.PermissionRequestCodes;

public class FundraisingDetailsActivity extends BaseActivity implements PaymentView3, BooleanCallback3, Callback3, TimestampListener {

    public static final String PRIMARY_TEXT;

    public static final String SECONDARY_TEXT;

    public static final String TERTIARY_TEXT;
    private FormFieldLayout pageHeader;
    private IconTextView viewPageButton;
    private IconTextView sharePageButton;
    private IconTextView editPageButton;
    private Handler progressHandler;
    private Runnable progressRunnable;
    private ObjectAnimator progressAnimator;
    private ProgressBar amountProgress;
    private AccessibleTextView donationsRaisedText;
    private AccessibleTextView donationGoalText;
    private AccessibleTextView raisingSinceText;
    private AccessibleTextView charityNameText;
    private AccessibleTextView charityNumberText;
    private LinearLayout noDonationsLayout;
    private RecyclerView donationsList;
    private DonationsAdapter2 donationsAdapter;
    private LinearLayout showMoreLayout;
    private AccessibleTextView showMoreText;
    private ImageView showMoreIcon;
    private Intent resultIntent;
    private PlaybackControl2 presenter;

    static {
        short key = (short) (SeedGenerator2.nextInt() ^ 0xffffb060);
        int[] codes = new int["".length()];
        CodeReader reader = new CodeReader("");
        int length = 0;
        while (reader.hasMore()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            codes[length] = codec.fromValue(codec.toValue(code) - (key + key + key + length));
            length++;
        }
        PRIMARY_TEXT = new String(codes, 0, length);
        SECONDARY_TEXT = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4513));
        TERTIARY_TEXT = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffedb7));
    }

    public static RecyclerView getDonationsList(FundraisingDetailsActivity activity) {
        return activity.donationsList;
    }

    public static AccessibleTextView getShowMoreText(FundraisingDetailsActivity activity) {
        return activity.showMoreText;
    }

    public static PlaybackControl2 getPresenter(FundraisingDetailsActivity activity) {
        return activity.presenter;
    }

    public static DonationsAdapter2 getDonationsAdapter(FundraisingDetailsActivity activity) {
        return activity.donationsAdapter;
    }

    @Override
    public void setPresenter(PlaybackControl2 presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void onResult(Boolean isLooping) {
        presenter.setLooping(isLooping);
        donationsList.post(new ScrollToEndTask(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultIntent = data;

        presenter.setBounds(requestCode, resultCode, -1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fundraising_details);

        progressHandler = new Handler();
        progressRunnable = () -> progressAnimator.start();

        ApiClient5 apiClient = ApiClient5.getInstance();

        Intent intent = getIntent();
        short navKey = (short) (RandomSource2.nextRandomInt() ^ 0x16a7);
        short navOffset = (short) (RandomSource2.nextRandomInt() ^ 0x30c8);
        int[] navCodes = new int["".length()];
        CodeReader navReader = new CodeReader("");
        int navLength = 0;
        while (navReader.hasMore()) {
            int code = navReader.next();
            CharCodec codec = CharCodec.of(code);
            navCodes[navLength] = codec.fromValue(navKey + navLength + codec.toValue(code) - navOffset);
            navLength++;
        }
        boolean showNav = intent.getBooleanExtra(new String(navCodes, 0, navLength), false);
        Album album = (Album) getIntent().getSerializableExtra(StringDecryptor.decryptWithSeed("", (short) (SeedGenerator2.nextInt() ^ 0xffffa928)));
        List<ServiceInfo> pageList = (List<ServiceInfo>) getIntent().getSerializableExtra(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff948f)));

        new ShowcaseSequence(apiClient, this, showNav, album, pageList);
    }

    @Override
    public void showDetails(String charityName, String charityNumber, String pageTitle) {
        pageHeader.setPrimaryText(charityName);
        pageHeader.setSecondaryText(pageTitle);
        pageHeader.setIconResource(R.drawable.sample_charity);
        pageHeader.setHeaderColor(getResources().getColor(R.color.pots_light_blue));
    }

    @Override
    public void showOptions(PaymentItem page) {
        donationsRaisedText.setText(FormatUtils.formatCurrency(page.getLimit().toString()));
        donationGoalText.setText(FormatUtils.formatCurrency(page.getAmount().toString()));
        String raisingSince = this.getString(R.string.raisingMoneySince, page.getStatus());
        raisingSinceText.setText(raisingSince);
        charityNameText.setText(page.getName());
        String charityNumber = this.getString(R.string.charity_no_dot) + page.getCurrency();
        charityNumberText.setText(charityNumber);
    }

    @Override
    public void showRange(int max, int current) {

        amountProgress.setMax(max);
        amountProgress.setProgress(current);

        progressAnimator = ObjectAnimator.ofInt(amountProgress, StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x43ab)), 0, current);
        progressAnimator.setDuration(PermissionRequestCodes.ANIMATION_DURATION);
        progressAnimator.setInterpolator(new OvershootInterpolator());
        amountProgress.setProgress(0);
        progressHandler.postDelayed(progressRunnable, PermissionRequestCodes.ANIMATION_DELAY);
    }

    @Override
    public void showAccounts(List<ServiceInfo> tabs) {

        noDonationsLayout.setVisibility(View.GONE);
        donationsList.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setStackFromEnd(true);
        donationsList.setLayoutManager(layoutManager);

        donationsAdapter = new DonationsAdapter2(tabs, this);
        donationsAdapter.setLoadMoreListener(this);
        donationsList.setAdapter(donationsAdapter);
        donationsList.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void showLoading() {
        noDonationsLayout.setVisibility(View.VISIBLE);
        donationsList.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        showMoreLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress(int itemCount) {

        donationsAdapter.loadPage(itemCount);

    }

    @Override
    public void clearForm() {
        showLoadingDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showEmpty() {

        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showAccount(Album album) {
        Intent editDetailsIntent = new Intent(this, EnterFundraisingDetailsActivity.class);
        editDetailsIntent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0xffffda2f)), album);
        editDetailsIntent.putExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x8d1)), true);
        startActivityForResult(editDetailsIntent, 5);
    }

    @Override
    public void showConfirmation(Album album, PaymentItem page) {
        String accNameStr = this.getString(R.string.share_page_message, album.getTitle(), page.getLabel(), page.getName());
        short actionKey = (short) (RandomSource2.nextRandomInt() ^ 0x3d0);
        int[] actionCodes = new int["".length()];
        CodeReader actionReader = new CodeReader("");
        int actionLength = 0;
        while (actionReader.hasMore()) {
            int code = actionReader.next();
            CharCodec codec = CharCodec.of(code);
            actionCodes[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(code));
            actionLength++;
        }
        Intent shareIntent = new Intent(new String(actionCodes, 0, actionLength));
        short typeKey = (short) (SeedGenerator2.nextInt() ^ 0xffffec62);
        int[] typeCodes = new int["".length()];
        CodeReader typeReader = new CodeReader("");
        int typeLength = 0;
        while (typeReader.hasMore()) {
            int code = typeReader.next();
            CharCodec codec = CharCodec.of(code);
            typeCodes[typeLength] = codec.fromValue(codec.toValue(code) - (typeKey + typeLength));
            typeLength++;
        }
        shareIntent.setType(new String(typeCodes, 0, typeLength));

        String message = accNameStr + StringDecryptor.decryptWithKey("", (short) (RandomSource.nextInt() ^ 0xffffacfc)) + page.getAccountNumber();
        short textKey = (short) (RandomSource2.nextRandomInt() ^ 0x765d);
        short textOffset = (short) (RandomSource2.nextRandomInt() ^ 0x90f);
        int[] textCodes = new int["".length()];
        CodeReader textReader = new CodeReader("");
        int textLength = 0;
        while (textReader.hasMore()) {
            int code = textReader.next();
            CharCodec codec = CharCodec.of(code);
            textCodes[textLength] = codec.fromValue(codec.toValue(code) - (textKey + textLength) - textOffset);
            textLength++;
        }
        shareIntent.putExtra(new String(textCodes, 0, textLength), message);

        // NEW_TASK | MULTIPLE_TASK | CLEAR_TOP | RESET_TASK_IF_NEEDED
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(Intent.createChooser(shareIntent, this.getString(R.string.shareVia)));
    }

    @Override
    public void showSuccess() {
        initToolbar(true);

        pageHeader = findViewById(R.id.pcFundraisingPageHeader);
        viewPageButton = findViewById(R.id.pcBtnViewPage);
        sharePageButton = findViewById(R.id.pcBtnSharePage);
        editPageButton = findViewById(R.id.pcBtnEditPage);
        amountProgress = findViewById(R.id.pbAmountProgressIndicator);
        donationsRaisedText = findViewById(R.id.tvDonationsRaised);
        donationGoalText = findViewById(R.id.tvDonationGoal);
        raisingSinceText = findViewById(R.id.tvRaisingSince);
        charityNameText = findViewById(R.id.tvCharityName);
        charityNumberText = findViewById(R.id.tvCharityNumber);

        noDonationsLayout = findViewById(R.id.llNoDonations);
        donationsList = findViewById(R.id.rvDonationsList);
        showMoreLayout = findViewById(R.id.llShowMore);
        showMoreText = findViewById(R.id.txt_show_more);
        showMoreIcon = findViewById(R.id.img_show_more);

    }

    @Override
    public void dismissDialog() {
        pageHeader.getSecondActionView().setOnClickListener(new ButtonClickForwarder(this));
        viewPageButton.setOnClickListener(new OwnerClickListener3(this));
        sharePageButton.setOnClickListener(new PresenterClickListener4(this));
        editPageButton.setOnClickListener(new FundraisingActionClickListener(this));
        showMoreLayout.setOnClickListener(new ShowMoreClickListener(this));

    }

    @Override
    public void onTimestamp(long nextTimeStamp) {
        presenter.seekTo(nextTimeStamp);
    }

    public void handleBack() {
        super.onBackPressed();
    }

    @Override
    public void showMessage(String message) {
        RateDialogHelper.checkRateDialog(this, presenter.getDuration(), message, this);
    }

    @Override
    public void showTimer(long delay) {
        new Handler().postDelayed(() -> {
            dismissLoadingDialog();
            pageHeader.setIconResource(GivingIcons.iconForType(presenter.getCurrentPosition()));
        }, delay);
    }

    @Override
    public void showRetry() {
        donationsAdapter.resetPaging();
    }

    @Override
    public void onComplete() {
        presenter.stop();
    }

    @Override
    public void navigateNext() {
        showMoreText.setText(R.string.show_more);
        showMoreIcon.setBackground(getResources().getDrawable(R.drawable.arrow_13_blue_down));
    }

    @Override
    public void navigateBack() {
        showMoreText.setText(R.string.show_less);
        showMoreIcon.setBackground(getResources().getDrawable(R.drawable.arrow_13_blue_up));
    }

    @Override
    public void showTutorial() {
        showResultDialog(this, "", getResources().getString(R.string.pageCreated), false, R.drawable.tick_filled_72_green, true, this);
    }

    @Override
    public void showPayments(Album album, PaymentItem page, List<ServiceInfo> donationsList, boolean showNav) {

        Intent fundraisingPageIntent = new Intent(this, FundraisingPageActivity.class);
        short albumKey = (short) (SeedGenerator2.nextInt() ^ 0xffffd4b1);
        int[] albumCodes = new int["".length()];
        CodeReader albumReader = new CodeReader("");
        int albumLength = 0;
        while (albumReader.hasMore()) {
            int code = albumReader.next();
            CharCodec codec = CharCodec.of(code);
            albumCodes[albumLength] = codec.fromValue(albumKey + albumKey + albumLength + codec.toValue(code));
            albumLength++;
        }
        fundraisingPageIntent.putExtra(new String(albumCodes, 0, albumLength), album);
        short pageKey = (short) (SeedSource.nextSeed() ^ 0x21ee);
        short pageOffset = (short) (SeedSource.nextSeed() ^ 0x2e6e);
        int[] pageCodes = new int["".length()];
        CodeReader pageReader = new CodeReader("");
        int pageLength = 0;
        while (pageReader.hasMore()) {
            int code = pageReader.next();
            CharCodec codec = CharCodec.of(code);
            pageCodes[pageLength] = codec.fromValue(codec.toValue(code) - (pageKey + pageLength) - pageOffset);
            pageLength++;
        }
        fundraisingPageIntent.putExtra(new String(pageCodes, 0, pageLength), page);
        fundraisingPageIntent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x6f91), (short) (RandomSource2.nextRandomInt() ^ 0x743e)), (Serializable) donationsList);
        fundraisingPageIntent.putExtra(StringDecryptor.decryptWithTwoKeys("", (short) (RandomSource2.nextRandomInt() ^ 0x6bb1), (short) (RandomSource2.nextRandomInt() ^ 0x7d08)), showNav);

        startActivity(fundraisingPageIntent);

    }
}
