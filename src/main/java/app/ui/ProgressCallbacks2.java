package app.ui;

import java.util.Date;

public interface ProgressCallbacks2 {

    void onDetailsLoaded(String title, String subtitle, String description, String amount, String reference, Date date, boolean enabled, boolean visible);

    void onFlagsChanged(boolean enabled, boolean visible);

    void onEnabledChanged(boolean enabled);

    void onRetry();

    void onLoadingChanged(boolean loading);

    void onRangeUpdated(int start, int end, long startTime, long endTime);

    void onTitleChanged(String title);

    void onCancelled();

    void onStateChanged(boolean active, String state);

    void onNotice(String notice);

    void onReset();

    void onResult(boolean success, String message);

    void onVisibilityChanged(boolean visible);

    void onProgressRange(int currentStep, int totalSteps, int startStep, long startTime, long endTime);

    void start();

    void onDismissed();

    void onFinished();

    void onSelected(String account);

    void onSubmit(String title, String subtitle, String description, String amount, String reference, boolean confirmed);
}
