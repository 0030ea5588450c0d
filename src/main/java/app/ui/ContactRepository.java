/*
 * Builds lists of SessionInfo4 records from one ConfigSource. getContactGroups decodes two key
 * strings, looks each up as an array in the source and wraps every element, while getOwner wraps
 * the source itself. The repository passes itself into every record it creates, and the source is
 * fixed at construction.
 */
package app.ui;

import java.util.Vector;

public class ContactRepository {

    private ConfigSource source;

    public ContactRepository(ConfigSource source) {
        this.source = source;
    }

    /**
     * Returns zero, one or two inner Vectors, with the registered list first when both exist. If
     * only the second array is found, its list ends up at index 0, so callers can't rely on
     * position alone.
     */
    public Vector getContactGroups() {

        Vector<Vector<?>> groups = new Vector<Vector<?>>();
        Vector<SessionInfo4> registeredUsers = new Vector<SessionInfo4>();
        // Contacts to invite are read into the same name-and-token record as registered users.
        Vector<SessionInfo4> alternativeRecipients = new Vector<SessionInfo4>();

        // decode the key of the first list
        short keySeed = (short) (KeyMask.value() ^ 0x6a33);
        // Each code point is shifted down by keySeed plus its position. The buffer is sized by
        // char length, which bounds the code point count, so the string is built from only the
        // first keyIndex entries.
        int[] keyCodePoints = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyIndex = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            keyCodePoints[keyIndex] = codec.fromValue(codec.toValue(codePoint) - (keySeed + keyIndex));
            keyIndex++;
        }
        ConfigArray registeredContactsArray = source.getArray(new String(keyCodePoints, 0, keyIndex));

        // decode the key of the second list
        short otherSeed = (short) (KeyOffset.value() ^ 0x73fd);
        int[] otherCodePoints = new int["".length()];
        CodePointReader otherReader = new CodePointReader("");
        int otherIndex = 0;
        while (otherReader.hasNext()) {
            int codePoint = otherReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // This key shifts up, by twice otherSeed plus the position, rather than down as for
            // the first key.
            otherCodePoints[otherIndex] = codec.fromValue(otherSeed + otherSeed + otherIndex + codec.toValue(codePoint));
            otherIndex++;
        }
        ConfigArray otherContactsToInviteArray = source.getArray(new String(otherCodePoints, 0, otherIndex));

        // A non-null but empty array still adds an empty Vector as a group.
        if (registeredContactsArray != null) {
            int size = registeredContactsArray.size();
            for (int i = 0; i < size; i++) {
                registeredUsers.addElement(new SessionInfo4(this, registeredContactsArray.get(i)));
            }
            groups.addElement(registeredUsers);
        }

        if (otherContactsToInviteArray != null) {
            int size = otherContactsToInviteArray.size();
            for (int i = 0; i < size; i++) {
                alternativeRecipients.addElement(new SessionInfo4(this, otherContactsToInviteArray.get(i)));
            }
            groups.addElement(alternativeRecipients);
        }

        return groups;
    }

    public SessionInfo4 getOwner() {
        return new SessionInfo4(this, this.source);
    }

}
