/*
 * Shows a review screen for one person-to-person payment and, on confirmation, sends it through
 * the host's ActionDispatcher2 with this fragment as the callback target. onCreateView runs a
 * fixed order: inflate, take the PayActivity host, load the payment and session objects from the
 * inherited params map, find views, then bind texts, avatar and attached image to them. The
 * payment's default value picks the message wording and which rows are shown, and the first
 * matching branch wins. Server callbacks (onMessage, onStatus) set reviewRequested or store a
 * fresh session. onStackReturn reads that flag to either open the payment-sent screen and fire the
 * follow-up request, or pop the back stack.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.io.File;

/**
 * The hosting activity must be a PayActivity, because onCreateView casts getActivity() to it and
 * the cast throws for any other activity.
 */
public class P2PPayReviewFragment extends BaseFragment2 {

	/**
	 * Loaded from params in restoreState, or replaced in onStatus; its handler's language supplies
	 * both the avatar initial and an intent extra.
	 */
	private ProfileData sessionInfo;
	/**
	 * ugcImage shows the attached picture; translucentView is an overlay whose visibility, alpha
	 * and accessibility flag depend on whether an image and an extra text are present.
	 */
	private RoundedImageView2 ugcImage, translucentView;
	private Button okButton;
	private TextView confirmMessage, receiveMessage, refMessageTextView, sortCodeAccNum;
	private ImageView refMessageImageView, sortCodeIcon, avatarImage, ugcPlayIcon, timeIcon;
	private View rootView;
	private TextView initials;
	private FrameLayout avatarLayout, messageLayout;

	/**
	 * Written by onMessage and onStatus and read in onStackReturn, where true sends the flow on to
	 * the payment-sent screen.
	 */
	private boolean reviewRequested = false;
	/**
	 * Assigned in onCreateView before restoreState and bindPaymentDetails; every method here
	 * dereferences it, so none may run before onCreateView.
	 */
	private PayActivity host;
	/**
	 * Looked up from params by restoreState; if no entry exists under the key it stays null and
	 * the first getter call throws a NullPointerException.
	 */
	private ProfileSettings2 payment;

