/*
 * Runs on every text change in the amount field of a CollectPaymentsActivity. It first updates the
 * field's accessibility content description. It then passes the current text to the presenter's
 * submitOrder, together with the activity's request, its minimum and maximum amounts, its collect
 * flag and its account.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class ContentDescriptionWatcher implements TextWatcher
{
	public ContentDescriptionWatcher(CollectPaymentsActivity _parent)
	{
		this.owner = _parent;
	}
	
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		String zero = owner.getString(R.string.PayTotal);
		
		// When the formatted amount equals the PayTotal string, ignoring case, only the tap hint
		// is announced; otherwise the formatted amount is read out, followed by the hint.
		if (FormatUtils.formatCurrency(CollectPaymentsActivity.getAmountEditText(owner).getText().toString()).equalsIgnoreCase(zero))
		{
			CollectPaymentsActivity.getAmountEditText(owner).setContentDescription(owner.getString(R.string.double_tap_to_enter));
		}
		else
		{
			CollectPaymentsActivity.getAmountEditText(owner).setContentDescription(FormatUtils.formatCurrency(CollectPaymentsActivity.getAmountEditText(owner).getText().toString()) + owner.getString(R.string.double_tap_to_enter));
		}
		
		// submitOrder is called on every keystroke, deletions included, and it gets the raw text
		// rather than the formatted amount.
		CollectPaymentsActivity.getPresenter(owner).submitOrder
			(CollectPaymentsActivity.getPaymentRequest(owner),
			 CollectPaymentsActivity.getMinimumAmount(owner),
			 CollectPaymentsActivity.getMaximumAmount(owner),
			 CollectPaymentsActivity.getAmountEditText(owner).getText().toString(),
			 CollectPaymentsActivity.getCanCollect(owner),
			 CollectPaymentsActivity.getAccount(owner));

	}
	
	public void afterTextChanged(Editable s)
	{
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final CollectPaymentsActivity owner;
}
