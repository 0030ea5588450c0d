/*
 * Runnable that smoothly scrolls the host's scroll view vertically to the given view's bottom
 * coordinate, with the horizontal offset kept at 0.
 */
package app.ui;

import android.view.View;

public class ScrollToBottom implements Runnable
{
    public final SelectAmountActivity2 host;
    public final View view;

    public ScrollToBottom(SelectAmountActivity2 host, View view)
    {
        this.host = host;
        this.view = view;
    }

    @Override
    public void run()
    {
        SelectAmountActivity2.getScrollView(host).smoothScrollTo(0, view.getBottom());
    }
}
