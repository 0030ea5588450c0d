/*
 * Abstract FunctionCall that forwards its input, output and metadata getters to the object
 * returned by resolveDelegate, cast to FunctionCall; invoke just returns get().
 */
package app.ui;

public abstract class BaseFunctionCall extends BaseWrapper implements FunctionCall {

    public BaseFunctionCall() {
    }

    public BaseFunctionCall(Object resolver) {
        super(resolver);
    }

    @Override
    protected Target createDelegate() {
        // The delegate supplied here is a ProxyFactory slot built for this instance.
        return ProxyFactory.slotOf(this);
    }

    @Override
    public CallInput getInput(){
        return ((FunctionCall)resolveDelegate()).getInput();
    }
    @Override
    public CallOutput getOutput(){
        return ((FunctionCall)resolveDelegate()).getOutput();
    }

    @Override
    public Object getMetadata(){
        return ((FunctionCall)resolveDelegate()).getMetadata();
    }

    @Override
    public Object invoke(){
        return get();
    }
}
