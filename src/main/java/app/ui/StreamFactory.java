/*
 * Adapts java.io streams, files, NIO paths and sockets to the ReadableChannel source and ByteSink2
 * sink types, and wraps those in RealBufferedSource or RealBufferedSink. Every file, path, socket
 * and stream overload rejects a null argument with IllegalArgumentException before opening
 * anything. Each then funnels into the private source(InputStream, Timeout) or sink(OutputStream,
 * Timeout), which pairs the stream with a Timeout. The socket variants create one SocketCloser per
 * call. That same object is both the Timeout given to the stream adapter and the wrapper around
 * the result.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.logging.Logger;

public final class StreamFactory {
	public static final Logger logger = Logger.getLogger(StreamFactory.class.getName());


	/**
	 * Private constructor, so the class is used only through its static methods.
	 */
	private StreamFactory() {
	}

	/**
	 * Returns a new buffered source that reads from {@code source}.
	 */
	public static ReadableSource bufferedSource(ReadableChannel source) {
		return new RealBufferedSource(source);
	}

	/**
	 * Wraps {@code sink} in a {@link RealBufferedSink}.
	 */
	public static WritableSink bufferedSink(ByteSink2 sink) {
		return new RealBufferedSink(sink);
	}

	/**
	 * Returns a sink that writes to {@code out}.
	 */
	public static ByteSink2 sink(final OutputStream out) {
		// Each call gets its own new Timeout, while the socket overloads pass a SocketCloser
		// instead.
		return sink(out, new Timeout());
	}

	/**
	 * Returns a sink that writes to {@code socket}.
	 */
	public static ByteSink2 sink(final Socket socket) throws IOException {
		if (socket == null) {
			// The key mixes SeedGenerator.seedInt() with a constant. Each cipherKey value is
			// offset by three times the key plus its index before CodeUnitType turns it back into
			// a char.
			final short encryptedFormat = (short) (SeedGenerator.seedInt() ^ 56153);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int charIndex = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
				int ck = codeUnitType.cipherKey(ch);
				chars[charIndex] = codeUnitType.decodeChar(
						encryptedFormat + encryptedFormat + encryptedFormat + charIndex + ck
				);
				charIndex++;
			}
			throw new IllegalArgumentException(new String(chars, 0, charIndex));
		}
		// The SocketCloser is passed as the Timeout and then wraps the adapter, so both refer to
		// one object.
		DeadlineTimeout deadlineTimeout = socketContext(socket);
		// getOutputStream throws IOException when the socket is closed or unconnected, and that
		// exception propagates to the caller.
		return deadlineTimeout.wrapSource(sink(socket.getOutputStream(), deadlineTimeout));
	}

	private static DeadlineTimeout socketContext(final Socket socket) {
		return new SocketCloser(socket);
	}

	/**
	 * Both arguments must be non-null. out is checked first, so a null out takes its own error
	 * branch even when timeout is also null.
	 */
	private static ByteSink2 sink(final OutputStream out, final Timeout timeout) {
		if (out != null) {
			if (timeout != null) {
				return new ForwardingSink2(timeout, out);
			}
			short encryptedFormat = (short)
					(KeyProvider3.nextInt() ^ 17599);
			short offset = (short) (KeyProvider3.nextInt() ^ 1967);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int charIndex = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
				int ck = codeUnitType.cipherKey(ch);
				chars[charIndex] = codeUnitType.decodeChar(
						encryptedFormat + charIndex + ck - offset
				);
				charIndex++;
			}
			throw new IllegalArgumentException(new String(chars, 0, charIndex));
		}
		// This error is built for a null out, with the shift subtracted rather than added.
		short encryptedFormat = (short) (RandomSource.nextInt() ^ 35248);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int charIndex = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			int ck = codeUnitType.cipherKey(ch);
			chars[charIndex] = codeUnitType.decodeChar(
					ck - (encryptedFormat + encryptedFormat + encryptedFormat + charIndex)
			);
			charIndex++;
		}
		throw new IllegalArgumentException(new String(chars, 0, charIndex));
	}

	/**
	 * Returns a source that reads from {@code in}.
	 */
	public static ReadableChannel source(final InputStream in) {
		return source(in, new Timeout());
	}

	/**
	 * Returns a source that reads from {@code file}.
	 */
	public static ReadableChannel source(final File file) throws FileNotFoundException {
		if (file == null) throw new IllegalArgumentException(
				StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 24469)));
		// If the file cannot be opened, FileNotFoundException propagates and no source is
		// returned.
		return source(new FileInputStream(file));
	}

	/**
	 * Returns a source that reads from {@code path}.
	 */
	public static ReadableChannel source(final Path path, final OpenOption... options) throws IOException {
		// options go straight to Files.newInputStream, so passing none opens the file for reading
		// with its defaults.
		if (path != null) return source(Files.newInputStream(path, options));
		short encryptedFormat = (short) (SeedGenerator.seedInt() ^ 48396);
		short offset = (short) (SeedGenerator.seedInt() ^ 41991);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int charIndex = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			int ck = codeUnitType.cipherKey(ch);
			chars[charIndex] = codeUnitType.decodeChar(
					encryptedFormat + charIndex + ck + offset
			);
			charIndex++;
		}
		throw new IllegalArgumentException(new String(chars, 0, charIndex));
	}

	/**
	 * Returns a source that reads from {@code socket}.
	 */
	public static ReadableChannel source(final Socket socket) throws IOException {
		if (socket == null) throw new IllegalArgumentException(
				StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 53078),
						(short) (SeedGenerator.seedInt() ^ 37142)));
		DeadlineTimeout timeout = socketContext(socket);
		// Reuses one SocketCloser for the stream source and its wrapper, as sink(Socket) does.
		return timeout.wrapSink(source(socket.getInputStream(), timeout));
	}

	/**
	 * Returns a sink that writes to {@code file}.
	 */
	public static ByteSink2 sink(final File file) throws FileNotFoundException {
		// The plain FileOutputStream truncates any existing content, unlike appendingSink.
		if (file != null) return sink(new FileOutputStream(file));
		short encryptedFormat = (short) (RandomSource.nextInt() ^ 54866);
		short offset = (short) (RandomSource.nextInt() ^ 62133);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int charIndex = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			int ck = codeUnitType.cipherKey(ch);
			chars[charIndex] = codeUnitType.decodeChar(
					ck - (encryptedFormat + charIndex) + offset
			);
			charIndex++;
		}
		throw new IllegalArgumentException(new String(chars, 0, charIndex));
	}

	/**
	 * Returns a sink that writes to {@code path}.
	 */
	public static ByteSink2 sink(final Path path, final OpenOption... options) throws IOException {
		// With no options, Files.newOutputStream creates the file or truncates an existing one.
		if (path != null) return sink(Files.newOutputStream(path, options));
		short encryptedFormat = (short) (RandomSource.nextInt() ^ 59666);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int charIndex = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			int ck = codeUnitType.cipherKey(ch);
			chars[charIndex] = codeUnitType.decodeChar(
					ck - (encryptedFormat + encryptedFormat + charIndex)
			);
			charIndex++;
		}
		throw new IllegalArgumentException(new String(chars, 0, charIndex));
	}

	/**
	 * Returns a sink that appends to {@code file}.
	 */
	public static ByteSink2 appendingSink(final File file) throws FileNotFoundException {
		// The true flag opens the file in append mode, so existing bytes are kept.
		if (file != null) return sink(new FileOutputStream(file, true));
		short encryptedFormat = (short) (RandomSource2.nextRandomInt() ^ 26821);
		short offset = (short) (RandomSource2.nextRandomInt() ^ 29788);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int charIndex = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			int ck = codeUnitType.cipherKey(ch);
			chars[charIndex] = codeUnitType.decodeChar(
					ck - (encryptedFormat + charIndex) - offset
			);
			charIndex++;
		}
		throw new IllegalArgumentException(new String(chars, 0, charIndex));
	}

	/**
	 * Uses the same null-check order as sink(OutputStream, Timeout): in first, then timeout.
	 */
	private static ReadableChannel source(final InputStream in, final Timeout timeout) {
		if (in != null) {
			if (timeout != null) {
				return new StreamSource(timeout, in);
			}
			short encryptedFormat = (short) (KeyProvider3.nextInt() ^ 24047);
			int[] chars = new int["".length()];
			CharReader reader = new CharReader("");
			int charIndex = 0;
			while (reader.hasNext()) {
				int ch = reader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
				int ck = codeUnitType.cipherKey(ch);
				chars[charIndex] = codeUnitType.decodeChar(
						ck - (encryptedFormat + charIndex)
				);
				charIndex++;
			}
			throw new IllegalArgumentException(new String(chars, 0, charIndex));
		}
		short encryptedFormat = (short) (RandomSource.nextInt() ^ 62431);
		int[] chars = new int["".length()];
		CharReader reader = new CharReader("");
		int charIndex = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(ch);
			int ck = codeUnitType.cipherKey(ch);
			chars[charIndex] = codeUnitType.decodeChar(
					encryptedFormat + encryptedFormat + charIndex + ck
			);
			charIndex++;
		}
		throw new IllegalArgumentException(new String(chars, 0, charIndex));
	}

	/**
	 * True only when the error has a cause and a message containing the fixed text. A cause-less
	 * AssertionError returns false even if its message matches, and the null-message check guards
	 * the contains call.
	 */
	public static boolean isGetsocknameError(AssertionError assertionError) {
		return assertionError.getCause() != null && assertionError.getMessage() != null &&
				assertionError.getMessage().contains(
						StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 60209),
								(short) (RandomSource.nextInt() ^ 48035)));
	}
}
