/*
 * Dialog button handler that builds a URI from a runtime-decoded prefix, the config's slot D
 * value, a second decoded string, slot C and a decoded suffix, joined in that order. It then
 * starts an activity with a runtime-decoded action and that URI, and tells the activity through
 * onExternalIntentStarted. Any exception, including startActivity finding no activity for the
 * intent, is caught and shown as a short toast.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class ShareClickListener2 implements DialogInterface.OnClickListener {
    public final ConfigRecord config;

    public final BaseActivity activity;

    public ShareClickListener2(ConfigRecord config, BaseActivity activity) {
        this.config =  config;
        this.activity =  activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecryptor.decryptSubtract("", ((short)(RandomSource.nextInt() ^ 0xfffffead)), ((short)(RandomSource.nextInt() ^ 0xffffa568))))
                    .append(this.config.getSlotD());

            short partShift = (short) (SeedGenerator2.nextInt() ^ 0x7fe5);
            short partOffset = (short) (SeedGenerator2.nextInt() ^ 0x52c1);
            int[] partCodes = new int["".length()];
            CharReader partReader = new CharReader("");
            int partCount = 0;
            while (partReader.hasNext()) {
                int ch = partReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                // Key code is cipherKey + shift + position + offset; shift and offset each come
                // from a random call XORed with a constant.
                partCodes[partCount] = type.decodeChar(partShift + partCount + type.cipherKey(ch) + partOffset);
                partCount++;
            }
            builder.append(new String(partCodes, 0, partCount)).append(this.config.getSlotC());

            builder.append(StringDecryptor.decryptMask("", ((short)(RandomSource2.nextRandomInt() ^ 0x2c10)), ((short)(RandomSource2.nextRandomInt() ^ 0x6d2c))));
            Uri uri = Uri.parse(builder.toString());

            short actionShift = (short) (RandomSource2.nextRandomInt() ^ 0x91c);
            short actionOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3f1b);
            int[] actionCodes = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionCount = 0;
            while (actionReader.hasNext()) {
                int ch = actionReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(ch);
                // Same scheme as above, but the second offset is subtracted instead of added.
                actionCodes[actionCount] = type.decodeChar(actionShift + actionCount + type.cipherKey(ch) - actionOffset);
                actionCount++;
            }
            String action = new String(actionCodes, 0, actionCount);

            Intent intent = new Intent(action, uri);
            this.activity.startActivity(intent);
            // Runs only if startActivity returned without throwing.
            this.activity.onExternalIntentStarted();
        }
        catch(Exception e) {
            // The toast text is also decoded at runtime.
            Toast.makeText(this.activity, StringDecryptor.decryptMix("", ((short)(RandomSource2.nextRandomInt() ^ 10654))), Toast.LENGTH_SHORT).show();
        }
    }
}
