/*
 * Callback contract through which a changed amount is delivered as a String.
 */
package app.ui;

public interface AmountChangeListener {

    public void onAmountChange(String amount);

}
