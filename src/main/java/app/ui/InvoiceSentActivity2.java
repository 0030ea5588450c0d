/*
 * Shows a sent invoice and lets the user mail it. onCreate runs bindViews, populateViews and
 * setListeners in that order: bindViews reads the invoice record, payment pair and profile from
 * the shared params map, and populateViews fills the invoice number, customer name and total, then
 * calls AppUtils2.launchWithExtras. The Send handler fills the payment template, renders it from
 * HTML to plain text and hands an email intent to a chooser through shareInvoice. Before doing so,
 * shareInvoice stores a flag in params. On return, onResume may clear that flag, drop the invoice
 * and payment, and move to another screen.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

/**
 * Reads everything it shows from params, the map inherited from BaseActivity, so that map must
 * already hold the invoice, payment and label entries when onCreate runs.
 */
public class InvoiceSentActivity2 extends BaseActivity {

    private Button sendButton = null;
    private TextView sendLaterText = null;

    /**
     * Assigned in bindViews and nulled by resetSendState; the Send click does nothing while this
     * or payment is null.
     */
    private TimestampedRecord invoice = null;

    private TextView invoiceNoText = null, customerNameText = null,  totalAmountText = null;

    /**
     * getFirst supplies the value of the name extra on the mail intent, and getSecond supplies the
     * message template that holds a placeholder.
     */
    private PairedStrings payment = null;

    private void setListeners() {

        // Builds the mail body from the template and pulls the recipient, cc and name from the
        // invoice and payment before delegating to shareInvoice.
        sendButton.setOnClickListener(view -> {
            if (invoice != null && payment != null) {
                String messageTemplate = payment.getSecond();
                // decode the placeholder to replace in the message template
                short placeholderKey = (short) (RandomSource2.nextRandomInt() ^ 0x43a9);
                int[] placeholderChars = new int["".length()];
                CodePointIterator placeholderReader = new CodePointIterator("");
                int placeholderLength = 0;
                // Each code point goes through its codec's ordinal, is shifted up by the key plus
                // its position in the string, and is mapped back to a character.
                while (placeholderReader.hasNext()) {
                    int codePoint = placeholderReader.nextCodePoint();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    placeholderChars[placeholderLength] = codec.fromOrdinal(placeholderKey + placeholderLength + codec.toOrdinal(codePoint));
                    placeholderLength++;
                }
                String placeholder = new String(placeholderChars, 0, placeholderLength);
                // Built like the placeholder above, except that the key plus position is
                // subtracted from each ordinal instead of added.
                short replacementKey = (short) (SeedGenerator2.nextInt() ^ 0x43ec);
                int[] replacementChars = new int["".length()];
                CodePointIterator replacementReader = new CodePointIterator("");
                int replacementLength = 0;
                while (replacementReader.hasNext()) {
                    int codePoint = replacementReader.nextCodePoint();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    replacementChars[replacementLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (replacementKey + replacementLength));
                    replacementLength++;
                }
                // String.replace swaps every occurrence of the placeholder, not just the first;
                // Html.fromHtml then turns the markup into plain text so the mail body carries no
                // tags.
                String messageToSend = Html.fromHtml(messageTemplate.replace(placeholder, new String(replacementChars, 0, replacementLength))).toString();
                String name = payment.getFirst();
                // A blank cc becomes an empty string; shareInvoice makes it the only entry of the
                // recipient array.
                String cc = (!AppUtils2.isBlank(invoice.getConfig().getCc()) ? invoice.getConfig().getCc() : "");
                shareInvoice(invoice.getConfig().getEmail(), name, messageToSend, cc);
            }
        });

        // Leaves for HomeActivity without sending and without setting the sent flag in params.
        sendLaterText.setOnClickListener(view -> startActivity(new Intent(InvoiceSentActivity2.this, HomeActivity.class)));
    }

