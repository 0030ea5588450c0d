/*
 * Shows a tax residency screen that lists the user's countries as inflated rows, lets the user add
 * or edit one in a separate activity, and gates the continue button on the rows' contents.
 * onCreate sends an initial request. onStatus handles two reply codes. The first stores a config
 * and sends a follow-up request. The second stores a country list in the inherited params map and
 * builds a ConfigState. restoreCountries then turns each item into an Options entry and renders
 * rows. Editor results come back through onActivityResult, which re-reads the list from params and
 * rebuilds or appends rows depending on isEditMode. Every row change is followed by
 * updateContinueState and updateAddButtonVisibility.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row views, the countries list, countryNames and the params map are shared by the render, reload
 * and result paths, so each path re-reads params before drawing.
 */
public class TaxResidencyActivity extends BaseActivity {
    private LinearLayout countriesBlock;
    private LinearLayout addCountryLayout;
    private TextView bottomText;
    private Button continueButton;
    private TextView faqsText;
    private ImageView infoIcon;
    private TextView atLeastOneText;
    private LinearLayout countryInfoLayout;
    /**
     * Fields for the row currently being bound. bindItemViews repoints them for each inflated row,
     * so after a render they refer to the last row added.
     */
    private View countryItemView;
    private TextView countryNameText;
    private TextView countryDetailText;
    private View separatorView;
    /**
     * Number of visible rows at which the add row is hidden and the bottom text is shown.
     */
    private static final int COUNTRY_LIMIT = 4;
    /**
     * Entries rendered as rows. It is replaced from params on editor results and in
     * findCountryIndex, and restoreCountries appends to it.
     */
    private ArrayList<Options> countries;
    private ConfigState residencyData;
    /**
     * bindCountry adds one token per bound row, so this grows across renders until
     * saveCountryNames clears it and rebuilds it from countries.
     */
    private List<String> countryNames;
    /**
     * Label of the last tapped row, or the code returned by the editor after an add.
     * renderCountries uses it to tag the appended row.
     */
    private String selectedCountryCode;
    /**
     * True when the editor was opened from the add row. renderCountries then appends a single row
     * instead of rebuilding the whole list.
     */
    private Boolean isEditMode = false;
    
    /**
     * Prepended to a country's host text in bindCountry. It is built once per instance in the
     * constructor.
     */
    private final String detailPrefix;
    
