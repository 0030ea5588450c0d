/*
 * Holds a name, title, code and optional payload, all read from a ConfigSource in the constructor;
 * the setters are private, so the values do not change afterwards. The three strings come from
 * getString under keys computed from seed-derived shorts, and the payload from one getSection
 * lookup that is wrapped in a TokenHolder3 only when present.
 */
package app.ui;

public class ServerConfig4 {
    /** 名称 */
    private String name;

    private TokenHolder3 payload;

    private String title;

    private String code;

    public ServerConfig4(ConfigSource source) {
        // A null source leaves every field null, the payload included.
        if (source == null) return;
        short key = (short) (SeedSource.nextSeed() ^ 52100);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            chars[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
            index++;
        }
        // Each key is computed at call time from the current seed value and then looked up on
        // source.
        setName(source.getString(new String(chars, 0, index)));
        setTitle(source.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 13427))));
        setCode(source.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 18592))));
        short payloadKey = (short) (SeedSource.nextSeed() ^ 38636);
        int[] payloadChars = new int["".length()];
        CharCursor payloadCursor = new CharCursor("");
        int payloadIndex = 0;
        while (payloadCursor.hasNext()) {
            int ch = payloadCursor.next();
            CharCodec codec = CharCodec.of(ch);
            payloadChars[payloadIndex] = codec.fromCode(codec.toCode(ch) - (payloadKey + payloadIndex));
            payloadIndex++;
        }
        setPayload(source.getSection(new String(payloadChars, 0, payloadIndex)));
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setCode(String code) {
        this.code = code;
    }


    /**
     * Set name
     * 
     * @param name Name
     */
    private void setName(String name) {
        this.name = name;
    }

    /**
     * Set payload
     * 
     * @param source Payload source
     */
    private void setPayload(ConfigSource source) {
        // A missing section keeps payload null instead of wrapping nothing, so callers of
        // getPayload must handle null.
        if (source != null)
            this.payload = new TokenHolder3(source);
    }

    /**
     * Get payload
     * 
     * @return Payload
     */
    public TokenHolder3 getPayload() {
        return payload;
    }

    /**
     * Get code
     * 
     * @return Code
     */
    public String getCode() {
        return code;
    }

    /**
     * Get name
     * 
     * @return Name
     */
    public String getName() {
        return name;
    }

    /**
     * Get title
     *
     * @return Title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the same code field as getCode; there is no separate locale value.
     */
    public String getLocaleCode() {
        return code;
    }
}
