/*
 * Keeps one shared in-memory map of default settings, plus an optional PrefsStore. Callers get the
 * single instance from getInstance or getInstanceWithContext, call loadDefaults to fill the map,
 * and then read or change entries through the live map that getValues returns. loadDefaults builds
 * every key in one of two ways. It either calls StringDecryptor, or it runs an inline loop that
 * moves each code point of a literal by an amount drawn from a generator plus the code point's
 * position. It then stores a default of Boolean, Integer, Double, String, collection, array,
 * ProfileData or null.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Both constructors are private, so the two static accessors are the only way to get an instance,
 * and within one class loader they all share the object held in the static field.
 */
public class SettingsStore8 {

   /**
    * Created lazily by whichever static accessor runs first. It then stays set, so every later
    * accessor call returns this same object.
    */
   private static SettingsStore8 instance;
   /**
    * Keys are Object, but loadDefaults only inserts Strings. HashMap allows null values, so a key
    * stored with null counts as present for containsKey while get returns null, the same result as
    * for a missing key.
    */
   private HashMap<Object, Object> values = null;
   /**
    * Stays null when the instance was made through getInstance; only the constructor that takes a
    * PrefsStore sets it.
    */
   private PrefsStore context = null;

   /**
    * Used by getInstance. It leaves context null and the map empty until loadDefaults runs.
    */
   private SettingsStore8() {
      values = new HashMap<>();
   }

   /**
    * Stores the given PrefsStore as passed, null included. The map also starts empty here and gets
    * its entries only from loadDefaults.
    */
   private SettingsStore8(PrefsStore context) {
      values = new HashMap<>();
      this.context = context;
   }

   /**
    * Returns the existing instance whichever constructor made it, so a store created earlier with
    * a context keeps that context here.
    */
   public static SettingsStore8 getInstance() {
      if (instance == null) {
         instance = new SettingsStore8();
      }
      return instance;
   }

   /**
    * The argument is used only when no instance exists yet. If either accessor already ran, the
    * passed context is dropped and getContext keeps its earlier value, which is null when
    * getInstance came first. To have a context attached, call this before any getInstance call.
    */
   public static SettingsStore8 getInstanceWithContext(PrefsStore context) {
      if (instance == null) {
         instance = new SettingsStore8(context);
      }
      return instance;
   }

