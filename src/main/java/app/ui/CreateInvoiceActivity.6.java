package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CreateInvoiceActivity extends BaseActivity
        implements PositionListener2,
        View.OnClickListener, View.OnFocusChangeListener {

    private static final String[] MONTH_NAMES;
    private static final String[] WEEKDAY_NAMES;
    private static final String EMPTY_STRING = "";
    private final int modeQuad;
    private final int avatarSize;
    private final int dateRequestCode;
    private List<TransferRequest> customers;
    private CustomerListAdapter presenter;
    private ImageRecord downloadClient;
    private int count;
    private String photoPath;
    private boolean firstRun;
    private ImageView avatarImage2;
    private TextView captionText;
    private TextView dateLabel;
    private TextView attachLabel = null;
    private TextInputLayout invoiceNumberLayout = null;
    private EditText inputField;
    private RelativeLayout addCustomerLayout;
    private LinearLayout addCustomerContainer;
    private LinearLayout detailsLayout;
    private TextView customerNameView;
    private TextView editDetailsText;
    private TextView initialsView;
    private TextView bankDetailsText;
    private ImageRecord invoiceData;
    private TimestampedRecord detailsModel;
    private int counter;
    private int dayDue;
    private boolean dueDateFocused;
    private int retryCount;
    private int sizeIndex;
    private int dueMonth;
    private int height;
    private boolean dueDateMode;
    private int mode;
    private boolean checked;
    private String photoPath2 = EMPTY_STRING;
    private boolean attached;
    private boolean visible;
    private int maxItems;
    private boolean ready;
    private Calendar calendar;
    private Uri cropUri;
    private boolean loading;

    private void showDatePicker() {
        calendar = Calendar.getInstance();
        dayDue = counter;
        maxItems = retryCount;
        count = mode;
        boolean busy = visible;
        short tailKey = (short) (RandomSource.nextInt() ^ 0xffffdc94);
        short tailOffset = (short) (RandomSource.nextInt() ^ 0xffffa1bd);
        int[] tailChars = new int["".length()];
        CodePointReader tailReader = new CodePointReader("");
        int tailLength = 0;
        while (tailReader.hasNext()) {
            int codePoint = tailReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            tailChars[tailLength] = mapper.fromValue(tailKey + tailLength + mapper.toValue(codePoint) + tailOffset);
            tailLength++;
        }
        String tail = new String(tailChars, 0, tailLength);
        String prefix = StringDecoder.decodeWithOffsets("", (short) (SeedGenerator2.nextInt() ^ 0x3224),(short)(SeedGenerator2.nextInt() ^ 0x4c97));
        String separator = StringDecoder.decodeWithSeeds("",(short)(SeedGenerator2.nextInt() ^ 0x63fe),(short)(SeedGenerator2.nextInt() ^ 0x344a));
        if (busy && viewState.isActive()) {
            Calendar calendar = Calendar.getInstance();
            if (dueDateMode) {
                calendar.set(height, dueMonth, sizeIndex);
            } else {
                calendar.set(counter, retryCount, mode);
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            AccessibilityHelper.announce(this, prefix + WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] + separator + MONTH_NAMES[month] + separator + day + getDaySuffix(day) + separator + year + tail);
        } else if (!busy && viewState.isActive()) {
            AccessibilityHelper.announce(this, prefix + WEEKDAY_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1] + separator + MONTH_NAMES[maxItems] + separator + count + getDaySuffix(count) + separator + dayDue + tail);
        }
        DialogFragment picker = DatePickerFragment.newInstance(dayDue, maxItems, count, null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        short tagKey = (short) (RandomSource.nextInt() ^ 0xfffff766);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            tagChars[tagLength] = mapper.fromValue(mapper.toValue(codePoint) - (tagKey + tagKey + tagKey + tagLength));
            tagLength++;
        }
        picker.show(fragmentManager, new String(tagChars, 0, tagLength));
    }

    private void clearSavedState() {
        dueDateFocused = false;
        params.put(StringDecoder.decodeWithKey("",(short) (RandomSource.nextInt() ^ 0xffffc755)), false);
        ReloadTask.obtain(this).cancel();
        ActivityGuard.getInstance(this).cancel();
        System.gc();
    }

    private void populateDates() throws ParseException {
        short displayKey = (short) (RandomSource.nextInt() ^ 0xffffcd87);
        int[] displayChars = new int["".length()];
        CodePointReader displayReader = new CodePointReader("");
        int displayLength = 0;
        while (displayReader.hasNext()) {
            int codePoint = displayReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            displayChars[displayLength] = mapper.fromValue(mapper.toValue(codePoint) - (displayKey + displayKey + displayKey + displayLength));
            displayLength++;
        }
        final SimpleDateFormat formatter = new SimpleDateFormat(new String(displayChars, 0, displayLength), Locale.UK);
        short zoneKey = (short) (SeedGenerator.seedInt() ^ 0xffffc677);
        int[] zoneChars = new int["".length()];
        CodePointReader zoneReader = new CodePointReader("");
        int zoneLength = 0;
        while (zoneReader.hasNext()) {
            int codePoint = zoneReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            zoneChars[zoneLength] = mapper.fromValue(zoneKey + zoneKey + zoneKey + zoneLength + mapper.toValue(codePoint));
            zoneLength++;
        }
        formatter.setTimeZone(TimeZone.getTimeZone(new String(zoneChars, 0, zoneLength)));
        short localKey = (short) (RandomSource.nextInt() ^ 0xffffa5de);
        int[] localChars = new int["".length()];
        CodePointReader localReader = new CodePointReader("");
        int localLength = 0;
        while (localReader.hasNext()) {
            int codePoint = localReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            localChars[localLength] = mapper.fromValue(mapper.toValue(codePoint) - (localKey + localKey + localLength));
            localLength++;
        }
        final SimpleDateFormat sdfLocal = new SimpleDateFormat(new String(localChars, 0, localLength), Locale.UK);
        Date shareTime, dueTime;
        try {
            shareTime = toDate(Long.parseLong(detailsModel.getRegion()));
        } catch (Exception e) {
            shareTime = sdfLocal.parse(detailsModel.getRegion());
        }
        captionText.setText(formatter.format(shareTime));
        captionText.setEnabled(true);
        captionText.setTextColor(getResources().getColor(R.color.grey_454545));

        try {
            dueTime = toDate(Long.parseLong(detailsModel.getTag()));
        } catch (Exception e) {
            dueTime = sdfLocal.parse(detailsModel.getTag());
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(dueTime);
        mode = cal.get(Calendar.DAY_OF_MONTH);
        retryCount = cal.get(Calendar.MONTH);
        counter = cal.get(Calendar.YEAR);
        dateLabel.setText(formatter.format(dueTime));
    }

    private void showTncDialog() {
        short logKey = (short) (RandomSource2.nextRandomInt() ^ 0xafa);
        int[] logChars = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            logChars[logLength] = mapper.fromValue(mapper.toValue(codePoint) - (logKey + logKey + logLength));
            logLength++;
        }
        LogUtil.warning(screenName, new String(logChars, 0, logLength));
        String tncKey = StringDecoder.decodeWithMask("", (short) (SeedGenerator2.nextInt() ^ 0x541a));
        if (params.get(tncKey) != null)
            photoPath = ((SettingsRecord) params.get(tncKey)).getLabel();
        String message = !AppUtils2.isBlank(photoPath) ? photoPath : getString(R.string.ugcAdTncMsg);
        showThreeButtonDialog(getString(R.string.ugcAdTncContinue).toUpperCase(),
                getString(R.string.ugcAdTncCancel).toUpperCase(),
                getString(R.string.ugcAdTncView).toUpperCase(),
                getString(R.string.ugcAdTncWarning), message, false, (dialog, whichButton) -> {
                    dialog.dismiss();

                    showProgressDialog(EMPTY_STRING, getString(R.string.upload_image_msg), false);
                    firstRun = true;
                    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
                    short actionKey = (short) (SeedGenerator.seedInt() ^ 0xffff9018);
                    short actionOffset = (short) (SeedGenerator.seedInt() ^ 0xffffcfcc);
                    int[] actionChars = new int["".length()];
                    CodePointReader actionReader = new CodePointReader("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                        actionChars[actionLength] = mapper.fromValue(actionKey + actionLength + mapper.toValue(codePoint) - actionOffset);
                        actionLength++;
                    }
                    dispatcher.dispatch(new String(actionChars, 0, actionLength), this, invoiceData);
                }, null, (dialog, whichButton) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(this, TermsActivity.class);
                    intent.putExtra(StringDecoder.decodeWithShift("", (short) (SeedGenerator2.nextInt() ^ 0x1c24)), true);
                    intent.putExtra(StringDecoder.decodeWithXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe7fc)), true);
                    startActivityForResult(intent, 88);
                });
    }

    public static LinearLayout getDetailsContainer(CreateInvoiceActivity instance) {
        return instance.detailsLayout;
    }

    public static boolean isPermissionPending(CreateInvoiceActivity instance) {
        return instance.loading;
    }

    private void checkPermissions() {
        short twoKey = (short) (SeedGenerator2.nextInt() ^ 0x11e7);
        short twoOffset = (short) (SeedGenerator2.nextInt() ^ 0x2cf0);
        int[] twoChars = new int["".length()];
        CodePointReader twoReader = new CodePointReader("");
        int twoLength = 0;
        while (twoReader.hasNext()) {
            int codePoint = twoReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            twoChars[twoLength] = mapper.fromValue(twoKey + twoLength + mapper.toValue(codePoint) + twoOffset);
            twoLength++;
        }
        String permissionTwo = new String(twoChars, 0, twoLength);
        short oneKey = (short) (SeedGenerator2.nextInt() ^ 0x7d3e);
        short oneOffset = (short) (SeedGenerator2.nextInt() ^ 0x2e2f);
        int[] oneChars = new int["".length()];
        CodePointReader oneReader = new CodePointReader("");
        int oneLength = 0;
        while (oneReader.hasNext()) {
            int codePoint = oneReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            oneChars[oneLength] = mapper.fromValue(mapper.toValue(codePoint) - (oneKey + oneLength) + oneOffset);
            oneLength++;
        }
        String permissionOne = new String(oneChars, 0, oneLength);
        short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x7a48);
        short flagOffset = (short) (SeedGenerator2.nextInt() ^ 0x6388);
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            flagChars[flagLength] = mapper.fromValue(flagKey + flagLength + mapper.toValue(codePoint) - flagOffset);
            flagLength++;
        }
        String flagName = new String(flagChars, 0, flagLength);
        try {
            System.gc();
            params.put(flagName, true);

            int permissionOneResult = ContextCompat.checkSelfPermission(CreateInvoiceActivity.this, permissionOne);
            int permissionTwoResult = ContextCompat.checkSelfPermission(CreateInvoiceActivity.this, permissionTwo);

            if (permissionOneResult != PackageManager.PERMISSION_GRANTED) {
                AppUtils2.requestPermissionWithRationale(CreateInvoiceActivity.this, permissionOne, ConfigValues3.PERMISSION_ONE_REQUEST);
            } else if (permissionTwoResult != PackageManager.PERMISSION_GRANTED){
                AppUtils2.requestPermissionWithRationale(CreateInvoiceActivity.this, permissionTwo, ConfigValues3.PERMISSION_TWO_REQUEST);
            } else {
                openCamera();
            }
        } catch (Exception e) {
            showError(e);
        }
    }

    private void loadInvoice() {
        detailsModel = (TimestampedRecord) params.get(StringDecoder.decodeWithMask("", (short) (RandomSource.nextInt() ^ 0xffffccac)));
        if (detailsModel != null) {

            inputField.setText(detailsModel.getSignature());
            inputField.setEnabled(false);

            invoiceNumberLayout.setHint(getString(R.string.invoice_number));

            attached = detailsModel.isEnabled();

            addCustomerContainer.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);

            String name = detailsModel.getConfig().getBranch();
            String mobileNumber = detailsModel.getConfig().getReference();

            customerNameView.setText(name);
            if (!AppUtils2.isBlank(mobileNumber)) {
                bankDetailsText.setText(EMPTY_STRING + mobileNumber);
                bankDetailsText.setVisibility(View.VISIBLE);
            } else {
                bankDetailsText.setVisibility(View.GONE);
            }

            editDetailsText.setText(Html.fromHtml(getString(R.string.edit_details)));

            initialsView.setText(String.valueOf(name.charAt(0)));

            try {
                populateDates();
            } catch (ParseException e) {
                LogUtil.reportException(e);
            }
            loadAvatar(name, mobileNumber);
            updateSubmitState();
            if (!AppUtils2.isBlank(detailsModel.getAuthor()) && AppUtils2.isSupported()) {
                showProgressDialog(EMPTY_STRING, getString(R.string.download_logo_msg), false);
                ActionDispatcher2.forActivity(CreateInvoiceActivity.this)
                        .dispatch(StringDecoder.decodeWithStep("",(short)(RandomSource2.nextRandomInt() ^ 0xba4)), this, detailsModel.getAuthor());
            }
        }
    }

    public static CustomerListAdapter getPresenter(CreateInvoiceActivity instance) {
        return instance.presenter;
    }

    private void setDateToToday() {
        final Calendar calendar = Calendar.getInstance();
        if (!dueDateMode) {
            counter = calendar.get(Calendar.YEAR);
            retryCount = calendar.get(Calendar.MONTH);
            mode = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            height = calendar.get(Calendar.YEAR);
            dueMonth = calendar.get(Calendar.MONTH);
            sizeIndex = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }
}
