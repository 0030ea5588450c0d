/*
 * Declares callbacks for a result with a code and two strings, a start signal, and a number check.
 */
package app.ui;

public interface ResultCallback {

	void onResult(int resultCode, String donation, String oneOffDonation);

	void start();
	
	boolean isValid(String number);

}
