/*
 * Fills a flat record of sixteen strings and a tag list from a ConfigSource, and also stores one
 * integer from it in SessionConfig3's shared instance as a status code. Each key name is produced
 * at runtime. Some come from a StringDecryptor helper given short values, each a generator's next
 * value XORed with a constant. Others come from an inline loop that shifts each code point of a
 * source text by a key-based amount plus its position. Every field is written only in the
 * constructor through private setters, and only getters are public. The tag list is returned by
 * reference, so it can still change after construction.
 */
package app.ui;

import java.util.ArrayList;

public class ServerConfig10 {

    private String title;
    private String subtitle;
    private String author;
    private String language;
    private String region;
    private String genre;
    private String thumbnail;
    private String cover;
    private ArrayList tags;
    private String duration;
    private String url;
    private String category;
    private String description;
    private String format;
    private String source;
    private String identifier;
    private String label;

    public ServerConfig10(ConfigSource json) {
        // A null source leaves every field null, tags included, and skips the status-code update.
        if (json == null) return;

        // This side effect on shared state happens before any field of this object is read.
        SessionConfig3.getInstance().setStatusCode(json.getInt(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x4176), (short) (SeedGenerator2.nextInt() ^ 0x8bc))));
        // If the array is missing, tags stays null rather than becoming an empty list.
        setTags(json.getArray(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7baa))));
        setIdentifier(json.getString(StringDecryptor.decryptXorMix("", (short) (Injector6.nextInt() ^ 0xffff9b19))));

        short formatKey = (short) (Injector6.nextInt() ^ 0xffffe2e9);
        // The output array is sized by the source's char count. Surrogate pairs make the code
        // point count smaller, so only formatLength entries are used when the key String is built.
        int[] formatChars = new int["".length()];
        CodePointReader formatReader = new CodePointReader("");
        int formatLength = 0;
        while (formatReader.hasNext()) {
            int c = formatReader.next();
            CharCodec codec = CharCodec.of(c);
            // Each code point's value is lowered by twice formatKey plus its index, then turned
            // back with the CharCodec chosen for that code point. The keys are shorts, but the sum
            // is computed as an int, so it does not wrap at 16 bits.
            formatChars[formatLength] = codec.toChar(codec.toValue(c) - (formatKey + formatKey + formatLength));
            formatLength++;
        }
        setFormat(json.getString(new String(formatChars, 0, formatLength)));

        short titleKey = (short) (Injector6.nextInt() ^ 0xffff9028);
        int[] titleChars = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int c = titleReader.next();
            CharCodec codec = CharCodec.of(c);
            // Here the value is raised by titleKey plus the index.
            titleChars[titleLength] = codec.toChar(titleKey + titleLength + codec.toValue(c));
            titleLength++;
        }
        setTitle(json.getString(new String(titleChars, 0, titleLength)));

        setAuthor(json.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x37d7))));
        setCategory(json.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9939))));

        short durationKey = (short) (SeedGenerator3.nextInt() ^ 0x2120);
        short durationOffset = (short) (SeedGenerator3.nextInt() ^ 0x1e4a);
        int[] durationChars = new int["".length()];
        CodePointReader durationReader = new CodePointReader("");
        int durationLength = 0;
        while (durationReader.hasNext()) {
            int c = durationReader.next();
            CharCodec codec = CharCodec.of(c);
            // The value is lowered by durationKey plus the index, then lowered again by
            // durationOffset.
            durationChars[durationLength] = codec.toChar(codec.toValue(c) - (durationKey + durationLength) - durationOffset);
            durationLength++;
        }
        setDuration(json.getString(new String(durationChars, 0, durationLength)));

        short languageKey = (short) (Injector6.nextInt() ^ 0xffff874b);
        short languageOffset = (short) (Injector6.nextInt() ^ 0xffff991b);
        int[] languageChars = new int["".length()];
        CodePointReader languageReader = new CodePointReader("");
        int languageLength = 0;
        while (languageReader.hasNext()) {
            int c = languageReader.next();
            CharCodec codec = CharCodec.of(c);
            // The value is raised by languageKey, the index and languageOffset together.
            languageChars[languageLength] = codec.toChar(languageKey + languageLength + codec.toValue(c) + languageOffset);
            languageLength++;
        }
        setLanguage(json.getString(new String(languageChars, 0, languageLength)));

        short coverKey = (short) (SeedGenerator3.nextInt() ^ 0x7e6f);
        short coverOffset = (short) (SeedGenerator3.nextInt() ^ 0x5d83);
        int[] coverChars = new int["".length()];
        CodePointReader coverReader = new CodePointReader("");
        int coverLength = 0;
        while (coverReader.hasNext()) {
            int c = coverReader.next();
            CharCodec codec = CharCodec.of(c);
            // The value is lowered by coverKey plus the index, then raised by coverOffset.
            coverChars[coverLength] = codec.toChar(codec.toValue(c) - (coverKey + coverLength) + coverOffset);
            coverLength++;
        }
        setCover(json.getString(new String(coverChars, 0, coverLength)));

        setSource(json.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator3.nextInt() ^ 0x6a1f), (short) (SeedGenerator3.nextInt() ^ 0x66e3))));
        setDescription(json.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x53f8))));

        short regionKey = (short) (SeedGenerator3.nextInt() ^ 0xbba);
        int[] regionChars = new int["".length()];
        CodePointReader regionReader = new CodePointReader("");
        int regionLength = 0;
        while (regionReader.hasNext()) {
            int c = regionReader.next();
            CharCodec codec = CharCodec.of(c);
            // The value is raised by three times regionKey plus the index.
            regionChars[regionLength] = codec.toChar(regionKey + regionKey + regionKey + regionLength + codec.toValue(c));
            regionLength++;
        }
        setRegion(json.getString(new String(regionChars, 0, regionLength)));

        setGenre(json.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffaef1))));
        setThumbnail(json.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffcab3))));
        setUrl(json.getString(StringDecryptor.decryptShift("", (short) (SeedGenerator3.nextInt() ^ 0x2d81))));

        short subtitleKey = (short) (SeedGenerator.seedInt() ^ 0xffff8631);
        int[] subtitleChars = new int["".length()];
        CodePointReader subtitleReader = new CodePointReader("");
        int subtitleLength = 0;
        while (subtitleReader.hasNext()) {
            int c = subtitleReader.next();
            CharCodec codec = CharCodec.of(c);
            // The value is raised by twice subtitleKey plus the index.
            subtitleChars[subtitleLength] = codec.toChar(subtitleKey + subtitleKey + subtitleLength + codec.toValue(c));
            subtitleLength++;
        }
        setSubtitle(json.getString(new String(subtitleChars, 0, subtitleLength)));

        setLabel(json.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc7c1), (short) (SeedGenerator.seedInt() ^ 0xffffd9b1))));
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private void setAuthor(String author) {
        this.author = author;
    }

    private void setLanguage(String language) {
        this.language = language;
    }

    private void setRegion(String region) {
        this.region = region;
    }

    private void setGenre(String genre) {
        this.genre = genre;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setCover(String cover) {
        this.cover = cover;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Copies each element of the array into a new ArrayList sized to its length. A null array
     * returns early, and tags stays null.
     */
    private void setTags(ConfigArray data) {
        if (data == null) return;

        int l = data.length();
        tags = new ArrayList(l);
        for (int i = 0; i < l; i++) {
            tags.add(data.get(i));
        }
    }

    private void setSource(String source) {
        this.source = source;
    }

    private void setFormat(String format) {
        this.format = format;
    }

    private void setDuration(String duration) {
        this.duration = duration;
    }

    private void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setCategory(String category) {
        this.category = category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFormat() {
        return format;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show in this object.
     * The result is null when the source had no array.
     */
    public ArrayList getTags() {
        return tags;
    }

    public String getCover() {
        return cover;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public String getGenre() {
        return genre;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLabel() {
        return label;
    }

    public String getAuthor() {
        return author;
    }

}
