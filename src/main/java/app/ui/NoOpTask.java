package app.ui;

/**
 * Runnable that does nothing when run. Its toString builds text by mapping each character through
 * CharMapper, shifting the character's index by a key plus its position.
 */
public final class NoOpTask implements ThrowingRunnable {

    @Override
    public void run() { }

    @Override
    public String toString() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffb3ff);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasMore()) {
            int c = cursor.nextChar();
            CharMapper mapper = CharMapper.forChar(c);
            codes[i] = mapper.fromIndex(mapper.toIndex(c) - (key + i));
            i++;
        }
        return new String(codes, 0, i);
    }
}
