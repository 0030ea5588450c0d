/*
 * Holds the fields of a registration screen, read once from a ConfigSource in the constructor. A
 * nested object becomes a BookInfo session. Four strings are fetched under keys built at runtime,
 * and an array becomes a list of AccountDetail items. After construction only getters are public;
 * the setters are private and used only by the constructor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class RegistrationModel {
    private String nextLabel;
    private String headline;
    private String message;
    private String subtitle;

    private List<AccountDetail> items;
    private BookInfo session;

    public RegistrationModel(ConfigSource data) {
        // Must run first, because getToken relies on session being set.
        setSession(new BookInfo(data.getObject(StringDecoder.decode("", (short) (SeedSource.value() ^ 0x6491)))));
        short messageKey = (short) (CipherSeed.value() ^ 0xffffa884);
        int[] messageCodePoints = new int["".length()];
        CodePointIterator messageReader = new CodePointIterator("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            messageCodePoints[messageLength] = table.fromIndex(messageKey + messageKey + messageLength + table.toIndex(codePoint));
            messageLength++;
        }
        // The lookup key is built code point by code point through CharTable from messageKey and
        // each position before the string is read.
        setMessage(data.getString(new String(messageCodePoints, 0, messageLength)));
        setSubtitle(data.getString(StringDecoder.decodeDual("", (short) (CipherSeed.value() ^ 0xffffec5c), (short) (CipherSeed.value() ^ 0xfffff8fc))));
        setHeadline(data.getString(StringDecoder.decodeMixed("", (short) (SeedSource.value() ^ 0x28b9), (short) (SeedSource.value() ^ 0x619f))));
        short firstLabelKey = (short) (MaskSeed.value() ^ 0xffffffbd);
        short secondLabelKey = (short) (MaskSeed.value() ^ 0xffffc5c3);
        int[] labelCodePoints = new int["".length()];
        CodePointIterator labelReader = new CodePointIterator("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.nextCodePoint();
            CharTable table = CharTable.of(codePoint);
            // Here the shift uses two keys: it subtracts firstLabelKey plus the position and adds
            // secondLabelKey.
            labelCodePoints[labelLength] = table.fromIndex(table.toIndex(codePoint) - (firstLabelKey + labelLength) + secondLabelKey);
            labelLength++;
        }
        setNextLabel(data.getString(new String(labelCodePoints, 0, labelLength)));
        populateItems(data.getArray(StringDecoder.decodeWide("", (short) (KeySeed.value() ^ 0x581a), (short) (KeySeed.value() ^ 0x5ea1))));
    }

    private void populateItems(ConfigArray array) {
        items = new ArrayList<>();
        // A null or empty array leaves items as an empty list, so getItems never returns null once
        // the object has been built.
        if (array != null && array.size() > 0) {
            for (int index = 0; index < array.size(); index++) {
                AccountDetail item = new AccountDetail(array.getObject(index));
                items.add(item);
            }
        }
    }

    private void setSession(BookInfo value) {
        session = value;
    }

    private void setHeadline(String value) {
        headline = value;
    }

    private void setMessage(String value) {
        message = value;
    }

    private void setNextLabel(String value) {
        nextLabel = value;
    }

    private void setSubtitle(String value) {
        subtitle = value;
    }

    public String getNextLabel() {
        return nextLabel;
    }

    public String getHeadline() {
        return headline;
    }

    public List<AccountDetail> getItems() {
        return items;
    }

    /**
     * Returns the session's title, not a separate field.
     */
    public String getToken() {
        return session.getTitle();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getMessage() {
        return message;
    }
}
