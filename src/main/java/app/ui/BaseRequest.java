package app.ui;

import java.util.Map;

public abstract class BaseRequest {
    private String name;
    private String tag;
    private Map<String, String> params;

    private boolean hasParams() {
        return params != null && !params.isEmpty() && this.params.size() == 2;
    }

    public abstract void execute(String series, String message, String tag, ConfigSource configManager);

    public abstract void applyParams(Map<String, String> params);

    public String getFirstValue() {
        if (!hasParams()) return null;
        return params.get(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x136e),
                (short) (SeedGenerator2.nextInt() ^ 0x469f)));
    }

    public String getSecondValue() {
        if (!hasParams()) return null;
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x4fbe);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x1c5b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            Glyph glyph = Glyph.of(c);
            codes[count] = glyph.charOf(glyph.codeOf(c) - (key1 + count) + key2);
            count++;
        }
        return params.get(new String(codes, 0, count));
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        if (!hasParams()) return null;
        return params;
    }
}
