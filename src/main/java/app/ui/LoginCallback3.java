/*
 * Forwards loaded data straight to the given request and, on any status change, restarts the named
 * task through the launcher with the same request.
 */
package app.ui;

public class LoginCallback3 implements TransferCallback6<ConfigSource> {
    public final TaskLauncher4 launcher;
    public final BaseRequest3 listener;
    public final String name;

    public LoginCallback3(TaskLauncher4 launcher, String taskName, BaseRequest3 listener) {
        this.launcher = launcher;
        this.name = taskName;
        this.listener = listener;
    }

    @Override
    public void onDataLoaded(String str, String str2, String str3, ConfigSource source) {
        this.listener.sendRequest(str, str2, str3, source);
    }

    @Override
    public void onStatusChanged(boolean triggered, ConfigSource status) {
        // A false status only adds a debug log entry; the task is restarted whether or not the
        // status was triggered.
        if (!triggered) {
            String className = TaskLauncher4.class.getSimpleName();
            DebugLog.log(className + StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ 0xfffff0b3), (short) (RandomSource.nextInt() ^ 0xffffa32f)));
        }
        TaskLauncher4.startTask(this.launcher, this.name, this.listener);
    }
}
