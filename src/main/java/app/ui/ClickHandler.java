/*
 * Resets the owning TopUpOptionsActivity's presenter on every click, whichever view was clicked.
 */
package app.ui;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
  public final TopUpOptionsActivity owner;
  public ClickHandler( TopUpOptionsActivity owner){
    this.owner = owner;
  }
  @Override
  public void onClick(View object) {
    TopUpOptionsActivity.getPresenter(owner).reset();
  }
}
