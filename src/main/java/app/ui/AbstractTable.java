/*
 * Table entity whose ResolvedHandle calls go to a delegate built by ProxyFactory.resolveHandle,
 * while lookup is routed through the inherited get.
 */
package app.ui;

public abstract class AbstractTable extends AbstractNamedEntity implements ResolvedHandle {
    @Override
    protected Target createDelegate() {
        return ProxyFactory.resolveHandle(this);
    }

    @Override
    public Object lookup(Object obj, Object obj2) {
        return get(obj, obj2);
    }

    @Override // app.ui.ResolvedHandle
    public TableView view() {
        // getDelegate is cast to ResolvedHandle, so the delegate from createDelegate must
        // implement that interface.
        return ((ResolvedHandle) getDelegate()).view();
    }

    @Override // app.ui.ResolvedHandle
    public Object putEntry(Object obj, Object obj2) {
        return ((ResolvedHandle) getDelegate()).putEntry(obj, obj2);
    }
}
