/*
 * Callback with a single method that receives an AccountDetail result.
 */
package app.ui;

public interface ResultCallback12 {

    void deliver(AccountDetail str);

}
