/*
 * Repeats a source after each completion until the remaining count runs out. The AtomicInteger
 * value is a work counter: drain runs its loop only for the caller that moves it from 0, and
 * completions that happen during subscribe only raise the counter. Those completions become extra
 * loop passes instead of nested calls. The arbiter holds the current upstream and stops the loop
 * once it is disposed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**

 * Subscribes to the source again via trampolining while the

 * remaining resubscribe count is not zero.

 *

 * @param <T> the value type

 */

public final class ResubscribingSubscriber<T> extends AtomicInteger implements Observer<T> {



    private static final long serialVersionUID = -7098360935104053232L;



    public final Observer<? super T> actual;



    public final DisposableHolder2 arbiter;



    public final Source2<? extends T> source;



    /**
     * Long.MAX_VALUE means repeat without limit and is never decremented.
     */
    public long remaining;



    public ResubscribingSubscriber(Observer<? super T> actual, long remaining, DisposableHolder2 sa, Source2<? extends T> source) {

        this.actual = actual;

        this.arbiter = sa;

        this.source = source;

        this.remaining = remaining;

    }



    public void drain() {

        // Later callers only increment the counter, which makes the running loop do another pass.
        if (getAndIncrement() == 0) {

            int missed = 1;



            for (;;) {



                if (arbiter.isDisposed2()) {

                    return;

                }



                source.subscribe(this);



                // Example: a completion during subscribe raises the counter to 2; addAndGet(-1)
                // leaves 1, so the loop subscribes again, and the next pass reaches 0 and exits.
                missed = addAndGet(-missed);

                if (missed == 0) {

                    break;

                }

            }

        }

    }





    @Override

    public void onError(Throwable e) {

        actual.onError(e);

    }



    @Override

    public void onSubscribe(StateListener2 s) {

        // Each resubscription replaces the previous upstream in the arbiter.
        arbiter.replace(s);

    }



    @Override

    public void onNext(T t) {

        actual.onNext(t);

    }



    @Override

    public void onComplete() {

        // Example: with remaining 2, the first two completions each lead to a resubscription and
        // the third is passed downstream.
        long r = remaining;

        if (r != Long.MAX_VALUE) {

            remaining = r - 1;

        }

        if (r != 0) {

            drain();

        } else {

            actual.onComplete();

        }

    }

}
