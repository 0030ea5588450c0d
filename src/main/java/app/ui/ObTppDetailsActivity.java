/*
 * Shows the details of a third-party data-access consent and implements AccountsView so a
 * presenter can fill it in. onCreate passes a source name and an access token from the intent,
 * this view and the ApiSession instance to a new VerificationTask. refresh reveals the data panel
 * and binds the info views, so the show methods that write into them need it to have run first.
 * hideBanner shows the empty-list panel and binds the retry button, which hideLoader later hides.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ObTppDetailsActivity extends BaseActivity implements AccountsView {

    private View statusView;
    private View timeRemainingView;
    private View dataAccessDateView;
    private View lastAccessDateView;
    private View permittedByView;
    private LinearLayout accountsLayout;
    /**
     * Both buttons call into it: retry calls stop and see-more-details calls pause.
     */
    private Lifecycle6 presenter;
    private ProgressButton retryButton;
    private LinearLayout noItemsLayout;

    @Override
    public void hideBanner() {
        noItemsLayout = findViewById(R.id.ll_no_list_items);
        noItemsLayout.setVisibility(View.VISIBLE);
        retryButton =  findViewById(R.id.bt_retry);
        retryButton.setOnClickListener(view -> {presenter.stop();});

    }

    @Override
    public void showWarning(String data) {
        AccountViews.bindTitleValue(lastAccessDateView, getString(R.string.ob_tpp_last_access),data);

    }

    @Override
    public void showItems(List<AccountDetail> data) {
        AccountViews.addAccountItems(accountsLayout,data);

    }

    @Override
    public void setPresenter(Lifecycle6 presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is assigned.
        this.presenter.start();
    }

    @Override
    public void showInfo(String data) {
        AccountViews.bindTitleValue(permittedByView,getString(R.string.ob_tpp_permitted_by), data);
    }

    @Override
    public void showError(String errorMessage) {
        AccountViews.bindStatusRow(statusView,getString(R.string.ob_tpp_status), errorMessage);

    }

    @Override
    public void refresh() {
        ((ConstraintLayout) findViewById(R.id.cl_data_available)).setVisibility(View.VISIBLE);
        // These views stay null until refresh runs; AccountViews then fills each one with a title
        // and a value.
        statusView = findViewById(R.id.status_info_view);
        timeRemainingView = findViewById(R.id.time_remaining_info_view);
        dataAccessDateView = findViewById(R.id.data_access_date_info_view);
        lastAccessDateView = findViewById(R.id.last_access_date_info_view);
        permittedByView = findViewById(R.id.access_permitted_by_info_view);
        accountsLayout = findViewById(R.id.ll_accounts_accessed);
        ProgressButton btnSeeMoreDetails = findViewById(R.id.btn_see_more_details);
        btnSeeMoreDetails.setOnClickListener(view -> {presenter.pause();});


    }

    @Override
    public void showHint(String details) {
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.ob_tpp_details_toolbar);
        toolbar.setTitle(details);
        toolbar.setLeftIconResource(R.drawable.back_24_blue);
        toolbar.setLeftIconDescription(getString(R.string.navigate_up));
        // The toolbar's back icon does the same as the system back button.
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void hideLoader() {
        // Requires hideBanner to have run first, since hideBanner assigns both fields.
        noItemsLayout.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obtppdetails_layout);
        Intent intent = getIntent();
        // Empty strings are the defaults only when there is no intent; with an intent, a missing
        // extra makes getStringExtra return null.
        String sourceName = "";
        String accessToken = "";
        if (intent != null) {
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x45a8);
            // Rebuild the string from its encoded code points
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                decoded[count] = mapper.fromOrdinal(shift + count + mapper.toOrdinal(codePoint));
                count++;
            }
            sourceName = intent.getStringExtra(new String(decoded, 0, count));
            accessToken = intent.getStringExtra(StringDecryptor.decryptShiftOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff8321)));
        }
        // The task is not kept here; it gets this activity as its view.
        new VerificationTask(ApiSession.getInstance(),this,sourceName,accessToken);

    }

    @Override
    public void showLabel(String data) {
        AccountViews.bindTitleValue(dataAccessDateView,getString(R.string.ob_tpp_access_date_permitted),data);

    }

    @Override
    public void clearInput() {
       startActivity(new Intent(this, OpenBankingShareDetailsActivity.class));

    }

    @Override
    public void showLoader() {
        showProgress();
    }

    @Override
    public void showMessage(String message) {
        // The dialog has an empty title and no listener.
        showMessageDialog("", message, true, null);
    }

    @Override
    public void setTitleText(String title) {
        ((CustomToolbar) findViewById(R.id.ob_tpp_details_toolbar)).setTitle(title);
    }

    @Override
    public void setSubtitleText(String subtitle) {
        ((CustomToolbar) findViewById(R.id.ob_tpp_details_toolbar)).setSubtitle(subtitle);
    }

    @Override
    public void dismissKeyboard() {
        View focus = getCurrentFocus();
        // The keyboard is hidden only when some view has focus.
        if (focus != null) {
            hideKeyboard(this, focus);
        }
    }

    @Override
    public void showSuccess(String data) {
        AccountViews.bindTitleValue(timeRemainingView,getString(R.string.ob_tpp_time_remaining),data);
    }
}
