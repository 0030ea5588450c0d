/*
 * Screen that lists account statements. onCreate binds the views, sets listeners and decides
 * banner and launch-button visibility from parameters and config. It then dispatches a request for
 * statements and binds an adapter to the list. onStatus turns a successful result's Profile
 * entries into Ticket rows and rebinds the adapter, or shows an empty message when there are none.
 * A result for one specific action instead logs a warning and restarts the app.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;

public class StatementActivity extends BaseActivity {

    private ListView listView;
    private ImageView banner;
    private LinearLayout launchBmb;
    /**
     * Shared by loadStatements, which replaces it, onStatus, which appends to it, and
     * populateList, which hands it to the adapter.
     */
    private ArrayList<Ticket> statements;

    private StatementListAdapter adapter;


    private void setClickListeners() {
        launchBmb.setOnClickListener(new ActionClickListener3(this));
        banner.setOnClickListener(new ClickListenerTwo(this));
    }


    private void updateBannerVisibility() {
        // The launch button is hidden whenever this parameter is false.
        if((Boolean)params.get(StringDecryptor.decryptXor("", (short)(((short)SeedGenerator2.nextInt()) ^ 16608), (short)(((short)SeedGenerator2.nextInt()) ^ 25047)))){
            // When the config flag matches, the launch button is shown; otherwise the banner
            // appears only if isPackageInstalled returns false.
            if(ConfigLookup.matchesConfigFlag(
                    StringDecryptor.decryptMix("", (short)(((short)RandomSource2.nextRandomInt()) ^ 8931)))){
                launchBmb.setVisibility(View.VISIBLE);
            }else{
                if(!AppUtils2.isPackageInstalled(this)){
                    // The banner is changed only here, so on every other path it keeps its
                    // visibility from the layout.
                    banner.setVisibility(View.VISIBLE);
                }
            }
        }else{
            launchBmb.setVisibility(View.GONE);
        }
    }


    private void loadStatements() {
        showProgressDialog("", getResources().getString(R.string.PleaseWaitMsg), false);
        // A non-null empty list skips the request; in onCreate the list is still null, so the
        // request is dispatched there.
        if (statements == null || statements.size() > 0) {
            statements = new ArrayList();
            ProfileData pd = (ProfileData) params.get(StringDecryptor.decryptXor("", (short) (((short) SeedGenerator.seedInt()) ^ 36423)));
            AppConfig2 config = pd.getHandler();
            String subDoamin = config.getPlatform().trim();
            String token = config.getFormat().trim();
            // The URL is the trimmed platform followed directly by the trimmed format, with no
            // separator added.
            String url = subDoamin + token;

            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
            // The action name is decoded character by character from a seeded offset and the
            // position.
            int offset = (short) (((short)RandomSource2.nextRandomInt()) ^ 31315);
            int[] decoded = new int["".length()];
            CharReader reader = new CharReader("");
            int length = "".length();
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                int key = unitType.cipherKey(codePoint);
                decoded[length] = unitType.decodeChar(key - (offset + length));
                length++;
            }
            // Passes this activity along with the action name and the URL.
            dispatcher.dispatch(new String(decoded, "".length(), length), this, url);
        }
    }

    private void populateList(){
        // Both date patterns are decoded here; the adapter receives the input format before the
        // output format.
        SimpleDateFormat outSdf= new SimpleDateFormat(StringDecryptor.decryptXorMix("", (short)(((short)RandomSource.nextInt()) ^ 61973)));
        SimpleDateFormat inSdf= new SimpleDateFormat(StringDecryptor.decryptShiftSub("", (short)(((short)RandomSource.nextInt()) ^ 53334)));

        // A new adapter is built on every call, over the same statements list.
        adapter = new StatementListAdapter(this, this.statements, inSdf, outSdf, this.getResources(), true, 5);

        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void bindViews() {
        launchBmb = (LinearLayout) findViewById(R.id.llLaunchBMB);
        banner = (ImageView) findViewById(R.id.ivBanner);
        listView = (ListView) findViewById(R.id.statementListView);

    }

    @Override
    public void onStatus(String action, ResultWrapper result) {
        super.onStatus(action, result);
        // Success is recognized by comparing the result title with a decoded value.
        if (result.getTitle().equals(StringDecryptor.decryptAndOr("", (short)(((short)SeedGenerator2.nextInt()) ^ 28442)))) {
            Vector<Profile> successList = (Vector<Profile>) result.getPayload();
            Vector<Ticket> tempList = new Vector();
            if (successList != null && successList.size() > "".length()) {
                for (int i = "".length(); i < successList.size(); i++) {
                    Profile su = successList.get(i);
                    Ticket ticket = new Ticket(new ConfigSource());
                    ticket.setToken(su.getToken());
                    ticket.setAmount(String.valueOf(su.getAmount()));
                    ticket.setCode(su.getCode());
                    ticket.setToken(su.getToken());
                    ticket.setRegion(su.getRegion());
                    // Each ticket gets status -1 and the string form of the amount.
                    ticket.setStatus(-1);
                    tempList.add(ticket);
                }
                // Rows are appended, so a second successful result adds to the rows already
                // listed.
                statements.addAll(tempList);

                populateList();
            } else {
                // A null or empty payload hides the list and shows the no-statements text instead.
                listView.setVisibility(View.GONE);
                findViewById(R.id.txt_no_statements).setVisibility(View.VISIBLE);
            }

        } else {

            int actionOffset = (short) (((short)RandomSource2.nextRandomInt()) ^ 4084);
            int actionShift = (short) (((short)RandomSource2.nextRandomInt()) ^ 800);
            int[] actionChars = new int["".length()];
            CharReader actionReader = new CharReader("");
            int actionLength = "".length();
            while (actionReader.hasNext()) {
                int codePoint = actionReader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                int key = unitType.cipherKey(codePoint);
                actionChars[actionLength] = unitType.decodeChar(key - (actionOffset + actionLength) - actionShift);
                actionLength++;
            }
            // The action is compared ignoring case; any other action gets only the superclass
            // handling.
            if (new String(actionChars, "".length(), actionLength).equalsIgnoreCase(action)) {
                int tagOffset = (short) (((short)SeedGenerator2.nextInt()) ^ 25488);
                int tagShift = (short) (((short)SeedGenerator2.nextInt()) ^ 19747);
                int[] tagChars = new int["".length()];
                CharReader tagReader = new CharReader("");
                int tagLength = "".length();
                while (tagReader.hasNext()) {
                    int codePoint = tagReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    int key = unitType.cipherKey(codePoint);
                    tagChars[tagLength] = unitType.decodeChar(tagOffset + tagLength + key + tagShift);
                    tagLength++;
                }
                String logTag = new String(tagChars, "".length(), tagLength);
                int messageOffset = (short) (((short)SeedGenerator2.nextInt()) ^ 4832);
                int messageShift = (short) (((short)SeedGenerator2.nextInt()) ^ 10393);
                int[] messageChars = new int["".length()];
                CharReader messageReader = new CharReader("");
                int messageLength = "".length();
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    int key = unitType.cipherKey(codePoint);
                    messageChars[messageLength] = unitType.decodeChar(key - (messageOffset + messageLength) + messageShift);
                    messageLength++;
                }
                // Tag and message are each decoded with their own offset and shift before logging.
                LogUtil.warning(logTag, new String(messageChars, "".length(), messageLength));
                int restartOffset = (short) (((short)SeedGenerator.seedInt()) ^ 60713);
                int restartShift = (short) (((short)SeedGenerator.seedInt()) ^ 57244);
                int[] restartChars = new int["".length()];
                CharReader restartReader = new CharReader("");
                int restartLength = "".length();
                while (restartReader.hasNext()) {
                    int codePoint = restartReader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    int key = unitType.cipherKey(codePoint);
                    restartChars[restartLength] = unitType.decodeChar(restartOffset + restartLength + key - restartShift);
                    restartLength++;
                }
                AppUtils2.restartApp(true, new String(restartChars, "".length(), restartLength), this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.account_statement_layout);
        // Views must be bound before listeners and visibility are set, since those steps use these
        // fields.
        bindViews();
        setClickListeners();
        updateBannerVisibility();
        // loadStatements creates the list before populateList runs, which would otherwise hand the
        // adapter a null list.
        loadStatements();
        populateList();
    }

}
