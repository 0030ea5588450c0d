/*
 * Settings screen showing account usage: onCreate binds the views and the shared click listener,
 * then shows either the frozen block or the next arrow depending on a flag in params. loadLayout
 * fills the outgoing and incoming limit texts and the yearly message from prefs, picks the limit
 * message from an annual-limit flag, then animates each progress bar, which can replace that
 * message when a bar reaches its limit. Dates come from a session handler and fall back to the
 * not-applicable text when missing, blank, equal to a marker value or unparsable.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.text.ParseException;

/**
 * Displays the account usage screen, with the limit progress bars.
 */

public class UsageAccountActivity extends BaseSettingsActivity {

    /**
     * Shown only when the frozen flag is false; it and relativeLayout share clickListener.
     */
    private LinearLayout nextArrowLayout;
    private RelativeLayout relativeLayout;

    private TextView frozenDateText;
    private TextView openedDateText;
    /**
     * Label prefix for the opened date, rebuilt on each refreshFrozenState call from a resource
     * string plus decoded text.
     */
    private String frozenOpenDate;
    private LinearLayout frozenLayout;

    /**
     * These views stay null until bindViews runs in onCreate; every later method assumes it has.
     */
    private TextProgressBar outgoingProgress = null;
    private TextProgressBar incomingProgress = null;
    private TextView outgoingLimitText = null;
    private TextView incomingLimitText = null;
    private TextView limitsReached = null;
    private TextView yearLimitText = null;

