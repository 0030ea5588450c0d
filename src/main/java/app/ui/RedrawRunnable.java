/*
 * Self-rescheduling task that, every 16 ms, invalidates only the part of a StickyScrollView where
 * its sticky view is drawn. The area spans the computed left, top and right offsets and reaches
 * down to scrollY plus the sticky view's height and sticky offset.
 */
package app.ui;

public class RedrawRunnable implements Runnable {
   public final StickyScrollView host;

   public RedrawRunnable(StickyScrollView stickyScrollView) {
      this.host = stickyScrollView;
   }

   public void run() {
      if (StickyScrollView.getStickyView(this.host) != null) {
         int left = StickyScrollView.computeLeftOffset(this.host, StickyScrollView.getStickyView(this.host));
         int top = StickyScrollView.computeBottomOffset(this.host, StickyScrollView.getStickyView(this.host));
         int right = StickyScrollView.computeRightOffset(this.host, StickyScrollView.getStickyView(this.host));
         int bottom = (int) (this.host.getScrollY() + (StickyScrollView.getStickyView(this.host).getHeight() + StickyScrollView.getStickyOffset(this.host)));
         this.host.invalidate(left, top, right, bottom);
      }
      // Reposts even when no sticky view is set, so the loop keeps running while none is present.
      this.host.postDelayed(this, 16);
   }
}
