package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener7 implements View.OnKeyListener
{
	/**
	 * 
	 * Store reference to the IntlPaymentFragment for further reference
	 */
	public final IntlPaymentFragment activity;
	
	/**
	 * 
	 * The constructor for the class
	 */
	public EnterKeyListener7( IntlPaymentFragment dialog )
	{
		activity = dialog;
	}

	/**
	 * Override onKey and if the key is enterkey then focus should shift to the Dummy View
	 */
	@Override
	public boolean onKey( View v, int keyCode, KeyEvent event )
	{
		if ( (keyCode == KeyEvent.KEYCODE_ENTER) )
		{
			IntlPaymentFragment.getDummyLayout( activity ).requestFocus();
			return true;
		}
		return false;
	}
}
