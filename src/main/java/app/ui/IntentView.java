package app.ui;

import android.content.Intent;

/** The "payment collection sent" screen as its presenter drives it. */
public interface IntentView extends ResultCallback25<LifecycleHolder> {
    void showResult(ProfileSettings2 result);

    void initViews();

    void setListeners();

    void handleIntent(Intent intent);

    void shareLink();

    void close();

    void onTimerExpired();
}
