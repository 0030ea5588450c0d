package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

// The home address pair's checks, like EmailTextWatcher2 does for the work pair.
public class HomeEmailWatcher implements TextWatcher {
    public final EditEmailActivity screen;

    public HomeEmailWatcher(EditEmailActivity activity) {
        this.screen = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String email = EditEmailActivity.getHomeField(this.screen).getText().toString();
        String confirmation = EditEmailActivity.getConfirmHomeField(this.screen).getText().toString();
        LabeledInputLayout group = EditEmailActivity.getHomeGroup(this.screen);
        LabeledInputLayout confirmGroup = EditEmailActivity.getConfirmHomeGroup(this.screen);

        if (email.equals("") || AppUtils2.matchesPattern(email)) {
            EditEmailActivity.clearFieldError(this.screen, group);
        } else {
            EditEmailActivity.showFieldError(this.screen, group, this.screen.getString(R.string.email_address_error_msg));
        }

        EditEmailActivity.setSaveInProgress(this.screen, email.equals(confirmation));
        String current = EditEmailActivity.getHomeEmail(this.screen);
        EditEmailActivity.setMenuEnabled(this.screen, email.equals(confirmation) && !email.equals(current)
                && AppUtils2.matchesPattern(email) && AppUtils2.matchesPattern(confirmation));

        if (confirmation.equals("") || (AppUtils2.matchesPattern(confirmation) && confirmation.equals(email))) {
            EditEmailActivity.clearFieldError(this.screen, confirmGroup);
        } else {
            EditEmailActivity.showFieldError(this.screen, confirmGroup, this.screen.getString(R.string.email_address_not_match));
        }

        this.screen.supportInvalidateOptionsMenu();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
