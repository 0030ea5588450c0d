/*
 * Single-method callback for any object that can be asked to refresh itself.
 */
package app.ui;

public interface Refreshable3
{
    void refresh();
}
