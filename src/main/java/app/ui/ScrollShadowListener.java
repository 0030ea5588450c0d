package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView scroll listener that shows the presenter's shadow whenever the list can still
 * scroll up.
 */
public class ScrollShadowListener extends RecyclerView.OnScrollListener {
   public final RequestSelectContactsActivity owner;

   private ScrollShadowListener(RequestSelectContactsActivity owner) {
      this.owner = owner;
   }

   /**
    * The callback argument is ignored. This constructor only delegates to the private one.
    */
   public ScrollShadowListener(RequestSelectContactsActivity owner, ShowcaseCallback callback) {
      this(owner);
   }

   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // canScrollVertically(-1) is false at the top, so the shadow is hidden there and shown after
      // any downward scroll.
      RequestSelectContactsActivity.presenterOf(this.owner).setShadowVisible(recyclerView.canScrollVertically(-1));
   }
}
