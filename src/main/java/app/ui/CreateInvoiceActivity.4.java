package app.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.List;

public class CreateInvoiceActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, DatePickerCallback  {
    private static final int REQUEST_CODE_IMAGE = 3333;
    private static final int REQUEST_CODE_CONTACTS = 111;
    private static final int REQUEST_CODE_ADD_CUSTOMER = 112;

    private static final int OPERATION_DELAY_MS = 100;

    private ImageView avatarImage;
    private EditText inputField;
    private Uri imageUri;
    private AlertDialog optionsDialog;
    private int selectionIndex;
    private RelativeLayout addCustomerLayout;
    private RelativeLayout headerLayout;
    private View coachmark1View;
    private LinearLayout addCustomerContainer;
    private int itemCount;
    private ImageView avatarImage2;
    private AlertDialog confirmDialog;
    private TextView captionText;
    private Uri cropUri;

    private ContactsManager callbackListener;
    private ImageRecord invoiceData;

    private boolean dueDateFocused;
    private boolean dueDateMode;
    private int retryCount;
    private boolean awaitingResult;
    private boolean attached;
    private boolean busy;

    private final int presetCode;
    private final int presetFlags;
    private final int presetOffset;
    private final int presetSize;
    private final int presetMode;

    private final DatePickerDialog.OnDateSetListener dateSetListener;
    private View.OnTouchListener touchListener;

    public static RelativeLayout getRootLayout(CreateInvoiceActivity layout) {
        return layout.headerLayout;
    }

    public static LinearLayout getContainer(CreateInvoiceActivity layout) {
        return layout.addCustomerContainer;
    }

    public static boolean isPending(CreateInvoiceActivity layout) {
        return layout.dueDateMode;
    }

    public static View getDivider(CreateInvoiceActivity layout) {
        return layout.coachmark1View;
    }

    public static ImageView getThumbnail(CreateInvoiceActivity layout) {
        return layout.avatarImage2;
    }

    public static void showMessage(CreateInvoiceActivity layout, String message) {
        layout.loadCustomers(message);
    }

    public static int getRetryCount(CreateInvoiceActivity layout) {
        return layout.retryCount;
    }

    public static int setRetryCount(CreateInvoiceActivity layout, int value) {
        layout.retryCount = value;
        return value;
    }

    public static boolean setBusy(CreateInvoiceActivity layout, boolean value) {
        layout.busy = value;
        return value;
    }

    public static void refreshPicker(CreateInvoiceActivity layout) {
        layout.restoreDefaultView();
    }

    private void scheduleUiUpdate() {
        Handler handler = new Handler();
        handler.postDelayed(new CoachmarkSetup(this), OPERATION_DELAY_MS);
    }

    private void scheduleTimeout(ActivityInfo info) {
        attached = true;
        params.put(StringDecryptor.decryptSub("", (short) (SeedGenerator.seedInt() ^ 0x4651)), true);
        ReloadTask.obtain(this).startWithDelay(ConfigLookup.readAdjustedValue(StringDecryptor.decryptNotSub("", (short) (SeedGenerator.seedInt() ^ 0x7e24)), 160) * 1000);

        if (info != null) {
            ActivityGuard.getInstance(this).setTargetPackage(info.packageName);
        }
        ActivityGuard.getInstance(this).scheduleDelay(20000L);
    }

    private void launchImageIntent(Uri fileUri) {
        AppUtils.doNothing(this);

        Intent galleryIntent = new Intent(StringDecryptor.decryptShiftAdd("", (short) (SeedGenerator.seedInt() ^ 0x34f2), (short) (SeedGenerator.seedInt() ^ 0x2b3d)));
        // Obfuscated strings are decoded one code point at a time
        short typeKey = (short) (RandomSource.nextInt() ^ 0xffffe729);
        short typeKey2 = (short) (RandomSource.nextInt() ^ 0xffff8fda);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasMore()) {
            int cp = typeReader.nextCode();
            GlyphCodec codec = GlyphCodec.of(cp);
            typeCodes[typeLength] = codec.encode(typeKey + typeLength + codec.decode(cp) + typeKey2);
            typeLength++;
        }
        galleryIntent.setType(new String(typeCodes, 0, typeLength));
        List<ResolveInfo> apps = getPackageManager().queryIntentActivities(galleryIntent, 0);
        int appCount = apps.size();

