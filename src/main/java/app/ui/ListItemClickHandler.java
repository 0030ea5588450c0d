/*
 * Handles a tap on a contact row. It stores the chosen Beneficiary in the AmountKeyboardService
 * and asks it for a keyboard type from the account number and bank name. Unless that type is 2, it
 * fills in the recipient name, payee name, phone and avatar, then shows the review screen. For
 * type 2 only the cleared ready flag and the selected contact are set.
 */
package app.ui;

import android.view.View;

public class ListItemClickHandler implements OnViewItemListener {

    public final AmountKeyboardService owner;

    public ListItemClickHandler(AmountKeyboardService owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // Cleared before the selection is applied, and this method leaves it false on the type-2
        // path.
        AmountKeyboardService.setReady(this.owner, false);
        AmountKeyboardService.setSelectedContact(this.owner, (Beneficiary) AmountKeyboardService.getContactAdapter(this.owner).getItem(position));
        int keyboardType = AmountKeyboardService.resolveKeyboardTypeFor(this.owner, AmountKeyboardService.getSelectedContact(this.owner).getAccountNumber(), AmountKeyboardService.getSelectedContact(this.owner).getBankName());
        if (keyboardType != 2) {
            AmountKeyboardService.setRecipientName(this.owner, AmountKeyboardService.getSelectedContact(this.owner).getName());
            AmountKeyboardService.setAvatarSeed(this.owner, AmountKeyboardService.getSelectedContact(this.owner).getAccountNumber());
            if (!AppUtils2.isBlank(AmountKeyboardService.getRecipientName(this.owner))) {
                String recipientName = AmountKeyboardService.getRecipientName(this.owner);
                String separator = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2bc6));
                // The payee name is the recipient name cut at the first separator, so for "A" +
                // separator + "B" it is "A". A name without the separator, or a blank name, is
                // used whole.
                if (recipientName.contains(separator)) {
                    AmountKeyboardService.setPayeeNameFor(this.owner, AmountKeyboardService.getRecipientName(this.owner).substring(0, AmountKeyboardService.getRecipientName(this.owner).indexOf(separator)));
                } else {
                    AmountKeyboardService.setPayeeNameFor(this.owner, AmountKeyboardService.getRecipientName(this.owner));
                }
            } else {
                AmountKeyboardService.setPayeeNameFor(this.owner, AmountKeyboardService.getRecipientName(this.owner));
            }
            // The phone is the account number formatted for display, with every match of a decoded
            // pattern removed.
            AmountKeyboardService.setRecipientPhone(this.owner, PhoneNumbers.formatForDisplay(AmountKeyboardService.getSelectedContact(this.owner).getAccountNumber()).replaceAll(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x59e1)), ""));
            AmountKeyboardService.setRecipientAvatar(this.owner, AmountKeyboardService.getAvatarLoader(this.owner).loadPhoto(AmountKeyboardService.getSelectedContact(this.owner).getType()));
            // Runs only after all recipient fields are set, so the review screen reads finished
            // values.
            AmountKeyboardService.showReviewScreen(this.owner);
        }
    }
}
