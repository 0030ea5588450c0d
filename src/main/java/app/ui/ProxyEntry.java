/*
 * A lazily resolved pattern entry: the delegate is built on demand by ProxyFactory.compile from
 * this entry, and the query methods (isInfix, isHidden, isReadOnly, isLocked, isPending) each
 * forward to it through getDelegate. Identity is its own: two entries are equal when parent, name,
 * descriptor and receiver match, and hashCode draws on the first three of these. A plain
 * CompiledPattern is compared against the resolved delegate instead. toString prefers the resolved
 * delegate's text and otherwise builds a label around getName.
 */
package app.ui;

public class ProxyEntry
        extends LazyDelegate implements Expression, CompiledPattern {

    /**
     * Position fixed at construction and reported by getIndex; it takes no part in equals or
     * hashCode, so two entries differing only in index are equal.
     */
    private final int index;

    public ProxyEntry(int index) {
        super();
        this.index = index;
    }

    /**
     * The parent given here is what getParent returns, and it takes part in both equals and
     * hashCode.
     */
    public ProxyEntry(int index, Object parent) {
        super(parent);
        this.index = index;
    }

    @Override
    protected CompiledPattern getDelegate() {
        // Narrows the inherited delegate to CompiledPattern; if createDelegate ever produced
        // another Target type, this cast would throw ClassCastException in every forwarding
        // method.
        return (CompiledPattern) super.getDelegate();
    }

    @Override
    public boolean isInfix() {
        return getDelegate().isInfix();
    }

    @Override
    public boolean isHidden() {
        return getDelegate().isHidden();
    }

    @Override
    protected Target createDelegate() {
        // Supplies the object the forwarding methods read, built from this entry itself.
        return ProxyFactory.compile(this);
    }

    @Override
    public boolean isReadOnly() {
        return getDelegate().isReadOnly();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) { return true; }

        if (obj instanceof ProxyEntry peValue) {
            // The negated ternary treats two null parents as matching, and one null against one
            // non-null as a mismatch; receivers are compared with ObjectsUtil.areEqual, while name
            // and descriptor must be non-null here.
            return !(getParent() == null ? peValue.getParent() != null
                    : !getParent().equals(peValue.getParent()))
                    && getName().equals(peValue.getName())
                    && getDescriptor().equals(peValue.getDescriptor())
                    && ObjectsUtil.areEqual(getReceiver(), peValue.getReceiver());
        } else if (obj instanceof CompiledPattern) {
            // Any other CompiledPattern decides equality by its own equals, applied to this
            // entry's resolved delegate.
            return obj.equals(this.resolveDelegate());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Receiver is left out, which keeps equal entries hashing alike since equals also requires
        // matching parent, name and descriptor; e.g. null parent, name hash 5, descriptor hash 7
        // gives (0 + 5) * 31 + 7 = 162.
        return ((getParent() == null ? 0 : getParent().hashCode() * 31)
                + getName().hashCode()) * 31 + getDescriptor().hashCode();
    }

    @Override
    public boolean isLocked() {
        return getDelegate().isLocked();
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        Target delegate = this.resolveDelegate();
        // Once resolution yields a different object, its text is used, so an entry prints the same
        // as what it stands for.
        if (delegate != this) { return delegate.toString(); }
        final String name = getName();

        String name1;
        // A name matching the string from decryptOrAnd gets the fixed text from decryptMix instead
        // of a built label.
        if (StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt()
                ^ 0xFFFF9B91), (short)(RandomSource.nextInt() ^ 0xFFFFB594))
                .equals(name)) {
            name1 = StringDecryptor.decryptMix("",
                    (short)(RandomSource.nextInt() ^ 0xFFFFC85D));
        } else {
            final StringBuilder builder = new StringBuilder();
            final short seed = (short)(SeedGenerator.seedInt() ^ 0xFFFFBA9A);
            // Sized to the source's char count, which is never less than its code point count, so
            // the loop cannot overrun the array.
            final int[] prefixChars = new int["".length()];
            final CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                final int codePoint = prefixReader.next();
                final CharMapper mapper = CharMapper.of(codePoint);
                // Each code point is shifted by three times the seed plus its position; with seed
                // 2, position 1 and mapper index 10 the result is fromIndex(17).
                prefixChars[prefixLength] = mapper.fromIndex(seed + seed + seed
                        + prefixLength + mapper.toIndex(codePoint));
                prefixLength++;
            }
            // The label is that shifted prefix, then the name, then the suffix from
            // decryptShiftSub.
            name1 = builder.append(new String(prefixChars, 0, prefixLength))
                    .append(getName()).append(StringDecryptor.decryptShiftSub("",
                    (short)(SeedGenerator.seedInt() ^ 0xFFFFDC11))).toString();
        }

        return name1;
    }

    @Override
    public boolean isPending() {
        return getDelegate().isPending();
    }

}
