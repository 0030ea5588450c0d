package app.ui;

/** Scrolls the fundraising page's donation list to its last row once more donations are in. */
public class ScrollToLastItem implements Runnable {

    public final FundraisingPageActivity activity;

    public ScrollToLastItem(FundraisingPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = FundraisingPageActivity.adapterOf(activity).getItemCount();
        if (count > 0) {
            FundraisingPageActivity.donationsListOf(activity).smoothScrollToPosition(count - 1);
        }
    }
}
