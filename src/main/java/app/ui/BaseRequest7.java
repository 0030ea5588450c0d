/*
 * Abstract base for requests that carry a name and a path and are run through prepare and execute
 * against a ConfigSource. The constructor gives both fields starting values built from code-point
 * loops keyed by seed generators. The setters can replace those values at any time.
 */
package app.ui;

public abstract class BaseRequest7 {

    private String name;
    private String path;

    public abstract void execute(String name, String path, ConfigSource sharedPrefs);

    public BaseRequest7() {
        // Key and offset come from SeedGenerator2 XORed with constants and cut to short. Each code
        // point becomes toInt(cp) - (key + index) + offset, so the shift changes by one at each
        // position; with key 3 and offset 10, index 2 gives value - 5 + 10, which is value + 5.
        short nameKey = (short)(SeedGenerator2.nextInt() ^ 0x4fef);
        short nameOffset = (short)(SeedGenerator2.nextInt() ^ 0x56e6);
        int[] nameCodes = new int["".length()];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameCount = 0;
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            nameCodes[nameCount] = codec.fromInt(codec.toInt(codePoint) - (nameKey + nameCount) + nameOffset);
            nameCount++;
        }
        // The array is sized by the source's char count, but a surrogate pair is one code point,
        // so fewer slots may be filled; nameCount limits the String to the slots that were
        // written.
        name = new String(nameCodes, 0, nameCount);
        // The path uses SeedGenerator and the opposite sign: key + index + value - offset, so the
        // same example gives value - 5.
        short pathKey = (short)(SeedGenerator.seedInt() ^ 0xffffa48a);
        short pathOffset = (short)(SeedGenerator.seedInt() ^ 0xffff8a33);
        int[] pathCodes = new int["".length()];
        CodePointIterator pathIterator = new CodePointIterator("");
        int pathCount = 0;
        while (pathIterator.hasNext()) {
            int codePoint = pathIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            pathCodes[pathCount] = codec.fromInt(pathKey + pathCount + codec.toInt(codePoint) - pathOffset);
            pathCount++;
        }
        path = new String(pathCodes, 0, pathCount);
    }

    public abstract void prepare(ConfigSource sharedPrefs);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
