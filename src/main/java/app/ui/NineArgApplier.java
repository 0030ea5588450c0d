/*
 * Adapts a nine-argument function to a single-argument function by unpacking an Object array
 * positionally into the delegate's parameters.
 */
package app.ui;

public final class NineArgApplier implements ThrowingFunction {
    public final NineArgFunction delegate;


    public NineArgApplier(final NineArgFunction delegate) {
        this.delegate = delegate;
    }

    public Object apply(final Object[] args) throws Exception {
        // Any other length fails before the delegate is called, with the actual length appended to
        // the message.
        if (args.length != 9) {
            throw new IllegalArgumentException(
                    StringCipher.decodeWithMask("", (short) (KeyBase.get() ^ 0xffffaa69)) + args.length);
        }
        return delegate.apply(
                args[0], args[1], args[2], args[3], args[4],
                args[5], args[6], args[7], args[8]);
    }

    @Override
    public Object apply(final Object o) throws Exception {
        return apply((Object[]) o);
    }
}
