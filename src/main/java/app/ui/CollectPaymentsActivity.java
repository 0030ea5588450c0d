/*
 * Runs the screen where a user asks a contact to pay them: they enter an amount and an optional
 * message, review it, then confirm. onCreate constructs TransferAmountPresenter with this
 * activity; the presenter field is assigned only through setPresenter or attachPresenter, and
 * findViews reads it, so attachment must come first. The presenter then drives the screen through
 * CollectPaymentsView callbacks. Two ViewFlipper steps run from entry (child 0) to review (1) to
 * progress (2), and the displayed index goes back to the presenter on back presses and confirm
 * clicks. Static accessors give helper listeners built with this activity access to its private
 * fields.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class CollectPaymentsActivity extends BaseActivity
		implements CollectPaymentsView,
		View.OnTouchListener,
		View.OnFocusChangeListener,
		View.OnClickListener {
	/**
	 * Recipient name resolved in findViews from the payment request and the contact lookup; it
	 * stays empty until findViews runs.
	 */
	private String recipientName = "";
	
	/**
	 * Assigned only by attachPresenter; click, focus, back and result handlers all dereference it.
	 */
	private TradeOperations presenter;
	private ContactLoader avatarHelper;
	/**
	 * Read from the presenter in findViews; it supplies the recipient hint, the message length
	 * limit and the name used for saving credentials.
	 */
	private ProfileSettings2 paymentRequest;
	/**
	 * Read from the presenter in findViews and exposed only through getCanCollect.
	 */
	private Boolean canCollect;
	/**
	 * Source of the balance string used in the insufficient-balance message and in the top-up
	 * shortfall.
	 */
	private ProfileData userAccount;
	
	private TextView nameView;
	private TextView phoneNumberView;
	private TextView amountView;
	private TextView poundSymbolView;
	private TextView initialsView;
	private TextView messageInitialsView;
	private TextView collectTextView;
	private TextView confirmMessageView;
	private TextView dynamicNameView;
	private TextView validationMessageView;
	
	private Button confirmButton;
	private Button reviewButton;
	private Button topUpButton;
	
	private EditText amountEditText;
	private EditText messageEditText;
	
	private TextInputLayout amountInputLayout;
	
	private FrameLayout avatarLayout;
	private FrameLayout messageLayout;
	private FrameLayout avatarLayoutHeader;
	
	private CircularProgressBar progressBar;
	private ImageView headerAvatarImage;
	private ImageView messageAvatarImage;
	private ViewFlipper headerSwitcher;
	private ViewFlipper bodySwitcher;
	
	/**
	 * Amount bounds, null until setAmountLimits or updateAmountLimits runs; the error messages,
	 * submitPayment and the post-top-up revalidation all read them.
	 */
	private BigDecimal minimumAmount;
	private BigDecimal maximumAmount;
	
	/**
	 * Built in findViews from a US-locale instance, so the decimal separator matches what new
	 * BigDecimal parses in validateAmount.
	 */
	private DecimalFormat amountFormat;
	
	/**
	 * The four fade animations load in loadAnimationsAndStart; showPaymentDetails uses the "to
	 * left" and "from right" pair, and showEditState uses the reverse pair.
	 */
	private Animation fadeOutToRight;
	private Animation fadeOutToLeft;
	private Animation fadeInFromRight;
	private Animation fadeInFromLeft;
	/**
	 * Confirmation stored by showPaymentDetails and handed to the presenter when confirm is
	 * clicked; it is null before the first review.
	 */
	private SessionConfig2 paymentDetails;
	private String label = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffb53d));
	/**
	 * Both watchers are detached and reattached in setAmountDisplay so that its own setText does
	 * not trigger them.
	 */
	private final TextWatcher amountWatcher = new ContentDescriptionWatcher(this);
	private TextWatcher messageWatcher = new RegexTextWatcher(this);
	
	/**
	 * These static accessors let helper classes that are built with this activity read its private
	 * state.
	 */
	public static ProfileData getAccount(CollectPaymentsActivity activity) {
		return activity.userAccount;
	}
	
	public static BigDecimal getMaximumAmount(CollectPaymentsActivity activity) {
		return activity.maximumAmount;
	}
	
	public static EditText getAmountEditText(CollectPaymentsActivity activity) {
		return activity.amountEditText;
	}
	
	/**
	 * Replaces the amount text with the presenter's label for the given state. The whole rewrite
	 * runs with both watchers detached, so the programmatic change does not reach them. It also
	 * builds a description string, stores it as the request's display name, and appends it to the
	 * pound symbol's content description.
	 */
	private void setAmountDisplay(boolean state) {
		final String name = presenter.getStateLabel(state);
		amountEditText.removeTextChangedListener(amountWatcher);
		messageEditText.removeTextChangedListener(messageWatcher);
		
		// Each code point goes through its CharCodec: it is decoded, shifted by three times the
		// key plus its index, and encoded again.
		short key = (short) (RandomSource.nextInt() ^ 0xffff8e4f);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[i] = codec.encode(key + key + key + i + codec.decode(codePoint));
			i++;
		}
		String description = new String(codes, 0, i);
		paymentRequest.setDisplayName(description);
		
		amountEditText.setText(name);
		
		poundSymbolView.setContentDescription(getString(R.string.Pound) + description);
		
		amountEditText.addTextChangedListener(amountWatcher);
		messageEditText.addTextChangedListener(messageWatcher);
	}
	
	public static EditText getMessageEditText(
			CollectPaymentsActivity activity) {
		return activity.messageEditText;
	}
	
	public static TradeOperations getPresenter(
			CollectPaymentsActivity activity) {
		return activity.presenter;
	}
	
	public static BigDecimal getMinimumAmount(CollectPaymentsActivity activity) {
		return activity.minimumAmount;
	}
	
	public static ProfileSettings2 getPaymentRequest(
			CollectPaymentsActivity activity) {
		return activity.paymentRequest;
	}
	
	public static Boolean getCanCollect(CollectPaymentsActivity activity) {
		return activity.canCollect;
	}
	
	public static String getLabel(CollectPaymentsActivity activity) {
		return activity.label;
	}
	
	/**
	 * Needs maximumAmount set beforehand, because the message shows it through amountFormat.
	 */
	@Override
	public void showAmountTooLargeError() {
		validationMessageView.setText(getString(R.string.amount_too_large, new Object[] {amountFormat.format(maximumAmount)}));
	}
	
	/**
	 * Counterpart of showErrorState: it restores the primary color on the text, underline, hint
	 * and pound sign, hides the message, and swaps the top-up button for the review button.
	 */
	@Override
	public void showValidAmountState() {
		amountEditText.setTextColor(getResources().getColor(R.color.pingit_primary_color));
		amountEditText.getBackground()
				.setColorFilter(getResources().getColor(R.color.pingit_primary_color),
						PorterDuff.Mode.SRC_IN);
		amountEditText.setHintTextColor(getResources().getColor(R.color.pingit_primary_color));
		poundSymbolView.setTextColor(getResources().getColor(R.color.pingit_primary_color));
		validationMessageView.setVisibility(View.GONE);
		reviewButton.setVisibility(android.view.View.VISIBLE);
		topUpButton.setVisibility(android.view.View.GONE);
	}
	
	/**
	 * This activity is the click, touch and focus listener for these views; onClick and
	 * onFocusChange dispatch by view id.
	 */
	@Override
	public void bindListeners() {
		reviewButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		amountEditText.addTextChangedListener(amountWatcher);
		messageEditText.addTextChangedListener(messageWatcher);
		amountEditText.setOnTouchListener(this);
		amountEditText.setOnFocusChangeListener(this);
		messageEditText.setOnFocusChangeListener(this);
	}
	
	@Override
	public void setReviewButtonEnabled(boolean enabled) {
		reviewButton.setEnabled(enabled);
	}
	
	@Override
	public void setPresenter(TradeOperations presenter) {
		attachPresenter(presenter);
	}
	
	/**
	 * A null presenter throws at once. start runs only after the field is stored, so anything
	 * start calls back into can already use presenter.
	 */
	@Override
	public void attachPresenter(TradeOperations collectPaymentsTextOperations) {
		if (collectPaymentsTextOperations == null) {
			throw new RuntimeException();
		}
		presenter = collectPaymentsTextOperations;
		presenter.start();
	}
	
	/**
	 * Formats the message with the balance, then applies three spans from the first occurrence of
	 * the marker text to the end of the message: a clickable ToggleAmountSpan carrying the amount,
	 * bold, and red. The marker must occur in the message, or indexOf gives -1 and setSpan rejects
	 * the range. LinkMovementMethod is what delivers taps to the clickable span.
	 */
	@Override
	public void showInsufficientBalance(BigDecimal amount) {
		String message = getString(R.string.insufficient_balance,
				new Object[] {userAccount.getHandler().getBalance()});
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(message);
		ToggleAmountSpan toggleAmountSpan = new ToggleAmountSpan(this, amount);
		String decoded = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x13f8));
		spannableStringBuilder.setSpan(toggleAmountSpan, message.indexOf(decoded), message.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(decoded), message.length(),
				0);
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(getResources().getColor(R.color.red_error)),
				message.indexOf(decoded),
				message.length(), 0);
		validationMessageView.setText(spannableStringBuilder);
		validationMessageView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	@Override
	public void hideAvatars() {
		avatarLayout.setVisibility(View.INVISIBLE);
		messageLayout.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void showReviewButton() {
		reviewButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The listener captures the amount, so each call replaces the earlier top-up action.
	 */
	@Override
	public void setTopUpAction(BigDecimal amount) {
		topUpButton
				.setOnClickListener(new AmountClickListener(this, amount));
	}
	
	@Override
	public void showTopUpButton() {
		topUpButton.setVisibility(android.view.View.VISIBLE);
	}
	
	@Override
	public void hideProgressEnableConfirm() {
		confirmButton.setClickable(true);
		progressBar.setVisibility(android.view.View.INVISIBLE);
	}
	
	/**
	 * Passes the current bounds along, so they must be set before a payment is submitted.
	 */
	@Override
	public void submitPayment() {
		presenter.transfer(paymentRequest, minimumAmount, maximumAmount);
	}
	
	/**
	 * Stores the confirmation and then fills the review step. The user's own photo is rounded if
	 * there is one. Otherwise a digit avatar is used, with the first letter of the account name,
	 * which must therefore be non-empty. The display text is wrapped in an affix, and both
	 * flippers slide to child 1. The review button becomes clickable again and the progress bar is
	 * hidden, undoing disableReviewShowProgress.
	 */
	@Override
	public void showPaymentDetails(SessionConfig2 paymentConfirmation) {
		paymentDetails = paymentConfirmation;
		Bitmap profilePhoto = new ContactLoader(this).getProfilePhoto();
		if (profilePhoto != null) {
			RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), profilePhoto);
			// A radius of half the larger side turns the image into a circle or pill; for example,
			// a 200x100 bitmap gets a radius of 100.
			drawable.setCornerRadius(Math.max(profilePhoto.getWidth(), profilePhoto.getHeight()) / 2.0f);
			messageAvatarImage.setImageDrawable(drawable);
			messageInitialsView.setText("");
		} else {
			messageAvatarImage.setImageDrawable(
					ImageUtils.createDigitAvatar(this, sessionManager.getProfile().getAvatarIndex()));
			messageInitialsView.setText(String.valueOf(userAccount.getHandler().getName().charAt(0)));
		}
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x7016);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code point is shifted by the key plus its index before it is encoded again.
			codes[i] = codec.encode(key + i + codec.decode(codePoint));
			i++;
		}
		String affix = new String(codes, 0, i);
		// The same affix goes on both sides of the display text.
		confirmMessageView.setText(new StringBuilder().append(affix)
				.append(paymentConfirmation.getDisplayText()).append(affix).toString());
		// The review step copies the amount text exactly as it was typed or reformatted.
		amountView.setText(amountEditText.getText().toString());
		dynamicNameView.setText(getString(R.string.collect_payments_name,
				new Object[] {AppUtils2.resolveName(paymentRequest, new ContactLoader(this), null)}));
		headerSwitcher.setOutAnimation(fadeOutToLeft);
		headerSwitcher.setInAnimation(fadeInFromRight);
		headerSwitcher.setDisplayedChild(1);
		bodySwitcher.setOutAnimation(fadeOutToLeft);
		bodySwitcher.setInAnimation(fadeInFromRight);
		bodySwitcher.setDisplayedChild(1);
		super.toolbar
				.setTitle(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x25e)));
		reviewButton.setClickable(true);
		progressBar.setVisibility(android.view.View.INVISIBLE);
	}
	
	/**
	 * Does the same as updateAmountLimits; both simply overwrite the bounds.
	 */
	@Override
	public void setAmountLimits(BigDecimal minimum, BigDecimal maximum) {
		minimumAmount = minimum;
		maximumAmount = maximum;
	}
	
	@Override
	public void hideReviewButton() {
		reviewButton.setVisibility(View.GONE);
	}
	
	/**
	 * Goes straight to the base back handling and skips this class's onBackPressed, which only
	 * forwards to the presenter.
	 */
	@Override
	public void goBack() {
		super.onBackPressed();
	}
	
	/**
	 * Normalizes the amount field. Empty text, or text equal to the string from StringDecryptor,
	 * counts as "0". The value is parsed, converted to double, and formatted with amountFormat,
	 * and the field is rewritten only when the formatted text differs, which avoids a needless
	 * text change. Unparsable input such as "1.2.3" throws NumberFormatException; that path resets
	 * the display through setAmountDisplay(false) and reports the error.
	 */
	@Override
	public void validateAmount() {
		String amountText = amountEditText.getText().toString();
		// An empty or placeholder amount is treated as zero
		if (amountText.length() == 0 || amountText.contentEquals(StringDecryptor.decryptSubtract("",
				(short) (SeedGenerator.seedInt() ^ 0xffffcf64), (short) (SeedGenerator.seedInt() ^ 0xffffa28c)))) {
			amountText = String.valueOf(0);
		}
		try {
			// Converting to double can round values beyond double precision; the eight-character
			// input limit keeps amounts short.
			String format = amountFormat.format(new BigDecimal(amountText).doubleValue());
			if (!amountText.equals(format)) {
				amountEditText.setText(format);
			}
		} catch (Exception e) {
			setAmountDisplay(false);
			LogUtil.reportException(e);
		}
	}
	
	@Override
	public void showAmountTooSmallError() {
		// Needs minimumAmount set, and turns the hint red as well as showing the message.
		validationMessageView
				.setText(getString(R.string.amount_too_small, new Object[] {amountFormat.format(minimumAmount)}));
		amountEditText.setHintTextColor(getResources().getColor(R.color.red_error));
	}
	
	/**
	 * The shortfall is the amount minus the balance; for example, 30.00 against a balance of
	 * "12.50" sends "17.50". The balance string must parse as a BigDecimal. It is sent as a string
	 * extra, and request code 4 ties the result back to onActivityResult, which revalidates the
	 * amount.
	 */
	@Override
	public void requestTopUp(BigDecimal amount) {
		BigDecimal balance = new BigDecimal(userAccount.getHandler().getBalance());
		Intent intent = new Intent(this, TopupActivity.class);
		String shortfall = "" + amount.subtract(balance);
		short key = (short) (SeedGenerator.seedInt() ^ 0xffff8272);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code point is shifted by twice the key plus its index.
			codes[i] = codec.encode(key + key + i + codec.decode(codePoint));
			i++;
		}
		intent.putExtra(new String(codes, 0, i), shortfall);
		startActivityForResult(intent, 4);
	}
	
	/**
	 * Looks up every view and then takes the request, session and collect flag from the presenter,
	 * so the presenter must already be attached. The message field is capped at the request's
	 * limit, and the input layout counter uses that same maximum. The amount field uses
	 * AmountInputFilter(2) plus an eight-character cap, and long-press and text selection are
	 * turned off. Focus and a visible soft keyboard start on the amount.
	 */
	@Override
	public void findViews() {
		headerSwitcher = (ViewFlipper) findViewById(R.id.headerSwitcher);
		bodySwitcher = (ViewFlipper) findViewById(R.id.bodySwitcher);
		nameView = (TextView) findViewById(R.id.nameTextView);
		phoneNumberView = (TextView) findViewById(R.id.phoneNumberTextView);
		amountView = (TextView) findViewById(R.id.amountTextView);
		amountEditText = (EditText) findViewById(R.id.bodyAmountEditText);
		messageEditText = (EditText) findViewById(R.id.bodyMessageEditText);
		confirmMessageView = (TextView) findViewById(R.id.bodyConfirmMsg);
		reviewButton = (Button) findViewById(R.id.bodyReviewPaymentButton);
		topUpButton = (Button) findViewById(R.id.top_up_button);
		confirmButton = (Button) findViewById(R.id.bodyConfirmButton);
		poundSymbolView = (TextView) findViewById(R.id.bodyPoundSymbol);
		progressBar = (CircularProgressBar) findViewById(R.id.review_progress_bar);
		headerAvatarImage = (ImageView) findViewById(R.id.headerAvatarImage);
		initialsView = (TextView) findViewById(R.id.initials_textview);
		validationMessageView = (TextView) findViewById(R.id.validationMessageText);
		collectTextView = (TextView) findViewById(R.id.bodyCollectText);
		dynamicNameView = (TextView) findViewById(R.id.bodyDynamicNameTextView);
		avatarLayout = (FrameLayout) findViewById(R.id.bodyAvatar_layout);
		messageLayout = (FrameLayout) findViewById(R.id.bodyMessageLayout);
		avatarLayoutHeader = (FrameLayout) findViewById(R.id.fl_avatar);
		messageAvatarImage = (ImageView) findViewById(R.id.BodyMessageAvatarImage);
		messageInitialsView = (TextView) findViewById(R.id.bodyMessageInitialsTextview);
		avatarHelper = new ContactLoader(this);
		paymentRequest = presenter.getPaymentRequest();
		canCollect = presenter.isCollectEnabled();
		userAccount = presenter.getSession();
		recipientName = AppUtils2.resolveName(paymentRequest, avatarHelper, null);
		collectTextView.setText(getResources().getString(R.string.collect_payments_collection,
				new Object[] {AppUtils2.resolveRecipient(this, recipientName,
						paymentRequest.getHint(), getResources(), false, false)}));
		// The hint is shown as a formatted account number.
		phoneNumberView.setText(FormatUtils.formatAccountNumber(paymentRequest.getHint()));
		collectTextView.setText(getResources().getString(R.string.collect_payments_collection,
				new Object[] {recipientName}));
		amountInputLayout = (TextInputLayout) findViewById(R.id.txtInputLayout);
		InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(
				paymentRequest.getLimit());
		amountInputLayout.setCounterMaxLength(paymentRequest.getLimit());
		messageEditText.setFilters(new InputFilter[] {
				lengthFilter});
		// DecimalFormat.getInstance returns a NumberFormat, so the cast depends on the locale
		// giving a DecimalFormat.
		amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
		short key = (short) (RandomSource.nextInt() ^ 0xffffda1a);
		short offset = (short) (RandomSource.nextInt() ^ 0xffffe504);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code point is shifted by the key, its index and a second offset to build the
			// format pattern.
			codes[i] = codec.encode(key + i + codec.decode(codePoint) + offset);
			i++;
		}
		amountFormat.applyPattern(new String(codes, 0, i));
		// Eight characters allow, for example, "12345.67".
		lengthFilter = new InputFilter.LengthFilter(8);
		amountEditText.setFilters(
				new InputFilter[] {new AmountInputFilter(2),
						lengthFilter});
		amountEditText.setCustomSelectionActionModeCallback(new SelectionActionModeCallback(this));
		amountEditText.setLongClickable(false);
		amountEditText.setTextIsSelectable(false);
		amountEditText.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}
	
	/**
	 * Shows the stock icon on a blue circle and hides the initials text.
	 */
	@Override
	public void showDefaultAvatar() {
		headerAvatarImage.setVisibility(android.view.View.VISIBLE);
		headerAvatarImage.setImageResource(R.drawable.default_avatar_icon);
		headerAvatarImage.setBackgroundResource(R.drawable.circle_blue);
		initialsView.setVisibility(android.view.View.GONE);
	}
	
	/**
	 * Shows the up arrow and the title and hides the home icon and logo; getSupportActionBar can
	 * return null, hence the check.
	 */
	@Override
	public void setupToolbar() {
		setSupportActionBar(super.toolbar);
		super.actionBar = getSupportActionBar();
		if (super.actionBar != null) {
			super.actionBar.setDisplayShowTitleEnabled(true);
			super.actionBar.setDisplayShowHomeEnabled(false);
			super.actionBar.setDisplayHomeAsUpEnabled(true);
			super.actionBar.setDisplayUseLogoEnabled(false);
		}
		super.toolbar.setTitle(R.string.payment_to);
	}
	
	/**
	 * Reverses disableReviewShowProgress.
	 */
	@Override
	public void enableReviewHideProgress() {
		reviewButton.setClickable(true);
		progressBar.setVisibility(android.view.View.INVISIBLE);
	}
	
	/**
	 * Used when only an account is known: the formatted account goes in the name slot, and the
	 * separate number line is hidden.
	 */
	@Override
	public void showNameWithDefaultAvatar() {
		nameView.setText(FormatUtils.formatAccountNumber(paymentRequest.getHint()));
		phoneNumberView.setVisibility(android.view.View.INVISIBLE);
		showDefaultAvatar();
	}
	
	/**
	 * The presenter processes the request before the receipt screen starts, and finish takes this
	 * screen off the back stack.
	 */
	@Override
	public void openNextScreen(String reference) {
		Intent intent = new Intent(this, ReceivedPaymentActivity.class);
		intent.putExtra(ReceivedPaymentActivity.extraKey, reference);
		presenter.process(paymentRequest);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void updateAmountLimits(BigDecimal minimum, BigDecimal maximum) {
		minimumAmount = minimum;
		maximumAmount = maximum;
	}
	
	/**
	 * cursorPosition must lie within the new text, or setSelection throws.
	 */
	@Override
	public void setAmountTextAndCursor(String text, int cursorPosition) {
		amountEditText.setText(text);
		amountEditText.setSelection(cursorPosition);
	}
	
	/**
	 * Turns off every home and up control so the progress step cannot be left through the toolbar,
	 * shows child 2, and shifts the title 220 pixels from the start.
	 */
	@Override
	public void showProgressState() {
		super.actionBar.setHomeButtonEnabled(false);
		super.actionBar.setDisplayHomeAsUpEnabled(false);
		super.actionBar.setDisplayShowHomeEnabled(false);
		bodySwitcher.setDisplayedChild(2);
		super.toolbar.setTitleMargin(220, 10, 10, 10);
		super.toolbar.setTitle(StringDecryptor.decryptOrAnd("",
				(short) (RandomSource.nextInt() ^ 0xffffabc1), (short) (RandomSource.nextInt() ^ 0xffff82cb)));
		progressBar.setVisibility(android.view.View.VISIBLE);
	}
	
	@Override
	public void hideTopUpButton() {
		topUpButton.setVisibility(android.view.View.GONE);
	}
	
	/**
	 * Must run before showPaymentDetails or showEditState if their transitions are to animate. It
	 * also asks the presenter to save the request's name and hint.
	 */
	@Override
	public void loadAnimationsAndStart() {
		progressBar.setVisibility(android.view.View.INVISIBLE);
		fadeOutToRight = AnimationUtils.loadAnimation(this, R.anim.fade_out_to_right);
		fadeOutToLeft = AnimationUtils.loadAnimation(this, R.anim.fade_out_to_left);
		fadeInFromRight = AnimationUtils.loadAnimation(this, R.anim.fade_in_from_right);
		fadeInFromLeft = AnimationUtils.loadAnimation(this, R.anim.fade_in_from_left);
		presenter.saveCredentials(paymentRequest.getName(), paymentRequest.getHint());
	}
	
	/**
	 * Shows the message and turns the text, highlight, underline and pound sign red.
	 */
	@Override
	public void showErrorState() {
		validationMessageView.setVisibility(android.view.View.VISIBLE);
		amountEditText.setTextColor(getResources().getColor(R.color.red_error));
		amountEditText.setHighlightColor(getResources().getColor(R.color.red_error));
		amountEditText.getBackground()
				.setColorFilter(getResources().getColor(R.color.red_error),
						PorterDuff.Mode.SRC_IN);
		poundSymbolView.setTextColor(getResources().getColor(R.color.red_error));
	}
	
	/**
	 * Only a RESULT_OK from either top-up screen with request code 4 revalidates the current text
	 * against the stored bounds.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
			presenter.validateAmount(minimumAmount, maximumAmount, amountEditText.getText().toString());
		}
	}
	
	/**
	 * Does not call super. The screen closes only if the presenter calls goBack; the presenter
	 * gets the current step index.
	 */
	@Override
	public void onBackPressed() {
		presenter.removeListenerAt(bodySwitcher.getDisplayedChild());
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bodyConfirmButton:
				presenter.insertListener(bodySwitcher.getDisplayedChild(),
						paymentDetails);
				return;
			case R.id.bodyReviewPaymentButton:
				// The message is trimmed before it goes to the presenter, but the amount text is
				// passed unchanged.
				presenter.notifyUser(amountEditText.getText().toString(),
						messageEditText.getText().toString().trim());
				return;
			default:
				return;
		}
	}
	
	/**
	 * The presenter is constructed here but is not stored by this method; it reaches the field
	 * through setPresenter.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.collect_payments_entry_screen);
		new TransferAmountPresenter(this, ConfigStore.getInstance());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Nothing is inflated, so the menu stays empty.
		return true;
	}
	
	/**
	 * When the amount field loses focus, it validates the amount and announces any visible
	 * validation message for accessibility. When the field gains focus, non-empty text is cleared
	 * if it equals the string built below or is numerically zero; for example, "0.00" is cleared
	 * and "5" is kept. Text that is not numeric throws in the BigDecimal parse. The message field
	 * shows the input layout's counter only while it has focus.
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()) {
			case R.id.bodyAmountEditText:
				String amountText = amountEditText.getText().toString();
				if (!hasFocus) {
					validateAmount();
					if (validationMessageView.getVisibility() == android.view.View.VISIBLE) {
						AccessibilityHelper.announce(this, validationMessageView.getText().toString());
						return;
					}
					return;
				}
				if (amountText.length() != 0) {
					short key = (short) (RandomSource2.nextRandomInt() ^ 0x4c4e);
					short offset = (short) (RandomSource2.nextRandomInt() ^ 0x21a0);
					int[] codes = new int["".length()];
					CharCursor cursor = new CharCursor("");
					int i = 0;
					while (cursor.hasNext()) {
						int codePoint = cursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						// Each code point is shifted down by the key plus its index and then up by
						// the offset.
						codes[i] = codec.encode(codec.decode(codePoint) - (key + i) + offset);
						i++;
					}
					if (!amountText.contentEquals(new String(codes, 0, i))
							&& new BigDecimal(amountEditText.getText().toString()).compareTo(BigDecimal.ZERO) != 0) {
						return;
					}
				}
				amountEditText.getText().clear();
				return;
			case R.id.bodyMessageEditText:
				if (hasFocus) {
					amountInputLayout.setCounterEnabled(true);
					return;
				} else {
					amountInputLayout.setCounterEnabled(false);
					return;
				}
			default:
				return;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Acts only on a finger-down on a non-empty amount field.
		if (view.getId() != R.id.bodyAmountEditText || motionEvent.getAction() != MotionEvent.ACTION_DOWN
				|| amountEditText.getText().toString().trim().length() <= 0) {
			return false;
		}
		// Moves the cursor to the end of the trimmed text; returning false still lets the field
		// handle the touch.
		amountEditText.setSelection(amountEditText.getText().toString().trim().length());
		return false;
	}
	
	@Override
	public void refreshRecipient() {
		// Fills the header from the resolved name and formatted account, then binds the avatar or
		// initials.
		nameView.setText(AppUtils2.resolveName(paymentRequest, avatarHelper, null));
		phoneNumberView.setText(paymentRequest.getHint());
		phoneNumberView.setText(FormatUtils.formatAccountNumber(paymentRequest.getHint()));
		ImageUtils.bindAvatar(this, headerAvatarImage, initialsView, avatarHelper, paymentRequest, false);
	}
	
	/**
	 * Does the same as requestTopUp but opens TopUpEntryActivity; the extra key is built by
	 * shifting code points down by twice the key plus the index.
	 */
	@Override
	public void requestTopUpAlternate(BigDecimal amount) {
		BigDecimal balance = new BigDecimal(userAccount.getHandler().getBalance());
		Intent intent = new Intent(this, TopUpEntryActivity.class);
		String shortfall = "" + amount.subtract(balance);
		short key = (short) (RandomSource.nextInt() ^ 0xffff8d0a);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[i] = codec.encode(codec.decode(codePoint) - (key + key + i));
			i++;
		}
		intent.putExtra(new String(codes, 0, i), shortfall);
		startActivityForResult(intent, 4);
	}
	
	/**
	 * Returns both flippers to the entry step, sliding the other way from showPaymentDetails, and
	 * sets the toolbar title from the string built below.
	 */
	@Override
	public void showEditState() {
		headerSwitcher.setOutAnimation(fadeOutToRight);
		headerSwitcher.setInAnimation(fadeInFromLeft);
		headerSwitcher.setDisplayedChild(0);
		bodySwitcher.setOutAnimation(fadeOutToRight);
		bodySwitcher.setInAnimation(fadeInFromLeft);
		bodySwitcher.setDisplayedChild(0);
		Toolbar toolbar = super.toolbar;
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x6e39);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Each code point is shifted by three times the key plus its index.
			codes[i] = codec.encode(key + key + key + i + codec.decode(codePoint));
			i++;
		}
		toolbar.setTitle(new String(codes, 0, i));
	}
	
	@Override
	public void disableReviewShowProgress() {
		// Blocks repeated review taps while the presenter works; showPaymentDetails or
		// enableReviewHideProgress restores the button.
		reviewButton.setClickable(false);
		progressBar.setVisibility(android.view.View.VISIBLE);
	}
	
	@Override
	public void showAvatars() {
		avatarLayout.setVisibility(android.view.View.VISIBLE);
		messageLayout.setVisibility(android.view.View.VISIBLE);
	}
}
