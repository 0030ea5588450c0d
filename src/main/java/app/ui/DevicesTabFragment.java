/*
 * Fragment that shows either a device list or an empty state, and serves as the view for a
 * TaskListener presenter whose constructor receives this fragment in onCreateView. The presenter
 * drives it through the interface methods, which switch section visibility, show dialogs or launch
 * other activities with request codes, and onActivityResult sends some results back to the
 * presenter. The layout is inflated once into rootView, and the methods that change state call
 * bindViews again before touching views, so onCreateView must have run first. Shared state is the
 * host activity from BaseFragment, the presenter, a device count and a hidden flag, the last two
 * read and written through static accessors.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public final class DevicesTabFragment extends BaseFragment implements DonationView {

    private LinearLayout devicesSection;

    private ScrollView noDevicesContainer;

    private RecyclerView recyclerView;

    private ProgressButton addDeviceButton;

    private ProgressButton buyDeviceButton;

    private RelativeLayout orderCardLayout;

    /**
     * Set only by setPresenter; click handlers and onResume use it without a null check, so it
     * must be assigned before they run, while onHiddenChanged tolerates null.
     */
    private TaskListener presenter;

    /**
     * Assigned by casting the attaching context, so an activity that is not a ToolbarHost fails in
     * onAttach with ClassCastException.
     */
    private ToolbarHost parentCallback;

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static DevicesTabFragment instance;
    private View rootView;
    private Context context;

    /**
     * Reset to 0 by showWarning; otherwise changed only through setDeviceCount.
     */
    private int deviceCount = 0;

    /**
     * Kept apart from the Fragment's own hidden state and passed as the third argument of
     * presenter.setState.
     */
    private boolean hidden = false;

    // Accessors used by the list listeners.
    public static TaskListener getPresenter(DevicesTabFragment fragment) {
        return fragment.presenter;
    }

    public static int getDeviceCount(DevicesTabFragment fragment) {
        return fragment.deviceCount;
    }

    /**
     * Returns the assigned value so that a caller can set the flag and use it in one expression.
     */
    public static boolean setHidden(DevicesTabFragment fragment, boolean hidden) {
        fragment.hidden = hidden;
        return hidden;
    }

    public static int setDeviceCount(DevicesTabFragment fragment, int deviceCount) {
        fragment.deviceCount = deviceCount;
        return deviceCount;
    }

    /**
     * This and getHost return the same host field.
     */
    public static BaseActivity getHostActivity(DevicesTabFragment fragment) {
        return ((BaseFragment) fragment).host;
    }

    public static BaseActivity getHost(DevicesTabFragment fragment) {
        return ((BaseFragment) fragment).host;
    }

    @Override
    public void enableSubmit() {
        Intent intent = new Intent(getActivity(), SetupActivity.class);
        // Request code 5005 has no case of its own in onActivityResult, so its result matters only
        // if it returns resultCode 112.
        startActivityForResult(intent, 5005);
    }

    @Override
    public void disableSubmit() {
        startActivity(new Intent(host, BuyDeviceActivity.class));
    }

    @Override
    public void selectItem(int maxDeviceLimit) {
        // The count selects the plural form and also fills the format, so a limit of 3 picks the
        // form for 3 and inserts 3.
        String infoText = getResources().getQuantityString(R.plurals.max_device_limit_info_text, maxDeviceLimit, maxDeviceLimit);
        host.showAlertDialog(getString(R.string.got_it), getString(R.string.add_device_limit_reached_title), infoText, false, null);
    }

    @Override
    public void addItem(final TransferRecord transferRecord) {
        Intent intent = new Intent(getActivity(), ManageDeviceActivity.class);
        intent.putExtra(StringCipher.decode("", (short) (RandomSource.nextRandomInt() ^ 0x6c6)), transferRecord);
        startActivity(intent);
    }

    @Override
    public void showWarning() {
        // Only the count is cleared; no view changes here.
        deviceCount = 0;
    }

    @Override
    public void setItems(final ArrayList<TransferRecord> transferRecord) {
        Intent intent = new Intent(getActivity(), VerifyDeviceActivity.class);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa8ed);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffff76);
        // Decode the extra key.
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMap map = GlyphMap.forCodePoint(codePoint);
            // Each code point is shifted down within its GlyphMap by the seed plus its position,
            // then by the offset.
            codePoints[index] = map.fromValue(map.toValue(codePoint) - (seed + index) - offset);
            index++;
        }
        intent.putParcelableArrayListExtra(new String(codePoints, 0, index), transferRecord);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        ((HomeActivity) host).showShadow();
    }

    @Override
    public void showError() {
        // Only visibility changes; the click listener is whatever bindClickListeners or showDialog
        // set last.
        orderCardLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccess() {
        ((HomeActivity) host).showError();
    }

    @Override
    public void showNoNetwork() {
        final Intent intent = new Intent(getActivity(), DeadlineAdvisoryActivity.class);
        this.startActivityForResult(intent, 100);
    }

    @Override
    public void hideError() {
        // Views are looked up again because this may run before any other state method has bound
        // them; both sections end up hidden.
        bindViews(rootView);

        devicesSection.setVisibility(View.GONE);
        noDevicesContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        ((HomeActivity) host).getToolbarView().setShareVisible(false);
    }

    @Override
    public void clearFields() {
        // recyclerView is null until bindViews has run, so clearing the adapter is skipped in that
        // case.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Any open loading dialog is dismissed first, so true replaces it with a new one and false
        // only clears it.
        host.dismissLoadingDialog();

        if (refreshing) {
            host.showLoadingDialog("", getString(R.string.please_wait), false);
        }
    }

    @Override
    public void showDialog(MediaSettings mediaSettings, AccountList accountList) {
        bindViews(rootView);

        noDevicesContainer.setVisibility(View.GONE);
        devicesSection.setVisibility(View.VISIBLE);

        DeviceCardAdapter adapter = new DeviceCardAdapter(context, mediaSettings, true, false);
        adapter.setMoreOptionsListener(new VisibilityListener3(this));
        // A tap on a device passes its record to the presenter; the position is not used.
        adapter.setDeviceListener((record, position) -> presenter.attach(record));

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // With splitting off, every pointer of a multi-touch gesture goes to the first child
        // touched, so two cards cannot be pressed at once.
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setAccessibilityDelegate(null);

        // addOnScrollListener appends, so each call of this method registers one more
        // ScrollListener5.
        recyclerView.addOnScrollListener(new ScrollListener5(this));
        recyclerView.invalidate();

        // Order matters: bindClickListeners makes the order card call onResume, and when
        // mediaSettings is enabled the next line replaces that with onFinish.
        bindClickListeners();
        if (mediaSettings.isEnabled()) {
            orderCardLayout.setOnClickListener(v -> presenter.onFinish());
        }

        // Uses the same path as showConfirmation, request code 5.
        adapter.setCardActionListener(() -> openAddDeviceScreen());
    }

    @Override
    public void scrollToTop() {
        final String message = getResources().getString(R.string.please_wait);
        super.host.showProgressDialog("", message, false);
    }

    private void openAddDeviceScreen() {
        Intent intent = new Intent(context, ActivateDeviceActivity.class);
        // Request code 5 is not matched in onActivityResult; only a resultCode of 112 has an
        // effect.
        startActivityForResult(intent, 5);
    }

    @Override
    public void showTotal() {
        Intent intent = new Intent(host, DeviceDetailsActivity.class);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff8a4d);
        // Decode the extra key.
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            GlyphMap map = GlyphMap.forCodePoint(codePoint);
            // Same shifting as in setItems but without a separate offset term.
            codePoints[index] = map.fromValue(map.toValue(codePoint) - (seed + index));
            index++;
        }
        // The decoded key carries a boolean true for the details screen.
        intent.putExtra(new String(codePoints, 0, index), true);
        startActivityForResult(intent, 5002);
    }

    @Override
    public void refreshList() {
        // The action bar is used without the null check that onCreateView applies.
        super.host.getSupportActionBar().show();
    }

    @Override
    public void showContent() {
        HomeToolbarView toolbar = ((HomeActivity) super.host).getToolbarView();
        toolbar.setShareResource(R.drawable.reorder_icon_24_blue);
        toolbar.setShareVisible(true);
    }

    @Override
    public void showEmptyState() {
        orderCardLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        final String ok = getString(R.string.ok);
        // The message comes from a resource id, not a resolved string, and the title is empty.
        host.showMessageDialog(ok, "", R.string.add_device_feature_closure, false, null);
    }

    @Override
    public void hideProgress() {
        final String text = getString(R.string.add_device_limit_reached_lite);
        AppUtils2.showRequest(super.host, false, false, true, 1, text, DialogAssets.DEFAULT);
    }

    @Override
    public void showRetry() {
        // Views are rebound and the empty-state container shown; listeners are then reattached, so
        // the order card calls onResume.
        bindViews(rootView);
        devicesSection.setVisibility(View.GONE);
        noDevicesContainer.setVisibility(View.VISIBLE);
        bindClickListeners();
    }

    @Override
    public void finishScreen() {
        ((HomeActivity) super.host).hideShadow();
    }

    @Override
    public void showFeatureEnabled() {
        Intent intent = new Intent(super.host, ActivateDeviceActivity.class);
        // Same screen as showConfirmation, but the result arrives under request code 5003 instead
        // of 5.
        startActivityForResult(intent, 5003);
    }

    @Override
    public void showConfirmation() {
        Intent intent = new Intent(super.host, ActivateDeviceActivity.class);
        startActivityForResult(intent, 5);
    }

    @Override
    public void dismissDialog() {
        final String ok = getString(R.string.ok);
        host.showMessageDialog(ok, "", R.string.buy_device_feature_closure, false, null);
    }

    @Override
    public void navigateBack() {
        final String ok = getString(R.string.ok);
        super.host.showAlertDialog(ok, null, getString(R.string.feature_unavailable), false, null);
    }

    @Override
    public void setPresenter(TaskListener presenter) {
        // The field is stored before start runs, so any callback made during start already finds
        // the presenter.
        this.presenter = presenter;
        presenter.start();
    }

    public static DevicesTabFragment getInstance() {
        if (instance == null) {
            instance = new DevicesTabFragment();
        }

        return instance;
    }

    private void bindClickListeners() {
        // Add calls onFinish, buy calls onPause and the order card calls onResume on the
        // presenter.
        addDeviceButton.setOnClickListener(v -> presenter.onFinish());
        buyDeviceButton.setOnClickListener(v -> presenter.onPause());
        orderCardLayout.setOnClickListener(v -> presenter.onResume());
    }

    private void bindViews(View root) {
        // findViewById returns null for an id missing from this layout, and later visibility calls
        // would then throw.
        devicesSection = root.findViewById(R.id.ll_devices_sec);
        noDevicesContainer = root.findViewById(R.id.sv_no_devices_container);
        recyclerView = root.findViewById(R.id.devices_recycle_view);
        addDeviceButton = root.findViewById(R.id.btn_add_device);
        buyDeviceButton = root.findViewById(R.id.btn_buy_device);
        orderCardLayout = root.findViewById(R.id.order_new_card);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ResultCode 112 is checked first for any request code; for example request 5 returning
        // 112 hides the order card.
        if (resultCode == 112) {
            orderCardLayout.setVisibility(View.GONE);
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            presenter.onStop();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        parentCallback = (ToolbarHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_devices_tab_layout, container, false);
        AccessibilityHelper.setDescriptionsRecursively(rootView.findViewById(R.id.device_tab_root_view));
        // Host is assigned before the presenter is constructed, so a callback made during
        // construction that uses host finds it set.
        this.host = (HomeActivity) getActivity();

        if (this.host.getSupportActionBar() != null) {
            this.host.getSupportActionBar().show();
        }
        parentCallback.setHomeUp(true);
        // The presenter object is not kept here; the fragment only holds what setPresenter passes
        // in.
        new ConfirmBusinessDetailsPresenter(SettingsManager2.getInstance(), this);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (presenter != null) {
            // Passes whether the fragment is resumed, the new hidden value, and the separately
            // stored flag.
            presenter.setState(this.isResumed(), hidden, this.hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter receives the Fragment's current hidden state; a null presenter would throw
        // here.
        presenter.setVisible(isHidden());
    }
}
