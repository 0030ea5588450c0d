/*
 * A ValueSink fixed to SubscriberContract that adds no members of its own.
 */
package app.ui;

public interface ResultCallback26 extends ValueSink<SubscriberContract> {

}
