/*
 * Adapts push-style callbacks into a blocking wait, using a CountDownLatch with a count of one.
 * Any of onSuccess, onError or onComplete stores its outcome and releases the latch. The blocking
 * methods wait for that release, then throw the stored error wrapped by ExceptionUtil or return
 * the value. A timeout or interrupt calls cancel, which disposes the subscription. If cancel runs
 * before onSubscribe, onSubscribe disposes the late subscription at once.
 */
package app.ui;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BlockingFuture2<T> extends CountDownLatch implements ResultObserver<T>, CompletionObserver, ResultCallback11<T>
{
	/**
	 * Written before countDown, so the latch's happens-before edge makes it visible to the thread
	 * that returns from await.
	 */
	public T value;
	public Throwable error;
	public volatile boolean cancelled;

	public StateListener2 subscription;

	public BlockingFuture2()
	{
		super(1);
	}

	public Throwable awaitError(long timeout, TimeUnit unit)
	{
		// A zero count means a callback already arrived, so the outcome is read without blocking.
		if (getCount() != 0)
		{
			try
			{
				if (!await(timeout, unit))
				{
					cancel();
					// On timeout the wait is cancelled and a wrapped TimeoutException is thrown
					// instead of returning null, so null keeps meaning "completed without error".
					throw ExceptionUtil.wrapException(new TimeoutException());
				}
			}
			catch (InterruptedException ExecutionException)
			{
				cancel();
				throw ExceptionUtil.wrapException(ExecutionException);
			}
		}
		return error;
	}

	public Throwable awaitErrorOrInterruption()
	{
		if (getCount() != 0)
		{
			try
			{
				await();
			}
			catch (InterruptedException ExecutionException)
			{
				cancel();
				// Unlike awaitError, the interrupt is returned as the result rather than thrown.
				return ExecutionException;
			}
		}
		return error;
	}

	public void cancel()
	{
		cancelled = true;
		StateListener2 subscription = this.subscription;
		if (subscription != null)
		{
			subscription.dispose();
		}
	}

	@Override
	public void onError(Throwable e)
	{
		error = e;
		countDown();
	}
	@Override
	public void onSubscribe(StateListener2 s)
	{
		this.subscription = s;
		// Covers cancel running before the subscription arrived, so the upstream is still
		// disposed.
		if (cancelled)
		{
			s.dispose();
		}
	}
	@Override
	public void onSuccess(T t)
	{
		value = t;
		countDown();
	}
	public T blockingGetOrDefault(T defaultValue)
	{
		if (getCount() != 0)
		{
			try
			{
				await();
			}
			catch (InterruptedException ex)
			{
				cancel();
				throw ExceptionUtil.wrapException(ex);
			}
		}
		Throwable e = error;
		if (e != null)
		{
			throw ExceptionUtil.wrapException(e);
		}
		T v = value;
		// Returns the default when nothing was stored, for example after onComplete alone or
		// onSuccess(null).
		return v != null ? v : defaultValue;
	}
	public boolean blockingAwait(long timeout, TimeUnit unit)
	{
		if (getCount() != 0)
		{
			try
			{
				if (!await(timeout, unit))
				{
					cancel();
					// Returns false only on timeout; a stored error is thrown even when the wait
					// succeeded.
					return false;
				}
			}
			catch (InterruptedException ex)
			{
				cancel();
				throw ExceptionUtil.wrapException(ex);
			}
		}
		Throwable e = error;
		if (e != null)
		{
			throw ExceptionUtil.wrapException(e);
		}
		return true;
	}
	@Override
	public void onComplete()
	{
		countDown();
	}
	public T blockingGet()
	{
		if (getCount() != 0)
		{
			try
			{
				await();
			}
			catch (InterruptedException ex)
			{
				cancel();
				throw ExceptionUtil.wrapException(ex);
			}
		}
		Throwable e = error;
		if (e != null)
		{
			throw ExceptionUtil.wrapException(e);
		}
		return value;
	}
}
