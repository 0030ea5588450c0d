/*
 * Adapts a wrapped object to MemberResult. The delegate comes from ProxyFactory.adaptSource on
 * this instance, and callFunction, getSecondary and getTertiary are forwarded to that delegate
 * cast to MemberResult.
 */
package app.ui;

public abstract class AbstractFunction extends BaseWrapper
    implements MemberResult
{

    public AbstractFunction()
    {
    }

    public AbstractFunction(Object obj)
    {
        super(obj);
    }

    @Override
    public Object callFunction(Object obj)
    {
        return ((MemberResult)getDelegate()).callFunction(obj);
    }

    @Override
    protected Target createDelegate()
    {
        return ProxyFactory.adaptSource(this);
    }

    @Override
    public SecondaryMember getSecondary()
    {
        return ((MemberResult)getDelegate()).getSecondary();
    }

    @Override
    public Object invoke(Object obj)
    {
        // invoke does not go through the delegate; it hands the argument to the inherited get.
        return get(obj);
    }

    @Override
    public TertiaryMember getTertiary()
    {
        return ((MemberResult)getDelegate()).getTertiary();
    }
}
