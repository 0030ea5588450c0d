/*
 * Wraps an HttpWireCodec as a readable channel whose timeout wraps the codec's source timeout, and
 * gives subclasses one shared close step. closeInternal does nothing once the codec is in state 6.
 * In state 5 it detaches this handle's timeout from the source, moves the codec to state 6 and, if
 * a connection is attached, reports the finished stream to it. Any other state throws
 * IllegalStateException, with the current state appended to the message.
 */
package app.ui;

import java.io.IOException;

public abstract class AbstractStreamHandle implements ReadableChannel {
    /**
     * Built once from the codec's source timeout. It is returned by timeout() and handed to
     * detachSource when the stream is closed.
     */
    protected final DelegatingTimeout buffer;
    protected boolean closed;
    public final HttpWireCodec stream;

    private AbstractStreamHandle(HttpWireCodec streamReference) {
        this.stream = streamReference;
        buffer = new DelegatingTimeout(HttpWireCodec.sourceTimeout(this.stream));
    }

    /**
     * Public entry point. The marker argument is ignored and serves only to choose this
     * constructor.
     */
    public AbstractStreamHandle(HttpWireCodec codec, PlaceholderStub3 marker) {
        this(codec);
    }

    @Override
    public Timeout timeout() {
        return this.buffer;
    }

    /**
     * Repeated calls are harmless because state 6 returns at once. The flag is inverted before it
     * reaches streamFinished: true passes false, and false passes true.
     */
    protected final void closeInternal(boolean reuseConnection) throws IOException {
        if (HttpWireCodec.getState(this.stream) == 6) {
            return;
        }
        if (HttpWireCodec.getState(this.stream) == 5) {
            HttpWireCodec.detachSource(this.stream, this.buffer);
            HttpWireCodec.setState(this.stream, 6);
            if (HttpWireCodec.getConnection(this.stream) != null) {
                // Without an attached connection the close still completes; the state change is
                // the only effect.
                HttpWireCodec.getConnection(this.stream).streamFinished(reuseConnection ?false : true, this.stream);
                return;
            }
            return;
        }
        // Reached only when the state is neither 5 nor 6. The message text is built from seeded
        // values, and then the state number is appended.
        StringBuilder builder = new StringBuilder();
        short messageBase = (short)(RandomSource.nextInt() ^ 0xfffff0db);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            codes[index] = transform.encode(transform.decode(codePoint) - (messageBase + index));
            index++;
        }
        String azogue = new String(codes, 0, index);
        throw new IllegalStateException(builder.append(azogue).append(HttpWireCodec.getState(this.stream)).toString());
    }
}
