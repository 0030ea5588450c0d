/*
 * Holds a person's last and first name, read from a ConfigSource at construction under keys
 * produced at run time, and joins them for display. The status code and text stay unset until
 * their setters are called.
 */
package app.ui;

public class PersonName {
    private String lastName;

    private String firstName;

    // The state of a group request the summary describes, and the text shown with it.
    private int statusCode;

    private String text;

    public PersonName(ConfigSource jsonObject) {
        setLastName(jsonObject.getString(StringDecoder.decryptXorMix("", (short) (KeySourceB.seedInt() ^ 0xffffb9a2))));
        setFirstName(jsonObject.getString(StringDecoder.decryptShiftSub("", (short) (KeyProvider3.nextInt() ^ 0x2ffb))));
    }

    private void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** First and last name joined by a space; a missing part is left out. */
    public String getDisplayName() {
        StringBuilder name = new StringBuilder();
        // Each part is trimmed and used only if something is left after trimming. For example,
        // first " Ann " with a null last name gives "Ann", and two blank parts give an empty
        // string.
        if (firstName != null && !firstName.trim().isEmpty()) {
            name.append(firstName.trim());
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            // The separating space is added only when a first name is already in the builder, so a
            // lone last name has no leading space.
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
