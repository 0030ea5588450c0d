/*
 * Screen offering re-registration and a help centre button. onCreate inflates the layout, finds
 * the views and sets up the toolbar, then attaches the activity as click listener; bindListeners
 * needs the fields set by initViews, so this order is required. A boolean intent extra, looked up
 * by a name built at run time, hides the help button and both help texts when it is present and
 * true. The help menu item is always hidden.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class ResetHelpActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields stay null until initViews runs from onCreate.
     */
    private ProgressButton reRegisterButton = null;
    private ProgressButton helpCentreButton = null;
    private AccessibleTextView needHelpText = null;
    private AccessibleTextView needHelpMsgText = null;

    private void bindListeners() {
        this.reRegisterButton.setOnClickListener(this);
        this.helpCentreButton.setOnClickListener(this);
    }

    private void hideHelpViews() {
        this.helpCentreButton.setVisibility(View.GONE);
        this.needHelpMsgText.setVisibility(View.GONE);
        this.needHelpText.setVisibility(View.GONE);
    }

    private void initViews() {
        this.reRegisterButton = (ProgressButton) findViewById(R.id.bReRegister);
        this.helpCentreButton = (ProgressButton) findViewById(R.id.bHelpCentre);
        this.needHelpText = (AccessibleTextView) findViewById(R.id.tvNeedHelp);
        this.needHelpMsgText = (AccessibleTextView) findViewById(R.id.tvNeedHelpMsg);
        setupToolbar();
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.ll_parent));
    }

    private void setupToolbar() {
        CustomToolbar customToolbar = (CustomToolbar) findViewById(R.id.help_screen_toolbar);
        customToolbar.setTitle(getString(R.string.HelpTitle));
        customToolbar.setLeftIconResource(R.drawable.back_icn);
        customToolbar.setLeftIconDescription(getString(R.string.navigate_up));
        setToolbarEnabled(true);
        setSupportActionBar(customToolbar);
        customToolbar.getLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The toolbar's back icon behaves the same as the system back action.
                ResetHelpActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The two bound buttons are told apart by view id, and any other id does nothing.
        int id = view.getId();
        if (id == R.id.bHelpCentre) {
            // The help centre opens the detail screen with the config value from ConfigStore5.
            openDetailScreen(ConfigStore5.getInstance().getConfigValue(), true);
        } else if (id != R.id.bReRegister) {
        } else {
            ((BaseLoginActivity) this).viewState.startReRegistration(this, true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reset_help);
        initViews();
        bindListeners();
        Intent intent = getIntent();
        // Decode the name of the extra that hides the help views
        short seedInt = (short) (SeedGenerator.seedInt() ^ 40379);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            // Each code unit is shifted by three times the seed value plus its position.
            iArr[i] = forCodePoint.decodeChar(seedInt + seedInt + seedInt + i + forCodePoint.cipherKey(nextChar));
            i++;
        }
        String str = new String(iArr, 0, i);
        // The views are hidden only when the extra exists and is true. The default of true is
        // never reached, because the extra's presence is checked first.
        if (!intent.hasExtra(str) || !getIntent().getBooleanExtra(str, true)) {
            return;
        }
        hideHelpViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown whatever the base class returns.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu has no menuHelp item, so that item must come from
        // the base menu.
        menu.findItem(R.id.menuHelp).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
}
