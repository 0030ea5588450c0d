package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class for accumulating (and signalling) the result of a sequence to a single subscriber.
 * 
 * @param <T> the input value type
 * @param <R> the result type
 */
public abstract class SingleSubscriberBase<T, R> extends AtomicLong implements Subscriber2<T>, TimerListener
{
	private static final long SERIAL_VERSION = 7917814472626990048L;

	/** The final result. */
	protected R value;

	/** The target of the End Result. */
	protected final Subscriber2<? super R> downstream;

	/** The upstream producer of T that ends up constructing the single R value. */
	protected TimerListener upstream;

	/** The amount already produced, taken off the requested amount when the result is committed. */
	protected long produced;

	/** Constants for the internal state machine. */
	public static final long CANCEL_BIT = 1L << 63;

	/** The mask of the requestedValue. */
	public static final long REQUEST_MASK = Long.MAX_VALUE;

	/**
	 * Constructs this Single operator with the given downstream Subscriber that receives the final R.
	 * 
	 * @param downstream the consumer of the fused value R
	 */
	public SingleSubscriberBase( Subscriber2<? super R> downstream )
	{
		this.downstream = downstream;
	}

	@Override
	public void onSubscribe( TimerListener s )
	{
		if ( SubscriptionChecks.validateSubscription( this.upstream, s ) )
		{
			this.upstream = s;
			this.downstream.onSubscribe( this );
		}
	}

	@Override
	public void cancel()
	{
		upstream.cancel();
	}

	/** The name some subclasses use for completeWith. */
	protected final void complete( R value )
	{
		completeWith( value );
	}

	/**
	 * Commits a final result to be emitted via the request/cancel-race-protected machinery of
	 * this subscriber.
	 * 
	 * @param value the final result to emit
	 */
	protected final void completeWith( R value )
	{
		long p = produced;
		if ( p != 0L )
		{
			SaturatingMath.subtractAtomicChecked( this, p );
		}

		for ( ;; )
		{
			long state = get();

			if ( ( state & CANCEL_BIT ) != 0L )
			{
				emitCancelled( value );
				return;
			}

			if ( ( state & REQUEST_MASK ) != 0L )
			{
				lazySet( CANCEL_BIT + 1L );
				downstream.onNext( value );
				downstream.onComplete();
				return;
			}

			this.value = value;

			if ( compareAndSet( 0L, CANCEL_BIT ) )
			{
				return;
			}

			this.value = null;
		}
	}

	/**
	 * Called by {@link #completeWith(Object)} when the state bit is already set.
	 * 
	 * @param value
	 *            the value that was discarded.
	 */
	protected void emitCancelled( R value )
	{
		// implementations may override
	}

	/**
	 * Adds a request of n to the state, or emits the held result if one is waiting.
	 * 
	 * @param n the request amount, positive
	 */
	@Override
	public final void request( long n )
	{
		if ( SubscriptionChecks.validateRequest( n ) )
		{
			for ( ;; )
			{
				long state = get();
				if ( ( state & CANCEL_BIT ) != 0L )
				{
					if ( compareAndSet( CANCEL_BIT, CANCEL_BIT + 1L ) )
					{
						downstream.onNext( value );
						downstream.onComplete();
					}
					return;
				}

				long u = SaturatingMath.addSaturated( state, n );

				if ( compareAndSet( state, u ) )
				{
					upstream.request( n );
					return;
				}
			}
		}
	}
}
