package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyterex.apps.pingit.R;

public class ConfirmMultipleAccountsActivity extends BaseTransitionActivity implements ScreenView9, View.OnClickListener {
    public static final String EXTRA_KEY;

    private LinearLayout accountsList;

    private Boolean optionsItemSelected = Boolean.valueOf(false);

    private final String label = StringDecryptor.decryptKeyed("", (short) (RandomSource2.nextRandomInt() ^ 2039));
    private ScrollView scrollView;
    private SplitRequestView presenter;

    static {
        // The key is decoded character by character
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd894);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key + length));
            length++;
        }
        EXTRA_KEY = new String(chars, 0, length);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_confirm_multiple_accounts_layout);
        new AccountListPresenter(AppSingleton.getInstance(), this);
    }

    @Override
    public void hideProgress() {
        View divider = LayoutInflater.from(((BaseActivity) this).context).inflate(R.layout.linked_divider, null);
        this.accountsList.addView(divider);
    }

    @Override
    public void showProgress() {

        initToolbar((CustomToolbar) findViewById(R.id.phoneToolbar));

        super.actionBar.setHomeAsUpIndicator(R.drawable.back_24_blue);

        this.accountsList = (LinearLayout) findViewById(R.id.llAccountsList);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);


        presenter.setupViews();
        setupScrollView(this.scrollView);
        AccessibilityHelper.describeTextView(findViewById(R.id.tvHeader));
    }

    @Override
    public void finishScreen() {
        addRow(getString(R.string.business_accounts), getString(R.string.multiple_accounts_business_body));
    }

    @Override
    public void reloadContent() {
        addRow(getString(R.string.personal_accounts), getString(R.string.multiple_accounts_personal_body));
    }

    @Override
    public void showMessage(String str) {
        this.reverseTransition = true;
        Intent intent = new Intent(this, ConfirmSingleAccountActivity.class);
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x7c9b);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x5237);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key + length) - offset);
            length++;
        }
        intent.putExtra(new String(chars, 0, length), str);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ -18261), (short) (RandomSource.nextInt() ^ -12076)), true);
        startActivity(intent);
    }

    @Override
    public void showAlert(String str, String str2) {
        DialogInterface.OnClickListener onContinue = (dialog, which) -> showMessage(str);
        DialogInterface.OnClickListener onCancelClick = (dialog, which) -> onCancel();
        showConfirmDialog(getString(R.string.Continue), getString(R.string.Cancel), StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 15577), (short) (RandomSource2.nextRandomInt() ^ 26)), str2, false, onContinue, onCancelClick);
    }

    @Override
    public void onClick(View view) {
        AccountRowView s = (AccountRowView) view;
        this.presenter.onItemClicked(view.getId(), s.getRowTag(), s.getChecked());
    }

    @Override
    public void setToolbar(AccountRowView s) {
        this.accountsList.addView(s);
        this.accountsList.setVisibility(android.view.View.VISIBLE);
    }
    
    @Override
    public void clearFocus() {
        LinearLayout linearLayout = this.accountsList;
        View childAt = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AccessibilityUtil.dpToPx(((BaseActivity) this).context, 24));
        childAt.setLayoutParams(layoutParams);
    }

    @Override
    public void setLoadingVisible(boolean z) {
        this.optionsItemSelected = z;
    }

    @Override
    public AccountRowView getToolbar() {
        return new AccountRowView(this);
    }

    @Override
    public void setHeader(AccountRowView s) {
        s.setOnClickListener(this);
    }

    @Override
    public void setTitle(String str) {
        BusinessHeaderView g = new BusinessHeaderView(this);
        g.setBusinessName(str);
        this.accountsList.addView(g);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        this.optionsItemSelected = true;
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        this.reverseTransition = false;
        super.onBackPressed();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.menuHelp);
        findItem.setVisible(true);
        findItem.setEnabled(true);
        menu.findItem(R.id.menuAbout).setVisible(false);
        menu.findItem(R.id.menuLogout).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void updateProgress(int i) {
        updateRegistrationProgress(i);
    }

    @Override
    public void setRange(int i, int i2) {
        updateRegistrationPosition(i, i2);
    }

    @Override
    public void setPresenter(SplitRequestView accountListPresenter) {
        this.presenter = accountListPresenter;
        accountListPresenter.start();
    }

    private void addRow(String str, String str2) {
        MultiAccountHeaderView multiAccountHeaderView = new MultiAccountHeaderView(this, str, str2);
        this.accountsList.addView(multiAccountHeaderView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.presenter.onResumed(this.reverseTransition, this.optionsItemSelected);
    }

}
