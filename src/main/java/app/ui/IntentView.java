package app.ui;

import android.content.Intent;

public interface IntentView extends ResultCallback25<LifecycleHolder> {
    void showResult(ProfileSettings2 result);

    void onStart();

    void onResume();

    void onStop();

    void onPause();

    void handleIntent(Intent intent);
}
