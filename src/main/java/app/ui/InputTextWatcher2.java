/*
 * Forwards edits in the registration form to its presenter together with the focused view's id,
 * and capitalises the name fields while the user types.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class InputTextWatcher2 implements TextWatcher
{
  public final RegistrationDetailsActivity activity;

  public InputTextWatcher2(final RegistrationDetailsActivity activity) {
    super();
    this.activity = activity;
  }

  public void afterTextChanged(final Editable s) {
    try {
      RegistrationDetailsActivity.getPresenter(activity).onInputChanged(s.toString(), activity.getCurrentFocus().getId());
    }
    catch (NullPointerException e) {
      RegistrationDetailsActivity.getPresenter(activity).onInputChanged(s.toString(), 0);
    }
  }

  public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
  }

  public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    // Both name fields are reprocessed on every text change, whichever field changed.
    AppUtils2.uppercaseSingleLetter(RegistrationDetailsActivity.getFirstNameField(activity));
    AppUtils2.uppercaseSingleLetter(RegistrationDetailsActivity.getSurnameField(activity));
  }
}
