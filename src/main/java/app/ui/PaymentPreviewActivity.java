/*
 * Shows a payment before it is sent: the amount, the payee with avatar, the message, an optional
 * image and the payment speed. bindViews reads the intent extras and picks one of three layouts:
 * plain payment, refund or payment link. onCreate then builds a PaymentController with this
 * activity as its view. The clicks, onStop and onActivityResult all call the presenter field, so
 * they need setPresenter to have run first; the presenter then drives the screen back through the
 * PaymentView9 callbacks. Results from the message, terms and flow screens come back through
 * onActivityResult and are handed to the presenter. While the pay button is loading, touches and
 * back presses are ignored.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.cyterex.apps.pingit.R;

public class PaymentPreviewActivity extends BaseActivity implements PaymentView9 {

    private final String encodedValueA = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 18879)); 
    private final String encodedValueB = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffcfb6), (short) (RandomSource.nextInt() ^ 0xffff935d)); 
    private AccessibleTextView amountText;
    private IconLabelLayout avatarView;
    private ContactLoader contactResolver;
    private ProgressButton payNowButton;
    private AccessibleTextView contactName;
    private AccessibleTextView contactNumber;
    private ScreenView13 presenter;
    private AccessibleTextView speedText;
    private AccessibleTextView fromNameText;
    private IconLabelLayout loadImageButton;
    private CardView uploadCard;
    private ImageView cardImage;
    private RelativeLayout imageLayout;
    private ImageView crossIcon;
    private String selectedId;
    private AccessibleTextView daysToReceiveText;
    private AccessibleTextView messageText;

    /**
     * maxWidth, maxHeight and imageQuality go straight to the image picker in the load-image click
     * handler.
     */
    private final int maxWidth = 640;
    private final int maxHeight = 640;
    private final int imageQuality = 100;
    /**
     * The delay hideProgress waits before hideTask runs on handler.
     */
    private final int hideDelayMs = 500;
    /**
     * Used for all eight corner radii of the upload progress shape, so each corner gets the same
     * rounding.
     */
    private final int cornerRadius = 5;
    private final int thumbnailQuality = 90;
    private final int padding = 10;

    private Dialog uploadDialog;
    private View uploadDialogView;
    private ProgressBar uploadProgress;
    /**
     * Replaced by a new Handler each time showProgress builds the dialog; getHandler returns
     * whichever handler is current.
     */
    private Handler handler = new Handler();
    /**
     * A fresh ProgressTicker2 is made on every showProgress call, and hideProgress posts the most
     * recent one.
     */
    private Runnable hideTask;
    private final String emptyText = "";
    /**
     * The request code for the message screen, so its result comes back in onActivityResult with
     * requestCode 1.
     */
    private int requestCode = 1;
    /**
     * Starts empty and is replaced only when a returning result carries the matching extra; the
     * same value is sent to the presenter on pay and on terms-continue.
     */
    private String messageOverride = "";
    /**
     * Reset to 0 by showProgress and finishScreen; the static accessors below let code outside
     * this instance read and change it.
     */
    private int uploadState = 0;
    private boolean isPaymentLink;
    private boolean isRefund;
    private String senderName;
    private String payeeDetails;
    private String jarName;
    private String reference;

    /**
     * These static accessors expose private upload state (state, handler, progress bar) to code
     * that holds only the activity reference.
     */
    public static int getUploadState(PaymentPreviewActivity activity) {
        return activity.uploadState;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static int setUploadState(PaymentPreviewActivity activity, int state) {
        activity.uploadState = state;
        return state;
    }

    public static Handler getHandler(PaymentPreviewActivity activity) {
        return activity.handler;
    }

    public static ProgressBar getUploadProgress(PaymentPreviewActivity activity) {
        return activity.uploadProgress;
    }

    /**
     * bindViews must run before the controller is built, because isPaymentLink is only read from
     * the intent there; built earlier, the controller would always get false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p2p_payment_preview);
        setupToolbar(findViewById(R.id.preview_payment_toolbar));
        actionBar.setTitle(R.string.preview_payment);
        actionBar.setHomeAsUpIndicator(R.drawable.back_icn);
        bindViews();
        bindClickListeners();
        new PaymentController(RequestManager2.getInstance(), ConfigStore.getInstance(), this.isPaymentLink, this);
    }
    /**
     * Turns on the home-as-up button, so the toolbar back arrow arrives in onOptionsItemSelected;
     * if getSupportActionBar returns null, the display flags are skipped.
     */
    public void setupToolbar(View paymentPreviewToolbar) {
        setToolbarEnabled(true);
        toolbar = (Toolbar) paymentPreviewToolbar;
        setSupportActionBar(this.toolbar);
        this.actionBar = getSupportActionBar();
        if (this.actionBar != null) {
            this.actionBar.setDisplayShowTitleEnabled(true);
            this.actionBar.setDisplayShowHomeEnabled(true);
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setDisplayUseLogoEnabled(false);
        }
    }

    /**
     * Besides finding views, reads the sender, payee, jar, reference and mode flags from the
     * intent. If the intent is null, both flags stay false and the plain payment layout is used.
     */
    private void bindViews() {
        this.amountText = (AccessibleTextView) findViewById(R.id.tv_amount);
        this.fromNameText = (AccessibleTextView) findViewById(R.id.tv_jarName);
        this.messageText = (AccessibleTextView) findViewById(R.id.tv_add_message);
        this.speedText = (AccessibleTextView) findViewById(R.id.tv_recieved_instantly);
        this.avatarView = (IconLabelLayout) findViewById(R.id.pcAvatar);
        this.contactName = (AccessibleTextView) findViewById(R.id.tv_contact_name);
        this.contactNumber = (AccessibleTextView) findViewById(R.id.tv_contact_number);
        this.payNowButton = (ProgressButton) findViewById(R.id.btn_pay_now);
        this.contactResolver = new ContactLoader(this);
        this.loadImageButton = (IconLabelLayout) findViewById(R.id.loadImage);
        this.uploadCard = (CardView) findViewById(R.id.bUgcSelect);
        this.cardImage = (ImageView) findViewById(R.id.ivCardImage);
        this.imageLayout = (RelativeLayout) findViewById(R.id.ugcImageRl);
        this.crossIcon = (ImageView) findViewById(R.id.crossIcon);
        LinearLayout paymentLinkLayout = (LinearLayout) findViewById(R.id.payment_link_layout);
        this.daysToReceiveText = (AccessibleTextView) findViewById(R.id.tv_days_to_receive_payment);
        this.messageText = (AccessibleTextView) findViewById(R.id.tv_add_message);
        Intent intent = getIntent();
        if (intent != null) {
            // The message extra; when it is present it becomes the visible message text and part
            // of its spoken description.
            String message = intent.getStringExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 6388), (short) (RandomSource2.nextRandomInt() ^ 7091))); 
            this.senderName = intent.getStringExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 62915), (short) (RandomSource.nextInt() ^ 0xffffee94))); 
            // Extra keys below are decoded in place from their encoded form
            short payeeKeyA = (short) (RandomSource.nextInt() ^ 0xffffcaec);
            short payeeKeyB = (short) (RandomSource.nextInt() ^ 0xffffd281);
            // Each code point of the source goes through its CharMapper, shifted by the two keys
            // and its position. The array is sized to the source length, so payeeCount cannot run
            // past it.
            int[] payeeCodes = new int["".length()];
            CodePointReader payeeReader = new CodePointReader("");
            int payeeCount = 0;
            while (payeeReader.hasNext()) {
                int codePoint = payeeReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                payeeCodes[payeeCount] = mapper.charAt(payeeKeyA + payeeCount + mapper.indexOf(codePoint) - payeeKeyB);
                payeeCount++;
            }
            this.payeeDetails = intent.getStringExtra(new String(payeeCodes, 0, payeeCount)); 
            this.reference = intent.getStringExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 11348)));
            short jarKey = (short) (RandomSource2.nextRandomInt() ^ 0x4e9c);
            // Same pattern with a single key added three times plus the position; jarCount is the
            // number of code points written.
            int[] jarCodes = new int["".length()];
            CodePointReader jarReader = new CodePointReader("");
            int jarCount = 0;
            while (jarReader.hasNext()) {
                int codePoint = jarReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                jarCodes[jarCount] = mapper.charAt(jarKey + jarKey + jarKey + jarCount + mapper.indexOf(codePoint));
                jarCount++;
            }
            this.jarName = intent.getStringExtra(new String(jarCodes, 0, jarCount)); 
            short linkKey = (short) (RandomSource.nextInt() ^ 0xffffb242);
            int[] linkCodes = new int["".length()];
            CodePointReader linkReader = new CodePointReader("");
            int linkCount = 0;
            while (linkReader.hasNext()) {
                int codePoint = linkReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Here the shift is subtracted: the mapped index minus twice the key and the
                // position.
                linkCodes[linkCount] = mapper.charAt(mapper.indexOf(codePoint) - (linkKey + linkKey + linkCount));
                linkCount++;
            }
            // Both mode flags default to false when the extra is absent.
            this.isPaymentLink = intent.getBooleanExtra(new String(linkCodes, 0, linkCount), false); 
            this.isRefund = intent.getBooleanExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd92c)), false); 
            // With no message extra, the visible text is left as laid out and only the spoken
            // description gets the no-message wording.
            if (message != null) {
                showToast(message);
                showBanner(message);
            }else {
                showBanner(getString(R.string.dda_no_message));
            }
        }
        // Payment link is checked first, so if both flags are true the link layout wins and the
        // refund toast text is never set.
        if (this.isPaymentLink) {
            this.contactNumber.setVisibility(View.GONE);
            this.speedText.setVisibility(View.GONE);
            paymentLinkLayout.setVisibility(View.VISIBLE);
            this.daysToReceiveText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space in the layout in link mode.
            this.loadImageButton.setVisibility(View.INVISIBLE);
            this.payNowButton.setText(getResources().getString(R.string.create_payment_link));
        } else if (this.isRefund) {
            this.contactNumber.setVisibility(View.VISIBLE);
            this.speedText.setVisibility(View.VISIBLE);
            paymentLinkLayout.setVisibility(View.GONE);
            this.daysToReceiveText.setVisibility(View.GONE);
            this.loadImageButton.setVisibility(View.VISIBLE);
            this.payNowButton.setText(getResources().getString(R.string.pay));
            // In refund mode the refund text replaces any message extra shown above, both visibly
            // and in the spoken description.
            showToast(getString(R.string.fst_icn_refund));
            showBanner(getString(R.string.fst_icn_refund));
        } else {
            this.contactNumber.setVisibility(View.VISIBLE);
            this.speedText.setVisibility(View.VISIBLE);
            paymentLinkLayout.setVisibility(View.GONE);
            this.daysToReceiveText.setVisibility(View.GONE);
            this.loadImageButton.setVisibility(View.VISIBLE);
            this.payNowButton.setText(getResources().getString(R.string.pay_now));
        }
    }

    /**
     * Each button hands the current screen state to the presenter instead of acting itself. The
     * one exception is the message row, which opens PaymentMessageActivity with the current text.
     */
    private void bindClickListeners() {
        this.loadImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils2.launchForResult(PaymentPreviewActivity.this, maxWidth, maxHeight, imageQuality, getString(R.string.select_an_image));
            }
        });
        this.crossIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PaymentPreviewActivity.this.presenter.removeImage();
            }
        });
        this.messageText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaymentPreviewActivity.this, PaymentMessageActivity.class);
                String messageText = PaymentPreviewActivity.this.messageText.getText().toString();
                intent.putExtra(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff8e16)), messageText); 
                PaymentPreviewActivity.this.startActivityForResult(intent, PaymentPreviewActivity.this.requestCode);
            }
        });
        this.speedText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PaymentPreviewActivity.this.presenter.onSpeedClicked();
            }
        });
        this.daysToReceiveText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PaymentPreviewActivity.this.presenter.onDaysToReceiveClicked();
            }
        });
        this.payNowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reads messageOverride, selectedId and the message text at click time, so the
                // values from the latest onActivityResult are used.
                PaymentPreviewActivity.this.presenter.onPayNowClicked(PaymentPreviewActivity.this.messageOverride, PaymentPreviewActivity.this.selectedId, PaymentPreviewActivity.this.messageText.getText().toString());
            }
        });
    }

    /**
     * Chooses the first usable avatar form. A resource id comes first (getCount not -1), then a
     * title with its icon, then a bare icon, and otherwise the default avatar's resource.
     */
    private void showContactAvatar(String senderName, String phoneNumber) {
        ListRowItem thumbnailDrawable = AvatarFactory.imageAvatar(this.contactResolver, senderName, phoneNumber, this);
        if (thumbnailDrawable.getCount() != -1) {
            this.avatarView.setLabelText("");
            this.avatarView.setIconResource(thumbnailDrawable.getCount());
        } else if (!AppUtils2.isBlank(thumbnailDrawable.getTitle())) {
            this.avatarView.setLabelText(thumbnailDrawable.getTitle());
            this.avatarView.setIconDrawable(thumbnailDrawable.getIcon());
        } else if (thumbnailDrawable.getIcon() != null) {
            this.avatarView.setLabelText("");
            this.avatarView.setIconDrawable(thumbnailDrawable.getIcon());
        } else {
            this.avatarView.setLabelText("");
            thumbnailDrawable = AvatarFactory.defaultAvatar();
            this.avatarView.setIconResource(thumbnailDrawable.getCount());
        }
    }

    /**
     * Despite its name, shows no Toast: it puts the text in the message row and colors it with g1.
     */
    @Override
    public void showToast(String message) {
        this.messageText.setText(message);
        this.messageText.setTextColor(getResources().getColor(R.color.g1));
    }

    @Override
    public void showBanner(String message) {
        String description = getString(R.string.dda_add_payment_message, message);
        this.messageText.setContentDescription(description);
        AccessibilityHelper.update(this.messageText);
    }

    @Override
    public void navigateTo(String input) {
        // Formats input into from_string for the source line, for example "Savings" becomes that
        // string with "Savings" filled in.
        String toNameStr = getResources().getString(R.string.from_string, input);
        this.fromNameText.setText(toNameStr);
    }

    // The payment call answered: the upload dialog that showCard opened winds down.
    @Override
    public void stopRefreshing() {
        hideProgress();
    }

    // An answer that no upload dialog waited for: close it only if one is up.
    @Override
    public void stopProgress() {
        finishScreen();
    }

    @Override
    public void showError(ResultWrapper result) {
        showTransferDetails(result);
    }

    // The key came back for an instant payment: the speed row shows how fast it arrives.
    @Override
    public void showSummary() {
        this.speedText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public boolean isRefund() {
        return this.isRefund;
    }

    /**
     * The dialog is built only while uploadDialogView is null, so repeated calls reuse one dialog.
     * finishScreen clears the view, so the next call builds a new one. uploadState and hideTask
     * are reset on every call.
     */
    @Override
    public void showProgress() {
        if (this.uploadDialogView == null) {
            this.uploadDialog = new Dialog(this);
            this.uploadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.uploadDialogView = getLayoutInflater().inflate(R.layout.ugc_image_uplaod_tnc_check_dialog, null);
            this.uploadDialog.setContentView(this.uploadDialogView);
            if (this.uploadDialog.getWindow() != null) {
                this.uploadDialog.getWindow()
                        .setLayout(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.handler = new Handler();
            this.uploadProgress = (ProgressBar) this.uploadDialogView.findViewById(R.id.pbImageUploading);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(
                    new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius}, null, null));
            shapeDrawable.getPaint().setColor(getResources().getColor(R.color.blue));
            // The blue rounded shape is clipped horizontally from the start edge, so the bar's
            // level fills it left to right.
            ClipDrawable progress = new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
            this.uploadProgress.setProgressDrawable(progress);
            this.uploadProgress.setBackground(getResources().getDrawable(android.R.drawable.progress_horizontal));
            // Back and outside taps cannot close it; finishScreen is the only path shown that
            // dismisses it.
            this.uploadDialog.setCancelable(false);
            this.uploadDialog.show();
        }
        this.uploadState = 0;
        this.hideTask = new ProgressTicker2(this);
    }

    @Override
    public void hideProgress() {
        // Runs the task made by the last showProgress call after hideDelayMs milliseconds.
        this.handler.postDelayed(this.hideTask, hideDelayMs);
    }

    @Override
    public void setPresenter(ScreenView13 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showTransferDetails(ResultWrapper resultsModel) {
        // Shows the result's message in a dialog built by AppUtils2.showRequest with the default
        // dialog assets.
        AppUtils2
                .showRequest(this, true, false, true, 1, resultsModel.getMessage(), DialogAssets.DEFAULT);
    }

    @Override
    public void showTitle(String value) {
        this.amountText.setText(value);
    }

    /**
     * Switches the speed row to the within-minutes wording with no icon; resetForm switches it
     * back to the instant wording with the bolt icon.
     */
    @Override
    public void enableSubmit() {
        this.speedText.setText(getResources().getString(R.string.received_within_minutes));
        this.speedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    public void showRetry() {
        if (!this.payNowButton.isLoading()) {
            this.payNowButton.setLoading(true, "");
            this.payNowButton.setClickable(false);
        } else {
            if (this.isPaymentLink) {
                this.payNowButton.setLoading(false, getString(R.string.create_payment_link));
            } else {
                this.payNowButton.setLoading(false, getString(R.string.pay_now));
            }
            this.payNowButton.setClickable(true);
        }
    }

    @Override
    public void closeScreen() {
        // Removes the load-image button from the layout entirely.
        this.loadImageButton.setVisibility(View.GONE);
    }

    @Override
    public void finishScreen() {
        // Does nothing when no dialog is showing, so callers can call it whether or not
        // showProgress ran.
        if (this.uploadDialog != null && this.uploadDialog.isShowing()) {
            this.uploadDialog.dismiss();
            this.uploadState = 0;
            this.uploadDialogView = null;
        }
    }

    @Override
    public void showMessage(String imageUrl) {
        this.loadImageButton.setVisibility(View.INVISIBLE);
        this.imageLayout.setVisibility(View.VISIBLE);
        this.uploadCard.setVisibility(View.VISIBLE);
        try {
            Bitmap outBmp = BitmapFactory.decodeFile(imageUrl);
            // Both the decoded bitmap and its path are passed to ThumbnailHelper. Any exception
            // from decoding or thumbnailing is reported and a short toast is shown, while the card
            // stays visible.
            Bitmap bitmap = ThumbnailHelper.extractCachedThumbnail(outBmp, imageUrl, 180, 100);
            this.cardImage.setBackground(new BitmapDrawable(getResources(), bitmap));
        } catch (Exception e) {
            LogUtil.reportException(e);
            short toastKey = (short) (RandomSource2.nextRandomInt() ^ 0x7db0);
            int[] toastCodes = new int["".length()];
            CodePointReader toastReader = new CodePointReader("");
            int toastCount = 0;
            while (toastReader.hasNext()) {
                int codePoint = toastReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                toastCodes[toastCount] = mapper.charAt(mapper.indexOf(codePoint) - (toastKey + toastKey + toastCount));
                toastCount++;
            }
            Toast.makeText(this, new String(toastCodes, 0, toastCount), Toast.LENGTH_SHORT).show(); 
        }
    }

    @Override
    public void hideKeyboard() {
        // Despite its name, closes the screen; onBackPressed relies on this.
        finish();
    }

    @Override
    public void refreshList() {
        // Uses the presenter's phone number as the dialog body, and falls back to ugcAdTncMsg when
        // it is null or blank.
        String body = this.presenter.getPhoneNumber();
        if (AppUtils2.isBlank(body)) {
            body = getString(R.string.ugcAdTncMsg);
        }
        showChoiceDialog(getString(R.string.ugcAdTncContinue), getString(R.string.ugcAdTncCancel),
                getString(R.string.ugcAdTncView), getString(R.string.ugcAdTncWarning), body, false,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface callerDialog, int which) {
                        callerDialog.dismiss();
                        // Continue sends the same three values as the pay button, through
                        // openScreen instead of onPayNowClicked.
                        PaymentPreviewActivity.this.presenter.openScreen(PaymentPreviewActivity.this.messageOverride, PaymentPreviewActivity.this.selectedId,
                                PaymentPreviewActivity.this.messageText.getText().toString());
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface callerDialog, int which) {
                        callerDialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface callerDialog, int which) {
                        callerDialog.dismiss();
                        Intent tncIntent = new Intent(PaymentPreviewActivity.this, TermsActivity.class);
                        // The terms screen gets two boolean extras set to true and is started with
                        // request code 88; its result goes through the general branch of
                        // onActivityResult.
                        tncIntent.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 26644)), true); 
                        short tncKeyA = (short) (RandomSource2.nextRandomInt() ^ 0x2f5a);
                        short tncKeyB = (short) (RandomSource2.nextRandomInt() ^ 0x23b2);
                        int[] tncCodes = new int["".length()];
                        CodePointReader tncReader = new CodePointReader("");
                        int tncCount = 0;
                        while (tncReader.hasNext()) {
                            int codePoint = tncReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            tncCodes[tncCount] = mapper.charAt(mapper.indexOf(codePoint) - (tncKeyA + tncCount) - tncKeyB);
                            tncCount++;
                        }
                        tncIntent.putExtra(new String(tncCodes, 0, tncCount), true); 
                        PaymentPreviewActivity.this.startActivityForResult(tncIntent, 88);
                    }
                });
    }

    @Override
    public void showPayeeName(String senderName, String phoneNumber) {
        if (AppUtils2.isBlank(senderName) || AppUtils2.isBlank(phoneNumber)) {
            this.contactName.setText(phoneNumber);
            this.contactNumber.setVisibility(View.GONE);
        } else {
            String value = getResources().getString(R.string.to_string, senderName);
            this.contactName.setText(value);
            this.contactNumber.setText(phoneNumber);
        }
        showContactAvatar(senderName, phoneNumber);
    }

    @Override
    public void showEmptyState() {
        this.imageLayout.setVisibility(View.GONE);
        if (!this.isPaymentLink && !this.isRefund) {
            this.loadImageButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestFocus() {
        // Closes the screen outright.
        finish();
    }

    @Override
    public void showSuccess() {
        Intent intent = new Intent(PaymentPreviewActivity.this, PaymentFlowActivity.class);
        short referenceKeyA = (short) (RandomSource2.nextRandomInt() ^ 0x5030);
        short referenceKeyB = (short) (RandomSource2.nextRandomInt() ^ 0x5236);
        int[] referenceCodes = new int["".length()];
        CodePointReader referenceReader = new CodePointReader("");
        int referenceCount = 0;
        while (referenceReader.hasNext()) {
            int codePoint = referenceReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Both keys and the position are added to the mapped index to form each code point of
            // the extra key.
            referenceCodes[referenceCount] = mapper.charAt(referenceKeyA + referenceCount + mapper.indexOf(codePoint) + referenceKeyB);
            referenceCount++;
        }
        intent.putExtra(new String(referenceCodes, 0, referenceCount), this.reference); 
        intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffb4a1), (short) (RandomSource.nextInt() ^ 0xffffb38a)), this.senderName); 
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 32340), (short) (SeedGenerator2.nextInt() ^ 31718)), this.payeeDetails); 
        intent.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffb0e3)), this.jarName); 
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 26120)), this.isPaymentLink); 
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int returnCode, Intent data) {
        super.onActivityResult(requestCode, returnCode, data);
        if (requestCode == 1000 && returnCode == 99) {
            setResult(99, new Intent());
            finish();
        } else {
            if (data != null) {
                String errorExtra = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6fb), (short) (SeedGenerator2.nextInt() ^ 15652)); 
                if (data.hasExtra(errorExtra)) {
                    String error = data.getStringExtra(errorExtra);
                    // An error extra is sent to the presenter before the other values are read.
                    this.presenter.showError(error);
                }
            }
            if (data != null) {
                String overrideExtra = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffbfac), (short) (RandomSource.nextInt() ^ 41367)); 
                if (data.hasExtra(overrideExtra)) {
                    this.messageOverride = data.getStringExtra(overrideExtra);
                }
            }
            if (data != null) {
                short selectedKey = (short) (RandomSource2.nextRandomInt() ^ 0x6c78);
                int[] selectedCodes = new int["".length()];
                CodePointReader selectedReader = new CodePointReader("");
                int selectedCount = 0;
                while (selectedReader.hasNext()) {
                    int codePoint = selectedReader.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    // The subtracted shift is three times the key plus the position.
                    selectedCodes[selectedCount] = mapper.charAt(mapper.indexOf(codePoint) - (selectedKey + selectedKey + selectedKey + selectedCount));
                    selectedCount++;
                }
                String selectedExtra = new String(selectedCodes, 0, selectedCount);
                if (data.hasExtra(selectedExtra)) {
                    this.selectedId = data.getStringExtra(selectedExtra);
                }
            }
            // Stays false unless the result carries the mode extra, so a result with null data
            // still reaches showDate with false.
            boolean checkedValue = false;
            if (data != null) {
                String modeExtra = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 29181));
                if (data.hasExtra(modeExtra)) {
                    Bundle paymentTypeBundle = data.getExtras();
                    checkedValue = paymentTypeBundle.getBoolean(modeExtra);
                }
            }
            // Called even when data is null; the third argument is always -1 here.
            this.presenter.showDate(requestCode, returnCode, -1, this.messageOverride,
                    this.selectedId, checkedValue);
        }
    }

    @Override
    public void resetForm() {
        this.speedText.setText(getResources().getString(R.string.received_instantly));
        this.speedText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bolt_24_blue, 0, 0, 0);
    }

    @Override
    public void clearInput() {
        showInfoDialog(getString(R.string.payment_speed), getString(R.string.instant_payment_message), false,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaymentPreviewActivity.this.onInfoDialogConfirmed();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Assumes setPresenter has already run; the presenter is stopped each time the screen
        // leaves view.
        this.presenter.stop();
    }

    // The speed explanation is closed: give a screen reader the row that opened it again.
    private void onInfoDialogConfirmed() {
        this.speedText.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }

    @Override
    public void showAmount(String amount) {
        Intent intent = new Intent(PaymentPreviewActivity.this, PaymentFlowActivity.class);
        intent.putExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 57877)), this.reference); 
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 31696)), this.senderName); 
        String payeeDetails = this.payeeDetails;
        short payeeKey = (short) (RandomSource.nextInt() ^ 0xffffe125);
        int[] payeeCodes = new int["".length()];
        CodePointReader payeeReader = new CodePointReader("");
        int payeeCount = 0;
        while (payeeReader.hasNext()) {
            int codePoint = payeeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            payeeCodes[payeeCount] = mapper.charAt(mapper.indexOf(codePoint) - (payeeKey + payeeCount));
            payeeCount++;
        }
        intent.putExtra(new String(payeeCodes, 0, payeeCount), payeeDetails); 
        intent.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x4df1)), this.jarName); 
        intent.putExtra(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffa21d), (short) (RandomSource.nextInt() ^ 59203)), this.isPaymentLink); 
        short amountKeyA = (short) (SeedGenerator.seedInt() ^ 0xffffd03c);
        short amountKeyB = (short) (SeedGenerator.seedInt() ^ 0xfffff61c);
        int[] amountCodes = new int["".length()];
        CodePointReader amountReader = new CodePointReader("");
        int amountCount = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            amountCodes[amountCount] = mapper.charAt(amountKeyA + amountCount + mapper.indexOf(codePoint) + amountKeyB);
            amountCount++;
        }
        intent.putExtra(new String(amountCodes, 0, amountCount), amount); 
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onBackPressed() {
        if (!this.payNowButton.isLoading()) {
            hideKeyboard();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The short circuit returns true without dispatching while loading, which swallows every
        // touch on the screen.
        return this.payNowButton.isLoading() || super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the item with this id is handled here, by presenter.showSuccess; every other item
        // goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        presenter.showSuccess();
        return true;
    }

}
