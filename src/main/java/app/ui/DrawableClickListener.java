/*
 * Touch listener for a TextView that detects presses on its right-hand compound drawable and
 * passes them to a subclass through onDrawableClick.
 */
package app.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DrawableClickListener implements View.OnTouchListener {

   private int touchSlop;
   public Drawable endDrawable;
   public final ContactChangeActivity callback;

   public DrawableClickListener(ContactChangeActivity contactChangeActivity, TextView textView) {
      callback = contactChangeActivity;
      touchSlop = 10;
      Drawable[] compoundDrawables = textView.getCompoundDrawables();
      // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right
      // drawable; if it is absent, endDrawable stays null and onTouch never calls back.
      if (compoundDrawables != null && compoundDrawables.length == 4) {
         this.endDrawable = compoundDrawables[2];
      }
   }

   protected abstract boolean onDrawableClick(MotionEvent motionEvent);

   public boolean onTouch(View view, MotionEvent motionEvent) {
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.endDrawable != null) {
         int x = (int)motionEvent.getX();
         int y = (int)motionEvent.getY();
         Rect bounds = this.endDrawable.getBounds();
         // Hit box: horizontally from the view's right edge minus the drawable width to the right
         // padding edge, vertically between the top and bottom padding, each side widened by
         // touchSlop (10 px).
         if (x >= (view.getRight() - bounds.width()) - this.touchSlop && x <= (view.getRight() - view.getPaddingRight()) + this.touchSlop && y >= view.getPaddingTop() - this.touchSlop && y <= (view.getHeight() - view.getPaddingBottom()) + this.touchSlop) {
            return onDrawableClick(motionEvent);
         }

      }
      // Non-down events and misses return false, so the view still handles the touch normally.
      return false;
   }
}
