/*
 * Abstract named entity that works as a function: apply and asObservable forward to the reflected
 * object cast to BridgeHelper, and invoke uses the inherited get lookup.
 */
package app.ui;

public abstract class AbstractLazyFunction
  extends AbstractNamedEntity
  implements BridgeHelper
{
  public AbstractLazyFunction()
  {
  }

  public AbstractLazyFunction(Object obj)
  {
    super(obj);
  }

  @Override
  public Object apply(Object obj)
  {
    // The cast is unchecked, so a ClassCastException is thrown if the reflected object does not
    // implement BridgeHelper.
    return ((BridgeHelper) getReflected()).apply(obj);
  }

  @Override
  protected Target createDelegate() {
    return ProxyFactory.bridgeOf(this);
  }

  @Override
  public Getter asObservable()
  {
    return ((BridgeHelper) getReflected()).asObservable();
  }

  @Override
  public Object invoke(Object obj) {
    return get(obj);
  }
}
