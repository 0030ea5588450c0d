/*
 * Shows the closed invoices stored in the fragment's params map, switching between the list layout
 * and an empty-state layout. onCreateView inflates the layout, binds the views and attaches the
 * item click listener before loading, so the views exist when loadInvoices uses them. refresh
 * repeats the load. Static accessors expose host, params, the loaded list and the selected
 * position to other classes.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ClosedInvoiceFragment extends BaseFragment implements Execution{
	private ListView invoiceList = null;
	private LinearLayout closedItemsLayout = null;
	private LinearLayout noItemLayout = null;
	private ArrayList<TimestampedRecord> closedInvoices = null;
	private View rootView;
	/**
	 * -1 means no item is selected yet.
	 */
	private int selectedPosition = -1;
	
	private void setItemClickListener(){
		invoiceList.setOnItemClickListener(new ListItemClickListener4(this));
		
	}
	
	private void bindViews(View rootView){
		closedItemsLayout = (LinearLayout) rootView.findViewById(R.id.llClosedItems);
		noItemLayout = (LinearLayout) rootView.findViewById(R.id.llNoItem);
		invoiceList = (ListView) rootView.findViewById(R.id.lvInvoiceList);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_closed_invoice, container, false);
		bindViews(rootView);
		setItemClickListener();
		loadInvoices();
		return rootView;
	}
	
	private void loadInvoices(){
		// The list is read from params under the key returned by StringDecryptor. The cast throws
		// if the stored value is not an ArrayList.
		closedInvoices = (ArrayList<TimestampedRecord>) (params.get(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt()^0xFFFFF2A9))));
		// A null list and an empty list both show the empty state.
		if(closedInvoices == null || closedInvoices.isEmpty()){
			noItemLayout.setVisibility(View.VISIBLE);
			closedItemsLayout.setVisibility(View.GONE);
		}else{
			closedItemsLayout.setVisibility(View.VISIBLE);
			noItemLayout.setVisibility(View.GONE);
			InvoiceAdapter invoiceAdapter = new InvoiceAdapter(host, closedInvoices);
			invoiceList.setAdapter(invoiceAdapter);
		}
	}
	
	@Override
	public void execute() {
	}
	
	/**
	 * Re-reads params so a changed list shows up. A new adapter is set only when items exist; an
	 * empty result just swaps the layouts and leaves any earlier adapter in place.
	 */
	public void refresh(){
		loadInvoices();
		invoiceList.invalidate();
	}




	public static BaseActivity getHostView(ClosedInvoiceFragment fragment){
		return fragment.host;
	}

	public static BaseActivity getBaseView(ClosedInvoiceFragment fragment){
		return fragment.host;
	}

	public static int getSelectedPosition(ClosedInvoiceFragment fragment){
		return fragment.selectedPosition;
	}

	/**
	 * Returns the value just assigned.
	 */
	public static int setSelectedPosition(ClosedInvoiceFragment fragment, int newSelectedPosition){
		return fragment.selectedPosition = newSelectedPosition;
	}

	public static HashMap getInvoiceMap(ClosedInvoiceFragment fragment){
		return fragment.params;
	}

	public static ArrayList getClosedInvoices(ClosedInvoiceFragment fragment){
		return fragment.closedInvoices;
	}
}
