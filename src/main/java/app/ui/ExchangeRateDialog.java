/*
 * Shows a non-cancellable alert saying the exchange rate changed. The message includes the amount,
 * and the previous and new totals are filled into their own views. The new total is coloured with
 * the error colour for an unfavourable change and with the OK colour otherwise. Continue only
 * closes the dialog, while Cancel calls the listener's refresh.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 *  Exchange Rate Dialog
 */
public class ExchangeRateDialog {

    private final Context context;
    private final Refreshable2 listener;
    private final String amount;
    private final String previousTotal;
    private final String newTotal;
    private final RateChangeType changeType;

    ExchangeRateDialog(Context context, String str, String str2, String str3, RateChangeType rateChangeType, Refreshable2 refreshable2) {
        super();
        this.context = context;
        this.amount = str;
        this.previousTotal = str2;
        this.newTotal = str3;
        this.changeType = rateChangeType;
        this.listener = refreshable2;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.ob_payment_exchange_rate_changed_pop_title));
        View inflate = LayoutInflater.from(context).inflate(R.layout.ob_exchange_rate_changed_pop, null);
        builder.setView(inflate);
        // With a null listener this button only dismisses the dialog.
        builder.setPositiveButton(context.getString(R.string.continue_btn).toUpperCase(), null);
        builder.setNegativeButton(context.getString(R.string.cancel).toUpperCase(), (dialogInterface, i) -> listener.refresh());
        ((AccessibleTextView) inflate.findViewById(R.id.ob_exchange_rate_pop_info)).setText(context.getString(R.string.ob_payment_exchange_rate_changed_pop_content, this.amount));
        ((AccessibleTextView) inflate.findViewById(R.id.ob_exchange_rate_pop_previous_total_content)).setText(previousTotal);
        AccessibleTextView accessibleTextView = (AccessibleTextView) inflate.findViewById(R.id.ob_exchange_rate_pop_new_total_content);
        accessibleTextView.setText(newTotal);
        // Any change type other than UNFAVOURABLE, including null, selects the OK colour.
        int isError = changeType == RateChangeType.UNFAVOURABLE ? 1 : 0;
        accessibleTextView.setTextColor(context.getResources().getColor(isError != 0 ? R.color.open_banking_status_err : R.color.open_banking_status_ok));
        AlertDialog create = builder.create();
        create.show();
    }
}
