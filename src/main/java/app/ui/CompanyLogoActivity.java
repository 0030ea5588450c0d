/*
 * Lets the user pick a company logo from the camera or the gallery, crops it and recompresses it
 * to a JPEG under ConfigValues3.TARGET_SIZE, then uploads it through ActionDispatcher2. A tap runs
 * checkStorageAndPick, then the chooser dialog, then a permission check, and then launchCamera or
 * launchGallery. Each external activity is started by launchIntentFor, which also starts the
 * ReloadTask and ActivityGuard timers; clearLogoState cancels them when a result for one of the
 * three request codes arrives. onActivityResult sends gallery and camera results to launchCrop and
 * the crop result to processLogoImage, then dispatches logoData. onStatus then carries the server
 * responses through further dispatches. The shared params map carries the logo bytes, the URL and
 * the payment record into and out of this screen.
 */
package app.ui;

import android.app.AlertDialog;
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.List;

public class CompanyLogoActivity extends BaseActivity
{
    private static final String LOG_TAG = ("" + "" + "").trim();

    private ImageView logoImage, logoBackground;
    private LinearLayout continueLayout = null;
    private Button continueButton = null;
    private Button previewButton = null;

    private TextView skipText, addLogoText, imageFormatText, removeLogoText;
    private AlertDialog.Builder dialogBuilder;
    private androidx.appcompat.app.AlertDialog chooserDialog;

    /**
     * The three request codes must stay distinct, because onActivityResult uses them alone to tell
     * the camera, gallery and crop results apart.
     */
    private final int cameraRequestCode = 1111;
    private final int galleryRequestCode = 2222;
    private final int cropRequestCode = 3333;

    /**
     * Set by startSession while an external picker or cropper is open and reset by clearLogoState;
     * broadcastResult reads it to hold back events during that time.
     */
    private boolean hasPendingLogo = false;
    private String logoUrl;
    private Uri imageUri;
    /**
     * Holds the FileProvider URI of the crop output file created in launchCrop, not a camera file;
     * processLogoImage decodes the cropped image through it.
     */
    private Uri cameraUri;
    private byte[] logoBytes;

    private PaymentSession logoRecord = null;
    private boolean hasCustomLogo = false;
    /**
     * Written by compressLogoImage on the gallery path; onActivityResult and onStatus send the
     * original bytes only when this is non-empty.
     */
    private String logoFilePath = "";
    private String cropFilePath = "";
    /**
     * The cropper is asked for this size, and processLogoImage rescales any crop result of another
     * size to it, so uploaded logos are 640 by 640.
     */
    private final int outputWidth = 640;
    private final int outputHeight = 640;

    private ImageRecord logoData = new ImageRecord();
    private static final String LOG_PREFIX = ("" + "").trim();
    private static final String LOG_SUFFIX = ("" + "").trim();

