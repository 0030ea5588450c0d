package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SavedBankAccountsActivity extends BaseActivity implements AdapterView.OnItemClickListener, CarouselView {
    protected BeneficiaryListAdapter adapter = null;
    private Controller2 presenter;
    private ListView listView;
    private LinearLayout noAccountsLayout;
    private ImageView toolbarShadow;
    private CustomToolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_bank_accounts2);
        HashMap<Object, Object> params = ((BaseActivity2) this).params;
        // The parameter key is stored encoded
        short key = (short) (OffsetKey.get() ^ 0xdd1);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.toCodePoint(key + count + codec.toValue(codePoint));
            count++;
        }
        params.put(new String(codePoints, 0, count), null);
        presenter = new ContactsPresenter(this, ServiceClient.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog("", getString(R.string.PleaseWaitMsg), false);
        presenter.onStart();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.bindModel((Item) parent.getItemAtPosition(position));
    }

    private void dismissMessage(String title, String message) {
    }

    @Override
    public void onMessage(String errCode, String errMsg, ResultWrapper responseInfo) {
        dismissLoading();
        super.onMessage(errCode, errMsg, responseInfo);
    }

    @Override
    public void setPresenter(Controller2 model) {
        presenter = model;
        model.start();
    }

    @Override
    public void showCards(ArrayList<Item> cards, ArrayList<ReadyCheck> bankItems) {
        listView.setVisibility(View.VISIBLE);
        noAccountsLayout.setVisibility(View.GONE);
        adapter = new BeneficiaryListAdapter(this, bankItems, true);
        listView.setAdapter(adapter);
        toolbarShadow.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        setBackEnabled(true);
        this.listView = findViewById(R.id.listview);
        this.noAccountsLayout = findViewById(R.id.ll_no_accounts);
        this.listView.setOnItemClickListener(this);
        this.toolbarShadow = findViewById(R.id.toolbar_shadow);

        toolbar = findViewById(R.id.beneficiary_list_toolbar);
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void showCard(Item bankItem) {
        Intent i = new Intent(this, EditBankDetailsActivity.class);
        i.putExtra(ConfigValues3.EXTRA_ITEM, bankItem);
        // The extra's key is stored encoded
        short key = (short) (ShiftKey.get() ^ 0x4377);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.toCodePoint(codec.toValue(codePoint) - (key + key + count));
            count++;
        }
        i.putExtra(new String(codePoints, 0, count), false);
        startActivityForResult(i, 0);
    }

    @Override
    public void showLoading() {
        noAccountsLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        toolbarShadow.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        showStatusDialog(this, "", getString(R.string.bank_details_removed), false, R.drawable.tick_filled_72_green, true, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            presenter.setRunning(true);
        }
    }
}
