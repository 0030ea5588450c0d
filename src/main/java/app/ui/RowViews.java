/*
 * Holds three text views (title, subtitle and value) together with the BeneficiaryListAdapter
 * passed in.
 */
package app.ui;

import android.widget.TextView;

public class RowViews {
	public TextView subtitleView;
	public TextView valueView;
	public TextView titleView;
	public final BeneficiaryListAdapter owner;

	public RowViews(BeneficiaryListAdapter owner) {
		this.owner = owner;
	}
}
