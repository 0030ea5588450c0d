/*
 * Handles a tap on a contact by copying the chosen Beneficiary and values derived from it onto the
 * AmountKeyboardService host through its static setters, then showing the review screen. The payee
 * name is the recipient name cut at the first marker string, the phone is the formatted account
 * number with pattern matches removed, and the avatar is loaded by contact type.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final AmountKeyboardService host;

    public SearchItemClickListener(final AmountKeyboardService host) {
        this.host = host;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The adapter item is cast to Beneficiary, so the list must hold Beneficiary items; the
        // following lines read back the stored contact rather than a local variable.
        AmountKeyboardService.setSelectedContact(this.host, (Beneficiary) parent.getItemAtPosition(position));
        AmountKeyboardService.setRecipientName(this.host, AmountKeyboardService.getSelectedContact(this.host).getName());
        AmountKeyboardService.setAvatarSeed(this.host, AmountKeyboardService.getSelectedContact(this.host).getAccountNumber());

        if (!AppUtils.isBlank(AmountKeyboardService.getRecipientName(this.host))) {
            String recipient = AmountKeyboardService.getRecipientName(this.host);
            short key = (short) (SessionSeed.value() ^ 0xffff8669);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                codePoints[length] = codec.encode(key + key + length + codec.decode(codePoint));
                length++;
            }
            String contactMark = new String(codePoints, 0, length);
            // For example, a name of "Ann" followed by the marker and more text gives the payee
            // name "Ann"; a name that starts with the marker gives an empty payee name.
            if (recipient.contains(contactMark)) {
                int indexOfContactMark = AmountKeyboardService.getRecipientName(this.host).indexOf(contactMark);
                AmountKeyboardService.setPayeeNameFor(this.host, AmountKeyboardService.getRecipientName(this.host).substring(0, indexOfContactMark));
            } else {
                AmountKeyboardService.setPayeeNameFor(this.host, AmountKeyboardService.getRecipientName(this.host));
            }
        } else {
            // A blank recipient name is stored unchanged as the payee name.
            AmountKeyboardService.setPayeeNameFor(this.host, AmountKeyboardService.getRecipientName(this.host));
        }
        // replaceAll treats the string from StringDecryptor.decryptSubtract as a regular
        // expression and removes every match from the formatted account number.
        AmountKeyboardService.setRecipientPhone(this.host, PhoneNumbers.formatForDisplay(AmountKeyboardService.getSelectedContact(this.host).getAccountNumber()).replaceAll(StringDecryptor.decryptSubtract("", (short) (RuntimeSeed.value() ^ 0x3412), (short) (RuntimeSeed.value() ^ 0x64ad)), ""));
        AmountKeyboardService.setRecipientAvatar(this.host, AmountKeyboardService.getAvatarLoader(this.host).loadPhoto(AmountKeyboardService.getSelectedContact(this.host).getType()));
        AmountKeyboardService.showReviewScreen(this.host);
    }
}
