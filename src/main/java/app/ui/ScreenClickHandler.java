package app.ui;

import android.view.View;

/**
 * Forwards clicks on a directory item to the adapter's listener.
 * 
 */
public class ScreenClickHandler implements View.OnClickListener {

	public final BusDirectoryViewHolder target;

	/**
	 * Callback constructor
	 * 
	 * @param target
	 */
	public ScreenClickHandler(BusDirectoryViewHolder target) {
		
		this.target = target;
	}

	@Override
	public void onClick(View headerView) {
		
		BusinessDirectoryAdapter.getListener(target.owner)
				.onItemClick(target);
	}
}
