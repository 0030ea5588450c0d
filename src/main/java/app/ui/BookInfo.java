/*
 * Holds a page value and a title, both read from a config source during construction under keys
 * computed at runtime.
 */
package app.ui;

public class BookInfo {

    private String pages;

    private String title;

    public BookInfo(ConfigSource config) {
        setPages(config.getString(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3616), (short) (RandomSource2.nextRandomInt() ^ 0x3082))));
        // decode the title key one code point at a time
        short key = (short) (RandomSource.nextInt() ^ 0xffffb051);
        // Each character's mapped index is lowered by three times the key plus its position, then
        // mapped back.
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper charMapper = CharMapper.of(ch);
            codes[count] = charMapper.fromIndex(charMapper.toIndex(ch) - (key + key + key + count));
            count++;
        }
        setTitle(config.getString(new String(codes, 0, count)));
    }

    private void setPages(String str) {
        this.pages = str;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    public String getPages() {
        return this.pages;
    }

    /**
     * Integer.parseInt throws NumberFormatException when pages is null or not a whole number, for
     * example "12a".
     */
    public int getPageCount() {
        return Integer.parseInt(this.pages);
    }

    public String getTitle() {
        return this.title;
    }
}
