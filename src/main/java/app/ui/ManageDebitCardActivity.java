/*
 * Shows the user's debit cards and passes each user action to a Lifecycle3 presenter, which drives
 * the screen back through the AccountSelectionView methods. onCreate sets the layout, binds views,
 * wires listeners and then builds a BrowseListPresenter with this activity; presenter is assigned
 * only in setPresenter, which also calls start(), so it must be set before onResume or any click.
 * Several view methods act unlike their names: showProgress leaves the screen, hideProgress shows
 * the empty state and showEmptyState shows loading.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ManageDebitCardActivity extends BaseActivity implements AccountSelectionView, ResultListener25 {
    private static int REQUEST_CODE_ADD_CARD = 6;
    private RecyclerView cardsList;
    private Lifecycle3 presenter;
    private ProgressButton addCardButton;
    private LinearLayout addCardContainer;
    private ProgressButton emptyStateAddButton;
    private LinearLayout emptyView;
    private AccessibleTextView divider;
    private CustomToolbar toolbar;
    /**
     * One listener shared by the toolbar's second right icon in setupListeners, setSubmitEnabled
     * and setRetryVisible.
     */
    private View.OnClickListener editClickListener = new PresenterClickListener3(this);


    @Override
    public void onResult(final ProductInfo object) {
        presenter.onEvent(object);
    }

    private void bindViews(){
        toolbar = findViewById(R.id.manageCardsToolbar);
        // The second right icon stays hidden until setSubmitEnabled or setRetryVisible(true) shows
        // it.
        toolbar.setRightSecondIconVisible(false);
        divider = findViewById(R.id.divider);
        addCardContainer = findViewById(R.id.btnAddNewCardll);
        addCardButton = findViewById(R.id.btnAddNewCard);
        cardsList = findViewById(R.id.rvDebitCards);
        emptyView = findViewById(R.id.llNoDebitCards);
        emptyStateAddButton = findViewById(R.id.btnNoCardsAddNewCard);
    }

    private void setupListeners(){
        setSupportActionBar(toolbar);
        toolbar.getLeftIcon().setOnClickListener(view -> {
            onBackPressed();
        });
        toolbar.findViewById(toolbar.getRightSecondIconId()).setOnClickListener(editClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        cardsList.setLayoutManager(linearLayoutManager);
        addCardButton.setOnClickListener(view -> presenter.onClear());
        emptyStateAddButton.setOnClickListener(view -> presenter.onClear());
    }

    @Override
    public void showEmptyState() {
        this.showLoading();
    }

    @Override
    public void showProgress() {
        // Calls the base class back handling directly, because this class's onBackPressed only
        // notifies the presenter.
        super.onBackPressed();
    }

    @Override
    public void showAccounts(List<ProductInfo> cards) {
        this.onLoading();
        emptyView.setVisibility(View.GONE);
        cardsList.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        DebitCardAdapter debitCardAdapter = new DebitCardAdapter(this, this, cards);
        cardsList.setAdapter(debitCardAdapter);
    }

    @Override
    public void hideProgress() {
        this.onLoading();
        emptyView.setVisibility(View.VISIBLE);
        cardsList.removeAllViewsInLayout();
        cardsList.setVisibility(View.GONE);
        addCardButton.setVisibility(View.GONE);
        addCardContainer.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        AccessibilityHelper.setDescriptionsRecursively(this.findViewById(R.id.manage_cards_root_view));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Editing on gives the tick icon, confirm description and a hidden back arrow; off gives
        // the edit icon, edit description and a visible back arrow.
        if (enabled) {
            toolbar.setRightSecondIcon(R.drawable.tick_24_blue, editClickListener);
            toolbar.setRightSecondIconDescription(getString(R.string.dda_confirm_changes));
            //hide back button
            this.setSelectionAllowed(false);
        } else {
            toolbar.setRightSecondIcon(R.drawable.icn_edit_blue, editClickListener);
            toolbar.setRightSecondIconDescription(getString(R.string.dda_edit_cards));
            //show back button
            this.setSelectionAllowed(true);
        }
        toolbar.setRightSecondIconVisible(true);
    }

    @Override
    public void setSelectionAllowed(boolean enabled) {
        if (enabled) {
            toolbar.getLeftIcon().setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the toolbar, so the layout does not shift.
            toolbar.getLeftIcon().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Loading hides both add-card views; otherwise both are shown.
        if (visible) {
            addCardButton.setVisibility(View.GONE);
            addCardContainer.setVisibility(View.GONE);
        } else {
            addCardButton.setVisibility(View.VISIBLE);
            addCardContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAccountsWithFlag(List<ProductInfo> cards, boolean editEnabled) {
        // Reuses the adapter set by showAccounts; without an earlier showAccounts call getAdapter
        // returns null and setCards throws.
        DebitCardAdapter adapter = (DebitCardAdapter) cardsList.getAdapter();
        adapter.setCards(cards, editEnabled);
    }

    @Override
    public void showError() {
        this.showTwoButtonDialog(getString(R.string.remove).toUpperCase(),
                getString(R.string.cancel).toUpperCase(),
                getString(R.string.topup_remove_card),
                getString(R.string.remove_debit_card_dialog_msg),
                false, (dialogInterface, i) -> {
                    // The first listener calls presenter.onResume and the second
                    // presenter.onRefresh.
                    presenter.onResume();
                }, (dialogInterface, i) -> {
                    presenter.onRefresh();
                });
    }

    @Override
    public void setRetryVisible(boolean visible) {
        if (visible) {
            toolbar.setRightSecondIcon(R.drawable.icn_edit_blue, editClickListener);
            toolbar.setRightSecondIconDescription(getString(R.string.dda_edit_cards));
        } else {
            // Hiding swaps in a transparent icon and drops the click listener before making the
            // icon invisible.
            toolbar.setRightSecondIcon(R.color.transparent, null);
        }
        toolbar.setRightSecondIconVisible(visible);
    }

    @Override
    public void finishView() {
        Intent intent = new Intent(this, AddDebitCardActivity.class);
        // The request code lets onActivityResult tell this launch apart from any other.
        startActivityForResult(intent, REQUEST_CODE_ADD_CARD);
    }

    @Override
    public void clearAccounts() {
        String msg =
                this.getResources().getString(R.string.card_added);
        String emptyMsg = "";
        int tickImage = R.drawable.tick_filled_72_green;
        // Confirms the addition with the card_added text and a tick image.
        showInfoDialog(this, emptyMsg, msg, false, tickImage,
                true, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_ADD_CARD){
            // Only result code 1001 for this request calls presenter.onReset; other results are
            // ignored.
            if(resultCode == 1001) {
                presenter.onReset();
            }
        }
    }

    @Override
    public void onBackPressed(){
        // Back navigation does not happen here; only showProgress runs the base class back
        // handling.
        presenter.onPause();
    }

    @Override
    public void setPresenter(final Lifecycle3 presenter) {
        this.presenter = presenter;
        // start() runs as soon as the presenter is attached.
        presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_manage_debit_card);
        this.configureScreen(true);
        // bindViews must come before setupListeners, which attaches listeners to the views it
        // found.
        bindViews();
        setupListeners();
        // The presenter is created last, after every view it may touch exists.
        new BrowseListPresenter(RequestService.getInstance(), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from being shown.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the presenter, so setPresenter must have run by now or this throws
        // NullPointerException.
        presenter.onStop();
    }

    public static Lifecycle3 getPresenter(ManageDebitCardActivity activity) {
        return activity.presenter;
    }
}
