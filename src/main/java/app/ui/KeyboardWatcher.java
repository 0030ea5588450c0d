package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public class KeyboardWatcher
implements ViewTreeObserver.OnGlobalLayoutListener {

    private FlagListener callback;
    private View contentView;
    private float density;

    private static HashMap<FlagListener, KeyboardWatcher> listeners = new HashMap<FlagListener, KeyboardWatcher>();

    private static final int KEYBOARD_THRESHOLD = 200;

    // Stores true if the keyboard was previously shown
    private Boolean keyboardShown = null;	

    /**
     * Registers a callback on the specified activity to be notified on changes
     * in software keyboard visibility.
     * @param activity Activity
     * @param listener FlagListener callback
     */
    public static void register(Activity activity, FlagListener listener) {
        unregister(listener);
        listeners.put(listener, new KeyboardWatcher(activity, listener));
    }

    /**
     * Unregisters a callback on the specified activity to be notified on changes
     * in software keyboard visibility.
     * @param listener FlagListener callback
     */
    public static void unregister(FlagListener listener) {
        if (listeners.containsKey(listener)) {
            listeners.get(listener).detach();
            listeners.remove(listener);
        }
    }

    /**
     * Unregisters all callbacks to be notified on changes
     * in software keyboard visibility.
     */
    public static void unregisterAll() {
        for (FlagListener listener: listeners.keySet()) {
            listeners.get(listener).detach();
        }
        listeners.clear();
    }

    /**
    * Detaches itself from the global view tree observer
    **/
    private void detach 
        () {
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }

    /**
     * Constructor
     * 
     * @param activity
     *            Activity to hook the keyboard listener to
     * @param listener
     *            The callback instance
     */
    private KeyboardWatcher
        (Activity activity, FlagListener listener) {
        callback = listener;

        // Find the root view
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Convert the dp to pixels.
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        density = dm.density;
    }

    /**
     * Notifies the callback when the keyboard visibility changes
     * 
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        contentView.getWindowVisibleDisplayFrame(r);

        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);

        /*
         * if more than KEYBOARD_THRESHOLD dp 's height difference between root view
         * and content view, we assume the keyboard is shown
         */
        final boolean showing = heightDiff / density > KEYBOARD_THRESHOLD;

        if (callback != null &&
            (keyboardShown == null || showing != keyboardShown)) {   
            // Keyboard status has changed
            keyboardShown = showing;

            callback.onFlagChanged(showing);
        }
    }

    /**
     * Hides the keyboard
     *
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext()
            .getSystemService(StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffffe682)));
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Toggles keyboard forcibly
     *
     */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
            .getSystemService(StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffffd888)));
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
