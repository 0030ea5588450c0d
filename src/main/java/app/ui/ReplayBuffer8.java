/*
 * Buffers stream notifications without limit as a singly linked list and replays them to
 * subscribers. The AtomicReference value is the head node, each TimestampedValue's own reference
 * points to its successor, and tail is the last node. onNext, complete and onError wrap a
 * NotificationCodec value, stamp it with the next index and append it. replay walks a subscription
 * from its saved node and emits up to its requested count. Paired emitting and missed flags let
 * one caller drain at a time while others ask it to loop again. wrap, unwrap, onNext() and
 * onTerminate() are hooks for subclasses.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The list is empty when the head node's successor is null; replay and collectTo start from
 * head.get(), so the head's own value is never emitted.
 */
public class ReplayBuffer8<T> extends AtomicReference<TimestampedValue> implements StreamSubscriber<T> {
	
	private static final long serialVersionUID = 2346567790059478686L;
	/**
	 * Counts nodes appended minus nodes dropped by truncateHead and removeFirst.
	 */
	public int size;
	/**
	 * Stamp of the last appended node; the sentinel has 0, so the first real node gets 1.
	 */
	public long index;
	public TimestampedValue tail;
	
	/**
	 * One sentinel with a null value and stamp 0 is both head and tail, so append never has to
	 * check for null.
	 */
	public ReplayBuffer8() {
		super();
		tail = new TimestampedValue(null, 0);
		set(tail);
	}
	
	/**
	 * Only the tail is checked, since a terminal notification is the last one appended; a null
	 * tail value, as on the sentinel, gives false.
	 */
	public boolean hasCompleted() {
		TimestampedValue tv = tail;
		if (tv.value != null) {
			Object obj = unwrap(tv.value);
			return NotificationCodec.isCompleted(obj);
		}
		return false;
	}
	
	public boolean hasError() {
		TimestampedValue tv = tail;
		if (tv.value != null) {
		    Object o = unwrap(tv.value);
		    return NotificationCodec.isError(o);
		}
		return false;
	}
	
	/**
	 * Hook to wrap a notification before it is appended.
	 * @param value the notification to wrap
	 * @return the wrapped value
	 */
	public Object wrap(Object value) {
	    return value;
	}
	
	/**
	 * Hook to unwrap a previously wrapped value.
	 * @param value the value to unwrap
	 * @return the contained notification
	 */
	public Object unwrap(Object value) {
	    return value;
	}
	 
	public final void setHead(TimestampedValue value) {
	    set(value);
	}
	
	@Override
	public final void onNext(T value) {
		Object o = wrap(NotificationCodec.next(value));
		append(new TimestampedValue(o, ++index));
		onNext();
	}
	
	@Override
	public final void complete() {
		Object o = wrap(NotificationCodec.complete());
		append(new TimestampedValue(o, ++index));
		onTerminate();
	}
	
	@Override
	public final void onError(Throwable e) {
	    Object o = wrap(NotificationCodec.error(e));
		append(new TimestampedValue(o, ++index));
		onTerminate();
	}
	
	public void onNext() {
		
	}
	
	public void onTerminate() {
		
	}
	
	/**
	 * The node is linked from the old tail before tail moves, so readers walking from head reach
	 * it through that link.
	 */
	public final void append(TimestampedValue timestampedValue) {
		tail.set(timestampedValue);
		tail = timestampedValue;
		size++;
	}
	
	/**
	 * Moves the head forward num nodes, and the last node reached becomes the new sentinel. With
	 * head then A, B, C and num 2, head becomes B and replay starts at C. num must not exceed
	 * size, because the walk does not check for null.
	 */
	public final void truncateHead(int num) {
		TimestampedValue h = get();
		while (num > 0) {
			h = h.get();
			num--;
			size--;
		}
		setHead(h);
	}
	
	/**
	 * Throws when the head has no successor, that is, when the buffer holds nothing after the
	 * sentinel.
	 */
	public final void removeFirst() {
	    TimestampedValue next = get().get();
	    if (next == null) {
	        throw new IllegalStateException(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6c82), (short) (RandomSource2.nextRandomInt() ^ 0x7976)));
	    }
	    size--;
	    setHead(next);
	}
	
	/**
	 * Adds plain values in order and stops at the first completion or error, so terminal
	 * notifications are never added.
	 */
	public final void collectTo(Collection<? super T> output) {
		TimestampedValue n = get();
		while (true) {
			TimestampedValue next = n.get();

			if (next == null) {
				break;
			}
			Object o = unwrap(next.value);
			if (NotificationCodec.isCompleted(o) || NotificationCodec.isError(o)) {
			    break;
			} else {
				output.add(NotificationCodec.getValue(o));
			}
			n = next;
		}
	}
	
	@Override
	public final void replay(SubscriptionImpl<T> rp) {
	    synchronized (rp) {
	        if (rp.emitting) {
	            rp.missed = true;
	            return;
	        }
	        rp.emitting = true;
	    }
	    while (!rp.isDisposed2()) {
	        long r = rp.get();
	        boolean unlimited = r == Long.MAX_VALUE;
	        TimestampedValue node = (TimestampedValue)rp.getItem();
	        // On a first replay the subscription starts at the current head, and the head's stamp
	        // is added to rp.requested with saturation rather than overflow.
	        if (node == null) {
	            node = get();
	            rp.item = node;
	            SaturatingMath.addAtomicSaturated(rp.requested, node.timestamp);
	        }
	        long emitted = 0;
	        // r is the remaining demand; the loop ends when it reaches zero or when no next node
	        // exists yet.
	        while (r != 0) {
	            TimestampedValue v = node.get();
	            if (v == null) {
	                break;
	            } else {
	                Object o = unwrap(v.value);
	                try {
	                    // accept returns true for a terminal notification; item is cleared and the
	                    // drain ends without later signals.
	                    if (NotificationCodec.accept(o, rp.actual)) {
	                        rp.item = null;
	                        // we emitted a terminal event so don't issue follow-up signals
	                        return;
	                    }
	                } catch (Throwable t) {
	                    // Fatal throwables are rethrown first. Otherwise the subscription is
	                    // disposed, and the throwable goes to onError only if the failing
	                    // notification was not itself terminal.
	                    ExceptionUtils.rethrowFatal(t);
	                    
	                    rp.item = null;
	                    rp.dispose();
	                    
	                    if (!(NotificationCodec.isError(o) || NotificationCodec.isCompleted(o))) {
	                        rp.actual.onError(t);
	                    }
	                    return;
	                }
	            }
	            emitted++;
	            r--;
	            if (rp.isDisposed2()) {
	                return;
	            }
	            node = v;
	        }
	        // The position is saved for the next replay, and produced lowers the demand only when
	        // it was bounded.
	        if (emitted != 0) {
	            rp.item = node;
	            if (!unlimited) {
	                rp.produced(emitted);
	            }
	        }
	        // A missed flag set during the drain forces another pass; otherwise emitting is
	        // cleared and the drain exits.
	        synchronized (rp) {
	            if (!rp.missed) {
	                rp.emitting = false;
	                break;
	            }
	            rp.missed = false;
	        }
	    }
	}
}
