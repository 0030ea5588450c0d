package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds an atomic counter.
 */
public class CounterHolder extends BaseCounter {

	public final AtomicInteger counter = new AtomicInteger();
}
