/*
 * Counts the activities that are currently started by adding one in onActivityStarted and taking
 * one away in onActivityStopped. Each change is logged with the activity class name and the new
 * count. When a stop brings the count back to zero, the tracker logs again. If the stopped
 * activity is a BaseActivity2, it then broadcasts a TypedValue2 carrying
 * NavigationTarget.BACKGROUND through that activity. The other lifecycle hooks are empty, so only
 * starts and stops affect the shared counter.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped. For example, two
     * starts and one stop leave 1. Only those two callbacks change it.
     */
    private int startedCount;

    public ActivityTracker() {
        startedCount = 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Incremented before the message is built, so the logged count already includes this
        // activity.
        startedCount++;
        // Key and offset for the loop below. Each output code point is CharTable.fromIndex of the
        // input's table index plus the key, the position and the offset.
        short prefixKey = (short) (SeedGenerator2.nextInt() ^ 0x6f8f);
        short prefixOffset = (short) (SeedGenerator2.nextInt() ^ 0xfde);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixReader = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            prefixCodes[prefixCount] = table.fromIndex(prefixKey + prefixCount + table.toIndex(codePoint) + prefixOffset);
            prefixCount++;
        }
        // The log line joins a decoded prefix, the activity class name, a second decoded fragment
        // and the updated count, in that order.
        String message = new String(prefixCodes, 0, prefixCount) +
                activity.getClass().getName() +
                StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffdb08),
                        (short) (SeedGenerator.seedInt() ^ 0xffffd037)) + startedCount;
        // The log tag is built by the same per-character scheme, except that tagOffset is
        // subtracted instead of added.
        short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffffdaa4);
        short tagOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa683);
        int[] tagCodes = new int["".length()];
        CodePointIterator tagReader = new CodePointIterator("");
        int tagCount = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            tagCodes[tagCount] = table.fromIndex(tagKey + tagCount + table.toIndex(codePoint) - tagOffset);
            tagCount++;
        }
        Logger2.logDebug(new String(tagCodes, 0, tagCount), message);
    }

    @Override
    public void onActivityStopped(Activity activity) {


        // Decremented first, so the zero check further down sees the count after this stop.
        startedCount--;
        short prefixKey = (short) (RandomSource.nextInt() ^ 0xffff928e);
        int[] prefixCodes = new int["".length()];
        CodePointIterator prefixReader = new CodePointIterator("");
        int prefixCount = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            // This prefix subtracts the shift instead: the table index minus three times the key
            // plus the position.
            prefixCodes[prefixCount] = table.fromIndex(table.toIndex(codePoint) - (prefixKey + prefixKey + prefixKey + prefixCount));
            prefixCount++;
        }
        String prefix = new String(prefixCodes, 0, prefixCount) + activity.getClass().getName();
        short countKey = (short) (SeedGenerator2.nextInt() ^ 0x6408);
        int[] countCodes = new int["".length()];
        CodePointIterator countReader = new CodePointIterator("");
        int countLength = 0;
        while (countReader.hasNext()) {
            int codePoint = countReader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            // The count fragment adds three times the key plus the position to each table index.
            countCodes[countLength] = table.fromIndex(countKey + countKey + countKey + countLength + table.toIndex(codePoint));
            countLength++;
        }
        String message = prefix + new String(countCodes, 0, countLength) + startedCount;
        // One tag is decoded here and shared by every log call in the rest of this method.
        String tag = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x482a));
        Logger2.logDebug(tag, message);

        // Zero means no started activity remains, and this is the only branch that reports
        // NavigationTarget.BACKGROUND.
        if (0 == startedCount) {
            Logger2.logDebug(tag, StringDecryptor.decryptArgZero("", (short) (RandomSource2.nextRandomInt() ^ 0x2613)));
            if (activity != null) {
                // The null and type checks guard the cast below, so only a BaseActivity2 can send
                // the broadcast.
                if (activity instanceof BaseActivity2) {
                    short nameKey = (short) (RandomSource.nextInt() ^ 0xffffaa85);
                    int[] nameCodes = new int["".length()];
                    CodePointIterator nameReader = new CodePointIterator("");
                    int nameCount = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.nextCodePoint();
                        CharTable table = CharTable.forChar(codePoint);
                        nameCodes[nameCount] = table.fromIndex(table.toIndex(codePoint) - (nameKey + nameCount));
                        nameCount++;
                    }
                    Logger2.logDebug(tag, new String(nameCodes, 0, nameCount) + activity.getClass()
                            .getName());
                    BaseActivity2 baseActivity = (BaseActivity2) activity;
                    NavigationTarget target = NavigationTarget.BACKGROUND;
                    short resultKey = (short) (SeedGenerator2.nextInt() ^ 0x5e37);
                    int[] resultCodes = new int["".length()];
                    CodePointIterator resultReader = new CodePointIterator("");
                    int resultCount = 0;
                    while (resultReader.hasNext()) {
                        int codePoint = resultReader.nextCodePoint();
                        CharTable table = CharTable.forChar(codePoint);
                        resultCodes[resultCount] = table.fromIndex(resultKey + resultKey + resultCount + table.toIndex(codePoint));
                        resultCount++;
                    }
                    // The broadcast goes through the activity whose stop brought the count to
                    // zero, with a decoded string and a null third argument.
                    baseActivity.broadcastResult(new TypedValue2(target, new String(resultCodes, 0, resultCount), null));
                }
            }
        }
    }
}
