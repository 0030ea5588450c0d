package app.ui;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CreateInvoiceActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, PositionListener2 {

    private TextView dateLabel;

    private TextView captionText;

    private TextView changeCustomerView = null;

    private ImageView avatarImage2;

    private TextView attachLabel = null;

    private EditText inputField;

    private TextInputLayout invoiceNumberLayout = null;

    private ImageView headerBackground;

    private LinearLayout addCustomerContainer;

    private LinearLayout detailsLayout;

    private TextView customerNameView;

    private TextView bankDetailsText;

    private TextView editDetailsText;

    private RecyclerView recyclerView;

    private Button cancelButton;

    private View coachmark1View;

    private View coachmark2View;

    private RelativeLayout headerLayout;

    private View bottomOverlay;

    private RelativeLayout addCustomerLayout;

    private LinearLayout addInvoiceImageLayout;

    private TextView initialsView;

    private ContactsManager callbackListener;

    private Button cameraButton;

    private ImageView avatarImage;

    private final int cameraRequestCode;
    private final int permissionStorage;
    private final int permissionRead;
    private final int modeQuad;
    private final int avatarPadding;

    private View.OnTouchListener touchListener;
    private List<TransferRequest> customers;
    private AlertDialog alertDialog;
    private boolean busy;
    private int retryCount;
    private Calendar calendar;
    private int height;
    private int sizeIndex;
    private int mode;
    private int dueMonth;
    private int maxItems;
    private int counter;
    private String defaultText = "";
    private Uri photoUri;
    private Uri cropUri;
    private String photoPath;
    private boolean dueDateMode;
    private Intent launchIntent;
    private static final String[] monthNames;

    private void openCamera() {
        short key = (short) (RandomSource.nextInt() ^ 0xffffde41);
        int[] codes = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + index));
            index++;
        }
        String action = new String(codes, 0, index);
        Intent intent = new Intent(action);
        AppUtils2.clearExternalCache(this);
        String path = ImageUtils.createTempImagePath(this);
        if (path == null) {
            short errorKey = (short) (SeedGenerator2.nextInt() ^ 0x402e);
            int[] errorCodes = new int[""
                    .length()];
            CharReader errorReader = new CharReader("");
            int errorIndex = 0;
            while (errorReader.hasNext()) {
                int ch = errorReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                errorCodes[errorIndex] = codec.fromCode(errorKey + errorKey + errorIndex + codec.toCode(ch));
                errorIndex++;
            }
            Toast.makeText(this, new String(errorCodes, 0, errorIndex), Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(path);
        Uri uri = photoUri = FileProvider.getUriForFile(this,
                StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffe427),
                (short) (RandomSource.nextInt() ^ 0xffff9e05)), file);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff94ed), (short) (RandomSource.nextInt() ^ 0xffffa409)), uri);
        String d = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x1d4f), (short) (RandomSource2.nextRandomInt() ^ 0x2406));
        List<ResolveInfo> e;
        int f;
        try {
            intent.putExtra(d, true);
            e = getPackageManager().queryIntentActivities(intent, 0);
            f = e.size();
        } catch (ActivityNotFoundException ex) {
            LogUtil.reportException(ex);
            return;
        }

        short messageKey = (short) (RandomSource2.nextRandomInt() ^ 0x38f4);
        short messageOffset = (short) (RandomSource2.nextRandomInt() ^ 0x493f);
        int[] messageCodes = new int[""
                .length()];
        CharReader messageReader = new CharReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int ch = messageReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            messageCodes[messageIndex] = codec.fromCode(messageKey + messageIndex + codec.toCode(ch) - messageOffset);
            messageIndex++;
        }
        String g = new String(messageCodes, 0, messageIndex);

        try {
            if (f == 0) {
                Toast.makeText(this, g, Toast.LENGTH_SHORT).show();
            } else if (f == 1) {
                boolean granted = launchWithGrant(e.get(0).activityInfo, intent, 1111);
                if (!granted) {
                    Toast.makeText(this, g, Toast.LENGTH_SHORT).show();
                }
            } else {
                for (ResolveInfo resolveInfo : e) {
                    boolean granted = launchWithGrant(resolveInfo.activityInfo, intent, 1111);
                    if (granted) {
                        break;
                    }
                }
            }
        } catch (ActivityNotFoundException exception) {
            LogUtil.reportException(exception);
        }
    }

    private void showAttachDialog() {
        LogUtil.warning(screenName,
                StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffc534),
                (short) (SeedGenerator.seedInt() ^ 0xfffffa3d)));
        String[] arr = {getString(R.string.take_from_camera),
                getString(R.string.select_from_gallery)};

        int layoutId = android.R.layout.select_dialog_item;
        ArrayAdapter adapter = new ArrayAdapter<>(this, layoutId, arr);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.attach_photo));
        builder.setAdapter(adapter, (dialog, which) -> {
            if (which == 0) {
                checkPermissions();
            } else {
                openGalleryWithPermission();
            }
        });
        alertDialog = builder.create();
    }

    private Date toDate(long l) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(l);
        Date time = calendar.getTime();
        return time;
    }

    private void openGallery() {
        Intent b8 = new Intent();
        short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffc0d5);
        int[] typeCodes = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeIndex = 0;
        while (typeReader.hasNext()) {
            int ch = typeReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeCodes[typeIndex] = codec.fromCode(typeKey + typeKey + typeIndex + codec.toCode(ch));
            typeIndex++;
        }
        b8.setType(new String(typeCodes, 0, typeIndex));
        String actionIntent = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x1ef0),
                (short) (SeedGenerator2.nextInt() ^ 0x4d3e));
        b8.setAction(actionIntent);
        List<ResolveInfo> b10 = getPackageManager().queryIntentActivities(b8, 0);
        int b11 = b10.size();
        short messageKey = (short) (RandomSource.nextInt() ^ 0xffff9db3);
        short messageOffset = (short) (RandomSource.nextInt() ^ 0xfffff2a9);
        int[] messageCodes = new int[""
                .length()];
        CharReader messageReader = new CharReader("");
        int messageIndex = 0;
        while (messageReader.hasNext()) {
            int ch = messageReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            messageCodes[messageIndex] = codec.fromCode(messageKey + messageIndex + codec.toCode(ch) + messageOffset);
            messageIndex++;
        }
        String b12 = new String(messageCodes, 0, messageIndex);
        if (b11 == 0) {
            Toast.makeText(this, b12, Toast.LENGTH_SHORT).show();
            return;
        } else if (b11 == 1) {
            boolean b15 = launchWithGrant(b10.get(0).activityInfo, b8, 2222);
            if (!b15) {
                Toast.makeText(this, b12, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Iterator<ResolveInfo> var3 = b10.iterator();
        while (var3.hasNext()) {
            ResolveInfo resolveInfo = var3.next();
            boolean var5 = launchWithGrant(resolveInfo.activityInfo, b8, 2222);
            if (var5) {
                break;
            }
        }
    }

    public static int setDueDay(CreateInvoiceActivity activity, int d) {
        activity.sizeIndex = d;
        return d;
    }

    private void loadCustomers(String initData) {
        ConfigSource d = new ConfigSource(initData);
        String s = StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffb965), (short) (RandomSource.nextInt() ^ 0xffffe967));
        JsonList jsonArray = d.getList(s);

        for (int i = 0; i < jsonArray.size(); i++) {
            customers.add(new TransferRequest("", jsonArray.get(i)));
        }
    }

    public static int getDueYear(CreateInvoiceActivity activity) {
        return activity.height;
    }

    private void updateDateDisplay() {
        Calendar today = Calendar.getInstance();
        if (dueDateMode) {
            today.set(height, dueMonth, sizeIndex);
        } else {
            today.set(counter, retryCount, mode);
        }
        today.getTimeInMillis();
        (calendar = Calendar.getInstance()).set(counter, retryCount, mode);
        calendar.getTimeInMillis();
        String sb = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x2a7)) + calendar.getTimeInMillis();
        short tagKey = (short) (SeedGenerator2.nextInt() ^ 0x3977);
        int[] tagCodes = new int["".length()];
        CharReader tagReader = new CharReader("");
        int tagIndex = 0;
        while (tagReader.hasNext()) {
            int ch = tagReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            tagCodes[tagIndex] = codec.fromCode(tagKey + tagKey + tagKey + tagIndex + codec.toCode(ch));
            tagIndex++;
        }
        String tag3 = new String(tagCodes, 0, tagIndex);
        LogUtil.warning(tag3, sb);
        LogUtil.warning(tag3, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x812)) + today.getTimeInMillis());
        int i = calendar.compareTo(today);
        short compareKey = (short) (RandomSource2.nextRandomInt() ^ 0x4667);
        int[] compareCodes = new int["".length()];
        CharReader compareReader = new CharReader("");
        int compareIndex = 0;
        while (compareReader.hasNext()) {
            int ch = compareReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            compareCodes[compareIndex] = codec.fromCode(compareKey + compareIndex + codec.toCode(ch));
            compareIndex++;
        }
        String str4 = new String(compareCodes, 0, compareIndex);
        if (i > 0 && dueDateMode) {
            LogUtil.warning(tag3, str4 + calendar.compareTo(today));
            String message = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6cc1));
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }
        LogUtil.warning(tag3, str4 + calendar.compareTo(today));
        boolean z2 = dueDateMode;
        short suffixKey = (short) (RandomSource.nextInt() ^ 0xffff9d01);
        int[] suffixCodes = new int["".length()];
        CharReader suffixReader = new CharReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int ch = suffixReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            suffixCodes[suffixIndex] = codec.fromCode(suffixKey + suffixKey + suffixIndex + codec.toCode(ch));
            suffixIndex++;
        }
        String dueMsg = new String(suffixCodes, 0, suffixIndex);
        short emptyKey = (short) (SeedGenerator2.nextInt() ^ 0x4b8e);
        short emptyOffset = (short) (SeedGenerator2.nextInt() ^ 0x57e9);
        int[] emptyCodes = new int["".length()];
        CharReader emptyReader = new CharReader("");
        int emptyIndex = 0;
        while (emptyReader.hasNext()) {
            int ch = emptyReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            emptyCodes[emptyIndex] = codec.fromCode(codec.toCode(ch) - (emptyKey + emptyIndex) - emptyOffset);
            emptyIndex++;
        }
        String emptyDescription = new String(emptyCodes, 0, emptyIndex);
        String separator = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff8f91), (short) (SeedGenerator.seedInt() ^ 0xffffe01a));
        if (z2) {
            dueDateMode = false;
            captionText.setText(new StringBuilder().append(sizeIndex).append(separator).append(monthNames[dueMonth]).append(separator).append(height).append(separator));
            captionText.setTextColor(getResources().getColor(R.color.grey_454545));
        } else {
            dateLabel.setText(new StringBuilder().append(mode).append(separator).append(monthNames[retryCount]).append(separator).append(counter).append(separator));
            captionText.setEnabled(true);
            captionText.setText(getString(R.string.set_payment_date));
            captionText.setTextColor(getResources().getColor(R.color.grey_9b9b9b));
        }
        if (!AppUtils2.isBlank(dateLabel.getText().toString())) {
            dateLabel.setContentDescription(dateLabel.getText().toString() + dueMsg);
        } else {
            dateLabel.setContentDescription(emptyDescription);
        }
    }

    private void navigateNext() {
        Intent intent = new Intent();
        Cursor queryAll = AppDatabase.getInstance(this).openReadable().queryAll();
        boolean hasRows = queryAll != null && queryAll.getCount() > 0;
        if (hasRows) {
            intent.setClass(this, SavedItemsActivity.class);
        } else {
            intent.setClass(this, CreateLineItemActivity.class);
        }
        startActivity(intent);
    }

    public static LinearLayout getAddInvoiceImageLayout(CreateInvoiceActivity activity) {
        return activity.addInvoiceImageLayout;
    }

    private void initViews() {
        dateLabel = (TextView) findViewById(R.id.tvInvoiceDate);
        captionText = (TextView) findViewById(R.id.tvDueDate);
        changeCustomerView = (TextView) findViewById(R.id.txtChangeCustomer);
        avatarImage2 = (ImageView) findViewById(R.id.bUgcSelect);
        attachLabel = (TextView) findViewById(R.id.tvAttachPhoto);
        inputField = (EditText) findViewById(R.id.etInvoiceNumber);
        invoiceNumberLayout = (TextInputLayout) findViewById(R.id.tilInvoiceNumber);
        headerBackground = (ImageView) findViewById(R.id.header_background);
        addCustomerContainer = (LinearLayout) findViewById(R.id.llAddCustomer);
        detailsLayout = (LinearLayout) findViewById(R.id.llCustomerInfo);
        customerNameView = (TextView) findViewById(R.id.tvCustomerName);
        bankDetailsText = (TextView) findViewById(R.id.tvCustomerPhone);
        editDetailsText = (TextView) findViewById(R.id.tvEditDetails);
        recyclerView = (RecyclerView) findViewById(R.id.recent_customer_list);
        cancelButton = (Button) findViewById(R.id.btnGotIt);
        coachmark1View = findViewById(R.id.coachmark1);
        coachmark2View = findViewById(R.id.coachmark2);
        headerLayout = (RelativeLayout) findViewById(R.id.coachmark_3);
        bottomOverlay = findViewById(R.id.coachmark4);
        addCustomerLayout = (RelativeLayout) findViewById(R.id.rlAddCustomer);
        addInvoiceImageLayout = (LinearLayout) findViewById(R.id.addInvoiceImagell);
        initialsView = (TextView) findViewById(R.id.txtInitialsThumbnail);
        avatarImage = (ImageView) findViewById(R.id.imgAvatarThumbnail);
        cameraButton = (Button) findViewById(R.id.btnSaveAndContinue);
        callbackListener = new ContactsManager(this);
        setUpClickListeners();
        showAttachDialog();
        setUpRecentCustomers();
        setUpCoachmarks();
        setUpDates();
        headerBackground.requestFocus();
    }

    public static TextView getAttachLabel(CreateInvoiceActivity activity) {
        return activity.attachLabel;
    }

    private void openGalleryWithPermission() {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1327);
        int[] codes = new int[""
                .length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
            index++;
        }
        String permission = new String(codes, 0, index);
        HashMap<Object, Object> map;
        try {
            System.gc();
            map = stateFlags;
        } catch (Exception e) {
            handleError(e);
            return;
        }
        String flagKey = StringDecryptor.decryptStep("", (short) (RandomSource2.nextRandomInt() ^ 0x7232));
        try {
            map.put(flagKey, false);
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermission(this, permission, PermissionCodes.STORAGE);
                return;
            }
            openGallery();
        } catch (Exception e) {
            handleError(e);
        }
    }

    public static int setDueYear(CreateInvoiceActivity activity, int year) {
        activity.height = year;
        return year;
    }

    private void hideKeyboard(EditText text) {
        short key = (short) (RandomSource.nextInt() ^ 0xfffff355);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffee77);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + index) + offset);
            index++;
        }
        ((InputMethodManager) getSystemService(new String(codes, 0, index))).hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    public static View getCoachmark2View(CreateInvoiceActivity activity) {
        return activity.coachmark2View;
    }

    public static void toggleProgress(CreateInvoiceActivity activity, boolean show, String message) {
        activity.showProgress(show, message);
    }
}
