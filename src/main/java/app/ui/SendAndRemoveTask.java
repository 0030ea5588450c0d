/*
 * Handles a pushed request for one stream as a named task. The owner's push observer decides. When
 * it returns true, the stream is reset with CANCEL and its id is removed from the owner's current
 * push requests.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

public class SendAndRemoveTask extends NamedRunnable {

    public final DiskCache owner;
    public final int streamId;
    public final List requestHeaders;

    public SendAndRemoveTask(DiskCache owner, String name, Object[] args, int streamId, List requestHeaders) {
        super(name, args);
        this.owner = owner;
        this.streamId = streamId;
        this.requestHeaders = requestHeaders;
    }

    @Override
    public void execute() {
        if (DiskCache.getPushObserver(this.owner).onPushRequest(this.streamId, this.requestHeaders)) {
            try {
                this.owner.writer.resetStream(this.streamId, CacheEvent.CANCEL);
                Object obj = this.owner;
                // Removal from the current push requests happens while holding the owner's
                // monitor.
                synchronized (obj) {
                    DiskCache.getCurrentPushRequests(this.owner).remove(Integer.valueOf(this.streamId));
                }
            } catch (IOException e) {
            }
        }
    }
}
