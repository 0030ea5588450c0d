package app.ui;
import android.net.Uri;
import android.view.View;

public class CreateInvoiceActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener,PositionListener2 {

    private static final String EMPTY_STRING;
    private static final String blankHint;
    private static final String blankValue;
    private static final String[] monthNames;
    private static final String[] MONTH_NAMES;
    public static final String[] WEEKDAY_NAMES;
    private static final String[] EXTRA_NAMES;
    private Uri cropUri;

    // Decodes the obfuscated string constants in a fixed order.
    static {
        EMPTY_STRING = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffff8f8),(short) (SeedGenerator.seedInt() ^ 0xffffb9fe));
        blankHint = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2e79), (short) (SeedGenerator2.nextInt() ^ 0xec));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff9e2d);
            short shift = (short) (RandomSource.nextInt() ^ 0xfffff3c8);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) - shift);
                count++;
            }
            blankValue = new String(codes, 0, count);
        }

        String[] months = new String[12];
        months[0] = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x3e7d));
        months[1] = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7294));
        months[2] = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x49b0));
        months[3] = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x5abf));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff10e);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            months[4] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff871f);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            months[5] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x2e61);
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7b38);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) - shift);
                count++;
            }
            months[6] = new String(codes, 0, count);
        }
        months[7] = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff9a1f), (short) (RandomSource.nextInt() ^ 0xffffbab4));
        months[8] = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc73d), (short) (SeedGenerator.seedInt() ^ 0xffffbc24));
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x936);
            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x690a);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) - shift);
                count++;
            }
            months[9] = new String(codes, 0, count);
        }
        months[10] = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff994a));
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x5271);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
                count++;
            }
            months[11] = new String(codes, 0, count);
        }
        monthNames = months;

        String[] monthKeys = new String[12];
        monthKeys[0] = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3c9d));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8128);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint));
                count++;
            }
            monthKeys[1] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x6f2e);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            monthKeys[2] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x1929);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            monthKeys[3] = new String(codes, 0, count);
        }
        monthKeys[4] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffffc2d), (short) (SeedGenerator.seedInt() ^ 0xffffbde7));
        monthKeys[5] = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3d2b), (short) (SeedGenerator2.nextInt() ^ 0x22a1));
        monthKeys[6] = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x5809),(short) (SeedGenerator2.nextInt() ^ 0x5e77));
        monthKeys[7] = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffcd5b),(short) (RandomSource.nextInt() ^ 0xffff81f6));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff854c);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            monthKeys[8] = new String(codes, 0, count);
        }
        monthKeys[9] = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffdbd0));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff69a);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                count++;
            }
            monthKeys[10] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffffe155);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint));
                count++;
            }
            monthKeys[11] = new String(codes, 0, count);
        }
        MONTH_NAMES = monthKeys;

        String[] weekdays = new String[32];
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x2101);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            weekdays[0] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffffbab);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[1] = new String(codes, 0, count);
        }
        weekdays[2] = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffaee2),(short) (RandomSource.nextInt() ^ 0xffffbf7c));
        weekdays[3] = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x57d4), (short) (RandomSource2.nextRandomInt() ^ 0x70d1));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffeec5);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffc9a5);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + shift);
                count++;
            }
            weekdays[4] = new String(codes, 0, count);
        }
        weekdays[5] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff905c), (short) (SeedGenerator.seedInt() ^ 0xffffc68c));
        weekdays[6] = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffa31f));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc92d);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[7] = new String(codes, 0, count);
        }
        weekdays[8] = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5457));
        weekdays[9] = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3a22));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffffb9c6);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            weekdays[10] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff4e3);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[11] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff9e7d);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffff93f5);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) - shift);
                count++;
            }
            weekdays[12] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xfffff6b6);
            short shift = (short) (RandomSource.nextInt() ^ 0xffffa378);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) + shift);
                count++;
            }
            weekdays[13] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff83db);
            short shift = (short) (RandomSource.nextInt() ^ 0xffffed75);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + shift);
                count++;
            }
            weekdays[14] = new String(codes, 0, count);
        }
        weekdays[15] = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3eb),(short) (RandomSource2.nextRandomInt() ^ 0x2e6d));
        weekdays[16] = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x5208));
        weekdays[17] = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2bf5));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff7c0);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                count++;
            }
            weekdays[18] = new String(codes, 0, count);
        }
        weekdays[19] = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffdfc6));
        weekdays[20] = StringDecryptor.decryptEnc("", (short) (SeedGenerator.seedInt() ^ 0xffffa2d1));
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x5d05);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + key + count + codec.decode(codePoint));
                count++;
            }
            weekdays[21] = new String(codes, 0, count);
        }
        weekdays[22] = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x67d2),(short) (RandomSource2.nextRandomInt() ^ 0x1177));
        weekdays[23] = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7603),(short) (SeedGenerator2.nextInt() ^ 0x15e9));
        weekdays[24] = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x98b),(short) (SeedGenerator2.nextInt() ^ 0x303e));
        weekdays[25] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5704),(short) (SeedGenerator2.nextInt() ^ 0x76a7));
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x42f2);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            weekdays[26] = new String(codes, 0, count);
        }
        weekdays[27] = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xfffff4af));
        weekdays[28] = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff93f0));
        weekdays[29] = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x41da));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffff9437);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count));
                count++;
            }
            weekdays[30] = new String(codes, 0, count);
        }
        weekdays[31] = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffa964));
        WEEKDAY_NAMES = weekdays;

        String[] extras = new String[8];
        extras[0] = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffc5ad), (short) (SeedGenerator.seedInt() ^ 0xffffdfcf));
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffc72c);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffdfbd);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) + shift);
                count++;
            }
            extras[1] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffeb10);
            short shift = (short) (SeedGenerator.seedInt() ^ 0xffffe7e8);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + count) + shift);
                count++;
            }
            extras[2] = new String(codes, 0, count);
        }
        {
            short key = (short) (SeedGenerator2.nextInt() ^ 0x3412);
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x7309);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(key + count + codec.decode(codePoint) - shift);
                count++;
            }
            extras[3] = new String(codes, 0, count);
        }
        {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x1fdb);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                count++;
            }
            extras[4] = new String(codes, 0, count);
        }
        extras[5] = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0xb4d));
        {
            short key = (short) (RandomSource.nextInt() ^ 0xffffc9ca);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                count++;
            }
            extras[6] = new String(codes, 0, count);
        }
        extras[7] = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff8b34));
        EXTRA_NAMES = extras;
    }

}
