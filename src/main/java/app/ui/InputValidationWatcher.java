/*
 * Validates one field of a CodeInputView as the user types. onTextChanged stores the trimmed field
 * text as the view's entered text, and afterTextChanged, which Android calls afterwards, checks
 * that text against the field pattern and records or drops it in either the address maps or the
 * plain maps, chosen by usesAddressFields. Both paths end with triggerUpdateConfirm, so the view
 * re-evaluates after every change.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class InputValidationWatcher implements TextWatcher
{

	public final CodeInputView activity;

	public InputValidationWatcher( CodeInputView activity2 )
	{
		this.activity = activity2;
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged( Editable arg0 )
	{

		// String.matches must match the whole text, not just a part of it.
		if ( CodeInputView.getEnteredText( activity ).length() > 0
				&& CodeInputView.getEnteredText( activity ).matches( CodeInputView.getFieldPattern( activity ) ) )
		{
			CodeInputView.getCurrentInvalidText( activity ).setVisibility( View.GONE );
			CodeInputView.getCodeFooterIcon( activity ).setBackgroundResource( R.drawable.textfield_bg_divider_pingit_primary_color );

			if ( CodeInputView.usesAddressFields( activity ) )
			{
				// Same value as the entered text, since both come from the trimmed edit text.
				CodeInputView.getAddressFieldValues( activity ).put( CodeInputView.getCurrentFieldKey( activity ), CodeInputView.getCurrentFieldEdit( activity )
						.getText().toString().trim() );
			}
			else
			{
				CodeInputView.getFieldValues( activity ).put( CodeInputView.getCurrentFieldKey( activity ), CodeInputView.getCurrentFieldEdit( activity ).getText()
						.toString().trim() );
			}

			// When checkCurrentFieldRequired holds, the text also goes into the entered-values
			// map; otherwise the key leaves the unresolved set.
			if ( CodeInputView.checkCurrentFieldRequired( activity ) )
			{
				if ( CodeInputView.usesAddressFields( activity ) )
				{
					CodeInputView.getAddressEnteredValues( activity ).put( CodeInputView.getCurrentFieldKey( activity ), CodeInputView.getEnteredText( activity ) );
				}
				else
				{
					CodeInputView.getEnteredValues( activity ).put( CodeInputView.getCurrentFieldKey( activity ), CodeInputView.getEnteredText( activity ) );
				}
			}
			else
			{
				CodeInputView.getUnresolvedFieldKeys( activity ).remove( CodeInputView.getCurrentFieldKey( activity ) );
			}
		}
		else if ( CodeInputView.getEnteredText( activity ) != null && CodeInputView.getEnteredText( activity ).matches( CodeInputView.getFieldPattern( activity ) ) == false )
		{

			if ( CodeInputView.usesAddressFields( activity ) )
			{
				CodeInputView.getAddressEnteredValues( activity ).remove( CodeInputView.getCurrentFieldKey( activity ) );
				CodeInputView.getAddressFieldValues( activity ).remove( CodeInputView.getCurrentFieldKey( activity ) );
			}
			else
			{
				CodeInputView.getEnteredValues( activity ).remove( CodeInputView.getCurrentFieldKey( activity ) );
				CodeInputView.getFieldValues( activity ).remove( CodeInputView.getCurrentFieldKey( activity ) );
			}

			if ( !CodeInputView.checkCurrentFieldRequired( activity ) )
			{
				// Receives the text length, which is 0 for an empty field.
				CodeInputView.markUnresolvedKey( activity, CodeInputView.getEnteredText( activity ).length() );
			}
		}

		// Runs whichever branch was taken.
		CodeInputView.triggerUpdateConfirm( activity );
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged( CharSequence s, int start, int count, int after )
	{
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged( CharSequence s, int start, int before, int count )
	{
		CodeInputView.triggerUpdateConfirm( activity );
		// Trimmed, so " 12 " is tested as "12".
		CodeInputView.setEnteredText( activity, CodeInputView.getCurrentFieldEdit( activity ).getText().toString().trim() );

		if ( CodeInputView.getEnteredText( activity ).length() > 0
				&& CodeInputView.getEnteredText( activity ).matches( CodeInputView.getFieldPattern( activity ) ) )
		{
			// This watcher only hides the error; nothing here shows it.
			CodeInputView.getCurrentInvalidText( activity ).setVisibility( View.GONE );
			CodeInputView.getCodeFooterIcon( activity ).setBackgroundResource( R.drawable.textfield_bg_divider_pingit_primary_color );
		}
	}

}
