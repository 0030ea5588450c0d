/*
 * Actions a settings screen can trigger, from lifecycle and login steps to pairing with an id and
 * code, saving, and selecting or deselecting tickets.
 */
package app.ui;

public interface SettingsActions {
    void onStart();
    void onBack();
    void onLogin();
    void onLogout();
    void onUpdate();
    void onDismiss();
    void onNext();
    void onPair(String id, String code);
    void onSync();
    void onToggle(boolean isSuccess);
    void onOpen(String key);
    void onSave(String name, String upload, String content);
    void onRefresh();
    void onReset();
    void onCancel3();
    void onFinish();
    void onClear();
    void onSelect(Ticket item);
    void onDeselect(Ticket item);

}
