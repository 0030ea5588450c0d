/*
 * Wraps a readable channel so reads stop at the byte count held in a shared FrameReader. Each read
 * asks for no more than that count and then lowers it by the bytes actually read. Once the count
 * reaches zero, read returns -1 without touching the channel.
 */
package app.ui;

import java.io.IOException;

public class BoundedSource extends ForwardingSource
{
	public final FrameReader limiter;

	public BoundedSource(FrameReader limiter, ReadableChannel source)
	{
		super(source);
		this.limiter = limiter;
	}

	@Override
	public long read(Buffer2 sink, long byteCount) throws IOException
	{
		if(FrameReader.getCount(limiter) == 0)
		{
			return -1l;
		}
		long toRead = Math.min(byteCount, FrameReader.getCount(limiter));
		long result = super.read(sink, toRead);
		if(result == -1l)
		{
			return -1l;
		}
		// The count is lowered only after a successful read, so an end-of-stream result leaves it
		// unchanged.
		FrameReader.setCount(limiter, (int)(FrameReader.getCount(limiter) - result));
		return result;
	}
}
