/*
 * Lets the user toggle three static FeatureFlags values through checkboxes. onCreate sets the
 * layout, binds the views and only then copies the flags into them, because the checkboxes are
 * null until they are bound. Choosing the save menu item writes the checkbox states back and
 * closes the screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.CheckBox;

import com.cyterex.apps.pingit.R;

public class FilterActivity extends BaseActivity {

    private CheckBox bc;
    private CheckBox ac;
    private CheckBox bsa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter);
        bindViews();
        restoreFilters();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Returning false stops the menu panel from opening when it is requested.
        return false;
    }

    private void bindViews() {
        this.bc = (CheckBox) findViewById(R.id.checkBoxBranch);
        this.ac = (CheckBox) findViewById(R.id.checkBoxAtm);
        this.bsa = (CheckBox) findViewById(R.id.checkBoxAvsBranch);
    }

    /**
     * bc mirrors featureCEnabled, ac mirrors featureAEnabled and bsa mirrors featureBEnabled;
     * saving uses the same pairs.
     */
    private void restoreFilters() {
        this.bc.setChecked(FeatureFlags.featureCEnabled);
        this.ac.setChecked(FeatureFlags.featureAEnabled);
        this.bsa.setChecked(FeatureFlags.featureBEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuSave) {
            FeatureFlags.featureCEnabled = bc.isChecked();
            FeatureFlags.featureAEnabled = ac.isChecked();
            FeatureFlags.featureBEnabled = bsa.isChecked();
            // featureDEnabled is set to true on every save, whatever the checkbox states are.
            FeatureFlags.featureDEnabled = true;
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
