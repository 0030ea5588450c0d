/*
 * Click listener that sends every click, whichever view was clicked, to
 * DraftInvoiceFragment.handleCreateClick with the fragment given at construction.
 */
package app.ui;

import android.view.View;

public class DelegatingClickListener3 implements View.OnClickListener {

	public final DraftInvoiceFragment handler;

	public DelegatingClickListener3(DraftInvoiceFragment handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		DraftInvoiceFragment.handleCreateClick(handler);
	}

}
