/*
 * Displays one invoice and lets the user move it between unpaid or overdue, paid and cancelled,
 * open its PDF and line items, share its payment link, send a reminder and ask for a new link.
 * onCreate runs bindViews, which pulls the invoice record, the invoice list, the chosen list entry
 * and a PaymentSession out of the shared params map, then refreshViews to paint the screen, then
 * setListeners. User actions are sent as named requests through ActionDispatcher2, and each
 * finished request comes back to onStatus, which picks a branch by the action name and either
 * updates the views or starts the next request. The share methods put a true flag into params that
 * onResume and broadcastResult read later, and the static methods at the end expose private state
 * to code holding an instance.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Telephony;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;

/**
 * Implements both listener interfaces itself, so setListeners can pass this for the status radio
 * group and for every clickable view; onClick then tells the sources apart only by view id, and
 * onCheckedChanged reads the buttons' checked state rather than the id it receives.
 */
public class InvoiceViewActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private TextView amountText2;
    private TextView nameText;
    private TextView invoiceDateText;
    private TextView dueDateText;
    private LinearLayout viewLineItemsLayout;
    private LinearLayout viewPdfLayout;
    private TextView overflowLabel;
    /**
     * Bound to R.id.linkExpiryll rather than to an amount view; refreshViews shows it for unpaid
     * and overdue invoices and hides it once the invoice is paid or cancelled, and
     * onCheckedChanged hides it after any status change.
     */
    private LinearLayout amountText;
    /**
     * Status text of the selected list entry, read from its path in bindViews; refreshViews
     * compares it case-insensitively with the overdue, unpaid, paid and cancelled values to decide
     * which controls to show. The unpaid path of onCheckedChanged and the static setStatus
     * overwrite it.
     */
    private String status;
    private RadioGroup statusGroup;
    private RadioButton unpaidButton;
    private RadioButton paidButton;
    private TextView linkExpirationText;

    private RadioButton cancelledButton;
    /**
     * Serves as the reminder button while the invoice is unpaid or overdue and is relabelled as
     * the send-a-copy button once the paid layout is applied; its enabled state and colour also
     * follow link expiry in refreshViews.
     */
    private Button sendReminderButton = null;

    /**
     * Entry taken from the invoices list at the position given by the intent; the amount, customer
     * name, dates, status and paid summary shown on screen are read from it, while status updates
     * and new links are sent using the separate invoice record.
     */
    private TimestampedRecord selectedInvoice;
    private TextView linkText;

    private RelativeLayout expiredNotificationLayout;
    private Button createNewLinkGreenButton;
    private Button createNewLinkWhiteButton;

    /**
     * Preview intent created by the PDF click; the PDF-bytes branch of onStatus adds the
     * downloaded bytes to it and starts it, so that branch needs the click to have built it first
     * or the intent is still null.
     */
    private Intent intentExtras;

    private final String lookupKey = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3a25), (short) (RandomSource2.nextRandomInt() ^ 0x887));
    private final String magicKey;
    private final String pdfKey;
    private final String emailKey;
    private final String packageKey;
    private final String subjectKey;
    private TextView paymentStatusText;
    private TextView onlineInvoiceText;
    /**
     * Tag of the checked status radio button, which the payment dialog's cancel button parses as a
     * child index of the group to put the earlier choice back. It is refreshed after each repaint,
     * each successful update and each direct unpaid or cancelled change.
     */
    private String selectedTag;
    /**
     * Payment method name; starts empty in the constructor, is replaced by the invoice hash in
     * bindViews, and is replaced again by the chosen entry of paymentMethodNames when the user
     * picks a method in the payment dialog.
     */
    private String paymentMethod;
    /**
     * Four method names in a fixed order; the payment dialog's radio tags index into it, and the
     * paid-by labels in onStatus and refreshViews are chosen by matching against index 0, 1, 2 and
     * 3 in turn.
     */
    private String[] paymentMethodNames;

    /**
     * Set after a status update finishes; onBackPressed reads it to return RESULT_OK with a
     * boolean extra to the caller, and leaves the result untouched while it is false.
     */
    private boolean resultSent;
    /**
     * Guards showing the payment method dialog in onCheckedChanged; code outside the instance can
     * set it through setDialogShown.
     */
    private boolean dialogShown;
    /**
     * Written and read only through the static setRefreshing and isRequestPending; no instance
     * method changes it after the constructor.
     */
    private boolean refreshing;
    /**
     * Set to true whenever the paid layout is applied, from onStatus or refreshViews;
     * isPaymentMode reports it and nothing here sets it back to false.
     */
    private boolean copySent;
    private ImageView crossIcon;
    private TimestampedRecord invoice;
    private PaymentSession paymentLink;
    /**
     * Payload of the launch result in onStatus; its text, together with the invoice signature, is
     * passed to AppUtils2.launchWithExtras.
     */
    private Label permissionRequester;
    /**
     * List the invoice was opened from; which params key it is read from depends on which of three
     * intent extras bindViews finds first, and it stays null when none is present.
     */
    private ArrayList<TimestampedRecord> invoices;

    /**
     * Address the PDF is downloaded from; taken from params, or else from the session's bank name,
     * and left blank when neither is set so the preview opens without a download.
     */
    private String pdfUrl;
    /**
     * Last result of the reminder permission check in onClick, compared with
     * PackageManager.PERMISSION_GRANTED.
     */
    private int permissionResult;
    /**
     * Kept across two results: the payment-data branch of onStatus copies its L, V, R and G values
     * in, and the following details branch reads V, R and G from it to build the PDF request.
     */
    private ImageRecord paymentData;
    /**
     * True when the due date has already passed at bindViews time; it only swaps the unpaid
     * button's background for the overdue drawable in refreshViews.
     */
    private boolean overdue;

    /**
     * Builds the per-instance key strings and the payment method names, then resets the flags and
     * holders. Each block takes a seed from a RandomSource, RandomSource2, SeedGenerator or
     * SeedGenerator2 call XORed with a constant and cut to a short, and either passes it to a
     * StringDecryptor method or runs the code-point loop shown below.
     */
    public InvoiceViewActivity() {
        short magicSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6996);
        short magicShift = (short) (RandomSource2.nextRandomInt() ^ 0x18f2);
        // The array is sized to the source string's char length, which is never smaller than its
        // code-point count, so every code point the loop writes fits; the String below is made
        // from the filled slots only.
        int[] magicCodes = new int["".length()];
        CodePointReader magicReader = new CodePointReader("");
        int magicLength = 0;
        while (magicReader.hasNext()) {
            int codePoint = magicReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            // Each code point is turned into a value by its CharShifter, moved by the seed, its
            // position and the shift, and turned back; for example value 10 at position 1 with
            // seed 3 and shift 2 becomes toCodePoint(16).
            magicCodes[magicLength] = shifter.toCodePoint(magicSeed + magicLength + shifter.toValue(codePoint) + magicShift);
            magicLength++;
        }
        magicKey = new String(magicCodes, 0, magicLength);
        pdfKey = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffff7b), (short) (RandomSource.nextInt() ^ 0xffff817a));
        emailKey = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8b93), (short) (SeedGenerator.seedInt() ^ 0xffffcb5c));
        short packageSeed = (short) (SeedGenerator2.nextInt() ^ 0x113d);
        int[] packageCodes = new int["".length()];
        CodePointReader packageReader = new CodePointReader("");
        int packageLength = 0;
        while (packageReader.hasNext()) {
            int codePoint = packageReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            // Subtracting form: the code point at position i with value v becomes v minus three
            // times the seed minus i, so with seed 2 a value of 20 at position 1 becomes 13.
            packageCodes[packageLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (packageSeed + packageSeed + packageSeed + packageLength));
            packageLength++;
        }
        packageKey = new String(packageCodes, 0, packageLength);
        short subjectSeed = (short) (RandomSource.nextInt() ^ 0xffffdfcc);
        int[] subjectCodes = new int["".length()];
        CodePointReader subjectReader = new CodePointReader("");
        int subjectLength = 0;
        while (subjectReader.hasNext()) {
            int codePoint = subjectReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            // Adding form with the seed counted three times: value v at position i becomes three
            // times the seed plus i plus v.
            subjectCodes[subjectLength] = shifter.toCodePoint(subjectSeed + subjectSeed + subjectSeed + subjectLength + shifter.toValue(codePoint));
            subjectLength++;
        }
        subjectKey = new String(subjectCodes, 0, subjectLength);
        short tagSeed = (short) (RandomSource.nextInt() ^ 0xffffefe6);
        int[] tagCodes = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            // Value v at position i becomes v minus twice the seed minus i; with seed 4 a value of
            // 30 at position 2 becomes 20.
            tagCodes[tagLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (tagSeed + tagSeed + tagLength));
            tagLength++;
        }
        selectedTag = new String(tagCodes, 0, tagLength);
        // Cleared here and set from the invoice record in bindViews.
        paymentMethod = "";
        String pingitMethod = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x54b6));
        String cashMethod = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x791));
        short chequeSeed = (short) (RandomSource.nextInt() ^ 0xffffb4d9);
        int[] chequeCodes = new int["".length()];
        CodePointReader chequeReader = new CodePointReader("");
        int chequeLength = 0;
        while (chequeReader.hasNext()) {
            int codePoint = chequeReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            chequeCodes[chequeLength] = shifter.toCodePoint(chequeSeed + chequeSeed + chequeLength + shifter.toValue(codePoint));
            chequeLength++;
        }
        String chequeMethod = new String(chequeCodes, 0, chequeLength);
        short transferSeed = (short) (RandomSource.nextInt() ^ 0xfffff6a5);
        short transferShift = (short) (RandomSource.nextInt() ^ 0xffff9b01);
        int[] transferCodes = new int["".length()];
        CodePointReader transferReader = new CodePointReader("");
        int transferLength = 0;
        while (transferReader.hasNext()) {
            int codePoint = transferReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            // Value v at position i becomes v minus the seed and i, minus the shift; with seed 5,
            // shift 3 and i 2, a value of 30 becomes 20.
            transferCodes[transferLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (transferSeed + transferLength) - transferShift);
            transferLength++;
        }
        // The fourth name is built inline here; order matters because indexes 0 to 3 pick the
        // paid-by labels and the payment dialog's radio tags refer to these slots.
        paymentMethodNames = new String[]{pingitMethod, cashMethod, chequeMethod, new String(transferCodes, 0, transferLength)};
        resultSent = false;
        dialogShown = false;
        refreshing = false;
        // All flags start false; invoices and selectedInvoice stay null until bindViews fills
        // them, and pdfUrl starts blank so the PDF click falls back to the session's bank name.
        copySent = false;
        invoices = null;
        selectedInvoice = null;
        pdfUrl = "";
        // Created up front so the payment-data branch of onStatus can call its setters before any
        // other code has touched it.
        paymentData = new ImageRecord();
        overdue = false;
    }

    /**
     * Called with the name of each finished action and its result. The name is compared
     * case-insensitively, in this order, with the status update, a launch action, reminder sent,
     * new link, payment data, payment details and PDF bytes; only the first match runs. Payment
     * data, details and PDF form a chain, each branch dispatching the request whose result arrives
     * in the next.
     */
    @Override
    public void onStatus(final String action, final ResultWrapper result) {
        // The base handling runs first for every action; the PDF branch at the end calls it a
        // second time.
        super.onStatus(action, result);
        short statusSeed = (short) (RandomSource.nextInt() ^ 0xffffda74);
        short statusShift = (short) (RandomSource.nextInt() ^ 0xffffd6a7);
        int[] statusCodes = new int["".length()];
        CodePointReader statusReader = new CodePointReader("");
        int statusLength = 0;
        while (statusReader.hasNext()) {
            int codePoint = statusReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            statusCodes[statusLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (statusSeed + statusLength) - statusShift);
            statusLength++;
        }
        // Status update finished: marks the result for onBackPressed and stores the current radio
        // tag so a cancelled payment dialog can later restore this choice.
        if (action.equalsIgnoreCase(new String(statusCodes, 0, statusLength))) {
            resultSent = true;
            // Looks up the checked radio button by id, so the group must have a checked button
            // here or the lookup finds no view to read a tag from.
            this.selectedTag = this.findViewById(this.statusGroup.getCheckedRadioButtonId()).getTag().toString();

            // Paid: the reminder button becomes the enabled send-copy button in the primary
            // enabled colour.
            if (paidButton.isChecked()) {
                this.sendReminderButton.setText(this.getString(R.string.sendCopyOfInvoice));
                this.sendReminderButton.setEnabled(true);
                this.copySent = true;
                this.sendReminderButton.setTextColor(this.getResources().getColor(R.color.pingit_primary_btn_enabled_color));

                // A blank payment reference keeps unpaid and cancelled selectable; any reference
                // disables both so the status can't be moved back from this screen.
                if (AppUtils2.isBlank(invoice.getPaymentReference())) {
                    this.unpaidButton.setEnabled(true);
                    this.cancelledButton.setEnabled(true);
                } else {
                    this.unpaidButton.setEnabled(false);
                    this.cancelledButton.setEnabled(false);
                }

                // The label is picked by matching the method name with paymentMethodNames in index
                // order and dated with the current time; a name matching none of the four leaves
                // the text unchanged although the view is made visible.
                if (paymentMethod != null) {
                    this.paymentStatusText.setVisibility(View.VISIBLE);
                    boolean paidByPingit = paymentMethod.equalsIgnoreCase(paymentMethodNames[0]);
                    short separatorSeed = (short) (SeedGenerator2.nextInt() ^ 0x6061);
                    short separatorShift = (short) (SeedGenerator2.nextInt() ^ 0x5278);
                    int[] separatorCodes = new int["".length()];
                    CodePointReader separatorReader = new CodePointReader("");
                    int separatorLength = 0;
                    while (separatorReader.hasNext()) {
                        int codePoint = separatorReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        separatorCodes[separatorLength] = shifter.toCodePoint(separatorSeed + separatorLength + shifter.toValue(codePoint) + separatorShift);
                        separatorLength++;
                    }
                    String separator = new String(separatorCodes, 0, separatorLength);

                    if (paidByPingit)
                        paymentStatusText.setText(this.getString(R.string.paidByPingit)
                                + separator + formatDate(System.currentTimeMillis() + ""));
                    else if (paymentMethod.equalsIgnoreCase(paymentMethodNames[1]))
                        paymentStatusText.setText(this.getString(R.string.paidByCash)
                                + separator + formatDate(System.currentTimeMillis() + ""));
                    else if (paymentMethod.equalsIgnoreCase(paymentMethodNames[2]))
                        paymentStatusText.setText(this.getString(R.string.paidByCheque)
                                + separator + formatDate(System.currentTimeMillis() + ""));
                    else if (paymentMethod.equalsIgnoreCase(paymentMethodNames[3]))
                        paymentStatusText.setText(this.getString(R.string.paidByBankTransfer)
                                + separator + formatDate(System.currentTimeMillis() + ""));
                }
            } else if (cancelledButton.isChecked()) {
                // Cancelled: shows a cancelled label followed directly, with no separator, by
                // today's date formatted from the current time in milliseconds.
                paymentStatusText.setVisibility(View.VISIBLE);
                short cancelledSeed = (short) (SeedGenerator.seedInt() ^ 0xffffec6d);
                short cancelledShift = (short) (SeedGenerator.seedInt() ^ 0xffff8ac8);
                int[] cancelledCodes = new int["".length()];
                CodePointReader cancelledReader = new CodePointReader("");
                int cancelledLength = 0;
                while (cancelledReader.hasNext()) {
                    int codePoint = cancelledReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    cancelledCodes[cancelledLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (cancelledSeed + cancelledLength) + cancelledShift);
                    cancelledLength++;
                }
                paymentStatusText.setText(new String(cancelledCodes, 0, cancelledLength) + formatDate(System.currentTimeMillis() + ""));
            } else {
                // Unpaid: hides and clears the payment line, then repaints from status, which the
                // unpaid path of onCheckedChanged set before sending the update.
                paymentStatusText.setVisibility(View.GONE);
                paymentStatusText.setText("");
                refreshViews();
            }
        } else if (action.equalsIgnoreCase(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe324), (short) (SeedGenerator.seedInt() ^ 0xffff9b94)))) {
            // The payload must be a Label; its text is concatenated into a String and launched
            // with the invoice signature.
            permissionRequester = (Label) result.getPayload();
            AppUtils2.launchWithExtras(this, permissionRequester.getText() + "", this.invoice.getSignature());
            // MessageDisplayTask runs 3000 ms later on a Handler tied to the looper of the thread
            // running onStatus.
            new Handler().postDelayed(new MessageDisplayTask(this), 3000L);
        } else {
            short reminderSeed = (short) (SeedGenerator.seedInt() ^ 0xffff822a);
            int[] reminderCodes = new int["".length()];
            CodePointReader reminderReader = new CodePointReader("");
            int reminderLength = 0;
            while (reminderReader.hasNext()) {
                int codePoint = reminderReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                reminderCodes[reminderLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (reminderSeed + reminderSeed + reminderSeed + reminderLength));
                reminderLength++;
            }
            // Reminder sent: closes the progress dialog, shows a status dialog with the sent-tick
            // image that is not cancelable, and schedules ReminderSentTask for 3000 ms later.
            if (action.equalsIgnoreCase(new String(reminderCodes, 0, reminderLength))) {
                this.dismissProgressDialog();
                this.showStatusDialog(this, "", StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7bb9)), false,
                        R.drawable.paymentsenttickimg, false);
                new Handler().postDelayed(new ReminderSentTask(this), 3000L);
            } else {
                short newLinkSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6811);
                int[] newLinkCodes = new int["".length()];
                CodePointReader newLinkReader = new CodePointReader("");
                int newLinkLength = 0;
                while (newLinkReader.hasNext()) {
                    int codePoint = newLinkReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    newLinkCodes[newLinkLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (newLinkSeed + newLinkSeed + newLinkLength));
                    newLinkLength++;
                }
                // New link created: the payload replaces invoice and is written back to params so
                // the stored record matches; a null payload leaves invoice null and skips the
                // refresh and the dialog.
                if (action.equalsIgnoreCase(new String(newLinkCodes, 0, newLinkLength))) {
                    this.invoice = (TimestampedRecord) result.getPayload();
                    if (this.invoice != null) {
                        ((BaseActivity2) this).params.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1614)), this.invoice);
                        if (this.invoice != null) {
                            // Repaints with the new record, closes the progress dialog opened by
                            // the new-link buttons, then asks whether to send the new link to the
                            // customer.
                            this.refreshViews();
                            this.dismissProgressDialog();
                            this.showNewLinkDialog();
                        }
                    }
                } else {
                    // The details action name is built before branching because the payment-data
                    // branch dispatches it and the following branch matches against it.
                    boolean isPaymentData = action.equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6dc8)));
                    short detailsSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff9af);
                    int[] detailsCodes = new int["".length()];
                    CodePointReader detailsReader = new CodePointReader("");
                    int detailsLength = 0;
                    while (detailsReader.hasNext()) {
                        int codePoint = detailsReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        detailsCodes[detailsLength] = shifter.toCodePoint(detailsSeed + detailsSeed + detailsLength + shifter.toValue(codePoint));
                        detailsLength++;
                    }
                    String detailsAction = new String(detailsCodes, 0, detailsLength);
                    if (isPaymentData) {
                        // Copies the four values into the kept paymentData instead of holding on
                        // to the payload, then requests the details with the L value.
                        ImageRecord record = (ImageRecord) result.getPayload();
                        paymentData.setL(record.getL());
                        paymentData.setV(record.getV());
                        paymentData.setR(record.getR());
                        paymentData.setG(record.getG());
                        ActionDispatcher2.forActivity(this).dispatch(detailsAction, this, paymentData.getL());
                    } else {
                        boolean isDetails = action.equalsIgnoreCase(detailsAction);
                        short pdfActionSeed = (short) (RandomSource.nextInt() ^ 0xffff82d7);
                        short pdfActionShift = (short) (RandomSource.nextInt() ^ 0xffffc109);
                        int[] pdfActionCodes = new int["".length()];
                        CodePointReader pdfActionReader = new CodePointReader("");
                        int pdfActionLength = 0;
                        while (pdfActionReader.hasNext()) {
                            int codePoint = pdfActionReader.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            pdfActionCodes[pdfActionLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (pdfActionSeed + pdfActionLength) - pdfActionShift);
                            pdfActionLength++;
                        }
                        String pdfAction = new String(pdfActionCodes, 0, pdfActionLength);
                        if (isDetails) {
                            try {
                                // The request map carries the V, R and G values under three keys.
                                // Hashtable rejects null values with a NullPointerException, which
                                // the Exception handler turns into an error dialog.
                                Hashtable hashtable = new Hashtable<>();
                                short firstKeySeed = (short) (RandomSource.nextInt() ^ 0xfffff2e9);
                                short firstKeyShift = (short) (RandomSource.nextInt() ^ 0xffffaee7);
                                int[] firstKeyCodes = new int["".length()];
                                CodePointReader firstKeyReader = new CodePointReader("");
                                int firstKeyLength = 0;
                                while (firstKeyReader.hasNext()) {
                                    int codePoint = firstKeyReader.next();
                                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                    firstKeyCodes[firstKeyLength] = shifter.toCodePoint(firstKeySeed + firstKeyLength + shifter.toValue(codePoint) + firstKeyShift);
                                    firstKeyLength++;
                                }
                                hashtable.put(new String(firstKeyCodes, 0, firstKeyLength), paymentData.getV());
                                hashtable.put(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8413), (short) (SeedGenerator.seedInt() ^ 0xffffdf24)), paymentData.getR());
                                hashtable.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffdb4b), (short) (SeedGenerator.seedInt() ^ 0xffff82f7)), paymentData.getG());
                                ActionDispatcher2.forActivity(this).dispatch(pdfAction, this, hashtable);
                            } catch (OutOfMemoryError error) {
                                LogUtil.reportError(error);
                                this.showErrorDialog("", "", null);
                            } catch (Exception ex) {
                                LogUtil.reportException(ex);
                                this.showErrorDialog("", "", null);
                            }
                        } else if (action.equalsIgnoreCase(pdfAction)) {
                            // The payload must be a byte array; the result of PdfUtils.isValidPdf
                            // decides whether the bytes are opened or only reported.
                            byte[] pdfBytes = (byte[]) result.getPayload();
                            boolean validPdf = PdfUtils.isValidPdf(null, pdfBytes);
                            short logTagSeed = (short) (SeedGenerator.seedInt() ^ 0xffff8236);
                            int[] logTagCodes = new int["".length()];
                            CodePointReader logTagReader = new CodePointReader("");
                            int logTagLength = 0;
                            while (logTagReader.hasNext()) {
                                int codePoint = logTagReader.next();
                                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                logTagCodes[logTagLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (logTagSeed + logTagSeed + logTagSeed + logTagLength));
                                logTagLength++;
                            }
                            String logTag = new String(logTagCodes, 0, logTagLength);
                            if (validPdf) {
                                short validLogSeed = (short) (SeedGenerator2.nextInt() ^ 0x2b2e);
                                int[] validLogCodes = new int["".length()];
                                CodePointReader validLogReader = new CodePointReader("");
                                int validLogLength = 0;
                                while (validLogReader.hasNext()) {
                                    int codePoint = validLogReader.next();
                                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                    validLogCodes[validLogLength] = shifter.toCodePoint(validLogSeed + validLogSeed + validLogSeed + validLogLength + shifter.toValue(codePoint));
                                    validLogLength++;
                                }
                                LogUtil.info(logTag, new String(validLogCodes, 0, validLogLength));
                                ((BaseActivity2) this).params.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x68ca)), pdfBytes);
                                // With the bytes kept in params by the line above, they are also
                                // added under a built extra key to the preview intent prepared by
                                // the PDF click, which is then started.
                                short pdfExtraSeed = (short) (SeedGenerator2.nextInt() ^ 0x4113);
                                int[] pdfExtraCodes = new int["".length()];
                                CodePointReader pdfExtraReader = new CodePointReader("");
                                int pdfExtraLength = 0;
                                while (pdfExtraReader.hasNext()) {
                                    int codePoint = pdfExtraReader.next();
                                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                    pdfExtraCodes[pdfExtraLength] = shifter.toCodePoint(pdfExtraSeed + pdfExtraLength + shifter.toValue(codePoint));
                                    pdfExtraLength++;
                                }
                                this.intentExtras.putExtra(new String(pdfExtraCodes, 0, pdfExtraLength), pdfBytes);
                                this.startActivity(this.intentExtras);
                            } else {
                                // Invalid bytes: logs it and shows a short toast; no preview is
                                // started and the bytes are not kept.
                                LogUtil.info(logTag, StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xd3f)));
                                Context context = super.context;
                                short toastSeed = (short) (SeedGenerator.seedInt() ^ 0xffffeb57);
                                int[] toastCodes = new int["".length()];
                                CodePointReader toastReader = new CodePointReader("");
                                int toastLength = 0;
                                while (toastReader.hasNext()) {
                                    int codePoint = toastReader.next();
                                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                    toastCodes[toastLength] = shifter.toCodePoint(toastSeed + toastSeed + toastLength + shifter.toValue(codePoint));
                                    toastLength++;
                                }
                                Toast.makeText(context, new String(toastCodes, 0, toastLength), Toast.LENGTH_SHORT).show();
                            }
                            // Second call to the base handler, made only for the PDF result.
                            super.onStatus(action, result);
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints the screen from selectedInvoice, invoice and status: amount, name and dates first,
     * then the radio choice, labels and buttons for the current status, then link expiry and
     * new-link buttons for unpaid or overdue invoices, and last the line-item count. Called from
     * onCreate, after an unpaid status update, after a new link and through refreshViewsStatic;
     * status, selectedInvoice and invoice must all be set.
     */
    private void refreshViews() {
        // Drops the first character of the formatted amount, so formatCurrency must return at
        // least one character.
        this.amountText2.setText(FormatUtils.formatCurrency(this.selectedInvoice.getCreator()).substring(1));
        this.nameText.setText(this.selectedInvoice.getConfig().getName());
        // Both dates are stored as millisecond strings and go through formatDate, which throws if
        // they are not numeric.
        this.invoiceDateText.setText(formatDate(this.selectedInvoice.getTag()));
        this.dueDateText.setText(formatDate(this.selectedInvoice.getRegion()));
        short linkPrefixSeed = (short) (RandomSource.nextInt() ^ 0xffffc339);
        short linkPrefixShift = (short) (RandomSource.nextInt() ^ 0xffffa445);
        int[] linkPrefixCodes = new int["".length()];
        CodePointReader linkPrefixReader = new CodePointReader("");
        int linkPrefixLength = 0;
        while (linkPrefixReader.hasNext()) {
            int codePoint = linkPrefixReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            linkPrefixCodes[linkPrefixLength] = shifter.toCodePoint(linkPrefixSeed + linkPrefixLength + shifter.toValue(codePoint) + linkPrefixShift);
            linkPrefixLength++;
        }
        short linkSuffixSeed = (short) (RandomSource.nextInt() ^ 0xfffff1b4);
        short linkSuffixShift = (short) (RandomSource.nextInt() ^ 0xffffe39e);
        int[] linkSuffixCodes = new int["".length()];
        CodePointReader linkSuffixReader = new CodePointReader("");
        int linkSuffixLength = 0;
        while (linkSuffixReader.hasNext()) {
            int codePoint = linkSuffixReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            linkSuffixCodes[linkSuffixLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (linkSuffixSeed + linkSuffixLength) + linkSuffixShift);
            linkSuffixLength++;
        }
        // The label is wrapped in the two built strings and parsed as HTML, then the view is made
        // a clickable link whose click opens the share options in onClick.
        this.linkText.setText(Html.fromHtml(new String(linkPrefixCodes, 0, linkPrefixLength) + this.invoice.getLabel() + new String(linkSuffixCodes, 0, linkSuffixLength)));
        this.linkText.setTextColor(this.getResources().getColor(R.color.link_color));
        this.linkText.setEnabled(true);
        this.linkText.setClickable(true);
        this.linkText.setOnClickListener((View.OnClickListener)this);
        short statusLogSeed = (short) (SeedGenerator2.nextInt() ^ 0x2a7c);
        short statusLogShift = (short) (SeedGenerator2.nextInt() ^ 0x3918);
        int[] statusLogCodes = new int["".length()];
        CodePointReader statusLogReader = new CodePointReader("");
        int statusLogLength = 0;
        while (statusLogReader.hasNext()) {
            int codePoint = statusLogReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            statusLogCodes[statusLogLength] = shifter.toCodePoint(statusLogSeed + statusLogLength + shifter.toValue(codePoint) - statusLogShift);
            statusLogLength++;
        }
        LogUtil.warning(this.screenName, new String(statusLogCodes, 0, statusLogLength) + this.status);
        // Kept in variables because the expiry and new-link checks after the status branches
        // compare with the same two values again.
        String overdueStatus = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xfffffcba));
        boolean isOverdueStatus = this.status.equalsIgnoreCase(overdueStatus);
        String unpaidStatus = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffaa80));
        // Overdue: the unpaid button is checked with the overdue background and a transparent
        // radio drawable, and the expiry, online-invoice and expiry-layout views are shown with
        // the reminder button enabled.
        if (isOverdueStatus) {
            this.unpaidButton.setBackground(this.getResources().getDrawable(R.drawable.invoice_overdue_selector));
            this.unpaidButton.setButtonDrawable(android.R.color.transparent);
            this.unpaidButton.setChecked(true);
            this.linkExpirationText.setVisibility(View.VISIBLE);
            this.onlineInvoiceText.setVisibility(View.VISIBLE);
            this.amountText.setVisibility(View.VISIBLE);
            this.sendReminderButton.setText(this.getResources().getString(R.string.sendReminder));
            this.sendReminderButton.setEnabled(true);
        } else if (this.status.equalsIgnoreCase(unpaidStatus)) {
            // An unpaid status still gets the overdue background when the due date has passed;
            // otherwise the normal unpaid background is used.
            if (overdue) {
                this.unpaidButton.setBackground(this.getResources().getDrawable(R.drawable.invoice_overdue_selector));
                this.unpaidButton.setButtonDrawable(android.R.color.transparent);
            } else {
                this.unpaidButton.setBackground(this.getResources().getDrawable(R.drawable.invoice_unpaid_selector));
                this.unpaidButton.setButtonDrawable(android.R.color.transparent);
            }
            this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.grey_454545));
            this.linkExpirationText.setVisibility(View.VISIBLE);
            this.unpaidButton.setChecked(true);
            this.onlineInvoiceText.setVisibility(View.VISIBLE);
            this.amountText.setVisibility(View.VISIBLE);
            this.sendReminderButton.setText(this.getResources().getString(R.string.sendReminder));
            this.sendReminderButton.setEnabled(true);
        } else if (this.status.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4c3e)))) {
            paidButton.setChecked(true);

            if (AppUtils2.isBlank(invoice.getPaymentReference())) {
                this.unpaidButton.setEnabled(true);
                this.cancelledButton.setEnabled(true);
            }
            else {
                this.unpaidButton.setEnabled(false);
                this.cancelledButton.setEnabled(false);
            }
            if (overdue) {
                unpaidButton.setBackground(this.getResources().getDrawable(R.drawable.invoice_overdue_selector));
                unpaidButton.setButtonDrawable(android.R.color.transparent);
            }
            this.sendReminderButton.setText(this.getString(R.string.sendCopyOfInvoice));
            this.sendReminderButton.setEnabled(true);
            this.copySent = true;
            this.sendReminderButton.setTextColor(this.getResources().getColor(R.color.pingit_primary_btn_enabled_color));
            this.expiredNotificationLayout.setVisibility(View.GONE);
            this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.grey_454545));
            this.linkExpirationText.setVisibility(View.GONE);
            this.createNewLinkWhiteButton.setVisibility(View.GONE);

            // A non-blank summary holds the paid time; the entry's hash then picks the paid-by
            // label by index, and a hash matching none of the four names leaves the text
            // unchanged.
            if (!AppUtils2.isBlank(selectedInvoice.getSummary())) {
                TimestampedRecord record = selectedInvoice;
                if (record != null && record.getHash() != null) {
                    paymentStatusText.setVisibility(View.VISIBLE);
                    boolean paidByPingit = selectedInvoice.getHash().equalsIgnoreCase(paymentMethodNames[0]);
                    String dateSeparator = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff90e6));
                    if (paidByPingit)
                        paymentStatusText.setText(this.getString(R.string.paidByPingit) + dateSeparator + formatDate(selectedInvoice.getSummary()));
                    else if (selectedInvoice.getHash().equalsIgnoreCase(paymentMethodNames[1]))
                        paymentStatusText.setText(this.getString(R.string.paidByCash) + dateSeparator + formatDate(selectedInvoice.getSummary()));
                    else if (selectedInvoice.getHash().equalsIgnoreCase(paymentMethodNames[2]))
                        paymentStatusText.setText(this.getString(R.string.paidByCheque) + dateSeparator + formatDate(selectedInvoice.getSummary()));
                    else if (selectedInvoice.getHash().equalsIgnoreCase(paymentMethodNames[3]))
                        paymentStatusText.setText(this.getString(R.string.paidByBankTransfer) + dateSeparator + formatDate(selectedInvoice.getSummary()));
                }
            } else {
                paymentStatusText.setVisibility(View.VISIBLE);
                short paidSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9b67);
                int[] paidCodes = new int["".length()];
                CodePointReader paidReader = new CodePointReader("");
                int paidLength = 0;
                while (paidReader.hasNext()) {
                    int codePoint = paidReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    paidCodes[paidLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (paidSeed + paidLength));
                    paidLength++;
                }
                paymentStatusText.setText(new String(paidCodes, 0, paidLength) + formatDate(selectedInvoice.getSummary()));
            }
            this.onlineInvoiceText.setVisibility(View.GONE);
            this.amountText.setVisibility(View.GONE);
        } else if (this.status.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa66d)))) {
            this.cancelledButton.setChecked(true);
            if (overdue) {
                unpaidButton.setBackground(this.getResources().getDrawable(R.drawable.invoice_overdue_selector));
                unpaidButton.setButtonDrawable(android.R.color.transparent);
            }

            // With a summary the cancelled line is dated from it; without one a fixed built text
            // is shown instead.
            if (!AppUtils2.isBlank(selectedInvoice.getSummary())) {
                paymentStatusText.setVisibility(View.VISIBLE);
                short cancelledSeed = (short) (SeedGenerator.seedInt() ^ 0xffff8355);
                short cancelledShift = (short) (SeedGenerator.seedInt() ^ 0xfffff77d);
                int[] cancelledCodes = new int["".length()];
                CodePointReader cancelledReader = new CodePointReader("");
                int cancelledLength = 0;
                while (cancelledReader.hasNext()) {
                    int codePoint = cancelledReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    cancelledCodes[cancelledLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (cancelledSeed + cancelledLength) - cancelledShift);
                    cancelledLength++;
                }
                paymentStatusText.setText(new String(cancelledCodes, 0, cancelledLength) + formatDate(selectedInvoice.getSummary()));
            } else {
                paymentStatusText.setVisibility(View.VISIBLE);
                paymentStatusText.setText(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3b05), (short) (RandomSource2.nextRandomInt() ^ 0x712a)));
            }
            this.onlineInvoiceText.setVisibility(View.GONE);
            this.amountText.setVisibility(View.GONE);
        }
        // Link expiry is only handled for overdue or unpaid invoices; paid and cancelled ones keep
        // whatever the status branch set.
        if (this.status.equalsIgnoreCase(overdueStatus) || this.status.equalsIgnoreCase(unpaidStatus)) {
            // An expired link turns the link into plain grey text with no click handler, and
            // disables the reminder button in the disabled colour.
            if (invoice.isPinnedFlag()) {
                linkExpirationText.setText(getString(R.string.link_expired));
                this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.red_D0021B));
                this.linkText.setText(this.invoice.getLabel());
                this.linkText.setTextColor(this.getResources().getColor(R.color.grey_454545));
                this.linkText.setOnClickListener(null);
                this.linkText.setClickable(false);
                this.linkText.setEnabled(false);
                sendReminderButton.setEnabled(false);
                sendReminderButton.setTextColor(this.getResources().getColor(R.color.pingit_secondary_btn_disabled_color));
            } else {
                // Both branches set the same text, colour and button state: the expiry message,
                // the built separator and the invoice file name, with the reminder enabled.
                boolean hidden = invoice.isHidden();
                short expirySeed = (short) (SeedGenerator2.nextInt() ^ 0x6e32);
                short expiryShift = (short) (SeedGenerator2.nextInt() ^ 0x589e);
                int[] expiryCodes = new int["".length()];
                CodePointReader expiryReader = new CodePointReader("");
                int expiryLength = 0;
                while (expiryReader.hasNext()) {
                    int codePoint = expiryReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    expiryCodes[expiryLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (expirySeed + expiryLength) + expiryShift);
                    expiryLength++;
                }
                String expirySeparator = new String(expiryCodes, 0, expiryLength);
                if (hidden && !AppUtils2.isBlank(invoice.getFileName())) {
                    this.linkExpirationText.setText(this.getString(R.string.link_expiry_msg)
                            + expirySeparator + invoice.getFileName());
                    this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.grey_454545));
                    sendReminderButton.setEnabled(true);
                    sendReminderButton.setTextColor(this.getResources().getColor(R.color.pingit_secondary_btn_enabled_color));
                } else {
                    this.linkExpirationText.setText(this.getString(R.string.link_expiry_msg)
                            + expirySeparator + invoice.getFileName());
                    this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.grey_454545));
                    sendReminderButton.setEnabled(true);
                    sendReminderButton.setTextColor(this.getResources().getColor(R.color.pingit_secondary_btn_enabled_color));
                }
            }
            // The expired banner shows only when the link has expired and the invoice is not
            // flagged; the cross icon hides it again.
            if (invoice.isPinnedFlag() && !invoice.isFlagged()) {
                this.expiredNotificationLayout.setVisibility(View.VISIBLE);
            } else {
                this.expiredNotificationLayout.setVisibility(View.GONE);
            }
        }
        // New-link buttons for unpaid or overdue invoices. A locked, unflagged invoice shows both
        // buttons enabled once its link is hidden or expired and hides them otherwise; any other
        // invoice shows both disabled, and an expired link then reports that the regeneration
        // limit is reached.
        if (this.status.equalsIgnoreCase(overdueStatus) || this.status.equalsIgnoreCase(unpaidStatus)) {
            if (invoice.isLocked() && !invoice.isFlagged()) {
                if (invoice.isHidden() || invoice.isPinnedFlag()) {
                    this.createNewLinkWhiteButton.setVisibility(View.VISIBLE);
                    this.createNewLinkGreenButton.setVisibility(View.VISIBLE);
                    this.createNewLinkWhiteButton.setEnabled(true);
                    createNewLinkWhiteButton.setTextColor(this.getResources().getColor(R.color.pingit_secondary_btn_enabled_color));
                    this.createNewLinkGreenButton.setEnabled(true);
                } else {
                    this.createNewLinkWhiteButton.setVisibility(View.GONE);
                    this.createNewLinkGreenButton.setVisibility(View.GONE);
                    this.linkText.setTextColor(this.getResources().getColor(R.color.link_color));
                }
            } else {
                this.createNewLinkGreenButton.setVisibility(View.VISIBLE);
                this.createNewLinkWhiteButton.setVisibility(View.VISIBLE);
                this.createNewLinkWhiteButton.setEnabled(false);
                createNewLinkWhiteButton.setTextColor(this.getResources().getColor(R.color.pingit_secondary_btn_disabled_color));
                this.createNewLinkGreenButton.setEnabled(false);
                if (invoice.isPinnedFlag()) {
                    linkExpirationText.setText(getString(R.string.regeneration_limit_reached));
                    this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.red_D0021B));
                    this.linkText.setClickable(false);
                    this.linkText.setEnabled(false);
                    this.linkText.setText(this.invoice.getLabel());
                    this.linkText.setTextColor(this.getResources().getColor(R.color.grey_454545));
                    this.linkText.setOnClickListener(null);
                    this.linkText.setClickable(false);
                }
            }
        }
        // Records the checked button's tag; if the status matched none of the branches above, this
        // relies on a button already being checked.
        this.selectedTag = this.findViewById(this.statusGroup.getCheckedRadioButtonId()).getTag().toString();
        final ConfigArray lineItems = this.invoice.getAttachments();
        // The count is written only when there are line items; with none, the label keeps the text
        // it already had.
        if (lineItems.size() > 0) {
            this.overflowLabel.setText(lineItems.size() + "");
        }
    }

    /**
     * Parses the string as epoch milliseconds and formats it in the device's default time zone; a
     * null or non-numeric value throws NumberFormatException. A new SimpleDateFormat is made on
     * each call, so no formatter instance is shared between calls.
     */
    private static String formatDate(final String timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff8930), (short) (SeedGenerator.seedInt() ^ 0xffffd015)));
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(Long.parseLong(timeInMillis));
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * Binds every view, then reads the screen's data from params. The invoices list comes from
     * whichever of three intent extras is found first, the invoice record is always read, and the
     * entry at the position extra becomes selectedInvoice. Status and overdue come from
     * selectedInvoice and the method from the invoice record, so both must be found or this
     * throws.
     */
    private void bindViews() {
        this.amountText2 = (TextView)this.findViewById(R.id.tv_amount);
        this.nameText = (TextView)this.findViewById(R.id.tvName);
        this.invoiceDateText = (TextView)this.findViewById(R.id.tvInvoiceDate);
        this.dueDateText = (TextView)this.findViewById(R.id.tvDueDate);
        this.linkExpirationText = (TextView)this.findViewById(R.id.link_expiration_message);
        this.onlineInvoiceText = (TextView)this.findViewById(R.id.tvOnlineInvoice);
        this.overflowLabel = (TextView)this.findViewById(R.id.tvLineItemsCount);
        this.linkText = (TextView)this.findViewById(R.id.tvLink);
        this.paymentStatusText = (TextView)this.findViewById(R.id.tvPaymentStatus);
        this.statusGroup = (RadioGroup)this.findViewById(R.id.rbStatus);
        this.unpaidButton = (RadioButton)this.findViewById(R.id.rBtnUnpaid);
        this.paidButton = (RadioButton)this.findViewById(R.id.rBtnPaid);
        this.cancelledButton = (RadioButton)this.findViewById(R.id.rBtnCancelled);
        this.viewLineItemsLayout = (LinearLayout)this.findViewById(R.id.llViewLineItems);
        this.viewPdfLayout = (LinearLayout)this.findViewById(R.id.llViewPdf);
        this.amountText = (LinearLayout)this.findViewById(R.id.linkExpiryll);
        this.expiredNotificationLayout = (RelativeLayout)this.findViewById(R.id.link_expired_notification);
        this.sendReminderButton = (Button)this.findViewById(R.id.btnSendReminder);
        this.createNewLinkGreenButton = (Button)this.findViewById(R.id.create_new_link_green);
        this.createNewLinkWhiteButton = (Button)this.findViewById(R.id.create_new_link_white);
        this.crossIcon = (ImageView)this.findViewById(R.id.cross_icon);
        if (this.getIntent().hasExtra(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe64b), (short) (SeedGenerator.seedInt() ^ 0xffffa192)))) {
            short listSeed = (short) (RandomSource2.nextRandomInt() ^ 0x1b72);
            short listShift = (short) (RandomSource2.nextRandomInt() ^ 0x5f60);
            int[] listCodes = new int["".length()];
            CodePointReader listReader = new CodePointReader("");
            int listLength = 0;
            while (listReader.hasNext()) {
                int codePoint = listReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                listCodes[listLength] = shifter.toCodePoint(listSeed + listLength + shifter.toValue(codePoint) - listShift);
                listLength++;
            }
            // The list is looked up under a params key, not read from the intent; the extra only
            // decides which key is used.
            this.invoices = (ArrayList<TimestampedRecord>)((BaseActivity2)this).params.get(new String(listCodes, 0, listLength));
        } else if (this.getIntent().hasExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7a7d)))) {
            this.invoices = (ArrayList<TimestampedRecord>)((BaseActivity2)this).params.get(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1573)));
        } else {
            short extraSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc673);
            int[] extraCodes = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraLength = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                extraCodes[extraLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (extraSeed + extraSeed + extraLength));
                extraLength++;
            }
            if (this.getIntent().hasExtra(new String(extraCodes, 0, extraLength))) {
                this.invoices = (ArrayList<TimestampedRecord>)((BaseActivity2)this).params.get(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x1aad)));
            }
        }
        // The invoice record in params is required here, since its signature becomes the screen
        // title straight away.
        this.invoice = (TimestampedRecord)((BaseActivity2)this).params.get(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xe0)));
        this.setTitle(this.invoice.getSignature() + "");
        short positionSeed = (short) (RandomSource.nextInt() ^ 0xffffea77);
        int[] positionCodes = new int["".length()];
        CodePointReader positionReader = new CodePointReader("");
        int positionLength = 0;
        while (positionReader.hasNext()) {
            int codePoint = positionReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            positionCodes[positionLength] = shifter.toCodePoint(positionSeed + positionSeed + positionLength + shifter.toValue(codePoint));
            positionLength++;
        }
        String positionKey = new String(positionCodes, 0, positionLength);
        if (this.getIntent().hasExtra(positionKey)) {
            // The position extra defaults to -1, and the list must have been found by one of the
            // checks above for the lookup to work.
            this.selectedInvoice = this.invoices.get(this.getIntent().getIntExtra(positionKey, -1));
        }
        // The session may be missing; the status update paths check it before reading its session
        // id.
        this.paymentLink = (PaymentSession)((BaseActivity2)this).params.get(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1e10), (short) (SeedGenerator2.nextInt() ^ 0x118e)));
        this.status = this.selectedInvoice.getPath();
        this.paymentMethod = this.invoice.getHash();
        // Overdue when the due time is non-blank and earlier than now; a due value of 1000 ms, for
        // example, is before any current time, so overdue becomes true.
        if (!AppUtils2.isBlank(selectedInvoice.getRegion()) && Long.parseLong(selectedInvoice.getRegion()) < Calendar.getInstance().getTimeInMillis()) {
            overdue = true;
        }
    }

    /**
     * Runs after refreshViews in onCreate, so the setChecked calls of the first paint do not reach
     * onCheckedChanged; later repaints do.
     */
    private void setListeners() {
        this.statusGroup.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener)this);
        this.viewLineItemsLayout.setOnClickListener((View.OnClickListener)this);
        this.viewPdfLayout.setOnClickListener((View.OnClickListener)this);
        this.sendReminderButton.setOnClickListener((View.OnClickListener)this);
        this.linkText.setOnClickListener((View.OnClickListener)this);
        this.crossIcon.setOnClickListener((View.OnClickListener)this);
        this.createNewLinkGreenButton.setOnClickListener((View.OnClickListener)this);
        this.createNewLinkWhiteButton.setOnClickListener((View.OnClickListener)this);
    }

    /**
     * createLinkAction is made before the switch because both new-link buttons send the same
     * request with it.
     */
    @Override
    public void onClick(final View view) {
        final String createLinkAction = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffcc51));
        switch (view.getId()) {
            // Sending a reminder needs a runtime permission; without it the request is made with
            // SEND_REMINDER_REQUEST and onRequestPermissionsResult sends the reminder once it is
            // granted.
            case R.id.btnSendReminder:
                short reminderPermissionSeed = (short) (RandomSource2.nextRandomInt() ^ 0x76da);
                int[] reminderPermissionCodes = new int["".length()];
                CodePointReader reminderPermissionReader = new CodePointReader("");
                int reminderPermissionLength = 0;
                while (reminderPermissionReader.hasNext()) {
                    int codePoint = reminderPermissionReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    reminderPermissionCodes[reminderPermissionLength] = shifter.toCodePoint(reminderPermissionSeed + reminderPermissionSeed + reminderPermissionSeed + reminderPermissionLength + shifter.toValue(codePoint));
                    reminderPermissionLength++;
                }
                String reminderPermission = new String(reminderPermissionCodes, 0, reminderPermissionLength);
                permissionResult = ContextCompat.checkSelfPermission(this, reminderPermission);
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(this, reminderPermission, ConfigValues3.SEND_REMINDER_REQUEST);
                } else {
                    // With the permission held, waits on a dialog and requests the reminder by the
                    // entry's name; the result comes back through onStatus.
                    this.showWaitingDialog();
                    ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x10a6)), this, this.selectedInvoice.getName());
                }
                break;
            case R.id.tvLink:
                // Offers three share options in a list dialog titled with the link text;
                // ShareDialogListener2 receives the adapter so it can read which option was
                // tapped.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Context)this);
                dialogBuilder.setTitle(this.linkText.getText() + "");
                final ArrayAdapter arrayAdapter;
                (arrayAdapter = new ArrayAdapter<>((Context)this, android.R.layout.select_dialog_item)).add(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffa1dc)));
                short secondOptionSeed = (short) (SeedGenerator2.nextInt() ^ 0x571a);
                int[] secondOptionCodes = new int["".length()];
                CodePointReader secondOptionReader = new CodePointReader("");
                int secondOptionLength = 0;
                while (secondOptionReader.hasNext()) {
                    int codePoint = secondOptionReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    secondOptionCodes[secondOptionLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (secondOptionSeed + secondOptionSeed + secondOptionLength));
                    secondOptionLength++;
                }
                arrayAdapter.add(new String(secondOptionCodes, 0, secondOptionLength));
                short thirdOptionSeed = (short) (SeedGenerator2.nextInt() ^ 0x7b5b);
                int[] thirdOptionCodes = new int["".length()];
                CodePointReader thirdOptionReader = new CodePointReader("");
                int thirdOptionLength = 0;
                while (thirdOptionReader.hasNext()) {
                    int codePoint = thirdOptionReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    thirdOptionCodes[thirdOptionLength] = shifter.toCodePoint(thirdOptionSeed + thirdOptionLength + shifter.toValue(codePoint));
                    thirdOptionLength++;
                }
                arrayAdapter.add(new String(thirdOptionCodes, 0, thirdOptionLength));
                dialogBuilder.setAdapter(arrayAdapter, new ShareDialogListener2(this, arrayAdapter));
                dialogBuilder.show();
                break;
            // Opening the line items also needs a permission; the grant path in
            // onRequestPermissionsResult starts the same activity with a boolean extra set to
            // true.
            case R.id.llViewLineItems:
                short storagePermissionSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9419);
                short storagePermissionShift = (short) (SeedGenerator.seedInt() ^ 0xffff8768);
                int[] storagePermissionCodes = new int["".length()];
                CodePointReader storagePermissionReader = new CodePointReader("");
                int storagePermissionLength = 0;
                while (storagePermissionReader.hasNext()) {
                    int codePoint = storagePermissionReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    storagePermissionCodes[storagePermissionLength] = shifter.toCodePoint(storagePermissionSeed + storagePermissionLength + shifter.toValue(codePoint) - storagePermissionShift);
                    storagePermissionLength++;
                }
                String storagePermission = new String(storagePermissionCodes, 0, storagePermissionLength);
                boolean needsPermission = true;
                if (ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED) {
                    needsPermission = false;
                }
                if (needsPermission) {
                    AppUtils2.requestPermissionWithRationale(this, storagePermission, ConfigValues3.LINE_ITEMS_REQUEST);
                } else {
                    final Intent intent = new Intent((Context)this, LineItemsDetailsActivity.class);
                    short lineItemsExtraSeed = (short) (RandomSource.nextInt() ^ 0xffffc121);
                    int[] lineItemsExtraCodes = new int["".length()];
                    CodePointReader lineItemsExtraReader = new CodePointReader("");
                    int lineItemsExtraLength = 0;
                    while (lineItemsExtraReader.hasNext()) {
                        int codePoint = lineItemsExtraReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        lineItemsExtraCodes[lineItemsExtraLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (lineItemsExtraSeed + lineItemsExtraSeed + lineItemsExtraSeed + lineItemsExtraLength));
                        lineItemsExtraLength++;
                    }
                    intent.putExtra(new String(lineItemsExtraCodes, 0, lineItemsExtraLength), true);
                    this.startActivity(intent);
                }
                break;
            case R.id.llViewPdf:
                // The preview intent always carries the entry name. Bytes already in params are
                // passed straight away; otherwise a download address is looked for, and when there
                // is none, or AppUtils2.isSupported returns false, the preview opens without
                // bytes.
                this.intentExtras = new Intent((Context)this, PdfPreviewActivity.class);
                String invoiceName = "" + this.selectedInvoice.getName();
                short nameExtraSeed = (short) (SeedGenerator2.nextInt() ^ 0x117d);
                int[] nameExtraCodes = new int["".length()];
                CodePointReader nameExtraReader = new CodePointReader("");
                int nameExtraLength = 0;
                while (nameExtraReader.hasNext()) {
                    int codePoint = nameExtraReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    nameExtraCodes[nameExtraLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (nameExtraSeed + nameExtraLength));
                    nameExtraLength++;
                }
                this.intentExtras.putExtra(new String(nameExtraCodes, 0, nameExtraLength), invoiceName);
                final byte[] cachedPdf;
                if ((cachedPdf = (byte[])((BaseActivity2)this).params.get(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x424b)))) != null) {
                    short pdfExtraSeed = (short) (RandomSource2.nextRandomInt() ^ 0x3488);
                    short pdfExtraShift = (short) (RandomSource2.nextRandomInt() ^ 0x2f71);
                    int[] pdfExtraCodes = new int["".length()];
                    CodePointReader pdfExtraReader = new CodePointReader("");
                    int pdfExtraLength = 0;
                    while (pdfExtraReader.hasNext()) {
                        int codePoint = pdfExtraReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        pdfExtraCodes[pdfExtraLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (pdfExtraSeed + pdfExtraLength) - pdfExtraShift);
                        pdfExtraLength++;
                    }
                    this.intentExtras.putExtra(new String(pdfExtraCodes, 0, pdfExtraLength), cachedPdf);
                    this.startActivity(this.intentExtras);
                    // Leaves the switch here so no download is requested once stored bytes are
                    // found.
                    break;
                }
                // The address kept in params is tried first, then the session's bank name, and
                // blank otherwise.
                this.pdfUrl = (String)((BaseActivity2)this).params.get(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9b20), (short) (SeedGenerator.seedInt() ^ 0xffff910b)));
                if (AppUtils2.isBlank(pdfUrl)) {
                    this.pdfUrl = !AppUtils2.isBlank(this.paymentLink.getBankName()) ? this.paymentLink.getBankName() : "";
                }
                if (AppUtils2.isBlank(this.pdfUrl) || !AppUtils2.isSupported()) {
                    this.startActivity(this.intentExtras);
                    break;
                }
                short downloadSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff227);
                short downloadShift = (short) (SeedGenerator.seedInt() ^ 0xffffc253);
                int[] downloadCodes = new int["".length()];
                CodePointReader downloadReader = new CodePointReader("");
                int downloadLength = 0;
                while (downloadReader.hasNext()) {
                    int codePoint = downloadReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    downloadCodes[downloadLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (downloadSeed + downloadLength) + downloadShift);
                    downloadLength++;
                }
                // Requests the download; the bytes arrive in the PDF branch of onStatus, which
                // starts the intentExtras built above.
                ActionDispatcher2.forActivity(this).dispatch(new String(downloadCodes, 0, downloadLength), this, this.pdfUrl);
                break;
            // Only hides the expired banner; the invoice and the buttons are left unchanged.
            case R.id.cross_icon:
                this.expiredNotificationLayout.setVisibility(View.GONE);
                break;
            // Both new-link buttons show a progress dialog and send a fresh record carrying only
            // the invoice name and signature; the new record arrives in the new-link branch of
            // onStatus.
            case R.id.create_new_link_white:
                this.showProgressDialog("", this.getString(R.string.creating_new_link_dialog), false);
                TimestampedRecord newLinkRequest = new TimestampedRecord();
                newLinkRequest.setName(invoice.getName());
                newLinkRequest.setSignature(invoice.getSignature());
                ActionDispatcher2.forActivity(this).dispatch(createLinkAction, this, newLinkRequest);
                break;
            case R.id.create_new_link_green:
                this.showProgressDialog("", this.getString(R.string.creating_new_link_dialog), false);
                newLinkRequest = new TimestampedRecord();
                newLinkRequest.setName(invoice.getName());
                newLinkRequest.setSignature(invoice.getSignature());
                ActionDispatcher2.forActivity(this).dispatch(createLinkAction, this, newLinkRequest);
                break;
        }
    }

    /**
     * Runs on every change in the status group, including setChecked calls from repaints after the
     * first one and the restore done by the payment dialog's cancel button. Paid opens a payment
     * method dialog; unpaid and cancelled either ask for confirmation, when the invoice mime
     * matches the confirmation value, or update the invoice at once.
     */
    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final boolean checked = this.paidButton.isChecked();
        // The prefix and suffix wrap the invoice comment in the expiry text that the paid, unpaid
        // and cancelled paths set.
        final String statusSuffix = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffede));
        short statusPrefixSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9f55);
        int[] statusPrefixCodes = new int["".length()];
        CodePointReader statusPrefixReader = new CodePointReader("");
        int statusPrefixLength = 0;
        while (statusPrefixReader.hasNext()) {
            int codePoint = statusPrefixReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            statusPrefixCodes[statusPrefixLength] = shifter.toCodePoint(statusPrefixSeed + statusPrefixSeed + statusPrefixSeed + statusPrefixLength + shifter.toValue(codePoint));
            statusPrefixLength++;
        }
        final String statusPrefix = new String(statusPrefixCodes, 0, statusPrefixLength);
        if (checked) {
            // Paid: the dialog is not cancelable, so confirm or cancel has to be pressed to close
            // it.
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder((Context)this);
            final View dialogView = View.inflate((Context)this, R.layout.payment_method_dialog, null);
            dialogBuilder.setView(dialogView).setCancelable(false);
            final AlertDialog create = dialogBuilder.create();
            final Button btnConfirm = (Button)dialogView.findViewById(R.id.btnConfirm);
            final Button btnCancel = (Button)dialogView.findViewById(R.id.btnCancel);
            ((RadioGroup)dialogView.findViewById(R.id.rbPaymentMethod)).setOnCheckedChangeListener((methodGroup, methodId) -> {
                // Picking a method enables confirm; each method radio carries its index as a tag,
                // which is parsed to choose from paymentMethodNames.
                btnConfirm.setEnabled(true);
                int methodIndex = Integer.parseInt(methodGroup.findViewById(methodId).getTag().toString());
                this.paymentMethod = this.paymentMethodNames[methodIndex];
                LogUtil.warning(this.screenName, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x5d7e)) + this.paymentMethod);
            });
            btnConfirm.setOnClickListener(confirmView -> {
                String method = this.paymentMethod;
                String methodName;
                switch (method.hashCode()) {
                    case -1725251033: {
                        methodName = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffbeb2));
                        method.equals(methodName);
                        break;
                    }
                    case -1361513951: {
                        short caseSeed = (short) (RandomSource.nextInt() ^ 0xffff8e06);
                        int[] caseCodes = new int["".length()];
                        CodePointReader caseReader = new CodePointReader("");
                        int caseLength = 0;
                        while (caseReader.hasNext()) {
                            int codePoint = caseReader.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            caseCodes[caseLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (caseSeed + caseLength));
                            caseLength++;
                        }
                        methodName = new String(caseCodes, 0, caseLength);
                        method.equals(methodName);
                        break;
                    }
                    case -988153315: {
                        methodName = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xf4c));
                        method.equals(methodName);
                        break;
                    }
                    case 3046195: {
                        short caseSeed = (short) (RandomSource.nextInt() ^ 0xffffa38f);
                        int[] caseCodes = new int["".length()];
                        CodePointReader caseReader = new CodePointReader("");
                        int caseLength = 0;
                        while (caseReader.hasNext()) {
                            int codePoint = caseReader.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            caseCodes[caseLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (caseSeed + caseSeed + caseLength));
                            caseLength++;
                        }
                        methodName = new String(caseCodes, 0, caseLength);
                        method.equals(methodName);
                        break;
                    }
                    default:
                        break;
                }
                // Confirm marks the invoice paid: path and mime get the built paid values, detail
                // gets the chosen method, the session id is attached when there is one, and the
                // update is dispatched; the reply comes back through onStatus.
                create.dismiss();
                this.showLoadingDialog("", this.getString(R.string.updating_invoice), false);
                short paidPathSeed = (short) (SeedGenerator.seedInt() ^ 0xffffe6b0);
                short paidPathShift = (short) (SeedGenerator.seedInt() ^ 0xffff995a);
                int[] paidPathCodes = new int["".length()];
                CodePointReader paidPathReader = new CodePointReader("");
                int paidPathLength = 0;
                while (paidPathReader.hasNext()) {
                    int codePoint = paidPathReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    paidPathCodes[paidPathLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (paidPathSeed + paidPathLength) - paidPathShift);
                    paidPathLength++;
                }
                this.invoice.setPath(new String(paidPathCodes, 0, paidPathLength));
                short paidMimeSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc8bf);
                short paidMimeShift = (short) (SeedGenerator.seedInt() ^ 0xffffded0);
                int[] paidMimeCodes = new int["".length()];
                CodePointReader paidMimeReader = new CodePointReader("");
                int paidMimeLength = 0;
                while (paidMimeReader.hasNext()) {
                    int codePoint = paidMimeReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    paidMimeCodes[paidMimeLength] = shifter.toCodePoint(paidMimeSeed + paidMimeLength + shifter.toValue(codePoint) + paidMimeShift);
                    paidMimeLength++;
                }
                this.invoice.setMime(new String(paidMimeCodes, 0, paidMimeLength));
                this.invoice.setDetail("" + this.paymentMethod);
                if (this.paymentLink != null && !AppUtils2.isBlank(this.paymentLink.getSessionId())) {
                    this.invoice.setPayload(this.paymentLink.getSessionId());
                }
                short paidActionSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6e0e);
                short paidActionShift = (short) (RandomSource2.nextRandomInt() ^ 0x3c53);
                int[] paidActionCodes = new int["".length()];
                CodePointReader paidActionReader = new CodePointReader("");
                int paidActionLength = 0;
                while (paidActionReader.hasNext()) {
                    int codePoint = paidActionReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    paidActionCodes[paidActionLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (paidActionSeed + paidActionLength) + paidActionShift);
                    paidActionLength++;
                }
                ActionDispatcher2.forActivity(this).dispatch(new String(paidActionCodes, 0, paidActionLength), this, this.invoice);
            });
            // Cancel restores the button at the index last stored in selectedTag; that setChecked
            // fires this listener again for the restored button.
            btnCancel.setOnClickListener(cancelView -> {
                create.dismiss();
                ((RadioButton) radioGroup.getChildAt(Integer.parseInt(this.selectedTag))).setChecked(true);
            });
            // The paid look is applied while the dialog is still open: the banner and white
            // new-link button are hidden and the expiry text is reset.
            if (this.expiredNotificationLayout.getVisibility() == View.VISIBLE) {
                this.expiredNotificationLayout.setVisibility(View.GONE);
            }
            this.createNewLinkWhiteButton.setVisibility(View.GONE);
            this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.grey_454545));
            this.linkExpirationText.setText(statusPrefix + this.invoice.getComment() + statusSuffix);
            // The flag is cleared right after showing, so the dialog appears on every paid
            // selection unless setDialogShown has turned it on.
            if (!this.dialogShown) {
                create.show();
                this.dialogShown = false;
            }
            this.onlineInvoiceText.setVisibility(View.GONE);
            this.amountText.setVisibility(View.GONE);
        } else {
            // Unpaid or cancelled; the update action, message separator and two mime values are
            // shared by both branches.
            final boolean checked2 = this.unpaidButton.isChecked();
            short updateActionSeed = (short) (SeedGenerator2.nextInt() ^ 0x4269);
            int[] updateActionCodes = new int["".length()];
            CodePointReader updateActionReader = new CodePointReader("");
            int updateActionLength = 0;
            while (updateActionReader.hasNext()) {
                int codePoint = updateActionReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                updateActionCodes[updateActionLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (updateActionSeed + updateActionSeed + updateActionLength));
                updateActionLength++;
            }
            final String updateAction = new String(updateActionCodes, 0, updateActionLength);
            short messageSeparatorSeed = (short) (RandomSource.nextInt() ^ 0xffff917a);
            int[] messageSeparatorCodes = new int["".length()];
            CodePointReader messageSeparatorReader = new CodePointReader("");
            int messageSeparatorLength = 0;
            while (messageSeparatorReader.hasNext()) {
                int codePoint = messageSeparatorReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                messageSeparatorCodes[messageSeparatorLength] = shifter.toCodePoint(messageSeparatorSeed + messageSeparatorLength + shifter.toValue(codePoint));
                messageSeparatorLength++;
            }
            final String messageSeparator = new String(messageSeparatorCodes, 0, messageSeparatorLength);
            final String statusMime = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x164b));
            final String confirmationMime = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff95d3));
            if (checked2) {
                // A matching mime means the change needs confirmation; the listener objects
                // receive the radio group so they can carry out the change or undo the selection.
                if (this.invoice.getMime().equalsIgnoreCase(confirmationMime)) {
                    final String upperCase = this.getString(R.string.change_invoice_status_possitive_text).toUpperCase();
                    final String upperCase2 = this.getString(R.string.change_invoice_status_negative_text).toUpperCase();
                    final String string = this.getString(R.string.change_invoice_status_title);
                    final StringBuilder append = new StringBuilder().append(this.getString(R.string.change_invoice_status_text)).append(messageSeparator).append(this.invoice.getSignature());
                    short unpaidSuffixSeed = (short) (RandomSource.nextInt() ^ 0xffff9a10);
                    short unpaidSuffixShift = (short) (RandomSource.nextInt() ^ 0xffffea5b);
                    int[] unpaidSuffixCodes = new int["".length()];
                    CodePointReader unpaidSuffixReader = new CodePointReader("");
                    int unpaidSuffixLength = 0;
                    while (unpaidSuffixReader.hasNext()) {
                        int codePoint = unpaidSuffixReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        unpaidSuffixCodes[unpaidSuffixLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (unpaidSuffixSeed + unpaidSuffixLength) - unpaidSuffixShift);
                        unpaidSuffixLength++;
                    }
                    this.showConfirmDialog(upperCase, upperCase2, string, append.append(new String(unpaidSuffixCodes, 0, unpaidSuffixLength)).toString(), false, new InvoiceOptionClickListener(this, radioGroup), new RadioChoiceListener(this, radioGroup));
                } else {
                    // Without confirmation the new tag is stored first so a later cancel returns
                    // to unpaid, then the invoice is updated right away.
                    this.selectedTag = this.findViewById(radioGroup.getCheckedRadioButtonId()).getTag().toString();
                    this.showLoadingDialog("", this.getString(R.string.updating_invoice), false);
                    final String unpaidPath = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc5e5), (short) (SeedGenerator.seedInt() ^ 0xffff9e15));
                    this.invoice.setPath(unpaidPath);
                    this.invoice.setMime(statusMime);
                    this.invoice.setDetail("");
                    if (this.paymentLink != null && !AppUtils2.isBlank(this.paymentLink.getSessionId())) {
                        this.invoice.setPayload(this.paymentLink.getSessionId());
                    }
                    // Status is set before the reply so the status-update branch of onStatus
                    // repaints the unpaid layout.
                    this.status = unpaidPath;
                    ActionDispatcher2.forActivity(this).dispatch(updateAction, this, this.invoice);
                    this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.grey_454545));
                    this.linkExpirationText.setText(statusPrefix + this.invoice.getComment() + statusSuffix);
                }
            } else if (this.cancelledButton.isChecked()) {
                // Cancelled follows the same pattern as unpaid, with its own confirmation suffix
                // and listener objects.
                if (this.invoice.getMime().equalsIgnoreCase(confirmationMime)) {
                    final String upperCase3 = this.getString(R.string.change_invoice_status_possitive_text).toUpperCase();
                    final String upperCase4 = this.getString(R.string.change_invoice_status_negative_text).toUpperCase();
                    final String string2 = this.getString(R.string.change_invoice_status_title);
                    final StringBuilder append2 = new StringBuilder().append(this.getString(R.string.change_invoice_status_text)).append(messageSeparator).append(this.invoice.getSignature());
                    short cancelledSuffixSeed = (short) (SeedGenerator2.nextInt() ^ 0x4f6a);
                    short cancelledSuffixShift = (short) (SeedGenerator2.nextInt() ^ 0x39ba);
                    int[] cancelledSuffixCodes = new int["".length()];
                    CodePointReader cancelledSuffixReader = new CodePointReader("");
                    int cancelledSuffixLength = 0;
                    while (cancelledSuffixReader.hasNext()) {
                        int codePoint = cancelledSuffixReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        cancelledSuffixCodes[cancelledSuffixLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (cancelledSuffixSeed + cancelledSuffixLength) + cancelledSuffixShift);
                        cancelledSuffixLength++;
                    }
                    this.showConfirmDialog(upperCase3, upperCase4, string2, append2.append(new String(cancelledSuffixCodes, 0, cancelledSuffixLength)).toString(), false, new ReminderDialogClickListener(this, radioGroup), new RadioSelectListener(this, radioGroup));
                } else {
                    this.selectedTag = this.findViewById(radioGroup.getCheckedRadioButtonId()).getTag().toString();
                    this.showLoadingDialog("", this.getString(R.string.updating_invoice), false);
                    this.invoice.setPath(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x748a), (short) (SeedGenerator2.nextInt() ^ 0x6430)));
                    this.invoice.setMime(statusMime);
                    this.invoice.setDetail("");
                    if (this.paymentLink != null && !AppUtils2.isBlank(this.paymentLink.getSessionId())) {
                        this.invoice.setPayload(this.paymentLink.getSessionId());
                    }
                    ActionDispatcher2.forActivity(this).dispatch(updateAction, this, this.invoice);
                    this.linkExpirationText.setTextColor(this.getResources().getColor(R.color.grey_454545));
                    this.linkExpirationText.setText(statusPrefix + this.invoice.getComment() + statusSuffix);
                }
            }
        }
        // Every path ends by hiding these two views, whether an update was sent, a dialog is
        // waiting, or no status button is checked.
        this.onlineInvoiceText.setVisibility(View.GONE);
        this.amountText.setVisibility(View.GONE);
    }

    /**
     * For a result whose owner status is 2, the base handling is skipped while the sharing flag in
     * params is true; the null check comes first because unboxing a missing value would throw.
     */
    @Override
    public final void broadcastResult(final TypedValue2 resultCode) {
        if (resultCode.getOwnerStatus() == 2) {
            short sharingKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x770b);
            int[] sharingKeyCodes = new int["".length()];
            CodePointReader sharingKeyReader = new CodePointReader("");
            int sharingKeyLength = 0;
            while (sharingKeyReader.hasNext()) {
                int codePoint = sharingKeyReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                sharingKeyCodes[sharingKeyLength] = shifter.toCodePoint(sharingKeySeed + sharingKeyLength + shifter.toValue(codePoint));
                sharingKeyLength++;
            }
            final String sharingKey = new String(sharingKeyCodes, 0, sharingKeyLength);
            if (((BaseActivity2)this).params.get(sharingKey) != null && (Boolean)((BaseActivity2)this).params.get(sharingKey)) {
                return;
            }
        }
        super.broadcastResult(resultCode);
    }

    /**
     * Only a finished status update makes the screen return RESULT_OK with a boolean extra;
     * otherwise the result set elsewhere is left as is.
     */
    @Override
    public void onBackPressed() {
        if (resultSent) {
            final Intent intent = new Intent();
            intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc198), (short) (SeedGenerator.seedInt() ^ 0xffffba17)), resultSent);
            this.setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * The order matters: views are bound before refreshViews uses them, and listeners are attached
     * last so the first paint does not trigger onCheckedChanged.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_invoice_view);
        this.bindViews();
        this.refreshViews();
        this.setListeners();
    }

    /**
     * A denied request, or an empty grant array from a cancelled request, does nothing; only the
     * first grant result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ConfigValues3.SEND_REMINDER_REQUEST) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.showWaitingDialog();
                ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x60bd)), this, this.selectedInvoice.getName());
            }
        }
        else if (requestCode == ConfigValues3.LINE_ITEMS_REQUEST && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            final Intent intent = new Intent((Context)this, LineItemsDetailsActivity.class);
            short lineItemsExtraSeed = (short) (SeedGenerator.seedInt() ^ 0xffff92c8);
            int[] lineItemsExtraCodes = new int["".length()];
            CodePointReader lineItemsExtraReader = new CodePointReader("");
            int lineItemsExtraLength = 0;
            while (lineItemsExtraReader.hasNext()) {
                int codePoint = lineItemsExtraReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                lineItemsExtraCodes[lineItemsExtraLength] = shifter.toCodePoint(lineItemsExtraSeed + lineItemsExtraSeed + lineItemsExtraLength + shifter.toValue(codePoint));
                lineItemsExtraLength++;
            }
            intent.putExtra(new String(lineItemsExtraCodes, 0, lineItemsExtraLength), true);
            this.startActivity(intent);
        }
    }

    /**
     * Runs before super.onResume. When a share has set the flag in params and
     * ConfigLookup.matchesConfigFlag returns false for the built value, the flag is set back to
     * false, the loading dialog is dismissed and AppUtils2.launchNdScreen is called.
     */
    @Override
    protected void onResume() {
        short sharingKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x69a9);
        short sharingKeyShift = (short) (RandomSource2.nextRandomInt() ^ 0x2a9e);
        int[] sharingKeyCodes = new int["".length()];
        CodePointReader sharingKeyReader = new CodePointReader("");
        int sharingKeyLength = 0;
        while (sharingKeyReader.hasNext()) {
            int codePoint = sharingKeyReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            sharingKeyCodes[sharingKeyLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (sharingKeySeed + sharingKeyLength) - sharingKeyShift);
            sharingKeyLength++;
        }
        final String sharingKey = new String(sharingKeyCodes, 0, sharingKeyLength);
        if ((Boolean)((BaseActivity2)this).params.get(sharingKey) && !ConfigLookup.matchesConfigFlag(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffb7a2), (short) (RandomSource.nextInt() ^ 0xffff817d)))) {
            ((BaseActivity2)this).params.put(sharingKey, false);
            this.dismissLoadingDialog();
            AppUtils2.launchNdScreen(this);
        }
        super.onResume();
    }

    /**
     * Yes and cancel are wired to ConfirmClickListener7 and DialogOkListener7, which receive this
     * activity; the dialog is not cancelable.
     */
    private void showNewLinkDialog() {
        this.showConfirmDialog(this.getString(R.string.yes_btn), this.getString(R.string.send_remonder_cancel_btn), this.getString(R.string.send_new_link_to_customer_title), this.getString(R.string.send_new_link_to_customer_text), false, new ConfirmClickListener7(this), new DialogOkListener7(this));
    }

    /**
     * Puts the sharing flag into params, then builds one targeted intent per app that accepts the
     * send action and MIME type and shows them in a chooser. Apps whose package contains one of
     * three strings get the email address list, data URI, address, body, subject and a stream URI
     * for the invoice file; apps matching a fourth string or the default SMS package get the data
     * URI, address and message body; the rest get only flags and type.
     */
    private void shareViaApps(final String recipient, final String subject, final String body, final String emailAddress) {
        short sharingKeySeed = (short) (RandomSource.nextInt() ^ 0xffffb9d1);
        short sharingKeyShift = (short) (RandomSource.nextInt() ^ 0xffffdbed);
        int[] sharingKeyCodes = new int["".length()];
        CodePointReader sharingKeyReader = new CodePointReader("");
        int sharingKeyLength = 0;
        while (sharingKeyReader.hasNext()) {
            int codePoint = sharingKeyReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            sharingKeyCodes[sharingKeyLength] = shifter.toCodePoint(sharingKeySeed + sharingKeyLength + shifter.toValue(codePoint) - sharingKeyShift);
            sharingKeyLength++;
        }
        ((BaseActivity2)this).params.put(new String(sharingKeyCodes, 0, sharingKeyLength), true);
        final PackageManager packageManager = this.getPackageManager();
        final String sendAction = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffde6e));
        final Intent intent = new Intent(sendAction);
        final String mimeType = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x40dc));
        intent.setType(mimeType);
        final List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        final List<LabeledIntent> list = new ArrayList<>();
        // intent2 is created once and reconfigured for each app before being wrapped, so extras
        // added for one app stay on it for every app after it.
        final Intent intent2 = new Intent(sendAction);

        for (int i = 0; i < queryIntentActivities.size(); ++i) {
            final ResolveInfo resolveInfo = queryIntentActivities.get(i);
            final String packageName = resolveInfo.activityInfo.packageName;
            // The default SMS package can be null, which the match below checks before calling
            // contains with it.
            final String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage((Context)this);
            intent2.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
            short primaryPackageSeed = (short) (SeedGenerator.seedInt() ^ 0xffffd842);
            int[] primaryPackageCodes = new int["".length()];
            CodePointReader primaryPackageReader = new CodePointReader("");
            int primaryPackageLength = 0;
            while (primaryPackageReader.hasNext()) {
                int codePoint = primaryPackageReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                primaryPackageCodes[primaryPackageLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (primaryPackageSeed + primaryPackageSeed + primaryPackageLength));
                primaryPackageLength++;
            }
            final boolean isPrimaryPackage = packageName.contains(new String(primaryPackageCodes, 0, primaryPackageLength));
            short replacementSeed = (short) (SeedGenerator.seedInt() ^ 0xffffce1b);
            int[] replacementCodes = new int["".length()];
            CodePointReader replacementReader = new CodePointReader("");
            int replacementLength = 0;
            while (replacementReader.hasNext()) {
                int codePoint = replacementReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                replacementCodes[replacementLength] = shifter.toCodePoint(replacementSeed + replacementLength + shifter.toValue(codePoint));
                replacementLength++;
            }
            final String replacement = new String(replacementCodes, 0, replacementLength);
            final String target = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc8ff));
            short bodyKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x60f9);
            int[] bodyKeyCodes = new int["".length()];
            CodePointReader bodyKeyReader = new CodePointReader("");
            int bodyKeyLength = 0;
            while (bodyKeyReader.hasNext()) {
                int codePoint = bodyKeyReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                bodyKeyCodes[bodyKeyLength] = shifter.toCodePoint(bodyKeySeed + bodyKeySeed + bodyKeyLength + shifter.toValue(codePoint));
                bodyKeyLength++;
            }
            final String bodyKey = new String(bodyKeyCodes, 0, bodyKeyLength);
            final String addressKey = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe872), (short) (RandomSource.nextInt() ^ 0xffff9902));
            short uriPrefixSeed = (short) (SeedGenerator2.nextInt() ^ 0x7d48);
            short uriPrefixShift = (short) (SeedGenerator2.nextInt() ^ 0x5c08);
            int[] uriPrefixCodes = new int["".length()];
            CodePointReader uriPrefixReader = new CodePointReader("");
            int uriPrefixLength = 0;
            while (uriPrefixReader.hasNext()) {
                int codePoint = uriPrefixReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                uriPrefixCodes[uriPrefixLength] = shifter.toCodePoint(uriPrefixSeed + uriPrefixLength + shifter.toValue(codePoint) + uriPrefixShift);
                uriPrefixLength++;
            }
            final String uriPrefix = new String(uriPrefixCodes, 0, uriPrefixLength);
            // Labelled block: break attachment skips the attachment extras and continues with the
            // flags and type shared by every app.
            attachment: {
                if (!isPrimaryPackage) {
                    short secondaryPackageSeed = (short) (SeedGenerator.seedInt() ^ 0xffffeb32);
                    short secondaryPackageShift = (short) (SeedGenerator.seedInt() ^ 0xffff8aba);
                    int[] secondaryPackageCodes = new int["".length()];
                    CodePointReader secondaryPackageReader = new CodePointReader("");
                    int secondaryPackageLength = 0;
                    while (secondaryPackageReader.hasNext()) {
                        int codePoint = secondaryPackageReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        secondaryPackageCodes[secondaryPackageLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (secondaryPackageSeed + secondaryPackageLength) + secondaryPackageShift);
                        secondaryPackageLength++;
                    }
                    if (!packageName.contains(new String(secondaryPackageCodes, 0, secondaryPackageLength))) {
                        short tertiaryPackageSeed = (short) (SeedGenerator2.nextInt() ^ 0x7d6a);
                        short tertiaryPackageShift = (short) (SeedGenerator2.nextInt() ^ 0x4229);
                        int[] tertiaryPackageCodes = new int["".length()];
                        CodePointReader tertiaryPackageReader = new CodePointReader("");
                        int tertiaryPackageLength = 0;
                        while (tertiaryPackageReader.hasNext()) {
                            int codePoint = tertiaryPackageReader.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            tertiaryPackageCodes[tertiaryPackageLength] = shifter.toCodePoint(tertiaryPackageSeed + tertiaryPackageLength + shifter.toValue(codePoint) - tertiaryPackageShift);
                            tertiaryPackageLength++;
                        }
                        if (!packageName.contains(new String(tertiaryPackageCodes, 0, tertiaryPackageLength))) {
                            if (!packageName.contains(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9c77)))
                                    && !(defaultSmsPackage != null && packageName.contains(defaultSmsPackage))) {
                                // Neither the fourth string nor the SMS package matches, so no
                                // address or body is added for this app.
                                break attachment;
                            }
                            // Message apps get the recipient as both data URI and address, plus
                            // the message text with the target string replaced and parsed from
                            // HTML to plain text.
                            intent2.setData(Uri.parse(uriPrefix + recipient));
                            intent2.putExtra(addressKey, recipient);
                            if (!AppUtils2.isBlank(this.invoice.getMessageText())) {
                                intent2.putExtra(bodyKey, Html.fromHtml(this.invoice.getMessageText().replace(target, replacement)).toString());
                            }
                            break attachment;
                        }
                    }
                }
                // The email address goes in as a one-element array.
                final String[] array;
                (array = new String[1])[0] = emailAddress;
                intent2.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x527a)), array);
                intent2.setData(Uri.parse(uriPrefix + recipient));
                intent2.putExtra(addressKey, recipient);
                if (!AppUtils2.isBlank(this.invoice.getMessageText())) {
                    intent2.putExtra(bodyKey, Html.fromHtml(this.invoice.getEncoding().replace(target, replacement)).toString());
                }
                final String title = this.invoice.getTitle();
                // The invoice title is added as the subject extra for every app on this path.
                intent2.putExtra(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5994)), title);
                try {
                    final String filePath = AppUtils2.getExternalFilePath("" + this.invoice.getSignature());
                    new File(filePath);
                    short pathPrefixSeed = (short) (RandomSource.nextInt() ^ 0xffff9c93);
                    int[] pathPrefixCodes = new int["".length()];
                    CodePointReader pathPrefixReader = new CodePointReader("");
                    int pathPrefixLength = 0;
                    while (pathPrefixReader.hasNext()) {
                        int codePoint = pathPrefixReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        pathPrefixCodes[pathPrefixLength] = shifter.toCodePoint(pathPrefixSeed + pathPrefixLength + shifter.toValue(codePoint));
                        pathPrefixLength++;
                    }
                    short pathSuffixSeed = (short) (SeedGenerator2.nextInt() ^ 0x6f94);
                    int[] pathSuffixCodes = new int["".length()];
                    CodePointReader pathSuffixReader = new CodePointReader("");
                    int pathSuffixLength = 0;
                    while (pathSuffixReader.hasNext()) {
                        int codePoint = pathSuffixReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        pathSuffixCodes[pathSuffixLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (pathSuffixSeed + pathSuffixLength));
                        pathSuffixLength++;
                    }
                    // The file URI is the built prefix, the invoice signature and the built
                    // suffix; any exception here is only reported and the app still gets an intent
                    // without the stream.
                    final Uri parse = Uri.parse(new StringBuilder().append(new String(pathPrefixCodes, 0, pathPrefixLength)).append(this.invoice.getSignature()).append(new String(pathSuffixCodes, 0, pathSuffixLength)).toString());
                    short uriLogSeed = (short) (SeedGenerator.seedInt() ^ 0xfffffdd2);
                    int[] uriLogCodes = new int["".length()];
                    CodePointReader uriLogReader = new CodePointReader("");
                    int uriLogLength = 0;
                    while (uriLogReader.hasNext()) {
                        int codePoint = uriLogReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        uriLogCodes[uriLogLength] = shifter.toCodePoint(uriLogSeed + uriLogSeed + uriLogLength + shifter.toValue(codePoint));
                        uriLogLength++;
                    }
                    LogUtil.warning(this.screenName, new String(uriLogCodes, 0, uriLogLength) + parse);
                    intent2.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x70a0), (short) (SeedGenerator2.nextInt() ^ 0x5bfb)), parse);
                }
                catch (Exception ex) {
                    LogUtil.reportException(ex);
                }
            }
            // Every intent opens in a new task, stays out of history, and grants read and write
            // access on its URI to the receiving app.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent2.setType(mimeType);
            // Each entry is labelled with the app's package, label and icon so the chooser can
            // show it.
            list.add(new LabeledIntent(intent2, packageName, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
        }
        // array2 is made before remove(0), so the first intent is both the chooser target and one
        // of the initial intents. With no app resolved, remove(0) throws IndexOutOfBoundsException
        // before the try below.
        final LabeledIntent[] array2 = list.toArray(new LabeledIntent[list.size()]);
        final Intent chooser = Intent.createChooser(list.remove(0), this.getString(R.string.send_invoice_via));
        short initialIntentsSeed = (short) (SeedGenerator2.nextInt() ^ 0x4a37);
        short initialIntentsShift = (short) (SeedGenerator2.nextInt() ^ 0x5825);
        int[] initialIntentsCodes = new int["".length()];
        CodePointReader initialIntentsReader = new CodePointReader("");
        int initialIntentsLength = 0;
        while (initialIntentsReader.hasNext()) {
            int codePoint = initialIntentsReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            initialIntentsCodes[initialIntentsLength] = shifter.toCodePoint(initialIntentsSeed + initialIntentsLength + shifter.toValue(codePoint) + initialIntentsShift);
            initialIntentsLength++;
        }
        chooser.putExtra(new String(initialIntentsCodes, 0, initialIntentsLength), (Parcelable[])array2);
        try {
            this.startActivity(chooser);
        }
        catch (Exception ex2) {
            short toastSeed = (short) (RandomSource.nextInt() ^ 0xffffcd60);
            short toastShift = (short) (RandomSource.nextInt() ^ 0xffffd2b0);
            int[] toastCodes = new int["".length()];
            CodePointReader toastReader = new CodePointReader("");
            int toastLength = 0;
            while (toastReader.hasNext()) {
                int codePoint = toastReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                toastCodes[toastLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (toastSeed + toastLength) + toastShift);
                toastLength++;
            }
            Toast.makeText((Context)this, new String(toastCodes, 0, toastLength), Toast.LENGTH_LONG).show();
            LogUtil.reportException(ex2);
            short logTagSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5167);
            short logTagShift = (short) (RandomSource2.nextRandomInt() ^ 0x627e);
            int[] logTagCodes = new int["".length()];
            CodePointReader logTagReader = new CodePointReader("");
            int logTagLength = 0;
            while (logTagReader.hasNext()) {
                int codePoint = logTagReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                logTagCodes[logTagLength] = shifter.toCodePoint(logTagSeed + logTagLength + shifter.toValue(codePoint) - logTagShift);
                logTagLength++;
            }
            final String logTag = new String(logTagCodes, 0, logTagLength);
            short logMessageSeed = (short) (RandomSource2.nextRandomInt() ^ 0x299);
            int[] logMessageCodes = new int["".length()];
            CodePointReader logMessageReader = new CodePointReader("");
            int logMessageLength = 0;
            while (logMessageReader.hasNext()) {
                int codePoint = logMessageReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                logMessageCodes[logMessageLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (logMessageSeed + logMessageSeed + logMessageSeed + logMessageLength));
                logMessageLength++;
            }
            LogUtil.warning(logTag, new String(logMessageCodes, 0, logMessageLength));
        }
    }

    /**
     * Puts the sharing flag into params, then lists apps that handle the built data URI; with
     * none, shows the error text. Otherwise each app gets its own intent with subject, body,
     * recipient and a stream URI; the first becomes the chooser target and the others are initial
     * intents.
     */
    private void shareViaEmail(final String recipient, final String body, final String subject) {
        ((BaseActivity2)this).params.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffdf3d), (short) (SeedGenerator.seedInt() ^ 0xffff96cd)), true);
        final Intent intent = new Intent(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x63c0)));
        intent.setData(Uri.parse(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffc380))));
        final List<ResolveInfo> queryIntentActivities = this.getPackageManager().queryIntentActivities(intent, 0);
        final boolean empty = queryIntentActivities.isEmpty();
        final String errorMessage = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2f8d));
        if (empty) {
            Toast.makeText((Context)this, errorMessage, Toast.LENGTH_LONG).show();
        } else {
            final List<LabeledIntent> list = new ArrayList<>();
            for (final ResolveInfo resolveInfo : queryIntentActivities) {
                // A fresh intent per app, pinned to that app's package and activity, so extras
                // never carry over between apps here.
                final Intent emailIntent = new Intent(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffff0d2)));
                emailIntent.setPackage(resolveInfo.activityInfo.packageName);
                emailIntent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                short subjectExtraSeed = (short) (SeedGenerator2.nextInt() ^ 0x3483);
                int[] subjectExtraCodes = new int["".length()];
                CodePointReader subjectExtraReader = new CodePointReader("");
                int subjectExtraLength = 0;
                while (subjectExtraReader.hasNext()) {
                    int codePoint = subjectExtraReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    subjectExtraCodes[subjectExtraLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (subjectExtraSeed + subjectExtraLength));
                    subjectExtraLength++;
                }
                emailIntent.putExtra(new String(subjectExtraCodes, 0, subjectExtraLength), subject);
                short bodyExtraSeed = (short) (SeedGenerator.seedInt() ^ 0xffffdb6f);
                int[] bodyExtraCodes = new int["".length()];
                CodePointReader bodyExtraReader = new CodePointReader("");
                int bodyExtraLength = 0;
                while (bodyExtraReader.hasNext()) {
                    int codePoint = bodyExtraReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    bodyExtraCodes[bodyExtraLength] = shifter.toCodePoint(bodyExtraSeed + bodyExtraSeed + bodyExtraLength + shifter.toValue(codePoint));
                    bodyExtraLength++;
                }
                emailIntent.putExtra(new String(bodyExtraCodes, 0, bodyExtraLength), body);
                short recipientExtraSeed = (short) (RandomSource.nextInt() ^ 0xffffd928);
                short recipientExtraShift = (short) (RandomSource.nextInt() ^ 0xffffcfc6);
                int[] recipientExtraCodes = new int["".length()];
                CodePointReader recipientExtraReader = new CodePointReader("");
                int recipientExtraLength = 0;
                while (recipientExtraReader.hasNext()) {
                    int codePoint = recipientExtraReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    recipientExtraCodes[recipientExtraLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (recipientExtraSeed + recipientExtraLength) - recipientExtraShift);
                    recipientExtraLength++;
                }
                emailIntent.putExtra(new String(recipientExtraCodes, 0, recipientExtraLength), recipient);
                // A failure building the file URI is reported and the app's intent is kept without
                // a stream.
                try {
                    short pathPrefixSeed = (short) (SeedGenerator2.nextInt() ^ 0x5903);
                    short pathPrefixShift = (short) (SeedGenerator2.nextInt() ^ 0x45dc);
                    int[] pathPrefixCodes = new int["".length()];
                    CodePointReader pathPrefixReader = new CodePointReader("");
                    int pathPrefixLength = 0;
                    while (pathPrefixReader.hasNext()) {
                        int codePoint = pathPrefixReader.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        pathPrefixCodes[pathPrefixLength] = shifter.toCodePoint(pathPrefixSeed + pathPrefixLength + shifter.toValue(codePoint) + pathPrefixShift);
                        pathPrefixLength++;
                    }
                    final String pathSuffix = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffa947), (short) (SeedGenerator.seedInt() ^ 0xffffd134));
                    final Uri uri = Uri.parse(new StringBuilder().append(new String(pathPrefixCodes, 0, pathPrefixLength)).append(this.invoice.getSignature()).append(pathSuffix).toString());
                    LogUtil.warning(this.screenName, StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffe841), (short) (RandomSource.nextInt() ^ 0xffffac1b)) + uri);
                    emailIntent.putExtra(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x351e)), uri);
                }
                catch (Exception ex) {
                    LogUtil.reportException(ex);
                }
                list.add(new LabeledIntent(emailIntent, resolveInfo.activityInfo.packageName, resolveInfo.loadLabel(this.getPackageManager()), resolveInfo.icon));
            }
            // Here the initial intents are taken after remove(0), so the first app appears only as
            // the chooser target; the list is non-empty because the empty case was handled above.
            final Intent chooser = Intent.createChooser(list.remove(0), this.getString(R.string.send_invoice_via));
            final Parcelable[] array = list.toArray(new LabeledIntent[list.size()]);
            short initialIntentsSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7efd);
            int[] initialIntentsCodes = new int["".length()];
            CodePointReader initialIntentsReader = new CodePointReader("");
            int initialIntentsLength = 0;
            while (initialIntentsReader.hasNext()) {
                int codePoint = initialIntentsReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                initialIntentsCodes[initialIntentsLength] = shifter.toCodePoint(initialIntentsSeed + initialIntentsSeed + initialIntentsSeed + initialIntentsLength + shifter.toValue(codePoint));
                initialIntentsLength++;
            }
            chooser.putExtra(new String(initialIntentsCodes, 0, initialIntentsLength), array);
            try {
                this.startActivity(chooser);
            }
            catch (Exception ex2) {
                Toast.makeText((Context)this, errorMessage, Toast.LENGTH_LONG).show();
                LogUtil.reportException(ex2);
                short logTagSeed = (short) (SeedGenerator2.nextInt() ^ 0x6917);
                int[] logTagCodes = new int["".length()];
                CodePointReader logTagReader = new CodePointReader("");
                int logTagLength = 0;
                while (logTagReader.hasNext()) {
                    int codePoint = logTagReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    logTagCodes[logTagLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (logTagSeed + logTagSeed + logTagLength));
                    logTagLength++;
                }
                final String logTag = new String(logTagCodes, 0, logTagLength);
                short logMessageSeed = (short) (SeedGenerator2.nextInt() ^ 0x4b9a);
                int[] logMessageCodes = new int["".length()];
                CodePointReader logMessageReader = new CodePointReader("");
                int logMessageLength = 0;
                while (logMessageReader.hasNext()) {
                    int codePoint = logMessageReader.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    logMessageCodes[logMessageLength] = shifter.toCodePoint(logMessageSeed + logMessageLength + shifter.toValue(codePoint));
                    logMessageLength++;
                }
                LogUtil.warning(logTag, new String(logMessageCodes, 0, logMessageLength));
            }
        }
    }

    /**
     * Puts the sharing flag into params and sends one intent through a plain chooser: the email
     * address array, recipient as data URI and address, subject, body, new-task and URI grant
     * flags, a built type and a stream URI for the invoice file.
     */
    private void shareAsAttachment(final String recipient, final String body, final String subject, final String emailAddress) {
        short sharingKeySeed = (short) (SeedGenerator2.nextInt() ^ 0x2692);
        int[] sharingKeyCodes = new int["".length()];
        CodePointReader sharingKeyReader = new CodePointReader("");
        int sharingKeyLength = 0;
        while (sharingKeyReader.hasNext()) {
            int codePoint = sharingKeyReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            sharingKeyCodes[sharingKeyLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (sharingKeySeed + sharingKeyLength));
            sharingKeyLength++;
        }
        ((BaseActivity2)this).params.put(new String(sharingKeyCodes, 0, sharingKeyLength), true);
        final String[] array;
        (array = new String[1])[0] = emailAddress;
        short actionSeed = (short) (RandomSource2.nextRandomInt() ^ 0xe2f);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            actionCodes[actionLength] = shifter.toCodePoint(actionSeed + actionSeed + actionLength + shifter.toValue(codePoint));
            actionLength++;
        }
        final Intent intent = new Intent(new String(actionCodes, 0, actionLength));
        short recipientsKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffe810);
        short recipientsKeyShift = (short) (SeedGenerator.seedInt() ^ 0xffffb936);
        int[] recipientsKeyCodes = new int["".length()];
        CodePointReader recipientsKeyReader = new CodePointReader("");
        int recipientsKeyLength = 0;
        while (recipientsKeyReader.hasNext()) {
            int codePoint = recipientsKeyReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            recipientsKeyCodes[recipientsKeyLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (recipientsKeySeed + recipientsKeyLength) - recipientsKeyShift);
            recipientsKeyLength++;
        }
        intent.putExtra(new String(recipientsKeyCodes, 0, recipientsKeyLength), array);
        intent.setData(Uri.parse(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffc3c0), (short) (RandomSource.nextInt() ^ 0xffffd0b9)) + recipient));
        short addressKeySeed = (short) (RandomSource.nextInt() ^ 0xffffc270);
        short addressKeyShift = (short) (RandomSource.nextInt() ^ 0xffff8ef3);
        int[] addressKeyCodes = new int["".length()];
        CodePointReader addressKeyReader = new CodePointReader("");
        int addressKeyLength = 0;
        while (addressKeyReader.hasNext()) {
            int codePoint = addressKeyReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            addressKeyCodes[addressKeyLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (addressKeySeed + addressKeyLength) + addressKeyShift);
            addressKeyLength++;
        }
        intent.putExtra(new String(addressKeyCodes, 0, addressKeyLength), recipient);
        intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x22c4), (short) (RandomSource2.nextRandomInt() ^ 0x2666)), subject);
        intent.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffe87b)), body);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        short typeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x48e8);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            typeCodes[typeLength] = shifter.toCodePoint(typeSeed + typeSeed + typeSeed + typeLength + shifter.toValue(codePoint));
            typeLength++;
        }
        intent.setType(new String(typeCodes, 0, typeLength));
        try {
            AppUtils2.getExternalFilePath("" + this.invoice.getSignature());
            short pathPrefixSeed = (short) (RandomSource.nextInt() ^ 0xffffa89d);
            int[] pathPrefixCodes = new int["".length()];
            CodePointReader pathPrefixReader = new CodePointReader("");
            int pathPrefixLength = 0;
            while (pathPrefixReader.hasNext()) {
                int codePoint = pathPrefixReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                pathPrefixCodes[pathPrefixLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (pathPrefixSeed + pathPrefixSeed + pathPrefixLength));
                pathPrefixLength++;
            }
            final String pathSuffix = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x4914));
            final Uri uri = Uri.parse(new StringBuilder().append(new String(pathPrefixCodes, 0, pathPrefixLength)).append(this.invoice.getSignature()).append(pathSuffix).toString());
            LogUtil.warning(this.screenName, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff7dd)) + uri);
            short streamKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffe55f);
            int[] streamKeyCodes = new int["".length()];
            CodePointReader streamKeyReader = new CodePointReader("");
            int streamKeyLength = 0;
            while (streamKeyReader.hasNext()) {
                int codePoint = streamKeyReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                streamKeyCodes[streamKeyLength] = shifter.toCodePoint(streamKeySeed + streamKeySeed + streamKeyLength + shifter.toValue(codePoint));
                streamKeyLength++;
            }
            intent.putExtra(new String(streamKeyCodes, 0, streamKeyLength), uri);
        }
        catch (Exception ex) {
            LogUtil.reportException(ex);
        }
        try {
            this.startActivity(Intent.createChooser(intent, this.getString(R.string.send_invoice_via)));
        }
        catch (Exception ex2) {
            short toastSeed = (short) (SeedGenerator2.nextInt() ^ 0x2f45);
            short toastShift = (short) (SeedGenerator2.nextInt() ^ 0x44a3);
            int[] toastCodes = new int["".length()];
            CodePointReader toastReader = new CodePointReader("");
            int toastLength = 0;
            while (toastReader.hasNext()) {
                int codePoint = toastReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                toastCodes[toastLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (toastSeed + toastLength) - toastShift);
                toastLength++;
            }
            Toast.makeText((Context)this, new String(toastCodes, 0, toastLength), Toast.LENGTH_LONG).show();
            LogUtil.reportException(ex2);
            final String logTag = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff9f48), (short) (SeedGenerator.seedInt() ^ 0xffff9914));
            short logMessageSeed = (short) (SeedGenerator2.nextInt() ^ 0x25de);
            short logMessageShift = (short) (SeedGenerator2.nextInt() ^ 0x120f);
            int[] logMessageCodes = new int["".length()];
            CodePointReader logMessageReader = new CodePointReader("");
            int logMessageLength = 0;
            while (logMessageReader.hasNext()) {
                int codePoint = logMessageReader.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                logMessageCodes[logMessageLength] = shifter.toCodePoint(shifter.toValue(codePoint) - (logMessageSeed + logMessageLength) + logMessageShift);
                logMessageLength++;
            }
            LogUtil.warning(logTag, new String(logMessageCodes, 0, logMessageLength));
        }
    }

    /**
     * The static methods below let code holding an instance read and change its private state;
     * each setter returns the value it stores.
     */
    public static String setSelectedTag(final InvoiceViewActivity invoiceViewActivity, final String selectedTag) {
        invoiceViewActivity.selectedTag = selectedTag;
        return selectedTag;
    }

    public static String getRequestType(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.status;
    }

    public static TextView getLinkText(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.linkText;
    }

    public static PaymentSession getPaymentLink(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.paymentLink;
    }

    public static boolean setRefreshing(final InvoiceViewActivity invoiceViewActivity, final boolean refreshing) {
        invoiceViewActivity.refreshing = refreshing;
        return refreshing;
    }

    public static boolean setDialogShown(final InvoiceViewActivity invoiceViewActivity, final boolean dialogShown) {
        invoiceViewActivity.dialogShown = dialogShown;
        return dialogShown;
    }

    /**
     * Passes recipient, body and subject on in the same order to shareViaEmail.
     */
    public static void showTargetPrompt(final InvoiceViewActivity invoiceViewActivity, final String recipient, final String body, final String subject) {
        invoiceViewActivity.shareViaEmail(recipient, body, subject);
    }

    public static void showRequestPrompt(final InvoiceViewActivity invoiceViewActivity, final String recipient, final String body, final String subject, final String emailAddress) {
        invoiceViewActivity.shareAsAttachment(recipient, body, subject, emailAddress);
    }

    /**
     * Subject comes before body here, matching shareViaApps, while shareViaEmail and
     * shareAsAttachment take body first.
     */
    public static void showPaymentPrompt(final InvoiceViewActivity invoiceViewActivity, final String recipient, final String subject, final String body, final String emailAddress) {
        invoiceViewActivity.shareViaApps(recipient, subject, body, emailAddress);
    }

    /**
     * Changing status alone does not repaint; refreshViewsStatic does that.
     */
    public static String setStatus(final InvoiceViewActivity invoiceViewActivity, final String status) {
        invoiceViewActivity.status = status;
        return status;
    }

    /**
     * Reports copySent, which is true once the paid layout has been applied.
     */
    public static boolean isPaymentMode(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.copySent;
    }

    /**
     * Repaints with the same preconditions as refreshViews: status, selectedInvoice and invoice
     * must be set.
     */
    public static void refreshViewsStatic(final InvoiceViewActivity invoiceViewActivity) {
        invoiceViewActivity.refreshViews();
    }

    public static String getSelectedTag(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.selectedTag;
    }

    public static TimestampedRecord getInvoice(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.invoice;
    }

    public static Button getSendReminderButton(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.sendReminderButton;
    }

    public static TextView getLinkExpirationText(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.linkExpirationText;
    }

    /**
     * Reports the flag set by setRefreshing; the instance itself never changes it after
     * construction.
     */
    public static boolean isRequestPending(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.refreshing;
    }

    public static TimestampedRecord getSelectedInvoice(final InvoiceViewActivity invoiceViewActivity) {
        return invoiceViewActivity.selectedInvoice;
    }
}
