package app.ui;

/** Request codes of the contact-choosing screens. */
public final class RequestCodes {
    // The same code the other contact screens use for the contacts permission.
    public static final int CONTACTS_PERMISSION = ConfigValues3.CONTACTS_PERMISSION_REQUEST_CODE;

    private RequestCodes() {
    }
}
