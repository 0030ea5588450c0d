/*
 * Holds one transaction row of a RecyclerView. The constructor looks up the name, amount, status
 * and date text views once, and each setter writes into one of them, so binding code does not
 * repeat view lookups.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class TransactionViewHolder3 extends RecyclerView.ViewHolder {
    private AccessibleTextView nameView;
    private AccessibleTextView amountView;
    private AccessibleTextView statusView;
    private AccessibleTextView dateView;

    public TransactionViewHolder3(final View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.txt_name);
        amountView = itemView.findViewById(R.id.txt_amount);
        statusView = itemView.findViewById(R.id.txt_status);
        dateView = itemView.findViewById(R.id.txt_date);
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public void setName(String value) {
        nameView.setText(value);
    }

    /**
     * The listener goes on the whole row view, not on any single text field.
     */
    public void setOnClickListener(View.OnClickListener value) {
        itemView.setOnClickListener(value);
    }


    public void setStatus(String status) {
        statusView.setText(status);
    }

    public void setAmount(String amount) {
        amountView.setText(amount);
    }
}
