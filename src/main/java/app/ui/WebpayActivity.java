/*
 * Shows a pending web payment taken from the shared params map, counts down its remaining time,
 * and lets the user confirm, cancel or read its description. While this activity is the
 * Countdown's listener, the Countdown calls back onTick and onFinish; detachPayment removes that
 * link before the screen finishes or is torn down. Button presses dispatch actions through
 * ActionDispatcher2 and show a progress dialog. The replies arrive in onMessage and onStatus,
 * which compare the result's title and footer against derived labels to pick a dialog, finish the
 * screen or set paymentSucceeded, and onDialogConfirmed turns that flag into RESULT_OK.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;

public class WebpayActivity extends BaseActivity implements View.OnClickListener, ClockListener
{
	private Button cancelButton = null;
	private Button okButton = null;

	private TextView timeElapsedView = null;
	private TextView recipientView = null;

	private RelativeLayout expiredLayout = null;
	private RelativeLayout confirmLayout = null;
	private TextView totalView;
	private TextView messageView;
	private Button continueButton;
	/**
	 * onCreate sets this to null when params holds no entry under the derived key.
	 */
	private Countdown payment;
	/**
	 * Makes sure the low-time warning dialog is shown at most once per activity instance.
	 */
	private boolean warningSent = false;
	/**
	 * Set by onMessage and read by onDialogConfirmed, so a later confirmation returns RESULT_OK
	 * only after a reply that set it. Each onMessage first resets it to false.
	 */
	private boolean paymentSucceeded = false;
	private boolean locked;
	private TableLayout reviewButtonLayout;

	/**
	 * Clears the Countdown's listener so later ticks or finishes no longer touch this activity's
	 * views. It is a no-op when no payment was loaded.
	 */
	private void detachPayment()
	{
		if (payment != null) payment.setListener(null);
	}

	/**
	 * Checks the reply title against a derived label. On a match, it compares the footer against
	 * three further labels in turn, and the first match picks the dialog and what its dismissal
	 * does. When the title does not match, a second title label decides whether paymentSucceeded
	 * is set before the base class handles the reply.
	 */
	@Override
	public void onMessage(String tag, String token, ResultWrapper result)
	{
		// The progress dialog shown by onClick is closed first, whichever branch follows.
		dismissProgressDialog();
		paymentSucceeded = false;
		String header0 = result.getTitle();
		short key0 = (short) (KeyProvider.get() ^ 0xffffba5a);
		short key1 = (short) (KeyProvider.get() ^ 0xffff96ef);
		// Each of these loops maps a source string one code point at a time through its CharTable
		// ordinal, shifted by the keys and the position index. The int array is sized by char
		// count, which is never less than the code point count, so the array cannot overflow.
		int[] chars0 = new int["".length()];
		CodePointIterator iterator0 = new CodePointIterator("");
		int length0 = 0;
		while (iterator0.hasNext())
		{
			int codePoint = iterator0.nextCodePoint();
			CharTable table = CharTable.forCodePoint(codePoint);
			chars0[length0] = table.fromOrdinal(table.toOrdinal(codePoint) - (key0 + length0) + key1);
			length0++;
		}
		String header2 = new String(chars0, 0, length0);
		if (header2.equalsIgnoreCase(header0))
		{
			String header1 = result.getFooter();
			short key2 = (short) (SeedProvider.get() ^ 0x6e37);
			short key3 = (short) (SeedProvider.get() ^ 0x5fed);
			int[] chars1 = new int["".length()];
			CodePointIterator iterator1 = new CodePointIterator("");
			int length1 = 0;
			while (iterator1.hasNext())
			{
				int codePoint = iterator1.nextCodePoint();
				CharTable table = CharTable.forCodePoint(codePoint);
				chars1[length1] = table.fromOrdinal(key2 + length1 + table.toOrdinal(codePoint) - key3);
				length1++;
			}
			String header3 = new String(chars1, 0, length1);
			boolean matched = header3.equalsIgnoreCase(header1) ? true : false;
			short key4 = (short) (MaskProvider.get() ^ 0x7316);
			int[] chars2 = new int["".length()];
			CodePointIterator iterator2 = new CodePointIterator("");
			int length2 = 0;
			while (iterator2.hasNext())
			{
				int codePoint = iterator2.nextCodePoint();
				CharTable table = CharTable.forCodePoint(codePoint);
				chars2[length2] = table.fromOrdinal(table.toOrdinal(codePoint) - (key4 + key4 + key4 + length2));
				length2++;
			}
			// The separator joins the footer and the detail text in every dialog built below.
			String seperator = new String(chars2, 0, length2);
			if (matched)
			{
				// equalsIgnoreCase returns false for null, so reaching this branch, or the ones at
				// 285 and 295, means the footer is non-null, and the ternary always picks
				// getMessage here.
				String reason = new StringBuilder().append(result.getFooter()).append(seperator).append(result.getFooter() != null ? result.getMessage() : result.getSecondary()).toString();
				// No listener is passed, so the dialog leaves the payment screen open.
				showMessageDialog(StringCodec.decode("", (short) (OffsetProvider.get() ^ 0xffff8f59)), reason, false, null);
			}
			else
			{
				String header4 = result.getFooter();
				short key5 = (short) (KeyProvider.get() ^ 0xffffab6e);
				int[] chars3 = new int["".length()];
				CodePointIterator iterator3 = new CodePointIterator("");
				int length3 = 0;
				while (iterator3.hasNext())
				{
					int codePoint = iterator3.nextCodePoint();
					CharTable table = CharTable.forCodePoint(codePoint);
					chars3[length3] = table.fromOrdinal(table.toOrdinal(codePoint) - (key5 + key5 + length3));
					length3++;
				}
				String header5 = new String(chars3, 0, length3);
				if (header5.equalsIgnoreCase(header4))
				{
					String message = new StringBuilder().append(result.getFooter()).append(seperator).append(result.getFooter() != null ? result.getMessage() : result.getSecondary()).toString();
					// Dismissing this dialog closes the screen without setting a result.
					DialogInterface.OnClickListener onDismiss = (di, i) -> finish();
					showMessageDialog(StringCodec.decipher("", (short) (OffsetProvider.get() ^ 0xffff8295)), message, false, onDismiss);
				}
				else
				{
					String header6 = result.getFooter();
					String header7 = StringCodec.unmask("", (short) (OffsetProvider.get() ^ 0xffff811c));
					if (header7.equalsIgnoreCase(header6))
					{
						String message = new StringBuilder().append(result.getFooter()).append(seperator).append(result.getFooter() != null ? result.getMessage() : result.getSecondary()).toString();
						// Confirming stops timer callbacks, reports RESULT_OK with a true boolean
						// extra, and then finishes.
						DialogInterface.OnClickListener onOk = (di, i) ->
						{
							detachPayment();
							setResult(Activity.RESULT_OK, new Intent().putExtra(StringCodec.restore("", (short) (SeedProvider.get() ^ 0x753d), (short) (SeedProvider.get() ^ 0x3ff6)), true));
							finish();
						};
						short key6 = (short) (KeyProvider.get() ^ 0xffffede8);
						int[] chars4 = new int["".length()];
						CodePointIterator iterator4 = new CodePointIterator("");
						int length4 = 0;
						while (iterator4.hasNext())
						{
							int codePoint = iterator4.nextCodePoint();
							CharTable table = CharTable.forCodePoint(codePoint);
							chars4[length4] = table.fromOrdinal(key6 + key6 + length4 + table.toOrdinal(codePoint));
							length4++;
						}
						showMessageDialog(new String(chars4, 0, length4), message, false, onOk );
					}
					else
					{
						// No footer matched, so no dialog is shown here; the flag lets a later
						// onDialogConfirmed complete the payment.
						paymentSucceeded = true;
					}
				}
			}
		}
		else
		{
			short key2 = (short) (OffsetProvider.get() ^ 0xffffe064);
			short key3 = (short) (OffsetProvider.get() ^ 0xffff96a3);
			int[] chars1 = new int["".length()];
			CodePointIterator iterator1 = new CodePointIterator("");
			int length1 = 0;
			while (iterator1.hasNext())
			{
				int codePoint = iterator1.nextCodePoint();
				CharTable table = CharTable.forCodePoint(codePoint);
				chars1[length1] = table.fromOrdinal(table.toOrdinal(codePoint) - (key2 + length1) - key3);
				length1++;
			}
			String header8 = new String(chars1, 0, length1);
			if (header8.equalsIgnoreCase(header0))
			{
				// The flag is set before delegating, so a dialog the base class may raise can be
				// confirmed into RESULT_OK.
				paymentSucceeded = true;
				super.onMessage(header0, token, result);
			}
			else
			{
				super.onMessage(header0, token, result);
			}
		}
	}

	/**
	 * Formats the remaining time as minutes, a separator and seconds, with a prefix added when
	 * seconds are below ten. For example, 95000 ms gives 1 minute and 35 seconds, and 65000 ms
	 * gives 1 minute and 5 seconds with the prefix. At 30000 ms or less the text turns red, and
	 * the warning dialog appears once.
	 */
	@Override
	public void onTick(long millis)
	{
		int seconds = ((int) (millis / 1000L)) % 60;
		// The round trip through the string and parseInt leaves the number unchanged; only the
		// comparison with ten uses it.
		String correct = "" + seconds;
		int minutes = (int) ((millis / 1000 / 60) % 60);
		correct = Integer.parseInt(correct) < 10 ? StringCodec.unscramble("", (short) (MaskProvider.get() ^ 0x43c7)) + correct : correct;
		timeElapsedView.setText(minutes + StringCodec.decode("", (short) (MaskProvider.get() ^ 0x34d6)) + correct);
		if (millis <= 30000L)
		{
			timeElapsedView.setTextColor(getResources().getColor(R.color.red));
			if (! warningSent)
			{
				showMessageDialog(getString(R.string.webpay_sendYourPayment), getString(R.string.webpay_sendYourPaymentMsg),
						false, null);
				warningSent = true;
			}
		}
	}

	/**
	 * Puts the screen into the expired state: the countdown label is replaced, the expired panel
	 * is shown, OK is disabled, and the timer listener is removed so no further ticks arrive.
	 */
	@Override
	public void onFinish()
	{
		short key0 = (short) (MaskProvider.get() ^ 0x244);
		int[] chars0 = new int["".length()];
		CodePointIterator iterator0 = new CodePointIterator("");
		int length0 = 0;
		while (iterator0.hasNext())
		{
			int codePoint = iterator0.nextCodePoint();
			CharTable table = CharTable.forCodePoint(codePoint);
			chars0[length0] = table.fromOrdinal(table.toOrdinal(codePoint) - (key0 + key0 + length0));
			length0++;
		}
		timeElapsedView.setText(new String(chars0, 0, length0));
		expiredLayout.setVisibility(View.VISIBLE);
		confirmLayout.setVisibility(View.GONE);
		okButton.setEnabled(false);
		detachPayment();
	}

	/**
	 * Every status reply closes the progress dialog and detaches the timer first. A title matching
	 * the first label switches the screen to the completion view, with the continue button and a
	 * checked icon. A title matching the second label closes the screen. Any other title goes to
	 * the base class.
	 */
	@Override
	public void onStatus(String tag, ResultWrapper result)
	{
		dismissProgressDialog();
		detachPayment();
		String currentStatus = result.getTitle();
		String keys = StringCodec.unwrap("", (short) (MaskProvider.get() ^ 0x6e54), (short) (MaskProvider.get() ^ 0x63a9));
		if (keys.equalsIgnoreCase(currentStatus))
		{
			expiredLayout.setVisibility(View.VISIBLE);
			confirmLayout.setVisibility(View.GONE);
			reviewButtonLayout.setVisibility(View.GONE);
			continueButton.setVisibility(View.VISIBLE);
			ImageView view = (findViewById(R.id.ivAppWarning));
			view.setImageResource(R.drawable.icn_confirm_checked);
			final TextView textView = findViewById(R.id.tvAppWarningtext00);
			textView.setText(R.string.web_pay_complete);
			textView.setTextSize(16);
			setTitle(R.string.PaymentComplete);
		}
		else
		{
			String keys2 = StringCodec.unshift("", (short) (KeyProvider.get() ^ 0xffffbae4), (short) (KeyProvider.get() ^ 0xffffb6a8));
			if (keys2.equalsIgnoreCase(currentStatus))
			{
				finish();
			}
			else
			{
				super.onStatus(tag, result);
			}
		}
	}

	/**
	 * Acts only when the last onMessage set paymentSucceeded. It then reports RESULT_OK with a
	 * true boolean extra and closes the screen.
	 */
	@Override
	protected void onDialogConfirmed()
	{
		if (paymentSucceeded)
		{
			detachPayment();
			setResult(Activity.RESULT_OK, new Intent().putExtra(StringCodec.unpack("", (short) (KeyProvider.get() ^ 0xffffacf9), (short) (KeyProvider.get() ^ 0xffffd750)), true));
			finish();
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
			// Cancelling asks for confirmation first; only the positive button sends the cancel
			// action, carrying the payment footer as its token.
			case R.id.CancelButton:
			{
				DialogInterface.OnClickListener act = (di, i) ->
			{
				ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
				String token = payment.getFooter();
				short key0 = (short) (MaskProvider.get() ^ 0x5886);
				int[] chars0 = new int["".length()];
				CodePointIterator iterator0 = new CodePointIterator("");
				int length0 = 0;
				while (iterator0.hasNext())
				{
					int codePoint = iterator0.nextCodePoint();
					CharTable table = CharTable.forCodePoint(codePoint);
					chars0[length0] = table.fromOrdinal(table.toOrdinal(codePoint) - (key0 + length0));
					length0++;
				}
				String keys = new String(chars0, 0, length0);
				dispatcher.dispatch(keys, this, token);
				showProgressDialog("", getString(R.string.MessageGetting), false);
			};
				// The negative button only closes any progress dialog; the payment stays pending.
				DialogInterface.OnClickListener dismiss = (di, i) -> dismissProgressDialog();
				showConfirmDialog(getString(R.string.webpay_cancel_dialog_title), getString(R.string.webpay_cancel_dialog_text), true, act, dismiss );
				break;
			}
			case R.id.OKButton:
			{
				// The amount due is parsed from the payment token; a value that is not numeric
				// makes the BigDecimal constructor throw NumberFormatException.
				BigDecimal target = new BigDecimal(String.valueOf(payment.getToken()));
				String key = StringCodec.unwrap("", (short) (KeyProvider.get() ^ 0xffffa362), (short) (KeyProvider.get() ^ 0xffffea5f));
				// The wallet balance comes from the ProfileData stored in params. The entry must
				// be present, or getHandler fails on null.
				ProfileData userModel = (ProfileData) params.get(key);
				String walletAmount = userModel.getHandler().getAmount();
				BigDecimal current = new BigDecimal(walletAmount);
				short key0 = (short) (OffsetProvider.get() ^ 0xffffc6eb);
				short key1 = (short) (OffsetProvider.get() ^ 0xffffc838);
				int[] chars0 = new int["".length()];
				CodePointIterator iterator0 = new CodePointIterator("");
				int length0 = 0;
				while (iterator0.hasNext())
				{
					int codePoint = iterator0.nextCodePoint();
					CharTable table = CharTable.forCodePoint(codePoint);
					chars0[length0] = table.fromOrdinal(key0 + length0 + table.toOrdinal(codePoint) - key1);
					length0++;
				}
				String keys0 = new String(chars0, 0, length0);
				String keys1 = String.valueOf(target);
				LogUtil.verbose(keys0, keys1);
				String keys3 = StringCodec.unscramble("", (short) (SeedProvider.get() ^ 0x77aa));
				String keys4 = String.valueOf(current);
				LogUtil.verbose(keys3, keys4);
				// Unboxing requires the flag to be stored in params; a missing entry throws
				// NullPointerException.
				boolean autoTopups = (Boolean) params.get(StringCodec.decode("", (short) (OffsetProvider.get() ^ 0xffff9de0)));
				// BigDecimal.compareTo returns 1 only when target is greater. For example, a
				// target of 12.50 against a balance of 10.00 opens the low-balance dialog when
				// auto top-up is off. An equal amount of 10.00 goes on to send.
				if (false == autoTopups && target.compareTo(current) == 1)
				{
					String base = getString(R.string.BalanceTooLow);
					short key2 = (short) (SeedProvider.get() ^ 0x61cf);
					int[] chars1 = new int["".length()];
					CodePointIterator iterator1 = new CodePointIterator("");
					int length1 = 0;
					while (iterator1.hasNext())
					{
						int codePoint = iterator1.nextCodePoint();
						CharTable table = CharTable.forCodePoint(codePoint);
						chars1[length1] = table.fromOrdinal(table.toOrdinal(codePoint) - (key2 + key2 + length1));
						length1++;
					}
					String first = new String(chars1, 0, length1);
					String pound = getString(R.string.Pound);
					String second = userModel.getHandler().getAmount();
					short key3 = (short) (MaskProvider.get() ^ 0x5a88);
					int[] chars2 = new int["".length()];
					CodePointIterator iterator2 = new CodePointIterator("");
					int length2 = 0;
					while (iterator2.hasNext())
					{
						int codePoint = iterator2.nextCodePoint();
						CharTable table = CharTable.forCodePoint(codePoint);
						chars2[length2] = table.fromOrdinal(key3 + length2 + table.toOrdinal(codePoint));
						length2++;
					}
					// The message joins a derived lead-in, the currency symbol, the raw wallet
					// amount and a derived suffix.
					String reason = first + pound + second + new String(chars2, 0, length2);
					// Choosing top-up opens TopUpEntryActivity when the stored ServerResponse
					// reports isLoaded, and TopupActivity otherwise. The payment stays on this
					// screen.
					DialogInterface.OnClickListener topup = (di, i) ->
					{
						short key4 = (short) (OffsetProvider.get() ^ 0xffffc619);
						int[] chars3 = new int["".length()];
						CodePointIterator iterator3 = new CodePointIterator("");
						int length3 = 0;
						while (iterator3.hasNext())
						{
							int codePoint = iterator3.nextCodePoint();
							CharTable table = CharTable.forCodePoint(codePoint);
							chars3[length3] = table.fromOrdinal(key4 + key4 + length3 + table.toOrdinal(codePoint));
							length3++;
						}
						String responseKey = new String(chars3, 0, length3);
						Object params1 = params.get(responseKey);
						ServerResponse response = (ServerResponse) params1;
						boolean autoTopup = response.isLoaded();
						Intent autoTopupIntent = new Intent(this, TopUpEntryActivity.class);
						Intent topupIntent = new Intent(this, TopupActivity.class);
						Intent next = autoTopup ? autoTopupIntent : topupIntent;
						startActivity(next);
					};
					DialogInterface.OnClickListener dismiss = (di, i) -> dismissProgressDialog();
					short key5 = (short) (SeedProvider.get() ^ 0x5c44);
					int[] chars4 = new int["".length()];
					CodePointIterator iterator4 = new CodePointIterator("");
					int length4 = 0;
					while (iterator4.hasNext())
					{
						int codePoint = iterator4.nextCodePoint();
						CharTable table = CharTable.forCodePoint(codePoint);
						chars4[length4] = table.fromOrdinal(table.toOrdinal(codePoint) - (key5 + length4));
						length4++;
					}
					String keys2 = new String(chars4, 0, length4);
					String keys5 = StringCodec.reveal("", (short) (OffsetProvider.get() ^ 0xffff9526));
					showChoiceDialog(keys2, keys5, base, reason, true, topup, dismiss );
				}
				else
				{
					// The balance suffices, or auto top-up is on, so the send action is dispatched
					// with the payment footer. The reply arrives in onMessage or onStatus.
					ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
					String signature = payment.getFooter();
					String sendKey = StringCodec.restore("", (short) (SeedProvider.get() ^ 0x3172), (short) (SeedProvider.get() ^ 0x136f));
					dispatcher.dispatch(sendKey, this, signature);
					showProgressDialog("", getString(R.string.MessageSend), false);
				}
				break;
			}
			case R.id.appToAppContinueBtn:
				finish();
				break;
			case R.id.btnViewWebpayDescription:
			case R.id.linearLayoutDescription:
			{
				// The description text is passed through params under a derived key, because the
				// intent carries no extra for it.
				String description = payment.getImageUrl();
				short key0 = (short) (SeedProvider.get() ^ 0x40f0);
				short key1 = (short) (SeedProvider.get() ^ 0x1279);
				int[] chars0 = new int["".length()];
				CodePointIterator iterator0 = new CodePointIterator("");
				int length0 = 0;
				while (iterator0.hasNext())
				{
					int codePoint = iterator0.nextCodePoint();
					CharTable table = CharTable.forCodePoint(codePoint);
					chars0[length0] = table.fromOrdinal(key0 + length0 + table.toOrdinal(codePoint) + key1);
					length0++;
				}
				params.put(new String(chars0, 0, length0), description);
				startActivity(new Intent(v.getContext(), DescriptionActivity.class));
				break;
			}
			default:
				break;
		}
	}
	private TextView descriptionView;
	private LinearLayout descriptionLayout;
	private LinearLayout descriptionParent;
	private ImageView viewDescriptionButton;

	/**
	 * Binds the views and routes the clicks of these buttons and the description row to onClick.
	 * It then loads the Countdown from params and, if one is found, registers as its listener and
	 * fills in recipient, description, total and message.
	 */
	@Override
	protected void onCreate(Bundle savedState)
	{
		super.onCreate(savedState);
		setContentView(R.layout.activity_webpay);
		expiredLayout = findViewById(R.id.rlExpired);
		confirmLayout = findViewById(R.id.rlConfirm);
		timeElapsedView = findViewById(R.id.tvTimeElapsed);
		cancelButton = findViewById(R.id.CancelButton);
		okButton = findViewById(R.id.OKButton);
		recipientView = findViewById(R.id.tvRecipientName);
		descriptionView = findViewById(R.id.tvDescription);
		totalView = findViewById(R.id.tvTotalReview);
		messageView = findViewById(R.id.tvMessageConfirm);
		continueButton = findViewById(R.id.appToAppContinueBtn);
		reviewButtonLayout = findViewById(R.id.ReviewButtonLayout);
		viewDescriptionButton = findViewById(R.id.btnViewWebpayDescription);
		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		viewDescriptionButton.setOnClickListener(this);
		descriptionLayout = findViewById(R.id.linearLayoutDescription);
		descriptionParent = findViewById(R.id.linear_description_parent);
		descriptionLayout.setOnClickListener(this);
		short mask0 = (short) (KeyProvider.get() ^ 0xffff85c5);
		short mask1 = (short) (KeyProvider.get() ^ 0xffff9a8f);
		int[] chars0 = new int["".length()];
		CodePointIterator iterator0 = new CodePointIterator("");
		int length0 = 0;
		while (iterator0.hasNext())
		{
			int codePoint = iterator0.nextCodePoint();
			CharTable table = CharTable.forCodePoint(codePoint);
			chars0[length0] = table.fromOrdinal(mask0 + length0 + table.toOrdinal(codePoint) + mask1);
			length0++;
		}
		String key = new String(chars0, 0, length0);
		// With no entry under the key, payment stays null, and the listener and view setup below
		// are skipped.
		Object key1 = params.get(key);
		if (key1 != null)
		{
			Object params1 = params.get(key);
			payment = (Countdown) params1;
		}
		else
		{
			payment = null;
		}
		if (payment != null)
		{
			payment.setListener(this);
			recipientView.setText(payment.getName());
			// A blank description hides its whole section rather than showing an empty row.
			if (TextUtil.isBlank(payment.getImageUrl()))
			{
				descriptionParent.setVisibility(View.GONE);
			}
			else
			{
				descriptionView.setText(payment.getImageUrl());
			}
			// The total is the trimmed token formatted by FormatUtils.formatCurrency.
			totalView.setText("" + FormatUtils.formatCurrency(payment.getToken().trim()));
			messageView.setText(payment.getSignature());
			// When isRunning returns true, the screen opens directly in the expired state that
			// onFinish sets up.
			if (payment.isRunning()) onFinish();
		}
	}

	/**
	 * Detaching before super stops the Countdown from calling back into a destroyed activity.
	 */
	@Override
	protected void onDestroy()
	{
		detachPayment();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Any key press while the payment is still pending asks to cancel it
		if (! locked)
		{
			if (expiredLayout.getVisibility() != View.VISIBLE)
			{
				onClick(cancelButton);
			}
		}
		// The key event always reaches the base class, whether or not the cancel dialog was
		// raised.
		return super.onKeyDown(keyCode, event);
	}
}
