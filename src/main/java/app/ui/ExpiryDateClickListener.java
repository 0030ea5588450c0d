/*
 * When clicked, opens a date picker for the debit card expiry date, after announcing the choice
 * for accessibility and clearing focus from the current view.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * Onclick listener to set the expiry date value for debitcard
 *
 */
public class ExpiryDateClickListener implements View.OnClickListener
{
	public final AddDebitCardActivity activity;

	public ExpiryDateClickListener( AddDebitCardActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View v )
	{
		AccessibilityHelper.announce(AddDebitCardActivity.getContext(activity), activity.getResources().getString(R.string.dda_expiry_date_selected));

		final View view = activity.getCurrentFocus();
		
		// getCurrentFocus returns null when no view holds focus.
		if ( view != null )
		{
			view.clearFocus();
		}

		DatePickerFragment expiryDate = new DatePickerFragment();
		// Set before show so the picked date goes to the activity's listener.
		expiryDate.setDateSetListener( AddDebitCardActivity.getDateSetListener( activity ) );
		expiryDate.show( activity.getFragmentManager()
				, DecryptStringUtil.decryptString( "", (short) ( ShiftSeed.value() ^ 0xffffd37f ), (short) ( ShiftSeed.value() ^ 0xffffeb88 ) ) );
	}
}
