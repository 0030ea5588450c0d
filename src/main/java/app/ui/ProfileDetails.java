/*
 * Reads a name, an active flag and a list of entries from a config object, with each key name
 * decoded at run time. parseItems builds the list by wrapping each array object in a
 * ServerConfig8. All three fields are set once in the constructor and exposed through getters.
 */
package app.ui;

import java.util.Vector;

public class ProfileDetails {

    private String name;
    private Vector items;
    private boolean active;

    public ProfileDetails(ConfigSource jsonObject) {
        setName(jsonObject.getString(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9de4))));
        setActive(jsonObject.getBoolean(StringDecryptor.decryptMix("QZ+SEENFD", (short) (RandomSource2.nextRandomInt() ^ 0x69f3))));
        setItems(parseItems(jsonObject.getArray(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x7487)))));
    }

    private Vector parseItems(ConfigArray array) {
        Vector vector;

        // A missing array yields an empty vector, not null, so getItems never returns null once
        // constructed.
        if (array == null) {
            vector = new Vector(0);
        } else {
            int count = array.length();
            // The vector is sized to the array length up front, and elements keep array order from
            // index 0.
            vector = new Vector(count);
            for (int p = 0; p < count; p++) {
                ConfigSource obj = array.getObject(p);
                ServerConfig8 app = new ServerConfig8(obj);
                vector.addElement(app);
            }
        }

        return vector;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setItems(Vector items) {
        this.items = items;
    }

    private void setActive(boolean active) {
        this.active = active;
    }

    public Vector getItems() {
        return items;
    }

    public boolean isActive() {
        return active;
    }

    public String getName() {
        return name;
    }
}