        if (appCount == 0) {
            short noAppKey = (short) (SeedGenerator.seedInt() ^ 0x63b0);
            short noAppKey2 = (short) (SeedGenerator.seedInt() ^ 0x2087);
            int[] noAppCodes = new int["".length()];
            CodePointReader noAppReader = new CodePointReader("");
            int noAppLength = 0;
            while (noAppReader.hasMore()) {
                int cp = noAppReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                noAppCodes[noAppLength] = codec.encode(codec.decode(cp) - (noAppKey + noAppLength) + noAppKey2);
                noAppLength++;
            }
            Toast.makeText(this, new String(noAppCodes, 0, noAppLength), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            galleryIntent.setData(fileUri);
            galleryIntent.putExtra(StringDecryptor.decryptXorSubAdd("", (short) (MaskSource.nextMask() ^ 0xffffc9cb), (short) (MaskSource.nextMask() ^ 0xffff856b)), StringDecryptor.decryptSub("", (short) (SeedGenerator.seedInt() ^ 0x2304)));

            short firstKey = (short) (RandomSource.nextInt() ^ 0xffffe4ef);
            int[] firstCodes = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasMore()) {
                int cp = firstReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                firstCodes[firstLength] = codec.encode(firstKey + firstKey + firstKey + firstLength + codec.decode(cp));
                firstLength++;
            }
            galleryIntent.putExtra(new String(firstCodes, 0, firstLength), 640);
            galleryIntent.putExtra(StringDecryptor.decryptXorOr("", (short) (MaskSource.nextMask() ^ 0xffff8979)), 360);
            galleryIntent.putExtra(StringDecryptor.decryptMaskSub("", (short) (RandomSource.nextInt() ^ 0xffffb587)), 16);

            short secondKey = (short) (MaskSource.nextMask() ^ 0xffffbde0);
            int[] secondCodes = new int["".length()];
            CodePointReader secondReader = new CodePointReader("");
            int secondLength = 0;
            while (secondReader.hasMore()) {
                int cp = secondReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                secondCodes[secondLength] = codec.encode(codec.decode(cp) - (secondKey + secondLength));
                secondLength++;
            }
            galleryIntent.putExtra(new String(secondCodes, 0, secondLength), 9);
            galleryIntent.putExtra(StringDecryptor.decryptMaskSubAddShift("", (short) (RandomSource.nextInt() ^ 0xffffc927)), false);
            galleryIntent.putExtra(StringDecryptor.decryptShiftAdd("", (short) (NoiseSource.nextNoise() ^ 0x6703), (short) (NoiseSource.nextNoise() ^ 0x37a9)), true);

            String path = AppUtils.createTempFilePath(this);
            if (path == null) {
                short noPathKey = (short) (RandomSource.nextInt() ^ 0xffffdbc6);
                short noPathKey2 = (short) (RandomSource.nextInt() ^ 0xffffe4f6);
                int[] noPathCodes = new int["".length()];
                CodePointReader noPathReader = new CodePointReader("");
                int noPathLength = 0;
                while (noPathReader.hasMore()) {
                    int cp = noPathReader.nextCode();
                    GlyphCodec codec = GlyphCodec.of(cp);
                    noPathCodes[noPathLength] = codec.encode(noPathKey + noPathLength + codec.decode(cp) + noPathKey2);
                    noPathLength++;
                }
                Toast.makeText(this, new String(noPathCodes, 0, noPathLength), Toast.LENGTH_LONG).show();
                return;
            }

            short authorityKey = (short) (RandomSource.nextInt() ^ 0xffffe4a6);
            short authorityKey2 = (short) (RandomSource.nextInt() ^ 0xffff8116);
            int[] authorityCodes = new int["".length()];
            CodePointReader authorityReader = new CodePointReader("");
            int authorityLength = 0;
            while (authorityReader.hasMore()) {
                int cp = authorityReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                authorityCodes[authorityLength] = codec.encode(codec.decode(cp) - (authorityKey + authorityLength) + authorityKey2);
                authorityLength++;
            }
            cropUri = FileProvider.getUriForFile(this,
                    new String(authorityCodes, 0, authorityLength),
                    new File(path));

            short outputKey = (short) (MaskSource.nextMask() ^ 0xffffe9ab);
            short outputKey2 = (short) (MaskSource.nextMask() ^ 0xffffbe82);
            int[] outputCodes = new int["".length()];
            CodePointReader outputReader = new CodePointReader("");
            int outputLength = 0;
            while (outputReader.hasMore()) {
                int cp = outputReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                outputCodes[outputLength] = codec.encode(outputKey + outputLength + codec.decode(cp) - outputKey2);
                outputLength++;
            }
            galleryIntent.putExtra(new String(outputCodes, 0, outputLength), cropUri);
            galleryIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (appCount == 1) {
                ResolveInfo resolveInfo = apps.get(0);
                if (launchWithGrant(resolveInfo.activityInfo, galleryIntent, REQUEST_CODE_IMAGE)) {
                    return;
                }
            } else {
                for (ResolveInfo info : apps) {
                    if (launchWithGrant(info.activityInfo, galleryIntent, REQUEST_CODE_IMAGE)) {
                        return;
                    }
                }
                return;
            }

            Toast.makeText(this, StringDecryptor.decryptSub("", (short) (NoiseSource.nextNoise() ^ 0x470b)), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            short errorKey = (short) (MaskSource.nextMask() ^ 0xffffd0fc);
            int[] errorCodes = new int["".length()];
            CodePointReader errorReader = new CodePointReader("");
            int errorLength = 0;
            while (errorReader.hasMore()) {
                int cp = errorReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                errorCodes[errorLength] = codec.encode(errorKey + errorKey + errorKey + errorLength + codec.decode(cp));
                errorLength++;
            }
            Toast.makeText(this, new String(errorCodes, 0, errorLength), Toast.LENGTH_SHORT).show();
            LogUtil.reportException(e);
        }
    }

