/*
 * Click listener that makes any click on its view act like the Back key by calling onBackPressed
 * on the owning MyRequestLinkActivity.
 */
package app.ui;

import android.view.View;

public class BackClickListener2 implements View.OnClickListener
{
	public BackClickListener2(MyRequestLinkActivity _parent)
	{
		parent = _parent;
	}
	
	public void onClick(View view)
	{
		parent.onBackPressed();
	}

	public final MyRequestLinkActivity parent;	
}
