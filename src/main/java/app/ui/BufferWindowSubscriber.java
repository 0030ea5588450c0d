/*
 * Splits an upstream item sequence into windows, each a ReplayProcessor of capacity size that is
 * sent downstream as soon as it opens. onNext opens a window every skip items, feeds each item to
 * every open window, and completes the oldest window once counter reaches count. wip counts
 * windows that are still live, and dispose only sets done. Upstream is disposed only when done is
 * set and no window remains: either in run, which every window receives at creation, or when
 * onNext closes the last window. onError and onComplete first pass their signal to each open
 * window, then send it downstream.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class BufferWindowSubscriber<T> extends AtomicBoolean implements Observer<T>, StateListener2, Runnable
{
    private static final long serialVersionUID = 3366976432059579510L;
    /**
     * Number of items a window receives before it is completed.
     */
    public final long count;
    public final Observer<? super Observable<T>> downstream;
    /**
     * Items seen so far; a new window opens whenever this is a multiple of skip.
     */
    public long emitted;
    /**
     * Items the oldest open window has received; it can go negative when skip exceeds count, which
     * makes onNext pass over the items that fall between windows.
     */
    public long counter;
    public volatile boolean done;
    public final int size;
    public final long skip;
    public StateListener2 upstream;
    public final ArrayDeque<ReplayProcessor<T>> windows;
    /**
     * Count of windows created and not yet reported back through run.
     */
    public final AtomicInteger wip;
    
    public BufferWindowSubscriber(final Observer<? super Observable<T>> downstream, final long count, final long skip, final int size) {
        this.wip = new AtomicInteger();
        this.downstream = downstream;
        this.count = count;
        this.skip = skip;
        this.size = size;
        this.windows = new ArrayDeque<ReplayProcessor<T>>();
    }
    
    @Override
    public void dispose() {
        this.done = true;
    }
    
    @Override
    public boolean isDisposed2() {
        return this.done;
    }
    
    @Override
    public void onError(final Throwable t) {
        final ArrayDeque<ReplayProcessor<T>> windows = this.windows;
        while (!windows.isEmpty()) {
            windows.poll().onError(t);
        }
        this.downstream.onError(t);
    }
    
    @Override
    public void onSubscribe(final StateListener2 upstream) {
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            this.downstream.onSubscribe(this);
        }
    }
    
    @Override
    public void run() {
        // While any window is still live, upstream keeps running even after dispose, because those
        // windows still need items.
        if (this.wip.decrementAndGet() == 0 && this.done) {
            this.upstream.dispose();
        }
    }
    
    @Override
    public void onNext(final T t) {
        final ArrayDeque<ReplayProcessor<T>> windows = this.windows;
        final long emitted = this.emitted;
        final long skip = this.skip;
        // Example with count 3 and skip 2: windows open at items 0, 2 and 4. The window opened at
        // item 0 takes items 0 to 2 and closes when counter reaches 3. After the close, counter
        // becomes 3 - 2 = 1, which is exactly the number of items the window from item 2 already
        // holds. Once done is set, no new window opens, but the open windows are still fed.
        if (emitted % skip == 0L && !this.done) {
            // wip counts the window before it is created and emitted, so the count already
            // includes it when it is handed out.
            this.wip.getAndIncrement();
            final ReplayProcessor<T> createWithTerminate = ReplayProcessor.createWithTerminate(this.size, this);
            windows.offer(createWithTerminate);
            this.downstream.onNext(createWithTerminate);
        }
        final long counter = this.counter + 1L;
        for (final ReplayProcessor<T> window : windows) {
            window.onNext(t);
        }
        // Example with count 2 and skip 3: item 1 closes the first window and sets counter to 2 -
        // 3 = -1. Item 2 opens no window and only brings counter back to 0. Item 3 then opens the
        // next window, so item 2 reaches no window.
        if (counter >= this.count) {
            windows.poll().onComplete();
            // If the closed window was the last one and done is set, upstream is released and
            // onNext returns early, so emitted is not advanced.
            if (windows.isEmpty() && this.done) {
                this.upstream.dispose();
                return;
            }
            this.counter = counter - skip;
        }
        else {
            this.counter = counter;
        }
        this.emitted = emitted + 1L;
    }
    
    @Override
    public void onComplete() {
        final ArrayDeque<ReplayProcessor<T>> windows = this.windows;
        while (!windows.isEmpty()) {
            windows.poll().onComplete();
        }
        this.downstream.onComplete();
    }
}
