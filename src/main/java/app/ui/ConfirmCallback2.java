/*
 * Relays enable-state and message callbacks to a DocumentPickerPresenter. An enable change first
 * marks the presenter busy, then either opens the picker view or, when disabled, handles the
 * stored ParsedResponse; named results go to handleResult2.
 */
package app.ui;

public class ConfirmCallback2 implements ResultListener23 {
    public final DocumentPickerPresenter owner;
    public final ParsedResponse callback;

    public ConfirmCallback2(DocumentPickerPresenter presenter, ParsedResponse response) {
        owner = presenter;
        callback = response;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        DocumentPickerPresenter.setBusy(owner, true);
        if (enabled) {
            DocumentPickerPresenter.getView(owner).showPicker();
        } else {
            DocumentPickerPresenter.handleSelection(owner, callback);
        }
    }

    @Override
    public void onMessage(String name, ResultWrapper result) {
        owner.handleResult2(name, result);
    }
}
