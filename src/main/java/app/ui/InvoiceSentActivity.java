/*
 * Confirmation screen shown after an invoice is sent. onCreate binds the views and reads the
 * invoice from the activity's params. It then wires the Done button and fills in the invoice
 * number, customer name and total. Done and Back both lead to HomeActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class InvoiceSentActivity extends BaseActivity {
    /**
     * Stays null if params holds nothing under the key; populateInvoice then leaves the layout's
     * own text.
     */
    private ProfileSettings2 invoice = null;
    private TextView invoiceNumberView = null;
    private TextView customerNameView = null;
    private TextView totalAmountView = null;
    private Button doneButton = null;

    private void setupDoneButton() {
        // Starts HomeActivity without finishing this screen.
        this.doneButton.setOnClickListener(v -> startActivity(new Intent(this, HomeActivity.class)));
    }

    private void bindViews() {
        this.doneButton = (Button) findViewById(R.id.invoice_sent_btnDone);
        this.invoiceNumberView = (TextView) findViewById(R.id.invoice_sent_invoiceNo);
        this.customerNameView = (TextView) findViewById(R.id.invoice_sent_customerName);
        this.totalAmountView = (TextView) findViewById(R.id.invoice_sent_tvTotalAmount);
        // Read from params under a runtime-built key and cast, so a value of another type throws
        // ClassCastException here.
        this.invoice = (ProfileSettings2) this.params.get(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff9be4)));
    }

    private void populateInvoice() {
        if (this.invoice != null) {
            // Swaps a runtime-built placeholder in the invoice_number resource for the invoice's
            // getExtra() value.
            this.invoiceNumberView.setText(getString(R.string.invoice_number).replace(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -2532)), this.invoice.getExtra()));
            String sentTo = getString(R.string.sentToName);
            String name = this.invoice.getName();
            short key = (short) (SeedGenerator2.nextInt() ^ 0x1296);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(key + key + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            // Replaces a runtime-built token in the sentToName resource with the invoice's name.
            this.customerNameView.setText(sentTo.replace(new String(iArr, 0, i), name));
            // substring(1) drops the first character of the formatted currency text.
            this.totalAmountView.setText(FormatUtils.formatCurrency(this.invoice.getDisplayName()).substring(1));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs the default back handling first, and HomeActivity is then
        // started.
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_business_invoice_payment_sent);
        setBackButtonEnabled(true);
        // Must run before the two calls after it, which use the bound views and the invoice field.
        bindViews();
        setupDoneButton();
        populateInvoice();
    }
}
