/*
 * A named task that, when run, has the owner connection's writer apply and acknowledge the given
 * settings. An IOException from that call is dropped, so execute never reports a failed write.
 */
package app.ui;

import java.io.IOException;

public class DeferredCall extends NamedRunnable {

    public final Http2Reader2 owner;
    public final IndexedFlags request;

    public DeferredCall(Http2Reader2 owner,
                        String calleeName,
                        Object[] callArgs,
                        IndexedFlags request) {
        super(calleeName, callArgs);
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void execute() {
        try {
            owner.connection.writer.applyAndAckSettings(request);
        } catch (IOException ignored) {
        }
    }
}
