/*
 * Forwards each flag change from the filter screen to its presenter as a looping setting.
 */
package app.ui;

public class SwitchListener implements FlagListener {
   public final PocketFilterActivity owner;

   public SwitchListener(PocketFilterActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onFlagChanged(boolean enabled) {
      PocketFilterActivity.getPresenter(this.owner).setLooping(enabled);
   }
}
