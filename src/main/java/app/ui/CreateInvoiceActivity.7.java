package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

// This excerpt holds the photo-saving, thumbnail and listener-wiring parts of the activity.
// Members used here but declared in other parts of the class:
//   private int reportProgress(long elapsed, int step)
//   private void updateDateDisplay()
//   private void checkPermissions()
//   private static RoundedBitmapDrawable makeRoundedThumbnail(Resources resources, Bitmap bitmap, int width, int height)
//   private void updateSubmitState()
//   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
public class CreateInvoiceActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DatePickerCallback {
    private Button cancelButton;
    private EditText inputField;
    private Uri photoUri;
    private AlertDialog alertDialog;
    private int counter;
    private RelativeLayout addCustomerLayout;
    private LinearLayout addCustomerContainer;
    private View coachmark1View;
    private int sizeIndex;
    private RecyclerView recyclerView;
    private LinearLayout addInvoiceImageLayout;
    private View coachmark2View;
    private ImageView avatarImage2;
    private TextView dateLabel;
    private TextView editDetailsText;
    private RelativeLayout headerLayout;
    private TextView initialsView;
    private TimestampedRecord detailsModel;
    private View bottomOverlay;
    private Uri cropUri;
    private CustomerListAdapter presenter;
    private AlertDialog confirmDialog;
    private int retryCount;
    private TextView captionText;
    private LinearLayout detailsLayout;
    private Button cameraButton;
    private int mode;
    private TextView changeCustomerView = null;
    private TextView attachLabel = null;
    private TextInputLayout invoiceNumberLayout = null;
    private String photoPath2 = "";
    private boolean busy;
    private boolean dateFieldsReady;
    private boolean loading;
    private final int documentRequestCode;
    private final int galleryRequestCode;
    private final int jpegQuality;
    private ImageRecord invoiceData;
    private List<TransferRequest> customers;
    private View.OnTouchListener touchListener;

