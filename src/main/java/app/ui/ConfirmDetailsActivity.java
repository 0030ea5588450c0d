/*
 * Screen that asks the user to confirm their details, run by a Startable17 presenter in a
 * view–presenter pairing. onCreate sets the layout and creates a StartableTask with this activity.
 * The presenter arrives through setPresenter, which starts it at once. onLoading2 binds the views
 * and onReady wires the button to the presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class ConfirmDetailsActivity extends BaseActivity implements ViewCallbacks7 {


    private Startable17 presenter;
    private CustomToolbar toolbar;
    private ProgressButton letsGoButton;

    @Override
    public void setPresenter(Startable17 startable17) {
        this.presenter = startable17;
        // start runs as soon as the presenter is set, so the field must already be assigned, as it
        // is on the line above.
        presenter.start();
    }

    @Override
    public void onLoading2() {
        toolbar = (CustomToolbar) findViewById(R.id.cdd_toolbar);
        setupToolbar(findViewById(R.id.cdd_toolbar));

        // A transparent home indicator hides the up arrow while the home item itself stays in
        // place.
        actionBar.setHomeAsUpIndicator(R.drawable.transparent_bg);
        toolbar.setTitle(getResources().getString(R.string.confirm_your_details));

        letsGoButton = (ProgressButton) findViewById(R.id.cdd_lets_go_btn);

        setScrollView((ScrollView) findViewById(R.id.cdd_content_scrollview));
    }

    @Override
    public void onReady() {
        // onReady must follow onLoading2, because letsGoButton is only looked up there and is null
        // before then.
        letsGoButton.setOnClickListener(view -> presenter.onStarted());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_your_info);
        // The created task is not stored in any field.
        new StartableTask(null, this);
    }

    @Override
    public void onCancelled() {


        // Cancelling opens the home summary screen; this activity is not finished here.
        startActivity(new Intent(ConfirmDetailsActivity.this, HomeSummaryActivity.class));

    }


    @Override
    public void onBackPressed() {
        // Back goes through the base class's navigateBack rather than the default back handling.
        navigateBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The toolbar's home item is consumed and does nothing.
            case android.R.id.home:

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
