/*
 * Shows a list of accounts in a RecyclerView, one row per account, with an icon chosen by
 * PotStyleUtils, the category as the name and the balance as a formatted, localized string. The
 * constructor copies the given accounts into its own list, so later additions or removals in the
 * caller's list don't reach the adapter. onBindViewHolder attaches a click listener only if
 * setListener was called before that row is bound, and setListener doesn't rebind rows already
 * shown.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class AccountListAdapter2 extends RecyclerView.Adapter<AccountViewHolder> {

    private final List<AccountDetail> accountList = new ArrayList<>();
    private CardListener listener;
    private final Context context;

    //constructor to hold account list
    public AccountListAdapter2(List<AccountDetail> accounts, Context context) {
        this.context = context;
        this.accountList.addAll(accounts);
    }

    /**
     * Formats the raw balance with FormatUtils.formatCurrency, then inserts it into the
     * ob_accounts_available_balance string resource, so the label wording comes from resources.
     */
    private String formatBalance(String balance) {
        String formattedBalance = FormatUtils.formatCurrency(balance);
        return context.getString(R.string.ob_accounts_available_balance, formattedBalance);
    }

    /**
     * PotStyleUtils picks both the icon drawable and its color for each account, and the two are
     * applied together.
     */
    private void bindBankLogo(AccountViewHolder viewHolder, AccountDetail accountDetails) {
        int potDrawable = PotStyleUtils.getPotIcon(accountDetails);
        int potColor = PotStyleUtils.getPotColor(context, accountDetails);
        viewHolder.setAccountIcon(potColor, potDrawable);

    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This local context shadows the field and comes from the parent, so inflation follows the
        // parent's theme.
        final Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.ob_pisp_select_account_vh_layout, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        final AccountDetail accountDetails = accountList.get(position);
        bindBankLogo(holder, accountDetails);
        holder.setName(accountDetails.getCategory());
        holder.setBalance(formatBalance(accountDetails.getBalanceString()));

        if (listener != null) {
            // The lambda captures the account for this position, so the selection reported is the
            // one bound here.
            holder.setOnItemClickListener(view -> listener.onItemSelected(accountDetails));
        }

        // Called last, after the icon, name and balance are set on the row.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    public void setListener(CardListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }
}
