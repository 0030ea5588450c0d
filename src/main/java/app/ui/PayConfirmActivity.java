/*
 * Confirms payment of an invoice. onCreate binds the views, fills them from the ProfileSettings2
 * found in params under a decoded key, and then wires the pay button, so populateViews and the
 * click handler rely on the fields bindViews sets. Pressing pay shows a dialog and dispatches a
 * decoded action with the invoice mode. onStatus opens InvoiceSentActivity when the status message
 * matches a decoded string, ignoring case.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class PayConfirmActivity extends BaseActivity {
	private TextView txtPaidTo = null;
	private TextView txtInvoiceNumber = null;
	private TextView txtInvoiceAmount = null;
	private TextView txtAmount = null;
	private ProfileSettings2 invoice = null;
	private Button payButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_invoice_confirm_payment);
		setupToolbar(findViewById(R.id.invoice_toolbar));
		bindViews();
		populateViews();
		setupListeners();
	}

	private void setupListeners() {
		payButton.setOnClickListener(view -> {
			// A missing invoice or a blank mode makes the click do nothing.
			if (invoice != null && !AppUtils2.isBlank(invoice.getMode())) {
				short key = (short) (SeedGenerator2.nextInt() ^ 0x7d18);
				// Decode the string character by character.
				int[] chars = new int["".length()];
				CodePointCursor cursor = new CodePointCursor("");
				int length = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharTransform transform = CharTransform.of(codePoint);
					// Each code point's value is raised by twice the key plus its index, and the
					// result becomes the dialog's message.
					chars[length] = transform.fromValue(key + key + length + transform.toValue(codePoint));
					length++;
				}
				showDialog("", new String(chars, 0, length), false);
				ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffea4f),
						(short) (RandomSource.nextInt() ^ 0xffffedf5)), this, invoice.getMode());
			}
		});
	}

	private void bindViews() {
		txtPaidTo = (TextView) findViewById(R.id.txtPaidTo);
		txtInvoiceNumber = (TextView) findViewById(R.id.txtInvoiceNumber);
		txtInvoiceAmount = (TextView) findViewById(R.id.txtInvoiceAmount);
		txtAmount = (TextView) findViewById(R.id.txtAmount);
		payButton = (Button) findViewById(R.id.btnPay);
		// If this yields null, the text views keep their layout values and the pay button does
		// nothing.
		invoice = (ProfileSettings2) params.get(StringDecryptor.decryptShift("",
				((short) (RandomSource2.nextRandomInt() ^ 0x39b4))));
	}

	private void populateViews() {
		if (invoice != null) {
			txtPaidTo.setText(invoice.getName());
			txtInvoiceNumber.setText(invoice.getExtra());
			txtInvoiceAmount.setText(FormatUtils.formatCurrency(invoice.getDisplayName()));
			// Drops the first character of the formatted amount. For example, if formatCurrency
			// gives "£12.50", this field shows "12.50".
			txtAmount.setText(FormatUtils.formatCurrency(invoice.getDisplayName()).substring(1));
		}
	}

		@Override public void onMessage(String tag, String extra, ResultWrapper logonWrapper){
			super.onMessage(tag, extra, logonWrapper);
		}

		@Override
		public void onStatus(String responseMessage, ResultWrapper resultObject) {
			super.onStatus(responseMessage, resultObject);
			short key1 = (short) (SeedGenerator.seedInt() ^ 0xffff8ab7);
			short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffdd50);
			// Decode the string character by character.
			int[] chars = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharTransform transform = CharTransform.of(codePoint);
				// Each code point's value is raised by key1, its index and key2.
				chars[length] = transform.fromValue(key1 + length + transform.toValue(codePoint) + key2);
				length++;
			}
			// A null responseMessage makes equalsIgnoreCase return false, so no navigation
			// happens.
			if (new String(chars, 0, length).equalsIgnoreCase(responseMessage)) {
				onLoading();
				startActivity(new Intent(PayConfirmActivity.this, InvoiceSentActivity.class));
			}
		}
}
