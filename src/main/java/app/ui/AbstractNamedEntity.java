/*
 * Wraps a lazily resolved target and exposes it as an EntityDelegate. The primary and secondary
 * checks forward to the delegate held by the superclass, while equality, hashing and the text form
 * rest on the namespace, name and version.
 */
package app.ui;

public abstract class AbstractNamedEntity extends LazyDelegate implements EntityDelegate {

    public AbstractNamedEntity() {
    }

    public AbstractNamedEntity(Object targetObject) {
        super(targetObject);
    }

    @Override
    protected EntityDelegate getDelegate() {
        // The cast throws ClassCastException if the superclass holds a delegate that is not an
        // EntityDelegate.
        return (EntityDelegate) super.getDelegate();
    }

    @Override
    public boolean isPrimary() {
        return getDelegate().isPrimary();
    }

    @Override
    public boolean isSecondary() {
        return getDelegate().isSecondary();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        AbstractNamedEntity dm;
        if (obj instanceof AbstractNamedEntity) {
            dm = (AbstractNamedEntity) obj;
            // The receiver is compared with a null-tolerant helper but is left out of hashCode, so
            // equal objects still get equal hashes.
            return getNamespace().equals(dm.getNamespace())
                    && getName().equals(dm.getName())
                    && getVersion().equals(dm.getVersion())
                    && (ObjectsUtil.equal(this.getReceiver(), dm.getReceiver()));
        } else if (obj instanceof EntityDelegate) {
            // A plain EntityDelegate is compared by calling its own equals against the resolved
            // delegate.
            return obj.equals(resolveDelegate());
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Namespace, name and version must be non-null, or a NullPointerException is thrown here.
        int result = getNamespace().hashCode();
        result = 31 * result + getName().hashCode();
        result = 31 * result + getVersion().hashCode();
        return result;
    }

    @Override
    public String toString() {
        Target target = resolveDelegate();

        // Only an instance that resolves to itself formats its own name between two fixed pieces.
        if (target != this)
            return target.toString();

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x3c2d)));
        sb.append(getName());
        sb.append(StringDecryptor.decryptShift("", (short) (KeyProvider3.nextInt() ^ 0x4cc6)));
        return sb.toString();
    }
}
