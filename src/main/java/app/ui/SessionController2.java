/*
 * Contract for a controller that keeps a list of ContactInfo messages, exposes a current one, and
 * reports enabled state, progress and attempt status.
 */
package app.ui;

import java.util.List;

public interface SessionController2 {

    ContactInfo getCurrent();

    void start();

    List<ContactInfo> listMessages();

    void clear();

    void addMessage(ContactInfo info);

    void setEnabled(boolean val);

    void setProgress(int percentage);

    void notifyState(boolean isAttempt, String amount);
}
