/*
 * Displays the details of a PaymentState taken from the shared params map and closes when its
 * button is tapped. There are two text rows and two rows holding epoch-millisecond times shown as
 * dates. onCreate inflates the layout and then calls bindViews. bindViews looks up every view,
 * wires the close button, and then either fills or hides each title/value pair, using
 * showFormattedDate for the two time rows. bindViews must run after setContentView, because
 * findViewById only finds views in the inflated layout.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows the bill reference details.
 */
public class BillInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Customer number TextView.
     */
    private TextView customerNumberText;

    /**
     * Reference TextView.
     */
    private TextView referenceText;

    /**
     * Start date TextView.
     */
    private TextView startDateText;

    /**
     * End date TextView.
     */
    private TextView endDateText;

    /**
     * Start date title.
     */
    private TextView startDateTitle;

    /**
     * End date title.
     */
    private TextView endDateTitle;

    /**
     * Customer number title.
     */
    private TextView customerNumberTitle;

    /**
     * Reference number title.
     */
    private TextView referenceTitle;

    /**
     * Close button.
     */
    private Button closeButton;

    /**
     * Set the values of the fields on the screen.
     */
    private void bindViews() {
        referenceText = (TextView) findViewById(R.id.txtBillReference);
        customerNumberText = (TextView) findViewById(R.id.txtCustomerNumber);
        startDateText = (TextView) findViewById(R.id.txtBillStartDate);
        endDateText = (TextView) findViewById(R.id.txtBillEndDate);
        startDateTitle = (TextView) findViewById(R.id.txtBillStartDateTitle);
        endDateTitle = (TextView) findViewById(R.id.txtBillEndDateTitle);
        customerNumberTitle = (TextView) findViewById(R.id.txtCustomerNumberTitle);
        referenceTitle = (TextView) findViewById(R.id.txtBillRefTitle);
        closeButton = (Button) findViewById(R.id.btnBillClose);

        closeButton.setOnClickListener(this);

        // The key comes from StringDecryptor with a SaltSeed-derived short. If the map holds
        // nothing under it, every view keeps its layout default and nothing is hidden.
        final String billKey = StringDecryptor.decryptNull("", (short) (SaltSeed.value() ^ 0xffffd113));
        if (params.get(billKey) != null) {
            // The cast assumes that whatever is stored under this key is a PaymentState; any other
            // type throws ClassCastException.
            final PaymentState billModel =
                    (PaymentState) params.get(billKey);
            // Each row follows the same rule: a blank value, as AppUtils2.isBlank judges it, hides
            // both the title and the value with GONE so the row takes no space; otherwise the
            // value is shown. getLanguage fills the reference row and getSuffix fills the
            // customer-number row.
            if (!AppUtils2.isBlank(billModel.getLanguage())) {
                referenceText.setText(billModel.getLanguage());
            } else {
                referenceTitle.setVisibility(View.GONE);
                referenceText.setVisibility(View.GONE);
            }
            if (!AppUtils2.isBlank(billModel.getSuffix())) {
                customerNumberText.setText(billModel.getSuffix());
            } else {
                customerNumberTitle.setVisibility(View.GONE);
                customerNumberText.setVisibility(View.GONE);
            }

            // Zero means "no date" here, so a time of exactly 0 ms hides the row instead of
            // showing the epoch. getLastSeen fills the start row and getTimestamp fills the end
            // row.
            if (billModel.getLastSeen() != 0) {
                showFormattedDate(billModel.getLastSeen(), startDateText);
            } else {
                startDateTitle.setVisibility(View.GONE);
                startDateText.setVisibility(View.GONE);
            }

            if (billModel.getTimestamp() != 0) {
                showFormattedDate(billModel.getTimestamp(), endDateText);
            } else {
                endDateTitle.setVisibility(View.GONE);
                endDateText.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Takes in the long date from the @param, formats it properly and sets it to the textview @param .
     *
     * @param date     the long rep of the date
     * @param textView the text view to set the date field to
     */
    private void showFormattedDate(final long date, final TextView textView) {
        // The pattern comes from StringDecryptor.decryptMix. A new SimpleDateFormat is built on
        // each call and formats in the device's default time zone and locale.
        final DateFormat sdf = new SimpleDateFormat(StringDecryptor.decryptMix("", (short) (MaskSeed.value() ^ 0x304d)));
        // Both the raw millisecond value and the formatted text are written to the warning log
        // under screenName.
        LogUtil.warning(screenName, date + "");
        final Calendar cal = Calendar.getInstance();
        // Calendar is used only to turn the millisecond value into a Date for the formatter.
        cal.setTimeInMillis(date);
        textView.setText(sdf.format(cal.getTime()) + "");
        LogUtil.warning(screenName, sdf.format(cal.getTime()) + "");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zapp_bill_pay_info);
        bindViews();
    }

    @Override
    public void onClick(final View v) {
        // Only the close button registers this listener, so any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.btnBillClose:
                finish();
                // abc_fade_out is passed for both the enter and the exit animation of this
                // transition.
                overridePendingTransition(androidx.appcompat.R.anim.abc_fade_out, androidx.appcompat.R.anim.abc_fade_out);
                break;
            default:
                break;
        }
    }

}
