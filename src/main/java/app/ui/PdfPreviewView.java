package app.ui;

public interface PdfPreviewView extends Callback6<ResultListener20> {
    void showMessage(String message);


}
