/*
 * A ValueSink specialised to ActionCallback2, declaring no members of its own.
 */
package app.ui;

public interface ResultSource extends ValueSink<ActionCallback2> {}