   // Fills the store with default values; most keys are decoded character by character at runtime.
   public void loadDefaults() {
      // Each put replaces any entry already under its key. Calling loadDefaults again therefore
      // resets every key set here and puts in fresh collection objects, while keys it never sets
      // stay as they were. Each 16-bit argument is the low 16 bits of a generator value XORed with
      // a constant.
      values.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffce61), (short) (RandomSource.nextInt() ^ 0xfffffd9d)), false);

      // A new ProfileData is made on each call, so a caller that kept the earlier object from the
      // map will not see the one that replaces it.
      ProfileData profile = new ProfileData();
      // The cast keeps only the low 16 bits, with sign: a raw result of 0x18000 becomes -32768. In
      // the sums below the short is promoted to int, so adding a shift three times cannot wrap at
      // 16 bits.
      short shift1 = (short) (RandomSource.nextInt() ^ 0xffff9ff8);
      // Sized by the literal's char count, which is an upper bound on the number of code points it
      // holds.
      int[] codes1 = new int["".length()];
      CodePointReader reader1 = new CodePointReader("");
      int length1 = 0;
      while (reader1.hasNext()) {
         int codePoint = reader1.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts three times the shift plus the position. With a code of 100, a shift of 4 and
         // index 2, this stores fromCode(100 - 14) = fromCode(86). The codec is looked up for each
         // code point, and that same codec turns the shifted number back into a character.
         codes1[length1] = codec.fromCode(codec.toCode(codePoint) - (shift1 + shift1 + shift1 + length1));
         length1++;
      }
      // Only the first length1 slots become text, so any unused tail of the array is left out of
      // the key.
      values.put(new String(codes1, 0, length1), profile);

      // Default is null, so a lookup of this key returns null just as a missing key would.
      values.put(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffcd16)), null);
      values.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffef74)), false);

      short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffffe6f8);
      int[] codes2 = new int["".length()];
      CodePointReader reader2 = new CodePointReader("");
      int length2 = 0;
      while (reader2.hasNext()) {
         int codePoint = reader2.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds the shift once plus the position. A code of 100 with shift 4 at index 2 gives
         // fromCode(106).
         codes2[length2] = codec.fromCode(shift2 + length2 + codec.toCode(codePoint));
         length2++;
      }
      values.put(new String(codes2, 0, length2), false);

      values.put(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffe275)), false);

      // This block draws from SeedGenerator2 instead of the generators used above. The key text
      // depends on whatever value that call returns.
      short shift3 = (short) (SeedGenerator2.nextInt() ^ 0x853);
      int[] codes3 = new int["".length()];
      CodePointReader reader3 = new CodePointReader("");
      int length3 = 0;
      while (reader3.hasNext()) {
         int codePoint = reader3.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds twice the shift plus the position. A code of 100 with shift 4 at index 2 gives
         // fromCode(110).
         codes3[length3] = codec.fromCode(shift3 + shift3 + length3 + codec.toCode(codePoint));
         length3++;
      }
      values.put(new String(codes3, 0, length3), false);

      short shift4 = (short) (RandomSource.nextInt() ^ 0xffffc8f6);
      // The second draw from the same generator is a fixed offset applied to every character,
      // while the first one is combined with the position.
      short adjust4 = (short) (RandomSource.nextInt() ^ 0xffffc5fb);
      int[] codes4 = new int["".length()];
      CodePointReader reader4 = new CodePointReader("");
      int length4 = 0;
      while (reader4.hasNext()) {
         int codePoint = reader4.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index, then the fixed offset. A code of 100 with shift 4, adjust 3
         // and index 2 gives fromCode(100 - 6 - 3) = fromCode(91).
         codes4[length4] = codec.fromCode(codec.toCode(codePoint) - (shift4 + length4) - adjust4);
         length4++;
      }
      values.put(new String(codes4, 0, length4), false);

      // Integer default of 3, autoboxed. Readers get an Integer from the map and must cast it
      // before use.
      values.put(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x1d7c), (short) (SeedGenerator2.nextInt() ^ 0x19b0)), 3);

      short shift5 = (short) (SeedGenerator.seedInt() ^ 0xffff8b2d);
      short adjust5 = (short) (SeedGenerator.seedInt() ^ 0xffff8a54);
      int[] codes5 = new int["".length()];
      CodePointReader reader5 = new CodePointReader("");
      int length5 = 0;
      while (reader5.hasNext()) {
         int codePoint = reader5.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index, then adds the offset back. A code of 100 with shift 4,
         // adjust 3 and index 2 gives fromCode(97).
         codes5[length5] = codec.fromCode(codec.toCode(codePoint) - (shift5 + length5) + adjust5);
         length5++;
      }
      // Integer zero rather than Boolean false, so code reading this entry must cast to Integer.
      values.put(new String(codes5, 0, length5), 0);

      short shift6 = (short) (SeedGenerator2.nextInt() ^ 0x7329);
      short adjust6 = (short) (SeedGenerator2.nextInt() ^ 0xc8e);
      int[] codes6 = new int["".length()];
      CodePointReader reader6 = new CodePointReader("");
      int length6 = 0;
      while (reader6.hasNext()) {
         int codePoint = reader6.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Computes shift plus index plus code minus adjust. With 4, 2, 100 and 3 the result is
         // fromCode(103).
         codes6[length6] = codec.fromCode(shift6 + length6 + codec.toCode(codePoint) - adjust6);
         length6++;
      }
      // Integer default of 300, stored like the other numbers as a boxed Integer.
      values.put(new String(codes6, 0, length6), 300);

      values.put(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9959)), 1);

      short shift7 = (short) (SeedGenerator2.nextInt() ^ 0x1363);
      int[] codes7 = new int["".length()];
      CodePointReader reader7 = new CodePointReader("");
      int length7 = 0;
      while (reader7.hasNext()) {
         int codePoint = reader7.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds three times the shift plus the position. A code of 100 with shift 4 at index 2
         // gives fromCode(114).
         codes7[length7] = codec.fromCode(shift7 + shift7 + shift7 + length7 + codec.toCode(codePoint));
         length7++;
      }
      String key7 = new String(codes7, 0, length7);
      // Decoded once and stored under four keys (here, and three more further down), so all four
      // defaults are the same String object. Strings are immutable, so sharing it lets no change
      // made through one entry show up in another.
      String commonText = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd7bc));
      values.put(key7, commonText);

      // A fresh, empty ArrayList. get returns this same object, so a caller that adds to it
      // changes the stored default directly.
      values.put(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x628b)), new ArrayList<>());

      // In this entry both key and value are decoded. The key comes from StringDecryptor first and
      // the value from the loop after it, so the generator calls run in that order.
      String key8 = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x5c2f));
      short shift8 = (short) (SeedGenerator2.nextInt() ^ 0x796a);
      int[] codes8 = new int["".length()];
      CodePointReader reader8 = new CodePointReader("");
      int length8 = 0;
      while (reader8.hasNext()) {
         int codePoint = reader8.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes8[length8] = codec.fromCode(shift8 + shift8 + length8 + codec.toCode(codePoint));
         length8++;
      }
      // Here the loop's decoded text is the value, not the key.
      values.put(key8, new String(codes8, 0, length8));

      short shift9 = (short) (RandomSource.nextInt() ^ 0xffffc646);
      short adjust9 = (short) (RandomSource.nextInt() ^ 0xfffff059);
      int[] codes9 = new int["".length()];
      CodePointReader reader9 = new CodePointReader("");
      int length9 = 0;
      while (reader9.hasNext()) {
         int codePoint = reader9.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Same two-offset subtraction as earlier. A code of 100 with shift 4, adjust 3 and index
         // 2 gives fromCode(91).
         codes9[length9] = codec.fromCode(codec.toCode(codePoint) - (shift9 + length9) - adjust9);
         length9++;
      }
      values.put(new String(codes9, 0, length9), 0);

      // Defaults to its own new ArrayList, separate from every other list entry, so adding to one
      // list changes no other entry.
      values.put(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffdc25), (short) (SeedGenerator.seedInt() ^ 0xfffffb9d)), new ArrayList<>());
      // An empty Vector rather than an ArrayList; code reading this entry must cast to the
      // matching type.
      values.put(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x2854), (short) (SeedGenerator2.nextInt() ^ 0x726d)), new Vector<>());

      short shift10 = (short) (SeedGenerator.seedInt() ^ 0xffffec4a);
      short adjust10 = (short) (SeedGenerator.seedInt() ^ 0xffffeb7e);
      int[] codes10 = new int["".length()];
      CodePointReader reader10 = new CodePointReader("");
      int length10 = 0;
      while (reader10.hasNext()) {
         int codePoint = reader10.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes10[length10] = codec.fromCode(shift10 + length10 + codec.toCode(codePoint) - adjust10);
         length10++;
      }
      // Another separate empty ArrayList. Each list default gets its own instance on every
      // loadDefaults call.
      values.put(new String(codes10, 0, length10), new ArrayList<>());

      short shift11 = (short) (SeedGenerator2.nextInt() ^ 0x119);
      int[] codes11 = new int["".length()];
      CodePointReader reader11 = new CodePointReader("");
      int length11 = 0;
      while (reader11.hasNext()) {
         int codePoint = reader11.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts three times the shift plus the position, as in the first loop. A code of 100
         // with shift 4 at index 2 gives fromCode(86).
         codes11[length11] = codec.fromCode(codec.toCode(codePoint) - (shift11 + shift11 + shift11 + length11));
         length11++;
      }
      values.put(new String(codes11, 0, length11), false);

      // Another null default; presence and absence of this key look the same through get.
      values.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x7d6d)), null);
      values.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff94bb)), false);
      values.put(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffff179)), false);
      values.put(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff9e23)), false);

      short shift12 = (short) (SeedGenerator.seedInt() ^ 0xffffb159);
      int[] codes12 = new int["".length()];
      CodePointReader reader12 = new CodePointReader("");
      int length12 = 0;
      while (reader12.hasNext()) {
         int codePoint = reader12.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds twice the shift plus the position. With shift 4, the character at index 2 moves up
         // by 10.
         codes12[length12] = codec.fromCode(shift12 + shift12 + length12 + codec.toCode(codePoint));
         length12++;
      }
      values.put(new String(codes12, 0, length12), false);

      // This decode takes two 16-bit arguments, both drawn in turn from SeedGenerator2.
      values.put(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1d55), (short) (SeedGenerator2.nextInt() ^ 0x5614)), false);

      short shift13 = (short) (RandomSource.nextInt() ^ 0xffffec1b);
      short adjust13 = (short) (RandomSource.nextInt() ^ 0xffffe895);
      int[] codes13 = new int["".length()];
      CodePointReader reader13 = new CodePointReader("");
      int length13 = 0;
      while (reader13.hasNext()) {
         int codePoint = reader13.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds all three terms. A code of 100 with shift 4, adjust 3 and index 2 gives
         // fromCode(109).
         codes13[length13] = codec.fromCode(shift13 + length13 + codec.toCode(codePoint) + adjust13);
         length13++;
      }
      values.put(new String(codes13, 0, length13), "");

      short shift14 = (short) (SeedGenerator.seedInt() ^ 0xffffaee7);
      short adjust14 = (short) (SeedGenerator.seedInt() ^ 0xffffdf8c);
      int[] codes14 = new int["".length()];
      CodePointReader reader14 = new CodePointReader("");
      int length14 = 0;
      while (reader14.hasNext()) {
         int codePoint = reader14.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes14[length14] = codec.fromCode(codec.toCode(codePoint) - (shift14 + length14) + adjust14);
         length14++;
      }
      // Reuses commonText decoded in the key7 step, so this default is the same object as that
      // one.
      values.put(new String(codes14, 0, length14), commonText);

      // One of the few flags that default to true; most flags here start false.
      values.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff99c2), (short) (SeedGenerator.seedInt() ^ 0xffff8295)), true);
      values.put(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9a53)), true);

      // key15 is decoded before its value loop. The value is kept in pairedText because it is
      // stored again under repeatedKey further down.
      String key15 = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x49cc));
      short shift15 = (short) (RandomSource.nextInt() ^ 0xffff8656);
      int[] codes15 = new int["".length()];
      CodePointReader reader15 = new CodePointReader("");
      int length15 = 0;
      while (reader15.hasNext()) {
         int codePoint = reader15.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts twice the shift plus the position. A code of 100 with shift 4 at index 2
         // gives fromCode(90).
         codes15[length15] = codec.fromCode(codec.toCode(codePoint) - (shift15 + shift15 + length15));
         length15++;
      }
      String pairedText = new String(codes15, 0, length15);
      values.put(key15, pairedText);

      String key16 = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa29c));
      short shift16 = (short) (SeedGenerator2.nextInt() ^ 0x512d);
      int[] codes16 = new int["".length()];
      CodePointReader reader16 = new CodePointReader("");
      int length16 = 0;
      while (reader16.hasNext()) {
         int codePoint = reader16.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus position only. A code of 100 with shift 4 at index 2 gives
         // fromCode(94).
         codes16[length16] = codec.fromCode(codec.toCode(codePoint) - (shift16 + length16));
         length16++;
      }
      values.put(key16, new String(codes16, 0, length16));

      // This and the next entry draw their arguments from RandomSource2 through nextRandomInt.
      values.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4693)), null);
      // Integer default of 5.
      values.put(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x715f), (short) (RandomSource2.nextRandomInt() ^ 0x562a)), 5);

      short shift17 = (short) (SeedGenerator.seedInt() ^ 0xffffdee9);
      short adjust17 = (short) (SeedGenerator.seedInt() ^ 0xffff8024);
      int[] codes17 = new int["".length()];
      CodePointReader reader17 = new CodePointReader("");
      int length17 = 0;
      while (reader17.hasNext()) {
         int codePoint = reader17.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes17[length17] = codec.fromCode(shift17 + length17 + codec.toCode(codePoint) + adjust17);
         length17++;
      }
      // Double default of 1.0. Casting it to Integer would throw ClassCastException, so readers
      // must use Double or Number.
      values.put(new String(codes17, 0, length17), 1.0);

      short shift18 = (short) (SeedGenerator2.nextInt() ^ 0x5911);
      short adjust18 = (short) (SeedGenerator2.nextInt() ^ 0x4e80);
      int[] codes18 = new int["".length()];
      CodePointReader reader18 = new CodePointReader("");
      int length18 = 0;
      while (reader18.hasNext()) {
         int codePoint = reader18.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes18[length18] = codec.fromCode(codec.toCode(codePoint) - (shift18 + length18) + adjust18);
         length18++;
      }
      // Integer default of 28.
      values.put(new String(codes18, 0, length18), 28);

      values.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffa576), (short) (RandomSource.nextInt() ^ 0xffffcac8)), "");

      short shift19 = (short) (RandomSource2.nextRandomInt() ^ 0x6575);
      int[] codes19 = new int["".length()];
      CodePointReader reader19 = new CodePointReader("");
      int length19 = 0;
      while (reader19.hasNext()) {
         int codePoint = reader19.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts three times the shift plus index. With shift 4, index 0 moves down by 12 and
         // index 1 by 13.
         codes19[length19] = codec.fromCode(codec.toCode(codePoint) - (shift19 + shift19 + shift19 + length19));
         length19++;
      }
      values.put(new String(codes19, 0, length19), false);

      values.put(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x20fe)), false);

      short shift20 = (short) (RandomSource.nextInt() ^ 0xffff98b6);
      int[] codes20 = new int["".length()];
      CodePointReader reader20 = new CodePointReader("");
      int length20 = 0;
      while (reader20.hasNext()) {
         int codePoint = reader20.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts twice the shift plus index. A code of 100 with shift 4 at index 2 gives
         // fromCode(90).
         codes20[length20] = codec.fromCode(codec.toCode(codePoint) - (shift20 + shift20 + length20));
         length20++;
      }
      values.put(new String(codes20, 0, length20), "");

      values.put(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x5226)), false);

      short shift21 = (short) (RandomSource2.nextRandomInt() ^ 0x2840);
      int[] codes21 = new int["".length()];
      CodePointReader reader21 = new CodePointReader("");
      int length21 = 0;
      while (reader21.hasNext()) {
         int codePoint = reader21.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index. With shift 4, each next position moves one further: down 4,
         // 5, 6.
         codes21[length21] = codec.fromCode(codec.toCode(codePoint) - (shift21 + length21));
         length21++;
      }
      values.put(new String(codes21, 0, length21), false);

      short shift22 = (short) (RandomSource2.nextRandomInt() ^ 0x2b0d);
      int[] codes22 = new int["".length()];
      CodePointReader reader22 = new CodePointReader("");
      int length22 = 0;
      while (reader22.hasNext()) {
         int codePoint = reader22.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds twice the shift plus index. A code of 100 with shift 4 at index 2 gives
         // fromCode(110).
         codes22[length22] = codec.fromCode(shift22 + shift22 + length22 + codec.toCode(codePoint));
         length22++;
      }
      values.put(new String(codes22, 0, length22), false);

      values.put(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x77df), (short) (RandomSource2.nextRandomInt() ^ 0x344c)), false);

      short shift23 = (short) (SeedGenerator2.nextInt() ^ 0x776f);
      short adjust23 = (short) (SeedGenerator2.nextInt() ^ 0x73d9);
      int[] codes23 = new int["".length()];
      CodePointReader reader23 = new CodePointReader("");
      int length23 = 0;
      while (reader23.hasNext()) {
         int codePoint = reader23.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds shift, index and adjust. A code of 100 with 4, 2 and 3 gives fromCode(109).
         codes23[length23] = codec.fromCode(shift23 + length23 + codec.toCode(codePoint) + adjust23);
         length23++;
      }
      values.put(new String(codes23, 0, length23), false);

      values.put(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x10a), (short) (SeedGenerator2.nextInt() ^ 0x6d94)), "");

      short shift24 = (short) (SeedGenerator.seedInt() ^ 0xffffb840);
      short adjust24 = (short) (SeedGenerator.seedInt() ^ 0xffffa41f);
      int[] codes24 = new int["".length()];
      CodePointReader reader24 = new CodePointReader("");
      int length24 = 0;
      while (reader24.hasNext()) {
         int codePoint = reader24.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes24[length24] = codec.fromCode(shift24 + length24 + codec.toCode(codePoint) - adjust24);
         length24++;
      }
      // The default itself comes from StringDecryptor after the key loop has run, so this entry
      // makes one more generator call than an entry with a plain default.
      values.put(new String(codes24, 0, length24), StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x12e)));

      short shift25 = (short) (SeedGenerator.seedInt() ^ 0xfffff2d0);
      int[] codes25 = new int["".length()];
      CodePointReader reader25 = new CodePointReader("");
      int length25 = 0;
      while (reader25.hasNext()) {
         int codePoint = reader25.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes25[length25] = codec.fromCode(shift25 + shift25 + shift25 + length25 + codec.toCode(codePoint));
         length25++;
      }
      String repeatedKey = new String(codes25, 0, length25);
      // This put is replaced by the next one on the same key, which leaves repeatedKey mapped to
      // pairedText. The decode and its generator call still run.
      values.put(repeatedKey, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xe11)));
      values.put(repeatedKey, pairedText);
      // The third key that shares commonText.
      values.put(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x45a2)), commonText);

      short shift26 = (short) (RandomSource2.nextRandomInt() ^ 0x125d);
      int[] codes26 = new int["".length()];
      CodePointReader reader26 = new CodePointReader("");
      int length26 = 0;
      while (reader26.hasNext()) {
         int codePoint = reader26.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes26[length26] = codec.fromCode(codec.toCode(codePoint) - (shift26 + length26));
         length26++;
      }
      // The fourth and last key that shares commonText.
      values.put(new String(codes26, 0, length26), commonText);

      values.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0xc9d)), false);

      short shift27 = (short) (RandomSource.nextInt() ^ 0xffffb8e6);
      short adjust27 = (short) (RandomSource.nextInt() ^ 0xffffb1c0);
      int[] codes27 = new int["".length()];
      CodePointReader reader27 = new CodePointReader("");
      int length27 = 0;
      while (reader27.hasNext()) {
         int codePoint = reader27.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index, then adjust. A code of 100 with shift 4, adjust 3 and index
         // 2 gives fromCode(91).
         codes27[length27] = codec.fromCode(codec.toCode(codePoint) - (shift27 + length27) - adjust27);
         length27++;
      }
      values.put(new String(codes27, 0, length27), false);

      short shift28 = (short) (SeedGenerator2.nextInt() ^ 0xa65);
      short adjust28 = (short) (SeedGenerator2.nextInt() ^ 0x25a7);
      int[] codes28 = new int["".length()];
      CodePointReader reader28 = new CodePointReader("");
      int length28 = 0;
      while (reader28.hasNext()) {
         int codePoint = reader28.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds shift, index and adjust. The character at index 0 moves up by shift plus adjust, 7
         // when these are 4 and 3.
         codes28[length28] = codec.fromCode(shift28 + length28 + codec.toCode(codePoint) + adjust28);
         length28++;
      }
      values.put(new String(codes28, 0, length28), false);

      values.put(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffff127), (short) (RandomSource.nextInt() ^ 0xffffe742)), false);

      short shift29 = (short) (SeedGenerator2.nextInt() ^ 0x6ef7);
      short adjust29 = (short) (SeedGenerator2.nextInt() ^ 0x93f);
      int[] codes29 = new int["".length()];
      CodePointReader reader29 = new CodePointReader("");
      int length29 = 0;
      while (reader29.hasNext()) {
         int codePoint = reader29.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Computes shift plus index minus adjust. A code of 100 with 4, 2 and 3 gives
         // fromCode(103).
         codes29[length29] = codec.fromCode(shift29 + length29 + codec.toCode(codePoint) - adjust29);
         length29++;
      }
      values.put(new String(codes29, 0, length29), false);

      values.put(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8af8)), "");

      // Created before its key is decoded and stored as the default, so after the method ends the
      // map entry is the only reference left.
      ArrayList<Object> list30 = new ArrayList<>();
      short shift30 = (short) (RandomSource2.nextRandomInt() ^ 0x6989);
      int[] codes30 = new int["".length()];
      CodePointReader reader30 = new CodePointReader("");
      int length30 = 0;
      while (reader30.hasNext()) {
         int codePoint = reader30.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes30[length30] = codec.fromCode(shift30 + shift30 + shift30 + length30 + codec.toCode(codePoint));
         length30++;
      }
      values.put(new String(codes30, 0, length30), list30);

      short shift31 = (short) (SeedGenerator2.nextInt() ^ 0xc4c);
      int[] codes31 = new int["".length()];
      CodePointReader reader31 = new CodePointReader("");
      int length31 = 0;
      while (reader31.hasNext()) {
         int codePoint = reader31.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts twice the shift plus index. With shift 4, index 1 moves down by 9.
         codes31[length31] = codec.fromCode(codec.toCode(codePoint) - (shift31 + shift31 + length31));
         length31++;
      }
      values.put(new String(codes31, 0, length31), false);

      // Hashtable default. Unlike HashMap it throws NullPointerException on null keys or values,
      // so code that puts into this entry must avoid nulls.
      values.put(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa962)), new Hashtable<>());

      // Eight String slots, all null when created. The length is fixed, so callers can fill slots
      // but cannot grow the array, and writes go straight into the object stored in the map.
      String[] slots = new String[8];
      short shift32 = (short) (SeedGenerator.seedInt() ^ 0xffffbbfb);
      int[] codes32 = new int["".length()];
      CodePointReader reader32 = new CodePointReader("");
      int length32 = 0;
      while (reader32.hasNext()) {
         int codePoint = reader32.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         codes32[length32] = codec.fromCode(codec.toCode(codePoint) - (shift32 + length32));
         length32++;
      }
      values.put(new String(codes32, 0, length32), slots);

      // Null default; get cannot tell it apart from a missing key.
      values.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffd1b6)), null);

      short shift33 = (short) (SeedGenerator.seedInt() ^ 0xffffdbf2);
      short adjust33 = (short) (SeedGenerator.seedInt() ^ 0xffff9911);
      int[] codes33 = new int["".length()];
      CodePointReader reader33 = new CodePointReader("");
      int length33 = 0;
      while (reader33.hasNext()) {
         int codePoint = reader33.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index, then adjust, the same form as the earlier two-offset
         // subtractions.
         codes33[length33] = codec.fromCode(codec.toCode(codePoint) - (shift33 + length33) - adjust33);
         length33++;
      }
      values.put(new String(codes33, 0, length33), "");

      short shift34 = (short) (SeedGenerator2.nextInt() ^ 0x2f84);
      short adjust34 = (short) (SeedGenerator2.nextInt() ^ 0x564b);
      int[] codes34 = new int["".length()];
      CodePointReader reader34 = new CodePointReader("");
      int length34 = 0;
      while (reader34.hasNext()) {
         int codePoint = reader34.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds shift, index and adjust. A code of 100 with 4, 2 and 3 gives fromCode(109).
         codes34[length34] = codec.fromCode(shift34 + length34 + codec.toCode(codePoint) + adjust34);
         length34++;
      }
      values.put(new String(codes34, 0, length34), false);

      short shift35 = (short) (RandomSource2.nextRandomInt() ^ 0x6530);
      short adjust35 = (short) (RandomSource2.nextRandomInt() ^ 0x3a76);
      int[] codes35 = new int["".length()];
      CodePointReader reader35 = new CodePointReader("");
      int length35 = 0;
      while (reader35.hasNext()) {
         int codePoint = reader35.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index, then adds adjust. A code of 100 with 4, 2 and 3 gives
         // fromCode(97).
         codes35[length35] = codec.fromCode(codec.toCode(codePoint) - (shift35 + length35) + adjust35);
         length35++;
      }
      values.put(new String(codes35, 0, length35), false);

      values.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff8970), (short) (SeedGenerator.seedInt() ^ 0xffffb85a)), false);
      // Another null default, set through a single StringDecryptor argument.
      values.put(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff715)), null);

      short shift36 = (short) (RandomSource2.nextRandomInt() ^ 0x4108);
      int[] codes36 = new int["".length()];
      CodePointReader reader36 = new CodePointReader("");
      int length36 = 0;
      while (reader36.hasNext()) {
         int codePoint = reader36.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds three times the shift plus index. A code of 100 with shift 4 at index 2 gives
         // fromCode(114).
         codes36[length36] = codec.fromCode(shift36 + shift36 + shift36 + length36 + codec.toCode(codePoint));
         length36++;
      }
      values.put(new String(codes36, 0, length36), false);

      values.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc37e)), false);

      short shift37 = (short) (SeedGenerator2.nextInt() ^ 0x639c);
      int[] codes37 = new int["".length()];
      CodePointReader reader37 = new CodePointReader("");
      int length37 = 0;
      while (reader37.hasNext()) {
         int codePoint = reader37.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds shift plus index once. A code of 100 with shift 4 at index 2 gives fromCode(106);
         // this flag defaults to true.
         codes37[length37] = codec.fromCode(shift37 + length37 + codec.toCode(codePoint));
         length37++;
      }
      values.put(new String(codes37, 0, length37), true);

      // Integer zero, stored as a boxed Integer rather than a Boolean.
      values.put(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffed94)), 0);

      short shift38 = (short) (RandomSource.nextInt() ^ 0xffffaf3b);
      int[] codes38 = new int["".length()];
      CodePointReader reader38 = new CodePointReader("");
      int length38 = 0;
      while (reader38.hasNext()) {
         int codePoint = reader38.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds twice the shift plus index, like key8's value loop, but with its own draw from
         // RandomSource.
         codes38[length38] = codec.fromCode(shift38 + shift38 + length38 + codec.toCode(codePoint));
         length38++;
      }
      values.put(new String(codes38, 0, length38), false);

      values.put(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x5983), (short) (SeedGenerator2.nextInt() ^ 0x5c5f)), false);

      short shift39 = (short) (SeedGenerator2.nextInt() ^ 0x2eda);
      short adjust39 = (short) (SeedGenerator2.nextInt() ^ 0x225f);
      int[] codes39 = new int["".length()];
      CodePointReader reader39 = new CodePointReader("");
      int length39 = 0;
      while (reader39.hasNext()) {
         int codePoint = reader39.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds shift, index and adjust. Both values come from SeedGenerator2, drawn in this
         // order.
         codes39[length39] = codec.fromCode(shift39 + length39 + codec.toCode(codePoint) + adjust39);
         length39++;
      }
      values.put(new String(codes39, 0, length39), false);

      short shift40 = (short) (SeedGenerator.seedInt() ^ 0xfffff4ce);
      short adjust40 = (short) (SeedGenerator.seedInt() ^ 0xffff8ef7);
      int[] codes40 = new int["".length()];
      CodePointReader reader40 = new CodePointReader("");
      int length40 = 0;
      while (reader40.hasNext()) {
         int codePoint = reader40.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index, then adds adjust. A code of 100 with 4, 2 and 3 gives
         // fromCode(97).
         codes40[length40] = codec.fromCode(codec.toCode(codePoint) - (shift40 + length40) + adjust40);
         length40++;
      }
      values.put(new String(codes40, 0, length40), false);

      values.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x2e6d), (short) (SeedGenerator2.nextInt() ^ 0x3e01)), false);
      values.put(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8a12)), false);

      short shift41 = (short) (RandomSource.nextInt() ^ 0xfffff7c6);
      int[] codes41 = new int["".length()];
      CodePointReader reader41 = new CodePointReader("");
      int length41 = 0;
      while (reader41.hasNext()) {
         int codePoint = reader41.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Adds three times the shift plus index. At index 0 with shift 4 the code moves up by 12.
         codes41[length41] = codec.fromCode(shift41 + shift41 + shift41 + length41 + codec.toCode(codePoint));
         length41++;
      }
      values.put(new String(codes41, 0, length41), false);

      short shift42 = (short) (RandomSource.nextInt() ^ 0xfffff0be);
      int[] codes42 = new int["".length()];
      CodePointReader reader42 = new CodePointReader("");
      int length42 = 0;
      while (reader42.hasNext()) {
         int codePoint = reader42.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts twice the shift plus index. A code of 100 with shift 4 at index 2 gives
         // fromCode(90); this flag defaults to true.
         codes42[length42] = codec.fromCode(codec.toCode(codePoint) - (shift42 + shift42 + length42));
         length42++;
      }
      values.put(new String(codes42, 0, length42), true);

      values.put(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffff38b)), false);

      short shift43 = (short) (RandomSource2.nextRandomInt() ^ 0x2ee);
      int[] codes43 = new int["".length()];
      CodePointReader reader43 = new CodePointReader("");
      int length43 = 0;
      while (reader43.hasNext()) {
         int codePoint = reader43.nextCodePoint();
         CharCodec codec = CharCodec.of(codePoint);
         // Subtracts shift plus index. A code of 100 with shift 4 at index 2 gives fromCode(94);
         // this entry also defaults to true.
         codes43[length43] = codec.fromCode(codec.toCode(codePoint) - (shift43 + length43));
         length43++;
      }
      values.put(new String(codes43, 0, length43), true);

      // Last default. The method returns nothing, so callers reach the filled entries only through
      // getValues.
      values.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffda49)), false);
   }

   /**
    * Returns the live map, not a copy. Changes made through it are seen by every holder of the
    * singleton, and a later loadDefaults call overwrites them for each key it sets.
    */
   public HashMap<Object, Object> getValues() {
      return values;
   }

   /**
    * Null unless the first instance was created by getInstanceWithContext with a non-null
    * argument.
    */
   public PrefsStore getContext() {
      return context;
   }
}
