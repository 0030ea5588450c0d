package app.ui;

public interface ValidationView {
    void setValid(boolean isValid);

    void showValidation(ContactInfo contactInfo);
}
