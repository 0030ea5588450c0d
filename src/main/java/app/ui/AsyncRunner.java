package app.ui;

public final class AsyncRunner extends AbstractServiceCaller {
    public void runAsync(char[] encrypted, SettingsBase callBack) {
        AsyncTaskRegistry.register(new LoadSessionTask(this, callBack, encrypted).execute(new Void[0]));
    }

    // The load task asks for each message in turn and waits for its answer.
    public ParsedMessage fetch(String messageType, ParamMap params) {
        return build(messageType, params);
    }
}
