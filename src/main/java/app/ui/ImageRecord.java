/*
 * Holds one image record: identifiers, name, description, URL and format, two byte arrays for the
 * image and a second copy, and a set of server answer fields that are only stored and returned.
 * The config constructor fills id, name, description, URL and format from the given source, and
 * every other field starts null. Many accessors are aliases, so writing through one name changes
 * what all of its aliases return.
 */
package app.ui;

public class ImageRecord {
    private String description;
    private String path;
    private String id;
    /**
     * format is written by setFormat, setImageType, setLogoFormat and setContentType; getFormat is
     * its only reader, so whichever of these setters ran last wins.
     */
    private String format;
    private String name;
    private String url;
    /**
     * imageData is written by setImageData, setImageBytes, setLogoBytes and setPrimaryImage and
     * read by getImageData, getImageBytes and getLogoBytes; the array is stored as given, not
     * copied, so later changes by the caller show through.
     */
    private byte[] imageData = null;
    /**
     * previewData is written by setPreviewData, setImageCopy, setOriginalBytes,
     * setOriginalLogoBytes and setSecondaryImage, and read by getPreviewData, getImageCopy,
     * getOriginalBytes and getOriginalLogoBytes.
     */
    private byte[] previewData = null;
    private String l;
    private String v;
    private String r;
    private String g;
    // What the server answers about an uploaded logo or invoice image, echoed in the follow-up requests.
    private String code;
    private String value;
    private String accountId;
    private String customerId;
    private String token;
    private String sessionId;
    private String reference;
    private Object requestData;

    public ImageRecord() {
    }
    
    /**
     * Each value is fetched with config.getString under a key built at run time, in the order id,
     * name, description, URL, format. The constructor never touches path or any field after url,
     * so those stay null.
     */
    public ImageRecord(ConfigSource config) {
        this.setId(config.getString(StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x405), (short)(SeedGenerator2.nextInt() ^ 0x7c17))));
        this.setName(config.getString(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x7ee7), (short)(SeedGenerator2.nextInt() ^ 0x1a76))));
        short first = (short)(RandomSource.nextInt() ^ 0xffffbfdb);
        short second = (short)(RandomSource.nextInt() ^ 0xffff904a);
        // Builds the description key one character at a time: each source code point is mapped by
        // its CodeUnitType and shifted by the first key, the position and the unit's cipher key,
        // minus the second key.
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            chars[count] = unit.decodeChar(first + count + unit.cipherKey(codePoint) - second);
            ++count;
        }

        this.setDescription(config.getString(new String(chars, 0, count)));
        this.setUrl(config.getString(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffe31c))));
        short key = (short)(SeedGenerator2.nextInt() ^ 0x2369);
        // Same scheme for the format key, here shifted by three times the key plus the position.
        int[] formatChars = new int["".length()];
        CharReader formatReader = new CharReader("");
        count = 0;

        while (formatReader.hasNext()) {
            int codePoint = formatReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            formatChars[count] = unit.decodeChar(key + key + key + count + unit.cipherKey(codePoint));
            ++count;
        }

        this.setFormat(config.getString(new String(formatChars, 0, count)));
    }
    
    public String getDescription() {
        return this.description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * No constructor fills path; only setPath sets it.
     */
    public String getPath() {
        return this.path;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public byte[] getImageData() {
        return this.imageData;
    }

    public void setImageData(byte[] value) {
        this.imageData = value;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String value) {
        this.format = value;
    }

    public byte[] getPreviewData() {
        return this.previewData;
    }

    public void setPreviewData(byte[] value) {
        this.previewData = value;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPath(String value) {
        this.path = value;
    }

    // The record's id is the key that signed requests for it are sent under.
    public String getKey() {
        return this.id;
    }

    public String getL() {
        return this.l;
    }

    public void setL(String value) {
        this.l = value;
    }

    public String getV() {
        return this.v;
    }

    public void setV(String value) {
        this.v = value;
    }

    public String getR() {
        return this.r;
    }

    public void setR(String value) {
        this.r = value;
    }

    public String getG() {
        return this.g;
    }

    public void setG(String value) {
        this.g = value;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String value) {
        this.code = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String value) {
        this.accountId = value;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(String value) {
        this.customerId = value;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String value) {
        this.sessionId = value;
    }

    public String getReference() {
        return this.reference;
    }

    public void setReference(String value) {
        this.reference = value;
    }

    public Object getRequestData() {
        return this.requestData;
    }

    public void setRequestData(Object value) {
        this.requestData = value;
    }

    // The logo and invoice screens name the image, its original and its type in their own words.

    public String getLabel() {
        // Returns name, the same field that getName reads and that setName and setLabel write.
        return this.name;
    }

    public void setLabel(String value) {
        this.name = value;
    }

    /**
     * getLogoId and setLogoId use id, and getLogoUrl and setLogoUrl use url, so setting a logo id
     * also changes what getId and getKey return.
     */
    public String getLogoId() {
        return this.id;
    }

    public void setLogoId(String value) {
        this.id = value;
    }

    public String getLogoUrl() {
        return this.url;
    }

    public void setLogoUrl(String value) {
        this.url = value;
    }

    public byte[] getImageBytes() {
        return this.imageData;
    }

    public void setImageBytes(byte[] value) {
        this.imageData = value;
    }

    public byte[] getLogoBytes() {
        return this.imageData;
    }

    public void setLogoBytes(byte[] value) {
        this.imageData = value;
    }

    public void setPrimaryImage(byte[] value) {
        this.imageData = value;
    }

    public byte[] getImageCopy() {
        return this.previewData;
    }

    public void setImageCopy(byte[] value) {
        this.previewData = value;
    }

    public byte[] getOriginalBytes() {
        return this.previewData;
    }

    public void setOriginalBytes(byte[] value) {
        this.previewData = value;
    }

    public byte[] getOriginalLogoBytes() {
        return this.previewData;
    }

    public void setOriginalLogoBytes(byte[] value) {
        this.previewData = value;
    }

    public void setSecondaryImage(byte[] value) {
        this.previewData = value;
    }

    public void setImageType(String value) {
        this.format = value;
    }

    public void setLogoFormat(String value) {
        this.format = value;
    }

    public void setContentType(String value) {
        this.format = value;
    }
}
