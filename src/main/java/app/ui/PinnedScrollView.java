/*
 * ScrollView that keeps pinnedView lined up with anchorView while the anchor is on screen, and
 * holds pinnedView at the top edge once the anchor scrolls above it. Both views must be set, in
 * either order; until then, layout and scroll events leave them alone.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PinnedScrollView extends ScrollView {

   private View anchorView;
   public int pinOffset;
   private View pinnedView;

   public PinnedScrollView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public PinnedScrollView(Context context, AttributeSet attributeSet, int i) {
      super(context, attributeSet, i);
   }

   public PinnedScrollView(Context context) {
      super(context);
   }

   public void setPinnedView(View view) {
      this.pinnedView = view;
      this.syncPinnedView();
   }

   protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
      super.onLayout(z, i, i2, i3, i4);
      this.syncPinnedView();
   }

   public void setAnchorView(View view) {
      this.anchorView = view;
      this.syncPinnedView();
   }

   private void syncPinnedView() {
      if (anchorView == null || this.pinnedView == null) {
         return;
      }
      // Offsetting by the difference in tops makes pinnedView's top equal the anchor's; e.g.
      // anchor at 300 and pinned at 120 gives a shift of 180.
      int i = this.anchorView.getTop() - this.pinnedView.getTop();
      this.pinnedView.offsetTopAndBottom(i);
   }

   public boolean isAnchorAboveTop() {
      // Requires anchorView to be set; compares the anchor's top with the current scroll position.
      if (anchorView.getTop() - getScrollY() < 0) {
         return true;
      }
      return false;
   }

   protected void onScrollChanged(int i, int i2, int i3, int i4) {
      super.onScrollChanged(i, i2, i3, i4);
      if (this.anchorView == null || this.pinnedView == null) {
         return;
      }
      int top = this.anchorView.getTop() - getScrollY();
      int top2 = getScrollY() - this.pinnedView.getTop();
      // With the anchor above the visible top, pinnedView is shifted so its top equals scrollY;
      // e.g. scrollY 500 and a pinned top of 300 give an offset of 200.
      if (top < 0) {
         this.pinnedView.offsetTopAndBottom(top2);
      } else {
         this.syncPinnedView();
      }
   }
}
