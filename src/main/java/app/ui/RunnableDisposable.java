/*
 * Disposable that holds a Runnable and runs it when DisposableReference calls onDisposed.
 */
package app.ui;

public final class RunnableDisposable extends DisposableReference<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void onDisposed(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        // The string combines labels decoded at runtime with the disposed flag and the held
        // Runnable's string form.
        return StringDecryptor.decryptOrAnd("", (short) (SeedSource.seed() ^ -27221), (short) (SeedSource.seed() ^ -18695)) + isDisposed2() + StringDecryptor.decryptOrXorNot("", (short) (SeedGenerator.seedInt() ^ 3049), (short) (SeedGenerator.seedInt() ^ 32544)) + String.valueOf(get()) + StringDecryptor.decryptWithKey("", (short) (SeedSource.seed() ^ -25580));
    }
}
