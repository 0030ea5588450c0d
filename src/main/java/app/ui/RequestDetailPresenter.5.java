package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.cyterex.apps.pingit.R;

public class RequestDetailPresenter extends ActionHandler3 implements ViewCallbacks5, ResultListener2,
		ResultCallback3, ResultListener11, ResultCallback15 {

	private Calendar calendar;
	private AppConfig callback;
	private DecimalFormat amountFormat;
	private String note;
	private ImageIdentifier paymentTarget;
	private String amountText;
	private FeedItem parent;
	private boolean busy;
	private ArrayList<BookRecord> items;
	private String displayText;
	private String phoneNumber2;
	private final String callbackMethod;
	private final String validationMessage;
	private final String dateText2;
	private final String note2;
	private final String reference2;
	private final String groupId;
	private final String titleLabel;
	private final String hintLabel;
	private final String detailLine;
	private final String channel;
	private final String message;
	private final String payeeName;
	private List<FeedItem> viewModels;
	private final DateFormat dateParser;
	private int retryCount;
	private String pin;
	private boolean isOutgoing;
	private String statusText;
	private String balanceText;
	private String noteText;
	private String dateText;
	private String pendingNote;
	private final int flags;
	private ViewContract3 view;
	private RequestBuilder featureFlags;
	private String requestId;
	private TransferInfo account;

	private void submitRequest2(final String fromId) {

		view.setTabIndex(R.string.please_wait);

		featureFlags.requestWithFp(fromId, new OwnerListener(this));
	}

	private void buildSummary() {

		final ContactData request = parent.getPlayer();

		String yes = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFF9966), (short) (SeedGenerator.seedInt() ^ 0xFFFFD846));

		final short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x2A16);
		final short prefixShift = (short) (RandomSource2.nextRandomInt() ^ 0x6281);
		final int[] prefixCodes = new int["".length()];
		final CodePointReader prefixReader = new CodePointReader("");
		int prefixLength = 0;
		while (prefixReader.hasNext()) {
			final int codePoint = prefixReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			prefixCodes[prefixLength] = mapper.encode(prefixKey + prefixLength + mapper.decode(codePoint) - prefixShift);
			prefixLength++;
		}
		final String datePrefix = new String(prefixCodes, 0, prefixLength);

		if (request != null && parent.getPlayer().getItems().size() == 1 && parent.getPlayer().getItems().get(0).getRetryCount() == 3) {
			if (!AppUtils2.isBlank(parent.getPlayer().getItems().get(0).getReferenceId())) {
				dateText = formatDateLabel(parent.getPlayer().getItems().get(0).getReferenceId());
			}
		} else if (parent.getPlayer() != null && parent.getPlayer().getPrimary().getKind() == 3) {
			if (!AppUtils2.isBlank(parent.getPlayer().getPrimary().getValue())) {
				dateText = formatDateLabel(parent.getPlayer().getPrimary().getValue());
			}
		} else {

			final String date = parent.getPubDate();
			if (!AppUtils2.isBlank(date)) {
				try {
					final Date d = dateParser.parse(date);
					calendar = Calendar.getInstance();
					calendar.setTime(d);

					String dateFormat = datePrefix;

					dateFormat = dateFormat + FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH)) + yes;
					final SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
					dateText = sdf.format(d);
				} catch (final ParseException e) {
					LogUtil.reportException(e);
				}
			}

		}

		String datetime = "";
		String promptText = "";
		String summaryText = "";

		if (parent.getPlayer() != null && parent.getPlayer().getItems().size() > 0) {
			final int listSize = parent.getPlayer().getItems().size();

			final short patternKey = (short) (RandomSource2.nextRandomInt() ^ 0x3633);
			final int[] patternCodes = new int["".length()];
			final CodePointReader patternReader = new CodePointReader("");
			int patternLength = 0;
			while (patternReader.hasNext()) {
				final int codePoint = patternReader.next();
				final CharMapper mapper = CharMapper.of(codePoint);
				patternCodes[patternLength] = mapper.encode(mapper.decode(codePoint) - (patternKey + patternKey + patternKey + patternLength));
				patternLength++;
			}
			final String dateFormat = new String(patternCodes, 0, patternLength);
			final SimpleDateFormat sdf2 = new SimpleDateFormat(dateFormat);
			if (listSize == 1) {
				noteText = parent.getTranscript();
				if (parent.getPlayer().getItems().get(0).getRetryCount() != 3) {
					try {
						final Date d = dateParser.parse(parent.getPlayer().getItems().get(0).getExtraText());
						calendar = Calendar.getInstance();
						calendar.setTime(d);
						String dateFormat2 = datePrefix;
						dateFormat2 = dateFormat2 + FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH)) + yes;
						final SimpleDateFormat sdf3 = new SimpleDateFormat(dateFormat2);
						dateText = sdf3.format(d);
						final Date startDate = sdf2.parse(parent.getPlayer().getItems().get(0).getReferenceId());
						final Date endDate = new Date();

						long elapsedTime = elapsedBetween(startDate, endDate);

						// time elapsed since the referenced date
						promptText = formatDuration(elapsedTime);

					} catch (final Exception e) {
						LogUtil.reportException(e);
					}
				}
			} else {

				if (parent.getPlayer().getPrimary().getKind() == 4 || parent.getPlayer().getPrimary().getKind() == 3 || parent.getStatus() == 5) {
					view.showConfirmation();
				} else {
					view.cancelRequest();
				}

				final ArrayList<ROI> localTimeStamp = new ArrayList<ROI>();
				for (int i = 0; i < listSize; i++) {
					localTimeStamp.add(parent.getPlayer().getItems().get(i));
				}
				view.updateAccounts(localTimeStamp, parent);

				if (parent.getPlayer().getPrimary().getKind() == 4) {

					datetime = "";
					promptText = "";
				} else {
					try {
						final Date d = dateParser.parse(parent.getPlayer().getItems().get(0).getExtraText());
						calendar = Calendar.getInstance();
						calendar.setTime(d);
						String dateFormat2 = datePrefix;
						dateFormat2 = dateFormat2 + FormatUtils.getString(calendar.get(Calendar.DAY_OF_MONTH)) + yes;
						final SimpleDateFormat sdf3 = new SimpleDateFormat(dateFormat2);
						dateText = sdf3.format(d);

						final Date startDate = sdf2.parse(parent.getPlayer().getItems().get(0).getReferenceId());
						final Date endDate = new Date();

						long elapsedTime = elapsedBetween(startDate, endDate);

						if (parent.getStatus() == 5) {
							datetime = formatDateLabel(parent.getCopyright());
						} else if (parent.getStatus() == 3) {
							datetime = "";

						} else {

							// time elapsed since the referenced date
							promptText = formatDuration(elapsedTime);
						}

					} catch (final Exception e) {
						LogUtil.reportException(e);
					}
				}
			}
		}

		if ((parent.getPlayer() == null || parent.getPlayer().getItems().size() != 1 || parent.getPlayer().getItems().get(0).getRetryCount() != 3)
				&& (parent.getPlayer() == null || parent.getPlayer().getPrimary().getKind() != 3)) {
			summaryText = datetime;
		}

		if (!AppUtils2.isBlank(dateText)) {
			final int separator = dateText.indexOf('|');
			summaryText = dateText.substring(separator + 1)
					+ StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA2B5)) + dateText.substring(0, separator);
		}
		// drop a leading marker character
		final String trimmedText = summaryText.startsWith(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF13D))) ? summaryText.substring(1) : summaryText;

		final StringBuilder summaryBuilder = new StringBuilder().append(trimmedText);
		final short separatorKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFC8DE);
		final int[] separatorCodes = new int["".length()];
		final CodePointReader separatorReader = new CodePointReader("");
		int separatorLength = 0;
		while (separatorReader.hasNext()) {
			final int codePoint = separatorReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			separatorCodes[separatorLength] = mapper.encode(separatorKey + separatorLength + mapper.decode(codePoint));
			separatorLength++;
		}
		final String line = summaryBuilder.append(new String(separatorCodes, 0, separatorLength)).append(promptText).toString();

		final BookRecord systemInfo = new BookRecord(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2625)), line);
		items.add(systemInfo);
	}

	private void submitPayment() {

		view.hideLoading();

		featureFlags.requestTagged(account.getSender().getProfile().getToken(), displayText, new StatusCallback2(this));
	}

	private void addNoteRow() {

		final String msg = noteText;
		if (AppUtils2.isBlank(msg)) {
			return;
		}

		final StringBuilder message = new StringBuilder();

		final short quoteKey = (short) (SeedSource.nextSeed() ^ 0x1377);
		final short quoteShift = (short) (SeedSource.nextSeed() ^ 0x7FB5);
		final int[] quoteCodes = new int["".length()];
		final CodePointReader quoteReader = new CodePointReader("");
		int quoteLength = 0;
		while (quoteReader.hasNext()) {
			final int codePoint = quoteReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			quoteCodes[quoteLength] = mapper.encode(quoteKey + quoteLength + mapper.decode(codePoint) + quoteShift);
			quoteLength++;
		}
		final String quote = new String(quoteCodes, 0, quoteLength);

		message.append(quote);

		message.append(msg);

		message.append(quote);
		final String messageString = message.toString();

		final short labelKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFB290);
		final short labelShift = (short) (SeedGenerator.seedInt() ^ 0xFFFFF39F);
		final int[] labelCodes = new int["".length()];
		final CodePointReader labelReader = new CodePointReader("");
		int labelLength = 0;
		while (labelReader.hasNext()) {
			final int codePoint = labelReader.next();
			final CharMapper mapper = CharMapper.of(codePoint);
			labelCodes[labelLength] = mapper.encode(mapper.decode(codePoint) - (labelKey + labelLength) + labelShift);
			labelLength++;
		}

		final BookRecord systemInfo = new BookRecord(new String(labelCodes, 0, labelLength), messageString);

		items.add(systemInfo);
	}

	private void showItems() {
		if (account.getItems().size() > 0) {
			for (final BookRecord systemInfo : account.getItems()) {
				view.showBanner(systemInfo);
			}
		}
	}

	private void updateMessage() {

		boolean nameSet = false;
		String gettingToFrom = "";
		if (AppUtils2.isBlank(note) || !AppUtils2.matchesPattern2(amountText)) {
			nameSet = true;
			if (PhoneNumbers.isDialable(note) || PhoneNumbers.isLongDistance(note) || PhoneNumbers.isServiceNumber(note)) {
				gettingToFrom = sanitizeNote(note);
			} else {
				gettingToFrom = note;
			}
		}

		if (pin.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFF862C), (short) (RandomSource.nextInt() ^ 0xFFFFA460)))) {

			if (parent.isRss()) {

				if (parent.getPlayer() != null && parent.getPlayer().getItems().size() > 0) {
					final String notes = parent.getPlayer().getItems().get(0).getZoneText();
					if (notes != null) {
						gettingToFrom = notes;
					}
				}

				if (parent.getProvider() != null) {
					gettingToFrom = view.getStringResource(R.string.with_pingit_me);
				}
			} else {
				gettingToFrom = view.getStringResource(R.string.viapingitme);
			}
		}

		String note = gettingToFrom;

		if (nameSet) {

			view.showTitle(note);

			if (!AppUtils2.isBlank(note) && AppUtils2.matchesPattern2(note)) {

				// remember the pending note
				this.pendingNote = note;

				view.refreshList();
			}
		}
	}

	private String computeAmountText() {

		if (parent.getDisplayTitle() != null && parent.getDisplayTitle().trim().length() > 0) {
			final String title = parent.getDisplayTitle();
			final String summary = parent.getSummary();
			if (AppUtils2.isBlank(title)) {
				final short blankKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFA197);
				final short blankShift = (short) (SeedGenerator.seedInt() ^ 0xFFFF916E);
				final int[] blankCodes = new int["".length()];
				final CodePointReader blankReader = new CodePointReader("");
				int blankLength = 0;
				while (blankReader.hasNext()) {
					final int codePoint = blankReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					blankCodes[blankLength] = mapper.encode(mapper.decode(codePoint) - (blankKey + blankLength) - blankShift);
					blankLength++;
				}
				amountText = new String(blankCodes, 0, blankLength);
			} else if (!AppUtils2.isBlank(summary) && title.equalsIgnoreCase(summary)) {
				// format for display
				final String prettyAmount = view.formatAmount(summary);
				if (!AppUtils2.isBlank(prettyAmount)) {
					amountText = prettyAmount;
				} else {
					amountText = title;
				}
			} else if (parent.getPlayer() != null && parent.getPlayer().getPrimary() != null && parent.getPlayer().getPrimary().getAmount() != null) {

				final StringBuilder amountBuilder = new StringBuilder().append(view.getStringResource(R.string.Pound))
						.append(amountFormat.format(new BigDecimal(parent.getPlayer().getPrimary().getAmount())));
				final short gapKey = (short) (SeedGenerator.seedInt() ^ 0xFFFF9A8F);
				final short gapShift = (short) (SeedGenerator.seedInt() ^ 0xFFFFAF3D);
				final int[] gapCodes = new int["".length()];
				final CodePointReader gapReader = new CodePointReader("");
				int gapLength = 0;
				while (gapReader.hasNext()) {
					final int codePoint = gapReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					gapCodes[gapLength] = mapper.encode(gapKey + gapLength + mapper.decode(codePoint) + gapShift);
					gapLength++;
				}
				amountText = amountBuilder.append(new String(gapCodes, 0, gapLength)).append(view.getStringResource(R.string.requested))
						.toString();

				view.showTitleText(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFB402), (short) (SeedGenerator.seedInt() ^ 0xFFFF8264)) + parent.getPlayer().getPrimary().getRequestNumber() + StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFF8E42), (short) (RandomSource.nextInt() ^ 0xFFFFD218)));

			} else {
				amountText = title;
			}
		} else {
			amountText = parent.getSummary();
		}

		if (parent.getPlayer() == null || parent.getPlayer().getPrimary() == null || parent.getPlayer().getPrimary().getAmount() == null) {
			if (isOutgoing) {
				final short outgoingKey = (short) (RandomSource.nextInt() ^ 0xFFFFB73A);
				final int[] outgoingCodes = new int["".length()];
				final CodePointReader outgoingReader = new CodePointReader("");
				int outgoingLength = 0;
				while (outgoingReader.hasNext()) {
					final int codePoint = outgoingReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					outgoingCodes[outgoingLength] = mapper.encode(mapper.decode(codePoint) - (outgoingKey + outgoingKey + outgoingKey + outgoingLength));
					outgoingLength++;
				}
				view.showPassword(new String(outgoingCodes, 0, outgoingLength));
			} else {
				final short incomingKey = (short) (SeedGenerator.seedInt() ^ 0xFFFF98B2);
				final int[] incomingCodes = new int["".length()];
				final CodePointReader incomingReader = new CodePointReader("");
				int incomingLength = 0;
				while (incomingReader.hasNext()) {
					final int codePoint = incomingReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					incomingCodes[incomingLength] = mapper.encode(incomingKey + incomingKey + incomingKey + incomingLength + mapper.decode(codePoint));
					incomingLength++;
				}
				view.showPassword(new String(incomingCodes, 0, incomingLength));
			}
		}
		return amountText;
	}

	private boolean hasMatchingToken() {

		final RecordStore db = view.getLoader();
		db.openWritable();

		final ProfileInfo[] scorecards = db.loadAllSummaries();
		boolean search = false;
		if (scorecards != null) {
			for (final ProfileInfo scorecard : scorecards) {
				final short tokenKey = (short) (SeedSource.nextSeed() ^ 0x4938);
				final short tokenShift = (short) (SeedSource.nextSeed() ^ 0x4C69);
				final int[] tokenCodes = new int["".length()];
				final CodePointReader tokenReader = new CodePointReader("");
				int tokenLength = 0;
				while (tokenReader.hasNext()) {
					final int codePoint = tokenReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					tokenCodes[tokenLength] = mapper.encode(tokenKey + tokenLength + mapper.decode(codePoint) - tokenShift);
					tokenLength++;
				}
				// hash the prefixed display text and compare it with the stored session token
				final String newSessionToken = AppUtils2.digestHex(new String(tokenCodes, 0, tokenLength) + displayText);

				if (newSessionToken.equals(scorecard.getSessionToken())) {

					final String token = AppUtils2.loadFileText(findTokenValue());
					if (token.equals(scorecard.getUserName())) {
						search = true;
					}
				}
			}
		}

		db.close2();

		return search;
	}

	private void formatAmount() {

		if (parent.getPlayer() != null && parent.getPlayer().getPrimary().getRawAmount() != null) {
			if (!AppUtils2.isBlank(parent.getPlayer().getPrimary().getAmountString())) {
				balanceText = amountFormat.format(new BigDecimal(parent.getPlayer().getPrimary().getAmountString())).toString();
			} else {
				final short amountKey = (short) (RandomSource2.nextRandomInt() ^ 0x5227);
				final short amountShift = (short) (RandomSource2.nextRandomInt() ^ 0x2DA5);
				final int[] amountCodes = new int["".length()];
				final CodePointReader amountReader = new CodePointReader("");
				int amountLength = 0;
				while (amountReader.hasNext()) {
					final int codePoint = amountReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					amountCodes[amountLength] = mapper.encode(amountKey + amountLength + mapper.decode(codePoint) + amountShift);
					amountLength++;
				}
				final String defaultAmount = new String(amountCodes, 0, amountLength);
				balanceText = amountFormat.format(new BigDecimal(defaultAmount)).toString();
			}
		}
	}

	private void fetchContacts() {
		featureFlags.requestSyncKeys(paymentTarget, new SessionListener4(this));
	}

	private String findTokenValue() {

		final RecordStore db = view.getLoader();
		db.openWritable();

		final ProfileInfo[] scorecards = db.loadAllSummaries();
		String linkedAccountToken = "";
		if (scorecards != null) {
			for (final ProfileInfo scorecard : scorecards) {
				final short tokenKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFBB7E);
				final int[] tokenCodes = new int["".length()];
				final CodePointReader tokenReader = new CodePointReader("");
				int tokenLength = 0;
				while (tokenReader.hasNext()) {
					final int codePoint = tokenReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					tokenCodes[tokenLength] = mapper.encode(mapper.decode(codePoint) - (tokenKey + tokenKey + tokenLength));
					tokenLength++;
				}
				// hash the prefixed display text and compare it with the stored session token
				final String newSessionToken = AppUtils2.digestHex(new String(tokenCodes, 0, tokenLength) + displayText);

				if (newSessionToken.equals(scorecard.getSessionToken())) {
					linkedAccountToken = scorecard.getAvatarUrl();
				}
			}
		}

		db.close2();

		return linkedAccountToken;
	}

	private void handleNavigation(final ListRowItem result) {
		if (result.getCount() != -1) {
			view.scrollToPosition(0, result.getCount());
		} else {
			if (result.getTitle() != null && result.getIcon() != null) {
				view.setLogo(result.getIcon(), result.getTitle());
			} else if (result.getIcon() != null) {
				view.setBackground(result.getIcon());
			}
		}
	}

	private void verifyPin(final String pin) {

		// show the please-wait message
		view.setTabIndex(R.string.please_wait);

		featureFlags.requestSimple(pin, new GroupStatusHandler(this));
	}

	private String findSelectedToken() {

		final RecordStore db = view.getLoader();
		db.openWritable();

		final ProfileInfo[] scorecards = db.loadAllSummaries();
		String linkedAccountToken = "";
		if (scorecards != null) {
			for (final ProfileInfo scorecard : scorecards) {
				final String sessionToken = scorecard.getSessionToken();
				final short tokenKey = (short) (SeedGenerator.seedInt() ^ 0xFFFFCDFB);
				final int[] tokenCodes = new int["".length()];
				final CodePointReader tokenReader = new CodePointReader("");
				int tokenLength = 0;
				while (tokenReader.hasNext()) {
					final int codePoint = tokenReader.next();
					final CharMapper mapper = CharMapper.of(codePoint);
					tokenCodes[tokenLength] = mapper.encode(tokenKey + tokenLength + mapper.decode(codePoint));
					tokenLength++;
				}
				// hash the prefixed display text and compare it with the stored session token
				final String newSessionToken = AppUtils2.digestHex(new String(tokenCodes, 0, tokenLength) + displayText);

				if (sessionToken.equalsIgnoreCase(newSessionToken)) {
					if (callback != null && scorecard.getUserName().equals(callback.getSecret())) {
						linkedAccountToken = scorecard.getAvatarUrl();
					}
				}
			}
		}

		db.close2();

		return linkedAccountToken;
	}

	private void saveFile(final byte[] bytes) {
		try {
			final String path = view.getSessionToken();
			final File directory = new File(path);
			if (directory.exists()) {
				directory.delete();
			} else {
				directory.getParentFile().mkdirs();
			}

			directory.createNewFile();
			final FileOutputStream fileOutput = new FileOutputStream(directory);
			fileOutput.write(bytes);
			fileOutput.close();
			phoneNumber2 = path;

			view.showPin(path);
		} catch (final Exception pge) {
			LogUtil.reportException(pge);
		}
	}

	@Override
	public void subscribe(final String sessionToken, final ResultWrapper result) {
		handleResult2(sessionToken, result);
	}

	@Override
	public void onAccept(final String sessionToken, final ResultWrapper result) {
		handleResult2(sessionToken, result);
	}

}
