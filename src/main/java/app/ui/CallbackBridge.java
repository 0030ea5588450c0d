/*
 * Passes the OptionsBase callbacks to a MessageSender3: execute sends its four arguments to
 * requestTransfer unchanged, and finish calls completeTransfer with the sender's title from the
 * static getTitle accessor, the success flag and the config source.
 */
package app.ui;

public class CallbackBridge
extends OptionsBase {
    public final MessageSender3 messageSender;

    public CallbackBridge(MessageSender3 messageSender) {
        this.messageSender = messageSender;
    }

    @Override
    public void execute(String reference, ConfigSource configSource, String label, String detail) {
        this.messageSender.requestTransfer(reference, configSource, label, detail);
    }

    @Override
    public void finish(boolean success, ConfigSource configSource) {
        MessageSender3 sender = this.messageSender;
        sender.completeTransfer(MessageSender3.getTitle(sender), success, configSource);
    }
}
