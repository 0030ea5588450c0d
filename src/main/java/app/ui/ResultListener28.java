/*
 * Callback that receives one Beneficiary through its single onResult method.
 */
package app.ui;

public interface ResultListener28
{
	void onResult(Beneficiary beneficiary);
}
