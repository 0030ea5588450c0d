/*
 * Something that can be told to refresh itself through its one method.
 */
package app.ui;

public interface Refreshable {
    void refresh();
}
