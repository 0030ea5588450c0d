/*
 * A Runnable that, when run, asks StickyHeaderDecoration to update the elevation of the decoration
 * it was built with.
 */
package app.ui;

public class TaskRunnable implements Runnable {

    public final StickyHeaderDecoration owner;

    public TaskRunnable(StickyHeaderDecoration owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        StickyHeaderDecoration.updateElevationStatic(this.owner);
    }

}
