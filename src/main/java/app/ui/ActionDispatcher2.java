package app.ui;

import android.app.Activity;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends a screen's named action to the server through the session, the action name being the
 * server operation, and hands the answer back to the screen as a ResultWrapper. reset() (on
 * logout and when the app clears its state) drops the answers of actions still under way.
 */
public final class ActionDispatcher2 {
    // Parameter keys of an action's arguments, as RequestService names them for the server.
    private static final String KEY_VALUE = "value";

    private static final AtomicInteger generation = new AtomicInteger();

    private final Activity activity;

    // Actions this dispatcher sent whose answer has not come back yet.
    private final AtomicInteger openRequests = new AtomicInteger();

    // Like generation, for this dispatcher alone: answers of actions sent before a cancel are dropped.
    private final AtomicInteger cancels = new AtomicInteger();

    private ActionDispatcher2(Activity activity) {
        this.activity = activity;
    }

    public static ActionDispatcher2 forActivity(Activity activity) {
        return new ActionDispatcher2(activity);
    }

    public static ActionDispatcher2 of(Activity activity) {
        return forActivity(activity);
    }

    public static ActionDispatcher2 getInstance(Activity activity) {
        return forActivity(activity);
    }

    public static void reset() {
        generation.incrementAndGet();
    }

    public void dispatch(String action, TransferCallback5 callback, Object args) {
        int sentIn = generation.get();
        int cancelsIn = cancels.get();
        openRequests.incrementAndGet();
        AppSession2.getInstance().sendKuTask(action, toParams(args), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                if (!answered(cancelsIn)) {
                    return;
                }
                if (isCurrent(sentIn)) {
                    ResultWrapper result = ResultWrapper.forResponse(operation, success, ResultWrapper.STATUS_SUCCESS, answer);
                    result.setPayload(answer);
                    callback.onSuccess(result);
                }
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String detail) {
                if (!answered(cancelsIn)) {
                    return;
                }
                if (isCurrent(sentIn)) {
                    callback.onFailure(message, ResultWrapper.forFailure(operation, message, answer, detail));
                }
            }
        });
    }

    /** How many actions sent through this dispatcher still wait for their answer. */
    public int getOpenRequestCount() {
        return openRequests.get();
    }

    /** Drops the answers of every action still under way through this dispatcher. */
    public void cancelOpenRequests() {
        cancels.incrementAndGet();
        openRequests.set(0);
    }

    // Counts the answer off; false when its action was cancelled meanwhile.
    private boolean answered(int cancelsIn) {
        if (cancelsIn != cancels.get()) {
            return false;
        }
        openRequests.decrementAndGet();
        return true;
    }

    private boolean isCurrent(int sentIn) {
        return sentIn == generation.get() && !activity.isFinishing();
    }

    private static HashMap<String, String> toParams(Object args) {
        HashMap<String, String> params = new HashMap<>();
        if (args instanceof String[]) {
            String[] values = (String[]) args;
            for (int i = 0; i < values.length; i++) {
                params.put(KEY_VALUE + i, values[i]);
            }
        } else if (args instanceof FormData) {
            params.putAll(((FormData) args).toParams());
        } else if (args != null) {
            params.put(KEY_VALUE, String.valueOf(args));
        }
        return params;
    }
}
