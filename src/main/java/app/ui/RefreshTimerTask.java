package app.ui;

import java.util.TimerTask;

/**
 * Timer task that runs an {@link ActivityCloser} on the activity's UI thread.
 */
public class RefreshTimerTask extends TimerTask
{
	public final ZappConfirmationActivity activity;

	public RefreshTimerTask(ZappConfirmationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(new ActivityCloser(this));
	}
}
