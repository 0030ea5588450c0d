/*
 * Switches the pager to the tab whose radio button was clicked, by matching the clicked view's id
 * against each child of the group, and shows that tab's label.
 */
package app.ui;

import android.view.View;

public class TabClickListener2 implements View.OnClickListener {
    public final PagerIndicator owner;

    public TabClickListener2(PagerIndicator view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < owner.radioGroup.getChildCount(); i++) {
            if (owner.radioGroup.getChildAt(i).getId() == view.getId()) {
                owner.pager.setCurrentItem(i, true);
                // The label list holds string resource ids in tab order, so it needs an entry at
                // every index the radio group has.
                owner.labelView.setText(((Integer) PagerIndicator.getLabelsOf(owner).get(i)).intValue());
                return;
            }
        }
    }
}
