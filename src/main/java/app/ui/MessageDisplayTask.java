/*
 * Runnable that shows one of three prompts for the invoice held by an InvoiceViewActivity, and
 * does nothing when there is no invoice. A pending request stops refreshing and shows the request
 * prompt. Otherwise, payment mode or a matching request type shows the target prompt, and any
 * other case shows the payment prompt. In each branch a placeholder in the invoice text is
 * replaced before the HTML is reduced to plain text, and a blank contact attachment is passed as
 * an empty string.
 */
package app.ui;

import android.text.Html;

public class MessageDisplayTask implements Runnable {
    public final InvoiceViewActivity invoiceViewActivity;

    public MessageDisplayTask(InvoiceViewActivity invoiceViewActivity) {
        this.invoiceViewActivity = invoiceViewActivity;
    }

    @Override
    public void run() {
        if (InvoiceViewActivity.getInvoice(this.invoiceViewActivity) != null) {
            // Attachment value used when the contact's attachment is blank.
            String emptyStr = "";

            boolean rfpCheck = InvoiceViewActivity.isRequestPending(this.invoiceViewActivity);

            short keyBase = (short)(RandomSource2.nextRandomInt()^0x5b19);
            short keyShift = (short)(RandomSource2.nextRandomInt()^0x4bf8);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                codes[index] = transform.encode(keyBase + index + transform.decode(codePoint) - keyShift);
                index++;
            }
            String replacement = new String(codes, 0, index);
            // The placeholder and its replacement are built once per run and shared by all three
            // branches.
            String placeholder = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt()^0x6241));

            // Refreshing is switched off only in this branch; the other two leave it unchanged.
            if(rfpCheck) {
                InvoiceViewActivity.setRefreshing(invoiceViewActivity, false);
                String msg = Html.fromHtml(InvoiceViewActivity.getInvoice(invoiceViewActivity).getMessage().replace(placeholder, replacement)).toString();
                String paymentReference = InvoiceViewActivity.getInvoice(invoiceViewActivity).getReference();
                String attachment = AppUtils2.isBlank(InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getAttachment()) ? emptyStr : InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getAttachment();
                InvoiceViewActivity.showRequestPrompt(
                        invoiceViewActivity,
                        InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getContactId(),
                        paymentReference,
                        msg, attachment);
            } else {
                // Short-circuit evaluation means the request type is compared, ignoring case, only
                // when payment mode is off. In that case getRequestType must be non-null.
                if (InvoiceViewActivity.isPaymentMode(invoiceViewActivity) || InvoiceViewActivity.getRequestType(invoiceViewActivity)
                        .equalsIgnoreCase(StringDecryptor.xorMix("", (short)(RandomSource.nextInt()^0xffffc7a8)))) {
                    // The target prompt appears only when both the display message and the target
                    // account are non-blank; otherwise this branch shows nothing.
                    if (!AppUtils2.isBlank(InvoiceViewActivity.getInvoice(invoiceViewActivity).getDisplayMessage()) && !AppUtils2.isBlank(InvoiceViewActivity.getInvoice(invoiceViewActivity).getTargetAccount())) {
                        String displayMessage = InvoiceViewActivity.getInvoice(invoiceViewActivity).getDisplayMessage().replace(placeholder, replacement);
                        String targetAccount = InvoiceViewActivity.getInvoice(invoiceViewActivity).getTargetAccount();
                        // Holds the plain text of the display message after the placeholder has
                        // been replaced.
                        String targetIdentifier = Html.fromHtml(displayMessage).toString();
                        String attachmentData = AppUtils2.isBlank(InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getAttachment()) ? "" : InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getAttachment();
                        InvoiceViewActivity.showTargetPrompt(
                                invoiceViewActivity,
                                targetAccount,
                                targetIdentifier,
                                attachmentData
                        );
                    }
                } else {
                    // Prepares the same values as the pending-request branch, but sends them to
                    // showPaymentPrompt.
                    String msg = Html.fromHtml(InvoiceViewActivity.getInvoice(invoiceViewActivity).getMessage().replace(placeholder, replacement)).toString();
                    String paymentReference = InvoiceViewActivity.getInvoice(invoiceViewActivity).getReference();
                    String attachment = AppUtils2.isBlank(InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getAttachment()) ? emptyStr : InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getAttachment();
                    InvoiceViewActivity.showPaymentPrompt(
                            invoiceViewActivity,
                            InvoiceViewActivity.getInvoice(invoiceViewActivity).getContact().getContactId(),
                            paymentReference,
                            msg, attachment);
                }
            }
        }
    }
}
