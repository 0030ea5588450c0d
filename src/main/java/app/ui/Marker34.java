/*
 * An empty marker interface that declares no members and no behaviour.
 */
package app.ui;

public interface Marker34 {
}
