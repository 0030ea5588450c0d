/*
 * Shows a basket summary screen. onCreate inflates a custom action-bar header, binds the list and
 * header views, and takes the basket object and session values from the params map that
 * BaseActivity provides. It then has loadData build the row list and hands that list to a
 * BasketAdapter. loadData reads merchant fields from params and then either reuses a row list
 * already stored there or builds one from the basket items, and buildRows writes that list back
 * into params. Result codes 147, 148 and 149 from child screens are passed up to this screen's
 * caller, which then finishes. The launch menu item and the basket image both open
 * BuyItLandingActivity and wait for a result.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class BasketSummaryActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView = null;
    private TextView headerView=null;
    private BasketAdapter adapter;
    /**
     * Basket object read from params in onCreate. It must be set before loadData runs, because
     * loadData's build branch calls its getItems.
     */
    private ServerConfig6 basketData;
    private RecordDatabase2 helper;

    /**
     * Filled in order as buildRows walks the basket items. Item i here matches row i+1 in rows,
     * because row 0 is the header.
     */
    private ArrayList<ConnectionConfig> itemList=new ArrayList<ConnectionConfig>();
    private Vector<ConnectionConfig> beneficiaryData = new Vector<ConnectionConfig>();
    private String merchantName;
    private String merchantLabel;
    private String amountText;
    private String merchantId;
    private String currencyCode;
    private String accountRef;
    /**
     * Returns the instance's live rows list rather than a copy, so callers see later changes to
     * it.
     */
    public static ArrayList getRows(BasketSummaryActivity inst) {
        return inst.rows;
    }

    /**
     * The list the adapter displays. It is either the list restored from params or a new one whose
     * first entry is the AvatarInfo header.
     */
    private ArrayList<Validatable2> rows = new ArrayList<Validatable2>();

    private void bindViews() {
        headerView = (TextView)findViewById(R.id.merchantNameHeader);
        listView = (ListView)findViewById(R.id.basketlist);
    }

    private void loadData() {
        // This refers to the same map object as super.params, so it holds whatever entries earlier
        // screens put there.
        HashMap<Object,Object> paramsMap = super.params;

        // decode the merchant name key
        short nameShift = (short) (SeedGenerator2.nextInt() ^ 0xe3c);
        short nameBias = (short) (SeedGenerator2.nextInt() ^ 0x4e31);
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        // Each code point from the reader becomes one output char, offset by the two seed values
        // and by its index, so the same input char can yield different chars at different
        // positions.
        while (nameReader.hasNext()) {
            int codePoint = nameReader.nextCodePoint();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            nameCodes[nameLength] = unit.decodeChar(nameShift + nameLength + unit.cipherKey(codePoint) + nameBias);
            nameLength++;
        }
        // toString on a missing entry throws NullPointerException, so this entry must already be
        // in params.
        merchantName = paramsMap.get(new String(nameCodes, 0, nameLength)).toString();

        // decode the basket key
        short basketShift = (short) (RandomSource2.nextRandomInt() ^ 0x5b19);
        short basketBias = (short) (RandomSource2.nextRandomInt() ^ 0x1b6);
        int[] basketCodes = new int["".length()];
        CodePointReader basketReader = new CodePointReader("");
        int basketLength = 0;
        while (basketReader.hasNext()) {
            int codePoint = basketReader.nextCodePoint();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            basketCodes[basketLength] = unit.decodeChar(unit.cipherKey(codePoint) - (basketShift + basketLength) + basketBias);
            basketLength++;
        }
        String basketKey = new String(basketCodes, 0, basketLength);
        // The entry is cast to ServerConfig6, and any other type there throws ClassCastException.
        // basketKey is kept because three more fields below are read from the same entry.
        merchantLabel = ((ServerConfig6) paramsMap.get(basketKey)).getTag();

        // decode the amount key
        short amountShift = (short) (SeedGenerator2.nextInt() ^ 0x94);
        short amountBias = (short) (SeedGenerator2.nextInt() ^ 0x3195);
        int[] amountCodes = new int["".length()];
        CodePointReader amountReader = new CodePointReader("");
        int amountLength = 0;
        while (amountReader.hasNext()) {
            int codePoint = amountReader.nextCodePoint();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            amountCodes[amountLength] = unit.decodeChar(amountShift + amountLength + unit.cipherKey(codePoint) - amountBias);
            amountLength++;
        }
        amountText = paramsMap.get(new String(amountCodes, 0, amountLength)).toString();

        // Each of these lines repeats the lookup and cast, and all three read from the same
        // ServerConfig6 that supplied merchantLabel.
        merchantId = ((ServerConfig6) paramsMap.get(basketKey)).getMerchantId();
        currencyCode = ((ServerConfig6) paramsMap.get(basketKey)).getCurrencyCode();
        accountRef = ((ServerConfig6) paramsMap.get(basketKey)).getAccountRef();

        // decode the stored rows key
        short rowsShift = (short) (SeedGenerator.seedInt() ^ 0xfffff412);
        int[] rowsCodes = new int["".length()];
        CodePointReader rowsReader = new CodePointReader("");
        int rowsLength = 0;
        while (rowsReader.hasNext()) {
            int codePoint = rowsReader.nextCodePoint();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            rowsCodes[rowsLength] = unit.decodeChar(unit.cipherKey(codePoint) - (rowsShift + rowsShift + rowsShift + rowsLength));
            rowsLength++;
        }
        String rowsKey = new String(rowsCodes, 0, rowsLength);

        // Stored rows are reused unless the launch action matches; otherwise they are built from the basket
        if (paramsMap.get(rowsKey) != null && !BuyItLandingActivity.launchAction.equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x4c32)))) {
            // Reusing the stored list skips buildRows, so itemList and beneficiaryData stay empty
            // and nothing is written back to params.
            rows=(ArrayList)paramsMap.get(rowsKey);
        }else{
            // basketData must be non-null here; onCreate assigns it just before calling loadData.
            beneficiaryData = basketData.getItems();
            buildRows(beneficiaryData,itemList,rows);
        }
    }

    /**
     * Appends a header row and then one CarouselCardItem per basket item to the given lists, and
     * stores the rows list itself, not a copy, in params under a key built by the loop below.
     */
    private void buildRows(Vector<ConnectionConfig> beneficiaryDatas,ArrayList<ConnectionConfig> itemList,ArrayList<Validatable2> rows){
        AvatarInfo header=new AvatarInfo(merchantName,merchantLabel,amountText,merchantId,currencyCode,accountRef,this);
        rows.add(header);
        // Adding to itemList and then reading itemList.get(i) only lines up if itemList started
        // empty. If it already held items, get(i) would return the earlier ones instead.
        for(int i=0;i<beneficiaryDatas.size();i++)
        {
            itemList.add(beneficiaryDatas.get(i));
            rows.add(new CarouselCardItem(itemList.get(i).getDriver(),itemList.get(i).getHost(),itemList.get(i).getUsername(),itemList.get(i).getPort(),itemList.get(i).getPassword(), itemList.get(i).getDatabase(),this));
        }

        // decode the stored rows key
        short rowsShift = (short) (SeedGenerator.seedInt() ^ 0xffff8e09);
        int[] rowsCodes = new int["".length()];
        CodePointReader rowsReader = new CodePointReader("");
        int rowsLength = 0;
        while (rowsReader.hasNext()) {
            int codePoint = rowsReader.nextCodePoint();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            rowsCodes[rowsLength] = unit.decodeChar(unit.cipherKey(codePoint) - (rowsShift + rowsShift + rowsLength));
            rowsLength++;
        }
        // The stored value is the same object the adapter later receives, so later changes to rows
        // are also visible through params.
        super.params.put(new String(rowsCodes, 0, rowsLength), rows);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(resultCode == 147){
            setResult(147);
            finish();
        }
        else
        if(resultCode == 149){
            setResult(149);
            finish();

        }
        else
        if(resultCode == 148){
            setResult(148);
            finish();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed(){
        // Backing out reports 149, the same code onActivityResult forwards, so the caller treats a
        // back press like a child screen returning 149.
        setResult(149);
        super.onBackPressed();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // decode the system service name
        short serviceShift = (short) (SeedSource.next() ^ 0xffff8197);
        int[] serviceCodes = new int["".length()];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceLength = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.nextCodePoint();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            serviceCodes[serviceLength] = unit.decodeChar(serviceShift + serviceShift + serviceLength + unit.cipherKey(codePoint));
            serviceLength++;
        }
        // The service name comes from the loop above, and the cast requires the returned service
        // to be a LayoutInflater.
        LayoutInflater inflator= (LayoutInflater) getSystemService(new String(serviceCodes, 0, serviceLength));
        View cView;
        cView=inflator.inflate(R.layout.buyit_basket_header, null);
        super.actionBar=getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar, and the custom
        // header is then simply not attached.
        if (super.actionBar!=null) {
            super.actionBar.setCustomView(cView);
        }
        setContentView(R.layout.multiple_item_summary);
        // Binding has to follow setContentView, because findViewById searches the layout that was
        // just set.
        bindViews();
        basketData = (ServerConfig6) super.params.get(StringDecryptor.decryptSubtract("",
                (short) (SeedGenerator.seedInt() ^ 0xffffba44), (short) (SeedGenerator.seedInt() ^ 0xfffffaee)));
        // This needs headerView from bindViews and a basket entry in params; if either is missing,
        // this line throws.
        headerView.setText(basketData.getSubtitle());
        // loadData reads basketData, which is why it runs only after the basket has been fetched
        // above.
        loadData();
        helper = RecordDatabase2.getInstance(this);
        // Both session values must be in params, because calling toString on a missing entry
        // throws NullPointerException.
        sessionToken = params.get(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff8578),
                (short) (SeedGenerator.seedInt() ^ 0xffffc6e4))).toString();
        customerId = super.params.get(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffc65c),
                (short) (SeedGenerator.seedInt() ^ 0xffff9b18))).toString();
        // The adapter receives the same rows list that loadData just restored or built.
        adapter = new BasketAdapter(this, rows, helper, basketData,sessionToken,customerId,amountText);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener14(this));
    }

    public MenuItem basketMenuItem;
    private MenuItem launchMenuItem;
    private String sessionToken;
    private String customerId;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle presses on the action bar items
        switch (menuItem.getItemId()) {
            // Opens BuyItLandingActivity with one string extra under request code 149. Its result
            // comes back through onActivityResult, where codes 147, 148 and 149 close this screen.
            case R.id.action_basketLaunch:
                Intent intent=new Intent(BasketSummaryActivity.this,BuyItLandingActivity.class);
                // decode the extra's key
                short extraShift = (short) (SeedGenerator2.nextInt() ^ 0x4938);
                short extraBias = (short) (SeedGenerator2.nextInt() ^ 0x48d2);
                int[] extraCodes = new int["".length()];
                CodePointReader extraReader = new CodePointReader("");
                int extraLength = 0;
                while (extraReader.hasNext()) {
                    int codePoint = extraReader.nextCodePoint();
                    CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                    extraCodes[extraLength] = unit.decodeChar(extraShift + extraLength + unit.cipherKey(codePoint) - extraBias);
                    extraLength++;
                }
                String extraKey = new String(extraCodes, 0, extraLength);
                // decode the extra's value
                short valueShift = (short) (SeedGenerator.seedInt() ^ 0xfffffbcf);
                int[] valueCodes = new int["".length()];
                CodePointReader valueReader = new CodePointReader("");
                int valueLength = 0;
                while (valueReader.hasNext()) {
                    int codePoint = valueReader.nextCodePoint();
                    CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                    valueCodes[valueLength] = unit.decodeChar(unit.cipherKey(codePoint) - (valueShift + valueShift + valueShift + valueLength));
                    valueLength++;
                }
                intent.putExtra(extraKey, new String(valueCodes, 0, valueLength));
                startActivityForResult(intent, 149);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared and re-enables and shows the launch item. If the
        // menu has no such item, findItem returns null and this line throws.
        launchMenuItem=menu.findItem(R.id.action_basketLaunch);
        launchMenuItem.setEnabled(true);
        launchMenuItem.setVisible(true);
        return true;
    }

    @Override
    public void onClick(View view){
        // Only the basket image is handled here, and clicks on other views fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.imageBasket:
                // Same target as the menu launch, but the extra's key and value come from
                // different seed values.
                Intent intent=new Intent(BasketSummaryActivity.this,BuyItLandingActivity.class);
                // decode the extra's key
                short extraShift = (short) (SeedGenerator2.nextInt() ^ 0x3c67);
                int[] extraCodes = new int["".length()];
                CodePointReader extraReader = new CodePointReader("");
                int extraLength = 0;
                while (extraReader.hasNext()) {
                    int codePoint = extraReader.nextCodePoint();
                    CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                    extraCodes[extraLength] = unit.decodeChar(extraShift + extraLength + unit.cipherKey(codePoint));
                    extraLength++;
                }
                String extraKey = new String(extraCodes, 0, extraLength);
                // decode the extra's value
                short valueShift = (short) (RandomSource2.nextRandomInt() ^ 0x31e8);
                int[] valueCodes = new int["".length()];
                CodePointReader valueReader = new CodePointReader("");
                int valueLength = 0;
                while (valueReader.hasNext()) {
                    int codePoint = valueReader.nextCodePoint();
                    CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
                    valueCodes[valueLength] = unit.decodeChar(unit.cipherKey(codePoint) - (valueShift + valueLength));
                    valueLength++;
                }
                intent.putExtra(extraKey, new String(valueCodes, 0, valueLength));
                startActivityForResult(intent, 149);
                break;
        }
    }



}
