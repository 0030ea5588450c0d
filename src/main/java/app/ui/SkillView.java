/*
 * Receives either an operation type with its result, or a failure signal.
 */
package app.ui;

public interface SkillView {

    void onSkillReady(String opType, ResultWrapper resultWrapper);
    void onSkillFailed();
}
