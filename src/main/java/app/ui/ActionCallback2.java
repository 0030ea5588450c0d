/*
 * Marker interface that extends Marker19 and adds no members.
 */
package app.ui;

public interface ActionCallback2 extends Marker19 {
}
