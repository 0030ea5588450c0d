/*
 * Keypad action that logs at error level and then posts a CleanupRunnable to the handler of
 * AmountKeyboardService.
 */
package app.ui;

import android.util.Log;

public class SubmitAction implements Action {
    public final AmountKeyboardService host;

    public SubmitAction(AmountKeyboardService host) {
        this.host = host;

    }

    @Override
    public void execute() {

        // Derives the log tag with two SeedGenerator keys; the message is derived through
        // StringDecryptor.
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff04c);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd896);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (key + count) + offset);
            count++;
        }
        Log.e(new String(codes, 0, count), StringDecryptor.decryptOrAnd("",(short) (RandomSource.nextInt() ^ 0xfffff670),(short) (RandomSource.nextInt() ^ 0xfffffeeb)));

        // Posting means the cleanup runs later on the handler's thread, not inside execute.
        AmountKeyboardService.postOnHandlerFor(host, new CleanupRunnable(this));
    }
}
