/*
 * An empty interface that declares no members.
 */
package app.ui;

public interface Marker26 {

}
