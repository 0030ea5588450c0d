package app.ui;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * A source containing a message body. This object must be closed after use to release its resources.
 */
public abstract class ResponseBody implements Closeable
{

	private Charset charset()
	{
		MediaType contentType = contentType();
		return contentType != null ? contentType.getCharsetOrDefault(MessageFormatter.DEFAULT_CHARSET) : MessageFormatter.DEFAULT_CHARSET;
	}

	/** Returns the content length, or -1 if unknown. */
	public abstract long contentLength();

	/** Returns the content type of this body. */
	public abstract MediaType contentType();

	public abstract ReadableSource source();

	/** Returns a new response body backed by the specified source. */
	public static ResponseBody fromSource(final MediaType contentType, final long contentLength, final ReadableSource source)
	{
		if (source == null)
		{
			short messageKey = (short) (StringSalt.value() ^ 0xb0);
			int[] messageCodes = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				messageCodes[messageLength] = codec.fromCode(codec.toCode(codePoint) - (messageKey + messageLength));
				messageLength++;
			}
			throw new NullPointerException(new String(messageCodes, 0, messageLength));
		}
		return new CachedEntry(contentType, contentLength, source);
	}

	/** Returns a new response body whose content is {@code content}, encoded in the content type's charset or the default one. */
	public static ResponseBody fromString(final MediaType contentType, final String content)
	{
		Charset charset = MessageFormatter.DEFAULT_CHARSET;
		MediaType choosed = contentType;
		if (contentType != null)
		{
			charset = contentType.getCharset();
			if (charset == null)
			{
				charset = MessageFormatter.DEFAULT_CHARSET;
				short suffixKey = (short) (StringMask.value() ^ 0xffffd0b7);
				int[] suffixCodes = new int["".length()];
				CodePointReader suffixReader = new CodePointReader("");
				int suffixLength = 0;
				while (suffixReader.hasNext()) {
					int codePoint = suffixReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					suffixCodes[suffixLength] = codec.fromCode(suffixKey + suffixKey + suffixLength + codec.toCode(codePoint));
					suffixLength++;
				}
				choosed = MediaType.parse(contentType + new String(suffixCodes, 0, suffixLength));
			}
		}
		Buffer2 buffer = new Buffer2().writeString(content, charset);
		return fromSource(choosed, buffer.size(), buffer);
	}

	/** Returns a new response body whose content is {@code content}. */
	public static ResponseBody fromBytes(final MediaType contentType, final byte[] content)
	{
		Buffer2 buffer = new Buffer2().writeByteArray(content);
		return fromSource(contentType, content.length, buffer);
	}

	/**
	 * Returns the body as a character stream decoded with the charset of the content type, or the default charset if it has none.
	 */
	public final Reader charStream()
	{
		Reader r = this.reader;
		if (r == null)
		{
			r = new InputStreamReader(byteStream(), charset());
			this.reader = r;
		}
		return r;
	}

	/**
	 * Returns the response as a byte array
	 */
	public final byte[] bytes() throws IOException
	{
		long contentLength = contentLength();
		if (contentLength > Integer.MAX_VALUE)
		{
			throw new IOException(StringDecoder.unshuffle("",
					(short) (StringMask.value() ^ 0xffff8e85), (short) (StringMask.value() ^ 0xffffa015)) + contentLength);
		}

		ReadableSource source = source();
		byte[] bytes;
		try
		{
			bytes = source.readByteArray();
		}
		finally
		{
			MessageFormatter.closeQuietly(source);
		}
		if (contentLength != -1 && contentLength != bytes.length)
		{
			throw new IOException(StringDecoder.unscramble("",
					(short) (StringSeed.value() ^ 0xfffffb90), (short) (StringSeed.value() ^ 0xffffe556)));
		}
		return bytes;
	}

	/**
	 * Returns the response as a string decoded with the body's charset. The whole body is read into memory.
	 */
	public final String string() throws IOException
	{
		return new String(bytes(), charset().name());
	}

	public final InputStream byteStream()
	{
		return source().inputStream();
	}

	@Override
	public void close()
	{
		MessageFormatter.closeQuietly(source());
	}

	private Reader reader;
}
