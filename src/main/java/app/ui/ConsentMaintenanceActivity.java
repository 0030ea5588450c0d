/*
 * Screen that lists account summaries in a vertical RecyclerView and opens a details screen for
 * the item chosen. onCreate sets the layout and constructs an ItemListPresenter3 with the shared
 * ApiSession and this activity. setPresenter and attachPresenter store a presenter and start it at
 * once. The view callbacks are mapped in their own way: showLoading builds the toolbar,
 * hideLoading reveals the no-items panel, showEmpty shows a generic error toast and retry hides
 * progress. A chosen item arrives through onPayload, which packs its display name and sort code
 * into an Intent.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ConsentMaintenanceActivity extends BaseActivity implements StateListView, PayloadConsumer {
    private Startable7 presenter;

    @Override
    public void showLoading() {
         setupToolbar();
    }

    private void setupToolbar() {
        CustomToolbar customToolbar = (CustomToolbar) findViewById(R.id.consent_maintenance_toolbar);
        customToolbar.setTitle(getString(R.string.consent_maintenance_title));
        customToolbar.setLeftIconResource(R.drawable.back_24_blue);
        // The left toolbar icon behaves like the system back button.
        customToolbar.getLeftIcon().setOnClickListener(view -> onBackPressed());
        customToolbar.getLeftIcon().setContentDescription(getString(R.string.navigate_up));
        enableToolbar(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_consent_maintenance_layout);
        // The new presenter is not assigned here; the field is filled only when setPresenter or
        // attachPresenter is called.
        new ItemListPresenter3(ApiSession.getInstance(), this);
    }

    @Override
    public void showEmpty() {
        // An empty result is reported with the same generic toast used for errors.
        showGenericError();
    }

    private void showGenericError() {
        Toast.makeText(this, getString(R.string.something_gone_wrong), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStates(List<AccountSummary> list) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_tpp_list);
        recyclerView.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The activity is passed both as context and as the PayloadConsumer, which ties the
        // adapter's items to onPayload.
        recyclerView.setAdapter(new TppItemAdapter(this, this, list));
    }

    @Override // app.ui.PayloadConsumer
    public void onPayload(AccountSummary accountSummary) {
        Intent intent = new Intent(this, ObTppDetailsActivity.class);
        // The display name is stored under a key computed at run time from two seeded values.
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x31b6), (short) (SeedGenerator2.nextInt() ^ 0x3c32)), accountSummary.getDisplayName());
        String sortCode = accountSummary.getSortCode();
        // Decode the extra key
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffcf39);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc85d);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[count] = codec.fromValue(codec.toValue(codePoint) - (seed + count) + offset);
            count++;
        }
        // The sort code goes into the Intent under the key built by the loop above, and only then
        // does the details screen start.
        intent.putExtra(new String(chars, 0, count), sortCode);
        startActivity(intent);
    }

    /**
     * Despite its name, this callback makes the no-list-items panel visible.
     */
    @Override
    public void hideLoading() {
         ((LinearLayout) findViewById(R.id.ll_no_list_items)).setVisibility(View.VISIBLE);
    }

    @Override
    public void retry() {
         hideProgress();
    }

    @Override
    public void setPresenter(Startable7 tppConsentPresenter) {
        attachPresenter(tppConsentPresenter);
    }

    @Override
    public void attachPresenter(Startable7 tppConsentPresenter) {
        this.presenter = tppConsentPresenter;
        // The presenter is started as soon as it is stored, so its first view callbacks can arrive
        // during this call.
        tppConsentPresenter.start();
    }
}
