/*
 * Runnable that, when run, asks the CharitySearchActivity's search helper to refresh.
 */
package app.ui;

public class TaskRunnable3
    implements Runnable
{

    public final CharitySearchActivity executor;

    public TaskRunnable3(CharitySearchActivity charitysearchactivity)
    {
        executor = charitysearchactivity;
    }

    @Override
    public void run()
    {
        CharitySearchActivity.getSearchHelper(executor).refresh();
    }
}
