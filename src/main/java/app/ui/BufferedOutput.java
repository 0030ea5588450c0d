package app.ui;

/** A buffered sink as the call pipeline sees it: where request bodies are written. */
public interface BufferedOutput extends ByteSink {
}
