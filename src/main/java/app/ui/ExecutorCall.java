/*
 * Wraps another Call2 and forwards every operation to it, with one exception: enqueue gives the
 * delegate an ExecutorCallback built from this call and the caller's callback, not the callback
 * itself. The executor sits in a public field and is carried over unchanged when the call is
 * cloned.
 */
package app.ui;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ExecutorCall<T> implements Call2<T> {
    public final Executor callbackExecutor;
    public final Call2<T> delegate;

    public ExecutorCall(Executor callbackExecutor, Call2<T> delegate) {
      this.callbackExecutor = callbackExecutor;
      this.delegate = delegate;
    }

    @Override public Result<T> execute() throws IOException {
      return delegate.execute();
    }

    @Override public void enqueue(final ResponseCallback7<T> callback) {
      // A null callback is rejected before anything reaches the delegate. The exception message is
      // built by moving each code point's index in its CharTable back by twice the seed plus the
      // character's position.
      if (callback == null) {
        // decode the error message
        short seed = (short)(RandomSource2.nextRandomInt() ^ 0x68e4);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
          int codePoint = iterator.next();
          CharTable table = CharTable.forChar(codePoint);
          chars[count] = table.charAt(table.indexOf(codePoint) - (seed + seed + count));
          count++;
        }
        throw new NullPointerException(new String(chars, 0, count));
      }

      delegate.enqueue(new ExecutorCallback(this, callback));
    }

    @Override public boolean isExecuted() {
      return delegate.isExecuted();
    }

    @Override public void cancel() {
      delegate.cancel();
    }

    @Override public boolean isCanceled() {
      return delegate.isCanceled();
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")  // Performing deep clone.
    @Override public Call2<T> clone() {
      // The clone gets its own copy of the delegate but shares the same executor.
      return new ExecutorCall<>(callbackExecutor, delegate.clone());
    }

    @Override public RequestConfig2 request() {
      return delegate.request();
    }
  }
