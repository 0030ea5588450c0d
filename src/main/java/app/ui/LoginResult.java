package app.ui;

// What the login left in the screen parameters for gift aid: the user's registered postal address.
public class LoginResult {
    private final PostalAddress address;

    public LoginResult(PostalAddress address) {
        this.address = address;
    }

    public PostalAddress getListener() {
        return address;
    }
}
