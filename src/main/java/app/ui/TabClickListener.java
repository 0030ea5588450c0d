/*
 * Handles a tab tap on the basket screen. It records the tapped view's Integer tag as the selected
 * tab in shared static state and applies that tab to the BasketFragment. It then opens a new
 * BasketItemFragment over R.id.container with a back-stack entry. The new fragment gets its
 * payment data through configure on first run and through setPaymentDetails otherwise, and it gets
 * the summary data in both cases.
 */
package app.ui;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

public class TabClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    public TabClickListener(BasketFragment basketFragment) {
        this.fragment = basketFragment;
    }

    @Override
    public void onClick(View view) {
        // Sets static flags shared across fragments; nothing in this listener clears tabClicked or
        // NavigationFlags.itemOpened afterwards.
        BasketFragment.tabClicked = true;
        String obj = String.valueOf(view.getTag());
        String logTag = StringDecoder.unscramble("", (short) (OffsetSource.nextOffset() ^ 0xffff8a18), (short) (OffsetSource.nextOffset() ^ 0xffffe312));
        LogUtil.verbose(logTag, obj);
        // The tag must be an Integer: the cast throws ClassCastException for a tag of any other
        // type, and by then the tag has already been logged.
        BasketFragment.selectedTab = (Integer) view.getTag();
        LogUtil.verbose(logTag, String.valueOf(BasketFragment.selectedTab));
        BasketFragment.setSelectedTag(this.fragment, (Integer) view.getTag());
        BasketFragment.applySelectedTab(this.fragment, BasketFragment.selectedTab);
        NavigationFlags.itemOpened = true;
        BasketItemFragment basketItemFragment = new BasketItemFragment();
        // On first run, configure receives the item, policy, source, status and extra plus
        // firstRun, a fixed false and the selected tab; otherwise only the four payment fields are
        // passed.
        if (BasketItemFragment.firstRun) {
            basketItemFragment.configure(BasketFragment.getItem(this.fragment), BasketFragment.getRegistrationPolicy(this.fragment), BasketFragment.getPaymentSource(this.fragment), BasketItemFragment.firstRun, BasketFragment.getSessionStatus(this.fragment), false, BasketFragment.getExtra(this.fragment), BasketFragment.selectedTab);
        } else {
            basketItemFragment.setPaymentDetails(BasketFragment.getPaymentSource(this.fragment), BasketFragment.getRegistrationPolicy(this.fragment), BasketFragment.getSessionStatus(this.fragment), BasketFragment.getExtra(this.fragment));
        }
        // Runs in both branches, so the summary, punter name, reference, context and three keys
        // are always set on the new fragment.
        basketItemFragment.setSummaryDetails(BasketFragment.getSummary(this.fragment), BasketFragment.getPunterName(this.fragment), BasketFragment.getReference(this.fragment), BasketFragment.getViewContext(this.fragment), BasketFragment.getPrimaryKey(this.fragment), BasketFragment.getSecondaryKey(this.fragment), BasketFragment.getTertiaryKey(this.fragment));
        // Needs the fragment to be attached: getActivity() returns null when it is detached, and
        // this line would then throw.
        FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // Decodes the fragment tag.
        short mask = (short) (OffsetSource.nextOffset() ^ 0xffff809e);
        short offset = (short) (OffsetSource.nextOffset() ^ 0xffffd5ab);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        // Builds the fragment tag by adding the mask and index to each decoded code point,
        // subtracting the offset, and re-encoding the result.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            chars[length] = table.encode(mask + length + table.decode(codePoint) - offset);
            length++;
        }
        // add keeps the basket fragment underneath instead of replacing it, and
        // addToBackStack(null) lets Back remove the item fragment; commit only schedules the
        // transaction.
        transaction.add(R.id.container, basketItemFragment, new String(chars, 0, length)).addToBackStack(null).commit();
    }
}
