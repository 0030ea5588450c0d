package app.ui;

import java.io.PrintStream;

/**
 * Implementation of {@code Consumer} which outputs it's accepted argument to a {@link PrintStream}.
 *
 */
public final class PrintStreamLogger extends AbstractConsumer {

    private final PrintStream stream;

    /**
     * Create a new {@code PrintStreamLogger}.
     *
     * @param stream PrintStream to write to.
     */
    public PrintStreamLogger(PrintStream stream) {
        this.stream = stream;
    }

    @Override
    public void accept(Object o) {
        stream.println(o);
    }
}
