/*
 * Holds a merchant row's icon, title and options views together with the CardModel it shows.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class MerchantViewHolder {
	public ImageView icon;

	public TextView titleView;

	public AspectRatioImageView options;

	public final CardModel model;

	public MerchantViewHolder(CardModel model) {
		this.model = model;
	}
}
