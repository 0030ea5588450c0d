/*
 * A screen with a find-branch button whose taps reach a ProgressListener presenter as the tapped
 * view's id. onCreate sets the layout and builds a BranchSearchPresenter with this activity.
 * setPresenter stores and starts the presenter, onShown binds the button and toolbar, and onHidden
 * opens LocationSearchActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class RequestIdActivity extends BaseTransitionActivity implements LifecycleListener, View.OnClickListener {

    private ProgressListener presenter;
    private ProgressButton findBranchButton;
    private CustomToolbar toolbar;

    @Override
    public void onShown() {
        findBranchButton = (ProgressButton) findViewById(R.id.btFindBranch);
        toolbar = (CustomToolbar) findViewById(R.id.idToolbar);
        this.attachToolbar(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The up indicator is shown as a close icon.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.close_24_blue));
        findBranchButton.setOnClickListener(this);
    }

    @Override
    public void setPresenter(ProgressListener presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        // Passing the view id lets the presenter tell which control was tapped; only the
        // find-branch button registers this listener.
        presenter.onProgress(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useAlternateTransition = true;
        setContentView(R.layout.activity_request_id_layout);
        // The new presenter is not kept here; the field is set only when setPresenter is called.
        new BranchSearchPresenter(SharedInstance6.getInstance(), this);
    }

    @Override
    public void onHidden() {
        Intent locationSearchActivity = new Intent(RequestIdActivity.this, LocationSearchActivity.class);
        startActivity(locationSearchActivity);
    }
}
