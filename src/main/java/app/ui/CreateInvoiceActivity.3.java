package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CreateInvoiceActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, DatePickerCallback {

    private Button cancelButton;
    private int sizeIndex;
    private Uri photoUri;
    private int retryCount;
    private Uri cropUri;
    private int height;
    private int selectedPosition;
    private Button cameraButton;
    private int count;

    /**
     * Path of the last photo written by {@link #saveResizedPhoto()}.
     */
    private String savedPhotoPath = "";

    private final String folderName;
    private final String mimeTypeName;
    private final String fileNameSuffix;
    private final String dateFormat;

    /**
     * Maintain focus tracking flags to avoid re-opening pickers on re-gain of focus.
     */
    private boolean dueDateFocused,
            dueDateMode,
            firstRun,
            dateFieldsReady,
            attached,
            loading,
            awaitingResult,
            checked,
            pendingRefresh;

    private Intent launchIntent;

    private final int dialogWidth,
            documentRequestCode,
            cameraRequestCode,
            galleryRequestCode,
            dateRequestCode,
            dialogHeight;
    private final int jpegQuality;
    private final int modeSingle,
            avatarSize,
            avatarPadding,
            modeQuad,
            deleteRequestCode,
            permissionStorage,
            permissionRead;
    private ContactsManager callbackListener;
    private ImageRecord invoiceData,
            downloadClient;
    private List<TransferRequest> customers;
    private final DatePickerDialog.OnDateSetListener dateSetListener;
    private View.OnTouchListener touchListener;

    public CreateInvoiceActivity() {
        short folderKey = (short) (SeedGenerator.seedInt() ^ 0x3431);
        int[] folderCodes = new int["".length()];
        CodePointReader folderReader = new CodePointReader("");
        int folderLength = 0;
        while (folderReader.hasNext()) {
            int c = folderReader.next();
            CharCodec codec = CharCodec.of(c);
            folderCodes[folderLength] = codec.fromValue(folderKey + folderKey + folderLength + codec.getValue(c));
            folderLength++;
        }
        folderName = new String(folderCodes, 0, folderLength);
        short mimeKey = (short) (SeedGenerator2.nextInt() ^ 0x7436);
        short mimeShift = (short) (SeedGenerator2.nextInt() ^ 0x6767);
        int[] mimeCodes = new int["".length()];
        CodePointReader mimeReader = new CodePointReader("");
        int mimeLength = 0;
        while (mimeReader.hasNext()) {
            int c = mimeReader.next();
            CharCodec codec = CharCodec.of(c);
            mimeCodes[mimeLength] = codec.fromValue(codec.getValue(c) - (mimeKey + mimeLength) - mimeShift);
            mimeLength++;
        }
        mimeTypeName = new String(mimeCodes, 0, mimeLength);
        short suffixKey = (short) (RandomSource.nextInt() ^ 0xffffce71);
        short suffixShift = (short) (RandomSource.nextInt() ^ 0xffff9124);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int c = suffixReader.next();
            CharCodec codec = CharCodec.of(c);
            suffixCodes[suffixLength] = codec.fromValue(suffixKey + suffixLength + codec.getValue(c) + suffixShift);
            suffixLength++;
        }
        fileNameSuffix = new String(suffixCodes, 0, suffixLength);
        short formatKey = (short) (RandomSource2.nextRandomInt() ^ 0xffff9121);
        short formatShift = (short) (RandomSource2.nextRandomInt() ^ 0xffffcd61);
        int[] formatCodes = new int["".length()];
        CodePointReader formatReader = new CodePointReader("");
        int formatLength = 0;
        while (formatReader.hasNext()) {
            int c = formatReader.next();
            CharCodec codec = CharCodec.of(c);
            formatCodes[formatLength] = codec.fromValue(codec.getValue(c) - (formatKey + formatLength) + formatShift);
            formatLength++;
        }
        dateFormat = new String(formatCodes, 0, formatLength);
        dueDateFocused = false;
        dueDateMode = false;
        firstRun = false;
        dateFieldsReady = false;
        attached = false;
        loading = false;
        awaitingResult = false;
        checked = false;
        pendingRefresh = false;
        launchIntent = null;
        dialogWidth = 1111;
        documentRequestCode = 2222;
        cameraRequestCode = 3333;
        galleryRequestCode = 11111;
        dateRequestCode = 640;
        dialogHeight = 360;
        jpegQuality = 0;
        modeSingle = 1;
        avatarSize = 2;
        avatarPadding = 3;
        modeQuad = 4;
        deleteRequestCode = 111;
        permissionStorage = 112;
        permissionRead = 113;
        callbackListener = null;
        invoiceData = new ImageRecord();
        downloadClient = new ImageRecord();
        customers = new ArrayList<>();
        dateSetListener = new DatePickerListener4(this);
        this.touchListener = new TouchDismissListener(this);
    }

    public static Button getSaveButton(CreateInvoiceActivity activity) {
        return activity.cameraButton;
    }

    /**
     * Decodes the chosen photo with a sample size that depends on the file size, then
     * compresses it as JPEG until it is small enough and stores it in the app's files folder.
     */
    private boolean saveResizedPhoto() {
        short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x319);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int c = errorReader.next();
            CharCodec codec = CharCodec.of(c);
            errorCodes[errorLength] = codec.fromValue(codec.getValue(c) - (errorKey + errorKey + errorKey + errorLength));
            errorLength++;
        }
        String msgError = new String(errorCodes, 0, errorLength);
        LogUtil.warning(screenName, StringDecoder.decode("",
                (short) (RandomSource.nextInt() ^ 0xffff83a3)));
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            long fileLength = new File(photoUri.getPath()).length();
            String tag = StringDecoder.decodeKey("", (short) (RandomSource.nextInt() ^ 0xffff9b1e));
            if (fileLength > 512000L) {
                int sampleSize = (int) (fileLength / 1048576L) + 2;
                if (sampleSize > 1) {
                    short sampleKey = (short) (SeedGenerator2.nextInt() ^ 0x727f);
                    int[] sampleCodes = new int["".length()];
                    CodePointReader sampleReader = new CodePointReader("");
                    int sampleLength = 0;
                    while (sampleReader.hasNext()) {
                        int c = sampleReader.next();
                        CharCodec codec = CharCodec.of(c);
                        sampleCodes[sampleLength] = codec.fromValue(sampleKey + sampleLength + codec.getValue(c));
                        sampleLength++;
                    }
                    LogUtil.info(tag, new String(sampleCodes, 0, sampleLength) + sampleSize);
                    options.inSampleSize = sampleSize;
                }
            }

            while (true) {
                WeakReference<Bitmap> reference = new WeakReference<>(
                        BitmapFactory.decodeFile(photoUri.getPath(), options));
                short widthKey = (short) (RandomSource.nextInt() ^ 0xffffcb60);
                int[] widthCodes = new int["".length()];
                CodePointReader widthReader = new CodePointReader("");
                int widthLength = 0;
                while (widthReader.hasNext()) {
                    int c = widthReader.next();
                    CharCodec codec = CharCodec.of(c);
                    widthCodes[widthLength] = codec.fromValue(codec.getValue(c) - (widthKey + widthLength));
                    widthLength++;
                }
                String widthLabel = new String(widthCodes, 0, widthLength);
                String heightLabel = StringDecoder.decodeLabel("", (short) (SeedGenerator.seedInt() ^ 0x3334));
                short inSampleKey = (short) (SeedGenerator2.nextInt() ^ 0x5709);
                short inSampleShift = (short) (SeedGenerator2.nextInt() ^ 0x43c3);
                int[] inSampleCodes = new int["".length()];
                CodePointReader inSampleReader = new CodePointReader("");
                int inSampleLength = 0;
                while (inSampleReader.hasNext()) {
                    int c = inSampleReader.next();
                    CharCodec codec = CharCodec.of(c);
                    inSampleCodes[inSampleLength] = codec.fromValue(codec.getValue(c) - (inSampleKey + inSampleLength) - inSampleShift);
                    inSampleLength++;
                }
                String inSampleLabel = new String(inSampleCodes, 0, inSampleLength);
                LogUtil.info(tag, widthLabel + options.outWidth + heightLabel + options.outHeight
                        + inSampleLabel + options.inSampleSize);
                --options.inSampleSize;
                // Too small: decode again with a smaller sample size
                if (options.outWidth < 200 || options.outHeight < 200) {
                    continue;
                }
                int quality = ConfigValues3.initialQuality;
                int offset = 0;
                while (true) {
                    ChunkedByteBuffer sr = new ChunkedByteBuffer();
                    quality = reportProgress(offset, quality);
                    LogUtil.info(tag, StringDecoder.decodePair("", (short) (RandomSource.nextInt() ^ 0xffffe128),
                            (short) (RandomSource.nextInt() ^ 0xffffb346)) + quality);
                    if (!reference.get().compress(Bitmap.CompressFormat.JPEG, quality, sr)) {
                        break;
                    }
                    LogUtil.info(tag, StringDecoder.decodeRange("", (short) (RandomSource2.nextRandomInt() ^ 0xffffa685),
                            (short) (RandomSource2.nextRandomInt() ^ 0xffffe89c)));
                    offset = sr.size();
                    short offsetKey = (short) (SeedGenerator.seedInt() ^ 0x313e);
                    short offsetShift = (short) (SeedGenerator.seedInt() ^ 0x150e);
                    int[] offsetCodes = new int["".length()];
                    CodePointReader offsetReader = new CodePointReader("");
                    int offsetLength = 0;
                    while (offsetReader.hasNext()) {
                        int c = offsetReader.next();
                        CharCodec codec = CharCodec.of(c);
                        offsetCodes[offsetLength] = codec.fromValue(offsetKey + offsetLength + codec.getValue(c) - offsetShift);
                        offsetLength++;
                    }
                    LogUtil.info(tag, new String(offsetCodes, 0, offsetLength) + offset);
                    // Still too large: compress again
                    if (offset >= ConfigValues3.maxCompressedSize) {
                        continue;
                    }
                    int size = sr.size();
                    LogUtil.info(tag, StringDecoder.decodeSingle("", (short) (SeedGenerator.seedInt() ^ 0x1af3)) + size);
                    String folder = StringDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xfffff25e));
                    short fileKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffa6ae);
                    int[] fileCodes = new int["".length()];
                    CodePointReader fileReader = new CodePointReader("");
                    int fileNameLength = 0;
                    while (fileReader.hasNext()) {
                        int c = fileReader.next();
                        CharCodec codec = CharCodec.of(c);
                        fileCodes[fileNameLength] = codec.fromValue(codec.getValue(c) - (fileKey + fileKey + fileNameLength));
                        fileNameLength++;
                    }
                    String fileName = new String(fileCodes, 0, fileNameLength);
                    savedPhotoPath = getFilesDir().getPath() + File.separator + folder + File.separator + fileName;
                    File file1 = new File(savedPhotoPath);
                    if (file1.exists()) {
                        file1.delete();
                    } else {
                        file1.getParentFile().mkdirs();
                    }

                    if (file1.createNewFile()) {
                        FileOutputStream outStream = new FileOutputStream(file1);
                        byte[] imageData = sr.toByteArray();
                        outStream.write(imageData);
                        short savedKey = (short) (SeedGenerator.seedInt() ^ 0x3115);
                        int[] savedCodes = new int["".length()];
                        CodePointReader savedReader = new CodePointReader("");
                        int savedLength = 0;
                        while (savedReader.hasNext()) {
                            int c = savedReader.next();
                            CharCodec codec = CharCodec.of(c);
                            savedCodes[savedLength] = codec.fromValue(savedKey + savedLength + codec.getValue(c));
                            savedLength++;
                        }
                        LogUtil.info(tag, new String(savedCodes, 0, savedLength) + (imageData.length / 1024));
                        outStream.close();
                        sr.close();
                        reference.clear();
                        System.gc();
                        return true;
                    }
                    short createKey = (short) (RandomSource2.nextRandomInt() ^ 0xffffbacc);
                    int[] createCodes = new int["".length()];
                    CodePointReader createReader = new CodePointReader("");
                    int createLength = 0;
                    while (createReader.hasNext()) {
                        int c = createReader.next();
                        CharCodec codec = CharCodec.of(c);
                        createCodes[createLength] = codec.fromValue(codec.getValue(c) - (createKey + createLength));
                        createLength++;
                    }
                    LogUtil.info(tag, new String(createCodes, 0, createLength));
                    return false;
                }
                short compressKey = (short) (SeedGenerator2.nextInt() ^ 0xc54);
                int[] compressCodes = new int["".length()];
                CodePointReader compressReader = new CodePointReader("");
                int compressLength = 0;
                while (compressReader.hasNext()) {
                    int c = compressReader.next();
                    CharCodec codec = CharCodec.of(c);
                    compressCodes[compressLength] = codec.fromValue(compressKey + compressKey + compressLength + codec.getValue(c));
                    compressLength++;
                }
                LogUtil.info(tag, new String(compressCodes, 0, compressLength));
                return false;
            }
        } catch (OutOfMemoryError ex) {
            LogUtil.reportError(ex);
            Toast.makeText(this, msgError, Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception ex) {
            LogUtil.reportException(ex);
            Toast.makeText(this, msgError, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static int getQuality(CreateInvoiceActivity activity) {
        return activity.count;
    }
}
