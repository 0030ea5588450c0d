/*
 * Reads one line item's fields out of a ConfigSource into private string fields. The constructor
 * builds each lookup key at run time, either through a StringDecryptor method or an inline loop
 * over a CharReader. It passes that key to getStringOrNull and hands the result to the matching
 * private setter. Each of the eighteen fields is set exactly once, during construction, and may be
 * null, as the null check in setBuffer2 allows. The setters only assign, except that buffer2 is
 * held as a StringBuffer.
 */
package app.ui;

public class LineDetails {
	private String title, type;
	private String rate;
	private String group, reference, version, label, region, key, status, name, code, code2;
	private String number;
	
	private String buffer;
	private StringBuffer buffer2;
	private String total, total2;
	
	public LineDetails(ConfigSource c) {
		// The short cast keeps only the low 16 bits of the XOR, so the seed lies in -32768..32767
		// and is widened back to int in the sums below.
		short numberSeed = (short) (SeedGenerator2.nextInt() ^ 0x5ee6);
		// The array is sized to the source string's length, and numberLength counts the entries
		// actually written, so only the filled part becomes the key.
		int[] numberChars = new int["".length()];
		CharReader numberReader = new CharReader("");
		int numberLength = 0;
		while (numberReader.hasNext()) {
			int ch = numberReader.next();
			CharCodec codec = CharCodec.of(ch);
			// Each code point is moved into its codec's code space, shifted by three times the
			// seed plus its index, and mapped back. For seed s, the character at index 2 gets 3s+2
			// added, so equal characters at different positions give different results.
			numberChars[numberLength] = codec.fromCode(numberSeed + numberSeed + numberSeed + numberLength + codec.toCode(ch));
			numberLength++;
		}
		// Whatever getStringOrNull returns, null included, is stored without any check.
		setNumber(c.getStringOrNull(new String(numberChars, 0, numberLength)));

		short buffer2Seed = (short) (SeedGenerator2.nextInt() ^ 0x52fe);
		int[] buffer2Chars = new int["".length()];
		CharReader buffer2Reader = new CharReader("");
		int buffer2Length = 0;
		while (buffer2Reader.hasNext()) {
			int ch = buffer2Reader.next();
			CharCodec codec = CharCodec.of(ch);
			// Here the shift is subtracted rather than added: twice the seed plus the index, so at
			// index 0 the code drops by 2s and at index 3 by 2s+3.
			buffer2Chars[buffer2Length] = codec.fromCode(codec.toCode(ch) - (buffer2Seed + buffer2Seed + buffer2Length));
			buffer2Length++;
		}
		setBuffer2(c.getStringOrNull(new String(buffer2Chars, 0, buffer2Length)));
		
		// These keys come from StringDecryptor helpers instead of an inline loop; each takes a
		// source and a 16-bit seed built the same way as the loop seeds.
		setRegion(c.getStringOrNull(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe7ae))));
		setGroup(c.getStringOrNull(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffb799))));
		setKey(c.getStringOrNull(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffebbf))));

		short labelSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff018);
		// A second seed acts as a fixed offset that, unlike the first, does not grow with the
		// index.
		short labelOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc87e);
		int[] labelChars = new int["".length()];
		CharReader labelReader = new CharReader("");
		int labelLength = 0;
		while (labelReader.hasNext()) {
			int ch = labelReader.next();
			CharCodec codec = CharCodec.of(ch);
			// The code loses both the seed plus the index and the offset. With seed s and offset
			// o, index 1 drops by s+1+o.
			labelChars[labelLength] = codec.fromCode(codec.toCode(ch) - (labelSeed + labelLength) - labelOffset);
			labelLength++;
		}
		setLabel(c.getStringOrNull(new String(labelChars, 0, labelLength)));

		short versionSeed = (short) (RandomSource2.nextRandomInt() ^ 0x504f);
		short versionOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6e4d);
		int[] versionChars = new int["".length()];
		CharReader versionReader = new CharReader("");
		int versionLength = 0;
		while (versionReader.hasNext()) {
			int ch = versionReader.next();
			CharCodec codec = CharCodec.of(ch);
			// Seed, index and offset are all added here, the opposite direction to the label loop.
			versionChars[versionLength] = codec.fromCode(versionSeed + versionLength + codec.toCode(ch) + versionOffset);
			versionLength++;
		}
		setVersion(c.getStringOrNull(new String(versionChars, 0, versionLength)));

		short rateSeed = (short) (SeedGenerator.seedInt() ^ 0xffffd4c6);
		short rateOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb368);
		int[] rateChars = new int["".length()];
		CharReader rateReader = new CharReader("");
		int rateLength = 0;
		while (rateReader.hasNext()) {
			int ch = rateReader.next();
			CharCodec codec = CharCodec.of(ch);
			// The seed plus the index is subtracted, but the offset is added back, so index 0
			// moves by o-s.
			rateChars[rateLength] = codec.fromCode(codec.toCode(ch) - (rateSeed + rateLength) + rateOffset);
			rateLength++;
		}
		setRate(c.getStringOrNull(new String(rateChars, 0, rateLength)));

		// decryptOrAnd and decryptSubtract take two seeds; the other helpers used here take one.
		setType(c.getStringOrNull(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x9ea), (short) (RandomSource2.nextRandomInt() ^ 0x6a37))));
		setTitle(c.getStringOrNull(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff8fa8))));
		setStatus(c.getStringOrNull(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffda5c))));
		setName(c.getStringOrNull(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x713e))));

		short bufferSeed = (short) (RandomSource.nextInt() ^ 0xfffff10a);
		int[] bufferChars = new int["".length()];
		CharReader bufferReader = new CharReader("");
		int bufferLength = 0;
		while (bufferReader.hasNext()) {
			int ch = bufferReader.next();
			CharCodec codec = CharCodec.of(ch);
			// The seed is counted once here, so index 2 gets s+2 added.
			bufferChars[bufferLength] = codec.fromCode(bufferSeed + bufferLength + codec.toCode(ch));
			bufferLength++;
		}
		setBuffer(c.getStringOrNull(new String(bufferChars, 0, bufferLength)));

		setCode(c.getStringOrNull(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe1e1))));
		
		setCode2(c.getStringOrNull(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffef17))));
		setTotal(c.getStringOrNull(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x3701), (short) (RandomSource2.nextRandomInt() ^ 0x3a78))));

		short total2Seed = (short) (SeedGenerator.seedInt() ^ 0xffffcd15);
		short total2Offset = (short) (SeedGenerator.seedInt() ^ 0xffffbb74);
		int[] total2Chars = new int["".length()];
		CharReader total2Reader = new CharReader("");
		int total2Length = 0;
		while (total2Reader.hasNext()) {
			int ch = total2Reader.next();
			CharCodec codec = CharCodec.of(ch);
			// The same add-everything shift as the version loop, but with its own seed and offset.
			total2Chars[total2Length] = codec.fromCode(total2Seed + total2Length + codec.toCode(ch) + total2Offset);
			total2Length++;
		}
		setTotal2(c.getStringOrNull(new String(total2Chars, 0, total2Length)));

		short referenceSeed = (short) (RandomSource.nextInt() ^ 0xffff8f58);
		short referenceOffset = (short) (RandomSource.nextInt() ^ 0xffffb19d);
		int[] referenceChars = new int["".length()];
		CharReader referenceReader = new CharReader("");
		int referenceLength = 0;
		while (referenceReader.hasNext()) {
			int ch = referenceReader.next();
			CharCodec codec = CharCodec.of(ch);
			// The same mix as the rate loop: subtract the seed plus the index, then add the
			// offset.
			referenceChars[referenceLength] = codec.fromCode(codec.toCode(ch) - (referenceSeed + referenceLength) + referenceOffset);
			referenceLength++;
		}
		setReference(c.getStringOrNull(new String(referenceChars, 0, referenceLength)));
	}
	
	private void setTitle(String title) {
		this.title = title;
	}
	
	private void setType(String type) {
		this.type = type;
	}
	
	private void setBuffer(String buffer) {
		this.buffer = buffer;
	}
	
	private void setGroup(String group) {
		this.group = group;
	}
	
	private void setReference(String reference) {
		this.reference = reference;
	}
	
	private void setLabel(String label) {
		this.label = label;
	}
	
	private void setNumber(String number) {
		this.number = number;
	}
	
	private void setKey(String key) {
		this.key = key;
	}
	
	private void setBuffer2(String buffer2) {
		// Null stays null rather than being wrapped, so buffer2 is either null or a new
		// StringBuffer holding the value.
		this.buffer2 = buffer2 == null ? null : new StringBuffer(buffer2);
	}
	
	private void setRegion(String region) {
		this.region = region;
	}
	
	private void setRate(String rate) {
		this.rate = rate;
	}
	
	private void setTotal(String total) {
		this.total = total;
	}
	
	private void setTotal2(String total2) {
		this.total2 = total2;
	}
	
	private void setCode2(String code2) {
		this.code2 = code2;
	}
	
	private void setStatus(String status) {
		this.status = status;
	}
	
	private void setName(String name) {
		this.name = name;
	}
	
	private void setCode(String code) {
		this.code = code;
	}
	
	private void setVersion(String version) {
		this.version = version;
	}
}
