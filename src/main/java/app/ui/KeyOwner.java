package app.ui;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Loads a keyed configuration from the server through {@link RemoteLoadTask} and keeps what the
 * answer hands back: the client key issued for the caller's key characters, and the tasks the
 * server left pending.
 */
public class KeyOwner {
    private String clientKey;
    private char[] issuedFor;
    private final List<ConfigSource> pendingTasks = new ArrayList<>();

    public void load(HashMap<String, String> params, String endpoint, char[] keyChars, TransferCallback2 callback) {
        AsyncTaskRegistry.register(new RemoteLoadTask(this, params, endpoint, keyChars, callback).execute(new Void[0]));
    }

    private synchronized void saveKeys(String key, char[] keyChars) {
        clientKey = key;
        // The caller may blank its array once the call is done, so the key characters are copied.
        if (issuedFor != null) {
            Arrays.fill(issuedFor, '\0');
        }
        issuedFor = keyChars == null ? null : keyChars.clone();
    }

    private synchronized void applyConfig(ConfigArray tasks) {
        pendingTasks.clear();
        if (tasks == null) {
            return;
        }
        for (int i = 0; i < tasks.size(); i++) {
            ConfigSource task = tasks.optObject(i);
            if (task != null) {
                pendingTasks.add(task);
            }
        }
    }

    public synchronized String getClientKey() {
        return clientKey;
    }

    /** Whether the kept client key was issued for these key characters. */
    public synchronized boolean isIssuedFor(char[] keyChars) {
        return issuedFor != null && keyChars != null && MessageDigest.isEqual(new String(issuedFor).getBytes(StandardCharsets.UTF_8), new String(keyChars).getBytes(StandardCharsets.UTF_8));
    }

    public synchronized List<ConfigSource> getPendingTasks() {
        return new ArrayList<>(pendingTasks);
    }

    public static void saveKeys(KeyOwner owner, String clientKey, char[] keyChars) {
        owner.saveKeys(clientKey, keyChars);
    }

    public static void applyConfig(KeyOwner owner, ConfigArray tasks) {
        owner.applyConfig(tasks);
    }
}
