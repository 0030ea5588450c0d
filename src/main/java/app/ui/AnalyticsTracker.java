/*
 * Declares the analytics calls the app makes: setting the user id, recording purchases, transfers,
 * logins, screens, errors and named events, starting and ending sessions, flushing and sending
 * pending events, resetting, and storing the analytics opt-in and marketing consent flags together
 * with the name of the screen they were set on.
 */
package app.ui;

import java.math.BigDecimal;

public interface AnalyticsTracker {

    void setUserId(String clientId);

    void trackPurchase(String packageId, String depositAt, String arrivalDate, String packageTenure, String balance, String airport, String jsonPayload);

    void trackTransfer(String paymentId, BigDecimal amountMinor, BigDecimal message);

    void trackEvent(String eventName, String description, String payload, String arrivalDate, String kubValue);

    void flushEvents();

    void sendPending();

    void trackError(String screenName);

    void start();

    void endSession();

    void trackScreen(String category, String extra);

    void reset();

    void startSession();

    void trackLogin(String errorTitle, String errorMessage, String recoveryValue, String recoveredValue, String retryUrl, String retryText, String attemptValue);

    void setAnalyticsOptIn(boolean b, String screenName);

    void setMarketingConsent(boolean b, String screenName);
}
