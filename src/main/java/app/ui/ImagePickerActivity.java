/*
 * Runs an image-picking screen that offers camera or gallery, launches the chosen external
 * activity, and returns a processed image path to its caller. showChooserDialog builds the choice
 * dialog and showDialog displays it. A choice checks permissions, then calls beginPhotoFlow for
 * the camera or openGallery for the gallery. onRequestPermissionsResult resumes that same chain
 * after a permission prompt. onActivityResult routes each result by request code: a camera shot
 * goes straight to startCameraCapture; a gallery pick goes through handleGalleryResult and
 * compressPhoto first; the captureIntentRequestCode result goes through scaleAndSaveImage and
 * finishWithResult. Shared fields such as photoUri, outputUri, photoPath, savedPath and
 * processedPath carry the image between these callbacks. prepareActivityLaunch and
 * clearPendingState bracket each external launch and start or cancel the timers.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Handles camera capture, gallery selection, image compression and result delivery.
 */
public class ImagePickerActivity extends BaseActivity implements ListenerContract {

    /**
     * Twelve constant strings, each assigned exactly once in its own static initializer below.
     * Each initializer combines a source text with a 16-bit key taken from KeySeed, KeyBase,
     * KeyMixer or KeyShift XORed with a fixed mask.
     */
    private static final String encodedFieldA;
    private static final String encodedFieldB;
    private static final String encodedFieldC;
    private static final String encodedFieldD;
    private static final String encodedFieldE;
    private static final String encodedFieldF;
    private static final String encodedFieldG;
    private static final String encodedFieldH;
    private static final String encodedFieldI;
    private static final String encodedFieldJ;
    private static final String encodedFieldK;
    private static final String encodedFieldL;

