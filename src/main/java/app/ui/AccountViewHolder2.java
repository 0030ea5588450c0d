/*
 * Holds the views of one account row in a RecyclerView list: the constructor looks up the name and
 * sort-code text views once, and the setters fill them in when the row is bound.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AccountViewHolder2 extends RecyclerView.ViewHolder {
    private AccessibleTextView accountName;
    private AccessibleTextView sortCodeAccount;

    public AccountViewHolder2(View itemView) {
        super(itemView);

        accountName = itemView.findViewById(R.id.account_name);
        sortCodeAccount = itemView.findViewById(R.id.sort_code_acct_num);
    }

    public void setSortCode(String sortCode) {
        this.sortCodeAccount.setText(sortCode);
    }

    public void setAccountName(String name) {
        this.accountName.setText(name);
    }

    /**
     * The listener is set on the whole row view, so a tap anywhere on the row fires it.
     */
    public void setItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
