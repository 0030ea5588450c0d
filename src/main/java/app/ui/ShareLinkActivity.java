/*
 * Screen shown once a payment request link has been created. onCreate reads the link details from
 * the starting intent and builds PaymentStatusPresenter with this activity. setPresenter stores
 * the presenter it receives and starts it. The view callbacks then fill the screen: onCancel2 sets
 * up views, onError and onFailure set the amount text, onSuccess opens the share chooser and
 * onComplete shows the exit dialog. Clicks, back and home record whether share, the link or
 * share-now was used and report those flags to the presenter. pendingResume, set when the chooser
 * opens, makes the next onResume stop the presenter once.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ShareLinkActivity extends BaseActivity implements ResultCallback9, View.OnClickListener,
        Refreshable, TimestampListener {

    /**
     * Replaced by an empty string in onCreate when the intent gives a blank or missing value.
     */
    public String payeeName = null;
    public String requestAmount = null;
    private String linkId;
    private String baseUrl;
    private ProgressButton shareButton;
    private AccessibleTextView readyToShareTextView;
    private AccessibleTextView amountMessageTextView;
    private LinkTextView requestPaymentLinkView;
    private AccessibleTextView shareMessageTextView;
    private MediaControl presenter;
    private boolean pendingResume = false;
    private AnimatedIconView dotAnimationView;
    private AnimationHelper animator;
    /**
     * These three flags only ever turn true and are sent together to presenter.setFlags on back
     * and home.
     */
    private boolean shareClicked = false;
    private boolean shareNowClicked = false;
    private boolean linkClicked = false;
    private boolean isPersonalRequest;
    private boolean linkCopied;
    private FrameLayout tickFrameLayout;
    private ArrayList<View> animationViews;
    public boolean isGroupRequest = false;

    /**
     * Static accessors expose the views to other classes; each stays null until onCancel2 has
     * looked it up.
     */
    public static ProgressButton getShareButton(ShareLinkActivity instance) {
        return instance.shareButton;
    }

    public static AccessibleTextView getReadyToShareTextView(ShareLinkActivity instance) {
        return instance.readyToShareTextView;
    }

    public static LinkTextView getPaymentLinkView(ShareLinkActivity instance) {
        return instance.requestPaymentLinkView;
    }

    public static AccessibleTextView getAmountMessageView(ShareLinkActivity instance) {
        return instance.amountMessageTextView;
    }

    public static AccessibleTextView getShareMessageView(ShareLinkActivity instance) {
        return instance.shareMessageTextView;
    }

    @Override
    public void setPresenter(MediaControl presenter) {
        // The presenter is started as soon as it is assigned; the methods below that call
        // presenter need this to have run first.
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void onCancel2() {
        // Looks up and wires every view; linkId must already be set by onCreate because it is
        // split below.
        setupToolbar(null);
        animator = new AnimationHelper();
        this.tickFrameLayout = findViewById(R.id.tickFrameLayoutSharePaymentLink);

        dotAnimationView = findViewById(R.id.pcTwoDotAnimationView);
        dotAnimationView.setListener(this);
        readyToShareTextView = findViewById(R.id.ready_to_share_text_view);
        amountMessageTextView = findViewById(R.id.request_amount_message_text_view);
        requestPaymentLinkView = findViewById(R.id.request_payment_link);
        shareMessageTextView = findViewById(R.id.payment_share_message_TextView);
        shareButton = findViewById(R.id.request_link_ShareButton);
        requestPaymentLinkView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The link text shown starts at the first occurrence of a separator from StringDecryptor;
        // linkId must contain it, since indexOf gives -1 otherwise and substring(-1) throws.
        final int indexToSplit = linkId.indexOf(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8f58)));
        final String displayLinkId = linkId.substring(indexToSplit);
        requestPaymentLinkView.setHtmlText(requestPaymentLinkView, displayLinkId, R.color.c2);

        Toolbar toolbar = findViewById(R.id.request_link_created_success_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_24_blue);
        }

        // onRefresh animates these views in a staggered sequence.
        this.animationViews = new ViewList(this);
    }

    @Override
    public void onError(final String fullErrorString, final String errorMessageString) {
        amountMessageTextView.setText(String
                .format(getResources().getString(R.string.requesting_amount_for_message), fullErrorString, errorMessageString));
    }

    @Override
    public void onTimeout() {
        shareMessageTextView.setText(getResources().getString(R.string.your_link_will_expire_in_30_days_jar_msg));
    }

    @Override
    public void onMessage(String value) {
        // Hands the check to RateDialogHelper along with the presenter's position and the given
        // value, passing this activity as both context and callback.
        RateDialogHelper.checkRateDialog(this, presenter.getPosition(), value, this);
    }

    @Override
    public void onRetry() {
        // Returns result code 99 with an empty intent and closes the screen; the exit dialog's
        // close button ends the screen this way too.
        Intent intent = new Intent();
        setResult(99, intent);
        finish();
    }

    @Override
    public void onSuccess() {
        // Set before leaving for the chooser so that onResume, on return, stops the presenter.
        pendingResume = true;
        // The intent action, MIME type, extra key and the chooser title's prefix and suffix are
        // each built by a loop that shifts every code point by a key plus its position, with an
        // extra offset in some loops.
        final short actionKey = (short) (RandomSource.nextInt() ^ 0xffffa0ed);
        final int[] actionChars = new int["".length()];
        final CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            final int codePoint = actionReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey + actionKey + actionLength));
            actionLength++;
        }
        final Intent shareIntent = new Intent(new String(actionChars, 0, actionLength));
        final short typeKey = (short) (RandomSource.nextInt() ^ 0xfffff26b);
        final int[] typeChars = new int["".length()];
        final CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            final int codePoint = typeReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeChars[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(codePoint));
            typeLength++;
        }
        shareIntent.setType(new String(typeChars, 0, typeLength));
        final short separatorKey = (short) (RandomSource.nextInt() ^ 0xffff9158);
        final int[] separatorChars = new int["".length()];
        final CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            final int codePoint = separatorReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            separatorChars[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorLength));
            separatorLength++;
        }
        // The shared text is baseUrl, then a separator, then linkId.
        final String extraText = new StringBuilder().append(baseUrl).append(new String(separatorChars, 0, separatorLength)).append(linkId).toString();
        final short extraKey = (short) (RandomSource.nextInt() ^ 0xfffff8a5);
        final int[] extraChars = new int["".length()];
        final CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            final int codePoint = extraReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            extraChars[extraLength] = codec.fromValue(extraKey + extraKey + extraLength + codec.toValue(codePoint));
            extraLength++;
        }
        final String extra = new String(extraChars, 0, extraLength);
        shareIntent.putExtra(extra, extraText);
        // setFlags replaces any existing flags, and NO_HISTORY is then added on top.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        final short prefixKey = (short) (SeedGenerator2.nextInt() ^ 0x51fb);
        final short prefixOffset = (short) (SeedGenerator2.nextInt() ^ 0x242c);
        final int[] prefixChars = new int["".length()];
        final CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            final int codePoint = prefixReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (prefixKey + prefixLength) - prefixOffset);
            prefixLength++;
        }
        // The chooser title is prefix, then linkId, then suffix, rendered through Html.fromHtml so
        // any markup in those parts takes effect.
        final StringBuilder messageBuilder = new StringBuilder()
                .append(new String(prefixChars, 0, prefixLength))
                .append(linkId);
        final short suffixKey = (short) (RandomSource.nextInt() ^ 0xffffecd9);
        final short suffixOffset = (short) (RandomSource.nextInt() ^ 0xffffb32c);
        final int[] suffixChars = new int["".length()];
        final CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            final int codePoint = suffixReader.nextCodePoint();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixChars[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.toValue(codePoint) + suffixOffset);
            suffixLength++;
        }
        final String message = messageBuilder
                .append(new String(suffixChars, 0, suffixLength))
                .toString();
        startActivity(Intent.createChooser(shareIntent, Html.fromHtml(message)));
    }

    @Override
    public void showAccountExpiryMessage() {
        shareMessageTextView.setText(getResources().getString(R.string.your_link_will_expire_in_30_days_account_msg));
    }

    @Override
    public void onTimestamp(long value) {
        presenter.seekTo(value);
    }

    @Override
    public void onFailure(final int limit, final String fullErrorString, final String errorMessageString) {
        // Same as onError but for a group request, with the limit inserted as text between the two
        // strings.
        amountMessageTextView.setText(String.format(getResources().getString(R.string.requesting_amount_for_group_message),
                fullErrorString, String.valueOf(limit), errorMessageString));
    }

    @Override
    public void onComplete() {
        // The exit dialog has no title bar, can be dismissed with back or an outside touch, and
        // spans the full screen width.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.share_payment_link_exit_dialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final AccessibleTextView sharePaymentLinkDialogTitle = dialog.findViewById(R.id.sharePaymnetLinkDialogTitle);
        final AccessibleTextView sharePaymnetLinkDialogMessage = dialog.findViewById(R.id.sharePaymnetLinkDialogMessage);
        final AccessibleTextView sharePaymnetLinkDialogExit = dialog.findViewById(R.id.sharePaymnetLinkDialogExit);
        final AccessibleTextView sharePaymnetLinkDialogShareNow = dialog.findViewById(R.id.sharePaymnetLinkDialogShareNow);

        sharePaymentLinkDialogTitle.setText(getResources().getString(R.string.share_paymnet_link_dialog_title_request));
        sharePaymnetLinkDialogExit.setText(getResources().getString(R.string.close));
        // A non-blank payeeName equal to the string built below gets the group body with no
        // arguments; any other non-blank name goes into the request body; a blank one uses
        // requestAmount instead.
        if(!AppUtils2.isBlank(payeeName)){
                final short groupKey = (short) (SeedGenerator2.nextInt() ^ 0x2c40);
                final short groupOffset = (short) (SeedGenerator2.nextInt() ^ 0x392e);
                final int[] groupChars = new int["".length()];
                final CodePointReader groupReader = new CodePointReader("");
                int groupLength = 0;
                while (groupReader.hasNext()) {
                    final int codePoint = groupReader.nextCodePoint();
                    final CharCodec codec = CharCodec.forCodePoint(codePoint);
                    groupChars[groupLength] = codec.fromValue(codec.toValue(codePoint) - (groupKey + groupLength) + groupOffset);
                    groupLength++;
                }
                if((payeeName).equals(new String(groupChars, 0, groupLength))){
                    sharePaymnetLinkDialogMessage.setText(String.format(getResources().getString(R.string.group_request_share_payment_link_dialog_body)));
                } else {
                    sharePaymnetLinkDialogMessage.setText(String
                            .format(getResources().getString(R.string.request_share_payment_link_dialog_body), payeeName));
                }
        }else{
            sharePaymnetLinkDialogMessage.setText(String
                    .format(getResources().getString(R.string.request_share_payment_link_dialog_body), requestAmount));
        }

        // Close dismisses and ends the screen with result 99; Share now sets shareNowClicked and
        // then reopens the chooser through onSuccess.
        sharePaymnetLinkDialogExit.setOnClickListener(v -> {
            dialog.dismiss();
            onRetry();
        });

        sharePaymnetLinkDialogShareNow.setOnClickListener(v -> {
            dialog.dismiss();
            shareNowClicked = true;
            onSuccess();
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; the presenter receives
        // the three flags instead.
        presenter.setFlags(shareClicked, linkClicked, shareNowClicked);
    }

    @Override
    public void onClick(View view) {
        // Each tap sets its flag before calling the presenter, so a later back or home report
        // includes it.
        switch (view.getId()) {
            case R.id.request_link_ShareButton:
                shareClicked = true;
                presenter.release();
                break;
            case R.id.request_payment_link:
                linkClicked = true;
                presenter.pause();
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle intent) {
        super.onCreate(intent);
        setContentView(R.layout.activity_request_link_created_success);

        final Intent invokingIntent = getIntent();
        // These defaults are kept when the activity has no starting intent.
        String heading = "";
        String caption = "";
        PromotionData qr = null;
        final ArrayList group = new ArrayList<>();

        if (invokingIntent != null) {
            // Each extra's key is built at run time, by a code point loop or a StringDecryptor
            // call, before the extra is read.
            final short headingKey = (short) (SeedGenerator.seedInt() ^ 0xffffcca4);
            final int[] headingChars = new int["".length()];
            final CodePointReader headingReader = new CodePointReader("");
            int headingLength = 0;
            while (headingReader.hasNext()) {
                final int codePoint = headingReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                headingChars[headingLength] = codec.fromValue(headingKey + headingLength + codec.toValue(codePoint));
                headingLength++;
            }
            heading = invokingIntent.getStringExtra(new String(headingChars, 0, headingLength));
            final short captionKey = (short) (RandomSource.nextInt() ^ 0xffffec24);
            final int[] captionChars = new int["".length()];
            final CodePointReader captionReader = new CodePointReader("");
            int captionLength = 0;
            while (captionReader.hasNext()) {
                final int codePoint = captionReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                captionChars[captionLength] = codec.fromValue(codec.toValue(codePoint) - (captionKey + captionLength));
                captionLength++;
            }
            caption = invokingIntent.getStringExtra(new String(captionChars, 0, captionLength));
            linkId = invokingIntent.getStringExtra(StringDecryptor.decryptShifted("", (short) (SeedGenerator.seedInt() ^ 0xffff9350)));
            baseUrl = invokingIntent.getStringExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x60c5), (short) (SeedGenerator2.nextInt() ^ 0x3d0f)));
            payeeName = getIntent().getStringExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffcac1), (short) (SeedGenerator.seedInt() ^ 0xffffbfb9)));

            if(AppUtils2.isBlank(payeeName)){
                payeeName = "";
            }

            qr = (PromotionData) invokingIntent.getSerializableExtra(StringDecryptor.decryptAndMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1778), (short) (RandomSource2.nextRandomInt() ^ 0x1856)));
            isGroupRequest = invokingIntent.getBooleanExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffa654), (short) (SeedGenerator.seedInt() ^ 0xffffe22c)), false);

            final short personalKey = (short) (SeedGenerator.seedInt() ^ 0xffffb229);
            final int[] personalChars = new int["".length()];
            final CodePointReader personalReader = new CodePointReader("");
            int personalLength = 0;
            while (personalReader.hasNext()) {
                final int codePoint = personalReader.nextCodePoint();
                final CharCodec codec = CharCodec.forCodePoint(codePoint);
                personalChars[personalLength] = codec.fromValue(codec.toValue(codePoint) - (personalKey + personalKey + personalKey + personalLength));
                personalLength++;
            }
            // Defaults to true when the extra is missing, so only requests marked non-personal
            // read the group list.
            isPersonalRequest = getIntent().getBooleanExtra(new String(personalChars, 0, personalLength), true);

            if (!isPersonalRequest) {
                // For non-personal requests the list extra must be present, since addAll throws on
                // the null that a missing extra gives.
                group.addAll(getIntent().getParcelableArrayListExtra(StringDecryptor.decryptMaskAnd("", (short) (SeedGenerator2.nextInt() ^ 0x41b1))));
            }
        }
        // The presenter is built here but not stored; the field is filled only through
        // setPresenter.
        new PaymentStatusPresenter(ApiClient3.getInstance(), this, group, qr, isPersonalRequest, heading, caption);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu; only the home button is handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Home, shown as the close icon set in onCancel2, reports the same flags as back
                // and consumes the event without finishing.
                presenter.setFlags(shareClicked, linkClicked, shareNowClicked);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once after the chooser has been opened: the presenter is stopped and the flag
        // cleared, so later resumes do nothing here.
        if (pendingResume) {
            presenter.stop();
            pendingResume = false;
        }
    }

    @Override
    public void onRefresh() {
        // The tick is made visible before its 300 ms pulse so the pulse can be seen; the listed
        // views are then animated with an 80 ms stagger and the dot animation is started.
        tickFrameLayout.setVisibility(View.VISIBLE);
        animator.pulseView(tickFrameLayout, 300L);
        animator.animateStaggered(animationViews, 80L,
                -getResources().getDimensionPixelSize(R.dimen.pc_zero_dp), 300L, 550L);
        dotAnimationView.animateInPrimary();
    }

    // The dot animation tells its listener when it has run; this screen has nothing to add then.
    @Override
    public void refresh() {
    }
}
