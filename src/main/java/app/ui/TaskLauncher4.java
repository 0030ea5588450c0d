/*
 * Starts background work for a BaseRequest3 in three ways. startTask runs a SubmitTask,
 * requestSync fetches by request id through RequestRunner with a LoginCallback3, and logAndRun
 * writes a debug line and then runs a SessionLoginTask. Each task executed here is handed to
 * AsyncTaskRegistry.
 */
package app.ui;

public class TaskLauncher4 {

    private void startTask(String title, BaseRequest3 rx) {
        AsyncTaskRegistry.register(new SubmitTask(this, rx, title).execute(new Void[0]));
    }

    /**
     * Static bridge so that other classes holding a launcher can reach the private startTask.
     */
    public static void startTask(TaskLauncher4 task, String message, BaseRequest3 rx) {
        task.startTask(message, rx);
    }

    public void requestSync(String message, BaseRequest3 rx) {
        // The callback keeps this launcher, the message and the request so it can carry on once
        // fetchAll answers.
        LoginCallback3 callback = new LoginCallback3(this, message, rx);
        new RequestRunner().fetchAll(rx.getId(), callback);
    }

    public void logAndRun(String message, BaseRequest3 rx) {
        // Joins the class's simple name, a built separator, the message, another built string,
        // BaseRequest3's simple name and a built suffix into a single debug line.
        StringBuilder builder = new StringBuilder().append(TaskLauncher4.class.getSimpleName());
        short key = (short) (SeedGenerator2.nextInt() ^ 0x673c);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x1f3e);
        int[] data = new int["".length()];
        CharReader reader = new CharReader("");
        int i = 0;
        while (reader.hasNext()) {
            int cp = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            data[i] = type.decodeChar(key + i + type.cipherKey(cp) - key2);
            i++;
        }
        StringBuilder withMessage = builder.append(new String(data, 0, i)).append(message);
        short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffb4c2);
        int[] data2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int i2 = 0;
        while (reader2.hasNext()) {
            int cp = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            data2[i2] = type.decodeChar(type.cipherKey(cp) - (key3 + key3 + key3 + i2));
            i2++;
        }
        StringBuilder withRequest = withMessage.append(new String(data2, 0, i2)).append(BaseRequest3.class.getSimpleName());
        short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffd680);
        int[] data3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int i3 = 0;
        while (reader3.hasNext()) {
            int cp = reader3.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            data3[i3] = type.decodeChar(key4 + key4 + key4 + i3 + type.cipherKey(cp));
            i3++;
        }
        DebugLog.log(withRequest.append(new String(data3, 0, i3)).toString());

        // The session task starts only after the log line has been written.
        AsyncTaskRegistry.register(new SessionLoginTask(this, rx, message).execute(new Void[0]));
    }
}
