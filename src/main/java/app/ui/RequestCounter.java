/*
 * Extends PaddedCounters with an AtomicInteger counter that starts at zero.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCounter extends PaddedCounters {
    public final AtomicInteger count = new AtomicInteger();
}
