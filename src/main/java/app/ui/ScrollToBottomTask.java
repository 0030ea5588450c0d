package app.ui;

public class ScrollToBottomTask implements Runnable {
    public final CoachmarkRunnable owner;

    public ScrollToBottomTask(CoachmarkRunnable coachmarkRunnable) {
        this.owner = coachmarkRunnable;
    }

    @Override
    public void run() {
        LineItemsDetailsActivity.getLineItemsScroll(this.owner.coachmarkActivity).fullScroll(130);
    }
}
