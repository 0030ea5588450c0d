/*
 * Callback receiving either a line with its ResultWrapper response, or a failure message.
 */
package app.ui;

public interface TermsLoadListener {

    void onResult(String termline, ResultWrapper response);

    void onFailure(String msg);

}
