/*
 * Callback contract for a stepped task: start, per-step progress and a final result flag.
 */
package app.ui;

public interface StepListener3
{
    void onResult(Boolean didGetResults);
    void onProgress(int currentStep);
    void start();
}
