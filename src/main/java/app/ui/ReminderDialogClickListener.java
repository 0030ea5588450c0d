/*
 * Handles the confirm button of a reminder dialog on the invoice screen. It stores the tag of the
 * checked radio button and shows a loading message. It then sets the invoice record's path, mime
 * value and detail, adds the payment link's URL as payload when that URL isn't blank, and
 * dispatches the invoice under a computed event name. Finally it resets the expiry text's colour,
 * rebuilds that text from a computed prefix, the invoice comment and a computed suffix, and marks
 * the dialog as not shown.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class ReminderDialogClickListener implements DialogInterface.OnClickListener{

    public final InvoiceViewActivity activity;
    public final RadioGroup group;

    public ReminderDialogClickListener(final InvoiceViewActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A radio button must be checked and tagged when this runs: with none checked the id is -1
        // and no view is found.
        InvoiceViewActivity.setSelectedTag(activity, activity.findViewById(group.getCheckedRadioButtonId()).getTag().toString());
        activity.showLoading("", activity.getString(R.string.updating_invoice), false);
        TimestampedRecord invoice = InvoiceViewActivity.getInvoice(activity);
        short pathKey = (short) (SeedSource.seedInt() ^ 0xffffa465);
        short pathOffset = (short) (SeedSource.seedInt() ^ 0xffffb1b7);
        // decode the embedded string
        int[] pathCodes = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // The shift is the key plus the index minus the offset.
            pathCodes[pathLength] = codec.fromCode(pathKey + pathLength + codec.toCode(codePoint) - pathOffset);
            pathLength++;
        }
        invoice.setPath(new String(pathCodes, 0, pathLength));
        InvoiceViewActivity.getInvoice(activity).setMime(StringDecoder.decryptMix("", (short) (RandomSeed.nextRandomInt() ^ 0x7e8f)));

        InvoiceViewActivity.getInvoice(activity).setDetail("");
        InvoiceViewActivity.getSendReminderButton(activity).setText(activity.getResources().getString(R.string.sendReminder));

        // The payload is set only when a link exists and its URL isn't blank; otherwise the record
        // keeps whatever payload it already had.
        if (InvoiceViewActivity.getPaymentLink(activity) != null && !AppUtils2.isBlank(InvoiceViewActivity.getPaymentLink(activity).getUrl()))
            InvoiceViewActivity.getInvoice(activity).setPayload(InvoiceViewActivity.getPaymentLink(activity).getUrl());

        // Every field update above happens before dispatch, so the dispatched record carries all
        // of them; each getInvoice call reads the same activity field.
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(activity);
        TimestampedRecord dispatchedInvoice = InvoiceViewActivity.getInvoice(activity);
        short eventKey = (short) (KeyMaterial.keyInt() ^ 0x6697);
        // decode the embedded string
        int[] eventCodes = new int["".length()];
        CodePointReader eventReader = new CodePointReader("");
        int eventLength = 0;
        while (eventReader.hasNext()) {
            int codePoint = eventReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Shifted up by three times the key plus the index.
            eventCodes[eventLength] = codec.fromCode(eventKey + eventKey + eventKey + eventLength + codec.toCode(codePoint));
            eventLength++;
        }
        dispatcher.dispatch(new String(eventCodes, 0, eventLength), activity, dispatchedInvoice);

        // The colour is reset before the new text is set, so the rebuilt text shows in the plain
        // grey.
        InvoiceViewActivity.getLinkExpirationText(activity).setTextColor(activity.getResources().getColor(R.color.grey_454545));
        TextView expirationText = InvoiceViewActivity.getLinkExpirationText(activity);
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (RandomSeed.nextRandomInt() ^ 0x1d6d);
        // decode the embedded string
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Shifted down by twice the key plus the index.
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(codePoint) - (prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        expirationText.setText(builder.append(new String(prefixCodes, 0, prefixLength)).append(InvoiceViewActivity.getInvoice(activity).getComment()).append(StringDecoder.decryptInvert("", (short) (KeyMaterial.keyInt() ^ 0x40f6))).toString());
        // Runs last, after every update above, to mark the dialog as no longer showing.
        InvoiceViewActivity.setDialogShown(activity, false);
    }
}
