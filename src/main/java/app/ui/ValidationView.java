package app.ui;

public interface ValidationView {
    void setValid(boolean isValid);

    void showValidation(ContactInfo contactInfo);

    // The country search found nothing (true) or something (false) for the typed text.
    void showEmptyView(boolean empty);
}
