package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/** The outstanding-request count of a queue-draining subscriber, kept apart from wip by padding. */
public class AtomicCounter extends TimingCounters2 {
    public final AtomicLong count = new AtomicLong();
}