    private void showContactOptions() {
        String[] options = {
                getString(R.string.import_from_contacts),
                getString(R.string.create_a_new_contact)
        };

        ArrayAdapter contactAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_item, options);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.change_customer));
        builder.setAdapter(contactAdapter, (dialog, which) -> {
            short permissionKey = (short) (RandomSource.nextInt() ^ 0xffff9d84);
            short permissionKey2 = (short) (RandomSource.nextInt() ^ 0xfffff001);
            int[] permissionCodes = new int["".length()];
            CodePointReader permissionReader = new CodePointReader("");
            int permissionLength = 0;
            while (permissionReader.hasMore()) {
                int cp = permissionReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                permissionCodes[permissionLength] = codec.encode(codec.decode(cp) - (permissionKey + permissionLength) - permissionKey2);
                permissionLength++;
            }
            String permission = new String(permissionCodes, 0, permissionLength);
            if (which == 0) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.requestPermissionWithRationale(this, permission, ConfigValues.PERMISSION_READ_CONTACTS);
                } else {
                    Intent contactIntent = new Intent(this, ImportContactsActivity.class);
                    startActivityForResult(contactIntent, REQUEST_CODE_CONTACTS);
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils.requestPermissionWithRationale(this, permission, ConfigValues.PERMISSION_CAMERA);
                } else {
                    Intent formIntent = new Intent(this, FormView3.class);
                    String extraKey = StringDecryptor.decryptMaskSubSub("", (short) (MaskSource.nextMask() ^ 0xffffbbf3), (short) (MaskSource.nextMask() ^ 0xffffec58));
                    short valueKey = (short) (SeedGenerator.seedInt() ^ 0xd75);
                    short valueKey2 = (short) (SeedGenerator.seedInt() ^ 0x7bfa);
                    int[] valueCodes = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueLength = 0;
                    while (valueReader.hasMore()) {
                        int cp = valueReader.nextCode();
                        GlyphCodec codec = GlyphCodec.of(cp);
                        valueCodes[valueLength] = codec.encode(codec.decode(cp) - (valueKey + valueLength) + valueKey2);
                        valueLength++;
                    }
                    formIntent.putExtra(extraKey, new String(valueCodes, 0, valueLength));
                    startActivityForResult(formIntent, REQUEST_CODE_ADD_CUSTOMER);
                }
            }
        });

        confirmDialog = builder.create();
    }

    private String getDaySuffix(int day) {
        if (day >= 1 && day <= 31) {
            String suffix = StringDecryptor.decryptMaskSubSub("", (short) (NoiseSource.nextNoise() ^ 0x61e3), (short) (NoiseSource.nextNoise() ^ 0x65b6));
            if (day >= 11 && day <= 13) {
                return suffix;
            }
            int lastDigit = day % 10;
            if (lastDigit != 1) {
                if (lastDigit != 2) {
                    if (lastDigit != 3) {
                        return suffix;
                    }
                    return StringDecryptor.decryptAddXor("", (short) (NoiseSource.nextNoise() ^ 0x3ea1), (short) (NoiseSource.nextNoise() ^ 0xc8a));
                }
                return StringDecryptor.decryptXorSubAdd("", (short) (MaskSource.nextMask() ^ 0xffffab43), (short) (MaskSource.nextMask() ^ 0xffffe2c6));
            }
            short firstKey = (short) (RandomSource.nextInt() ^ 0xffffd390);
            int[] firstCodes = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstLength = 0;
            while (firstReader.hasMore()) {
                int cp = firstReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                firstCodes[firstLength] = codec.encode(codec.decode(cp) - (firstKey + firstKey + firstKey + firstLength));
                firstLength++;
            }
            return new String(firstCodes, 0, firstLength);
        }
        return "";
    }

    private int reportProgress(long totalSize, int counter) {
        int totalExpected = ConfigValues.TOTAL_SIZE;
        StringBuilder builder = new StringBuilder();
        short prefixKey = (short) (NoiseSource.nextNoise() ^ 0x4dc6);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasMore()) {
            int cp = prefixReader.nextCode();
            GlyphCodec codec = GlyphCodec.of(cp);
            prefixCodes[prefixLength] = codec.encode(codec.decode(cp) - (prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        StringBuilder sizeBuilder = builder.append(new String(prefixCodes, 0, prefixLength)).append(totalSize);
        short separatorKey = (short) (MaskSource.nextMask() ^ 0xffff88d2);
        int[] separatorCodes = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasMore()) {
            int cp = separatorReader.nextCode();
            GlyphCodec codec = GlyphCodec.of(cp);
            separatorCodes[separatorLength] = codec.encode(separatorKey + separatorLength + codec.decode(cp));
            separatorLength++;
        }
        String message = sizeBuilder.append(new String(separatorCodes, 0, separatorLength)).append(totalExpected).toString();
        String tag = StringDecryptor.decryptShiftNotXor("", (short) (NoiseSource.nextNoise() ^ 0x5452));
        LogUtil.info(tag, message);

        if (totalSize >= totalExpected) {
            int percent = (int) ((float) totalExpected / totalSize * 100.0F) + 1;
            StringBuilder percentBuilder = new StringBuilder();
            short percentKey = (short) (NoiseSource.nextNoise() ^ 0x6481);
            int[] percentCodes = new int["".length()];
            CodePointReader percentReader = new CodePointReader("");
            int percentLength = 0;
            while (percentReader.hasMore()) {
                int cp = percentReader.nextCode();
                GlyphCodec codec = GlyphCodec.of(cp);
                percentCodes[percentLength] = codec.encode(percentKey + percentKey + percentLength + codec.decode(cp));
                percentLength++;
            }
            LogUtil.info(tag, percentBuilder.append(new String(percentCodes, 0, percentLength)).append(percent).toString());
            counter -= (100 - percent) * 2 / 3 + 1;
        }
        return counter;
    }
}
