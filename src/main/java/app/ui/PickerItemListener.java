/*
 * Reacts to a tap on a contact row. It reads the name and phone text from fixed child positions
 * and logs them with LogUtil.warning. It then normalises the phone and either adds a recipient
 * entry to MakeRequestActivity or clears the invalid input. The row must be a LinearLayout whose
 * first child is a TextView and whose second child is a LinearLayout that starts with a TextView,
 * or the casts throw ClassCastException.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PickerItemListener implements AdapterView.OnItemClickListener {
    public final MakeRequestActivity picker;

    public PickerItemListener(MakeRequestActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LinearLayout rowLayout = (LinearLayout) view;
        // first child: name text; second child: layout holding the phone text
        TextView nameText = (TextView) rowLayout.getChildAt(0);
        LinearLayout phoneLayout = (LinearLayout) rowLayout.getChildAt(1);
        TextView phoneText = (TextView) phoneLayout.getChildAt(0);
        // The log message joins four pieces in order: a computed name part, the name text, a
        // computed phone part and the phone text.
        StringBuilder logBuilder = new StringBuilder();
        short namePartSeed = (short) (SeedGenerator2.nextInt() ^ 0x33ed);
        int[] namePartChars = new int["".length()];
        CodePointReader namePartReader = new CodePointReader("");
        int namePartLength = 0;
        while (namePartReader.hasNext()) {
            int codePoint = namePartReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            namePartChars[namePartLength] = table.fromOffset(table.toOffset(codePoint) - (namePartSeed + namePartSeed + namePartSeed + namePartLength));
            namePartLength++;
        }
        // append returns the same builder, so nameBuilder and logBuilder are one object holding
        // the growing message.
        StringBuilder nameBuilder = logBuilder.append(new String(namePartChars, 0, namePartLength)).append(nameText.getText().toString());
        short phonePartSeed = (short) (SeedGenerator.seedInt() ^ 0xffffbb3c);
        int[] phonePartChars = new int["".length()];
        CodePointReader phonePartReader = new CodePointReader("");
        int phonePartLength = 0;
        while (phonePartReader.hasNext()) {
            int codePoint = phonePartReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            phonePartChars[phonePartLength] = table.fromOffset(phonePartSeed + phonePartSeed + phonePartSeed + phonePartLength + table.toOffset(codePoint));
            phonePartLength++;
        }
        String logMessage = nameBuilder.append(new String(phonePartChars, 0, phonePartLength)).append(phoneText.getText().toString()).toString();
        short logTagSeed = (short) (SeedGenerator2.nextInt() ^ 0xd62);
        int[] logTagChars = new int["".length()];
        CodePointReader logTagReader = new CodePointReader("");
        int logTagLength = 0;
        while (logTagReader.hasNext()) {
            int codePoint = logTagReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            logTagChars[logTagLength] = table.fromOffset(table.toOffset(codePoint) - (logTagSeed + logTagSeed + logTagLength));
            logTagLength++;
        }
        // The log tag is also built at runtime from seeded code-point offsets.
        LogUtil.warning(new String(logTagChars, 0, logTagLength), logMessage);
        String contactName = nameText.getText().toString().trim();
        String subjectContact = phoneText.getText().toString().trim();
        // A phone that is empty after trimming aborts early: the entry and the name input are
        // cleared, and no pending contact is set.
        if (subjectContact.length() <= 0) {
            MakeRequestActivity.clearInvalidEntry(this.picker);
            // the typed number goes, as the screen's own clearRecipientInput does
            MakeRequestActivity.getContactNameInput(this.picker).getText().clear();
            return;
        }
        // A blank name falls back to the trimmed phone text before normalisation; for example, an
        // empty name with phone "123 456" makes the name "123 456".
        if (contactName.length() == 0) {
            contactName = subjectContact;
        }
        short prefixSeed = (short) (SeedGenerator.seedInt() ^ 0xfffffa43);
        int[] prefixChars = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            GlyphTable table = GlyphTable.forCodePoint(codePoint);
            prefixChars[prefixLength] = table.fromOffset(prefixSeed + prefixLength + table.toOffset(codePoint));
            prefixLength++;
        }
        String recipientPhone = new String(prefixChars, 0, prefixLength);
        // When the phone starts with the computed prefix, that prefix is put in front of the
        // digit-only form of the whole value; otherwise only the digit-only form is kept.
        if (subjectContact.startsWith(recipientPhone)) {
            subjectContact = recipientPhone + FormatUtils.digitsOnly(subjectContact);
        } else {
            subjectContact = FormatUtils.digitsOnly(subjectContact);
        }
        // Only values that PhoneNumbers.isNationalNumber accepts become recipient entries; the
        // rest clear the entry and the name input.
        if (PhoneNumbers.isNationalNumber(subjectContact)) {
            MakeRequestActivity.addRecipientEntry(this.picker, contactName, subjectContact);
        } else {
            MakeRequestActivity.clearInvalidEntry(this.picker);
            // the typed number goes, as the screen's own clearRecipientInput does
            MakeRequestActivity.getContactNameInput(this.picker).getText().clear();
        }
        // Reached for both accepted and rejected numbers, so the normalised value is stored as
        // pending either way; only the empty-phone path returns before this.
        MakeRequestActivity.setPendingContact(this.picker, subjectContact);
    }
}
