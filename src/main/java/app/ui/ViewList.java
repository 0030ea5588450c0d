/*
 * Fixed-order list of the share screen's five views, from the ready-to-share text to the share
 * button, read once from the holder's static getters at construction.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;

public class ViewList extends ArrayList<View> {
	public final ShareLinkActivity holder;

	public ViewList ( ShareLinkActivity holder ) {
		this.holder = holder;
		this.add(ShareLinkActivity.getReadyToShareTextView(holder));
		this.add(ShareLinkActivity.getAmountMessageView(holder));
		this.add(ShareLinkActivity.getPaymentLinkView(holder));
		this.add(ShareLinkActivity.getShareMessageView(holder));
		this.add(ShareLinkActivity.getShareButton(holder));
	}        

}
