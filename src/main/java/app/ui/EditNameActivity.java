/*
 * Shows the user's full name and acts as the view for a ReceiptPresenter that is created in
 * onCreate; the presenter reaches this activity through setPresenter, which starts it immediately.
 * The presenter's calls drive the screen. hideProgress wires up the toolbar, the edit icon and the
 * next button, and showMessage fills in the name. showProgress opens ChangeNameActivity and
 * showEmptyState opens EditDobActivity. The edit icon calls release and the next button calls stop
 * on the presenter.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

public class EditNameActivity extends BaseActivity implements ContactListView3 {

    private PlaybackCallbacks presenter;

    private AccessibleTextView nameView;

    @Override
    public void setPresenter(PlaybackCallbacks presenter) {
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkycedit_name_layout);
        // The new presenter is not stored here; the presenter field is set only when setPresenter
        // is called.
        new ReceiptPresenter(Session.getInstance(), this);
    }

    @Override
    public void showProgress() {
        startActivity(new Intent(this, ChangeNameActivity.class));
    }

    @Override
    public void hideProgress() {
        // Views are looked up here rather than in onCreate, so hideProgress must run before
        // showMessage, which needs nameView.
        setupToolbar(findViewById(R.id.edit_name_toolbar));

        actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);

        nameView = findViewById(R.id.tv_user_full_name);

        ImageView iv = findViewById(R.id.iv_edit);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.release();
            }
        });

        ProgressButton btNext = findViewById(R.id.btn_next);
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.stop();
            }
        });
    }

    @Override
    public void showMessage(String accountName) {
        nameView.setText(accountName);
    }

    @Override
    public void showEmptyState() {
        startActivity(new Intent(this, EditDobActivity.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide animations once the back press has been handled.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls pause on the presenter at every resume; setPresenter must already have been
        // called, or this throws NullPointerException.
        presenter.pause();
    }
}
