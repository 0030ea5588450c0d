/*
 * Captures a view's current drawing as a bitmap, blurs it, and writes it as a JPEG in the app's
 * private files directory, storing the full output path in shared preferences under a
 * caller-supplied key. The constructor only stores its arguments and logs. onPreExecute runs on
 * the UI thread and copies the view's drawing cache into the bitmap field. doInBackground then
 * blurs that copy, saves it and recycles it off the UI thread. The bitmap field is the only state
 * that carries the image between these two phases, and after the background step it holds a
 * recycled bitmap.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaveTask extends AsyncTask<Void, Void, Void> {
    /**
     * Source of both the shared preferences store and the files directory used to build the output
     * path in doInBackground.
     */
    private Activity activity = null;
    /**
     * Set in onPreExecute to a copy of the view's drawing cache, replaced by the blurred result in
     * doInBackground, then recycled there.
     */
    private Bitmap bitmap;
    private String fileName;
    /**
     * Passed as the second argument to ImageUtils.fastBlur, not to the JPEG encoder, whose quality
     * is fixed at 25 below.
     */
    private int quality;
    /**
     * Preference key under which the complete output path string is committed.
     */
    private String prefKey;
    private View sourceView;

    /**
     * Parameter mapping: i becomes quality, the blur argument; str becomes fileName, placed
     * between the separator and the suffix in the path; str2 becomes prefKey.
     */
    public BitmapSaveTask(Activity activity2, View view, int i, String str, String str2) {
        // Decode the embedded log strings
        short key = (short) (SeedGenerator2.nextInt() ^ 0x864);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x1af);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[count] = forCodePoint.decodeChar(key + count + forCodePoint.cipherKey(nextChar) + key2);
            count++;
        }
        String tag = new String(codePoints, 0, count);
        short key3 = (short) (RandomSource.nextInt() ^ 0xffffb934);
        short key4 = (short) (RandomSource.nextInt() ^ 0xfffff925);
        int[] codePoints2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int count2 = 0;
        while (charReader2.hasNext()) {
            int nextChar = charReader2.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints2[count2] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key3 + count2) + key4);
            count2++;
        }
        LogUtil.info(tag, new String(codePoints2, 0, count2));
        this.activity = activity2;
        this.fileName = str;
        this.prefKey = str2;
        this.sourceView = view;
        this.quality = i;
    }

    @Override
    protected void onPreExecute() {
        // Decode the embedded log strings
        short key = (short) (RandomSource.nextInt() ^ 0xffffc59b);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[count] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + count));
            count++;
        }
        String tag = new String(codePoints, 0, count);
        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x3fac);
        int[] codePoints2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int count2 = 0;
        while (charReader2.hasNext()) {
            int nextChar = charReader2.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints2[count2] = forCodePoint.decodeChar(key2 + key2 + count2 + forCodePoint.cipherKey(nextChar));
            count2++;
        }
        LogUtil.info(tag, new String(codePoints2, 0, count2));
        // Enabling the cache and building it makes the view render into a cached bitmap.
        // createBitmap then copies it, so the copy stays valid after the cache is disabled on the
        // next line.
        this.sourceView.setDrawingCacheEnabled(true);
        this.sourceView.buildDrawingCache(true);
        this.bitmap = Bitmap.createBitmap(this.sourceView.getDrawingCache());
        this.sourceView.setDrawingCacheEnabled(false);
    }


    @Override
    protected Void doInBackground(Void... voidArr) {
        // The preferences file is opened with MODE_PRIVATE, so only this app can read the stored
        // path.
        SharedPreferences.Editor edit = this.activity.getSharedPreferences(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x4924), (short) (SeedGenerator2.nextInt() ^ 0x6124)), Context.MODE_PRIVATE).edit();
        String str2 = this.activity.getFilesDir().toString();
        // Decode the path separator part
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff89e);
        int[] codePoints = new int["".length()];
        CharReader charReader = new CharReader("");
        int count = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            codePoints[count] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (key + key + key + count));
            count++;
        }
        String separator = new String(codePoints, 0, count);
        String decryptXor = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffff77));
        // The path is assembled as files directory, then separator, then fileName, then suffix;
        // for a fileName of "bg" it is filesDir + separator + "bg" + suffix.
        StringBuilder sb = new StringBuilder();
        sb.append(str2);
        sb.append(separator);
        sb.append(this.fileName);
        sb.append(decryptXor);
        String sb2 = sb.toString();
        // The path is committed before the file is written, so the preference holds this path even
        // if opening or writing the file then fails with an IOException. commit is synchronous,
        // which is acceptable here because this runs off the UI thread.
        edit.putString(this.prefKey, sb2);
        edit.commit();
        // The blurred bitmap replaces the captured one in the field, so the compress and recycle
        // calls below act on the blurred image.
        this.bitmap = ImageUtils.fastBlur(this.bitmap, this.quality);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(new File(sb2));
            // The encoder quality is always 25, whatever was passed to the constructor.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 25, fileOutputStream);
            String str = StringDecryptor.decryptShiftSub("", (short) (SeedSource.nextInt() ^ 0x6fba));
            StringBuilder sb3 = new StringBuilder();
            short key2 = (short) (SeedGenerator.seedInt() ^ 0xffff89da);
            int[] codePoints2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int count2 = 0;
            while (charReader2.hasNext()) {
                int nextChar = charReader2.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                codePoints2[count2] = forCodePoint.decodeChar(key2 + count2 + forCodePoint.cipherKey(nextChar));
                count2++;
            }
            sb3.append(new String(codePoints2, 0, count2));
            sb3.append(sb2);
            LogUtil.info(str, sb3.toString());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            // An IOException is only reported; execution continues to the recycle call, and
            // nothing tells the caller that the save failed.
            LogUtil.reportException(e);
        }
        // Frees the bitmap's pixel memory, so the field must not be drawn or compressed again
        // after this point.
        this.bitmap.recycle();
        return null;
    }

    @Override
    protected void onPostExecute(Void voidR) {
        // Nothing happens after the save beyond the base-class call, so callers get no completion
        // signal from this task.
        super.onPostExecute(voidR);
    }
}
