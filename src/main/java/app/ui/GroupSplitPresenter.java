/*
 * Drives the screen that splits one request among several participants. onProgress checks each
 * participant's typed amount against limits read in start, records it by participant id and
 * redraws the running total. The submit button is enabled only when every participant has a valid
 * amount and the reason text is not blank. On submit, setSubtitle either shows the receipt stored
 * from an earlier send with the same amounts, or clears the stored entries and sends a new request
 * built by saveState. stop clears those stored entries.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GroupSplitPresenter extends ActionHandler3 implements SessionControls
{
	/**
	 * MAX_SHARES and DEFAULT_SHARES are passed to showSummary in start.
	 */
	private static final int MAX_SHARES = 6;
	private static final int MIN_SHARES = 1;
	private static final int DEFAULT_SHARES = 2;
	private static final int NO_SHARES = 0;
	private ApiClient3 storage;
	private TransferView view;
	/**
	 * Set by setMuted; showWarning reads it and then resets it to false.
	 */
	private boolean errorShown = false;
	/**
	 * Validity per participant id, written by onProgress; the button needs an entry for every
	 * participant and no false value.
	 */
	private Map<Long, Boolean> validityByPerson;
	/**
	 * Last parsed amount per participant id, with blank input stored as zero; setSubtitle compares
	 * its toString with the stored payment details.
	 */
	private Map<Long, BigDecimal> amountByPerson;
	private final BigDecimal zeroAmount = BigDecimal.valueOf(0.0);
	/**
	 * Rebuilt from amountByPerson by recalculateTotal after each amount change.
	 */
	private BigDecimal total = zeroAmount;
	/**
	 * minAmount and maxAmount are set in start and must be set before onProgress compares against
	 * them.
	 */
	private BigDecimal minAmount;
	private BigDecimal maxAmount;
	/**
	 * Set through setResumable; when true, setSubtitle tries to reuse a stored receipt before
	 * sending again.
	 */
	private boolean resumable = false;
	/**
	 * Set through setPendingSubmit and consumed by the next release call.
	 */
	private boolean pendingSubmit = false;
	/**
	 * True when the last text passed to showWarning was not blank; it is one of the conditions for
	 * enabling the button.
	 */
	private boolean inputValid = false;
	private ArrayList<Beneficiary> participants;
	private PromotionData request;
	private DecimalFormat amountFormat;

	/**
	 * Sets up the amount format and the two per-participant maps, then registers itself with the
	 * view.
	 */
	public GroupSplitPresenter(ApiClient3 storage, TransferView view, ArrayList<Beneficiary> participants, PromotionData request)
	{
		super(storage, view);
		this.view = view;
		this.storage = storage;
		this.participants = participants;
		this.request = request;
		// The US locale keeps '.' as the decimal separator, which new BigDecimal in start needs
		// when it parses the formatted limits back.
		amountFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
		amountFormat.applyPattern(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffab10)));
		amountFormat.setRoundingMode(RoundingMode.FLOOR);
		validityByPerson = new HashMap<Long, Boolean>();
		amountByPerson = new HashMap<Long, BigDecimal>();
		this.view.attachPresenter(this);
	}

	public static ApiClient3 getStorage(GroupSplitPresenter groupSplitInteractor) {
		return groupSplitInteractor.storage;
	}

	@Override
	public void pause()
	{
		view.showRetry();
	}

	/**
	 * When resumable, the stored receipt is reused only if the stored payment details equal
	 * amountByPerson.toString() and the stored title and message are both non-blank. If amounts
	 * changed since saving, the strings differ, so stored data is cleared and a new request is
	 * sent.
	 */
	@Override
	public void setSubtitle(String title)
	{
		if (resumable)
		{
			String receiptTitle = (String)storage.getStoredOrDefault(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4924)), "");
			String receiptMessage = (String)storage.getStoredOrDefault(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x435d)), "");
			String paymentDetails = (String)storage.getStoredOrDefault(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff99ca)), "");
			if (!paymentDetails.equals(amountByPerson.toString()) || AppUtils2.isBlank(receiptTitle) || AppUtils2.isBlank(receiptMessage))
			{
				clearStorage();
				saveState(title);
			}
			else
			{
				view.showDialog(receiptTitle, receiptMessage);
			}
		}
		else
			saveState(title);
	}

	/**
	 * True brings back the stored reference and redraws the balances already entered. False reads
	 * the view's text and stores it, or an empty reference if that text is blank.
	 */
	@Override
	public void setMuted(boolean muted)
	{
		errorShown = muted;
		short seed = (short) (SeedGenerator.seedInt() ^ 0xffffeb70);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(codec.toValue(c) - (seed + seed + count));
			count++;
		}
		String referenceKey = new String(chars, 0, count);
		String paymentReference = "";
		String personal;
		if (muted)
		{
			personal = (String)(storage.getStoredOrDefault(referenceKey, ""));
			if (AppUtils2.isBlank(personal))
				view.showHint("");
			else
			{
				paymentReference = personal;
				view.showSubtitle(personal);
			}
			// showIcon gets the reference length, which is 0 when nothing was stored.
			view.showIcon(paymentReference.length());
			Iterator<Beneficiary> it = participants.iterator();

			while (it.hasNext())
			{
				Beneficiary participant = it.next();
				// Only participants that onProgress has already recorded are redrawn.
				if (validityByPerson.containsKey(participant.getId()))
					view.showBalance(participant.getId(), amountByPerson.get(participant.getId()));
			}
		}
		else
		{
			personal = view.getAmountText();
			paymentReference = AppUtils2.isBlank(personal) ? paymentReference : personal;
			storage.putStored(referenceKey, paymentReference);
			view.dismissProgress();
		}
	}

	/**
	 * Non-blank text marks the input valid. Blank text with no error showing moves the view to the
	 * reason step; any other case clears errorShown and dismisses progress.
	 */
	@Override
	public void showWarning(String warning)
	{
		inputValid = !AppUtils2.isBlank(warning);
		if (!errorShown && inputValid == false)
			view.showStep(R.string.reasonForReq);
		else
		{
			errorShown = false;
			view.dismissProgress();
		}
	}

	/**
	 * message must not be null, because its length is read before any check.
	 */
	@Override
	public void showMessage(String message)
	{
		view.showIcon(message.length());
		showWarning(message);
		updateSubmitState();
	}

	/**
	 * Limits are read from storage with defaults 100 and 75000, divided by 100, formatted with
	 * FLOOR rounding and parsed back, so the defaults give 1 and 750.
	 */
	@Override
	public void start()
	{
		view.showCodeMessage(R.string.group_request_split_total_message, request.getAccountName());
		minAmount = new BigDecimal(amountFormat.format(storage.getIntValue(StringDecryptor.decryptDecode("", (short) (RandomSource.nextInt() ^ 0xfffffd01), (short) (RandomSource.nextInt() ^ 0xffffc081)), 100) / 100));
		maxAmount = new BigDecimal(amountFormat.format(storage.getIntValue(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5398), (short) (SeedGenerator2.nextInt() ^ 0x59bc)), 75000) / 100));
		view.showSummary(participants, minAmount, maxAmount, MAX_SHARES, DEFAULT_SHARES, zeroAmount);
		view.showTitle(String.valueOf(30));
		// The button stays disabled until onProgress or showMessage finds every condition met.
		view.setButtonEnabled(false);
		view.showMessage(amountFormat.format(zeroAmount));
		view.showEmpty();
	}

	/**
	 * With limits 1 and 750, "0.50" reports too small, "800" too large and "20" is valid, while
	 * blank input counts as zero and reports too small. Text that new BigDecimal cannot parse
	 * throws NumberFormatException before isNumeric is checked.
	 */
	@Override
	public void onProgress(Long key, String newAmount)
	{
		boolean valid = false;
		BigDecimal parsedAmount;

		if (AppUtils2.isBlank(newAmount))
		{
			parsedAmount = zeroAmount;
			view.showPayee(key, R.string.request_amount_too_small, String.valueOf(minAmount));
		}
		else
		{
			// Parsable text that isNumeric rejects keeps its amount but stays invalid.
			parsedAmount = new BigDecimal(newAmount);

			if (AppUtils2.isNumeric(newAmount))
			{
				if(parsedAmount.compareTo(minAmount) < 0)
				{
					view.showPayee(key, R.string.request_amount_too_small, String.valueOf(minAmount));
				}
				else if(parsedAmount.compareTo(maxAmount) > 0)
				{
					view.showPayee(key, R.string.request_amount_too_large, String.valueOf(maxAmount));
				}
				else
				{
					valid = true;
					view.showAccount(key);
				}
			}
			else
			{
				view.showAccount(key);
			}
		}

		// Invalid entries are recorded too, so the size check in updateSubmitState counts every
		// participant who has typed.
		validityByPerson.put(key, valid);
		amountByPerson.put(key, parsedAmount);

		// Every recorded amount is summed, valid or not, so the shown total follows exactly what
		// was typed.
		recalculateTotal();
		view.showMessage(amountFormat.format(total));
		updateSubmitState();
	}

	/**
	 * Acts once for each setPendingSubmit(true): it hides the keyboard and asks for confirmation
	 * only if the view reports valid input.
	 */
	@Override
	public void release()
	{
		if (pendingSubmit)
			{
			pendingSubmit = false;
			view.hideKeyboard();

			if (view.isValid())
				view.showConfirm();
			}
	}

	public static TransferView getView(GroupSplitPresenter groupSplitInteractor) {
		return groupSplitInteractor.view;
	}

	public static boolean setPendingSubmit(GroupSplitPresenter groupSplitInteractor, boolean b) {
		return groupSplitInteractor.pendingSubmit = b;
	}

	public static boolean setResumable(GroupSplitPresenter groupSplitInteractor, boolean b) {
		return groupSplitInteractor.resumable = b;
	}

	public static Map getAmountByPerson(GroupSplitPresenter groupSplitInteractor) {
		return groupSplitInteractor.amountByPerson;
	}

	public static PromotionData getRequest(GroupSplitPresenter groupSplitPresenter) {
		return groupSplitPresenter.request;
	}

	@Override
	public void stop()
	{
		clearStorage();
	}

	/**
	 * With three participants and only two entered, the sizes differ and the button stays disabled
	 * even if both amounts are valid.
	 */
	private void updateSubmitState()
	{
		view.setButtonEnabled(participants.size() == validityByPerson.size() && !validityByPerson.containsValue(false) && inputValid);
	}

	/**
	 * Starts from zero each time, so repeated edits of the same participant are not added twice.
	 */
	private void recalculateTotal()
	{
		total = zeroAmount;
		Iterator<BigDecimal> amounts = amountByPerson.values().iterator();

		while (amounts.hasNext())
			total = total.add(amounts.next());
	}

	/**
	 * Turns off resumable and removes four stored entries, each under its own computed key.
	 */
	private void clearStorage()
	{
		resumable = false;

		short seed = (short) (SeedGenerator.seedInt() ^ 0xffff97d3);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(seed + seed + count + codec.toValue(c));
			count++;
		}
		storage.removeStored(new String(chars, 0, count));

		short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x2997);
		short offset2 = (short) (SeedGenerator2.nextInt() ^ 0x4f99);
		int[] chars2 = new int["".length()];
		StringCursor cursor2 = new StringCursor("");
		int count2 = 0;
		while (cursor2.hasNext())
		{
			int c2 = cursor2.next();
			CharCodec codec2 = CharCodec.of(c2);
			chars2[count2] = codec2.fromValue(codec2.toValue(c2) - (seed2 + count2) - offset2);
			count2++;
		}
		storage.removeStored(new String(chars2, 0, count2));

		short seed3 = (short) (SeedGenerator2.nextInt() ^ 0xb90);
		short offset3 = (short) (SeedGenerator2.nextInt() ^ 0x16d6);
		int[] chars3 = new int["".length()];
		StringCursor cursor3 = new StringCursor("");
		int count3 = 0;
		while (cursor3.hasNext())
		{
			int c3 = cursor3.next();
			CharCodec codec3 = CharCodec.of(c3);
			chars3[count3] = codec3.fromValue(seed3 + count3 + codec3.toValue(c3) + offset3);
			count3++;
		}
		storage.removeStored(new String(chars3, 0, count3));

		short seed4 = (short) (RandomSource.nextInt() ^ 0xffff86a3);
		short offset4 = (short) (RandomSource.nextInt() ^ 0xfffff30b);
		int[] chars4 = new int["".length()];
		StringCursor cursor4 = new StringCursor("");
		int count4 = 0;
		while (cursor4.hasNext())
		{
			int c4 = cursor4.next();
			CharCodec codec4 = CharCodec.of(c4);
			chars4[count4] = codec4.fromValue(codec4.toValue(c4) - (seed4 + count4) + offset4);
			count4++;
		}
		storage.removeStored(new String(chars4, 0, count4));
	}

	public static ArrayList getParticipants(GroupSplitPresenter groupSplitInteractor) {
		return groupSplitInteractor.participants;
	}

	public static BigDecimal getTotal(GroupSplitPresenter groupSplitInteractor) {
		return groupSplitInteractor.total;
	}

	/**
	 * Clears the amount field and builds the request map: two flags set true, one flag false when
	 * request.isPrimary() and otherwise true together with the request reference, then the receipt
	 * and the serialized amounts. GroupLinkCallback receives the reply together with the message.
	 */
	private void saveState(String message)
	{
		view.clearAmount();
		HashMap<String, Object> items = new HashMap<String, Object>();
		Boolean enabled = true;
		items.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffe83b), (short) (RandomSource.nextInt() ^ 0xffffd0f7)), enabled);

		short seed = (short) (SeedGenerator2.nextInt() ^ 0x30e1);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(codec.toValue(c) - (seed + seed + seed + count));
			count++;
		}
		items.put(new String(chars, 0, count), enabled);

		// The reference is added only in the non-primary branch, so primary requests send the flag
		// as false and no reference.
		boolean anonymous = request.isPrimary();
		short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x1ebc);
		int[] chars2 = new int["".length()];
		StringCursor cursor2 = new StringCursor("");
		int count2 = 0;
		while (cursor2.hasNext())
		{
			int c2 = cursor2.next();
			CharCodec codec2 = CharCodec.of(c2);
			chars2[count2] = codec2.fromValue(seed2 + seed2 + seed2 + count2 + codec2.toValue(c2));
			count2++;
		}
		String flagKey = new String(chars2, 0, count2);
		if (anonymous)
			items.put(flagKey, false);
		else
		{
			items.put(flagKey, enabled);
			String displayName = request.getReference();
			short seed3 = (short) (SeedGenerator.seedInt() ^ 0xffffdef2);
			int[] chars3 = new int["".length()];
			StringCursor cursor3 = new StringCursor("");
			int count3 = 0;
			while (cursor3.hasNext())
			{
				int c3 = cursor3.next();
				CharCodec codec3 = CharCodec.of(c3);
				chars3[count3] = codec3.fromValue(codec3.toValue(c3) - (seed3 + seed3 + count3));
				count3++;
			}
			items.put(new String(chars3, 0, count3), displayName);
		}

		short seed4 = (short) (RandomSource.nextInt() ^ 0xffff9a5a);
		int[] chars4 = new int["".length()];
		StringCursor cursor4 = new StringCursor("");
		int count4 = 0;
		while (cursor4.hasNext())
		{
			int c4 = cursor4.next();
			CharCodec codec4 = CharCodec.of(c4);
			chars4[count4] = codec4.fromValue(seed4 + count4 + codec4.toValue(c4));
			count4++;
		}
		// The receipt pairs the message with a computed string, both placed in one ConfigSource.
		String receipt = pairAggregate(message, new String(chars4, 0, count4));
		items.put(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff8929)), receipt);
		String amounts = serializeAmounts(amountByPerson, participants, message);
		items.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6320)), amounts);
		storage.loadAccountDetails(items, new GroupLinkCallback(this, message));
	}

	/**
	 * Puts the two values under separate keys of a new ConfigSource and returns its string form.
	 */
	private String pairAggregate(String receiptContent, String cacheReference)
	{
		ConfigSource logEntry = new ConfigSource();
		short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd837);
		short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa406);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(codec.toValue(c) - (seed + count) - offset);
			count++;
		}
		logEntry.put(new String(chars, 0, count), receiptContent);
		logEntry.put(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0xb31), (short) (RandomSource2.nextRandomInt() ^ 0x1770)), cacheReference);
		return logEntry.toString();
	}

	/**
	 * Builds one ConfigSource per participant in list order, holding the amount, account number,
	 * name and the shared description, and returns the array's string form.
	 */
	private String serializeAmounts(Map<Long, BigDecimal> amountByPerson, List<Beneficiary> participantList, String description)
	{
		ConfigArray payload = new ConfigArray();
		int index = 0;
		int size = participantList.size();

		while (index < size)
		{
			Beneficiary member = participantList.get(index);
			ConfigSource wrapper = new ConfigSource();
			// HashMap.get gives null for a participant who never typed an amount, so that entry
			// holds null.
			Object amount = amountByPerson.get(member.getId());

			short seed = (short) (RandomSource.nextInt() ^ 0xffffca6b);
			short offset = (short) (RandomSource.nextInt() ^ 0xffffc638);
			int[] chars = new int["".length()];
			StringCursor cursor = new StringCursor("");
			int count = 0;
			while (cursor.hasNext())
			{
				int c = cursor.next();
				CharCodec codec = CharCodec.of(c);
				chars[count] = codec.fromValue(codec.toValue(c) - (seed + count) + offset);
				count++;
			}
			wrapper.put(new String(chars, 0, count), amount);

			String accountNumber = member.getAccountNumber();
			wrapper.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x785f), (short) (RandomSource2.nextRandomInt() ^ 0x37d)), accountNumber);

			String name = member.getName();
			short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x54cf);
			int[] chars2 = new int["".length()];
			StringCursor cursor2 = new StringCursor("");
			int count2 = 0;
			while (cursor2.hasNext())
			{
				int c2 = cursor2.next();
				CharCodec codec2 = CharCodec.of(c2);
				chars2[count2] = codec2.fromValue(codec2.toValue(c2) - (seed2 + seed2 + seed2 + count2));
				count2++;
			}
			wrapper.put(new String(chars2, 0, count2), name);

			short seed3 = (short) (SeedGenerator.seedInt() ^ 0xffffdea9);
			int[] chars3 = new int["".length()];
			StringCursor cursor3 = new StringCursor("");
			int count3 = 0;
			while (cursor3.hasNext())
			{
				int c3 = cursor3.next();
				CharCodec codec3 = CharCodec.of(c3);
				chars3[count3] = codec3.fromValue(seed3 + seed3 + seed3 + count3 + codec3.toValue(c3));
				count3++;
			}
			wrapper.put(new String(chars3, 0, count3), description);

			payload.add(wrapper);
			index++;
		}

		return payload.toString();
	}
}
