/*
 * Queue-backed subscriber between an upstream source and a Predicate2 consumer. On subscribe it
 * picks a synchronous fused queue, an asynchronous fused queue or its own ring buffer of prefetch
 * size. The drain loops hand items to the predicate only while the produced count trails the
 * requested count, and they count an item as produced only when the predicate accepts it. The
 * inherited atomic counter tracks missed drain requests, so requests that overlap fold into one
 * running loop.
 */
package app.ui;

public final class FlowableSubscriber<T> extends BaseQueueSubscriber<T> {
  private static final long serialVersionUID = 644624475404284533L;

  public final Predicate2<? super T> downstream;

  /**
   * Counts items polled since the last replenishing request upstream; once it reaches limit, that
   * many are requested again.
   */
  public long produced2;

  public FlowableSubscriber(Predicate2<? super T> actual, AbstractScheduler worker, boolean delayError, int prefetch) {
    super(worker, delayError, prefetch);
    this.downstream = actual;
  }

  @Override
  public void onSubscribe(TimerListener s) {
    if (SubscriptionHelper.validate(this.upstream, s)) {
      this.upstream = s;
      
      if (s instanceof ResultSink2) {
        @SuppressWarnings("unchecked")
        ResultSink2<T> qs = (ResultSink2<T>) s;
        
        // 7 asks for any mode; 1 is synchronous, 2 asynchronous.
        int m = qs.resolveState(7);
        if (m == 1) {
          super.sourceMode = 1;
          queue = qs;
          // A synchronous source already holds all its items, so the stream is marked done and
          // nothing is ever requested from upstream.
          done = true;

          downstream.onSubscribe(this);
          return;
        }
        if (m == 2) {
          super.sourceMode = 2;
          queue = qs;
          
          downstream.onSubscribe(this);
          
          // Prefetch is requested only after downstream has been handed this subscriber.
          upstream.request(prefetch);
          
          return;
        }
      }
      
      // When the upstream offers no fusion, items are buffered in a ring buffer sized by prefetch.
      queue = new RingBufferQueue<T>(prefetch);
      
      downstream.onSubscribe(this);
      
      upstream.request(prefetch);
    }
  }
  
  @Override
  public void drainSync() {
    int missed = 1;
    
    final Predicate2<? super T> a = this.downstream;
    final SimpleQueue<T> q = this.queue;
    long e = super.produced;
    
    for (;;) {
      
      long r = requested.get();
      
      // Runs while produced e differs from requested r; a rejected item does not advance e, so it
      // uses up no demand.
      while (e != r) {
        T t;
        
        try {
          t = q.poll();
        } catch (Throwable ex) {
          ExceptionUtils.rethrowFatal(ex);
          upstream.cancel();
          a.onError(ex);
          worker.dispose();
          return;
        }
        
        if (cancelled) {
          return;
        }
        
        // In sync mode an empty poll means the source is exhausted, so the loop completes instead
        // of waiting.
        if (t == null) {
          a.onComplete();
          worker.dispose();
          return;
        }
        
        boolean fod = a.test(t);
        
        if (fod) {
          e++;
        }
      }
      
      if (cancelled) {
        return;
      }
      
      // With demand met, an empty queue still completes at once rather than waiting for more
      // demand.
      if (q.isEmpty()) {
        a.onComplete();
        worker.dispose();
        return;
      }
      
      // If no new drain request came in (missed equals the counter), e is saved and missed is
      // subtracted; otherwise it loops again. E.g. counter 3 with missed 1 sets missed to 3 and
      // drains once more.
      int w = get();
      if (missed == w) {
        super.produced = e;
        missed = addAndGet(-missed);
        if (missed == 0) {
          break;
        }
      } else {
        missed = w;
      }
    }
  }
  
  @Override
  public void drainFused() {
    int missed = 1;
    
    for (;;) {
      if (cancelled) {
        return;
      }
      
      boolean d = done;
      
      // In fused mode onNext(null) is only a signal for downstream to poll the queue itself; done
      // is read before the signal.
      downstream.onNext(null);
      
      if (d) {
        Throwable e = super.error;
        if (e != null) {
          downstream.onError(e);
        } else {
          downstream.onComplete();
        }
        worker.dispose();
        return;
      }
      
      missed = addAndGet(-missed);
      if (missed == 0) {
        break;
      }
    }
  }
  
  @Override
  public T poll() throws Exception {
    T v = queue.poll();
    // Sync-mode sources are not replenished here. In other modes every limit polls trigger a
    // request: with limit 3, the third poll resets produced2 to 0 and requests 3.
    if (v != null && super.sourceMode != 1) {
      long p = produced2 + 1;
      if (p == limit) {
        produced2 = 0;
        upstream.request(p);
      } else {
        produced2 = p;
      }
    }
    return v;
  }

  @Override
  public void drainAsync() {
    int missed = 1;
    
    final Predicate2<? super T> a = this.downstream;
    final SimpleQueue<T> q = this.queue;
    long e = super.produced;
    long p = produced2;
    
    for (;;) {
      
      long r = requested.get();
      
      while (e != r) {
        boolean d = done;
        T t;
        
        try {
          t = q.poll();
        } catch (Throwable ex) {
          ExceptionUtils.rethrowFatal(ex);
          upstream.cancel();
          q.clear();
          a.onError(ex);
          worker.dispose();
          return;
        }
        
        boolean empty = t == null;
        
        if (checkTerminated(d, empty, a)) {
          return;
        }
        
        if (empty) {
          break;
        }
        
        boolean fod = a.test(t);
        
        if (fod) {
          e++;
        }
        
        // p counts every polled item, accepted or not, since each took an upstream slot; at limit
        // the same number is requested again.
        p++;
        if (p == limit) {
          this.upstream.request(p);
          p = 0;
        }
      }
      
      // With demand used up, termination is still checked, so a finished empty queue completes
      // without more demand.
      if (e == r) {

        if (checkTerminated(done, q.isEmpty(), a)) {
          return;
        }
      }
      
      int w = get();
      if (missed == w) {
        super.produced = e;
        produced2 = p;
        missed = addAndGet(-missed);
        if (missed == 0) {
          break;
        }
      } else {
        missed = w;
      }
    }
  }
}
