/*
 * Enables the TaxResidencyActivity2 submit button while the toggled button is checked and disables
 * it when unchecked.
 */
package app.ui;

import android.widget.CompoundButton;

public class CheckedEnabler implements CompoundButton.OnCheckedChangeListener {
  public final TaxResidencyActivity2 activity;
  public CheckedEnabler( TaxResidencyActivity2 activity){
    this.activity = activity;
  }
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Reads the state from the button itself instead of from the isChecked argument.
    if (buttonView.isChecked()) {
      TaxResidencyActivity2.getSubmitButton(activity).setEnabled(true);
    } else {
      TaxResidencyActivity2.getSubmitButton(activity).setEnabled(false);
    }
  }
}
