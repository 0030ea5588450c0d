/*
 * Contract to start something and to switch its active flag on or off.
 */
package app.ui;

public interface Stateful {
    void start();

    void setActive(boolean arg1);
}
