/*
 * Shows a business registration for review and lets the user confirm it or edit it. onCreate reads
 * the business fields from the launching Intent with loadExtras, binds the layout's views with
 * bindViews, then fills them with updateViews. The Edit menu item, made visible only in read-only
 * mode, opens BusinessRegistrationEditActivity; extras returned with result code 99 or 316 are
 * reloaded and redrawn. onStatus handles one status event: if the data is unedited it extends a
 * host URL in preferences and starts a chosen screen, then it sets result 99 and finishes.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class BusinessReviewActivity extends BaseActivity  {

	private Button confirmButton = null;
	private TextView categoryView = null;
	private TextView nameView = null;
	private TextView addressView = null;	
	private TextView phoneView = null;
	private TextView websiteView = null;
	
	private LinearLayout detailsLayout = null;

	/**
	 * Business data filled by loadExtras; each call assigns every one of these string and
	 * alternate-address fields again.
	 */
	private String name;
	private String phone;
	private String website;
	private String addressLines;
	private String altAddressLines;
	private boolean useAltAddress;
	private String category;
	private String reference;

	/**
	 * When true, the confirm button is hidden and the Edit menu item is shown.
	 */
	private boolean readOnly;

	/**
	 * Changes only when the extras carry its key. It decides whether onStatus rewrites the stored
	 * URL and whether the edit screen is started for a result.
	 */
	private boolean edited = false;

	/**
	 * Reads the private field of the given instance, so a null argument throws
	 * NullPointerException.
	 */
	public static boolean usesAltAddress(BusinessReviewActivity activity) {
		return activity.useAltAddress;
	}

	public static String getReference(BusinessReviewActivity activity) {
		return activity.reference;
	}

	public static String getPhone(BusinessReviewActivity activity) {
		return activity.phone;
	}

	public static String getWebsite(BusinessReviewActivity activity) {
		return activity.website;
	}

	@Override
	public void onStatus(String event, final ResultWrapper result) {
		super.onStatus(event, result);
		
		// StringDecoder builds the event name and preference keys at runtime from KeyTable,
		// KeyShift and KeyBase values.
		if(event.equals(StringDecoder.decodeIndexed("", (short) (KeyTable.value() ^ 0xfffff55e)))){
			// Only unedited data updates the stored URL and launches the chosen screen; edited
			// data goes straight to returning result 99.
			if (!edited) {
				String PREFS_NAME = StringDecoder.decodeShift("", (short) (KeyTable.value() ^ 0xffffa48f));
				SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE); 
				// The value is stored under the same key as the preferences file name, with a
				// decoded default when it is absent.
				String hostUrl = preferences.getString(PREFS_NAME, StringDecoder.decodeOffset("", (short) (KeyShift.value() ^ 0x2420)));
				
				SharedPreferences.Editor settings = preferences.edit();
				// New URL = stored value + first decoded part + second decoded part, each built
				// one character at a time.
				StringBuilder builder = new StringBuilder().append(hostUrl);

				// decode the first path part
				short firstKey = (short) (KeyBase.value() ^ 0xffffb389);
				int[] firstCodes = new int["".length()];
				CharIterator firstCursor = new CharIterator("");
				int firstLength = 0;
				while (firstCursor.hasNext()) {
					int ch = firstCursor.nextChar();
					CharCodec codec = CharCodec.forChar(ch);
					// Each character's code is raised by the key plus its position, so equal
					// characters at different positions map differently; with key k, a character
					// of code c at position 2 becomes c + k + 2.
					firstCodes[firstLength] = codec.fromCode(firstKey + firstLength + codec.toCode(ch));
					firstLength++;
				}
				builder.append(new String(firstCodes, 0, firstLength));

				// decode the second path part
				short secondKey = (short) (KeyShift.value() ^ 0x689b);
				int[] secondCodes = new int["".length()];
				CharIterator secondCursor = new CharIterator("");
				int secondLength = 0;
				while (secondCursor.hasNext()) {
					int ch = secondCursor.nextChar();
					CharCodec codec = CharCodec.forChar(ch);
					// Here the code is lowered by the key plus position, the reverse direction of
					// the first part.
					secondCodes[secondLength] = codec.fromCode(codec.toCode(ch) - (secondKey + secondLength));
					secondLength++;
				}
				settings.putString(PREFS_NAME, builder.append(new String(secondCodes, 0, secondLength)).toString());

				// commit writes synchronously, so the new value is stored before the next activity
				// starts.
				settings.commit();
				
				Intent intent = AppUtils2.chooseIntent(BusinessReviewActivity.this); 
				// If the chosen activity is already in the task, the activities above it are
				// finished.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				
				// Execution still continues to setResult and finish below.
				finish();
				
			}
			// Returns the original Intent with result code 99 to whoever started this activity for
			// a result.
			setResult(99, getIntent());
			finish();
		}		
		
	}

	/**
	 * Every key is decoded at runtime with the same per-character shifting. getExtras must not
	 * return null, and updateViews later trims phone, website, category and the chosen address, so
	 * those extras need values.
	 */
	private void loadExtras(Intent intent){
		
			Bundle extras = intent.getExtras();

			short nameKey = (short) (KeyBase.value() ^ 0xffffeee3);
			short nameOffset = (short) (KeyBase.value() ^ 0xffffa38d);
			int[] nameCodes = new int["".length()];
			CharIterator nameCursor = new CharIterator("");
			int nameLength = 0;
			while (nameCursor.hasNext()) {
				int ch = nameCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				// Code = key + position + character code - offset.
				nameCodes[nameLength] = codec.fromCode(nameKey + nameLength + codec.toCode(ch) - nameOffset);
				nameLength++;
			}
			name = extras.getString(new String(nameCodes, 0, nameLength));

			short phoneKey = (short) (KeyMask.value() ^ 0x5b14);
			int[] phoneCodes = new int["".length()];
			CharIterator phoneCursor = new CharIterator("");
			int phoneLength = 0;
			while (phoneCursor.hasNext()) {
				int ch = phoneCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				// Subtracts three times the key plus the position from each character code.
				phoneCodes[phoneLength] = codec.fromCode(codec.toCode(ch) - (phoneKey + phoneKey + phoneKey + phoneLength));
				phoneLength++;
			}
			phone= extras.getString(new String(phoneCodes, 0, phoneLength));

			website = extras.getString(StringDecoder.decodeShift("", (short) (KeyTable.value() ^ 0xffffa464)));
			// getBoolean gives false for a missing key, so the primary address is shown by
			// default.
			useAltAddress = extras.getBoolean(StringDecoder.decodeOffset("", (short) (KeyTable.value() ^ 0xffffb2fa)));

			short referenceKey = (short) (KeyTable.value() ^ 0xffffb857);
			int[] referenceCodes = new int["".length()];
			CharIterator referenceCursor = new CharIterator("");
			int referenceLength = 0;
			while (referenceCursor.hasNext()) {
				int ch = referenceCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				referenceCodes[referenceLength] = codec.fromCode(referenceKey + referenceLength + codec.toCode(ch));
				referenceLength++;
			}
			reference = extras.getString(new String(referenceCodes, 0, referenceLength));

			short categoryKey = (short) (KeyShift.value() ^ 0x5471);
			int[] categoryCodes = new int["".length()];
			CharIterator categoryCursor = new CharIterator("");
			int categoryLength = 0;
			while (categoryCursor.hasNext()) {
				int ch = categoryCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				categoryCodes[categoryLength] = codec.fromCode(codec.toCode(ch) - (categoryKey + categoryLength));
				categoryLength++;
			}
			category = extras.getString(new String(categoryCodes, 0, categoryLength));

			short addressKey = (short) (KeyBase.value() ^ 0xffff844a);
			int[] addressCodes = new int["".length()];
			CharIterator addressCursor = new CharIterator("");
			int addressLength = 0;
			while (addressCursor.hasNext()) {
				int ch = addressCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				// Adds the key twice plus the position to each character code.
				addressCodes[addressLength] = codec.fromCode(addressKey + addressKey + addressLength + codec.toCode(ch));
				addressLength++;
			}
			addressLines = extras.getString(new String(addressCodes, 0, addressLength));

			short altAddressKey = (short) (KeyShift.value() ^ 0x4e9d);
			short altAddressOffset = (short) (KeyShift.value() ^ 0x5985);
			int[] altAddressCodes = new int["".length()];
			CharIterator altAddressCursor = new CharIterator("");
			int altAddressLength = 0;
			while (altAddressCursor.hasNext()) {
				int ch = altAddressCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				// Subtracts the key plus position and then a second offset.
				altAddressCodes[altAddressLength] = codec.fromCode(codec.toCode(ch) - (altAddressKey + altAddressLength) - altAddressOffset);
				altAddressLength++;
			}
			altAddressLines = extras.getString(new String(altAddressCodes, 0, altAddressLength));

			readOnly = extras.getBoolean(StringDecoder.decodeDualKey("", (short) (KeyShift.value() ^ 0x66ed), (short) (KeyShift.value() ^ 0x4843)));
			String editedKey = StringDecoder.decodeDualOffset("", (short) (KeyTable.value() ^ 0xffffc76f), (short) (KeyTable.value() ^ 0xffff9f04));
			// Read only when present, so a reload without this key keeps the earlier value.
			if (extras.containsKey(editedKey))
				edited = extras.getBoolean(editedKey);
		}
	
	

		
	/**
	 * The details block is hidden when phone and website are both blank after trimming; otherwise
	 * each row is shown or hidden on its own. Example: phone "  " and website "a.b" give a visible
	 * block, hidden phone row and shown website.
	 */
	private void updateViews(){

		nameView.setText(name);
		categoryView.setText(category.trim());
		
		//show/hide business details
		if ((phone.trim().length() == 0) && (website.trim().length() == 0)) {
			detailsLayout.setVisibility(View.GONE);
		} else {
			detailsLayout.setVisibility(View.VISIBLE);
			
			//show/hide phone
			if (phone.trim().length() != 0) {
				phoneView.setVisibility(View.VISIBLE);			
				phoneView.setText(phone);	
			} else {
				phoneView.setVisibility(View.GONE);
			}	
			
			//show/hide website
			if (website.trim().length() != 0) {
				websiteView.setVisibility(View.VISIBLE);			
				websiteView.setText(website);
			} else {
				websiteView.setVisibility(View.GONE);
			}			
		}		
		

		// Displays the primary or alternate address as chosen by useAltAddress, trimmed.
		if (useAltAddress==false){
			addressView.setText(addressLines.trim());
		}else{
			addressView.setText(altAddressLines.trim());
		}

	}	
	
	/**
	 * Must run after setContentView and loadExtras, because it reads readOnly to decide whether
	 * the confirm button is wired or hidden.
	 */
	private void bindViews(){
		
		nameView = (TextView)findViewById(R.id.tvName);
		categoryView = (TextView)findViewById(R.id.tvCategory);
		addressView = (TextView)findViewById(R.id.tvAddLines);
		phoneView = (TextView)findViewById(R.id.tvPhone);
		websiteView = (TextView)findViewById(R.id.tvWebsite);
		confirmButton = (Button)findViewById(R.id.ConfirmBtn);
		detailsLayout = (LinearLayout)findViewById(R.id.LinearLayout3);
		
		if( !readOnly ) {
			// The listener receives this activity and can read fields through the static
			// accessors.
			confirmButton.setOnClickListener(new ConfirmClickListener20(this));
		} else {
			confirmButton.setVisibility(View.GONE);
		}
	}	
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_registration_review_layout);

		// The registration status is set before the extras are read.
		updateRegistrationStatus(TypeMapper.mapEvent(AccountMode.BUSINESS, FlagValues.REGISTRATION));
		
		// Order matters: bindViews needs readOnly from loadExtras, and updateViews needs both the
		// views and the fields.
		loadExtras(getIntent());
		bindViews();

		//set contentView fields
		updateViews();		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Both result codes reload the returned extras and redraw; a null Intent leaves the
	    // current display unchanged.
	    if(resultCode == 99){
	    	if (data != null) {
	    		loadExtras(data);
	    		updateViews();	
	    	}	    	
	    } else if(resultCode == 316){
	    	if (data != null) {
	    		loadExtras(data);
	    		updateViews();	    		
	    	}
	    }
	      	    	    
	}	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Outside read-only mode the item keeps whatever state the menu resource gives it.
		if ( readOnly ) {
			MenuItem item = menu.findItem(R.id.menuEdit);
			item.setEnabled(true);
			item.setVisible(true);
		}
		
		return true;	
	}
	    
	@Override  
	public boolean onOptionsItemSelected(MenuItem item) {
		
	    switch (item.getItemId()) {	    
	    case R.id.menuEdit:

	    	// User chose the "Edit" item
	    	
			Intent i = new Intent(this, BusinessRegistrationEditActivity.class);

			// Builds the extra's key from the character codes shifted by key + position - offset.
			short editedKey = (short) (KeyBase.value() ^ 0xffffb131);
			short editedOffset = (short) (KeyBase.value() ^ 0xffff945c);
			int[] editedCodes = new int["".length()];
			CharIterator editedCursor = new CharIterator("");
			int editedLength = 0;
			while (editedCursor.hasNext()) {
				int ch = editedCursor.nextChar();
				CharCodec codec = CharCodec.forChar(ch);
				editedCodes[editedLength] = codec.fromCode(editedKey + editedLength + codec.toCode(ch) - editedOffset);
				editedLength++;
			}
			// Passes the current edited flag so the edit screen knows whether the data was already
			// changed.
			i.putExtra(new String(editedCodes, 0, editedLength),edited);
			
			// Only edited data waits for a result (request 316); otherwise no result comes back
			// here.
			if (edited)
				startActivityForResult(i, 316);
			else
				startActivity(i);
			return true;
	    }
	    
		return super.onOptionsItemSelected(item);	     
	    	 
	}

	/**
	 * Returns the same field as usesAltAddress.
	 */
	public static boolean isUseAltAddress(BusinessReviewActivity owner) {
		return owner.useAltAddress;
	}
}
