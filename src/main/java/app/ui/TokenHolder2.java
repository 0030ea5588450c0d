/*
 * Abstract holder of a mutable token string. The constructor builds its first value with a
 * code-point transform, subclasses supply refresh and execute, and setToken replaces the value.
 */
package app.ui;

public abstract class TokenHolder2 {

    private String token;

    public TokenHolder2() {
        short key = (short) (RandomSource.nextInt() ^ 0xffff9544);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff85d8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted by the key plus its index minus offset, then re-encoded
            // by the codec that decoded it.
            codes[count] = codec.encode(key + count + codec.decode(codePoint) - offset);
            count++;
        }
        token = new String(codes, 0, count);
    }

    public String getToken() {
        return token;
    }

    public abstract void refresh();

    public void setToken(String token) {
        this.token = token;
    }

    public abstract void execute(String loadUrl, String parameters, ConfigSource parser);
}