    static {
        // The cast to short keeps only the low 16 bits of the XOR result. That 16-bit value is the
        // key the loop below mixes into every code unit.
        short key = (short) (KeySeed.seed() ^ 0x7081);
        // The array is sized to the source text's length, and index counts how many units were
        // actually written. new String(codes, 0, index) therefore uses only the filled part of the
        // array.
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            // The running index is added to the key before it is subtracted from the unit's
            // cipherKey value. The same input character therefore yields a different code point at
            // each position; decodeChar maps the final number back to a character.
            codes[index] = unit.decodeChar(unit.cipherKey(code) - (key + index));
            index++;
        }
        encodedFieldA = new String(codes, 0, index);
    }

    static {
        short key = (short) (KeySeed.seed() ^ 0x6627);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            // This block adds the key twice plus the index, instead of subtracting it, so its
            // per-position shift differs from the block above. Keep each block's formula paired
            // with its own source text.
            codes[index] = unit.decodeChar(key + key + index + unit.cipherKey(code));
            index++;
        }
        encodedFieldB = new String(codes, 0, index);
    }

    static {
        // These fields are produced by StringDecryptor helpers rather than an inline loop. Each
        // helper takes the source text and one or two 16-bit keys derived from KeyBase, KeySeed or
        // KeyMixer.
        encodedFieldC = StringDecryptor.decryptSubtract("", (short) (KeyBase.base() ^ 0xffffc059), (short) (KeyBase.base() ^ 0xfffff550));
    }

    static {
        encodedFieldD = StringDecryptor.decryptOffset("", (short) (KeyBase.base() ^ 0xffffa3c3), (short) (KeyBase.base() ^ 0xffffe903));
    }

    static {
        encodedFieldE = StringDecryptor.decryptMask("", (short) (KeySeed.seed() ^ 0x7cc5), (short) (KeySeed.seed() ^ 0x6ae7));
    }

    static {
        encodedFieldF = StringDecryptor.decryptOrAnd("", (short) (KeyBase.base() ^ 0xffffe6b9), (short) (KeyBase.base() ^ 0xffffb90e));
    }

    static {
        encodedFieldG = StringDecryptor.decryptMix("", (short) (KeyMixer.mix() ^ 0xffff88ec));
    }

    static {
        short key = (short) (KeyBase.base() ^ 0xffffa52b);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            // Here the key is added three times plus the index. It is another per-block variant of
            // the same per-character loop.
            codes[index] = unit.decodeChar(key + key + key + index + unit.cipherKey(code));
            index++;
        }
        encodedFieldH = new String(codes, 0, index);
    }

    static {
        encodedFieldI = StringDecryptor.decryptAdd("", (short) (KeyMixer.mix() ^ 0xffffd40f));
    }

    static {
        short key = (short) (KeyMixer.mix() ^ 0xffffa339);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[index] = unit.decodeChar(key + index + unit.cipherKey(code));
            index++;
        }
        encodedFieldJ = new String(codes, 0, index);
    }

    static {
        short key = (short) (KeyShift.shift() ^ 0x28a5);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[index] = unit.decodeChar(unit.cipherKey(code) - (key + index));
            index++;
        }
        encodedFieldK = new String(codes, 0, index);
    }

    static {
        short key = (short) (KeySeed.seed() ^ 0xbe9);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[index] = unit.decodeChar(key + key + index + unit.cipherKey(code));
            index++;
        }
        encodedFieldL = new String(codes, 0, index);
    }

    /**
     * Output URI handed to the activity launched by {@link #startCameraCapture(Uri, String)}.
     */
    private Uri outputUri;
    /**
     * photoUri is set in two places: by openCamera, as a FileProvider uri for photoPath, and by
     * handleGalleryResult, as a file uri for the picked picture. compressPhoto, scaleAndSaveImage
     * and the camera branch of onActivityResult read it back, so it must be set before any of them
     * runs.
     */
    private Uri photoUri;
    /**
     * The presenter is assigned only in setPresenter. beginPhotoFlow and onStorageCheck call it
     * without a null check, so they depend on setPresenter having run first.
     */
    private ServiceLifecycle photoPresenter;
    private final String logTag = StringDecryptor.decryptSubtract("", (short) (KeyMixer.mix() ^ 0xffff8463), (short) (KeyMixer.mix() ^ 0xffff8f01));
    /**
     * The three request codes are how onActivityResult tells results apart. 1111 is the camera
     * launch from openCamera, 2222 is the gallery launch from openGallery, and 3333 is the handler
     * launch from startCameraCapture.
     */
    private final int cameraRequestCode = 1111, galleryRequestCode = 2222,
            captureIntentRequestCode = 3333;
    /**
     * readIntentExtras fills these, falling back to defaultWidth and defaultHeight (640 each).
     * startCameraCapture sends them as extras, and scaleAndSaveImage uses them as the exact size
     * of the scaled bitmap.
     */
    private int targetWidth = 0, targetHeight = 0;
    private final int defaultWidth = 640;
    private final int defaultHeight = 640;
    /**
     * photoPath is created by beginPhotoFlow before openCamera wraps it in a uri. It is later
     * passed to startCameraCapture as the path to return when no handler exists.
     */
    private String photoPath;
    /**
     * 500 times 1024 equals the 512000-byte threshold that compressPhoto compares against
     * directly, and 200 equals the minimum width and height checked in compressPhoto and
     * handleGalleryResult.
     */
    private final int maxFileSizeKb = 500, bytesPerKb = 1024, minImageDimension = 200;
    /**
     * processedPath is written by scaleAndSaveImage and returned by the captureIntentRequestCode
     * branch of onActivityResult. It stays empty when scaling ends before the path is built, and
     * finishWithResult then reports RESULT_CANCELED.
     */
    private String processedPath = "";
    /**
     * savedPath holds the file compressPhoto writes, and finishWithResult always adds it as a
     * second extra. In the camera flow it is never written and stays empty. dialogTitle is the
     * chooser title; readIntentExtras replaces it when the intent carries a non-empty title.
     */
    private String savedPath = "", dialogTitle =
            StringDecryptor.decryptOffset("", (short) (KeyMixer.mix() ^ 0xffffb980), (short) (KeyMixer.mix() ^ 0xffffa609));
    /**
     * Set to true once the user picks a dialog item or a successful result arrives. showDialog's
     * dismiss listener finishes the activity only while this is still false, so closing the
     * chooser without a choice ends the screen.
     */
    private boolean resultDelivered = false;
    /**
     * chooserDialog is created in showChooserDialog and shown in showDialog. showDialog therefore
     * requires showChooserDialog to have run first.
     */
    private AlertDialog chooserDialog;
    /**
     * launchingExternal is true from prepareActivityLaunch until clearPendingState. While it is
     * true, broadcastResult drops events unless isInterrupted() reports the user went elsewhere.
     */
    private boolean launchingExternal = false;

    /**
     * Launches the handler resolved for the image {@code uri}, with its output written to a new
     * temporary file. Finishes with {@code internalPath} when no handler is available.
     *
     * @param uri          image uri shared with the launched application
     * @param internalPath path returned when no handler is available
     */
    private void startCameraCapture(Uri uri, String internalPath) {
        // The keyboard is hidden before another activity is brought to the front.
        AppUtils2.hideKeyboard(this);
        short key1 = (short) (KeyBase.base() ^ 0xffffad56);
        short key2 = (short) (KeyBase.base() ^ 0xffffe69b);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(key1 + index1 + unit.cipherKey(code) - key2);
            index1++;
        }
        // The intent action and, on the next line, its MIME type are built from source text.
        // queryIntentActivities then counts how many activities accept this action and type.
        Intent intent = new Intent(new String(codes1, 0, index1));
        intent.setType(StringDecryptor.decryptMix("", (short) (KeyBase.base() ^ 0xffffabff)));
        PackageManager packageManager = getPackageManager();
        // The number of matching activities decides the path taken below: none, exactly one, or
        // several.
        List<ResolveInfo> list1 = packageManager.queryIntentActivities(intent, 0);
        int size = list1.size();
        // With no handler the flow ends successfully with internalPath. The camera branch of
        // onActivityResult passes photoPath here, and handleGalleryResult passes the picked file's
        // path, so the caller receives the unprocessed image.
        if (size == 0) {
            finishWithResult(internalPath);
        } else if (uri == null) {
            this.finishWithFailure();
        } else {
            try {
                // Setting the data uri is what makes startActivityWithGrant grant read and write
                // access on it. That method grants only when getData() is non-null.
                intent.setData(uri);
                String extraKey = StringDecryptor.decryptXor("", (short) (KeySeed.seed() ^ 0x2cac));
                short key3 = (short) (KeyBase.base() ^ 0xffffb92a);
                int[] codes2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int code = reader2.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes2[index2] = unit.decodeChar(unit.cipherKey(code) - (key3 + key3 + index2));
                    index2++;
                }
                intent.putExtra(extraKey, new String(codes2, 0, index2));
                // The requested width and height are passed under names built from source text.
                // The values come from readIntentExtras and default to 640 by 640.
                intent.putExtra(StringDecryptor.decryptShift("", (short) (KeyShift.shift() ^ 0x3114)), targetWidth);
                short key4 = (short) (KeyMixer.mix() ^ 0xffff942d);
                int[] codes3 = new int["".length()];
                CharReader reader3 = new CharReader("");
                int index3 = 0;
                while (reader3.hasNext()) {
                    int code = reader3.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes3[index3] = unit.decodeChar(unit.cipherKey(code) - (key4 + index3));
                    index3++;
                }
                intent.putExtra(new String(codes3, 0, index3), targetHeight);
                // Two integer extras set to 1 follow, then a false boolean and a true boolean.
                // Each goes under its own name built from source text.
                intent.putExtra(StringDecryptor.decryptMinus("", (short) (KeyBase.base() ^ 0xffffd6aa)), 1);
                intent.putExtra(StringDecryptor.decryptSubtract("", (short) (KeyShift.shift() ^ 0xf0d), (short) (KeyShift.shift() ^ 0x7219)), 1);
                short key5 = (short) (KeySeed.seed() ^ 0x6b7d);
                short key6 = (short) (KeySeed.seed() ^ 0xdd4);
                int[] codes4 = new int["".length()];
                CharReader reader4 = new CharReader("");
                int index4 = 0;
                while (reader4.hasNext()) {
                    int code = reader4.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes4[index4] = unit.decodeChar(key5 + index4 + unit.cipherKey(code) + key6);
                    index4++;
                }
                intent.putExtra(new String(codes4, 0, index4), false);
                intent.putExtra(StringDecryptor.decryptMask("", (short) (KeyShift.shift() ^ 0x2b0d), (short) (KeyShift.shift() ^ 0xc63)), true);
                // A fresh temporary path is created for the handler's output. If creation yields
                // null, the user sees a toast, the result code is 101, and return skips the
                // launch.
                final String temporaryImagePath = AppUtils2.createTempFilePath(this);
                if (temporaryImagePath == null) {
                    Toast.makeText(this, StringDecryptor.decryptOrAnd("", (short) (KeyMixer.mix() ^ 0xffffcdad), (short) (KeyMixer.mix() ^ 0xfffff2c3)), Toast.LENGTH_LONG).show();
                    this.finishWithFailure();
                    return;
                }
                // outputUri points at the new temp file through FileProvider. It is stored in a
                // field because scaleAndSaveImage later reads the handler's output from it.
                outputUri = FileProvider.getUriForFile(this, StringDecryptor.decryptMix("", (short) (KeyBase.base() ^ 0xffffec57)), new File(temporaryImagePath));
                // startActivityWithGrant grants access to the Uri found in a parcelable extra when
                // the intent has data. The extra set here is how the output uri can reach the
                // launched activity.
                intent.putExtra(StringDecryptor.decryptXor("", (short) (KeyShift.shift() ^ 0x18c5)), outputUri);
                // setFlags replaces every flag on the intent with the read grant only, rather than
                // adding to existing ones.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String tag = StringDecryptor.decryptAdd("", (short) (KeyShift.shift() ^ 0x5d61));
                short key7 = (short) (KeyMixer.mix() ^ 0xffffc1d9);
                int[] codes5 = new int["".length()];
                CharReader reader5 = new CharReader("");
                int index5 = 0;
                while (reader5.hasNext()) {
                    int code = reader5.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes5[index5] = unit.decodeChar(key7 + index5 + unit.cipherKey(code));
                    index5++;
                }
                LogUtil.warning(tag, new StringBuilder().append(new String(codes5, 0, index5)).append(outputUri.getPath()).toString());
                // With a single handler, a failed launch shows the default_camera_not_installed
                // string resource and ends with code 101.
                if (size == 1) {
                    ActivityInfo activityInfo = list1.get(0).activityInfo;
                    if (!startActivityWithGrant(activityInfo, intent, captureIntentRequestCode)) {
                        Toast.makeText(this, new StringBuilder().append("").append(getResources().getString(R.string.default_camera_not_installed)).toString(), Toast.LENGTH_LONG).show();
                        this.finishWithFailure();
                    }
                } else {
                    // With several handlers, each is tried in list order until one launches.
                    // finishWithFailure runs only when the last one also fails. For example, with
                    // three handlers where the first throws and the second starts, the loop breaks
                    // and no failure is reported.
                    for (int i = 0; i < size; i++) {
                        ActivityInfo activityInfo = list1.get(i).activityInfo;
                        if (startActivityWithGrant(activityInfo, intent, captureIntentRequestCode)) {
                            break;
                        } else if (i == size - 1) {
                            this.finishWithFailure();
                        }
                    }
                }
            } catch (Exception e) {
                short key8 = (short) (KeyShift.shift() ^ 0x3954);
                int[] codes6 = new int["".length()];
                CharReader reader6 = new CharReader("");
                int index6 = 0;
                while (reader6.hasNext()) {
                    int code = reader6.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes6[index6] = unit.decodeChar(unit.cipherKey(code) - (key8 + index6));
                    index6++;
                }
                // Any exception in the launch block shows a toast, is reported, and ends the
                // activity with code 101.
                Toast.makeText(this, new String(codes6, 0, index6), Toast.LENGTH_LONG).show();
                LogUtil.reportException(e);
                this.finishWithFailure();
            }
        }
    }

    /**
     * Runs inside startActivityWithGrant before startActivityForResult is called. If that launch
     * then throws, the flag and timers are already in place until clearPendingState cancels them.
     * It marks an external launch as in progress, records true in params under a key built from
     * source text, and starts ReloadTask. If a target is known, it also gives ActivityGuard that
     * target's package before starting it.
     */
    private void prepareActivityLaunch(ActivityInfo activeTarget) {
        launchingExternal = true;
        short key1 = (short) (KeyShift.shift() ^ 0x2320);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(key1 + key1 + key1 + index1 + unit.cipherKey(code));
            index1++;
        }
        params.put(new String(codes1, 0, index1), true);
        ReloadTask task = ReloadTask.obtain(this);
        short key2 = (short) (KeySeed.seed() ^ 0x224a);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[index2] = unit.decodeChar(unit.cipherKey(code) - (key2 + key2 + index2));
            index2++;
        }
        // The configured value is multiplied by 1000 before being passed as the delay, so a
        // returned value of 30 becomes 30000. 0xa0 (160) is the second argument to
        // ConfigLookup.readAdjustedValue.
        int integer = ConfigLookup.readAdjustedValue(new String(codes2, 0, index2), 0xa0) * 1000;
        task.startWithDelay(integer);
        // A null activeTarget still starts the guard below; only the package hint is skipped.
        if (activeTarget != null) {
            ActivityGuard.getInstance(this).setTargetPackage(activeTarget.packageName);
        }
        // The guard delay is fixed at 20000, independent of the configured reload delay above.
        ActivityGuard.getInstance(this).startWithDelay(20000L);
    }

    /**
     * Lowers the JPEG quality when the last compressed size has reached
     * {@link ConfigValues3#maxImageBytes}; smaller sizes leave the quality unchanged.
     *
     * @param fileSizeInKb size of the last compressed output
     * @param quality      requested quality target
     * @return quality that should be used for the next compression attempt
     */
    private int adjustQuality(long fileSizeInKb, int quality) {
        // The threshold is compared with the value the callers pass in, which is
        // ChunkedByteBuffer.size() from the previous compression. On the first call that value is
        // 0.
        int thresholdKb = ConfigValues3.maxImageBytes;
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptOffset("", (short) (KeySeed.seed() ^ 0x32a2), (short) (KeySeed.seed() ^ 0x6f0)))
                .append(fileSizeInKb);
        short key1 = (short) (KeySeed.seed() ^ 0x7afa);
        short key2 = (short) (KeySeed.seed() ^ 0x3909);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(unit.cipherKey(code) - (key1 + index1) + key2);
            index1++;
        }
        // The log line records the last output size next to the threshold, so each compression
        // round can be traced.
        String message = builder.append(new String(codes1, 0, index1)).append(thresholdKb).toString();
        short key3 = (short) (KeyMixer.mix() ^ 0xfffff66a);
        short key4 = (short) (KeyMixer.mix() ^ 0xffffee98);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[index2] = unit.decodeChar(key3 + index2 + unit.cipherKey(code) - key4);
            index2++;
        }
        String tag = new String(codes2, 0, index2);
        LogUtil.info(tag, message);
        // Only outputs at or above the threshold lower the quality. On the first call actualSize
        // is 0, so the quality passes through unchanged unless the threshold is 0 or less.
        if (fileSizeInKb >= thresholdKb) {
            // percentage is roughly how much of the current size fits under the limit. With
            // threshold 500 and size 1000, 500/1000*100 truncates to 50, and adding 1 gives 51.
            // With size equal to threshold, the result is 101.
            int percentage = (int) ((float) thresholdKb / fileSizeInKb * 100.0F) + 1;
            LogUtil.info(tag, StringDecryptor.decryptMix("", (short) (KeyBase.base() ^ 0xfffffaa9)) + percentage);
            // The drop is two thirds of the missing percentage plus 1, using integer division. For
            // percentage 51, (49*2)/3 is 32, so quality falls by 33 (90 becomes 57). For
            // percentage 101, (-1*2)/3 truncates to 0, so quality falls by exactly 1.
            quality -= (100 - percentage) * 2 / 3 + 1;
        }
        // No lower bound is applied, so repeated calls keep subtracting from whatever quality they
        // receive.
        return quality;
    }

    /**
     * Loads the file at photoUri, downsamples it when the file is large, and recompresses it as
     * JPEG until the output is under ConfigValues3.maxImageBytes. It writes the result to
     * savedPath under the app's files directory and returns true. It returns false after a toast
     * when a file cannot be created, compression fails, or an exception or OutOfMemoryError
     * occurs. handleGalleryResult calls it and launches startCameraCapture only on true.
     */
    private boolean compressPhoto() {
        short key1 = (short) (KeyMixer.mix() ^ 0xffffe979);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(key1 + index1 + unit.cipherKey(code));
            index1++;
        }
        String errorMessage = new String(codes1, 0, index1);
        short key2 = (short) (KeyMixer.mix() ^ 0xffff84b7);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[index2] = unit.decodeChar(unit.cipherKey(code) - (key2 + index2));
            index2++;
        }
        // screenName is inherited from the base class and used here as the log tag.
        LogUtil.warning(screenName, new String(codes2, 0, index2));
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // The size is read in bytes from the path of photoUri. handleGalleryResult sets it to
            // a file uri, so getPath() is a filesystem path.
            long fileSize = new File(photoUri.getPath()).length();
            short key3 = (short) (KeyMixer.mix() ^ 0xffffaada);
            int[] codes3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int index3 = 0;
            while (reader3.hasNext()) {
                int code = reader3.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes3[index3] = unit.decodeChar(key3 + key3 + index3 + unit.cipherKey(code));
                index3++;
            }
            String tag = new String(codes3, 0, index3);
            // Only files over 512000 bytes are downsampled on the first decode. Smaller ones keep
            // inSampleSize at its default of 0, which the decoder treats like 1 (full size).
            if (fileSize > 512000L) {
                // One step is added per whole MiB plus 2. A 3,000,000-byte file gives
                // 3000000/1048576 = 2, plus 2 = 4, which decodes at a quarter of each dimension. A
                // 600,000-byte file gives 0 + 2 = 2.
                int sampleSize = (int) (fileSize / 1048576L) + 2;
                if (sampleSize > 1) {
                    short key4 = (short) (KeyMixer.mix() ^ 0xffffddc4);
                    short key5 = (short) (KeyMixer.mix() ^ 0xffff922b);
                    int[] codes4 = new int["".length()];
                    CharReader reader4 = new CharReader("");
                    int index4 = 0;
                    while (reader4.hasNext()) {
                        int code = reader4.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes4[index4] = unit.decodeChar(unit.cipherKey(code) - (key4 + index4) - key5);
                        index4++;
                    }
                    LogUtil.info(tag, new String(codes4, 0, index4) + sampleSize);
                    // Setting inSampleSize makes the decoder keep every n-th pixel in each
                    // direction. With 4, a 4000x3000 photo decodes as 1000x750.
                    options.inSampleSize = sampleSize;
                }
            }
            // The outer loop redecodes until the bitmap is at least 200 pixels on each side. Each
            // pass decodes with one less level of downsampling than the previous pass.
            while (true) {
                // The bitmap is held only through a WeakReference. The compression loop reads it
                // back with get().
                WeakReference<Bitmap> reference = new WeakReference<>(BitmapFactory.decodeFile(photoUri.getPath(), options));
                short key6 = (short) (KeySeed.seed() ^ 0x400c);
                short key7 = (short) (KeySeed.seed() ^ 0x5b15);
                int[] codes5 = new int["".length()];
                CharReader reader5 = new CharReader("");
                int index5 = 0;
                while (reader5.hasNext()) {
                    int code = reader5.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes5[index5] = unit.decodeChar(key6 + index5 + unit.cipherKey(code) + key7);
                    index5++;
                }
                LogUtil.info(tag, new String(codes5, 0, index5) + options.outWidth +
                        StringDecryptor.decryptMask("", (short) (KeyBase.base() ^ 0xffffb3ef), (short) (KeyBase.base() ^ 0xfffff153)) + options.outHeight +
                        StringDecryptor.decryptOrAnd("", (short) (KeyShift.shift() ^ 0x3d76), (short) (KeyShift.shift() ^ 0x123d)) +
                        options.inSampleSize);
                // The sample size is reduced right after each decode, so the retry below uses a
                // finer sampling. For example, 4 gives 150x100, so the next pass tries 3.
                options.inSampleSize--;
                // Too small in either dimension restarts the outer loop with the reduced sample
                // size just set.
                if (options.outWidth < 200 || options.outHeight < 200) continue;
                // Each new decode restarts compression at ConfigValues3.initialQuality. actualSize
                // starts at 0, so adjustQuality leaves the first attempt at that quality.
                int quality = ConfigValues3.initialQuality;
                int actualSize = 0;
                while (true) {
                    // A new buffer is made for every attempt, so each size measurement covers only
                    // that attempt's output.
                    final ChunkedByteBuffer byteArrayBuffer = new ChunkedByteBuffer();
                    // The previous attempt's size drives the next quality. For example, 600
                    // against a threshold of 500 gives percentage 84 and lowers quality by 11.
                    quality = adjustQuality(actualSize, quality);
                    LogUtil.info(tag, StringDecryptor.decryptMix("", (short) (KeyShift.shift() ^ 0x291c)) + quality);
                    // A failed compress leaves the inner loop. The code after it logs the failure
                    // and returns false without writing a file.
                    if (!reference.get().compress(Bitmap.CompressFormat.JPEG, quality, byteArrayBuffer)) {
                        break;
                    }
                    short key8 = (short) (KeyBase.base() ^ 0xffff835d);
                    int[] codes6 = new int["".length()];
                    CharReader reader6 = new CharReader("");
                    int index6 = 0;
                    while (reader6.hasNext()) {
                        int code = reader6.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes6[index6] = unit.decodeChar(key8 + key8 + key8 + index6 + unit.cipherKey(code));
                        index6++;
                    }
                    LogUtil.info(tag, new String(codes6, 0, index6));
                    actualSize = byteArrayBuffer.size();
                    LogUtil.info(tag, StringDecryptor.decryptAdd("", (short) (KeyShift.shift() ^ 0x3fda)) + actualSize);
                    // Output at or above the limit loops back, and adjustQuality lowers the
                    // quality based on this size.
                    if (actualSize >= ConfigValues3.maxImageBytes) continue;
                    int bufferSize = byteArrayBuffer.size();
                    short key9 = (short) (KeyMixer.mix() ^ 0xffffe9f8);
                    int[] codes7 = new int["".length()];
                    CharReader reader7 = new CharReader("");
                    int index7 = 0;
                    while (reader7.hasNext()) {
                        int code = reader7.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes7[index7] = unit.decodeChar(key9 + index7 + unit.cipherKey(code));
                        index7++;
                    }
                    LogUtil.info(tag, new String(codes7, 0, index7) + bufferSize);
                    // The compressed copy is written under the app's private files directory, in a
                    // subfolder and file name built from source text. Each call overwrites the
                    // same location.
                    savedPath = getFilesDir().getPath() + File.separator +
                            StringDecryptor.decryptSwap("", (short) (KeyMixer.mix() ^ 0xffffb7ec)) + File.separator +
                            StringDecryptor.decryptMinus("", (short) (KeyShift.shift() ^ 0x3073));
                    File file = new File(savedPath);
                    // An existing file is deleted so createNewFile can succeed. Otherwise the
                    // parent folders are created so the new file has somewhere to go.
                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.getParentFile().mkdirs();
                    }
                    // If createNewFile reports false, the method logs and returns false without
                    // writing.
                    if (!file.createNewFile()) {
                        short key10 = (short) (KeyBase.base() ^ 0xffffe20c);
                        short key11 = (short) (KeyBase.base() ^ 0xffffe922);
                        int[] codes8 = new int["".length()];
                        CharReader reader8 = new CharReader("");
                        int index8 = 0;
                        while (reader8.hasNext()) {
                            int code = reader8.nextChar();
                            CodeUnitType unit = CodeUnitType.forCodePoint(code);
                            codes8[index8] = unit.decodeChar(key10 + index8 + unit.cipherKey(code) + key11);
                            index8++;
                        }
                        LogUtil.info(tag, new String(codes8, 0, index8));
                        return false;
                    }
                    // The whole buffer is written at once, and its size is logged in whole KiB
                    // (bytes / 1024).
                    FileOutputStream fos = new FileOutputStream(file);
                    final byte[] byteArray = byteArrayBuffer.toByteArray();
                    fos.write(byteArray);
                    short key12 = (short) (KeyBase.base() ^ 0xffffce84);
                    short key13 = (short) (KeyBase.base() ^ 0xffff97e2);
                    int[] codes9 = new int["".length()];
                    CharReader reader9 = new CharReader("");
                    int index9 = 0;
                    while (reader9.hasNext()) {
                        int code = reader9.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes9[index9] = unit.decodeChar(unit.cipherKey(code) - (key12 + index9) - key13);
                        index9++;
                    }
                    LogUtil.info(tag, new String(codes9, 0, index9) + byteArray.length / 1024);
                    fos.close();
                    byteArrayBuffer.close();
                    // Clearing the reference and requesting a collection lets the large decoded
                    // bitmap be reclaimed before the next step starts.
                    reference.clear();
                    System.gc();
                    return true;
                }
                short key14 = (short) (KeyShift.shift() ^ 0x1712);
                short key15 = (short) (KeyShift.shift() ^ 0x24d);
                int[] codes10 = new int["".length()];
                CharReader reader10 = new CharReader("");
                int index10 = 0;
                while (reader10.hasNext()) {
                    int code = reader10.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes10[index10] = unit.decodeChar(unit.cipherKey(code) - (key14 + index10) + key15);
                    index10++;
                }
                LogUtil.info(tag, new String(codes10, 0, index10));
                return false;
            }
        } catch (OutOfMemoryError ex) {
            // OutOfMemoryError is caught apart from Exception because it is an Error. It is
            // reported through reportError, while exceptions go through reportException; both
            // paths show the same toast and return false.
            LogUtil.reportError(ex);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            return false;
        } catch (Exception ex) {
            LogUtil.reportException(ex);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Creates the final image variant.
     *
     * <p>The method re-loads the captured image, scales it to the requested
     * dimensions, compresses it and persists it to internal storage. If any
     * I/O or decoding issue occurs we finish the flow with a failure result.
     */
    private void scaleAndSaveImage() {
        short key1 = (short) (KeySeed.seed() ^ 0x21e0);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(key1 + key1 + index1 + unit.cipherKey(code));
            index1++;
        }
        String errorMessage = new String(codes1, 0, index1);
        short key2 = (short) (KeyShift.shift() ^ 0x2667);
        short key3 = (short) (KeyShift.shift() ^ 0x2e64);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[index2] = unit.decodeChar(unit.cipherKey(code) - (key2 + index2) - key3);
            index2++;
        }
        String tag = new String(codes2, 0, index2);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bitmap is loaded from outputUri (written by the handler launched in
            // startCameraCapture) with photoUri also supplied. options then carries the decoded
            // width and height used in the checks below.
            WeakReference<Bitmap> reference = ImageUtils.decodeBitmapRef(this, options, outputUri, photoUri);
            short key4 = (short) (KeySeed.seed() ^ 0x6784);
            short key5 = (short) (KeySeed.seed() ^ 0x24e2);
            int[] codes3 = new int["".length()];
            CharReader reader3 = new CharReader("");
            int index3 = 0;
            while (reader3.hasNext()) {
                int code = reader3.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes3[index3] = unit.decodeChar(key4 + index3 + unit.cipherKey(code) + key5);
                index3++;
            }
            short key6 = (short) (KeySeed.seed() ^ 0x57d6);
            short key7 = (short) (KeySeed.seed() ^ 0x320a);
            int[] codes4 = new int["".length()];
            CharReader reader4 = new CharReader("");
            int index4 = 0;
            while (reader4.hasNext()) {
                int code = reader4.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes4[index4] = unit.decodeChar(unit.cipherKey(code) - (key6 + index4) + key7);
                index4++;
            }
            LogUtil.info(tag, new String(codes3, 0, index3) + options.outWidth + new String(codes4, 0, index4) + options.outHeight);
            // An image that ImageUtils.isLargeEnough rejects ends the flow with code 101 and stops
            // here.
            if (!ImageUtils.isLargeEnough(options)) {
                this.finishWithFailure();
                return;
            }
            // The bitmap is rescaled only when its size differs from targetWidth by targetHeight.
            // The false argument turns off bilinear filtering, and the result is again held
            // through a WeakReference.
            if (!ImageUtils.isSizeMatch(options, targetWidth, targetHeight)) {
                reference = new WeakReference<>(Bitmap.createScaledBitmap(reference.get(), targetWidth, targetHeight, false));
            }
            // Compression restarts from ConfigValues3.initialQuality with actualSize 0, so the
            // first pass uses that quality unchanged.
            int actualSize = 0;
            int quality = ConfigValues3.initialQuality;
            while (true) {
                ChunkedByteBuffer byteArrayBuffer = new ChunkedByteBuffer();
                quality = adjustQuality(actualSize, quality);
                LogUtil.info(tag, StringDecryptor.decryptOrAnd("", (short) (KeyMixer.mix() ^ 0xffffb75d), (short) (KeyMixer.mix() ^ 0xffffcc15)) + quality);
                // Unlike compressPhoto, a failed compress here is only logged. The buffer's size
                // then decides whether to retry or save.
                if (reference.get().compress(Bitmap.CompressFormat.JPEG, quality, byteArrayBuffer)) {
                    LogUtil.info(tag, StringDecryptor.decryptMix("", (short) (KeyShift.shift() ^ 0x4b62)));
                } else {
                    short key8 = (short) (KeyBase.base() ^ 0xffffc8ae);
                    int[] codes5 = new int["".length()];
                    CharReader reader5 = new CharReader("");
                    int index5 = 0;
                    while (reader5.hasNext()) {
                        int code = reader5.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes5[index5] = unit.decodeChar(key8 + key8 + key8 + index5 + unit.cipherKey(code));
                        index5++;
                    }
                    LogUtil.info(tag, new String(codes5, 0, index5));
                }
                actualSize = byteArrayBuffer.size();
                short key9 = (short) (KeyShift.shift() ^ 0x4a4);
                int[] codes6 = new int["".length()];
                CharReader reader6 = new CharReader("");
                int index6 = 0;
                while (reader6.hasNext()) {
                    int code = reader6.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes6[index6] = unit.decodeChar(unit.cipherKey(code) - (key9 + key9 + index6));
                    index6++;
                }
                LogUtil.info(tag, new String(codes6, 0, index6) + actualSize);
                // Output at or above maxImageBytes loops back with the size just measured, so
                // adjustQuality lowers the quality. For example, a 1000 size against a 500 limit
                // lowers quality by 33.
                if (actualSize >= ConfigValues3.maxImageBytes) {
                    continue;
                }
                short key10 = (short) (KeyBase.base() ^ 0xffff9277);
                int[] codes7 = new int["".length()];
                CharReader reader7 = new CharReader("");
                int index7 = 0;
                while (reader7.hasNext()) {
                    int code = reader7.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes7[index7] = unit.decodeChar(key10 + index7 + unit.cipherKey(code));
                    index7++;
                }
                // The final image goes to a fixed file in a subfolder of the private files
                // directory. The same path is reused each time, and onActivityResult returns it.
                processedPath = this.getFilesDir().getPath()
                        + File.separator
                        + new String(codes7, 0, index7)
                        + File.separator
                        + StringDecryptor.decryptSwap("", (short) (KeySeed.seed() ^ 0x7701));
                File file = new File(processedPath);
                short key11 = (short) (KeyMixer.mix() ^ 0xffffefee);
                int[] codes8 = new int["".length()];
                CharReader reader8 = new CharReader("");
                int index8 = 0;
                while (reader8.hasNext()) {
                    int code = reader8.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes8[index8] = unit.decodeChar(key11 + key11 + index8 + unit.cipherKey(code));
                    index8++;
                }
                LogUtil.warning(tag, new String(codes8, 0, index8) + processedPath);
                // The old file is removed, or missing parent folders are made, so createNewFile
                // starts from an empty file.
                if (file.exists()) {
                    file.delete();
                } else {
                    file.getParentFile().mkdirs();
                }
                if (file.createNewFile()) {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    byte[] byteArray = byteArrayBuffer.toByteArray();
                    outputStream.write(byteArray);
                    int sizeKb = byteArray.length / 1024;
                    short key12 = (short) (KeyShift.shift() ^ 0xc69);
                    short key13 = (short) (KeyShift.shift() ^ 0x5969);
                    int[] codes9 = new int["".length()];
                    CharReader reader9 = new CharReader("");
                    int index9 = 0;
                    while (reader9.hasNext()) {
                        int code = reader9.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes9[index9] = unit.decodeChar(unit.cipherKey(code) - (key12 + index9) - key13);
                        index9++;
                    }
                    LogUtil.info(tag, new String(codes9, 0, index9) + sizeKb);
                    outputStream.close();
                    byteArrayBuffer.close();
                    // After saving, the written bytes are checked for JPEG content. A mismatch
                    // shows an alert with OkClickListener, but the file is kept and the loop still
                    // ends.
                    if (!ImageUtils.isJpegFile(null, byteArray)) {
                        showAlert(StringDecryptor.decryptOffset("", (short) (KeySeed.seed() ^ 0x6f3b), (short) (KeySeed.seed() ^ 0x64ea)),
                                StringDecryptor.decryptMask("", (short) (KeyShift.shift() ^ 0x2f0), (short) (KeyShift.shift() ^ 0x5c0f)),
                                true, new OkClickListener(this));
                    }
                    break;
                } else {
                    // A false createNewFile shows the error toast and ends with code 101, leaving
                    // processedPath set to the path that could not be created.
                    short key14 = (short) (KeyShift.shift() ^ 0x29ac);
                    short key15 = (short) (KeyShift.shift() ^ 0x52a);
                    int[] codes10 = new int["".length()];
                    CharReader reader10 = new CharReader("");
                    int index10 = 0;
                    while (reader10.hasNext()) {
                        int code = reader10.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes10[index10] = unit.decodeChar(key14 + index10 + unit.cipherKey(code) - key15);
                        index10++;
                    }
                    LogUtil.info(tag, new String(codes10, 0, index10));
                    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
                    this.finishWithFailure();
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception during loading, scaling or writing shows the toast and ends with code
            // 101.
            LogUtil.reportException(ex);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            this.finishWithFailure();
        } finally {
            // The keyboard is hidden and the external cache cleared in finally, so both happen on
            // success, failure and early return alike.
            AppUtils2.hideKeyboard(this);
            AppUtils2.clearExternalCache(this);
        }
    }

    /**
     * Sends the captured (or selected) image back to the calling component and closes the activity.
     *
     * @param imagePath path descriptor of the processed image
     */
    private void finishWithResult(String imagePath) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(StringDecryptor.decryptSwap("", (short) (KeyMixer.mix() ^ 0xffffda34)), imagePath);
        // savedPath is sent alongside imagePath under a second key. It is the compressed gallery
        // copy from compressPhoto, and it is empty in the camera flow.
        String path = savedPath;
        short key = (short) (KeySeed.seed() ^ 0x74ab);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[index] = unit.decodeChar(key + key + index + unit.cipherKey(code));
            index++;
        }
        returnIntent.putExtra(new String(codes, 0, index), path);
        // A blank imagePath still returns both extras, but with RESULT_CANCELED instead of
        // RESULT_OK. onActivityResult uses this by passing "" for cancelled or unknown results.
        if (!AppUtils2.isBlank(imagePath)) {
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            setResult(Activity.RESULT_CANCELED, returnIntent);
        }
        this.finish();
    }

    /**
     * Turns the gallery result into a local file, checks it, and sends it on. It first queries the
     * content resolver for a single path column. For some uris with an authority and no path, it
     * copies the content into a cache file or takes the uri's own path. Valid images of at least
     * 200 by 200 go through compressPhoto and then startCameraCapture; others get an alert.
     */
    private void handleGalleryResult(Intent data) {
        String errorMessage = StringDecryptor.decryptMix("", (short) (KeyBase.base() ^ 0xffff9050));
        String tag = StringDecryptor.decryptXor("", (short) (KeyBase.base() ^ 0xffffc851));
        short key1 = (short) (KeyBase.base() ^ 0xffff9299);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(unit.cipherKey(code) - (key1 + key1 + index1));
            index1++;
        }
        LogUtil.warning(tag, new String(codes1, 0, index1));
        try {
            // A null data intent throws here, and the catch below turns that into a toast and code
            // 101.
            Uri selectedImageUri = data.getData();
            String[] filePathColumn = {StringDecryptor.decryptShift("", (short) (KeySeed.seed() ^ 0x7343))};
            Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            // A null cursor returns without setting a result or finishing, so the activity stays
            // open.
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // The path column can be empty for uris served by providers, which is why the
            // fallbacks below exist.
            String picturePath = cursor.getString(columnIndex);
            // Fallbacks run only when the uri has an authority and the queried path is blank.
            // Which one applies depends on the uri scheme compared below, ignoring case.
            if (AppUtils2.hasAuthority(selectedImageUri) && AppUtils2.isBlank(picturePath)) {
                short key2 = (short) (KeySeed.seed() ^ 0x5157);
                int[] codes2 = new int["".length()];
                CharReader reader2 = new CharReader("");
                int index2 = 0;
                while (reader2.hasNext()) {
                    int code = reader2.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes2[index2] = unit.decodeChar(unit.cipherKey(code) - (key2 + index2));
                    index2++;
                }
                if (new String(codes2, 0, index2).equalsIgnoreCase(selectedImageUri.getScheme())) {
                    String authority = selectedImageUri.getAuthority();
                    short key3 = (short) (KeyBase.base() ^ 0xffffdebd);
                    int[] codes3 = new int["".length()];
                    CharReader reader3 = new CharReader("");
                    int index3 = 0;
                    while (reader3.hasNext()) {
                        int code = reader3.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(code);
                        codes3[index3] = unit.decodeChar(key3 + key3 + index3 + unit.cipherKey(code));
                        index3++;
                    }
                    // For matching authorities the content is copied into a cache file. Its
                    // absolute path replaces picturePath only if the copy succeeds. An IOException
                    // is reported and leaves picturePath blank.
                    if (authority.contains(new String(codes3, 0, index3))) {
                        // No path from the provider: copy the content into a local file
                        try {
                            File picFile = AppUtils2.getCacheFileForUri(this, null, selectedImageUri);
                            FileInputStream is = AppUtils2.openUriStream(this, selectedImageUri);
                            if (AppUtils2.copyStreamToFile(is, picFile)) {
                                picturePath = picFile.getAbsolutePath();
                            }
                            is.close();
                        } catch (IOException e) {
                            LogUtil.reportException(e);
                        }
                    }
                } else if (StringDecryptor.decryptSubtract("", (short) (KeyShift.shift() ^ 0x4c1f), (short) (KeyShift.shift() ^ 0x2a75)).equalsIgnoreCase(selectedImageUri.getScheme())) {
                    picturePath = selectedImageUri.getPath();
                }
            }
            cursor.close();
            // A null picturePath throws in this constructor and ends in the generic catch, which
            // shows a toast and returns code 101.
            final File file = new File(picturePath);
            long fileSize = file.length();
            LogUtil.info(tag, StringDecryptor.decryptOffset("", (short) (KeyMixer.mix() ^ 0xffff89f9), (short) (KeyMixer.mix() ^ 0xffffe074)) + picturePath);
            short key4 = (short) (KeySeed.seed() ^ 0x6c23);
            short key5 = (short) (KeySeed.seed() ^ 0x7ca3);
            int[] codes4 = new int["".length()];
            CharReader reader4 = new CharReader("");
            int index4 = 0;
            while (reader4.hasNext()) {
                int code = reader4.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes4[index4] = unit.decodeChar(unit.cipherKey(code) - (key4 + index4) + key5);
                index4++;
            }
            LogUtil.info(tag, new String(codes4, 0, index4) + fileSize);
            // photoUri now points at the local file. compressPhoto reads this file, and its path
            // is what startCameraCapture returns when no handler exists.
            photoUri = Uri.fromFile(file);
            short key6 = (short) (KeySeed.seed() ^ 0x6965);
            short key7 = (short) (KeySeed.seed() ^ 0x798b);
            int[] codes5 = new int["".length()];
            CharReader reader5 = new CharReader("");
            int index5 = 0;
            while (reader5.hasNext()) {
                int code = reader5.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes5[index5] = unit.decodeChar(key6 + index5 + unit.cipherKey(code) - key7);
                index5++;
            }
            LogUtil.info(tag, new String(codes5, 0, index5) + picturePath);
            LogUtil.info(tag, StringDecryptor.decryptMix("", (short) (KeySeed.seed() ^ 0x6e72)) + file.length());
            LogUtil.info(tag, StringDecryptor.decryptXor("", (short) (KeyMixer.mix() ^ 0xffffd9f3)) + photoUri.getPath());
            // The file is accepted if either the JPEG check or ImageUtils.isValidImage passes.
            boolean isSupportedImage = ImageUtils.isJpegFile(picturePath, null) || ImageUtils.isValidImage(picturePath);
            if (isSupportedImage) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding with inJustDecodeBounds fills only outWidth and outHeight, without
                // allocating pixels, so the size check costs little memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(photoUri.getPath(), options);
                short key8 = (short) (KeyBase.base() ^ 0xffffac48);
                int[] codes6 = new int["".length()];
                CharReader reader6 = new CharReader("");
                int index6 = 0;
                while (reader6.hasNext()) {
                    int code = reader6.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes6[index6] = unit.decodeChar(unit.cipherKey(code) - (key8 + index6));
                    index6++;
                }
                LogUtil.info(tag, new String(codes6, 0, index6) + options.outWidth + StringDecryptor.decryptMinus("", (short) (KeyMixer.mix() ^ 0xffffc0ac)) + options.outHeight);
                // Images under 200 pixels on either side show an alert with DialogOkListener4. No
                // result is set here.
                if (options.outWidth < 200 || options.outHeight < 200) {
                    showAlert("", StringDecryptor.decryptSubtract("", (short) (KeyMixer.mix() ^ 0xfffffb8a), (short) (KeyMixer.mix() ^ 0xffffd637)), false,
                            new DialogOkListener4(this));
                } else if (compressPhoto()) {
                    startCameraCapture(selectedImageUri, photoUri.getPath());
                } else {
                    this.finishWithFailure();
                }
            } else {
                // Files that fail both image checks show an alert with OkClickListener instead of
                // being processed.
                short key9 = (short) (KeyMixer.mix() ^ 0xffffd8f3);
                int[] codes7 = new int["".length()];
                CharReader reader7 = new CharReader("");
                int index7 = 0;
                while (reader7.hasNext()) {
                    int code = reader7.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes7[index7] = unit.decodeChar(unit.cipherKey(code) - (key9 + key9 + index7));
                    index7++;
                }
                String alertTitle = new String(codes7, 0, index7);
                String alertMessage = StringDecryptor.decryptShift("", (short) (KeySeed.seed() ^ 0x538d));
                showAlert(alertTitle, alertMessage, true, new OkClickListener(this));
            }
        } catch (OutOfMemoryError ex) {
            LogUtil.reportError(ex);
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            this.finishWithFailure();
        } catch (Exception ex) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            LogUtil.reportException(ex);
            this.finishWithFailure();
        }
    }

    /**
     * Launches one resolved activity explicitly and reports whether the launch went through. It
     * works on a copy of base with the target's package and class set as its component, so callers
     * can retry with other targets. The return value drives the retry loops in startCameraCapture,
     * openCamera and openGallery.
     */
    private boolean startActivityWithGrant(ActivityInfo target, Intent base, int requestCode) {
        Intent attempt = new Intent(base);
        StringBuilder builder = new StringBuilder().append(requestCode)
                .append(StringDecryptor.decryptMask("", (short) (KeyBase.base() ^ 0xfffff6a0), (short) (KeyBase.base() ^ 0xfffff6d7)))
                .append(target.name);
        short key1 = (short) (KeyShift.shift() ^ 0x6e33);
        short key2 = (short) (KeyShift.shift() ^ 0x1ae1);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(key1 + index1 + unit.cipherKey(code) - key2);
            index1++;
        }
        builder.append(new String(codes1, 0, index1)).append(target.packageName);
        short key3 = (short) (KeyShift.shift() ^ 0x394a);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[index2] = unit.decodeChar(unit.cipherKey(code) - (key3 + key3 + key3 + index2));
            index2++;
        }
        String message = builder.append(new String(codes2, 0, index2)).append(target.flags).toString();
        short key4 = (short) (KeySeed.seed() ^ 0x194b);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int code = reader3.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes3[index3] = unit.decodeChar(key4 + key4 + key4 + index3 + unit.cipherKey(code));
            index3++;
        }
        // The request code, activity name, package and flags are logged before each attempt, so
        // failed targets in a retry loop can be told apart.
        LogUtil.info(new String(codes3, 0, index3), message);
        try {
            attempt.setComponent(new ComponentName(target.packageName, target.name));
            // Launch state and timers are armed before the permission grants and the start call. A
            // failing attempt therefore still leaves them set.
            prepareActivityLaunch(target);
            // Grants happen only when base carries a data uri, which startCameraCapture sets. The
            // intents from openCamera and openGallery have no data, so no grants are made here for
            // them.
            if (base.getData() != null) {
                // Read and write are both granted to the target package. Without a grant, the
                // other app cannot open this app's FileProvider uris.
                int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                grantUriPermission(target.packageName, base.getData(), flags);
                short key5 = (short) (KeySeed.seed() ^ 0x4385);
                int[] codes4 = new int["".length()];
                CharReader reader4 = new CharReader("");
                int index4 = 0;
                while (reader4.hasNext()) {
                    int code = reader4.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes4[index4] = unit.decodeChar(unit.cipherKey(code) - (key5 + key5 + index4));
                    index4++;
                }
                // A second grant is given for the Uri found in the extra named by the string built
                // above. startCameraCapture puts outputUri in an extra so the handler can write to
                // it.
                grantUriPermission(target.packageName, (Uri) base.getParcelableExtra(new String(codes4, 0, index4)), flags);
            }
            startActivityForResult(attempt, requestCode);
            return true;
        } catch (Exception e) {
            LogUtil.reportException(e);
            return false;
        }
    }

    /**
     * Ends the screen with result code 101 and an empty intent. This code is distinct from
     * RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell a failure from a cancel.
     */
    private void finishWithFailure() {
        setResult(101, new Intent());
        finish();
    }

    /**
     * Builds, but does not show, the camera-or-gallery dialog; showDialog displays it. Picking
     * item 0 chooses the camera and any other item the gallery. The choice is recorded in params,
     * and the required permissions are checked before beginPhotoFlow or openGallery runs. A
     * missing permission ends the click with a request, and onRequestPermissionsResult continues
     * the flow.
     */
    @Override
    public void showChooserDialog() {
        LogUtil.warning(screenName, StringDecryptor.decryptAdd("", (short) (KeySeed.seed() ^ 0x218b)));
        String[] pictureDialogItems = {
                getResources().getString(R.string.take_from_camera),
                getResources().getString(R.string.select_from_gallery)};
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.select_dialog_item, pictureDialogItems);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Appending "" turns a null dialogTitle into the text "null" instead of passing null.
        builder.setTitle(dialogTitle + "");
        builder.setAdapter(adapter, (dialog, which) -> {
            String cameraPermission = StringDecryptor.decryptShift("", (short) (KeyBase.base() ^ 0xffffc362));
            short key1 = (short) (KeyShift.shift() ^ 0x1b7c);
            int[] codes1 = new int["".length()];
            CharReader reader1 = new CharReader("");
            int index1 = 0;
            while (reader1.hasNext()) {
                int code = reader1.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes1[index1] = unit.decodeChar(unit.cipherKey(code) - (key1 + index1));
                index1++;
            }
            String sourceKey = new String(codes1, 0, index1);
            short key2 = (short) (KeyMixer.mix() ^ 0xffffd544);
            int[] codes2 = new int["".length()];
            CharReader reader2 = new CharReader("");
            int index2 = 0;
            while (reader2.hasNext()) {
                int code = reader2.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(code);
                codes2[index2] = unit.decodeChar(key2 + key2 + index2 + unit.cipherKey(code));
                index2++;
            }
            String storagePermission = new String(codes2, 0, index2);
            try {
                int cameraPermissionCheck, storagePermissionCheck;
                System.gc();
                // resultDelivered is set before any permission prompt or launch, so the dismiss
                // listener from showDialog does not finish the activity after a choice.
                resultDelivered = true;
                if (which == 0) {
                    // params keeps true for the camera choice under the key built above.
                    // onRequestPermissionsResult checks a boolean in params after the storage
                    // request to decide between the camera and the gallery.
                    params.put(sourceKey, true);
                    cameraPermissionCheck = ContextCompat.checkSelfPermission(this, cameraPermission);
                    storagePermissionCheck = ContextCompat.checkSelfPermission(this, storagePermission);
                    // The camera permission is checked before storage. With neither granted, only
                    // the camera request is made here, and the storage request follows from
                    // onRequestPermissionsResult once the camera is granted.
                    if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                        AppUtils2.requestPermissionWithRationale(this, cameraPermission, ConfigValues3.cameraPermissionRequest);
                    } else if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                        AppUtils2.requestPermissionWithRationale(this, storagePermission, ConfigValues3.storagePermissionRequest);
                    } else {
                        beginPhotoFlow();
                    }
                } else {
                    // The gallery choice stores false and needs only the storage permission.
                    params.put(sourceKey, false);
                    storagePermissionCheck = ContextCompat.checkSelfPermission(this, storagePermission);
                    if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
                        AppUtils2.requestPermissionWithRationale(this, storagePermission, ConfigValues3.storagePermissionRequest);
                    } else {
                        openGallery();
                    }
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
                Toast.makeText(this, StringDecryptor.decryptSubtract("", (short) (KeyMixer.mix() ^ 0xffffd3fb), (short) (KeyMixer.mix() ^ 0xffffdf56)), Toast.LENGTH_LONG).show();
                this.finishWithFailure();
            }
        });
        // create() builds the dialog without showing it; chooserDialog stays set for showDialog.
        chooserDialog = builder.create();
    }

    /**
     * Starts the camera app with photoUri as its output target. It needs photoPath from
     * beginPhotoFlow, because new File(null) would throw. The launched activity reports back under
     * cameraRequestCode.
     */
    @Override
    public void openCamera() {
        String cameraIntentAction;
        short key1 = (short) (KeySeed.seed() ^ 0x4398);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(unit.cipherKey(code) - (key1 + key1 + index1));
            index1++;
        }
        cameraIntentAction = new String(codes1, 0, index1);
        Intent intent = new Intent(cameraIntentAction);
        File photoFile = new File(photoPath);
        short key2 = (short) (KeyShift.shift() ^ 0x433d);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[index2] = unit.decodeChar(key2 + index2 + unit.cipherKey(code));
            index2++;
        }
        String authority = new String(codes2, 0, index2);
        // The FileProvider uri is kept in photoUri, so the camera branch of onActivityResult can
        // pass it to startCameraCapture.
        photoUri = FileProvider.getUriForFile(this, authority, photoFile);
        intent.putExtra(StringDecryptor.decryptSwap("", (short) (KeyShift.shift() ^ 0x6439)), photoUri);
        short key3 = (short) (KeyMixer.mix() ^ 0xffffeb99);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int code = reader3.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes3[index3] = unit.decodeChar(key3 + key3 + index3 + unit.cipherKey(code));
            index3++;
        }
        intent.putExtra(new String(codes3, 0, index3), true);
        // Matching activities are listed after all extras are set, so the query sees the final
        // intent.
        List<ResolveInfo> resolvedIntentActivities = getPackageManager().queryIntentActivities(intent, 0);
        String errorMsg = StringDecryptor.decryptSubtract("", (short) (KeySeed.seed() ^ 0x6b2b), (short) (KeySeed.seed() ^ 0x2654));
        try {
            // On API 21 and lower, the uri is also attached as ClipData with read and write flags.
            // startActivityWithGrant makes no grants for this intent because it has no data uri.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                intent.setClipData(ClipData.newRawUri("", photoUri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            int size = resolvedIntentActivities.size();
            // No camera app shows the error toast and ends with code 101.
            if (size == 0) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
                this.finishWithFailure();
            } else if (size == 1) {
                // With one camera app, a failed launch shows the toast and ends with code 101.
                ActivityInfo target = resolvedIntentActivities.get(0).activityInfo;
                if (startActivityWithGrant(target, intent, cameraRequestCode)) {
                    return;
                }
                Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
                this.finishWithFailure();
            } else {
                // With several camera apps, each is tried until one starts. If every attempt
                // fails, the loop ends without a toast or result, leaving the activity open.
                for (ResolveInfo resolveInfo : resolvedIntentActivities) {
                    ActivityInfo target = resolveInfo.activityInfo;
                    if (startActivityWithGrant(target, intent, cameraRequestCode)) {
                        break;
                    }
                }
            }
        } catch (ActivityNotFoundException ex) {
            LogUtil.reportException(ex);
            this.finishWithFailure();
        }

    }

    /**
     * Opens a gallery picker. The result is consumed inside
     * {@link #onActivityResult(int, int, Intent)}.
     */
    @Override
    public void openGallery() {
        // The picker intent gets its MIME type and action from source text, and then the matching
        // activities are listed.
        Intent intent = new Intent();
        short key1 = (short) (KeyShift.shift() ^ 0x190b);
        short key2 = (short) (KeyShift.shift() ^ 0x4cf9);
        int[] codes1 = new int["".length()];
        CharReader reader1 = new CharReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int code = reader1.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes1[index1] = unit.decodeChar(unit.cipherKey(code) - (key1 + index1) - key2);
            index1++;
        }
        intent.setType(new String(codes1, 0, index1));
        short key3 = (short) (KeyBase.base() ^ 0xffffe0cf);
        short key4 = (short) (KeyBase.base() ^ 0xffffe2fe);
        int[] codes2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int code = reader2.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes2[index2] = unit.decodeChar(key3 + index2 + unit.cipherKey(code) + key4);
            index2++;
        }
        intent.setAction(new String(codes2, 0, index2));
        List<ResolveInfo> resolvedIntentActivities = getPackageManager().queryIntentActivities(intent, 0);
        int size = resolvedIntentActivities.size();
        short key5 = (short) (KeySeed.seed() ^ 0x12d8);
        short key6 = (short) (KeySeed.seed() ^ 0x40b0);
        int[] codes3 = new int["".length()];
        CharReader reader3 = new CharReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int code = reader3.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes3[index3] = unit.decodeChar(unit.cipherKey(code) - (key5 + index3) + key6);
            index3++;
        }
        String errorMsg = new String(codes3, 0, index3);
        // Zero matches shows the toast and ends with code 101; a single match that fails to launch
        // does the same.
        if (size == 0) {
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
            this.finishWithFailure();
        } else if (size == 1) {
            ActivityInfo target = resolvedIntentActivities.get(0).activityInfo;
            if (startActivityWithGrant(target, intent, galleryRequestCode)) {
                return;
            }
            Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
            this.finishWithFailure();
        } else {
            // With several pickers, each is tried in order until one starts. As in openCamera,
            // failure of all of them sets no result here.
            for(ResolveInfo resInfo : resolvedIntentActivities){
                ActivityInfo activity = resInfo.activityInfo;
                if (startActivityWithGrant(activity, intent, galleryRequestCode)) {
                    break;
                }
            }
        }
    }

    @Override
    public void showMessage() {
        // Shows a toast whose text is built from source text with two keys from KeyBase.
        short key1 = (short) (KeyBase.base() ^ 0xffffde3b);
        short key2 = (short) (KeyBase.base() ^ 0xffffccdf);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[index] = unit.decodeChar(key1 + index + unit.cipherKey(code) + key2);
            index++;
        }
        Toast.makeText(this, new String(codes, 0, index), Toast.LENGTH_LONG).show();
    }

    @Override
    public void broadcastResult(final TypedValue2 event) {
        // while the camera or gallery is open, session events wait unless the user went elsewhere
        if ((launchingExternal && !isInterrupted())) {
            return;
        }
        super.broadcastResult(event);
    }

    /**
     * Reads the target size and optional title from the launching intent. Size extras fall back to
     * 640, and the title replaces dialogTitle only when it is non-empty.
     */
    @Override
    public void readIntentExtras() {
        this.targetWidth = getIntent().getIntExtra(StringDecryptor.decryptOrAnd("", (short) (KeySeed.seed() ^ 0x26b3), (short) (KeySeed.seed() ^ 0x7a28)), defaultWidth);
        this.targetHeight = getIntent().getIntExtra(StringDecryptor.decryptMix("", (short) (KeyShift.shift() ^ 0x1f61)), defaultHeight);
        Intent intent = getIntent();
        String titleKey = StringDecryptor.decryptXor("", (short) (KeyMixer.mix() ^ 0xffffe727));
        if (!TextUtils.isEmpty(intent.getStringExtra(titleKey))) {
            dialogTitle = getIntent().getStringExtra(titleKey);
        }

    }

    /**
     * Hides the keyboard and shows the dialog built by showChooserDialog. If the dialog is
     * dismissed while resultDelivered is still false, meaning no item was chosen, the activity
     * finishes without setting a result.
     */
    @Override
    public void showDialog() {
        AppUtils2.hideKeyboard(this);
        chooserDialog.setOnDismissListener(dialog -> {
            if (!resultDelivered) {
                finish();
            }
        });
        chooserDialog.show();
    }

    /**
     * Routes each result by request code, handling only RESULT_OK. Any other combination,
     * including a cancel or an unknown code, goes to finishWithResult(""), which returns
     * RESULT_CANCELED. Each success branch calls clearPendingState before processing, so the
     * launch timers are cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
            resultDelivered = true;
            System.gc();
            String tag = StringDecryptor.decryptOffset("", (short) (KeySeed.seed() ^ 0x69c4), (short) (KeySeed.seed() ^ 0x68ab));
            if (photoUri != null) {
                LogUtil.info(tag, StringDecryptor.decryptMask("", (short) (KeySeed.seed() ^ 0xa83), (short) (KeySeed.seed() ^ 0x2529)) + photoUri.getPath());
                // The new photo's path is handed to MediaScanNotifier when photoUri exists.
                new MediaScanNotifier(getApplicationContext(), photoUri.getPath());
            }
            clearPendingState();
            LogUtil.info(tag, StringDecryptor.decryptOrAnd("", (short) (KeyShift.shift() ^ 0x8d7), (short) (KeyShift.shift() ^ 0x33c8)) + photoPath);
            // The camera photo goes straight to the next handler. photoPath is the result if no
            // handler matches.
            startCameraCapture(photoUri, photoPath);
        } else if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            resultDelivered = true;
            System.gc();
            clearPendingState();
            handleGalleryResult(data);
        } else if (requestCode == captureIntentRequestCode && resultCode == Activity.RESULT_OK) {
            resultDelivered = true;
            System.gc();
            clearPendingState();
            // scaleAndSaveImage writes processedPath, and finishWithResult returns it right after.
            // An empty processedPath yields RESULT_CANCELED.
            scaleAndSaveImage();
            finishWithResult(processedPath);
        } else {
            finishWithResult("");
        }
    }

    /**
     * Sets the transparent layout and creates a ScreenPresenter with this activity and the app
     * singleton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugc_transparent_layout);
        // the picker is a transparent screen over its caller: no toolbar of its own
        configureToolbar(true);
        new ScreenPresenter(this, AppSingleton2.getInstance());
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues the permission chain started in showChooserDialog. A granted camera permission
        // leads to the storage check and then beginPhotoFlow. A granted storage permission resumes
        // the choice recorded in params. Any denial finishes the activity without setting a
        // result, so the caller gets the default RESULT_CANCELED.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == ConfigValues3.cameraPermissionRequest) {
            // An empty grantResults counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                short key = (short) (KeyMixer.mix() ^ 0xffffb88e);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int code = reader.nextChar();
                    CodeUnitType unit = CodeUnitType.forCodePoint(code);
                    codes[index] = unit.decodeChar(unit.cipherKey(code) - (key + key + key + index));
                    index++;
                }
                String storagePermission = new String(codes, 0, index);
                // After the camera is granted, storage is still required. Requesting it returns
                // here, and its result arrives through the storagePermissionRequest branch below.
                if (ContextCompat.checkSelfPermission(this, storagePermission) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(this, storagePermission, ConfigValues3.storagePermissionRequest);
                    return;
                }
                beginPhotoFlow();
            } else {
                finish();
            }
            return;
        }
        if (requestCode == ConfigValues3.storagePermissionRequest) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String sourceKey = StringDecryptor.decryptXor("", (short) (KeySeed.seed() ^ 0x1e2f));
                // A missing params entry leaves the activity as it is. true leads to the camera
                // flow and false to the gallery.
                if (params.get(sourceKey) != null) {
                    if ((Boolean) params.get(sourceKey)) {
                        beginPhotoFlow();
                    } else {
                        openGallery();
                    }
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Creates a temporary image path and hands it to the presenter.
     */
    @Override
    public void beginPhotoFlow() {
        // Clears the external cache, creates a new temp image path, and hands that path to the
        // presenter. photoPath must be set before openCamera runs, and photoPresenter must already
        // be set by setPresenter.
        AppUtils2.clearExternalCache(this);
        photoPath = ImageUtils.createTempImagePath(this);
        photoPresenter.onMessage(photoPath);
    }

    @Override
    public void onStorageCheck() {
        // Compares the external storage state with a string built from source text. A match pauses
        // the presenter, and any other state resumes it.
        String state = Environment.getExternalStorageState();
        if (StringDecryptor.decryptMask("", (short) (KeyBase.base() ^ 0xffffff6d), (short) (KeyBase.base() ^ 0xffffd528)).equals(state)) {
            photoPresenter.onPause();
        } else {
            photoPresenter.onResume();
        }
    }

    /**
     * Stores the presenter before calling start(), so any callback made during start() already
     * finds photoPresenter set.
     */
    @Override
    public void setPresenter(final ServiceLifecycle presenter) {
        this.photoPresenter = presenter;
        presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static one-shot flag. It is cleared before finish() so it ends only the first picker
        // that resumes after it was set.
        if (ConfigValues3.finishOnResume) {
            ConfigValues3.finishOnResume = false;
            finish();
        }
    }

    /**
     * Gives code outside this class a way to end the picker with code 101, since finishWithFailure
     * is private.
     */
    public static void failAndFinish(ImagePickerActivity activity) {
        activity.finishWithFailure();
    }

    /**
     * Undoes prepareActivityLaunch. It clears launchingExternal so broadcastResult passes events
     * again, and stores false in params under a key built from source text. It also cancels the
     * ReloadTask and ActivityGuard timers and requests a garbage collection.
     */
    private void clearPendingState() {
        launchingExternal = false;
        short key = (short) (KeyMixer.mix() ^ 0xffffa1a9);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int code = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(code);
            codes[index] = unit.decodeChar(key + index + unit.cipherKey(code));
            index++;
        }
        params.put(new String(codes, 0, index), false);
        ReloadTask.obtain(this).cancel();
        ActivityGuard.getInstance(this).cancel();
        System.gc();
    }
}
