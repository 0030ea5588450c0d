/*
 * Lets the user pick an image from a gallery or take one with a camera, sends it to an image
 * editor activity, compresses the edited result to a JPEG under a size limit, previews it, and on
 * confirm moves it into the app's files directory or deletes the stored image. Launches go through
 * launchGallery or launchCamera, then startResolvedActivity, which starts only system apps and
 * arms ReloadTask and ActivityGuard; onActivityResult disarms them and routes each request code
 * onward. A picked or captured image goes to startImageEditor, the edited result to
 * compressAndSave, then showPersonalizedImage, and the confirm step ends in finalizeImage. The
 * flow shares photoUri, sourceUri, tempFilePath, customImageSet and launchingExternal across these
 * calls, and static accessors let listener objects reach the private state.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cyterex.apps.pingit.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PersonalizeImageActivity extends BaseActivity
{
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * tell the gallery, camera and editor results apart, so the three values must stay distinct.
     */
    private static final int REQUEST_TAKE_PICTURE = 0x457;
    private static final int REQUEST_PICK_IMAGE = 0x8AE;
    private static final int REQUEST_EDIT_IMAGE = 0xD05;

    /**
     * View references filled by bindViews; every method that touches them assumes bindViews has
     * already run.
     */
    private ImageView personalizeImage = null;

    private Button takePictureButton = null;

    private Button chooseGalleryButton = null;

    private Button restoreDefaultButton = null;

    private Button confirmButton = null;

    private TextView customerNameView;

    private TextView lastLoginView;

    private LinearLayout gnNameStrip;

    /**
     * Full path of the JPEG most recently written by compressAndSave; showPersonalizedImage
     * decodes it for the preview and finalizeImage renames it into the stored location.
     */
    private String tempFilePath = "";

    /**
     * Set by launchCamera to the FileProvider URI handed to the camera, and replaced by
     * handlePickedImage with a file URI; onActivityResult and compressAndSave read it afterwards.
     */
    private Uri photoUri;
    /**
     * Set by startImageEditor to the FileProvider URI of the editor's output file; compressAndSave
     * passes it to ImageUtils.decodeBitmapRef to load the edited image.
     */
    private Uri sourceUri;

    /**
     * Default target size, replaced by readTargetSizeExtras only when both extras are nonzero; it
     * sets the minimum accepted image size, the sizes sent to the editor and the preview's aspect
     * ratio.
     */
    private int targetWidth = 640;
    private int targetHeight = 320;

    /**
     * The first factor is cast to long before multiplying, so this is 10 × 1024 × 1024 =
     * 10,485,760 bytes; compressed output must be strictly below it.
     */
    private long maxFileSize = (long) (10) * 1024 * 1024;

    /**
     * True from the moment startResolvedActivity launches another app until onActivityResult runs;
     * broadcastResult reads it to decide whether to forward results.
     */
    private boolean launchingExternal = false;

    /**
     * Read by finalizeImage: when true the stored image is deleted, when false the freshly
     * compressed file replaces it; showPersonalizedImage clears it and the static setter lets
     * listeners change it.
     */
    private boolean customImageSet = false;

    private Dialog dialog;
    /**
     * The same listener instance is attached to all four buttons by bindClickListeners, and it is
     * built with this activity as its owner.
     */
    private View.OnClickListener clickListener = new ImageSourceClickListener(this);

    /**
     * Shows the terms prompt through the inherited three-button dialog helper, with labels from
     * string resources; DismissClickListener19 and LaunchClickListener4 both receive this
     * activity, and the slot between them is null.
     */
    private void showTncDialog(){
        Resources resources = this.getResources();
        showThreeButtonDialog(
                getString(R.string.ugcAdTncContinue),
                getString(R.string.ugcAdTncCancel), getString(R.string.viewTnCText),
                getString(R.string.ugcAdTncWarning), resources.getString(R.string.image_upload_dialog_message)
                , false,   new DismissClickListener19(this) , null ,
                new LaunchClickListener4(this)
        );

    }

    /**
     * Resolves the picked content URI to a file path through a one-column content query, logs its
     * size, and accepts it if either image check passes. It reads only the bounds, and when both
     * dimensions reach the target it hands the original content URI to startImageEditor; smaller
     * images get an action prompt and non-images an OK dialog. A null Intent or cursor throws
     * inside the try, so it ends in the generic catch and its toast.
     */
    private void handlePickedImage(Intent data)
    {
        // Built before the try so both catch blocks can show the same toast text.
        final String errorMessage = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffbfcc));
        String TAG = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xfffff89d));
        try {
            Uri selectedImageUri = data.getData();

            String mediaColumnName = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x7a79));
            String[] tmpUri = {mediaColumnName};

            // The projection names a single column; the file path is read from row one of the
            // result.
            Cursor cursor = getContentResolver().query(selectedImageUri, tmpUri,
                    null, null, null);
            cursor.moveToFirst();

            String filePath = cursor.getString(cursor.getColumnIndex(tmpUri[0]));

            // close cursor
            cursor.close();

            // File.length() returns 0 for a path that does not exist, so a stale path logs size 0
            // rather than failing here.
            File selectedImageFile = new File(filePath);
            long size = selectedImageFile.length();
            short sizeKey = (short) (RandomSource.nextInt() ^ 0xffffaf4f);
            // Rebuilds a label one code point at a time: each character is shifted by the key plus
            // its index and collected into sizeCodes, then turned into a String for the size log
            // line; the similar loops further down work the same way with their own keys and
            // offsets.
            int[] sizeCodes = new int["".length()];
            CharCursor sizeChars = new CharCursor("");
            int sizeLength = 0;
            while (sizeChars.hasNext()) {
                int codePoint = sizeChars.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                sizeCodes[sizeLength] = shifter.fromCode(shifter.toCode(codePoint) - (sizeKey + sizeLength));
                sizeLength++;
            }
            LogUtil.info(TAG, new String(sizeCodes, 0, sizeLength) + size);

            // From here on photoUri points at the resolved file instead of the camera URI, so the
            // later decode in compressAndSave reads from this file.
            photoUri = Uri.fromFile(selectedImageFile);
            LogUtil.info(TAG, StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x4efa)) + filePath);
            LogUtil.info(TAG, StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x3868), (short) (SeedGenerator2.nextInt() ^ 0x3535)) + selectedImageFile.length());
            // Either check is enough; isJpegFile is called here with a path and no bytes, while
            // compressAndSave calls it with bytes and no path.
            if (ImageUtils.isJpegFile(filePath, null) || ImageUtils.isValidImage(filePath)) {
                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills
                // outWidth and outHeight, so huge images can be sized without risking memory.
                bitmapOptions.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(photoUri.getPath(), bitmapOptions);
                short pathKey = (short) (SeedGenerator.seedInt() ^ 0xffffe37b);
                short pathOffset = (short) (SeedGenerator.seedInt() ^ 0xffff884a);
                int[] pathCodes = new int["".length()];
                CharCursor pathChars = new CharCursor("");
                int pathLength = 0;
                while (pathChars.hasNext()) {
                    int codePoint = pathChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    pathCodes[pathLength] = shifter.fromCode(pathKey + pathLength + shifter.toCode(codePoint) - pathOffset);
                    pathLength++;
                }
                LogUtil.info(TAG, new String(pathCodes, 0, pathLength) + photoUri.getPath());
                String widthLabel = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7bb5));
                short heightKey = (short) (SeedGenerator2.nextInt() ^ 0x14ae);
                int[] heightCodes = new int["".length()];
                CharCursor heightChars = new CharCursor("");
                int heightLength = 0;
                while (heightChars.hasNext()) {
                    int codePoint = heightChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    heightCodes[heightLength] = shifter.fromCode(heightKey + heightKey + heightKey + heightLength + shifter.toCode(codePoint));
                    heightLength++;
                }
                LogUtil.info(TAG, widthLabel + bitmapOptions.outWidth + new String(heightCodes, 0, heightLength) + bitmapOptions.outHeight);

                // Both sides must reach the target: with the default 640×320, a 1024×768 image
                // passes, but an 800×300 image fails because 300 < 320.
                if (bitmapOptions.outWidth >= targetWidth && bitmapOptions.outHeight >= targetHeight) {
                    // The editor gets the original content URI from the picker, not the file URI
                    // just stored in photoUri.
                    startImageEditor(selectedImageUri);
                } else {
                    // Builds the prompt text shown when the image is smaller than the target.
                    short promptKey = (short) (SeedGenerator2.nextInt() ^ 0x3eb0);
                    int[] promptCodes = new int["".length()];
                    CharCursor promptChars = new CharCursor("");
                    int promptLength = 0;
                    while (promptChars.hasNext()) {
                        int codePoint = promptChars.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        promptCodes[promptLength] = shifter.fromCode(shifter.toCode(codePoint) - (promptKey + promptKey + promptLength));
                        promptLength++;
                    }
                    String msg = new String(promptCodes, 0, promptLength);
                    showActionPrompt(2, msg);
                }
            } else {
                // Builds the title and message for the dialog shown when neither image check
                // accepts the file.
                short titleKey = (short) (RandomSource2.nextRandomInt() ^ 0x1494);
                short titleOffset = (short) (RandomSource2.nextRandomInt() ^ 0x95e);
                int[] titleCodes = new int["".length()];
                CharCursor titleChars = new CharCursor("");
                int titleLength = 0;
                while (titleChars.hasNext()) {
                    int codePoint = titleChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    titleCodes[titleLength] = shifter.fromCode(titleKey + titleLength + shifter.toCode(codePoint) + titleOffset);
                    titleLength++;
                }
                String title = new String(titleCodes, 0, titleLength);
                short messageKey = (short) (SeedGenerator.seedInt() ^ 0xffff833a);
                short messageOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe689);
                int[] messageCodes = new int["".length()];
                CharCursor messageChars = new CharCursor("");
                int messageLength = 0;
                while (messageChars.hasNext()) {
                    int codePoint = messageChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    messageCodes[messageLength] = shifter.fromCode(shifter.toCode(codePoint) - (messageKey + messageLength) + messageOffset);
                    messageLength++;
                }
                String msg = new String(messageCodes, 0, messageLength);
                showOkDialog(title,
                msg, true,null);
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch; it is
            // reported with reportError, while other failures use reportException below.
            LogUtil.reportError(e);
            Toast.makeText(PersonalizeImageActivity.this, errorMessage,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(PersonalizeImageActivity.this, errorMessage,
                    Toast.LENGTH_SHORT).show();
            LogUtil.reportException(e);
        }
    }

    /**
     * Must run right after setContentView; every later setup step and click handler dereferences
     * these fields.
     */
    private void bindViews() {
        personalizeImage = (ImageView) findViewById(R.id.iv_personalize_image);
        takePictureButton = (Button) findViewById(R.id.btn_take_picture);
        chooseGalleryButton = (Button) findViewById(R.id.btn_choose_from_gallery);
        restoreDefaultButton = (Button) findViewById(R.id.btn_restore_default);
        confirmButton = (Button) findViewById(R.id.btn_confirm_image);
        customerNameView = (TextView) findViewById(R.id.tv_customer_name);
        lastLoginView = (TextView) findViewById(R.id.tv_customer_last_login);
        gnNameStrip = (LinearLayout) findViewById(R.id.ll_gn_name_strip);
    }

    /**
     * Reads the target width and height from the launching Intent's extras and logs the size that
     * ends up in effect.
     */
    private void readTargetSizeExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Bundle.getInt returns 0 for a missing key, so an absent extra looks the same as an
            // explicit zero.
            int w = bundle.getInt(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x5219)));
            int h = bundle.getInt(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x76b)));
            // The pair is taken only together: if a width of 800 arrives without a height, h is 0
            // and both stay at 640×320.
            if (w != 0 && h != 0) {
                targetWidth = w;
                targetHeight = h;
            }
        }

        short widthLabelKey = (short) (SeedGenerator.seedInt() ^ 0xfffff3b7);
        int[] widthLabelCodes = new int["".length()];
        CharCursor widthLabelChars = new CharCursor("");
        int widthLabelLength = 0;
        while (widthLabelChars.hasNext()) {
            int codePoint = widthLabelChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            widthLabelCodes[widthLabelLength] = shifter.fromCode(widthLabelKey + widthLabelKey + widthLabelLength + shifter.toCode(codePoint));
            widthLabelLength++;
        }
        short heightLabelKey = (short) (RandomSource.nextInt() ^ 0xffffb060);
        short heightLabelOffset = (short) (RandomSource.nextInt() ^ 0xffff94a7);
        int[] heightLabelCodes = new int["".length()];
        CharCursor heightLabelChars = new CharCursor("");
        int heightLabelLength = 0;
        while (heightLabelChars.hasNext()) {
            int codePoint = heightLabelChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            heightLabelCodes[heightLabelLength] = shifter.fromCode(shifter.toCode(codePoint) - (heightLabelKey + heightLabelLength) - heightLabelOffset);
            heightLabelLength++;
        }
        // Logged under the inherited screenName, after any override, so the log shows the size
        // actually used.
        LogUtil.info(screenName, new String(widthLabelCodes, 0, widthLabelLength) + targetWidth
                + new String(heightLabelCodes, 0, heightLabelLength) + targetHeight);
    }


    /**
     * Returns the next JPEG quality for the loop in compressAndSave. Below the limit the quality
     * is returned unchanged, which is why the first pass, called with size 0, uses the initial
     * quality. At or above it, percentage = (int)(max ÷ current × 100) + 1 and the quality drops
     * by (100 − percentage) × 2 ÷ 3 + 1 in integer math.
     */
    private int adjustQuality(long currentFileSize, int currentQuality) {

        String TAG = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x1da1));

        String sizeLabel = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfffffffa));
        short limitKey = (short) (RandomSource2.nextRandomInt() ^ 0x6287);
        int[] limitCodes = new int["".length()];
        CharCursor limitChars = new CharCursor("");
        int limitLength = 0;
        while (limitChars.hasNext()) {
            int codePoint = limitChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            limitCodes[limitLength] = shifter.fromCode(shifter.toCode(codePoint) - (limitKey + limitLength));
            limitLength++;
        }
        LogUtil.info(TAG, sizeLabel + currentFileSize +
                new String(limitCodes, 0, limitLength) + maxFileSize);
        int quality = currentQuality;
        // At exactly the limit the ratio is 1.0, so percentage = 101 and the drop is (−1 × 2) ÷ 3
        // + 1 = 0 + 1 = 1, because Java integer division truncates toward zero; every oversized
        // pass lowers the quality by at least 1.
        if (currentFileSize >= maxFileSize) {
            // Worked example: 20,971,520 bytes against the 10,485,760 limit gives 0.5 × 100 = 50,
            // plus 1 is 51; then (49 × 2) ÷ 3 = 32, plus 1 is 33, so a quality of 90 becomes 57.
            int percentage = (int) (( (maxFileSize + 0.0f ) / (currentFileSize + 0.0f))  * 100) + 1;
            short percentKey = (short) (RandomSource2.nextRandomInt() ^ 0x23a5);
            short percentOffset = (short) (RandomSource2.nextRandomInt() ^ 0x63c8);
            int[] percentCodes = new int["".length()];
            CharCursor percentChars = new CharCursor("");
            int percentLength = 0;
            while (percentChars.hasNext()) {
                int codePoint = percentChars.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                percentCodes[percentLength] = shifter.fromCode(shifter.toCode(codePoint) - (percentKey + percentLength) - percentOffset);
                percentLength++;
            }
            LogUtil.info(TAG, new String(percentCodes, 0, percentLength) + percentage);
            quality = quality -  (((100 - percentage) * 2 / 3 + 1));
        }

        return quality;
    }

    /**
     * Applies the confirm step: either removes the stored image or moves the compressed file into
     * its place, then returns RESULT_OK and closes the activity. The stored location is
     * filesDir/X/X, where the same built string X is used for both the folder and the file name.
     */
    private void  finalizeImage(){
        // Snapshot of the flag; the branch below depends only on its value at confirm time.
        boolean useCustom = customImageSet;
        short pathKey = (short) (RandomSource.nextInt() ^ 0xffffd4ad);
        short pathOffset = (short) (RandomSource.nextInt() ^ 0xffff99d1);
        int[] pathCodes = new int["".length()];
        CharCursor pathChars = new CharCursor("");
        int pathLength = 0;
        while (pathChars.hasNext()) {
            int codePoint = pathChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            pathCodes[pathLength] = shifter.fromCode(pathKey + pathLength + shifter.toCode(codePoint) - pathOffset);
            pathLength++;
        }
        String TEMP_IMAGE_PATH = new String(pathCodes, 0, pathLength);
        // True means the stored image is deleted if present, and nothing new is moved in.
        if(useCustom){
            String filePath = getFilesDir().getPath() + File.separator +
                    TEMP_IMAGE_PATH + File.separator +
                    TEMP_IMAGE_PATH;
            File fileToDelete = new File(filePath);
            if(fileToDelete.exists()){
                fileToDelete.delete();
            }
        }else {
            // Both branches build the same path; resizePreview reads a path of the same
            // folder/name shape when it loads the current image.
            String filePath = getFilesDir().getPath() + File.separator +
                    TEMP_IMAGE_PATH + File.separator +
                    TEMP_IMAGE_PATH;
            File newImage = new File(tempFilePath);
            File currentImage = new File(filePath);
//            if current image file exists, delete
            if(currentImage.exists()){
                currentImage.delete();
            }
            // The existing file is deleted first; both files live under getFilesDir, so renameTo
            // is a move within app storage.
            newImage.renameTo(currentImage);
        }

        // Both branches report RESULT_OK to the caller before finishing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Requires bindViews to have run; a null button here would throw.
     */
    private void bindClickListeners() {
        takePictureButton.setOnClickListener(clickListener);
        chooseGalleryButton.setOnClickListener(clickListener);
        restoreDefaultButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }


    /**
     * Called once a valid JPEG has been written to tempFilePath. It clears customImageSet so a
     * confirm moves the new file in, hides the restore button, shows the confirm button and
     * decodes the whole file into the preview.
     */
    private void showPersonalizedImage() {
        customImageSet = false;
        restoreDefaultButton.setVisibility(View.GONE);
        Resources resources = getResources();
        takePictureButton.setText(resources.getString(R.string.take_new_picture_text));
        TextView txtViewPersonalizeApp = (TextView) findViewById(R.id.txtViewPersonalizeApp);
        txtViewPersonalizeApp.setText(resources.getString(R.string.personalize_app_msg_01));
        confirmButton.setVisibility(View.VISIBLE);

        // BitmapFactory.decodeFile returns null for an unreadable file, which leaves the ImageView
        // empty rather than throwing.
        personalizeImage.setImageBitmap(BitmapFactory.decodeFile(tempFilePath));
    }

    /**
     * Looks for editor activities by action and type and, if any exist, points the intent at the
     * given image. It adds the target size twice under different keys, plus boolean and string
     * extras, and creates a temp output file whose FileProvider URI is stored in the sourceUri
     * field. The parameter shadows that field, so this.sourceUri at the assignment below refers to
     * the field. Failures show toasts, and a failure to create the temp file shows a long one.
     */
    private void startImageEditor(Uri sourceUri) {


        // Builds the editor intent's action string, then the MIME type below, using the shift loop
        // described in handlePickedImage.
        short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffff8043);
        int[] actionCodes = new int["".length()];
        CharCursor actionChars = new CharCursor("");
        int actionLength = 0;
        while (actionChars.hasNext()) {
            int codePoint = actionChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            actionCodes[actionLength] = shifter.fromCode(shifter.toCode(codePoint) - (actionKey + actionKey + actionKey + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);
        Intent intent = new Intent(action);

        short typeKey = (short) (RandomSource.nextInt() ^ 0xfffff299);
        int[] typeCodes = new int["".length()];
        CharCursor typeChars = new CharCursor("");
        int typeLength = 0;
        while (typeChars.hasNext()) {
            int codePoint = typeChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            typeCodes[typeLength] = shifter.fromCode(typeKey + typeKey + typeKey + typeLength + shifter.toCode(codePoint));
            typeLength++;
        }
        intent.setType(new String(typeCodes, 0, typeLength));
        // The match uses only the action and type as they stand here; the data URI is added after
        // the query.
        List<ResolveInfo> imageEditorResolveInfos = getPackageManager()
                .queryIntentActivities(intent, 0);

        // check if we have an image editor
        int resInfos = imageEditorResolveInfos.size();
        // No match at all: a toast, and the editor is not started.
        if (resInfos == 0) {

            short noEditorKey = (short) (RandomSource.nextInt() ^ 0xffffda46);
            int[] noEditorCodes = new int["".length()];
            CharCursor noEditorChars = new CharCursor("");
            int noEditorLength = 0;
            while (noEditorChars.hasNext()) {
                int codePoint = noEditorChars.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                noEditorCodes[noEditorLength] = shifter.fromCode(shifter.toCode(codePoint) - (noEditorKey + noEditorKey + noEditorLength));
                noEditorLength++;
            }
            Toast.makeText(PersonalizeImageActivity.this, new String(noEditorCodes, 0, noEditorLength),
                    Toast.LENGTH_SHORT).show();
        } else {
            ResolveInfo imageEditorResolveInfo = null;

            try
            {
                // Intent.setData clears any type set earlier, so the intent that is launched
                // carries the URI and no explicit type, although the query above matched by type.
                intent.setData(sourceUri);
                short keyStrKey = (short) (SeedGenerator.seedInt() ^ 0xffffe29a);
                int[] keyStrCodes = new int["".length()];
                CharCursor keyStrChars = new CharCursor("");
                int keyStrLength = 0;
                while (keyStrChars.hasNext()) {
                    int codePoint = keyStrChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    keyStrCodes[keyStrLength] = shifter.fromCode(keyStrKey + keyStrLength + shifter.toCode(codePoint));
                    keyStrLength++;
                }
                String keyStr = new String(keyStrCodes, 0, keyStrLength);
                intent.putExtra(keyStr	, StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x517e)));
                // Width and height are each added under two different keys with the same values,
                // targetWidth and targetHeight.
                intent.putExtra(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x7505))	, targetWidth);

                short heightExtraKey = (short) (SeedGenerator2.nextInt() ^ 0x7c0f);
                short heightExtraOffset = (short) (SeedGenerator2.nextInt() ^ 0x6564);
                int[] heightExtraCodes = new int["".length()];
                CharCursor heightExtraChars = new CharCursor("");
                int heightExtraLength = 0;
                while (heightExtraChars.hasNext()) {
                    int codePoint = heightExtraChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    heightExtraCodes[heightExtraLength] = shifter.fromCode(shifter.toCode(codePoint) - (heightExtraKey + heightExtraLength) - heightExtraOffset);
                    heightExtraLength++;
                }
                intent.putExtra(new String(heightExtraCodes, 0, heightExtraLength), targetHeight);
                intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffe1cf), (short) (RandomSource.nextInt() ^ 0xffffd8a4))	, targetWidth);
                short outputHeightKey = (short) (SeedGenerator.seedInt() ^ 0xffffa823);
                short outputHeightOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc35e);
                int[] outputHeightCodes = new int["".length()];
                CharCursor outputHeightChars = new CharCursor("");
                int outputHeightLength = 0;
                while (outputHeightChars.hasNext()) {
                    int codePoint = outputHeightChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    outputHeightCodes[outputHeightLength] = shifter.fromCode(shifter.toCode(codePoint) - (outputHeightKey + outputHeightLength) + outputHeightOffset);
                    outputHeightLength++;
                }
                intent.putExtra(new String(outputHeightCodes, 0, outputHeightLength)	, targetHeight);

                // Two boolean extras follow, one false and one true, under keys built by the
                // StringDecryptor helpers.
                intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x5b4b), (short) (RandomSource2.nextRandomInt() ^ 0x3b9f)), false);
                intent.putExtra(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffedde)), true);

                // A null result means no temp file could be set up; the else branch reports it
                // with a long toast.
                String temporaryFile = AppUtils2.createTempFilePath(PersonalizeImageActivity.this);
                if (temporaryFile != null) {
                    File temporaryFileName = new File(temporaryFile);
                    short authorityKey = (short) (RandomSource2.nextRandomInt() ^ 0xdaa);
                    int[] authorityCodes = new int["".length()];
                    CharCursor authorityChars = new CharCursor("");
                    int authorityLength = 0;
                    while (authorityChars.hasNext()) {
                        int codePoint = authorityChars.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        authorityCodes[authorityLength] = shifter.fromCode(shifter.toCode(codePoint) - (authorityKey + authorityKey + authorityLength));
                        authorityLength++;
                    }
                    // Uses the inherited context field as the Context for the FileProvider lookup.
                    Uri imageUri = FileProvider
                            .getUriForFile(
                                    context,
                                    new String(authorityCodes, 0, authorityLength),
                                    temporaryFileName);

                    // The field, not the parameter, receives the output URI; compressAndSave later
                    // decodes the edited image from it.
                    this.sourceUri = imageUri ;
                    intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffc057)), imageUri);
                    // setFlags replaces every existing flag with the read grant;
                    // startResolvedActivity adds explicit read and write grants for both URIs as
                    // well.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // With one match, a refusal by startResolvedActivity (for a non-system app)
                    // falls through to the toast after this block.
                    if (resInfos == 1) {
                        imageEditorResolveInfo = imageEditorResolveInfos.get(0);
                        if (startResolvedActivity(imageEditorResolveInfo.activityInfo
                                , intent, REQUEST_EDIT_IMAGE) ){
                            return;
                        }

                    } else {
                        // Each candidate is tried in query order, and the first one
                        // startResolvedActivity accepts is launched.
                        for (ResolveInfo ri : imageEditorResolveInfos) {
                            if (startResolvedActivity(ri.activityInfo
                                    , intent, REQUEST_EDIT_IMAGE) ){
                                return;
                            }
                        }
                        // With several matches the method returns whether or not any candidate was
                        // launched, so the toast below is reached only in the single-match case.
                        return;

                    }

                    // seems no image editor, show a notification.
                    Toast.makeText(PersonalizeImageActivity.this, StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x4fdc)),
                            Toast.LENGTH_SHORT).show();

                } else {
                    short noFileKey = (short) (RandomSource.nextInt() ^ 0xffff9a38);
                    int[] noFileCodes = new int["".length()];
                    CharCursor noFileChars = new CharCursor("");
                    int noFileLength = 0;
                    while (noFileChars.hasNext()) {
                        int codePoint = noFileChars.next();
                        CharShifter shifter = CharShifter.forCodePoint(codePoint);
                        noFileCodes[noFileLength] = shifter.fromCode(noFileKey + noFileKey + noFileKey + noFileLength + shifter.toCode(codePoint));
                        noFileLength++;
                    }
                    Toast.makeText(context, new String(noFileCodes, 0, noFileLength),
                            Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception thrown while building or launching, including from
                // startActivityForResult, ends here with a short toast and a report.
                Toast.makeText(PersonalizeImageActivity.this, StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffdccc)),
                        Toast.LENGTH_SHORT).show();
                LogUtil.reportException(e);
            }
        }
    }


    /**
     * Fills in the name and last-login labels. The name comes from the full name, or else from
     * first and last name joined by a built separator, and is title-cased in both cases; the name
     * view is left untouched when the profile or its handler is null.
     */
    @SuppressWarnings("deprecation")
    private void updateUserInfo() {
        // The profile is read from the inherited params map under a key built by a StringDecryptor
        // helper; any other value type under that key would fail the cast.
        ProfileData profileData = (ProfileData) params
                .get(StringDecryptor.decryptMask("" , (short) (SeedGenerator.seedInt() ^ 0xfffff745), (short) (SeedGenerator.seedInt() ^ 0xfffffbd1)));

        // The separator is used both between first and last name and between the last-login label
        // and the date.
        String MESSAGE_NAME_SEPARATOR = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6822), (short) (RandomSource2.nextRandomInt() ^ 0x7070));

        // populate profile data
        if (profileData != null && profileData.getHandler() != null) {
            String customerName = profileData.getHandler().getFullName();
            String customerNameToShow = "";
            // A present full name wins even if first and last names also exist.
            if (customerName != null) {
                customerNameToShow = AppUtils2.toTitleCaseName(customerName);
            } else {
                String firstName = profileData.getHandler().getFirstName();
                String lastName = profileData.getHandler().getLastName();

                // Both parts are needed; if either is null the name shown stays empty.
                if (firstName != null && lastName != null) {
                    customerNameToShow = firstName + MESSAGE_NAME_SEPARATOR + lastName;
                    customerNameToShow = AppUtils2.toTitleCaseName(customerNameToShow);
                }

            }
            customerNameView.setText(customerNameToShow);

        }

	    /*set last login date*/
        if (((BaseLoginActivity)this).sessionManager.getUserSession().getLastLoginDate() != null
                && !((BaseLoginActivity)this).sessionManager.getUserSession().getLastLoginDate().equals(null)) {

            // Reached only when the session holds a last-login date, because the else branch
            // covers the missing case.
            Date date = ((BaseLoginActivity)this).sessionManager.getUserSession().getLastLoginDate();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The day of the month, converted through FormatUtils, is embedded in the date pattern
            // itself.
            String day = FormatUtils.getString(cal.get(Calendar.DAY_OF_MONTH));
            String formatStart = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff950e));
            short formatKey = (short) (RandomSource.nextInt() ^ 0xffff95b8);
            int[] formatCodes = new int["".length()];
            CharCursor formatChars = new CharCursor("");
            int formatLength = 0;
            while (formatChars.hasNext()) {
                int codePoint = formatChars.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                formatCodes[formatLength] = shifter.fromCode(formatKey + formatKey + formatKey + formatLength + shifter.toCode(codePoint));
                formatLength++;
            }
            // Digits are not pattern letters in SimpleDateFormat, so the embedded day prints
            // literally: for the 7th the pattern is formatStart + "7" + the suffix, and "7" comes
            // out unchanged.
            String DATE_FORMAT_MATCH = formatStart
                    + day + new String(formatCodes, 0, formatLength);
            // Locale.US keeps month and weekday names fixed whatever the device locale is; the
            // constructor is outside the try, so an invalid pattern is not caught by the fallback
            // below.
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_MATCH, Locale.US);
            try {
                lastLoginView.setText(getResources().getString(R.string.GnLastLogin) + MESSAGE_NAME_SEPARATOR + dateFormat.format(date));
            }catch (Exception ex){
                // Fallback if the first setText throws: the same label and date joined with a
                // differently built separator, formatted a second time.
                String lastLoginLabel = getResources().getString(R.string.GnLastLogin);
                short separatorKey = (short) (RandomSource2.nextRandomInt() ^ 0x44c);
                int[] separatorCodes = new int["".length()];
                CharCursor separatorChars = new CharCursor("");
                int separatorLength = 0;
                while (separatorChars.hasNext()) {
                    int codePoint = separatorChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    separatorCodes[separatorLength] = shifter.fromCode(shifter.toCode(codePoint) - (separatorKey + separatorKey + separatorLength));
                    separatorLength++;
                }
                lastLoginView.setText(lastLoginLabel + new String(separatorCodes, 0, separatorLength) + dateFormat.format(date));
            }

        } else {
            // With no last-login date the label shows the NotApplicable resource text.
            lastLoginView.setText(getResources().getString(R.string.NotApplicable));
        }

    }

    /**
     * Every result, successful or not, first clears launchingExternal and cancels the ReloadTask
     * and ActivityGuard that startResolvedActivity armed. Only RESULT_OK results go further; a
     * cancelled picker, camera or editor leaves the screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        launchingExternal = false;
        ReloadTask.obtain(this).cancel();
        // clear any guard tasks, if queued.
        ActivityGuard.getInstance(this).cancel();


        // There might be some memory optimization need
        System.gc();

        // Gallery result: resolve and size-check the picked image, then hand it on to the editor.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            handlePickedImage(data);
        }else if(requestCode == REQUEST_TAKE_PICTURE && resultCode == RESULT_OK){


            // Uses the path component of photoUri, which launchCamera set to the camera's
            // FileProvider URI; MediaScanNotifier gets the same path.
            MediaScanNotifier scanNotifier = new MediaScanNotifier(PersonalizeImageActivity.this,photoUri.getPath());
            File f = new File(photoUri.getPath());

            // Builds a FileProvider URI under a built authority for a File made from that path,
            // and sends it to the editor as its input.
            Uri fileUri = FileProvider.getUriForFile(
                    PersonalizeImageActivity.this,
                    StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd91b)),
                    f);
            startImageEditor(fileUri);

        }else if(requestCode == REQUEST_EDIT_IMAGE && resultCode == RESULT_OK){
            // Editor result: compress and save the edited image read through sourceUri.
            compressAndSave();
        }
    }



    /**
     * Decodes the edited image and checks that it is at least half the target on each side, for
     * example 320×160 with the default target. It then compresses it to JPEG in a loop, lowering
     * the quality until the output is under maxFileSize, writes it to filesDir/folder/name and
     * verifies that the bytes are JPEG before showing the preview. The finally block runs
     * AppUtils2.cleanUp(this) on every path, including failures.
     */
    private void compressAndSave(){
        // compress the image, if needed
        short logTagKey = (short) (RandomSource2.nextRandomInt() ^ 0x3af4);
        // Builds the log tag and then the error text shown by the toasts in this method.
        short logTagOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2e1a);
        int[] logTagCodes = new int["".length()];
        CharCursor logTagChars = new CharCursor("");
        int logTagLength = 0;
        while (logTagChars.hasNext()) {
            int codePoint = logTagChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            logTagCodes[logTagLength] = shifter.fromCode(logTagKey + logTagLength + shifter.toCode(codePoint) + logTagOffset);
            logTagLength++;
        }
        String logTag = new String(logTagCodes, 0, logTagLength);
        short errorKey = (short) (RandomSource.nextInt() ^ 0xffffd15c);
        short errorOffset = (short) (RandomSource.nextInt() ^ 0xffffbeee);
        int[] errorCodes = new int["".length()];
        CharCursor errorChars = new CharCursor("");
        int errorLength = 0;
        while (errorChars.hasNext()) {
            int codePoint = errorChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            errorCodes[errorLength] = shifter.fromCode(shifter.toCode(codePoint) - (errorKey + errorLength) - errorOffset);
            errorLength++;
        }
        String errorMessage = new String(errorCodes, 0, errorLength);
        // Declared outside the try so the decoded bitmap is only weakly referenced during
        // compression; get() must still return the bitmap when compress is called.
        WeakReference<Bitmap> bitmapRef = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeBitmapRef receives both sourceUri (the editor output) and photoUri, and fills
            // options with the decoded size checked below.
            bitmapRef = ImageUtils.decodeBitmapRef(this,
                    options,sourceUri, photoUri);
            LogUtil.info(logTag, StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x534b), (short) (SeedGenerator2.nextInt() ^ 0x11e2)) + options.outWidth + StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe05a), (short) (SeedGenerator.seedInt() ^ 0xffffd3f3)) + options.outHeight);

            // Halving with integer division: a target of 640×321 requires at least 320×160.
            if (options.outWidth >= (targetWidth / 2) && options.outHeight >= (targetHeight / 2)) {
                // currentFileSize starts at 0, so adjustQuality leaves the first pass at the
                // initial quality.
                int quality = ConfigValues3.INITIAL_QUALITY;
                int currentFileSize = 0;

                // Each pass compresses from scratch into a fresh stream. Passes that are too big
                // lower the quality by at least 1, so the loop ends when a pass fits or when an
                // exception from compress or file I/O reaches the catch. Example: a first pass of
                // 15,728,640 bytes gives (int)(66.67) + 1 = 67, and the next quality is 23 lower.
                do {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();

                    // adjust quality
                    quality = adjustQuality(currentFileSize, quality);
                    LogUtil.info(logTag, StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff87d8)) + quality);
                    // The return value only chooses which message is logged; the size check below
                    // decides whether the loop continues either way.
                    boolean compress = bitmapRef.get().compress(Bitmap.CompressFormat.JPEG,
                            quality, out);

                    if (compress) {
                        short compressedKey = (short) (RandomSource.nextInt() ^ 0xffff8119);
                        int[] compressedCodes = new int["".length()];
                        CharCursor compressedChars = new CharCursor("");
                        int compressedLength = 0;
                        while (compressedChars.hasNext()) {
                            int codePoint = compressedChars.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            compressedCodes[compressedLength] = shifter.fromCode(compressedKey + compressedKey + compressedKey + compressedLength + shifter.toCode(codePoint));
                            compressedLength++;
                        }
                        LogUtil.info(logTag, new String(compressedCodes, 0, compressedLength));
                    } else {
                        LogUtil.info(logTag, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc058)));
                    }

                    // The size of the bytes just produced, in memory, is what is compared with the
                    // limit; nothing is written to disk until the output fits.
                    currentFileSize = out.size();
                    LogUtil.info(logTag, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3e23)) + currentFileSize);

                    // Strictly below the limit: output of exactly 10,485,760 bytes triggers
                    // another pass.
                    if (currentFileSize < maxFileSize) {
                        String filesPath = getFilesDir().getPath() + File.separator;
                        short folderKey = (short) (SeedGenerator.seedInt() ^ 0xffff914b);
                        int[] folderCodes = new int["".length()];
                        CharCursor folderChars = new CharCursor("");
                        int folderLength = 0;
                        while (folderChars.hasNext()) {
                            int codePoint = folderChars.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            folderCodes[folderLength] = shifter.fromCode(shifter.toCode(codePoint) - (folderKey + folderLength));
                            folderLength++;
                        }
                        short fileNameKey = (short) (RandomSource.nextInt() ^ 0xffff9c6f);
                        int[] fileNameCodes = new int["".length()];
                        CharCursor fileNameChars = new CharCursor("");
                        int fileNameLength = 0;
                        while (fileNameChars.hasNext()) {
                            int codePoint = fileNameChars.next();
                            CharShifter shifter = CharShifter.forCodePoint(codePoint);
                            fileNameCodes[fileNameLength] = shifter.fromCode(fileNameKey + fileNameKey + fileNameLength + shifter.toCode(codePoint));
                            fileNameLength++;
                        }
                        // Assigned before the file is created, so tempFilePath changes even if
                        // creation fails below.
                        tempFilePath = filesPath +
                                new String(folderCodes, 0, folderLength) + File.separator +
                                new String(fileNameCodes, 0, fileNameLength);
                        File newImage = new File(tempFilePath);

                        // A leftover file is deleted so createNewFile can succeed; otherwise the
                        // parent folders are created, because first use may find no folder.
                        if (newImage.exists()) {
                            newImage.delete();
                        } else {
                            // make sure the directory we plan to store the
                            // image in exists
                            newImage.getParentFile().mkdirs();
                        }

                        // createNewFile returns false if the file already exists or cannot be
                        // created; that case logs a message and shows the error toast instead of
                        // writing.
                        if (newImage.createNewFile()) {
                            // write the output stream to the new file
                            FileOutputStream fo = new FileOutputStream(newImage);

                            byte[] byteArray = out.toByteArray();

                            fo.write(byteArray);
                            int sizeInKB = byteArray.length / 1024;
                            LogUtil.info(logTag, StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff8429), (short) (SeedGenerator.seedInt() ^ 0xfffff737)) + sizeInKB);

                            // clean up
                            fo.close();
                            out.close();
                            // The written bytes are checked for JPEG: a pass shows the preview, a
                            // fail shows an OK dialog and leaves the file on disk.
                            if (ImageUtils.isJpegFile(null,byteArray)) {
                                showPersonalizedImage();
                            } else {
                                short titleKey = (short) (RandomSource.nextInt() ^ 0xffffbabe);
                                short titleOffset = (short) (RandomSource.nextInt() ^ 0xfffff771);
                                int[] titleCodes = new int["".length()];
                                CharCursor titleChars = new CharCursor("");
                                int titleLength = 0;
                                while (titleChars.hasNext()) {
                                    int codePoint = titleChars.next();
                                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                    titleCodes[titleLength] = shifter.fromCode(titleKey + titleLength + shifter.toCode(codePoint) + titleOffset);
                                    titleLength++;
                                }
                                String title = new String(titleCodes, 0, titleLength);
                                String msg = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5fce), (short) (RandomSource2.nextRandomInt() ^ 0x7ae3));
                                showOkDialog(title,
                                msg, true,null);
                            }

                        } else {
                            short createFailedKey = (short) (SeedGenerator2.nextInt() ^ 0xdcc);
                            short createFailedOffset = (short) (SeedGenerator2.nextInt() ^ 0x726);
                            int[] createFailedCodes = new int["".length()];
                            CharCursor createFailedChars = new CharCursor("");
                            int createFailedLength = 0;
                            while (createFailedChars.hasNext()) {
                                int codePoint = createFailedChars.next();
                                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                                createFailedCodes[createFailedLength] = shifter.fromCode(createFailedKey + createFailedLength + shifter.toCode(codePoint) - createFailedOffset);
                                createFailedLength++;
                            }
                            LogUtil.info(logTag, new String(createFailedCodes, 0, createFailedLength));
                            Toast.makeText(PersonalizeImageActivity.this, errorMessage,
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Leaves the loop after the first size that fits, whether or not the file
                        // write succeeded.
                        break;
                    }

                } while (true);
            } else {
                // The decoded image is smaller than half the target, so an action prompt is shown
                // and nothing is saved.
                String msg = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffac10));
                showActionPrompt(2, msg);
            }

        } catch (Exception e) {
            // Exceptions from decoding, compression or file writes all end here with a report and
            // the same error toast.
            LogUtil.reportException(e);
            Toast.makeText(PersonalizeImageActivity.this, errorMessage,
                    Toast.LENGTH_SHORT).show();
        } finally {
            AppUtils2.cleanUp(this);
        }
    }

    /**
     * Passes the request on unless an external launch is under way and this window has lost focus;
     * while launchingExternal is false, every request is forwarded.
     */
    @Override
    public final void broadcastResult(TypedValue2 clientRequest) {
        // do not intercept while an external activity is being launched
        if (!launchingExternal || isInterceptAllowed()) {
            super.broadcastResult(clientRequest);
        }
    }

    // Until the picker or camera has actually taken over the screen, results still go through.
    private boolean isInterceptAllowed() {
        return hasWindowFocus();
    }

    /**
     * Starts one resolved candidate as an explicit component, and only if it is a system app or an
     * update to one; otherwise it returns false so callers can try the next candidate. Before
     * launching it sets launchingExternal, starts ReloadTask and ActivityGuard with delays, and
     * grants read and write access to the data URI and to a URI extra; onActivityResult cancels
     * all of this. It returns true once startActivityForResult has been called, and any exception
     * from that call goes back to the caller.
     */
    private boolean startResolvedActivity(ActivityInfo info, Intent intent, int requestCode) {
        // Works on a copy, so setting the component never changes the intent that the caller's
        // loop passes to the next candidate.
        Intent targetIntent = new Intent(intent);
        short nameKey = (short) (RandomSource.nextInt() ^ 0xffffb169);
        short nameOffset = (short) (RandomSource.nextInt() ^ 0xffffd30e);
        int[] nameCodes = new int["".length()];
        CharCursor nameChars = new CharCursor("");
        int nameLength = 0;
        while (nameChars.hasNext()) {
            int codePoint = nameChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            nameCodes[nameLength] = shifter.fromCode(nameKey + nameLength + shifter.toCode(codePoint) - nameOffset);
            nameLength++;
        }
        short packageKey = (short) (SeedGenerator2.nextInt() ^ 0x3085);
        int[] packageCodes = new int["".length()];
        CharCursor packageChars = new CharCursor("");
        int packageLength = 0;
        while (packageChars.hasNext()) {
            int codePoint = packageChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            packageCodes[packageLength] = shifter.fromCode(shifter.toCode(codePoint) - (packageKey + packageKey + packageKey + packageLength));
            packageLength++;
        }
        String message = requestCode + new String(nameCodes, 0, nameLength) + info.name
                + new String(packageCodes, 0, packageLength) + info.packageName
                + StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x52d3)) + info.flags;
        short tagKey = (short) (RandomSource2.nextRandomInt() ^ 0x7f6);
        int[] tagCodes = new int["".length()];
        CharCursor tagChars = new CharCursor("");
        int tagLength = 0;
        while (tagChars.hasNext()) {
            int codePoint = tagChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            tagCodes[tagLength] = shifter.fromCode(shifter.toCode(codePoint) - (tagKey + tagKey + tagLength));
            tagLength++;
        }
        LogUtil.info(new String(tagCodes, 0, tagLength), message);

        // only system applications (or their updates) are launched
        if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && (info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
            return false;
        }

        // An explicit component makes the launch go to this exact candidate instead of showing a
        // chooser.
        targetIntent.setComponent(new ComponentName(
                info.packageName, info.name));

        // These are set before startActivityForResult, so a broadcast that arrives during the
        // transition already sees the flag and the armed tasks.
        launchingExternal = true;
        ReloadTask reloadTask = ReloadTask.obtain(this);
        short delayKey = (short) (RandomSource2.nextRandomInt() ^ 0x322a);
        int[] delayCodes = new int["".length()];
        CharCursor delayChars = new CharCursor("");
        int delayLength = 0;
        while (delayChars.hasNext()) {
            int codePoint = delayChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            delayCodes[delayLength] = shifter.fromCode(delayKey + delayLength + shifter.toCode(codePoint));
            delayLength++;
        }
        // The delay is the configured value (0xa0 is the default passed to ConfigLookup) times
        // 1000.
        reloadTask.startWithDelay(ConfigLookup.readAdjustedValue(new String(delayCodes, 0, delayLength), 0xa0)*1000);

        // set a error handling task
        ActivityGuard.getInstance(this).setTargetPackage(info.packageName);
        // The guard records the target package and is started with a delay of 20 × 1000.
        ActivityGuard.getInstance(this).startWithDelay(20*1000L);

        // Only intents with data get explicit grants: the editor intent has data and an output
        // extra, while the gallery and camera intents set no data, so this block is skipped for
        // them.
        if(intent.getData() != null){
            grantUriPermission(info.packageName, intent.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            grantUriPermission(info.packageName, (Uri) intent.getParcelableExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffe1d9))),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        // The copy with the component set is launched; the request code comes back in
        // onActivityResult.
        startActivityForResult(targetIntent, requestCode);

        return true;
    }

    /**
     * Asks for confirmation through the inherited cancel-dialog helper; ClearImageDialogListener
     * receives this activity so it can act on it.
     */
    private void showRestoreDialog(){
        Resources resources = this.getResources();
        showCancelDialog(resources.getString(R.string.personalize_restore_dialog_title),
                resources.getString(R.string.personalize_restore_dialog_message), true, new ClearImageDialogListener(this), null);

    }

    /**
     * Scales the name strip and the preview to the screen width while keeping the target aspect
     * ratio, then loads the stored image into the preview if one exists. Both views' layout params
     * are cast to RelativeLayout.LayoutParams, so their parents must be RelativeLayouts.
     */
    private void resizePreview(){
        // resize gn name strip and personalized image.
        //===================================get screen width====================================//
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getSize writes the display size into the Point; only the width is used.
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;

        //===================================resize flex image==================================//
        float widthToHeightProportion = (float) screenWidth / (float) targetWidth;
        float originalHeight = (float) targetHeight;
        // Height follows the target's aspect ratio: a 1080-pixel screen with the default 640×320
        // gives 1080 ÷ 640 = 1.6875, and 1.6875 × 320 = 540.
        int newHeight = (int) (widthToHeightProportion * originalHeight);




        RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) gnNameStrip.getLayoutParams();
        lparams.width = screenWidth;
        gnNameStrip.setLayoutParams(lparams);

        RelativeLayout.LayoutParams lparams1 = (RelativeLayout.LayoutParams) personalizeImage.getLayoutParams();
        lparams1.width = screenWidth;
        lparams1.height = newHeight;
        personalizeImage.setLayoutParams(lparams1);
        //=========================================show current personalized image==================================//

        short pathKey = (short) (SeedGenerator2.nextInt() ^ 0x78b0);
        // Builds the folder and file name of the stored image with the shift loop, then the full
        // path filesDir/X/X below.
        short pathOffset = (short) (SeedGenerator2.nextInt() ^ 0x5b51);
        int[] pathCodes = new int["".length()];
        CharCursor pathChars = new CharCursor("");
        int pathLength = 0;
        while (pathChars.hasNext()) {
            int codePoint = pathChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            pathCodes[pathLength] = shifter.fromCode(pathKey + pathLength + shifter.toCode(codePoint) + pathOffset);
            pathLength++;
        }
        final String TEMP_IMAGE_PATH = new String(pathCodes, 0, pathLength);
        String filePath = getFilesDir().getPath() + File.separator +
                TEMP_IMAGE_PATH + File.separator +
                TEMP_IMAGE_PATH;

        try {
            File testFile = new File(filePath);

            // With no stored file the preview keeps its layout default and the restore button is
            // left as it is.
            if (testFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(filePath);
                // decodeFile returns null for a file it cannot decode; getWidth on null then
                // throws and is reported by the catch below.
                if (myBitmap.getWidth() > 0) {
                    personalizeImage.setImageBitmap(myBitmap);
                    restoreDefaultButton.setEnabled(true);
                }
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

        //=========================================end==================================//
    }

    /**
     * The order is required: views must be bound before anything uses them, and the target size
     * must be read before resizePreview computes the aspect ratio; listeners are attached last,
     * once the screen is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalize_global_nav);


        bindViews();
        readTargetSizeExtras();
        resizePreview();
        updateUserInfo();
        bindClickListeners();
    }


    /**
     * Handles the two permission requests. A camera grant checks a second permission and either
     * requests it under the gallery code or launches the camera. A grant under the gallery code
     * launches the camera or the gallery depending on a Boolean choice stored in params. Denials
     * and other request codes do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        if (requestCode == ConfigValues3.PERSONALIZE_CAMERA_PERMISSION_REQUEST) {
            // An empty grantResults array, which a cancelled request can produce, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String permission =StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd509));
                if (ContextCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED)
                {
                    // The second permission is requested under the gallery request code, so its
                    // result lands in the branch below and the stored choice decides what to
                    // launch.
                    AppUtils2.requestPermissionWithRationale(this, permission, ConfigValues3.PERSONALIZE_GALLERY_PERMISSION_REQUEST);
                }
                else
                {
                    launchCamera();
                }
            }
            return;
        }else if (requestCode == ConfigValues3.PERSONALIZE_GALLERY_PERMISSION_REQUEST) {
            if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                short choiceKey = (short) (RandomSource2.nextRandomInt() ^ 0x14b4);
                short choiceOffset = (short) (RandomSource2.nextRandomInt() ^ 0x4615);
                int[] choiceCodes = new int["".length()];
                CharCursor choiceChars = new CharCursor("");
                int choiceLength = 0;
                while (choiceChars.hasNext()) {
                    int codePoint = choiceChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    choiceCodes[choiceLength] = shifter.fromCode(shifter.toCode(codePoint) - (choiceKey + choiceLength) - choiceOffset);
                    choiceLength++;
                }
                String choiceKeyName = new String(choiceCodes, 0, choiceLength);
                // If no choice is stored under that key, nothing is launched even though
                // permission was granted.
                if(params.get(choiceKeyName)!= null){
                    // True launches the camera and false the gallery; the value must be a Boolean
                    // for the cast.
                    if((Boolean) params.get(choiceKeyName)){
                        launchCamera();
                    }else {
                        launchGallery();
                    }
                }

            }
            return;
        }

    }

    /**
     * Opens an image picker by type and action, trying only the candidates startResolvedActivity
     * accepts. No candidates, or a single refused one, shows a toast. With several, the first
     * accepted one is launched, and if all are refused nothing is shown; any exception gives the
     * error toast.
     */
    private void launchGallery(){
        short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x78c8);
        short errorOffset = (short) (SeedGenerator2.nextInt() ^ 0x13e6);
        int[] errorCodes = new int["".length()];
        CharCursor errorChars = new CharCursor("");
        int errorLength = 0;
        while (errorChars.hasNext()) {
            int codePoint = errorChars.next();
            CharShifter shifter = CharShifter.forCodePoint(codePoint);
            errorCodes[errorLength] = shifter.fromCode(shifter.toCode(codePoint) - (errorKey + errorLength) + errorOffset);
            errorLength++;
        }
        // Built before the try so the catch block can show it.
        final String errorMessage = new String(errorCodes, 0, errorLength);
        try {
            Intent photoPickerIntent = new Intent();

            short typeKey = (short) (RandomSource.nextInt() ^ 0xffff8025);
            int[] typeCodes = new int["".length()];
            CharCursor typeChars = new CharCursor("");
            int typeLength = 0;
            while (typeChars.hasNext()) {
                int codePoint = typeChars.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                typeCodes[typeLength] = shifter.fromCode(typeKey + typeKey + typeLength + shifter.toCode(codePoint));
                typeLength++;
            }
            // setType is called before setAction, and no data is set, so the type stays in place
            // for the query.
            photoPickerIntent.setType(new String(typeCodes, 0, typeLength));
            photoPickerIntent.setAction(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffa48e), (short) (SeedGenerator.seedInt() ^ 0xfffffb00)));

            // check if we have an image picker

            List<ResolveInfo> lResolveInfoList = this
                    .getPackageManager().queryIntentActivities(photoPickerIntent, 0);
            // Zero, one and several matches take different paths below, each using the same picker
            // error text.
            int resInfos = lResolveInfoList.size();
            final String errorMsgPickerActivity =StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffffad8), (short) (SeedGenerator.seedInt() ^ 0xffffa9cd));

            if( resInfos == 0){
                Toast.makeText(this, errorMsgPickerActivity, Toast.LENGTH_SHORT).show();
            }else if(resInfos == 1){
                if(!startResolvedActivity( lResolveInfoList.get(0).activityInfo,
                        photoPickerIntent, REQUEST_PICK_IMAGE)){
                    Toast.makeText(this, errorMsgPickerActivity, Toast.LENGTH_SHORT).show();
                }
            }else {

                // Stops at the first system candidate that starts; the result returns with
                // REQUEST_PICK_IMAGE.
                for (ResolveInfo ri : lResolveInfoList) {
                    if (startResolvedActivity( ri.activityInfo,
                            photoPickerIntent, REQUEST_PICK_IMAGE)) {
                        break;
                    }

                }

            }
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Launches a camera activity with a FileProvider output URI for a new temp image file.
     * photoUri is saved before the launch so onActivityResult can find the picture. Candidate
     * handling matches launchGallery. ActivityNotFoundException is only reported, other exceptions
     * also show a toast, and a failure to create the temp file shows a long toast.
     */
    private void launchCamera() {

        // The action is set in the constructor and no data is set, so startResolvedActivity makes
        // no explicit URI grant for this launch.
        Intent takePictureIntent = new Intent(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3176), (short) (RandomSource2.nextRandomInt() ^ 0x101e)));
        final String errorMessage =StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffff8cb));
        try {
            // A null path means no temp file could be created, which leads to the long toast in
            // the else branch.
            String temporaryFile = ImageUtils.createTempImagePath(this);
            if (temporaryFile != null) {
                File temporaryFileName = new File(temporaryFile);
                short authorityKey = (short) (RandomSource2.nextRandomInt() ^ 0x3c2c);
                short authorityOffset = (short) (RandomSource2.nextRandomInt() ^ 0x5a7f);
                int[] authorityCodes = new int["".length()];
                CharCursor authorityChars = new CharCursor("");
                int authorityLength = 0;
                while (authorityChars.hasNext()) {
                    int codePoint = authorityChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    authorityCodes[authorityLength] = shifter.fromCode(authorityKey + authorityLength + shifter.toCode(codePoint) - authorityOffset);
                    authorityLength++;
                }
                Uri imageUri = FileProvider
                        .getUriForFile(
                                PersonalizeImageActivity.this,
                                new String(authorityCodes, 0, authorityLength),
                                temporaryFileName);


                // Must be stored before launching; after the camera returns, onActivityResult
                // reads photoUri to find the picture.
                photoUri = imageUri ;
                short outputKey = (short) (RandomSource2.nextRandomInt() ^ 0x3182);
                int[] outputCodes = new int["".length()];
                CharCursor outputChars = new CharCursor("");
                int outputLength = 0;
                while (outputChars.hasNext()) {
                    int codePoint = outputChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    outputCodes[outputLength] = shifter.fromCode(shifter.toCode(codePoint) - (outputKey + outputKey + outputKey + outputLength));
                    outputLength++;
                }
                takePictureIntent.putExtra( new String(outputCodes, 0, outputLength) , imageUri);
                short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffd6f9);
                int[] flagCodes = new int["".length()];
                CharCursor flagChars = new CharCursor("");
                int flagLength = 0;
                while (flagChars.hasNext()) {
                    int codePoint = flagChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    flagCodes[flagLength] = shifter.fromCode(flagKey + flagKey + flagKey + flagLength + shifter.toCode(codePoint));
                    flagLength++;
                }
                // A boolean extra set to true is added under a built key; extras do not affect
                // which activities the query below matches.
                takePictureIntent.putExtra(new String(flagCodes, 0, flagLength)  , true);

                List<ResolveInfo> lResolveInfoList = this
                        .getPackageManager().queryIntentActivities(takePictureIntent, 0);
                int resInfos = lResolveInfoList.size();
                short cameraErrorKey = (short) (SeedGenerator.seedInt() ^ 0xffff9452);
                int[] cameraErrorCodes = new int["".length()];
                CharCursor cameraErrorChars = new CharCursor("");
                int cameraErrorLength = 0;
                while (cameraErrorChars.hasNext()) {
                    int codePoint = cameraErrorChars.next();
                    CharShifter shifter = CharShifter.forCodePoint(codePoint);
                    cameraErrorCodes[cameraErrorLength] = shifter.fromCode(shifter.toCode(codePoint) - (cameraErrorKey + cameraErrorKey + cameraErrorLength));
                    cameraErrorLength++;
                }
                final String errorMsgCamera = new String(cameraErrorCodes, 0, cameraErrorLength);
                // Same candidate rules as the gallery: none or a refused single match shows a
                // toast, and several are tried in order.
                if( resInfos == 0){
                    Toast.makeText(this, errorMsgCamera, Toast.LENGTH_SHORT).show();
                }else if(resInfos == 1){
                   if(!startResolvedActivity(lResolveInfoList.get(0).activityInfo,
                           takePictureIntent, REQUEST_TAKE_PICTURE)){
                       Toast.makeText(this, errorMsgCamera, Toast.LENGTH_SHORT).show();
                   }
                }else {

                    for (ResolveInfo ri : lResolveInfoList) {
                        if (startResolvedActivity( ri.activityInfo,
                                takePictureIntent, REQUEST_TAKE_PICTURE)) {
                            break;
                        }

                    }

                }

            } else {
                Toast.makeText(context, StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x915), (short) (SeedGenerator2.nextInt() ^ 0x27e4)),
                        Toast.LENGTH_LONG).show();
            }
        } catch (ActivityNotFoundException e) {
            // A missing activity is reported without a toast, unlike other exceptions.
            LogUtil.reportException(e);
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static accessors give other objects, such as the listeners built with this activity, access
     * to private views, flags, methods and the params map.
     */
    public static Button getConfirmButton(PersonalizeImageActivity owner) {
        return owner.confirmButton;
    }

    public static Dialog getDialog(PersonalizeImageActivity owner) {
        return owner.dialog;
    }

    public static ImageView getPersonalizeImage(PersonalizeImageActivity owner) {
        return owner.personalizeImage;
    }

    public static Button getRestoreDefaultButton(PersonalizeImageActivity owner) {
        return owner.restoreDefaultButton;
    }

    /**
     * Reads the flag that decides whether finalizeImage deletes the stored image or replaces it.
     */
    public static boolean isCustomImageSet(PersonalizeImageActivity owner) {
        return owner.customImageSet;
    }

    /**
     * Setting true before confirm makes finalizeImage delete the stored image;
     * showPersonalizedImage sets it back to false.
     */
    public static void setCustomImageSet(PersonalizeImageActivity owner, boolean value) {
        owner.customImageSet = value;
    }

    /**
     * Runs the confirm step, which finishes the activity with RESULT_OK.
     */
    public static void accessFinalizeImage(PersonalizeImageActivity owner) {
        owner.finalizeImage();
    }

    public static void accessLaunchGallery(PersonalizeImageActivity owner) {
        owner.launchGallery();
    }

    public static void accessLaunchCamera(PersonalizeImageActivity owner) {
        owner.launchCamera();
    }

    public static void accessShowTncDialog(PersonalizeImageActivity owner) {
        owner.showTncDialog();
    }

    public static void accessShowRestoreDialog(PersonalizeImageActivity owner) {
        owner.showRestoreDialog();
    }

    /**
     * Returns the inherited params map itself, the one that holds the profile data and the
     * camera-or-gallery choice read in onRequestPermissionsResult.
     */
    public static java.util.HashMap<Object, Object> getDataMap(PersonalizeImageActivity owner) {
        return owner.params;
    }

    /**
     * Returns the same params map as getDataMap, so changes made through either accessor are
     * visible through the other.
     */
    public static java.util.HashMap<Object, Object> getSessionData(PersonalizeImageActivity owner) {
        return owner.params;
    }
}
