/*
 * Reports either loaded data with its name, or a failure for that name.
 */
package app.ui;

public interface DataCallback
{
    void onDataLoaded(String name, ResultWrapper wrapper);

    void onDataFailed(String name);
}
