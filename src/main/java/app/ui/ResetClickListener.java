package app.ui;

import android.view.View;

/** Hands the selected charity to the host and hides the continue button. */
public class ResetClickListener implements View.OnClickListener {
   public final CharitiesListFragment panel;

   public ResetClickListener(CharitiesListFragment panel) {
      this.panel = panel;
   }

   public void onClick(View view) {
      CharitiesListFragment.getHost(this.panel).onCharitySelected(CharitiesListFragment.getSelectedCharity(this.panel));
      CharitiesListFragment.setContinueVisible(this.panel, false);
   }
}
