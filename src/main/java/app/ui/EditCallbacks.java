package app.ui;

public interface EditCallbacks {

    void start();

    void onMessage(String paramString);

    void onTextChanged(String paramString);

    void onMaxLengthChanged(int paramInt);

    void onHintChanged(String paramString);

    void onFocusChanged(int paramInt, boolean paramBoolean);

    void onCleared();
}
