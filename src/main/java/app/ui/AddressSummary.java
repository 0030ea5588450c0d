/*
 * Builds a summary from a ConfigSource: an integer count, a string code and a list of
 * ServerConfig3 records. The constructor reads them in that order under keys derived at run time,
 * and afterwards the values are exposed only through getters.
 */
package app.ui;

import java.util.Vector;

public class AddressSummary {

	private String code;
	private Vector<ServerConfig3> entries;
	private int count;

	public AddressSummary(ConfigSource dataRSE) {
		short shift = (short) (KeySource.get() ^ 0x222b);
		short offset = (short) (KeySource.get() ^ 0x506d);
		// decode the count key
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// The count key moves each ordinal by shift plus position minus offset; with shift 4,
			// offset 1 and position 2, ordinal 20 becomes 25.
			codes[length] = codec.fromOrdinal(shift + length + codec.toOrdinal(codePoint) - offset);
			length++;
		}
		setCount(dataRSE.getInt(new String(codes, 0, length)));
		setCode(dataRSE.getString(StringDecoder.unshift("PSKFI", (short) (MaskSource.get() ^ 0xffff8d56))));
		short entriesShift = (short) (MaskSource.get() ^ 0xffffa3a7);
		// decode the entries key
		int[] entryCodes = new int["".length()];
		CodePointReader entryReader = new CodePointReader("");
		int entryLength = 0;
		while (entryReader.hasNext()) {
			int entryCodePoint = entryReader.next();
			CharCodec entryCodec = CharCodec.of(entryCodePoint);
			// The entries key adds three times its shift plus the position to each ordinal.
			entryCodes[entryLength] = entryCodec.fromOrdinal(entriesShift + entriesShift + entriesShift + entryLength + entryCodec.toOrdinal(entryCodePoint));
			entryLength++;
		}
		loadEntries(dataRSE.getJsonArray(new String(entryCodes, 0, entryLength)));
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setCode(String code) {
		this.code = code;
	}

	private void loadEntries(ConfigArray offersJsr) {
		// A missing array yields an empty vector rather than null, so callers of getEntries can
		// iterate without a null check.
		if (offersJsr == null) {
			entries = new Vector<>(0);
			return;
		}
		int recordCount = offersJsr.length();
		// Capacity is preset to the record count, and records keep the array's order, one
		// ServerConfig3 per element.
		entries = new Vector<>(recordCount);

		for (int i = 0; i < recordCount; i++) {
			ConfigSource rse = offersJsr.getObject(i);
			ServerConfig3 record = new ServerConfig3(rse);
			entries.addElement(record);
		}
	}

	public int getCount() {
		return count;
	}

	public String getCode() {
		return code;
	}

	public Vector getEntries() {
		// The field itself is returned, so changes a caller makes to the vector are seen by this
		// summary.
		return entries;
	}

}
