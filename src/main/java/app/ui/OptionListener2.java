/*
 * Selection callback: onSelect gets the chosen string with its ResultWrapper, or onCancel is
 * called.
 */
package app.ui;

public interface OptionListener2 {
    void onSelect(String str, ResultWrapper resultWrapper);

    void onCancel();
}
