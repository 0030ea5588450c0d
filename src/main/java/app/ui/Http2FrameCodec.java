package app.ui;

import java.io.IOException;
import java.util.logging.Logger;

/** Helpers shared by the HTTP/2 frame readers: the 24-bit length field, the frame log, errors. */
public final class Http2FrameCodec {
    private static final Logger logger = Logger.getLogger(Http2FrameCodec.class.getName());

    private Http2FrameCodec() {
    }

    public static Logger getLogger() {
        return logger;
    }

    /** Reads a 3-byte big-endian number, as frame lengths are written. */
    public static int readMediumFrom(ReadableSource source) throws IOException {
        return (source.readByte() & 0xff) << 16 | (source.readByte() & 0xff) << 8 | (source.readByte() & 0xff);
    }

    /** A protocol error, with its message formatted from the arguments. */
    public static IOException newIOException(String format, Object... args) {
        return new IOException(MessageFormatter.format(format, args));
    }
}
