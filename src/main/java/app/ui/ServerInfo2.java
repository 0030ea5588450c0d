/*
 * Holds a session id, an email and a Boolean flag read from a ConfigSource, and formats them in
 * toString. Three static strings are built once when the class loads, while toString builds its
 * label pieces again on every call. The config constructor fills all three fields, passing
 * empty-string defaults for the two strings and false for the flag. The no-argument constructor,
 * or a null source, leaves every field null until the setters are used.
 */
package app.ui;

public class ServerInfo2 {
    private static final String prefixTag;
    private static final String suffixTag;
    private static final String emptyValue;
    private String sessionId;
    private String email;
    /**
     * Boxed, so it stays null when nothing was loaded; a load from a non-null source sets it from
     * getBoolean with a false default.
     */
    private Boolean flag;

    static {
        // Decode the obfuscated string constants.
        short prefixSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc043);
        short prefixOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9bb5);
        int[] prefixCodePoints = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted back by the seed plus its index, then forward by the
            // offset.
            prefixCodePoints[prefixLength] = codec.fromOffset(codec.toOffset(codePoint) - (prefixSeed + prefixLength) + prefixOffset);
            prefixLength++;
        }
        prefixTag = new String(prefixCodePoints, 0, prefixLength);
        short suffixSeed = (short) (SeedGenerator2.nextInt() ^ 0x2438);
        short suffixOffset = (short) (SeedGenerator2.nextInt() ^ 0x711d);
        int[] suffixCodePoints = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the shift runs the other way: forward by the seed plus the index, back by the
            // offset.
            suffixCodePoints[suffixLength] = codec.fromOffset(suffixSeed + suffixLength + codec.toOffset(codePoint) - suffixOffset);
            suffixLength++;
        }
        suffixTag = new String(suffixCodePoints, 0, suffixLength);
        emptyValue = StringDecryptor.decryptMix(
                "", (short)(SeedGenerator2.nextInt() ^ 0x469c)
        );
    }

    /**
     * Loads at once; a null source leaves every field null, as with the no-argument constructor.
     */
    public ServerInfo2(ConfigSource source) {
        this.loadFrom(source);
    }

    public ServerInfo2() {
    }

    private void loadFrom(ConfigSource source) {

        if (source != null) {
            // Decode the obfuscated key names.
            short sessionSeed = (short) (SeedGenerator2.nextInt() ^ 0x39e2);
            int[] sessionCodePoints = new int["".length()];
            CodePointReader sessionReader = new CodePointReader("");
            int sessionLength = 0;
            while (sessionReader.hasNext()) {
                int codePoint = sessionReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point of the key is shifted forward by three times the seed plus its
                // index; the result names the session-id entry.
                sessionCodePoints[sessionLength] = codec.fromOffset(sessionSeed + sessionSeed + sessionSeed + sessionLength + codec.toOffset(codePoint));
                sessionLength++;
            }
            // The empty string is passed as the default for an absent session-id entry.
            this.setSessionId(source.getString(new String(sessionCodePoints, 0, sessionLength), ""));
            short emailSeed = (short) (SeedGenerator2.nextInt() ^ 0x1b81);
            int[] emailCodePoints = new int["".length()];
            CodePointReader emailReader = new CodePointReader("");
            int emailLength = 0;
            while (emailReader.hasNext()) {
                int codePoint = emailReader.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted back by twice the seed plus its index to form the
                // email entry's key.
                emailCodePoints[emailLength] = codec.fromOffset(codec.toOffset(codePoint) - (emailSeed + emailSeed + emailLength));
                emailLength++;
            }
            this.setEmail(source.getString(new String(emailCodePoints, 0, emailLength), ""));
            String name = StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x22b9));
            // The flag's key comes from StringDecryptor.decryptXor, and an absent entry defaults
            // to false.
            this.setFlag(source.getBoolean(name, false));
        }
    }

    public Boolean getFlag() {
        return this.flag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getEmail() {
        return this.email;
    }

    @Override
    public String toString() {
        // Null fields are written as the text null, because StringBuilder.append of a null String
        // appends null.
        StringBuilder builder = new StringBuilder();
        short firstSeed = (short) (RandomSource2.nextRandomInt() ^ 0x9cf);
        int[] firstCodePoints = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted back by the seed plus its index to build the label before
            // the session id.
            firstCodePoints[firstLength] = codec.fromOffset(codec.toOffset(codePoint) - (firstSeed + firstLength));
            firstLength++;
        }
        builder.append(new String(firstCodePoints, 0, firstLength));
        builder.append(sessionId);

        short secondSeed = (short) (SeedGenerator.seedInt() ^ 0xffff9d02);
        int[] secondCodePoints = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted forward by twice the seed plus its index to build the
            // label before the email.
            secondCodePoints[secondLength] = codec.fromOffset(secondSeed + secondSeed + secondLength + codec.toOffset(codePoint));
            secondLength++;
        }
        builder.append(new String(secondCodePoints, 0, secondLength));
        builder.append(email);
        // The closing piece comes from StringDecryptor.decryptSubtract with two seeds of its own.
        builder.append(StringDecryptor.decryptSubtract(
                "", (short)(RandomSource2.nextRandomInt() ^ 0x277a), (short)(RandomSource2.nextRandomInt() ^ 0x20ad)
        ));
        return builder.toString();
    }
}