    private byte[] logoBytes2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_invoice_company_logo);
        setCustomToolbar(findViewById(R.id.fst_toolbar));

        bindViews();
        setListeners();
        buildChooserDialog();
        updateRegistrationPosition(50, 60);

        // This check runs before the params restore below, so it shows the labels for the default
        // state; when stored bytes exist, displayLogo runs the same label logic again with
        // hasCustomLogo set to true.
        if (hasCustomLogo) {
            addLogoText.setText(getString(R.string.change_your_logo));
            removeLogoText.setVisibility(View.VISIBLE);
        } else {
            addLogoText.setText(getString(R.string.customize_logo_header));
            removeLogoText.setVisibility(View.GONE);
        }

        // Restores a logo carried in from an earlier screen: the stored bytes go into logoData so
        // that the preview and any later upload use them, and they are shown at once.
        if ((logoBytes2 = (byte[]) params.get("" + "")) != null) {
            logoUrl = (String) params.get("" + "");
            hasCustomLogo = true;
            logoData.setLogoBytes(logoBytes2);
            logoData.setLogoFormat("");
            displayLogo(logoBytes2);
            logoBytes = logoBytes2;
        }
    }

    private void bindViews() {
        logoImage = (ImageView) findViewById(R.id.addLogo);
        logoBackground = (ImageView) findViewById(R.id.imageLogoBg);
        continueLayout = (LinearLayout) findViewById(R.id.llContinue);
        skipText = (TextView) findViewById(R.id.txtSkip);
        addLogoText = (TextView) findViewById(R.id.addCompanyLogo);
        removeLogoText = (TextView) findViewById(R.id.removeLogo);
        imageFormatText = (TextView) findViewById(R.id.imageFormat);
        continueButton = (Button) findViewById(R.id.btnContinue);
        previewButton = (Button) findViewById(R.id.btnPreview);
        // The payment record comes from params here; the preview button does nothing while it is
        // null.
        logoRecord = (PaymentSession) params.get("" + "");
    }

    private void setListeners() {
        skipText.setOnClickListener(v -> startActivity(new Intent(this, AccentColorActivity.class)));
        addLogoText.setOnClickListener(v -> checkStorageAndPick());
        logoImage.setOnClickListener(v -> checkStorageAndPick());
        // Puts the record back into params and passes the current logoData bytes as an extra;
        // these are null until a logo has been restored or cropped.
        previewButton.setOnClickListener(v -> {
            if (logoRecord != null) {
                params.put("" + "", logoRecord);
                Intent previewIntent = new Intent(this, InvoicePreviewActivity.class);
                previewIntent.putExtra("" + "", "");
                byte[] logoBytes = logoData.getLogoBytes();
                previewIntent.putExtra("" + "", logoBytes);
                startActivity(previewIntent);
            }
        });
        continueButton.setOnClickListener(v -> startActivity(new Intent(this, AccentColorActivity.class)));
        removeLogoText.setOnClickListener(v -> showRemoveDialog());
    }

    private void buildChooserDialog() {
        LogUtil.warning(screenName, "" + "");
        String[] choices = new String[] {
            getString(R.string.take_from_camera),
            getString(R.string.select_from_gallery)
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, choices);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("" + "");
        // Position 0 goes through the camera permission checks to launchCamera; any other position
        // goes through requestCameraPermission, which ends in launchGallery.
        builder.setAdapter(adapter, (dialog, selection) -> {
            if (selection == 0) {
                checkCameraPermissions();
            } else {
                requestCameraPermission();
            }
        });
        chooserDialog = builder.create();
    }

    private void checkStorageAndPick() {
        String state = Environment.getExternalStorageState();
        // Only a matching external storage state lets picking go ahead; otherwise a toast is shown
        // and nothing opens.
        if (state.equals("" + "")) {
            AppUtils2.doNothing(this);
            // In a test environment the chooser is skipped and the camera path is taken directly.
            if (AppUtils2.isTestEnvironment()) {
                checkCameraPermissions();
            } else {
                chooserDialog.show();
            }
        } else {
            Toast.makeText(this, "" + "", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void broadcastResult(TypedValue2 event) {
        // While a logo pick is pending and the account is not linked, incoming events are dropped
        // instead of being passed to the base class.
        if (hasPendingLogo && !isAccountLinked()) {
            return;
        }

        super.broadcastResult(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from any of the three pickers still clears the pending
        // state and stops the timers that launchIntentFor started; results for other request codes
        // are left to the base class.
        if (resultCode != RESULT_OK && (requestCode == cameraRequestCode || requestCode == galleryRequestCode || requestCode == cropRequestCode)) {
            clearLogoState();
        }
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            System.gc();
            clearLogoState();
            // handleGalleryResult validates and compresses the chosen file and then opens the
            // cropper itself, so nothing more is done here.
            handleGalleryResult(data);
            return;
        }

        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            System.gc();
            if (imageUri != null) {
                LogUtil.info(screenName, "" + imageUri.getPath());
                // Notifies the media scanner of the captured file before it is handed to the
                // cropper.
                new MediaScanNotifier(getApplicationContext(), imageUri.getPath());
            }
            clearLogoState();
            launchCrop(imageUri);
            return;
        }

        if (requestCode == cropRequestCode && resultCode == RESULT_OK) {
            System.gc();
            clearLogoState();
            // processLogoImage writes the final JPEG to cropFilePath and shows it; the bytes read
            // just below come from that file.
            processLogoImage();
            hasCustomLogo = true;
            logoBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logoBackground.setVisibility(View.VISIBLE);

            if (hasCustomLogo) {
                addLogoText.setText(getString(R.string.change_your_logo));
                imageFormatText.setVisibility(View.GONE);
                removeLogoText.setVisibility(View.VISIBLE);
                skipText.setVisibility(View.GONE);
                continueLayout.setVisibility(View.VISIBLE);
            } else {
                addLogoText.setText(getString(R.string.customize_logo_header));
                imageFormatText.setVisibility(View.VISIBLE);
                removeLogoText.setVisibility(View.GONE);
            }

            try {
                // An out-of-memory error or a read failure is only printed; the upload below is
                // still dispatched with whatever logoData already held.
                logoData.setLogoBytes(AppUtils2.readFileBytes(cropFilePath));
                logoData.setLogoFormat("");
                if (!logoFilePath.equals("")) {
                    logoData.setOriginalLogoBytes(AppUtils2.readFileBytes(logoFilePath));
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            showLoading("", getString(R.string.upload_logo_msg), false);
            // The upload response returns through onStatus, which continues the request chain.
            ActionDispatcher2.forActivity(this).dispatch("" + "", CompanyLogoActivity.this, logoData);
        }
    }

    private void launchCamera() {
        Intent cameraIntent = new Intent("" + "");
        // Clears the external cache before creating a new temporary capture file, so old captures
        // do not pile up.
        AppUtils2.clearExternalCache(this);
        String tempPath = ImageUtils.createTempImagePath(this);
        if (tempPath == null) {
            Toast.makeText(this, "" + "", Toast.LENGTH_LONG).show();
            return;
        }
        File tempFile = new File(tempPath);
        // A FileProvider URI is passed as the output target so that the camera app can write into
        // this app's file.
        imageUri = FileProvider.getUriForFile(this, "" + "", tempFile);
        cameraIntent.putExtra("" + "", imageUri);
        // On API 21 and below the URI is also attached as ClipData with read and write grant
        // flags, so the receiving app is given access to it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            cameraIntent.setClipData(ClipData.newRawUri("" + "", imageUri));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            cameraIntent.putExtra("" + "", true);
            // No handlers means a toast. One handler that fails to start also means a toast. With
            // several handlers, each is tried in order until one starts, and no message is shown
            // if none do.
            List<ResolveInfo> candidates = getPackageManager().queryIntentActivities(cameraIntent, 0);
            int count = candidates.size();
            String noCameraMsg = "";
            if (count == 0) {
                Toast.makeText(this, noCameraMsg, Toast.LENGTH_SHORT).show();
            } else if (count == 1) {
                if (!launchIntentFor(candidates.get(0).activityInfo, cameraIntent, cameraRequestCode)) {
                    Toast.makeText(this, noCameraMsg, Toast.LENGTH_SHORT).show();
                }
            } else {
                for (ResolveInfo ri : candidates) {
                    if (launchIntentFor(ri.activityInfo, cameraIntent, cameraRequestCode)) {
                        break;
                    }
                }
            }
        } catch (ActivityNotFoundException e) {
            LogUtil.reportException(e);
        }
    }

    private void launchGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("" + "");
        galleryIntent.setAction("" + "");
        // Handlers are chosen the same way as in launchCamera: a toast for none or for a single
        // handler that fails, and otherwise the first one that starts wins.
        List<ResolveInfo> candidates = getPackageManager().queryIntentActivities(galleryIntent, 0);
        int count = candidates.size();
        String noAppMsg = "";
        if (count == 0) {
            Toast.makeText(this, noAppMsg, Toast.LENGTH_SHORT).show();
        } else if (count == 1) {
            if (!launchIntentFor(candidates.get(0).activityInfo, galleryIntent, galleryRequestCode)) {
                Toast.makeText(this, noAppMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            for (ResolveInfo ri : candidates) {
                if (launchIntentFor(ri.activityInfo, galleryIntent, galleryRequestCode)) {
                    break;
                }
            }
        }
    }

    private void launchCrop(Uri sourceUri) {
        AppUtils2.doNothing(this);
        Intent cropIntent = new Intent("" + "");
        cropIntent.setType("" + "");
        // Returns early with a toast when no installed activity handles the crop intent, before
        // any output file is created.
        List<ResolveInfo> cropCandidates = getPackageManager().queryIntentActivities(cropIntent, 0);
        int cropCount = cropCandidates.size();
        if (cropCount == 0) {
            String noCropMsg = "";
            Toast.makeText(this, noCropMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            cropIntent.setData(sourceUri);
            cropIntent.putExtra("" + "", "");
            // Requests a 640 by 640 output with the two aspect extras both set to 1, so the
            // cropper produces a square.
            cropIntent.putExtra("" + "", outputWidth);
            cropIntent.putExtra("" + "", outputHeight);
            cropIntent.putExtra("" + "", 1);
            cropIntent.putExtra("" + "", 1);
            cropIntent.putExtra("" + "", false);
            cropIntent.putExtra("" + "", true);

            String cropPath = AppUtils2.createTempFilePath(this);
            if (cropPath == null) {
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                return;
            }
            // The same URI is kept in cameraUri, because processLogoImage reads the cropped result
            // from it after the crop activity returns.
            Uri cropOutputUri = cameraUri = FileProvider.getUriForFile(this, "" + "", new File(cropPath));
            cropIntent.putExtra("" + "", cropOutputUri);
            // setFlags replaces any earlier flags on the intent, leaving only the read grant;
            // launchIntentFor grants write access to the chosen package separately.
            cropIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Several handlers are tried in order until one starts. A single handler that fails
            // shows a toast.
            if (cropCount != 1) {
                for (ResolveInfo ri : cropCandidates) {
                    if (launchIntentFor(ri.activityInfo, cropIntent, cropRequestCode)) {
                        break;
                    }
                }
            } else {
                if (!launchIntentFor(cropCandidates.get(0).activityInfo, cropIntent, cropRequestCode)) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            LogUtil.reportException(e);
        }
    }

    private boolean launchIntentFor(ActivityInfo info, Intent baseIntent, int requestCode) {
        // Copies the base intent so that the explicit component set here does not stick to the
        // intent reused for the next candidate.
        Intent launchIntent = new Intent(baseIntent);
        LogUtil.info("" + "", requestCode + "" + info.name + "" + info.packageName + "" + info.flags);
        try {
            launchIntent.setComponent(new ComponentName(info.packageName, info.name));
            // Starts the pending-session timers before launching, so they are running while the
            // external app is in front; clearLogoState stops them on return.
            startSession(info);
            // Only an intent with data, here the crop intent, gets explicit read and write grants
            // for both its input URI and the output URI stored in its extra.
            if (baseIntent.getData() != null) {
                grantUriPermission(info.packageName, baseIntent.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                grantUriPermission(info.packageName, (Uri) baseIntent.getParcelableExtra("" + ""), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(launchIntent, requestCode);
            // Returns true once startActivityForResult has been called without throwing; any
            // exception is reported and gives false, which makes the caller try the next
            // candidate.
            return true;
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
        return false;
    }

    private void startSession(ActivityInfo info) {
        hasPendingLogo = true;
        params.put("" + "", true);
        ReloadTask timer = ReloadTask.obtain(this);
        // The delay is the configured value times 1000; if the lookup returns 160, the timer
        // starts with 160000.
        timer.startWithDelay(ConfigLookup.readAdjustedValue("" + "", 160) * 1000);
        if (info != null) {
            ActivityGuard.getInstance(this).setTargetPackage(info.packageName);
        }
        // ActivityGuard watches the target package, which is only set when activity info is given,
        // and is started with a fixed 20000 delay.
        ActivityGuard.getInstance(this).startWithDelay(20000L);
    }

    private void handleGalleryResult(Intent data) {
        String genericError = "";
        LogUtil.warning(screenName, "" + "");
        try {
            Uri selectedUri = data.getData();
            Cursor cursor = getContentResolver().query(selectedUri,
                new String[] { "" },
                null, null, null);

            // A null cursor ends the handler silently, with no message to the user.
            if (cursor == null) {
                return;
            }

            cursor.moveToFirst();
            String[] columns = new String[] { "" };
            int columnIndex = cursor.getColumnIndex(columns[0]);
            String filePath = cursor.getString(columnIndex);

            // When the provider returns no file path, the path is worked out from the URI. For one
            // scheme whose authority contains a given marker, the content is copied into a cache
            // file and that file's path is used. For another scheme the URI path is used directly.
            if (AppUtils2.hasAuthority(selectedUri) && AppUtils2.isBlank(filePath)) {
                if ("".equalsIgnoreCase(selectedUri.getScheme())) {
                    String authority = selectedUri.getAuthority();
                    if (authority.contains("" + "")) {
                        try {
                            File destFile = AppUtils2.getCacheFileForUri(this, null, selectedUri);
                            FileInputStream inputStream = AppUtils2.openUriStream(this, selectedUri);
                            if (AppUtils2.copyStreamToFile(inputStream, destFile)) {
                                filePath = destFile.getAbsolutePath();
                            }
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if ("".equalsIgnoreCase(selectedUri.getScheme())) {
                    filePath = selectedUri.getPath();
                }
            }

            cursor.close();

            File selectedFile = new File(filePath);
            long fileSize = selectedFile.length();
            LogUtil.info(screenName, "" + filePath);
            LogUtil.info(LOG_TAG, "" + fileSize);

            // compressLogoImage reads the image through imageUri, so this must be set to the
            // resolved file first.
            imageUri = Uri.fromFile(selectedFile);
            LogUtil.info(LOG_TAG, "" + filePath);
            LogUtil.info(LOG_TAG, "" + selectedFile.length());

            // The file is rejected only when both the JPEG check and the general image check fail.
            if (!ImageUtils.isJpegFile(filePath, null) && !ImageUtils.isValidImage(filePath)) {
                String dialogTitle = "" + "";
                String dialogMsg = "";
                showMessage(dialogTitle, dialogMsg, true, null);
                return;
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so a
            // size check on a large photo costs little memory.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);
            LogUtil.info(LOG_TAG, "" + opts.outWidth + "" + opts.outHeight);

            // Both sides must be at least 200 pixels: a 300 by 150 image gets the too-small
            // message, and a 250 by 250 image goes on to compression.
            if (opts.outWidth >= 200 && opts.outHeight >= 200) {
                if (compressLogoImage()) {
                    // The cropper is given the original selected URI, not the compressed copy; the
                    // compressed file at logoFilePath is sent later as the original logo bytes.
                    launchCrop(selectedUri);
                }
                return;
            }

            String tooSmallMsg = "";
            showMessage("" + "", tooSmallMsg, false, null);
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            Toast.makeText(this, genericError, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, genericError, Toast.LENGTH_SHORT).show();
            LogUtil.reportException(e);
        }
    }

    /**
     * Decodes the image at imageUri in memory and writes a JPEG below the target size to
     * logoFilePath. Returns true only when that file is written. A failed compress, a file that
     * cannot be created, or an exception, which is reported with a toast, gives false.
     */
    private boolean compressLogoImage() {
        String failMsg = "";
        LogUtil.warning(screenName, "" + "");
        try {
            File imageFile = new File(imageUri.getPath());
            long originalSize = imageFile.length();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Files over 512000 bytes start with a sample size of two plus their whole mebibytes.
            // A 3000000 byte file gives 3000000 / 1048576 = 2, plus 2, which is 4, so it is
            // decoded at a quarter of the width and height.
            if (originalSize > (512 * 1000L)) {
                int sampleSize = (int) (originalSize / (1024 * 1024L)) + 2;
                if (sampleSize > 1) {
                    LogUtil.info(LOG_TAG, "" + sampleSize);
                    opts.inSampleSize = sampleSize;
                }
            }

            // Decode again with a smaller sample size until both sides reach 200px
            while (true) {
                WeakReference<Bitmap> bitmapRef = new WeakReference<>(BitmapFactory.decodeFile(imageUri.getPath(), opts));
                LogUtil.info(LOG_TAG, "" + opts.outWidth + "" + opts.outHeight + "" + opts.inSampleSize);
                // The sample size is lowered after each decode, so when the decoded size is under
                // 200 on either side, the next pass decodes at a higher resolution.
                opts.inSampleSize -= 1;

                if (opts.outWidth < 200 || opts.outHeight < 200) {
                    continue;
                }

                int quality = ConfigValues3.INITIAL_QUALITY;
                int compressedSize = 0;

                while (true) {
                    ChunkedByteBuffer buffer = new ChunkedByteBuffer();
                    quality = adjustQuality(compressedSize, quality);
                    LogUtil.info(LOG_TAG, "" + quality);

                    if (!bitmapRef.get().compress(Bitmap.CompressFormat.JPEG, quality, buffer)) {
                        break;
                    }

                    LogUtil.info(LOG_TAG, "");
                    compressedSize = buffer.size();
                    LogUtil.info(LOG_TAG, "" + compressedSize);

                    // While the JPEG is still at or above the target size, the loop repeats, and
                    // adjustQuality lowers the quality from the size just measured.
                    if (compressedSize >= ConfigValues3.TARGET_SIZE) {
                        continue;
                    }

                    LogUtil.info(LOG_TAG, "" + buffer.size());
                    logoFilePath = getFilesDir().getPath() + File.separator + "" + File.separator + "";

                    File logoFile = new File(logoFilePath);
                    // Any earlier output is deleted before createNewFile, because createNewFile
                    // returns false when the file already exists.
                    if (logoFile.exists()) {
                        logoFile.delete();
                    } else {
                        logoFile.getParentFile().mkdirs();
                    }

                    if (!logoFile.createNewFile()) {
                        LogUtil.info(LOG_TAG, "" + "");
                        return false;
                    }

                    FileOutputStream fos = new FileOutputStream(logoFile);
                    byte[] imageBytes = buffer.toByteArray();
                    fos.write(imageBytes);
                    LogUtil.info(LOG_TAG, "" + imageBytes.length / 1024);
                    fos.close();
                    buffer.close();
                    bitmapRef.clear();
                    System.gc();
                    return true;
                }

                LogUtil.info(LOG_TAG, "" + "");
                return false;
            }
        } catch (OutOfMemoryError e) {
            LogUtil.reportError(e);
            Toast.makeText(this, failMsg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(this, failMsg, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void processLogoImage() {
        String errorMsg = "";
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // ImageUtils decodes the crop output through cameraUri, with imageUri also passed in;
            // opts then holds the decoded dimensions used by the checks below.
            WeakReference<Bitmap> bitmapRef = ImageUtils.decodeBitmapRef(this, opts, cameraUri, imageUri);

            LogUtil.info(LOG_TAG, "" + opts.outWidth + "" + opts.outHeight);

            if (!ImageUtils.isLargeEnough(opts)) {
                String smallMsg = "";
                showMessage("", smallMsg, false, null);
                return;
            }

            // Any crop result that is not exactly 640 by 640 is scaled to that size without
            // filtering.
            if (!ImageUtils.isSizeMatch(opts, outputWidth, outputHeight)) {
                bitmapRef = new WeakReference<>(Bitmap.createScaledBitmap(bitmapRef.get(), outputWidth, outputHeight, false));
            }

            int quality = ConfigValues3.INITIAL_QUALITY;
            int compressedSize = 0;

            // Each pass compresses at the current quality and measures the result. Sizes at or
            // above the target lower the quality and try again. The first result under the target
            // is written to cropFilePath, and the loop then ends.
            while (true) {
                ChunkedByteBuffer buffer = new ChunkedByteBuffer();
                quality = adjustQuality(compressedSize, quality);
                LogUtil.info(LOG_TAG, "" + quality);

                if (bitmapRef.get().compress(Bitmap.CompressFormat.JPEG, quality, buffer)) {
                    LogUtil.info(LOG_TAG, "");
                } else {
                    LogUtil.info(LOG_TAG, "");
                }

                compressedSize = buffer.size();
                LogUtil.info(LOG_TAG, "" + compressedSize);

                if (compressedSize >= ConfigValues3.TARGET_SIZE) {
                    continue;
                }

                cropFilePath = getFilesDir().getPath() + File.separator + "" + File.separator + "";

                File logoFile = new File(cropFilePath);
                if (logoFile.exists()) {
                    logoFile.delete();
                } else {
                    logoFile.getParentFile().mkdirs();
                }

                if (!logoFile.createNewFile()) {
                    LogUtil.info(LOG_TAG, "" + "");
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                }

                FileOutputStream fos = new FileOutputStream(logoFile);
                byte[] imageBytes = buffer.toByteArray();
                fos.write(imageBytes);
                LogUtil.info(LOG_TAG, "" + (imageBytes.length / 1024));
                fos.close();
                buffer.close();

                // The written bytes are checked for JPEG content before the logo is shown as a
                // rounded 100 by 100 drawable; otherwise a message dialog is shown.
                if (ImageUtils.isJpegFile(null, imageBytes)) {
                    logoImage.setImageDrawable(AvatarCache.createRoundedDrawable(getResources(), cropFilePath, 100, 100));
                } else {
                    String failTitle = "" + "";
                    String failMsg = "";
                    showMessage(failTitle, failMsg, true, null);
                }

                break;
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
            Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
        } finally {
            // The external cache is cleared whether or not processing succeeded, which removes the
            // temporary camera and crop files.
            AppUtils2.doNothing(this);
            AppUtils2.clearExternalCache(this);
        }
    }

    // Lowers the JPEG quality in proportion to how far the last output exceeded the target size
    private int adjustQuality(long currentSize, int currentQuality) {
        int targetSize = ConfigValues3.TARGET_SIZE;
        LogUtil.info(LOG_TAG, "" + currentSize + "" + targetSize);
        if (currentSize >= targetSize) {
            // Works from the ratio of target to current size. With a current size twice the
            // target, the percentage is 50 and newQuality is 51. The quality then drops by (100 -
            // 51) * 2 / 3 + 1 = 33, so a quality of 90 becomes 57. The first call passes 0 as the
            // size, so unless the target is 0 or less the starting quality is returned unchanged.
            float percentage = (float) targetSize / currentSize * 100;
            int newQuality = (int) percentage + 1;
            LogUtil.info(LOG_TAG, "" + newQuality);
            currentQuality -= (100 - newQuality) * 2 / 3 + 1;
        }
        return currentQuality;
    }

    private void checkCameraPermissions() {
        String storagePermission = "";
        String cameraPermission = "";
        try {
            System.gc();
            // Records true under a params key before checking; the gallery path records false
            // under the same key.
            params.put("" + "", true);
            int cameraResult = ContextCompat.checkSelfPermission(this, cameraPermission);
            int storageResult = ContextCompat.checkSelfPermission(this, storagePermission);
            // The camera permission is checked before the storage permission. Only one is
            // requested at a time, and the method returns after each request. The camera opens
            // only when both are already granted.
            if (cameraResult != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(this, cameraPermission, ConfigValues3.REQUEST_CODE_CAMERA);
                return;
            }

            if (storageResult != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(this, storagePermission, ConfigValues3.REQUEST_CODE_STORAGE);
                return;
            }

            launchCamera();
        } catch (Exception e) {
            showError(e);
        }
    }

    private void requestCameraPermission() {
        String cameraPermission = "";
        try {
            System.gc();
            // Records false under the same params key that the camera path sets to true.
            params.put("" + "", false);
            int cameraResult = ContextCompat.checkSelfPermission(this, cameraPermission);
            // A missing permission is requested with the storage request code; the gallery opens
            // only once it is granted.
            if (cameraResult != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(this, cameraPermission, ConfigValues3.REQUEST_CODE_STORAGE);
                return;
            }
            launchGallery();
        } catch (Exception e) {
            showError(e);
        }
    }

    private void showError(Exception e) {
        LogUtil.reportException(e);
        Toast.makeText(this, "" + "", Toast.LENGTH_SHORT).show();
    }

    // "Keep it" on the remove-logo question: the dialog closes and the logo stays.
    public void onDialogDismissed() {
        onDialogButtonClicked();
    }

    private void showRemoveDialog() {
        // Both button listeners get this activity, so their handling comes back to it through its
        // public callbacks.
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.remove_your_logo));
        dialogBuilder.setMessage(getString(R.string.remove_logo_msg));
        dialogBuilder.setPositiveButton("" + "", new SettingsClickListener(this));
        dialogBuilder.setNegativeButton("" + "", new DismissClickListener22(this));
        dialogBuilder.show();
    }

    private void displayLogo(byte[] logoBytes) {
        if (logoBytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(logoBytes, 0, logoBytes.length);
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            // A corner radius of half the larger side makes a square image a circle: a 640 by 640
            // logo gets a radius of 320.
            drawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0F);
            logoImage.setImageDrawable(drawable);
            logoBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logoBackground.setVisibility(View.VISIBLE);
        } else {
            // With no bytes, the add-photo placeholder is shown and the logo background is hidden.
            logoImage.setImageDrawable(getResources().getDrawable(R.drawable.img_add_photo));
            logoBackground.setVisibility(View.GONE);
        }

        if (hasCustomLogo) {
            addLogoText.setText(getString(R.string.change_your_logo));
            imageFormatText.setVisibility(View.GONE);
            removeLogoText.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.GONE);
            continueLayout.setVisibility(View.VISIBLE);
        } else {
            addLogoText.setText(getString(R.string.customize_logo_header));
            imageFormatText.setVisibility(View.VISIBLE);
            removeLogoText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatus(String callback, ResultWrapper result) {
        // One response ends the logo step: the base class handles it, and then the flow finishes
        // and moves on to the accent colour screen.
        if ("".equalsIgnoreCase(callback)) {
            super.onStatus(callback, result);
            finishFlow();
            startActivity(new Intent(this, AccentColorActivity.class));
            return;
        }

        boolean isGetLogo = "".equalsIgnoreCase(callback);
        String logoUrlKey = "";
        final String finalCallback = "";
        // The response to the logo request is an ImageRecord. Its ids and URL are copied into
        // logoData, the URL is stored in params and in logoUrl, and its request data is dispatched
        // as the next step of the chain.
        if (isGetLogo) {
            ImageRecord payload = (ImageRecord) result.getPayload();
            logoData.setLogoId(payload.getLogoId());
            logoData.setRequestData(payload.getRequestData());
            logoData.setLogoUrl(payload.getLogoUrl());
            logoData.setAccountId(payload.getAccountId());
            logoData.setCustomerId(payload.getCustomerId());
            params.put(logoUrlKey, payload.getLogoUrl());
            logoUrl = payload.getLogoUrl();
            ActionDispatcher2.forActivity(this).dispatch(finalCallback, CompanyLogoActivity.this, payload.getRequestData());
        } else {
            boolean isRemoveLogo = finalCallback.equalsIgnoreCase(callback);
            String logoBytesKey = "";
            String uploadCallback = "";
            // The response to that step builds the table with the logo id, the cropped bytes, the
            // customer id and the account id, and dispatches it as the upload; the cropped bytes
            // are also kept in params for later screens.
            if (isRemoveLogo) {
                try {
                    Hashtable<String, Object> reqTable = new Hashtable<String, Object>();
                    reqTable.put("" + "", logoData.getLogoId());
                    reqTable.put("" + "", logoData.getLogoBytes());
                    params.put(logoBytesKey, logoData.getLogoBytes());
                    // The original, pre-crop bytes are added only when compressLogoImage wrote
                    // logoFilePath during a gallery pick.
                    if (!logoFilePath.equals("")) {
                        reqTable.put("" + "", logoData.getOriginalLogoBytes());
                    }
                    reqTable.put("" + "", logoData.getCustomerId());
                    reqTable.put("" + "", logoData.getAccountId());
                    ActionDispatcher2.forActivity(this).dispatch(uploadCallback, CompanyLogoActivity.this, reqTable);
                } catch (OutOfMemoryError e) {
                    LogUtil.reportError(e);
                    onMessage("", "", null);
                } catch (Exception e) {
                    LogUtil.reportException(e);
                    onMessage("", "", null);
                }
            } else if (uploadCallback.equalsIgnoreCase(callback)) {
                finishFlow();
            } else if ("".equalsIgnoreCase(callback)) {
                LogUtil.warning(screenName, "" + "");
                super.onStatus(callback, result);
                // Clears the logo from the fields, from params and from the screen, returning to
                // the add-logo state with the format hint shown.
                hasCustomLogo = false;
                params.put(logoUrlKey, "");
                params.put(logoBytesKey, null);
                logoUrl = "";
                logoBackground.setVisibility(View.GONE);
                logoImage.setImageDrawable(getResources().getDrawable(R.drawable.img_add_photo));
                addLogoText.setText(getString(R.string.customize_logo_header));
                imageFormatText.setVisibility(View.VISIBLE);
                removeLogoText.setVisibility(View.GONE);
            }
        }
    }

    private void clearLogoState() {
        // Called on each picker result before it is handled: it resets the pending flag and its
        // params entry, and cancels both timers started by startSession.
        hasPendingLogo = false;
        params.put("" + "", false);
        ReloadTask.obtain(this).cancel();
        ActivityGuard.getInstance(this).cancel();
        System.gc();
    }

    /**
     * Gives code outside this class a way to start the logo request on a given instance.
     */
    public static void startLogoRequest(CompanyLogoActivity activity) {
        activity.submitLogoRequest();
    }

    private void submitLogoRequest() {
        // Shows a progress dialog and dispatches a table holding logoUrl and two fixed entries;
        // the reply comes back through onStatus.
        showProgressDialog("", appContext.getResources().getString(R.string.MessageGetting), false);
        Hashtable<String, String> requestTable = new Hashtable<String, String>();
        requestTable.put("" + "", logoUrl);
        requestTable.put("" + "", "");
        requestTable.put("" + "", "");
        ActionDispatcher2.forActivity(CompanyLogoActivity.this).dispatch("" + "", CompanyLogoActivity.this, requestTable);
    }
}
