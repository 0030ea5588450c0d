/*
 * Confirmation screen shown after an international payment is sent. onCreate reads the sent
 * payment and a recipient id from the shared params map, binds the views and wires the done
 * button. It then fills in the names, amounts and currency symbol, and hands a stored tracker
 * value to RateDialogHelper. The done button and the back key both leave through
 * AppUtils2.launchNdScreen, and the done button also resets several params entries and clears the
 * payment's attributes. tracker is read by getPaymentId and written by onTimestamp, which this
 * activity receives as a TimestampListener.
 */
package app.ui;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class IntlPaymentSentActivity extends BaseActivity implements TimestampListener{

    private Button doneButton;
    private TextView euroSignView;
    private TextView targetAmountView;
    private TextView sourceAmountView;
    private TextView recipientNameView;
    private TextView recipientIbanView;
    private TextView receiveMessageView;
    private ImageView iconView;
    private ProfileSettings2 sentPayment;
    private String recipientId;
    private String sourceCurrency;

    /**
     * Looks up a long in tracker under a key rebuilt from code points, passing 0 as the fallback
     * value.
     */
    private long getPaymentId() {
        // Decode the tracker key.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1de);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharTransform transform = CharTransform.of(c);
            // Each code point is rebuilt from its value plus the key plus its position in the
            // string.
            codes[n] = transform.fromValue(key + n + transform.toValue(c));
            n++;
        }
        return (Long) tracker.get(new String(codes, 0, n), (long) 0);
    }

    private void bindDetails() {
        String name = sentPayment.getName();
        // The IBAN row and the registered-recipient message are set only when a recipient id is
        // present; otherwise they are left untouched.
        if (!AppUtils2.isBlank(recipientId)) {
            recipientIbanView.setText(recipientId);
            receiveMessageView.setText(getString(R.string.p2p_sent_message_registered,
                    AppUtils2.getRecipientLabel(IntlPaymentSentActivity.this, name, recipientId, getResources(), true, false)));
        }
        recipientNameView.setText(getString(R.string.intl_sent_to_recipient, name));
        String sourceSymbol = AppUtils2.currencySymbol(sourceCurrency);
        euroSignView.setText(sourceSymbol);
        targetAmountView.setText(sentPayment.getTargetAmount());
        sourceAmountView.setText(Html.fromHtml(getString(R.string.total_amount_sent, sentPayment.getDisplayName())));
        // The rate dialog check gets the tracker value, a config lookup result and this activity
        // as the listener for its timestamp.
        RateDialogHelper.checkRateDialog(this, getPaymentId(), ConfigLookup.lookupConfig(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5535))), this);
    }

    private void bindViews() {
        doneButton = (Button) findViewById(R.id.intl_payment_confirmation_btnDone);
        euroSignView = (TextView) findViewById(R.id.intl_payment_confirmation_tvEuroSign);
        targetAmountView = (TextView) findViewById(R.id.intl_payment_confirmation_tvTargetAmount);
        sourceAmountView = (TextView) findViewById(R.id.intl_payment_confirmation_tvSourceAmount);
        recipientNameView = (TextView) findViewById(R.id.intl_payment_confirmation_tvRecipientName);
        recipientIbanView = (TextView) findViewById(R.id.intl_payment_confirmation_tvRecipientIban);
        receiveMessageView = (TextView) findViewById(R.id.receive_message);
        iconView = (ImageView) findViewById(R.id.intl_payment_confirmation_icon);
    }

    private void bindListeners() {

        // The done handler sets one params entry to false, clears several entries to null and sets
        // one to true, and starts navigation partway through. It finally nulls the payment's
        // attributes.
        doneButton.setOnClickListener(view -> {
            // Decode the parameter keys before clearing them.
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9f9b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                CharTransform transform = CharTransform.of(c);
                codes[n] = transform.fromValue(transform.toValue(c) - (key + n));
                n++;
            }
            params.put(new String(codes, 0, n), false);
            params.put(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb38d)), null);
            short key1 = (short) (SeedGenerator2.nextInt() ^ 0x4eeb);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x676a);
            int[] codes1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int n1 = 0;
            while (reader1.hasNext()) {
                int c = reader1.next();
                CharTransform transform = CharTransform.of(c);
                codes1[n1] = transform.fromValue(transform.toValue(c) - (key1 + n1) - key2);
                n1++;
            }
            params.put(new String(codes1, 0, n1), null);
            AppUtils2.launchNdScreen(IntlPaymentSentActivity.this);
            params.put(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffb260), (short) (RandomSource.nextInt() ^ 0xffff9b46)), true);
            short key3 = (short) (RandomSource2.nextRandomInt() ^ 0x5d42);
            short key4 = (short) (RandomSource2.nextRandomInt() ^ 0x6aa9);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int n2 = 0;
            while (reader2.hasNext()) {
                int c = reader2.next();
                CharTransform transform = CharTransform.of(c);
                codes2[n2] = transform.fromValue(transform.toValue(c) - (key3 + n2) + key4);
                n2++;
            }
            params.put(new String(codes2, 0, n2), null);
            short key5 = (short) (SeedGenerator.seedInt() ^ 0xffff8e79);
            short key6 = (short) (SeedGenerator.seedInt() ^ 0xffffb7aa);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int n3 = 0;
            while (reader3.hasNext()) {
                int c = reader3.next();
                CharTransform transform = CharTransform.of(c);
                codes3[n3] = transform.fromValue(key5 + n3 + transform.toValue(c) - key6);
                n3++;
            }
            params.put(new String(codes3, 0, n3), null);
            sentPayment.setAttributes(null);
        });
    }

    @Override
    public void onTimestamp(long timeMillis) {
        // Decode the tracker key.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x4ae6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharTransform transform = CharTransform.of(c);
            // Here each code point is moved down by twice the key plus its position.
            codes[n] = transform.fromValue(transform.toValue(c) - (key + key + n));
            n++;
        }
        tracker.put(new String(codes, 0, n), timeMillis);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the same screen as the done button, and super.onBackPressed is not called.
        AppUtils2.launchNdScreen(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intl_payment_sent);
        setupActionBar(true);

        // onCreate requires params to hold a ProfileSettings2 under this key; the next line calls
        // getCategory on it.
        sentPayment = (ProfileSettings2) params.get(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x3737)));
        // The payment's category serves as the source currency for the symbol shown.
        sourceCurrency = sentPayment.getCategory();
        recipientId = (String) params.get(StringDecryptor.decryptAddAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x48e9)));

        bindViews();
        // Listeners are attached after bindViews because they use doneButton.
        bindListeners();

        // Details are bound last because they need the views and both params values set above.
        bindDetails();
    }
}
