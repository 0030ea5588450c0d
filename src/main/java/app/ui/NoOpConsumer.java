/*
 * Consumer that discards every value; toString returns a label that StringDecryptor builds at run
 * time.
 */
package app.ui;

public final class NoOpConsumer implements ThrowingConsumer<Object> {

    @Override
    public void accept(Object t) {
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptAndOr(".UWZ^'RPTULCO", (short) (SeedSource.currentSeed() ^ 0xffffd5e7));
    }
}
