/*
 * Connects a completion signal to an observer that expects one value. Errors and the subscription
 * pass straight to callback. On completion the value comes from task, either by calling its
 * callable or by taking its stored value.
 */
package app.ui;

public class ValueCallTask implements CompletionObserver {

    public final DeferredValue task;

    public final ResultObserver callback;

    public ValueCallTask(DeferredValue completableSource, ResultObserver subscriber) {
        this.task = completableSource;
        this.callback = subscriber;
    }

    @Override
    public void onError(Throwable e) {
        this.callback.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.callback.onSubscribe(d);
    }

    @Override
    public void onComplete() {
        Object result;
        if (this.task.callable != null) {
            try {
                result = this.task.callable.call();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                this.callback.onError(ex);
                return;
            }
        } else {
            result = this.task.value;
        }
        // A null result is reported to callback as a NullPointerException instead of being passed
        // on, so onSuccess never receives null.
        if (result == null) {
            // The error message is decoded in place from its encoded form
            short key = (short) (RandomSource.nextInt() ^ 0xffff8878);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.charAt(key + key + key + count + mapper.indexOf(codePoint));
                count++;
            }
            String message = new String(codes, 0, count);
            this.callback.onError(new NullPointerException(message));
        } else {
            this.callback.onSuccess(result);
        }
    }
}
