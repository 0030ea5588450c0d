package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.List;
import org.junit.Test;

/** Frames the connection's writer produces are read back by its reader with the same values. */
public class Http2FramingTest {

    /** Writes with the client's frame writer and reads with the server's frame reader. */
    private static final ProtocolFactory VARIANT = new CodecFactory();

    @Test
    public void writtenFramesReadBackWithTheSameValues() throws IOException {
        Buffer2 wire = new Buffer2();
        FrameWriter writer = VARIANT.newWriter(wire, true);
        IndexedFlags settings = new IndexedFlags().setSlot(7, 0, 65535);
        writer.settings(settings);
        Buffer2 body = new Buffer2().writeUtf8("hello");
        writer.dataFrame(true, 3, body, 5);
        writer.windowUpdate(3, 1024);
        writer.ping(false, 1, 0);
        writer.rstStream(3, CacheEvent.CANCEL);

        Recorder recorder = new Recorder();
        // Read through a buffered source, as from the socket: it signals the end of input as EOF.
        ClosableStream reader = VARIANT.newReader(StreamFactory.bufferedSource(wire), false);
        while (reader.nextEntry(recorder)) {
            // Reads until the buffer runs out.
        }

        assertEquals(65535, recorder.settings.slot7OrDefault(-1));
        assertEquals(3, recorder.dataStreamId);
        assertEquals("hello", recorder.data);
        assertTrue(recorder.dataFinished);
        assertEquals(1024, recorder.windowIncrement);
        assertEquals(1, recorder.pingPayload);
        assertEquals(3, recorder.resetStreamId);
        assertEquals(CacheEvent.CANCEL, recorder.resetCode);
    }

    @Test
    public void controlFrameOfAnotherVersionIsRejected() throws IOException {
        Buffer2 wire = new Buffer2();
        // A control frame (high bit set) that claims version 2 instead of 3.
        wire.writeInt(0x80020004);
        wire.writeInt(4);
        wire.writeInt(0);
        ClosableStream reader = VARIANT.newReader(StreamFactory.bufferedSource(wire), false);
        try {
            reader.nextEntry(new Recorder());
            fail();
        } catch (java.net.ProtocolException expected) {
            // The reader speaks only version 3 of the framing.
        }
    }

    /** Keeps what the reader hands it. */
    private static final class Recorder implements FrameHandler {
        IndexedFlags settings;
        int dataStreamId = -1;
        String data;
        boolean dataFinished;
        long windowIncrement = -1;
        int pingPayload = -1;
        int resetStreamId = -1;
        CacheEvent resetCode;

        @Override
        public void onData(boolean finished, int streamId, ReadableSource source, int length) throws IOException {
            this.dataStreamId = streamId;
            this.dataFinished = finished;
            Buffer2 received = new Buffer2();
            source.read(received, length);
            this.data = received.readUtf8();
        }

        @Override
        public void onGoAway(int streamId, String key, ByteString data, String value, int count, long duration) {
        }

        @Override
        public void onHeaders(boolean finished, boolean flag, int streamId, int associatedId, List<CredentialPair> headers, FrameTypes frameTypes) {
        }

        @Override
        public void onPing(boolean ack, int first, int second) {
            this.pingPayload = first;
        }

        @Override
        public void onPreface() {
        }

        @Override
        public void onPriority(int streamId, int dependency, int weight, boolean exclusive) {
        }

        @Override
        public void onPushPromise(int streamId, int promisedId, List<CredentialPair> headers) {
        }

        @Override
        public void onRstStream(int streamId, CacheEvent cacheEvent) {
            this.resetStreamId = streamId;
            this.resetCode = cacheEvent;
        }

        @Override
        public void onSettings(boolean clear, IndexedFlags indexedFlags) {
            this.settings = indexedFlags;
        }

        @Override
        public void onStreamError(int streamId, CacheEvent cacheEvent, ByteString data) {
        }

        @Override
        public void onWindowUpdate(int streamId, long increment) {
            this.windowIncrement = increment;
        }
    }
}
