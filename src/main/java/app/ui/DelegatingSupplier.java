/*
 * Abstract AbstractNamedEntity that also implements ScopeHelper by delegation. createDelegate
 * supplies a ProxyFactory reference to this object. getFirst and getSecond cast getDelegate() to
 * ScopeHelper and forward to it, and invoke returns get().
 */
package app.ui;

public abstract class DelegatingSupplier extends AbstractNamedEntity implements ScopeHelper {
	public DelegatingSupplier() {
	}

	public DelegatingSupplier(Object receiver) {
		super(receiver);
	}

	@Override
	protected ReflectedCallable createDelegate() {
		return ProxyFactory.forReference(this);
	}

	@Override
	public PropertyGetter getFirst() {
		// If the delegate does not implement ScopeHelper, this cast throws ClassCastException.
		return ((ScopeHelper) getDelegate()).getFirst();
	}

	@Override
	public Object invoke() {
		return get();
	}

	@Override
	public Object getSecond() {
		return ((ScopeHelper) getDelegate()).getSecond();
	}
}
