/*
 * Collects items from a main source into overlapping buffers, which an opener source starts and
 * per-buffer closing sources end. Each opening value gets a fresh collection from bufferSupplier
 * and a closing publisher from closeSelector. onNext adds every item to all open buffers, and a
 * closing signal removes its buffer and emits it. Whenever pendingCount drops to zero,
 * drainBuffers queues every remaining buffer for downstream. The buffers list is guarded by
 * synchronizing on this operator.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public final class BufferBoundaryOperator2<T, U extends Collection<? super T>, Open, Close> extends BaseFlowSubscriber<T, U, U> implements TimerListener, StateListener2 {
    public final Callable<U> bufferSupplier;
    public final List<U> buffers;
    public final ThrowingFunction<? super Open, ? extends Publisher2<? extends Close>> closeSelector;
    public final Publisher2<? extends Open> openSource;
    /**
     * Set to one in onSubscribe and raised once per close subscriber. onComplete, onCloseComplete
     * and onBufferClosed lower it, and any decrement that reaches zero calls drainBuffers.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();
    /**
     * Holds the opener and each close subscriber, which are added through isPaused. dispose() and
     * isDisposed2() both delegate to it.
     */
    public final DisposableGroup subscriptions;
    public TimerListener upstream;

    public BufferBoundaryOperator2(Subscriber2<? super U> subscriber2, Publisher2<? extends Open> publisher2, ThrowingFunction<? super Open, ? extends Publisher2<? extends Close>> function, Callable<U> callable) {
        super(subscriber2, new LockFreeQueue());
        this.openSource = publisher2;
        this.closeSelector = function;
        this.bufferSupplier = callable;
        this.buffers = new LinkedList();
        this.subscriptions = new DisposableGroup();
    }

    @Override
    public boolean isDisposed2() {
        return this.subscriptions.isDisposed2();
    }

    @Override
    public void onComplete() {
        if (this.pendingCount.decrementAndGet() == 0) {
            drainBuffers();
        }
    }

    @Override
    public void dispose() {
        this.subscriptions.dispose();
    }

    @Override
    public void cancel() {
        // The finished flag makes repeated cancels do nothing. onOpenEvent also checks it, so no
        // buffer starts afterwards.
        if (this.finished) {
            return;
        }
        this.finished = true;
        dispose();
    }

    public void onCloseComplete(StateListener2 stateListener2) {
        // The count is lowered only when subscriptions.isDisposed returns true for the opener.
        if (this.subscriptions.isDisposed(stateListener2) && this.pendingCount.decrementAndGet() == 0) {
            drainBuffers();
        }
    }

    public void onBufferClosed(U u, StateListener2 stateListener2) {
        boolean removed;
        // Removal happens under the lock, so a buffer already taken by drainBuffers or cleared by
        // onError is not found here. Only a buffer that was actually removed is emitted, which
        // keeps any buffer from being sent twice.
        synchronized (this) {
            removed = this.buffers.remove(u);
        }
        if (removed) {
            drainFused(u, false, this);
        }
        if (this.subscriptions.isDisposed(stateListener2) && this.pendingCount.decrementAndGet() == 0) {
            drainBuffers();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Cancelling disposes all subscriptions first. The open buffers are then discarded, so
        // partly filled collections never reach downstream ahead of the error.
        cancel();
        this.finished = true;
        synchronized (this) {
            this.buffers.clear();
        }
        this.downstream.onError(error);
    }

    @Override // app.ui.BaseFlowSubscriber
    public boolean tryEmit(Subscriber2<? super U> subscriber2, U u) {
        subscriber2.onNext(u);
        return true;
    }

    @Override
    public void onSubscribe(TimerListener timerListener) {
        // setOnce lets only the first subscription proceed. The count is set before the opener is
        // subscribed, so an opener that signals synchronously already sees one. The main source is
        // then asked for Long.MAX_VALUE items.
        if (SubscriptionHelper.setOnce(this.upstream, timerListener)) {
            this.upstream = timerListener;
            BufferOpenSubscriber bufferOpenSubscriber = new BufferOpenSubscriber(this);
            this.subscriptions.isPaused(bufferOpenSubscriber);
            this.downstream.onSubscribe(this);
            this.pendingCount.lazySet(1);
            this.openSource.subscribe(bufferOpenSubscriber);
            timerListener.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        // With two overlapping buffers open, an item lands in both. With none open, it is dropped.
        synchronized (this) {
            Iterator<U> it = this.buffers.iterator();
            while (it.hasNext()) {
                it.next().add(t);
            }
        }
    }

    public void drainBuffers() {
        ArrayList arrayList;
        // Buffers are copied and cleared under the lock, then offered to the queue outside it.
        synchronized (this) {
            arrayList = new ArrayList(this.buffers);
            this.buffers.clear();
        }
        SimpleQueue simpleQueue = this.queue;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            simpleQueue.offer(it.next());
        }
        this.done = true;
        if (isEmpty()) {
            ReactiveQueues.drainFusedSubscriber(simpleQueue, this.downstream, false, this, this);
        }
    }

    public void onOpenEvent(Open open) {
        Object suppliedBuffer;
        if (this.finished) {
            return;
        }
        try {
            // Each step reports failure through onError and returns, after rethrowFatal has seen
            // the throwable. The steps are: supply the collection, null-check it, apply
            // closeSelector, null-check the publisher.
            suppliedBuffer = this.bufferSupplier.call();
        } catch (Throwable error) {
            ExceptionUtils.rethrowFatal(error);
            onError(error);
            return;
        }
        // The requireNonNull message raises each literal code point by twice the key plus its
        // position.
        short bufferKey = (short) (RandomSource2.nextRandomInt() ^ 0x1417);
        int[] bufferCodePoints = new int["".length()];
        CodePointCursor bufferCursor = new CodePointCursor("");
        int bufferIndex = 0;
        while (bufferCursor.hasNext()) {
            int codePoint = bufferCursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            bufferCodePoints[bufferIndex] = transform.fromValue(bufferKey + bufferKey + bufferIndex + transform.toValue(codePoint));
            bufferIndex++;
        }
        String supplierMessage = new String(bufferCodePoints, 0, bufferIndex);
        Collection collection;
        try {
            collection = (Collection) Functions.requireNonNull(suppliedBuffer, supplierMessage);
        } catch (Throwable error) {
            ExceptionUtils.rethrowFatal(error);
            onError(error);
            return;
        }
        Object closeSource;
        try {
            closeSource = this.closeSelector.apply(open);
        } catch (Throwable error) {
            ExceptionUtils.rethrowFatal(error);
            onError(error);
            return;
        }
        short selectorKey = (short) (SeedGenerator.seedInt() ^ 0xfffff222);
        short selectorOffset = (short) (SeedGenerator.seedInt() ^ 0xffffae86);
        int[] selectorCodePoints = new int["".length()];
        CodePointCursor selectorCursor = new CodePointCursor("");
        int selectorIndex = 0;
        while (selectorCursor.hasNext()) {
            int codePoint = selectorCursor.next();
            CharTransform transform = CharTransform.of(codePoint);
            selectorCodePoints[selectorIndex] = transform.fromValue(transform.toValue(codePoint) - (selectorKey + selectorIndex) - selectorOffset);
            selectorIndex++;
        }
        String selectorMessage = new String(selectorCodePoints, 0, selectorIndex);
        Publisher2 publisher2;
        try {
            publisher2 = (Publisher2) Functions.requireNonNull(closeSource, selectorMessage);
        } catch (Throwable error) {
            ExceptionUtils.rethrowFatal(error);
            onError(error);
            return;
        }
        if (this.finished) {
            return;
        }
        // finished is checked again under the lock, because onError may have run since the first
        // check. onError sets finished before clearing the list under this same lock.
        synchronized (this) {
            if (this.finished) {
                return;
            }
            ((List) this.buffers).add(collection);
        }
        BufferCloseBoundarySubscriber bufferBoundarySubscriber3 = new BufferCloseBoundarySubscriber(collection, this);
        this.subscriptions.isPaused(bufferBoundarySubscriber3);
        // The count is raised before subscribing, so a closing source that completes synchronously
        // cannot drive it to zero early.
        this.pendingCount.getAndIncrement();
        publisher2.subscribe(bufferBoundarySubscriber3);
    }
}
