/*
 * Activity that lists currencies and records the user's choice in the shared params map. onResume
 * rebinds a list cached in params. Without one, it either finishes, when pendingFinish was set by
 * onMessage, or shows progress and dispatches a request. onStatus handles the matching reply: it
 * stores the payload, sorted list and profile settings in params and binds the adapter.
 * onItemClick stores the chosen entry and opens the next screen based on whether that entry has
 * sub-items.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCurrencyActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private ActionBar actionBar;
    private ListView currencyList;
    private TextView noResultsView;
    private ProfileSettings2 prefsEntry;
    private String selectedCode=null;
    /**
     * The list last loaded from a reply or from params. It stays null until one of them supplies a
     * list.
     */
    private ArrayList<ResponseModel> currencies;
    /**
     * Row positions passed to onItemClick index into this list. It is null until onStatus or
     * onResume binds a list.
     */
    private ArrayList<ResponseModel> displayedCurrencies=null;
    private CurrencyListAdapter adapter;
    /**
     * Set when onMessage shows the dialog for a matched action. If it is still set when onResume
     * finds no cached list, the activity finishes instead of requesting again. A matched reply in
     * onStatus clears it.
     */
    private boolean pendingFinish;

    /**
     * Called from onCreate after setContentView, so the view lookups see the inflated layout.
     */
    private void setUpViews() {
        short key = (short) (MaskSeed.value() ^ 0x7868);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[index] = mapper.fromValue(key + index + mapper.toValue(codePoint));
            index++;
        }
        LogUtil.warning(screenName, new String(codes, 0, index));
        currencyList = (ListView) findViewById(R.id.lvIntlCurrency);
        noResultsView = (TextView) findViewById(R.id.tvNoResultsFound);
        currencyList.setOnItemClickListener(this);
        // The adapter is created here but attached to the list only once data is bound in onStatus
        // or onResume.
        adapter = new CurrencyListAdapter(SelectCurrencyActivity.this, this);
    }

    @Override
    public void onMessage(String action, String result, ResultWrapper resultWrapper) {
       short key = (short) (KeySeed.value() ^ 0xffffb95d);
       int[] codes = new int["".length()];
       CodePointReader reader = new CodePointReader("");
       int index = 0;
       while (reader.hasNext()) {
           int codePoint = reader.next();
           CharMapper mapper = CharMapper.forCodePoint(codePoint);
           codes[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index));
           index++;
       }
       // Only an action that matches the built name case-insensitively, and whose footer is in
       // AppUtils2.entries, is intercepted here. Every other message goes to the base handler.
       if(action.equalsIgnoreCase(new String(codes, 0, index)) && AppUtils2.entries.contains(resultWrapper.getFooter())){
           hideProgress();
           // With this flag set, the next onResume that finds no cached list calls finish instead
           // of dispatching the request again.
           pendingFinish = true;
           AppUtils2.showRequest(this, true, false, true, 1, resultWrapper.getMessage(),  DialogAssets.defaultStyle);
       }else{
           super.onMessage(action, result, resultWrapper);
       }
    }

    @Override
    public void onStatus(String action, ResultWrapper result){

        // The key is decoded before the branch and is used both to look up and to store the
        // ProfileSettings2 entry.
        String settingsKey = StringDecoder.decodeKey("", (short) (KeySeed.value() ^ 0xffffc759));
        // Base handling runs first for every action; the processing below needs both the action
        // and the footer to match built names.
        super.onStatus(action, result);
        if(StringDecoder.decodeName("", (short) (MaskSeed.value() ^ 0xb6c)).equalsIgnoreCase(action)) {
            String footer = result.getFooter();
            short footerKey = (short) (KeySeed.value() ^ 0xffffcdd6);
            int[] footerCodes = new int["".length()];
            CodePointReader footerReader = new CodePointReader("");
            int footerIndex = 0;
            while (footerReader.hasNext()) {
                int codePoint = footerReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                footerCodes[footerIndex] = mapper.fromValue(mapper.toValue(codePoint) - (footerKey + footerIndex));
                footerIndex++;
            }
            if (new String(footerCodes, 0, footerIndex).equalsIgnoreCase(footer)) {
            // The cast and all use of the payload sit inside this try, so an exception there is
            // reported through LogUtil rather than ending the activity.
            try {
                pendingFinish =false;
                ResultData2 output = (ResultData2)result.getPayload();
                short outputKey = (short) (SaltSeed.value() ^ 0xffffb6ba);
                int[] outputCodes = new int["".length()];
                CodePointReader outputReader = new CodePointReader("");
                int outputIndex = 0;
                while (outputReader.hasNext()) {
                    int codePoint = outputReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    outputCodes[outputIndex] = mapper.fromValue(outputKey + outputKey + outputIndex + mapper.toValue(codePoint));
                    outputIndex++;
                }
                // The unsorted payload is stored before sorting.
                params.put(new String(outputCodes, 0, outputIndex), output);
                   // currencies is replaced only when the payload has at least one item. With zero
                   // items it keeps its earlier value, for example a list cached from an earlier
                   // visit.
                   if(output != null && output.getItems().size()>0) {
                       // The sorted result replaces output, so the token, link and type read below
                       // come from it.
                       output = AppUtils2.sortAndPrioritize(output);
                       currencies = new ArrayList<>();
                       currencies.addAll(output.getItems());
                   }
                params.put(StringDecoder.decodeListKey("", (short) (MaskSeed.value() ^ 0x6daf),
                        (short) (MaskSeed.value() ^ 0x64f8)), currencies);
                // The bound list and the list held in currencies are the same object, so later
                // clicks index into the list just stored in params.
                displayedCurrencies=currencies;
                currencyList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // An existing ProfileSettings2 in params is reused, so only its format and link
                // change and its other fields survive.
                prefsEntry = (ProfileSettings2)params.get(settingsKey);
                if(prefsEntry == null){
                    prefsEntry = new ProfileSettings2();
                }
                prefsEntry.setFormat(output.getToken());
                prefsEntry.setLink(output.getLink());
                params.put(settingsKey, prefsEntry);
                // The type is stored only when present; a null type leaves any value already in
                // params in place.
                if(output.getType() != null) {
                    short typeKey = (short) (KeySeed.value() ^ 0xffffa27b);
                    short typeOffset = (short) (KeySeed.value() ^ 0xffffd9e7);
                    int[] typeCodes = new int["".length()];
                    CodePointReader typeReader = new CodePointReader("");
                    int typeIndex = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        typeCodes[typeIndex] = mapper.fromValue(typeKey + typeIndex + mapper.toValue(codePoint) + typeOffset);
                        typeIndex++;
                    }
                    params.put(new String(typeCodes, 0, typeIndex), output.getType());
                }
                // The empty-state text shows whenever no list is held, for example a first load
                // whose payload had zero items.
                if(currencies!=null && currencies.size()>0)
            noResultsView.setVisibility(View.GONE);
        else {
            noResultsView.setText(getString(R.string.NoCurrenciesFound));
            noResultsView.setVisibility(View.VISIBLE);
        }} catch (Exception e) {
                LogUtil.reportException(e);
            }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_currency);
        actionBar = getSupportActionBar();
        // The title set here is set again in each onResume.
        actionBar.setTitle(getString(R.string.choose_currency_title));
        setUpViews();
    }

    //method from item click interface
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // position comes from the clicked row and indexes displayedCurrencies, the list bound to
        // the adapter.
        String tag = StringDecoder.decodeTag("", (short) (MaskSeed.value() ^ 0x2c4f));
        short logKey = (short) (SaltSeed.value() ^ 0xffffbf2f);
        short logOffset = (short) (SaltSeed.value() ^ 0xffffdf16);
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logIndex = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            logCodes[logIndex] = mapper.fromValue(mapper.toValue(codePoint) - (logKey + logIndex) - logOffset);
            logIndex++;
        }
        LogUtil.warning(tag, new String(logCodes, 0, logIndex));
        // The entry's name is kept in selectedCode and stored in params under a decoded key.
        selectedCode = displayedCurrencies.get(position).getName();
        displayedCurrencies.get(position).getTitle();
        params.put(StringDecoder.decodeEntryKey("", (short) (KeySeed.value() ^ 0xffffbd6d),
                (short) (KeySeed.value() ^ 0xffffa1ae)), selectedCode);
        short entryKey = (short) (KeySeed.value() ^ 0xffffe90a);
        short entryOffset = (short) (KeySeed.value() ^ 0xffffde44);
        int[] entryCodes = new int["".length()];
        CodePointReader entryReader = new CodePointReader("");
        int entryIndex = 0;
        while (entryReader.hasNext()) {
            int codePoint = entryReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            entryCodes[entryIndex] = mapper.fromValue(mapper.toValue(codePoint) - (entryKey + entryIndex) + entryOffset);
            entryIndex++;
        }
        // The whole entry and, below, its title are stored under separately built keys, so the
        // next screen can read all three values.
        params.put(new String(entryCodes, 0, entryIndex), displayedCurrencies.get(position));
        short titleKey = (short) (MaskSeed.value() ^ 0x4969);
        short titleOffset = (short) (MaskSeed.value() ^ 0x3349);
        int[] titleCodes = new int["".length()];
        CodePointReader titleReader = new CodePointReader("");
        int titleIndex = 0;
        while (titleReader.hasNext()) {
            int codePoint = titleReader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            titleCodes[titleIndex] = mapper.fromValue(titleKey + titleIndex + mapper.toValue(codePoint) - titleOffset);
            titleIndex++;
        }
        params.put(new String(titleCodes, 0, titleIndex), displayedCurrencies.get(position).getTitle());
        final Intent intent;
        String extraKey = StringDecoder.decodeExtraName("", (short) (KeySeed.value() ^ 0xffffb488));
        List<ServerConfig2> items=displayedCurrencies.get(position).getItems();
        // An entry with at least one sub-item leads to SelectAmountActivity2, with the decoded
        // extra key used as its own value. An entry whose items are null or empty leads to
        // UbiquitousSearchActivity, with a separately decoded value.
        if(items != null && displayedCurrencies.get(position).getItems().size()>0) {
            intent = new Intent(SelectCurrencyActivity.this,SelectAmountActivity2.class);
            intent.putExtra(extraKey, extraKey);
        }else {
            intent = new Intent(SelectCurrencyActivity.this,UbiquitousSearchActivity.class);
            intent.putExtra(extraKey, StringDecoder.decodeExtraValue("", (short) (MaskSeed.value() ^ 0x6986)));
        }
        // This activity is not finished here, so coming back to it runs onResume again.
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A list already cached in params takes priority and is rebound without dispatching a
        // request.
        currencies = (ArrayList<ResponseModel>)params.get(StringDecoder.decodeStoredKey("", (short) (MaskSeed.value() ^ 0x7679),
                (short) (MaskSeed.value() ^ 0x76ad)));
        actionBar.setTitle(getString(R.string.choose_currency_title));
        this.currencyList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        if(currencies!=null && currencies.size()>0){
            displayedCurrencies=currencies;
            currencyList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }else {
            // With no cached list, pendingFinish decides between leaving the screen and fetching
            // again.
            if(pendingFinish){
                finish();
            }else {
                try {
                    // Progress is shown before dispatch, and this activity is passed to the
                    // dispatcher with the decoded request name. onMessage hides the progress for
                    // its matched case.
                    showProgress();
                    ActionDispatcher2 actionDispatcher2 = ActionDispatcher2.forActivity(this);
                    actionDispatcher2.dispatch(StringDecoder.decodeRequestName("", (short) (SaltSeed.value() ^ 0xffffc8ac),
                            (short) (SaltSeed.value() ^ 0xffffffa9)), this, null);
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            }
        }
    }

    /**
     * Returns the activity's bound list, which is null before any list has been bound.
     */
    public static ArrayList<ResponseModel> getDisplayedCurrencies(SelectCurrencyActivity owner) {
        return owner.displayedCurrencies;
    }
}
