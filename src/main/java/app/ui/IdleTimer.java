/*
 * Keeps one process-wide timer that, when armed, runs a resume task once on a background executor
 * after a delay in seconds. The static paused flag records whether that task is pending:
 * schedulePending arms it only when it is false, and cancelPending clears it and cancels only when
 * it is true. getInstance must run first, since both methods do nothing while instance is null and
 * the constructor is what creates the executor.
 */
package app.ui;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that schedules a one-shot task on a background executor.
 */
public class IdleTimer {

    private static final String tag = IdleTimer.class.getName();

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private static volatile IdleTimer instance;

    /**
     * True from schedulePending until cancelPending, which stops a second task from being
     * scheduled while one is pending.
     */
    private static volatile boolean paused = false;

    private static volatile ScheduledThreadPoolExecutor scheduler;

    /**
     * Written only by schedulePending; cancelPending reads it only while paused is set.
     */
    private static ScheduledFuture<?> pendingTask;

    private Activity activity;

    /**
     * Runs only inside getInstance's synchronized block, so the static scheduler is created once.
     */
    private IdleTimer(Activity activity) {
        this.activity = activity;
        LogUtil.debug(tag, StringDecryptor.decryptOffset("", (short) (KeyProvider3.value() ^ 0x34bf), (short) (KeyProvider3.value() ^ 0x5c02)));
        // 1 << 2 is 4, and OR 1 gives 5 core threads; the cast holds for the executor that
        // Executors.newScheduledThreadPool builds.
        scheduler = (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(1 << 2 | 0x1);
    }

    /**
     * Gets the scheduled state.
     *
     * @return True if the task is scheduled. False otherwise.
     */
    public static boolean isPaused() {
        return paused;
    }

    /**
     * Logs and returns the scheduled state.
     *
     * @return True if the task is scheduled. False otherwise.
     */
    public static boolean logPaused() {
        // The current flag is appended to the logged text.
        LogUtil.debug(tag, StringDecryptor.decryptWithKeys("", (short) (KeyProvider3.value() ^ 0x7fb7), (short) (KeyProvider3.value() ^ 0x78e3)) + paused);
        return paused;
    }

    /**
     * Gets activity.
     *
     * @param idleTimer the idle timer
     * @return the activity
     */
    public static Activity getActivity(IdleTimer idleTimer) {
        return idleTimer.activity;
    }

    /**
     * Gets tag.
     *
     * @return the tag
     */
    public static String getTag() {
        return tag;
    }

    /**
     * Cancel pending.
     */
    public static void cancelPending() {
        // Does nothing when no task is pending or getInstance was never called.
        if (paused && instance != null) {
            short key = (short) (KeyProvider3.value() ^ 0x1e23);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
                length++;
            }
            String start = new String(chars, 0, length);
            LogUtil.debug(tag, start);
            paused = false;
            // The flag is cleared first so that schedulePending can arm again; cancel(true) also
            // interrupts the resume task if it is already running.
            pendingTask.cancel(true);
        }
    }

    /**
     * Gets instance.
     *
     * @param activity the activity
     * @return the instance
     */
    public static IdleTimer getInstance(Activity activity) {
        // Double-checked locking: only the first call creates the instance, and later calls return
        // it with the Activity passed first, ignoring their argument.
        if (instance == null) {
            synchronized (IdleTimer.class){
                if (instance == null) {
                    instance = new IdleTimer(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Schedules the task once; the delay in seconds comes from ConfigLookup.
     */
    public static void schedulePending() {
        if (!paused && instance != null) {
            short key = (short) (KeyProvider3.value() ^ 0x5aa6);
            short offset = (short) (KeyProvider3.value() ^ 0x22c9);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
                length++;
            }
            String start = new String(chars, 0, length);
            LogUtil.debug(tag, start);
            // Set before the task is scheduled, so a repeat call sees the timer as armed.
            paused = true;
            short delayKey = (short) (SeedGenerator.seedInt() ^ 0xfffffd31);
            short delayOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa4d1);
            int[] delayChars = new int["".length()];
            CodePointReader delayReader = new CodePointReader("");
            int delayLength = 0;
            while (delayReader.hasNext()) {
                int codePoint = delayReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                delayChars[delayLength] = codec.fromValue(delayKey + delayLength + codec.toValue(codePoint) - delayOffset);
                delayLength++;
            }
            // The delay in seconds comes from ConfigLookup.readAdjustedValue, given the string
            // built above and 60; the task runs once, not repeatedly.
            pendingTask = scheduler.schedule(instance.resumeTask , ConfigLookup.readAdjustedValue(new String(delayChars, 0, delayLength), 60), TimeUnit.SECONDS);
        }
    }

    /**
     * Field initializers run when the constructor does, so each instance gets its own task bound
     * to itself; schedulePending reaches it through instance.
     */
    private Runnable resumeTask = new DeferredStatusRunnable(this);

}
