/*
 * Declares a buffered readable source on top of ReadableChannel. Its members read integers in
 * several widths and byte orders, decimal and hex numbers, strings, lines and byte arrays. Others
 * search for bytes, compare byte ranges, require or request a count of bytes, skip, and expose the
 * buffer, timeout and an InputStream. Every member that reads or checks data declares IOException.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public interface ReadableSource extends ReadableChannel {
	long indexOfByteString(ByteSink2 byteString) throws IOException;

	int readInt() throws IOException;

	String readUtf8Line() throws IOException;

	long readUpTo(ByteString sink, long byteCount) throws IOException;

	String readStringAll(Charset charset) throws IOException;

	Buffer2 getBuffer() throws IOException;

	int readHexInt() throws IOException;

	String readUtf8LineStrict() throws IOException;

	void readTimeoutTo(Buffer2 sink, long byteCount) throws IOException;

	String readBoundedString(long n, Charset charset) throws IOException;

	byte[] readByteArray() throws IOException;

	boolean rangeEquals(long offset, ByteString bytes) throws IOException;

	byte readByte() throws IOException;

	long readLong() throws IOException;

	ByteString peekBuffer(long byteCount) throws IOException;

	/**
	 * request returns a boolean, while require below returns nothing, so only request reports its
	 * outcome as a value.
	 */
	boolean request(long n) throws IOException;

	short readShortLe() throws IOException;

	boolean rangeEqualsAt(long offsetInBuffer, ByteString bytes, int bytesOffset, int byteCount) throws IOException;

	int readIntLe() throws IOException;

	int select(ImmutableList options) throws IOException;

	long readHexLong() throws IOException;

	long readAllFrom(ByteString sink) throws IOException;

	long readAllTo(ByteString sink) throws IOException;

	long readLongLe() throws IOException;

	boolean exhausted() throws IOException;

	void require(long byteCount) throws IOException;

	void readFully(byte[] sink) throws IOException;

	long readTo(ByteString sink, long offset) throws IOException;

	short readShort() throws IOException;

	/**
	 * timeout and buffer both return a Buffer2, and unlike getBuffer they declare no IOException.
	 */
	Buffer2 timeout();

	Buffer2 buffer();

	void skip(long byteCount) throws IOException;

	ByteString readByteString(long byteCount) throws IOException;

	byte[] readByteArray(long byteCount) throws IOException;

	long indexOfByteOnly(byte b) throws IOException;

	long readDecimalLong() throws IOException;

	String readUtf8Exact(long byteCount) throws IOException;

	/**
	 * The only member that returns a standard java.io.InputStream, for code that needs that type.
	 */
	InputStream inputStream();

	void skipBytes(long byteCount) throws IOException;

	int read(byte[] sink) throws IOException;

	long indexOfByte(byte b, long fromIndex) throws IOException;

	byte[] readByteArrayCount(long byteCount) throws IOException;

	/**
	 * This overload reads into a slice of the array starting at index i, and the one-argument form
	 * reads into the whole array. Both return an int count.
	 */
	int read(byte[] sink, int i, int byteCount) throws IOException;

	String readUtf8() throws IOException;
}
