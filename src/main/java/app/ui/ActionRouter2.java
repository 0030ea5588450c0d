/*
 * Maps a request's caption to one StreamCallbacks method in two steps. The first switch uses the
 * caption's hashCode to pick a candidate case. That case compares the caption with equals against
 * a string computed at run time, and only on an exact match sets action to a number from 0 to 8.
 * The second switch calls the callback for that number. A hash with no case, or a hash hit whose
 * string is not equal, leaves action at -1 and ends in onUnknown.
 */
package app.ui;

public class ActionRouter2 {
   public void dispatchAction(StreamCallbacks callbacks, RequestBuilder4 request) {
      String caption = request.getCaption();
      // -1 means no caption matched.
      byte action = -1;
      // A null caption throws NullPointerException here.
      switch(caption.hashCode()) {
      case -2058238601:
         // Each case builds its comparison string differently, using various StringDecryptor
         // methods or inline loops with their own key and offset. equals, not the hash, decides
         // the match.
         if (caption.equals(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ -11734)))) {
            action = 3;
         }
         break;
      case -1692651681: {
         short key = (short)(RandomSource2.nextRandomInt() ^ 2705);
         short offset = (short)(RandomSource2.nextRandomInt() ^ 10846);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // Each code point is shifted by key + index - offset. Including the index gives every
            // position its own shift.
            codes[index] = type.decodeChar(key + index + type.cipherKey(codePoint) - offset);
         }

         if (caption.equals(new String(codes, 0, index))) {
            action = 1;
         }
         break;
      }
      case -1439693020:
         if (caption.equals(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 31703), (short)(RandomSource2.nextRandomInt() ^ 20346)))) {
            action = 6;
         }
         break;
      case -964343818: {
         short key = (short)(SeedGenerator2.nextInt() ^ 24839);
         short offset = (short)(SeedGenerator2.nextInt() ^ 28952);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(key + index + type.cipherKey(codePoint) + offset);
         }

         if (caption.equals(new String(codes, 0, index))) {
            action = 2;
         }
         break;
      }
      case -870360752:
         if (caption.equals(StringDecryptor.decryptSubtract("", (short)(SeedGenerator2.nextInt() ^ 7307), (short)(SeedGenerator2.nextInt() ^ 31790)))) {
            action = 5;
         }
         break;
      case 172603074: {
         short key = (short)(SeedGenerator2.nextInt() ^ 5584);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // This case adds key twice plus index and uses no offset.
            codes[index] = type.decodeChar(key + key + index + type.cipherKey(codePoint));
         }

         if (caption.equals(new String(codes, 0, index))) {
            action = 8;
         }
         break;
      }
      case 650146967:
         if (caption.equals(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 26315)))) {
            action = 4;
         }
         break;
      case 1611874142: {
         short key = (short)(RandomSource2.nextRandomInt() ^ 30200);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(key + index + type.cipherKey(codePoint));
         }

         if (caption.equals(new String(codes, 0, index))) {
            action = 0;
         }
         break;
      }
      case 1838755134: {
         short key = (short)(SeedGenerator.seedInt() ^ -2166);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            // This case subtracts key*2 + index from the cipher key instead of adding.
            codes[index] = type.decodeChar(type.cipherKey(codePoint) - (key + key + index));
         }

         if (caption.equals(new String(codes, 0, index))) {
            action = 7;
         }
         break;
      }
      }

      // Codes 4 and 5 share onOption4Or5. Every other code has its own callback.
      switch(action) {
      case 0:
         callbacks.onOption0();
         break;
      case 1:
         callbacks.onOption1();
         break;
      case 2:
         callbacks.onOption2();
         break;
      case 3:
         callbacks.onOption3();
         break;
      case 4:
      case 5:
         callbacks.onOption4Or5();
         break;
      case 6:
         callbacks.onOption6();
         break;
      case 7:
         callbacks.onOption7();
         break;
      case 8:
         callbacks.onOption8();
         break;
      // Reached for -1, which is every unmatched caption.
      default:
         callbacks.onUnknown();
      }

   }
}
