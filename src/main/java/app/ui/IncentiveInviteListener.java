/*
 * Callback for an incentive-invite request, which reports either an error message with its details
 * or the resulting model.
 */
package app.ui;

public interface IncentiveInviteListener {
    void onErrorReceivedGetIncentiveInvite(String msg, ResultWrapper errorInfo);
    void onResponseGetIncentiveInvite(ConfigReader modelObj);
}
