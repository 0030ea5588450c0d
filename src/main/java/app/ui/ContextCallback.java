/*
 * Completion callback that keeps an application, a context and a logout flag, and passes all three
 * to MainApplication2.redirectLogout when it is performed.
 */
package app.ui;

import android.content.Context;

public class ContextCallback implements SessionCompletion {

    public final MainApplication2 app;
    public final Context context;
    public final boolean logout;

    public ContextCallback(MainApplication2 app, Context context, boolean logout) {
        this.app = app;
        this.context = context;
        this.logout = logout;
    }

    @Override
    public void perform() {
        MainApplication2.redirectLogout(app, context, logout);
    }

}
