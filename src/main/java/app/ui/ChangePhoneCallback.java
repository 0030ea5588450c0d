/*
 * Callback for the phone-change flow: one method receives a form submission with session, payload,
 * signature and a result, and the other receives an AttributeMap response.
 */
package app.ui;

public interface ChangePhoneCallback {

    void onFormSubmit(String sessionId, String encryptedSecond, String signature, ResultWrapper exception);

    void onResponse(AttributeMap builder);

}
