/*
 * Builds a settings record from a ConfigSource in one pass. The constructor reads ten fields, each
 * by a key built at run time, and stores them through private setters. Three JSON arrays become
 * Vectors of typed entries: ConfigValues2 for filters, TransferDetails for items, and RequestInfo
 * for rules. Each rule also receives this record.
 */
package app.ui;

import java.util.Vector;

public class SettingsData {
    private String description;
    private boolean enabled;
    private Vector filters;
    private Vector items;
    private String label;
    private String name;
    private String ratio;
    private Vector rules;
    private String title;
    private boolean visible;

    /**
     * Strings and booleans come from getString and getBoolean, and arrays from getJsonArray. The
     * ratio comes from getDoubleValue, which is given 0.0 as its default.
     */
    public SettingsData(ConfigSource object) {
        // the lookup keys are decoded at run time
        short key = (short) (SeedGenerator2.nextInt() ^ 0x529);
        // Sized from the source text, which has at least as many UTF-16 units as code points, so
        // the loop cannot overrun it; new String keeps only the n values written.
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharMapper mapper = CharMapper.of(c);
            // Each mapped code point is reduced by twice the key plus its position. For example, a
            // mapped value of 100 at n = 2 with key 3 gives 100 − (3 + 3 + 2) = 92. The short key
            // is widened to int, so the sum does not wrap.
            chars[n] = mapper.encode(mapper.decode(c) - (key + key + n));
            n++;
        }
        setTitle(object.getString(new String(chars, 0, n)));
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 0x172e);
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int n1 = 0;
        while (reader1.hasNext()) {
            int c = reader1.next();
            CharMapper mapper = CharMapper.of(c);
            chars1[n1] = mapper.encode(key1 + n1 + mapper.decode(c));
            n1++;
        }
        setVisible(object.getBoolean(new String(chars1, 0, n1)));
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xfffff0d7);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int n2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharMapper mapper = CharMapper.of(c);
            chars2[n2] = mapper.encode(mapper.decode(c) - (key2 + n2));
            n2++;
        }
        setDescription(object.getString(new String(chars2, 0, n2)));
        // The filters key comes from StringDecryptor.decryptAndOr rather than an inline loop.
        setFilters(object.getJsonArray(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ -27395))));
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffa0c9);
        short key4 = (short) (RandomSource.nextInt() ^ 0xffffd41c);
        int[] chars3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int n3 = 0;
        while (reader3.hasNext()) {
            int c = reader3.next();
            CharMapper mapper = CharMapper.of(c);
            // Two keys here: the value drops by key3 plus the position, then by key4 as well.
            chars3[n3] = mapper.encode(mapper.decode(c) - (key3 + n3) - key4);
            n3++;
        }
        setName(object.getString(new String(chars3, 0, n3)));
        short key5 = (short) (RandomSource2.nextRandomInt() ^ 0xa52);
        short key6 = (short) (RandomSource2.nextRandomInt() ^ 0x6725);
        int[] chars4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int n4 = 0;
        while (reader4.hasNext()) {
            int c = reader4.next();
            CharMapper mapper = CharMapper.of(c);
            // Both keys and the position are added here, the reverse direction of the loops that
            // subtract.
            chars4[n4] = mapper.encode(key5 + n4 + mapper.decode(c) + key6);
            n4++;
        }
        setLabel(object.getString(new String(chars4, 0, n4)));
        short key7 = (short) (SeedGenerator2.nextInt() ^ 0x464c);
        short key8 = (short) (SeedGenerator2.nextInt() ^ 0x2762);
        int[] chars5 = new int["".length()];
        CodePointReader reader5 = new CodePointReader("");
        int n5 = 0;
        while (reader5.hasNext()) {
            int c = reader5.next();
            CharMapper mapper = CharMapper.of(c);
            chars5[n5] = mapper.encode(mapper.decode(c) - (key7 + n5) + key8);
            n5++;
        }
        setRules(object.getJsonArray(new String(chars5, 0, n5)));
        short key9 = (short) (SeedGenerator2.nextInt() ^ 0x4e4b);
        short key10 = (short) (SeedGenerator2.nextInt() ^ 0x5df0);
        int[] chars6 = new int["".length()];
        CodePointReader reader6 = new CodePointReader("");
        int n6 = 0;
        while (reader6.hasNext()) {
            int c = reader6.next();
            CharMapper mapper = CharMapper.of(c);
            // Mixed form: key9 and the position are added, then key10 is subtracted.
            chars6[n6] = mapper.encode(key9 + n6 + mapper.decode(c) - key10);
            n6++;
        }
        setItems(object.getJsonArray(new String(chars6, 0, n6)));
        short key11 = (short) (RandomSource2.nextRandomInt() ^ 0x97);
        int[] chars7 = new int["".length()];
        CodePointReader reader7 = new CodePointReader("");
        int n7 = 0;
        while (reader7.hasNext()) {
            int c = reader7.next();
            CharMapper mapper = CharMapper.of(c);
            // Three times key11 plus the position is subtracted, so with key 2 at n = 1 the drop
            // is 7.
            chars7[n7] = mapper.encode(mapper.decode(c) - (key11 + key11 + key11 + n7));
            n7++;
        }
        setEnabled(object.getBoolean(new String(chars7, 0, n7)));
        short key12 = (short) (SeedGenerator2.nextInt() ^ 0x4e21);
        int[] chars8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int n8 = 0;
        while (reader8.hasNext()) {
            int c = reader8.next();
            CharMapper mapper = CharMapper.of(c);
            chars8[n8] = mapper.encode(key12 + key12 + key12 + n8 + mapper.decode(c));
            n8++;
        }
        setRatio(object.getDoubleValue(new String(chars8, 0, n8), 0.0d));
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    /**
     * A null array leaves filters null rather than empty. Otherwise the Vector is presized to the
     * array length and null entries are skipped, so it may hold fewer elements than the array.
     */
    private void setFilters(ConfigArray data) {
        if (data == null) {
            return;
        }
        int count = data.length();
        Vector filtersList = new Vector(count);
        for (int i = 0; i < count; i++) {
            ConfigSource item = data.getObject(i);
            if (item != null) {
                filtersList.addElement(new ConfigValues2(item));
            }
        }
        this.filters = filtersList;
    }

    /**
     * Same pattern as setFilters, wrapping each non-null object in TransferDetails; null input
     * leaves items null.
     */
    private void setItems(ConfigArray data) {
        if (data == null) {
            return;
        }
        int count = data.length();
        Vector itemsList = new Vector(count);
        for (int i = 0; i < count; i++) {
            ConfigSource item = data.getObject(i);
            if (item != null) {
                itemsList.addElement(new TransferDetails(item));
            }
        }
        this.items = itemsList;
    }

    private void setRatio(double value) {
        // Stores the number as text, so 0.0 becomes "0.0" and 1.5 becomes "1.5".
        this.ratio = String.valueOf(value);
    }

    /**
     * Each RequestInfo receives this record while the constructor is still running. Fields
     * assigned after the rules (items, enabled and ratio) are not yet set when it is built.
     */
    private void setRules(ConfigArray data) {
        if (data == null) {
            return;
        }
        int count = data.length();
        Vector rulesList = new Vector(count);
        for (int i = 0; i < count; i++) {
            ConfigSource item = data.getObject(i);
            if (item != null) {
                // Null entries are skipped here too, so rules can be shorter than the array it
                // came from.
                rulesList.addElement(new RequestInfo(this, item));
            }
        }
        this.rules = rulesList;
    }

    private void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    private void setDescription(String description) {
        this.description = description;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setLabel(String label) {
        this.label = label;
    }
}
