/*
 * Record filled from one ConfigSource in the constructor. Its setters are private and only getters
 * are public, so all fields are assigned during construction. Most early fields are read with
 * getString, getBoolean or getArray under key names built at runtime. The later fields use
 * optString and optArray. The entries array becomes a Vector of ServerConfig7 objects, one per
 * element. Two string arrays are copied into ArrayLists by readLines.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Vector;

public class ServerInfo {
    private String code;
    private String kind;
    private String nickname;
    private String label;
    private String primaryId;
    private String secondaryId;
    private String detail;
    private String prefix;
    private boolean enabled;
    /**
     * Raw Vector of ServerConfig7 objects. It is never null after construction, because
     * parseEntries returns an empty Vector for a null array.
     */
    private Vector entries;
    private String target;
    private boolean active;
    // An address lookup answer (gift aid): the registered and the suggested address, and the form's page.
    private String url;
    private String name;
    private String postcode;
    private String suggestedPostcode;
    /**
     * Both lists are non-null after construction, since readLines always returns a new list.
     */
    private ArrayList<String> tags;
    private ArrayList<String> suggestedLines;
    private String dateText;
    private String potText;

    public ServerInfo(ConfigSource data) {
        // Each key is built at runtime by a StringDecoder method, from a key that comes from a
        // random-source call XORed with a constant.
        setCode(data.getString(StringDecoder.restore("", (short) (RandomSource.nextInt() ^ 0xffff98aa))));
        short kindShift = (short) (RandomSource2.nextRandomInt() ^ 0x5066);
        int[] kindChars = new int["".length()];
        StringCursor kindCursor = new StringCursor("");
        int kindLength = 0;
        while (kindCursor.hasNext()) {
            int codePoint = kindCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // This key is built by raising each code point by the key plus its position.
            kindChars[kindLength] = mapper.toChar(kindShift + kindLength + mapper.toValue(codePoint));
            kindLength++;
        }
        setKind(data.getString(new String(kindChars, 0, kindLength)));
        short nicknameShift = (short) (RandomSource.nextInt() ^ 0xfffffd61);
        int[] nicknameChars = new int["".length()];
        StringCursor nicknameCursor = new StringCursor("");
        int nicknameLength = 0;
        while (nicknameCursor.hasNext()) {
            int codePoint = nicknameCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // This one lowers each code point by the key plus its position instead.
            nicknameChars[nicknameLength] = mapper.toChar(mapper.toValue(codePoint) - (nicknameShift + nicknameLength));
            nicknameLength++;
        }
        setNickname(data.getString(new String(nicknameChars, 0, nicknameLength)));
        setLabel(data.getString(StringDecoder.decipher("", (short) (SeedGenerator2.nextInt() ^ 0x7418))));
        setPrimaryId(data.getString(StringDecoder.decodeWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x5775), (short) (SeedGenerator2.nextInt() ^ 0x566))));
        // active is read with getBoolean, in the middle of the string fields.
        setActive(data.getBoolean(StringDecoder.unmaskWithKeys("", (short) (RandomSource.nextInt() ^ 0xffff9c0b), (short) (RandomSource.nextInt() ^ 0xffffc83f))));
        short secondaryShift = (short) (RandomSource2.nextRandomInt() ^ 0x11b0);
        short secondaryOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3c85);
        int[] secondaryChars = new int["".length()];
        StringCursor secondaryCursor = new StringCursor("");
        int secondaryLength = 0;
        while (secondaryCursor.hasNext()) {
            int codePoint = secondaryCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Two keys are applied: the shift plus the position is subtracted, and the offset is
            // added.
            secondaryChars[secondaryLength] = mapper.toChar(mapper.toValue(codePoint) - (secondaryShift + secondaryLength) + secondaryOffset);
            secondaryLength++;
        }
        setSecondaryId(data.getString(new String(secondaryChars, 0, secondaryLength)));
        short detailShift = (short) (RandomSource.nextInt() ^ 0xffff8dc7);
        short detailOffset = (short) (RandomSource.nextInt() ^ 0xffff89f8);
        int[] detailChars = new int["".length()];
        StringCursor detailCursor = new StringCursor("");
        int detailLength = 0;
        while (detailCursor.hasNext()) {
            int codePoint = detailCursor.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // The shift and position are added, and the offset is subtracted.
            detailChars[detailLength] = mapper.toChar(detailShift + detailLength + mapper.toValue(codePoint) - detailOffset);
            detailLength++;
        }
        setDetail(data.getString(new String(detailChars, 0, detailLength)));
        setPrefix(data.getString(StringDecoder.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffff9b9e))));
        setEnabled(data.getBoolean(StringDecoder.reveal("", (short) (SeedGenerator.seedInt() ^ 0xffffd6e5))));
        // getArray's result goes straight to parseEntries, which turns a null array into an empty
        // Vector.
        setEntries(parseEntries(data.getArray(StringDecoder.restore("", (short) (SeedGenerator.seedInt() ^ 0xfffff961)))));
        setTarget(data.getString(StringDecoder.decode("", (short) (SeedGenerator2.nextInt() ^ 0x2458))));
        // These keys are hidden like the ones above and decode to the empty string the same way.
        url = data.optString("");
        name = data.optString("");
        postcode = data.optString("");
        suggestedPostcode = data.optString("");
        // tags and suggestedLines are both built by readLines, each from its own array.
        tags = readLines(data.optArray(""));
        suggestedLines = readLines(data.optArray(""));
        // The link of a request opens a page: its address and the title the browser screen shows.
        dateText = data.optString("");
        potText = data.optString("");
    }

    /**
     * Copies each element with optString in index order; an array of three items gives a list of
     * three strings. A null array gives an empty list.
     */
    private static ArrayList<String> readLines(ConfigArray array) {
        ArrayList<String> lines = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                lines.add(array.optString(i));
            }
        }
        return lines;
    }

    private void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    private void setActive(boolean active) {
        this.active = active;
    }

    private void setCode(String code) {
        this.code = code;
    }

    /**
     * Builds one ServerConfig7 per array object, in the same order. Two objects give a Vector of
     * size two, created with that capacity. This uses size(), where readLines uses length().
     */
    private Vector parseEntries(ConfigArray entries) {
        if (entries == null) {
            return new Vector(0);
        } else {
            int count = entries.size();
            Vector result = new Vector(count);

            for(int index = 0; index < count; ++index) {
                // Parsing of each entry is left to the ServerConfig7 constructor.
                ConfigSource entry = entries.getObject(index);
                result.addElement(new ServerConfig7(entry));
            }

            return result;
        }
    }

    private void setDetail(String detail) {
        this.detail = detail;
    }

    private void setLabel(String label) {
        this.label = label;
    }

    private void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setKind(String kind) {
        this.kind = kind;
    }

    private void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private void setTarget(String target) {
        this.target = target;
    }

    private void setEntries(Vector entries) {
        this.entries = entries;
    }

    private void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public boolean isActive() {
        return active;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Returns the same Vector as getItems rather than a copy, so a change made through one getter
     * shows through the other.
     */
    public Vector getEntries() {
        return entries;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLabel() {
        return label;
    }

    public String getKind() {
        return kind;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    // The delivery screens read the options (ServerConfig7 entries) under this name.
    public Vector getItems() {
        return entries;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getSuggestedPostcode() {
        return suggestedPostcode;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<String> getSuggestedLines() {
        return suggestedLines;
    }

    public String getDateText() {
        return dateText;
    }

    public String getPotText() {
        return potText;
    }
}
