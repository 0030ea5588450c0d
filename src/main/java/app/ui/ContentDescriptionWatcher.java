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
		
		if (FormatUtils.formatCurrency(owner.amountEditText.getText().toString()).equalsIgnoreCase(zero))
		{
			owner.amountEditText.setContentDescription(owner.getString(R.string.double_tap_to_enter));
		}
		else
		{
			owner.amountEditText.setContentDescription(FormatUtils.formatCurrency(owner.amountEditText.getText().toString()) + owner.getString(R.string.double_tap_to_enter));
		}
		
		owner.presenter.onAmountChanged
			(owner.getPaymentRequest(),
			 owner.getMinimumAmount(),
			 owner.getMaximumAmount(),
			 owner.amountEditText.getText().toString(),
			 owner.getCanCollect(),
			 owner.getAccount());

	}
	
	public void afterTextChanged(Editable s)
	{
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final CollectPaymentsActivity owner;
}