    public TaxResidencyActivity() {
	// decode the obfuscated prefix shown before a country's detail text
	short prefixFirst = (short) (ObfuscationSeed.value() ^ 0x3a37);
	short prefixSecond = (short) (ObfuscationSeed.value() ^ 0x3188);
	int[] prefixChars = new int["".length()];
	CodePointReader prefixReader = new CodePointReader("");
	int prefixLength = 0;
	while (prefixReader.hasNext()) {
	    int codePoint = prefixReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    // Each code point is offset by two seed-derived shorts plus its own index, so the same
	    // input character yields a different output at each position.
	    prefixChars[prefixLength] = mapper.encode(mapper.decode(codePoint) - (prefixFirst + prefixLength) - prefixSecond);
	    prefixLength++;
	}
	this.detailPrefix = new String(prefixChars, 0, prefixLength);
	// Both lists must exist before the first status reply, because restoreCountries and
	// bindCountry append to them without checking for null.
	this.countries = new ArrayList<Options>();
	this.countryNames = new ArrayList<String>();
	this.selectedCountryCode = "";
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	// Views are looked up right after the content view is set. findViews must precede
	// setClickListeners, which dereferences the fields it fills.
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_tax_residency);
	updateRegistrationStatus(TypeMapper.mapEvent(AccountMode.STANDARD, FlagValues.DEFAULT));
	findViews();
	setClickListeners();
	initToolbar();
	// Sends the initial request identified by a computed code. The replies handled in onStatus
	// start the load chain.
	ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptXorMix(
			"",
			(short) (CipherSeed.value() ^ 0xffff9363)), this, null);
	
	// A boolean flag is written into a private preferences file whose name and key are both
	// computed at run time.
	SharedPreferences.Editor editor = getSharedPreferences(StringDecryptor.decryptShiftSub("",
		(short) (CipherSeed.value() ^ 0xffffe546)), Context.MODE_PRIVATE).edit();
	short prefKeyShift = (short) (KeySeed.value() ^ 0x52e0);
	int[] prefKeyChars = new int["".length()];
	CodePointReader prefKeyReader = new CodePointReader("");
	int prefKeyLength = 0;
	while (prefKeyReader.hasNext()) {
	    int codePoint = prefKeyReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    // Key characters are shifted by a seed-derived value plus their index.
	    prefKeyChars[prefKeyLength] = mapper.encode(prefKeyShift + prefKeyLength + mapper.decode(codePoint));
	    prefKeyLength++;
	}
	editor.putBoolean(new String(prefKeyChars, 0, prefKeyLength),
			true);
	// commit writes synchronously. Its boolean result is not checked.
	editor.commit();
    }
    
    @Override
    public void onMessage(String code, String message, ResultWrapper result) {
	// After the base handling, a code equal to the computed blocked code (ignoring case) disables
	// both the add row and continue. A later updateContinueState call can enable continue again,
	// but nothing here re-enables the add row.
	super.onMessage(code, message, result);
	short blockShift = (short) (CipherSeed.value() ^ 0xffffaed1);
	int[] blockChars = new int["".length()];
	CodePointReader blockReader = new CodePointReader("");
	int blockLength = 0;
	while (blockReader.hasNext()) {
	    int codePoint = blockReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    blockChars[blockLength] = mapper.encode(mapper.decode(codePoint) - (blockShift + blockLength));
	    blockLength++;
	}
	String blockedCode = new String(blockChars, 0, blockLength);
	if (blockedCode.equalsIgnoreCase(code)) {
	    this.addCountryLayout.setEnabled(false);
	    this.continueButton.setEnabled(false);
	}
    }
    
    @Override
    public void onStatus(String code, ResultWrapper result) {
	short doneShift = (short) (KeySeed.value() ^ 0x1528);
	int[] doneChars = new int["".length()];
	CodePointReader doneReader = new CodePointReader("");
	int doneLength = 0;
	while (doneReader.hasNext()) {
	    int codePoint = doneReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    doneChars[doneLength] = mapper.encode(doneShift + doneShift + doneLength + mapper.decode(codePoint));
	    doneLength++;
	}
	// Selects the first branch below. The reply code is compared case-insensitively with a
	// computed code.
	boolean isDoneFlow = new String(doneChars, 0, doneLength).equalsIgnoreCase(code);
	String proceed = StringDecryptor.decryptSubtract("",
		(short) (ObfuscationSeed.value() ^ 0xa31),
		(short) (ObfuscationSeed.value() ^ 0x6369));
	// First reply: store the config payload and dispatch the proceed request, whose reply arrives
	// back here under the second branch.
	if (isDoneFlow) {
	    MerchantConfig config = (MerchantConfig) result.getPayload();
	    this.params.put(StringDecryptor.decryptAndOr(
			    "",
			    (short) (MaskSeed.value() ^ 0xffff8301),
			    (short) (MaskSeed.value() ^ 0xffffc078)),
			    config);
	    ActionDispatcher2.forActivity(this).dispatch(proceed, this, null);
	} else if (proceed.equalsIgnoreCase(code)) {
	    // Second reply: the parser is stored first so restoreCountries can fetch it from params
	    // under its own key.
	    ConfigParser data = (ConfigParser) result.getPayload();
	    this.params.put(StringDecryptor.decryptMask("",
			    (short) (ObfuscationSeed.value() ^ 0x9ad),
			    (short) (ObfuscationSeed.value() ^ 0x5648)),
			    data);
	    ArrayList<LabelPair> responseCodes = data.getItems();
	    // When the item list is null the method stops here: no rows are built and super.onStatus
	    // is never called for this reply.
	    if (responseCodes != null) {
		short logFirst = (short) (MaskSeed.value() ^ 0xfffffae3);
		short logSecond = (short) (MaskSeed.value() ^ 0xffff868d);
		int[] logChars = new int["".length()];
		CodePointReader logReader = new CodePointReader("");
		int logLength = 0;
		while (logReader.hasNext()) {
		    int codePoint = logReader.next();
		    CharMapper mapper = CharMapper.forCodePoint(codePoint);
		    logChars[logLength] = mapper.encode(logFirst + logLength + mapper.decode(codePoint) - logSecond);
		    logLength++;
		}
		// Reads element 0, so a non-null but empty item list throws IndexOutOfBoundsException
		// before any rows are built.
		String logMessage = new String(logChars, 0, logLength) + responseCodes.get(0).getValue();
		String logTag = StringDecryptor.decryptShift("",
			(short) (MaskSeed.value() ^ 0xffffd065));
		LogUtil.warning(logTag, logMessage);
		// Each ConfigState flag comes from a differently named parser getter: visible from
		// isDismissable, enabled from isVisible and checked from isEnabled.
		residencyData = new ConfigState();
		residencyData.setVisible(data.isDismissable());
		residencyData.setEnabled(data.isVisible());
		residencyData.setChecked(data.isEnabled());
		residencyData.setTitle(data.getMessage());
		short keyShift = (short) (MaskSeed.value() ^ 0xffffcce1);
		int[] keyChars = new int["".length()];
		CodePointReader keyReader = new CodePointReader("");
		int keyLength = 0;
		while (keyReader.hasNext()) {
		    int codePoint = keyReader.next();
		    CharMapper mapper = CharMapper.forCodePoint(codePoint);
		    keyChars[keyLength] = mapper.encode(keyShift + keyShift + keyShift + keyLength + mapper.decode(codePoint));
		    keyLength++;
		}
		// Stored before restoreCountries, which later stores this same object again after setting
		// its items.
		this.params.put(
			new String(keyChars, 0, keyLength),
				residencyData);
		restoreCountries();
		// Only this reply path reaches the base onStatus. The done code and unknown codes skip it.
		super.onStatus(code, result);
	    }
	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only an OK result for EDIT_TAX_COUNTRY is handled, and only when params still holds the
	// ConfigState. The data intent must be non-null, because hasExtra is called on it.
	boolean isSuccess = android.app.Activity.RESULT_OK == resultCode;
	if (isSuccess && TaxResidencyActivity.EDIT_TAX_COUNTRY == requestCode && ((this.params.get(
			StringDecryptor.decryptMask("",
					(short) (MaskSeed.value() ^ 0xffffbccf),
					(short) (MaskSeed.value() ^ 0xffff8992))) != null))) {
	    this.countries = ((ConfigState) this.params.get(StringDecryptor.decryptMask(
			    "",
			    (short) (MaskSeed.value() ^ 0xffffbccf),
			    (short) (MaskSeed.value() ^ 0xffff8992)))).getItems();
	    String deleteKey = StringDecryptor.decryptOrAnd(
			    "",
			    (short) (MaskSeed.value() ^ 0xffffb959),
			    (short) (MaskSeed.value() ^ 0xffff822c));
	    // A delete extra means the list changed arbitrarily, so all rows are rebuilt from params
	    // before refreshing continue and the add row.
	    if (data.hasExtra(deleteKey)) {
		reloadCountries();
		updateContinueState();
		updateAddButtonVisibility(countriesBlock.getChildCount());
	    } else if (this.isEditMode) {
		short codeShift = (short) (ObfuscationSeed.value() ^ 0x32cd);
		int[] codeChars = new int["".length()];
		CodePointReader codeReader = new CodePointReader("");
		int codeLength = 0;
		while (codeReader.hasNext()) {
		    int codePoint = codeReader.next();
		    CharMapper mapper = CharMapper.forCodePoint(codePoint);
		    codeChars[codeLength] = mapper.encode(mapper.decode(codePoint) - (codeShift + codeShift + codeShift + codeLength));
		    codeLength++;
		}
		String codeKey = new String(codeChars, 0, codeLength);
		if (data.hasExtra(codeKey)) {
		    this.selectedCountryCode = data.getStringExtra(codeKey);
		}
		renderCountries();
	    } else {
		renderCountries();
	    }
	}
    }
    
    @Override
    public void onBackPressed() {
	navigateBack();
    }
    
    private void renderCountries() {
	// Outside edit mode every non-verbose entry gets a fresh row. Verbose entries are skipped, so
	// the row count can be lower than countries.size().
	if (!this.isEditMode) {
	    this.countriesBlock.removeAllViews();
	    for (int i = 0; i < this.countries.size(); i++) {
		if (!this.countries.get(i).isVerbose()) {
		    countryItemView = getLayoutInflater().inflate(R.layout.add_tax_country,
			    null);
		    bindItemViews(countryItemView);
		    bindCountry(i);
		    countryInfoLayout.setTag(this.countries.get(i).getLabel());
		    this.countriesBlock.addView(countryItemView);
		    this.countryInfoLayout.setOnClickListener(itemClickListener);
		}
	    }
	} else {
	    String logTag = StringDecryptor.decryptAndOr(
			    "",
			    (short) (MaskSeed.value() ^ 0xfffff7ab),
			    (short) (MaskSeed.value() ^ 0xffffeef9));
	    short messageFirst = (short) (KeySeed.value() ^ 0x3715);
	    short messageSecond = (short) (KeySeed.value() ^ 0x603d);
	    int[] messageChars = new int["".length()];
	    CodePointReader messageReader = new CodePointReader("");
	    int messageLength = 0;
	    while (messageReader.hasNext()) {
		int codePoint = messageReader.next();
		CharMapper mapper = CharMapper.forCodePoint(codePoint);
		messageChars[messageLength] = mapper.encode(mapper.decode(codePoint) - (messageFirst + messageLength) + messageSecond);
		messageLength++;
	    }
	    LogUtil.verbose(logTag, new String(messageChars, 0, messageLength));
	    countryItemView = getLayoutInflater().inflate(R.layout.add_tax_country, null);
	    bindItemViews(countryItemView);
	    bindCountry(this.countries.size() - 1);
	    // Returns -1 when no label matches selectedCountryCode, and countries.get(-1) then throws.
	    // For labels [GB, FR] and code fr, pos is 1 and the new row is tagged FR.
	    int pos = findCountryIndex(this.selectedCountryCode);
	    this.countryInfoLayout.setTag(this.countries.get(pos).getLabel());
	    this.countryInfoLayout.setOnClickListener(itemClickListener);
	    this.countriesBlock.addView(countryItemView);
	}
	// Runs for both modes, so continue and the add row always reflect the row count just drawn.
	updateContinueState();
	updateAddButtonVisibility(this.countriesBlock.getChildCount());
    }
    
    /**
     * Writes into the row views last captured by bindItemViews, so bindItemViews must run first
     * for each row.
     */
    private void bindCountry(int item) {
	if (!AppUtils2.isBlank(this.countries.get(item).getToken())) {
	    this.countryNameText.setText(this.countries.get(item).getToken());
	}
	// The token is added even when it is blank, so countryNames gets exactly one entry per bound
	// row.
	this.countryNames.add(this.countries.get(item).getToken());
	// Detail takes the first non-blank of host (with detailPrefix), query, then user. In the user
	// case a non-blank key is shown instead of the user. With host and query blank, user u1 and
	// key blank, the detail is u1. If all are blank the layout's default text stays, which
	// updateContinueState reads.
	if (!AppUtils2.isBlank(this.countries.get(item).getHost())) {
	    this.countryDetailText.setText(this.detailPrefix + this.countries.get(item)
		    .getHost());
	    this.countryDetailText.setTextColor(getResources().getColor(R.color.blue_lightDark));
	} else if (!AppUtils2.isBlank(this.countries.get(item).getQuery())) {
	    this.countryDetailText.setText(this.countries.get(item).getQuery());
	    this.countryDetailText.setTextColor(getResources().getColor(R.color.blue_lightDark));
	} else if (!AppUtils2.isBlank(this.countries.get(item).getUser())) {
	    if (!AppUtils2.isBlank(this.countries.get(item).getKey())) {
		this.countryDetailText.setText(this.countries.get(item).getKey());
	    } else {
		this.countryDetailText.setText(this.countries.get(item).getUser());
	    }
	    this.countryDetailText.setTextColor(getResources().getColor(R.color.blue_lightDark));
	}
    }
    
    /**
     * Re-reads the list from params under a computed key and rebuilds every non-verbose row.
     * Unlike renderCountries, it leaves the continue and add-row refresh to its caller.
     */
    private void reloadCountries() {
	short keyFirst = (short) (MaskSeed.value() ^ 0xffffb980);
	short keySecond = (short) (MaskSeed.value() ^ 0xfffff809);
	int[] keyChars = new int["".length()];
	CodePointReader keyReader = new CodePointReader("");
	int keyLength = 0;
	while (keyReader.hasNext()) {
	    int codePoint = keyReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    keyChars[keyLength] = mapper.encode(mapper.decode(codePoint) - (keyFirst + keyLength) - keySecond);
	    keyLength++;
	}
	// Casts the stored value to ConfigState. A missing entry makes getItems throw
	// NullPointerException.
	this.countries = ((ConfigState) this.params.get(new String(keyChars, 0, keyLength))).getItems();
	this.countriesBlock.removeAllViews();
	for (int i = 0; i < this.countries.size(); i++) {
	    if (!this.countries.get(i).isVerbose()) {
		countryItemView = getLayoutInflater().inflate(R.layout.add_tax_country, null);
		bindItemViews(countryItemView);
		bindCountry(i);
		countryInfoLayout.setTag(this.countries.get(i).getLabel());
		this.countriesBlock.addView(countryItemView);
		countryInfoLayout.setOnClickListener(itemClickListener);
	    }
	}
    }
    
    /**
     * Side effect: replaces this.countries with the list from params before searching.
     */
    private int findCountryIndex(String code) {
	short keyFirst = (short) (MaskSeed.value() ^ 0xffffbf4f);
	short keySecond = (short) (MaskSeed.value() ^ 0xffffceeb);
	int[] keyChars = new int["".length()];
	CodePointReader keyReader = new CodePointReader("");
	int keyLength = 0;
	while (keyReader.hasNext()) {
	    int codePoint = keyReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    keyChars[keyLength] = mapper.encode(keyFirst + keyLength + mapper.decode(codePoint) - keySecond);
	    keyLength++;
	}
	this.countries = ((ConfigState) this.params.get(new String(keyChars, 0, keyLength))).getItems();
	int position = -1;
	String searchMessage = StringDecryptor.decryptShift(
			"",
			(short) (KeySeed.value() ^ 0x7373)) + code;
	short tagShift = (short) (CipherSeed.value() ^ 0xffff96b3);
	int[] tagChars = new int["".length()];
	CodePointReader tagReader = new CodePointReader("");
	int tagLength = 0;
	while (tagReader.hasNext()) {
	    int codePoint = tagReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    tagChars[tagLength] = mapper.encode(tagShift + tagShift + tagShift + tagLength + mapper.decode(codePoint));
	    tagLength++;
	}
	String logTag = new String(tagChars, 0, tagLength);
	LogUtil.warning(logTag, searchMessage);
	// The loop does not break, so the last label matching code (ignoring case) wins. For labels
	// [GB, FR, gb] and code GB the result is 2; with no match it is -1. Each label is logged as it
	// is checked.
	for (int i = 0; i < this.countries.size(); i++) {
	    short labelShift = (short) (ObfuscationSeed.value() ^ 0xa04);
	    int[] labelChars = new int["".length()];
	    CodePointReader labelReader = new CodePointReader("");
	    int labelLength = 0;
	    while (labelReader.hasNext()) {
		int codePoint = labelReader.next();
		CharMapper mapper = CharMapper.forCodePoint(codePoint);
		labelChars[labelLength] = mapper.encode(mapper.decode(codePoint) - (labelShift + labelShift + labelLength));
		labelLength++;
	    }
	    String labelMessage = new String(labelChars, 0, labelLength) + this.countries.get(i).getLabel();
	    LogUtil.warning(logTag, labelMessage);
	    if (code.equalsIgnoreCase(this.countries.get(i).getLabel())) {
		position = i;
	    }
	}
	short resultShift = (short) (ObfuscationSeed.value() ^ 0x3d71);
	int[] resultChars = new int["".length()];
	CodePointReader resultReader = new CodePointReader("");
	int resultLength = 0;
	while (resultReader.hasNext()) {
	    int codePoint = resultReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    resultChars[resultLength] = mapper.encode(resultShift + resultLength + mapper.decode(codePoint));
	    resultLength++;
	}
	String resultPrefix = new String(resultChars, 0, resultLength);
	String resultMessage = resultPrefix + String.valueOf(position);
	LogUtil.warning(logTag, resultMessage);
	return position;
    }
    
    private void showResidencyInfo() {
	short tagShift = (short) (CipherSeed.value() ^ 0xffffc40c);
	int[] tagChars = new int["".length()];
	CodePointReader tagReader = new CodePointReader("");
	int tagLength = 0;
	while (tagReader.hasNext()) {
	    int codePoint = tagReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    tagChars[tagLength] = mapper.encode(tagShift + tagShift + tagLength + mapper.decode(codePoint));
	    tagLength++;
	}
	String logTag = new String(tagChars, 0, tagLength);
	String logMessage = StringDecryptor.decryptSubtract(
			"",
			(short) (CipherSeed.value() ^ 0xffffb356),
			(short) (CipherSeed.value() ^ 0xffff81af));
	LogUtil.verbose(logTag, logMessage);
	// The info layout is inflated with no parent and shown as the dialog body with a
	// close-labelled button.
	View placeholder = LayoutInflater.from(this)
			.inflate(R.layout.activity_tax_residency_information, null, false);
	showInfoDialog(getString(R.string.close), placeholder, true, null);
    }
    
    private void setClickListeners() {
	// All five views share one listener that switches on view id. The countries block's own id has
	// no case, so tapping the block itself does nothing.
	this.countriesBlock.setOnClickListener(itemClickListener);
	this.addCountryLayout.setOnClickListener(itemClickListener);
	this.continueButton.setOnClickListener(itemClickListener);
	this.infoIcon.setOnClickListener(itemClickListener);
	this.faqsText.setOnClickListener(itemClickListener);
    }
    
    /**
     * Converts the stored parser's items into enabled Options, with the label kept and the value
     * used as the token. The list is not cleared first, so a repeated proceed reply appends the
     * same countries again.
     */
    private void restoreCountries() {
	ConfigParser data = (ConfigParser) this.params.get(
			StringDecryptor.decryptOrAnd(
					"",
					(short) (ObfuscationSeed.value() ^ 0x7c44),
					(short) (ObfuscationSeed.value() ^ 0x7eae)));
	
	for (LabelPair code : data.getItems()) {
	    Options opt = new Options();
	    opt.setLabel(code.getLabel());
	    opt.setToken(code.getValue());
	    opt.setEnabled(true);
	    short messageShift = (short) (CipherSeed.value() ^ 0xffffaa1e);
	    int[] messageChars = new int["".length()];
	    CodePointReader messageReader = new CodePointReader("");
	    int messageLength = 0;
	    while (messageReader.hasNext()) {
		int codePoint = messageReader.next();
		CharMapper mapper = CharMapper.forCodePoint(codePoint);
		messageChars[messageLength] = mapper.encode(mapper.decode(codePoint) - (messageShift + messageShift + messageShift + messageLength));
		messageLength++;
	    }
	    String logMessage = new String(messageChars, 0, messageLength) + opt.isEnabled();
	    LogUtil.verbose(StringDecryptor.decryptXorMix(
			    "",
			    (short) (ObfuscationSeed.value() ^ 0x6451)),
			    logMessage);
	    this.countries.add(opt);
	}
	// Renders in whatever mode isEditMode holds. On the first load it is false, so all rows are
	// rebuilt from the list.
	renderCountries();
	// The ConfigState is given the full countries list, including verbose entries, then stored
	// with countryNames so the editor result path can read them back.
	this.residencyData.setItems(this.countries);
	this.params.put(StringDecryptor.decryptShiftSub(
			"",
			(short) (KeySeed.value() ^ 0x5b34)),
			this.residencyData);
	this.params.put(StringDecryptor.decryptXor(
			"",
			(short) (MaskSeed.value() ^ 0xffffeac2)),
			this.countryNames);
    }
    
    /**
     * Refreshes the stored country names before launching the editor, then passes the country
     * label and the edit flag as extras. The request code lets onActivityResult recognise the
     * reply.
     */
    private void openCountryEditor(Boolean edit, String country) {
	saveCountryNames();
	Intent intent = new Intent(TaxResidencyActivity.this, TaxResidencyActivity3.class);
	intent.putExtra(
			  StringDecryptor
				  .decryptAndSwap(
						  "",
						  (short) (CipherSeed.value() ^ 0xffffa170)),
			  country);
	short editShift = (short) (MaskSeed.value() ^ 0xffffb4e4);
	int[] editChars = new int["".length()];
	CodePointReader editReader = new CodePointReader("");
	int editLength = 0;
	while (editReader.hasNext()) {
	    int codePoint = editReader.next();
	    CharMapper mapper = CharMapper.forCodePoint(codePoint);
	    editChars[editLength] = mapper.encode(editShift + editShift + editLength + mapper.decode(codePoint));
	    editLength++;
	}
	intent.putExtra(
			  new String(editChars, 0, editLength),
			  edit);
	startActivityForResult(intent, TaxResidencyActivity.EDIT_TAX_COUNTRY);
    }
    
    /**
     * Repoints the shared row fields at the views inside v. It must precede bindCountry and the
     * setTag calls that follow it.
     */
    private void bindItemViews(View v) {
	this.countryInfoLayout = (LinearLayout) v.findViewById(R.id.llCountryInfo);
	this.countryNameText = (TextView) v.findViewById(R.id.tvCountryName);
	this.countryDetailText = (TextView) v.findViewById(R.id.tvCountryDetail);
	this.separatorView = v.findViewById(R.id.separator);
    }
    
    private final void openFaqs() {
	// Started without a result, so this screen stays underneath and keeps its state.
	startActivity(new Intent(TaxResidencyActivity.this, TaxResidencyActivity2.class));
    }
    
    private void saveCountryNames() {
	// Clears before refilling, so the stored list holds one token per entry, verbose ones
	// included, unlike the rows.
	this.countryNames.clear();
	for (int i = 0; i < this.countries.size(); i++) {
	    this.countryNames.add(this.countries.get(i).getToken());
	}
	this.params.put(StringDecryptor.decryptAndSwap(
			"",
			(short) (CipherSeed.value() ^ 0xffffdf6a)),
			this.countryNames);
    }
    
    private void updateContinueState() {
	// Continue is enabled only if every row's detail text is non-blank. With details [A, empty,
	// B], row 0 enables it, row 1 disables it and the method returns, so row 2 is never checked.
	if (this.countriesBlock.getChildCount() > 0) {
	    this.atLeastOneText.setVisibility(View.GONE);
	    for (int i = 0; i < this.countriesBlock.getChildCount(); i++) {
		// The cast assumes every child of the block is an inflated add_tax_country row whose root
		// is a LinearLayout.
		LinearLayout row = (LinearLayout) this.countriesBlock.getChildAt(i);
		// Overwrites the shared detail field as a side effect. Later binds are unaffected, because
		// bindItemViews repoints it first.
		this.countryDetailText = (TextView) row.findViewById(R.id.tvCountryDetail);
		
		short messageFirst = (short) (KeySeed.value() ^ 0x293b);
		short messageSecond = (short) (KeySeed.value() ^ 0x6531);
		int[] messageChars = new int["".length()];
		CodePointReader messageReader = new CodePointReader("");
		int messageLength = 0;
		while (messageReader.hasNext()) {
		    int codePoint = messageReader.next();
		    CharMapper mapper = CharMapper.forCodePoint(codePoint);
		    messageChars[messageLength] = mapper.encode(messageFirst + messageLength + mapper.decode(codePoint) + messageSecond);
		    messageLength++;
		}
		String logMessage = new String(messageChars, 0, messageLength)
				+ this.countryDetailText.getText().toString();
		String logTag = StringDecryptor.decryptMask(
				"",
				(short) (KeySeed.value() ^ 0x2494),
				(short) (KeySeed.value() ^ 0x1f5e));
		LogUtil.verbose(logTag, logMessage);
		if (AppUtils2.isBlank(this.countryDetailText.getText().toString())) {
		    this.continueButton.setEnabled(false);
		    return;
		}
		this.continueButton.setEnabled(true);
	    }
	} else {
	    this.atLeastOneText.setVisibility(View.VISIBLE);
	    this.continueButton.setEnabled(false);
	}
    }
    
    /**
     * v is the current row count. With 4 or more rows the add row and the last bound row's
     * separator are hidden. Below 4, for example with 3 rows, the add row returns but that
     * separator's visibility is left unchanged.
     */
    private void updateAddButtonVisibility(int v) {
	if (v >= TaxResidencyActivity.COUNTRY_LIMIT) {
	    this.addCountryLayout.setVisibility(View.GONE);
	    this.separatorView.setVisibility(View.GONE);
	    this.bottomText.setVisibility(View.VISIBLE);
	} else {
	    this.addCountryLayout.setVisibility(View.VISIBLE);
	    this.bottomText.setVisibility(View.GONE);
	}
    }
    
    private void findViews() {
	this.countriesBlock = (LinearLayout) findViewById(R.id.llTaxCountriesBlock);
	this.addCountryLayout = (LinearLayout) findViewById(R.id.llAddTaxCountry);
	this.bottomText = (TextView) findViewById(R.id.tvTaxResidencyBottomText);
	this.continueButton = (Button) findViewById(R.id.btnContinue);
	this.faqsText = (TextView) findViewById(R.id.tvFaqs);
	this.infoIcon = (ImageView) findViewById(R.id.ivInfoIcon);
	this.atLeastOneText = (TextView) findViewById(R.id.tvAtleastAddOneTaxCountry);
    }
    
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
	
	
	@Override
	public void onClick(View v) {
	    int viewId = v.getId();
	    switch (viewId) {
	        // Continue calls openFaqs, which starts TaxResidencyActivity2.
	        case R.id.btnContinue:
	            openFaqs();
	            break;
	        case R.id.ivInfoIcon:
	            showResidencyInfo();
	            break;
	        case R.id.llAddTaxCountry:
	            // The flag is set before launching, so the result handler later takes the append
	            // path.
	            isEditMode = true;
	            openCountryEditor(isEditMode, "");
	            break;
	        case R.id.llCountryInfo:
	            // Uses the label set as the tag during rendering. A row whose tag was never set
	            // would throw here.
	            selectedCountryCode = v.getTag().toString();
	            isEditMode = false;
	            openCountryEditor(isEditMode, selectedCountryCode);
	            break;
	        case R.id.tvFaqs:
	            // The help screen is opened with a computed boolean extra set to true.
	            Intent faqIntent = new Intent(TaxResidencyActivity.this, HelpActivity2.class);
	            short extraFirst = (short) (CipherSeed.value() ^ 0xffff9361);
	            short extraSecond = (short) (CipherSeed.value() ^ 0xffffb0b7);
	            int[] extraChars = new int["".length()];
	            CodePointReader extraReader = new CodePointReader("");
	            int extraLength = 0;
	            while (extraReader.hasNext()) {
	                int codePoint = extraReader.next();
	                CharMapper mapper = CharMapper.forCodePoint(codePoint);
	                extraChars[extraLength] = mapper.encode(extraFirst + extraLength + mapper.decode(codePoint) + extraSecond);
	                extraLength++;
	            }
	            String extraKey = new String(extraChars, 0, extraLength);
	            faqIntent.putExtra(extraKey, true);
	            startActivity(faqIntent);
	            break;
	        default:
	            break;
	    }
	}
	
    };
    
    /**
     * Request code sent by openCountryEditor and matched in onActivityResult.
     */
    private static final int EDIT_TAX_COUNTRY = 0x00000003;
    
}
