/*
 * Presenter linking a date picker to the invoice report view. The two date callbacks store the
 * start and end calendars and show them formatted. showProgress formats both dates into a
 * parameter map and asks the model to load, passing this presenter as the callback. Results come
 * back as a payload: showTitle writes it to a CSV file, and onTransferRequest shows two of its
 * string fields. The constructor must run first because it builds both date formats.
 */
package app.ui;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DateRangePresenter implements DatePickerView, BrowserCallback {

    private DataHandler model;
    private InvoiceReportView view;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Stays false until onDateChanged runs. Until then showSubtitle passes null as the start
     * bound, even though startDate already holds the current time.
     */
    private boolean startSet;
    private boolean endSet;
    /**
     * dateFormat formats dates for display in the view; keyDateFormat formats the values sent in
     * the load request.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat keyDateFormat;

    static{
        // The static label is computed once, when the class loads, from StringDecryptor with two
        // seed-derived shorts.
        String label = "";
        String decryptOffset = StringDecryptor.decryptOffset(label, (short)(SeedGenerator2.nextInt() ^ 19446), (short)(SeedGenerator2.nextInt() ^ 132));
        DateRangePresenter.label = decryptOffset;
    }
    public static String label;


    @Override
    public void showTitle(String s) {
        // Parses s twice: once as a whole for the header record, and once for the array whose
        // elements become the CSV rows.
        List<TimestampedRecord> ts = new ArrayList<>();
        // The CSV goes to the path returned by AppUtils2.getExternalImagePath; FileWriter replaces
        // any existing content there.
        File f = new File(AppUtils2.getExternalImagePath());

        TimestampedRecord tr = new TimestampedRecord(new ConfigSource(s));
        ConfigArray jsonArray = new ConfigSource(s).getArray(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 42608), (short) (SeedGenerator.seedInt() ^ 43595)));
        // Each array element becomes one TimestampedRecord, so the number of rows equals the array
        // size, and an empty array gives a CSV with no rows.
        for (int i = 0; i < jsonArray.size(); i++) {
            ConfigSource x = jsonArray.get(i);
            TimestampedRecord traIn = new TimestampedRecord(x);
            ts.add(traIn);
        }

        try {
            FileWriter subWriter = new FileWriter(f);
            CsvExporter.writeCsv(subWriter, ts);
            // The view gets the header record's token and category together with the written file.
            // On IOException only the stack trace is printed and the view is never told.
            view.onFileSet("", tr.getToken(), tr.getCategory(), f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSubtitle(String s) {
        // The calendar is picked by comparing s with a fixed key: startDate if they match, endDate
        // otherwise. Each bound is passed only if the user has set it.
        view.onRangeSet(s, s.equals(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 62579), (short)(RandomSource.nextInt() ^ 59493))) ? startDate:endDate, startSet? startDate:null, endSet?endDate:null);
    }

    @Override
    public void onTransferComplete(String label, boolean remove, String s) {
        // The view is cleared for every label, but only a matching label, compared ignoring case,
        // sends the payload on to showTitle.
        view.onClear();
        if (label.equalsIgnoreCase(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 59158), (short)(RandomSource.nextInt() ^ 60945)))) {
            showTitle(s);
        }
    }

    public DateRangePresenter(InvoiceReportView template, DataHandler errorInfo) {
        // Both dates default to the current time, so showProgress can format them even before the
        // user picks anything.
        this.startDate = Calendar.getInstance();
        this.endDate = Calendar.getInstance();
        short dateShift = (short) (SeedGenerator2.nextInt() ^ 2024);
        // The format pattern is built one code point at a time, each mapped back by the seed shift
        // plus its index. The array is sized to the literal, and dateLength counts how many code
        // points were filled in.
        int[] dateCodes = new int["".length()];
        CharIterator dateChars = new CharIterator("");
        int dateLength = 0;
        while (dateChars.hasNext()) {
            int c = dateChars.next();
            CharMapper mapper = CharMapper.of(c);
            dateCodes[dateLength] = mapper.fromCode(mapper.toCode(c) - (dateShift + dateLength));
            dateLength++;
        }
        // Locale.UK keeps month and day names the same whatever the device locale.
        dateFormat = new SimpleDateFormat(new String(dateCodes, 0, dateLength), Locale.UK);
        short keyShift = (short) (SeedGenerator2.nextInt() ^ 2165);
        int[] keyCodes = new int["".length()];
        CharIterator keyChars = new CharIterator("");
        int keyLength = 0;
        while (keyChars.hasNext()) {
            int c = keyChars.next();
            CharMapper mapper = CharMapper.of(c);
            keyCodes[keyLength] = mapper.fromCode(keyShift + keyShift + keyLength + mapper.toCode(c));
            keyLength++;
        }
        keyDateFormat = new SimpleDateFormat(new String(keyCodes, 0, keyLength), Locale.UK);
        // With both flags false, showSubtitle reports no bounds until the picker callbacks run.
        startSet = false;
        endSet = false;
        this.view = template;
        this.model = errorInfo;
    }

    @Override
    public void onDateChanged(Calendar calendar) {
        // Sets the start date. onDateSelected below does the same for the end date, and each sets
        // its flag only after updating the view.
        startDate = calendar;
        view.onSingleSet(dateFormat.format(calendar.getTime()));
        startSet = true;
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        endDate = calendar;
        view.onNamed(dateFormat.format(calendar.getTime()));
        endSet = true;
    }

    @Override
    public void showProgress() {
        HashMap<String, String> hashMap = new HashMap<>();
        // The start and end values go into the map under keys built the same way as the date
        // pattern. The keys differ only in how their shift is combined with each index.
        String start = keyDateFormat.format(startDate.getTime());
        short startShift = (short) (SeedGenerator.seedInt() ^ 34954);
        int[] startCodes = new int["".length()];
        CharIterator startChars = new CharIterator("");
        int startLength = 0;
        while (startChars.hasNext()) {
            int c = startChars.next();
            CharMapper mapper = CharMapper.of(c);
            startCodes[startLength] = mapper.fromCode(startShift + startShift + startShift + startLength + mapper.toCode(c));
            startLength++;
        }
        hashMap.put(new String(startCodes, 0, startLength), start);
        String end = keyDateFormat.format(endDate.getTime());
        short endShift = (short) (RandomSource.nextInt() ^ 50999);
        int[] endCodes = new int["".length()];
        CharIterator endChars = new CharIterator("");
        int endLength = 0;
        while (endChars.hasNext()) {
            int c = endChars.next();
            CharMapper mapper = CharMapper.of(c);
            endCodes[endLength] = mapper.fromCode(mapper.toCode(c) - (endShift + endShift + endLength));
            endLength++;
        }
        hashMap.put(new String(endCodes, 0, endLength), end);
        DataHandler handler = model;
        short nameShift = (short) (RandomSource.nextInt() ^ 55374);
        int[] nameCodes = new int["".length()];
        CharIterator nameChars = new CharIterator("");
        int nameLength = 0;
        while (nameChars.hasNext()) {
            int c = nameChars.next();
            CharMapper mapper = CharMapper.of(c);
            nameCodes[nameLength] = mapper.fromCode(nameShift + nameLength + mapper.toCode(c));
            nameLength++;
        }
        // Passes itself as the callback, so the model's results come back to this presenter's
        // callback methods.
        handler.load(new String(nameCodes, 0, nameLength), hashMap, this);
    }

    @Override
    public void hideProgress() {
        view.onReset();
    }

    @Override
    public void onDestroy() {
        // Drops the view reference so the presenter no longer holds the screen after it is
        // destroyed.
        view = null;
    }

    @Override
    public void onTransferRequest(String key, String result, String token, String time) {
        // Clears the view, then reads two string fields from the JSON result. One key is built by
        // the shift loop, the other by decryptMix, and the two values go to onPairSet.
        view.onClear();
        ConfigSource x = new ConfigSource(result);
        InvoiceReportView target = view;
        short firstShift = (short) (SeedGenerator2.nextInt() ^ 18886);
        short firstOffset = (short) (SeedGenerator2.nextInt() ^ 15580);
        int[] firstCodes = new int["".length()];
        CharIterator firstChars = new CharIterator("");
        int firstLength = 0;
        while (firstChars.hasNext()) {
            int c = firstChars.next();
            CharMapper mapper = CharMapper.of(c);
            firstCodes[firstLength] = mapper.fromCode(firstShift + firstLength + mapper.toCode(c) - firstOffset);
            firstLength++;
        }
        target.onPairSet(x.getString(new String(firstCodes, 0, firstLength)), x.getString(StringDecryptor.decryptMix("", (short)(SeedGenerator2.nextInt() ^ 250))));
    }
}
