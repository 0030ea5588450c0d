package app.ui;

/** One tag of the personalised payment pictures: its name and the token the pictures refer to it by. */
public class Category {
    private final String name;
    private final String token;

    // Keys of the values that the local server sends with the tag.
    public Category(ConfigSource source) {
        this.name = source.getStringOrNull("name");
        this.token = source.getStringOrNull("token");
    }

    public String getName() {
        return name;
    }

    /** Never null, so that it can be compared with a picture's thumbnail token. */
    public String getToken() {
        return token == null ? "" : token;
    }
}
