/*
 * Runs a repeating foreground check for the app. When ThreadTimer invokes onStopped, the guard
 * reads the package of the top activity of the first running task. If that package is the app's
 * own or targetPackage, it restarts itself after 20 seconds. If it is any other package, it logs
 * the package and marks the bound BaseActivity as interrupted. Callers share one instance through
 * the static instance2. getInstance binds the activity. Cancel and destroyInstance stop the guard
 * and clear the instance, so the next getInstance builds a fresh one.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.ComponentName;

public class ActivityGuard extends ThreadTimer {
    /**
     * This is the one shared guard. getInstance sets it. Cancel and destroyInstance clear it.
     */
    private static ActivityGuard instance2;
    /**
     * onStopped does not read this constant: it passes the literal 20000L to startWithDelay, so
     * changing one does not change the other.
     */
    public static final int delayMs = 20000;
    /**
     * The activity is bound only when getInstance creates the instance. Later calls that pass a
     * different activity still get the guard bound to the first one.
     */
    private BaseActivity context;
    /**
     * cancel sets this before stopping the timer. An onStopped call that reaches the check after
     * that returns without rescheduling.
     */
    private boolean stopped2;
    /**
     * The second package that may be in front besides the app's own. If this is null, onStopped
     * skips the foreground check and goes straight to the cancel path.
     */
    private String targetPackage;

    private static final String lookupKey;

    static {
        // Builds the string one code point at a time, adding the key plus the current index to
        // each decoded value.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x601b);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            chars[length] = codec.encode(key + length + codec.decode(c));
            length++;
        }
        lookupKey = new String(chars, 0, length);
    }

    /**
     * cancel already sets instance2 to null. The assignment after it also covers the case where no
     * instance existed.
     */
    public static void destroyInstance() {
        if (instance2 != null) {
            instance2.cancel();
        }
        instance2 = null;
    }

    /**
     * Creates the instance lazily. Once one exists, the baseActivity argument is ignored.
     */
    public static ActivityGuard getInstance(BaseActivity baseActivity) {
        if (instance2 == null) {
            ActivityGuard activityGuard = new ActivityGuard();
            instance2 = activityGuard;
            activityGuard.context = baseActivity;
        }
        return instance2;
    }

    public ActivityGuard() {
        // The default target is built with the same per-index key loop as the static block, but it
        // subtracts the key. stopped2 starts false so the first round can reschedule.
        short key = (short) (RandomSource.nextInt() ^ 0xffff8bf0);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            chars[length] = codec.encode(codec.decode(c) - (key + length));
            length++;
        }
        this.targetPackage = new String(chars, 0, length);
        this.stopped2 = false;
    }

    /**
     * Passing null, "", the app's own package or the package excluded in onStopped makes the next
     * round log and cancel instead of checking the foreground.
     */
    public void setTargetPackage(String str) {
        this.targetPackage = str;
    }

    @Override // app.ui.ThreadTimer
    public void cancel() {
        // The flag is set first so that a later onStopped returns at the stopped2 check instead of
        // starting a new delay. Clearing instance2 afterwards lets getInstance create a new guard.
        this.stopped2 = true;
        super.cancel();
        instance2 = null;
    }

    @Override // app.ui.ThreadTimer
    public void onStopped() {
        // Each round rebuilds all its strings (own package, log tag, config flag name, messages)
        // from keyed loops before it does any checking.
        String ownPackage = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff30a));

        short tagKey = (short) (RandomSource.nextInt() ^ 0xffffb1d2);
        short tagOffset = (short) (RandomSource.nextInt() ^ 0xfffff5a2);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int c = tagCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            tagChars[tagLength] = codec.encode(codec.decode(c) - (tagKey + tagLength) - tagOffset);
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);

        short flagKey = (short) (RandomSource2.nextRandomInt() ^ 0xae);
        short flagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1465);
        int[] flagChars = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagLength = 0;
        while (flagCursor.hasNext()) {
            int c = flagCursor.next();
            CharCodec codec = CharCodec.forChar(c);
            flagChars[flagLength] = codec.encode(flagKey + flagLength + codec.decode(c) + flagOffset);
            flagLength++;
        }
        String flagName = new String(flagChars, 0, flagLength);

        try {
            // When the config flag matches, the round ends without logging, rescheduling or
            // cancelling. The guard stays registered but does not run again on its own.
            if (ConfigLookup.matchesConfigFlag(flagName)) {
                return;
            }
            LogUtil.warning(tag, StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffdaca), (short) (RandomSource.nextInt() ^ 0xffffc59a)));
            // A null target skips the whole check and reaches the cancel block at the end.
            if (this.targetPackage != null) {
                short ignoredKey = (short) (SeedGenerator.seedInt() ^ 0xffffd9a2);
                short ignoredOffset = (short) (SeedGenerator.seedInt() ^ 0xffffd0de);
                int[] ignoredChars = new int["".length()];
                CharCursor ignoredCursor = new CharCursor("");
                int ignoredLength = 0;
                while (ignoredCursor.hasNext()) {
                    int c = ignoredCursor.next();
                    CharCodec codec = CharCodec.forChar(c);
                    ignoredChars[ignoredLength] = codec.encode(ignoredKey + ignoredLength + codec.decode(c) - ignoredOffset);
                    ignoredLength++;
                }
                String ignoredPackage = new String(ignoredChars, 0, ignoredLength);

                // Any of the three excluded target values also falls through to the cancel block.
                if (!this.targetPackage.equals(ignoredPackage) && !this.targetPackage.equals("") && !this.targetPackage.equals(ownPackage)) {
                    BaseActivity baseActivity = this.context;

                    short serviceKey = (short) (SeedGenerator2.nextInt() ^ 0x40e0);
                    int[] serviceChars = new int["".length()];
                    CharCursor serviceCursor = new CharCursor("");
                    int serviceLength = 0;
                    while (serviceCursor.hasNext()) {
                        int c = serviceCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        serviceChars[serviceLength] = codec.encode(codec.decode(c) - (serviceKey + serviceKey + serviceKey + serviceLength));
                        serviceLength++;
                    }
                    String serviceName = new String(serviceChars, 0, serviceLength);

                    // getRunningTasks(1) returns at most one task. If the list is empty, get(0)
                    // throws, and the catch block reports the error and cancels the guard.
                    ComponentName topActivity = ((ActivityManager) baseActivity.getSystemService(serviceName)).getRunningTasks(1).get(0).topActivity;
                    // The user is still in the app or in the allowed target package, so the guard
                    // keeps watching.
                    if (topActivity.getPackageName().equals(ownPackage) || topActivity.getPackageName().equals(this.targetPackage)) {
                        if (this.stopped2) {
                            return;
                        }
                        LogUtil.warning(tag, StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffd07e)));
                        // Stopping the thread before startWithDelay makes the check repeat every
                        // 20 seconds until it is cancelled or a foreign package is found.
                        stopThread();
                        startWithDelay(20000L);
                        return;
                    }

                    // A foreign package is in front. The guard logs three messages, the last two
                    // followed by the target and the foreground package names.
                    short foreignKey = (short) (RandomSource2.nextRandomInt() ^ 0x2946);
                    int[] foreignChars = new int["".length()];
                    CharCursor foreignCursor = new CharCursor("");
                    int foreignLength = 0;
                    while (foreignCursor.hasNext()) {
                        int c = foreignCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        foreignChars[foreignLength] = codec.encode(foreignKey + foreignKey + foreignKey + foreignLength + codec.decode(c));
                        foreignLength++;
                    }
                    LogUtil.warning(tag, new String(foreignChars, 0, foreignLength));

                    short targetKey = (short) (SeedGenerator.seedInt() ^ 0xffffd290);
                    int[] targetChars = new int["".length()];
                    CharCursor targetCursor = new CharCursor("");
                    int targetLength = 0;
                    while (targetCursor.hasNext()) {
                        int c = targetCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        targetChars[targetLength] = codec.encode(codec.decode(c) - (targetKey + targetKey + targetLength));
                        targetLength++;
                    }
                    LogUtil.warning(tag, new String(targetChars, 0, targetLength) + this.targetPackage);

                    short topKey = (short) (SeedGenerator.seedInt() ^ 0xffffec67);
                    int[] topChars = new int["".length()];
                    CharCursor topCursor = new CharCursor("");
                    int topLength = 0;
                    while (topCursor.hasNext()) {
                        int c = topCursor.next();
                        CharCodec codec = CharCodec.forChar(c);
                        topChars[topLength] = codec.encode(topKey + topLength + codec.decode(c));
                        topLength++;
                    }
                    LogUtil.warning(tag, new String(topChars, 0, topLength) + topActivity.getPackageName());

                    // The interrupted flag is set before handleInterruption is called. The method
                    // then returns without cancel, so instance2 stays set but no further round is
                    // scheduled.
                    this.context.setInterrupted(true);
                    this.context.handleInterruption();
                    return;
                }
            }

            // Reached only when the target is null or excluded: the guard logs once and shuts
            // itself down.
            short cancelKey = (short) (SeedGenerator.seedInt() ^ 0xffffb5a2);
            int[] cancelChars = new int["".length()];
            CharCursor cancelCursor = new CharCursor("");
            int cancelLength = 0;
            while (cancelCursor.hasNext()) {
                int c = cancelCursor.next();
                CharCodec codec = CharCodec.forChar(c);
                cancelChars[cancelLength] = codec.encode(cancelKey + cancelKey + cancelLength + codec.decode(c));
                cancelLength++;
            }
            LogUtil.warning(tag, new String(cancelChars, 0, cancelLength));
            cancel();
        } catch (Exception e) {
            LogUtil.reportException(e);
            cancel();
        }
    }
}
