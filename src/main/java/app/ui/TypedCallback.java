/*
 * Marker interface that fixes ValueSink's type argument to ListenerRegistration and declares no
 * members of its own.
 */
package app.ui;

public interface TypedCallback extends ValueSink<ListenerRegistration> {
}
