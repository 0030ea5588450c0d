package app.ui;

// Once the line items screen has settled, shows the coachmarks if this is the user's first visit.
public class FirstRunCheckTask implements Runnable {
    public final LineItemsDetailsActivity owner;

    public FirstRunCheckTask(LineItemsDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LineItemsDetailsActivity.checkFirstRunOf(owner);
    }
}
