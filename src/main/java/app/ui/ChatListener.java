/*
 * Callback contract through which a chat or call screen reports user actions, call lifecycle and
 * progress changes, and loaded lists to its implementer; start is a separate argument-free entry
 * point.
 */
package app.ui;

import java.util.ArrayList;

public interface ChatListener {
    void onMessageSent(String str);

    void onCallEnded();

    void onStatusChanged(int i, boolean z, String str);

    void onContactSelected(ProfileStore profileStore);

    void onNameChanged(String str);

    void onCallStarted();

    void onCancel();

    void onRetry();

    void onListLoaded(ArrayList<StateHolder> arrayList);

    void onSearch(String str);

    void start();

    void onDismiss();

    void onProgress(int i, String str, int i2, String str2);

    void onRefresh();

    void onFailure(String str);
}
