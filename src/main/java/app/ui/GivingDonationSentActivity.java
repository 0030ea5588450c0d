/*
 * Shows the summary screen after a donation is sent. It then optionally collects an email for
 * charity updates before finishing. onCreate reads a gift-aid flag, then bindViews loads the
 * donation and recipient from the inherited params map, populateSummary fills the texts and
 * bindListeners attaches handlers. This order matters, because the summary dereferences what
 * bindViews loaded. Pressing Done builds request parameters through the controller and saves them
 * with progress shown. The Listener4 callbacks then hide progress and show an error, or record
 * completion in params and move on to FundraisingPageActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

public class GivingDonationSentActivity extends BaseActivity implements
		View.OnClickListener, Listener4 {

	private TextView totalAmountText;
	private TextView giftAidAmountText;
	private TextView recipientNameText;
	private TextView charityNumberText;
	private CheckBox receiveInfoCheckBox;
	private EditText emailEditText;
	private ImageView emailFooter;
	private TextView emailErrorText;
	private Button doneButton;
	private Album recipient;
	private ProfileSettings2 donation;
	private RelativeLayout emailContainer;
	private DecimalFormat amountFormat;
	private HashMap<String, String> donationParams;
	private ConfigStore3 controller;
	private static final String decodedKey;
	/**
	 * Set from the intent in onCreate before bindViews, which hides the gift-aid amount when it is
	 * false.
	 */
	private Boolean giftAidVisible = false;
	// TextWatchers
	private TextWatcher emailWatcher = new FieldWatcher(this);

	/**
	 * On error the footer switches to a red divider and the error text appears. Otherwise it
	 * becomes transparent and the text turns INVISIBLE, which keeps its layout space so the form
	 * does not shift.
	 */
	private void updateEmailErrorState(boolean error) {
		if (error) {
			AppUtils2.applyImageLayout(emailFooter, 5,
					R.drawable.red_textfield_bg_divider);
			emailErrorText.setVisibility(View.VISIBLE);
			return;
		}
		AppUtils2.applyImageLayout(emailFooter, 3,
				R.color.transparent_twenty_percent);
		emailErrorText.setVisibility(View.INVISIBLE);
	}

	static {
		decodedKey = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x1ac9));
	}
	
	/**
	 * Static accessor that gives other classes the private Done button.
	 */
	public static Button getDoneButton(GivingDonationSentActivity activity) {
		return activity.doneButton;
	}

	private void bindViews() {
		totalAmountText = (TextView) findViewById(R.id.tvTotalAmount);
		giftAidAmountText = (TextView) findViewById(R.id.tvGiftaidAmount);
		recipientNameText = (TextView) findViewById(R.id.tvRecipientName);
		charityNumberText = (TextView) findViewById(R.id.tvCharityNumber);
		receiveInfoCheckBox = (CheckBox) findViewById(R.id.chbReceiveInfo);
		emailEditText = (EditText) findViewById(R.id.etCharityEmailSubscribe);
		emailFooter = (ImageView) findViewById(R.id.ivEmailFooter);
		emailErrorText = (TextView) findViewById(R.id.tvEmailError);
		doneButton = (Button) findViewById(R.id.btn_done);
		emailContainer = (RelativeLayout) findViewById(R.id.rlEmailContainer);
		// Formats currency with US locale conventions but with the currency replaced on the next
		// line.
		amountFormat = (DecimalFormat) NumberFormat
				.getCurrencyInstance(Locale.US);
		amountFormat.setCurrency(Currency.getInstance(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff8b57))));
		// The donation must be present in params, or populateSummary throws on its first call.
		donation = (ProfileSettings2) params
				.get(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x6698)));
		// decode the recipient key
		short seed = (short) (SeedGenerator2.nextInt() ^ 0x5c65);
		int[] codePoints = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			codePoints[count] = codec.encode(seed + count + codec.decode(codePoint));
			count++;
		}
		// The recipient must also be present, because populateSummary reads its cover for the name
		// and charity number.
		recipient = (Album) params.get(new String(codePoints, 0, count));
		if (!giftAidVisible) {
			giftAidAmountText.setVisibility(View.GONE);
		}
	}

	/**
	 * Static entry point so other classes can toggle the private email error state.
	 */
	public static void setEmailErrorState(GivingDonationSentActivity activity,
			boolean error) {
		activity.updateEmailErrorState(error);

	}

	private void populateSummary() {
		totalAmountText.setText(donation.getDisplayName());
		recipientNameText.setText(getString(R.string.sent_to_recipient,
				recipient.getCover().getName()));
		// Builds the charity line as label, separator and charity number.
		charityNumberText.setText((getString(R.string.charity_no))
				+ StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff8bee))
				+ recipient.getCover().getCharityNumber());

	}

	private void bindListeners() {
		receiveInfoCheckBox.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		emailEditText.addTextChangedListener(emailWatcher);
	}

	@Override
	public void setPresenter(ConfigStore3 listener) {
		if (controller == null) {
			throw new RuntimeException();
		}
		controller = listener;
	}

	/**
	 * Error path: hides progress and shows an error dialog built from both strings.
	 */
	@Override
	public void onAction(String param, String param2) {
		hideProgress();
		showErrorDialog(true, param, param2);
	}

	@Override
	public void onCancel() {
		hideProgress();
	}

	@Override
	public void onDone() {
		// decode the completion flag key
		short seed = (short) (SeedGenerator2.nextInt() ^ 0x4456);
		short offset = (short) (SeedGenerator2.nextInt() ^ 0x4b36);
		int[] codePoints = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharCodec codec = CharCodec.of(codePoint);
			codePoints[count] = codec.encode(codec.decode(codePoint) - (seed + count) - offset);
			count++;
		}
		// Records completion in the shared params map before leaving this screen.
		params.put(new String(codePoints, 0, count), true);
		Intent fundraisingIntent = new Intent(this,
				FundraisingPageActivity.class);
		// Reorders an existing FundraisingPageActivity in the task to the front instead of
		// stacking a new one.
		fundraisingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		fundraisingIntent
				.putExtra(
						StringDecryptor
								.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6c63), (short) (RandomSource2.nextRandomInt() ^ 0x75e2)),
						false);
		fundraisingIntent
				.putExtra(
						StringDecryptor
								.decryptDualMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2573), (short) (RandomSource2.nextRandomInt() ^ 0x4f8)),
						true);
		startActivity(fundraisingIntent);
		// Finishing means Back from the fundraising page does not return here.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chbReceiveInfo:
			// Ticking reveals the email field and disables Done. Unticking clears the email, hides
			// the field and re-enables Done.
			if (receiveInfoCheckBox.isChecked()) {
				emailContainer.setVisibility(View.VISIBLE);
				doneButton.setEnabled(false);
			} else {
				emailEditText.setText("");
				emailContainer.setVisibility(View.GONE);
				doneButton.setEnabled(true);
			}
			break;
		case R.id.btn_done:

			donationParams = new HashMap<String, String>();
			// Combines the donation mode, the email (empty when the box was unticked) and the
			// checkbox state as the text "true" or "false".
			donationParams = controller.loadSettings(
					donation.getMode(),
					emailEditText.getText().toString(),
					receiveInfoCheckBox.isChecked() + "");
			// Progress is hidden by onAction or onCancel, while onDone leaves the screen instead.
			showProgress();
			controller.saveSettings(donationParams);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_giving_donation_sent);
		enableNavigation(true);
		// Must be read before bindViews, which uses it to decide gift-aid visibility.
		giftAidVisible = getIntent().getBooleanExtra(
				StringDecryptor.decryptOr("", (short) (RandomSource.nextInt() ^ 0xffffce45)), false);
		bindViews();
		populateSummary();
		bindListeners();
		// The controller is built last and is given this activity as its callback target.
		controller = new RequestParamsBuilder(this,
				new EmptyChannel(AppSession2
						.getInstance()));
	}
}
