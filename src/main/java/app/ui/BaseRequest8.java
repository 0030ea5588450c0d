package app.ui;

/**
 * Abstract base class for request classes.
 * 
 */
public abstract class BaseRequest8
{

	private String url;

	private String title = DecryptStringUtil.decryptWithKey( "", (short) ( ShiftSeed.value() ^ 0xfffff3e2 ) );

	public BaseRequest8()
	{
		// decode the embedded string
		short key = (short) ( KeySeed.value() ^ 0x525f );
		int[] codes = new int[ "".length() ];
		CodePointReader reader = new CodePointReader( "" );
		int count = 0;
		while ( reader.hasNext() )
		{
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of( codePoint );
			codes[ count ] = codec.fromIndex( key + key + count + codec.toIndex( codePoint ) );
			count++;
		}
		url = new String( codes, 0, count );
	}

	public abstract void submit( String requestData, String urlExtension, String message, ConfigSource handler );

	public abstract void execute( boolean isServiceAlreadyRunningInBackground, ConfigSource requestData );

	/**
	 * @param url the url to set
	 */
	public void setUrl( String url )
	{
		this.url = url;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle( String title )
	{
		this.title = title;
	}

	/**
	 * @return the title
	 */
	public String getTitle()
	{
		return title;
	}

	public String getUrl()
	{
		return url;
	}

}
