package app.ui;

import android.view.View;

import java.util.HashMap;

public class FocusPersistListener implements View.OnFocusChangeListener
{
    public final IntlPaymentFragment store;

    public FocusPersistListener( IntlPaymentFragment store )
    {
        this.store = store;
    }

    @Override
    public void onFocusChange( View v, boolean hasFocus )
    {
        if ( !hasFocus )
        {
            IntlPaymentFragment.triggerFormatSourceAmount( store );
            HashMap<String, String> dataMap = IntlPaymentFragment.getDataMap( store );

            short nameKey = (short) ( RandomSource.nextInt() ^ 0xffffc19d );
            int[] nameOutput = new int["".length()];
            CharReader nameReader = new CharReader( "" );
            int nameIndex = 0;

            while ( nameReader.hasNext() )
            {
                int code = nameReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint( code );
                nameOutput[nameIndex] = unit.decodeChar( unit.cipherKey( code ) - ( nameKey + nameIndex ) );
                nameIndex++;
            }

            String fieldName = new String( nameOutput, 0, nameIndex );

            short valueKey = (short) ( RandomSource2.nextRandomInt() ^ 0x3da0 );
            int[] valueOutput = new int["".length()];
            CharReader valueReader = new CharReader( "" );
            int valueIndex = 0;

            while ( valueReader.hasNext() )
            {
                int code = valueReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint( code );
                valueOutput[valueIndex] = unit.decodeChar( valueKey + valueKey + valueIndex + unit.cipherKey( code ) );
                valueIndex++;
            }

            dataMap.put( fieldName, new String( valueOutput, 0, valueIndex ) );

        }
        if ( hasFocus )
        {
            IntlPaymentFragment.triggerStripSourceSuffix( store );
        }
    }
}
