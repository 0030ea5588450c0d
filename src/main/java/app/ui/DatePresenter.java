package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Lets the customer check and change the date of birth kept with their verification details. */
public class DatePresenter extends ActionHandler3 implements PlaybackControl3 {
    // The details keep the date the way the server sends it; AppUtils2.formatDate shows it.
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    // The picker offers no date less than 16 years back, so an empty one starts there.
    private static final int MINIMUM_AGE = 16;

    private final Session session;
    private final ScreenView7 view;
    private final Calendar birthDate = Calendar.getInstance();
    private AccountInfo4 details;

    public DatePresenter(Session session, ScreenView7 view) {
        super(session, view);
        this.session = session;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showProgress();
        details = session.fetchFx();
        if (details == null) {
            details = new AccountInfo4();
        }
        birthDate.add(Calendar.YEAR, -MINIMUM_AGE);
        String stored = details.getBirthDate();
        if (!AppUtils2.isBlank(stored)) {
            try {
                birthDate.setTime(new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.UK).parse(stored));
            } catch (ParseException e) {
                LogUtil.reportException(e);
            }
        }
    }

    @Override
    public void release() {
        String stored = details.getBirthDate();
        if (!AppUtils2.isBlank(stored)) {
            view.showTitle(AppUtils2.formatDate(stored));
        }
    }

    @Override
    public void reset() {
        view.setBackgroundColor(birthDate.get(Calendar.YEAR), birthDate.get(Calendar.MONTH),
                birthDate.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void seekTo(int year, int month, int dayOfMonth) {
        birthDate.set(year, month, dayOfMonth);
        details.setBirthDate(new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.UK).format(birthDate.getTime()));
        release();
    }

    @Override
    public void pause() {
        session.storeFx(details);
        view.clearScreen();
    }
}
