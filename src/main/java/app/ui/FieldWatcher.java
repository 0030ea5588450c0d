/*
 * Checks one text field of GivingDonationSentActivity after every edit. afterTextChanged tests the
 * whole text with AppUtils2.matchesPattern, then sets the error state and the done button
 * together, so they never disagree.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public   class FieldWatcher implements TextWatcher {



  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
  @Override
  public void afterTextChanged(Editable s) {


    // A match clears the error and enables done. Any other text, including empty text if the
    // pattern rejects it, sets the error and disables done.
    if (AppUtils2.matchesPattern(s.toString())) {

      GivingDonationSentActivity.setEmailErrorState(owner, false);
      GivingDonationSentActivity.getDoneButton(owner).setEnabled(true);
    } else {

      GivingDonationSentActivity.setEmailErrorState(owner, true);
      GivingDonationSentActivity.getDoneButton(owner).setEnabled(false);
    }

  }

  public final GivingDonationSentActivity owner;

  public FieldWatcher(GivingDonationSentActivity activity) {

    this.owner = activity;
  }
}
