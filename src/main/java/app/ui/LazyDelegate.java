package app.ui;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

public abstract class LazyDelegate implements Target, Serializable {
    public static final Object NO_RECEIVER = SingletonHolder2.getInstance();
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

    public Target resolveDelegate() {
        Target delegate = this.cachedDelegate;
        if (delegate == null) {
            Target createDelegate = createDelegate();
            delegate = createDelegate;
            this.cachedDelegate = createDelegate;
        }
        return delegate;
    }

    protected Target getDelegate() {
        Target delegate = resolveDelegate();
        if (delegate == this) {
            throw new CyclicDelegateError();
        }
        return delegate;
    }
}
