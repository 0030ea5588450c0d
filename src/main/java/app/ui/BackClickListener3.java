/*
 * Click listener that passes every click to the activity's onBackPressed handling.
 */
package app.ui;

import android.view.View;

public class BackClickListener3 implements View.OnClickListener {

	public final MakeRequestActivity activity;
	public BackClickListener3( MakeRequestActivity activity){
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onBackPressed();
	}
}
