/*
 * Holds a receipt read from a ConfigSource and renders it as text. The constructor reads nine
 * fields by key names built at runtime; a null config leaves every field null. getText joins the
 * stored lines when there are any, otherwise a fixed sequence of fields. appendField skips blank
 * values and adds a separator string after each value that asks for one. Only the getters are
 * public, so the fields are set only during construction.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class Receipt {
    private String payee, amountText, timestamp, footer, reference, status,
            merchant, note, cardLabel;

    /**
     * Computed once per Receipt, during field initialisation, which runs before the constructor
     * body.
     */
    private final String fixedText = StringDecryptor.decryptWithKey("", (short) (KeyProvider3.nextInt() ^ 0x1D89));
    /**
     * Final, so setLines refills this same list in place instead of replacing it.
     */
    private final List<String> lines = new ArrayList<>();

    public Receipt(ConfigSource config) {
        // A null config leaves all text fields null instead of failing.
        if (config != null) {
            setPayee(config.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xFFFF9C2C))));
            setMerchant(config.getString(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xFFFFA901))));
            setStatus(config.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xFFFFE10B))));
            setReference(config.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC892))));
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x0E93);
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x6E87);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Each offset loses the seed plus its position and the key: offset 30 at position
                // 2 with seed 4 and key 6 gives 30 - 6 - 6 = 18.
                codes[length] = mapper.fromOffset(mapper.toOffset(codePoint) - (seed + length) - key);
                length++;
            }
            setAmountText(config.getString(new String(codes, 0, length)));
            short seed2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFF473);
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xFFFF96AD);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int length2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Here the seed, the position and the key are all added: offset 5 at position 1
                // with seed 2 and key 3 gives 11.
                codes2[length2] = mapper.fromOffset(seed2 + length2 + mapper.toOffset(codePoint) + key2);
                length2++;
            }
            setTimestamp(config.getString(new String(codes2, 0, length2)));
            setNote(config.getString(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFA7C2), (short) (SeedGenerator.seedInt() ^ 0xFFFFE3A5))));
            setCardLabel(config.getString(StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x04CC), (short) (KeyProvider3.nextInt() ^ 0x7C0B))));
            setFooter(config.getString(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5A78))));
        }
    }

    /**
     * Order is merchant, status, reference, amount, timestamp, note, card label, then footer;
     * payee is not included. Blank fields are left out together with their separator. With only
     * merchant M and status S set, the text is M, separator, S, separator.
     */
    private String buildText() {
        StringBuilder text = new StringBuilder();
        appendField(text, merchant, true);
        appendField(text, status, true);
        appendField(text, reference, true);
        appendField(text, amountText, true);
        appendField(text, timestamp, true);
        appendField(text, note, true);
        appendField(text, cardLabel, true);
        appendField(text, footer, false);
        return text.toString();
    }

    /**
     * Returns null for an empty list. Otherwise a separator follows every line except the last:
     * with 3 lines, i < 2 holds only for indexes 0 and 1.
     */
    private String joinLines() {
        String text = null;
        if (!lines.isEmpty()) {
            int length = lines.size();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                appendField(sb, lines.get(i), (i < length - 1));
            }
            text = sb.toString();
        }
        return text;
    }

    /**
     * A blank value adds nothing, not even the separator. The separator is built again on each
     * call.
     */
    private void appendField(StringBuilder text, String value, boolean nextLine) {
        if (!AppUtils2.isBlank(value)) {
            text.append(value);
            if (nextLine) {
                short seed = (short) (RandomSource.nextInt() ^ 0xFFFFD8A1);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // The shift adds three times the seed plus the position: seed 2 at position 1
                    // adds 7.
                    codes[length] = mapper.fromOffset(seed + seed + seed + length + mapper.toOffset(codePoint));
                    length++;
                }
                text.append(new String(codes, 0, length));
            }
        }
    }

    /**
     * A null array is ignored, and an empty array leaves the current lines unchanged.
     */
    private void parseLines(ConfigArray array) {
        if (array != null) {
            List<String> list = new ArrayList<>();
            int length = array.length();
            for (int i = 0; i < length; i++)
                list.add(array.getString(i));

            if (!list.isEmpty()) {
                setLines(list);
            }
        }
    }

    private void setLines(List<String> lines) {
        // Clearing first makes this a replacement, not an append.
        this.lines.clear();
        this.lines.addAll(lines);
    }

    public String getText() {
        // Stored lines take precedence; the field-based text is used only when no lines are held.
        return !lines.isEmpty() ? joinLines() : buildText();
    }

    private void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    private void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private void setFooter(String footer) {
        this.footer = footer;
    }

    private void setReference(String reference) {
        this.reference = reference;
    }

    private void setStatus(String status) {
        this.status = status;
    }

    private void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    private void setPayee(String payee) {
        this.payee = payee;
    }

    private void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    private void setNote(String note) {
        this.note = note;
    }

    public String getNote(){
        return note;
    }

    public String getPayee() {
        return payee;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getMerchant() {
        return merchant;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the same value as getFooter.
     */
    public String getFooterText() {
        return getFooter();
    }

    public String getFooter() {
        return footer;
    }
}
