/*
 * Pairs a host identifier with a prefixed kind value. The constructor turns the identifier into a
 * host name and splits kind into a recognised prefix and byte data, rejecting any other prefix.
 * equals and hashCode use identifier, prefix and kind but not the derived host. matchesPath
 * compares a path against the host.
 */
package app.ui;

public final class ServiceKey {
    /**
     * Computed once, when the class loads; the constructor builds its own base string instead of
     * using this one.
     */
    private static final String BASE_PREFIX = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 39486));
    public final String prefix;
    public final String identifier;
    public final String normalized;
    public final ByteString kind;

    public ServiceKey(String identifier, String kind) {

        this.identifier = identifier;
        short markerShift = (short) (RandomSource2.nextRandomInt() ^ 6670);
        int[] markerCodes = new int["".length()];
        CharIterator markerChars = new CharIterator("");
        int markerLength = 0;
        while (markerChars.hasNext()) {
            int c = markerChars.next();
            CharMapper mapper = CharMapper.of(c);
            markerCodes[markerLength] = mapper.fromCode(markerShift + markerShift + markerShift + markerLength + mapper.toCode(c));
            markerLength++;
        }
        // Checks the identifier for a leading marker. The marker is built by shifting each code
        // point by three times the seed plus its index.
        boolean startsWithMarker = identifier.startsWith(new String(markerCodes, 0, markerLength));
        short baseShift = (short) (RandomSource2.nextRandomInt() ^ 2551);
        int[] baseCodes = new int["".length()];
        CharIterator baseChars = new CharIterator("");
        int baseLength = 0;
        while (baseChars.hasNext()) {
            int c = baseChars.next();
            CharMapper mapper = CharMapper.of(c);
            baseCodes[baseLength] = mapper.fromCode(mapper.toCode(c) - (baseShift + baseShift + baseLength));
            baseLength++;
        }
        String base = new String(baseCodes, 0, baseLength);
        // With the marker, the first two characters are dropped before the base is prepended.
        // Either way the string is parsed as a URL and only its host is kept.
        this.normalized = startsWithMarker
                ? Url.parse(base + identifier.substring(2)).getHost()
                : Url.parse(base + identifier).getHost();
        String firstPrefix = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 7189));
        // Kind is matched against the first prefix and then the second. With the first prefix the
        // first five characters are removed, with the second the first seven, and the rest becomes
        // the ByteString.
        if (kind.startsWith(firstPrefix)) {
            this.prefix = firstPrefix;
            this.kind = ByteString.of(kind.substring(5));
        } else {
            short secondShift = (short) (SeedGenerator2.nextInt() ^ 29513);
            int[] secondCodes = new int["".length()];
            CharIterator secondChars = new CharIterator("");
            int secondLength = 0;
            while (secondChars.hasNext()) {
                int c = secondChars.next();
                CharMapper mapper = CharMapper.of(c);
                secondCodes[secondLength] = mapper.fromCode(mapper.toCode(c) - (secondShift + secondLength));
                secondLength++;
            }
            String secondPrefix = new String(secondCodes, 0, secondLength);
            if (kind.startsWith(secondPrefix)) {
                this.prefix = secondPrefix;
                this.kind = ByteString.of(kind.substring(7));
            } else {
                StringBuilder builder = new StringBuilder();
                short messageShift = (short) (SeedGenerator.seedInt() ^ 43633);
                short messageOffset = (short) (SeedGenerator.seedInt() ^ 34978);
                int[] messageCodes = new int["".length()];
                CharIterator messageChars = new CharIterator("");
                int messageLength = 0;
                while (messageChars.hasNext()) {
                    int c = messageChars.next();
                    CharMapper mapper = CharMapper.of(c);
                    messageCodes[messageLength] = mapper.fromCode(mapper.toCode(c) - (messageShift + messageLength) - messageOffset);
                    messageLength++;
                }
                // No prefix matched, so the message text is followed by the whole kind value
                // before throwing.
                throw new IllegalArgumentException(builder.append(new String(messageCodes, 0, messageLength)).append(kind).toString());

            }
        }
        // Rejects a kind whose remaining text ByteString.of turned into null, again appending the
        // original kind.
        if (this.kind == null) {
            throw new IllegalArgumentException(StringDecryptor.decryptKey("", (short) (RandomSource.nextInt() ^ 47473)) + kind);
        }
    }

    @Override public boolean equals(Object o) {
        return o instanceof ServiceKey
                && identifier.equals(((ServiceKey) o).identifier)
                && prefix.equals(((ServiceKey) o).prefix)
                && kind.equals(((ServiceKey) o).kind);
    }

    @Override public int hashCode() {
        // Standard 17/31 combination of the same three fields that equals compares, so equal keys
        // get equal hash codes.
        int result = 17;
        result = 31 * result + identifier.hashCode();
        result = 31 * result + prefix.hashCode();
        result = 31 * result + kind.hashCode();
        return result;
    }

    public boolean matchesPath (String path) {
        // For identifiers with this prefix, the host is compared with the path after its first
        // dot. For "api.example.com", indexOf gives 3, so comparison starts at index 4. A path
        // with no dot gives -1, so comparison starts at 0.
        if (identifier.startsWith(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 43992), (short) (RandomSource.nextInt() ^ 64786)))) {
            return path.regionMatches(path.indexOf('.') + 1,
                    normalized, 0, normalized.length());
        } else {
            // Any other identifier needs the path to equal the host exactly.
            return path.equals(normalized);
        }
    }

    @Override public String toString() {
        // Prefix followed by the kind bytes as a string.
        return prefix + kind.asString();
    }
}
