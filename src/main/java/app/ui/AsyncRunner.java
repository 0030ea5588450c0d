package app.ui;

public final class AsyncRunner extends AbstractServiceCaller {
    public void runAsync(char[] encrypted, SettingsBase callBack) {
        AsyncTaskRegistry.register(new LoadSessionTask(this, callBack, encrypted).execute(new Void[0]));
    }
}
