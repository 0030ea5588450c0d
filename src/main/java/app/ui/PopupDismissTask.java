/*
 * Tracks the contact-name suggestion popup on the request screen. The first run that sees the
 * popup showing announces it for accessibility and sets the picker flag. Later runs do nothing
 * while it stays open, and a run that finds it closed clears the flag.
 */
package app.ui;

public class PopupDismissTask implements Runnable {
    public final ContactFieldWatcher watcher;

    public PopupDismissTask(ContactFieldWatcher contactFieldWatcher) {
        this.watcher = contactFieldWatcher;
    }

    @Override
    public void run() {
        if (MakeRequestActivity.getContactNameInput(watcher.owner).isPopupShowing()) {
            // The flag limits the announcement to once per opening instead of every run.
            if (MakeRequestActivity.isPickerOpen(watcher.owner) == false) {
                MakeRequestActivity activity = watcher.owner;
                short mask = (short) (RandomSource.nextInt() ^ 0xffffd685);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                // decode the announcement character by character
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[count] = codec.fromValue(mask + mask + count + codec.toValue(ch));
                    count++;
                }
                AccessibilityHelper.announce(activity, new String(codes, 0, count));
                MakeRequestActivity.setPickerOpen(watcher.owner, true);
            }
        } else {
            MakeRequestActivity.setPickerOpen(watcher.owner, false);
        }
    }
}
