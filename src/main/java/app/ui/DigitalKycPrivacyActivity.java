package app.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

/**
 * The privacy step of the digital ID check. Both buttons hand the choice to the presenter, which keeps
 * it in the kyc Session; once it is kept the screen closes with RESULT_OK so the flow that opened it
 * goes on.
 */
public class DigitalKycPrivacyActivity extends BaseActivity implements LoadView {

    private ScheduledTaskPresenter presenter;
    private Button agreeButton;
    private Button nextButton;

    public static ScheduledTaskPresenter getPresenter(DigitalKycPrivacyActivity activity) {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R has no layout of its own for this screen, and it is only two buttons, so it is built here.
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        agreeButton = new Button(this);
        agreeButton.setText(R.string.yes_i_agree);
        content.addView(agreeButton);
        nextButton = new Button(this);
        nextButton.setText(R.string.next_btn);
        content.addView(nextButton);
        setContentView(content);
        setTitle(R.string.data_privacy_toolbar_text);

        presenter = new ScheduledTaskPresenter(Session.getInstance(), this);
    }

    @Override
    public void attachPresenter(Startable5 presenter) {
        presenter.start();
    }

    /** The presenter's start(): the buttons go live. */
    @Override
    public void showProgress() {
        agreeButton.setOnClickListener(new ButtonClickListener2(this));
        nextButton.setOnClickListener(new ClickDelegate(this));
    }

    /** The presenter is keeping the choice: block a second tap while it does. */
    @Override
    public void showEmpty() {
        agreeButton.setEnabled(false);
        nextButton.setEnabled(false);
        showEmptyProgress();
    }

    /** The choice is kept. */
    @Override
    public void hideProgress() {
        dismissDialog();
        setResult(RESULT_OK);
        finish();
    }
}
