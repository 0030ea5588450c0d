/*
 * Expands a list on click: turns each lookup item into a padded grey text row with a
 * one-pixel-high divider below it, adds these to the container, then swaps the clicked view for
 * the now-visible container and hides the keyboard.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ExpandableItemsClickListener implements View.OnClickListener {

	public final UbiquitousSearchActivity context;
	/**
	 * Raw list whose elements must be LookupItem instances, since onClick casts each one and any
	 * other type throws ClassCastException.
	 */
	public final List items;
	public final LinearLayout container;

	public ExpandableItemsClickListener (UbiquitousSearchActivity context, List items, LinearLayout container) {
		this.context = context;
		this.items = items;
		this.container = container;
	}

	@Override
	public void onClick(final View v) {

		// Padding is given in dp and converted to pixels so rows keep the same physical size
		// across screen densities.
		final int horizontalPadding = AppUtils2.dpToPx(context, 10);
		final int verticalPadding = AppUtils2.dpToPx(context, 15);

		final LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		final LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, AppUtils2.dpToPx(context, 1));

		// Each item adds two views, text then divider, so three items add six children.
		for (final Object li : items) {
			final TextView tv = new TextView(context);
			tv.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
			tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);
			tv.setTextColor(context.getResources().getColor(R.color.body_grey_text));
			tv.setText(((LookupItem)li).getSortKey());
			container.addView(tv, textViewLp);

			final View divider = new View(context);
			divider.setBackgroundColor(context.getResources().getColor(R.color.separator_color));
			container.addView(divider, dividerLp);
		}

		// Hiding the clicked view removes the control, so it cannot be clicked again to append the
		// rows a second time.
		v.setVisibility(View.GONE);
		container.setVisibility(View.VISIBLE);
		
		UbiquitousSearchActivity.callHideKeyboard(this.context);
	}
}