	/**
	 * Dispatches a second action through the host's dispatcher with no argument; handleConfirm
	 * calls it right after starting the payment-sent activity.
	 */
	private void sendRequest() {

		ActionDispatcher2.forActivity(host)
				.dispatch(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffd268), (short) (RandomSource.nextInt() ^ 0xffff861b)),
						P2PPayReviewFragment.this, null);

	}

	/**
	 * Puts the host into its sending state before dispatching, then picks one of two dispatch
	 * forms: shared payments, or those whose default value matches the decoded type, send only the
	 * mode; all others send mode and account together.
	 */
	private void confirmPayment() {
		boolean needsVerification = false;

		host.showSendingState(true);

		// A shared payment never needs verification, so the type comparison below is skipped for
		// it.
		if (payment.isShared()) {
			needsVerification = false;
		} else {
			String defaultValue = payment.getDefaultValue();
			short typeBase = (short) (SeedGenerator2.nextInt() ^ 0x8e2);
			short typeOffset = (short) (SeedGenerator2.nextInt() ^ 0x4216);
			// One int per char is enough because a string never holds more code points than chars;
			// only the first typeLength entries are used when the string is built.
			int[] typeCodes = new int["".length()];
			CodePointReader typeReader = new CodePointReader("");
			int typeLength = 0;
			while (typeReader.hasNext()) {
				int codePoint = typeReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// Each code point is mapped through CharTransform and shifted down by base plus
				// its own index plus offset, so the character at index 2 moves by base + 2 +
				// offset and position changes the result.
				typeCodes[typeLength] = transform.fromValue(transform.toValue(codePoint) - (typeBase + typeLength) - typeOffset);
				typeLength++;
			}
			// Case-sensitive match; any default value other than the decoded one forces the
			// verification branch.
			if (!(defaultValue.equals(new String(typeCodes, 0, typeLength)))) {
				needsVerification = true;
			}
		}

		if (!needsVerification) {
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(host);
			String mode = payment.getMode();
			short actionBase = (short) (RandomSource2.nextRandomInt() ^ 0x4a33);
			short actionOffset = (short) (RandomSource2.nextRandomInt() ^ 0x70e5);
			int[] actionCodes = new int["".length()];
			CodePointReader actionReader = new CodePointReader("");
			int actionLength = 0;
			while (actionReader.hasNext()) {
				int codePoint = actionReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				actionCodes[actionLength] = transform.fromValue(transform.toValue(codePoint) - (actionBase + actionLength) + actionOffset);
				actionLength++;
			}
			// The single argument passed with this action is the mode string.
			dispatcher.dispatch(new String(actionCodes, 0, actionLength), P2PPayReviewFragment.this, mode);
		} else {
			// Mode comes first and account second in the array handed to the dispatcher.
			String[] modeAndAccount = new String[] {payment.getMode(), payment.getAccount()};
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(host);
			short verifyBase = (short) (SeedGenerator2.nextInt() ^ 0x76df);
			short verifyOffset = (short) (SeedGenerator2.nextInt() ^ 0x209a);
			int[] verifyCodes = new int["".length()];
			CodePointReader verifyReader = new CodePointReader("");
			int verifyLength = 0;
			while (verifyReader.hasNext()) {
				int codePoint = verifyReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// Unlike the loops above, this one adds base, index and offset to each code point
				// instead of subtracting them.
				verifyCodes[verifyLength] = transform.fromValue(verifyBase + verifyLength + transform.toValue(codePoint) + verifyOffset);
				verifyLength++;
			}
			dispatcher.dispatch(new String(verifyCodes, 0, verifyLength),
					P2PPayReviewFragment.this, modeAndAccount);
		}
	}

	/**
	 * Static entry that forwards to the private launchPaymentActivity, so code holding a reference
	 * to this fragment can open the preview with a request code.
	 */
	public static void launchPaymentActivityFor(P2PPayReviewFragment reviewFragment,
			int requestCode) {
		reviewFragment.launchPaymentActivity(requestCode);
	}

	/**
	 * Fills the whole review screen from payment. It runs from onCreateView and again from
	 * onResume, so each branch sets visibilities explicitly rather than relying on layout
	 * defaults, and the repeated setOnClickListener at the end replaces the earlier listener.
	 */
	private void bindPaymentDetails() {

		String receiverName = AppUtils2.resolveName(payment, new ContactLoader(host), null);

		String defaultValue = payment.getDefaultValue();
		short p2pBase = (short) (RandomSource2.nextRandomInt() ^ 0x45b6);
		short p2pOffset = (short) (RandomSource2.nextRandomInt() ^ 0x567c);
		int[] p2pCodes = new int["".length()];
		CodePointReader p2pReader = new CodePointReader("");
		int p2pLength = 0;
		while (p2pReader.hasNext()) {
			int codePoint = p2pReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			p2pCodes[p2pLength] = transform.fromValue(p2pBase + p2pLength + transform.toValue(codePoint) - p2pOffset);
			p2pLength++;
		}

		// First type: the wording depends on isShared, registered for shared payments and
		// unregistered otherwise.
		if (defaultValue.equals(new String(p2pCodes, 0, p2pLength))) {
			if (payment.isShared()) {
				receiveMessage.setText(Html.fromHtml(getString(R.string.p2p_receive_message_registered_html, AppUtils2.getRecipientLabel(
						host, receiverName, payment.getHint(), getResources(), false, false))));
			} else {
				// The unregistered wording takes a third format argument built by concatenating
				// the account, a decoded separator and the localized Days string.
				receiveMessage.setText(Html.fromHtml(getString(R.string.p2p_receive_message_unregistered_html, AppUtils2.getRecipientLabel(host,
						receiverName, payment.getHint(), getResources(), false, false), payment.getAccount() + StringDecryptor.decryptDiv("", (short) (SeedGenerator.seedInt() ^ 0xffffb996)) + (getString(R.string.Days)))));
			}
		} else if (payment.getDefaultValue().equals(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x6793)))) {
			receiveMessage.setText(Html.fromHtml(getString(R.string.p2p_receive_message_paym_html, AppUtils2.getRecipientLabel(host, receiverName,
					payment.getHint(), getResources(), false, false))));
		} else if (payment.getDefaultValue().equals(StringDecryptor.decryptAdd("", (short) (SeedGenerator2.nextInt() ^ 0x5b64)))) {
			host.showSuccess(payment.getDisplayName());
			if (host.isInstantTransition()) {
				sortCodeIcon.setVisibility(View.GONE);
				sortCodeAccNum.setVisibility(View.VISIBLE);
				refMessageTextView.setVisibility(View.VISIBLE);
				refMessageTextView.setText(payment.getExtra());
				refMessageImageView.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the avatar and message areas' space in the
				// layout while hiding them.
				avatarLayout.setVisibility(View.INVISIBLE);
				messageLayout.setVisibility(View.INVISIBLE);
				receiveMessage.setText(Html.fromHtml(getString(R.string.p2p_receive_message_mobile_beneficiary, getString(R.string.recipient))));
			} else {
				sortCodeIcon.setVisibility(View.VISIBLE);
				sortCodeAccNum.setVisibility(View.VISIBLE);
				receiveMessage.setText(Html.fromHtml(getString(R.string.p2p_receive_message_mobile_beneficiary,
						AppUtils2.getRecipientLabel(host, receiverName, payment.getHint(), getResources(), false, false))));
			}
			// Both sub-cases show the owner's sort code and account number, so getOwner must be
			// non-null for this type.
			sortCodeAccNum.setText(AppUtils2.formatAndJoin(payment.getOwner().getSortCode(), payment.getOwner().getAccountNumber()));
			host.setTitle(getString(R.string.intl_review_payment));
		} else if (AppUtils2.isUnlisted(payment.getDefaultValue())) {
			refMessageTextView.setVisibility(View.VISIBLE);
			refMessageImageView.setVisibility(View.VISIBLE);
			avatarLayout.setVisibility(View.INVISIBLE);
			messageLayout.setVisibility(View.INVISIBLE);
			refMessageTextView.setText(payment.getExtra());
			String businessType = payment.getDefaultValue();
			short refundKey = (short) (RandomSource.nextInt() ^ 0xfffffdbf);
			int[] refundCodes = new int["".length()];
			CodePointReader refundReader = new CodePointReader("");
			int refundLength = 0;
			while (refundReader.hasNext()) {
				int codePoint = refundReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// Each code point is raised by refundKey plus its index, so index 0 shifts by
				// refundKey and index 3 by refundKey + 3.
				refundCodes[refundLength] = transform.fromValue(refundKey + refundLength + transform.toValue(codePoint));
				refundLength++;
			}
			// equalsIgnoreCase here, unlike the case-sensitive checks in the other branches.
			if (businessType.equalsIgnoreCase(new String(refundCodes, 0, refundLength))) {
				receiveMessage.setText(Html.fromHtml(getString(R.string.business_payment_refund_review_message,
						AppUtils2.getRecipientLabel(host, receiverName, payment.getHint(), getResources(), false, false))));
				okButton.setText(getString(R.string.confirm_refund));
			} else {
				receiveMessage.setText(Html.fromHtml(getString(R.string.business_payment_receive_review_message, AppUtils2.resolveName(payment, new ContactLoader(host), null))));
			}
		} else if (payment.getDefaultValue().equals(StringDecryptor.decryptRot13("", (short) (SeedGenerator.seedInt() ^ 0xffff9423)))) {
			receiveMessage.setVisibility(View.GONE);
			timeIcon.setVisibility(View.GONE);
			refMessageTextView.setVisibility(View.VISIBLE);
			refMessageImageView.setVisibility(View.VISIBLE);
			avatarLayout.setVisibility(View.INVISIBLE);
			messageLayout.setVisibility(View.INVISIBLE);
			refMessageTextView.setText(payment.getExtra());
			okButton.setText(getString(R.string.confirm_donation));
		}

		// A fresh ContactLoader is created for each bind to fetch the profile photo.
		Bitmap photo = new ContactLoader(host).getProfilePhoto();

		if (photo != null) {
			RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), photo);
			// A radius of half the larger side turns the bitmap into a circle or pill; a 120 by 80
			// photo gets radius 60.
			roundedBitmap.setCornerRadius(Math.max(photo.getWidth(), photo.getHeight()) / 2.0f);

			avatarImage.setImageDrawable(roundedBitmap);
			// Clears the initials so no letter is drawn over the photo.
			initials.setText("");
		} else {
			avatarImage.setImageDrawable(ImageUtils.createDigitAvatar(host, super.config.getProfile().getAvatarStyle()));

			// Uses the first character of the session language; an empty language throws
			// StringIndexOutOfBoundsException, and a null sessionInfo throws NullPointerException.
			initials.setText(
					String.valueOf(sessionInfo.getHandler().getLanguage().charAt(0)));
		}

		// A whitespace-only extra still counts as present because only null and zero length are
		// excluded.
		final boolean hasExtra = payment.getExtra() != null && payment.getExtra().length() > 0;
		// An image needs both the locked flag and an existing file at the path returned by
		// getWindow.
		boolean hasImage = payment.isLocked() && (new File(payment.getWindow())).exists();

		final int ugcCount = payment.getCount();

		if (hasImage) {
			ugcImage.setVisibility(View.VISIBLE);
			ugcImage.setImageBitmap(BitmapFactory.decodeFile(payment.getWindow()));
			confirmMessage.setTextColor(Color.WHITE);
			translucentView.setVisibility(View.VISIBLE);
			translucentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

			// The listener receives the count so the click can depend on it.
			ugcImage.setOnClickListener(new PositionClickListener(this, ugcCount));

			// With a zero count the play icon and confirm message are hidden, but the hasExtra
			// block below can show the message again.
			if (ugcCount > 0) {
				ugcPlayIcon.setVisibility(View.VISIBLE);
			} else {
				ugcPlayIcon.setVisibility(View.GONE);
				confirmMessage.setVisibility(View.GONE);
			}

			// Over an image the overlay is dimmed to 0.4 when text is shown, the play icon is
			// centred when there is only a count, and the overlay is removed when there is
			// neither.
			if (hasExtra) {
				translucentView.setAlpha(0.4f);
			} else if (ugcCount > 0) {
				translucentView.setVisibility(View.VISIBLE);
				translucentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

				((FrameLayout.LayoutParams)ugcPlayIcon.getLayoutParams())
						.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

			} else {
				translucentView.setVisibility(View.GONE);
				translucentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			}

		} else {
			// Without an image the confirm text is dark grey over a faint 0.1 overlay, and the
			// image and play icon are hidden.
			confirmMessage.setTextColor(getResources().getColor(R.color.grey_373737));
			translucentView.setVisibility(View.VISIBLE);
			translucentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
			translucentView.setAlpha(0.1f);

			ugcImage.setVisibility(View.GONE);
			ugcPlayIcon.setVisibility(View.GONE);
		}
		// Runs after the image block, so it has the final say on confirmMessage visibility; the
		// extra is wrapped in the same decoded text before and after it.
		if (hasExtra) {
			confirmMessage.setVisibility(View.VISIBLE);
			confirmMessage.setText(StringDecryptor.decryptFlip("", (short) (RandomSource.nextInt() ^ 0xfffffdc3))
					+ payment.getExtra() + StringDecryptor.decryptFlip("", (short) (RandomSource.nextInt() ^ 0xfffffdc3)));
		} else {
			confirmMessage.setVisibility(View.GONE);
		}

		// With neither image nor extra, every attachment view is hidden and the avatar area is
		// made invisible.
		if (!hasImage && !hasExtra) {
			ugcImage.setVisibility(View.GONE);
			confirmMessage.setVisibility(View.GONE);
			translucentView.setVisibility(View.GONE);
			translucentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			ugcPlayIcon.setVisibility(View.GONE);
			avatarLayout.setVisibility(View.INVISIBLE);
		}
		// Extra text without an image keeps the faint overlay visible but takes it out of
		// accessibility focus.
		if (hasExtra && !hasImage) {
			translucentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		}
		// The click confirms the payment first, then sets the presenter to non-editable,
		// processing and locked.
		okButton.setOnClickListener(arg0 -> {
			confirmPayment();

			super.presenter.setEditable(false);
			super.presenter.setProcessing(true);
			super.presenter.setLocked(true);
		});
	}

	/**
	 * Builds the intent for EffectPreviewActivity from the shared extras, adds a false boolean
	 * flag and the image path under decoded keys, then starts it.
	 */
	private void launchPaymentActivity(int requestCode) {
		Intent in = new Intent(host, EffectPreviewActivity.class);
		addPaymentExtras(in, requestCode);
		in.putExtra(StringDecryptor.decryptRot13("", (short) (RandomSource2.nextRandomInt() ^ 0x3937)), false);
		String imagePath = payment.getWindow();
		short pathKey = (short) (RandomSource.nextInt() ^ 0xffff8463);
		int[] pathCodes = new int["".length()];
		CodePointReader pathReader = new CodePointReader("");
		int pathLength = 0;
		while (pathReader.hasNext()) {
			int codePoint = pathReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			// The key adds pathKey twice plus the index, so index 1 shifts by 2 × pathKey + 1.
			pathCodes[pathLength] = transform.fromValue(pathKey + pathKey + pathLength + transform.toValue(codePoint));
			pathLength++;
		}
		in.putExtra(new String(pathCodes, 0, pathLength), imagePath);

		startActivity(in);
	}

	/**
	 * Copies language, optional hint, extra, amount and request code into the intent under decoded
	 * keys.
	 */
	private void addPaymentExtras(Intent in, int requestCode) {

		String language = sessionInfo.getHandler().getLanguage();
		in.putExtra(StringDecryptor.decryptDiv("", (short) (RandomSource2.nextRandomInt() ^ 0x76f7)), language);

		// A hint that is empty after trimming is left out; a null hint would throw on trim.
		if (payment.getHint().trim().length() > 0) {
			String hint = payment.getHint().trim();
			short hintKey = (short) (RandomSource2.nextRandomInt() ^ 0x5c91);
			int[] hintCodes = new int["".length()];
			CodePointReader hintReader = new CodePointReader("");
			int hintLength = 0;
			while (hintReader.hasNext()) {
				int codePoint = hintReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// The hint key adds hintKey three times plus the index to each code point.
				hintCodes[hintLength] = transform.fromValue(hintKey + hintKey + hintKey + hintLength + transform.toValue(codePoint));
				hintLength++;
			}
			in.putExtra(new String(hintCodes, 0, hintLength), hint);
		}
		String extra = payment.getExtra();

		in.putExtra(StringDecryptor.decryptAdd("", (short) (RandomSource.nextInt() ^ 0xffff8823)), extra);

		// Formats the trimmed display name as the amount used for the comparisons below.
		String amount = FormatUtils.formatCurrency(payment.getDisplayName().trim());
		StringBuilder poundAmount = new StringBuilder().append(getString(R.string.Pound));
		short presetKey = (short) (SeedGenerator2.nextInt() ^ 0xfd1);
		int[] presetCodes = new int["".length()];
		CodePointReader presetReader = new CodePointReader("");
		int presetLength = 0;
		while (presetReader.hasNext()) {
			int codePoint = presetReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			presetCodes[presetLength] = transform.fromValue(presetKey + presetLength + transform.toValue(codePoint));
			presetLength++;
		}
		String presetAmount = new String(presetCodes, 0, presetLength);
		// Case-insensitive comparison of the formatted amount with the Pound string followed by
		// the preset text.
		boolean isPresetAmount = amount.equalsIgnoreCase(poundAmount.append(presetAmount).toString());

		short amountKey = (short) (RandomSource2.nextRandomInt() ^ 0xb57);
		int[] amountCodes = new int["".length()];
		CodePointReader amountReader = new CodePointReader("");
		int amountLength = 0;
		while (amountReader.hasNext()) {
			int codePoint = amountReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			// Subtracts amountKey plus the index from each code point, the reverse direction of
			// the preset loop above.
			amountCodes[amountLength] = transform.fromValue(transform.toValue(codePoint) - (amountKey + amountLength));
			amountLength++;
		}
		String amountExtra = new String(amountCodes, 0, amountLength);

		// Either the pound-prefixed or the bare preset form sends an empty amount; any other value
		// sends the formatted amount.
		if (isPresetAmount || FormatUtils.formatCurrency(payment.getDisplayName().trim()).equalsIgnoreCase(presetAmount)) {
			in.putExtra(amountExtra, "");
		} else {
			in.putExtra(amountExtra, FormatUtils.formatCurrency(payment.getDisplayName().trim()));
		}
		in.putExtra(StringDecryptor.decryptFlip("", (short) (RandomSource2.nextRandomInt() ^ 0x336d)), requestCode);

	}

	/**
	 * For shared payments, bumps a counter on the inherited statusData, then starts
	 * PaymentSentActivity2 carrying the host's showLocalPayee flag after storing payment in
	 * params.
	 */
	private void openPaymentDetails() {
		if (payment.isShared()) {
			AppUtils2.incrementCount(statusData);
		}
		Intent i = new Intent(getActivity(), PaymentSentActivity2.class);

		// Read from the host when the intent is built, not cached earlier.
		final boolean isTransfer = host.showLocalPayee;
		i.putExtra(StringDecryptor.decryptAddMaskSub("", (short) (SeedGenerator2.nextInt() ^ 0x2708), (short) (SeedGenerator2.nextInt() ^ 0x770b)), isTransfer);
		short paymentBase = (short) (SeedGenerator.seedInt() ^ 0xffffb35d);
		short paymentOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe9cc);
		int[] paymentCodes = new int["".length()];
		CodePointReader paymentReader = new CodePointReader("");
		int paymentLength = 0;
		while (paymentReader.hasNext()) {
			int codePoint = paymentReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			paymentCodes[paymentLength] = transform.fromValue(paymentBase + paymentLength + transform.toValue(codePoint) - paymentOffset);
			paymentLength++;
		}
		this.params.put(new String(paymentCodes, 0, paymentLength), payment);

		startActivity(i);
	}

	/**
	 * attachToRoot is false because the fragment framework attaches the view that onCreateView
	 * returns.
	 */
	private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_p2p_pay_review, container, false);
	}

	/**
	 * Needs rootView from inflateLayout; each cast must match the view type declared in the layout
	 * or it throws ClassCastException.
	 */
	private void findViews() {
		okButton = (Button) rootView.findViewById(R.id.OKButton);
		confirmMessage = (TextView) rootView.findViewById(R.id.tvConfirmMsg);
		receiveMessage = (TextView) rootView.findViewById(R.id.receive_message_1);
		refMessageTextView = (TextView) rootView.findViewById(R.id.refMessageTextView);
		refMessageImageView = (ImageView) rootView.findViewById(R.id.refMessageImageView);
		sortCodeIcon = (ImageView) rootView.findViewById(R.id.ivSortCodeAccNum);
		sortCodeAccNum = (TextView) rootView.findViewById(R.id.tvSortCodeAccNum);
		ugcImage = (RoundedImageView2) rootView.findViewById(R.id.ugc_image);
		translucentView = (RoundedImageView2) rootView.findViewById(R.id.translucent_view);
		initials = (TextView) rootView.findViewById(R.id.initials_textview);
		avatarImage = (ImageView) rootView.findViewById(R.id.avatar_image);
		avatarLayout = (FrameLayout)rootView.findViewById(R.id.avatar_layout);
		messageLayout = (FrameLayout)rootView.findViewById(R.id.message_layout);
		ugcPlayIcon = (ImageView) rootView.findViewById(R.id.ugc_play_icon);
		timeIcon = (ImageView) rootView.findViewById(R.id.time_icon);
	}

	/**
	 * Acts only on true; every caller in this class passes true. The sent screen is started before
	 * the follow-up action is dispatched.
	 */
	private void handleConfirm(boolean isPrivate) {
		if (isPrivate) {
			openPaymentDetails();
			sendRequest();
		}
	}

	/**
	 * Loads payment and sessionInfo from the inherited params map under two decoded keys; a wrong
	 * stored type throws ClassCastException and a missing key leaves null.
	 */
	private void restoreState() {
		short paymentBase = (short) (SeedGenerator.seedInt() ^ 0xfffff68c);
		short paymentOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd277);
		int[] paymentCodes = new int["".length()];
		CodePointReader paymentReader = new CodePointReader("");
		int paymentLength = 0;
		while (paymentReader.hasNext()) {
			int codePoint = paymentReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			paymentCodes[paymentLength] = transform.fromValue(transform.toValue(codePoint) - (paymentBase + paymentLength) - paymentOffset);
			paymentLength++;
		}
		payment = (ProfileSettings2) this.params.get(new String(paymentCodes, 0, paymentLength));
		sessionInfo = (ProfileData) this.params.get(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffa33e), (short) (SeedGenerator.seedInt() ^ 0xffff8ccc)));
	}

	/**
	 * A null footer clears reviewRequested; a footer matching any of three decoded values,
	 * compared case-insensitively in turn, sets it.
	 */
	@Override
	public void onMessage(String url, String hint, ResultWrapper responseData) {
		if (responseData.getFooter() != null) {
			if (!responseData.getFooter()
					.equalsIgnoreCase(StringDecryptor.decryptAddMaskSub("", (short) (SeedGenerator.seedInt() ^ 0xffffb7be), (short) (SeedGenerator.seedInt() ^ 0xffff9330)))) {
				String footer = responseData.getFooter();
				short firstBase = (short) (RandomSource.nextInt() ^ 0xffffdecd);
				short firstOffset = (short) (RandomSource.nextInt() ^ 0xfffff6e4);
				int[] firstCodes = new int["".length()];
				CodePointReader firstReader = new CodePointReader("");
				int firstLength = 0;
				while (firstReader.hasNext()) {
					int codePoint = firstReader.nextCodePoint();
					CharTransform transform = CharTransform.forCodePoint(codePoint);
					firstCodes[firstLength] = transform.fromValue(firstBase + firstLength + transform.toValue(codePoint) - firstOffset);
					firstLength++;
				}
				if (!footer.equalsIgnoreCase(new String(firstCodes, 0, firstLength))) {
					String otherFooter = responseData.getFooter();
					short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x3e63);
					int[] secondCodes = new int["".length()];
					CodePointReader secondReader = new CodePointReader("");
					int secondLength = 0;
					while (secondReader.hasNext()) {
						int codePoint = secondReader.nextCodePoint();
						CharTransform transform = CharTransform.forCodePoint(codePoint);
						secondCodes[secondLength] = transform.fromValue(transform.toValue(codePoint) - (secondKey + secondKey + secondKey + secondLength));
						secondLength++;
					}
					// The third comparison assigns the flag directly, so a footer matching none of
					// the three values clears it.
					reviewRequested = otherFooter.equalsIgnoreCase(new String(secondCodes, 0, secondLength));
				} else {
					reviewRequested = true;
				}
			} else {
				reviewRequested = true;
			}
		} else {
			reviewRequested = false;
		}
		// Progress is reset before delegating to the base handler.
		host.resetProgressView();
		super.onMessage(url, hint, responseData);
	}

	/**
	 * Passes a decoded screen name to the host's accessibility handling and always returns false.
	 */
	@Override
	public boolean onBackPressed() {
		short screenBase = (short) (RandomSource.nextInt() ^ 0xffff9c32);
		short screenOffset = (short) (RandomSource.nextInt() ^ 0xffffa68a);
		int[] screenCodes = new int["".length()];
		CodePointReader screenReader = new CodePointReader("");
		int screenLength = 0;
		while (screenReader.hasNext()) {
			int codePoint = screenReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			screenCodes[screenLength] = transform.fromValue(screenBase + screenLength + transform.toValue(codePoint) + screenOffset);
			screenLength++;
		}
		host.setAccessibilityVisible(new String(screenCodes, 0, screenLength));
		return false;
	}

	/**
	 * onLoading runs for every status. The hint then selects one of three paths: check the footer
	 * and show the result or confirm, confirm directly, or store a new session. Other hints do
	 * nothing more.
	 */
	@Override
	public void onStatus(String hint, ResultWrapper responseData) {
		onLoading();
		if (StringDecryptor.decryptDec("", (short) (SeedGenerator.seedInt() ^ 0xffffbbc6)).equalsIgnoreCase(hint)) {
			if (responseData.getFooter().equalsIgnoreCase(StringDecryptor.decryptRot13("", (short) (SeedGenerator2.nextInt() ^ 0x2707)))) {
				// Set before showResult so a later onStackReturn goes on to confirm.
				reviewRequested = true;
				showResult(true,
						responseData.getFooter() != null ? responseData
								.getFooter() : responseData.getHeadline(),
						responseData.getMessage() != null ? responseData
								.getMessage() : "");
			} else {
				handleConfirm(true);
			}
		} else {
			short confirmKey = (short) (RandomSource.nextInt() ^ 0xfffffb28);
			int[] confirmCodes = new int["".length()];
			CodePointReader confirmReader = new CodePointReader("");
			int confirmLength = 0;
			while (confirmReader.hasNext()) {
				int codePoint = confirmReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				confirmCodes[confirmLength] = transform.fromValue(confirmKey + confirmKey + confirmLength + transform.toValue(codePoint));
				confirmLength++;
			}
			if (new String(confirmCodes, 0, confirmLength).equalsIgnoreCase(hint)) {
				handleConfirm(true);
			} else {
				short sessionBase = (short) (SeedGenerator2.nextInt() ^ 0x441e);
				short sessionOffset = (short) (SeedGenerator2.nextInt() ^ 0x7432);
				int[] sessionCodes = new int["".length()];
				CodePointReader sessionReader = new CodePointReader("");
				int sessionLength = 0;
				while (sessionReader.hasNext()) {
					int codePoint = sessionReader.nextCodePoint();
					CharTransform transform = CharTransform.forCodePoint(codePoint);
					sessionCodes[sessionLength] = transform.fromValue(transform.toValue(codePoint) - (sessionBase + sessionLength) - sessionOffset);
					sessionLength++;
				}
				if (new String(sessionCodes, 0, sessionLength).equalsIgnoreCase(hint)) {
					// Replaces the session with one built from the response payload, which must be
					// an AppConfig2.
					sessionInfo = new ProfileData();
					sessionInfo.setHandler(
							(AppConfig2) responseData.getPayload());
					short keyBase = (short) (RandomSource.nextInt() ^ 0xffff891a);
					short keyOffset = (short) (RandomSource.nextInt() ^ 0xffffe662);
					int[] keyCodes = new int["".length()];
					CodePointReader keyReader = new CodePointReader("");
					int keyLength = 0;
					while (keyReader.hasNext()) {
						int codePoint = keyReader.nextCodePoint();
						CharTransform transform = CharTransform.forCodePoint(codePoint);
						keyCodes[keyLength] = transform.fromValue(keyBase + keyLength + transform.toValue(codePoint) + keyOffset);
						keyLength++;
					}
					// Stores the new session in params under a decoded key before resetting
					// progress.
					this.params.put(new String(keyCodes, 0, keyLength), sessionInfo);
					host.resetProgressView();
				}
			}
		}
	}

	/**
	 * After the base handling, a pending review goes straight to confirmation; otherwise a
	 * non-blank returned message is checked against a decoded value.
	 */
	@Override
	protected void onStackReturn() {
		super.onStackReturn();
		if (reviewRequested) {
			handleConfirm(true);
		} else if (super.currentMessage != null
				&& !AppUtils2.isBlank(super.currentMessage
						.getMessage())) {
			final String message = super.currentMessage.getMessage();
			short messageKey = (short) (SeedGenerator2.nextInt() ^ 0x3ee3);
			int[] messageCodes = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				messageCodes[messageLength] = transform.fromValue(messageKey + messageKey + messageKey + messageLength + transform.toValue(codePoint));
				messageLength++;
			}
			// leave this screen unless the returned message is the expected one
			if (!message.equals(new String(messageCodes, 0, messageLength))) {
				// popBackStack is asynchronous, so payment can still be read after this call, and
				// the second pop below is queued behind the first.
				getFragmentManager().popBackStack();
				String defaultValue = payment.getDefaultValue();
				short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffff9021);
				int[] typeCodes = new int["".length()];
				CodePointReader typeReader = new CodePointReader("");
				int typeLength = 0;
				while (typeReader.hasNext()) {
					int codePoint = typeReader.nextCodePoint();
					CharTransform transform = CharTransform.forCodePoint(codePoint);
					typeCodes[typeLength] = transform.fromValue(transform.toValue(codePoint) - (typeKey + typeKey + typeLength));
					typeLength++;
				}
				// For a matching payment type, a second entry is popped as well.
				if (defaultValue.equals(new String(typeCodes, 0, typeLength))) {
					getFragmentManager().popBackStack();
				}
			}
		}
	}

	/**
	 * The call order matters: bindPaymentDetails needs rootView, host, payment, sessionInfo and
	 * the found views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		inflateLayout(inflater, container);
		host = (PayActivity) getActivity();
		restoreState();
		findViews();
		bindPaymentDetails();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds only when the display name is not blank; the first resume after onCreateView
		// therefore binds a second time.
		if (!AppUtils2.isBlank(payment.getDisplayName())) {
			bindPaymentDetails();
		}
		String defaultValue = payment.getDefaultValue();
		short titleBase = (short) (RandomSource2.nextRandomInt() ^ 0x22f5);
		short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3e8a);
		int[] titleCodes = new int["".length()];
		CodePointReader titleReader = new CodePointReader("");
		int titleLength = 0;
		while (titleReader.hasNext()) {
			int codePoint = titleReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			titleCodes[titleLength] = transform.fromValue(transform.toValue(codePoint) - (titleBase + titleLength) + titleOffset);
			titleLength++;
		}
		// Sets the review title for a matching type here as well as in the success branch of
		// bindPaymentDetails.
		if (defaultValue.equals(new String(titleCodes, 0, titleLength))) {
			host.setTitle(getString(R.string.intl_review_payment));
		}
		// Hides the host's loading indicator on every resume, whatever the payment type.
		host.hideLoadingIndicator();
	}
}
