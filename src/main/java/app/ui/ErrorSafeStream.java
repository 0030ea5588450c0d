/*
 * Sink wrapper that sends the first IOException from close, flush or write to onWriteError instead
 * of throwing it to the caller. After that, every later call does nothing.
 */
package app.ui;

import java.io.IOException;

public class ErrorSafeStream extends ForwardingSink
{
	private boolean failed;

	public ErrorSafeStream(ByteSink2 delegate)
	{
		super(delegate);
	}

	@Override
	public void close() throws IOException
	{
		if (this.failed)
		{
			return;
		}

		try
		{
			super.close();
		} catch (IOException e)
		{
			this.failed = true;
			onWriteError(e);
		}
	}

	@Override
	public void flush() throws IOException
	{
		if (this.failed)
		{
			return;
		}

		try
		{
			super.flush();
		} catch (IOException e)
		{
			this.failed = true;
			onWriteError(e);
		}
	}

	@Override
	public void write(Buffer2 source, long byteCount) throws IOException
	{
		if (this.failed)
		{
			// Skipping still consumes byteCount bytes from source, so the caller's buffer drains
			// as if the bytes had been written, though they are dropped.
			source.skip(byteCount);
			return;
		}

		try
		{
			super.write(source, byteCount);
		} catch (IOException e)
		{
			this.failed = true;
			onWriteError(e);
		}
	}

	/**
	 * Hook for subclasses; the default body is empty, so the error goes no further.
	 */
	protected void onWriteError(IOException e)
	{
	}
}
