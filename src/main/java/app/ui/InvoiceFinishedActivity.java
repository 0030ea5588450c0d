/*
 * Final screen of invoice customisation, with a create button and a send-later link. Tapping
 * create shows a progress dialog and dispatches a named request through ActionDispatcher2, passing
 * this activity. onStatus matches the reply's tag, stores the PaymentSession payload in params,
 * starts CreateInvoiceActivity with one extra, and finishes. Both the link and the back key start
 * HomeActivity. onCreate binds the views before setting the listeners, because setupListeners
 * dereferences both fields.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * Screen shown once invoice customisation is finished. Lets the user create an
 * invoice straight away or go back to the home screen.
 */
public class InvoiceFinishedActivity extends BaseActivity {

    // /CHECKSTYLE:OFF-

    /**
     * Button used to start the process of create an invoice.
     */
    private Button createButton = null;

    /**
     * TextView used to send the user to the home screen.
     */
    private TextView sendLaterLink = null;

    // /CHECKSTYLE:ON-

    /**
     * Sets the listeners.
     */
    private void setupListeners() {

        this.createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                InvoiceFinishedActivity.this.showProgressDialog();
                final ActionDispatcher2 router = ActionDispatcher2.forActivity(InvoiceFinishedActivity.this);
                // decode the request name
                final short mask = (short) (MaskSeed.value() ^ 0x61c2);
                final short offset = (short) (MaskSeed.value() ^ 0x3834);
                final int[] decoded = new int["".length()];
                final CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    final int codePoint = reader.nextCodePoint();
                    final GlyphCodec codec = GlyphCodec.of(codePoint);
                    decoded[index] = codec.encode(codec.decode(codePoint) - (mask + index) + offset);
                    index++;
                }
                // The third argument of dispatch is passed as null.
                router.dispatch(new String(decoded, 0, index), InvoiceFinishedActivity.this, null);
            }
        });

        this.sendLaterLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The link starts HomeActivity without finishing this screen.
                InvoiceFinishedActivity.this.startActivity(new Intent(InvoiceFinishedActivity.this, HomeActivity.class));
            }
        });
    }

    /**
     * Hooks up the views.
     */
    private void bindViews() {
        this.createButton = (Button) this.findViewById(R.id.btn_invoice_create);
        this.sendLaterLink = (TextView) this.findViewById(R.id.txt_send_later_invoice);
    }

    @Override
    public void onStatus(final String tag, final ResultWrapper resultObject) {

        // The tag is compared case-insensitively with a string from StringDecryptor.decryptMask.
        // Any other tag, or a null payload, goes straight to super.onStatus.
        if (StringDecryptor.decryptMask("", (short) (KeySeed.value() ^ 0xfffff629),
                (short) (KeySeed.value() ^ 0xffffdcc2)).equalsIgnoreCase(tag)) {
            if (resultObject.getPayload() != null) {
                // Store the payload and carry on.
                final PaymentSession session = (PaymentSession) resultObject.getPayload();
                // The payload is cast to PaymentSession and stored in params under a key from
                // StringDecryptor.decryptMix.
                this.params.put(StringDecryptor.decryptMix("", (short) (MaskSeed.value() ^ 0x9a3)), session);
                final Intent startMyActivity = new Intent(this, CreateInvoiceActivity.class);
                // decode the extra name, used as both key and value
                final short shift = (short) (SaltSeed.value() ^ 0xffffa121);
                final int[] decoded = new int["".length()];
                final CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    final int codePoint = reader.nextCodePoint();
                    final GlyphCodec codec = GlyphCodec.of(codePoint);
                    decoded[index] = codec.encode(shift + shift + shift + index + codec.decode(codePoint));
                    index++;
                }
                final String extra = new String(decoded, 0, index);
                startMyActivity.putExtra(extra, extra);
                this.startActivity(startMyActivity);
                // finish runs after startActivity, so this screen is removed once
                // CreateInvoiceActivity has been started.
                this.finish();
            }
        }
        // super.onStatus runs for every tag, including after finish has been called above.
        super.onStatus(tag, resultObject);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does nothing here except start HomeActivity.
        this.startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_customize_invoice_finished_screen);
        this.setToolbarVisible(true);
        this.bindViews();
        this.setupListeners();
    }
}
