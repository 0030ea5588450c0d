/*
 * Base for operators that wrap an upstream Publisher2. The constructor rejects a null publisher
 * through Checks.notNull, using a message built at run time, and createPresenter returns that same
 * publisher.
 */
package app.ui;

public abstract class SourceWrapper2<T, R> extends ReactiveSource<R> implements PresenterSource<T> {
    protected final Publisher2<T> source;

    public SourceWrapper2(Publisher2<T> publisher) {
        // Decodes the null-check message.
        short mask = (short) (MaskSource.nextMask() ^ 0xffff8f41);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        // Each code point is decoded, lowered by twice the mask plus its index, and re-encoded to
        // build the message passed to notNull.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            chars[length] = table.encode(table.decode(codePoint) - (mask + mask + length));
            length++;
        }
        this.source = Checks.notNull(publisher, new String(chars, 0, length));
    }

    @Override
    public final Publisher2<T> createPresenter() {
        return this.source;
    }
}
