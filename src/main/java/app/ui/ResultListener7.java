/*
 * onResult receives an id string with a result wrapper; onFailure receives an account.
 */
package app.ui;

public interface ResultListener7 {

	void onResult(String consultationId, ResultWrapper resultWrapper);
	void onFailure(AccountData account);
}
