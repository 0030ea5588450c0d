package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class FirstNameWatcher implements TextWatcher {
    public final NameActivity activity;

    public FirstNameWatcher(NameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        NameActivity.setFirstName(activity, NameActivity.getFirstNameField(activity).getText().toString().trim());
        if (NameActivity.getFirstName(activity).length() > 0)
            NameActivity.getFirstName(activity).matches(NameActivity.getNameRegex(activity));
        NameActivity.revalidate(activity);
        if (NameActivity.getFirstName(activity).length() > 1) {
            if (NameActivity.getActiveRequest(activity) > 0)
                activity.setEditing(true);
            else
                activity.setEditing(false);
        } else
            activity.setEditing(false);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        NameActivity.setFirstName(activity, NameActivity.getFirstNameField(activity).getText().toString().trim());
        if (NameActivity.getFirstName(activity).length() > 0)
            NameActivity.getFirstNameView(activity).setVisibility(0);
        else
            NameActivity.getFirstNameView(activity).setVisibility(4);
        if (NameActivity.getFirstName(activity).length() > 0 && NameActivity.getFirstName(activity).matches(NameActivity.getNameRegex(activity))) {
            NameActivity.getFirstNameErrorView(activity).setVisibility(4);
            NameActivity.getFirstNameFooterView(activity).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        } else if (NameActivity.getFirstName(activity).length() > 1 && !NameActivity.getFirstName(activity).matches(NameActivity.getNameRegex(activity))) {
            NameActivity.getFirstNameErrorView(activity).setVisibility(0);
            NameActivity.getFirstNameErrorView(activity).setText(activity.getResources().getString(R.string.firstNameNotRecognised));
            NameActivity.getFirstNameFooterView(activity).setBackgroundResource(R.drawable.red_textfield_bg_divider);
        }
        NameActivity.revalidate(activity);
    }
}
