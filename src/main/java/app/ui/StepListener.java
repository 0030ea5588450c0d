/*
 * Callback for a ticket chosen at a given list position.
 */
package app.ui;

public interface StepListener {
    abstract public void onContactSelected(Ticket ticket, int position);
}
