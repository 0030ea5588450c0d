package ui;

import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.cyterex.apps.pingit.R;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

import app.ui.ActionDispatcher;
import app.ui.AppUtils;
import app.ui.BaseFragment;
import app.ui.CharCodec;
import app.ui.ConfigLookup;
import app.ui.ContactLoader;
import app.ui.LogUtil;
import app.ui.PhoneNumbers;
import app.ui.ProfileData;
import app.ui.ProfileSettings2;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.SeedGenerator;
import app.ui.SeedGenerator2;
import app.ui.ServerResponse;
import app.ui.FormData;
import app.ui.PayActivity;
import app.ui.StringCursor;
import app.ui.Ticket;
import app.ui.CursorEditText;
import app.ui.StringDecryptor;

public class PaymentFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {
	private PayActivity mActivity;
	private ServerResponse contactBundle;
	private ProfileSettings2 mPayment;
	private LinearLayout mScrollView;
	private DecimalFormat amountFormat;
	private View mRoot;
	private CheckBox giftAidCheckBox;
	private TextView giftAidMessage;
	private ProfileData profileData;
	private EditText messageescriptionEditText;
	private CursorEditText amountEditText1;
	private Button mNext;
	private String mChosenThumbnail;
	private BigDecimal minPayment;
	private BigDecimal maxPayment;
	private String mServerKey;
	private EditText amountEditText;
	private TextView counterTextView;

	private NumberKeyListener mKeyListener1;
	private String mChosenImage;

	private boolean isEditable;
	private boolean isLimitAllowed;
	private int cardType;
	private boolean skipGeofence;

