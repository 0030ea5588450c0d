/*
 * Listener for directory loads. On success, it copies the loaded record's token onto the
 * presenter's schedule, sets the schedule's expiry, and shows the valid or invalid state depending
 * on the presenter's check. On failure, it hides loading and passes the message and type to the
 * presenter's handleResult2.
 */
package app.ui;

public class TransferHandler2 implements ResultListener12 {
    public final SchedulePresenter2 presenter;

    public TransferHandler2(SchedulePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDirectoryLoaded(PaymentRecord2 record) {
        SchedulePresenter2.getSchedule(this.presenter).setToken(record.getToken());
        PaymentRecord2 schedule = SchedulePresenter2.getSchedule(this.presenter);
        // Builds the expiry string code point by code point, combining each with a key derived
        // from RandomSource, its index and its decoded value.
        short key = (short) (RandomSource.nextInt() ^ 0xffff9f0c);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(key + index + codec.decode(codePoint));
            index++;
        }
        schedule.setExpiry(new String(codePoints, 0, index));
        // Runs after the token and the expiry have both been updated on the schedule.
        if (SchedulePresenter2.isInvalid(this.presenter)) {
            SchedulePresenter2.getView(this.presenter).showInvalidState();
        } else {
            SchedulePresenter2.getView(this.presenter).showValidState();
        }
    }

    @Override
    public void onDirectoryError(String message, ResultWrapper messageType) {
        // Loading is hidden before the presenter handles the error.
        SchedulePresenter2.getView(this.presenter).hideLoading();
        this.presenter.handleResult2(message, messageType);
    }
}
