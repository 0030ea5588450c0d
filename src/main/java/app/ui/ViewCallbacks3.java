/*
 * Callback contract for view events such as show, hide, open, close, focus, toggles and character
 * input; every method returns void.
 */
package app.ui;

public interface ViewCallbacks3 {
    void onShow();

    void onHide();

    void onReset();

    void onClear();

    void onChars(char[] arg1);

    void onRefresh();

    void onOpen();

    void onClose();

    void onSelect();

    void onDismiss();

    void onExpand();

    void onEnableCancelled();

    void onFocus();

    void onBackPressed();

    void onToggle(boolean arg1);

    void onEnabled(boolean arg1);
}
