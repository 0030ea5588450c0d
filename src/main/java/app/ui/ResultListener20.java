package app.ui;

// The presenter a PDF preview view (PdfPreviewView) is handed; the view calls nothing on it.
public interface ResultListener20 {
}
