/*
 * A screen for choosing a title and editing first, middle and surname, run by an EditNamePresenter
 * through ScreenView18 callbacks. onCreate sets the layout and builds the presenter with the
 * Session singleton and this view. setPresenter stores the presenter and immediately calls its
 * start. The callback bodies decide what each does: hideKeyboard binds the views, showLoading
 * attaches listeners, showTitle, showMessage and showError fill the first, middle and surname
 * fields, and clearInput moves on to EditDobActivity. showLoading dereferences fields that
 * hideKeyboard assigns, so hideKeyboard must run first.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyterex.apps.pingit.R;

public class ChangeNameActivity extends BaseActivity implements ScreenView18, View.OnFocusChangeListener {
    private EditCallbacks presenter;
    private RadioGroup titleGroup;
    private ClearEditText surnameField;
    private ClearEditText firstNameField;
    private ClearEditText middleNameField;
    private LabeledInputLayout firstNameLayout;
    private LabeledInputLayout middleNameLayout;
    private LabeledInputLayout surnameLayout;
    private ProgressButton nextButton;

    /**
     * Static accessors give other classes read access to the private fields and the presenter.
     */
    public static ClearEditText getFirstNameField(ChangeNameActivity activity) {
        return activity.firstNameField;
    }

    public static ClearEditText getMiddleNameField(ChangeNameActivity activity) {
        return activity.middleNameField;
    }

    public static ClearEditText getSurnameField(ChangeNameActivity activity) {
        return activity.surnameField;
    }

    public static EditCallbacks getPresenter(ChangeNameActivity activity) {
        return activity.presenter;
    }

    @Override
    public void setPresenter(EditCallbacks presenter) {
        this.presenter = presenter;
        // start runs as soon as the presenter is assigned, so this must be the last step of
        // presenter setup.
        presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dkycchange_name_layout);
        // No reference is kept here; the field is filled only through setPresenter.
        new EditNamePresenter(Session.getInstance(), this);
    }

    @Override
    public void hideKeyboard() {
        // Must run before showLoading, which uses titleGroup, the three layouts and nextButton
        // assigned here.
        setToolbar(findViewById(R.id.change_name_toolbar));
        super.actionBar.setHomeAsUpIndicator(R.drawable.close_24_blue);
        titleGroup = findViewById(R.id.rg_titles);
        firstNameLayout = findViewById(R.id.etvg_first_name);
        middleNameLayout = findViewById(R.id.etvg_middle_name);
        surnameLayout = findViewById(R.id.etvg_surname);
        firstNameField = findViewById(R.id.et_first_name);
        middleNameField = findViewById(R.id.et_middle_name);
        surnameField = findViewById(R.id.et_surname);
        nextButton = findViewById(R.id.btn_next);
        nextButton.setIconResource(R.drawable.primary_button_spinner);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource.
        return true;
    }

    @Override
    public void showLoading() {
        nextButton.setOnClickListener(v -> presenter.save());
        // The presenter receives the checked radio button's view id, not its position in the
        // group.
        titleGroup.setOnCheckedChangeListener((group, checkedId) -> presenter.onAccountTypeSelected(group.getCheckedRadioButtonId()));
        firstNameLayout.getEditor().addTextChangedListener(new FirstNameInputWatcher(this));
        middleNameLayout.getEditor().addTextChangedListener(new MiddleNameWatcher(this));
        surnameLayout.getEditor().addTextChangedListener(new SurnameWatcher(this));
        firstNameLayout.getEditor().setOnFocusChangeListener(this);
        middleNameLayout.getEditor().setOnFocusChangeListener(this);
        surnameLayout.getEditor().setOnFocusChangeListener(this);
    }

    @Override
    public int getCurrentIndex() {
        // Returns the number of radio buttons in the group, not the checked position.
        return titleGroup.getChildCount();
    }

    @Override
    public void showTitle(String title) {
        firstNameField.setText(title);
        // Moves the cursor to the end of the inserted text.
        firstNameField.setSelection(title.length());
    }

    @Override
    public void showMessage(String value) {
        middleNameField.setText(value);
    }

    @Override
    public void showProgress(int index) {
        // The index is a child position; a position outside the group yields null and a
        // NullPointerException.
        RadioButton radioButton = (RadioButton) titleGroup.getChildAt(index);
        radioButton.setChecked(true);
    }

    @Override
    public void showError(String error) {
        surnameField.setText(error);
    }

    @Override
    public String getLabel(int index) {
        RadioButton radioButton = (RadioButton) titleGroup.getChildAt(index);
        // Lowercased label by child position. getHint below instead looks the button up by view id
        // and keeps the case.
        return radioButton.getText().toString().toLowerCase();
    }

    @Override
    public String getHint(int index) {
        RadioButton radioButton = (RadioButton) titleGroup.findViewById(index);
        return radioButton.getText().toString();
    }

    @Override
    public void setStep(int index) {
        // The argument is the view id of a LabeledInputLayout. It passes -1 as the editor style
        // and hides the helper, the reverse of setCount.
        LabeledInputLayout input = (LabeledInputLayout) findViewById(index);
        int badIcon = -1;
        input.setEditorStyle(badIcon);
        input.setHelperVisible(false);
    }

    @Override
    public void setCount(int badIcon) {
        LabeledInputLayout input = (LabeledInputLayout) findViewById(badIcon);
        // Shows the red error icon and the helper text on the layout with the given id.
        int badIcon2 = R.drawable.error_24_red;
        input.setEditorStyle(badIcon2);
        input.setHelperVisible(true);
    }

    @Override
    public void clearInput() {
        Intent intent = new Intent(this, EditDobActivity.class);
        startActivity(intent);
        // finish removes this screen, so Back from the date-of-birth screen does not return here.
        finish();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Forwards the focused view's id so the presenter can tell which of the three fields
        // changed focus.
        presenter.onFocusChanged(id, hasFocus);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // A null Boolean throws NullPointerException on unboxing.
        if (enabled.booleanValue()) {
            middleNameLayout.setVisibility(View.VISIBLE);
        } else {
            middleNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // The visible flag sets whether the next button is enabled; the button stays on screen
        // either way.
        nextButton.setEnabled(visible);
    }
}
