/*
 * Fragment that lists filtered activity results for one contact. newInstance stores the contact
 * name and mobile in the arguments bundle. onCreateView inflates the layout and reads two strings
 * back, one for the presenter and one kept as filterQuery. It then creates a
 * MessageSearchPresenter with this fragment as the view but keeps no reference, so presenter6
 * arrives only through setPresenter, which also calls start. showItems and showProgress switch
 * between the results list and the no-results layout, and showConfirmation opens ActivityDetails.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class PocketDetailFilterFragment extends BaseFragment implements ResultView, ListActions, ValueCallback3 {
    /**
     * Null until setPresenter runs; onValueChanged checks for that, while onItemsBound assumes it
     * has run.
     */
    private ClientCallbacks4 presenter6;
    /**
     * Read from the arguments in onCreateView and forwarded as an intent extra by
     * showConfirmation.
     */
    private String filterQuery;
    private RecyclerView resultsList;

    /**
     * The keys built here must match the ones onCreateView builds, or getString there returns
     * null.
     */
    public static PocketDetailFilterFragment newInstance(String contactName, String contactMobile) {
        final PocketDetailFilterFragment fragment = new PocketDetailFilterFragment();
        final Bundle args = new Bundle();
        // Argument keys are decoded at runtime
        short firstKey = (short) (SeedGenerator2.nextInt() ^ 0x523d);
        int[] firstChars = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstCount = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Shifts each code point down by twice firstKey plus its index.
            firstChars[firstCount] = mapper.fromValue(mapper.toValue(codePoint) - (firstKey + firstKey + firstCount));
            firstCount++;
        }
        args.putString(new String(firstChars, 0, firstCount), contactName);
        short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffa862);
        int[] secondChars = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondCount = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Shifts each code point up by secondKey plus its index, the opposite direction from
            // the first key.
            secondChars[secondCount] = mapper.fromValue(secondKey + secondCount + mapper.toValue(codePoint));
            secondCount++;
        }
        args.putString(new String(secondChars, 0, secondCount), contactMobile);
        // onCreateView reads these values back, so the arguments must be set before the fragment
        // is shown.
        fragment.setArguments(args);
        return fragment;
    }

    public static ClientCallbacks4 getPresenter(PocketDetailFilterFragment pocketDetailFilterFragment) {
        // Static accessor for presenter6; returns null before setPresenter.
        return pocketDetailFilterFragment.presenter6;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void navigateBack() {
        // Only hides the soft keyboard and does not pop the fragment. It looks up a system service
        // by a runtime-built name and casts it to InputMethodManager.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(StringDecoder.decodeSingle("", (short) (SeedGenerator2.nextInt() ^ 0x746b)));
        // Without a focused view there is no window token to hide from, so nothing is done.
        if (getActivity().getWindow().getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * This screen ignores these toggle and list callbacks.
     */
    @Override
    public void onCheckedChange(CompoundButton compoundButton, boolean b) {
    }

    @Override
    public void onItemClick(View view) {
    }

    @Override
    public void onItemLongClick(View view) {
    }

    @Override
    public void onItemSelected(View view) {
    }

    @Override
    public void onValueChanged(String key, boolean z) {
        // Forwards a toggle as a presenter option keyed by key; dropped if no presenter is set
        // yet.
        if (this.presenter6 != null) {
            this.presenter6.setOption(key, z);
        }
    }

    @Override
    public void setPresenter(ClientCallbacks4 clientCallbacks4) {
        this.presenter6 = clientCallbacks4;
        // start runs right after the presenter is stored, so any view callbacks it triggers
        // already find presenter6 set.
        clientCallbacks4.start();
    }

    @Override
    public void showConfirmation(String str, TransferInfo transferInfo) {
        // super.host serves as the Context; str, transferInfo and filterQuery travel as extras
        // under three runtime-built keys.
        Intent intent = new Intent(super.host, ActivityDetails.class);
        short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x5629);
        int[] firstChars = new int["".length()];
        CodePointReader firstReader = new CodePointReader("");
        int firstCount = 0;
        while (firstReader.hasNext()) {
            int codePoint = firstReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Shifts each code point up by twice firstKey plus its index.
            firstChars[firstCount] = mapper.fromValue(firstKey + firstKey + firstCount + mapper.toValue(codePoint));
            firstCount++;
        }
        intent.putExtra(new String(firstChars, 0, firstCount), str);
        short secondKey = (short) (SeedGenerator2.nextInt() ^ 0x458a);
        short secondOffset = (short) (SeedGenerator2.nextInt() ^ 0x76cd);
        int[] secondChars = new int["".length()];
        CodePointReader secondReader = new CodePointReader("");
        int secondCount = 0;
        while (secondReader.hasNext()) {
            int codePoint = secondReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Subtracts secondKey plus the index, and then secondOffset, from each code point.
            secondChars[secondCount] = mapper.fromValue(mapper.toValue(codePoint) - (secondKey + secondCount) - secondOffset);
            secondCount++;
        }
        intent.putExtra(new String(secondChars, 0, secondCount), transferInfo);
        intent.putExtra(StringDecoder.decodePair("", (short) (SeedGenerator2.nextInt() ^ 0xbb5), (short) (SeedGenerator2.nextInt() ^ 0x3ea9)), this.filterQuery);
        startActivity(intent);
    }

    @Override
    public void showError(int count, String msg) {
        // Announces the dda_transaction_search_results string, formatted with count and msg,
        // through AccessibilityHelper; nothing is drawn.
        AccessibilityHelper.announce(getContext(), getString(R.string.dda_transaction_search_results, count, msg));
    }

    @Override
    public void showItems(List<FeedItem> list) {
        // Reverses showProgress: hides the no-results layout and shows the list.
        this.noResultsLayout.setVisibility(View.GONE);
        this.resultsList.setVisibility(View.VISIBLE);
        // Builds a new adapter and layout manager on every call, replacing the previous ones; this
        // fragment is passed as the adapter's listener.
        TransactionsAdapter transactionsAdapter = new TransactionsAdapter(getActivity(), list, this, "");
        ScrollLinearLayoutManager scrollLinearLayoutManager = new ScrollLinearLayoutManager(getActivity(), transactionsAdapter);
        this.resultsList.setLayoutManager(scrollLinearLayoutManager);
        this.resultsList.setAdapter(transactionsAdapter);
        this.resultsList.setAccessibilityDelegate(null);
    }

    @Override
    public void hideProgress() {
        // Delegates to the host's dismissProgress.
        super.host.dismissProgress();
    }

    @Override
    public void showProgress() {
        // Shows noResultsLayout and hides the list; showItems reverses both.
        this.noResultsLayout.setVisibility(View.VISIBLE);
        this.resultsList.setVisibility(View.GONE);
    }

    @Override
    public void onItemsBound(View view, int position, ArrayList<FeedItem> arrayList) {
        // Reads the item from the current adapter rather than from arrayList and stores it in the
        // presenter at the same position; needs showItems to have set a TransactionsAdapter.
        FeedItem feedItem = (FeedItem) ((TransactionsAdapter) this.resultsList.getAdapter()).items().get(position);
        this.presenter6.putAt(position, feedItem);
    }

    private void setupScrollListener() {
        this.resultsList.addOnScrollListener(new RecyclerScrollListener(this));
    }

    private LinearLayout noResultsLayout;

    private void bindViews(View view) {
        // Must run before any show method, since those use resultsList and noResultsLayout.
        this.resultsList = (RecyclerView) view.findViewById(R.id.activitiesRecyclerView);
        this.noResultsLayout = (LinearLayout) view.findViewById(R.id.llSearchNoResults);
        // The no-results image gets an oval pots_light_blue background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(getResources().getColor(R.color.pots_light_blue));
        ((ImageView) view.findViewById(R.id.imgNoResults)).setBackground(gradientDrawable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // Passing false returns the view without adding it to viewGroup; the fragment manager
        // attaches it.
        View inflate = layoutInflater.inflate(R.layout.fragment_pocket_detail_screen_filter, viewGroup, false);
        bindViews(inflate);
        String str = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            str = arguments.getString(StringDecoder.decodeMixed("", (short) (SeedGenerator.seedInt() ^ 0xffffebbd), (short) (SeedGenerator.seedInt() ^ 0xffffa9bf)));
            this.filterQuery = arguments.getString(StringDecoder.decodeWide("", (short) (SeedGenerator.seedInt() ^ 0xfffff4f5), (short) (SeedGenerator.seedInt() ^ 0xffff8f9a)));
        }
        // Created but not stored here; the presenter reaches the fragment through setPresenter.
        new MessageSearchPresenter(RequestCache.getInstance(), this, str, this.filterQuery);
        setupScrollListener();
        return inflate;
    }

    private static final String DECODED_TEXT;

    // Decoded once when the class is loaded
    static {
        short key = (short) (OffsetSource.next() ^ 0xffffd029);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            chars[count] = mapper.fromValue(key + key + key + count + mapper.toValue(codePoint));
            count++;
        }
        DECODED_TEXT = new String(chars, 0, count);
    }
}
