/*
 * Contract for picking an item by position and reporting a status string.
 */
package app.ui;

public interface Selector {
    void select(int position);

    String getStatus();
}
