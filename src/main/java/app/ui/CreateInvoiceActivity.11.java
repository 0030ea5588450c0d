package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputLayout;
import java.io.IOException;
import java.util.Calendar;

// Invoice details screen: activity results, back press, click and focus
// handlers, permission callbacks and start-up.
public class CreateInvoiceActivity extends BaseActivity
    implements View.OnFocusChangeListener, View.OnClickListener, DatePickerCallback {
    private int mode;
    private TextInputLayout invoiceNumberLayout = null;
    private Calendar calendar;
    private EditText invoiceNumberInput;
    private TextView errorText, infoText;
    private ImageView customerImage;
    private RelativeLayout root1;
    private TextView receiverName, receiverDetails, receiverThumbnail;
    private LinearLayout layout;
    private LinearLayout customerLayout;
    private RecyclerView recyclerView;
    private TimestampedRecord customerRecord;
    private Uri imageUri;
    private ItemAdapter itemAdapter;
    private AlertDialog dialog2;
    private TextView bUgcSelect = null;

    private View.OnTouchListener touchListener;
    private ImageRecord imageRecord;
    private String imageenc2 = "";
    private String secondaryPhotoPath = "";
    protected static final int RESULT_CLOSE_ALL = 88;
    private SharedPreferences preferences;
    private Uri mOutPutFileUri;
    private boolean invoiceDateSet;
    private boolean dueDateSet;
    private boolean subType;
    private boolean uploadStarted;
    private boolean isDialogVisible;
    private Intent intent;
    private boolean goBackToMain = false;
    private boolean isPreFilled = false;
    private boolean returnToHome;
    private final int selectedTextColor;
    private final int defaultTextColor;
    private InvoiceManager invoiceManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String DEFAULT_DESCRIPTION = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9c6f));

        if (requestCode == 11111) {
            clearSavedState();
            short key = (short) (SeedGenerator.nextInt() ^ 0xffff8048);
            short key2 = (short) (SeedGenerator.nextInt() ^ 0xffffc87a);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + index) - key2);
                index++;
            }
            LogUtil.warning(
                    new String(codes, 0, index),
                    StringDecryptor.decryptOffset(
                            "",
                            (short) (RandomSource2.nextRandomInt() ^ 0x8b9),
                            (short) (RandomSource2.nextRandomInt() ^ 0x15b7)));
            if (data != null) {
                String message = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffd03b), (short) (RandomSource.nextInt() ^ 0xffffeaae)) + imageenc2;
                String TAG = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xfffff6ba), (short) (RandomSource.nextInt() ^ 0xffff9c71));
                LogUtil.info(TAG, message);
                short extraKey = (short) (RandomSource.nextInt() ^ 0xfffff061);
                int[] extraCodes = new int["".length()];
                CodePointReader extraReader = new CodePointReader("");
                int extraIndex = 0;
                while (extraReader.hasNext()) {
                    int codePoint = extraReader.next();
                    CharShift shift = CharShift.of(codePoint);
                    extraCodes[extraIndex] = shift.fromOffset(shift.toOffset(codePoint) - (extraKey + extraKey + extraKey + extraIndex));
                    extraIndex++;
                }
                if (data.getIntExtra(new String(extraCodes, 0, extraIndex), -1) == -1) {
                    isDialogVisible = false;
                    resetImage();
                    LogUtil.info(TAG, StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x393e)));
                    return;
                }

                isDialogVisible = true;
                LogUtil.info(TAG, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5f77)));
                customerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RoundedBitmapDrawable roundedImage = AvatarCache.createRoundedDrawable(getResources(), imageenc2, 100, 100);
                customerImage.setImageDrawable(roundedImage);
                customerImage.setContentDescription(DEFAULT_DESCRIPTION);
                return;
            }

        } else if (requestCode == 1111 && resultCode == RESULT_OK) {
            System.gc();
            if (mOutPutFileUri != null) {
                LogUtil.info(screenName, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7fda)) + mOutPutFileUri.getPath());
                new MediaScanNotifier(getApplicationContext(), mOutPutFileUri.getPath());
            }
            clearSavedState();
            launchImageIntent(mOutPutFileUri);
        } else if (requestCode == 2222 && resultCode == RESULT_OK) {
            System.gc();
            clearSavedState();
            loadImageFromIntent(data);
        } else if (requestCode == 3333 && resultCode == RESULT_OK) {
            System.gc();
            clearSavedState();
            saveCapturedPhoto();
            isDialogVisible = true;
            customerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RoundedBitmapDrawable roundedImage = loadRoundedThumbnail(getResources(), imageenc2, 100, 100);
            customerImage.setImageDrawable(roundedImage);
            customerImage.setContentDescription(DEFAULT_DESCRIPTION);
            bUgcSelect.setText(getString(R.string.change_photo));

            try {

                imageRecord.setPrimaryImage(AppUtils2.readFileBytes(imageenc2));
                imageRecord.setLabel(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x501b)));

                if (!secondaryPhotoPath.equals("")) {
                    imageRecord.setSecondaryImage(AppUtils2.readFileBytes(secondaryPhotoPath));
                }
            } catch (OutOfMemoryError e) {
                LogUtil.reportError(e);
            } catch (IOException exception) {
                LogUtil.reportException(exception);
            }
        } else if (requestCode != 112 && requestCode != 111 && requestCode != 113) {
            if (resultCode == RESULT_CLOSE_ALL) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0x146f);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharShift shift = CharShift.of(codePoint);
                        codes[index] = shift.fromOffset(key + key + index + shift.toOffset(codePoint));
                        index++;
                    }
                    if (bundle.getBoolean(new String(codes, 0, index))) {
                        submitPayment();
                    }
                }
            } else if (requestCode == 200 && resultCode == RESULT_OK
                    && data.getBooleanExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1e9b), (short) (SeedGenerator2.nextInt() ^ 0x2e7e)), false)) {
                isPreFilled = true;
            }
        } else if (resultCode == RESULT_OK) {
            // A customer was picked, added or edited
            short key = (short) (SeedGenerator2.nextInt() ^ 0x7daa);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x1e6f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(key + index + shift.toOffset(codePoint) + key2);
                index++;
            }
            String customerKey = new String(codes, 0, index);
            if (params.get(customerKey) != null) {
                customerRecord = (TimestampedRecord) params.get(customerKey);
            } else {
                customerRecord = new TimestampedRecord();
            }
            String isv = customerRecord.getConfig().getName();
            String isv1 = customerRecord.getConfig().getDetails();
            layout.setVisibility(View.GONE);
            customerLayout.setVisibility(View.VISIBLE);
            receiverName.setText("" + isv);
            if (!AppUtils2.isBlank(isv1)) {
                receiverDetails.setText("" + isv1);
                receiverDetails.setVisibility(View.VISIBLE);
            } else {
                receiverDetails.setVisibility(View.GONE);
            }

            infoText.setText(Html.fromHtml(getString(R.string.edit_details)));
            String ss = String.valueOf(isv.charAt(0));
            receiverThumbnail.setText(ss);
            loadAvatar(isv, isv1);
            updateSubmitState();
        }
    }

    @Override
    public void onBackPressed() {
        if (returnToHome) {
            returnToHome = false;
            AppUtils2.openHomeScreen(this);
        } else if (isPreFilled) {
            Intent intent = new Intent();
            short key = (short) (SeedGenerator.nextInt() ^ 0xffffc018);
            short key2 = (short) (SeedGenerator.nextInt() ^ 0xfffff5b5);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + index) + key2);
                index++;
            }
            intent.putExtra(new String(codes, 0, index), isPreFilled);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tvInvoiceDate:
                hideKeyboard(invoiceNumberInput);
                subType = false;
                showDatePicker();
                break;
            case R.id.tvDueDate:
                hideKeyboard(invoiceNumberInput);
                showDatePicker2();
                break;
            case R.id.btnGotIt:
                restoreDefaultView();
                break;
            case R.id.bUgcSelect:
            case R.id.tvAttachPhoto:
                checkStorageAvailable();
                break;
            case R.id.btnSaveAndContinue:
                if (!AppUtils2.isFeatureEnabled() || !isDialogVisible) {
                    submitPayment();
                } else {
                    preferences = getSharedPreferences(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x3a94)), Context.MODE_PRIVATE);
                    final String prefKey = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x93a));
                    if (!Boolean.valueOf(preferences.getBoolean(prefKey, false))) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(prefKey, true);
                        editor.commit();
                        showTncDialog();
                    } else {
                        showProgressDialog("", getString(R.string.upload_image_msg), false);
                        uploadStarted = true;
                        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffba6d)), this, imageRecord);
                    }

                }
                break;
            case R.id.tvEditDetails: {
                final String PHONE_PERMISSIONS = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x16b4), (short) (SeedGenerator2.nextInt() ^ 0x45f1));
                if (ContextCompat.checkSelfPermission(this, PHONE_PERMISSIONS) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this,
                            FormView3.class);
                    short key = (short) (RandomSource.nextInt() ^ 0xffffc83e);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharShift shift = CharShift.of(codePoint);
                        codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + key + key + index));
                        index++;
                    }
                    String extraKey = new String(codes, 0, index);
                    short valueKey = (short) (RandomSource.nextInt() ^ 0xffffe3e5);
                    int[] valueCodes = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueIndex = 0;
                    while (valueReader.hasNext()) {
                        int codePoint = valueReader.next();
                        CharShift shift = CharShift.of(codePoint);
                        valueCodes[valueIndex] = shift.fromOffset(valueKey + valueKey + valueKey + valueIndex + shift.toOffset(codePoint));
                        valueIndex++;
                    }
                    intent.putExtra(extraKey, new String(valueCodes, 0, valueIndex));
                    this.startActivityForResult(intent, 113);
                } else {
                    AppUtils2.requestPermissionWithRationale(this, PHONE_PERMISSIONS, ConfigValues3.EDIT_DETAILS_PERMISSION_REQUEST);
                }
                break;
            }
            case R.id.txtChangeCustomer:
                dialog2.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_invoice_details);
        bindViews();
        bindListeners();

        intent = getIntent();

        if (intent != null) {
            final String sourceKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8059));
            if (intent.getStringExtra(sourceKey) != null) {
                String source = intent.getStringExtra(sourceKey);
                short key = (short) (SeedGenerator2.nextInt() ^ 0x3f5);
                short key2 = (short) (SeedGenerator2.nextInt() ^ 0x5c8a);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShift shift = CharShift.of(codePoint);
                    codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + index) - key2);
                    index++;
                }
                if (source.equalsIgnoreCase(new String(codes, 0, index))) {
                    goBackToMain = true;

                    loadInvoice();
                }
            } else {
                updateDateDisplay();
            }
        } else {
            updateDateDisplay();
        }
        if (intent != null) {
            final String originKey = StringDecryptor.decryptOffset("", (short) (SeedGenerator.nextInt() ^ 0xffffd4ea), (short) (SeedGenerator.nextInt() ^ 0xffffaec6));
            // The extra names its own key when the screen should lead back home
            if (intent.getStringExtra(originKey) != null && intent.getStringExtra(originKey).equalsIgnoreCase(originKey)) {
                returnToHome = true;
            }
        }

        preferences = getSharedPreferences(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffa15d), (short) (RandomSource.nextInt() ^ 0xffffe242)), Context.MODE_PRIVATE);

        short key = (short) (SeedGenerator.nextInt() ^ 0xffff9674);
        short key2 = (short) (SeedGenerator.nextInt() ^ 0xffffc024);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShift shift = CharShift.of(codePoint);
            codes[index] = shift.fromOffset(key + index + shift.toOffset(codePoint) - key2);
            index++;
        }
        final String prefKey = new String(codes, 0, index);

        // Run once, on the first launch of this screen
        if (!preferences.getBoolean(prefKey, false)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(prefKey, true);
            editor.commit();
            scheduleUiUpdate();

        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tvInvoiceDate:
                if (hasFocus) {
                    hideKeyboard(invoiceNumberInput);
                    subType = false;
                    showDatePicker();
                }
                break;
            case R.id.tvDueDate:
                if (hasFocus) {
                    hideKeyboard(invoiceNumberInput);
                    showDatePicker2();
                }
                break;
            case R.id.etInvoiceNumber:
                if (!hasFocus) {
                    if (invoiceNumberInput.getText().length() < 1) {
                        invoiceNumberLayout.setHint(getString(R.string.invoice_number_hint));
                    }
                } else {
                    invoiceNumberLayout.setHint(getString(R.string.invoice_number));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == ConfigValues3.CAMERA_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                short key = (short) (SeedGenerator2.nextInt() ^ 0x52fa);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShift shift = CharShift.of(codePoint);
                    codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + key + key + index));
                    index++;
                }
                final String STORAGE_PERMISSIONS = new String(codes, 0, index);
                if (ContextCompat.checkSelfPermission(CreateInvoiceActivity.this, STORAGE_PERMISSIONS) != PackageManager.PERMISSION_GRANTED) {
                    AppUtils2.requestPermissionWithRationale(CreateInvoiceActivity.this, STORAGE_PERMISSIONS, ConfigValues3.STORAGE_PERMISSION_REQUEST);
                } else {

                    openCamera();
                }
            }
        } else if (requestCode == ConfigValues3.STORAGE_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                short key = (short) (RandomSource.nextInt() ^ 0xffffbb61);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharShift shift = CharShift.of(codePoint);
                    codes[index] = shift.fromOffset(key + key + key + index + shift.toOffset(codePoint));
                    index++;
                }
                final String sourceKey = new String(codes, 0, index);
                if (params.get(sourceKey) != null) {
                    if ((Boolean) params.get(sourceKey)) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                }
            }
        } else if (requestCode == ConfigValues3.CONTACTS_PERMISSION_REQUEST) {
            if (grantResults == null || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivityForResult(new Intent(this, ImportContactsActivity.class), 111);
        } else {
            short key = (short) (SeedGenerator.nextInt() ^ 0xffff9588);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShift shift = CharShift.of(codePoint);
                codes[index] = shift.fromOffset(shift.toOffset(codePoint) - (key + key + index));
                index++;
            }
            final String extraKey = new String(codes, 0, index);
            if (requestCode == ConfigValues3.ADD_CUSTOMER_PERMISSION_REQUEST) {
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this,
                            FormView3.class);
                    short valueKey = (short) (SeedGenerator2.nextInt() ^ 0x34a);
                    int[] valueCodes = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueIndex = 0;
                    while (valueReader.hasNext()) {
                        int codePoint = valueReader.next();
                        CharShift shift = CharShift.of(codePoint);
                        valueCodes[valueIndex] = shift.fromOffset(valueKey + valueIndex + shift.toOffset(codePoint));
                        valueIndex++;
                    }
                    intent.putExtra(extraKey, new String(valueCodes, 0, valueIndex));
                    this.startActivityForResult(intent, 112);
                }
            } else if (requestCode == ConfigValues3.EDIT_DETAILS_PERMISSION_REQUEST
                    && grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this,
                        FormView3.class);
                intent.putExtra(extraKey, StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc918)));
                this.startActivityForResult(intent, 113);
            }
        }

    }


}
