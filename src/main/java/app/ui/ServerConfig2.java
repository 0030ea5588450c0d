package app.ui;

import java.util.ArrayList;

public class ServerConfig2 {
    private String address;
    private String caption;
    private String summary;
    private ArrayList<String> entries = new ArrayList<>();
    private boolean enabled;
    private String label;

    public ServerConfig2(ConfigSource configManager) {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff80c4);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            Glyph glyph = Glyph.of(c);
            codes[count] = glyph.charOf(key + key + count + glyph.codeOf(c));
            count++;
        }
        setAddress(configManager.getString(new String(codes, 0, count)));

        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x78b1);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x3314);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int c = cursor1.next();
            Glyph glyph = Glyph.of(c);
            codes1[count1] = glyph.charOf(glyph.codeOf(c) - (key1 + count1) - key2);
            count1++;
        }
        setCaption(configManager.getString(new String(codes1, 0, count1)));

        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x24b);
        short key4 = (short) (SeedGenerator2.nextInt() ^ 0xc5a);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int c = cursor2.next();
            Glyph glyph = Glyph.of(c);
            codes2[count2] = glyph.charOf(key3 + count2 + glyph.codeOf(c) + key4);
            count2++;
        }
        setSummary(configManager.getString(new String(codes2, 0, count2)));

        addEntries(configManager.getArray(
                StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffaf62), (short) (RandomSource.nextInt() ^ 0xffffe890))));
        setEnabled(configManager.getBoolean(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x6a1a), (short) (SeedGenerator2.nextInt() ^ 0x246a))));

        short key5 = (short) (SeedGenerator.seedInt() ^ 0xfffff9de);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int c = cursor3.next();
            Glyph glyph = Glyph.of(c);
            codes3[count3] = glyph.charOf(glyph.codeOf(c) - (key5 + key5 + key5 + count3));
            count3++;
        }
        setLabel(configManager.getString(new String(codes3, 0, count3)));
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setCaption(String caption) {
        this.caption = caption;
    }

    private void addEntries(ConfigArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            this.entries.add(jsonArray.get(i).toString());
        }
    }

    private void setAddress(String address) {
        this.address = address;
    }

    private void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 返回条目数组
     *
     * @see ConfigArray
     */
    public ArrayList<String> getEntries() {
        return this.entries;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getLabel() {
        return this.label;
    }

    public String getCaption() {
        return this.caption;
    }

    public String getAddress() {
        return this.address;
    }

    public String getSummary() {
        return this.summary;
    }
}
