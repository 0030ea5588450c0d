/*
 * Controller that forwards both callbacks to a MessageSender3. Results become requestTransfer
 * calls with the same arguments, and state changes become completeTransfer calls.
 */
package app.ui;

public class ForwardingListener3 extends BaseController {
    public final MessageSender3 sender;

    public ForwardingListener3(MessageSender3 sender3) {
        this.sender = sender3;
    }

    @Override
    public void onResult(String message, ConfigSource config, String str, String code) {
        this.sender.requestTransfer(message, config, str, code);
    }

    @Override
    public void onStateChanged(boolean enabled, ConfigSource context) {
        // The first argument comes from StringDecryptor.decryptKeyed; the enabled flag and the
        // context pass through unchanged.
        this.sender.completeTransfer(StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xffffd231), (short) (RandomSource.nextInt() ^ 0xffffcc3b)), enabled, context);
    }
}
