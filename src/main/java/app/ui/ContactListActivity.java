/*
 * Shows contacts as a searchable list with letter headers, and turns a tapped contact into either
 * an activity result or a payment hand-off. onCreate reads the launch extras and settings from
 * preferences and params. Loading starts only once the contacts permission is held, either at once
 * in onCreate or later in onRequestPermissionsResult. startSearch runs searchTask, and refreshRows
 * passes a list to buildRows, which fills rows and creates or refreshes the adapter. selectedMode
 * is static, so all instances share it until onStop resets it to -1.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives list taps directly as the ListView's item click listener, which initViews registers.
 */
public class ContactListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * pickMode takes its default from selectedMode when the extra is absent, and later picks the
	 * phone prefix rule in onItemClick. returnType picks which keys the result bundle gets: 1, 2
	 * or 3.
	 */
	private int pickMode, returnType;
	/**
	 * modePhone and modeEmail are compared only against selectedMode, to choose pickMode's default
	 * in onCreate.
	 */
	private static int modePhone = 0;
	private static int modeEmail = 1;
	/**
	 * showSections reaches the adapter only when it is first created. returnResult chooses between
	 * finishing with a result and opening the pay flow. skipAlert skips the international confirm
	 * dialog.
	 */
	private boolean showSections,returnResult,skipAlert;
	protected ListView listView;
	private EditText searchBox;
	private List<Beneficiary> contacts = new ArrayList<Beneficiary>();
	/**
	 * Holds CountryItem header rows mixed with Beneficiary rows. This same list object is handed
	 * to the adapter, so buildRows clears and refills it in place and then only needs
	 * notifyDataSetChanged.
	 */
	private ArrayList<ReadyCheck> rows = new ArrayList<ReadyCheck>();
	private ImageView searchIcon;
	private ImageView clearButton;
	private ContactSyncTask searchTask;
	private ContactLoader imageCache;
	private GoogleApiClient googleApiClient;
	/**
	 * Static, so a value set before launch survives into onCreate. onStop puts it back to -1,
	 * which makes pickMode default to 0.
	 */
	protected static int selectedMode = -1;
	/**
	 * Stays null until the first buildRows call creates it.
	 */
	protected ContactListAdapter8 adapter = null;
	private ArrayList<Beneficiary> allContacts = null;
	private LinearLayout errorView = null;
	private TextView warningView = null;
	private boolean hasPermission;
	private RecordStore contactLoader;
	private boolean intlEnabled;
	private String countryCode;

	/**
	 * The static helpers below let other classes reach this activity's private fields and methods
	 * through an instance argument.
	 */
	public static void triggerTooBigAlert(ContactListActivity onS){onS.showTooBigAlert();}
	public static ArrayList getAllContacts(ContactListActivity onS){return onS.allContacts;}
	/**
	 * Accepts any string Double.parseDouble accepts, including forms like "1e3" or "NaN" and
	 * surrounding whitespace. A null argument throws NullPointerException, which the catch does
	 * not handle.
	 */
	private static boolean isNumeric(String str) {
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	public static void triggerSnackbarAction(ContactListActivity onS,String msg, String ts){onS.showSnackbarWithAction(msg,ts);}
	/**
	 * Sets AccountType to a built default first, then replaces it with a stored preference value
	 * when one exists. The preferences file name and the key are both built at run time by
	 * shifting each code point by a key plus its index.
	 */
	private void loadAccountType(){
		String defaultType = AccountType = StringFog.decrypt("", (short) (RandomSource.nextInt() ^ 0xffff962c));
		// decode the preferences file name
		short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x47b6);
		int[] nameChars = new int["".length()];
		CharStream nameStream = new CharStream("");
		int nameLength = 0;
		while (nameStream.hasNext()) {
			int codePoint = nameStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			nameChars[nameLength] = codec.encode(codec.decode(codePoint) - (nameKey + nameLength));
			nameLength++;
		}
		SharedPreferences preferences = getSharedPreferences(new String(nameChars, 0, nameLength), Context.MODE_PRIVATE);
		short typeKey = (short) (RandomSource2.nextRandomInt() ^ 0x1439);
		int[] typeChars = new int["".length()];
		CharStream typeStream = new CharStream("");
		int typeLength = 0;
		while (typeStream.hasNext()) {
			int codePoint = typeStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			typeChars[typeLength] = codec.encode(typeKey + typeKey + typeLength + codec.decode(codePoint));
			typeLength++;
		}
		// getString returns defaultType when the key is missing, so AccountType is never left at
		// the constructor's value after this call.
		AccountType = preferences.getString(new String(typeChars, 0, typeLength), defaultType);
	}
	public static String getAccountType(ContactListActivity p1){return p1.AccountType;}


	private void showSnackbar(String msg) {
		Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
				msg, Snackbar.LENGTH_LONG);
		snackbar.show();
	}

	public static int getPickMode(ContactListActivity onS){return onS.pickMode;}

	public static ContactLoader getImageCache(ContactListActivity onS){return onS.imageCache;}
	public static EditText getSearchBox(ContactListActivity onS){return onS.searchBox;}
	public static boolean isDoubleString(String p1){return isNumeric(p1);}
	public static ArrayList setAllContacts(ContactListActivity p1,ArrayList p2){p1.allContacts = p2;return p2;}
	/**
	 * The action's label is ts, and its click handler is a NoOpClickListener3 bound to this
	 * activity.
	 */
	private void showSnackbarWithAction(String msg, String ts) {
		Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
				msg, Snackbar.LENGTH_LONG);
		snackbar.setAction(ts, new NoOpClickListener3(this));
		snackbar.show();
	}
	public static void refreshRows(ContactListActivity p1,List p2){p1.buildRows(p2);}

	/**
	 * Reloads AccountType from preferences, then compares it ignoring case against several built
	 * strings in turn. Each branch issues the same searchTask.execute call with refresh set to
	 * true and the current selectedMode.
	 */
	private void startSearch() {
		loadAccountType();
		boolean matchesFirstType = AccountType.equalsIgnoreCase(StringFog.unscramble("",
				(short) (RandomSource2.nextRandomInt() ^ 0x3146), (short) (RandomSource2.nextRandomInt() ^ 0xa01)));
		Boolean refresh = true;
		if (matchesFirstType)
			searchTask.execute(refresh, Integer.valueOf(selectedMode));
		else {
			String accountType = AccountType;
			short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x6e65);
			short secondOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2072);
			int[] secondChars = new int["".length()];
			CharStream secondStream = new CharStream("");
			int secondLength = 0;
			while (secondStream.hasNext()) {
				int codePoint = secondStream.next();
				CharCodec codec = CharCodec.of(codePoint);
				secondChars[secondLength] = codec.encode(secondKey + secondLength + codec.decode(codePoint) + secondOffset);
				secondLength++;
			}
			if (accountType.equalsIgnoreCase(new String(secondChars, 0, secondLength)))
				searchTask.execute(refresh, Integer.valueOf(selectedMode));
			else if (AccountType.equalsIgnoreCase(StringFog.restore("", (short) (SeedGenerator2.nextInt() ^ 0x4a41), (short) (SeedGenerator2.nextInt() ^ 0x7423))))
				searchTask.execute(refresh, Integer.valueOf(selectedMode));
			else if (AccountType.equalsIgnoreCase(StringFog.deobfuscate("", (short) (RandomSource.nextInt() ^ 0xffff84ef),
					(short) (RandomSource.nextInt() ^ 0xfffffa36))))
				searchTask.execute(refresh, Integer.valueOf(selectedMode));
			else {
				String currentType = AccountType;
				short lastKey = (short) (SeedGenerator.seedInt() ^ 0xffffca57);
				int[] lastChars = new int["".length()];
				CharStream lastStream = new CharStream("");
				int lastLength = 0;
				while (lastStream.hasNext()) {
					int codePoint = lastStream.next();
					CharCodec codec = CharCodec.of(codePoint);
					lastChars[lastLength] = codec.encode(codec.decode(codePoint) - (lastKey + lastKey + lastKey + lastLength));
					lastLength++;
				}
				if (currentType.equalsIgnoreCase(new String(lastChars, 0, lastLength)))
					searchTask.execute(refresh, Integer.valueOf(selectedMode));
				else
					searchTask.execute(refresh, Integer.valueOf(selectedMode));
			}
		}
	}

	/**
	 * Sorts the given list with its natural order, then walks it and adds a CountryItem header
	 * whenever the upper-cased first letter changes. For example, sorted names Alice, Bill and Bob
	 * give the rows header A, Alice, header B, Bill, Bob.
	 */
	private void buildRows(List<Beneficiary> sList) {
		// Clearing happens even for a null or empty input, so the list then shows no rows instead
		// of stale ones.
		rows.clear();
		if (sList != null && sList.size() != 0) {
			// The sort reorders the caller's list itself, not a copy.
			Collections.sort(sList);

			// A space marks the start of the walk, so the first entry always gets a header.
			char lastChar = ' ';
			for (int i = 0; i < sList.size(); i++) {
				Beneficiary bean = sList.get(i);
				char currentChar = Character.toUpperCase(bean.getName().charAt(
						0));
				// Pick mode 5 is the only mode that drops entries whose name is blank. Otherwise
				// both branches build headers the same way.
				if (pickMode == 5) {
					if (AppUtils2.isBlank(bean.getName()))
						continue;
					switch (lastChar) {
					case ' ':
						CountryItem headerItem1 = new CountryItem();
						headerItem1.setSectionLetter(currentChar);
						rows.add(headerItem1);
						break;
					default:
						// currentChar is already upper case, so names starting with "b" and "B"
						// share one header.
						if (Character.toUpperCase(lastChar) != currentChar) {
							CountryItem headerItem = new CountryItem();
							headerItem.setSectionLetter(currentChar);
							rows.add(headerItem);
						}
						break;
					}
					rows.add(bean);

				} else {
					switch (lastChar) {
					case ' ':
						CountryItem headerItem1 = new CountryItem();
						headerItem1.setSectionLetter(currentChar);
						rows.add(headerItem1);
						break;
					default:
						if (Character.toUpperCase(lastChar) != currentChar) {
							CountryItem headerItem = new CountryItem();
							headerItem.setSectionLetter(currentChar);
							rows.add(headerItem);
						}
						break;
					}

					rows.add(bean);
				}
				lastChar = currentChar;
			}
		}
		// On the first call the adapter is built over rows with selectedMode and showSections, and
		// contactLoader is opened and set as its type resolver. contactLoader must therefore exist
		// before any rows are built; both permission paths create it before startSearch.
		if (adapter == null) {
			contactLoader.openReadable();
			adapter = new ContactListAdapter8(this, rows, selectedMode,
					showSections);
			adapter.setContactTypeResolver(contactLoader);
			listView.setAdapter(adapter);

		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Needs initViews to have run first, because clearButton and searchBox come from findViewById.
	 */
	private void setupListeners() {
		clearButton.setOnClickListener(new ClearSearchListener(this));

		searchBox.addTextChangedListener(searchWatcher);
	}
	public static String getSourceTag(ContactListActivity p1){return p1.sourceTag;}
	public static List getContacts(ContactListActivity p1){return p1.contacts;}
	public static ImageView getClearButton(ContactListActivity p1){return p1.clearButton;}
	public static void triggerSnackbar(ContactListActivity onS,String p1){onS.showSnackbar(p1);}
	private void showTooBigAlert() {
		showAlert(getString(R.string.contacts_too_big),getString(R.string.contact_sync_failed_too_big),false,null);
	}


	public static ImageView getSearchIcon(ContactListActivity onS){return onS.searchIcon;}

	/**
	 * Builds the initial AccountType by shifting code points, and starts with no permission,
	 * international mode off and an empty country code.
	 */
	public ContactListActivity() {
		// decode the default account type
		short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x700f);
		int[] typeChars = new int["".length()];
		CharStream typeStream = new CharStream("");
		int typeLength = 0;
		while (typeStream.hasNext()) {
			int codePoint = typeStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			typeChars[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey + typeKey + typeLength));
			typeLength++;
		}
		AccountType = new String(typeChars, 0, typeLength);
		hasPermission = false;
		intlEnabled = false;
		countryCode = "";
	}
	private String sourceTag = "";
	private String AccountType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before initViews, or its findViewById calls would return null.
		setContentView(R.layout.activity_contact_list);

		initViews();

		Intent intent = getIntent();
		// decode the pick mode extra key
		short pickKey = (short) (RandomSource2.nextRandomInt() ^ 0x5597);
		int[] pickChars = new int["".length()];
		CharStream pickStream = new CharStream("");
		int pickLength = 0;
		while (pickStream.hasNext()) {
			int codePoint = pickStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			pickChars[pickLength] = codec.encode(pickKey + pickKey + pickKey + pickLength + codec.decode(codePoint));
			pickLength++;
		}
		String pickModeKey = new String(pickChars, 0, pickLength);
		// Example: when selectedMode is 1 and the intent has no pick-mode extra, pickMode becomes
		// 5. When selectedMode is -1 after onStop, it becomes 0.
		if(selectedMode == modePhone)
		pickMode = intent.getIntExtra(pickModeKey, 4);
		else if(selectedMode == modeEmail)
			pickMode = intent.getIntExtra(pickModeKey, 5);
		else
		pickMode = intent.getIntExtra(pickModeKey, 0);

		// With no extra present, returnType defaults to 1, the layout that includes name, photo
		// and prefixed account.
		returnType = intent.getIntExtra(StringFog.decode("",(short)(SeedGenerator2.nextInt() ^ 0x7607)), 1);

		returnResult = intent.getBooleanExtra(StringFog.decrypt("",(short)(RandomSource.nextInt() ^ 0xffffc426)), false);

		short skipKey = (short) (RandomSource.nextInt() ^ 0xffffc627);
		int[] skipChars = new int["".length()];
		CharStream skipStream = new CharStream("");
		int skipLength = 0;
		while (skipStream.hasNext()) {
			int codePoint = skipStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			skipChars[skipLength] = codec.encode(codec.decode(codePoint) - (skipKey + skipLength));
			skipLength++;
		}
		skipAlert = intent.getBooleanExtra(new String(skipChars, 0, skipLength), false);
		// getStringExtra returns null when the extra is absent, so sourceTag may become null and
		// no longer hold its initial "".
		sourceTag = intent.getStringExtra(StringFog.unmask("",(short)(RandomSource.nextInt() ^ 0xffff81a6)));

		short intlKey = (short) (RandomSource2.nextRandomInt() ^ 0x6e36);
		short intlOffset = (short) (RandomSource2.nextRandomInt() ^ 0x2093);
		int[] intlChars = new int["".length()];
		CharStream intlStream = new CharStream("");
		int intlLength = 0;
		while (intlStream.hasNext()) {
			int codePoint = intlStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			intlChars[intlLength] = codec.encode(codec.decode(codePoint) - (intlKey + intlLength) - intlOffset);
			intlLength++;
		}
		// Looks up an entry in params, casts it to ServerResponse and stores its isMuted result as
		// the international flag used in onItemClick.
		intlEnabled = ((ServerResponse)params.get(new String(intlChars, 0, intlLength))).isMuted();

		short titleExtraKey = (short) (RandomSource2.nextRandomInt() ^ 0x2c1b);
		short titleExtraOffset = (short) (RandomSource2.nextRandomInt() ^ 0x981);
		int[] titleExtraChars = new int["".length()];
		CharStream titleExtraStream = new CharStream("");
		int titleExtraLength = 0;
		while (titleExtraStream.hasNext()) {
			int codePoint = titleExtraStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			titleExtraChars[titleExtraLength] = codec.encode(titleExtraKey + titleExtraLength + codec.decode(codePoint) + titleExtraOffset);
			titleExtraLength++;
		}
		String titleExtra = new String(titleExtraChars, 0, titleExtraLength);
		// The title changes only when the extra is present and its value matches a built string,
		// ignoring case. Otherwise the default title stays.
		if (intent.hasExtra(titleExtra)) {
			String titleValue = intent.getStringExtra(titleExtra);
			short matchKey = (short) (SeedGenerator.seedInt() ^ 0xffff94b0);
			short matchOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa60f);
			int[] matchChars = new int["".length()];
			CharStream matchStream = new CharStream("");
			int matchLength = 0;
			while (matchStream.hasNext()) {
				int codePoint = matchStream.next();
				CharCodec codec = CharCodec.of(codePoint);
				matchChars[matchLength] = codec.encode(codec.decode(codePoint) - (matchKey + matchLength) + matchOffset);
				matchLength++;
			}
			if (titleValue.equalsIgnoreCase(new String(matchChars, 0, matchLength))) {
				short titleKey = (short) (SeedGenerator2.nextInt() ^ 0x2a48);
				short titleOffset = (short) (SeedGenerator2.nextInt() ^ 0x7484);
				int[] titleChars = new int["".length()];
				CharStream titleStream = new CharStream("");
				int titleLength = 0;
				while (titleStream.hasNext()) {
					int codePoint = titleStream.next();
					CharCodec codec = CharCodec.of(codePoint);
					titleChars[titleLength] = codec.encode(titleKey + titleLength + codec.decode(codePoint) - titleOffset);
					titleLength++;
				}
				setTitle(new String(titleChars, 0, titleLength));
			}
		}

		short prefsKey = (short) (SeedGenerator2.nextInt() ^ 0x20fe);
		int[] prefsChars = new int["".length()];
		CharStream prefsStream = new CharStream("");
		int prefsLength = 0;
		while (prefsStream.hasNext()) {
			int codePoint = prefsStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			prefsChars[prefsLength] = codec.encode(codec.decode(codePoint) - (prefsKey + prefsKey + prefsKey + prefsLength));
			prefsLength++;
		}
		SharedPreferences preferences = getSharedPreferences(new String(prefsChars, 0, prefsLength), Context.MODE_PRIVATE);
		// Sections are shown only when the config flag matches and the preference is true. The
		// preference defaults to true when it has never been stored.
		showSections = ConfigLookup.matchesConfigFlag(StringFog.reveal("",(short)(RandomSource.nextInt() ^ 0xffff9de3)))&& preferences.getBoolean(StringFog.decode("",(short)(SeedGenerator.seedInt() ^ 0xffffbe39)), true);
		// Runs after initViews, so searchBox and clearButton are already bound.
		setupListeners();

		short countriesKey = (short) (RandomSource.nextInt() ^ 0xffff98da);
		int[] countriesChars = new int["".length()];
		CharStream countriesStream = new CharStream("");
		int countriesLength = 0;
		while (countriesStream.hasNext()) {
			int codePoint = countriesStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			countriesChars[countriesLength] = codec.encode(countriesKey + countriesLength + codec.decode(codePoint));
			countriesLength++;
		}
		// Joins the list stored in params into the single countryCode string.
		countryCode = AppUtils2.joinItems((ArrayList) params.get(new String(countriesChars, 0, countriesLength)));

		short permissionKey = (short) (RandomSource2.nextRandomInt() ^ 0x413e);
		int[] permissionChars = new int["".length()];
		CharStream permissionStream = new CharStream("");
		int permissionLength = 0;
		while (permissionStream.hasNext()) {
			int codePoint = permissionStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			permissionChars[permissionLength] = codec.encode(codec.decode(codePoint) - (permissionKey + permissionLength));
			permissionLength++;
		}
		String permission = new String(permissionChars, 0, permissionLength);
		boolean granted = false;
		if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED)
			granted = true;
		hasPermission = granted;
		
		// Without the permission, nothing is loaded here and imageCache, searchTask and
		// contactLoader stay null. onRequestPermissionsResult creates them later if the user
		// grants the permission.
		if (!hasPermission) {
			AppUtils2.requestPermissionWithRationale(this, permission
					, ConfigValues3.PERMISSION_REQUEST_CODE);
		} else {
			imageCache = new ContactLoader(this);
			searchTask = new ContactSyncTask(this, null);
			contactLoader = new RecordStore(this);
			startSearch();
		}
	}

	@Override
	protected void onDestroy() {
		// contactLoader is null when the permission was never granted, hence the check before
		// closing.
		if(contactLoader != null)
		contactLoader.close2();
		super.onDestroy();
	}
	/**
	 * Builds the result for the tapped row and either returns it to the caller or starts payment.
	 * The name and account keys are built at run time and shared by the result bundle and the
	 * ticket below.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The cast assumes a contact row. A tap on a header row holds a CountryItem, and this cast
		// does not handle it.
		Beneficiary bean = (Beneficiary)adapterView.getItemAtPosition(position);
		String name = bean.getName();
		String account = bean.getAccountNumber();
		Bundle bundle = new Bundle();
		Intent intent = new Intent();
		short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x3f9f);
		int[] nameChars = new int["".length()];
		CharStream nameStream = new CharStream("");
		int nameLength = 0;
		while (nameStream.hasNext()) {
			int codePoint = nameStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			nameChars[nameLength] = codec.encode(nameKey + nameKey + nameLength + codec.decode(codePoint));
			nameLength++;
		}
		String nameExtra = new String(nameChars, 0, nameLength);
		short accountKey = (short) (SeedGenerator2.nextInt() ^ 0x48b2);
		short accountOffset = (short) (SeedGenerator2.nextInt() ^ 0x47df);
		int[] accountChars = new int["".length()];
		CharStream accountStream = new CharStream("");
		int accountLength = 0;
		while (accountStream.hasNext()) {
			int codePoint = accountStream.next();
			CharCodec codec = CharCodec.of(codePoint);
			accountChars[accountLength] = codec.encode(codec.decode(codePoint) - (accountKey + accountLength) - accountOffset);
			accountLength++;
		}
		String accountExtra = new String(accountChars, 0, accountLength);
		// Type 1 returns the name, the contact photo and the account stripped to digits and then
		// prefixed.
		if(returnType == 1)
		{
			bundle.putString(nameExtra, name);
			Bitmap photo = imageCache.loadPhoto(bean.getType());
			short photoKey = (short) (SeedGenerator.seedInt() ^ 0xffffdf05);
			short photoOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9d19);
			int[] photoChars = new int["".length()];
			CharStream photoStream = new CharStream("");
			int photoLength = 0;
			while (photoStream.hasNext()) {
				int codePoint = photoStream.next();
				CharCodec codec = CharCodec.of(codePoint);
				photoChars[photoLength] = codec.encode(photoKey + photoLength + codec.decode(codePoint) + photoOffset);
				photoLength++;
			}
			bundle.putParcelable(new String(photoChars, 0, photoLength), photo);

			// Pick mode 1 applies the local prefix. Every other mode applies the general prefix.
			if(pickMode == 1)
			bundle.putString(accountExtra,PhoneNumbers.addLocalPrefix(FormatUtils.digitsOnly(account)));
		else
			bundle.putString(accountExtra,PhoneNumbers.addPrefix(FormatUtils.digitsOnly(account)));
		} 
		else if(returnType == 2)
		{
			bundle.putString(nameExtra, name);
			bundle.putString(accountExtra, account);
		}else if(returnType == 3){
			// Type 3 removes every match of a built regex from the account and stores the result
			// under a third key only.
			String s= account.replaceAll(StringFog.restore("",(short)(RandomSource.nextInt() ^ 0xffffd9ba),(short)(RandomSource.nextInt() ^ 0xffffca10)), "");
			short strippedKey = (short) (SeedGenerator2.nextInt() ^ 0x3441);
			short strippedOffset = (short) (SeedGenerator2.nextInt() ^ 0x3c77);
			int[] strippedChars = new int["".length()];
			CharStream strippedStream = new CharStream("");
			int strippedLength = 0;
			while (strippedStream.hasNext()) {
				int codePoint = strippedStream.next();
				CharCodec codec = CharCodec.of(codePoint);
				strippedChars[strippedLength] = codec.encode(strippedKey + strippedLength + codec.decode(codePoint) - strippedOffset);
				strippedLength++;
			}
		bundle.putString(new String(strippedChars, 0, strippedLength),s);
		}

		// Without returnResult, the bundle goes back to the caller as RESULT_OK and the activity
		// closes.
		if (!returnResult) {
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			ContactListActivity.this.finish();
		} else {
			// Otherwise a Ticket is filled from the bundle values just written. The same built
			// string serves as both payment method and payment type, and the contact's type is
			// stored as text.
			Ticket ticket = new Ticket(new ConfigSource());
			ticket.setAccountNumber(bundle.getString(accountExtra));
			ticket.setName(bundle.getString(nameExtra));
			short paymentKey = (short) (RandomSource.nextInt() ^ 0xfffff0e7);
			int[] paymentChars = new int["".length()];
			CharStream paymentStream = new CharStream("");
			int paymentLength = 0;
			while (paymentStream.hasNext()) {
				int codePoint = paymentStream.next();
				CharCodec codec = CharCodec.of(codePoint);
				paymentChars[paymentLength] = codec.encode(codec.decode(codePoint) - (paymentKey + paymentKey + paymentKey + paymentLength));
				paymentLength++;
			}
			String paymentType = new String(paymentChars, 0, paymentLength);
			ticket.setPaymentMethod(paymentType);
			ticket.setNote(StringFog.reveal("",(short)(SeedGenerator.seedInt() ^ 0xffffac1a)));
			ticket.setType(String.valueOf(bean.getType()));
			ticket.setPaymentType(paymentType);
			short prefsKey = (short) (SeedGenerator2.nextInt() ^ 0x2d24);
			int[] prefsChars = new int["".length()];
			CharStream prefsStream = new CharStream("");
			int prefsLength = 0;
			while (prefsStream.hasNext()) {
				int codePoint = prefsStream.next();
				CharCodec codec = CharCodec.of(codePoint);
				prefsChars[prefsLength] = codec.encode(codec.decode(codePoint) - (prefsKey + prefsKey + prefsLength));
				prefsLength++;
			}
			SharedPreferences preferences = getSharedPreferences(new String(prefsChars, 0, prefsLength), Context.MODE_PRIVATE);
			short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffe262);
			int[] flagChars = new int["".length()];
			CharStream flagStream = new CharStream("");
			int flagLength = 0;
			while (flagStream.hasNext()) {
				int codePoint = flagStream.next();
				CharCodec codec = CharCodec.of(codePoint);
				flagChars[flagLength] = codec.encode(flagKey + flagLength + codec.decode(codePoint));
				flagLength++;
			}
			preferences.getBoolean(new String(flagChars, 0, flagLength), true);
// Payment opens at once when the alert is skipped, international mode is off, or the account
// number is dialable. Any other case shows the confirm dialog first.
if(skipAlert ||!intlEnabled||PhoneNumbers.isDialable(bundle.getString(accountExtra)))
			{
				intent = new Intent(this, PayActivity.class);
				short payKey = (short) (RandomSource2.nextRandomInt() ^ 0x7da4);
				int[] payChars = new int["".length()];
				CharStream payStream = new CharStream("");
				int payLength = 0;
				while (payStream.hasNext()) {
					int codePoint = payStream.next();
					CharCodec codec = CharCodec.of(codePoint);
					payChars[payLength] = codec.encode(codec.decode(codePoint) - (payKey + payLength));
					payLength++;
				}
				// The pay screen gets a boolean flag plus the ticket under a second built key.
				intent.putExtra(new String(payChars, 0, payLength),true);
				intent.putExtra(StringFog.unmask("",(short)(SeedGenerator2.nextInt() ^ 0xfd3)), ticket);
				startActivity(intent);
			}
		else
			showConfirmDialog(getString(R.string.intl_contact_alert_dialog_confirm_button),getString(R.string.intl_contact_alert_dialog_dismiss_button),getString(R.string.intl_contact_alert_dialog_title),getString(R.string.intl_contact_alert_dialog_msg), false,new LaunchActivityListener(this),new ConfirmClickListener18(this));
		}
	}


	/**
	 * Field initializers run before the constructor body, so the watcher exists well before
	 * setupListeners adds it in onCreate.
	 */
	private TextWatcher searchWatcher = new SearchTextWatcher9(this);
	/**
	 * Cancelling with interrupt allowed stops a running load when the screen leaves the
	 * foreground. The null check covers the case where the permission was never granted.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (searchTask != null)
			searchTask.cancel(true);
		dismissDialog();
	}

	/**
	 * Repeats the loading setup from onCreate once the request returns granted, so contactLoader
	 * exists before startSearch leads to buildRows.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// PackageManager.PERMISSION_GRANTED is 0, so the last test means the first requested
		// permission was granted. An empty result array, as when the request is cancelled, loads
		// nothing.
		if (requestCode == ConfigValues3.PERMISSION_REQUEST_CODE
				&& grantResults.length > 0
				&& grantResults[0] == 0) {
			hasPermission = true;
			imageCache = new ContactLoader(this);
			searchTask = new ContactSyncTask(this, null);
			contactLoader = new RecordStore(this);
			startSearch();
		}
	}

	/**
	 * Resetting the shared static here means a later launch that does not set selectedMode falls
	 * back to pick mode 0.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		selectedMode = -1;
	}

	/**
	 * Binds the list, search and status views and makes this activity the list's click handler.
	 * Dividers are removed.
	 */
	protected void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		searchBox = (EditText) findViewById(R.id.searchAutoTx);
		searchIcon = (ImageView) findViewById(R.id.imageViewSearchIcon);
		clearButton = (ImageView) findViewById(R.id.imageViewClear);

		errorView = (LinearLayout) findViewById(R.id.error);
		warningView = (TextView) findViewById(R.id.tvWarning);
	}
}
