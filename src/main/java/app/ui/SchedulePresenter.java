package app.ui;

import java.util.ArrayList;

public class SchedulePresenter extends ActionHandler3 implements ScreenPresenter2 {

    private static final String FIRST_TEXT;
    private static final String SECOND_TEXT;
    private static final String THIRD_TEXT;
    private static final String FOURTH_TEXT;
    private static final int MAX_ITEMS = 2;

    static {

        String encoded = "";
        final int firstSeed = SeedGenerator2.nextInt();
        final short firstKey = (short)(firstSeed ^ 0x6e46);
        final int[] firstCodes = new int[encoded.length()];
        final CharReader firstReader = new CharReader(encoded);
        int firstLength = 0;
        while (firstReader.hasNext()) {
            final int codePoint = firstReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            firstCodes[firstLength] = type.decodeChar(firstKey + firstKey + firstKey + firstLength + type.cipherKey(codePoint));
            ++firstLength;
        }
        FIRST_TEXT = new String(firstCodes, 0, firstLength);

        encoded = "";
        final int secondSeed = SeedGenerator2.nextInt();
        final short secondKey = (short)(secondSeed ^ 0x13ca);
        SECOND_TEXT = StringDecryptor.decryptShiftSub(encoded, secondKey);

        encoded = "";
        final int thirdSeed = RandomSource.nextInt();
        final short thirdKey = (short)(thirdSeed ^ 0xffffd095);
        final int[] thirdCodes = new int[encoded.length()];
        final CharReader thirdReader = new CharReader(encoded);
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            final int codePoint = thirdReader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            thirdCodes[thirdLength] = type.decodeChar(thirdKey + thirdLength + type.cipherKey(codePoint));
            ++thirdLength;
        }
        THIRD_TEXT = new String(thirdCodes, 0, thirdLength);

