/*
 * Runs a keyword-picking screen: the constructor builds 21 default keyword strings, and onCreate
 * inflates the layout, looks up the views, attaches watchers and click listeners, and fills the
 * list from items kept in the shared params store or, if none are stored there, from the defaults.
 * The user can filter the list, open an input row to type a new keyword, and toggle items. Leaving
 * through the back button or the close menu item copies the selected items into params, returns
 * their count as a string extra with RESULT_SAVED, and finishes. Static accessors expose the
 * private views, list and adapter to other classes that hold a panel reference.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchPanel extends BaseActivity implements View.OnClickListener{
	private EditText searchBox = null;
	private ListView keywordList = null;
	private TextView addNewKeyword = null;
	private ImageView searchIcon = null;
	private RelativeLayout searchBoxLayout;
	/**
	 * Backing list for the keyword ListView; onCreate either fills it from the defaults or
	 * replaces it with the list found in params.
	 */
	private List<NamedItem> keywordItems;
	/**
	 * Adapter over the full keywordItems list; onFiltered does not replace it, so getAdapter keeps
	 * returning this one after filtering.
	 */
	private KeywordAdapter adapter;
	/**
	 * Result code passed to setResult by both exit paths.
	 */
	public final static int RESULT_SAVED = 1;
	/**
	 * Gathers the selected items when the screen is left; it is never cleared, so each exit path
	 * appends to whatever it already holds.
	 */
	private List<NamedItem> selectedItems;
	private RelativeLayout inputKeywordLayout;
	private EditText inputKeywordBox;
	private ImageView deleteButton;
	/**
	 * The 21 keyword strings produced in the constructor, in keyword0 to keyword20 order.
	 */
	private String[] defaultKeywords;
	/**
	 * Fixed-size list view over defaultKeywords from Arrays.asList, so populateKeywords sees the
	 * same order.
	 */
	private List<String> keywordNames;
	private TextWatcher searchWatcher;
	private TextWatcher inputWatcher;
	
	
	/**
	 * Builds every default keyword before any view exists, so onCreate can use keywordNames
	 * straight away. Some keywords come from StringDecryptor calls and others from inline loops.
	 * Each loop walks the input's code points, maps every code point to a number through
	 * CharCodec, shifts that number by an amount taken from the seeds plus the character's index,
	 * and maps it back. Each seed is a constant XORed with a RandomSource, RandomSource2,
	 * SeedGenerator or SeedGenerator2 value, then cut to 16 bits by the short cast.
	 */
	public SearchPanel()
	{
		super();
		String keyword0 = StringDecryptor.decryptMix("", (short)(0x7c0 ^ RandomSource2.nextRandomInt()));
		String keyword1 = StringDecryptor.decryptXorMix("", (short)(0xffffdd48 ^ SeedGenerator.seedInt()));
		short seed2 = (short)(0xffffe61f ^ RandomSource.nextInt());
		// The code array is sized to the input's length and length2 counts written entries, so the
		// String built after the loop holds only the converted code points.
		int[] codes2 = new int["".length()];
		CodePointReader reader2 = new CodePointReader("");
		int length2 = 0;
		while (reader2.hasNext()) {
			int ch = reader2.next();
			CharCodec codec = CharCodec.of(ch);
			// The shift grows with position: for the character at index 3 the number is lowered by
			// seed2 + seed2 + 3.
			codes2[length2] = codec.fromCode(codec.toCode(ch) - (seed2 + seed2 + length2));
			length2++;
		}
		String keyword2 = new String(codes2, 0, length2);
		String keyword3 = StringDecryptor.decryptXor("" , (short)(0xffff9ec2 ^ RandomSource.nextInt()));
		short seed4 = (short)(0xfffff0a3 ^ RandomSource.nextInt());
		int[] codes4 = new int["".length()];
		CodePointReader reader4 = new CodePointReader("");
		int length4 = 0;
		while (reader4.hasNext()) {
			int ch = reader4.next();
			CharCodec codec = CharCodec.of(ch);
			// Same loop pattern with a single seed: the character at index 2 is lowered by seed4 +
			// 2.
			codes4[length4] = codec.fromCode(codec.toCode(ch) - (seed4 + length4));
			length4++;
		}
		String keyword4 = new String(codes4, 0, length4);
		String keyword5 = StringDecryptor.decryptAndOr("" , (short)(0xffffec97 ^ RandomSource.nextInt()));
		String keyword6 = StringDecryptor.decryptSubtract("" , (short)(36507 ^ RandomSource.nextInt() ), (short)(56349 ^ RandomSource.nextInt() ));
		String keyword7 = StringDecryptor.decryptOffset("", (short)(0xffffde8e ^ RandomSource.nextInt()), (short)(0xffffc0bf ^ RandomSource.nextInt()));
		String keyword8 = StringDecryptor.decryptMask("", (short)(0x7f6d ^ SeedGenerator2.nextInt()), (short)(0x1f2e ^ SeedGenerator2.nextInt()) );
		short seed9a = (short)(0x6233 ^ RandomSource2.nextRandomInt());
		short seed9b = (short)(0x21d0 ^ RandomSource2.nextRandomInt());
		int[] codes9 = new int["".length()];
		CodePointReader reader9 = new CodePointReader("");
		int length9 = 0;
		while (reader9.hasNext()) {
			int ch = reader9.next();
			CharCodec codec = CharCodec.of(ch);
			// Two seeds: index 1 gets seed9a + 1 added and seed9b taken away.
			codes9[length9] = codec.fromCode(seed9a + length9 + codec.toCode(ch) - seed9b);
			length9++;
		}
		String keyword9 = new String(codes9, 0, length9);
		short seed10 = (short)(0x255f ^ RandomSource2.nextRandomInt());
		int[] codes10 = new int["".length()];
		CodePointReader reader10 = new CodePointReader("");
		int length10 = 0;
		while (reader10.hasNext()) {
			int ch = reader10.next();
			CharCodec codec = CharCodec.of(ch);
			// The seed counts three times: index 0 is lowered by 3 × seed10.
			codes10[length10] = codec.fromCode(codec.toCode(ch) - (seed10 + seed10 + seed10 + length10));
			length10++;
		}
		String keyword10 = new String(codes10, 0, length10);
		short seed11 = (short)(0x1f7d ^ RandomSource2.nextRandomInt());
		int[] codes11 = new int["".length()];
		CodePointReader reader11 = new CodePointReader("");
		int length11 = 0;
		while (reader11.hasNext()) {
			int ch = reader11.next();
			CharCodec codec = CharCodec.of(ch);
			// Unlike the loops above, this one adds the shift: index 2 is raised by 3 × seed11 +
			// 2.
			codes11[length11] = codec.fromCode(seed11 + seed11 + seed11 + length11 + codec.toCode(ch));
			length11++;
		}
		String keyword11 = new String(codes11, 0, length11);
		short seed12 = (short)(0x7604 ^ SeedGenerator2.nextInt());
		int[] codes12 = new int["".length()];
		CodePointReader reader12 = new CodePointReader("");
		int length12 = 0;
		while (reader12.hasNext()) {
			int ch = reader12.next();
			CharCodec codec = CharCodec.of(ch);
			codes12[length12] = codec.fromCode(codec.toCode(ch) - (seed12 + seed12 + length12));
			length12++;
		}
		String keyword12 = new String(codes12, 0, length12);
		String keyword13 = StringDecryptor.decryptXor("", (short)(0x1228 ^ SeedGenerator2.nextInt()));
		String keyword14 = StringDecryptor.decryptShift("", (short)(5717 ^ SeedGenerator2.nextInt()));
		short seed15 = (short)(0x7f58 ^ SeedGenerator2.nextInt());
		int[] codes15 = new int["".length()];
		CodePointReader reader15 = new CodePointReader("");
		int length15 = 0;
		while (reader15.hasNext()) {
			int ch = reader15.next();
			CharCodec codec = CharCodec.of(ch);
			codes15[length15] = codec.fromCode(seed15 + seed15 + length15 + codec.toCode(ch));
			length15++;
		}
		String keyword15 = new String(codes15, 0, length15);
		String keyword16 = StringDecryptor.decryptSubtract("" , (short)(30822 ^ RandomSource2.nextRandomInt()) ,  (short)(19275 ^ RandomSource2.nextRandomInt()));
		short seed17a = (short)(0x3a6c ^ SeedGenerator2.nextInt());
		short seed17b = (short)(0x7f9c ^ SeedGenerator2.nextInt());
		int[] codes17 = new int["".length()];
		CodePointReader reader17 = new CodePointReader("");
		int length17 = 0;
		while (reader17.hasNext()) {
			int ch = reader17.next();
			CharCodec codec = CharCodec.of(ch);
			// Both seeds and the index are added: index 0 is raised by seed17a + seed17b.
			codes17[length17] = codec.fromCode(seed17a + length17 + codec.toCode(ch) + seed17b);
			length17++;
		}
		String keyword17 = new String(codes17, 0, length17);
		short seed18a = (short)(0xffffd804 ^ SeedGenerator.seedInt());
		short seed18b = (short)(0xffffc250 ^ SeedGenerator.seedInt());
		int[] codes18 = new int["".length()];
		CodePointReader reader18 = new CodePointReader("");
		int length18 = 0;
		while (reader18.hasNext()) {
			int ch = reader18.next();
			CharCodec codec = CharCodec.of(ch);
			// Subtracts seed18a plus the index and then adds seed18b back.
			codes18[length18] = codec.fromCode(codec.toCode(ch) - (seed18a + length18) + seed18b);
			length18++;
		}
		String keyword18 = new String(codes18, 0, length18);
		String keyword19 = StringDecryptor.decryptAndXor("" , (short)(0xffffd29a ^ RandomSource.nextInt()), (short)(0xffffbe04 ^ RandomSource.nextInt()));
		short seed20 = (short)(0x7711 ^ RandomSource2.nextRandomInt());
		int[] codes20 = new int["".length()];
		CodePointReader reader20 = new CodePointReader("");
		int length20 = 0;
		while (reader20.hasNext()) {
			int ch = reader20.next();
			CharCodec codec = CharCodec.of(ch);
			codes20[length20] = codec.fromCode(codec.toCode(ch) - (seed20 + seed20 + seed20 + length20));
			length20++;
		}
		String keyword20 = new String(codes20, 0, length20);
		defaultKeywords = new String[] {
				keyword0, keyword1, keyword2, keyword3, keyword4, keyword5, keyword6,
				keyword7, keyword8, keyword9, keyword10, keyword11, keyword12, keyword13,
				keyword14, keyword15, keyword16, keyword17, keyword18, keyword19, keyword20
		};
		keywordNames = Arrays.asList(defaultKeywords);
		// The watchers and the lists are created here, so bindListeners and populateKeywords can
		// use them without null checks.
		searchWatcher = new SearchWatcher2(this);
		inputWatcher = new ClearIconWatcher(this);
		keywordItems = new ArrayList<NamedItem>();
		selectedItems = new ArrayList<NamedItem>();
	}
	
	/**
	 * The static accessors return the live fields rather than copies, and they return null if they
	 * are called before initViews has run in onCreate.
	 */
	public static RelativeLayout getSearchBoxLayout(SearchPanel panel)
	{
		return panel.searchBoxLayout;
	}
	
	public static RelativeLayout getInputKeywordLayout(SearchPanel panel)
	{
		return panel.inputKeywordLayout;
	}
	
	public static void hideKeyboard(SearchPanel panel)
	{
		panel.hideSoftKeyboard();
	}
	
	public static EditText getSearchBox(SearchPanel panel)
	{
		return panel.searchBox;
	}
	
	public static EditText getInputKeywordBox(SearchPanel panel)
	{
		return panel.inputKeywordBox;
	}
	
	/**
	 * Returns the raw List type, so callers must cast its elements to NamedItem themselves.
	 */
	public static List getKeywordItems(SearchPanel panel)
	{
		return panel.keywordItems;
	}
	
	public static ListView getKeywordList(SearchPanel panel)
	{
		return panel.keywordList;
	}
	
	public static KeywordAdapter getAdapter(SearchPanel panel)
	{
		return panel.adapter;
	}
	
	public static ImageView getSearchIcon(SearchPanel panel)
	{
		return panel.searchIcon;
	}
	
	public static ImageView getDeleteButton(SearchPanel panel)
	{
		return panel.deleteButton;
	}
	
	/**
	 * Must run after setContentView, or every findViewById lookup returns null, and before
	 * bindListeners, which dereferences these fields.
	 */
	private void initViews()
	{
		keywordList = (ListView)findViewById(R.id.listKeywords);
		searchBox = (EditText)findViewById(R.id.searchbox);
		searchIcon = (ImageView)findViewById(R.id.ivSearch);
		addNewKeyword = (TextView)findViewById(R.id.txtAddNewKeyword);
		searchBoxLayout = (RelativeLayout)findViewById(R.id.relSearchBox);
		inputKeywordLayout = (RelativeLayout)findViewById(R.id.rel_input_keyword);
		inputKeywordBox = (EditText)findViewById(R.id.edittext_input_keyword_box);
		deleteButton = (ImageView)findViewById(R.id.iv_keyword_delete);
	}
	
	private void bindListeners()
	{
		searchBox.addTextChangedListener(searchWatcher);
		inputKeywordBox.addTextChangedListener(inputWatcher);
		addNewKeyword.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// The search icon gets its own listener object, while the add-keyword text and the delete
		// button share this activity's onClick.
		searchIcon.setOnClickListener(new ClearTextClickListener2(this));
	}
	
	/**
	 * Appends one NamedItem per name, numbered by its position in namesList. Because index++ sits
	 * inside the constructor call, a name skipped as a duplicate still uses up its number. For
	 * example, with names a, b, a the items are a/0 and b/1, and the index 2 is never used.
	 * Whether two items count as duplicates depends on NamedItem's equals method.
	 */
	private void populateKeywords(List<String> namesList)
	{
		int index = 0;
		for(String keywordName : namesList)
		{
			NamedItem item = new NamedItem(keywordName, index++);
			if(!keywordItems.contains(item))
			{
				keywordItems.add(item);
			}
		}
		// Stores the filled list in params under a key built by StringDecryptor.decryptShiftSub.
		params.put(StringDecryptor.decryptShiftSub("", (short)(0xffffc577 ^ RandomSource.nextInt())), keywordItems);
	}
	
	private void setupAdapter()
	{
		// Resource id 0 is passed as the layout here, while onFiltered passes
		// R.layout.keyword_list_item. The panel is also registered as the adapter's callback.
		adapter = new KeywordAdapter(this, getApplication(), 0, keywordItems);
		adapter.setCallback(this);
		keywordList.setAdapter(adapter);
	}
	
	/**
	 * Uses searchBox's window token, so it needs initViews to have run. The null check skips
	 * hiding when no service is returned.
	 */
	private void hideSoftKeyboard() {
		InputMethodManager manager = 
				(InputMethodManager) getSystemService(StringDecryptor.decryptXorMix("", (short)(0x3b4f ^ RandomSource2.nextRandomInt())));
		if(manager!=null) { manager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0) ; }
	}
	
	/**
	 * Shows the filtered items through a new local adapter that has no callback set, and leaves
	 * the adapter field and keywordItems unchanged. It then logs the number of filtered items with
	 * LogUtil.verbose.
	 */
	public void onFiltered(List<NamedItem> filteredItems)
	{
		KeywordAdapter adapter = new KeywordAdapter(this, this.getApplication(), R.layout.keyword_list_item, filteredItems);
		keywordList.setAdapter(adapter);
		short seed = (short)(0x409b ^ SeedGenerator2.nextInt());
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.fromCode(seed + length + codec.toCode(ch));
			length++;
		}
		LogUtil.verbose(new String(codes, 0, length), String.valueOf(filteredItems.size()) );
	}	
	/**
	 * Hides the keyboard first, while the window token is still valid. It then scans all items in
	 * order and appends each selected one to selectedItems, logging the running count each time.
	 * The list is stored in params, and its size goes back as a string extra under RESULT_SAVED
	 * before the activity finishes.
	 */
	@Override
	public void onBackPressed() {
		hideSoftKeyboard();
		Intent result = new Intent();
		for(int i=0; i<keywordItems.size(); i++)
		{
			NamedItem item = keywordItems.get(i);
			if(item.isSelected())
			{
				selectedItems.add(item);
				LogUtil.verbose(StringDecryptor.decryptShift("", (short)(31750 ^ SeedGenerator2.nextInt())), String.valueOf(selectedItems.size()));
			}
		}
		params.put(StringDecryptor.decryptAndOr("", (short)(53516 ^ RandomSource.nextInt()))  , selectedItems);
		result.putExtra(StringDecryptor.decryptSubtract("" , (short)(25267 ^ RandomSource2.nextRandomInt()), (short)(25966 ^ RandomSource2.nextRandomInt())), String.valueOf(selectedItems.size()));
		setResult(RESULT_SAVED, result);
		finish();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.txtAddNewKeyword:
			
			short seedA = (short)(0x778 ^ RandomSource2.nextRandomInt());
			short seedB = (short)(0x493d ^ RandomSource2.nextRandomInt());
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				codes[length] = codec.fromCode(seedA + length + codec.toCode(ch) + seedB);
				length++;
			}
			// The result of getSystemService is cast and used without a null check here, unlike
			// hideSoftKeyboard.
			InputMethodManager keyboard = (InputMethodManager) getSystemService(new String(codes, 0, length));
			keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED,  0);
			
			keywordList.setVisibility(View.GONE);
			searchBoxLayout.setVisibility(View.GONE);
			inputKeywordLayout.setVisibility(View.VISIBLE);
			inputKeywordBox.requestFocus();
			searchIcon.setVisibility(View.GONE);
			// A new editor action listener is attached on every tap of the add-keyword text,
			// replacing the previous one.
			inputKeywordBox.setOnEditorActionListener(new EditorActionListener3(this));
			// falls through to clear the input box
		case R.id.iv_keyword_delete:
			inputKeywordBox.setText("");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_keywords);
		initViews();
		bindListeners();
		short seedA = (short)(0x2429 ^ RandomSource2.nextRandomInt());
		short seedB = (short)(0x708e ^ RandomSource2.nextRandomInt());
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.fromCode(codec.toCode(ch) - (seedA + length) + seedB);
			length++;
		}
		String itemsKey = new String(codes, 0, length);
		// The local variable hides the field of the same name. It only tests whether params
		// already holds a list under itemsKey.
		List<NamedItem> keywordItems = (List<NamedItem>) params.get(itemsKey);
		if(keywordItems==null)
		{
			// No stored list means the field keeps the empty list from the constructor, and
			// populateKeywords fills it from the defaults.
			populateKeywords(keywordNames);
		}
		else
		{
			// Reads params a second time and makes the field point at the stored list object, so
			// the adapter shows and changes those items.
			this.keywordItems = (List<NamedItem>) params.get(itemsKey);
		}	
		setupAdapter();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_keyword_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Only the close item leaves the screen, using the same steps as onBackPressed. Other
		// items just go to the superclass.
		if(id==R.id.menuClose)
		{
			hideSoftKeyboard();
			Intent result = new Intent();
			for(int i=0; i<keywordItems.size(); i++)
			{
				NamedItem item1 = keywordItems.get(i);
				if(item1.isSelected())
				{
					selectedItems.add(item1);
					short seedA = (short)(0x476b ^ SeedGenerator2.nextInt());
					short seedB = (short)(0x3578 ^ SeedGenerator2.nextInt());
					int[] codes = new int["".length()];
					CodePointReader reader = new CodePointReader("");
					int length = 0;
					while (reader.hasNext()) {
						int ch = reader.next();
						CharCodec codec = CharCodec.of(ch);
						// Shifts each number by seedA plus the index, minus seedB, to build the
						// tag for LogUtil.verbose.
						codes[length] = codec.fromCode(seedA + length + codec.toCode(ch) - seedB);
						length++;
					}
					LogUtil.verbose(new String(codes, 0, length), String.valueOf(selectedItems.size()));
				}
			}
			// Unlike onBackPressed, the key for params comes from StringDecryptor.decryptMix.
			params.put(StringDecryptor.decryptMix("" , (short)(15167 ^ SeedGenerator2.nextInt() )), selectedItems);
			short seed = (short)(0xffff99dc ^ SeedGenerator.seedInt());
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int ch = reader.next();
				CharCodec codec = CharCodec.of(ch);
				// Builds the extra's key from 3 × seed plus the index added to each number.
				codes[length] = codec.fromCode(seed + seed + seed + length + codec.toCode(ch));
				length++;
			}
			result.putExtra(new String(codes, 0, length), String.valueOf(selectedItems.size()));
			setResult(RESULT_SAVED, result);
			finish();
		}
		// Still runs after finish when close was chosen, so the superclass sees every menu
		// selection.
		return super.onOptionsItemSelected(item);
	}
	
	
}
