/*
 * Drives the top-up summary screen for one PaymentRecord2. start reads session flags and fills the
 * ListingView with either a low-balance or a scheduled top-up summary, chosen by the isLowBalance
 * flag given at construction. Each summary picks its layout by comparing the record's expiry text
 * case-insensitively with computed strings, and disableExisting may then override that layout.
 * onReset later sends a profile or a checkout request for the same record, and onLoadingChanged
 * switches loading, fields and errors through a small state field.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TopUpPresenter extends ActionHandler3 implements StateListener4 {
	private RequestService services;
	private RequestCache navigator;
	private ListingView view;
	private AppSettings session;
	private AccountsResponse model;
	private PaymentRecord2 alert;
	private AccountDetail listener;
	private boolean isLowBalance;
	private boolean isActive;
	private boolean isConfirmed;
	/**
	 * 0 until the first onLoadingChanged call, then stateOff (1) or stateOn (2).
	 */
	private int state = 0;
	private final int stateOff = 1;

	private final int stateOn = 2;

	public TopUpPresenter(RequestService services, RequestCache navigator,
			ListingView view, AccountDetail listener, PaymentRecord2 alert,
			boolean isLowBalance) {
		super(services, view);
		this.services = services;
		this.navigator = navigator;
		this.view = view;
		this.listener = listener;
		this.alert = alert;
		this.isLowBalance = isLowBalance;
		// Registers itself with the view at once, so the view holds this presenter from
		// construction on.
		view.setPresenter(this);
	}

	/**
	 * Static accessors that take the presenter explicitly, giving other classes the navigator and
	 * the view.
	 */
	public static RequestCache getNavigator(TopUpPresenter presenter) {
		return presenter.navigator;
	}

	public static ListingView getView(TopUpPresenter presenter) {
		return presenter.view;
	}

	/**
	 * Hides the screen, titles it with the atu_existing_disabled label, enables submit and moves
	 * to the next step; it runs after a summary is drawn, so it overrides the visibility and title
	 * set there.
	 */
	private void disableExisting() {
		view.setVisible(false);
		view.setTitle(view.formatLabel(R.string.atu_existing_disabled, ""));
		view.enableSubmit();
		view.navigateNext();
	}

	private void showLowBalanceAlert(PaymentRecord2 alert) {

		// from joins the formatted from label, the string the loop builds and the alert's code.
		String __enc_s_0 = view.formatLabel(R.string.from, "");
		short __xor_key_0 = (short) (RandomSource2.nextRandomInt() ^ 0x4169);
		int[] __codes_0 = new int["".length()];
		CharReader __reader_0 = new CharReader("");
		int __i_0 = 0;
		while (__reader_0.hasNext()) {
			int __cp = __reader_0.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_0[__i_0] = __cutyp.decodeChar(__code - (__xor_key_0 + __xor_key_0 + __i_0));
			__i_0++;
		}
		String from = __enc_s_0 + new String(__codes_0, 0, __i_0) + alert.getCode();

		// UK currency format fixed at two decimals, e.g. status "12.5" becomes £12.50 and
		// threshold "100" becomes £100.00.
		NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.UK);
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);

		// new BigDecimal throws NumberFormatException for non-numeric status or threshold text,
		// and nothing here catches it, so it leaves start.
		BigDecimal balanceBd = new BigDecimal(alert.getStatus());
		double amount = balanceBd.doubleValue();
		String amt = formatter.format(amount);

		BigDecimal thresholdBd = new BigDecimal(alert.getTime());
		double thresholdvalue = thresholdBd.doubleValue();
		String threshold = formatter.format(thresholdvalue);
		String thresholdmsg = view.formatLabel(R.string.atu_threshold_amount_msg, threshold);

		String __enc_s_1 = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffc640));
		// Reads this.alert, which is the same object as the parameter when called from start; the
		// expiry cases differ in visibility, whether confirmation is shown and whether the title
		// becomes the alert mode.
		if (this.alert.getExpiry().equalsIgnoreCase(
				__enc_s_1)) {

			view.showSummary(amt, from, thresholdmsg, "", "",
					R.string.low_balance_top_up,
					R.drawable.low_balance_graphic_64);
			view.setVisible(true);
			view.showConfirm();
		}

		else if (this.alert.getExpiry().equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffffe2b)))) {

			view.showSummary(amt, from, thresholdmsg, "", "",
					R.string.low_balance_top_up,
					R.drawable.low_balance_graphic_64);
			view.setVisible(false);
			view.enableSubmit();
			view.showConfirm();
		} else {

		String __enc_s_4 = this.alert.getExpiry();
		short __xor_key_7 = (short) (RandomSource2.nextRandomInt() ^ 0x621c);
		int[] __codes_7 = new int["".length()];
		CharReader __reader_7 = new CharReader("");
		int __i_7 = 0;
		while (__reader_7.hasNext()) {
			int __cp = __reader_7.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_7[__i_7] = __cutyp.decodeChar(__xor_key_7 + __xor_key_7 + __i_7 + __code);
			__i_7++;
		}

		if (__enc_s_4.equalsIgnoreCase( new String(__codes_7, 0, __i_7))) {

			// This case shows the bare account code instead of the from line.
			String accountno = alert.getCode();

			view.showSummary(amt, accountno, thresholdmsg, "", "",
					R.string.low_balance_top_up,
					R.drawable.low_balance_graphic_64);
			view.setVisible(false);
			view.setTitle(alert.getMode());
			view.enableSubmit();

		} else {

			String __enc_s_5 = this.alert.getExpiry();
			short __xor_key_8 = (short) (SeedGenerator.seedInt() ^ 0xffffc328);
			short __rot_key_8 = (short) (SeedGenerator.seedInt() ^ 0xffffd8f4);
			int[] __codes_8 = new int["".length()];
			CharReader __reader_8 = new CharReader("");
			int __i_8 = 0;
			while (__reader_8.hasNext()) {
				int __cp = __reader_8.nextChar();
				CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
				int __code = __cutyp.cipherKey(__cp);
				__codes_8[__i_8] = __cutyp.decodeChar(__code - (__xor_key_8 + __i_8) - __rot_key_8);
				__i_8++;
			}
			
			String __decrypted_8 = new String(__codes_8, 0, __i_8);

			if (__enc_s_5.equalsIgnoreCase(__decrypted_8)) {

				view.showSummary(amt, from, thresholdmsg, "", "",
						R.string.low_balance_top_up,
						R.drawable.low_balance_graphic_64);
				view.setVisible(false);
				view.setTitle(alert.getMode());
				view.enableSubmit();

			}
		}
		}

		// Runs whichever expiry case matched, even none; when isConfirmed is false (no session, or
		// isDebugMode false), disableExisting then overrides visibility and title.
		view.showSuccess();
		if (!isConfirmed) {
			disableExisting();
		}

	}

	private void showScheduledAlert(PaymentRecord2 alert) {
		String __enc_s_1 = view.formatLabel(R.string.from, "");
		short __xor_key_0 = (short) (RandomSource.nextInt() ^ 0xffffc9ef);
		int[] __codes_0 = new int["".length()];
		CharReader __reader_0 = new CharReader("");
		int __i_0 = 0;
		while (__reader_0.hasNext()) {
			int __cp = __reader_0.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_0[__i_0] = __cutyp.decodeChar(__xor_key_0 + __i_0 + __code);
			__i_0++;
		}

		String from = __enc_s_1 + new String(__codes_0, 0, __i_0) + alert.getCode();
		String scheduletext = "";

		// The amount field chooses the schedule wording: one match reads the message as a day of
		// the month, another as a weekday name, and with neither scheduletext stays empty.
		String __amount_type = alert.getAmount();
		short __xor_key_2 = (short) (SeedGenerator2.nextInt() ^ 0x373a);
		int[] __codes_2 = new int["".length()];
		CharReader __reader_2 = new CharReader("");
		int __i_2 = 0;
		while (__reader_2.hasNext()) {
			int __cp = __reader_2.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_2[__i_2] = __cutyp.decodeChar(__code - (__xor_key_2 + __i_2));
			__i_2++;
		}
		String __enc_s_2 = new String(__codes_2, 0, __i_2);
		if (__amount_type.equalsIgnoreCase(__enc_s_2)) {
			// Integer.valueOf throws NumberFormatException for non-numeric message text and
			// nothing here catches it; "3" becomes 3 followed by whatever FormatUtils.getString(3)
			// returns.
			int date = Integer.valueOf(alert.getMessage());

			String suffix = FormatUtils.getString(date);

			String day = date + suffix;
			scheduletext = view.formatLabel(R.string.monthly_schedule, day);
		}else{

		String __weekly_type = alert.getAmount();
		short __xor_key_3 = (short) (RandomSource.nextInt() ^ 0xfffff250);
		int[] __codes_3 = new int["".length()];
		CharReader __reader_3 = new CharReader("");
		int __i_3 = 0;
		while (__reader_3.hasNext()) {
			int __cp = __reader_3.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_3[__i_3] = __cutyp.decodeChar(__xor_key_3 + __xor_key_3 + __i_3 + __code);
			__i_3++;
		}
		String __enc_s_3 = new String(__codes_3, 0, __i_3);
		if (__weekly_type.equalsIgnoreCase(__enc_s_3)) {

			String day = alert.getMessage();

			// The weekday is lowercased before the lookup, so the record's capitalisation does not
			// affect which key AppUtils2.resolveKey receives.
			String dayName = AppUtils2.resolveKey(day.toLowerCase());

			scheduletext = view.formatLabel(R.string.weekly_schedule, dayName);

		}
		}

		String nextpaymentdate = "";

		String script = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff407),
						(short) (RandomSource.nextInt() ^ 0xffffc182));
		// Parses the record date with one pattern and reformats it with another; any failure, such
		// as an unparsable or null date, is reported and leaves the next-date line empty instead
		// of failing the screen.
		try {
			Date d = new java.text.SimpleDateFormat(script).parse(alert
					.getDate());

			String __enc_s_4 = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc763),
							(short) (SeedGenerator.seedInt() ^ 0xffff8f82));
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					__enc_s_4);

			nextpaymentdate = dateFormat.format(d);

			nextpaymentdate = view
					.formatLabel(R.string.next_top_up_date, nextpaymentdate);

		} catch (Exception e) {
			LogUtil.reportException(e);
			nextpaymentdate = "";
		}

		NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.UK);
		formatter.setMinimumFractionDigits(2);
		formatter.setMaximumFractionDigits(2);

		String amount = alert.getStatus();
		BigDecimal balanceBd = new BigDecimal(amount);
		double amt = balanceBd.doubleValue();
		String formated = formatter.format(amt);

		String untilcancelled = view.formatLabel(R.string.until_cancelled, "");
		
		
		String __enc_s_5 = this.alert.getExpiry();
		short __xor_key_9 = (short) (SeedGenerator2.nextInt() ^ 0x56a8);
		short __rot_key_9 = (short) (SeedGenerator2.nextInt() ^ 0x7ca9);
		int[] __codes_9 = new int["".length()];
		CharReader __reader_9 = new CharReader("");
		int __i_9 = 0;
		while (__reader_9.hasNext()) {
			int __cp = __reader_9.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_9[__i_9] = __cutyp.decodeChar(__code - (__xor_key_9 + __i_9) + __rot_key_9);
			__i_9++;
		}
		// Same kind of expiry cases as the low-balance summary; the account-code case also leaves
		// out the next payment date.
		if (__enc_s_5.equalsIgnoreCase(
				new String(__codes_9, 0, __i_9))) {
			view.showSummary(formated, from, scheduletext, nextpaymentdate,
					untilcancelled, R.string.scheduled_top_up,
					R.drawable.scheduled_graphic_64);
			view.setVisible(true);
			view.showConfirm();
		} else if (this.alert.getExpiry().equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffffbf9),
						(short) (SeedGenerator.seedInt() ^ 0xffffac68)))) {

					view.showSummary(formated, from, scheduletext,
							nextpaymentdate, untilcancelled,
							R.string.scheduled_top_up,
							R.drawable.scheduled_graphic_64);
					view.setVisible(false);
					view.enableSubmit();
					view.showConfirm();

			} else if (this.alert.getExpiry().equalsIgnoreCase(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x67a0)))) {

				String accno = alert.getCode();
				view.showSummary(formated, accno, scheduletext, "",
						untilcancelled, R.string.scheduled_top_up,
						R.drawable.scheduled_graphic_64);
				view.setVisible(false);
				view.setTitle(alert.getMode());
				view.enableSubmit();
			} else {
				
				
				String __enc_s_9 = this.alert.getExpiry();
				short __xor_key_11 = (short) (SeedGenerator2.nextInt() ^ 0x2b83);
				int[] __codes_11 = new int["".length()];
				CharReader __reader_11 = new CharReader("");
				int __i_11 = 0;
				while (__reader_11.hasNext()) {
					int __cp = __reader_11.nextChar();
					CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
					int __code = __cutyp.cipherKey(__cp);
					__codes_11[__i_11] = __cutyp.decodeChar(__xor_key_11 + __xor_key_11 + __xor_key_11 + __i_11 + __code);
					__i_11++;
				}
				

			if (__enc_s_9.equalsIgnoreCase(
					new String(__codes_11, 0, __i_11))) {

				view.showSummary(formated, from, scheduletext, nextpaymentdate,
						untilcancelled, R.string.scheduled_top_up,
						R.drawable.scheduled_graphic_64);
				view.setVisible(false);
				view.setTitle(alert.getMode());
				view.enableSubmit();

			}
		}

		// Here isActive, taken from session.isExpired, gates disableExisting, whereas the
		// low-balance path uses isConfirmed.
		if (!isActive) {
			disableExisting();
		}

	}

	private void startVerification() {
		// Both verification paths close the dialog before sending their request.
		view.hideDialog();
		services.requestProfile(alert, new NavigationListener(this));
	}

	private void startCodeVerification() {
		view.hideDialog();

		String verificationcode = "";

		// Sends the record and a verification code string to requestCheckout, with a
		// ForwardingCallback on this presenter as the callback.
		services.requestCheckout(alert,
				verificationcode, new ForwardingCallback(
						this));
	}

	@Override
	public void start() {
		// When getServerInfo returns null both flags stay false, so either summary ends in
		// disableExisting.
		session = services.getServerInfo();
		isActive = session != null && session.isExpired();
		isConfirmed = session != null && session.isDebugMode();

		short __xor_key_10 = (short) (SeedGenerator.seedInt() ^ 0xfffff648);
		short __rot_key_10 = (short) (SeedGenerator.seedInt() ^ 0xffffcd21);
		int[] __codes_10 = new int["".length()];
		CharReader __reader_10 = new CharReader("");
		int __i_10 = 0;
		while (__reader_10.hasNext()) {
			int __cp = __reader_10.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_10[__i_10] = __cutyp.decodeChar(__code - (__xor_key_10 + __i_10) + __rot_key_10);
			__i_10++;
		}
		// model is fetched from services under a computed attribute name and cast to
		// AccountsResponse; a value of any other type throws ClassCastException.
		model = (AccountsResponse) services.getAttribute(new String(__codes_10, 0, __i_10));

		if (isLowBalance) {
			showLowBalanceAlert(alert);
		} else {
			showScheduledAlert(alert);

		}

	}

	@Override
	public void onEnabledChanged(boolean isEnabled) {
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		// For false and then true: showError and state off, then hideLoading, clearFields and
		// state on. A first true from the initial state 0 only clears fields, because hideLoading
		// needs the off state.
		if (isLoading) {
			if (isLoading && state == stateOff) {
				view.hideLoading();
				state = stateOn;
			}
			
			view.clearFields();
			state = stateOn;
		} else {

			view.showError();
			state = stateOff;
		}



	}

	@Override
	public void onReset() {
		short __xor_key_13 = (short) (SeedGenerator2.nextInt() ^ 0x27e5);
		short __rot_key_13 = (short) (SeedGenerator2.nextInt() ^ 0x3dc7);
		int[] __codes_13 = new int["".length()];
		CharReader __reader_13 = new CharReader("");
		int __i_13 = 0;
		while (__reader_13.hasNext()) {
			int __cp = __reader_13.nextChar();
			CodeUnitType __cutyp = CodeUnitType.forCodePoint(__cp);
			int __code = __cutyp.cipherKey(__cp);
			__codes_13[__i_13] = __cutyp.decodeChar(__xor_key_13 + __i_13 + __code + __rot_key_13);
			__i_13++;
		}
		// The record's type is set before either request is sent with it, and isLowBalance picks
		// the profile request or the checkout request.
		alert.setType(new String(__codes_13, 0, __i_13));
		if (isLowBalance) {
			startVerification();
		} else {
			startCodeVerification();

		}
	}

}
