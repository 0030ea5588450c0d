/*
 * Click handler for a dialog that builds an intent action and a link prefix from encoded text,
 * appends the record's slot value to the prefix as the intent data, and starts that intent on the
 * host activity; the host is told afterwards only when the start succeeds.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog click listener that opens a link built from the record's value and
 * then notifies the host activity.
 */

public final class ShareDialogListener implements DialogInterface.OnClickListener {

    public final ConfigRecord content;

    public final BaseActivity host;

    public ShareDialogListener(ConfigRecord content, BaseActivity host) {
        this.content = content;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // decode the intent action
        short actionShift = (short) (RandomSource.nextInt() ^ 0xffff863d);
        int[] actionChars = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is mapped to an index by its CharMapper, shifted down by the key
            // plus its position in the text, and mapped back to a code point.
            actionChars[actionLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (actionShift + actionLength));
            actionLength++;
        }
        String action = new String(actionChars, 0, actionLength);
        String uriPrefix = StringDecryptor.decode("", (short) (RandomChecker.nextRandom() ^ 0xffffc7af));
        try {

            Intent share = new Intent(action);
            share.setData(Uri.parse(uriPrefix + content.getSlotLowerK()));
            // If startActivity throws, afterIntentLaunched is skipped and the exception is only
            // reported, so the click never propagates an error out of the dialog.
            host.startActivity(share);
            host.afterIntentLaunched();
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

}
