/*
 * Implements Target by forwarding queries and invocations to a delegate Target that a subclass
 * builds on first use and that is then cached. getDelegate rejects a delegate that is the object
 * itself. The receiver is fixed at construction and defaults to the shared NO_RECEIVER marker. The
 * owner and signature aliases form two call rings, so a subclass must override one method in each
 * ring before any of them is called.
 */
package app.ui;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

public abstract class LazyDelegate implements Target, Serializable {
    /**
     * Shared sentinel meaning that no receiver was bound; the no-argument constructor uses it.
     */
    public static final Object NO_RECEIVER = SingletonHolder2.getInstance();
    /**
     * Because the field is transient, it is null after deserialization and the delegate is rebuilt
     * on the next call. Without synchronization, two threads making the first call at once may
     * each build one, and the last assignment stays.
     */
    private transient Target cachedDelegate;
    protected final Object receiver;

    protected abstract Target createDelegate();

    public LazyDelegate() {
        this(NO_RECEIVER);
    }

    protected LazyDelegate(Object receiver) {
        this.receiver = receiver;
    }

    public Object getReceiver() {
        return this.receiver;
    }

    @Override // app.ui.Target
    public OwnerDescriptor getOwnerType() {
        return getDelegate().getOwnerType();
    }

    @Override // app.ui.Target
    public List<TypeParameterInfo> getTypeParameters() {
        return getDelegate().getTypeParameters();
    }

    @Override // app.ui.Target
    public ReturnDescriptor getReturnType() {
        return getDelegate().getReturnType();
    }

    @Override // app.ui.Target
    public List<ParameterInfo> getParameters() {
        return getDelegate().getParameters();
    }

    @Override // app.ui.Target
    public List<Annotation> getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override // app.ui.Target
    public boolean isSuspended() {
        return getDelegate().isSuspended();
    }

    @Override // app.ui.Target
    public boolean isInfix() {
        return getDelegate().isInfix();
    }

    @Override // app.ui.Target
    public boolean isOperator() {
        return getDelegate().isOperator();
    }

    @Override // app.ui.Target
    public boolean isOpen() {
        return getDelegate().isOpen();
    }

    @Override // app.ui.Target
    public String getName() {
        // getName is not forwarded. A subclass must override it, or calling it throws
        // AbstractMethodError.
        throw new AbstractMethodError();
    }

    @Override // app.ui.Target
    public Object invoke2(Object... args) {
        return getDelegate().invoke2(args);
    }

    @Override // app.ui.Target
    public Object call(Map args) {
        return getDelegate().call(args);
    }

    // The declaration container goes by several names among the references; each reference writes
    // one of them and the others forward to it.
    public DeclaringClass getOwner() {
        // Ring order is getOwner, getNamespace, getParent, getDeclaringType, getSource,
        // getDeclaringClass, getType, then back to getOwner. If none of them is overridden, a call
        // never ends and overflows the stack.
        return getNamespace();
    }

    public DeclaringClass getNamespace() {
        return getParent();
    }

    public DeclaringClass getParent() {
        return getDeclaringType();
    }

    public DeclaringClass getDeclaringType() {
        return getSource();
    }

    public DeclaringClass getSource() {
        return getDeclaringClass();
    }

    public DeclaringClass getDeclaringClass() {
        return getType();
    }

    public DeclaringClass getType() {
        return getOwner();
    }

    // Likewise the JVM signature of the callable.
    public String getSignature() {
        // This ring runs getSignature, getVersion, getDescriptor, getSubtitle, getTitle, getLabel,
        // getDescription, then back to getSignature, and the same override rule applies.
        return getVersion();
    }

    public String getVersion() {
        return getDescriptor();
    }

    public String getDescriptor() {
        return getSubtitle();
    }

    public String getSubtitle() {
        return getTitle();
    }

    public String getTitle() {
        return getLabel();
    }

    public String getLabel() {
        return getDescription();
    }

    public String getDescription() {
        return getSignature();
    }

    /**
     * Returns the cached delegate, or builds and stores one. Unlike getDelegate, it does not check
     * for self-reference, so it can return this.
     */
    public Target resolveDelegate() {
        Target delegate = this.cachedDelegate;
        // If createDelegate returns null, nothing useful is cached and createDelegate runs again
        // on the next call.
        if (delegate == null) {
            Target createDelegate = createDelegate();
            delegate = createDelegate;
            this.cachedDelegate = createDelegate;
        }
        return delegate;
    }

    /** The name the property references use for getDelegate. */
    protected Target getReflected() {
        return getDelegate();
    }

    protected Target getDelegate() {
        Target delegate = resolveDelegate();
        // Without this check, a createDelegate that returns this would forward every call back to
        // the same object without end.
        if (delegate == this) {
            throw new CyclicDelegateError();
        }
        return delegate;
    }
}
