/*
 * Shows one pocket's detail screen: a header with its name, amount, colour and icon, a bar of
 * action buttons, a swipe-to-refresh transaction list with an empty-state panel, and a toggle
 * switch. It is the view side of a presenter pairing. onCreateView binds the views, reads the
 * pocket and account keys from the arguments, and builds PaymentPresenter, which comes back
 * through setPresenter and is started there. From then on the presenter calls the view methods
 * here, which toggle views, show dialogs or start other activities. Those activities' results come
 * back through onActivityResult, which updates the header and buttons and forwards the codes to
 * the presenter. Listener classes elsewhere read and write the fragment's scroll, count and
 * refresh state through the static accessors.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The interface methods below are what the presenter and list code call. They switch views on or
 * off, forward to the presenter, or start activities whose request codes onActivityResult checks.
 */
public class PocketDetailFragment extends BaseFragment
        implements PaymentView, ListActions, Refreshable4 {

    /**
     * Built once in the static block below from a seeded, shifted literal; it is final, so it
     * cannot change after class loading.
     */
    public static final String LABEL;

    /**
     * Header view holding the pocket name, amount, colour, title, error text and three action
     * views; many presenter callbacks write into it.
     */
    private FormFieldLayout pocketHeader;
    private RelativeLayout topupLayout;
    private RelativeLayout withdrawLayout;
    private RelativeLayout payLayout;
    private RelativeLayout requestButtonLayout;
    private IconTextView topupButton;
    private IconTextView withdrawButton;
    private IconTextView payButton;
    private IconTextView requestButton1;
    private ImageView divider;
    private RecyclerView activitiesList;
    private RelativeLayout emptyLayout;

    /**
     * Created on the first showTransactions that runs while the fragment is visible, then reused
     * and refilled on later calls.
     */
    private TransactionsAdapter adapter = null;
    /**
     * Set in setPresenter, which runs from inside the PaymentPresenter constructor in
     * onCreateView; null before then, which is why onHiddenChanged checks it.
     */
    private ViewContract8 presenter;
    private OnFragmentInteractionListener mListener;
    /**
     * Captured in onAttach; several intents below use it rather than host as their starting
     * context.
     */
    private Context context;

    /**
     * Its height switches between zero and eight dp in hideBadge and showBadge.
     */
    private View headerSpacer;
    private LinearLayout bottomActions;
    private LinearLayout headerLayout;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Hidden by showTransactions and showEmptyState, shown and set by setCancelable; a change in
     * its state reaches CheckChangeListener.
     */
    private Switch pingitOnlySwitch;
    private LinearLayout dummyBackground;
    /**
     * Set by setRefreshing before it opens the activity with request code 100; when that activity
     * returns RESULT_OK, this flag chooses between presenter.hideLoader and
     * presenter.hideProgress.
     */
    private boolean awaitingSetupResult;

    private View shadowView;
    /**
     * Request code passed by onDetailsStored through the requestCode field; a RESULT_OK under this
     * code shows the setup-complete dialog.
     */
    private final static int ADD_POCKET_REQUEST = 7;
    private int requestCode = ADD_POCKET_REQUEST;

    private AccountDetail pocket = null;

    /**
     * Request code used by both pay-button click handlers, the guarded one in showCompleted and
     * the unguarded one in showDate.
     */
    public static final int PAY_REQUEST_CODE = 1000;

    private final int PAGE_SIZE = 120;
    private final int MAX_RETRY = 6;
    /**
     * Written only through setPendingRefresh and passed to the presenter each time the fragment's
     * hidden state changes.
     */
    private boolean pendingRefresh = false;
    /**
     * Read and written by the listener classes through the static accessors below.
     */
    private int scrollOffset;
    /**
     * Reset to 0 by showTransactions and showSuccess; listener classes change it through
     * setItemCount.
     */
    private int itemCount = 0;

    static {
        // Key and shift each come from SeedSource.seed() XORed with a fixed constant and cut down
        // to a short.
        short key = (short) (SeedSource.seed() ^ 0xffffc03b);
        short shift = (short) (SeedSource.seed() ^ 0xffffdaf2);
        // The array is sized to the literal's length and count tracks how many codes were written,
        // so the String below uses only the filled part.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            // Each character is turned into a code, shifted by key plus its position minus shift,
            // and mapped back by the same CharShifter.
            codes[count] = shifter.fromCode(key + count + shifter.toCode(ch) - shift);
            count++;
        }
        LABEL = new String(codes, 0, count);
    }

    /**
     * No arguments bundle is attached here, but onCreateView reads the pocket and account keys
     * from getArguments().
     */
    public static PocketDetailFragment newInstance() {
        return new PocketDetailFragment();
    }

    // Accessors used by the listener classes of this screen.
    public static SwipeRefreshLayout getRefreshLayout(PocketDetailFragment fragment) {
        return fragment.refreshLayout;
    }

    public static RecyclerView getActivitiesList(PocketDetailFragment fragment) {
        return fragment.activitiesList;
    }

    public static int getItemCount(PocketDetailFragment fragment) {
        return fragment.itemCount;
    }

    public static ViewContract8 getPresenter(PocketDetailFragment fragment) {
        return fragment.presenter;
    }

    public static int getScrollOffset(PocketDetailFragment fragment) {
        return fragment.scrollOffset;
    }

    public static FormFieldLayout getPocketHeader(PocketDetailFragment fragment) {
        return fragment.pocketHeader;
    }

    /**
     * Returns the value it stored, so a caller can use the assignment inside an expression.
     */
    public static boolean setPendingRefresh(PocketDetailFragment fragment, boolean pendingRefresh) {
        fragment.pendingRefresh = pendingRefresh;
        return pendingRefresh;
    }

    public static RelativeLayout getEmptyLayout(PocketDetailFragment fragment) {
        return fragment.emptyLayout;
    }

    /**
     * Returns the same view as getEmptyLayout.
     */
    public static RelativeLayout getEmptyView(PocketDetailFragment fragment) {
        return getEmptyLayout(fragment);
    }

    public static View getHeaderSpacer(PocketDetailFragment fragment) {
        return fragment.headerSpacer;
    }

    public static LinearLayout getDummyBackground(PocketDetailFragment fragment) {
        return fragment.dummyBackground;
    }

    public static int setItemCount(PocketDetailFragment fragment, int itemCount) {
        fragment.itemCount = itemCount;
        return itemCount;
    }

    public static int setScrollOffset(PocketDetailFragment fragment, int scrollOffset) {
        fragment.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pocket_detail_screen, container, false);

        // Views are bound before the presenter is built, so whatever the presenter does through
        // this view from start() finds them in place.
        bindViews(view);

        // Hides the action bar while this screen shows; onHiddenChanged hides it again each time
        // the fragment is shown.
        host.getSupportActionBar().hide();

        String pocketReference;

        Bundle bundle = getArguments();
        // The pocket and its reference come only from the arguments; the header's primary text
        // starts as the pocket's category.
        if (bundle != null) {
            short key = (short) (SeedSource.seed() ^ 0xffffa435);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharShifter shifter = CharShifter.of(ch);
                // For this key each character code is shifted by twice the key plus its position.
                codes[count] = shifter.fromCode(key + key + count + shifter.toCode(ch));
                count++;
            }
            pocket = (AccountDetail) bundle.getSerializable(new String(codes, 0, count));
            pocketReference = bundle.getString(StringDecoder.decodeIota("", (short) (SaltSource.salt() ^ 0xfffffc00),
                    (short) (SaltSource.salt() ^ 0xffff9fb6)));
            pocketHeader.setPrimaryText(pocket.getCategory());
        } else {
            pocketReference = null;
        }

        // Both singletons are passed to the presenter along with the pocket data read above.
        RequestCache cache = RequestCache.getInstance();
        SessionManager session = SessionManager.getInstance();

        short key = (short) (SeedSource.seed() ^ 0xffffc7b2);
        short shift = (short) (SeedSource.seed() ^ 0xffffad05);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            // Key plus position plus shift is added to each character code here.
            codes[count] = shifter.fromCode(key + count + shifter.toCode(ch) + shift);
            count++;
        }
        // The source account reference and the boolean below are read from the bundle outside the
        // null check above.
        String sourceAccRefId = bundle.getString(new String(codes, 0, count));
        boolean fromBarclaysUser = bundle.getBoolean(StringDecoder.decodeAlpha("",
                (short) (SeedSource.seed() ^ 0xfffffd16), (short) (SeedSource.seed() ^ 0xffffd435)));
        ApiClient3 client = ApiClient3.getInstance();

        // The presenter registers itself through setPresenter.
        new PaymentPresenter(cache, session, this, pocket, pocketReference, sourceAccRefId, fromBarclaysUser, client);
        // Click and scroll handlers go on last, after the presenter exists.
        bindListeners();
        return view;
    }

    private void bindViews(View v) {
        shadowView = v.findViewById(R.id.shadow);
        bottomActions = v.findViewById(R.id.llBottomNavBarActionButtons);
        headerLayout = v.findViewById(R.id.llHeader);
        emptyLayout = v.findViewById(R.id.rlNoActivityItem);
        pocketHeader = v.findViewById(R.id.pcPocketHeader);

        topupButton = v.findViewById(R.id.topup_button);
        withdrawButton = v.findViewById(R.id.withdraw_button);
        payButton = v.findViewById(R.id.pay_button);
        requestButton1 = v.findViewById(R.id.request_button);

        topupLayout = v.findViewById(R.id.topupButtonLayout);
        withdrawLayout = v.findViewById(R.id.withdrawButtonLayout);
        payLayout = v.findViewById(R.id.payButtonLayout);
        requestButtonLayout = v.findViewById(R.id.requestButtonLayout);

        activitiesList = v.findViewById(R.id.activitiesRecyclerView);
        divider = v.findViewById(R.id.imgDivider1);
        refreshLayout = v.findViewById(R.id.swipeRefreshTransactions);
        dummyBackground = v.findViewById(R.id.llDummyTransactionsBackground);
        pingitOnlySwitch = v.findViewById(R.id.pingitOnlySwitch);
        // The font is loaded from an asset path held in a string resource, each time the views are
        // bound.
        Typeface mediumTypeface = Typeface.createFromAsset(host.getAssets(), getResources().getString(R.string.roboto_medium));
        pingitOnlySwitch.setTypeface(mediumTypeface);

        pocketHeader.setImageVisibility(View.GONE);
        // The value passed is six dp converted to pixels for this device.
        pocketHeader.setTitleIconResource(AccessibilityUtil.dpToPx(host, 6));
    }

    private void bindListeners() {
        // The three header actions and the pull-to-refresh gesture call the presenter directly;
        // the lambdas read the presenter field only when they fire.
        pocketHeader.getThirdActionView().setOnClickListener(v -> presenter.hideContent());
        pocketHeader.getSecondActionView().setOnClickListener(v -> presenter.showSuccess());
        pocketHeader.getFirstActionView().setOnClickListener(v -> presenter.hideSuccess());
        refreshLayout.setOnRefreshListener(() -> presenter.showError());

        // Each action button's handler is wrapped in DebouncedClickListener, and this fragment is
        // passed to the inner listener.
        topupButton.setOnClickListener(new DebouncedClickListener(new RefreshClickListener6(this)));
        withdrawButton.setOnClickListener(new DebouncedClickListener(new RefreshClickListener2(this)));
        requestButton1.setOnClickListener(new DebouncedClickListener(new RefreshClickListener5(this)));

        pingitOnlySwitch.setOnCheckedChangeListener(new CheckChangeListener(this));
        activitiesList.addOnScrollListener(new ScrollListener3(this));
    }

    /**
     * Sets the header icon and fills its background from a colour resource; showMessage uses this
     * for every pocket colour.
     */
    private void applyHeaderColor(int iconResource, int colorResource) {
        pocketHeader.setIconResource(iconResource);
        pocketHeader.setHeaderBackgroundColor(getResources().getColor(colorResource));
    }

    @Override
    public void hideProgress() {
        // Starts the refresh spinner, then asks the presenter for content 300 ms later; the
        // delayed call is posted through the refresh view on the UI thread.
        refreshLayout.setRefreshing(true);
        refreshLayout.postDelayed(() -> presenter.showContent(), 300L);
    }

    @Override
    public void onItemClick(View view) {
        presenter.refreshAll();
    }

    @Override
    public void showEmptyState() {
        pingitOnlySwitch.setVisibility(View.GONE);
    }

    @Override
    public void showKeyboard() {
        Intent intent = new Intent(host, RequestSelectContactsActivity.class);
        intent.putExtra(StringDecoder.decodeAlpha("", (short) (SeedSource.seed() ^ 0xffffca7f),
                (short) (SeedSource.seed() ^ 0xffff8478)), false);
        intent.putExtra(StringDecoder.decodeBeta("", (short) (MaskSource.mask() ^ 0x5be),
                (short) (MaskSource.mask() ^ 0x2f1c)), pocket);
        short key = (short) (SeedSource.seed() ^ 0xffffa775);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            // Here the code subtracts three times the key plus the position from each character
            // code.
            codes[count] = shifter.fromCode(shifter.toCode(ch) - (key + key + key + count));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), false);
        startActivityForResult(intent, 300);
    }

    @Override
    public void showRetry() {
        // A 100 ms fade-out of the header; what follows when it ends is up to HintFadeOutListener.
        Animation fadeOut = AnimationUtils.loadAnimation(host, R.anim.fade_out);
        fadeOut.setDuration(100L);
        fadeOut.setAnimationListener(new HintFadeOutListener(this));
        pocketHeader.startAnimation2(fadeOut);
    }

    @Override
    public void dismissDialog() {
        // Shows the same please-wait progress dialog as onLoading.
        host.showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showMessage(String colorKey) {
        int colorIndex;
        // The hash picks a case and the equals check then confirms the exact text, so a different
        // key with the same hash gets -1. For example, a key hashing to 112785 that equals the
        // string built in that case gets 3 (red); with other text it gets -1 (purple).
        switch (colorKey.hashCode()) {
            case -1008851410:
                colorIndex = colorKey.equals(StringDecoder.decodeGamma("", (short) (MaskSource.mask() ^ 0xd27))) ? 1 : -1;
                break;
            case -976943172:
                colorIndex = colorKey.equals(StringDecoder.decodeDelta("", (short) (OffsetSource.offset() ^ 0x1278))) ? 5 : -1;
                break;
            case -734239628:
                colorIndex = colorKey.equals(StringDecoder.decodeEpsilon("", (short) (SaltSource.salt() ^ 0xffff8de9))) ? 4 : -1;
                break;
            // These cases build the string to compare inline, each with its own key, shift and
            // sign pattern, instead of calling StringDecoder.
            case 112785: {
                short key = (short) (SeedSource.seed() ^ 0xffffc1a7);
                short shift = (short) (SeedSource.seed() ^ 0xfffff4da);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharShifter shifter = CharShifter.of(ch);
                    codes[count] = shifter.fromCode(key + count + shifter.toCode(ch) - shift);
                    count++;
                }
                colorIndex = colorKey.equals(new String(codes, 0, count)) ? 3 : -1;
                break;
            }
            case 3027034: {
                short key = (short) (SaltSource.salt() ^ 0xffffa465);
                short shift = (short) (SaltSource.salt() ^ 0xffffdc58);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharShifter shifter = CharShifter.of(ch);
                    codes[count] = shifter.fromCode(shifter.toCode(ch) - (key + count) + shift);
                    count++;
                }
                colorIndex = colorKey.equals(new String(codes, 0, count)) ? 0 : -1;
                break;
            }
            case 98619139: {
                short key = (short) (OffsetSource.offset() ^ 0x75bd);
                short shift = (short) (OffsetSource.offset() ^ 0x126f);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharShifter shifter = CharShifter.of(ch);
                    codes[count] = shifter.fromCode(key + count + shifter.toCode(ch) + shift);
                    count++;
                }
                colorIndex = colorKey.equals(new String(codes, 0, count)) ? 2 : -1;
                break;
            }
            default:
                colorIndex = -1;
                break;
        }
        // Index 0 uses one of two logos chosen by presenter.isEnabledState(), always on light
        // blue; the other indexes each have a fixed jar icon and colour.
        if (colorIndex == 0) {
            applyHeaderColor(presenter.isEnabledState() ? R.drawable.barclays_logo : R.drawable.pingit_logo_48,
                    R.color.pots_light_blue);
        } else if (colorIndex == 1) {
            applyHeaderColor(R.drawable.jar_32_orange, R.color.pots_light_orange);
        } else if (colorIndex == 2) {
            applyHeaderColor(R.drawable.jar_32_green, R.color.pots_light_green);
        } else if (colorIndex == 3) {
            applyHeaderColor(R.drawable.jar_32_red, R.color.pots_light_red);
        } else if (colorIndex == 4) {
            applyHeaderColor(R.drawable.jar_32_yellow, R.color.pots_light_yellow);
        } else {
            applyHeaderColor(R.drawable.jar_32_purple, R.color.pots_light_purple);
        }
    }

    @Override
    public void showAccount(AccountDetail accountDetail) {
        Intent intent = new Intent(host, ManagePocketActivity.class);
        short key = (short) (MaskSource.mask() ^ 0x1b30);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            codes[count] = shifter.fromCode(key + count + shifter.toCode(ch));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), accountDetail);
        startActivityForResult(intent, ManagePocketActivity.RESULT_EDITED);
    }

    @Override
    public void onItemSelected(View view) {
        presenter.showLoader();
    }

    @Override
    public void showConfirmation(String reference, TransferInfo request, AccountDetail pocket) {
        Intent intent = new Intent(host, ActivityDetails.class);
        short key = (short) (SaltSource.salt() ^ 0xffffbbe0);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            codes[count] = shifter.fromCode(shifter.toCode(ch) - (key + key + key + count));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), reference);
        short infoKey = (short) (SaltSource.salt() ^ 0xfffffbbf);
        int[] infoCodes = new int["".length()];
        CharCursor infoCursor = new CharCursor("");
        int infoCount = 0;
        while (infoCursor.hasNext()) {
            int ch = infoCursor.next();
            CharShifter shifter = CharShifter.of(ch);
            infoCodes[infoCount] = shifter.fromCode(infoKey + infoKey + infoKey + infoCount + shifter.toCode(ch));
            infoCount++;
        }
        intent.putExtra(new String(infoCodes, 0, infoCount), request);
        String category = pocket.getReference();
        intent.putExtra(StringDecoder.decodeGamma("", (short) (MaskSource.mask() ^ 0x7e88)), category);
        startActivity(intent);
    }

    @Override
    public void navigateBack() {
        // Hides the bottom action bar, the same as goBack; showCompleted shows it again.
        bottomActions.setVisibility(View.GONE);
    }

    @Override
    public String getPhoneNumber() {
        // Returns the footer message only while the fragment is attached to a host;
        // Fragment.getString throws when it is detached, so an empty string is returned then.
        return host != null && isAdded() ? getString(R.string.transaction_footer_message) : "";
    }

    @Override
    public void showAccountOptions(AccountDetail pocket1) {
        Intent intent = new Intent(context, PocketSetupActivity.class);
        intent.putExtra(StringDecoder.decodeGamma("", (short) (SeedSource.seed() ^ 0xffffcd1f)), pocket1);
        startActivityForResult(intent, 2002);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        Intent intent = new Intent(host, ActivityDetails.class);
        short key = (short) (SaltSource.salt() ^ 0xffffdf0d);
        short shift = (short) (SaltSource.salt() ^ 0xffffe24e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            codes[count] = shifter.fromCode(key + count + shifter.toCode(ch) - shift);
            count++;
        }
        intent.putExtra(new String(codes, 0, count), enabled);
        startActivityForResult(intent, 692);
        dismissProgress();
    }

    public boolean isDummyVisible(MotionEvent motionEvent) {
        // The motion event is ignored; the answer is whether the placeholder background is
        // visible.
        return dummyBackground.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isEnabled() {
        // Delegates to the presenter's isVisibleToUser.
        return presenter.isVisibleToUser();
    }

    @Override
    public void refreshList() {
        withdrawButton.setEnabled(false);
        withdrawButton.setContainerBackground(getResources().getDrawable(R.drawable.circle_blue_button_disabled));
        withdrawButton.setTitleColor(getResources().getColor(R.color.g1_opacity_50));
    }

    @Override
    public void hideLoading() {
        topupLayout.setVisibility(View.GONE);
        withdrawLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDetailsStored() {
        Intent intent = new Intent(context, PocketSetupActivity.class);
        short key = (short) (SaltSource.salt() ^ 0xffffa151);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            codes[count] = shifter.fromCode(shifter.toCode(ch) - (key + count));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), pocket);
        intent.putExtra(StringDecoder.decodeZeta("", (short) (SaltSource.salt() ^ 0xffff9b46)), false);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showTitle(String balance) {
        if (balance.equalsIgnoreCase(StringDecoder.decodeEta("", (short) (OffsetSource.offset() ^ 0x6e0a)))) {
            topupButton.setRightIcon(R.drawable.green_indicator_icon_14);
        } else if (balance.equalsIgnoreCase(StringDecoder.decodeTheta("", (short) (SaltSource.salt() ^ 0xffffcf94)))) {
            topupButton.setRightIcon(R.drawable.paused_status_icon_20);
        } else if (balance.equalsIgnoreCase(StringDecoder.decodeZeta("", (short) (MaskSource.mask() ^ 0x5838)))) {
            topupButton.setRightIcon(R.drawable.red_indicator_icon_14);
        } else {
            short key = (short) (SaltSource.salt() ^ 0xffff8e86);
            short shift = (short) (SaltSource.salt() ^ 0xffffb445);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharShifter shifter = CharShifter.of(ch);
                codes[count] = shifter.fromCode(shifter.toCode(ch) - (key + count) - shift);
                count++;
            }
            if (balance.equalsIgnoreCase(new String(codes, 0, count))) {
                topupButton.setRightIcon(R.drawable.red_indicator_icon_14);
            } else {
                topupButton.setRightIcon(0);
            }
        }
        // Any non-blank text also becomes the adapter's search query and the whole list is
        // redrawn; this is skipped before the adapter exists.
        if (!AppUtils2.isBlank(balance)) {
            if (adapter != null) {
                adapter.setSearchQuery(balance);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void resetFields() {
        host.showResultDialog(host, "", getResources().getString(R.string.pocket_created), false,
                R.drawable.tick_filled_72_green, true, null);
    }

    @Override
    public void onLoading() {
        // Also used by onCheckedChange just before it forwards the switch state.
        host.showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showHelp() {
        // Shows the shadow overlay and raises it above its siblings; hideHelp removes it.
        shadowView.setVisibility(View.VISIBLE);
        shadowView.bringToFront();
    }

    @Override
    public void showReference(String message) {
        host.showMessageDialog(getString(R.string.got_it), getString(R.string.pending_payments), message, false, null);
    }

    @Override
    public void clearInput() {
        host.showMessageDialog(
                getString(R.string.OKText), getString(R.string.sorry_request_not_available_title), getString(R.string.sorry_request_not_available_msg), false, null);
    }

    @Override
    public void showTransactions(ItemIndex items, List<FeedItem> filteredItems, String category, AccountDetail pot) {
        itemCount = 0;
        pocketHeader.setContainerVisibility(View.GONE);
        activitiesList.setVisibility(View.VISIBLE);
        pocketHeader.getThirdActionView().setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        pingitOnlySwitch.setVisibility(View.GONE);

        // The adapter is built or refilled only while the fragment is visible; otherwise the data
        // passed in is not applied to the list.
        if (isVisible()) {
            if (adapter == null) {
                // On first use the adapter and a ScrollLinearLayoutManager tied to it are created
                // together; later calls pass the item map (or null when items is null), the
                // filtered list and the pot, and set the category as the search query.
                adapter = new TransactionsAdapter(getActivity(), items, filteredItems, this, pot, category);
                ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(getActivity(), adapter);
                activitiesList.setLayoutManager(layoutManager);
            } else {
                adapter.updateData(items != null ? items.getItemsByKey() : null, filteredItems, pot);
                adapter.setSearchQuery(category);
            }
            // The adapter is set again on every visible call, then the placeholder is hidden and a
            // running refresh spinner is stopped.
            activitiesList.setAdapter(adapter);
            activitiesList.setAccessibilityDelegate(null);
            dummyBackground.setVisibility(View.GONE);

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        // Progress is dismissed even when the fragment is hidden, so a dialog does not outlive the
        // load.
        dismissProgress();
    }

    @Override
    public void onItemLongClick(View view) {
        presenter.handleLongSelection();
    }

    @Override
    public void showLoading() {
        payButton.setEnabled(false);
        payButton.setContainerBackground(getResources().getDrawable(R.drawable.circle_blue_button_disabled));
        payButton.setTitleColor(getResources().getColor(R.color.g1_opacity_50));
    }

    @Override
    public void showPayee(AccountDetail payee) {
        Intent intent = new Intent(context, TopUpPocketActivity.class);
        short key = (short) (OffsetSource.offset() ^ 0x115);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharShifter shifter = CharShifter.of(ch);
            codes[count] = shifter.fromCode(key + key + key + count + shifter.toCode(ch));
            count++;
        }
        intent.putExtra(new String(codes, 0, count), payee);
        startActivityForResult(intent, 3);
    }

    @Override
    public void showRecipient(AccountDetail jar) {
        Intent intent = new Intent(this.context, PocketFilterActivity.class);
        boolean primary = jar.isPrimary();
        intent.putExtra(StringDecoder.decodeIota("",
                (short) (SeedSource.seed() ^ 0xffffeaca), (short) (SeedSource.seed() ^ 0xfffff805)), primary);
        String category = jar.getReference();
        intent.putExtra(StringDecoder.decodeKappa("",
                (short) (SeedSource.seed() ^ 0xffffbd4e), (short) (SeedSource.seed() ^ 0xffff9951)), category);
        startActivity(intent);
    }

    @Override
    public void updateCategoryAmount(String amount, BigDecimal accAmount) {
        pocketHeader.setPrimaryText(amount);
        pocketHeader.setSecondaryText(FormatUtils.formatCurrency(accAmount.toString()));
        // At zero, withdraw is disabled, and pay stays enabled only for a primary pocket while
        // presenter.isEnabledState() holds. For example, 0.00 on a non-primary pocket disables
        // both; 12.50 enables both.
        if (accAmount != null && accAmount.compareTo(new BigDecimal(0.0D)) == 0) {
            refreshList();
            if (pocket.isPrimary() && presenter.isEnabledState()) {
                disableSubmit();
            } else {
                showLoading();
            }
        } else {
            disableSubmit();
            clearError();
        }
    }

    @Override
    public void showDate() {
        // Gives the pay and request layouts equal weight, so they split the bar between them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);

        payLayout.setLayoutParams(params);
        requestButtonLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams payButtonLayoutParams = (RelativeLayout.LayoutParams) payButton.getLayoutParams();
        payButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        payButton.setLayoutParams(payButtonLayoutParams);
        // This pay handler opens the payment screen on every tap, unlike the one in showCompleted,
        // which first checks the refresh and placeholder state.
        payButton.setOnClickListener(view -> {
            Intent intent = new Intent(host, PayContactActivity.class);
            String reference = pocket.getReference();
            intent.putExtra(StringDecoder.decodeDelta("", (short) (SaltSource.salt() ^ 0xffff8b0d)), reference);
            startActivityForResult(intent, PAY_REQUEST_CODE);
        });
        RelativeLayout.LayoutParams requestButtonLayoutParams = (RelativeLayout.LayoutParams) requestButton1.getLayoutParams();
        requestButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        requestButton1.setLayoutParams(requestButtonLayoutParams);
    }

    @Override
    public void hideDetails() {
        activitiesList.setVisibility(View.GONE);
        pocketHeader.getThirdActionView().setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        pocketHeader.setContainerVisibility(View.VISIBLE);
        dummyBackground.setVisibility(View.GONE);

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void enableSubmit() {
        host.finish();
    }

    @Override
    public void onCheckedChange(CompoundButton button, boolean check) {
        onLoading();
        presenter.setRefreshing(check);
    }

    @Override
    public void disableSubmit() {
        payButton.setEnabled(true);
        payButton.setContainerBackground(getResources().getDrawable(R.drawable.pc_amount_button_selector));
        payButton.setTitleColor(getResources().getColor(R.color.g1));
    }

    @Override
    public void onItemsBound(View view, int pos, ArrayList<FeedItem> items) {
        TransactionsAdapter transferAdapter = ((TransactionsAdapter) activitiesList.getAdapter());
        FeedItem item = (FeedItem) transferAdapter.items().get(pos);
        presenter.showAccounts(pos, item, items);
    }

    @Override
    public void showTransferDetails(AccountDetail pocket, String category, String amount) {
        pocketHeader.setPrimaryText(pocket.getCategory());
        pocketHeader.setSecondaryText(amount);
        pocketHeader.getThirdActionView().setVisibility(View.GONE);
        pocketHeader.setErrorText(getString(R.string.navigate_up));
        showMessage(category);
        headerLayout.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(true);
    }

    @Override
    public void goBack() {
        bottomActions.setVisibility(View.GONE);
    }

    @Override
    public void showStep(int dimenRes) {
        // The spinner starts at the dimension's pixel offset plus 120 dp and ends 120 pixels
        // lower. For example, a 56 px dimension at density 2 gives 56 + 240 = 296, so the spinner
        // goes from 296 to 416.
        int desiredOffset = getResources().getDimensionPixelOffset(dimenRes) + AppUtils2.dpToPx(host, 120);
        refreshLayout.setProgressViewOffset(true, desiredOffset, desiredOffset + 120);
        refreshLayout.setColorSchemeResources(R.color.link_color);
    }

    @Override
    public void showCompleted() {
        bottomActions.setVisibility(View.VISIBLE);
        payButton.setOnClickListener(view -> {
            // Ignored while the list is refreshing or still showing its placeholder.
            if (!refreshLayout.isRefreshing() && dummyBackground.getVisibility() != View.VISIBLE) {
                Intent intent = new Intent(host, PayContactActivity.class);
                String reference = pocket.getReference();
                intent.putExtra(StringDecoder.decodeEpsilon("", (short) (SaltSource.salt() ^ 0xfffffa93)), reference);
                startActivityForResult(intent, PAY_REQUEST_CODE);
            }
        });
    }

    @Override
    public void refresh() {
        // Makes the same presenter call as the second header action.
        presenter.showSuccess();
    }

    @Override
    public void showSummary() {
        AppUtils2.showRequest(host, false,
                true, true,
                1, getString(R.string.unlock_pingit_auto_topup),
                DialogAssets.FLOW_DEFAULT);
    }

    @Override
    public void showToast(int messageRes) {
        Snackbar.make(host.findViewById(android.R.id.content), getString(messageRes), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(ViewContract8 presenter) {
        // The field is set before start() so that any call back into this view during start can
        // already reach the presenter.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Records the flag, then opens the advisory screen under request code 100; its RESULT_OK
        // is handled near the end of onActivityResult.
        awaitingSetupResult = refreshing;
        startActivityForResult(new Intent(host, DeadlineAdvisoryActivity.class), 100);
    }

    @Override
    public void setCancelable(boolean checked) {
        // setChecked notifies the listener attached in bindListeners when the state actually
        // changes.
        pingitOnlySwitch.setVisibility(View.VISIBLE);
        pingitOnlySwitch.setChecked(checked);
    }

    @Override
    public void hideBadge() {
        // Raises the spacer and collapses its height to the zero-dp dimension; showBadge sets
        // eight dp instead.
        headerSpacer.bringToFront();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerSpacer.getLayoutParams();
        params.height = AccessibilityUtil.getDimenPixels(host, R.dimen.pc_zero_dp);
        headerSpacer.setLayoutParams(params);
    }

    @Override
    public void showError(String accountName, String buttonText) {
        host.showMessageDialog(
                getString(R.string.OKText), getString(R.string.request_money), getString(R.string.anyone_can_pay, accountName, buttonText), false, null);
    }

    @Override
    public void showSubtitle(String amount) {
        pocketHeader.setSecondaryText(amount);
    }

    @Override
    public void showBeneficiary(AccountDetail accountDetail) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra(StringDecoder.decodeGamma("", (short) (SeedSource.seed() ^ 0xfffffe6d)), accountDetail);
        startActivityForResult(intent, 1);
    }

    @Override
    public void clearError() {
        withdrawButton.setEnabled(true);
        withdrawButton.setContainerBackground(getResources().getDrawable(R.drawable.pc_amount_button_selector));
        withdrawButton.setTitleColor(getResources().getColor(R.color.g1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // An edited result carrying the title extra goes to presenter.showTitle and breaks out
            // of the block, which skips the resultCode 99 check; otherwise 99 restarts the refresh
            // through hideProgress.
            editedResult:
            {
                if (resultCode == ManagePocketActivity.RESULT_EDITED) {
                    short key = (short) (MaskSource.mask() ^ 0x1199);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharShifter shifter = CharShifter.of(ch);
                        codes[count] = shifter.fromCode(key + count + shifter.toCode(ch));
                        count++;
                    }
                    String titleKey = new String(codes, 0, count);
                    if (data.hasExtra(titleKey)) {
                        String requestAmount = data.getStringExtra(titleKey);
                        presenter.showTitle(requestAmount);
                        break editedResult;
                    }
                }
                if (resultCode == 99) {
                    hideProgress();
                }
            }

            // An account list in the result updates the header amount and the buttons from its
            // first entry, with the same zero-balance rules as updateCategoryAmount, then calls
            // presenter.hideKeyboard.
            String accountsKey = StringDecoder.decodeTheta("", (short) (SaltSource.salt() ^ 0xffffb4a7));
            if (data.hasExtra(accountsKey)) {
                AccountList acc = (AccountList) data.getSerializableExtra(accountsKey);
                if (acc != null) {
                    // The first entry is taken, so the returned list is expected to hold at least
                    // one account.
                    AccountDetail accountDetail = acc.getItems().get(0);
                    presenter.showJarEditor(accountDetail);
                    pocketHeader.setSecondaryText(FormatUtils.formatCurrency(acc.getItems().get(0).getAmount().toString()));
                    if (accountDetail != null && accountDetail.getAmount().compareTo(new BigDecimal(0.0D)) == 0) {
                        refreshList();
                        if (accountDetail.isPrimary() && presenter.isEnabledState()) {
                            disableSubmit();
                        } else {
                            showLoading();
                        }
                    } else {
                        disableSubmit();
                        clearError();
                    }

                    presenter.hideKeyboard();
                }
            }
        }

        // Only a RESULT_OK return from the setup started by onDetailsStored shows this dialog.
        if (resultCode == Activity.RESULT_OK && requestCode == ADD_POCKET_REQUEST) {
            host.showResultDialog(host, "", getResources().getString(R.string.setupComplete), false,
                    R.drawable.tick_filled_72_green, true, null);
        }

        // The advisory screen's result is split by the flag stored in setRefreshing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (awaitingSetupResult)
                presenter.hideLoader();
            else
                presenter.hideProgress();
        }

        // Every result is passed on last, along with the RESULT_OK value to compare against.
        presenter.updateProgressColors(requestCode, resultCode, Activity.RESULT_OK);
    }

    @Override
    public void onResume() {
        // The presenter call comes before super.onResume() here.
        presenter.hideKeyboard();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (presenter != null) {
            presenter.onVisibilityChanged(isResumed(), hidden, pendingRefresh);
        }

        if (!hidden && host.getSupportActionBar() != null) {
            host.getSupportActionBar().hide();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void startScan() {
        ((BaseActivity) getActivity()).finish();
    }

    @Override
    public void showItemDetails(boolean secure) {
        new Handler().postDelayed(() -> presenter.hideError(), 200L);
    }

    @Override
    public void showSuccess() {
        itemCount = 0;
    }

    @Override
    public void hideHelp() {
        shadowView.setVisibility(View.GONE);
    }

    @Override
    public void showBadge() {
        headerSpacer.bringToFront();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerSpacer.getLayoutParams();
        params.height = AccessibilityUtil.getDimenPixels(host, R.dimen.pc_eight_dp);
        headerSpacer.setLayoutParams(params);
    }

    @Override
    public void showOfflineNotice() {
        // While this placeholder is shown, the pay handler from showCompleted does nothing and
        // isDummyVisible returns true; showTransactions and hideDetails hide it.
        dummyBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHint(String title) {
        // Sets the header title and fades it in, the reverse of the fade-out started in showRetry.
        pocketHeader.setTitleText(title);
        pocketHeader.startAnimation2(AnimationUtils.loadAnimation(host, R.anim.fade_in));
    }

    // What the hosting activity may be told by this fragment; nothing is sent to it yet.
    public interface OnFragmentInteractionListener {
    }
}
