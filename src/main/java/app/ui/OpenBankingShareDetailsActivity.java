/*
 * Shows what account data is shared and when the authorisation expires. onCreate reads a boolean
 * from the launching Intent, defaulting to false, and builds an ItemListPresenter with it;
 * setPresenter stores and starts that presenter. start() sets up the toolbar and binds the main
 * views. The presenter then fills the texts and inserts the header and bullet views into
 * bulletsContainer. hideSheet is the only place that looks up the re-auth views and
 * accountsContainer, so it must run before showDialog or showSheet. Slide animations run on entry
 * and on back.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyterex.apps.pingit.R;

public class OpenBankingShareDetailsActivity extends BaseActivity implements PresenterView3 {

    private AccessibleTextView shareDataBody;
    private AccessibleTextView reAuthShareBody;
    private AccessibleTextView bottomParaOne;
    private AccessibleTextView bottomParaTwo;
    private AccessibleTextView reAuthPara;
    private AccessibleTextView renewBody;
    private LinearLayout accountsContainer;
    private LinearLayout bulletsContainer;
    private LayoutInflater inflater;
    private Startable12 presenter;
    /**
     * Stays false when there is no Intent or the extra is missing.
     */
    private Boolean intentFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed right after super.onCreate so the entry animation applies to this screen's
        // opening.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        setContentView(R.layout.activity_ob_share_details_screen_layout);
        if (getIntent() != null) {
            Intent intent = getIntent();
            short seed = (short) (MaskOffset.value() ^ 0xffffae53);
            int[] codes = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // Forms the extra's key by shifting each code point's index forward by seed plus
                // its position.
                codes[length] = transform.fromIndex(seed + length + transform.toIndex(codePoint));
                length++;
            }
            intentFlag = intent.getBooleanExtra(new String(codes, 0, length), false);
        }
        new ItemListPresenter(ApiSession.getInstance(), this, intentFlag);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed so the exit animation applies to the finishing
        // transition.
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }

    @Override
    public void setPresenter(Startable12 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void start() {
        // The toolbar is set up before the body views are bound.
        setUpToolbar();
        bindDataViews();
    }

    private void setUpToolbar() {
        //Setup Toolbar
        CustomToolbar toolbar = (CustomToolbar) findViewById(R.id.phoneToolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setLeftIconResource(R.drawable.back_24_blue);
        toolbar.setLeftIconDescription(getString(R.string.close));
        toolbar.setTitle(getResources().getString(R.string.share_details));
        //Action Listener Of Left Button
        toolbar.getLeftIcon().setOnClickListener(v -> onBackPressed());
        setSecureWindow(true);
    }

    private void bindDataViews() {
        shareDataBody = (AccessibleTextView) findViewById(R.id.tv_share_data_body);
        bottomParaOne = (AccessibleTextView) findViewById(R.id.obBottomPara1);
        bottomParaTwo = (AccessibleTextView) findViewById(R.id.obBottomPara2);
        bulletsContainer = (LinearLayout) findViewById(R.id.llOpenBankingPermissionsContainer);
        // Forms the system service name by shifting each code point's index back by twice seed
        // plus its position.
        short seed = (short) (MaskOffset.value() ^ 0xffff8861);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromIndex(transform.toIndex(codePoint) - (seed + seed + length));
            length++;
        }
        // showMessage and showProgress both use this inflater, so bindDataViews must run before
        // either is called.
        inflater = (LayoutInflater) getSystemService(new String(codes, 0, length));
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.parentConstraintLayout));
    }

    @Override
    public void showMessage(String message, int index) {
        // Inflated with no parent, so the layout params go to addView instead. index places the
        // view among existing children; an index larger than the child count makes addView throw.
        TextView textView = (TextView) inflater
            .inflate(R.layout.open_banking_dynamic_header, null);
        textView.setText(message);
        bulletsContainer.addView(textView, index, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void showProgress(String bullet, int index) {
        LinearLayout inflatedLayout = (LinearLayout) inflater
            .inflate(R.layout.open_banking_dynamic_bullets, null);
        TextView bulletTextView = (TextView) inflatedLayout.findViewById(R.id.tv_ob_bullet);
        bulletTextView.setText(bullet);
        bulletsContainer.addView(inflatedLayout, index, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public AccountDetailsView getSheet() {
        // Returns a new, unattached view on every call; it appears only once showSheet adds it.
        return new AccountDetailsView(this);
    }

    @Override
    public void showSheet(AccountDetailsView sheet) {
        accountsContainer.addView(sheet);
    }

    @Override
    public void showTitle(String name) {
        shareDataBody.setText(getString(R.string.data_to_share_body, name));
        bottomParaTwo.setText(getString(R.string.ob_bottom_para2, name));
    }

    @Override
    public void showError(String authExpiryDate, String tppName) {
        bottomParaOne.setText(getString(R.string.ob_bottom_para1, authExpiryDate, tppName));
    }

    @Override
    public void showDialog(String name, String accountName, String authExpiryString) {
        reAuthShareBody.setText(getString(R.string.re_auth_data_to_share_body, name));
        renewBody.setText(getString(R.string.tvRenewBody, accountName, authExpiryString));
        reAuthPara.setText(getString(R.string.re_auth_para2, name));
    }

    /**
     * Despite its name, binds the re-auth views and the accounts container and makes the re-auth
     * sections visible.
     */
    @Override
    public void hideSheet() {
        reAuthShareBody = (AccessibleTextView) findViewById(R.id.re_auth_share_data_body);
        renewBody = (AccessibleTextView) findViewById(R.id.tv_renew_in_body);
        reAuthPara = (AccessibleTextView) findViewById(R.id.re_auth_para2);
        accountsContainer = (LinearLayout) findViewById(R.id.llOpenBankingAccContainer);
        LinearLayout bottomCopyLayout = (LinearLayout) findViewById(R.id.ll_re_auth_bottom_copy);
        ConstraintLayout authLayout = (ConstraintLayout) findViewById(R.id.cl_re_auth);
        authLayout.setVisibility(View.VISIBLE);
        bottomCopyLayout.setVisibility(View.VISIBLE);
    }
}