    /**
     * One listener instance is created with this activity and shared by the arrow row and the
     * relative layout.
     */
    private View.OnClickListener clickListener = new ActivityOpenClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usage_account_layout);
        // Views must be bound before listeners are attached or the frozen state is read, since
        // both use the fields set here.
        bindViews();
        bindClickListeners();
        refreshFrozenState();
        showAbout();
    }

    /**
     * Sets visibility and text into its fields for the account frozen and
     * opened field.
     */
    private void refreshFrozenState() {
        // decode the key of the frozen flag in the parameters
        short keyShift = (short) (RandomSource.nextInt() ^ 0xffffd82d);
        int[] keyChars = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Each code point is shifted down by twice the key plus its position, through its
            // CharMapper's index.
            keyChars[keyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (keyShift + keyShift + keyLength));
            keyLength++;
        }

        // The flag must be present in params as a Boolean, since a missing key fails on unboxing.
        // When true the usage message is set, the next arrow hidden and the frozen block shown
        // with its dates.
        if ((Boolean) params.get(new String(keyChars, 0, keyLength))) {

            limitsReached.setText(R.string.YourCurrentUsageAndLimit);
            nextArrowLayout.setVisibility(View.GONE);
            frozenLayout.setVisibility(View.VISIBLE);
            // dates equal to this value are shown as not applicable
            short notApplicableShift = (short) (RandomSource.nextInt() ^ 0xffffcc05);
            int[] notApplicableChars = new int["".length()];
            CodePointReader notApplicableReader = new CodePointReader("");
            int notApplicableLength = 0;
            while (notApplicableReader.hasNext()) {
                int codePoint = notApplicableReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                // Unlike the key above, this loop adds the shift and position to each index
                // instead of subtracting them.
                notApplicableChars[notApplicableLength] = mapper.fromIndex(notApplicableShift + notApplicableLength + mapper.toIndex(codePoint));
                notApplicableLength++;
            }
            String notApplicableDate = new String(notApplicableChars, 0, notApplicableLength);
            // The frozen date is formatted only when it is non-null, non-empty and not the marker
            // value compared ignoring case; a value equal to the marker in any letter case falls
            // to NotApplicable.
            if ((SessionConfig3.getInstance().getHandler().getFrozenDate() != null)
                    && !SessionConfig3.getInstance().getHandler().getFrozenDate().equals("")
                    && !SessionConfig3.getInstance().getHandler().getFrozenDate().equalsIgnoreCase(notApplicableDate)) {
                // decode the text shown after the frozen date
                short suffixShift = (short) (RandomChecker.nextRandom() ^ 0xffffcf07);
                int[] suffixChars = new int["".length()];
                CodePointReader suffixReader = new CodePointReader("");
                int suffixLength = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    suffixChars[suffixLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (suffixShift + suffixLength));
                    suffixLength++;
                }
                String dateSuffix = new String(suffixChars, 0, suffixLength);
                // A date that reformatDateAlt cannot parse is reported and shown as NotApplicable
                // rather than raw.
                try {

                    frozenDateText.setText(FormatUtils.reformatDateAlt(SessionConfig3.getInstance().getHandler().getFrozenDate())
                            + dateSuffix);
                } catch (ParseException e) {
                    LogUtil.reportException(e);
                    frozenDateText.setText(R.string.NotApplicable);
                }
            } else {
                frozenDateText.setText(R.string.NotApplicable);
            }

            // decode the text appended to the opened date label
            short labelShift = (short) (RandomSource.nextInt() ^ 0xfffffc58);
            int[] labelChars = new int["".length()];
            CodePointReader labelReader = new CodePointReader("");
            int labelLength = 0;
            while (labelReader.hasNext()) {
                int codePoint = labelReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                labelChars[labelLength] = mapper.fromIndex(labelShift + labelShift + labelLength + mapper.toIndex(codePoint));
                labelLength++;
            }
            // The label is built before the opened date check because both branches below use it.
            frozenOpenDate = getResources().getString(R.string.frozen_open_date)
                    + new String(labelChars, 0, labelLength);

            // Same three checks as the frozen date; when any fails, or parsing fails, only the
            // label is shown with no date after it.
            if ((SessionConfig3.getInstance().getHandler().getOpenedDate() != null) && !SessionConfig3.getInstance().getHandler().getOpenedDate().equals("")
                    && !SessionConfig3.getInstance().getHandler().getOpenedDate().equalsIgnoreCase(notApplicableDate)) {
                try {

                    openedDateText.setText(frozenOpenDate + FormatUtils.reformatDateAlt(SessionConfig3.getInstance().getHandler().getOpenedDate()));
                } catch (ParseException e) {
                    LogUtil.reportException(e);
                    openedDateText.setText(frozenOpenDate + "");
                }
            } else {
                openedDateText.setText(frozenOpenDate + "");
            }
        } else {
            // Not frozen: the arrow is shown and the frozen block hidden; the date views keep
            // whatever text they had.
            nextArrowLayout.setVisibility(View.VISIBLE);
            frozenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Animate the progress bars
     * 
     * @param progressBar
     *            the progressBar object
     * @param current
     *            the progress value
     * @param total
     *            the max value
     * @param selectedTextView
     *            the textView containing the progress
     */
    private void animateProgress(TextProgressBar progressBar, double current, Double total,
            TextView selectedTextView) {
        // Any failure here, such as a null total failing on unboxing, is reported and leaves the
        // bar as far as it got.
        try {
            // The bar works in percent, so the max is fixed at 100 whatever the total is.
            progressBar.setMax(100);

            // The bar's text shows the raw usage in currency form, while its fill shows the
            // percentage.
            progressBar.setText(currencyFormat.format(current));

            int percentage = percentOf(current, total);
            // Reaching 100 percent overwrites the limit message set earlier in loadLayout; with
            // two bars, either one reaching its limit is enough.
            if (percentage >= 100) {
                Rect bounds = progressBar.getProgressDrawable().getBounds();

                progressBar.getProgressDrawable().setBounds(bounds);
                limitsReached.setText(R.string.YouReachedOneLimit);

            }

            // Up to 80 the primary progress shows the value; from 81 to 99 primary stops at 80 and
            // secondary carries the full value, so 92 gives primary 80 and secondary 92; at 100
            // primary is 100.
            if (percentage <= 80) {
                progressBar.setProgress(percentage);
            } else if ((percentage > 80) && (percentage < 100)) {
                progressBar.setProgress(80);
                progressBar.setSecondaryProgress(percentage);
            } else {
                progressBar.setProgress(percentage);
            }

            // The animation runs from 0 to the percentage over one second, after the static
            // progress is set.
            ProgressAnimation anim = new ProgressAnimation(progressBar, 0f, percentage);
            anim.setDuration(1000);
            progressBar.startAnimation(anim);

        } catch (Exception e) {
            LogUtil.reportException(e);
        }

    }

    /**
     * get the percentage of value
     * 
     * @param val1
     *            the progress value
     * @param val2
     *            the total value
     * @return percentage of the progress
     */
    private int percentOf(double val1, Double val2) {
        // Usage at or above the total is capped at 100; otherwise the result is truncated, so 50
        // of 200 gives 25 and 199 of 200 gives 99. A zero total with non-negative usage takes the
        // first branch and gives 100.
        return (val1 >= val2) ? 100 : (int) ((val1 * 100) / val2);
    }

    /**
     * find all necessary views for the UI
     */
    private void bindViews() {
        nextArrowLayout = ((LinearLayout) findViewById(R.id.llNextArrow));
        relativeLayout = ((RelativeLayout) findViewById(R.id.relativeLayout1));
        frozenLayout = ((LinearLayout) findViewById(R.id.llFrozen));
        frozenDateText = ((TextView) findViewById(R.id.tvAccFrozenDate));
        openedDateText = ((TextView) findViewById(R.id.tvAccOpened));
        outgoingLimitText = ((TextView) findViewById(R.id.tvOutgoingLimt));
        incomingLimitText = ((TextView) findViewById(R.id.tvIncomingLimit));
        limitsReached = ((TextView) findViewById(R.id.LimitsReached));
        outgoingProgress = (TextProgressBar) findViewById(R.id.OutgoingProgressBar);
        incomingProgress = (TextProgressBar) findViewById(R.id.IncomingProgressBar);
        yearLimitText = ((TextView) findViewById(R.id.yr_limit_text));
    }

    /**
     * Static accessor to the private limits text; it returns null before bindViews has run on that
     * activity.
     */
    public static TextView getLimitsReachedText(UsageAccountActivity activity) {
        return activity.limitsReached;
    }

    /**
     * bind listeners to the views
     */
    private void bindClickListeners() {
        nextArrowLayout.setOnClickListener(clickListener);
        relativeLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void loadLayout() {
        // The separator and prefix are built before the try so both the first and the final limit
        // texts can use them.
        String separator = StringDecryptor.decodeWithKeys("", (short) (RandomSource2.nextRandomInt() ^ 0x4f94), (short) (RandomSource2.nextRandomInt() ^ 0x217c));
        String prefix = StringDecryptor.decodeWithShifts("", (short) (RandomChecker.nextRandom() ^ 0xffffc664), (short) (RandomChecker.nextRandom() ^ 0xffffbdea));
        try {
            // Without prefs nothing is filled in and the views keep their current text.
            if (prefs == null)
                return;
            // Usage text on the bars is formatted with no decimal places from here on.
            currencyFormat.setMaximumFractionDigits(0);

            // These first texts show only the limits; they are replaced by usage and limit after
            // the bars animate, and stay as they are if parsing below fails.
            outgoingLimitText.setText(prefix + prefs.getOutgoingLimit());
            incomingLimitText.setText(prefix + prefs.getIncomingLimit());
            yearLimitText.setVisibility(View.VISIBLE);
            // The yearly message resource takes the send limit and the send usage as its two
            // format arguments, in that order.
            yearLimitText.setText(getResources().getString(R.string.sendLimitPerYearMsg1, prefs.getYearSendLimit(), prefs.getYearSendUsage()));

            // decode the key of the annual limit flag in the parameters
            short keyShift = (short) (RandomSource.nextInt() ^ 0xfffffd93);
            short keyOffset = (short) (RandomSource.nextInt() ^ 0xffffbe87);
            int[] keyChars = new int["".length()];
            CodePointReader keyReader = new CodePointReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                keyChars[keyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (keyShift + keyLength) + keyOffset);
                keyLength++;
            }

            // As with the frozen flag, the value must be a Boolean in params. When true the
            // annual-limit message is set and the frozen date refreshed from sessionManager's
            // handler rather than from SessionConfig3.
            if ((Boolean) params.get(new String(keyChars, 0, keyLength))) {
                limitsReached.setText(R.string.YouReachedAnnualsLimit);
                // dates equal to this value are shown as not applicable
                short dateShift = (short) (RandomSource2.nextRandomInt() ^ 0x6f0);
                short dateOffset = (short) (RandomSource2.nextRandomInt() ^ 0xdb8);
                int[] dateChars = new int["".length()];
                CodePointReader dateReader = new CodePointReader("");
                int dateLength = 0;
                while (dateReader.hasNext()) {
                    int codePoint = dateReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    dateChars[dateLength] = mapper.fromIndex(dateShift + dateLength + mapper.toIndex(codePoint) - dateOffset);
                    dateLength++;
                }
                String notApplicableDate = new String(dateChars, 0, dateLength);
                // Same validity checks as refreshFrozenState: non-null, non-empty and not the
                // marker value ignoring case, otherwise NotApplicable.
                if ((sessionManager.getHandler().getFrozenDate() != null) && !sessionManager.getHandler().getFrozenDate().equals("")
                        && !sessionManager.getHandler().getFrozenDate()
                                .equalsIgnoreCase(notApplicableDate)) {
                    try {

                        frozenDateText.setText(FormatUtils.reformatDateAlt(sessionManager.getHandler().getFrozenDate()) + StringDecryptor.decodeText("", (short) (RandomSource2.nextRandomInt() ^ 0x6efb)));
                    } catch (ParseException e) {
                        LogUtil.reportException(e);
                        frozenDateText.setText(R.string.NotApplicable);
                    }
                } else {
                    frozenDateText.setText(R.string.NotApplicable);
                }
            } else {
                // This message may still be replaced by animateProgress below if either bar
                // reaches 100 percent.
                limitsReached.setText(R.string.YourCurrentUsageAndLimit);

            }

            // Usage and limit strings must parse as doubles; a NumberFormatException jumps to the
            // catch and skips the remaining bar and the final texts.
            animateProgress(outgoingProgress, Double.parseDouble(prefs.getOutgoingUsage()),
                    Double.parseDouble(prefs.getOutgoingLimit()), outgoingLimitText);
            animateProgress(incomingProgress, Double.parseDouble(prefs.getIncomingUsage()),
                    Double.parseDouble(prefs.getIncomingLimit()), incomingLimitText);

            // Final text reads prefix, usage, separator, limit; for usage 50 and limit 200 it is
            // the prefix, then 50, the separator and 200.
            outgoingLimitText.setText(prefix + prefs.getOutgoingUsage() + separator + prefs.getOutgoingLimit());
            incomingLimitText.setText(prefix + prefs.getIncomingUsage() + separator + prefs.getIncomingLimit());
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

    }

}
