/*
 * Adds one shared AtomicInteger counter to the fields inherited from PaddedLongFields.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public class CounterBase extends PaddedLongFields {

    public final AtomicInteger counter = new AtomicInteger();

}
