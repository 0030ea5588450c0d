package app.ui;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class NoTimeout extends IoDeadline {

    @Override
    public IoDeadline timeout(long timeout, TimeUnit unit) {
        return this;
    }

    @Override
    public IoDeadline deadlineAt(long deadlineNanoTime) {
        return this;
    }

    @Override
    public void throwIfReached() throws IOException {
    }

}
