/*
 * Chooses a pot's colour and icon from the name held in an AccountDetail's currency code, and
 * writes such names. Primary accounts always get blue. Other names are matched against five fixed
 * names, first by hash code and then by equals. The matched index picks a colour or a jar
 * drawable, and purple is kept for index 2 and for any name that matches none. assignPotNames
 * names accounts in a fixed cycle of five by list position, and assignRandomPotName picks one at
 * random; both go through potNameForIndex.
 */
package app.ui;

import android.content.Context;

import com.cyterex.apps.pingit.R;

import java.util.List;
import java.util.Random;

public class PotStyleUtils {

    private static final int FIRST_INDEX = 1;
    private static final int SECOND_INDEX = 2;
    private static final int THIRD_INDEX = 3;
    private static final int FOURTH_INDEX = 4;
    private static final int NAME_MODULUS = 5;
    /**
     * Highest index potNameForIndex can produce, equal to NAME_MODULUS.
     */
    private static final int MAX_NAME_INDEX = NAME_MODULUS;

    public static int getPotColor(Context context, AccountDetail accountDetail) {
        int potColor = R.color.pots_light_purple;

        if (accountDetail.isPrimary()) {
            potColor = R.color.pots_light_blue;
        } else {
            // Must be non-null for non-primary accounts, because hashCode is called on it.
            String potName = accountDetail.getCurrencyCode();
            int nameIndex = -1;
            // string switch on the pot name
            switch (potName.hashCode()) {
                case -1008851410:
                    if (potName.equals(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x16bb)))) {
                        nameIndex = 0;
                    }
                    break;
                case -976943172: {
                    short key = (short) (RandomSource.nextInt() ^ 0xffff8cd5);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        chars[length] = codec.fromOrdinal(key + length + codec.toOrdinal(codePoint));
                        length++;
                    }
                    if (potName.equals(new String(chars, 0, length))) {
                        nameIndex = 2;
                    }
                    break;
                }
                case -734239628: {
                    short key = (short) (RandomSource.nextInt() ^ 0xffffa1a3);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        chars[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + key + length));
                        length++;
                    }
                    if (potName.equals(new String(chars, 0, length))) {
                        nameIndex = 4;
                    }
                    break;
                }
                case 112785:
                    if (potName.equals(StringDecryptor.decryptAdd("", (short) (RandomSource.nextInt() ^ 0xffff850e)))) {
                        nameIndex = 3;
                    }
                    break;
                case 98619139:
                    if (potName.equals(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6c9e)))) {
                        nameIndex = 1;
                    }
                    break;
                default:
                    break;
            }

            // Index 2 has no case here, so that name keeps the default purple, just as an
            // unmatched name does.
            switch (nameIndex) {
                case 0:
                    potColor = R.color.pots_light_orange;
                    break;
                case 1:
                    potColor = R.color.pots_light_green;
                    break;
                case 3:
                    potColor = R.color.pots_light_red;
                    break;
                case 4:
                    potColor = R.color.pots_light_yellow;
                    break;
                default:
                    break;
            }
        }

        // Unlike getPotIcon, this returns the resolved colour value rather than a resource id.
        return context.getResources().getColor(potColor);
    }

    public static int getPotIcon(AccountDetail accountDetail) {
        int potIcon = R.drawable.jar_24_purple;

        if (accountDetail.isPrimary()) {
            potIcon = R.drawable.account_icon_24_blue;
        } else {
            String potName = accountDetail.getCurrencyCode();
            int nameIndex = -1;
            // string switch on the pot name
            switch (potName.hashCode()) {
                case -1008851410:
                    if (potName.equals(StringDecryptor.decryptMasked("", (short) (RandomSource.nextInt() ^ 0xffffba56), (short) (RandomSource.nextInt() ^ 0xfffffbca)))) {
                        nameIndex = 0;
                    }
                    break;
                case -976943172:
                    if (potName.equals(StringDecryptor.decryptKeyed("", (short) (KeyProvider3.nextInt() ^ 0x677d), (short) (KeyProvider3.nextInt() ^ 0x627c)))) {
                        nameIndex = 2;
                    }
                    break;
                case -734239628: {
                    short key = (short) (SeedGenerator.seedInt() ^ 0xffffdb33);
                    short offset = (short) (SeedGenerator.seedInt() ^ 0xffffcee4);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        chars[length] = codec.fromOrdinal(key + length + codec.toOrdinal(codePoint) + offset);
                        length++;
                    }
                    if (potName.equals(new String(chars, 0, length))) {
                        nameIndex = 4;
                    }
                    break;
                }
                case 112785: {
                    short key = (short) (KeyProvider3.nextInt() ^ 0x53bd);
                    short offset = (short) (KeyProvider3.nextInt() ^ 0x77d1);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        GlyphCodec codec = GlyphCodec.of(codePoint);
                        chars[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + length) - offset);
                        length++;
                    }
                    if (potName.equals(new String(chars, 0, length))) {
                        nameIndex = 3;
                    }
                    break;
                }
                case 98619139:
                    if (potName.equals(StringDecryptor.decryptRotate("", (short) (RandomSource2.nextRandomInt() ^ 0x1a2c)))) {
                        nameIndex = 1;
                    }
                    break;
                default:
                    break;
            }

            // As in getPotColor, index 2 and unmatched names keep the purple jar.
            switch (nameIndex) {
                case 0:
                    potIcon = R.drawable.jar_24_orange;
                    break;
                case 1:
                    potIcon = R.drawable.jar_24_green;
                    break;
                case 3:
                    potIcon = R.drawable.jar_24_red;
                    break;
                case 4:
                    potIcon = R.drawable.jar_24_yellow;
                    break;
                default:
                    break;
            }
        }

        // Returns a drawable resource id for the caller to resolve.
        return potIcon;
    }

    public static void assignRandomPotName(AccountDetail accountDetail) {
        if (accountDetail != null) {
            // Gives 1 to 5, which potNameForIndex shifts to 2, 3, 4, 5 and 1, so each of the five
            // outcomes is equally likely.
            int nameIndex = new Random().nextInt(NAME_MODULUS) + 1;
            String potName = potNameForIndex(nameIndex);
            accountDetail.setCurrencyCode(potName);
        }
    }

    private static String potNameForIndex(int nameIndex) {
        String name;
        // Maps any non-negative index onto 1..5: 0 gives 1, 4 gives 5, 5 gives 1, 7 gives 3. A
        // negative input such as -1 gives 0.
        nameIndex = (nameIndex % NAME_MODULUS) + 1;

        short defaultKey = (short) (KeyProvider3.nextInt() ^ 0x4eaf);
        int[] defaultChars = new int["".length()];
        CodePointReader defaultReader = new CodePointReader("");
        int defaultLength = 0;
        while (defaultReader.hasNext()) {
            int codePoint = defaultReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            defaultChars[defaultLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (defaultKey + defaultKey + defaultKey + defaultLength));
            defaultLength++;
        }
        // Fallback name, kept when the mapped index is 3 or below 1, since those have no case in
        // the switch.
        name = new String(defaultChars, 0, defaultLength);

        switch (nameIndex) {
            case FIRST_INDEX:
                name = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffffa1c));
                break;
            case SECOND_INDEX:
                name = StringDecryptor.decryptSub("", (short) (RandomSource2.nextRandomInt() ^ 0x757b));
                break;
            case FOURTH_INDEX: {
                short key = (short) (KeyProvider3.nextInt() ^ 0x5f72);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    chars[length] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (key + key + length));
                    length++;
                }
                name = new String(chars, 0, length);
                break;
            }
            case MAX_NAME_INDEX:
                name = StringDecryptor.decryptAdd("", (short) (RandomSource.nextInt() ^ 0xffff869a));
                break;
        }

        return name;
    }

    public static void assignPotNames(List<AccountDetail> accounts) {
        // A null list is ignored, but a null element inside it would throw.
        if (accounts != null) {
            int count = accounts.size();
            for (int counter = 0; counter < count; counter++) {
                // List position drives the name: seven accounts get mapped indexes 1, 2, 3, 4, 5,
                // 1, 2, so names repeat every five.
                String potName = potNameForIndex(counter);
                accounts.get(counter).setCurrencyCode(potName);
            }
        }
    }

}
