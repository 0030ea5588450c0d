/*
 * Reads nineteen settings from a config source in one constructor pass and stores them in private
 * fields: nine strings, three flags and seven numbers. Strings are kept as returned, and numbers
 * are read as doubles and kept in their String form. Each lookup key is decoded just before use.
 * Some keys are decoded inline by shifting character codes with a seeded key and the character's
 * position, and others through one of the StringDecryptor helpers. The setters are private, so the
 * values can change only from inside this class.
 */
package app.ui;

public class ConfigHolder2 {
    private String firstText;
    private String secondText;
    private boolean firstFlag;
    private String thirdText;
    private String fourthText;
    private String fifthText;
    private String firstNumber;
    private String sixthText;
    private String seventhText;
    private String eighthText;
    private String secondNumber;
    private String thirdNumber;
    private String fourthNumber;
    private String fifthNumber;
    private String sixthNumber;
    private String ninthText;
    private boolean secondFlag;
    private String seventhNumber;
    private boolean thirdFlag;

    public ConfigHolder2(ConfigSource config) {
        // Each key character's code is raised by the key plus its index. For example, with a key
        // of 3, index 0 adds 3 and index 2 adds 5.
        short key1 = (short) (SeedGenerator3.nextInt() ^ 0xffffedb3);
        int[] codes1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int index1 = 0;
        while (cursor1.hasNext()) {
            int ch = cursor1.next();
            CharCodec codec = CharCodec.of(ch);
            codes1[index1] = codec.fromCode(key1 + index1 + codec.toCode(ch));
            index1++;
        }
        // Whatever getString returns is stored unchanged in the field.
        setFirstText(config.getString(new String(codes1, 0, index1)));
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x30fd);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            // This decode runs the other way: key plus index is subtracted from each code.
            codes2[index2] = codec.fromCode(codec.toCode(ch) - (key2 + index2));
            index2++;
        }
        setSecondText(config.getString(new String(codes2, 0, index2)));
        // Flags are read with getBoolean and no default argument, unlike the number reads, which
        // pass 0.0.
        setFirstFlag(config.getBoolean(StringDecryptor.decryptSingle("", (short) (SeedGenerator.seedInt() ^ 0xffff83bb))));
        setThirdText(config.getString(StringDecryptor.decryptPair("",
                (short) (SeedGenerator4.nextInt() ^ 0x2273), (short) (SeedGenerator4.nextInt() ^ 0x72f3))));
        setFourthText(config.getString(StringDecryptor.decryptDouble("",
                (short) (SeedGenerator2.nextInt() ^ 0x138), (short) (SeedGenerator2.nextInt() ^ 0x7fd))));
        setFifthText(config.getString(StringDecryptor.decryptMixed("",
                (short) (SeedGenerator3.nextInt() ^ 0xfffffd41), (short) (SeedGenerator3.nextInt() ^ 0xffffd400))));
        // A missing number falls back to the 0.0 default, which the setter stores as the text
        // "0.0".
        setFirstNumber(config.getDouble(StringDecryptor.decryptCombined("",
                (short) (SeedGenerator3.nextInt() ^ 0xffffe08e), (short) (SeedGenerator3.nextInt() ^ 0xfffffc23)), 0.0));
        setSixthText(config.getString(StringDecryptor.decryptKeyed("", (short) (SeedGenerator3.nextInt() ^ 0xffffff8e))));
        setSeventhText(config.getString(StringDecryptor.decryptCoded("", (short) (SeedGenerator.seedInt() ^ 0xfffff28f))));
        setEighthText(config.getString(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x7fc0))));
        short key3 = (short) (SeedGenerator2.nextInt() ^ 0x206f);
        int[] codes3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.next();
            CharCodec codec = CharCodec.of(ch);
            codes3[index3] = codec.fromCode(key3 + index3 + codec.toCode(ch));
            index3++;
        }
        setSecondNumber(config.getDouble(new String(codes3, 0, index3), 0.0));
        short key4 = (short) (SeedGenerator2.nextInt() ^ 0x4c2e);
        int[] codes4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracts key plus index. For example, with a key of 7, index 0 drops by 7 and index
            // 1 by 8.
            codes4[index4] = codec.fromCode(codec.toCode(ch) - (key4 + index4));
            index4++;
        }
        setThirdNumber(config.getDouble(new String(codes4, 0, index4), 0.0));
        short key5 = (short) (SeedGenerator2.nextInt() ^ 0x4f9b);
        int[] codes5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.next();
            CharCodec codec = CharCodec.of(ch);
            // The key is added twice here. For example, with a key of 3, the first character moves
            // up by 6 and the second by 7.
            codes5[index5] = codec.fromCode(key5 + key5 + index5 + codec.toCode(ch));
            index5++;
        }
        setFourthNumber(config.getDouble(new String(codes5, 0, index5), 0.0));
        setFifthNumber(config.getDouble(StringDecryptor.decryptPair("",
                (short) (SeedGenerator3.nextInt() ^ 0xffffc0fe), (short) (SeedGenerator3.nextInt() ^ 0xffffbde8)), 0.0));
        // Two seeded shorts drive this decode: the key and a fixed offset are both added along
        // with the index.
        short key6 = (short) (SeedGenerator3.nextInt() ^ 0xfffff6f3);
        short offset6 = (short) (SeedGenerator3.nextInt() ^ 0xffffe097);
        int[] codes6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int ch = cursor6.next();
            CharCodec codec = CharCodec.of(ch);
            codes6[index6] = codec.fromCode(key6 + index6 + codec.toCode(ch) + offset6);
            index6++;
        }
        setSixthNumber(config.getDouble(new String(codes6, 0, index6), 0.0));
        short key7 = (short) (SeedGenerator2.nextInt() ^ 0x3ca9);
        short offset7 = (short) (SeedGenerator2.nextInt() ^ 0x7e3f);
        int[] codes7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int index7 = 0;
        while (cursor7.hasNext()) {
            int ch = cursor7.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracts key plus index and then adds the offset back. For example, with key 5,
            // offset 2 and index 1, the net shift is 2 minus 6, which is -4.
            codes7[index7] = codec.fromCode(codec.toCode(ch) - (key7 + index7) + offset7);
            index7++;
        }
        setNinthText(config.getString(new String(codes7, 0, index7)));
        setSecondFlag(config.getBoolean(StringDecryptor.decryptCombined("",
                (short) (SeedGenerator3.nextInt() ^ 0xfffffea3), (short) (SeedGenerator3.nextInt() ^ 0xffffc81b))));
        setSeventhNumber(config.getDouble(StringDecryptor.decryptKeyed("", (short) (SeedGenerator3.nextInt() ^ 0xffffe1d2)), 0.0));
        short key8 = (short) (SeedGenerator.seedInt() ^ 0xffffbdb2);
        int[] codes8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int index8 = 0;
        while (cursor8.hasNext()) {
            int ch = cursor8.next();
            CharCodec codec = CharCodec.of(ch);
            // The key is added three times. For example, with a key of 2, index 0 shifts by 6 and
            // index 1 by 7.
            codes8[index8] = codec.fromCode(key8 + key8 + key8 + index8 + codec.toCode(ch));
            index8++;
        }
        setThirdFlag(config.getBoolean(new String(codes8, 0, index8)));
    }

    private void setFirstText(String value) {
        this.firstText = value;
    }

    private void setSecondText(String value) {
        this.secondText = value;
    }

    private void setFirstFlag(boolean value) {
        this.firstFlag = value;
    }

    private void setThirdText(String value) {
        this.thirdText = value;
    }

    private void setFourthText(String value) {
        this.fourthText = value;
    }

    private void setFifthText(String value) {
        this.fifthText = value;
    }

    /**
     * String.valueOf uses Java's double text form, so 1.5 becomes "1.5" and a whole 2 becomes
     * "2.0".
     */
    private void setFirstNumber(double value) {
        this.firstNumber = String.valueOf(value);
    }

    private void setSixthText(String value) {
        this.sixthText = value;
    }

    private void setSeventhText(String value) {
        this.seventhText = value;
    }

    private void setEighthText(String value) {
        this.eighthText = value;
    }

    private void setSecondNumber(double value) {
        this.secondNumber = String.valueOf(value);
    }

    private void setThirdNumber(double value) {
        this.thirdNumber = String.valueOf(value);
    }

    private void setFourthNumber(double value) {
        this.fourthNumber = String.valueOf(value);
    }

    private void setFifthNumber(double value) {
        this.fifthNumber = String.valueOf(value);
    }

    private void setSixthNumber(double value) {
        this.sixthNumber = String.valueOf(value);
    }

    private void setNinthText(String value) {
        this.ninthText = value;
    }

    private void setSecondFlag(boolean value) {
        this.secondFlag = value;
    }

    private void setSeventhNumber(double value) {
        this.seventhNumber = String.valueOf(value);
    }

    private void setThirdFlag(boolean value) {
        this.thirdFlag = value;
    }
}