    private void saveCapturedPhoto() {
        try {
            short errorKey = (short) (SessionSeed.current() ^ 0x3449);
            int[] errorCodes = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasNext()) {
                int codePoint = errorReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                errorCodes[errorLength] = codec.fromValue(codec.toValue(codePoint) - (errorKey + errorKey + errorLength));
                errorLength++;
            }
            String noCameraAppText = new String(errorCodes, 0, errorLength);
            String bitmapReadyTag = StringDecoder.decodeBasic("", (short) (BuildSeed.current() ^ 0xffffd257));
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                WeakReference weak = ImageUtils.decodeBitmapRef(this, options, this.cropUri, photoUri);
                StringBuilder sb = new StringBuilder();
                String widthLabel = StringDecoder.decodeOffset("", (short) (SessionSeed.current() ^ 0x16ff));
                sb.append(widthLabel).append(options.outWidth);
                String heightLabel = StringDecoder.decodeIndexed("", (short) (DeviceSeed.current() ^ 0x347f));
                LogUtil.info(bitmapReadyTag, sb.append(heightLabel).append(options.outHeight).toString());
                if (ImageUtils.isLargeEnough(options)) {
                    if (!ImageUtils.isSizeMatch(options, 640, 360)) {
                        weak = new WeakReference<>(Bitmap.createScaledBitmap((Bitmap) weak.get(), 640, 360, false));
                    }
                    int maxCurrentQuality = ImageLimits.initialQuality;
                    int finalSizeBytes = 0;
                    // Recompress at an adjusted quality until the JPEG fits under the size limit.
                    while (true) {
                        ChunkedByteBuffer buffer = new ChunkedByteBuffer();
                        maxCurrentQuality = reportProgress(finalSizeBytes, maxCurrentQuality);
                        StringBuilder qualityMessageBuilder = new StringBuilder();
                        short qualityKey = (short) (VersionSeed.current() ^ 0xffffe9ca);
                        short qualityOffset = (short) (VersionSeed.current() ^ 0xffffb514);
                        int[] qualityCodes = new int["".length()];
                        CodePointReader qualityReader = new CodePointReader("");
                        int qualityLength = 0;
                        while (qualityReader.hasNext()) {
                            int codePoint = qualityReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            qualityCodes[qualityLength] = codec.fromValue(codec.toValue(codePoint) - (qualityKey + qualityLength) - qualityOffset);
                            qualityLength++;
                        }
                        String qualityLabel = new String(qualityCodes, 0, qualityLength);
                        LogUtil.info(bitmapReadyTag, qualityMessageBuilder.append(qualityLabel).append(maxCurrentQuality).toString());
                        if (((Bitmap) weak.get()).compress(Bitmap.CompressFormat.JPEG, maxCurrentQuality, buffer)) {
                            LogUtil.info(bitmapReadyTag, StringDecoder.decodePair("", (short) (VersionSeed.current() ^ 0xffff9234), (short) (VersionSeed.current() ^ 0xffffc299)));
                        } else {
                            LogUtil.info(bitmapReadyTag, StringDecoder.decodeMixed("", (short) (SessionSeed.current() ^ 0x5ea5), (short) (SessionSeed.current() ^ 0x6dd)));
                        }
                        finalSizeBytes = buffer.size();
                        StringBuilder finalSizeBuilder = new StringBuilder();
                        short sizeKey = (short) (DeviceSeed.current() ^ 0x3f5f);
                        short sizeOffset = (short) (DeviceSeed.current() ^ 0x3c69);
                        int[] sizeCodes = new int["".length()];
                        CodePointReader sizeReader = new CodePointReader("");
                        int sizeLength = 0;
                        while (sizeReader.hasNext()) {
                            int codePoint = sizeReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            sizeCodes[sizeLength] = codec.fromValue(sizeKey + sizeLength + codec.toValue(codePoint) - sizeOffset);
                            sizeLength++;
                        }
                        String sizeLabel = new String(sizeCodes, 0, sizeLength);
                        LogUtil.info(bitmapReadyTag, finalSizeBuilder.append(sizeLabel).append(finalSizeBytes).toString());
                        if (finalSizeBytes >= ImageLimits.maxBytes) {
                            continue;
                        }
                        StringBuilder filePathBuilder = new StringBuilder().append(getFilesDir().getPath()).append(File.separator);
                        short folderKey = (short) (BuildSeed.current() ^ 0xffffb2b0);
                        int[] folderCodes = new int["".length()];
                        CodePointReader folderReader = new CodePointReader("");
                        int folderLength = 0;
                        while (folderReader.hasNext()) {
                            int codePoint = folderReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            folderCodes[folderLength] = codec.fromValue(codec.toValue(codePoint) - (folderKey + folderKey + folderKey + folderLength));
                            folderLength++;
                        }
                        String fileName = new String(folderCodes, 0, folderLength);
                        filePathBuilder.append(fileName).append(File.separator);
                        String fileNameSuffix = StringDecoder.decodeMasked("", (short) (DeviceSeed.current() ^ 0x17e5));
                        photoPath2 = filePathBuilder.append(fileNameSuffix).toString();
                        File maxFile = new File(photoPath2);
                        if (maxFile.exists()) {
                            maxFile.delete();
                        } else {
                            maxFile.getParentFile().mkdirs();
                        }
                        if (!maxFile.createNewFile()) {
                            String failMessage = StringDecoder.decodeIndexed("", (short) (VersionSeed.current() ^ 0xfffff7d3));
                            LogUtil.info(bitmapReadyTag, failMessage);
                            Toast.makeText(this, noCameraAppText, 0).show();
                            break;
                        }
                        FileOutputStream fos = new FileOutputStream(maxFile);
                        byte[] bytes = buffer.toByteArray();
                        fos.write(bytes);
                        int fileSizeKb = bytes.length / 1024;
                        StringBuilder fileSizeBuilder = new StringBuilder();
                        String fileSizeLabel = StringDecoder.decodeRotated("", (short) (VersionSeed.current() ^ 0xffff9b17));
                        LogUtil.info(bitmapReadyTag, fileSizeBuilder.append(fileSizeLabel).append(fileSizeKb).toString());
                        fos.close();
                        buffer.close();
                        boolean fileIsJpeg = ImageUtils.isJpegFile(null, bytes);
                        if (!fileIsJpeg) {
                            short titleKey = (short) (VersionSeed.current() ^ 0xffffd90c);
                            int[] titleCodes = new int["".length()];
                            CodePointReader titleReader = new CodePointReader("");
                            int titleLength = 0;
                            while (titleReader.hasNext()) {
                                int codePoint = titleReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                titleCodes[titleLength] = codec.fromValue(titleKey + titleLength + codec.toValue(codePoint));
                                titleLength++;
                            }
                            String title = new String(titleCodes, 0, titleLength);
                            short messageKey = (short) (DeviceSeed.current() ^ 0x56c0);
                            int[] messageCodes = new int["".length()];
                            CodePointReader messageReader = new CodePointReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                messageCodes[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength));
                                messageLength++;
                            }
                            String message = new String(messageCodes, 0, messageLength);
                            showMessage(title, message, true, null);
                        }
                        break;
                    }
                } else {
                    showMessage("", StringDecoder.decodeKeyed("", (short) (DeviceSeed.current() ^ 0x1a4d), (short) (DeviceSeed.current() ^ 0x7be2)), false, null);
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
                Toast.makeText(this, noCameraAppText, 0).show();
            } finally {
                SessionHelper.refreshState(this);
                SessionHelper.finishState(this);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static View.OnTouchListener getTouchListener(CreateInvoiceActivity activity) {
        return activity.touchListener;
    }

    public static void callUpdateView(CreateInvoiceActivity activity) {
        activity.updateSubmitState();
    }

    private static RoundedBitmapDrawable loadRoundedThumbnail(Resources res, String path, int thumbW, int thumbH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, thumbW, thumbH);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(path, options);
        if (bmp.getWidth() >= bmp.getHeight()) {
            bmp = Bitmap.createBitmap(bmp, (bmp.getWidth() / 2) - (bmp.getHeight() / 2), 0, bmp.getHeight(), bmp.getHeight());
        } else {
            bmp = Bitmap.createBitmap(bmp, 0, (bmp.getHeight() / 2) - (bmp.getWidth() / 2), bmp.getWidth(), bmp.getWidth());
        }
        RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(res, bmp);
        roundDrawable.setCornerRadius(Math.max(bmp.getWidth(), bmp.getHeight()) / 2.0f);
        return roundDrawable;
    }

    private void sendUploadRequest() {
        EmptyChannel exchange = new EmptyChannel(AppSession2.getInstance());
        ContactListCallback callback = new ContactListCallback(this);
        exchange.fetchAsync(StringDecoder.decodeKeyed("", (short) (DeviceSeed.current() ^ 0x10e4), (short) (DeviceSeed.current() ^ 0x5a02)), null, callback);
    }

    private void bindListeners() {
        this.dateLabel.setOnClickListener(this);
        this.changeCustomerView.setOnClickListener(this);
        this.editDetailsText.setOnClickListener(this);
        this.captionText.setOnClickListener(this);
        this.avatarImage2.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.dateLabel.setOnFocusChangeListener(this);
        this.captionText.setOnFocusChangeListener(this);
        this.coachmark1View.setOnTouchListener(this.touchListener);
        this.coachmark2View.setOnTouchListener(this.touchListener);
        this.headerLayout.setOnTouchListener(this.touchListener);
        this.bottomOverlay.setOnTouchListener(this.touchListener);
        this.addCustomerLayout.setOnTouchListener(this.touchListener);
        this.cancelButton.setOnClickListener(this);
        if (SessionHelper.isFeatureEnabled()) {
            this.attachLabel.setOnClickListener(this);
            this.avatarImage2.setOnClickListener(this);
        } else {
            this.attachLabel.setVisibility(8);
            this.avatarImage2.setVisibility(8);
        }
        this.inputField.setOnFocusChangeListener(this);
        this.inputField.addTextChangedListener(new InputTextWatcher(this));
        this.inputField.setKeyListener(new InputKeyListener(this));
    }

    public static View getBottomOverlay(CreateInvoiceActivity activity) {
        return activity.bottomOverlay;
    }

    private void setPreviewBytes(byte[] bytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        this.avatarImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.avatarImage2.setImageDrawable(makeRoundedThumbnail(getResources(), bitmap, 100, 100));
        this.avatarImage2.setContentDescription(StringDecoder.decodeMasked("", (short) (DeviceSeed.current() ^ 0x5a8a)));
    }

    private void setupRecyclerView() {
        CustomerListAdapter adapter = new CustomerListAdapter(this.customers, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 0, false);
        this.presenter = adapter;
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setLayoutManager(layoutManager);
    }

    public static int setPendingIndex(CreateInvoiceActivity activity, int value) {
        activity.mode = value;
        return value;
    }

    public static void callUpdateDateDisplay(CreateInvoiceActivity activity) {
        activity.updateDateDisplay();
    }

    private void checkStorageAvailable() {
        String storageState = Environment.getExternalStorageState();
        if (StringDecoder.decodeIndexed("", (short) (SessionSeed.current() ^ 0x4f20)).equals(storageState)) {
            SessionHelper.refreshState(this);
            if (SessionHelper.isTestEnvironment()) {
                checkPermissions();
            } else {
                this.alertDialog.show();
            }
        } else {
            Toast.makeText(this, StringDecoder.decodeKeyed("", (short) (BuildSeed.current() ^ 0xffffad94), (short) (BuildSeed.current() ^ 0xffffd2f1)), 1).show();
        }
    }

    private void restoreDefaultView() {
        this.cameraButton.setClickable(true);
        this.addInvoiceImageLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        this.coachmark1View.setVisibility(8);
        this.coachmark2View.setVisibility(8);
        this.headerLayout.setVisibility(8);
        this.bottomOverlay.setVisibility(8);
        if (this.loading) {
            this.detailsLayout.setVisibility(0);
            this.addCustomerContainer.setVisibility(8);
        } else {
            this.addCustomerContainer.setVisibility(0);
            this.detailsLayout.setVisibility(8);
        }
        this.cameraButton.setVisibility(0);
        this.attachLabel.setTextColor(getResources().getColor(R.color.grey));
        getSupportActionBar().show();
        this.addInvoiceImageLayout.setOnTouchListener(null);
        this.avatarImage2.setOnClickListener(this);
        this.attachLabel.setOnClickListener(this);
    }

    public static int getCounter(CreateInvoiceActivity activity) {
        return activity.counter;
    }
}
