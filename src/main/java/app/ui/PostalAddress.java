/*
 * Holds an address as a list of lines plus postcode, city and county, and renders it with toString
 * as one string joining the non-blank entries. Only the first six lines and the postcode are
 * rendered; city and county are stored but not part of that string. Some constructors and
 * setCounty also reshape the line list, which is held by reference.
 */
package app.ui;

import java.util.ArrayList;

public class PostalAddress {

	private ArrayList<String> lines;
	private String postcode;
	private String city;
	private String county;

	public PostalAddress(){
		super();
	}

	public PostalAddress(ArrayList<String> lines, String postcode, String city) {
		super();
		this.lines = lines;
		this.postcode = postcode;
		this.city = city;
		// The county here does not come from the arguments; it is built by the loop below from two
		// keys taken from SeedGenerator.
		short key = (short) (SeedGenerator.seedInt() ^ 0xC5D3);
		short mask = (short) (SeedGenerator.seedInt() ^ 0xFB70);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int pos = 0;
		while (cursor.hasNext()) {
			int c = cursor.next();
			CharShifter shifter = CharShifter.of(c);
			codes[pos] = shifter.fromCode(shifter.toCode(c) - (key + pos) - mask);
			pos++;
		}
		this.county = new String(codes, 0, pos);
	}
	
	public PostalAddress(SessionInfo5 info){
		
		super();
		this.postcode = info.getSummary();
		this.lines = info.getEntries();

		// Each check drops index 5, so at most two entries are removed and the list from
		// info.getEntries() is changed in place; for example 8 entries become 6, then 7 once the
		// blank entry is appended, while 5 entries only gain a blank sixth.
		if (lines.size()>=6){
			lines.remove(5);
		}
		if (lines.size()>=6){
			lines.remove(5);
		}
		lines.add("");
		
		
		this.county = StringDecryptor.decryptAndOr(
			"<21",
			(short) (RandomSource.nextInt() ^ 0x956A));
	}

	public static String peekPostcode(PostalAddress address) {
		return address.postcode;
	}

	public static String peekCity(PostalAddress address) {
		return address.city;
	}

	public static String peekCounty(PostalAddress address) {
		return address.county;
	}

	public static ArrayList peekLines(PostalAddress address) {
		return address.lines;
	}

	public String getCounty() {
		return county;
	}

	public String getCity() {
		return city;
	}

	public ArrayList<String> getLines() {
		return lines;
	}

	public void setLines(ArrayList<String> lines) {
		this.lines = lines;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCounty(String county) {
		this.county = county;
		if (!StringUtils2.isNullOrBlank(county)){
			short key = (short) (RandomSource.nextInt() ^ 0xEEB0);
			short mask = (short) (RandomSource.nextInt() ^ 0x92BF);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int pos = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharShifter shifter = CharShifter.of(c);
				codes[pos] = shifter.fromCode(key + pos + shifter.toCode(c) + mask);
				pos++;
			}
			// A non-blank county that differs from the computed value removes index 5, appends the
			// postcode to the lines and clears the postcode field; with fewer than six lines
			// remove throws IndexOutOfBoundsException.
			if(!county.equals(new String(codes, 0, pos))){
				lines.remove(5);
				lines.add(postcode);
				postcode = "";
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (lines.size() > 0
				&& !StringUtils2.isNullOrBlank(lines.get(0))) {
			sb.append(lines.get(0));
		}
		String br = StringDecryptor.decryptMask(
			"",
			(short) (SeedGenerator.seedInt() ^ 0xB379),
			(short) (SeedGenerator.seedInt() ^ 0x9F83));
		if (lines.size() > 1
				&& !StringUtils2.isNullOrBlank(lines.get(1))) {
			sb.append(br + lines.get(1));
		}
		if (lines.size() > 2
				&& !StringUtils2.isNullOrBlank(lines.get(2))) {
			sb.append(br + lines.get(2));
		}
		if (lines.size() > 3
				&& !StringUtils2.isNullOrBlank(lines.get(3))) {
			sb.append(br + lines.get(3));
		}
		if (lines.size() > 4
				&& !StringUtils2.isNullOrBlank(lines.get(4))) {
			sb.append(br + lines.get(4));
		}
		if (lines.size() > 5
				&& !StringUtils2.isNullOrBlank(lines.get(5))) {
			sb.append(br + lines.get(5));
		}
		if (!StringUtils2.isNullOrBlank(postcode)) {
			sb.append(br + postcode);
		}
		return sb.toString();
	}

}
