/*
 * Acts when the media scanner finishes a file: on success it builds an intent whose action, MIME
 * type, extras and attached stream Uri come from strings computed at runtime, opens a chooser from
 * the owning fragment, and re-enables the fragment's email button. On either outcome it then logs
 * the scanned path and the returned Uri. Every string is produced by the same loop: read code
 * points, shift each one through CharCodec by a key, an index and sometimes an offset, and join
 * them into a String. Some strings come from StringDecryptor helpers instead.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/*Opens a share chooser for the scanned file once media scanning completes*/
public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * This is a fragment despite the field name; it starts the chooser and supplies the email
     * button through EodSummaryFragment.getEmailPicButton.
     */
    public final EodSummaryFragment activity ;

    public ShareScanListener(EodSummaryFragment act){
        this.activity =act;
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // MediaScannerConnection passes a null Uri when the scan failed; in that case no chooser
        // opens, the button is not touched, and only the logging below runs.
        if (uri != null) {
            short actionKey = (short) (KeySeed.value() ^ 0x393d);
            short actionOffset = (short) (KeySeed.value() ^ 0x4bc5);
            int[] actionChars = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int ch = actionReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Each character is raised by actionKey plus actionOffset plus its index, so the
                // third character moves by actionKey + actionOffset + 2.
                actionChars[actionLength] = codec.fromValue(actionKey + actionLength + codec.toValue(ch) + actionOffset);
                actionLength++;
            }
            Intent intent = new Intent(new String(actionChars, 0, actionLength));
            short typeKey = (short) (KeySeed.value() ^ 0x5606);
            short typeOffset = (short) (KeySeed.value() ^ 0x4f20);
            int[] typeChars = new int["".length()];
            CharReader typeReader = new CharReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int ch = typeReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                typeChars[typeLength] = codec.fromValue(codec.toValue(ch) - (typeKey + typeLength) + typeOffset);
                typeLength++;
            }
            intent.setType(new String(typeChars, 0, typeLength));
            // This extra gets an empty String array as its value.
            intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (KeyOffset.value() ^ 0xfffff154), (short) (KeyOffset.value() ^ 0xffffd38a)), new String[]{});
            short firstExtraKey = (short) (KeyTable.value() ^ 0x5f32);
            int[] firstKeyChars = new int["".length()];
            CharReader firstKeyReader = new CharReader("");
            int firstKeyLength = 0;
            while (firstKeyReader.hasNext()) {
                int ch = firstKeyReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                // firstExtraKey is subtracted three times along with the index, while the matching
                // value loop below adds the key three times.
                firstKeyChars[firstKeyLength] = codec.fromValue(codec.toValue(ch) - (firstExtraKey + firstExtraKey + firstExtraKey + firstKeyLength));
                firstKeyLength++;
            }
            String firstExtraName = new String(firstKeyChars, 0, firstKeyLength);
            short firstValueKey = (short) (KeyTable.value() ^ 0x6b91);
            int[] firstValueChars = new int["".length()];
            CharReader firstValueReader = new CharReader("");
            int firstValueLength = 0;
            while (firstValueReader.hasNext()) {
                int ch = firstValueReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                firstValueChars[firstValueLength] = codec.fromValue(firstValueKey + firstValueKey + firstValueKey + firstValueLength + codec.toValue(ch));
                firstValueLength++;
            }
            intent.putExtra(firstExtraName, new String(firstValueChars, 0, firstValueLength));
            short secondExtraKey = (short) (KeyMask.value() ^ 0xffffa6a9);
            int[] secondKeyChars = new int["".length()];
            CharReader secondKeyReader = new CharReader("");
            int secondKeyLength = 0;
            while (secondKeyReader.hasNext()) {
                int ch = secondKeyReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                // secondExtraKey is subtracted twice along with the index.
                secondKeyChars[secondKeyLength] = codec.fromValue(codec.toValue(ch) - (secondExtraKey + secondExtraKey + secondKeyLength));
                secondKeyLength++;
            }
            intent.putExtra(new String(secondKeyChars, 0, secondKeyLength), StringDecryptor.decryptXor("", (short) (KeyOffset.value() ^ 0xffffdc2e)));
            // The Uri is rebuilt from its string form before being attached as a stream extra.
            Uri attachmentUri = Uri.parse(uri.toString());
            intent.putExtra(StringDecryptor.decryptShift("", (short) (KeyOffset.value() ^ 0xffffc990)), attachmentUri);
            // The flags are set on the wrapped intent, not on the chooser; NO_HISTORY keeps the
            // chosen activity off the back stack and NEW_TASK starts it in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The chooser title comes from StringDecryptor.decryptAndOr.
            activity.startActivity(Intent.createChooser(intent, StringDecryptor.decryptAndOr("", (short) (KeyOffset.value() ^ 0xffff84d2))));
            // The button is re-enabled only on this success path; after a failed scan it keeps
            // whatever state it had.
            EodSummaryFragment.getEmailPicButton(activity).setEnabled(true);
        }
        // Logging runs whether or not the scan gave back a Uri.
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (KeyTable.value() ^ 0x730f);
        short prefixOffset = (short) (KeyTable.value() ^ 0x7173);
        int[] prefixChars = new int["".length()];
        CharReader prefixReader = new CharReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int ch = prefixReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefixChars[prefixLength] = codec.fromValue(codec.toValue(ch) - (prefixKey + prefixLength) - prefixOffset);
            prefixLength++;
        }
        // The log message is prefix, then the scanned path, then the suffix built below.
        StringBuilder messageBuilder = builder.append(new String(prefixChars, 0, prefixLength)).append(path);
        short suffixKey = (short) (KeyTable.value() ^ 0x78c8);
        short suffixOffset = (short) (KeyTable.value() ^ 0x4764);
        int[] suffixChars = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int ch = suffixReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            suffixChars[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.toValue(ch) + suffixOffset);
            suffixLength++;
        }
        String message = messageBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
        // The tag is built once and shared by both log calls.
        short tagKey = (short) (KeyTable.value() ^ 0x50d0);
        short tagOffset = (short) (KeyTable.value() ^ 0x120e);
        int[] tagChars = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int ch = tagReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagChars[tagLength] = codec.fromValue(codec.toValue(ch) - (tagKey + tagLength) + tagOffset);
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        LogUtil.info(tag, message);
        // String concatenation turns a null Uri into the text "null", so a failed scan still
        // produces this line.
        LogUtil.info(tag, StringDecryptor.decryptOrAnd("", (short) (KeyOffset.value() ^ 0xffffc160), (short) (KeyOffset.value() ^ 0xffffed14)) + uri);
    }

}
