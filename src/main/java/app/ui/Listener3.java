/*
 * Marker interface that declares no methods, so implementing it adds no behaviour.
 */
package app.ui;

public interface Listener3
{
}
