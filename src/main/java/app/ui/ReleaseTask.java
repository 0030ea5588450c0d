/*
 * Runnable that holds the DiskCache2 lock, trims the cache to size and then rebuilds its journal
 * when needed, recording each failure as a flag instead of throwing.
 */
package app.ui;

import java.io.IOException;

public class ReleaseTask implements Runnable
{
	public final DiskCache2 owner;
	
	public ReleaseTask(DiskCache2 o)
	{
		this.owner = o;
	}
	
	@Override
	public void run()
	{
		synchronized (owner)
		{
			// The non-short-circuit | evaluates both checks; an uninitialized or closed cache is
			// left untouched.
			if (!DiskCache2.isInitialized(owner) | DiskCache2.isClosed(owner))
			{
				return;
			}
			try
			{
				DiskCache2.trimToSize(owner);
			}
			catch (IOException ignored)
			{
				DiskCache2.setTrimFailed(owner, true);
			}
			try
			{
				if (DiskCache2.isRebuildRequired(owner))
				{
					DiskCache2.rebuildJournal(owner);
					DiskCache2.setOperationCount(owner, 0);
				}
			}
			catch (IOException e)
			{
				DiskCache2.setRebuildFailed(owner, true);
				DiskCache2.setJournalWriter(owner, StreamFactory.bufferedSink(DiskCache2.emptySink()));
			}
		}
	}
}
