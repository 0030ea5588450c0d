/*
 * Animation listener that dismisses the given dialog only when the animation ends, so the dialog
 * stays visible throughout the animation; start and repeat events are ignored.
 */
package app.ui;

import android.app.Dialog;
import android.view.animation.Animation;

public final class DismissOnAnimationEnd implements Animation.AnimationListener {
   public final Dialog dialog;

   public DismissOnAnimationEnd(Dialog dialog) {
      this.dialog = dialog;
   }

   public void onAnimationEnd(Animation animation) {
      dialog.dismiss();
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
