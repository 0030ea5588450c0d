package app.ui;

import android.widget.AbsListView;

/**
 * Forwards scroll calls from the ListView to the host's own scroll listener.
 *
 */
public class ScrollForwarder2 implements AbsListView.OnScrollListener{

   // This instance of the {host} is the list view that owns this listener.
   public final ContactListView4 host;

   /**
    * This is the constructor of this class
    *
    * @param prmHost Contains an instance of the host object.
    */
   private ScrollForwarder2(ContactListView4 prmHost){

      this.host = prmHost;

   }

   public ScrollForwarder2(ContactListView4 prmHost, AccessTag prmAccess){

      this(prmHost);

   }

   /**
    * This method forwards the scroll and then updates the host with the current scroll offset.
    *
    * @param prmAbsListView The ListView that is scrolled.
    * @param prmFirstVisibleItem The index of the first visible item within the ListView.
    * @param prmVisibleItemCount The number of visible items within the ListView.
    * @param prmTotalItemCount The number of items within the ListView.
    */
   @Override
   public void onScroll(AbsListView prmAbsListView, int prmFirstVisibleItem, int prmVisibleItemCount, int prmTotalItemCount) {
      if(ContactListView4.getScrollListener(host) != null) ContactListView4.getScrollListener(host).onScroll(prmAbsListView, prmFirstVisibleItem, prmVisibleItemCount, prmTotalItemCount);
      ContactListView4.applyScrollOffset(host, ContactListView4.getListState(host).getScrollOffset());
   }

   /**
    * Forwards a change of the scrolling state.
    *
    * @param prmAbsListView Is the whole list object that contains within this ListView.
    * @param prmScrollState Page scrolling state.
    */
   @Override
   public void onScrollStateChanged(AbsListView prmAbsListView, int prmScrollState) {
      if(ContactListView4.getScrollListener(host) != null) ContactListView4.getScrollListener(host).onScrollStateChanged(prmAbsListView, prmScrollState);
   }
}
