/*
 * Reads the AllowedValues registered under a parameter name, logs them, and turns them into a
 * BlockSet holding four booleans and four blocks from CryptoSession.
 */
package app.ui;

public class FlagsBuilder {

    public static BlockSet fetchFlags(String parameterName) {

        AllowedValues values = ConfigRegistry.lookup(parameterName);

        StringBuilder builder = new StringBuilder();
        short key = (short) (RandomSource2.nextRandomInt() ^ 31868);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(key + key + key + count + type.encodeChar(codePoint));
            count++;
        }

        // The log line joins two built strings, the parameter name and the values' toString, in
        // that order.
        DebugLog.log(builder.append(new String(codes, 0, count)).append(parameterName).append(StringDecryptor.decryptLengthXor("", (short) (SeedGenerator.seedInt() ^ 0xffffaa19))).append(values.toString()).toString());

        return toFlags(values);

    }

    private static BlockSet toFlags(AllowedValues values) {

        BlockSet flags = new BlockSet();

        // Each flag is true unless its value equals 3. The locked flag reads the third value and
        // the visible flag the second, so a third value of 3 leaves locked false.
        flags.setEnabled(values.getFirstValue() != 3);
        flags.setLocked(values.getThirdValue() !=3);
        flags.setVisible(values.getSecondValue() != 3);
        flags.setActive(values.getFourthValue() !=3);

        // All four blocks come from the shared CryptoSession instance, each derived from the same
        // values.
        flags.setFirstBlock(CryptoSession.getInstance().getKeyByMode(values));
        flags.setSecondBlock(CryptoSession.getInstance().getBytesByCode(values));
        flags.setThirdBlock(CryptoSession.getInstance().getKeyByType(values));
        flags.setFourthBlock(CryptoSession.getInstance().getCipherBytes(values));


        return flags;

    }

}
