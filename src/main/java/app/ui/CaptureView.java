/*
 * View contract for a capture screen: front capture, back capture, error and progress.
 */
package app.ui;

public interface CaptureView
extends ResultCallback25<Startable9> {
    public void showFrontCapture();

    public void showBackCapture();

    public void showError();

    public void showProgress();
}
