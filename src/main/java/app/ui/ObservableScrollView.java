/*
 * ScrollView that forwards every scroll position change to one optional ScrollListener4. It passes
 * itself along with the new and old offsets.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
   private ScrollListener4 scrollListener;

   public ObservableScrollView(Context context) {
      super(context);
   }

   public ObservableScrollView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   public void setScrollListener(ScrollListener4 listener) {
      // Only one listener is held. Setting a new one replaces the old one, and passing null stops
      // forwarding.
      this.scrollListener = listener;
   }

   @Override
   protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
      // The superclass call runs first, so the listener sees a view whose scroll state is already
      // updated.
      super.onScrollChanged(left, top, oldLeft, oldTop);
      ScrollListener4 listener = this.scrollListener;
      // With no listener set, scrolling is handled only by ScrollView.
      if (listener != null) {
         listener.onScrollChanged(this, left, top, oldLeft, oldTop);
      }

   }
}
