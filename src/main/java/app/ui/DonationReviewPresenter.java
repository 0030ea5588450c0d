package app.ui;

import java.util.HashMap;

public class DonationReviewPresenter implements LookupStore , BrowserCallback
{
    private StatementListView listener;
    private DataHandler client;
    private HashMap params;

    public DonationReviewPresenter( StatementListView activity,
                                 DataHandler credentialsDataSource )
    {
        this.listener = activity;
        this.client = credentialsDataSource;

    }

    @Override
    public void onTransferComplete( String newUrl, boolean isReload, String urlRedirectedTo )
    {
        short key = (short) ( SeedGenerator.seedInt() ^ 0xfffff62a );
        int[] output = new int["".length()];
        CharReader reader = new CharReader( "" );
        int index = 0;

        while ( reader.hasNext() )
        {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output[index] = unit.decodeChar( unit.cipherKey( code ) - ( key + index ) );
            index++;
        }

        if ( newUrl.equalsIgnoreCase( new String( output, 0, index ) ) )
        {
            this.listener.hideProgress();
            this.listener.showProgress();
        }

    }

    @Override
    public void onTransferRequest( String title, String url, String postParams, String info )
    {
        this.listener.showError( url );
    }

    @Override
    public void storeLookup( HashMap<String, String> data )
    {
        short key = (short) ( RandomSource.nextInt() ^ 0xffffee4a );
        int[] output = new int["".length()];
        CharReader reader = new CharReader( "" );
        int index = 0;

        while ( reader.hasNext() )
        {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output[index] = unit.decodeChar( key + index + unit.cipherKey( code ) );
            index++;
        }

        this.client.sendBrowser( new String( output, 0, index ), data, this );
    }

    @Override
    public HashMap<String, String> loadLookup( final String title )
    {
        params = new HashMap();

        short key = (short) ( RandomSource2.nextRandomInt() ^ 0x2ff3 );
        int[] output = new int["".length()];
        CharReader reader = new CharReader( "" );
        int index = 0;

        while ( reader.hasNext() )
        {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint( code );
            output[index] = unit.decodeChar( unit.cipherKey( code ) - ( key + key + index ) );
            index++;
        }

        params.put( new String( output, 0, index ), title );

        return params;
    }
}
