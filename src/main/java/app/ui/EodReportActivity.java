/*
 * Shows an end-of-day report as a pager of day pages. onCreate first builds one empty bucket per
 * tracked day, keyed by formatted date and going back from today; it then loads or seeds two
 * stored preference values and sends the report request. onStatus receives the ticket list, turns
 * tickets with status 1 or 2 into TransactionDetails, files each one under its date key, and gives
 * the whole map to a DayPagerAdapter. The static dayOffset sets both how many buckets exist and
 * which page opens, and every instance shares it.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class EodReportActivity extends BaseActivity {
    /**
     * Parses ticket dates; onStatus creates a new one each time a matching result arrives.
     */
    private DateFormat inputFormat;
    /**
     * Static, so it is shared by every instance and readable through getDayOffset. It holds 30
     * until computeDayOffset replaces it, and it is used as both the bucket count and the starting
     * pager page.
     */
    private static int dayOffset=30;
    /**
     * savedDate and savedCode hold the last values seen in preferences; readPreferences loads or
     * stores them, and restorePreferences compares against them.
     */
    private String savedDate=StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 5435), (short) (SeedGenerator2.nextInt() ^ 23953));
    private String savedCode=StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc151), (short) (SeedGenerator.seedInt() ^ 0xffffd663));
    private SharedPreferences preferences;
    private ViewPager pager;
    /**
     * Keys come only from initDateKeys, so a ticket is kept only when its formatted date equals
     * one of those keys.
     */
    private HashMap<String, List<TransactionDetails>> itemsByDate = new HashMap<>(50);
    private PagerAdapter adapter;
    private SharedPreferences.Editor editor;
    private TextView messageView = null;
    /**
     * Shows a progress dialog that cannot be cancelled, then dispatches the report action with one
     * parameter and this activity as the receiver, so the reply comes back through onStatus.
     */
    private void requestReport(){
        showProgressDialog("",super.context.getResources().getString(R.string.MessageRetrieving),false);
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc92e);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            codePoints[length] = table.fromIndex(key + length + table.toIndex(codePoint));
            length++;
        }
        String[] params = {new String(codePoints, 0, length)};
        dispatcher.dispatch(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 19028)), this, params);
    }
    /**
     * Reads a date from the response stored in the inherited params map and sets dayOffset to the
     * whole days between that date and now. If parsing fails, the exception is reported and
     * dayOffset keeps its earlier value.
     */
    private void computeDayOffset(){
        String dateOwner = ((ServerResponse) params.get(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 28548)))).getUnit();
        DateFormat inputFormat1 = new SimpleDateFormat(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffc93c)));
        try {
            Date holder = inputFormat1.parse(dateOwner);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, 0);
            Date singleDay = calendar.getTime();
            long timeDifference = singleDay.getTime() - holder.getTime();
            // Integer division by 86,400,000 ms truncates, so a date 45.7 days ago gives 45. A
            // date in the future gives zero or less, and then initDateKeys adds no keys.
            dayOffset = (int) (timeDifference / (1000 * 60 * 60 * 24));
        } catch (ParseException e) {
            LogUtil.reportException(e);
        }
    }
    public static int getDayOffset() {
        return dayOffset;
    }
    /**
     * Delegates to restorePreferences, so a true result has also already updated the saved values.
     */
    public static boolean hasChanged(EodReportActivity eodReportActivity) {
        return eodReportActivity.restorePreferences();
    }
    public static TextView getMessageView(EodReportActivity eodReportActivity) {
        return eodReportActivity.messageView;
    }
    /**
     * If both stored keys are present, their values replace the fields. Otherwise the current
     * field values are written and committed at once, so a later restorePreferences finds both
     * keys. The preferences and editor fields are set here, and restorePreferences needs them.
     */
    private void readPreferences() {
        preferences = this.getSharedPreferences(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9f06)), MODE_PRIVATE);
        editor = preferences.edit();
        String dateValidation = StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffd396), (short) (SeedGenerator.seedInt() ^ 0xffffaeaa));
        boolean hasDate = preferences.contains(dateValidation);
        String codeValidation = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 7107), (short) (RandomSource2.nextRandomInt() ^ 13604));
        if (hasDate && preferences.contains(codeValidation)) {
            savedDate = preferences.getString(dateValidation, savedDate);
            savedCode = preferences.getString(codeValidation, savedCode);
        } else {
            editor.putString(dateValidation, savedDate);
            editor.putString(codeValidation, savedCode);
            editor.commit();
        }
    }
    /**
     * Calls computeDayOffset first so the loop count is current. The first pass leaves the
     * calendar at today and each later pass steps back one day, so a dayOffset of 3 gives keys for
     * today, yesterday and the day before, each with a new empty list.
     */
    private void initDateKeys() {
        computeDayOffset();
        Calendar calendar = Calendar.getInstance();
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffdefc);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffb506);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            codePoints[length] = table.fromIndex(table.toIndex(codePoint) - (key + length) + offset);
            length++;
        }
        DateFormat formatter = new SimpleDateFormat(new String(codePoints, 0, length));
        for (int i = 0; i < dayOffset; i++) {
            if (i == 0) {
                calendar.add(Calendar.DATE, 0);
            } else {
                calendar.add(Calendar.DATE, -1);
            }
            Date day = calendar.getTime();
            String dateKey = formatter.format(day);
            List<TransactionDetails> reportItems = new ArrayList<>();
            itemsByDate.put(dateKey, reportItems);
        }
    }
    /**
     * Returns false when either stored value is missing. Otherwise it compares both with the saved
     * fields, ignoring case. If either differs, both fields are overwritten and the method returns
     * true, so a second call with unchanged preferences returns false.
     */
    private boolean restorePreferences() {
        boolean changed;
        String dateValidation = preferences.getString(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe761), (short) (SeedGenerator.seedInt() ^ 0xffffc2bb)), null);
        short key = (short) (RandomSource.nextInt() ^ 0xffffcbf6);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            codePoints[length] = table.fromIndex(table.toIndex(codePoint) - (key + key + key + length));
            length++;
        }
        String codeValidation = preferences.getString(new String(codePoints, 0, length), null);
        if (dateValidation != null && codeValidation != null) {
            // Each flag is true when the stored value matches the saved one, ignoring case.
            boolean nullDate = savedDate.equalsIgnoreCase(dateValidation);
            boolean nullCode = savedCode.equalsIgnoreCase(codeValidation);
            if (nullDate && nullCode) {
                changed = false;
            } else {
                changed = true;
                savedDate = dateValidation;
                savedCode = codeValidation;
            }
        } else {
            changed = false;
        }
        return changed;
    }
    public static PagerAdapter getAdapter(EodReportActivity eodReportActivity) {
        return eodReportActivity.adapter;
    }
    public static ViewPager getPager(EodReportActivity eodReportActivity) {
        return eodReportActivity.pager;
    }
    /**
     * Acts only when the result has a payload and its title equals the built tag, ignoring case;
     * any other result gets just the base handling.
     */
    @Override
    public void onStatus(String uuid, ResultWrapper caller) {
        super.onStatus(uuid, caller);
        if (caller != null && caller.getPayload() != null) {
            String tag = caller.getTitle();
            short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffff9dc0);
            short tagOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe818);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                CharTable table = CharTable.of(codePoint);
                tagCodes[tagLength] = table.fromIndex(table.toIndex(codePoint) - (tagKey + tagLength) + tagOffset);
                tagLength++;
            }
            if (new String(tagCodes, 0, tagLength).equalsIgnoreCase(tag)) {
                // Unchecked cast: the payload of a matching result has to be an ArrayList of
                // Ticket.
                ArrayList<Ticket> ticketArrayList = (ArrayList<Ticket>) caller.getPayload();
                String tempDate = null;
                String tempDayLabel = null;
                short formatKey = (short) (RandomSource.nextInt() ^ 0xffff85d9);
                short formatOffset = (short) (RandomSource.nextInt() ^ 0xffff846d);
                int[] formatCodes = new int["".length()];
                CodePointReader formatReader = new CodePointReader("");
                int formatLength = 0;
                while (formatReader.hasNext()) {
                    int codePoint = formatReader.next();
                    CharTable table = CharTable.of(codePoint);
                    formatCodes[formatLength] = table.fromIndex(formatKey + formatLength + table.toIndex(codePoint) - formatOffset);
                    formatLength++;
                }
                inputFormat = new SimpleDateFormat(new String(formatCodes, 0, formatLength));
                String dateValidationFormat = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xfffffa5b));
                DateFormat outputFormat = new SimpleDateFormat(dateValidationFormat);
                ArrayList<TransactionDetails> list = new ArrayList<>(50);
                // tempDate and tempDayLabel live outside the loop. When a ticket's date fails to
                // parse, they keep the previous ticket's values, or null for the first ticket.
                for (Ticket entry : ticketArrayList) {
                    try {
                        tempDate = outputFormat.format(inputFormat.parse(entry.getDate()));
                        short labelKey = (short) (RandomSource.nextInt() ^ 0xffffd2d7);
                        int[] labelCodes = new int["".length()];
                        CodePointReader labelReader = new CodePointReader("");
                        int labelLength = 0;
                        while (labelReader.hasNext()) {
                            int codePoint = labelReader.next();
                            CharTable table = CharTable.of(codePoint);
                            labelCodes[labelLength] = table.fromIndex(labelKey + labelKey + labelKey + labelLength + table.toIndex(codePoint));
                            labelLength++;
                        }
                        String dayLabelFormat = new String(labelCodes, 0, labelLength);
                        tempDayLabel = new SimpleDateFormat(dayLabelFormat)
                                .format(inputFormat.parse(entry.getDate()));
                    } catch (ParseException e) {
                        LogUtil.reportException(e);
                    }
                    // Only status 1 or 2 produces an item; tickets with other statuses are skipped
                    // but do not stop the loop.
                    if (entry.getStatus() == 2 || entry.getStatus() == 1) {
                        TransactionDetails item = new TransactionDetails();
                        item.setLabel(entry.getNote());
                        String note = entry.getNote();
                        short noteKey = (short) (SeedGenerator2.nextInt() ^ 0x6c87);
                        int[] noteCodes = new int["".length()];
                        CodePointReader noteReader = new CodePointReader("");
                        int noteLength = 0;
                        while (noteReader.hasNext()) {
                            int codePoint = noteReader.next();
                            CharTable table = CharTable.of(codePoint);
                            noteCodes[noteLength] = table.fromIndex(table.toIndex(codePoint) - (noteKey + noteKey + noteLength));
                            noteLength++;
                        }
                        // setEnabled(true) is called only when the note equals a fixed string,
                        // ignoring case; otherwise it is not called.
                        if (note.equalsIgnoreCase(new String(noteCodes, 0, noteLength)))
                            item.setEnabled(true);
                        item.setActive(entry.getActive());
                        String temp = entry.getAmount();
                        // The amount string must be a plain decimal such as 12.50, and BigDecimal
                        // keeps its scale.
                        BigDecimal bigDecimal = new BigDecimal(temp);
                        item.setAmount(bigDecimal);
                        item.setName(tempDate);
                        item.setCode(tempDayLabel);
                        if (itemsByDate.containsKey(tempDate)) {
                            // The stored list is changed in place, so putting it back stores the
                            // same reference again.
                            List<TransactionDetails> reportItems = itemsByDate.get(tempDate);
                            reportItems.add(item);
                            itemsByDate.put(tempDate, reportItems);
                        } else {
                            // stop at the first entry whose date is outside the tracked days
                            break;
                        }
                    }
                }
                // The adapter is rebuilt from the whole map on every matching result, and the
                // pager then opens at index dayOffset.
                FragmentManager fm = getSupportFragmentManager();
                adapter = new DayPagerAdapter(fm, itemsByDate, getApplicationContext());
                pager.setAdapter(adapter);
                pager.setCurrentItem(dayOffset);// last page
            }
        }
    }
    /**
     * Order matters: the views must be found before anything uses them. Date keys must exist
     * before the request so onStatus has buckets to fill, and readPreferences sets the preferences
     * that restorePreferences needs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eod_reporting);
        pager = (ViewPager) findViewById(R.id.pagerEOD);
        messageView = (TextView) findViewById(R.id.tvOne);
        initDateKeys();
        readPreferences();
        requestReport();
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }
}
