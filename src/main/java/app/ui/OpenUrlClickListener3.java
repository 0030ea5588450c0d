/*
 * Dialog button handler that dismisses the dialog, then tries to open the details URL held by
 * DialogHelper3 with an implicit intent. If starting the activity throws, it shows a long toast,
 * reports the exception and logs a warning instead of crashing.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class OpenUrlClickListener3 implements DialogInterface.OnClickListener {

    public final DialogHelper3 activity;

    public OpenUrlClickListener3(DialogHelper3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses first, so the dialog closes even when the launch below fails.
        dialog.dismiss();

        // A null or empty URL falls back to "", so Uri.parse never receives null.
        String what = DialogHelper3.getDetails(activity).getUrl() != null && !DialogHelper3.getDetails(activity).getUrl().equals("")
                ? DialogHelper3.getDetails(activity).getUrl()
                : "";
        Intent intent = new Intent(StringDecryptor.decryptAndOr("",
                (short) (SeedGenerator2.nextInt() ^ 0x4334)));
        intent.setData(Uri.parse(what));
        // NO_HISTORY keeps the launched activity out of the back stack. NEW_TASK starts it in a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The catch covers any exception from startActivity, including no activity able to handle
        // the intent.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast
                    .makeText(activity,
                            StringDecryptor.decryptSubtract("",
                                    (short) (RandomSource2.nextRandomInt() ^ 0x7070),
                                    (short) (RandomSource2.nextRandomInt() ^ 0x7cfb)),
                            Toast.LENGTH_LONG)
                    .show();
            LogUtil.reportException(e);
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x4798);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6a28);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(key + length + mapper.toCode(ch) + offset);
                length++;
            }
            LogUtil.warning(new String(codes, 0, length),
                    StringDecryptor.decryptMask("",
                            (short) (SeedGenerator.seedInt() ^ 0xfffff779),
                            (short) (SeedGenerator.seedInt() ^ 0xffffae80)));
        }
    }
}
