/*
 * Table wrapper whose delegate is a proxy built from the wrapper itself. values, keys and
 * lookupWith forward to that delegate after casting it to WrapperRef, which throws
 * ClassCastException if the delegate is not one. lookup instead goes through this object's own
 * get.
 */
package app.ui;

public abstract class DelegatingTable extends BaseWrapper implements WrapperRef {
    @Override
    protected Target createDelegate() {
        return ProxyFactory.wrapRef(this);
    }

    @Override
    public TableValues values() { return (((WrapperRef) this.getDelegate()).values()); }

    @Override
    public Object lookup(Object first, Object second) {
        return (this.get(first, second));
    }

    @Override
    public TableKeys keys() { return (((WrapperRef) this.getDelegate()).keys()); }

    @Override
    public Object lookupWith(Object first, Object second) { return (((WrapperRef) this.getDelegate()).lookupWith(first, second)); }
}
