/*
 * Click handler for a contact row in AmountKeyboardService. The clicked view's tag gives the
 * contact's index, and that contact's photo, name and account number are copied into the service.
 * The payee name is the part of the name before a separator, and the phone is the account number
 * formatted for display with a pattern removed. The ready flag is then cleared and the review
 * screen opens.
 */
package app.ui;

public class TransferClickListener implements android.view.View.OnClickListener {
    public final AmountKeyboardService owner;

    public TransferClickListener(AmountKeyboardService service) {
        this.owner = service;
    }

    @Override
    public void onClick(android.view.View clickedView) {

        // The tag has to be an Integer; any other tag makes the unboxing cast throw.
        int selectedIndex = (Integer) clickedView.getTag();

        AmountKeyboardService.setRecipientAvatar(owner, AmountKeyboardService.getAvatarLoader(owner).loadPhoto(AmountKeyboardService.getContacts(owner).get(selectedIndex).getType()));
        AmountKeyboardService.setRecipientName(owner, AmountKeyboardService.getContacts(owner).get(selectedIndex).getName());
        // The account number serves both as the avatar seed and as the source of the phone.
        AmountKeyboardService.setAvatarSeed(owner, AmountKeyboardService.getContacts(owner).get(selectedIndex).getAccountNumber());

        if (!AppUtils2.isBlank(AmountKeyboardService.getRecipientName(owner))) {
            String separator = StringDecoder.unscramble("", (short) (SeedSource.seed() ^ 0x716), (short) (SeedSource.seed() ^ 0x6e9e));
            // If the separator first occurs at index 4, the payee name is the first four
            // characters; a name without it is used whole.
            if (AmountKeyboardService.getRecipientName(owner).contains(separator)) {
                String firstName =
                        AmountKeyboardService.getRecipientName(owner).substring(
                                0,
                                AmountKeyboardService.getRecipientName(owner).indexOf(separator));
                AmountKeyboardService.setPayeeNameFor(owner, firstName);
            } else
                AmountKeyboardService.setPayeeNameFor(owner, AmountKeyboardService.getRecipientName(owner));
        } else
            AmountKeyboardService.setPayeeNameFor(owner, AmountKeyboardService.getRecipientName(owner));

        AmountKeyboardService.setRecipientPhone(
                owner,
                PhoneNumbers.formatForDisplay(
                        AmountKeyboardService.getContacts(owner).get(selectedIndex).getAccountNumber())
                        .replaceAll(StringDecoder.unrotate("", (short) (KeySource.key() ^ 0x14fe)), ""));

        AmountKeyboardService.setReady(owner, false);

        AmountKeyboardService.showReviewScreen(owner);
    }
}
