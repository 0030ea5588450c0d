/*
 * Reads an account's settings from a ConfigSource once, during construction, and keeps them as
 * read-only fields. Each lookup key is rebuilt at runtime, either by a code-point loop or by an
 * EnergyController decode call, and then passed to getString or getBoolean. Each result is stored
 * through a private setter, and only the public getters expose the values afterwards. With a null
 * source, every field keeps its Java default: false for active and null for each string.
 */
package app.ui;

/**
 * Holds the details of an account read from a {@link ConfigSource}.
 */
public class AccountDetails3 {

    private boolean active;
    private String reference;
    private String label;
    private String title;
    private String code;
    private String token;
    private String owner;

    /**
     * The lookups run in a fixed order (title, code, owner, label, token, active, reference), and
     * each one queries the source once per construction.
     */
    public AccountDetails3(ConfigSource configSource){

        // Returning here skips every lookup, so each getter returns null and isActive returns
        // false.
        if(configSource  == null){
            return;
        }

        // The shift is the generator value XORed with a constant and cut to 16 bits by the short
        // cast. The loop then adds three times the shift plus the position to each code, so with a
        // shift of 2 the character at index 1 goes up by 7.
        short titleShift = (short) (RandomSource2.nextRandomInt() ^ 0x754f);
        // The array is sized by the source's char length, and a string never has more code points
        // than chars, so writes stay in bounds; titleCount records how many slots were filled.
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleCount = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            titleChars[titleCount] = codec.fromCode(titleShift + titleShift + titleShift + titleCount + codec.toCode(codePoint));
            titleCount++;
        }
        // Only the filled slots become the key, so the spare slots left by surrogate pairs are
        // excluded.
        setTitle(configSource.getString(new String(titleChars, 0, titleCount)));

        short codeShift = (short) (SeedGenerator.seedInt() ^ 0xffffa3e5);
        int[] codeChars = new int["".length()];
        CodePointReader codeReader = new CodePointReader("");
        int codeCount = 0;
        while (codeReader.hasNext()) {
            int codePoint = codeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // This field subtracts twice the shift plus the index instead of adding it; with a
            // shift of 3, index 1 drops by 7.
            codeChars[codeCount] = codec.fromCode(codec.toCode(codePoint) - (codeShift + codeShift + codeCount));
            codeCount++;
        }
        setCode(configSource.getString(new String(codeChars, 0, codeCount)));

        // The owner key comes from a single EnergyController call rather than an inline loop.
        setOwner(configSource.getString(EnergyController.decodeString("", (short) (SeedGenerator2.nextInt() ^ 0x5da9))));

        short labelShift = (short) (SeedGenerator2.nextInt() ^ 0x426a);
        int[] labelChars = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelCount = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift plus the index is subtracted once, so each successive character drops by
            // one more than the previous one.
            labelChars[labelCount] = codec.fromCode(codec.toCode(codePoint) - (labelShift + labelCount));
            labelCount++;
        }
        setLabel(configSource.getString(new String(labelChars, 0, labelCount)));

        short tokenShift = (short) (RandomSource.nextInt() ^ 0xfffffa65);
        int[] tokenChars = new int["".length()];
        CodePointReader tokenReader = new CodePointReader("");
        int tokenCount = 0;
        while (tokenReader.hasNext()) {
            int codePoint = tokenReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tokenChars[tokenCount] = codec.fromCode(tokenShift + tokenShift + tokenCount + codec.toCode(codePoint));
            tokenCount++;
        }
        setToken(configSource.getString(new String(tokenChars, 0, tokenCount)));

        // Two generated values feed this key: the shift plus the index is subtracted, and then the
        // separate offset is subtracted as well.
        short activeShift = (short) (RandomSource2.nextRandomInt() ^ 0x0c71);
        short activeOffset = (short) (RandomSource2.nextRandomInt() ^ 0x0bcd);
        int[] activeChars = new int["".length()];
        CodePointReader activeReader = new CodePointReader("");
        int activeCount = 0;
        while (activeReader.hasNext()) {
            int codePoint = activeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            activeChars[activeCount] = codec.fromCode(codec.toCode(codePoint) - (activeShift + activeCount) - activeOffset);
            activeCount++;
        }
        // This is the only value read with getBoolean. What it returns for a missing key is up to
        // ConfigSource.
        setActive(configSource.getBoolean(new String(activeChars, 0, activeCount)));

        short referenceShift = (short) (SeedGenerator.seedInt() ^ 0xfffffdb2);
        short referenceOffset = (short) (SeedGenerator.seedInt() ^ 0xffff82e4);
        int[] referenceChars = new int["".length()];
        CodePointReader referenceReader = new CodePointReader("");
        int referenceCount = 0;
        while (referenceReader.hasNext()) {
            int codePoint = referenceReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift, the index and the offset are all added; with a shift of 1 and an offset
            // of 2, index 0 rises by 3.
            referenceChars[referenceCount] = codec.fromCode(referenceShift + referenceCount + codec.toCode(codePoint) + referenceOffset);
            referenceCount++;
        }
        setReference(configSource.getString(new String(referenceChars, 0, referenceCount)));

    }

    /**
     * The setters are private and are called only from the constructor, so an instance does not
     * change after it is built.
     */
    private void setActive(boolean active) {
        this.active = active;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setCode(String code) {
        this.code = code;
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setOwner(String owner) {
        this.owner = owner;
    }

    public String getToken() {
        return token;
    }

    public String getReference() {
        return reference;
    }

    public boolean isActive() {
        return active;
    }

    public String getOwner() {
        return owner;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }




}
