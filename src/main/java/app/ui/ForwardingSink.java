package app.ui;

import java.io.IOException;

/** A sink that passes every call to another sink; subclasses override what they need to observe. */
public abstract class ForwardingSink implements ByteSink2 {
    private final ByteSink2 delegate;

    public ForwardingSink(ByteSink2 delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        }
        this.delegate = delegate;
    }

    public final ByteSink2 delegate() {
        return delegate;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
    }

    @Override
    public Timeout buffer() {
        return delegate.buffer();
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate + ")";
    }
}
