/*
 * Screen that lists selectable product options. onCreate builds the views and header, reads the
 * source type and origin from the intent extras, and then calls loadOptions, which fills items
 * from the shared params and creates the adapter. The source type picks the list shown: the
 * accounts of category 0, 1 or 2. For the second type, BasketItemFragment.sSizeTwoOptions is used
 * instead when that static list is non-empty. The static getters and setters expose the private
 * fields to code that is handed this activity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class UniqueOptionsActivity extends BaseActivity{

	/**
	 * Changed only through setInitialised.
	 */
	private boolean initialised = false;
	private ListView optionList = null;

	private ProductOptionAdapter adapter = null;
	private List<String> items = new ArrayList<String>();
	private Vector<AccountInfo7> categories;
	private Vector<AddressSummary> groups;
	private Vector<ServerConfig3> options;
	/**
	 * Replaced by a fresh instance again in onCreate.
	 */
	private NamedEntry helper = new NamedEntry();
	private List<NamedEntry> helpers = new ArrayList<NamedEntry>();
	/**
	 * index and count are changed only through the static nextIndex, setIndex and setCount
	 * methods.
	 */
	private int index;
	private int count;
	private String sourceType;
	private String origin;
	private String category, description, code, title, label, subtitle, key, selectedOption;
	private TextView headerText = null;
	private RadioButton selectedButton;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyit_unique_options);
        // initViews runs before the extras are read and already sets the title and header from the
        // intent.
        initViews();
        helper = new NamedEntry();
		items = new ArrayList<String>();
        Intent i = getIntent();
        Bundle extras = i.getExtras();
        // decode the key of the source type extra
        short sourceKey = (short) (SeedSource.nextInt() ^ 0x3582);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[length] = codec.fromValue(sourceKey + sourceKey + length + codec.toValue(codePoint));
            length++;
        }
        // The intent must carry extras; getExtras returns null otherwise and this line throws
        // NullPointerException.
        sourceType = extras.getString(new String(decoded, 0, length));
        origin = getIntent().getExtras().getString(StringDecryptor.decryptPaired("", (short) (RandomSource.nextInt() ^ 0xffffb0c6), (short) (RandomSource.nextInt() ^ 0xffffb556)));
        
        // loadOptions must run before setAdapter because it creates the adapter, and optionList
        // was found in initViews.
        loadOptions();
        optionList.setAdapter(adapter);
	}
	
	@SuppressWarnings("unchecked")
	private void loadOptions(){
		// params comes from BaseActivity. These casts are unchecked, so a wrong element type fails
		// only when the elements are used.
		categories = (Vector<AccountInfo7>) super.params.get(StringDecryptor.decryptXorInH2("", (short) (RandomSource.nextInt() ^ 0xffff86ba)));
		groups = (Vector<AddressSummary>) super.params.get(StringDecryptor.decryptShifted("", (short) (RandomSource.nextInt() ^ 0xffff8d61)));
		items.clear();
		category = (String)super.params.get(StringDecryptor.decryptIndexed("", (short) (SeedGenerator.seedInt() ^ 0xffffa804)));
		description = (String)super.params.get(StringDecryptor.decryptPaired("", (short) (SeedGenerator.seedInt() ^ 0xffff890a), (short) (SeedGenerator.seedInt() ^ 0xffffd426)));
		code = (String)super.params.get(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5ef5), (short) (SeedGenerator2.nextInt() ^ 0x5876)));
		title = (String)super.params.get(StringDecryptor.decryptMixed("", (short) (SeedGenerator.seedInt() ^ 0xffff8b89), (short) (SeedGenerator.seedInt() ^ 0xffffc596)));
		// decode the key of the label parameter
		short labelKey = (short) (SeedGenerator.seedInt() ^ 0xffffc7d8);
		short labelOffset = (short) (SeedGenerator.seedInt() ^ 0xffffce5a);
		int[] decoded = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			decoded[length] = codec.fromValue(labelKey + length + codec.toValue(codePoint) - labelOffset);
			length++;
		}
		label = (String)super.params.get(new String(decoded, 0, length));
		subtitle = (String)super.params.get(StringDecryptor.decryptKeyed("", (short) (SeedSource.nextInt() ^ 0xad7)));
		// sourceType must be non-null, and each comparison ignores case.
		if(sourceType.equalsIgnoreCase(StringDecryptor.decryptReversed("", (short) (SeedGenerator.seedInt() ^ 0xffffa4b9)))){
			// Each branch reads a fixed slot of categories. categories must hold enough entries,
			// or Vector.get throws ArrayIndexOutOfBoundsException. Each row is the toString of one
			// account.
			for(int i = 0; i < categories.get(0).getAccounts().size(); i++){
				items.add(categories.get(0).getAccounts().get(i).toString());
			}
		}else{
			// decode the second source type
			short sizeKey = (short) (RandomSource.nextInt() ^ 0xffff8bc2);
			int[] sizeDecoded = new int["".length()];
			CodePointReader sizeReader = new CodePointReader("");
			int sizeLength = 0;
			while (sizeReader.hasNext()) {
				int codePoint = sizeReader.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				sizeDecoded[sizeLength] = codec.fromValue(codec.toValue(codePoint) - (sizeKey + sizeKey + sizeLength));
				sizeLength++;
			}
			if(sourceType.equalsIgnoreCase(new String(sizeDecoded, 0, sizeLength))){
				// A non-empty static list takes precedence over category 1, and each of its values
				// is also logged at verbose level.
				if (!BasketItemFragment.sSizeTwoOptions.isEmpty()) {
					for (String value : BasketItemFragment.sSizeTwoOptions) {
						LogUtil.verbose(StringDecryptor.decryptXorInH2("", (short) (SeedSource.nextInt() ^ 0xa27)), value);
						items.add(value);
					}
				} else {
					for (int i = 0; i < categories.get(1).getAccounts().size(); i++) {
						items.add(categories.get(1).getAccounts().get(i).toString());
					}
				}
			}else if(sourceType.equalsIgnoreCase(StringDecryptor.decryptShifted("", (short) (RandomSource.nextInt() ^ 0xffffcfb8)))){
				for(int i = 0; i < categories.get(2).getAccounts().size(); i++){
					items.add(categories.get(2).getAccounts().get(i).toString());
				}
			}
		}
		// A source type that matches no branch leaves items empty, so the list has no rows. The
		// adapter gets this activity twice and the items list itself.
		adapter = new ProductOptionAdapter(this, this, 0, items);
	}
	
	@Override
	public void onBackPressed(){
		//Back button pressed.
		setResult(RESULT_CANCELED);
		// RESULT_CANCELED is set before the default back handling, so a caller waiting for a
		// result sees a cancel.
		super.onBackPressed();
	}
	
	private void initViews() {
		headerText = (TextView) findViewById(R.id.txtOptionHeader);
		showHeader();
		optionList = (ListView) findViewById(R.id.listUniqueOptions);
	}
	/**
	 * Returns screenName, a field inherited from BaseActivity.
	 */
	public static String getBaseLabel(UniqueOptionsActivity uniqueOptionsActivity) {
		return uniqueOptionsActivity.screenName;
	}

	private void showHeader() {
		Intent intent = getIntent();
		// decode the key of the name extra
		short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x28b6);
		int[] decoded = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			decoded[length] = codec.fromValue(codec.toValue(codePoint) - (nameKey + nameKey + nameKey + length));
			length++;
		}
		final String name = intent.getStringExtra(new String(decoded, 0, length));
		// The name extra must be present and non-empty, or substring throws. Example: "shirt"
		// becomes "Shirt" in the title and stays "shirt" in the header text.
		String capitalised = name.substring(0, 1).toUpperCase() + name.substring(1);
		setTitle(StringDecryptor.decryptReversed("", (short) (RandomSource.nextInt() ^ 0xfffffad7)) + capitalised);
		headerText.setText(StringDecryptor.decryptSimple("", (short) (SeedSource.nextInt() ^ 0x6b69)) + name.toLowerCase());
	}
	
	/**
	 * Like the other static setters, this returns the value it assigned, as an assignment
	 * expression does.
	 */
	public static Vector setOptions(UniqueOptionsActivity activity, Vector options) {
		return activity.options = options;
	}
	/**
	 * options is set only through setOptions.
	 */
	public static Vector getOptionsList(UniqueOptionsActivity activity) {
		return activity.options;
	}
	
	public static String setSelectedOption(UniqueOptionsActivity activity, String option) {
		return activity.selectedOption = option;
	}
	public static String getSelectedOption(UniqueOptionsActivity activity) {
		return activity.selectedOption;
	}
	
	/**
	 * Returns the index before incrementing it: with index 2 it returns 2 and leaves 3.
	 */
	public static int nextIndex(UniqueOptionsActivity activity) {
		return activity.index++;
	}
	public static String getTitle(UniqueOptionsActivity activity) {
		return activity.title;
	}
	public static int getIndex(UniqueOptionsActivity activity) {	
		return activity.index;
	}
	public static int setIndex(UniqueOptionsActivity activity, int i) {
		return activity.index = i;
	}
	public static int setCount(UniqueOptionsActivity activity, int count) {
		return activity.count = count;
	}
	public static int getCount(UniqueOptionsActivity activity) {
		return activity.count;
	}
	public static boolean setInitialised(UniqueOptionsActivity activity, boolean b) {
		return activity.initialised = b;
	}
	public static String getSourceType(UniqueOptionsActivity activity) {
		return activity.sourceType;
	}
	public static String getOrigin(UniqueOptionsActivity activity) {
		return activity.origin;
	}
	/**
	 * Returns the category field despite the method's name.
	 */
	public static String getOptions(UniqueOptionsActivity activity) {
		return activity.category;
	}
	public static String getDescription(UniqueOptionsActivity activity) {
		return activity.description;
	}
	public static String getCode(UniqueOptionsActivity activity) {
		return activity.code;
	}
	public static String getLabel(UniqueOptionsActivity activity) {
		return activity.label;
	}
	public static String getSubtitle(UniqueOptionsActivity activity) {
		return activity.subtitle;
	}
	public static Vector getCategories(UniqueOptionsActivity activity) {
		return activity.categories;
	}
	public static Vector getGroups(UniqueOptionsActivity activity) {
		return activity.groups;
	}
	public static RadioButton setSelectedButton(UniqueOptionsActivity activity, RadioButton selectedButton) {
		return activity.selectedButton = selectedButton;
	}
	public static RadioButton getSelectedButton(UniqueOptionsActivity activity) {
		return activity.selectedButton;
	}
	public static List getHelpers(UniqueOptionsActivity activity) {
		return activity.helpers;
	}
	public static String setKey(UniqueOptionsActivity activity, String key) {
		return activity.key = key;
	}
	public static String getKey(UniqueOptionsActivity activity) {
		return activity.key;
	}
}