	private void updateSubmitState() {
		BigDecimal min;
		if (!AppUtils.isValidEntry(mPayment.getDisplayName())) {
			min = BigDecimal.ZERO;
		} else {
			min = new BigDecimal(mPayment.getDisplayName());
		}
		String hint = mPayment.getFallback();
		boolean withinRange = !(min.compareTo(maxPayment) > 0) && !(min.compareTo(minPayment) < 0);

		String cardHasSystemDefaultValue = mPayment.getDefaultValue();

		mActivity.toProxyText.getText().toString().trim();
		boolean payAmountIsNotEmpty = !amountEditText.getText().toString().trim().isEmpty();

		boolean status = false;
		checks:
		{
			if (StringDecryptor.decryptOffset("",
					(short) (RandomSource2.nextRandomInt() ^ 8934),
					(short) (RandomSource2.nextRandomInt() ^ 15291))
					.equals(hint) && withinRange) {
				status = PhoneNumbers.isNationalNumber(mPayment.getHint()) || mPayment.getOwner() != null;
			} else {
				String giftAidHint = StringDecryptor.decryptMask("",
						(short) (SeedGenerator2.nextInt() ^ 8421),
						(short) (SeedGenerator2.nextInt() ^ 8544));
				if (giftAidHint.equals(hint)) {
					if (withinRange) {
						giftAidCheckBox.setEnabled(true);
					} else {
						giftAidCheckBox.setEnabled(false);
					}
					if (mPayment.getLimit() <= 11 && withinRange
							|| mPayment.getLimit() <= 18 && payAmountIsNotEmpty && withinRange) {
						status = true;
					}
				} else {
					short hintKey = (short) (SeedGenerator2.nextInt() ^ 0x7c33);
					short hintKey2 = (short) (SeedGenerator2.nextInt() ^ 0x2f73);
					int[] hintCodes = new int["".length()];
					StringCursor hintCursor = new StringCursor("");
					int hintLength = 0;
					while (hintCursor.hasNext()) {
						int ch = hintCursor.nextCodePoint();
						CharCodec codec = CharCodec.of(ch);
						hintCodes[hintLength] = codec.toChar(hintKey + hintLength + codec.toCode(ch) - hintKey2);
						hintLength++;
					}
					if (new String(hintCodes, 0, hintLength).equals(hint)) {
						status = withinRange && (mPayment.getLimit() < 18 || payAmountIsNotEmpty);
					} else {
						if (!StringDecryptor.decryptMix("",
								(short) (RandomSource2.nextRandomInt() ^ 868))
								.equals(hint)
								|| !StringDecryptor.decryptXorMix("",
								(short) (RandomSource2.nextRandomInt() ^ 13506))
								.equals(cardHasSystemDefaultValue)
								&& !StringDecryptor.decryptShiftSub("",
								(short) (SeedGenerator2.nextInt() ^ 15820))
								.equals(cardHasSystemDefaultValue)
								&& !StringDecryptor.decryptXor("",
								(short) (RandomSource.nextInt() ^ -5877))
								.equals(cardHasSystemDefaultValue)) {
							short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffc3e1);
							int[] typeCodes = new int["".length()];
							StringCursor typeCursor = new StringCursor("");
							int typeLength = 0;
							while (typeCursor.hasNext()) {
								int ch = typeCursor.nextCodePoint();
								CharCodec codec = CharCodec.of(ch);
								typeCodes[typeLength] = codec.toChar(codec.toCode(ch) - (typeKey + typeLength));
								typeLength++;
							}
							if (!new String(typeCodes, 0, typeLength).equals(cardHasSystemDefaultValue)
									&& !giftAidHint.equals(cardHasSystemDefaultValue)
									&& !StringDecryptor.decryptAndOr("",
									(short) (RandomSource2.nextRandomInt() ^ 7084))
									.equals(cardHasSystemDefaultValue)) {
								short otherKey = (short) (SeedGenerator.seedInt() ^ 0xffff9042);
								short otherKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffe0a2);
								int[] otherCodes = new int["".length()];
								StringCursor otherCursor = new StringCursor("");
								int otherLength = 0;
								while (otherCursor.hasNext()) {
									int ch = otherCursor.nextCodePoint();
									CharCodec codec = CharCodec.of(ch);
									otherCodes[otherLength] = codec.toChar(codec.toCode(ch) - (otherKey + otherLength) - otherKey2);
									otherLength++;
								}
								if (!new String(otherCodes, 0, otherLength).equals(cardHasSystemDefaultValue)) {
									if (withinRange) {
										storePayment(mPayment);
										status = true;
									}
									break checks;
								}
							}
						}
						status = (mPayment.getLimit() < 18 || payAmountIsNotEmpty) && withinRange;
					}
				}
			}
		}

		if (mActivity.isInstantTransition() && withinRange) {
			status = messageescriptionEditText.getText().toString().isEmpty() ? status : true;
			storePayment(mPayment);
		}

		mNext.setEnabled(status);
	}

	private void restoreState() {
		mPayment = (ProfileSettings2) params.get(StringDecryptor.decryptShift("",
				(short) (RandomSource.nextInt() ^ -17473)));
		if (mPayment == null) {
			mActivity.finish();
		}

		isEditable = getArguments() != null && getArguments().getBoolean(
				StringDecryptor.decryptAndOr("",
						(short) (SeedGenerator.seedInt() ^ -23078)));

		contactBundle = (ServerResponse) params.get(StringDecryptor.decryptSubtract("",
				(short) (SeedGenerator2.nextInt() ^ 31719),
				(short) (SeedGenerator2.nextInt() ^ 14654)));
		short profileKey = (short) (RandomSource.nextInt() ^ 0xffffb533);
		short profileKey2 = (short) (RandomSource.nextInt() ^ 0xfffffa76);
		int[] profileCodes = new int["".length()];
		StringCursor profileCursor = new StringCursor("");
		int profileLength = 0;
		while (profileCursor.hasNext()) {
			int ch = profileCursor.nextCodePoint();
			CharCodec codec = CharCodec.of(ch);
			profileCodes[profileLength] = codec.toChar(profileKey + profileLength + codec.toCode(ch) + profileKey2);
			profileLength++;
		}
		profileData = (ProfileData) params.get(new String(profileCodes, 0, profileLength));
		isLimitAllowed = (Boolean) params.get(StringDecryptor.decryptMask("",
				(short) (SeedGenerator2.nextInt() ^ 27815),
				(short) (SeedGenerator2.nextInt() ^ 30898)));
		short cardTypeKey = (short) (RandomSource2.nextRandomInt() ^ 0x3cf2);
		short cardTypeKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x1add);
		int[] cardTypeCodes = new int["".length()];
		StringCursor cardTypeCursor = new StringCursor("");
		int cardTypeLength = 0;
		while (cardTypeCursor.hasNext()) {
			int ch = cardTypeCursor.nextCodePoint();
			CharCodec codec = CharCodec.of(ch);
			cardTypeCodes[cardTypeLength] = codec.toChar(cardTypeKey + cardTypeLength + codec.toCode(ch) - cardTypeKey2);
			cardTypeLength++;
		}
		cardType = (Integer) params.get(new String(cardTypeCodes, 0, cardTypeLength));

		skipGeofence = ConfigLookup.matchesConfigFlag(StringDecryptor.decryptMix("",
				(short) (SeedGenerator.seedInt() ^ -21341)));
	}


	private void savePayment() {
		FormData form;

		short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x17f);
		short errorKey2 = (short) (SeedGenerator2.nextInt() ^ 0x650d);
		int[] errorCodes = new int["".length()];
		StringCursor errorCursor = new StringCursor("");
		int errorLength = 0;
		while (errorCursor.hasNext()) {
			int ch = errorCursor.nextCodePoint();
			CharCodec codec = CharCodec.of(ch);
			errorCodes[errorLength] = codec.toChar(errorKey + errorLength + codec.toCode(ch) - errorKey2);
			errorLength++;
		}
		String accountName = new String(errorCodes, 0, errorLength);
		String recipientName = mPayment.getHint();
		String displayName = mPayment.getDisplayName();
		String payAmount = amountEditText.getText().toString().trim() + "";

		String hint = mPayment.getFallback();
		String fallback = StringDecryptor.decryptMix("",
				(short) (RandomSource2.nextRandomInt() ^ 8784));
		boolean copiedByUser = fallback.equals(hint);

		short ownKey = (short) (SeedGenerator2.nextInt() ^ 0x3be0);
		int[] ownCodes = new int["".length()];
		StringCursor ownCursor = new StringCursor("");
		int ownLength = 0;
		while (ownCursor.hasNext()) {
			int ch = ownCursor.nextCodePoint();
			CharCodec codec = CharCodec.of(ch);
			ownCodes[ownLength] = codec.toChar(ownKey + ownKey + ownKey + ownLength + codec.toCode(ch));
			ownLength++;
		}
		String defaultNameIsCensorized = new String(ownCodes, 0, ownLength);
		recipient:
		{
			if (copiedByUser) {
				String defaultValue = mPayment.getDefaultValue();
				short copiedKey = (short) (RandomSource2.nextRandomInt() ^ 0x7023);
				int[] copiedCodes = new int["".length()];
				StringCursor copiedCursor = new StringCursor("");
				int copiedLength = 0;
				while (copiedCursor.hasNext()) {
					int ch = copiedCursor.nextCodePoint();
					CharCodec codec = CharCodec.of(ch);
					copiedCodes[copiedLength] = codec.toChar(codec.toCode(ch) - (copiedKey + copiedKey + copiedLength));
					copiedLength++;
				}
				if (new String(copiedCodes, 0, copiedLength).equals(defaultValue)) {
					recipientName = mPayment.getHint();
					break recipient;
				}
			}
			if (mPayment.getDefaultValue().equals(defaultNameIsCensorized)) {
				recipientName = mPayment.getHint();
			}
		}
		mPayment.setHint(recipientName);
		mPayment.setExtra(payAmount);
		form = new FormData();
		form.setLabel(recipientName);
		form.setDisplayName(displayName);
		form.setAmount(payAmount);

		boolean thisNumberBelongsToMe = defaultNameIsCensorized.equalsIgnoreCase(mPayment.getDefaultValue());
		if (thisNumberBelongsToMe) {
			mPayment.setFallback(fallback);
			form.setExtraValue(mPayment.getBadge());
		} else {
			String cardHasSystemDefaultValue = mPayment.getDefaultValue();
			short pibKey = (short) (SeedGenerator2.nextInt() ^ 0x417d);
			int[] pibCodes = new int["".length()];
			StringCursor pibCursor = new StringCursor("");
			int pibLength = 0;
			while (pibCursor.hasNext()) {
				int ch = pibCursor.nextCodePoint();
				CharCodec codec = CharCodec.of(ch);
				pibCodes[pibLength] = codec.toChar(pibKey + pibLength + codec.toCode(ch));
				pibLength++;
			}
			boolean defaultIsPib = new String(pibCodes, 0, pibLength).equalsIgnoreCase(cardHasSystemDefaultValue);
			if (defaultIsPib) {
				form.setOffset(mPayment.getOffset());
				form.setRawSource(mPayment.getRawSource());
				form.setDescription(mPayment.getDescription());
			}
		}

		String phoneNumberHint = mPayment.getFallback();
		boolean toProxyNumberHintIsExtractedByProxy = StringDecryptor.decryptShift("",
				(short) (SeedGenerator2.nextInt() ^ 2927)).equalsIgnoreCase(phoneNumberHint);
		if (toProxyNumberHintIsExtractedByProxy) {
			short proxyKey = (short) (SeedGenerator2.nextInt() ^ 0x53c3);
			int[] proxyCodes = new int["".length()];
			StringCursor proxyCursor = new StringCursor("");
			int proxyLength = 0;
			while (proxyCursor.hasNext()) {
				int ch = proxyCursor.nextCodePoint();
				CharCodec codec = CharCodec.of(ch);
				proxyCodes[proxyLength] = codec.toChar(proxyKey + proxyKey + proxyLength + codec.toCode(ch));
				proxyLength++;
			}
			form.setFallback(new String(proxyCodes, 0, proxyLength));
		} else {
			form.setFallback(mPayment.getFallback());
		}
		form.setDefaultValue(mPayment.getDefaultValue());
		form.setVisible(mPayment.isVisible());
		String avatarName = "";
		if (mPayment.isVisible()) {
			String qualityAndResolution1 = (String) params.get(StringDecryptor.decryptSubtract("",
					(short) (SeedGenerator2.nextInt() ^ 189),
					(short) (SeedGenerator2.nextInt() ^ 24502)));
			avatarName = StringDecryptor.decryptOffset("",
					(short) (RandomSource.nextInt() ^ -13574),
					(short) (RandomSource.nextInt() ^ -26124));
			if (qualityAndResolution1.equalsIgnoreCase(avatarName)) {
				form.setAvatar(avatarName);
			} else {
				short avatarKey = (short) (RandomSource.nextInt() ^ 0xffff9a05);
				short avatarKey2 = (short) (RandomSource.nextInt() ^ 0xffff82fa);
				int[] avatarCodes = new int["".length()];
				StringCursor avatarCursor = new StringCursor("");
				int avatarLength = 0;
				while (avatarCursor.hasNext()) {
					int ch = avatarCursor.nextCodePoint();
					CharCodec codec = CharCodec.of(ch);
					avatarCodes[avatarLength] = codec.toChar(codec.toCode(ch) - (avatarKey + avatarLength) + avatarKey2);
					avatarLength++;
				}
				String qualityAndResolution = new String(avatarCodes, 0, avatarLength);
				form.setAvatar(qualityAndResolution);
			}
		} else {
			form.setAvatar(avatarName);
		}

		if (isReferenceRequired() && mPayment.getCount() > -1) {
			form.setHasAttachment(true);
			form.setAttachmentName(fallback + mPayment.getCount());

			try {
				mPayment.setWindow(mChosenImage);
				byte[] imageBytes = AppUtils.readFileBytes(mChosenImage);
				mPayment.setIconData(imageBytes);
			} catch (IOException e) {

				LogUtil.reportException(e);
				Toast.makeText(mActivity, accountName, Toast.LENGTH_LONG).show();
			}
			form.setIconBytes(mPayment.getIconData());

			try {
				if (!mChosenThumbnail.equals("")) {
					byte[] imageBytes = AppUtils.readFileBytes(mChosenThumbnail);
					mPayment.setThumbnailData(imageBytes);
				}
				form.setThumbnailBytes(mPayment.getThumbnailData());
			} catch (IOException e) {

				LogUtil.reportException(e);
				form.setThumbnailBytes(new byte[]{});

				Toast.makeText(mActivity, accountName, Toast.LENGTH_LONG).show();
			}
		} else {
			form.setHasAttachment(false);
			form.setAttachmentName(StringDecryptor.decryptOrAnd("",
					(short) (SeedGenerator.seedInt() ^ -23501),
					(short) (SeedGenerator.seedInt() ^ -19763)));
			form.setIconBytes(new byte[]{});
			form.setThumbnailBytes(new byte[]{});
		}


		if (!mPayment.getPath().equals("")) {
			form.setPath(mPayment.getPath());
		}
		if (mPayment.isSelected() && !defaultNameIsCensorized.equalsIgnoreCase(mPayment.getDefaultValue())) {
			form.setExtraValue(mPayment.getMode());
		}

		if (!AppUtils.isBlank(mPayment.getSecondaryLabel())) {
			form.setExtraValue(mPayment.getSecondaryLabel());
		}
		if (!AppUtils.isBlank(mPayment.getAlias()) && !AppUtils.isBlank(mPayment.getReason())) {
			form.setAlias(mPayment.getAlias());
			form.setReason(mPayment.getReason());
		}

		String defaultContact = mPayment.getDefaultValue();
		short summaryKey = (short) (SeedGenerator.seedInt() ^ 0xffffd195);
		int[] summaryCodes = new int["".length()];
		StringCursor summaryCursor = new StringCursor("");
		int summaryLength = 0;
		while (summaryCursor.hasNext()) {
			int ch = summaryCursor.nextCodePoint();
			CharCodec codec = CharCodec.of(ch);
			summaryCodes[summaryLength] = codec.toChar(codec.toCode(ch) - (summaryKey + summaryKey + summaryKey + summaryLength));
			summaryLength++;
		}
		boolean isDefaultCard = defaultContact.equals(new String(summaryCodes, 0, summaryLength));
		if (isDefaultCard) {
			short formKey = (short) (RandomSource2.nextRandomInt() ^ 0x2cdc);
			int[] formCodes = new int["".length()];
			StringCursor formCursor = new StringCursor("");
			int formLength = 0;
			while (formCursor.hasNext()) {
				int ch = formCursor.nextCodePoint();
				CharCodec codec = CharCodec.of(ch);
				formCodes[formLength] = codec.toChar(formKey + formKey + formKey + formLength + codec.toCode(ch));
				formLength++;
			}
			params.put(new String(formCodes, 0, formLength), form);
			mActivity.showSummaryFragment();
		} else {
			mActivity.showSendingState(false);
			ActionDispatcher dispatcher = ActionDispatcher.forActivity(mActivity);
			short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffffb5a1);
			int[] actionCodes = new int["".length()];
			StringCursor actionCursor = new StringCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int ch = actionCursor.nextCodePoint();
				CharCodec codec = CharCodec.of(ch);
				actionCodes[actionLength] = codec.toChar(codec.toCode(ch) - (actionKey + actionKey + actionLength));
				actionLength++;
			}
			dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, form);
		}
	}

	private void storePayment(ProfileSettings2 payment) {
		mPayment = payment;
		String mainElementSubText = amountEditText.getText().toString().trim() + "";
		mPayment.setExtra(mainElementSubText);
		mPayment.setDisplayName(amountEditText1.getText().toString().trim());
		params.put(StringDecryptor.decryptOffset("",
				(short) (RandomSource.nextInt() ^ -1491),
				(short) (RandomSource.nextInt() ^ -8337)), mPayment);
	}


	private void updateGiftAidText() {
		short amountKey = (short) (SeedGenerator.seedInt() ^ 0xffff80c5);
		int[] amountCodes = new int["".length()];
		StringCursor amountCursor = new StringCursor("");
		int amountLength = 0;
		while (amountCursor.hasNext()) {
			int ch = amountCursor.nextCodePoint();
			CharCodec codec = CharCodec.of(ch);
			amountCodes[amountLength] = codec.toChar(amountKey + amountLength + codec.toCode(ch));
			amountLength++;
		}
		String amount = new String(amountCodes, 0, amountLength);
		ProfileSettings2 p = mPayment;
		ContactLoader cl = new ContactLoader(mActivity);
		String displayName = AppUtils.resolveName(p, cl, null);
		try {
			String gap = mPayment.getHeading();
			if (!AppUtils.isBlank(gap) && giftAidCheckBox.isChecked() && mScrollView.getVisibility() == View.VISIBLE && amountEditText1.getText().toString().trim().length() > 0) {
				// Change text with amount.
				DecimalFormat compareFloat = amountFormat;

				String amounded1 = amountEditText1.getText().toString().trim();
				BigDecimal amount1 = new BigDecimal(amounded1);
				final BigDecimal gapB = new BigDecimal(Double.parseDouble(gap));


				String sightedCorrect1 = StringDecryptor.decryptShift("",
						(short) (RandomSource.nextInt() ^ -12111));
				final BigDecimal sightedTimesPenningClass = new BigDecimal(Double.parseDouble(sightedCorrect1));

				BigDecimal compareAmount = amount1.multiply(gapB).divide(sightedTimesPenningClass, 2, BigDecimal.ROUND_HALF_DOWN);
				String amounted = compareFloat.format(compareAmount);


				String tempSpend = AppUtils.getRecipientLabel(mActivity,
						displayName, mPayment.getHint(), getResources(),
						false,
						true);

				giftAidMessage.setText(getString(R.string.giftaid_amount_msg, tempSpend, amounted));
				giftAidMessage.setVisibility(View.VISIBLE);

				return;
			}
		} catch (Exception e) {
			LogUtil.reportException(e);

		}
		// Default amount.
		if (mScrollView.getVisibility() == View.VISIBLE) {
			String tempSpend = AppUtils.getRecipientLabel(mActivity,
					displayName, mPayment.getHint(), getResources(),
					false,
					true);
			giftAidMessage.setText(getString(R.string.giftaid_amount_msg, tempSpend, amount));
		}
	}

	public static HashMap getStateMap2(PaymentFragment q) {
		return q.params;
	}

	public static String getLabel(PaymentFragment q) {
		return q.getTopBackStackName();
	}

	public static void dispatchEvent(PaymentFragment q, Ticket ticket) {
		q.populateTransaction(ticket);
	}
}
