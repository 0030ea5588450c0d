package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class BusinessDirectoryAdapter extends BaseAdapter implements Filterable {

	private ArrayList<PaymentDetails4> items; //data source of the list adapter
	private ArrayList<PaymentDetails4> filteredItems;
	
	private FingerprintCallbacks listener; 
	
	//public constructor
	public BusinessDirectoryAdapter(Context context, ArrayList<PaymentDetails4> items) {
		this.context = context;
		this.items = items;
		this.filteredItems = (ArrayList<PaymentDetails4>) this.items.clone();

		inflater = LayoutInflater.from(context);
	}

	//get the data of an item from a specific position
	//i represents the position of the item in the list
	@Override
	public PaymentDetails4 getItem(int i) {		
		return filteredItems.get(i);
	}

	//get the number of items currently shown
	@Override
	public int getCount() {
		return filteredItems.size();
	}

	//get the position id of the item from the list
	@Override
	public long getItemId(int i) {
		return i;
	}

	public void setListener(FingerprintCallbacks listener) {
		this.listener = listener;
	}
	
	public void setItems(ArrayList<PaymentDetails4> items) {
		this.items = items;
		this.filteredItems = (ArrayList<PaymentDetails4>) this.items.clone();

	}
	
	//get an view that displays the data at the specified position in the data set
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View view = null;
		
		PaymentDetails4 item = getItem(position);
		BusDirectoryViewHolder viewHolder;

		//check to see if the view is null (not recycled)
		if (convertView == null) {			
			//inflate the view from the xml layout file
			view = inflater.inflate(R.layout.business_directory_row, viewGroup, false);
			//populate the view fields with data
			viewHolder = new BusDirectoryViewHolder(this, view);
			viewHolder.setClickListeners();

			view.setTag(viewHolder);
		} else {
			//view already exists, get the holder instance from the view
			view = convertView;
			viewHolder = (BusDirectoryViewHolder) view.getTag();
		}
		
		//check if the error message is not null
		if (item.getErrorMessage() != null) {
			viewHolder.dataLayout.setVisibility(View.GONE);
		} else {
			viewHolder.dataLayout.setVisibility(View.VISIBLE);
		}
		
		BusDirectoryViewHolder.setTextOrHideFor(viewHolder, viewHolder.directionName, item.getListener().getName(), android.view.View.GONE);
		BusDirectoryViewHolder.setTextOrHideFor(viewHolder, viewHolder.shortCode, item.getListener().getShortCode(), android.view.View.GONE);
		BusDirectoryViewHolder.setTextOrHideFor(viewHolder, viewHolder.phone, item.getListener().getPhone(), android.view.View.GONE);	
		BusDirectoryViewHolder.setTextOrHideFor(viewHolder, viewHolder.category, item.getListener().getCategory(), android.view.View.GONE);	
		BusDirectoryViewHolder.setTextOrHideFor(viewHolder, viewHolder.address00, item.getMemo(), android.view.View.INVISIBLE);
		BusDirectoryViewHolder.setTextOrHideFor(viewHolder, viewHolder.address01, item.getReference(), android.view.View.INVISIBLE);
	
		boolean memoBlank = AppUtils2.isBlank(item.getMemo());
		//type value for which the location and call buttons stay hidden
		String ignoredType = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x79d9));
		if (memoBlank) {
			//show the location button when a type and a short code are set
			if (!AppUtils2.isBlank(item.getListener().getType()) && 
					!ignoredType.equalsIgnoreCase(item.getListener().getType()) && 
					!AppUtils2.isBlank(item.getListener().getShortCode()) && !item.isEnabled()) {
				viewHolder.showLocationButton.setVisibility(view.VISIBLE);
			} else {
				viewHolder.showLocationButton.setVisibility(view.INVISIBLE);
			}
			
			//hide the address layout
			viewHolder.addressLayout.setVisibility(view.INVISIBLE);
		} else {
			//hide the location button
			viewHolder.showLocationButton.setVisibility(view.INVISIBLE);
			//show the address layout
			
			viewHolder.addressLayout.setVisibility(view.VISIBLE);
		}
		
		//show the call layout only when a type and a phone number are set
		if (AppUtils2.isBlank(item.getListener().getType()) || 
				ignoredType.equalsIgnoreCase(item.getListener().getType()) || 
				AppUtils2.isBlank(item.getListener().getPhone())) {
			viewHolder.phone.setVisibility(View.INVISIBLE);
			viewHolder.callLayout.setVisibility(view.INVISIBLE);
		} else {
			viewHolder.callLayout.setVisibility(view.VISIBLE);
		}		
		
		if (item.isEnabled()) {
			viewHolder.progressBar.setVisibility(view.VISIBLE);
		} else {
			viewHolder.progressBar.setVisibility(view.GONE);
		}		
		
		viewHolder.position = position;
		
		if (position % 2 == 0) {
			view.setBackgroundColor(context.getResources().getColor(com.cyterex.apps.pingit.R.color.white));
		} else {
			view.setBackgroundColor(context.getResources().getColor(com.cyterex.apps.pingit.R.color.bg_color));
		}
		
		return(view);
	}
	
	@Override
	public Filter getFilter() {
		Filter filter = new ListFilter2(this);

		return filter;
	}	
	
	private LayoutInflater inflater;
	private Context context;	
	
	public static ArrayList<PaymentDetails4> getItems(BusinessDirectoryAdapter adapter) {
		return adapter.items;
	}	

	public static ArrayList<PaymentDetails4> getFilteredItems(BusinessDirectoryAdapter adapter) {
		return adapter.filteredItems;
	}	

	public static ArrayList<PaymentDetails4> setFilteredItems(BusinessDirectoryAdapter adapter, ArrayList<PaymentDetails4> filteredItems) {
		adapter.filteredItems = filteredItems;
		return filteredItems;
	}	


	public static FingerprintCallbacks getListener(BusinessDirectoryAdapter adapter) {
		return adapter.listener;
	}
}
