/*
 * Screen where the user chooses accounts to share. onCreate inflates the layout and creates a
 * SelectAccountPresenter with the ApiSession singleton and this activity. After that the activity
 * reaches the presenter through the inherited presenter field. The presenter's callbacks fill the
 * list and body text through showCard, and showSpinner and hideSpinner each open another screen.
 * Taps on the two option layouts and batches from the list adapter are passed back to the
 * presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class SelectAccountActivity extends ToolbarActivity<PayScreenView> implements BatchListener,ScreenView11<PayScreenView>, View.OnClickListener {

    private RecyclerView accountList;
    private ConstraintLayout controlAccessLayout;
    private ConstraintLayout shareDataLayout;
    private AccessibleTextView bodyText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupContent looks its views up in this layout, so the layout must be inflated before
        // setupContent runs.
        setContentView(R.layout.activity_obselect_acc_screen_layout);

        // The presenter is not kept in a local field here; later calls go through super.presenter.
        new SelectAccountPresenter(ApiSession.getInstance(),this);

    }


    @Override
    public void setupContent() {
        // These lookups fill the fields that setClickListeners, showBody and setupAccountList use
        // without null checks, so this method must run before any of them.
        controlAccessLayout = (ConstraintLayout) findViewById(R.id.cl_ctrl_access);
        shareDataLayout = (ConstraintLayout) findViewById(R.id.cl_share_data);
        accountList = (RecyclerView) findViewById(R.id.rv_acc_list);
        bodyText = (AccessibleTextView) findViewById(R.id.tv_body_four);


        setupToolbar((CustomToolbar) findViewById(R.id.phoneToolbar), getString(R.string.select_acc));
        bindButton((ProgressButton) findViewById(R.id.btContinue), getString(R.string.continue_btn));
        attachScrollView((ScrollView) findViewById(R.id.scrollView));
        trackComplete();
        hideKeyboard(findViewById(R.id.parent_layout));
        setClickListeners();
    }

    private void setClickListeners(){
        controlAccessLayout.setOnClickListener(this);
        shareDataLayout.setOnClickListener(this);
    }

    private void showBody(String currency){
        bodyText.setText(getString(R.string.select_acc_body_four, currency));
    }

    private void setupAccountList(List<AccountDetail> items){
        // Each record delivered replaces the list's layout manager and adapter with new ones
        // rather than updating the old adapter.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
        accountList.setLayoutManager(layoutManager);

        // The activity is passed twice, once as the context, and the adapter can then call back
        // into it.
        ChecklistAdapter adapter = new ChecklistAdapter(items, this, this);
        accountList.setAdapter(adapter);
    }

    @Override
    public void showSpinner() {
        // Despite its name, this opens the share-details screen instead of showing progress.
        Intent intent = new Intent(this, OpenBankingShareDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCard(PaymentRecord item) {
        setupAccountList(item.getItems());
        showBody(item.getCurrency());
    }

    @Override
    public void hideSpinner() {
        // Despite its name, this opens the joint authorisation screen.
        Intent intent = new Intent(this, JointAuthActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBatch(List<AccountDetail> batch) {
        // Hands the adapter's batch of accounts to the presenter.
        super.presenter.showRecentContacts(batch);
    }

    @Override
    public void clearScreen() {

    }

    // Starting the presenter again shows the flow's accounts afresh.
    @Override
    public void refreshScreen() {
        super.presenter.start();
    }

    @Override
    public void onClick(View view) {
        // Only the two option layouts get this listener, and any other view id is ignored.
        switch (view.getId()) {
            case R.id.cl_share_data:
                super.presenter.showLoading();
                break;
            case R.id.cl_ctrl_access:
                super.presenter.showError();
                break;
        }
    }
}
