/*
 * Callback for Lifecycle5 results that also reports readiness and submits a form.
 */
package app.ui;

public interface SessionListener14 extends ResultCallback25<Lifecycle5> {

    boolean isReady();

    void submitForm(String tabId, String attachmentName);

}
