package app.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class DeadlineAdvisoryActivity extends BaseActivity implements MvpListView {

    private LinkTextView findOutMoreLink;
    private ProgressButton goBackButton;
    private ProgressButton continueButton;
    private PresenterView presenter;
    private AccessibleTextView deadlineMessageView;

    @Override
    public void hideLoading() {
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        displayError(errorMessage, false);
    }

    @Override
    public void showEmpty() {
        setupActionBar(true);
        findOutMoreLink = (LinkTextView) findViewById(R.id.link_find_out_more);
        findOutMoreLink.setHtmlText(findOutMoreLink, getString(R.string.find_out_more), R.color.white);
        goBackButton = (ProgressButton) findViewById(R.id.btnGoBack);
        continueButton = (ProgressButton) findViewById(R.id.btnContinueAnyway);
        deadlineMessageView = (AccessibleTextView) findViewById(R.id.deadline_notice_message_tv);
        short seed = (short) (RandomSource.nextInt() ^ 0xFFFF83D0);
        short offset = (short) (RandomSource.nextInt() ^ 0xFFFFCE03);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[n] = type.decodeChar(type.cipherKey(codePoint) - (seed + n) + offset);
            n++;
        }
        ServerResponse response = (ServerResponse) this.params.get(new String(codes, 0, n));
        presenter.showText(response != null ? response.getPrefix() : "");
    }

    @Override
    public void onRetry() {
        findOutMoreLink.setOnClickListener(view -> presenter.showError());
        goBackButton.setOnClickListener(view -> presenter.showLoading());
        continueButton.setOnClickListener(view -> presenter.hideLoading());
    }

    @Override
    public void setPresenter(PresenterView presenterView) {
        this.presenter = presenterView;
        this.presenter.start();
    }

    @Override
    public void showContent() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.c2_dark));
        }
        setContentView(R.layout.activity_deadline_advisory_notice);
        new ScreenPresenter3(this);
    }

    @Override
    public void showMessage(String message) {
        deadlineMessageView.setText(getResources().getString(R.string.advisory_notice_message, message));
    }
}
