/*
 * Provides a function that returns its argument unchanged, with a toString whose text comes from
 * StringDecryptor.
 */
package app.ui;

public final class IdentityFunction implements ThrowingFunction<Object, Object> {
    @Override
    public Object apply(Object o) {
        return o;
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x2d50));
    }
}
