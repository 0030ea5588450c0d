/*
 * Screen fragment for paying and requesting money that renders lists and launches screens when its
 * presenter calls the view methods below. onAttach stores the context and toolbar host;
 * onCreateView sets host, binds views, wires listeners and creates a StartupPresenter2 with this
 * view, and presenter3 is filled through setPresenter. Many view methods do something other than
 * their names say, such as starting an activity, so each is described by what it does. Click,
 * scroll and lifecycle callbacks are forwarded to presenter3, which must be set before they fire.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;
import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

public class PayAndRequestFragment extends BaseFragment implements ConfigResultListener, ScreenView8 {

    private RecyclerView p2pGridView;
    private RecyclerView recentRecyclerView;
    private LinearLayout payAContactLayout;
    private LinearLayout requestMoneyLayout;
    private NestedScrollView scrollLayout;
    private ArrayList<ConfigSettings> p2pItems;
    private ArrayList<Ticket> recentItems = new ArrayList<>();
    private ArrayList<Ticket> requestItems = new ArrayList<>();
    private ToolbarHost hostCallbacks;
    private ScoreView presenter3;
    /**
     * Set by the scroll listener and passed to the presenter when the hidden state changes.
     */
    private boolean scrolledDown = false;
    private RecentContactsAdapter recentAdapter;
    private Context context;
    /**
     * inflater and container are stored at the end of onCreateView and are only usable by
     * inflateRecentItem after that.
     */
    private LayoutInflater inflater;
    private ViewGroup container;

    public PayAndRequestFragment() {
        // Required empty public constructor
    }

    private LinearLayout inflateRecentItem() {
        // Inflated with attachToRoot false, so the caller must add the row to a parent itself.
        return (LinearLayout) inflater.inflate(R.layout.pay_screen_recent_item, container, false);
    }

    public static PayAndRequestFragment newInstance() {
        return new PayAndRequestFragment();
    }

    private void setupListeners() {
        // Any scroll away from the top shows the host shadow through closeSettings; scrolling back
        // to 0 hides it through showEmpty.
        scrollLayout.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldX, oldY) -> {
            if (scrollY > 0) {
                scrolledDown = true;
                closeSettings();
            } else {
                scrolledDown = false;
                showEmpty();
            }
        });

        // The pay tile and the request tile each forward a click to a different presenter method.
        payAContactLayout.setOnClickListener(v -> {
            presenter3.onPrepared();
        });

        requestMoneyLayout.setOnClickListener(v -> {
            presenter3.onResume();
        });
    }

    private void bindViews(View v) {
        p2pGridView = (RecyclerView) v.findViewById(R.id.P2P_grid_view);
        recentRecyclerView = (RecyclerView) v.findViewById(R.id.recentRecyclerView);
        p2pGridView = (RecyclerView) v.findViewById(R.id.P2P_grid_view);

        scrollLayout = (NestedScrollView) v.findViewById(R.id.pay_request_scrollLayout);

        payAContactLayout = (LinearLayout) v.findViewById(R.id.pay_a_contact_layout);
        // Relies on host, which onCreateView assigns before calling bindViews.
        AccessibilityHelper.describeButton(host, payAContactLayout, getResources().getString(R.string.pay_a_contact));
        requestMoneyLayout = (LinearLayout) v.findViewById(R.id.request_money_layout);
        AccessibilityHelper.describeButton(host, requestMoneyLayout, getResources().getString(R.string.request_money));

    }

    @Override
    public void onResult(ConfigSettings result) {
        // A chosen grid entry is passed straight to the presenter.
        presenter3.onAction(result);
    }

    @Override
    public void showCheckout() {
        // Opens contact selection for a result with request code 300, adding two boolean extras,
        // false and then true, whose keys are built at runtime from seeded code-point mapping.
        Intent intent = new Intent(host, RequestSelectContactsActivity.class);
        intent.putExtra(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff789)), false);
        // decode the obfuscated extra key
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x381e);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            decoded[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (seed + seed + length));
            length++;
        }
        intent.putExtra(new String(decoded, 0, length), true);
        startActivityForResult(intent, 300);
    }

    @Override
    public void hideSpinner() {
        // Opens the universal search screen.
        startActivity(new Intent(host, UniversalSearchActivity.class));
    }

    @Override
    public void showFooter() {
        // Opens the help screen.
        startActivity(new Intent(host, HelpActivity.class));
    }

    @Override
    public void resetForm() {
        // Shows a progress dialog with an empty title and the please-wait text.
        host.showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void showMessage(String url) {
        // Opens the web view with the given url under a key built at runtime.
        Intent intent = new Intent(host, WebViewActivity.class);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffb6a4), (short) (RandomSource.nextInt() ^ 0xffffc639)), url);
        startActivity(intent);
    }

    @Override
    public void addItem(Ticket exchangeRate) {
        // Opens PayActivity with a boolean flag set to true and the given ticket as an extra.
        Intent intent = new Intent(host, PayActivity.class);
        intent.putExtra(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x7148)), true);
        // decode the obfuscated extra key
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x7f0a);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            decoded[length] = mapper.fromIndex(seed + seed + length + mapper.toIndex(codePoint));
            length++;
        }
        intent.putExtra(new String(decoded, 0, length), exchangeRate);
        startActivity(intent);
    }

    @Override
    public void clearItems() {
        // Uses the context stored in onAttach rather than host to open PaymentRequestActivity with
        // one boolean extra.
        Intent intent = new Intent(context, PaymentRequestActivity.class);
        // decode the obfuscated extra key
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x3f1a);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            decoded[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (seed + seed + seed + length));
            length++;
        }
        intent.putExtra(new String(decoded, 0, length), true);
        startActivity(intent);
    }

    @Override
    public void showRetry() {
        // Opens the frozen-account screen from the fragment's current activity.
        startActivity(new Intent(getActivity(), FrozenAccountActivity.class));
    }

    @Override
    public void openSettings() {
        // Shows a progress dialog with the getting-message text.
        host.showProgressDialog("", getString(R.string.MessageGetting), false);
    }

    @Override
    public void closeSettings() {
        ((HomeActivity) host).showShadow();
    }

    @Override
    public void showProgress() {
        // Requests a permission, named by a string built at runtime, with rationale under
        // ConfigValues3.PERMISSION_REQUEST_CODE.
        int requestCode = ConfigValues3.PERMISSION_REQUEST_CODE;
        // decode the obfuscated permission name
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffab5b);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            decoded[length] = mapper.fromIndex(seed + length + mapper.toIndex(codePoint));
            length++;
        }
        AppUtils2.requestPermissionWithRationale(host, new String(decoded, 0, length), requestCode);
    }

    @Override
    public void refreshList() {
        // Tells the user that requesting money is not available, using an alert with an OK button.
        host.showAlertDialog(getString(R.string.OKText), getString(R.string.sorry_request_not_available_title), getString(R.string.sorry_request_not_available_msg), false, null);
    }

    @Override
    public void finishFlow() {
        // Shows the action bar; onCreateView checks it for null, this method does not.
        host.getSupportActionBar().show();
    }

    @Override
    public void enableButton() {
        // Hides the progress dialog before asking the presenter to refresh.
        host.dismissProgressDialog();
        presenter3.refresh();
    }

    @Override
    public void showError() {
        // Opens BeneficiaryCountryActivity with one string extra whose key and value are both
        // built at runtime.
        Intent intent = new Intent(host, BeneficiaryCountryActivity.class);
        String key = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x354f), (short) (SeedGenerator2.nextInt() ^ 0x7197));
        // decode the obfuscated extra value
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x6222);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x6b28);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            decoded[length] = mapper.fromIndex(seed + length + mapper.toIndex(codePoint) - offset);
            length++;
        }
        intent.putExtra(key, new String(decoded, 0, length));
        startActivity(intent);
    }

    @Override
    public void hideKeyboard() {
        // Opens the business directory screen.
        startActivity(new Intent(host, BusinessDirectoryActivity.class));
    }

    @Override
    public void restoreState() {
        // Opens the what's-new screen for a result with request code 13.
        startActivityForResult(new Intent(host, WhatsNewActivity.class), 13);
    }

    @Override
    public void showDialog() {
        // Opens the barcode capture screen from the scanning library.
        startActivity(new Intent(host, CaptureActivity.class));
    }

    @Override
    public void disableButton() {
        // Starts code entry through AppUtils2.startActivityChecked, which receives the user
        // session and request code 905.
        Intent intent = new Intent(getActivity(), EnterCodeActivity.class);
        AppUtils2.startActivityChecked(getActivity(), host.getUserSession(), intent, 905);
    }

    @Override
    public void setPresenter(ScoreView presenter) {
        presenter3 = presenter;
    }

    @Override
    public void showToast() {
        // Opens HomeActivity2.
        startActivity(new Intent(host, HomeActivity2.class));
    }

    @Override
    public void scrollToTop() {
        // Opens the pay-beneficiary screen.
        startActivity(new Intent(host, PayBeneficiaryActivity.class));
    }

    @Override
    public void scrollToEnd() {
        // Opens contact payment for a result with request code 1000.
        startActivityForResult(new Intent(host, PayContactActivity.class), 1000);
    }

    public void onKeypadResult(int[] options) {
        presenter3.onResultCodes(options);
    }

    @Override
    public void showPair(String paymentType, String recipient) {
        // The message fills the two format arguments of anyone_can_pay with the payment type and
        // the recipient.
        host.showAlertDialog(getString(R.string.OKText), getString(R.string.request_money),
                getString(R.string.anyone_can_pay, new Object[]{paymentType, recipient}), false, null);

    }

    @Override
    public void removeItem(Ticket exchangeRate) {
        // Builds an OutstandingRequestPresenter for the ticket and refreshes its requests; context
        // must be a BaseActivity or the cast fails.
        OutstandingRequestPresenter requestPresenter = new OutstandingRequestPresenter((BaseActivity) context, true, false, exchangeRate, "");
        requestPresenter.refreshRequests();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded, with -1 always passed as the third argument and the
        // Intent data dropped.
        presenter3.onRequestResult(requestCode, resultCode, -1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The attaching activity must implement ToolbarHost, otherwise this cast throws.
        hostCallbacks = (ToolbarHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View RootView = inflater.inflate(R.layout.fragment_pay_and_request_tab, container, false);

        // host is set before bindViews and setupListeners, which both use it; the presenter is
        // created after the views are bound.
        host = (HomeActivity) getActivity();
        if (host.getSupportActionBar() != null) {
            host.getSupportActionBar().show();
        }

        bindViews(RootView);
        setupListeners();
        new StartupPresenter2(GroupDataStore.getInstance(), ItemStore.getInstance(), this, ApiClient3.getInstance());
        hostCallbacks.setHomeUp(true);
        this.container = container;
        this.inflater = inflater;
        return RootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Guarded because this can run before setPresenter has been called.
        if (presenter3 != null) {
            presenter3.onStatusChanged(isResumed(), hidden, scrolledDown);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the current hidden state to the presenter; unlike onHiddenChanged there is no
        // null guard.
        presenter3.onToggled(isHidden());
    }

    @Override
    public void setProgress(int index) {
        // Opens the restricted-user guide with the given index under a key built at runtime.
        Intent intent = new Intent(getActivity(), RestrictedUserGuideActivity.class);
        intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffab61)), index);
        startActivity(intent);
    }

    @Override
    public void showEmpty() {
        ((HomeActivity) host).hideShadow();
    }

    @Override
    public void setEntries(ArrayList<ConfigSettings> items) {
        p2pItems = items;
        // A vertical list with nested scrolling turned off, so the enclosing NestedScrollView
        // scrolls the whole page.
        ActionAdapter adapter = new ActionAdapter(context, items, this);
        p2pGridView.setAdapter(adapter);
        p2pGridView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        p2pGridView.setLayoutManager(layoutManager);
        p2pGridView.setAccessibilityDelegate(null);
    }

    @Override
    public void hideEmpty() {
        // Opens the deadline advisory screen for a result with request code 100.
        startActivityForResult(new Intent(host, DeadlineAdvisoryActivity.class), 100);
    }

    @Override
    public void showLoading() {
        // Opens the charity list.
        startActivity(new Intent(host, CharityListActivity.class));
    }

    @Override
    public void replaceItems(ArrayList<Ticket> favourites, ArrayList<Ticket> recents) {
        // Horizontal list of recent contacts; the selector lambda captures favourites so the
        // presenter receives the same list the adapter was built with.
        recentAdapter = new RecentContactsAdapter(host, recents, favourites);
        LinearLayoutManager layoutManager = new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false);
        recentRecyclerView.setLayoutManager(layoutManager);
        recentRecyclerView.setAdapter(recentAdapter);
        recentRecyclerView.setNestedScrollingEnabled(false);
        recentRecyclerView.setAccessibilityDelegate(null);
        recentAdapter.setSelector((result, key) -> presenter3.onAccountAdded(result, key, favourites));
        recentAdapter.setListener((index, error) -> presenter3.onRecordUpdated(index, error));

    }

    @Override
    public void setTitle(String url) {
        Intent intent = new Intent(host, PayActivity.class);
        // Opens PayActivity with two string extras: a value built at runtime and the given url,
        // both under runtime-built keys.
        String key = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffcc59));
        // decode the obfuscated extra value
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x7450);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            decoded[length] = mapper.fromIndex(seed + seed + length + mapper.toIndex(codePoint));
            length++;
        }
        intent.putExtra(key, new String(decoded, 0, length));
        intent.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x48c7), (short) (SeedGenerator2.nextInt() ^ 0x2bda)), url);

        startActivity(intent);
    }

    @Override
    public void exitView() {
        // decode the obfuscated permission name
        short seed = (short) (RandomSource.nextInt() ^ 0xfffffe7c);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff9c42);
        int[] decoded = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            decoded[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (seed + length) - offset);
            length++;
        }
        // Checks a permission whose name is built at runtime and passes the raw check result to
        // the presenter with 0 as the second argument.
        int hasPermission = ContextCompat.checkSelfPermission(host, new String(decoded, 0, length));
        presenter3.onProgress(hasPermission, 0);
    }

    @Override
    public void refreshView() {
        // Does the same work as exitView.
        exitView();
    }
}
