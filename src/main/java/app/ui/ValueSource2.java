/*
 * A ValueSink for ScreenContract that adds no members.
 */
package app.ui;

public interface ValueSource2 extends ValueSink<ScreenContract> { 

}
