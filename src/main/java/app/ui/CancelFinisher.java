/*
 * Finishes the wrapped activity when a dialog reports cancellation, after logging one message
 * through LogUtil.info. Both the log tag and the message are built at runtime from encoded
 * literals by moving each code point's CharCodec index by a key taken from SeedProvider or
 * SaltProvider plus the character's position.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelFinisher implements DialogInterface.OnCancelListener {
    
    
    public final Activity activity;
    
    public CancelFinisher(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // Each character's index is lowered by twice the key plus its position, so equal encoded
        // characters decode differently at different positions. For example, with key 4, position
        // 2 subtracts 10.
        short tagKey = (short) (SeedProvider.seed() ^ 0xce1);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            tagChars[tagLength] = codec.fromIndex(codec.toIndex(codePoint) - (tagKey + tagKey + tagLength));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        // The message is decoded in the opposite direction from the tag: the key and the position
        // are added to each index rather than subtracted.
        short messageKey = (short) (SaltProvider.salt() ^ 0xfffff04d);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            messageChars[messageLength] = codec.fromIndex(messageKey + messageLength + codec.toIndex(codePoint));
            messageLength++;
        }
        LogUtil.info(tag, new String(messageChars, 0, messageLength));
        // The activity is finished only after the log call, so the message is written even though
        // the screen is closing.
        activity.finish();
    }
}
