package app.ui;

import android.view.View;

public class PositionClickListener implements View.OnClickListener
{

	public final P2PPayReviewFragment activity;
	public final int position;

	/**
	 * This is the constructor for PositionClickListener
	 * 
	 * @param activity the fragment that handles the click
	 * @param i the position passed on when clicked
	 */
	public PositionClickListener( P2PPayReviewFragment activity, int i )
	{
		this.activity = activity;
		position = i;
	}

	@Override
	public void onClick( View paramView )
	{
		P2PPayReviewFragment.launchPaymentActivityFor( activity, position );
	}

}
