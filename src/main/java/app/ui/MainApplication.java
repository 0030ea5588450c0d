/*
 * Application subclass that holds process-wide state: a HashMap cache shared by the screens, a
 * PrefsStore, the app name, the package name and a count of live activities. onCreate creates the
 * cache and store, so calling put, get, containsKey or clearCache before it would dereference a
 * null map. When the running API level reaches a minimum read from an integer resource, onCreate
 * also registers an ActivityTracker for activity lifecycle callbacks.
 */
package app.ui;

import android.app.Application;
import android.os.Build;

import java.util.HashMap;

public class MainApplication extends Application {

    protected String appName = null;
    protected String packageName = null;
    protected HashMap<Object, Object> cache = null;
    protected PrefsStore sessionStore = null;


    private ActivityTracker lifecycleCallbacks;
    private int activityCount = 0;

    public void adjustActivityCount(boolean isIncremented) {
        // Pre-increments or pre-decrements, then assigns the result back. The count is not
        // clamped, so more decrements than increments give a negative value.
        activityCount = isIncremented ? ++activityCount : --activityCount;
    }

    public HashMap<Object, Object> getCache() {
        return cache;
    }

    // The app-wide cache, read and written by key as the screens do through their params.
    public Object put(Object key, Object value) {
        return cache.put(key, value);
    }

    public Object get(Object key) {
        return cache.get(key);
    }

    public boolean containsKey(Object key) {
        return cache.containsKey(key);
    }

    /**
     * Alias of getCache; both return the same map instance.
     */
    public HashMap<Object, Object> getDataCache() {
        return getCache();
    }

    public int getActivityCount() {
        return activityCount;
    }

    /** Number of this app's activities alive now (same as getActivityCount). */
    public int getCount() {
        return activityCount;
    }

    /**
     * getTracker and getSessionStore return the same PrefsStore.
     */
    public PrefsStore getTracker() {
        return sessionStore;
    }

    public PrefsStore getSessionStore() {
        return sessionStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.appName = getString(ResIds5.appName);
        this.cache = new HashMap<>();
        this.packageName = getApplicationContext().getPackageName();
        this.sessionStore = new PrefsStore(getApplicationContext());
        // The minimum SDK comes from a resource, so it can differ by resource configuration
        // without code changes.
        final int apiLevel = getResources().getInteger(PasscodeIds.activityTrackingMinSdk);
        if (Build.VERSION.SDK_INT >= apiLevel) {
            lifecycleCallbacks = new ActivityTracker();
            registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }


    }

    /**
     * Clears the shared map in place, so anyone holding it through getCache sees the change.
     */
    protected void clearCache() {
        this.cache.clear();
    }

}
