package app.ui;

import java.io.PrintWriter;

/** Writes each accepted value as a line to a {@link PrintWriter}. */
public final class PrintWriterSink extends AbstractConsumer {

    private final PrintWriter writer;

    public PrintWriterSink(PrintWriter writer) {
        this.writer = writer;
    }

    @Override
    public void accept(Object o) {
        writer.println(o);
    }
}
