/*
 * Wraps a request in a named RegisterTask, starts it and registers what execute returns with
 * AsyncTaskRegistry.
 */
package app.ui;

public class TaskLauncher3 {

    public void launch(String taskName, BaseRequest8 task) {
        RegisterTask registerTask = new RegisterTask(this, task, taskName);
        AsyncTaskRegistry.register(registerTask.execute());
    }
}
