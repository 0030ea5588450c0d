/*
 * Toggles the owning toolbar's popup: a click dismisses it if showing, otherwise shows it beside
 * the navigation button.
 */
package app.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

public class PopupToggleListener implements View.OnClickListener {
    public final ListView anchorList;
    public final CustomToolbar2 owner;

    public PopupToggleListener(CustomToolbar2 customToolbar2, ListView listView) {
        this.owner = customToolbar2;
        this.anchorList = listView;
    }

    @Override
    public void onClick(View view) {
        if (CustomToolbar2.getPopupWindow(this.owner).isShowing()) {
            CustomToolbar2.getPopupWindow(this.owner).dismiss();
            return;
        }
        // x is the nav button's left edge minus the popup width plus a dimension offset. With a
        // left edge of 500, a width of 200 and an offset of 16, x is 316; y is the button's top.
        CustomToolbar2.getPopupWindow(this.owner).showAtLocation(this.anchorList, Gravity.NO_GRAVITY, (CustomToolbar2.getNavButtonBounds(this.owner).left - CustomToolbar2.getPopupWindow(this.owner).getWidth()) + ((int) this.owner.getResources().getDimension(ResourceIds28.popupOffsetX)), CustomToolbar2.getNavButtonBounds(this.owner).top);
    }
}
