/*
 * Callback pair for a request identified by requestCode: onResponse carries the result and an
 * account number, and onFailure carries a ConfigHolder.
 */
package app.ui;

public interface ResponseListener4
{
	void onResponse(String requestCode, ResultWrapper resultInfo, String accountNumber);
	
	void onFailure(String requestCode, ConfigHolder errorDialog);
}
