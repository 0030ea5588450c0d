/*
 * Activity listing payment status entries: onCreate reads an optional string extra into
 * permissionId and passes it with this activity to a new ActionStateMachine. The presenter arrives
 * through setPresenter, which starts it at once, and showDocuments binds the RecyclerView,
 * attaches a PaymentHistoryAdapter and sets up the toolbar. Since toolbar is assigned only in
 * setupToolbar, hideLoading and showError, which set its title, need showDocuments to have run
 * first.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class OpenBankingHistoryActivity extends BaseActivity implements Cancelable, DocumentListView {

    private RecyclerView historyList;
    private CustomToolbar toolbar;
    private Startable13 presenter;

    private void bindHistoryList() {
        historyList = (RecyclerView) findViewById(R.id.rv_ob_history);
    }

    private void setupToolbar() {
        toolbar = (CustomToolbar) findViewById(R.id.ob_history_toolbar);
        toolbar.setLeftIconResource(R.drawable.back_24_blue);
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        // The left toolbar icon works as the back button by calling onBackPressed.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        enableBackNavigation(true);
    }

    private void showHistory(List<StringFields> obPaymentStatuses) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(layoutManager);
        PaymentHistoryAdapter adapter = new PaymentHistoryAdapter(this, obPaymentStatuses, this);
        historyList.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
        startActivity(new Intent(this, ObTppDetailsActivity.class));
    }

    @Override
    public void run() {
        // Forwards to the presenter's onFinished; presenter is null until setPresenter has been
        // called.
        presenter.onFinished();
    }


    @Override
    public void hideLoading() {
        toolbar.setTitle(getString(R.string.payment_history));
    }

    @Override
    public void showRetry() {
        startActivity(new Intent(this, PaymentSummaryActivity.class));
    }

    @Override
    public void showError() {
        toolbar.setTitle(getString(R.string.permission_history));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ob_history_detail);
        String permissionId = null;
        // permissionId stays null when there is no intent or the extra is absent, and the state
        // machine is then created with null.
        if (getIntent() != null) {
            String extraKey = StringDecryptor.decryptXor("",
                    (short) (RandomSource2.nextRandomInt() ^ 0x31bd));
            if (getIntent().hasExtra(extraKey)) {
                permissionId = getIntent().getStringExtra(extraKey);
            }
        }
        new ActionStateMachine(EventItemRegistry.getInstance(), permissionId,this);

    }

    @Override
    public void setPresenter(Startable13 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showDocuments(List<StringFields> obPaymentStatuses) {
        bindHistoryList();
        showHistory(obPaymentStatuses);
        setupToolbar();
    }
}
