package app.ui;

/**
 * Wraps a Publisher and maps each incoming Subscriber to the Subscriber that is
 * subscribed to the source Publisher, thus allowing custom operators to be written
 */
public final class MappingOperator<R, T> extends SourceWrapper2<T, R>
{

	/** The mapper from downstream subscriber to upstream subscriber. **/
	public final Operator<? extends R, ? super T> mapper;

	/**
	 * Constructs the operator with the source and the mapper to turn a Subscriber into another
	 * Subscriber.
	 * 
	 * @param source the source Publisher.
	 * @param mapper the mapper function that takes a downstream Subscriber and returns an upstream Subscriber.
	 */
	public MappingOperator( Publisher2<T> source, Operator<? extends R, ? super T> mapper )
	{
		super( source );
		this.mapper = mapper;
	}

	@Override
	public void subscribeActual( Subscriber2<? super R> s )
	{
		try
		{
			Subscriber2<? super T> upstream = mapper.apply( s );

			if ( upstream == null )
			{
				String prefix = DecryptStringUtil.decryptWithOffset( "", (short) ( KeySeed.value() ^ 0x568 ) );
				// decode the embedded string
				short key = (short) ( CharSeed.value() ^ 0xffffbb14 );
				int[] codes = new int[ "".length() ];
				CodePointReader reader = new CodePointReader( "" );
				int count = 0;
				while ( reader.hasNext() )
				{
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of( codePoint );
					codes[ count ] = codec.fromIndex( codec.toIndex( codePoint ) - ( key + count ) );
					count++;
				}
				throw new NullPointerException( prefix + mapper + new String( codes, 0, count ) );
			}

			super.source.subscribe( upstream );
		}
		catch ( NullPointerException e )
		{
			throw e;
		}
		catch ( Throwable e )
		{
			ExceptionUtils.rethrowFatal( e );
			ErrorReporter2.report( e );

			// decode the embedded string
			short key = (short) ( ShiftSeed.value() ^ 0xfffff9e4 );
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

			NullPointerException npe = new NullPointerException( new String( codes, 0, count ) );
			npe.initCause( e );
			throw npe;
		}
	}
}