        encoded = "";
        final int fourthSeed = SeedGenerator2.nextInt();
        final short fourthKey = (short)(fourthSeed ^ 0x5ac7);
        FOURTH_TEXT = StringDecryptor.decryptShift(encoded, fourthKey);
    }

    private final String token;
    private final ApiClient2 repository;
    private ContractView2 view;

    private boolean inWindow = false;

    private ArrayList<PayeeInfo> sessions;
    private ArrayList<PayeeInfo> favorites;

    public SchedulePresenter(final String t,
                             final ApiClient2 repository,
                             final ContractView2 view) {
        super(repository, view);
        this.token = t;
        this.repository = repository;
        this.view = view;
        this.view.onSuccess(this);
    }

    public static ApiClient2 getRepository(final SchedulePresenter presenter) {
        return presenter.repository;
    }

    public static ContractView2 getView(final SchedulePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void setRefreshing(final boolean refreshing) {

        if (refreshing) {
            view.showLoadingIndicator();
        }
        else {
            view.showEmptyMessage();
        }
    }

    @Override
    public void onProgressUpdate(
            final int year,
            final int month,
            final int day,
            final long selectedMillis,
            final long referenceMillis) {
        final String inputText =
                String.format(java.util.Locale.getDefault(),
                StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffff8756)), day, month + 1, year);

        final java.text.SimpleDateFormat inputFormat = new java.text.SimpleDateFormat(DateFormatter2.formats[8], java.util.Locale.UK);
        final java.text.SimpleDateFormat outputFormat = new java.text.SimpleDateFormat(DateFormatter2.formats[9], java.util.Locale.UK);

        try {
            view.setQueryText(outputFormat.format(inputFormat.parse(inputText)));
        } catch (final java.text.ParseException ex) {
            LogUtil.reportException(ex);
        }

        if (selectedMillis > (referenceMillis + 2000)) {
            inWindow = false;
            view.showProgressBar();
            view.refreshList();
        }
        else {
            inWindow = true;

            view.dismissKeyboard();
            view.showRetryButton();
        }
    }

    @Override
    public void setVisible(final boolean visible) {

        if (visible) {
            view.showDetails();
        }
    }

    @Override
    public void showSummary() {
        view.showOfflineBanner();
        view.appendResults(sessions);
    }

    @Override
    public void onDataLoaded(final ValueHolder3 reportItem) {
        view.resetQuery();

        final String currentEmail = view.getQueryText();

        final String expected = StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffa3c6), (short)(SeedGenerator.seedInt() ^ 0xffffa2f9));
        if (!reportItem.getEmail().equalsIgnoreCase(expected)) {
            reportItem.setPhone("");
        }

        reportItem.setSubtitle(token);
        reportItem.setAddress(currentEmail);

        reportItem.setLabel(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 0xffffac69), (short)(RandomSource.nextInt() ^ 0xffffe01b)));
        reportItem.setTitle(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffffd506), (short)(RandomSource.nextInt() ^ 0xffff943f)));

        repository.submitReport(reportItem, new ResultForwarder(this));
    }

    @Override
    public void clearAll() {
        view.showOfflineBanner();
        view.hideEmptyMessage();
    }

    @Override
    public void onRefreshed() {
        view.showOfflineBanner();
        view.replaceResults(favorites);
    }

    @Override
    public void showError(final String errorMsg) {

        final String expected = StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt() ^ 0xffff85a5), (short)(RandomSource.nextInt() ^ 0xffffc99b));
        if (errorMsg.equalsIgnoreCase(expected)) {
            view.showSnackbar();
        }
        else {
            view.closeView();
        }
    }

    @Override
    public void onResult(final boolean success,
                         final String message) {

        if (success && (!message.isEmpty())) {
            view.hideLoadingIndicator();
            view.showErrorDialog();
        }

        view.showRetryButton();
    }

    @Override
    public void onRange(
            final int hour,
            final int minute,
            final long selectedMillis,
            final long referenceMillis) {
        final String prefix = StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xfffff222));
        final String hourText = (hour < 10) ? (prefix + hour) : Integer.toString(hour);
        final String minuteText = (minute < 10) ? (prefix + minute) : Integer.toString(minute);

        String encoded = "";
        final int seed = RandomSource2.nextRandomInt();
        short key = (short)(seed ^ 0x33f1);
        final int[] codes = new int[encoded.length()];
        final CharReader reader = new CharReader(encoded);
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[length] = type.decodeChar(type.cipherKey(codePoint) - (key + key + length));
            ++length;
        }
        view.showMessage(hourText + new String(codes, 0, length) + minuteText);

        if (selectedMillis > (referenceMillis + 2000)) {
            inWindow = false;
            view.showProgressBar();
            view.refreshList();
        }
        else {
            inWindow = true;

            view.dismissKeyboard();
            view.updateProgress(hour, minute);
            view.showRetryButton();
        }
    }

    @Override
    public void onPause() {
        view.showOfflineBanner();
        view.hideRetryButton();
    }

    @Override
    public void onStateChanged(final boolean result, final String err) {
        if (!result) {
            if (!err.isEmpty()) {
                final String trimmed = err.trim();
                if (trimmed.length() < 2) {
                    view.clearResults();
                }
                else {
                    view.showErrorDialog();
                }
            }
            else {
                view.clearResults();
            }
        }
    }

    @Override
    public void start() {
        view.enableSearch();
        sessions = repository.getList();
        favorites = repository.getItems();
        view.showResults(sessions);
    }

    @Override
    public void onMessage(final String msg) {

        if (!msg.isEmpty()) {

            final String trimmed = msg.trim();

            if (trimmed.length() < 2) {
                view.clearResults();
            }
            else {
                view.showErrorDialog();
            }
        }
        else {
            view.clearResults();
        }

        view.showOfflineBanner();
    }

    @Override
    public void configure(final String title,
                          final String slot,
                          final String label,
                          final String place,
                          final String address,
                          final boolean set) {

        String encoded = "";
        final int seed = RandomSource2.nextRandomInt();
        final short key = (short)(seed ^ 0x7f2d);
        final int[] codes = new int[encoded.length()];
        final CharReader reader = new CharReader(encoded);
        int length = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[length] = type.decodeChar(key + key + length + type.cipherKey(codePoint));
            ++length;
        }
        if (label.equalsIgnoreCase(new String(codes, 0, length)) && (AppUtils2.isBlank(place) || place.trim().length() <= 1) || (AppUtils2.isBlank(title) || AppUtils2.isBlank(slot) || AppUtils2.isBlank(label) || AppUtils2.isBlank(address) || (!inWindow) || (!set))) {
            view.refreshList();
        }
        else {
            view.disableSearch();
        }
    }

    @Override
    public void setActive(final boolean active) {
        view.setRefreshing(active);
    }
}
