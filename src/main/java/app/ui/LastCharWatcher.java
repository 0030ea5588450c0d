/*
 * After each edit, takes the last character of the watched text and, when that character is absent
 * from a string built in the handler, uppercases the activity's VAT number input.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class LastCharWatcher implements TextWatcher
{
	public final CreateLineItemActivity activity;

	public LastCharWatcher( CreateLineItemActivity act )
	{
		activity = act;
	}

	/*
	 * (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged( Editable s )
	{
		// Empty text, as after clearing the field, skips the check.
		if ( s != null && s.length() >= 1 )
		{
			// Only the final char is checked, even when several characters arrive in one edit.
			String searchPattern = s.toString().substring( s.length() - 1, s.length() );

			// decode the embedded string
			short key = (short) ( CharSeed.value() ^ 0xffffc7f6 );
			int[] codes = new int[ "".length() ];
			CodePointReader reader = new CodePointReader( "" );
			int count = 0;
			while ( reader.hasNext() )
			{
				int codePoint = reader.next();
				CharCodec codec = CharCodec.of( codePoint );
				// Each index moves forward by key plus its position.
				codes[ count ] = codec.fromIndex( key + count + codec.toIndex( codePoint ) );
				count++;
			}

			if ( new String( codes, 0, count ).contains( searchPattern ) == false )
			{
				AppUtils2.uppercaseEditText( CreateLineItemActivity.getVatNumberInput( activity ) );
			}
		}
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
	}
}
