package app.ui;

public class PersonName {
    private String lastName;

    private String firstName;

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
}
