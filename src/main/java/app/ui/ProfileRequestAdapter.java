/*
 * Adapts TransferCallback2 events onto a ConfigManager3 client and an OptionListener2.
 * completeTransfer ignores mLinkText and sends a run-time built string through sendFlagged with a
 * zero flag, applies the client's default, then calls the callback's onCancel. requestTransfer
 * forwards its arguments to sendPlain and passes labelValue with that call's result to onSelect.
 */
package app.ui;

public class ProfileRequestAdapter implements TransferCallback2 {

    public final ConfigManager3 client;

    public final OptionListener2 callback;

    public ProfileRequestAdapter(ConfigManager3 menuClient, OptionListener2 menuItemCallback) {
        this.client = menuClient;
        this.callback = menuItemCallback;
    }

    @Override
    public void completeTransfer(String mLinkText, boolean openInExternalBrowser, ConfigSource platformType) {
        short key = (short) (RandomSource.nextInt() ^ 0xfffffd00);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffdd0b);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is shifted by the key plus its position and then by offset, so the
            // first one is shifted by key+0+offset.
            codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + length) - offset);
            length++;
        }
        ConfigManager3.sendFlagged(this.client, new String(codes, 0, length), openInExternalBrowser, (short) 0, platformType);
        ConfigManager3.applyDefault(this.client);
        this.callback.onCancel();
    }

    @Override
    public void requestTransfer(String mLinkText, ConfigSource platformType, String labelValue, String imageFileName) {
        this.callback.onSelect(labelValue, ConfigManager3.sendPlain(this.client, mLinkText, labelValue, platformType, imageFileName));
    }
}
