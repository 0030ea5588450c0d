/*
 * Server settings read from a ConfigSource in the constructor. Endpoint, region, key and token are
 * looked up in that order, each by a generated key name. Each name comes either from an inline
 * per-character loop or from a StringDecryptor call, seeded from KeyProvider3 or SeedGenerator.
 * Setters are private and only the getters are public, so the values cannot be changed from
 * outside.
 */
package app.ui;

public class ServerConfig5 {

    private String token;

    private String endpoint;

    private String region;

    private String key;

    /**
     * Constructor
     */
    public ServerConfig5(final ConfigSource json) {

	// Each seed is a generator int XORed with a fixed constant and cut to short, so only its low
	// 16 bits count. Each field draws its own fresh pair.
	short endpointSeedA = (short) (KeyProvider3.nextInt() ^ 0x23a4);
	short endpointSeedB = (short) (KeyProvider3.nextInt() ^ 0x267a);

	// One slot per literal character; textIndex counts the filled slots and gives the String its
	// length.
	int[] text = new int["".length()];
	CharReader reader = new CharReader("");
	int textIndex = 0;

	int charCode;
	while (reader.hasNext()) {
	    charCode = reader.nextChar();
	    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charCode);
	    int cipherKey = codeUnitType.cipherKey(charCode);

	    // The endpoint name is the cipher key minus (seedA plus index) minus seedB, turned back
	    // into a character by that code point's CodeUnitType. Example: cipher key 100, seedA 10,
	    // index 2 and seedB 5 give 100 - 12 - 5 = 83 before that step.
	    int shiftedSeedKeyA = endpointSeedA + textIndex;
	    text[textIndex] = codeUnitType.decodeChar(cipherKey - shiftedSeedKeyA
		    - endpointSeedB);
	    textIndex += 1;
	}
	final String endpointName = new String(text, 0, textIndex);
	setEndpoint(json.getString(endpointName));

	// The region name adds everything instead: seedA plus index plus cipher key plus seedB.
	short regionSeedA = (short) (SeedGenerator.seedInt() ^ 0xc36a);
	short regionSeedB = (short) (SeedGenerator.seedInt() ^ 0xf78a);

	int[] regionChars = new int["".length()];
	CharReader reader1 = new CharReader("");
	int regionIndex = 0;

	int charCode2;
	while (reader1.hasNext()) {
	    charCode2 = reader1.nextChar();
	    CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(charCode2);
	    int cipherKey2 = codeUnitType2.cipherKey(charCode2);

	    int shiftedSeedKeyA2 = regionSeedA + regionIndex;
	    regionChars[regionIndex] = codeUnitType2.decodeChar(shiftedSeedKeyA2 + cipherKey2
		    + regionSeedB);
	    regionIndex += 1;
	}
	final String regionName = new String(regionChars, 0, regionIndex);
	setRegion(json.getString(regionName));

	// The key name comes from decryptMask with two KeyProvider3 seeds.
	setKey(json.getString(StringDecryptor.decryptMask(
		"", (short) (KeyProvider3.nextInt() ^ 0x7fba),
		(short) (KeyProvider3.nextInt() ^ 0x28f))));
	
	// The token name is seedA plus index plus cipher key, minus seedB.
	short tokenSeedA = (short) (SeedGenerator.seedInt() ^ 0x9fe5);
	short tokenSeedB = (short) (SeedGenerator.seedInt() ^ 0xc789);

	int[] tokenChars = new int["".length()];
	CharReader reader3 = new CharReader("");
	int tokenIndex = 0;

	int charCode3;
	while (reader3.hasNext()) {
	    charCode3 = reader3.nextChar();
	    CodeUnitType codeUnitType3 = CodeUnitType.forCodePoint(charCode3);
	    int cipherKey3 = codeUnitType3.cipherKey(charCode3);

	    int shiftedSeedKeyA3 = tokenSeedA + tokenIndex;
	    tokenChars[tokenIndex] = codeUnitType3.decodeChar(shiftedSeedKeyA3 + cipherKey3
		    - tokenSeedB);
	    tokenIndex += 1;
	}
	final String tokenName = new String(tokenChars, 0, tokenIndex);
	// The token is set last, after the other three lookups.
	setToken(json.getString(tokenName));
    }

    /**
     * @param token
     *            the token to set
     */
    private void setToken(final String token) {
	this.token = token;
    }

    /**
     * @param endpoint
     *            the endpoint to set
     */
    private void setEndpoint(final String endpoint) {
	this.endpoint = endpoint;
    }

    /**
     * @param region
     *            the region to set
     */
    private void setRegion(final String region) {
	this.region = region;
    }

    /**
     * @param key
     *            the key to set
     */
    private void setKey(final String key) {
	this.key = key;
    }

    /**
     * @return the endpoint
     */
    public String getEndpoint() {
	return endpoint;
    }

    /**
     * @return the region
     */
    public String getRegion() {
	return region;
    }

    /**
     * @return the key
     */
    public String getKey() {
	return key;
    }

    /**
     * @return the token
     */
    public String getToken() {
	return token;
    }

}
