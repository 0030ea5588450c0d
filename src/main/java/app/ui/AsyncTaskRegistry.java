/*
 * Keeps one static list of AsyncTask objects so they can be stopped together: register adds,
 * unregister removes, and cancelAll interrupts each task and then empties the list.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.ArrayList;

public final class AsyncTaskRegistry {
    private static ArrayList<AsyncTask> tasks = new ArrayList<>();

    public static void cancelAll() {
        for (AsyncTask task : tasks) {
            task.cancel(true);
        }

        tasks.clear();
    }

    public static void unregister(AsyncTask task) {
        tasks.remove(task);
    }

    public static void register(AsyncTask task) {
        tasks.add(task);
    }
}
