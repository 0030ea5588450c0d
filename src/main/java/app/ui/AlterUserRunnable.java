/*
 * Lets AlterUserActivity.runStartup be scheduled as a Runnable, invoking it with the activity
 * captured at construction.
 */
package app.ui;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

public class AlterUserRunnable implements Runnable {
    public final AlterUserActivity activity;

    public AlterUserRunnable(AlterUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlterUserActivity.runStartup(this.activity);
    }
}