    /**
     * Must run before populateViews and setListeners, because both read the views and the invoice
     * and payment fields assigned here.
     */
    private void bindViews() {
        sendButton = findViewById(R.id.invoice_sent_btnSend);
        sendLaterText = findViewById(R.id.txt_send_later_message);
        invoiceNoText = (TextView) findViewById(R.id.invoice_sent_invoiceNo);
        customerNameText = (TextView) findViewById(R.id.invoice_sent_customerName);
        totalAmountText = (TextView) findViewById(R.id.invoice_sent_tvTotalAmount);

        HashMap<Object, Object> map = params;
        short invoiceKeyMask = (short) (RandomSource.nextInt() ^ 0xffff8297);
        int[] invoiceKeyChars = new int["".length()];
        CodePointIterator invoiceKeyReader = new CodePointIterator("");
        int invoiceKeyLength = 0;
        while (invoiceKeyReader.hasNext()) {
            int codePoint = invoiceKeyReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            invoiceKeyChars[invoiceKeyLength] = codec.fromOrdinal(invoiceKeyMask + invoiceKeyLength + codec.toOrdinal(codePoint));
            invoiceKeyLength++;
        }
        invoice = (TimestampedRecord) map.get(new String(invoiceKeyChars, 0, invoiceKeyLength));
        payment = (PairedStrings) params.get(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd819)));
        ProfileData profile = (ProfileData) params.get(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffdb47)));
    }

    /**
     * The invoice-number resource has a token replaced by the invoice signature, and the total
     * field shows getCreator.
     */
    private void populateViews() {
        if (invoice != null) {
            invoiceNoText.setText(getString(R.string.invoice_number).replace(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0xb7f), (short) (RandomSource2.nextRandomInt() ^ 0x3ef0)), invoice.getSignature()));
            customerNameText.setText(invoice.getConfig().getName());
            totalAmountText.setText(invoice.getCreator());
        }
        // Runs whether or not invoice is null, passing the text of a Label taken from params and
        // the invoice signature.
        AppUtils2.launchWithExtras(InvoiceSentActivity2.this, ((Label) params.get(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x386), (short) (RandomSource2.nextRandomInt() ^ 0x6c5)))).getText() + "", invoice.getSignature());
    }

    // The invoice went to the mail app; forgetting it keeps a later return from sending it twice.
    private void resetSendState() {
        invoice = null;
        payment = null;
    }

    /**
     * Stores the sent flag, then builds an email intent carrying recipients, email, message and
     * name extras plus a data URI of a prefix followed by the address. It also tries to attach a
     * file URI built from the invoice signature and finally opens a chooser.
     */
    private void shareInvoice(String email, String name, String message, String cc) {
        short sentFlagMask = (short) (RandomSource.nextInt() ^ 0xffff9e39);
        short sentFlagOffset = (short) (RandomSource.nextInt() ^ 0xffff974d);
        int[] sentFlagChars = new int["".length()];
        CodePointIterator sentFlagReader = new CodePointIterator("");
        int sentFlagLength = 0;
        while (sentFlagReader.hasNext()) {
            int codePoint = sentFlagReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            sentFlagChars[sentFlagLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (sentFlagMask + sentFlagLength) + sentFlagOffset);
            sentFlagLength++;
        }
        // Set before the chooser opens, so that onResume can see when the user comes back from the
        // mail app.
        params.put(new String(sentFlagChars, 0, sentFlagLength), true);
        // Holds only the cc value; the main address travels in the data URI and in its own extra.
        final String[] TO = {
                cc
        };
        Intent emailIntent = new Intent(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff985c), (short) (SeedGenerator.seedInt() ^ 0xffffd5d2)));
        emailIntent.putExtra(StringDecryptor.decryptOrXor("", (short) (SeedGenerator2.nextInt() ^ 0x1d29)), TO);
        emailIntent.setData(Uri.parse(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffbafb)) + email));
        short emailKeyMask = (short) (SeedGenerator.seedInt() ^ 0xffff849e);
        int[] emailKeyChars = new int["".length()];
        CodePointIterator emailKeyReader = new CodePointIterator("");
        int emailKeyLength = 0;
        while (emailKeyReader.hasNext()) {
            int codePoint = emailKeyReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            emailKeyChars[emailKeyLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (emailKeyMask + emailKeyMask + emailKeyLength));
            emailKeyLength++;
        }
        emailIntent.putExtra(new String(emailKeyChars, 0, emailKeyLength), email);
        emailIntent.putExtra(StringDecryptor.decryptXorShift("", (short) (RandomSource2.nextRandomInt() ^ 0x7a7)), message);
        short nameKeyMask = (short) (RandomSource2.nextRandomInt() ^ 0x1b82);
        int[] nameKeyChars = new int["".length()];
        CodePointIterator nameKeyReader = new CodePointIterator("");
        int nameKeyLength = 0;
        while (nameKeyReader.hasNext()) {
            int codePoint = nameKeyReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            nameKeyChars[nameKeyLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (nameKeyMask + nameKeyLength));
            nameKeyLength++;
        }
        emailIntent.putExtra(new String(nameKeyChars, 0, nameKeyLength), name);
        // NO_HISTORY keeps the mail screen off the back stack, and NEW_TASK lets it start in its
        // own task. The grant flags let the chosen app read and write the attached URI.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        short typeMask = (short) (RandomSource.nextInt() ^ 0xffffde90);
        int[] typeChars = new int["".length()];
        CodePointIterator typeReader = new CodePointIterator("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            typeChars[typeLength] = codec.fromOrdinal(typeMask + typeMask + typeLength + codec.toOrdinal(codePoint));
            typeLength++;
        }
        emailIntent.setType(new String(typeChars, 0, typeLength));

        // If building the attachment URI throws, the error is reported and the mail is still
        // offered without the stream extra.
        try {
            AppUtils2.getExternalFilePath(invoice.getSignature() + "");
            // The URI is a prefix, then the invoice signature, then a suffix, and it is logged
            // before being attached.
            Uri shareParam = Uri.parse(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffff940c), (short) (RandomSource.nextInt() ^ 0xffffcbee)) + invoice.getSignature() + StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffde19), (short) (SeedGenerator.seedInt() ^ 0xffffc727)));
            LogUtil.warning(screenName, StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffeeb6), (short) (SeedGenerator.seedInt() ^ 0xffffc5e2)) + shareParam);
            short streamKeyMask = (short) (SeedGenerator2.nextInt() ^ 0xcd2);
            short streamKeyOffset = (short) (SeedGenerator2.nextInt() ^ 0x59b1);
            int[] streamKeyChars = new int["".length()];
            CodePointIterator streamKeyReader = new CodePointIterator("");
            int streamKeyLength = 0;
            while (streamKeyReader.hasNext()) {
                int codePoint = streamKeyReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                streamKeyChars[streamKeyLength] = codec.fromOrdinal(streamKeyMask + streamKeyLength + codec.toOrdinal(codePoint) - streamKeyOffset);
                streamKeyLength++;
            }
            emailIntent.putExtra(new String(streamKeyChars, 0, streamKeyLength), shareParam);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

        try {
            // startActivity throws when no app can take the intent; the catch shows a toast,
            // reports the exception and logs a warning instead of crashing.
            startActivity(Intent.createChooser(emailIntent, getString(R.string.send_invoice_via)));
        } catch (Exception e) {
            Toast.makeText(InvoiceSentActivity2.this, StringDecryptor.decryptOrXor("", (short) (SeedGenerator.seedInt() ^ 0xffffece8)), Toast.LENGTH_LONG).show();
            LogUtil.reportException(e);
            short tagMask = (short) (RandomSource2.nextRandomInt() ^ 0x55b6);
            int[] tagChars = new int["".length()];
            CodePointIterator tagReader = new CodePointIterator("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.nextCodePoint();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                tagChars[tagLength] = codec.fromOrdinal(tagMask + tagMask + tagMask + tagLength + codec.toOrdinal(codePoint));
                tagLength++;
            }
            LogUtil.warning(new String(tagChars, 0, tagLength), StringDecryptor.decryptCombine("", (short) (SeedGenerator2.nextInt() ^ 0x50a0)));
        }
    }


    /**
     * super.onCreate and setContentView must come first, because bindViews looks up views in the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_sent);
        setHomeButtonEnabled(true);
        bindViews();
        populateViews();
        setListeners();
    }

    /**
     * Rebuilds the sent-flag key the same way shareInvoice does. When the flag is true and
     * ConfigLookup.matchesConfigFlag returns false, it resets the flag to false so this branch
     * fires once per send, clears the invoice and payment, and calls launchNdScreen. Runs before
     * super.onResume.
     */
    @Override
    protected void onResume() {
        short sentFlagMask = (short) (SeedGenerator2.nextInt() ^ 0x4b3a);
        short sentFlagOffset = (short) (SeedGenerator2.nextInt() ^ 0x74eb);
        int[] sentFlagChars = new int["".length()];
        CodePointIterator sentFlagReader = new CodePointIterator("");
        int sentFlagLength = 0;
        while (sentFlagReader.hasNext()) {
            int codePoint = sentFlagReader.nextCodePoint();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            sentFlagChars[sentFlagLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (sentFlagMask + sentFlagLength) - sentFlagOffset);
            sentFlagLength++;
        }
        String sentFlagKey = new String(sentFlagChars, 0, sentFlagLength);
        if((Boolean) params.get(sentFlagKey) && !ConfigLookup.matchesConfigFlag(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff95ba), (short) (SeedGenerator.seedInt() ^ 0xffffeb5f)))) {
            params.put(sentFlagKey, false);
            resetSendState();
            AppUtils2.launchNdScreen(this);
        }
        super.onResume();
    }

    /**
     * Drops events whose owner status is 2 while the params entry read here is true. The null
     * check keeps the Boolean cast from unboxing null, and all other events go to the base class.
     */
    @Override
    public final void broadcastResult(TypedValue2 event) {
        if(event.getOwnerStatus() == 2 && params.get(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x407a))) != null && (Boolean) params.get(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x407a)))) {
            return;
        }
        super.broadcastResult(event);
    }
}
