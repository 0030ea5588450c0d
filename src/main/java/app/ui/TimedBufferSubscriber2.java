/*
 * Subscriber that holds each item until it is at least maxAge old by the scheduler's clock, then
 * passes it on within downstream demand. Items wait in a queue as time-and-value pairs. The
 * AtomicInteger's own value is the work counter that allows only one drain at a time. An error
 * goes out at once, clearing the queue, unless delayError is set.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.ui.SubscriptionHelper;

public final class TimedBufferSubscriber2<T> extends AtomicInteger implements Subscriber2<T>, TimerListener {
    
    private static final long serialVersionUID = -5677354903406201275L;
    
    public final Subscriber2<? super T> downstream;
    
    public final BoundedQueue2<Object> queue;

    public final long maxAge;
    
    public final TimeUnit unit;
    
    public final TimedExecutor scheduler;
    
    public final boolean delayError;
    
    public final AtomicLong requested;
    
    public TimerListener upstream;
    
    public volatile boolean cancelled;
    
    public volatile boolean done;
    
    public Throwable error;

    public TimedBufferSubscriber2(Subscriber2<? super T> downstream, long maxAge, TimeUnit unit, TimedExecutor scheduler, int bufferSize, boolean delayError) {
        this.requested = new AtomicLong();
        this.downstream = downstream;
        this.maxAge = maxAge;
        this.unit = unit;
        this.scheduler = scheduler;
        this.queue = new BoundedQueue2<>(bufferSize);
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            
            this.downstream.onSubscribe(this);
            
            // Upstream is asked for everything. Downstream demand is enforced in drain through
            // requested.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T value) {
        final long now = this.scheduler.currentTime(this.unit);
        
        // drain reads each entry as a Long time followed by the value, so this call must store
        // both, in that order.
        this.queue.matches(now, value);
        
        drain();
    }

    @Override
    public void onError(Throwable ex) {
        // error is written before the volatile done, so a drain that sees done also sees the
        // error.
        this.error = ex;
        this.done = true;
        drain();
    }

    @Override
    public void onComplete() {
        this.done = true;
        drain();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Demand adds up and saturates at Long.MAX_VALUE instead of overflowing.
            SaturatingMath.addAtomicSaturated(this.requested, n);
            drain();
        }
    }

    @Override
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.cancel();
            
            // If no drain is running, the queue is cleared here. A running drain sees cancelled in
            // checkTerminated and clears the queue itself.
            if (getAndIncrement() == 0) {
                this.queue.clear();
            }
        }
    }

    public void drain() {
        // Only the call that moves the counter from 0 drains. Other calls only raise the counter,
        // and the missed loop below runs another pass for them.
        if (getAndIncrement() != 0) {
            return;
        }

        final Subscriber2<? super T> a = this.downstream;
        final BoundedQueue2<Object> q = this.queue;
        final boolean delayError = this.delayError;
        final TimeUnit unit = this.unit;
        final TimedExecutor sched = this.scheduler;
        final long maxAge = this.maxAge;

        int missed = 1;

        for (;;) {
            
            long r = this.requested.get();
            long e = 0L;

            while (e != r) {
                
                final boolean d = this.done;
                
                Long ts = (Long)q.peek();
                final boolean empty = ts == null;

                long now = sched.currentTime(unit);
                // Nothing is ready when the queue is empty or the oldest entry is still too young.
                boolean endOfWindow = empty || (ts > now - maxAge);

                if (checkTerminated(d, endOfWindow, a, delayError)) {
                    return;
                }

                // With maxAge 100 and now 1000, an entry stamped 950 stops the pass and waits for
                // a later drain call, while one stamped 880 is sent.
                if (endOfWindow) {
                    break;
                }

                // The first poll drops the time and the second returns the value.
                q.poll();
                @SuppressWarnings("unchecked")
                T v = (T)q.poll();
                
                a.onNext(v);
                
                e++;
            }

            if (e != 0L) {
                SaturatingMath.subtractAtomicChecked(this.requested, e);
            }

            // A nonzero result means signals arrived during this pass, so demand and the queue are
            // checked again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * empty receives drain's window flag, which is also true when entries remain but are still too
     * young.
     */
    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<? super T> a, boolean delayError) {
        if (this.cancelled) {
            this.queue.clear();
            return true;
        }
        if (d) {
            if (delayError) {
                if (empty) {
                    Throwable e = this.error;
                    if (e != null) {
                        a.onError(e);
                    } else {
                        a.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayError, a stored error clears any queued items and is sent at once.
                Throwable e = this.error;
                if (e != null) {
                    this.queue.clear();
                    a.onError(e);
                    return true;
                }
                if (empty) {
                    a.onComplete();
                    return true;
                }
            }
        }
        return false;
    }
}
