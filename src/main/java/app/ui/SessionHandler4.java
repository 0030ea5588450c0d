/*
 * Passes the two outcomes of a settings request on to its owner's delegate, logging each one
 * first. dispatch submits the owner's buffer with its tag. process hands all four received values
 * unchanged to the delegate's requestTransfer.
 */
package app.ui;

public class SessionHandler4 extends SettingsBase {
    public final CallbackWrapper owner;

    public SessionHandler4(CallbackWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(boolean success, ConfigSource resultData) {
        LogUtil.verbose(StringDecoder.decode("", (short) (KeySeed.value() ^ 0xfffff74d)),
                StringDecoder.decodeString("", (short) (MaskSeed.value() ^ 0xffffa8dd)));
        // The same submission is made whether the success flag is true or false.
        this.owner.delegate.submit(this.owner.buffer, this.owner.tag);
    }

    @Override
    public void process(String messageId, ConfigSource attributes, String fcmToken, String source) {
        String tag = StringDecoder.decodeText("", (short) (MaskSeed.value() ^ 0xffffcf91));
        short key = (short) (KeySeed.value() ^ 0xffffa9f4);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The log text comes from code points shifted by twice the key plus their index.
            codes[count] = codec.fromCode(key + key + count + codec.toCode(codePoint));
            count++;
        }
        LogUtil.verbose(tag, new String(codes, 0, count));
        this.owner.delegate.requestTransfer(messageId, attributes, fcmToken, source);
    }
}
