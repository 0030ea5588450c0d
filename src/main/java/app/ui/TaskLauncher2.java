package app.ui;

import android.os.AsyncTask;

// Looks a value up in the app's local store off the main thread and answers whether it is there.
public final class TaskLauncher2 {

    private TaskLauncher2() {
    }

    public static void launchTask(IfElseCallback<Boolean> callback, String name) {
        AsyncTaskRegistry.register(new LookupTask(callback, name).execute());
    }

    private static final class LookupTask extends AsyncTask<Void, Void, Boolean> {
        private final IfElseCallback<Boolean> callback;
        private final String name;

        LookupTask(IfElseCallback<Boolean> callback, String name) {
            this.callback = callback;
            this.name = name;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return !AppUtils2.isBlank(name) && ResourceStore.fileExists(name);
        }

        @Override
        protected void onPostExecute(Boolean found) {
            AsyncTaskRegistry.unregister(this);
            callback.onValue(found);
        }
    }
}
