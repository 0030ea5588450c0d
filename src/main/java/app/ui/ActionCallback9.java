/*
 * Callback pair reporting either a dismissal or a string result together with its wrapper.
 */
package app.ui;

public interface ActionCallback9 {
    void onDismiss();

    void onResult(String str, ResultWrapper resultWrapper);
}
