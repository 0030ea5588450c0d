package app.ui;

// What the login session screen asks of SessionPresenter2.
public interface TextSink {

    void dismiss();

    void verifyLogin();

    void reportLength(StringBuffer text);

    void setBusy(Boolean enabled, Boolean loading);

    void pause();

    void start();

    void onInput(StringBuffer text);

    void submitForm(StringBuffer text);
}
