/*
 * Screen where the user picks a from and to date and exports a report, then hands the resulting
 * file to an app the user picks. onCreate inflates the layout, builds a DateRangePresenter and
 * wires the two date fields, the info icon and the export button to click listeners. The rest is
 * driven by the InvoiceReportView and PositionListener2 callbacks. onRangeSet opens a date picker,
 * onPositionChanged routes the picked date on, onSingleSet and onNamed show the chosen dates, and
 * onFileSet builds the share chooser. The exported flag that onFileSet sets changes how
 * onSubscribe forwards events afterwards.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class InvoiceReportActivity extends BaseActivity implements InvoiceReportView, PositionListener2 {

    public static final String TAG;
    /**
     * Created in initPresenter from onCreate and null before that, so getPresenter and onDestroy
     * depend on onCreate having run.
     */
    private DatePickerView presenter;
    private TextView dateFromText, dateToText;
    /**
     * Range bounds last passed to showDatePicker. They preset the picker, and toDate is checked
     * against the picked date in onPositionChanged.
     */
    private Calendar fromDate, toDate;
    /**
     * Which end of the range the picker was opened for, compared with keys built at run time. It
     * stays null until the first onRangeSet, so onPositionChanged needs that call to have happened
     * first, or mode.equals throws.
     */
    private String dateMode;
    private ImageView csvInfoButton;
    private Button exportButton;

    /**
     * Set only in onFileSet and never cleared. After the first hand-off, onSubscribe filters
     * events by window focus for the rest of this activity's life.
     */
    private boolean exported = false;
    private static final String NAME;

    /**
     * Builds the presenter before binding views, so the listeners created in bindViews can reach
     * it through getPresenter as soon as they fire.
     */
    private void initPresenter() {
        presenter = new DateRangePresenter(this, new EmptyChannel(AppSession2.getInstance()));
        bindViews();
    }

    /**
     * Must run after setContentView: before the layout is inflated, findViewById returns null and
     * the setup calls would fail on it.
     */
    private void bindViews() {
        dateFromText = (TextView) findViewById(R.id.date_from);
        dateToText = (TextView) findViewById(R.id.date_to);
        csvInfoButton = (ImageView) findViewById(R.id.btn_csv_info);
        exportButton = (Button) findViewById(R.id.btn_export_data);
        setupDateFromClick();
        setupDateToClick();
        setupCsvInfoClick();
        setupExportClick();
    }

    private void setupCsvInfoClick() {
        csvInfoButton.setOnClickListener(new ButtonClickListener10(this));
    }

    private void setupDateToClick() {
        dateToText.setOnClickListener(new OwnerClickListener2(this));
    }

    private void setupDateFromClick() {
        dateFromText.setOnClickListener(new ActionClickListener2(this));
    }

    /**
     * Static accessor for the private presenter. It returns null if called before onCreate.
     */
    public static DatePickerView getPresenter(InvoiceReportActivity activity) {
        return activity.presenter;
    }

    /**
     * Forwards to clearState, which dismisses the dialog.
     */
    @Override
    public void onClear() {
        clearState();
    }

    @Override
    public void onPositionChanged(int i, int i2, int i3) {
        // Calendar months are zero-based, so i2 is a month index from 0 to 11. For example, (y, 0,
        // 15) is the 15th of January of year y.
        Calendar calendar = new GregorianCalendar(i, i2, i3);
        String mode = this.dateMode;
        short seed = (short) (AppRuntime2.sessionSeed() ^ 0xffff8bd6);
        // Decode the obfuscated mode key.
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i4 = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            iArr[i4] = codec.fromCode(codec.toCode(c) - (seed + i4));
            i4++;
        }
        // In the matching mode, a picked date later than the stored toDate is first passed to
        // onDateSelected, then onDateChanged always runs. When toDate is null, only onDateChanged
        // runs. Any other mode goes to onDateSelected alone.
        if (mode.equals(new String(iArr, 0, i4))) {
            if (toDate != null && calendar.after(toDate)) {
                presenter.onDateSelected(calendar);
            }
            presenter.onDateChanged(calendar);
        } else {
            presenter.onDateSelected(calendar);
        }
    }

    /**
     * Overwrites the mode and both bounds on every call. The first calendar argument is not read
     * here.
     */
    private void showDatePicker(String str, Calendar calendar, Calendar calendar2, Calendar calendar3) {
        this.dateMode = str;
        fromDate = calendar2;
        toDate = calendar3;
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker starts on
        // today unless a stored bound replaces it below.
        DatePickerFragment3 newInstance = DatePickerFragment3.newInstance(instance.get(1), instance.get(2), instance.get(5), null);
        short seed = (short) (AppRuntime.sessionSeed() ^ 0xffffc583);
        // Decode the obfuscated mode key.
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            iArr[i] = codec.fromCode(seed + seed + i + codec.toCode(c));
            i++;
        }
        boolean isFromMode = this.dateMode.equals(new String(iArr, 0, i));
        String toMode = StringDecryptor.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x15ed), (short) (RandomSource2.nextRandomInt() ^ 0x2117));
        // If the mode matches the first key and fromDate exists, the picker opens on fromDate. If
        // the mode equals toMode, it opens on toDate when that is set. Otherwise the picker built
        // for today is kept.
        if (isFromMode && fromDate != null) {
            newInstance = DatePickerFragment3.newInstanceForCalendar(fromDate);
        } else if (this.dateMode.equals(toMode)) {
            Calendar calendar5 = toDate;
            if (calendar5 != null) {
                newInstance = DatePickerFragment3.newInstanceForCalendar(calendar5);
            }
        }
        // Future dates are never selectable. In toMode, the earliest selectable day is the given
        // from bound, so the end of the range cannot precede its start.
        newInstance.setMaxDate(System.currentTimeMillis());
        if (str.equals(toMode) && calendar2 != null) {
            newInstance.setMinDate(calendar2.getTimeInMillis());
        }
        newInstance.show(getSupportFragmentManager(), StringDecryptor.unwrap("", (short) (AppRuntime2.sessionSeed() ^ 0xffffb3e6), (short) (AppRuntime2.sessionSeed() ^ 0xffff88d5)));
    }

    /**
     * Each range request reopens the picker through showDatePicker, replacing dateMode, fromDate
     * and toDate.
     */
    @Override
    public void onRangeSet(String str, Calendar calendar, Calendar calendar2, Calendar calendar3) {
        showDatePicker(str, calendar, calendar2, calendar3);
    }

    private void setupExportClick() {
        exportButton.setOnClickListener(new InvoiceReportClickListener(this));
    }

    /**
     * Takes string resource ids and uses DialogDismissListener10, while onPairSet shows literal
     * text with DismissListener. The button label is upper-cased in the default locale.
     */
    private void showInfoDialog(int i, int i2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(i);
        builder.setMessage(i2);
        builder.setPositiveButton(getString(R.string.ok_got_it).toUpperCase(), new DialogDismissListener10(this));
        builder.create().show();
    }

    @Override
    public void onPairSet(String str, String str2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(str);
        builder.setMessage(str2);
        builder.setPositiveButton(getString(R.string.ok_got_it).toUpperCase(), new DismissListener(this));
        builder.create().show();
    }

    @Override
    public void onReset() {
        showInfoDialog(R.string.csv_dialog_title, R.string.csv_dialog_desc);
    }

    /**
     * The from field shows this text; onNamed below fills the to field the same way.
     */
    @Override
    public void onSingleSet(String str) {
        dateFromText.setText(str);
    }

    @Override
    public void onNamed(String str) {
        dateToText.setText(str);
    }

    /**
     * Before any export, every event goes to the base class. After one, an event is passed on only
     * if this window has focus at that moment; otherwise it is ignored here.
     */
    @Override
    public final void onSubscribe(TypedValue2 typedValue2) {
        if (!exported || isInForeground()) {
            super.onSubscribe(typedValue2);
        }
    }

    // Once the report went to a mail app, events that arrive while that app is in front are not this screen's.
    private boolean isInForeground() {
        // Window focus is also false while a dialog of this screen or another activity covers it,
        // not only when the app is in the background.
        return hasWindowFocus();
    }

    // The server answered the export: the progress shown for it goes.
    private void clearState() {
        dismissDialog();
    }

    @Override
    public void onFileSet(String str, String str2, String str3, File file) {
        // Set before the app lookup, so onSubscribe starts filtering by focus even when no app can
        // take the report.
        this.exported = true;
        short seed = (short) (RandomSource.seed() ^ 0x37ef);
        short offset = (short) (RandomSource.seed() ^ 0x14b9);
        // Decode the obfuscated intent action.
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            iArr[i] = codec.fromCode(codec.toCode(c) - (seed + i) + offset);
            i++;
        }
        // A probe intent with an action and a data URI built at run time is used only to ask which
        // activities could handle it.
        Intent queryIntent = new Intent(new String(iArr, 0, i));
        queryIntent.setData(Uri.parse(StringDecryptor.restore("", (short) (AppRuntime.sessionSeed() ^ 0xffffc49f), (short) (AppRuntime.sessionSeed() ^ 0xffffdcf7))));
        // With flag 0 this returns an empty list, not null, when nothing matches.
        List<ResolveInfo> queryIntentActivities = getPackageManager().queryIntentActivities(queryIntent, 0);
        String decrypt11 = StringDecryptor.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x3c08));
        // With no matching activity, decrypt11 is shown as a long toast and nothing is launched.
        if (queryIntentActivities.isEmpty()) {
            Toast.makeText(this, decrypt11, Toast.LENGTH_LONG).show();
            return;
        }
        // Collects one explicit intent per matching activity, each pinned to its package and
        // class, so the chooser lists exactly the apps found by the probe.
        ArrayList arrayList = new ArrayList();
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            Intent intent = new Intent(StringDecryptor.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x7362)));
            intent.setPackage(resolveInfo.activityInfo.packageName);
            intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            // str goes in under one key; str3 and str2 are added below under keys built at run
            // time.
            intent.putExtra(StringDecryptor.unmask("", (short) (AppRuntime.sessionSeed() ^ 0xffffd592)), str);
            short sessionSeed = (short) (AppRuntime.sessionSeed() ^ 0xffffdba6);
            // Decode the obfuscated extra key.
            int[] iArr1 = new int["".length()];
            CharReader charReader1 = new CharReader("");
            int i1 = 0;
            while (charReader1.hasNext()) {
                int c = charReader1.nextChar();
                CharCodec codec = CharCodec.forChar(c);
                iArr1[i1] = codec.fromCode(sessionSeed + i1 + codec.toCode(c));
                i1++;
            }
            intent.putExtra(new String(iArr1, 0, i1), str3);
            short seed2 = (short) (AppRuntime.sessionSeed() ^ 0xffffed39);
            // Decode the obfuscated extra key.
            int[] iArr2 = new int["".length()];
            CharReader charReader2 = new CharReader("");
            int i2 = 0;
            while (charReader2.hasNext()) {
                int c = charReader2.nextChar();
                CharCodec codec = CharCodec.forChar(c);
                iArr2[i2] = codec.fromCode(codec.toCode(c) - (seed2 + i2));
                i2++;
            }
            intent.putExtra(new String(iArr2, 0, i2), str2);
            // The authority is built at run time and must match a FileProvider declared for this
            // app, or getUriForFile fails.
            String authority = StringDecryptor.reveal("", (short) (AppRuntime2.sessionSeed() ^ 0xffffb5fb));
            try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths. The catch reports the exception, and the intent is
                // still added, just without the file extra.
                Uri uriForFile = FileProvider.getUriForFile(this, authority, file);
                short seed3 = (short) (AppRuntime2.sessionSeed() ^ 0xffffc507);
                short offset3 = (short) (AppRuntime2.sessionSeed() ^ 0xfffff952);
                // Decode the obfuscated log prefix.
                int[] iArr3 = new int["".length()];
                CharReader charReader3 = new CharReader("");
                int i3 = 0;
                while (charReader3.hasNext()) {
                    int c = charReader3.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    iArr3[i3] = codec.fromCode(codec.toCode(c) - (seed3 + i3) - offset3);
                    i3++;
                }
                LogUtil.warning(this.screenName, new String(iArr3, 0, i3) + uriForFile);
                short seed4 = (short) (RandomSource2.nextRandomInt() ^ 0x170f);
                short offset4 = (short) (RandomSource2.nextRandomInt() ^ 0x1ba1);
                // Decode the obfuscated extra key for the file URI.
                int[] iArr4 = new int["".length()];
                CharReader charReader4 = new CharReader("");
                int i4 = 0;
                while (charReader4.hasNext()) {
                    int c = charReader4.nextChar();
                    CharCodec codec = CharCodec.forChar(c);
                    iArr4[i4] = codec.fromCode(seed4 + i4 + codec.toCode(c) + offset4);
                    i4++;
                }
                intent.putExtra(new String(iArr4, 0, i4), uriForFile);
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
            // The read and write grants let the receiving app open the content URI. They are added
            // even when no URI was attached.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            arrayList.add(new LabeledIntent(intent, resolveInfo.activityInfo.packageName, resolveInfo.loadLabel(getPackageManager()), resolveInfo.icon));
        }
        // The list cannot be empty here, because the empty case returned above. The first intent
        // becomes the chooser's main target and the rest go in as an extra array, so each app is
        // listed once. With a single app, that array is empty.
        Intent intent2 = (Intent) arrayList.remove(0);
        short seed5 = (short) (AppRuntime.sessionSeed() ^ 0xffffd0a1);
        short offset5 = (short) (AppRuntime.sessionSeed() ^ 0xfffffc36);
        // Decode the obfuscated chooser title.
        int[] iArr5 = new int["".length()];
        CharReader charReader5 = new CharReader("");
        int i5 = 0;
        while (charReader5.hasNext()) {
            int c = charReader5.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            iArr5[i5] = codec.fromCode(codec.toCode(c) - (seed5 + i5) + offset5);
            i5++;
        }
        Intent createChooser = Intent.createChooser(intent2, new String(iArr5, 0, i5));
        createChooser.putExtra(StringDecryptor.restore("", (short) (RandomSource.seed() ^ 0x3fa8), (short) (RandomSource.seed() ^ 0x6066)), (Parcelable[]) arrayList.toArray(new LabeledIntent[arrayList.size()]));
        // startActivity can throw if the chooser cannot be started. The same toast as the no-app
        // case is shown then.
        try {
            startActivity(createChooser);
        } catch (Exception unused) {
            Toast.makeText(this, decrypt11, Toast.LENGTH_LONG).show();
        }
    }

    static {
        // Runs once when the class loads and builds NAME and TAG from seeds read at that moment,
        // before any instance exists.
        short seed = (short) (AppRuntime2.sessionSeed() ^ 0xffff9510);
        // Decode the obfuscated name.
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            iArr[i] = codec.fromCode(codec.toCode(c) - (seed + seed + i));
            i++;
        }
        NAME = new String(iArr, 0, i);
        TAG = StringDecryptor.decode("", (short) (RandomSource.seed() ^ 0x214c));
    }

    /**
     * The layout must be set before initPresenter, because bindViews looks the views up in it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_invoice_report);
        initPresenter();
    }

    /**
     * Releases the presenter after the base teardown; it is non-null here because onCreate built
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
