package app.ui;

/**
 * Presenter callback for a PDF preview that can also show a text message.
 */
public interface PdfPreviewView extends PresenterCallback<ResultListener20> {
    void showMessage(String message);


}
