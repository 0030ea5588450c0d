package app.ui;

/**
 * A voice-assistant device the server has linked to the account: the address to return to, the
 * message to show and how long the linking screen waits.
 */
public class RegisteredDevice {
    private final String returnUrl;
    private final String message;
    private final int timeoutSeconds;

    // Keys of the values that the local server sends with the device.
    public RegisteredDevice(ConfigSource source) {
        this.returnUrl = source.getStringOrNull("returnUrl");
        this.message = source.getStringOrNull("message");
        this.timeoutSeconds = source.getInt("timeoutSeconds", 0);
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getMessage() {
        return message;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
