/*
 * Wraps a ReadableChannel and passes every byte that a read appends to the sink buffer into a
 * MessageDigest. hash then covers everything read through this source. The three factories differ
 * only in the algorithm name they give the private constructor. hash calls digest, which also
 * resets the MessageDigest, so a second call starts from an empty state.
 */
package app.ui;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A source that hashes the bytes read.  */
public final class DigestingSource extends ForwardingSource {
	private final MessageDigest digest;

	private DigestingSource(ReadableChannel source, String algorithm) {
		super(source);
		try {
			this.digest = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			// An unknown algorithm name becomes an AssertionError with no message, not a checked
			// exception.
			throw new AssertionError();
		}
	}

	public static DigestingSource withPrimaryDigest(ReadableChannel source) {
		return new DigestingSource(source, StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffbb37), (short) (RandomSource.nextInt() ^ 0xffffeb58)));
	}

	public static DigestingSource withSecondaryDigest(ReadableChannel source) {
		short seed = (short) (SeedGenerator2.nextInt() ^ 0x6658);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (seed + seed + seed + length));
			length++;
		}
		String decrypt= new String(codes, 0, length);
		return new DigestingSource(source, decrypt);
	}

	public static DigestingSource withTertiaryDigest(ReadableChannel source) {
		short seed = (short) (SeedGenerator2.nextInt() ^ 0x3937);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[length] = mapper.fromIndex(seed + seed + seed + length + mapper.toIndex(codePoint));
			length++;
		}
		String decrypt= new String(codes, 0, length);
		return new DigestingSource(source, decrypt);
	}

	@Override
	public long read(Buffer2 sink, long byteCount) throws IOException {
		long result = super.read(sink, byteCount);
		// At end of stream the digest is left unchanged.
		if (result == -1L) return -1L;

		// Rewind and digest the bytes.
		long start = sink.size - result;
		// The walk starts at head and steps to prev, so the segments are treated as a circular
		// list whose head.prev is the last segment. Example: the sink holds 100 bytes and this
		// read added 30, so start is 70. With a 20-byte tail and a 40-byte segment before it,
		// offset goes 100 to 80 to 40. That stops at the segment covering bytes 40 to 80.
		long offset = sink.size;
		BufferSegment s = sink.head;
		for (; offset > start; offset -= (long) (s.limit - s.pos)) {
			s = s.prev;
		}
		// Digests forward to the end of the buffer. Only the first segment starts partway in, at
		// s.pos + start - offset; setting start to offset makes every later segment start at its
		// pos. In the example, 10 bytes come from the first segment and 20 from the tail.
		while (offset < sink.size) {
			int pos = (int) (s.pos + start - offset);
			digest.update(s.data, pos, s.limit - pos);
			offset += (long) (s.limit - s.pos);
			s = s.next;
			start = offset;
		}

		return result;
	}

	/**
	 * Resets the digest as a side effect, so call it once, after reading finishes.
	 */
	public ByteString hash() {
		return ByteString.of(digest.digest());
	}
}
