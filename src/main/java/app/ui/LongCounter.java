/*
 * StatsCounters2 subclass that adds a thread-safe long counter starting at zero.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

public class LongCounter extends StatsCounters2 {
    public final AtomicLong counter = new AtomicLong();
}
