package app.ui;

// The card holder's address as the address request answers it: the address lines, a status and whether it is verified.
public class AddressInfo {
    private final ContactDetails settings;
    private final int size;
    private final boolean enabled;

    public AddressInfo(ContactDetails settings, int size, boolean enabled) {
        this.settings = settings;
        this.size = size;
        this.enabled = enabled;
    }

    public ContactDetails getSettings() {
        return settings;
    }

    public int getSize() {
        return size;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
