/*
 * Handles a click in the invoice option dialog. It stores the tag of the checked radio button,
 * shows a progress dialog and rewrites several fields of the activity's invoice record. It then
 * dispatches an action with that record, restyles and refills the link-expiration text, and
 * refreshes the screen. Status, mime type, action name and the text around the comment are strings
 * built at run time by code-point loops. The invoice is fetched from the activity at each step, so
 * all edits land on the record the activity currently holds.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.cyterex.apps.pingit.R;

public class InvoiceOptionClickListener implements DialogInterface.OnClickListener {
    public final RadioGroup group;
    public final InvoiceViewActivity owner;

    public InvoiceOptionClickListener(InvoiceViewActivity activity, RadioGroup radioGroup) {
        this.owner = activity;
        this.group = radioGroup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        InvoiceViewActivity activity = this.owner;
        // A radio button must be checked. With none checked the id is -1, findViewById finds no
        // view, and reading its tag throws a NullPointerException.
        InvoiceViewActivity.setSelectedTag(activity, activity.findViewById(this.group.getCheckedRadioButtonId()).getTag().toString());
        InvoiceViewActivity dialogOwner = this.owner;
        dialogOwner.showProgressDialog("", dialogOwner.getString(R.string.updating_invoice), false);
        TimestampedRecord invoice = InvoiceViewActivity.getInvoice(this.owner);
        // Builds the status string by shifting each code point down by the key plus its index. The
        // same string becomes the invoice path and the activity's status.
        short statusKey = (short) (SeedSource.value() ^ 0xb86);
        int[] statusCodes = new int["".length()];
        CodePointIterator statusReader = new CodePointIterator("");
        int statusCount = 0;
        while (statusReader.hasNext()) {
            int codePoint = statusReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            statusCodes[statusCount] = mapper.fromCode(mapper.toCode(codePoint) - (statusKey + statusCount));
            statusCount++;
        }
        String status = new String(statusCodes, 0, statusCount);
        invoice.setPath(status);
        InvoiceViewActivity.setStatus(this.owner, status);
        TimestampedRecord mimeInvoice = InvoiceViewActivity.getInvoice(this.owner);
        // Each mime code point is shifted by twice the key plus its index.
        short mimeKey = (short) (ShiftSource.value() ^ 0xfffff41a);
        int[] mimeCodes = new int["".length()];
        CodePointIterator mimeReader = new CodePointIterator("");
        int mimeCount = 0;
        while (mimeReader.hasNext()) {
            int codePoint = mimeReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            mimeCodes[mimeCount] = mapper.fromCode(mimeKey + mimeKey + mimeCount + mapper.toCode(codePoint));
            mimeCount++;
        }
        mimeInvoice.setMime(new String(mimeCodes, 0, mimeCount));
        // The detail is always reset to an empty string.
        InvoiceViewActivity.getInvoice(this.owner).setDetail("");
        // The payload is replaced only when a payment link exists and its session id is not blank;
        // otherwise it keeps its previous value.
        if (!(InvoiceViewActivity.getPaymentLink(this.owner) == null || AppUtils2.isBlank(InvoiceViewActivity.getPaymentLink(this.owner).getSessionId()))) {
            InvoiceViewActivity.getInvoice(this.owner).setPayload(InvoiceViewActivity.getPaymentLink(this.owner).getSessionId());
        }
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.owner);
        InvoiceViewActivity dispatchOwner = this.owner;
        TimestampedRecord dispatchInvoice = InvoiceViewActivity.getInvoice(dispatchOwner);
        // The action name shifts each code point down by key plus index, then by the offset.
        short actionKey = (short) (SeedSource.value() ^ 0x7c31);
        short actionOffset = (short) (SeedSource.value() ^ 0x6711);
        int[] actionCodes = new int["".length()];
        CodePointIterator actionReader = new CodePointIterator("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            actionCodes[actionCount] = mapper.fromCode(mapper.toCode(codePoint) - (actionKey + actionCount) - actionOffset);
            actionCount++;
        }
        dispatcher.dispatch(new String(actionCodes, 0, actionCount), dispatchOwner, dispatchInvoice);
        InvoiceViewActivity.getLinkExpirationText(this.owner).setTextColor(this.owner.getResources().getColor(R.color.grey_454545));
        // Builds a prefix and a suffix that wrap the invoice comment in the expiration text.
        short prefixKey = (short) (MaskSource.value() ^ 0xffffb117);
        short prefixOffset = (short) (MaskSource.value() ^ 0xffffab50);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixReader = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            prefixCodes[prefixCount] = mapper.fromCode(prefixKey + prefixCount + mapper.toCode(codePoint) + prefixOffset);
            prefixCount++;
        }
        String comment = InvoiceViewActivity.getInvoice(this.owner).getComment();
        short suffixKey = (short) (SaltSource.value() ^ 0x4c34);
        short suffixOffset = (short) (SaltSource.value() ^ 0x4bb3);
        int[] suffixCodes = new int["".length()];
        CodePointIterator suffixReader = new CodePointIterator("");
        int suffixCount = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            suffixCodes[suffixCount] = mapper.fromCode(mapper.toCode(codePoint) - (suffixKey + suffixCount) + suffixOffset);
            suffixCount++;
        }
        // StringBuilder.append turns a null comment into the text null.
        InvoiceViewActivity.getLinkExpirationText(this.owner).setText(new StringBuilder().append(new String(prefixCodes, 0, prefixCount)).append(comment).append(new String(suffixCodes, 0, suffixCount)).toString());
        InvoiceViewActivity.setDialogShown(this.owner, false);
        InvoiceViewActivity.refreshViewsStatic(this.owner);
    }
}
