/*
 * View contract for showing a result message, hiding progress and displaying a SessionConfig2.
 */
package app.ui;

public interface ResultView4 extends ValueSink<MapSource> {

    void showResultMessage(String message);

    void hideProgress();

    void showResult(SessionConfig2 sessionresult);
}
