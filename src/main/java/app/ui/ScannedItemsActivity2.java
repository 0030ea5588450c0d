/*
 * Shows the items of one merchant, taken from the launching intent, and handles a chosen item.
 * onCreate reads a DonationItem and an item list from intent extras and keeps copies of the
 * entries whose merchant id matches the merchant's description. It shows those copies through a
 * CardModel with click, long-click and context-menu handling. A selection either opens
 * ItemDetailsActivity with request 883 or returns the item to the caller. Replies from that
 * screen, and result codes 147 and 148, are passed back before finishing. Static getters and
 * setters expose the private fields outside the class.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ScannedItemsActivity2 extends BaseActivity
{
	/**
	 * Found in initViews; it receives the adapter, the click listeners and the context-menu
	 * registration in onCreate.
	 */
	private ListView listView;
	private String lastValue;
	private String merchantTitle;
	private BranchDetails selectedItem;
	/**
	 * Row position recorded when the context-menu entry is chosen, just before the shrink
	 * animation starts. It can be read back through getSelectedPosition.
	 */
	private int selectedPosition;

	/**
	 * Parcel from the launching intent. Its description filters rawItems and its title becomes the
	 * screen title.
	 */
	private DonationItem merchant;
	private String scanCode;
	private String selectedCode;

	/**
	 * Reloaded on every startShrinkAnimation call, so each run gets a fresh instance with its own
	 * listener.
	 */
	private Animation shrinkAnimation;

	/**
	 * Built over items rather than rawItems, so only the filtered copies appear in the list.
	 */
	private CardModel adapter;
	private ArrayList<BranchDetails> items;

	/**
	 * The full list from the intent extras, left unfiltered.
	 */
	private ArrayList<BranchDetails> rawItems;
	/**
	 * The view the shrink animation runs on, assigned only through setAnchorView. If it is still
	 * unset when the menu entry is chosen, the resulting exception is caught in
	 * onContextItemSelected.
	 */
	private View anchorView;
	/**
	 * Cached in initViews and used to build the details Intent; it is null until initViews runs.
	 */
	private Context appContext;

	// Either opens the detail screen for the item or returns it to the caller with result code 1121.
	private void selectItem(BranchDetails item)
	{
		// The type decides the path. An empty type, or one equal ignoring case to either of the
		// next two built strings, skips straight to returning the item. Any other type opens the
		// details screen.
		boolean typeEmpty = AppUtils.isEmpty(item.getType());
		// Built once before branching because both the details intent and the returned result
		// carry it.
		String source = StringDecryptor.decryptAdd("", (short)(RandomSource2.nextRandomInt() ^ 0x61bb), (short)(RandomSource2.nextRandomInt() ^ 0x3cb7));
		if(!typeEmpty && !item.getType().equalsIgnoreCase(StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffffc8a9), (short)(SeedGenerator.seedInt() ^ 0xffff8630))))
		{
			String type = item.getType();
			short typeKey = (short)(SeedGenerator.seedInt() ^ 0xffffc085);
			short typeKeyOffset = (short)(SeedGenerator.seedInt() ^ 0xffffbd9d);
			int[] typeChars = new int["".length()];
			CharReader typeReader = new CharReader("");
			int typeLength = 0;
			while(typeReader.hasNext())
			{
				int ch = typeReader.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(ch);
				typeChars[typeLength] = unit.decodeChar(typeKey + typeLength + unit.cipherKey(ch) - typeKeyOffset);
				typeLength++;
			}
			if(!type.equalsIgnoreCase(new String(typeChars, 0, typeLength)))
			{
				String currentType = item.getType();
				short matchKey = (short)(RandomSource.nextInt() ^ 0xffffcdc7);
				int[] matchChars = new int["".length()];
				CharReader matchReader = new CharReader("");
				int matchLength = 0;
				while(matchReader.hasNext())
				{
					int ch = matchReader.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(ch);
					matchChars[matchLength] = unit.decodeChar(unit.cipherKey(ch) - (matchKey + matchKey + matchKey + matchLength));
					matchLength++;
				}
				boolean matchesType = currentType.equalsIgnoreCase(new String(matchChars, 0, matchLength));

				// The extra names for the details intent and the key names for params are all
				// built up front, so both branches below use the same keys.
				short sourceKey = (short)(SeedGenerator.seedInt() ^ 0xfffff76d);
				int[] sourceChars = new int["".length()];
				CharReader sourceReader = new CharReader("");
				int sourceLength = 0;
				while(sourceReader.hasNext())
				{
					int ch = sourceReader.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(ch);
					sourceChars[sourceLength] = unit.decodeChar(sourceKey + sourceKey + sourceKey + sourceLength + unit.cipherKey(ch));
					sourceLength++;
				}
				String sourceExtra = new String(sourceChars, 0, sourceLength);

				short valueKey = (short)(SeedGenerator2.nextInt() ^ 0x59b1);
				int[] valueChars = new int["".length()];
				CharReader valueReader = new CharReader("");
				int valueLength = 0;
				while(valueReader.hasNext())
				{
					int ch = valueReader.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(ch);
					valueChars[valueLength] = unit.decodeChar(unit.cipherKey(ch) - (valueKey + valueKey + valueLength));
					valueLength++;
				}
				String valueExtra = new String(valueChars, 0, valueLength);
				String codeExtra = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffff8d1e));
				String referenceExtra = StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffbe47));

				short typeParamKey = (short)(RandomSource.nextInt() ^ 0xffffcdd0);
				int[] typeParamChars = new int["".length()];
				CharReader typeParamReader = new CharReader("");
				int typeParamLength = 0;
				while(typeParamReader.hasNext())
				{
					int ch = typeParamReader.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(ch);
					typeParamChars[typeParamLength] = unit.decodeChar(typeParamKey + typeParamKey + typeParamLength + unit.cipherKey(ch));
					typeParamLength++;
				}
				String typeParam = new String(typeParamChars, 0, typeParamLength);

				short valueParamKey = (short)(RandomSource.nextInt() ^ 0xffffd5bf);
				short valueParamOffset = (short)(RandomSource.nextInt() ^ 0xffffece0);
				int[] valueParamChars = new int["".length()];
				CharReader valueParamReader = new CharReader("");
				int valueParamLength = 0;
				while(valueParamReader.hasNext())
				{
					int ch = valueParamReader.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(ch);
					valueParamChars[valueParamLength] = unit.decodeChar(unit.cipherKey(ch) - (valueParamKey + valueParamLength) - valueParamOffset);
					valueParamLength++;
				}
				String valueParam = new String(valueParamChars, 0, valueParamLength);
				String referenceParam = StringDecryptor.decryptAdd("", (short)(SeedGenerator2.nextInt() ^ 0xc18), (short)(SeedGenerator2.nextInt() ^ 0x71d7));
				String codeParam = StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffff8714), (short)(SeedGenerator.seedInt() ^ 0xffffd3f3));
				String merchantIdKey = StringDecryptor.decryptSwap("", (short)(RandomSource2.nextRandomInt() ^ 0x6b8a), (short)(RandomSource2.nextRandomInt() ^ 0x12db));
				// When the type matches the third built string, code and reference go into params
				// only if the category also matches a built string. In the other branch they are
				// always added. Value, type and merchant id are added either way, and both
				// branches start ItemDetailsActivity with request code 883, which onActivityResult
				// checks.
				if(matchesType)
				{
					String category = item.getCategory();
					short categoryKey = (short)(SeedGenerator2.nextInt() ^ 0x1bae);
					int[] categoryChars = new int["".length()];
					CharReader categoryReader = new CharReader("");
					int categoryLength = 0;
					while(categoryReader.hasNext())
					{
						int ch = categoryReader.nextChar();
						CodeUnitType unit = CodeUnitType.forCodePoint(ch);
						categoryChars[categoryLength] = unit.decodeChar(unit.cipherKey(ch) - (categoryKey + categoryKey + categoryKey + categoryLength));
						categoryLength++;
					}
					if(category.equalsIgnoreCase(new String(categoryChars, 0, categoryLength)))
					{
						// params is a map, so a repeated selection overwrites earlier entries
						// under the same keys.
						params.put(codeParam, item.getCode());
						params.put(referenceParam, item.getReference());
					}
					params.put(valueParam, item.getValue());
					params.put(typeParam, item.getType());
					params.put(merchantIdKey, item.getMerchantId());
					Intent intent = new Intent(appContext, ItemDetailsActivity.class);
					intent.putExtra(merchantIdKey, item.getMerchantId());
					intent.putExtra(referenceExtra, item.getReference());
					intent.putExtra(codeExtra, item.getCode());
					intent.putExtra(valueExtra, item.getValue());
					intent.putExtra(sourceExtra, source);
					// Returning here keeps this activity open until the details screen replies.
					startActivityForResult(intent, 883);
					return;
				}
				params.put(codeParam, item.getCode());
				params.put(referenceParam, item.getReference());
				params.put(valueParam, item.getValue());
				params.put(typeParam, item.getType());
				params.put(merchantIdKey, item.getMerchantId());
				Intent intent = new Intent(appContext, ItemDetailsActivity.class);
				intent.putExtra(merchantIdKey, item.getMerchantId());
				intent.putExtra(referenceExtra, item.getReference());
				intent.putExtra(codeExtra, item.getCode());
				intent.putExtra(valueExtra, item.getValue());
				intent.putExtra(sourceExtra, source);
				startActivityForResult(intent, 883);
				return;
			}
		}
		// On the result path, value, merchant id, reference, code and source go back to the caller
		// in one Intent under built extra names.
		Intent result = new Intent();
		String value = item.getValue();
		result.putExtra(StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x6954)), value);
		String merchantId = item.getMerchantId();
		result.putExtra(StringDecryptor.decryptShiftSub("", (short)(RandomSource.nextInt() ^ 0xffff9f51)), merchantId);
		String reference = item.getReference();
		result.putExtra(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x1e5e)), reference);
		String code = item.getCode();
		short codeKey = (short)(RandomSource2.nextRandomInt() ^ 0x57e4);
		int[] codeChars = new int["".length()];
		CharReader codeReader = new CharReader("");
		int codeLength = 0;
		while(codeReader.hasNext())
		{
			int ch = codeReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(ch);
			codeChars[codeLength] = unit.decodeChar(unit.cipherKey(ch) - (codeKey + codeLength));
			codeLength++;
		}
		result.putExtra(new String(codeChars, 0, codeLength), code);
		result.putExtra(StringDecryptor.decryptIndex("", (short)(RandomSource2.nextRandomInt() ^ 0x7ad8)), source);
		setResult(1121, result);
		// Pops the top fragment back-stack entry, then finishes so the caller receives the result
		// just set.
		getSupportFragmentManager().popBackStack();
		finish();
	}

	/**
	 * Each static setter returns the value it stores, so a caller can assign and use it in one
	 * expression.
	 */
	public static String setLastValue(ScannedItemsActivity2 activity, String value)
	{
		activity.lastValue = value;
		return value;
	}

	/**
	 * Returns the params map itself, not a copy, so callers see entries added by selectItem and
	 * copyItemsFor.
	 */
	public static HashMap getTrackingData(ScannedItemsActivity2 activity)
	{
		return activity.params;
	}

	public static String setSelectedCode(ScannedItemsActivity2 activity, String code)
	{
		activity.selectedCode = code;
		return code;
	}

	public static CardModel getAdapter(ScannedItemsActivity2 activity)
	{
		return activity.adapter;
	}

	public static int getSelectedPosition(ScannedItemsActivity2 activity)
	{
		return activity.selectedPosition;
	}

	// Copies the items that belong to the given merchant.
	private ArrayList<BranchDetails> copyItemsFor(ArrayList<BranchDetails> source, String merchantId)
	{
		// Each source entry whose merchant id equals merchantId, ignoring case, yields a new
		// BranchDetails with the listed fields copied in. Entries keep the order of the source
		// list.
		ArrayList<BranchDetails> result = new ArrayList<>();
		for(int i = 0; i < source.size(); i++)
		{
			if(source.get(i).getMerchantId().equalsIgnoreCase(merchantId))
			{
				BranchDetails copy = new BranchDetails();
				copy.setName(source.get(i).getName());
				copy.setAddress(source.get(i).getAddress());
				copy.setSortCode(source.get(i).getSortCode());
				copy.setAccountNumber(source.get(i).getAccountNumber());
				copy.setLevel(source.get(i).getLevel());
				copy.setCity(source.get(i).getCity());
				copy.setPostcode(source.get(i).getPostcode());
				copy.setPhone(source.get(i).getPhone());
				copy.setEmail(source.get(i).getEmail());
				copy.setCountry(source.get(i).getCountry());
				copy.setWebsite(source.get(i).getWebsite());
				result.add(copy);
				// For a copy whose category matches a built string, its code and reference are
				// also recorded in params under built keys. A later match overwrites an earlier
				// one.
				if(copy.getCategory().equalsIgnoreCase(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 0x1df))))
				{
					String code = copy.getCode();
					params.put(StringDecryptor.decryptIndex("", (short)(RandomSource.nextInt() ^ 0xffff8448)), code);
					String reference = copy.getReference();
					short referenceKey = (short)(SeedGenerator2.nextInt() ^ 0x7a25);
					short referenceOffset = (short)(SeedGenerator2.nextInt() ^ 0x49d0);
					int[] referenceChars = new int["".length()];
					CharReader referenceReader = new CharReader("");
					int referenceLength = 0;
					while(referenceReader.hasNext())
					{
						int ch = referenceReader.nextChar();
						CodeUnitType unit = CodeUnitType.forCodePoint(ch);
						referenceChars[referenceLength] = unit.decodeChar(unit.cipherKey(ch) - (referenceKey + referenceLength) - referenceOffset);
						referenceLength++;
					}
					params.put(new String(referenceChars, 0, referenceLength), reference);
				}
			}
		}
		return result;
	}

	public static int setSelectedPosition(ScannedItemsActivity2 activity, int position)
	{
		activity.selectedPosition = position;
		return position;
	}

	public static String setMerchantTitle(ScannedItemsActivity2 activity, String title)
	{
		activity.merchantTitle = title;
		return title;
	}

	private void initViews()
	{
		// Must run after setContentView, so findViewById finds the list, and after merchant is
		// read, since its title is used here.
		appContext = getApplicationContext();
		listView = (ListView)findViewById(R.id.singleScannedItemList);
		setTitle(merchant.getTitle());
	}

	public static BranchDetails setSelectedItem(ScannedItemsActivity2 activity, BranchDetails item)
	{
		activity.selectedItem = item;
		return item;
	}

	private void startShrinkAnimation()
	{
		// Each call replaces any earlier animation with a new one and attaches a
		// ShrinkAnimationListener bound to this activity.
		shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink_from_bottom);
		shrinkAnimation.setAnimationListener(new ShrinkAnimationListener(this));
	}

	public static BranchDetails getSelectedItem(ScannedItemsActivity2 activity)
	{
		return activity.selectedItem;
	}

	public static String getScanCode(ScannedItemsActivity2 activity)
	{
		return activity.scanCode;
	}

	public static String setScanCode(ScannedItemsActivity2 activity, String code)
	{
		activity.scanCode = code;
		return code;
	}

	public static Context getAppContext(ScannedItemsActivity2 activity)
	{
		return activity.appContext;
	}

	/**
	 * Lets other classes trigger the private selectItem for a given item.
	 */
	public static void handleSelection(ScannedItemsActivity2 activity, BranchDetails item)
	{
		activity.selectItem(item);
	}

	public static ArrayList getItems(ScannedItemsActivity2 activity)
	{
		return activity.items;
	}

	public static View setAnchorView(ScannedItemsActivity2 activity, View view)
	{
		activity.anchorView = view;
		return view;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		// The two verbose and warning messages below only go to the log and do not change which
		// result is returned.
		super.onActivityResult(requestCode, resultCode, data);
		short keyExtra;
		keyExtra = (short)(RandomSource2.nextRandomInt() ^ 0x2929);
		short keyXor1;
		keyXor1 = (short)(RandomSource2.nextRandomInt() ^ 0x40eb);
		int[] tagChars = new int[0];
		CharReader tagReader = new CharReader("");
		int tagLength = 0;
		while(tagReader.hasNext())
		{
			int ch = tagReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(ch);
			tagChars[tagLength] = unit.decodeChar(unit.cipherKey(ch) - (keyExtra + tagLength) - keyXor1);
			tagLength++;
		}
		LogUtil.verbose(new String(tagChars, 0, tagLength), StringDecryptor.decryptAdd("", (short)(RandomSource.nextInt() ^ 0xffffe4af), (short)(RandomSource.nextInt() ^ 0xffffbe37)));
		// Only a RESULT_OK reply to request 883 (the details screen) is forwarded, and only when
		// it carries data. That data Intent then becomes this activity's result unchanged.
		if(resultCode == Activity.RESULT_OK)
		{
			if(requestCode == 883)
			{
				String message = StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffffb92d), (short)(SeedGenerator.seedInt() ^ 0xffffb25a)) + resultCode;

				short logKey = (short)(SeedGenerator.seedInt() ^ 0xffffbac9);
				short logKeyOffset = (short)(SeedGenerator.seedInt() ^ 0xffffbd6d);
				int[] logTagChars = new int[0];
				CharReader logTagReader = new CharReader("");
				int logTagLength = 0;
				while(logTagReader.hasNext())
				{
					int ch = logTagReader.nextChar();
					CodeUnitType unit = CodeUnitType.forCodePoint(ch);
					logTagChars[logTagLength] = unit.decodeChar(unit.cipherKey(ch) + logKey + logTagLength - logKeyOffset);
					logTagLength++;
				}
				String logTag = new String(logTagChars, 0, logTagLength);
				LogUtil.warning(logTag, message);

				if(resultCode == Activity.RESULT_OK && data != null)
				{
					String string1 = data.getStringExtra(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 0xffffb46b)));

					LogUtil.warning(logTag, StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x508a)) + string1);
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}else if(resultCode == 147)
		{
			setResult(147);
			finish();
		}else if(resultCode == 148)
		{
			setResult(148);
			finish();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The menu info comes from the list registered in onCreate; its position identifies the
		// pressed row.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		try
		{
			// Id 0 is the single entry added in onCreateContextMenu. Any other id returns false,
			// leaving the item unhandled here.
			if(item.getItemId() == 0)
			{
				selectedPosition = info.position;
				startShrinkAnimation();
				anchorView.startAnimation(shrinkAnimation);
				return true;
			}
			return false;
		}catch(Exception ex)
		{
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyit_singlemerchant_scanneditems);
		// The merchant is read first because copyItemsFor filters by its description and initViews
		// uses its title. An intent without extras throws here.
		merchant = (DonationItem)getIntent().getExtras().getParcelable(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 0xffffa6e1)));

		rawItems = getIntent().getParcelableArrayListExtra(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffd2a1)));
		// The adapter and listeners below receive the filtered copies, so rawItems itself is never
		// shown.
		items = copyItemsFor(rawItems, merchant.getDescription());
		initViews();
		// Created after initViews, since listView is null until then.
		adapter = new CardModel(this, items);
		listView.setAdapter(adapter);
		// Connects the list to onCreateContextMenu and onContextItemSelected.
		registerForContextMenu(listView);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		short titleKey;
		titleKey = (short)(RandomSource.nextInt() ^ 0xffffaaba);
		int[] titleChars = new int[0];
		CharReader titleReader = new CharReader("");
		int titleLength = 0;
		while(titleReader.hasNext())
		{
			int ch = titleReader.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(ch);
			titleChars[titleLength] = unit.decodeChar(unit.cipherKey(ch) - (titleKey + titleLength));
			titleLength++;
		}
		// Group 0, id 0, order 0; onContextItemSelected acts only on id 0.
		menu.add(0, 0, 0, new String(titleChars, 0, titleLength));
	}

	public static DonationItem getMerchant(ScannedItemsActivity2 owner) {
		return owner.merchant;
	}
}
