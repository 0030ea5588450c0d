/*
 * Builds a dialog for choosing how something repeats. One NumberPicker holds the schedule type,
 * and a second picker holds either a month-day label or a weekday label, depending on that type.
 * newInstance stores the current type and value under two class-level keys. onCreateDialog reads
 * them back, finds each by equality in the label arrays built at construction, and opens both
 * pickers on those indices. Change listeners rebuild the second picker and the title text. Done
 * hands both indices and labels to the listener set through setListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.cyterex.apps.pingit.R;

import java.util.Arrays;

public class RepeatPickerDialog extends DialogFragment {
    //region variables
    private static String valueKey, typeKey;

    // Bundle argument keys
    static {
        // Each decode loop works the same way: a short key is made by XOR-ing a seed call's result
        // with a constant and keeping the low 16 bits; then each source character is classified by
        // CodeUnitType, turned into a number by cipherKey, shifted by the key and its position,
        // and mapped to a code point by decodeChar. Here the shift is twice the key plus position
        // plus that number.
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xFFFFFC67);
        // The buffer has one slot per UTF-16 unit of the source, and new String(data1, 0, count1)
        // below keeps only the slots the loop actually filled.
        int[] data1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int code1 = reader1.nextChar();
            CodeUnitType type1 = CodeUnitType.forCodePoint(code1);
            int index1 = type1.cipherKey(code1);
            // Because the position count is part of the sum, the same source character at
            // positions 0 and 1 gives decodeChar inputs one apart, so repeated source characters
            // need not decode alike.
            data1[(count1)] = type1.decodeChar(key1 + key1 + (count1) + index1);
            count1++;
        }
        valueKey = new String(data1, 0, count1);

        // This key comes from a shared helper with its own seeded key; it must differ from
        // valueKey, or putString in newInstance would store both arguments in one Bundle entry.
        typeKey = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xFFFF85C5));
    }
    /**
     * Seven weekday labels; a weekday index passed to the listener is a position in this array, so
     * the order defines what each index means.
     */
    private String[] weekdayNames;
    /**
     * Twenty-eight month-day labels; updateScheduleText parses the chosen one with
     * Integer.parseInt, so each must be decimal integer text or selecting it throws
     * NumberFormatException.
     */
    private String[] monthDayNames;
    /**
     * Two schedule type labels: index 0 selects the month-day list and monthly title, index 1 the
     * weekday list and weekly title.
     */
    private String[] scheduleTypes;
    /**
     * Single picker reused for both lists; showMonthPicker and showWeekPicker swap its range and
     * labels in place.
     */
    private NumberPicker dayOrDatePicker;
    private NumberPicker scheduleTypePicker;
    private AccessibleTextView titleView;
    /**
     * Latest title text composed by updateScheduleText and written to titleView on every picker
     * change.
     */
    private String scheduleText;
    private OnEventListener listener;
    /**
     * Raw type and value strings from the arguments; they are only matched against the label
     * arrays to find start indices.
     */
    private String type;
    private String value;

    // Labels for the two pickers
    {
        // The instance initializer runs on every construction before the constructor body, so all
        // three label arrays exist before onCreateDialog runs. The first weekday label comes from
        // decryptOffset with two seeded keys.
        String weekday1 = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xFFFFFDBA), (short) (RandomSource.nextInt() ^ 0xFFFFFA25));

        short key1a = (short) (RandomSource.nextInt() ^ 0xFFFF96AC);
        short key1b = (short) (RandomSource.nextInt() ^ 0xFFFFA1B3);
        int[] data1 = new int["".length()];
        CharReader chars1 = new CharReader("");
        int count1 = 0;
        while (chars1.hasNext()) {
            int c1 = chars1.nextChar();
            CodeUnitType patt1 = CodeUnitType.forCodePoint(c1);
            int code1 = patt1.cipherKey(c1);
            // Two-key form: the per-character number minus the first key and position, plus the
            // second key.
            data1[(count1)] = patt1.decodeChar(code1 - (key1a + (count1)) + key1b);
            count1++;
        }
        String weekday2 = new String(data1, 0, count1);

        short key2a = (short) (RandomSource.nextInt() ^ 0xFFFFD3BF);
        short key2b = (short) (RandomSource.nextInt() ^ 0xFFFFF092);
        int[] data2 = new int["".length()];
        CharReader chars2 = new CharReader("");
        int count2 = 0;
        while (chars2.hasNext()) {
            int c2 = chars2.nextChar();
            CodeUnitType patt2 = CodeUnitType.forCodePoint(c2);
            int code2 = patt2.cipherKey(c2);
            data2[(count2)] = patt2.decodeChar(key2a + (count2) + code2 - key2b);
            count2++;
        }
        String weekday3 = new String(data2, 0, count2);

        short key3 = (short) (SeedGenerator.seedInt() ^ 0xFFFFD707);
        int[] data3 = new int["".length()];
        CharReader chars3 = new CharReader("");
        int count3 = 0;
        while (chars3.hasNext()) {
            int c3 = chars3.nextChar();
            CodeUnitType patt3 = CodeUnitType.forCodePoint(c3);
            int code3 = patt3.cipherKey(c3);
            // This form subtracts three times the key plus the position; later loops reuse these
            // shapes with their own constants and seed sources.
            data3[(count3)] = patt3.decodeChar(code3 - (key3 + key3 + key3 + (count3)));
            count3++;
        }
        String weekday4 = new String(data3, 0, count3);

        String weekday5 = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xFFFFA1EE));

        // Here the constant is positive and fits in 16 bits, while the 0xFFFF-prefixed constants
        // above lose their upper bits in the short cast, so both kinds only affect the low 16 bits
        // of the seed.
        short key4 = (short) (SeedGenerator2.nextInt() ^ 0x664A);
        int[] data4 = new int["".length()];
        CharReader chars4 = new CharReader("");
        int count4 = 0;
        while (chars4.hasNext()) {
            int c4 = chars4.nextChar();
            CodeUnitType patt4 = CodeUnitType.forCodePoint(c4);
            int code4 = patt4.cipherKey(c4);
            data4[(count4)] = patt4.decodeChar(code4 - (key4 + key4 + (count4)));
            count4++;
        }
        String weekday6 = new String(data4, 0, count4);

        short key5 = (short) (RandomSource.nextInt() ^ 0xFFFFC95B);
        int[] data5 = new int["".length()];
        CharReader chars5 = new CharReader("");
        int count5 = 0;
        while (chars5.hasNext()) {
            int c5 = chars5.nextChar();
            CodeUnitType patt5 = CodeUnitType.forCodePoint(c5);
            int code5 = patt5.cipherKey(c5);
            data5[(count5)] = patt5.decodeChar(key5 + (count5) + code5);
            count5++;
        }
        // Array order fixes the weekday index: weekday1 is index 0 and the inline-built label is
        // index 6, giving the week picker a range of 0 to 6.
        weekdayNames = new String[]{
            weekday1,
            weekday2,
            weekday3,
            weekday4,
            weekday5,
            weekday6,
            new String(data5, 0, count5)
        };

        short key6 = (short) (SeedGenerator2.nextInt() ^ 0x69B6);
        int[] data6 = new int["".length()];
        CharReader chars6 = new CharReader("");
        int count6 = 0;
        while (chars6.hasNext()) {
            int c6 = chars6.nextChar();
            CodeUnitType patt6 = CodeUnitType.forCodePoint(c6);
            int code6 = patt6.cipherKey(c6);
            data6[(count6)] = patt6.decodeChar(code6 - (key6 + (count6)));
            count6++;
        }
        String monthDay1 = new String(data6, 0, count6);

        short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x3AC5);
        int[] data7 = new int["".length()];
        CharReader chars7 = new CharReader("");
        int count7 = 0;
        while (chars7.hasNext()) {
            int c7 = chars7.nextChar();
            CodeUnitType patt7 = CodeUnitType.forCodePoint(c7);
            int code7 = patt7.cipherKey(c7);
            data7[(count7)] = patt7.decodeChar(key7 + key7 + (count7) + code7);
            count7++;
        }
        String monthDay2 = new String(data7, 0, count7);

        short key8a = (short) (SeedGenerator2.nextInt() ^ 0x6423);
        short key8b = (short) (SeedGenerator2.nextInt() ^ 0x3B24);
        int[] data8 = new int["".length()];
        CharReader chars8 = new CharReader("");
        int count8 = 0;
        while (chars8.hasNext()) {
            int c8 = chars8.nextChar();
            CodeUnitType patt8 = CodeUnitType.forCodePoint(c8);
            int code8 = patt8.cipherKey(c8);
            data8[(count8)] = patt8.decodeChar(code8 - (key8a + (count8)) - key8b);
            count8++;
        }
        String monthDay3 = new String(data8, 0, count8);

        // These labels come from StringDecryptor helpers with one or two seeded keys; whichever
        // method builds a label, its place in the array literal below still fixes its index.
        String monthDay4 = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xFFFFDAE0), (short) (RandomSource.nextInt() ^ 0xFFFF88A7));
        String monthDay5 = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xFFFFDDD2), (short) (RandomSource.nextInt() ^ 0xFFFFDE0C));
        String monthDay6 = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD258), (short) (SeedGenerator.seedInt() ^ 0xFFFFDE0B));

        short key9 = (short) (RandomSource2.nextRandomInt() ^ 0x7A9E);
        int[] data9 = new int["".length()];
        CharReader chars9 = new CharReader("");
        int count9 = 0;
        while (chars9.hasNext()) {
            int c9 = chars9.nextChar();
            CodeUnitType patt9 = CodeUnitType.forCodePoint(c9);
            int code9 = patt9.cipherKey(c9);
            data9[(count9)] = patt9.decodeChar(code9 - (key9 + key9 + key9 + (count9)));
            count9++;
        }
        String monthDay7 = new String(data9, 0, count9);

        short key10 = (short) (SeedGenerator2.nextInt() ^ 0x62BF);
        int[] data10 = new int["".length()];
        CharReader chars10 = new CharReader("");
        int count10 = 0;
        while (chars10.hasNext()) {
            int c10 = chars10.nextChar();
            CodeUnitType patt10 = CodeUnitType.forCodePoint(c10);
            int code10 = patt10.cipherKey(c10);
            data10[(count10)] = patt10.decodeChar(key10 + key10 + key10 + (count10) + code10);
            count10++;
        }
        String monthDay8 = new String(data10, 0, count10);

        short key11 = (short) (SeedGenerator.seedInt() ^ 0xFFFF8D26);
        int[] data11 = new int["".length()];
        CharReader chars11 = new CharReader("");
        int count11 = 0;
        while (chars11.hasNext()) {
            int c11 = chars11.nextChar();
            CodeUnitType patt11 = CodeUnitType.forCodePoint(c11);
            int code11 = patt11.cipherKey(c11);
            data11[(count11)] = patt11.decodeChar(code11 - (key11 + key11 + (count11)));
            count11++;
        }
        String monthDay9 = new String(data11, 0, count11);

        short key12 = (short) (RandomSource2.nextRandomInt() ^ 0x2AD0);
        int[] data12 = new int["".length()];
        CharReader chars12 = new CharReader("");
        int count12 = 0;
        while (chars12.hasNext()) {
            int c12 = chars12.nextChar();
            CodeUnitType patt12 = CodeUnitType.forCodePoint(c12);
            int code12 = patt12.cipherKey(c12);
            data12[(count12)] = patt12.decodeChar(key12 + (count12) + code12);
            count12++;
        }
        String monthDay10 = new String(data12, 0, count12);

        short key13 = (short) (RandomSource2.nextRandomInt() ^ 0x786A);
        int[] data13 = new int["".length()];
        CharReader chars13 = new CharReader("");
        int count13 = 0;
        while (chars13.hasNext()) {
            int c13 = chars13.nextChar();
            CodeUnitType patt13 = CodeUnitType.forCodePoint(c13);
            int code13 = patt13.cipherKey(c13);
            data13[(count13)] = patt13.decodeChar(code13 - (key13 + (count13)));
            count13++;
        }
        String monthDay11 = new String(data13, 0, count13);

        String monthDay12 = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xFFFFE9C3));

        short key14a = (short) (RandomSource.nextInt() ^ 0xFFFFE3E4);
        short key14b = (short) (RandomSource.nextInt() ^ 0xFFFFD29E);
        int[] data14 = new int["".length()];
        CharReader chars14 = new CharReader("");
        int count14 = 0;
        while (chars14.hasNext()) {
            int c14 = chars14.nextChar();
            CodeUnitType patt14 = CodeUnitType.forCodePoint(c14);
            int code14 = patt14.cipherKey(c14);
            data14[(count14)] = patt14.decodeChar(code14 - (key14a + (count14)) - key14b);
            count14++;
        }
        String monthDay13 = new String(data14, 0, count14);

        short key15a = (short) (SeedGenerator.seedInt() ^ 0xFFFFDA9E);
        short key15b = (short) (SeedGenerator.seedInt() ^ 0xFFFFF8C0);
        int[] data15 = new int["".length()];
        CharReader chars15 = new CharReader("");
        int count15 = 0;
        while (chars15.hasNext()) {
            int c15 = chars15.nextChar();
            CodeUnitType patt15 = CodeUnitType.forCodePoint(c15);
            int code15 = patt15.cipherKey(c15);
            data15[(count15)] = patt15.decodeChar(key15a + (count15) + code15 + key15b);
            count15++;
        }
        String monthDay14 = new String(data15, 0, count15);

        short key16a = (short) (RandomSource2.nextRandomInt() ^ 0x6F6E);
        short key16b = (short) (RandomSource2.nextRandomInt() ^ 0x688C);
        int[] data16 = new int["".length()];
        CharReader chars16 = new CharReader("");
        int count16 = 0;
        while (chars16.hasNext()) {
            int c16 = chars16.nextChar();
            CodeUnitType patt16 = CodeUnitType.forCodePoint(c16);
            int code16 = patt16.cipherKey(c16);
            data16[(count16)] = patt16.decodeChar(code16 - (key16a + (count16)) + key16b);
            count16++;
        }
        String monthDay15 = new String(data16, 0, count16);

        short key17a = (short) (RandomSource.nextInt() ^ 0xFFFF8028);
        short key17b = (short) (RandomSource.nextInt() ^ 0xFFFFBE6D);
        int[] data17 = new int["".length()];
        CharReader chars17 = new CharReader("");
        int count17 = 0;
        while (chars17.hasNext()) {
            int c17 = chars17.nextChar();
            CodeUnitType patt17 = CodeUnitType.forCodePoint(c17);
            int code17 = patt17.cipherKey(c17);
            data17[(count17)] = patt17.decodeChar(key17a + (count17) + code17 - key17b);
            count17++;
        }
        String monthDay16 = new String(data17, 0, count17);

        short key18 = (short) (SeedGenerator.seedInt() ^ 0xFFFFFF3C);
        int[] data18 = new int["".length()];
        CharReader chars18 = new CharReader("");
        int count18 = 0;
        while (chars18.hasNext()) {
            int c18 = chars18.nextChar();
            CodeUnitType patt18 = CodeUnitType.forCodePoint(c18);
            int code18 = patt18.cipherKey(c18);
            data18[(count18)] = patt18.decodeChar(code18 - (key18 + key18 + key18 + (count18)));
            count18++;
        }
        String monthDay17 = new String(data18, 0, count18);

        short key19 = (short) (RandomSource.nextInt() ^ 0xFFFFDF05);
        int[] data19 = new int["".length()];
        CharReader chars19 = new CharReader("");
        int count19 = 0;
        while (chars19.hasNext()) {
            int c19 = chars19.nextChar();
            CodeUnitType patt19 = CodeUnitType.forCodePoint(c19);
            int code19 = patt19.cipherKey(c19);
            data19[(count19)] = patt19.decodeChar(key19 + key19 + key19 + (count19) + code19);
            count19++;
        }
        String monthDay18 = new String(data19, 0, count19);

        short key20 = (short) (RandomSource.nextInt() ^ 0xFFFFC74B);
        int[] data20 = new int["".length()];
        CharReader chars20 = new CharReader("");
        int count20 = 0;
        while (chars20.hasNext()) {
            int c20 = chars20.nextChar();
            CodeUnitType patt20 = CodeUnitType.forCodePoint(c20);
            int code20 = patt20.cipherKey(c20);
            data20[(count20)] = patt20.decodeChar(code20 - (key20 + key20 + (count20)));
            count20++;
        }
        String monthDay19 = new String(data20, 0, count20);

        String monthDay20 = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4C3B));

        short key21 = (short) (SeedGenerator2.nextInt() ^ 0x42A);
        int[] data21 = new int["".length()];
        CharReader chars21 = new CharReader("");
        int count21 = 0;
        while (chars21.hasNext()) {
            int c21 = chars21.nextChar();
            CodeUnitType patt21 = CodeUnitType.forCodePoint(c21);
            int code21 = patt21.cipherKey(c21);
            data21[(count21)] = patt21.decodeChar(code21 - (key21 + (count21)));
            count21++;
        }
        String monthDay21 = new String(data21, 0, count21);

        String monthDay22 = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x5244));

        short key22a = (short) (SeedGenerator2.nextInt() ^ 0x72AC);
        short key22b = (short) (SeedGenerator2.nextInt() ^ 0x49E2);
        int[] data22 = new int["".length()];
        CharReader chars22 = new CharReader("");
        int count22 = 0;
        while (chars22.hasNext()) {
            int c22 = chars22.nextChar();
            CodeUnitType patt22 = CodeUnitType.forCodePoint(c22);
            int code22 = patt22.cipherKey(c22);
            data22[(count22)] = patt22.decodeChar(code22 - (key22a + (count22)) - key22b);
            count22++;
        }
        String monthDay23 = new String(data22, 0, count22);

        short key23a = (short) (SeedGenerator2.nextInt() ^ 0x7CF2);
        short key23b = (short) (SeedGenerator2.nextInt() ^ 0x6D53);
        int[] data23 = new int["".length()];
        CharReader chars23 = new CharReader("");
        int count23 = 0;
        while (chars23.hasNext()) {
            int c23 = chars23.nextChar();
            CodeUnitType patt23 = CodeUnitType.forCodePoint(c23);
            int code23 = patt23.cipherKey(c23);
            data23[(count23)] = patt23.decodeChar(key23a + (count23) + code23 + key23b);
            count23++;
        }
        String monthDay24 = new String(data23, 0, count23);

        short key24a = (short) (SeedGenerator.seedInt() ^ 0xFFFFC215);
        short key24b = (short) (SeedGenerator.seedInt() ^ 0xFFFFB35B);
        int[] data24 = new int["".length()];
        CharReader chars24 = new CharReader("");
        int count24 = 0;
        while (chars24.hasNext()) {
            int c24 = chars24.nextChar();
            CodeUnitType patt24 = CodeUnitType.forCodePoint(c24);
            int code24 = patt24.cipherKey(c24);
            data24[(count24)] = patt24.decodeChar(code24 - (key24a + (count24)) + key24b);
            count24++;
        }
        String monthDay25 = new String(data24, 0, count24);

        String monthDay26 = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x758), (short) (SeedGenerator2.nextInt() ^ 0x2087));

        short key25 = (short) (SeedGenerator2.nextInt() ^ 0x3068);
        int[] data25 = new int["".length()];
        CharReader chars25 = new CharReader("");
        int count25 = 0;
        while (chars25.hasNext()) {
            int c25 = chars25.nextChar();
            CodeUnitType patt25 = CodeUnitType.forCodePoint(c25);
            int code25 = patt25.cipherKey(c25);
            data25[(count25)] = patt25.decodeChar(code25 - (key25 + key25 + key25 + (count25)));
            count25++;
        }
        String monthDay27 = new String(data25, 0, count25);

        short key26 = (short) (RandomSource2.nextRandomInt() ^ 0x384);
        int[] data26 = new int["".length()];
        CharReader chars26 = new CharReader("");
        int count26 = 0;
        while (chars26.hasNext()) {
            int c26 = chars26.nextChar();
            CodeUnitType patt26 = CodeUnitType.forCodePoint(c26);
            int code26 = patt26.cipherKey(c26);
            data26[(count26)] = patt26.decodeChar(key26 + key26 + key26 + (count26) + code26);
            count26++;
        }
        String monthDay28 = new String(data26, 0, count26);
        // monthDay1 to monthDay28 become indices 0 to 27, which is the full range of the month
        // picker.
        monthDayNames = new String[]{
            monthDay1,
            monthDay2,
            monthDay3,
            monthDay4,
            monthDay5,
            monthDay6,
            monthDay7,
            monthDay8,
            monthDay9,
            monthDay10,
            monthDay11,
            monthDay12,
            monthDay13,
            monthDay14,
            monthDay15,
            monthDay16,
            monthDay17,
            monthDay18,
            monthDay19,
            monthDay20,
            monthDay21,
            monthDay22,
            monthDay23,
            monthDay24,
            monthDay25,
            monthDay26,
            monthDay27,
            monthDay28
        };

        // First type label, index 0, which updateScheduleText and the pickers treat as the
        // month-day schedule.
        String scheduleType1 = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC1A8));

        short key27 = (short) (SeedGenerator.seedInt() ^ 0xFFFFA78A);
        int[] data27 = new int["".length()];
        CharReader chars27 = new CharReader("");
        int count27 = 0;
        while (chars27.hasNext()) {
            int c27 = chars27.nextChar();
            CodeUnitType patt27 = CodeUnitType.forCodePoint(c27);
            int code27 = patt27.cipherKey(c27);
            data27[(count27)] = patt27.decodeChar(key27 + (count27) + code27);
            count27++;
        }
        // Exactly two types, so the type picker spans 0 to 1, and the change listener's test for 1
        // covers the only non-zero value.
        scheduleTypes = new String[]{
            scheduleType1,
            new String(data27, 0, count27)
        };
    }
    //endregion

    public RepeatPickerDialog() {
    }

    /**
     * Packs the initial selection into fragment arguments, which the framework keeps across
     * re-creation. The type must be a scheduleTypes label and the value a label from the matching
     * list, such as labels an earlier onEvent call delivered. Any other text is not found by
     * indexOf in onCreateDialog.
     */
    public static RepeatPickerDialog newInstance(String type, String value) {
        RepeatPickerDialog fragment1 = new RepeatPickerDialog();
        // Capacity hint for the two entries put below.
        Bundle args = new Bundle(2);
        args.putString(typeKey, type);
        args.putString(valueKey, value);
        fragment1.setArguments(args);
        return fragment1;
    }

    /**
     * Shows the 28 month-day labels and selects defaultIndex, which must lie in 0 to 27.
     */
    private void showMonthPicker(int defaultIndex) {
        dayOrDatePicker.setMinValue(0);
        // Clearing the labels before changing the range keeps the picker from pairing a new range
        // with the old array, for example a maximum of 27 while only the seven weekday labels are
        // attached, which NumberPicker would index past.
        dayOrDatePicker.setDisplayedValues(null);
        {
            dayOrDatePicker.setMaxValue(monthDayNames.length - 1);
        }
        // Labels return only after setMaxValue, when the 28-entry array exactly fills the range 0
        // to 27.
        dayOrDatePicker.setDisplayedValues(monthDayNames);
        {
            // Selection comes last so it is made against the final range and labels.
            dayOrDatePicker.setValue(defaultIndex);
        }
    }

    /**
     * Same sequence as showMonthPicker but for the seven weekday labels, so defaultIndex must lie
     * in 0 to 6.
     */
    private void showWeekPicker(int defaultIndex) {
        dayOrDatePicker.setMinValue(0);
        dayOrDatePicker.setDisplayedValues(null);
        {
            dayOrDatePicker.setMaxValue(weekdayNames.length - 1);
        }
        dayOrDatePicker.setDisplayedValues(weekdayNames);
        {
            dayOrDatePicker.setValue(defaultIndex);
        }
    }

    /**
     * Builds the title from a type index and an index into that type's list. For type 0 the label
     * is parsed as an int: if the label at index 2 reads "3", day is 3, and the monthly string is
     * formatted with 3 followed by the text FormatUtils.getString(3) returns.
     */
    private void updateScheduleText(int pickerType, int dayOrDateIndex) {

        // Any type index other than 0, not only 1, takes the weekly branch.
        if (pickerType == 0) {
            int day = Integer.parseInt(monthDayNames[dayOrDateIndex]);
            scheduleText = getString(
                R.string.repeat_colon) +
                getString(R.string.monthly_schedule, day + FormatUtils.getString(day));
        } else {
            // The weekly title inserts the weekday label itself, without parsing.
            scheduleText = getString(R.string.repeat_colon) +
                getString(R.string.weekly_schedule, weekdayNames[dayOrDateIndex]);
        }
        // The title is set at once; onCreateDialog and both change listeners rely on this to keep
        // the text in step with the pickers.
        titleView.setText(scheduleText);
    }

    /**
     * The Done button calls this listener directly, so it must be set before the user confirms.
     */
    public void setListener(OnEventListener onEventListener) {
        listener = onEventListener;
    }

    /**
     * Turns the stored arguments into picker indices, then inflates and wires the pickers. It
     * needs the arguments from newInstance, because getArguments() returns null for a fragment
     * created without them.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String bundleType = getArguments().getString(typeKey);
        type = bundleType;
        String bundleValue = getArguments().getString(valueKey);
        value = bundleValue;
        // Both indices default to 0, so a blank type opens on the first type and the first
        // month-day label.
        int scheduleTypeIndex = 0;
        int valueIndex = 0;
        if (!AppUtils2.isBlank(type)) {
            // indexOf compares with equals and returns -1 when no label matches; then neither
            // branch below runs and valueIndex stays 0.
            scheduleTypeIndex = Arrays.asList(scheduleTypes).indexOf(type);
            {
                if (scheduleTypeIndex == 0) {
                    // Type 0 looks the value up among the month-day labels and type 1 among the
                    // weekday labels, so the stored value must come from the list of its own type.
                    valueIndex = Arrays.asList(monthDayNames).indexOf(value);
                } else if (scheduleTypeIndex
                    == 1) {
                    valueIndex = Arrays.asList(weekdayNames).indexOf(value);
                }
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A null root is passed because setView below makes the AlertDialog the parent of this
        // view.
        View dialogView = inflater.inflate(R.layout.week_day_month_date_picker_dialog, null);
        scheduleTypePicker = (NumberPicker) dialogView.findViewById(R.id.picker_schedule_type);
        dayOrDatePicker = (NumberPicker) dialogView.findViewById(R.id.picker_day_or_date);
        titleView = (AccessibleTextView) dialogView.findViewById(R.id.dialogTitle);

        // Must come after the findViewById calls because it writes to titleView; the title is set
        // before either picker is configured.
        updateScheduleText(scheduleTypeIndex, valueIndex);
        scheduleTypePicker.setMinValue(0);
        // The range comes from the array length, so the labels set just after fill it exactly.
        int lastTypeIndex = scheduleTypes.length - 1;
        {
            scheduleTypePicker.setMaxValue(lastTypeIndex);
        }
        scheduleTypePicker.setValue(scheduleTypeIndex);
        scheduleTypePicker.setDisplayedValues(scheduleTypes);

        // A type change resets the second picker to index 0. Switching to 1 titles with
        // weekdayNames[0] and shows the weekday list; any other value shows the month-day list,
        // with the title taken from monthDayNames[0].
        scheduleTypePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateScheduleText(newVal, 0);
            if (newVal == 0x1)

                showWeekPicker(0);
            else
                showMonthPicker(0);

        });

        // Opens the second picker on the list that matches the stored type, with the stored value
        // selected.
        if (scheduleTypeIndex == 1) {
            showWeekPicker(valueIndex);
        } else {
            showMonthPicker(valueIndex);
        }
        // Reads the current type from the type picker, not the type field, so the title follows
        // type changes made since the dialog opened.
        dayOrDatePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int value = scheduleTypePicker.getValue();
            updateScheduleText(value, newVal);
        });
        // Done reports the type index and label, then the day or date index and label.
        // getDisplayedValues()[getValue()] works because both pickers have a minimum of 0, so each
        // value equals its array index. Cancel only cancels the dialog and sends nothing.
        builder.setView(dialogView).setPositiveButton(getString(R.string.done).toUpperCase(),
            (dialog, id) -> listener.onEvent(
                scheduleTypePicker.getValue(), scheduleTypePicker.getDisplayedValues()[scheduleTypePicker.getValue()],
                dayOrDatePicker.getValue(), dayOrDatePicker.getDisplayedValues()[dayOrDatePicker.getValue()]))
            .setNegativeButton(getString(R.string.cancel).toUpperCase(),
            (dialog, id) -> RepeatPickerDialog.this.getDialog().cancel());
        // The built dialog is returned for DialogFragment to show and manage.
        Dialog result = builder.create();

        return result;
    }
}
