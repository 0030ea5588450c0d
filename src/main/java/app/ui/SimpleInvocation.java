package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A typed use of a class as the reflection factory builds it. */
public final class SimpleInvocation implements Invocation {
    private final InvocationTarget target;
    private final List<InvocationArgument> arguments;
    private final boolean nullable;

    public SimpleInvocation(InvocationTarget target, List<? extends InvocationArgument> arguments, boolean nullable) {
        this.target = target;
        this.arguments = new ArrayList<InvocationArgument>(arguments);
        this.nullable = nullable;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SimpleInvocation)) {
            return false;
        }
        SimpleInvocation that = (SimpleInvocation) other;
        return this.target.equals(that.target) && this.arguments.equals(that.arguments) && this.nullable == that.nullable;
    }

    @Override
    public int hashCode() {
        return (this.target.hashCode() * 31 + this.arguments.hashCode()) * 31 + (this.nullable ? 1 : 0);
    }
}
