/*
 * Builds an account record from a ConfigSource by reading seven values in a fixed order: three
 * strings, two booleans and two arrays. The key for each read is computed just before it, with
 * StringDecryptor or a GlyphMapper loop. Private setters store each value and public getters hand
 * them back. setTags and setItems always assign a new Vector, even for a null source array, so
 * getPayees and getAccounts are never null once construction finishes.
 */
package app.ui;

import java.util.Vector;

/**
 * Account information read from a {@link ConfigSource}.
 *
 */
public class AccountInfo7 {

	private String label;
	private String region;
	private String token;
	private Vector payees;
	private Vector accounts;
	private boolean active;
	private boolean verified;

	public AccountInfo7(final ConfigSource obj){

		String a = StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffd447));
		setKey(obj.getString(a));

		String b = StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 0x119b));
		setCode(obj.getString(b));

		short c = (short)(RandomSource.nextInt() ^ 0xffffe144);
		short d = (short)(RandomSource.nextInt() ^ 0xffffa01d);
		// The key array is sized by the source string's char count, while index counts code
		// points, which never exceed chars, so new String(codes, 0, index) keeps only the filled
		// part. Each mapped code is lowered by c + index and by d; for example, the third code
		// point (index 2) drops by c + 2 + d.
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			GlyphMapper mapper = GlyphMapper.of(codePoint);
			codes[index] = mapper.fromCode(mapper.toCode(codePoint) - (c + index) - d);
			index++;
		}
		String e = new String(codes, 0, index);
		setName(obj.getString(e));

		short h = (short)(SeedGenerator.seedInt() ^ 0xffffed89);
		short i = (short)(SeedGenerator.seedInt() ^ 0xffffaca4);
		String j = StringDecryptor.decryptOffset("", h, i);
		setVerified(obj.getBoolean(j));

		short k = (short)(RandomSource2.nextRandomInt() ^ 0x4fe3);
		short l = (short)(RandomSource2.nextRandomInt() ^ 0x2cfd);
		String m = StringDecryptor.decryptMask("", k, l);
		setActive(obj.getBoolean(m));

		short n = (short)(SeedGenerator.seedInt() ^ 0xffff9b6b);
		short o = (short)(SeedGenerator.seedInt() ^ 0xffffeefb);
		String p = StringDecryptor.decryptOrAnd("", n, o);
		setTags(obj.getJsonArray(p));

		short q = (short)(SeedGenerator2.nextInt() ^ 0x5eb0);
		String r = StringDecryptor.decryptMix("", q);
		setItems(obj.getJsonArray(r));

	}

	// Encapsulates several member attributes.
	private void setKey(final String token){
		this.token   			= token;
	}

	private void setName(final String name){
		this.label 				= name;
	}

	private void setCode(final String region){
		this.region 			= region;
	}

	private void setTags(final ConfigArray array){
		// A null array counts as zero entries and yields an empty Vector; otherwise elements are
		// copied as they are, in source order.
		final int accountCount 		= (array == null) ? 0 : array.size();
		this.accounts 			= new Vector(accountCount);

		for(int i = 0; i < accountCount; i++){
			accounts.addElement(array.get(i));
		}
	}

	/**
	 * Each entry is read as an object and wrapped in a new ServerConfig, so payees holds
	 * ServerConfig instances rather than the raw entries.
	 */
	private void setItems(final ConfigArray o){
		final int payeeCount 		= (o == null) ? 0 : o.size();
		this.payees 			= new Vector(payeeCount);

		for (int q = 0; q < payeeCount; q++) {
			ConfigSource mr = o.getJsonObject(q);
			payees.addElement(new ServerConfig(mr));
		}
	}

	private void setActive(final boolean active){
		this.active             = active;
	}

	private void setVerified(final boolean verified){
		this.verified 			= verified;
	}

	public String getToken() {
		return token;
	}

	public boolean isVerified() {
		return verified;
	}

	public boolean isActive(){
		return active;
	}

	public String getRegion() {
		return region;
	}

	/**
	 * Returns the stored Vector itself, so any change the caller makes shows up in this object.
	 */
	public Vector getPayees()  {
		return payees;
	}

	public Vector getAccounts(){
		return accounts;
	}

	public String getLabel(){
		return label;
	}
}
