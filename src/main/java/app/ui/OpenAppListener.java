/*
 * Dialog click handler that opens an external app. It first clears a session flag if it is set,
 * then builds a URI from session data and the target id, and starts an activity for it with
 * request code 200. If that start fails, it falls back to the launch intent of a package whose
 * name is computed at runtime and adds an extra to it. If that package cannot be launched either,
 * it shows the activity's not-installed alert.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class OpenAppListener implements DialogInterface.OnClickListener {
    public final String targetId;
    public final LinkIdSelectActivity2 activity;

    public OpenAppListener(LinkIdSelectActivity2 linkIdSelectActivity2, String str) {
        this.activity = linkIdSelectActivity2;
        this.targetId = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        HashMap sessionCache = LinkIdSelectActivity2.getSessionCache(this.activity);
        String decryptMix = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 42237));
        // The cached value is unboxed directly, so a missing entry throws NullPointerException.
        // When the flag is true, it is cleared in the session meta map, which is a different map
        // from the one it was read from.
        if (((Boolean) sessionCache.get(decryptMix)).booleanValue()) {
            LinkIdSelectActivity2.getSessionMeta(this.activity).put(decryptMix, false);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // With a target id, the URI is built from a computed prefix, the password of the stored
        // ServerResponse, a second computed string and the id. Without a target id, the URI is a
        // single computed string.
        if (this.targetId != null) {
            stringBuilder.append(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 54533)));
            HashMap sessionData = LinkIdSelectActivity2.getSessionData(this.activity);
            short seedInt = (short) (SeedGenerator.seedInt() ^ 52009);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i2 = 0;
            while (charReader.hasNext()) {
                int i3 = seedInt + seedInt + i2;
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i2] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - i3);
                i2++;
            }
            // If nothing is stored under the computed key, get returns null and this line throws
            // NullPointerException before any intent is built.
            stringBuilder.append(((ServerResponse) sessionData.get(new String(iArr, 0, i2))).getPassword());
            short seedInt2 = (short) (SeedGenerator.seedInt() ^ 59796);
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i4 = 0;
            while (charReader2.hasNext()) {
                int nextChar2 = charReader2.nextChar();
                CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                iArr2[i4] = forCodePoint2.decodeChar(i4 + seedInt2 + forCodePoint2.cipherKey(nextChar2));
                i4++;
            }
            stringBuilder.append(new String(iArr2, 0, i4));
            stringBuilder.append(this.targetId);
        } else {
            short nextInt = (short) (SeedGenerator2.nextInt() ^ 27656);
            int[] iArr3 = new int["".length()];
            CharReader charReader3 = new CharReader("");
            int i5 = 0;
            while (charReader3.hasNext()) {
                int i6 = nextInt + i5;
                int nextChar3 = charReader3.nextChar();
                CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
                iArr3[i5] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - i6);
                i5++;
            }
            stringBuilder.append(new String(iArr3, 0, i5));
        }
        // The string computed here becomes the intent action.
        short seedInt3 = (short) (SeedGenerator.seedInt() ^ 34326);
        int[] iArr4 = new int["".length()];
        CharReader charReader4 = new CharReader("");
        int i7 = 0;
        while (charReader4.hasNext()) {
            int nextChar4 = charReader4.nextChar();
            CodeUnitType forCodePoint4 = CodeUnitType.forCodePoint(nextChar4);
            iArr4[i7] = forCodePoint4.decodeChar((forCodePoint4.cipherKey(nextChar4) + seedInt3 + seedInt3) + i7);
            i7++;
        }
        String str = new String(iArr4, 0, i7);
        try {
            Intent intent = new Intent(str, Uri.parse(stringBuilder.toString()));
            // setFlags replaces any flags already on the intent, and FLAG_ACTIVITY_NEW_TASK starts
            // the target in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 200 lets the activity match the result when the target returns.
            this.activity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            PackageManager packageManager = this.activity.getPackageManager();
            short seedInt4 = (short) (SeedGenerator.seedInt() ^ 57556);
            short seedInt5 = (short) (SeedGenerator.seedInt() ^ 37475);
            int[] iArr5 = new int["".length()];
            CharReader charReader5 = new CharReader("");
            int i8 = 0;
            while (charReader5.hasNext()) {
                int i9 = seedInt4 + i8;
                int nextChar5 = charReader5.nextChar();
                CodeUnitType forCodePoint5 = CodeUnitType.forCodePoint(nextChar5);
                iArr5[i8] = forCodePoint5.decodeChar(forCodePoint5.cipherKey(nextChar5) - i9 - seedInt5);
                i8++;
            }
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry, and that null leads to the alert below.
            Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(new String(iArr5, 0, i8));
            if (launchIntentForPackage != null) {
                short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 25732);
                short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 15338);
                int[] iArr6 = new int["".length()];
                CharReader charReader6 = new CharReader("");
                int i10 = 0;
                while (charReader6.hasNext()) {
                    int nextChar6 = charReader6.nextChar();
                    CodeUnitType forCodePoint6 = CodeUnitType.forCodePoint(nextChar6);
                    iArr6[i10] = forCodePoint6.decodeChar(forCodePoint6.cipherKey(nextChar6) + (nextRandomInt + i10) + nextRandomInt2);
                    i10++;
                }
                // Both the extra's name and its value are computed at runtime. The return that
                // follows skips the alert.
                launchIntentForPackage.putExtra(new String(iArr6, 0, i10), StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 15730), (short) (RandomSource2.nextRandomInt() ^ 8227)));
                this.activity.startActivityForResult(launchIntentForPackage, 200);
                return;
            }
            LinkIdSelectActivity2 linkIdSelectActivity2 = this.activity;
            // Reached only when neither the URI intent nor the package launch is possible.
            LinkIdSelectActivity2.showAlertFor(linkIdSelectActivity2, linkIdSelectActivity2.getString(R.string.bbm_not_installed), this.activity.getString(R.string.bbm_not_installed_msg));
        }
    }
}
