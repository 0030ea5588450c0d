/*
 * Extends PaddedCounters2 with one public atomic counter named wip.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterHolder extends PaddedCounters2 {

    public final AtomicInteger wip = new AtomicInteger();
}
