/*
 * Shows the primary address and a button leading to branch location search. onCreate only sets the
 * layout and creates a LaunchStarter with AccountSetupPresenter's instance and this view. The
 * toolbar, button and card view are looked up in onRetry, so showMessage and onError need onRetry
 * to have run first, or those fields are still null. setPresenter stores the presenter and starts
 * it at once.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class UpdateAddressActivity extends BaseActivity implements MessageView{


    private  Startable8 presenter;

    private  StatementCardView addressCardView;
    private  ProgressButton branchButton;
    private CustomToolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address_at_branch);

        new LaunchStarter(AccountSetupPresenter.getInstance(), this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu items.
        return true;
    }

    @Override
    public void onError() {
        // The branch button opens LocationSearchActivity only after onError has set this listener.
        branchButton.setOnClickListener(view->startActivity(new Intent(context, LocationSearchActivity.class)));
    }

    @Override
    public void setPresenter(Startable8 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void showMessage(String message) {
        // Shows the card header but hides its title, so the message appears only as the subtitle.
        addressCardView.getHeaderLayout().setVisibility(View.VISIBLE);
        addressCardView.getTitleView().setVisibility(View.GONE);

        addressCardView.setSubtitle(message);
    }

    @Override
    public void onRetry() {
        toolbar = (CustomToolbar)findViewById(R.id.locate_branch_toolbar);
        setupToolbar(findViewById(R.id.locate_branch_toolbar));
        //noinspection ConstantConditions
        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);
        toolbar.setTitle(getResources().getString(R.string.title_primary_address));

        branchButton = (ProgressButton)findViewById(R.id.locate_branch_btn);
        addressCardView = (StatementCardView)findViewById(R.id.addressCardView);
        setupScrollView((ScrollView)findViewById(R.id.address_content_scrollview));
    }
}
