/*
 * Shows one end-of-day summary page: newInstance hands in the transaction lists, a date label and
 * the application context, and onCreateView binds the views, reads stored window times from
 * SharedPreferences, sums the transactions that fall in that window into a TransactionTotals and
 * renders the totals. Listener classes attached to the three holders call back through the static
 * accessors at the end of the class to page the enclosing ViewPager or to open ChangeTimeActivity.
 * Its result is written back to the same preferences, after which the totals are recomputed. The
 * save and email buttons render the content layout to a PNG in public storage, after a first-use
 * alert whose shown flag lives in the application-wide cache map.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Needs newInstance to run before the view is created, because onCreateView reads eodData, context
 * and the lists that only the factory sets.
 */
public class EodSummaryFragment extends BaseFragment implements
        View.OnClickListener, View.OnTouchListener{

    /**
     * Transactions for eodDate, kept by reference from newInstance, so a caller's later changes
     * appear at the next filterTransactions; null means no totals are summed.
     */
    private List<TransactionDetails> transactions = null;
    /**
     * Transactions added only when the stored boolean flag read in filterTransactions is true; may
     * be null, which that method tolerates.
     */
    private List<TransactionDetails> extraTransactions = null;
    /**
     * Read only by updateHolderVisibility, once per view creation.
     */
    private boolean showLeftHolder = false;
    private boolean showRightHolder = false;
    /**
     * Accumulator filled by filterTransactions and read by updateTotals; it is reset on every
     * filter pass, so it never mixes two windows.
     */
    private TransactionTotals eodData = null;
    /**
     * Date label for this page; compared case-insensitively with each item's name and parsed with
     * SimpleDateFormat in updateTotals and saveLayoutImage.
     */
    private String eodDate;
    /**
     * Image written by emailLayoutImage, held in a field so it outlives that call while the media
     * scan runs.
     */
    private File savedImageFile;
    private LinearLayout rightHolder = null;
    private LinearLayout leftHolder = null;
    private LinearLayout editHolder = null;
    private Button savePicButton = null;
    private Button emailPicButton = null;
    private TextView dateText = null;
    private TextView timeText = null;
    private View rootView = null;
    private TextView payInAmountText = null;
    private TextView payOutAmountText = null;
    private TextView totalAmountText = null;
    private TextView totalPayInText = null;
    private TextView totalPayOutText = null;
    private TextView payInSubText = null;
    private TextView payOutSubText = null;
    private Context context = null;
    /**
     * Editor on prefs, created once in bindViews; onActivityResult writes through it and commits.
     */
    private SharedPreferences.Editor prefsEditor = null;
    private SharedPreferences prefs = null;
    private RelativeLayout contentParent = null;
    /**
     * Raw map shared through the application cache, mapping keys to Boolean flags that mark the
     * save and email warnings as already shown.
     */
    private HashMap warningMap = null;
    /**
     * Changed and read only through setWarningShown and isWarningShown.
     */
    private boolean warningShown = false;

    public EodSummaryFragment() {
        super();
    }

    /**
     * The holders get their own listener objects, each given this fragment so it can reach the
     * private helpers through the static accessors.
     */
    private void setClickListeners() {
        editHolder.setOnClickListener(new ActionClickListener7(this));
        rightHolder.setOnClickListener(new ButtonClickListener(this));
        leftHolder.setOnClickListener(new OwnerClickListener(this));
        emailPicButton.setOnClickListener(this); // to handle within the screen
        savePicButton.setOnClickListener(this); // to handle within the screen
    }

    /**
     * Opens ChangeTimeActivity with request code 1, which onActivityResult checks before storing
     * the values the activity returns.
     */
    private void startDetailActivity() {
        // decode the preference key character by character
        short key1 = (short)(RandomSource.nextInt() ^ 0xffffe756);
        short offset1 = (short)(RandomSource.nextInt() ^ 0xffffa83a);
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromValue(key1 + count1 + codec.toValue(point) + offset1);
            count1++;
        }
        String originalKey = new String(chars1, 0, count1);
        short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x31c4);
        short offset2 = (short)(RandomSource2.nextRandomInt() ^ 0x814);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            CharCodec codec = CharCodec.of(point);
            chars2[count2] = codec.fromValue(codec.toValue(point) - (key2 + count2) + offset2);
            count2++;
        }
        // The key and the fallback value both come from the loops above, so the fallback is used
        // when the preference has never been written.
        String prefTime = prefs.getString(originalKey, new String(chars2, 0, count2));
        String originalKey3 = StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x2718), (short)(RandomSource2.nextRandomInt() ^ 0x392));
        short key3 = (short)(RandomSource2.nextRandomInt() ^ 0x1e59);
        int[] chars3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            CharCodec codec = CharCodec.of(point);
            chars3[count3] = codec.fromValue(codec.toValue(point) - (key3 + key3 + key3 + count3));
            count3++;
        }
        // Second preference passed on unchanged; onActivityResult stores a boolean extra from the
        // result, not this string.
        String prefAllowEdit = prefs.getString(originalKey3, new String(chars3, 0, count3));
        // getActivity() is null when the fragment is detached, so this only works while it is
        // attached to its host.
        Intent intent = new Intent(this.getActivity().getApplicationContext(),ChangeTimeActivity.class);
        intent.putExtra(StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xfffffe2c)), prefTime);
        short key4 = (short)(SeedGenerator2.nextInt() ^ 0x74ee);
        int[] chars4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int point = reader4.next();
            CharCodec codec = CharCodec.of(point);
            chars4[count4] = codec.fromValue(codec.toValue(point) - (key4 + key4 + count4));
            count4++;
        }
        String originalKey2 = new String(chars4, 0, count4);
        intent.putExtra(originalKey2, prefAllowEdit);
        // Request code 1 is the value onActivityResult matches; any other code is ignored there.
        startActivityForResult(intent, 1);
    }

    /**
     * Splits one item into the totals: active items go to the debit side and inactive ones to the
     * credit side, each as a count of 1 plus the amount. Enabled items are also counted a second
     * time, in retry (active) or cancel (inactive).
     */
    private void applyTransaction(TransactionDetails item) {

        // Example: an active, enabled item of 5.00 adds 1 and 5.00 to both debit and retry; an
        // inactive, not-enabled one adds only to credit.
        if(item.isActive()){
            eodData.addDebit(1, item.getAmount());

            if(item.isEnabled())
                eodData.addRetry(1, item.getAmount());
        }else{
            eodData.addCredit(1, item.getAmount());

            if(item.isEnabled())
                eodData.addCancel(1, item.getAmount());
        }
    }

    /**
     * Must run before filterTransactions and updateTotals, because both read prefs, which is first
     * set here.
     */
    private void bindViews() {

        contentParent = (RelativeLayout)rootView.findViewById(R.id.eodContentParent);
        dateText = (TextView)rootView.findViewById(R.id.txtDate);
        timeText = (TextView)rootView.findViewById(R.id.txtTime);
        payInAmountText = (TextView)rootView.findViewById(R.id.txtPayInAmt);
        payOutAmountText = (TextView)rootView.findViewById(R.id.txtPayOutAmt);
        totalAmountText = (TextView)rootView.findViewById(R.id.txtTotalAmt);
        leftHolder = (LinearLayout)rootView.findViewById(R.id.leftholder);
        rightHolder = (LinearLayout)rootView.findViewById(R.id.rightholder);
        editHolder = (LinearLayout)rootView.findViewById(R.id.editholder);
        totalPayInText = (TextView)rootView.findViewById(R.id.txtTotalPayIn);
        totalPayOutText = (TextView)rootView.findViewById(R.id.txtTotalPayOut);
        emailPicButton = (Button)rootView.findViewById(R.id.btnEmailPic);
        savePicButton = (Button)rootView.findViewById(R.id.btnSavePic);
        payInSubText = (TextView)rootView.findViewById(R.id.txtTotalPayInSub);
        payOutSubText = (TextView)rootView.findViewById(R.id.txtTotalPayOutSub);
        // MODE_PRIVATE keeps the file readable only by this app's uid; the same prefs instance
        // serves every read and write in this class.
        prefs = context.getSharedPreferences(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x50f6)), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The cast requires the context from newInstance to be the MainApplication instance; any
        // other Context throws ClassCastException here.
        warningMap = ((MainApplication)context).getCache();
    }

    /**
     * Moves the activity's ViewPager one page forward; ViewPager clamps an index past the last
     * page, so on the last page nothing changes.
     */
    private void showNextPage() {
        ViewPager viewPager = (ViewPager)getActivity().findViewById(R.id.pagerEOD);
        int i = viewPager.getCurrentItem();
        viewPager.setCurrentItem(i + 1);
    }

    /**
     * Rebuilds eodData from scratch: reads the start and end times and the include flag from
     * prefs, turns each time into minutes since midnight and adds every transaction whose time
     * falls in the window.
     */
    private void filterTransactions() {

        // The reset and the label come before the null check, so a page with no transactions still
        // shows its date and zero totals.
        this.eodData.reset();
        this.eodData.setLabel(eodDate);

        if(this.transactions == null)
            return;

        short key1 = (short)(SeedGenerator2.nextInt() ^ 0x2938);
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromValue(key1 + key1 + key1 + count1 + codec.toValue(point));
            count1++;
        }
        String originalKey1 = new String(chars1, 0, count1);
        short key2 = (short)(SeedGenerator.seedInt() ^ 0xffff87f3);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            CharCodec codec = CharCodec.of(point);
            chars2[count2] = codec.fromValue(codec.toValue(point) - (key2 + key2 + count2));
            count2++;
        }
        String prefTime = prefs.getString(originalKey1, new String(chars2, 0, count2));
        String originalKey4 = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffc654));
        String prefTime2 = prefs.getString(originalKey4, StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x5811)));
        String originalKey3 = StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x534e));
        // When true, the window runs from the start time on eodDate into the following day, and
        // extraTransactions are included.
        boolean includeTomorrow = prefs.getBoolean(originalKey3, false);

        String separator = StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffff8349), (short)(RandomSource.nextInt() ^ 0xffffb272));
        // split takes a regular expression; a stored value without the separator leaves timeArray
        // with one element, and the next line but one throws ArrayIndexOutOfBoundsException.
        String[] timeArray = prefTime.split(separator);
        int startHour = Integer.parseInt(timeArray[0]);
        int startMin = Integer.parseInt(timeArray[1]);
        // Example: 22:30 gives 22 * 60 + 30 = 1350 minutes.
        int startTotalMins = (startHour * 60) + startMin;

        timeArray = prefTime2.split(separator);
        int endHour = Integer.parseInt(timeArray[0]);
        int endMin = Integer.parseInt(timeArray[1]);
        int endTotalMins = (endHour * 60) + endMin;

        // A new list, so appending extraTransactions never changes the caller's list.
        List<TransactionDetails> temp = new ArrayList<TransactionDetails>();
        temp.addAll(this.transactions);

        if(includeTomorrow && this.extraTransactions != null) {
            temp.addAll(this.extraTransactions);
        }

        for(TransactionDetails item : temp) {

            timeArray = item.getCode().split(separator);
            int itemHour = Integer.parseInt(timeArray[0]);
            int itemMin = Integer.parseInt(timeArray[1]);
            int itemTotalMins = (itemHour * 60) + itemMin;

            // Overnight mode: items named eodDate count from the start time to midnight, and every
            // other item, including any in transactions with another name, counts from midnight up
            // to the end time.
            if(includeTomorrow){
                // Example with start 1350 and end 360: an eodDate item at 23:10 (1390) counts; a
                // next-day item at 05:00 (300) counts, and one at 07:00 (420) does not.
                if(item.getName().compareToIgnoreCase(this.eodDate) == 0) {
                    if(itemTotalMins >= startTotalMins)
                        applyTransaction(item);
                }else{
                    if(itemTotalMins <= endTotalMins)
                        applyTransaction(item);
                }
            }else{
                // Same-day mode, both bounds inclusive: with start 540 and end 1050, an item at
                // 12:15 (735) counts and one at 17:31 (1051) does not.
                if(itemTotalMins >= startTotalMins && itemTotalMins <= endTotalMins)
                    applyTransaction(item);
            }
        }
    }

    /**
     * Writes eodData into the views: the date and window labels, pay-in and pay-out totals with
     * counts, the optional cancel and retry lines, and the net total. It must follow
     * filterTransactions, which fills eodData.
     */
    private void updateTotals() {

        // The label is the eodDate that filterTransactions just set.
        this.dateText.setText(this.eodData.getLabel());

        String totalText = "";
        String originalKey4 = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffd562));
        short key1 = (short)(SeedGenerator2.nextInt() ^ 0x2a7d);
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromValue(codec.toValue(point) - (key1 + count1));
            count1++;
        }
        String prefDate = prefs.getString(originalKey4, new String(chars1, 0, count1));
        short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x2ad9);
        int[] chars2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int point = reader2.next();
            CharCodec codec = CharCodec.of(point);
            chars2[count2] = codec.fromValue(key2 + key2 + count2 + codec.toValue(point));
            count2++;
        }
        String originalKey3 = new String(chars2, 0, count2);
        short key3 = (short)(SeedGenerator.seedInt() ^ 0xffffa92d);
        short offset3 = (short)(SeedGenerator.seedInt() ^ 0xffffecd4);
        int[] chars3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int point = reader3.next();
            CharCodec codec = CharCodec.of(point);
            chars3[count3] = codec.fromValue(codec.toValue(point) - (key3 + count3) - offset3);
            count3++;
        }
        String prefTime = prefs.getString(originalKey3, new String(chars3, 0, count3));
        String originalKey = StringDecryptor.decryptRotate("", (short)(RandomSource2.nextRandomInt() ^ 0x3849), (short)(RandomSource2.nextRandomInt() ^ 0x87));
        boolean includeTomorrow = prefs.getBoolean(originalKey, false);
        short key4 = (short)(SeedGenerator.seedInt() ^ 0xffffb2b6);
        short offset4 = (short)(SeedGenerator.seedInt() ^ 0xffffacbe);
        int[] chars4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int point = reader4.next();
            CharCodec codec = CharCodec.of(point);
            chars4[count4] = codec.fromValue(codec.toValue(point) - (key4 + count4) + offset4);
            count4++;
        }
        String separator = new String(chars4, 0, count4);

        // In overnight mode the time label also shows the day after eodDate, formatted with the
        // second pattern.
        if(includeTomorrow) {
            SimpleDateFormat smdf = new SimpleDateFormat(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x615f), (short)(RandomSource2.nextRandomInt() ^ 0x51e7)));
            short key5 = (short)(SeedGenerator.seedInt() ^ 0xffffb7aa);
            int[] chars5 = new int["".length()];
            CodePointReader reader5 = new CodePointReader("");
            int count5 = 0;
            while (reader5.hasNext()) {
                int point = reader5.next();
                CharCodec codec = CharCodec.of(point);
                chars5[count5] = codec.fromValue(codec.toValue(point) - (key5 + key5 + key5 + count5));
                count5++;
            }
            SimpleDateFormat smdf2 = new SimpleDateFormat(new String(chars5, 0, count5));
            Date dt1 = null;
            // If parsing fails, calendar keeps the current time, so the label shows the day after
            // today.
            Calendar calendar = Calendar.getInstance();

            try {
                dt1 = smdf.parse(this.eodDate);
                totalText = smdf2.format(dt1);
                calendar.setTime(dt1);
            } catch (ParseException e) {
                LogUtil.reportException(e);
            }

            // add on DAY_OF_MONTH rolls over the month and year, so 31 December becomes 1 January.
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            totalText = smdf2.format(calendar.getTime());
            short key6 = (short)(RandomSource.nextInt() ^ 0xffffda54);
            int[] chars6 = new int["".length()];
            CodePointReader reader6 = new CodePointReader("");
            int count6 = 0;
            while (reader6.hasNext()) {
                int point = reader6.next();
                CharCodec codec = CharCodec.of(point);
                chars6[count6] = codec.fromValue(key6 + key6 + key6 + count6 + codec.toValue(point));
                count6++;
            }
            short key7 = (short)(RandomSource.nextInt() ^ 0xfffff1b5);
            int[] chars7 = new int["".length()];
            CodePointReader reader7 = new CodePointReader("");
            int count7 = 0;
            while (reader7.hasNext()) {
                int point = reader7.next();
                CharCodec codec = CharCodec.of(point);
                chars7[count7] = codec.fromValue(codec.toValue(point) - (key7 + key7 + count7));
                count7++;
            }
            timeText.setText(prefDate + separator + prefTime + new String(chars6, 0, count6) + totalText + new String(chars7, 0, count7));
        }else {
            // Same-day mode shows just the stored date and time joined by the separator.
            timeText.setText(prefDate + separator + prefTime);
        }

        // ROUND_FLOOR rounds toward negative infinity: 12.345 becomes 12.34 and -3.005 becomes
        // -3.01.
        BigDecimal amount = this.eodData.getCreditTotal().setScale(2, BigDecimal.ROUND_FLOOR);
        totalText = getString(R.string.Pound) + amount.toString();
        payInAmountText.setText(totalText);
        // The count is printed with a literal suffix; only the debit line below has a prefix on
        // its amount.
        totalPayInText.setText(this.eodData.getCreditCount() + StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffff880e)));

        short key8 = (short)(RandomSource2.nextRandomInt() ^ 0x1eb5);
        int[] chars8 = new int["".length()];
        CodePointReader reader8 = new CodePointReader("");
        int count8 = 0;
        while (reader8.hasNext()) {
            int point = reader8.next();
            CharCodec codec = CharCodec.of(point);
            chars8[count8] = codec.fromValue(codec.toValue(point) - (key8 + count8));
            count8++;
        }
        String originalKey2 = new String(chars8, 0, count8);
        totalPayOutText.setText(this.eodData.getDebitCount() + originalKey2);

        String originalKey1 = StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 0x4b3e));

        // A count of zero hides the line with GONE, so it takes no space and the layout closes up.
        if(this.eodData.getCancelCount() > 0) {
            amount = this.eodData.getCancelTotal().setScale(2, BigDecimal.ROUND_FLOOR);
            this.payInSubText.setVisibility(View.VISIBLE);

            // A count above 1 takes the first wording and a count of exactly 1 the second; both
            // end with the pound sign.
            if(this.eodData.getCancelCount() > 1) {
                totalText = StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x537a), (short)(RandomSource2.nextRandomInt() ^ 0x33fd)) + getString(R.string.Pound);
            }else {
                totalText = StringDecryptor.decryptRotate("", (short)(RandomSource2.nextRandomInt() ^ 0x41e0), (short)(RandomSource2.nextRandomInt() ^ 0x6f2c)) + getString(R.string.Pound);
            }

            // Example: 2 cancelled items totalling 7.50 give the leading string, then "2", the
            // plural wording and the pound sign, then "7.50".
            totalText = originalKey1 + this.eodData.getCancelCount() + totalText + amount.toString();

            this.payInSubText.setText(totalText);

        }else
            this.payInSubText.setVisibility(View.GONE);

        // Mirrors the cancel line, built from the retry counters and shown under the pay-out
        // amount.
        if(this.eodData.getRetryCount() > 0) {
            this.payOutSubText.setVisibility(View.VISIBLE);
            amount = this.eodData.getRetryTotal().setScale(2, BigDecimal.ROUND_FLOOR);
            if(this.eodData.getRetryCount() > 1) {
                totalText = StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x5e2), (short)(RandomSource2.nextRandomInt() ^ 0x4484)) + getString(R.string.Pound);
            }else {
                totalText = StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffffea06), (short)(SeedGenerator.seedInt() ^ 0xffffcdd6)) + getString(R.string.Pound);
            }

            totalText = originalKey1 + this.eodData.getRetryCount() + totalText + amount.toString();

            this.payOutSubText.setText(totalText);
        }else
            this.payOutSubText.setVisibility(View.GONE);

        // Debit totals are stored positive; the separator string is put in front as a sign only
        // when at least one debit was counted.
        amount = this.eodData.getDebitTotal().setScale(2, BigDecimal.ROUND_FLOOR);

        if(eodData.getDebitCount() ==0)
            totalText = getString(R.string.Pound) + amount.toString();
        else
            totalText = separator + getString(R.string.Pound) + amount.toString();

        payOutAmountText.setText(totalText);

        // spoken prefix that replaces the separator in negative amounts
        short key9 = (short)(RandomSource.nextInt() ^ 0xffffceb6);
        int[] chars9 = new int["".length()];
        CodePointReader reader9 = new CodePointReader("");
        int count9 = 0;
        while (reader9.hasNext()) {
            int point = reader9.next();
            CharCodec codec = CharCodec.of(point);
            chars9[count9] = codec.fromValue(codec.toValue(point) - (key9 + key9 + key9 + count9));
            count9++;
        }
        String descriptionPrefix = new String(chars9, 0, count9);

        // Screen readers get descriptionPrefix in place of the separator; replace removes every
        // occurrence of it in the text, not just the first.
        if(totalText.startsWith(separator)){
            payOutAmountText.setContentDescription(descriptionPrefix + payOutAmountText.getText().toString().replace(separator, ""));
        }

        // Net is credit minus debit, floored after subtracting: credit 10.00 and debit 12.505 give
        // -2.505, floored to -2.51, then shown as the separator, the pound sign and "2.51".
        amount = this.eodData.getCreditTotal().subtract(this.eodData.getDebitTotal()).setScale(2, BigDecimal.ROUND_FLOOR);

        // The magnitude is shown with the separator string as the sign, which keeps the minus sign
        // of BigDecimal.toString out of the label.
        if(amount.signum() == -1) {
            amount = amount.negate();
            totalText = separator + getString(R.string.Pound) + amount.toString();
        }else
            totalText = getString(R.string.Pound) + amount.toString();

        totalAmountText.setText(totalText);

        // Only negative nets start with the separator, so the content description is changed only
        // for them.
        if(totalText.startsWith(separator)){
            totalAmountText.setContentDescription(descriptionPrefix + totalAmountText.getText().toString().replace(separator, ""));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden holder's space, so the other holder does not
     * move.
     */
    private void updateHolderVisibility() {
        if(this.showRightHolder) {
            rightHolder.setVisibility(View.VISIBLE);
        }else {
            rightHolder.setVisibility(View.INVISIBLE);
        }

        if(this.showLeftHolder) {
            leftHolder.setVisibility(View.VISIBLE);
        }else {
            leftHolder.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The only setup path: the no-argument constructor leaves eodData, context and the lists null,
     * and onCreateView would fail on them.
     */
    public static EodSummaryFragment newInstance(List<TransactionDetails> transaction,
                                                 List<TransactionDetails> extraTransaction,
                                                 String eodDate, boolean showRightHolder,
                                                 boolean showLeftHolder, Context context) {

        EodSummaryFragment f = new EodSummaryFragment();
        f.transactions = transaction;
        f.showLeftHolder = showLeftHolder;
        f.showRightHolder = showRightHolder;
        f.extraTransactions = extraTransaction;
        f.eodDate = eodDate;
        f.eodData = new TransactionTotals();
        // Must be the application object, because bindViews casts it to MainApplication; it is
        // also the Context for the toasts and media scans.
        f.context = context;

        return f;
    }

    /**
     * resultCode holds the request code here; it is matched against the 1 passed in
     * startDetailActivity.
     */
    @Override
    public void onActivityResult(int resultCode, int result, Intent intent) {
        super.onActivityResult(resultCode, result, intent);

        // Cancelled or unrelated results leave the stored preferences and the totals unchanged.
        if(resultCode == 1 && result == Activity.RESULT_OK) {
            short key1 = (short)(RandomSource.nextInt() ^ 0xffff9b1e);
            int[] chars1 = new int["".length()];
            CodePointReader reader1 = new CodePointReader("");
            int count1 = 0;
            while (reader1.hasNext()) {
                int point = reader1.next();
                CharCodec codec = CharCodec.of(point);
                chars1[count1] = codec.fromValue(codec.toValue(point) - (key1 + count1));
                count1++;
            }
            String time = intent.getStringExtra(new String(chars1, 0, count1));
            short key2 = (short)(SeedGenerator.seedInt() ^ 0xffff809f);
            int[] chars2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int point = reader2.next();
                CharCodec codec = CharCodec.of(point);
                chars2[count2] = codec.fromValue(key2 + key2 + count2 + codec.toValue(point));
                count2++;
            }
            // Saves the first returned time under a key built in this method; it is not stored
            // until the commit below.
            this.prefsEditor.putString(new String(chars2, 0, count2), time);
            time = intent.getStringExtra(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffff96f2), (short)(SeedGenerator.seedInt() ^ 0xffff9b7f)));
            short key3 = (short)(SeedGenerator.seedInt() ^ 0xffffc38a);
            short offset3 = (short)(SeedGenerator.seedInt() ^ 0xffff997e);
            int[] chars3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int point = reader3.next();
                CharCodec codec = CharCodec.of(point);
                chars3[count3] = codec.fromValue(key3 + count3 + codec.toValue(point) + offset3);
                count3++;
            }
            this.prefsEditor.putString(new String(chars3, 0, count3), time);
            boolean allowEdit = intent.getBooleanExtra(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 0x63b5), (short)(RandomSource2.nextRandomInt() ^ 0x2d26)), false);
            this.prefsEditor.putBoolean(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x284b), (short)(RandomSource2.nextRandomInt() ^ 0x397c)), allowEdit);
            // commit writes synchronously, so the reads in filterTransactions that follow see the
            // new values.
            this.prefsEditor.commit();
            // Filtering has to come before updateTotals, which only renders what is already in
            // eodData.
            filterTransactions();
            updateTotals();
        }
    }

    /**
     * Both buttons check a flag in warningMap first: if the warning was already shown they act at
     * once, otherwise they mark it shown and open an alert whose listener receives this fragment.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnEmailPic) {
            // Disabled at once so a second tap cannot start another export; emailLayoutImage
            // enables it again only when writing fails.
            emailPicButton.setEnabled(false);
            String originalKey = StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xfffff28a));
            // The unboxing cast throws ClassCastException if the map holds a non-Boolean value
            // under this key.
            if(warningMap.containsKey(originalKey) && (Boolean)warningMap.get(originalKey) == true) {
                emailLayoutImage(contentParent);
            }else {
                // Set before the alert appears, so a later tap skips the warning even if the
                // dialog is dismissed.
                warningMap.put(originalKey, true);
                super.host.showAlert(getString(R.string.EODEmailHeading), getString(R.string.EODSaveImgWarning02), false, new DialogClickListener10(this));
            }
        }else if(view.getId() == R.id.btnSavePic) {
            // Unlike the email branch, the save button stays enabled and repeat taps are not
            // blocked.
            String originalKey3 = StringDecryptor.decryptMix("", (short)(RandomSource.nextInt() ^ 0xffffed6a));
            if(warningMap.containsKey(originalKey3) && (Boolean)warningMap.get(originalKey3) == true) {
                saveLayoutImage(contentParent);
            } else {
                warningMap.put(originalKey3, true);

                super.host.showAlert(getString(R.string.EODSaveHeading), getString(R.string.EODSaveImgWarning01), false, new DismissClickListener9(this));
            }
        }
    }

    /**
     * Only delegates; all setup happens in newInstance and onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    /**
     * Order matters: bindViews sets prefs, filterTransactions uses them to fill eodData, and
     * updateTotals renders it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.eod_content, container, false);
        bindViews();
        filterTransactions();
        setClickListeners();
        updateHolderVisibility();
        updateTotals();
        // The superclass result is ignored; this fragment always returns its own inflated
        // rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * Returning false leaves the touch unconsumed, so normal click handling goes on.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Saves a snapshot of the layout as a PNG in a folder under the public Pictures directory,
     * named from eodDate reformatted; any failure shows errorString as a toast.
     */
    private void saveLayoutImage(RelativeLayout layout) {
        String errorString = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffffdce5));
        FileOutputStream fos;
        Bitmap bitmap;
        // The drawing cache has to be on before getDrawingCache returns a bitmap of the layout.
        layout.setDrawingCacheEnabled(true);
        short key1 = (short)(RandomSource.nextInt() ^ 0xffffcf73);
        int[] chars1 = new int["".length()];
        CodePointReader reader1 = new CodePointReader("");
        int count1 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromValue(key1 + count1 + codec.toValue(point));
            count1++;
        }
        String originalKey5 = new String(chars1, 0, count1);
        SimpleDateFormat smdf = new SimpleDateFormat(originalKey5);
        String originalKey2 = StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x6dce));
        SimpleDateFormat smdf2 = new SimpleDateFormat(originalKey2);
        Date dt1;
        String dateString = "";

        // If eodDate does not parse, dateString stays empty and the file is named from the prefix
        // and suffix alone.
        try {
            dt1 = smdf.parse(eodDate);
            dateString = smdf2.format(dt1);
        } catch (ParseException e2) {
            LogUtil.reportException(e2);
        }

        try {
            // createBitmap copies the cache, so later redraws of the layout do not change the
            // saved image.
            bitmap = Bitmap.createBitmap(layout.getDrawingCache(true));
            String path = Environment.DIRECTORY_PICTURES;
            path += StringDecryptor.decryptOrAnd("", (short)(SeedGenerator.seedInt() ^ 0xffffb115));
            File file = Environment.getExternalStoragePublicDirectory(path);

            // mkdirs returns false when the folder already exists, so only the isDirectory check
            // separates an existing folder from a real failure.
            if(!file.mkdirs() && ! file.isDirectory()) {
                Toast.makeText(context, errorString, Toast.LENGTH_LONG).show();
                short key2 = (short)(SeedGenerator.seedInt() ^ 0xffff93c1);
                short offset2 = (short)(SeedGenerator.seedInt() ^ 0xffffbc8a);
                int[] chars2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasNext()) {
                    int point = reader2.next();
                    CharCodec codec = CharCodec.of(point);
                    chars2[count2] = codec.fromValue(codec.toValue(point) - (key2 + count2) - offset2);
                    count2++;
                }
                short key3 = (short)(RandomSource2.nextRandomInt() ^ 0x3785);
                short offset3 = (short)(RandomSource2.nextRandomInt() ^ 0x1d76);
                int[] chars3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int count3 = 0;
                while (reader3.hasNext()) {
                    int point = reader3.next();
                    CharCodec codec = CharCodec.of(point);
                    chars3[count3] = codec.fromValue(key3 + count3 + codec.toValue(point) + offset3);
                    count3++;
                }
                LogUtil.warning(new String(chars2, 0, count2), new String(chars3, 0, count3));
                return;
            }

            // File name is a fixed prefix, the formatted date and a fixed suffix; saving the same
            // date again hits the same name.
            dateString = StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffff923f), (short)(SeedGenerator.seedInt() ^ 0xffffdf5b)) + dateString;
            short key4 = (short)(RandomSource.nextInt() ^ 0xffffce3e);
            short offset4 = (short)(RandomSource.nextInt() ^ 0xffffe7bb);
            int[] chars4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int count4 = 0;
            while (reader4.hasNext()) {
                int point = reader4.next();
                CharCodec codec = CharCodec.of(point);
                chars4[count4] = codec.fromValue(key4 + count4 + codec.toValue(point) - offset4);
                count4++;
            }
            dateString += new String(chars4, 0, count4);

            File image = new File(file,dateString);

            // The old file is deleted, so a repeat save replaces it.
            if(image.exists ()) {
                image.delete ();
            }

            fos = new FileOutputStream(image);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            // The scan adds the file to the media store so galleries list it; MediaScanListener
            // gets the callback.
            MediaScannerConnection.scanFile(context, new String[] { image.toString() }, null,
                    new MediaScanListener(this));

        } catch(Exception e) {
            // Catches every exception in the block, including one from a layout that was never
            // drawn, and shows the same toast as the folder failure.
            Toast.makeText(context, errorString, Toast.LENGTH_LONG).show();
            LogUtil.reportException(e);
        }

    }


    /**
     * Writes a snapshot of the layout to the Pictures root for sharing, named from the on-screen
     * date and time labels; the share step runs when ShareScanListener is called back after the
     * media scan.
     */
    private void emailLayoutImage(RelativeLayout layout) {
        layout.setDrawingCacheEnabled(true);
        // Unlike saveLayoutImage, this sits outside the try, so a failure here leaves the email
        // button disabled.
        Bitmap bitmap = Bitmap.createBitmap(layout.getDrawingCache(true));
        String timeString = timeText.getText().toString();
        String fileName = StringDecryptor.decryptXorMix("", (short)(SeedGenerator.seedInt() ^ 0xffffb15f));
        fileName = fileName + this.dateText.getText().toString();
        fileName = fileName + StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff9d12));
        short key1 = (short)(RandomSource2.nextRandomInt() ^ 0x1a84);
        int[] chars1 = new int["\t".length()];
        CodePointReader reader1 = new CodePointReader("\t");
        int count1 = 0;
        while (reader1.hasNext()) {
            int point = reader1.next();
            CharCodec codec = CharCodec.of(point);
            chars1[count1] = codec.fromValue(codec.toValue(point) - (key1 + key1 + key1 + count1));
            count1++;
        }
        String timePattern = new String(chars1, 0, count1);
        // replaceAll takes the built string as a regular expression and removes every match from
        // the time label before it goes into the file name.
        timeString = timeString.replaceAll(timePattern, "");
        fileName = fileName + timeString;
        fileName = fileName + StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffffe62e));
        // The Pictures root is used directly, with no mkdirs, so a missing directory makes the
        // FileOutputStream below throw.
        savedImageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);

        if(savedImageFile.exists ()) {
            savedImageFile.delete ();
        }

        // Writes the PNG and starts the media scan; only the scan callback runs after the file is
        // written.
        try {
            FileOutputStream fos = new FileOutputStream(savedImageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            MediaScannerConnection.scanFile(context, new String[] { savedImageFile.toString() }, null,
                    new ShareScanListener(this));

        } catch(Exception e) {
            // Re-enables the button that onClick disabled, so the user can try again after a
            // failed write.
            LogUtil.reportException(e);
            emailPicButton.setEnabled(true);
        }
    }

    /**
     * Mirror of showNextPage; ViewPager clamps the index, so on the first page nothing changes.
     */
    private void showPreviousPage() {
        ViewPager viewPager = (ViewPager)getActivity().findViewById(R.id.pagerEOD);
        int i = viewPager.getCurrentItem();
        viewPager.setCurrentItem(i - 1);
    }

    // Accessors used by the listener classes of this screen
    public static void goToPreviousPage(EodSummaryFragment fragment) {
        fragment.showPreviousPage();
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setWarningShown(EodSummaryFragment fragment, boolean shown) {
        fragment.warningShown = shown;
        return shown;
    }

    public static void savePictureFor(EodSummaryFragment fragment, RelativeLayout layout) {
        fragment.saveLayoutImage(layout);
    }

    /**
     * Returns the context given to newInstance, not the host activity.
     */
    public static Context getContext(EodSummaryFragment fragment) {
        return fragment.context;
    }

    public static Button getEmailPicButton(EodSummaryFragment fragment) {
        return fragment.emailPicButton;
    }

    public static void launchDetail(EodSummaryFragment fragment) {
        fragment.startDetailActivity();
    }

    public static boolean isWarningShown(EodSummaryFragment fragment) {
        return fragment.warningShown;
    }

    public static void goToNextPage(EodSummaryFragment fragment) {
        fragment.showNextPage();
    }

    public static RelativeLayout getContentParent(EodSummaryFragment fragment) {
        return fragment.contentParent;
    }

    public static void emailImage(EodSummaryFragment fragment, RelativeLayout layout) {
        fragment.emailLayoutImage(layout);
    }
}
