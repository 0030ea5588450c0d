/*
 * Shows a list of items in a ListView and, when one is tapped, opens PayActivity with that item
 * attached. onCreate sets the layout and action bar title, puts one entry into params, creates a
 * ContactSectionPresenter bound to this view, then finds the views and attaches listeners. Each
 * onResume shows a progress message and dispatches an action through ActionDispatcher2 with this
 * activity as the second argument. The view callbacks then build the adapter (updateItems),
 * refresh it (showItems) and switch between the list and the empty panel (updateAccounts,
 * hideProgress). updateItems must run before showItems, because the adapter field starts out null.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class PayBeneficiaryActivity extends BaseActivity implements AdapterView.OnItemClickListener, AccountListView {

    /**
     * showItems replaces this reference, but the adapter keeps the list it was built with in
     * updateItems.
     */
    private ArrayList<ReadyCheck> beneficiaries = new ArrayList<ReadyCheck>();
    /**
     * Stays null until updateItems runs, so getAdapter and showItems depend on updateItems having
     * been called first.
     */
    private BeneficiaryListAdapter adapter=null;
    /**
     * Set in onCreate and replaceable through setPresenter; onFailure forwards errors to it.
     */
    private EmailView presenter;
    private ListView  listView;
    private LinearLayout  emptyView;
    private Button payButton;

    /**
     * Must run after setContentView in onCreate, since findViewById only finds views in the
     * inflated layout; bindListeners then relies on these fields being non-null.
     */
    private void initViews() {
        listView   =  (ListView) findViewById(R.id.listview);
        emptyView = (LinearLayout) findViewById(R.id.ll_no_accounts);
        payButton=(Button) findViewById(R.id.btn_pay_benificiary);

    }

    private void bindListeners() {
        listView.setOnItemClickListener(this);
        // The click listener gets this activity, so whatever page it opens is started from here.
        payButton.setOnClickListener(new OpenPageClickListener(this));
    }

    @Override
    public void onMessage(String action, String errorMessage, ResultWrapper ResultWrapper) {
       // The loading state is shown before the base class handles the message.
       showLoading();
        super.onMessage(action, errorMessage, ResultWrapper);
    }
    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void showItems(ArrayList<ReadyCheck> contactList) {
        beneficiaries.clear();
        beneficiaries = contactList;
        // Throws NullPointerException if updateItems has not yet created the adapter.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void updateItems(ArrayList<ReadyCheck> contactList){
        // A new adapter is built on each call and set on the list, replacing any earlier one; the
        // third argument is always false here.
        adapter =  new BeneficiaryListAdapter(this,contactList,false);
        listView.setAdapter(adapter);
    }

    @Override
    public void showAccounts(List<Item> accountList) {
        // The key is produced by StringDecryptor.decryptMix from a masked KeyTable value, and the
        // account list is stored under it in params.
        params.put(StringDecryptor.decryptMix("", (short) (KeyTable.value() ^ 0x1b9)), accountList);
    }

    @Override
    public BeneficiaryListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateAccounts(List<Item> accountList) {
        // The account list passed in is not read; this only swaps the empty panel for the list,
        // the reverse of hideProgress.
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

    }

    @Override
    public void onFailure(String action, ResultWrapper ResultWrapper) {
        super.onFailure(action, ResultWrapper);
        presenter.showConfirmError(action, ResultWrapper);
    }

    @Override
    public void setPresenter(EmailView presenter) {
        // A null presenter is rejected at once with a RuntimeException rather than failing later
        // in onFailure.
        if(null == presenter)
        throw new RuntimeException();
        this.presenter=presenter;
    }


    @Override
    public void hideProgress() {
        // Here hiding progress means showing the empty panel and hiding the list.
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_benificiary);
        // Each code point read by CharReader is turned into a number by its CharCodec, reduced by
        // titleKey plus its index, and turned back into a character; the array is sized to the
        // input, so output and input lengths match.
        short titleKey = (short) (KeyMask.value() ^ 0xffffb939);
        int[] titleChars = new int["".length()];
        CharReader titleReader = new CharReader("");
        int titleLength = 0;
        while (titleReader.hasNext()) {
            int ch = titleReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            titleChars[titleLength] = codec.fromValue(codec.toValue(ch) - (titleKey + titleLength));
            titleLength++;
        }
        actionBar.setTitle(new String(titleChars, 0, titleLength));
        // Same loop pattern, but each value is raised by twice paramKey plus its index.
        short paramKey = (short) (KeySeed.value() ^ 0x2f22);
        int[] paramChars = new int["".length()];
        CharReader paramReader = new CharReader("");
        int paramLength = 0;
        while (paramReader.hasNext()) {
            int ch = paramReader.next();
            CharCodec codec = CharCodec.forChar(ch);
            paramChars[paramLength] = codec.fromValue(paramKey + paramKey + paramLength + codec.toValue(ch));
            paramLength++;
        }
        // The built string becomes a params key with a null value.
        params.put(new String(paramChars, 0, paramLength), null);
        // The presenter is created before the views are looked up and is handed this activity as
        // its view.
        presenter = new ContactSectionPresenter(this);
        initViews();
        bindListeners();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is cast to Item; a null item makes the tap do nothing.
        Item contactItem = (Item) parent.getItemAtPosition(position);

        if(contactItem!=null) {

            // Both the key and the offset come from KeyTable, and each character is reduced by key
            // plus index plus offset.
            short flagKey = (short) (KeyTable.value() ^ 0x7ff0);
            short flagOffset = (short) (KeyTable.value() ^ 0x3e10);
            int[] flagChars = new int["".length()];
            CharReader flagReader = new CharReader("");
            int flagLength = 0;
            while (flagReader.hasNext()) {
                int ch = flagReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                flagChars[flagLength] = codec.fromValue(codec.toValue(ch) - (flagKey + flagLength) - flagOffset);
                flagLength++;
            }
            // The flag goes into params before PayActivity starts.
            params.put(new String(flagChars, 0, flagLength), true);
            Intent intent = new Intent(this, PayActivity.class);
            short itemKey = (short) (KeySeed.value() ^ 0x1106);
            short itemOffset = (short) (KeySeed.value() ^ 0x692c);
            int[] itemChars = new int["".length()];
            CharReader itemReader = new CharReader("");
            int itemLength = 0;
            while (itemReader.hasNext()) {
                int ch = itemReader.next();
                CharCodec codec = CharCodec.forChar(ch);
                itemChars[itemLength] = codec.fromValue(itemKey + itemLength + codec.toValue(ch) + itemOffset);
                itemLength++;
            }
            // The tapped item is attached as an extra under the built name; which putExtra
            // overload is used depends on Item's type.
            intent.putExtra(new String(itemChars, 0, itemLength), contactItem);

            // The extra boolean is added only when AppUtils.isBlank reports the item's subtitle as
            // blank.
            if (AppUtils.isBlank(contactItem.getSubtitle())) {
                short blankKey = (short) (KeySeed.value() ^ 0x59a0);
                short blankOffset = (short) (KeySeed.value() ^ 0x224e);
                int[] blankChars = new int["".length()];
                CharReader blankReader = new CharReader("");
                int blankLength = 0;
                while (blankReader.hasNext()) {
                    int ch = blankReader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    blankChars[blankLength] = codec.fromValue(codec.toValue(ch) - (blankKey + blankLength) + blankOffset);
                    blankLength++;
                }
                intent.putExtra(new String(blankChars, 0, blankLength), true);
            }
            startActivity(intent);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the list is fetched again each time the activity comes
        // back to the foreground.
        showProgress("", getString(R.string.PleaseWaitMsg), false);
        // The action name comes from StringDecryptor.decryptOrAnd with two masked KeyOffset
        // values.
        ActionDispatcher2.getInstance(this).dispatch(StringDecryptor.decryptOrAnd("", (short) (KeyOffset.value() ^ 0xfffff91a), (short) (KeyOffset.value() ^ 0xffffbae7)), this, "");
    }

}
