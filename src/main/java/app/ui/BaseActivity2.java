/*
 * A shared base for screens that tracks how many of them are open, listens for results on a local
 * broadcast channel and on system broadcasts, and can end the whole process once the last screen
 * closes. onCreate registers the activity with the MainApplication, resets the shared
 * pendingResult and registers resultReceiver locally. onResume attaches this activity as the
 * HeartbeatTimer listener and registers the same receiver with the system, and onStop removes that
 * registration. broadcastResult stores a qualifying result in pendingResult, and onDestroy reads
 * it when the open-activity count drops to zero to decide whether to kill the process.
 */
package app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

public class BaseActivity2 extends AppCompatActivity implements Action {

    protected String screenName = null;
    protected HashMap<Object, Object> params = null;
    protected MainApplication appState = null;
    protected PrefsStore tracker = null;
    private final String receiverAction, filterCategory;
    /**
     * Static, so one value is shared by every instance: each onCreate overwrites it,
     * broadcastResult replaces it for statuses 1, 2, 3 and 6, and onDestroy reads whatever is left
     * when the last activity closes.
     */
    protected static TypedValue2 pendingResult;
    /**
     * One receiver object serves both registrations: the local one made in onCreate and undone in
     * onDestroy, and the system one made in onResume and undone in onStop.
     */
    protected ActionReceiver resultReceiver;

