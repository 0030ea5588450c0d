package app.ui;

public class SettingsCallbackAdapter implements ResponseCallbacks {

    public final SettingsPresenter owner;

    public SettingsCallbackAdapter(SettingsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ConfigReader out) {
        SettingsPresenter.getStore(owner).setAttribute(StringDecryptor.unpermute("", (short) (KeyShift.value() ^ 0xfffff15e), (short) (KeyShift.value() ^ 0xffff8657)), false);
        SettingsPresenter.getView(owner).setMultipleItems(1 < SettingsPresenter.getItems(owner).size());
    }

    @Override
    public void onFailure(String errorCode, ResultWrapper payload) {
        owner.handleFailure(errorCode, payload);
    }
}
