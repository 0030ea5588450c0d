package app.ui;

import com.google.android.material.tabs.TabLayout;

/** The personal / business tabs of the recipient details screen. */
public class CustomerTypeTabListener implements TabLayout.OnTabSelectedListener {
    // The tabs' order in the layout: personal first, then business.
    private static final int TAB_PERSONAL = 0;

    public final CodeInputView owner;

    public CustomerTypeTabListener(CodeInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == TAB_PERSONAL) {
            CodeInputView.selectPersonalMode(owner);
        } else {
            CodeInputView.selectBusinessMode(owner);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Selecting the other tab does the switch.
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Already showing that customer type.
    }
}
