/*
 * Forwards TransferCallback2 events to a RequestHelper2 session and a MessageListener2.
 * completeTransfer sends a flagged request through the session, then reports a PaymentSession
 * built from the same ConfigSource. requestTransfer passes str1 to onMessage together with the
 * result of a URL request.
 */
package app.ui;

public class MessageSender2 implements TransferCallback2
{
    public final MessageListener2 listener;
    public final RequestHelper2 session;

    public MessageSender2(final RequestHelper2 reqSender, final MessageListener2 msgListener) {
        this.session = reqSender;
        this.listener = msgListener;
    }

    @Override
    public void completeTransfer(String typeint1, boolean z, ConfigSource eh) {
        RequestHelper2.requestWithFlagB(this.session, StringDecryptor.decryptMix("",
            (short)(SeedSource.seedInt() ^ 0xffff9b29)), z, (short)0, eh);
        this.listener.onStatus(new PaymentSession(eh));
    }

    @Override
    public void requestTransfer(String typeint1, ConfigSource eh, String str1, String str2) {
        this.listener.onMessage(str1, RequestHelper2.requestByUrlC(this.session,
                typeint1, str1, eh, str2));
    }
}