    public BaseActivity2() {
        super();
        // The (short) cast keeps only the low 16 bits of the XOR result, so if it were 0x12345 the
        // key would be 0x2345.
        short key1 = (short) (SeedGenerator2.nextInt() ^ 0x5fbe);
        // The array is sized by the literal's char count, which is always enough because each code
        // point read uses at least one char.
        int[] codes1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasMore()) {
            int codePoint = reader1.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point c at position i becomes c + 2*key1 + i, decoded and re-encoded
            // through the codec chosen for that code point.
            codes1[count1] = codec.encode(key1 + key1 + count1 + codec.decode(codePoint));
            count1++;
        }
        this.receiverAction = new String(codes1, 0, count1);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x4f31);
        short extra2 = (short) (RandomSource2.nextRandomInt() ^ 0x189);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasMore()) {
            int codePoint = reader2.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Here the shift runs the other way: c at position i becomes c - (key2 + i) - extra2.
            codes2[count2] = codec.encode(codec.decode(codePoint) - (key2 + count2) - extra2);
            count2++;
        }
        this.filterCategory = new String(codes2, 0, count2);
        // Built last, so the receiver is created after both string fields are set.
        this.resultReceiver = new ActionReceiver(this);
    }

    @Override
    public void execute() {
        // Builds a TRIGGERED result and hands it to broadcastResult, which acts on it only if its
        // owner status is 1, 2, 3 or 6.
        this.broadcastResult(new TypedValue2(NavigationTarget.TRIGGERED, StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7a73)), null));
    }

    /**
     * Ends the process outright for owner statuses 0, 1, 2, 3 and 6; any other status leaves the
     * process running.
     */
    protected void terminateIfNeeded(final TypedValue2 v) {
        final int show = v.getOwnerStatus();
        if (show == 0 || show == 1 || show == 2 || show == 3 || show == 6) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    /**
     * Only statuses 1, 2, 3 and 6 take effect; every other status is ignored without a broadcast.
     */
    protected void broadcastResult(final TypedValue2 result) {
        switch (result.getOwnerStatus()) {
            case 1:
            case 2:
            case 3:
            case 6: {
                // The heartbeat is cancelled and the application cache cleared before the result
                // is stored, so nothing keeps running once the result is published.
                HeartbeatTimer.cancelTimer();
                this.appState.clearCache();
                BaseActivity2.pendingResult = result;
                short key1 = (short) (SeedGenerator2.nextInt() ^ 0x117b);
                int[] codes1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int count1 = 0;
                while (reader1.hasMore()) {
                    int codePoint = reader1.read();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes1[count1] = codec.encode(codec.decode(codePoint) - (key1 + key1 + key1 + count1));
                    count1++;
                }
                final Intent intent = new Intent(new String(codes1, 0, count1));
                short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x4d3b);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasMore()) {
                    int codePoint = reader2.read();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes2[count2] = codec.encode(key2 + key2 + key2 + count2 + codec.decode(codePoint));
                    count2++;
                }
                intent.setType(new String(codes2, 0, count2));
                // Goes through LocalBroadcastManager, so only receivers registered in this
                // process, such as the one registered in onCreate, can see it.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // appState must be set first, because the cache read and the count increment both go
        // through it.
        this.appState = (MainApplication)this.getApplication();
        this.params = this.appState.getCache();
        this.appState.adjustActivityCount(true);
        // Every new activity replaces the shared result with an INITIAL one, which discards any
        // result stored before it.
        BaseActivity2.pendingResult = new TypedValue2(NavigationTarget.INITIAL, StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffdf99), (short) (SeedGenerator.seedInt() ^ 0xffffdad3)), null);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        ActionReceiver receiver = this.resultReceiver;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x359f);
        short extra = (short) (RandomSource2.nextRandomInt() ^ 0x57c8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasMore()) {
            int codePoint = reader.read();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + extra);
            count++;
        }
        // The filter combines an action and a MIME type built at runtime; an intent must match
        // both to reach the receiver.
        manager.registerReceiver(receiver, IntentFilter.create(new String(codes, 0, count), StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xfffff2d8), (short) (SeedGenerator.seedInt() ^ 0xfffff958))));
        this.screenName = this.getClass().getSimpleName();
    }

    protected void onDestroy() {
        try {
            // The count goes down before it is checked, so it reads zero only when this was the
            // last open activity.
            this.appState.adjustActivityCount(false);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.resultReceiver);
            if (this.appState.getActivityCount() == 0) {
                // Each branch calls terminateIfNeeded for the same statuses it checks, so the
                // process ends for 0, 1, 2, 3 and 6 and not for others.
                final int anInt = BaseActivity2.pendingResult.getOwnerStatus();
                if (anInt != 0) {
                    if (anInt != 1) {
                        if (anInt != 2) {
                            if (anInt == 3) {
                                this.terminateIfNeeded(BaseActivity2.pendingResult);
                            }
                            else {
                                if (anInt == 6) {
                                    this.terminateIfNeeded(BaseActivity2.pendingResult);
                                }
                            }
                        }
                        else {
                            this.terminateIfNeeded(BaseActivity2.pendingResult);
                        }
                    }
                    else {
                        this.terminateIfNeeded(BaseActivity2.pendingResult);
                    }
                }
                else {
                    this.terminateIfNeeded(BaseActivity2.pendingResult);
                }
            }
            // The empty catch discards any exception above; if one is thrown first, this call is
            // not reached.
            super.onDestroy();
        }
        catch (Exception e) {}
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the most recently resumed activity becomes the timer's
        // listener.
        HeartbeatTimer.setListener(this);
        final IntentFilter filter = new IntentFilter(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffee83)));
        // The second action is added only on API 17 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            filter.addAction(StringDecryptor.decryptShift("", (short) (RandomSource.seedInt() ^ 0xffffa308)));
        }
        this.registerReceiver(this.resultReceiver, filter);
    }

    protected void onStop() {
        super.onStop();
        try {
            // The catch covers the case where the receiver is not registered with the system at
            // this point.
            this.unregisterReceiver(this.resultReceiver);
        }
        catch (Exception e) {}
    }

    public void onUserInteraction() {
        // Any touch or key press pauses a running heartbeat timer.
        if (HeartbeatTimer.isRunning()) {
            HeartbeatTimer.setPaused(true);
        }
        super.onUserInteraction();
    }

    /**
     * Returns the application's cache map read in onCreate, not a copy.
     */
    public HashMap<Object, Object> getParamMap() {
        return this.params;
    }

    /**
     * Must be called after the window exists; on API levels below 11 it does nothing.
     */
    public void applySecureFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // FLAG_SECURE: keeps the window out of screenshots and recent-apps previews
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
