/*
 * Caches the views of one invoice row and handles its overflow menu. The row's position in the
 * adapter is expected as an Integer tag on the spinner. When the first menu entry is chosen, the
 * matching record gets a path and is passed, with that position, to the adapter's listener.
 * Touching the layout around the spinner opens the spinner, so the whole area acts as its button.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class InvoiceViewHolder implements AdapterView.OnItemSelectedListener, View.OnTouchListener{

    public final InvoiceAdapter adapter;
    public View root;
    public ImageView statusIcon;
    public TextView invoiceNum, customerName, amount, status, date, sectionTitle;
    public RelativeLayout invoiceItemLayout, spinnerLayout, expireLayout;
    public Spinner overflowSpinner;
    public TextView expireText;

    public InvoiceViewHolder(InvoiceAdapter adapter, View v) {
        this.adapter = adapter;
        this.statusIcon = (ImageView) v.findViewById(R.id.imgStatus);
        this.invoiceNum = (TextView) v.findViewById(R.id.txtInvoiceNum);
        this.customerName = (TextView) v.findViewById(R.id.txtCustomerName);
        this.amount = (TextView) v.findViewById(R.id.txtAmount);
        this.status = (TextView) v.findViewById(R.id.txtStatus);
        this.date = (TextView) v.findViewById(R.id.txtDate);
        this.sectionTitle = (TextView) v.findViewById(R.id.txtSectionTitle);
        this.invoiceItemLayout = (RelativeLayout) v.findViewById(R.id.rlInvoiceItem);
        this.overflowSpinner = (Spinner) v.findViewById(R.id.spinnerLineItemOverflow);
        this.spinnerLayout = (RelativeLayout) v.findViewById(R.id.rlSpinner);
        this.expireLayout = (RelativeLayout) v.findViewById(R.id.link_is_about_to_expire_rl);
        this.expireText = (TextView)v.findViewById(R.id.link_is_about_to_expire_text);
        this.spinnerLayout.setClickable(true);
        // The holder listens to its own views, so selection lands in onItemSelected and touches in
        // onTouch.
        this.overflowSpinner.setOnItemSelectedListener(this);
        spinnerLayout.setOnTouchListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only entry 0 acts; selecting any other position does nothing.
        if (position == 0) {
            // The tag must be an Integer that the adapter set before this runs, since it is
            // unboxed and used as an index into the adapter's item list.
            TimestampedRecord listItem = (TimestampedRecord) InvoiceAdapter.getItems(adapter).get((Integer) overflowSpinner.getTag());
            listItem.setPath(StringDecoder.decryptInvert("", (short) (RandomSource.nextInt() ^ 0xffffb019)));
            InvoiceAdapter.getListener(adapter).onOverflowItemSelected(listItem, (Integer) overflowSpinner.getTag());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()){
            case R.id.rlSpinner:
                overflowSpinner.performClick();
                break;
        }
        // Returning false leaves the event unconsumed, so the layout's normal touch handling still
        // runs after the spinner is opened.
        return false;
    }
}
