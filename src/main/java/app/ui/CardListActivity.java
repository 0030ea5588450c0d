/*
 * Shows the user's stored cards as CardRowView rows, lets rows be marked and deleted in an edit
 * mode, and opens TopUpAddCardActivity to add a card. onCreate binds views and listeners, fills
 * the rows from the card vector in params and reads newCardAllowed from the starting intent, and
 * onResume rebuilds the list each time the screen returns. onStatus stores a refreshed vector,
 * sets cardsChanged and rebuilds, so a later back press reports resultCardsChanged.
 * onActivityResult copies the added card's extras into this activity's own result, may open
 * TopUpEntryActivity with them, and then finishes. The card vector and both layouts are static so
 * the static highlightCard can reach them, which means an instance must have bound its views
 * first.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;
import java.util.Vector;

public class CardListActivity extends BaseActivity implements View.OnClickListener 
{
	/**
	 * Read by highlightCard: 0 or below hides the edit panel, 1 shows it, and 2 or more also
	 * restyles every row.
	 */
	public static int highlightMode = 0;
	/**
	 * Static and set by bindViews, so highlightCard works on whichever instance bound its views
	 * last.
	 */
	private static LinearLayout cardsListLayout; 
	private static LinearLayout editCardsLayout; 
	/**
	 * Taken from the starting intent in onCreate and passed on as an extra when the add-card
	 * screen is opened.
	 */
	private boolean newCardAllowed; 
	/**
	 * Set only by onStatus; when true, onBackPressed returns resultCardsChanged instead of the
	 * default result.
	 */
	private boolean cardsChanged; 
	
	private Button deleteButton = null;
	private Button cancelButton = null;
	private boolean editMode = false;
	private TextView addCardText = null;
	private TextView expiredText = null;

	/**
	 * Request code used for the add-card screen; onActivityResult checks it as the literal 1.
	 */
	private final int requestAddCard = 1;
	private final int resultCardsChanged = 5;

	/**
	 * Static and replaced each time the list is loaded from params; highlightCard reads its size.
	 */
	private static Vector<ProductInfo> cards;
	private ProductInfo cardSummary;

	public CardListActivity(){ }
	
	/**
	 * With highlightMode 2 and a number equal to a row's nickname, ignoring case, that row takes
	 * state 3 and every other row state 2. The nickname holds the card's region, set in
	 * populateCards.
	 */
	public static  void highlightCard( String mobileNumber)
	{
		if (highlightMode > 0)
		{
			editCardsLayout.setVisibility(View.VISIBLE);
		
			if(highlightMode > 1)
			{
				// Walks cards.size() children and casts each to CardRowView, so it relies on
				// populateCards having built one row per card.
				for (int childID = 0; childID < cards.size(); childID++)
				{
					CardRowView card = (CardRowView)cardsListLayout.getChildAt(childID);
					if (card.getNickname().equalsIgnoreCase( mobileNumber))
						card.applyState(3);
					else
						card.applyState(2);
					
				}
			}
		}
		else
		{
			editCardsLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Rereads the vector from params and rebuilds one row per card; with a null or empty vector
	 * both the list and the edit panel are hidden.
	 */
	private void populateCards()
	{
		cards = (Vector<ProductInfo>) params.get(StringDecryptor.decode("", (short) (RandomSource.value() ^ 0xffffeff3)));
		int cardsCount = (cards == null) ? 0 : cards.size();
		if (cardsCount > 0) 
		{
			cardsListLayout.setVisibility(View.VISIBLE); 
			editCardsLayout.setVisibility(View.GONE); 
			// Clears the old rows first so a rebuild on every resume does not stack duplicate
			// rows.
			cardsListLayout.removeAllViews(); 
			for (int i = 0; i < cardsCount; i++) 
			{
				new ProductInfo(); 
				ProductInfo cardInfo = cards.get(i); 

				// Copied into finals because the row's click listener below captures them.
				final String region = cardInfo.getRegion(); 
				final String productCode = cardInfo.getProductCode();
				final String name = cardInfo.getName();
				final boolean isRemoveEnabled = cardInfo.isEnabled();

				CardRowView summily = new CardRowView(this);
				// State 1 is the plain row look that setEditMode(false) also restores.
				summily.applyState(1); 
				
				summily.setNickname(cardInfo.getRegion());
				summily.setCardNumber(cardInfo.getProductCode());
				// The expired label is set only when the card's enabled flag is true.
				if(cardInfo.isEnabled()){
				    summily.setExpiry(getResources().getString(R.string.cardexpired),cardInfo.isEnabled() );
				}
				summily.setCardId( cardInfo.getName());
				// True only for the final row; with 3 cards only the row at index 2 hides its
				// icon.
				summily.hideIcon(i == cardsCount -1);
				cardsListLayout.addView(summily);
				summily.setOnClickListener(new ResultClickListener4(this, region, productCode, name, isRemoveEnabled)); 
			}
		}
		else 
		{
			cardsListLayout.removeAllViews(); 
			cardsListLayout.setVisibility(View.GONE); 
			editCardsLayout.setVisibility(View.GONE); 
		}
	}

	/**
	 * Static accessors that take the instance so other classes can read its private state.
	 */
	public static HashMap getParams(CardListActivity activity)
	{
		return activity.params;
	}

	public static boolean isNewCardAllowed(CardListActivity activity)
	{
		return activity.newCardAllowed;
	}

	private void bindViews()
	{
		editCardsLayout = (LinearLayout) findViewById(R.id.llEditCards);
		deleteButton = (Button) findViewById(R.id.bEditCardsDelete);
		cancelButton = (Button) findViewById(R.id.bEditCardsCancel);
		cardsListLayout = (LinearLayout) findViewById(R.id.llCardsList);
		addCardText = (TextView) findViewById(R.id.tvAddNewCard);
		expiredText = (TextView) findViewById(R.id.tvExpired);
	}

	/**
	 * Switching on moves every row to state 2 but leaves the edit panel's visibility alone;
	 * switching off hides the panel and returns rows to state 1.
	 */
	private void setEditMode(boolean isInEditMode)
	{
		editMode = isInEditMode;

		if (editMode) {
			for (int i = 0; i < cardsListLayout.getChildCount(); i++) 
			{
				CardRowView card = new CardRowView( this);
				card = (CardRowView) cardsListLayout.getChildAt(i);
				card.applyState(2);
			}
		}
		else
		{
			editCardsLayout.setVisibility(View.GONE);
			for (int i = 0; i < cardsListLayout.getChildCount(); i++) 
			{
				CardRowView card = new CardRowView( this);
				card = (CardRowView) cardsListLayout.getChildAt(i);
				card.applyState(1);
			}

		}
	}

	private void setListeners()
	{
		deleteButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		addCardText.setOnClickListener(this);
	}
	public static boolean isEditMode(CardListActivity status)
	{
		return status.editMode;
	}
	/**
	 * Fills cards from params and keeps cardSummary in step; with no cards the summary becomes
	 * null.
	 */
	private void loadCardsFromData()
	{
		cards = (Vector<ProductInfo>) params.get(StringDecryptor.decodeText("", (short) (SeedGenerator.seed() ^ 0xffffcbe1)));
		cardSummary = new ProductInfo(); 

		if(( cards != null) && (cards.size() > 0))
		{
			// Each card overwrites the summary, so it ends up holding the last card's details.
			for( ProductInfo productEntry : cards)
			{
				cardSummary.setName(productEntry.getName());
				cardSummary.setRegion(productEntry.getRegion());
				cardSummary.setProductCode(productEntry.getProductCode());
				cardSummary.setEnabled(productEntry.isEnabled());
				cardSummary.setVisible(true);
			}
		}
		else
		{
			cardSummary = null;
			if (cards != null)
			{
				cards.clear();
			}
		}      
	}

	/**
	 * Leaves edit mode before rebuilding so the editMode flag matches the fresh rows, which start
	 * in state 1.
	 */
	private void reloadCards()
	{
		setEditMode(false);
		loadCardsFromData();
		populateCards();    
	}

	@Override
	public void onMessage(String actionClass, String onActionName, ResultWrapper receivedData) 
	{
		super.onMessage(actionClass, onActionName, receivedData);

	}

	/**
	 * Stores a refreshed card list in the activity's data map and reloads the list.
	 * 
	 * @param callName		Method name
	 * @param receivedData	Data passed with the result
	 */
	@Override
	public void onStatus(String callName, ResultWrapper receivedData)
	{
		super.onStatus(callName, receivedData);
		// Acts only when the result title equals a string computed at run time; any other status
		// is left to the base class.
		if ( (receivedData.getTitle()).equals(StringDecryptor.decodePair("",(short) (RandomSource2.nextValue() ^ 28666),(short)( RandomSource2.nextValue() ^ 2019)))){
			Vector<ProductInfo> cardData = (Vector<ProductInfo>) receivedData.getPayload();
			params.put(StringDecryptor.decodeShifted("", (short) (RandomSource.value() ^ 0xfffff68e), (short) (RandomSource.value() ^ 0xffffac91)), cardData);
			// Set before the rebuild so the change is reported even if the user backs out straight
			// away.
			cardsChanged = true;
			reloadCards();
		}
	}

	/**
	 * Handler for return values from activities.
	 * 
	 * Passes the added card's details back as this activity's result and,
	 * when requested by the starting intent, opens the top up screen with them.
	 * 
	 * @requestCode		Code sent to activity
	 * @resultCode		Code returned from activity
	 * @data			Intent containing information returned from activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);  

		// Request code 1 is requestAddCard; a missing intent or a result other than RESULT_OK
		// leaves this screen open unchanged.
		if ((requestCode == 1) && (data != null)) 
		{
			if(resultCode == RESULT_OK){
				Bundle parameters = data.getExtras();
				if (parameters != null) // if the tagged data was added to the intent 
				{
					Intent resultIntent = new Intent();
					Bundle carddata = new Bundle(); 
					String cardKey = StringDecryptor.decodeValue("", (short) (RandomSource2.nextValue() ^ 5178));
					// Copies each value the add-card screen returned; a key it did not send copies
					// as null, or as false for booleans.
					carddata.putString(cardKey, parameters.getString(cardKey));
					String entryKey = StringDecryptor.decodeEntry("", (short) (SeedGenerator.seed() ^ 0xffffddf0));
					carddata.putString(entryKey, parameters.getString(entryKey));
					// These two flags are fixed to true and false whatever the add-card screen
					// returned.
					carddata.putBoolean(StringDecryptor.decodeOffset("", (short) (SeedGenerator2.nextSeed() ^ 5108),(short)(SeedGenerator2.nextSeed() ^ 25112)), true);
					carddata.putBoolean(StringDecryptor.decodeMixed("", (short)(RandomSource2.nextValue() ^ 2827),( short)(RandomSource2.nextValue() ^ 883)), false);

					// Builds a key one code point at a time through CharCodec, with a shift that
					// grows with the position, then copies that key's boolean.
					short newkeyShift = (short) (RandomSource.value() ^ 0xffff917d);
					short newkeyOffset = (short) (RandomSource.value() ^ 0xffffb455);
					int[] newkeyChars = new int["".length()];
					CodePointReader newkeyReader = new CodePointReader("");
					int newkeyLength = 0;
					while (newkeyReader.hasNext()) {
						int codePoint = newkeyReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						newkeyChars[newkeyLength] = codec.fromValue(codec.toValue(codePoint) - (newkeyShift + newkeyLength) + newkeyOffset);
						newkeyLength++;
					}
					String newkey = new String(newkeyChars, 0, newkeyLength);
					carddata.putBoolean(newkey, parameters.getBoolean(newkey));

					short keyShift = (short) (RandomSource.value() ^ 0xffff872c);
					short keyOffset = (short) (RandomSource.value() ^ 0xffffada4);
					int[] keyChars = new int["".length()];
					CodePointReader keyReader = new CodePointReader("");
					int keyLength = 0;
					while (keyReader.hasNext()) {
						int codePoint = keyReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						keyChars[keyLength] = codec.fromValue(keyShift + keyLength + codec.toValue(codePoint) - keyOffset);
						keyLength++;
					}
					String key = new String(keyChars, 0, keyLength);
					carddata.putString(key, parameters.getString(key));

					String tokenKey = StringDecryptor.decodeToken("", (short) (RandomSource.value() ^ 0xffff9203));
					carddata.putString(tokenKey, parameters.getString(tokenKey));

					short lastKeyShift = (short) (SeedGenerator.seed() ^ 0xffffbe24);
					int[] lastKeyChars = new int["".length()];
					CodePointReader lastKeyReader = new CodePointReader("");
					int lastKeyLength = 0;
					while (lastKeyReader.hasNext()) {
						int codePoint = lastKeyReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						lastKeyChars[lastKeyLength] = codec.fromValue(lastKeyShift + lastKeyShift + lastKeyShift + lastKeyLength + codec.toValue(codePoint));
						lastKeyLength++;
					}
					String lastKey = new String(lastKeyChars, 0, lastKeyLength);
					carddata.putString(lastKey, parameters.getString(lastKey));

					// The result is set before finish so the caller receives the copied card data.
					resultIntent.putExtras(carddata); 
					setResult(RESULT_OK, resultIntent);
					Intent intent = getIntent();
					short autotopupShift = (short) (SeedGenerator2.nextSeed() ^ 0x4247);
					int[] autotopupChars = new int["".length()];
					CodePointReader autotopupReader = new CodePointReader("");
					int autotopupLength = 0;
					while (autotopupReader.hasNext()) {
						int codePoint = autotopupReader.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						autotopupChars[autotopupLength] = codec.fromValue(codec.toValue(codePoint) - (autotopupShift + autotopupShift + autotopupLength));
						autotopupLength++;
					}
					// The starting intent decides whether the top-up screen follows; when the
					// extra is absent it defaults to false.
					boolean autotopup = intent.getBooleanExtra(new String(autotopupChars, 0, autotopupLength), false);
					if (autotopup) {
						Intent myIntent = new Intent(CardListActivity.this, TopUpEntryActivity.class);
						// The top-up screen gets the same bundle that was set as this activity's
						// result.
						myIntent.putExtras(carddata); 
						CardListActivity.this.startActivity(myIntent);
					} 
					// Runs whether or not the top-up screen was started, so after a card is added
					// this list closes.
					finish();
				}
			}
		}
	}

	@Override
	public void onBackPressed() 
	{
		// Without a change the activity keeps whatever result was set earlier, or the default one.
		if (cardsChanged)
		{
			setResult(resultCardsChanged);
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		  case R.id.tvAddNewCard:
		    // Both branches use requestAddCard so the add-card result comes back to
		    // onActivityResult; the flag is passed on only when it is true.
		    if ( newCardAllowed ){
		      Intent intent = new Intent( CardListActivity.this, TopUpAddCardActivity.class);
		      intent.putExtra( StringDecryptor.decode("", (short) (RandomSource.value() ^ 0xffff9193)), newCardAllowed);
		      startActivityForResult(intent, requestAddCard);
		    }
		    else{
		      startActivityForResult(new Intent( CardListActivity.this, TopUpAddCardActivity.class), requestAddCard);
		    }
		    
		    break;
		case R.id.bEditCardsDelete:

			
			// Sends one delete request for each checked row, carrying that row's card id, and
			// shows progress once per request.
			for (int i = 0; i < cardsListLayout.getChildCount(); i++)
			{				
				CardRowView txtOption = new CardRowView (this);
				txtOption = (CardRowView) cardsListLayout.getChildAt(i);
				
				if (txtOption.isDeleteChecked()) 
				{
					ActionDispatcher2 event = ActionDispatcher2.forActivity( CardListActivity.this);
					final String CardID = txtOption.getCardId();
					
					event.dispatch(StringDecryptor.decodeValue("", (short) (SeedGenerator2.nextSeed() ^ 8525)), CardListActivity.this, CardID);
					showProgress();
					
				}
			}

			break;
		case R.id.bEditCardsCancel:
			// Leaving edit mode hides the edit panel and resets every row to state 1.
			setEditMode(false);
			break;
		default:break;
		}
	}

	/**
	 * Method called when activity first ran.
	 * 
	 * Links all xml views to Java fields using findViewById, assigned listeners to specific views and
	 * calls methods to populate and load aspects of the UI.
	 * 
	 * @param savedLayoutBundle Saved instance state
	 */
	@Override
	protected void onCreate(Bundle savedLayoutBundle) 
	{
		// Views must be bound before listeners are attached and before the rows are built into
		// cardsListLayout.
		super.onCreate(savedLayoutBundle);
		setContentView(R.layout.top_up_cards_select);
		bindViews();
		setListeners();
		cards = new Vector<ProductInfo>();
		cardSummary = new ProductInfo();

		loadCardsFromData();
		populateCards();

		// context is filled with the application context only when it has not been set already.
		if(context==null){
			context=this.getApplicationContext();
		}

		Intent newintent=getIntent();
		// Read after the first populate; only the add-card click uses it.
		newCardAllowed = newintent.getBooleanExtra(StringDecryptor.decodeEntry("",(short) (RandomSource2.nextValue() ^ 761)), false);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() 
	{
		// Logs a warning built from a tag and a message made at run time before the activity is
		// torn down.
		String tag = StringDecryptor.decodeOffset("", (short) (SeedGenerator.seed() ^ 0xffffa19b), (short) (SeedGenerator.seed() ^ 0xffffe236));
		short messageShift = (short) (SeedGenerator.seed() ^ 0xffff8e57);
		short messageOffset = (short) (SeedGenerator.seed() ^ 0xffff8d66);
		int[] messageChars = new int["".length()];
		CodePointReader messageReader = new CodePointReader("");
		int messageLength = 0;
		while (messageReader.hasNext()) {
			int codePoint = messageReader.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			messageChars[messageLength] = codec.fromValue(messageShift + messageLength + codec.toValue(codePoint) + messageOffset);
			messageLength++;
		}
		LogUtil.warning(tag, new String(messageChars, 0, messageLength));
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		int selectedItemId = item.getItemId();
		if (selectedItemId == R.id.menuEdit) 
		{
			// Entering edit mode restyles the rows, but the edit panel appears only through
			// highlightCard.
			setEditMode(true);
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) 
	{
		boolean result = true;
		// The edit item is always enabled and shown, even when the list is empty.
		MenuItem editMenu = menu.findItem(R.id.menuEdit);
		editMenu.setEnabled(true);
		editMenu.setVisible(true);
		return result;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs after onCreate as well, so on first launch the list is built twice.
		reloadCards();
	}
}
