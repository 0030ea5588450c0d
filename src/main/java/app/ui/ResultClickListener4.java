/*
 * Handles a click on a card list entry by returning the chosen values to the screen that started
 * CardListActivity. Unless the activity reports edit mode, it packs the three constructor strings,
 * several fixed booleans, some empty strings and the constructor flag into a Bundle, each under a
 * key rebuilt at run time. It sets that Bundle as an OK result, then either finishes or, when a
 * new card is allowed, opens a top-up screen first. The activity is passed both as receiver and as
 * argument to its own isEditMode, isNewCardAllowed and getParams.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ResultClickListener4 implements View.OnClickListener {

    public final CardListActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final boolean flag;

    public ResultClickListener4(CardListActivity activity, String s, String s1, String s2, boolean b) {
        this.activity = activity;
        this.firstValue = s;
        this.secondValue = s1;
        this.thirdValue = s2;
        this.flag = b;
    }

    @Override
    public void onClick(View v) {
        // In edit mode the click is ignored entirely: no result is set and the activity stays
        // open.
        if (activity.isEditMode(activity)) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        // These locals shadow the fields of the same name and hold the same values.
        String firstValue = this.firstValue;
        short key1 = (short) (RandomSource2.nextRandomInt() ^ 10897);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 9);
        String encodedKey = "";
        int[] keyChars = new int[encodedKey.length()];
        int pos1 = 0;
        CharReader reader1 = new CharReader(encodedKey);
        while (reader1.hasNext()) {
            int cp = reader1.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // The cipher key, minus the first seed plus the position, minus the second seed, goes
            // through decodeChar to rebuild the key for the first value.
            keyChars[pos1] = type.decodeChar(type.cipherKey(cp) - (key1 + pos1) - key2);
            pos1++;
        }
        String decodedKey = new String(keyChars, 0, pos1);
        bundle.putString(decodedKey, firstValue);

        String secondValue = this.secondValue;
        short key3 = (short) (SeedGenerator.seedInt() ^ 64245);
        // The second and third values use StringDecryptor with two seeds each, the first taken
        // from key3 or key4.
        bundle.putString(StringDecryptor.decryptOffset("", key3, (short) (SeedGenerator.seedInt() ^ 64110)), secondValue);

        String thirdValue = this.thirdValue;
        short key4 = (short) (SeedGenerator.seedInt() ^ 61755);
        bundle.putString(StringDecryptor.decryptMask("", key4, (short) (SeedGenerator.seedInt() ^ 60079)), thirdValue);

        String encodedFlagKey = "";
        short flagKey1 = (short) (SeedGenerator.seedInt() ^ 53365);
        short flagKey2 = (short) (SeedGenerator.seedInt() ^ 53076);
        int[] flagKeyChars = new int[encodedFlagKey.length()];
        int pos2 = 0;
        CharReader reader2 = new CharReader(encodedFlagKey);
        while (reader2.hasNext()) {
            int cp = reader2.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            flagKeyChars[pos2] = type.decodeChar(flagKey1 + pos2 + type.cipherKey(cp) - flagKey2);
            pos2++;
        }
        String decodedFlagKey = new String(flagKeyChars, 0, pos2);
        // These three booleans are always true; only the last boolean below carries the
        // constructor's flag.
        bundle.putBoolean(decodedFlagKey, true);

        String encodedSecondFlagKey = "";
        short secondFlagSeed = (short) (RandomSource.nextInt() ^ 63280);
        int[] secondFlagKeyChars = new int[encodedSecondFlagKey.length()];
        int pos3 = 0;
        CharReader reader3 = new CharReader(encodedSecondFlagKey);
        while (reader3.hasNext()) {
            int cp = reader3.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            // The seed is tripled, the position is added, and the sum is subtracted from the
            // cipher key.
            secondFlagKeyChars[pos3] = type.decodeChar(type.cipherKey(cp) - ((secondFlagSeed + secondFlagSeed + secondFlagSeed) + pos3));
            pos3++;
        }
        String decodedSecondFlagKey = new String(secondFlagKeyChars, 0, pos3);
        bundle.putBoolean(decodedSecondFlagKey, true);

        String encodedThirdFlagKey = "";
        short thirdFlagSeed = (short) (SeedGenerator2.nextInt() ^ 10351);
        int[] thirdFlagKeyChars = new int[encodedThirdFlagKey.length()];
        int pos4 = 0;
        CharReader reader4 = new CharReader(encodedThirdFlagKey);
        while (reader4.hasNext()) {
            int cp = reader4.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            thirdFlagKeyChars[pos4] = type.decodeChar(thirdFlagSeed + thirdFlagSeed + thirdFlagSeed + pos4 + type.cipherKey(cp));
            pos4++;
        }
        String decodedThirdFlagKey = new String(thirdFlagKeyChars, 0, pos4);
        bundle.putBoolean(decodedThirdFlagKey, true);

        String encodedEmptyKey1 = "";
        short emptyKey1_1 = (short) (SeedGenerator2.nextInt() ^ 23180);
        int[] emptyKey1Chars = new int[encodedEmptyKey1.length()];
        int pos5 = 0;
        CharReader reader5 = new CharReader(encodedEmptyKey1);
        while (reader5.hasNext()) {
            int cp = reader5.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            emptyKey1Chars[pos5] = type.decodeChar(type.cipherKey(cp) - ((emptyKey1_1 + emptyKey1_1) + pos5));
            pos5++;
        }
        String decodedEmptyKey1 = new String(emptyKey1Chars, 0, pos5);
        // Three further keys are stored with empty-string values.
        bundle.putString(decodedEmptyKey1, "");

        String encodedEmptyKey2 = "";
        short emptyKey2_1 = (short) (SeedGenerator2.nextInt() ^ 17943);
        int[] emptyKey2Chars = new int[encodedEmptyKey2.length()];
        int pos6 = 0;
        CharReader reader6 = new CharReader(encodedEmptyKey2);
        while (reader6.hasNext()) {
            int cp = reader6.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            emptyKey2Chars[pos6] = type.decodeChar(emptyKey2_1 + pos6 + type.cipherKey(cp));
            pos6++;
        }
        String decodedEmptyKey2 = new String(emptyKey2Chars, 0, pos6);
        bundle.putString(decodedEmptyKey2, "");

        String encodedEmptyKey3 = "";
        short emptyKey3_1 = (short) (RandomSource2.nextRandomInt() ^ 13464);
        int[] emptyKey3Chars = new int[encodedEmptyKey3.length()];
        int pos7 = 0;
        CharReader reader7 = new CharReader(encodedEmptyKey3);
        while (reader7.hasNext()) {
            int cp = reader7.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(cp);
            emptyKey3Chars[pos7] = type.decodeChar(type.cipherKey(cp) - (emptyKey3_1 + pos7));
            pos7++;
        }
        String decodedEmptyKey3 = new String(emptyKey3Chars, 0, pos7);
        bundle.putString(decodedEmptyKey3, "");

        // This is the only place where b from the constructor reaches the result.
        bundle.putBoolean(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 6694)), this.flag);

        intent.putExtras(bundle);
        // Setting the result before finish or startActivity means it is in place whichever branch
        // runs; Android delivers it to the caller when this activity finishes.
        activity.setResult(Activity.RESULT_OK, intent);

        if (activity.isNewCardAllowed(activity)) {
            // The params entry under a decryptSubtract key is cast to ServerResponse, and its
            // isLoaded value picks the next screen.
            ServerResponse resp = (ServerResponse) activity.getParams(activity).
                    get(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 50151), (short) (SeedGenerator.seedInt() ^ 46896)));
            if (resp.isLoaded()) {
                Intent intent1 = new Intent(activity, TopUpEntryActivity.class);
                // FORWARD_RESULT passes this activity's reply target to TopUpEntryActivity, so the
                // caller's result comes from that screen.
                intent1.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                activity.startActivity(intent1);
            } else {
                // Without the forward flag, the caller receives the result set above when this
                // activity finishes.
                Intent intent2 = new Intent(activity, TopupActivity.class);
                activity.startActivity(intent2);
            }
        }
        // Finishing runs after any startActivity call, so the new screen is launched from this
        // activity before it closes.
        activity.finish();


    }

}
