/*
 * Adapts transfer callbacks for an ItemStore client and passes outcomes to an ActionListener5
 * sink. completeTransfer resolves a flag, registers a TopupConfig built from the data and reports
 * it through onFailure, while requestTransfer resolves a ResultWrapper and hands it to onResponse.
 */
package app.ui;

public class AuthResultHandler implements TransferCallback2
{

	public final ItemStore client;

	public final ActionListener5 sink;

	public AuthResultHandler( ItemStore client, ActionListener5 sink )
	{
		this.client = client;
		this.sink = sink;
	}

	@Override
	public void completeTransfer( String arg0, boolean arg1, ConfigSource arg2 )
	{
		// decode the embedded string
		short key = (short) ( ShiftSeed.value() ^ 0xffffda30 );
		short shift = (short) ( ShiftSeed.value() ^ 0xffffc583 );
		// Sized by the source's char count; only the first count entries are used to build the
		// string.
		int[] codes = new int[ "".length() ];
		CodePointReader reader = new CodePointReader( "" );
		int count = 0;
		while ( reader.hasNext() )
		{
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of( codePoint );
			// Each index moves back by key plus its position plus shift, so the offset grows by
			// one per character.
			codes[ count ] = codec.fromIndex( codec.toIndex( codePoint ) - ( key + count ) - shift );
			count++;
		}
		ItemStore.resolveAltFlag( client, new String( codes, 0, count ), arg1, (short) 0, arg2 );
		TopupConfig config = new TopupConfig( arg2 );
		// The config is registered with the client before the sink sees it.
		ItemStore.register( client, config );
		sink.onFailure( config );
	}

	@Override
	public void requestTransfer( String action, ConfigSource data, String message, String title )
	{
		ResultWrapper cfg = ItemStore.resolve( client, action, message, data, title );
		sink.onResponse( message, cfg );
	}

}
