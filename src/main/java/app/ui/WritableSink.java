package app.ui;

/** What {@link StreamFactory#bufferedSink} hands out: a buffered sink over another sink. */
public interface WritableSink extends BufferedOutput {
}
