/*
 * Shows the result of a sent payment in one of two layouts: a payment-sent summary, or a
 * share-a-payment-link view. A boolean intent extra picks the layout. onCreate copies the
 * recipient names, amount, message, mode flag and link from the intent, then constructs
 * ConfirmPresenter2 with this view. setPresenter stores the presenter it receives and starts it.
 * View callbacks such as showProgress, showRetry, hideProgress and showEmptyState fill in, animate
 * and share the screen, while clicks, the home button and timestamps are forwarded to the
 * presenter. Leaving through back, the exit dialog or refreshList always sets result code 99 and
 * finishes.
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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class PaymentFlowActivity extends BaseActivity implements MakePaymentView, View.OnClickListener, Refreshable, TimestampListener {
    /**
     * Set by showProgress to a list that depends on the mode, and animated in by showRetry. It is
     * null until showProgress has run.
     */
    private ArrayList<View> contentViews;
    private AccessibleTextView seeDetailsView;
    private AccessibleTextView amountSentView;
    private RelativeLayout paymentSentLayout;
    private AccessibleTextView senderNameView;
    private ProgressButton paymentDoneButton;
    private AnimatedIconView animationView;
    private ProgressButton shareButton;
    private LinkTextView paymentLinkView;
    private AccessibleTextView payeeNameView;
    private AccessibleTextView shareMessageView;
    private AccessibleTextView readyToShareView;
    private FrameLayout tickFrameLayoutSharePaymentLink;
    private FrameLayout tickFrameLayout;
    private RelativeLayout shareLayout;
    private AccessibleTextView paymentDoneTextView;
    private Player4 presenter;
    private AccessibleTextView extraMessageView;
    private AnimationHelper animationHelper;
    /**
     * Read from the intent in onCreate. It picks the layout in showProgress and the tick in
     * showRetry, and is passed to setLooping.
     */
    private boolean isShareMode;
    private AccessibleTextView amountShareView;
    /**
     * Copied from the intent with no blank check, so it is null when the extra is missing. It is
     * cut for display in showProgress and sent whole by hideProgress.
     */
    private String shareLink;
    private String amountText;
    /**
     * Durations in milliseconds. showRetry passes SHORT to the tick pulse and SHORT and LONG to
     * the staggered content animation.
     */
    private final long LONG_DURATION_MS = 550;
    private final long SHORT_DURATION_MS = 300;
    private final long FADE_DURATION_MS = 300;
    private static final long ANIMATION_DELAY_MS = 80L;
    /**
     * These stay null if there is no intent. Otherwise onCreate replaces a blank extra with an
     * empty string.
     */
    private String recipientName = null;
    private String recipientNameFallback = null;
    private String paymentMessage = null;
    /**
     * Separate from isShareMode. It starts false and becomes true only once hideProgress has
     * opened the share chooser. The home button passes it to setMuted.
     */
    private boolean shareMode;
    // The listener the rate dialog reports to; this screen answers it itself.
    private TimestampListener viewCallback;

    /**
     * Binds every view and fills in the layout for the current mode. It must run after onCreate,
     * because both the branch and all the texts come from fields read from the intent.
     */
    @Override
    public void showProgress() {
        initScreen(null);
        this.viewCallback = this;

        paymentSentLayout = findViewById(R.id.paymentSentLayout);
        paymentDoneTextView = findViewById(R.id.payment_done_text_view);
        shareLayout = findViewById(R.id.sharePaymentLinkLayout);
        paymentDoneButton = findViewById(R.id.paymentDoneButton);
        amountSentView = findViewById(R.id.amount_sent_text_view);
        senderNameView = findViewById(R.id.senderNameTextView);
        animationView = findViewById(R.id.pcTwoDotAnimationView);
        animationView.setListener(this);
        seeDetailsView = findViewById(R.id.seePaymentDetailsTextView);
        tickFrameLayout = findViewById(R.id.tickFrameLayout);
        extraMessageView = findViewById(R.id.extra_message_textView);
        animationHelper = new AnimationHelper();
        paymentDoneButton.setOnClickListener(this);
        tickFrameLayoutSharePaymentLink = findViewById(R.id.tickFrameLayoutSharePaymentLink);
        readyToShareView = findViewById(R.id.ready_to_share_text_view);
        amountShareView = findViewById(R.id.amount_share_text_view);
        payeeNameView = findViewById(R.id.payment_to_share_user_name_TextView);
        paymentLinkView = findViewById(R.id.payment_sent_link);
        shareMessageView = findViewById(R.id.payment_share_message_TextView);
        shareButton = findViewById(R.id.payment_link_ShareButton);
        paymentDoneButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        paymentLinkView.setOnClickListener(this);

        // Share mode hides the summary layout and fills in the share layout: amount, link, message
        // and payee.
        if (isShareMode) {
            paymentSentLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.VISIBLE);
            amountShareView.setText(String.format(getResources().getString(R.string.paymet_amount), amountText));

            // The link shown is the tail of shareLink from the first place a marker string occurs.
            // For example, a base of "ab-cd" with marker "-" would show "-cd". If the marker is
            // absent, indexOf gives -1 and substring throws.
            String base = shareLink;
            short key = (short) (SeedGenerator2.nextInt() ^ 0x2227);
            short offset = (short) (SeedGenerator2.nextInt() ^ 0x4be5);
            int[] markerChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int markerLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each marker character is its decoded code point minus the sum of key and its
                // index, plus offset, so equal input characters at different positions give
                // different results.
                markerChars[markerLength] = codec.encode(codec.decode(codePoint) - (key + markerLength) + offset);
                markerLength++;
            }
            StringBuilder linkBuilder = new StringBuilder();
            linkBuilder.append(base.substring(base.indexOf(new String(markerChars, 0, markerLength))));
            paymentLinkView.setHtmlText(paymentLinkView, linkBuilder.toString(), R.color.c2);
            ViewUtils.describeLinkText(this, paymentLinkView);

            shareMessageView.setText(String.format(getResources().getString(R.string.money_will_not_clear_from_account), paymentMessage));
            // A blank recipient name falls back to recipientNameFallback. The summary layout does
            // the same below.
            if (AppUtils2.isBlank(recipientName)) {
                payeeNameView.setText(String.format(getResources().getString(R.string.name_payment_with), recipientNameFallback));
            } else {
                payeeNameView.setText(String.format(getResources().getString(R.string.name_payment_with), recipientName));
            }

            //toolbar
            Toolbar toolbar = findViewById(R.id.p2p_payment_success_toolbar);
            toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_24_blue);
            }
            // The staggered animation in showRetry moves ViewList2 in share mode and ViewList3
            // otherwise.
            contentViews = new ViewList2(this);
        } else {
            paymentSentLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);

            amountSentView.setText(String.format(getResources().getString(R.string.paymet_amount), amountText));

            seeDetailsView.setText(String.format(getResources().getString(R.string.payment_made_from_account), paymentMessage));

            if (AppUtils2.isBlank(recipientName)) {
                senderNameView.setText(String.format(getResources().getString(R.string.name_payment_to), recipientNameFallback));
            } else {
                senderNameView.setText(String.format(getResources().getString(R.string.name_payment_to), recipientName));
            }
            contentViews = new ViewList3(this);
        }
    }

    @Override
    public void showError(String error) {
        // Hands the presenter's current position, the error text and this screen as callback to
        // RateDialogHelper.
        RateDialogHelper.checkRateDialog(PaymentFlowActivity.this, presenter.getPosition(), error, this);
    }

    @Override
    public void hideProgress() {
        // Set first, so every later home press passes true to setMuted.
        shareMode = true;
        // The intent's action, MIME type and extra key are each built at runtime, either by
        // StringDecryptor calls or by a per-character loop.
        Intent intent = new Intent(new StringBuilder(StringDecryptor.decode("",(short)(RandomSource2.nextRandomInt()^0x7c40))).toString());
        short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x70c1);
        short typeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x138a);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // This loop subtracts the offset, whereas the marker loop in showProgress adds it.
            typeChars[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeLength) - typeOffset);
            typeLength++;
        }
        intent.setType(new String(typeChars, 0, typeLength));
        intent.putExtra(StringDecryptor.decryptStr("",(short)(SeedGenerator2.nextInt()^0xd5c),(short)(SeedGenerator2.nextInt()^0x70fb)),
                shareLink);
        // The chooser title is HTML: the share_via string with a built string on each side, passed
        // through Html.fromHtml.
        startActivity(Intent.createChooser(intent, Html.fromHtml(new StringBuilder(StringDecryptor.decrypt3("",(short)(RandomSource.nextInt()^0xffff920c),(short)(RandomSource.nextInt()^0xffffbe75))).toString()
                + getString(R.string.share_via) + new StringBuilder(StringDecryptor.decrypt2("",(short)(SeedGenerator.seedInt()^0xffffde27),(short)(SeedGenerator.seedInt()^0xffffa2b9))).toString())));
    }

    @Override
    public void showSuccess() {
        // This sets one receive message. navigateBack writes the other message into the same view.
        extraMessageView.setText(getResources().getString(R.string.paym_payment_receive_mesage));
    }

    @Override
    public void navigateBack() {
        extraMessageView.setText(getResources().getString(R.string.payment_receive_mesage));
    }


    @Override
    public void onTimestamp(long timestamp) {
        // Timestamps go straight to the presenter's seekTo.
        presenter.seekTo(timestamp);
    }

    /**
     * Shows a cancelable, full-width exit dialog. Exit dismisses it and finishes through
     * refreshList; Share now dismisses it and opens the chooser through hideProgress.
     */
    @Override
    public void showEmptyState() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.share_payment_link_exit_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        AccessibleTextView dialogMessage = dialog.findViewById(R.id.sharePaymnetLinkDialogMessage);
        AccessibleTextView exitButton = dialog.findViewById(R.id.sharePaymnetLinkDialogExit);
        // This local button belongs to the dialog; it is not the shareButton field of the
        // activity.
        AccessibleTextView shareButton = dialog.findViewById(R.id.sharePaymnetLinkDialogShareNow);
        if (!AppUtils2.isBlank(recipientName)) {
            // Only the first piece of the name is shown. If the name does not contain the
            // separator, dividedName[0] is the whole name. A blank name falls back to the full
            // fallback name.
            String[] dividedName = recipientName.split(StringDecryptor.decrypt5("",(short)(RandomSource.nextInt()^0xffffcb3f)));
            String formattedName = String.format(getResources().getString(R.string.share_paymnet_link_dialog_body), dividedName[0]);
            dialogMessage.setText(formattedName);
        } else {
            dialogMessage.setText(String.format(getResources().getString(R.string.share_paymnet_link_dialog_body), recipientNameFallback));
        }
        exitButton.setOnClickListener(view -> {
            dialog.dismiss();
            refreshList();
        });
        shareButton.setOnClickListener(view -> {
            dialog.dismiss();
            hideProgress();
        });
        dialog.show();
    }

    @Override
    public void refreshList() {
        Intent returnIntent = new Intent();
        // Returns result code 99 with an empty intent, then finishes.
        setResult(99, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back always ends with result 99 and never the default cancel
        // result.
        Intent returnIntent = new Intent();
        setResult(99, returnIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // done calls release, the share button calls stop, and the link text calls pause. Any
        // other id is ignored.
        int id = v.getId();
        if (id == R.id.paymentDoneButton) {
            presenter.release();
        } else if (id == R.id.payment_link_ShareButton) {
            presenter.stop();
        } else if (id == R.id.payment_sent_link) {
            presenter.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras must be read before the presenter is created, because later callbacks format
        // these fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_payment_success);

        // Without an intent, every field keeps its default: null texts and isShareMode false.
        if (getIntent() != null) {
            String mName = getIntent().getStringExtra(StringDecryptor.decrypt2("",(short)(RandomSource2.nextRandomInt()^0x44c4),(short)(RandomSource2.nextRandomInt()^0x6ec4)));
            // A blank extra becomes an empty string, so String.format prints nothing instead of
            // "null".
            recipientName = (AppUtils2.isBlank(mName) ? "" : (mName));

            // Like the marker loop in showProgress, each loop below rebuilds an extra name one
            // character at a time from a fresh key and the character's index. The key is used
            // three times here, twice for the message name, and added for the mode name.
            short fallbackKey = (short) (SeedGenerator.seedInt() ^ 0xffffe4ec);
            int[] fallbackChars = new int["".length()];
            CodePointReader fallbackReader = new CodePointReader("");
            int fallbackLength = 0;
            while (fallbackReader.hasNext()) {
                int codePoint = fallbackReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                fallbackChars[fallbackLength] = codec.encode(codec.decode(codePoint) - (fallbackKey + fallbackKey + fallbackKey + fallbackLength));
                fallbackLength++;
            }
            String occupation = getIntent().getStringExtra(new String(fallbackChars, 0, fallbackLength));
            recipientNameFallback = (AppUtils2.isBlank(occupation) ? "" : (occupation));

            String amountInPennies = getIntent().getStringExtra(StringDecryptor.reveal("",(short)(SeedGenerator.seedInt()^0xffff9f93)));
            amountText = (AppUtils2.isBlank(amountInPennies) ? "" : (amountInPennies));

            short messageKey = (short) (RandomSource.nextInt() ^ 0xffffd946);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                messageChars[messageLength] = codec.encode(codec.decode(codePoint) - (messageKey + messageKey + messageLength));
                messageLength++;
            }
            String room = getIntent().getStringExtra(new String(messageChars, 0, messageLength));
            paymentMessage = (AppUtils2.isBlank(room) ? "" : (room));

            short modeKey = (short) (RandomSource.nextInt() ^ 0xffff8604);
            int[] modeChars = new int["".length()];
            CodePointReader modeReader = new CodePointReader("");
            int modeLength = 0;
            while (modeReader.hasNext()) {
                int codePoint = modeReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                modeChars[modeLength] = codec.encode(modeKey + modeLength + codec.decode(codePoint));
                modeLength++;
            }
            isShareMode = getIntent().getBooleanExtra(new String(modeChars, 0, modeLength), false);
            // No blank check here, unlike the other extras.
            shareLink = getIntent().getStringExtra(StringDecryptor.unscramble("",(short)(RandomSource2.nextRandomInt()^0x70ca)));
        }
        // This class does not keep the constructed object; the presenter field is set only through
        // setPresenter.
        new ConfirmPresenter2(SharedInstance.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added; returning true only allows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home passes shareMode to setMuted and consumes the event. Other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            presenter.setMuted(shareMode);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showRetry() {

        // Only the tick frame for the current layout is made visible and pulsed.
        if (!isShareMode) {
            tickFrameLayout.setVisibility(View.VISIBLE);
            animationHelper.pulseView(tickFrameLayout, SHORT_DURATION_MS);
        } else {
            tickFrameLayoutSharePaymentLink.setVisibility(View.VISIBLE);
            animationHelper.pulseView(tickFrameLayoutSharePaymentLink, SHORT_DURATION_MS);
        }

        // Content views start 80 ms apart. The offset passed is the negated size of pc_zero_dp.
        // This uses contentViews, so showProgress must have run first.
        animationHelper.animateStaggered(contentViews, ANIMATION_DELAY_MS, -getResources().getDimensionPixelSize(R.dimen.pc_zero_dp), SHORT_DURATION_MS, LONG_DURATION_MS);
        animationView.playAnimation();
    }

    @Override
    public void refresh() {
        // The share-mode flag is passed on as the looping setting.
        presenter.setLooping(isShareMode);
    }

    @Override
    public void setPresenter(Player4 presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is stored. The click, menu and timestamp handlers
        // all use this field.
        presenter.start();

    }

    /**
     * These static getters give other classes the private view fields. Each one returns null until
     * showProgress has bound that view.
     */
    public static AccessibleTextView getShareMessageView(PaymentFlowActivity activity) {
        return activity.shareMessageView;
    }

    public static LinkTextView getPaymentLinkView(PaymentFlowActivity activity) {
        return activity.paymentLinkView;
    }

    public static AccessibleTextView getPayeeNameView(PaymentFlowActivity activity) {
        return activity.payeeNameView;
    }

    public static ProgressButton getPaymentDoneButton(PaymentFlowActivity activity) {
        return activity.paymentDoneButton;
    }

    public static AccessibleTextView getSenderNameView(PaymentFlowActivity activity) {
        return activity.senderNameView;
    }

    public static ProgressButton getShareButton(PaymentFlowActivity activity) {
        return activity.shareButton;
    }

    public static AccessibleTextView getPaymentDoneTextView(PaymentFlowActivity activity) {
        return activity.paymentDoneTextView;
    }

    public static AccessibleTextView getSeeDetailsView(PaymentFlowActivity activity) {
        return activity.seeDetailsView;
    }

    public static AccessibleTextView getAmountSentView(PaymentFlowActivity activity) {
        return activity.amountSentView;
    }

    public static AccessibleTextView getReadyToShareView(PaymentFlowActivity activity) {
        return activity.readyToShareView;
    }

    public static AccessibleTextView getExtraMessageView(PaymentFlowActivity activity) {
        return activity.extraMessageView;
    }

    public static AccessibleTextView getAmountShareView(PaymentFlowActivity activity) {
        return activity.amountShareView;
    }


    // The payment-sent screen draws no toolbar: a null view hides the shared one.
    private void initScreen(View toolbar) {
        setCustomToolbar(toolbar);
    }
}
