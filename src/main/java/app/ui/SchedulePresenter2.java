/*
 * Presents one payment schedule record to a view. The constructor stores the interactor, view,
 * record, title and auto-top-up flag, then registers itself as the view's presenter. start()
 * initializes the interactor, marks the presenter invalid when the record has a token, formats two
 * amounts as UK currency and picks labels by mode before calling showDetails. stop() shows content
 * and sends either a profile request or a checkout request, passing a callback built on this
 * presenter. Static accessors expose the view, the record and the invalid flag.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class SchedulePresenter2 extends ActionHandler3 implements Startable15 {

    private boolean autoTopUp;
    /**
     * Set only in start() when the record's token is not blank; nothing here resets it.
     */
    private boolean invalid = false;
    private PaymentRecord2 schedule;
    private String title;
    private ScreenView5 view;
    private RequestService interactor;

    public SchedulePresenter2(RequestService paymentScheduleInteractor, ScreenView5 screenView2, PaymentRecord2 paymentRecord2, String title2, boolean autoTopup) {
        super(paymentScheduleInteractor, screenView2);
        view = screenView2;
        interactor = paymentScheduleInteractor;
        schedule = paymentRecord2;
        title = title2;
        autoTopUp = autoTopup;
        screenView2.setPresenter(this);
    }

    public static ScreenView5 viewOf(SchedulePresenter2 presenter) {
        return presenter.view;
    }

    public static PaymentRecord2 scheduleOf(SchedulePresenter2 presenter) {
        return presenter.schedule;
    }

    public static boolean isInvalid(SchedulePresenter2 presenter) {
        return presenter.invalid;
    }

    @Override
    public void stop() {
        if (autoTopUp) {
            view.showContent();
            interactor.requestProfile(schedule, new TransferHandler2(this));
            return;
        }
        view.showContent();
        String key = schedule.getMessage();
        // When the amount field matches the decoded literal, the key becomes the message's first
        // three characters lowercased, so Friday gives fri; a message shorter than three
        // characters makes substring throw.
        if (schedule.getAmount().equalsIgnoreCase(StringDecoder.unmask("vefmo}", (short) (SeedGenerator2.nextInt() ^ 0x4dba)))) {
            key = schedule.getMessage().substring(0, 3).toLowerCase();
        }
        interactor.requestCheckout(schedule, key, new StatusCallback6(this));
    }

    @Override
    public void start() {
        interactor.initialize();
        if (!AppUtils2.isBlank(schedule.getToken())) {
            invalid = true;
        }
        view.setEnabled(autoTopUp);
        NumberFormat instance = NumberFormat.getCurrencyInstance(Locale.UK);
        // The two-space literal has length 2, so amounts always show exactly two decimals; 12.5
        // formats as £12.50.
        instance.setMinimumFractionDigits("  ".length());
        instance.setMaximumFractionDigits("  ".length());
        // The BigDecimal constructor throws NumberFormatException when status or time is not
        // numeric text.
        String format = instance.format(new BigDecimal(schedule.getStatus()).doubleValue());
        String format2 = instance.format(new BigDecimal(schedule.getTime()).doubleValue());
        String formatLabel = "";
        String str;
        String str2;
        if (autoTopUp) {
            str = view.formatLabel(R.string.atu_threshold_amount_msg, format2);
            str2 = view.formatLabel(R.string.update_auto_topup, "");
        } else {
            if (schedule.getAmount().equalsIgnoreCase(StringDecoder.unscramble("", (short) (ShiftSeed.get() ^ 0xffffbb87)))) {
                // The message must hold an integer here; it is shown followed by AmountFormatter's
                // text for the same number.
                int parseInt = Integer.parseInt(schedule.getMessage());
                str = view.formatLabel(R.string.monthly_schedule, parseInt + AmountFormatter.getString(parseInt));
            } else {
                String frequency = schedule.getAmount();
                short weeklyKey = (short) (KeySeed.get() ^ 0xffffd12d);
                int[] weeklyCodes = new int["".length()];
                CodePointIterator weeklyChars = new CodePointIterator("");
                int weeklyLength = 0;
                while (weeklyChars.hasNext()) {
                    int c = weeklyChars.next();
                    CharMapper mapper = CharMapper.of(c);
                    weeklyCodes[weeklyLength] = mapper.charOf(mapper.codeOf(c) - (weeklyKey + weeklyKey + weeklyLength));
                    weeklyLength++;
                }
                // An amount matching neither literal leaves str empty.
                str = frequency.equalsIgnoreCase(new String(weeklyCodes, 0, weeklyLength)) ? view.formatLabel(R.string.weekly_schedule, schedule.getMessage()) : "";
            }
            formatLabel = view.formatLabel(R.string.until_cancelled, "");
            str2 = view.formatLabel(R.string.update_auto_topup, "");
        }
        view.showDetails(format, title, str, formatLabel, str2);
        // showError runs after showDetails, and only in auto-top-up mode.
        if (autoTopUp) {
            view.showError();
        }
    }

    public static PaymentRecord2 getSchedule(SchedulePresenter2 owner) {
        return owner.schedule;
    }

    public static ScreenView5 getView(SchedulePresenter2 owner) {
        return owner.view;
    }
}
