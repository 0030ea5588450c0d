package app.ui;

public interface HomeView extends ResultCallback25<Launchable> {
    void clearInput();

    void hideProgress();

    void showHint();

    void enableSubmit();

    void finishScreen();

    void disableSubmit();

    void showProgress();

    String getLabel(int index);

    void hideKeyboard();

    void showKeyboard();

    void showError();

    // The identity documents step: ask for a document, go on once the list is stored, or say the upload is done.
    void showDocumentPrompt();

    void continueToNextStep();

    void showUploadComplete();
}
