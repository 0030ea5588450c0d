/*
 * Filters the owning CountryAdapter's list by a typed prefix and pushes the result back into that
 * adapter. performFiltering rebuilds owner.items from owner.originalItems, hands that list to
 * SelectEuCountryActivity, and returns it. publishResults then makes it the displayed list,
 * toggles the no-results view, and refreshes the adapter. Both methods write the owner's fields
 * directly. publishResults reads allCountries, which only performFiltering sets, so it relies on
 * Filter calling performFiltering first.
 */
package app.ui;

import android.view.View;
import android.widget.Filter;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class CountryFilter extends Filter {
	
	private ArrayList<ItemInfo> allCountries;
	public final CountryAdapter owner; 
	
	public CountryFilter(CountryAdapter owner) {
		this.owner = owner;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {

	       FilterResults results = new FilterResults();        

	       owner.items = new ArrayList<ItemInfo>();

	       allCountries = owner.originalItems;	      
	       
	       // An empty or null constraint makes items the same list object as originalItems, not a
	       // copy of it.
	       if (constraint == null || constraint.length() == 0) {
	    	   owner.items = owner.originalItems;
	           SelectEuCountryActivity.setFilteredItems(owner.host, owner.items);
	           results.count = owner.items.size();
	           results.values = owner.items;	           
	       } else {	    	   	           
               String filterString = constraint.toString();
               
               for (int i = 0; i < allCountries.size(); i++) {
	        	    ItemInfo item = owner.originalItems.get(i);
	        	    
	                // Only items with id 50 can match, and among those the URL must start with the
	                // constraint ignoring case: "ab" matches "ABc" but not "xab".
	                if (item.getId() == 50) {
		                if (item.getUrl().toLowerCase().startsWith(filterString.toString().toLowerCase())) {
		                	owner.items.add(item);
		                }
	                }
	           }
               
               SelectEuCountryActivity.setFilteredItems(owner.host, owner.items);	               
               results.count = owner.items.size();
               results.values = owner.items;
		}
        
		LogUtil.warning(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe253)), results.values.toString());

	   return results;

	}

	@Override
	protected void publishResults(CharSequence constraint,
	                             FilterResults results) {
		
	    owner.displayedItems = (ArrayList<ItemInfo>) results.values;
		// A zero count shows the no-countries text, and any other count hides that view.
		if (results.count == 0) {
			owner.noResultsView.setText(
					owner.host.getString(R.string.NoCountriesFound));
			owner.noResultsView.setVisibility(View.VISIBLE);
		} else {
			owner.noResultsView.setVisibility(View.GONE);
		}
		
		LogUtil.warning(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x6486)) +  allCountries.size(), allCountries.toString());
	       
		owner.notifyDataSetChanged();

	}

}
