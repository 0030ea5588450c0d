package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Signals true or false if the two sources signal equal
 * values in the same order sequence.
 *
 * @param <T> the value type of both sources
 *
 */
public final class SequenceEqualObserver<T>
extends AtomicInteger
implements StateListener2 {


    public final ResultObserver<? super Boolean> downstream;

    public volatile boolean cancelled;

    public final ThrowingBiPredicate<? super T, ? super T> comparer;

    public final BufferedObserver<T>[] subscribers;

    public final DisposableArray queue;

    public final Source2<? extends T> firstSource;

    public final Source2<? extends T> secondSource;
    
    public T firstValue;
    public T secondValue;


    public SequenceEqualObserver(ResultObserver<? super Boolean> observer, int bufferSize,
    		Source2<? extends T> firstSource, Source2<? extends T> secondSource,
            ThrowingBiPredicate<? super T, ? super T> comparer) {

        this.downstream = observer;
        this.firstSource = firstSource;
        this.secondSource = secondSource;
        this.comparer = comparer;

        @SuppressWarnings("unchecked")
        BufferedObserver<T>[] as = new BufferedObserver[2];
        as[0] = new BufferedObserver<T>(this, 0, bufferSize);
        as[1] = new BufferedObserver<T>(this, 1, bufferSize);

        this.subscribers = as;
        this.queue = new DisposableArray(2);
    }

    public boolean addResource(StateListener2 s, int index) {
        
    	return queue.setIfAbsent(index, s);
    }

    @Override
    public void dispose() {

    	if (!cancelled) {

	        cancelled = true;

	        queue.dispose();
	
	        if (getAndIncrement() == 0) {

	            BufferedObserver<T>[] s = subscribers;
	
	            s[0].buffer.clear();
	            s[1].buffer.clear();
	        }
    	}
    }

    @Override
    public boolean isDisposed2() {

        return cancelled;
    }

    public void cancelAndClear(BoundedQueue2<T> q1, BoundedQueue2<T> q2) {

        cancelled = true;
        q1.clear();
        q2.clear();
    }

    public void drain() {

        if (getAndIncrement() != 0) {
            return;
        }

        int missed = 1;

        BufferedObserver<T>[] s = subscribers;
        BufferedObserver<T> s1 = s[0];
        BoundedQueue2<T> q1 = s1.buffer;
		BufferedObserver<T> s2 = s[1];
        BoundedQueue2<T> q2 = s2.buffer;

        for (;;) {

            for (;;) {

	            if (cancelled) {
	            	
	                q1.clear();
	                q2.clear();
	
	                return;
	            }

	            boolean d1 = s1.done;
	
	            if (d1) {

	                Throwable ex = s1.error;
	
	                if (ex != null) {
	
	                    cancelAndClear(q1, q2);
	
	                    downstream.onError(ex);
	
	                    return;
	                }
	            }
	
	            boolean d2 = s2.done;
	
	            if (d2) {
	
	                Throwable ex = s2.error;
	
	                if (ex != null) {
	
	                    cancelAndClear(q1, q2);
	
	                    downstream.onError(ex);
	
	                    return;
	                }
	
	            }
	
	            if (firstValue == null) {
	
	                firstValue = q1.poll();
	            }
	
	            boolean e1 = firstValue == null;
	
	            if (secondValue == null) {
	
	                secondValue = q2.poll();
	            }
	
	            boolean e2 = secondValue == null;

	            /*
	             * Both sources are done and neither has a value left.
	             */
	            if (d1 && d2) {

	                if (e1 && e2) {

	                    downstream.onSuccess(true);

	                    return;
	                }
	            }

	            /* 
	             * Both sources are done but only one still has a value.
	             */
	            if (d1 && d2 && e1 != e2) {

	                cancelAndClear(q1, q2);

	                downstream.onSuccess(false);

	                return;
	            }

	            /*
	             * Both have a value: compare them.
	             */
	            if (!e1 && !e2) {

	                boolean c;

	                try {
	                    c = comparer.test(firstValue, secondValue);
	                } catch (Throwable ex) {

	                    ExceptionUtils.rethrowFatal(ex);

	                    cancelAndClear(q1, q2);

	                    downstream.onError(ex);

	                    return;
	                }

	                if (!c) {

	                    cancelAndClear(q1, q2);

	                    downstream.onSuccess(false);

	                    return;
	                }

	                firstValue = null;
	                secondValue = null;
	            }

	            if (e1 || e2) {

	                break;
	            }
            }

            missed = addAndGet(-missed);

            if (missed == 0) {

                break;
            }
        }
    }

    public void subscribe() {

        BufferedObserver<T>[] s = subscribers;

        firstSource.subscribe(s[0]);
        secondSource.subscribe(s[1]);
    }
}
