package app.ui;

/**
 * Creates frame readers over readable sources and frame writers over byte sinks for one Protocol,
 * with a flag for the client side.
 */
public interface ProtocolFactory {
    Protocol protocol();

    ClosableStream newReader(ReadableSource source, boolean client);

    FrameWriter newWriter(ByteSink sink, boolean client);
}
