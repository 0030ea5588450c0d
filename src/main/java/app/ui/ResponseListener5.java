/*
 * Callback receiving a result string with its wrapper, or a RegistrationModel on error.
 */
package app.ui;

public interface ResponseListener5 {
    void onResult(String res, ResultWrapper resultWrapper);

    void onError(RegistrationModel registrationModel);
}
