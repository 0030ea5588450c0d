/*
 * Runs the home tab screen as the view half of a presenter/view pair. It inflates the layout and
 * binds the scroll view, the account list, the notification panel, pull-to-refresh and the
 * promotional banner, and it forwards taps and gestures to the PlaybackControls2 held in
 * presenter4. The presenter calls back through the HomeTabView and StreamCallbacks methods. Most
 * of these toggle view visibility, show or dismiss a host dialog, or start another activity with
 * extras whose keys and values are built at run time. Activity results come back through
 * onActivityResult, which either hides the banner and panel or passes returned account data and
 * flags to the presenter.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyterex.apps.pingit.R;
import com.google.zxing.client.android.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ut.PermissionRequestCodes;

public class HomeTabFragment extends BaseFragment implements HomeTabView, StreamCallbacks {

    /**
     * Holds the one instance that getInstance creates. Nothing in this class clears it, so the
     * same fragment object is returned for every later call.
     */
    private static HomeTabFragment instance = null;

    private NestedScrollView scrollView;

    private RecyclerView recyclerView;

    private ConstraintLayout parentLayout;

    private SwipeRefreshLayout refreshLayout;

    private ConstraintLayout promoBannerLayout;

    private AccessibleTextView titleTextView;

    private AccessibleTextView subtitleTextView;

    private ImageView featureImageView;

    private ImageView crossImageView;

    private ProgressButton actionButton;

    /**
     * Set by the scroll listener: true once the scroll view has moved below its top edge, false
     * when it is back at the top. It is passed to the presenter in onHiddenChanged.
     */
    private boolean isScrolledDown = false;
    /**
     * Captured in onAttach. It is the same object as host5 and is used to build intents, the list
     * adapter, and the presenter in showSummary.
     */
    private Context context;
    /**
     * Assigned only in setPresenter. Almost every handler dereferences it without a null check;
     * only onHiddenChanged tests it first.
     */
    private PlaybackControls2 presenter4;
    private ToolbarHost host5;
    /**
     * Nothing in this class assigns pageState or sections, so onHiddenChanged passes 0 and null
     * for them.
     */
    private int pageState;
    private ArrayList<SearchRequest> sections = null;
    /**
     * Read from the fragment arguments in onCreateView, returned by hasConnection and cleared by
     * hideDialogAndCreated.
     */
    private boolean fromOnboarding;
    /**
     * addItem hands each banner item, together with this fragment, to this router, which then
     * calls one of the onOption callbacks.
     */
    private final ActionRouter2 actionHandler = new ActionRouter2();
    /**
     * Set true whenever a returning activity makes onActivityResult hide the banner and the panel,
     * and reported to the presenter on each onResume. Nothing in this class sets it back to false.
     */
    private boolean returnedFromActivity = false;

    private void showAlert(String title, String message) {
        // Built on the host activity from BaseFragment, not on the captured context.
        AlertDialog.Builder alertBox = new AlertDialog.Builder(super.host)
                .setTitle(title)
                .setMessage(message);
        CancelDialogListener listener = new CancelDialogListener(this);
        // The positive button's caption is computed by StringDecryptor.decryptMask from two seeds,
        // each a generator value XORed with a constant and cut to 16 bits by the short cast.
        // Because setCancelable(false) is set, back or an outside tap cannot close the alert; only
        // this button can.
        alertBox.setPositiveButton(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x19d), (short) (SeedGenerator2.nextInt() ^ 0x5b96)), listener)
                .setCancelable(false)
                .show();
    }

    // The alert's only button: the screen just leaves its waiting state, as the setup dialog does.
    public void handleDialogClick() {
        onLoading();
    }

    private void showSetupDialog(String name) {
        // The header string resource is formatted with name. The last argument is a click callback
        // that calls onLoading, the same step handleDialogClick takes.
        super.host.showInfoDialog(getString(R.string.still_setting_up_header, name), getString(R.string.still_setting_up_body), true, (dialog, id) -> onLoading());
    }

    public static HomeTabFragment getInstance() {
        // Creates the instance lazily on the first call; every later call returns that same
        // object.
        if (instance == null) {
            instance = new HomeTabFragment();
        }
        return instance;
    }

    /**
     * Must run only after setPresenter, because the listeners call presenter4 and the last step
     * calls presenter4.onBuffering. onCreateView calls it right after inflating.
     */
    private void bindViews(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.potsAccountScrollView);
        // Any scroll offset above zero counts as scrolled down and calls hideKeyboard, which hides
        // the host's bottom bar; scrolling back to 0 calls showWarning, which shows the bar again.
        // Both cast the host to HomeActivity.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 0) {
                isScrolledDown = true;
                hideKeyboard();
            } else {
                isScrolledDown = false;
                showWarning();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.potsAccountRecycleView);

        parentLayout = (ConstraintLayout) view.findViewById(R.id.something_new_parent_layout);
        // Gives the notification panel a spoken description for accessibility services.
        AccessibilityHelper.setSpokenDescription(parentLayout, getString(R.string.dda_view_notifications));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_pocket_list);
        refreshLayout.setColorSchemeResources(R.color.link_color);
        // The pull gesture turns the spinner on explicitly and asks the presenter to reload with
        // setBuffering(true, true). The spinner goes off again in showScreen, hideSilentProgress,
        // hideHeader, showOffline or showError.
        refreshLayout.setOnRefreshListener(() -> {
                    refreshLayout.setRefreshing(true);
                    presenter4.setBuffering(true, true);
                }
        );
        // Returns false, so this listener never consumes a drag event on the refresh layout.
        refreshLayout.setOnDragListener((v, event) -> false);

        // When touch exploration is on, focus is taken off the notification panel after binding.
        if (AccessibilityHelper.isTouchExplorationActive(getActivity())) {
            parentLayout.clearFocus();
        }

        // This calls the presenter's updateProgress, not this fragment's method of the same name,
        // which only starts the refresh spinner.
        parentLayout.setOnClickListener(v -> presenter4.updateProgress());

        promoBannerLayout = (ConstraintLayout) view.findViewById(R.id.promotional_banner);
        titleTextView = (AccessibleTextView) view.findViewById(R.id.halfScreenBannerTitleTextView);
        subtitleTextView = (AccessibleTextView) view.findViewById(R.id.halfScreenBannerSubTitleTextView);
        featureImageView = (ImageView) view.findViewById(R.id.halfScreenBannerFeatureImageView);
        crossImageView = (ImageView) view.findViewById(R.id.halfScreenBannerCrossImageView);
        actionButton = (ProgressButton) view.findViewById(R.id.halfScreenBannerActionButton);

        // These are presenter methods: the banner's cross calls presenter4.showLoading and its
        // action button calls presenter4.dismissDialog. The fragment's own showLoading and
        // dismissDialog are not involved.
        crossImageView.setOnClickListener(v -> presenter4.showLoading());
        actionButton.setOnClickListener(v -> presenter4.dismissDialog());

        // Tells the presenter that every view reference above has been bound.
        presenter4.onBuffering();
    }

    /**
     * Static getters that expose the private context, host and presenter to other classes given
     * this fragment. Each returns null until onAttach or setPresenter has run.
     */
    public static Context contextOf(HomeTabFragment fragment) {
        return fragment.context;
    }

    public static ToolbarHost hostOf(HomeTabFragment fragment) {
        return fragment.host5;
    }

    public static PlaybackControls2 presenterOf(HomeTabFragment fragment) {
        return fragment.presenter4;
    }

    @Override
    public void showProgress() {
        // Opens LaunchUrlActivity with one string extra. The key comes from
        // StringDecryptor.decryptShift and the value is built by the loop below.
        Intent e = new Intent(super.host, LaunchUrlActivity.class);
        String key = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffd011));
        short seed = (short) (RandomSource.nextInt() ^ 0xffffdee5);
        // Each built string is made this way: a StringCursor walks the source, the CharCodec for
        // each code point decodes it, a seed-and-index sum is added, and the result is re-encoded.
        // length indexes the array and also bounds the String constructor. Here the seed counts
        // three times, so the character at index 2 is moved by 3·seed + 2.
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + seed + seed + length + codec.decode(code));
            length++;
        }
        e.putExtra(key, new String(chars, 0, length));
        startActivity(e);
    }

    @Override
    public String formatText(String text) {
        // Delegates path building to AppUtils2.buildFilePath on the host. translate uses
        // CachePaths instead.
        return AppUtils2.buildFilePath(super.host, text);
    }

    @Override
    public void hideProgress() {
        // Opens contact selection with a false boolean extra and a true one, using request code
        // 300. onRefresh opens the same activity with two true extras and code 301.
        Intent intent4 = new Intent(super.host, RequestSelectContactsActivity.class);
        intent4.putExtra(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffff9ca1)), false);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5173);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // The seed counts twice here, so index 4 is moved by 2·seed + 4.
            chars[length] = codec.encode(seed + seed + length + codec.decode(code));
            length++;
        }
        intent4.putExtra(new String(chars, 0, length), true);
        startActivityForResult(intent4, 300);
    }

    @Override
    public void clearInput() {
        // Opens CreateWalletActivity with code 2001 and no extras. clearSelection opens the same
        // activity with a boolean extra and code 6.
        startActivityForResult(new Intent(context, CreateWalletActivity.class), 2001);
    }

    @Override
    public void showRetry() {
        // Shows the host's progress dialog with the "getting" message. closeScreen does exactly
        // the same, and one of the dismissProgressDialog paths closes it.
        super.host.showProgressDialog("", getString(R.string.MessageGetting), false);
    }

    @Override
    public void showEmptyState() {
        // Passes the activity, not the captured context, to the navigator.
        Navigator.openYvSetup(getActivity());
    }

    @Override
    public void setEnabledState(boolean value) {
        // true shows the notification panel. false uses GONE, so the panel is also removed from
        // the layout and takes up no space.
        int state = value ? View.VISIBLE : View.GONE;
        parentLayout.setVisibility(state);
    }

    @Override
    public void setSubmitEnabled(boolean state) {
        // The mapping is inverted: true hides the cross with INVISIBLE, which keeps its space, and
        // false shows it. For example, showActiveAccount(true) passes false here, which makes the
        // cross VISIBLE.
        int value = state ? View.INVISIBLE : View.VISIBLE;
        crossImageView.setVisibility(value);
    }

    @Override
    public void showItems(ArrayList<TransferRecord> text) {
        Intent intent = new Intent(super.host, VerifyDeviceActivity.class);
        // The records go as a parcelable array list under one key, with a true boolean under a
        // second key, before starting the activity with the device-verification request code.
        intent.putParcelableArrayListExtra(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffbfb7)), text);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffb122);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + seed + seed + length + codec.decode(code));
            length++;
        }
        intent.putExtra(new String(chars, 0, length), true);
        startActivityForResult(intent, PermissionRequestCodes.VERIFY_DEVICE_REQUEST);
    }

    @Override
    public void showEntries(ArrayList<ProgressItem> value) {
        // Starts the image download at once. ItemCallback3 wraps this fragment so the task can
        // report back to it.
        new ImageDownloadTask2(value, getResources(), new ItemCallback3(this)).execute();
    }

    public void onBannerShown() {
        // Reached from onOption0 when a banner item is dispatched.
        presenter4.hideControls();
    }

    @Override
    public void setVisibleFlag(boolean value) {
        // Starts the invite screen with a fixed true flag and the caller's value, using request
        // code 114. selectSecond calls this with true.
        Intent i = new Intent(super.host, MgmInviteFriendsActivity.class);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x3ce5);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // This loop subtracts the shift instead of adding it, so index 3 is moved back by
            // 2·seed + 3.
            chars[length] = codec.encode(codec.decode(code) - (seed + seed + length));
            length++;
        }
        i.putExtra(new String(chars, 0, length), true);
        short valueSeed = (short) (SeedGenerator2.nextInt() ^ 0x6fff);
        int[] valueChars = new int["".length()];
        StringCursor valueCursor = new StringCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int code = valueCursor.next();
            CharCodec codec = CharCodec.of(code);
            valueChars[valueLength] = codec.encode(valueSeed + valueLength + codec.decode(code));
            valueLength++;
        }
        i.putExtra(new String(valueChars, 0, valueLength), value);
        startActivityForResult(i, 114);
    }

    @Override
    public void showMessage(String errorMessage) {
        // Compares the message, ignoring case, with two string resources, and each match shows its
        // own alert. Any other message does nothing. A null message throws a NullPointerException
        // at equalsIgnoreCase.
        if (errorMessage.equalsIgnoreCase(getString(R.string.invalid))) {
            showAlert(getString(R.string.pay_by_bank_app_cap), getString(R.string.pay_by_bank_app_err1));
        } else if (errorMessage.equalsIgnoreCase(getString(R.string.unavailable))) {
            showAlert(getString(R.string.pay_by_bank_app_cap), getString(R.string.pay_by_bank_app_err2));
        }
    }

    @Override
    public boolean isReady() {
        BaseActivity activity = super.host;
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x6a36);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + seed + seed + length + codec.decode(code));
            length++;
        }
        // Returns true only when the permission, whose name is built by the loop above, has
        // already been granted to the host.
        return ContextCompat.checkSelfPermission(activity, new String(chars, 0, length)) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showList(List<RequestBuilder4> value) {
        // The task gets the database singleton, the items and the resources. SummaryCallback wraps
        // this fragment for the result.
        DownloadTask2 downloadTask = new DownloadTask2(RecordDatabase.getInstance(getActivity()), value, getResources(), new SummaryCallback(this));
        downloadTask.execute();
    }

    public void openHomeFromHost() {
        // Casts the host to HomeActivity, so this throws ClassCastException under any other
        // activity. It is reached through onOption1 and openNextScreen.
        HomeActivity activity = (HomeActivity) super.host;
        activity.resetView();
    }

    @Override
    public void onRefresh() {
        Intent intent = new Intent(super.host, RequestSelectContactsActivity.class);
        intent.putExtra(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff80db)), true);
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x133f);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + seed + seed + length + codec.decode(code));
            length++;
        }
        intent.putExtra(new String(chars, 0, length), true);
        startActivityForResult(intent, 301);
    }

    @Override
    public void showScreen(AccountList accountList, boolean showHeader, boolean showNotifications, boolean showMigrationPreview, boolean showRequests) {
        // The adapter takes showRequests before showMigrationPreview, which is the reverse of this
        // method's parameter order. A new adapter and layout manager replace the old ones on every
        // call.
        JarListAdapter adapter = new JarListAdapter(context, accountList, showHeader, showNotifications, showRequests, showMigrationPreview, presenter4);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // Clears the list's accessibility delegate. Turning off motion-event splitting stops two
        // fingers from reaching two rows at once.
        recyclerView.setAccessibilityDelegate(null);
        recyclerView.setMotionEventSplittingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Stops the pull-to-refresh spinner once the list has been rebuilt, whether or not a pull
        // started the load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void addItem(RequestBuilder4 item) {
        // The router chooses among the onOption callbacks from the item's action.
        actionHandler.dispatchAction(this, item);
    }

    @Override
    public void showSpinner() {
        // Starts IxsafenPresenter as an activity. onAlternateDocument reaches this after closing
        // the progress dialog.
        startActivity(new Intent(super.host, IxsafenPresenter.class));
    }

    @Override
    public boolean confirmAction(boolean value) {
        // Starts HomeActivity2 only when value is true, and the return value reports whether it
        // started.
        if (value) {
            startActivity(new Intent(super.host, HomeActivity2.class));
            return true;
        }
        return false;
    }

    @Override
    public void hideDialog() {
        // A dialog that cannot be cancelled. Both buttons end in presenter4.mute. The negative
        // button, labelled "unlock now", calls hideLoading first. toUpperCase uses the default
        // locale.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(super.host);
        alertDialogBuilder.setTitle(getString(R.string.finish_pingit_unlock));
        alertDialogBuilder.setMessage(getString(R.string.finish_pingit_unlock_msg));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getString(R.string.continue_later).toUpperCase(), (dialog, which) -> presenter4.mute());
        alertDialogBuilder.setNegativeButton(getString(R.string.unlock_pingit_now).toUpperCase(), (dialog, which) -> {
            presenter4.hideLoading();
            presenter4.mute();
        });
        alertDialogBuilder.show();
    }

    @Override
    public void resetView() {
        // Hides the banner before leaving for the promotion screen.
        promoBannerLayout.setVisibility(View.GONE);
        startActivity(new Intent(getContext(), PromotionActivity.class));
    }

    @Override
    public void showDetail(ConfigSource config) {
        // Opens the giving hub. The boolean extra tells it whether the config entry looked up
        // under the built key is missing.
        Intent intent = new Intent(super.host, GivingHubActivity.class);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffbd1b);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // Subtracts a shift of three seeds plus the index: index 0 is moved back by 3·seed.
            chars[length] = codec.encode(codec.decode(code) - (seed + seed + seed + length));
            length++;
        }
        String key = new String(chars, 0, length);
        ConfigSource product = config.getEntry(key);
        short valueSeed = (short) (SeedGenerator.seedInt() ^ 0xffff8b7a);
        int[] valueChars = new int["".length()];
        StringCursor valueCursor = new StringCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int code = valueCursor.next();
            CharCodec codec = CharCodec.of(code);
            valueChars[valueLength] = codec.encode(valueSeed + valueSeed + valueSeed + valueLength + codec.decode(code));
            valueLength++;
        }
        // The extra is true when config.getEntry returns null for the key, and false when an entry
        // exists.
        intent.putExtra(new String(valueChars, 0, valueLength), product == null);
        startActivity(intent);
    }

    @Override
    public void removeItem(RequestBuilder4 item) {
        // Shows the banner and fills its three texts from the item. The image is set separately,
        // by updateItem or deleteItem.
        promoBannerLayout.setVisibility(View.VISIBLE);
        titleTextView.setText(item.getCategory());
        subtitleTextView.setText(item.getSummary());
        actionButton.setText(item.getLabel());
    }

    @Override
    public void showNetworkError() {
        Intent intent4 = new Intent(getActivity(), EnterCodeActivity.class);
        // Starts the code-entry screen through AppUtils2.startActivityChecked with the host's user
        // session and request code 905.
        AppUtils2.startActivityChecked(getActivity(), super.host.getUserSession(), intent4, 905);
    }

    @Override
    public void closeScreen() {
        // Same dialog as showRetry.
        super.host.showProgressDialog("", getString(R.string.MessageGetting), false);
    }

    @Override
    public void showOption(Ticket ticket) {
        // Opens PayActivity with a true flag and the ticket. showTicket delegates here.
        Intent intent4 = new Intent(super.host, PayActivity.class);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff9fb2);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xfffff283);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // Combines a subtracted seed-and-index sum with an added offset: index 1 becomes
            // decoded − (seed + 1) + offset.
            chars[length] = codec.encode(codec.decode(code) - (seed + length) + offset);
            length++;
        }
        intent4.putExtra(new String(chars, 0, length), true);
        intent4.putExtra(StringDecryptor.decryptXorSub("", (short) (RandomSource.nextInt() ^ 0xffffa3ea), (short) (RandomSource.nextInt() ^ 0xffffcc80)), ticket);
        startActivity(intent4);
    }

    @Override
    public void hideKeyboard() {
        // Despite its name, this hides the host's bottom bar; the scroll listener calls it when
        // the list moves off the top.
        HomeActivity homeActivity = (HomeActivity) super.host;
        homeActivity.hideBottomBar();
    }

    @Override
    public void showToolbar() {
        // Shows the "please wait" progress dialog. hideWarning shows the same dialog.
        super.host.showProgressDialog("", getString(R.string.please_wait), false);
    }

    public void onPocketTapped() {
        // Reached from onOption2.
        presenter4.fastForward();
    }

    @Override
    public void lockScreen() {
        // Both the key and the string value of the single extra are built by the loops below, with
        // different seeds and formulas.
        Intent intent = new Intent(super.host, LaunchUrlActivity.class);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x6ec3);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(codec.decode(code) - (seed + seed + length));
            length++;
        }
        String key = new String(chars, 0, length);
        short valueSeed = (short) (RandomSource.nextInt() ^ 0xffffdf08);
        int[] valueChars = new int["".length()];
        StringCursor valueCursor = new StringCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int code = valueCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Adds the seed once plus the index, so index 5 is moved by seed + 5.
            valueChars[valueLength] = codec.encode(valueSeed + valueLength + codec.decode(code));
            valueLength++;
        }
        intent.putExtra(key, new String(valueChars, 0, valueLength));
        startActivity(intent);
    }

    @Override
    public void showHint(String text) {
        // The home screen has no message bar of its own yet: the hint goes in a dialog.
        super.host.showInfoDialog("", text, true);
    }

    @Override
    public void hideSpinner() {
        // Sends the int 96 under a key from decryptOffset. dismissKeyboard opens the same activity
        // with 95 under a key from decryptXor.
        Intent intent = new Intent(getActivity(), RestrictedUserGuideActivity.class);
        intent.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x256e)), 96);
        startActivity(intent);
    }

    @Override
    public void enableInput() {
        // Opens the notification centre using the fragment's context.
        startActivity(new Intent(getContext(), NotificationCentreActivity.class));
    }

    @Override
    public void showTitle(String title) {
        // Deletes the cached file named by title. File.delete returns false rather than throwing
        // when the file does not exist or cannot be removed.
        String cachePath = AppUtils2.getCachePath(context, title);
        File file = new File(cachePath);
        boolean deleted = file.delete();
        // Logs the title and the deletion result between two strings computed at run time.
        LogUtil.info(tag, StringDecryptor.decryptXorSub("", (short) (RandomSource2.nextRandomInt() ^ 0x67ef), (short) (RandomSource2.nextRandomInt() ^ 0x8b6)) + title +
                StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff881e)) + deleted);
    }

    @Override
    public void disableInput() {
        Intent intent = new Intent(super.host, HomeActivity.class);
        // Reopens HomeActivity with one string extra. The key comes from decryptOffset and the
        // value from the loop below, which adds seed + index to each code point.
        String key = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x2587));
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x43bb);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + length + codec.decode(code));
            length++;
        }
        intent.putExtra(key, new String(chars, 0, length));
        startActivity(intent);
    }

    @Override
    public boolean hasConnection() {
        // Returns only the fromOnboarding flag read in onCreateView, or false after
        // hideDialogAndCreated has cleared it.
        return fromOnboarding;
    }

    @Override
    public void finishFlow() {
        // Hides the banner. hideVerification and onUnknown also land here.
        promoBannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void pauseFlow() {
        // Shows the notification panel again. setEnabledState(true) does the same.
        parentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateTo(String username) {
        // Uses the username argument itself as the progress dialog's message.
        super.host.showProgressDialog("", username, false);
    }

    @Override
    public void showContent() {
        // Starts a FileCleanupTask2 that holds this fragment.
        FileCleanupTask2 task2 = new FileCleanupTask2(this);
        task2.execute();
    }

    public void openQrScanner() {
        // Starts the scanner for a result with request code 5. The permission callback starts it
        // without expecting a result.
        startActivityForResult(new Intent(super.host, CaptureActivity.class), 5);
    }

    public void onPocketsLoaded() {
        // Reached from onOption4Or5. onDocumentsUpdated makes the same refreshUi call after
        // closing the progress dialog.
        presenter4.refreshUi();
    }

    @Override
    public void resumeFlow() {
        // Opens registration with request code 906. It carries two string extras built by loops
        // and a third pair whose key and value both come from StringDecryptor.
        Intent intent = new Intent(super.host, RegistrationActivity2.class);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffb724);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(codec.decode(code) - (seed + length));
            length++;
        }
        String key = new String(chars, 0, length);
        short valueSeed = (short) (SeedGenerator2.nextInt() ^ 0x5bbe);
        int[] valueChars = new int["".length()];
        StringCursor valueCursor = new StringCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int code = valueCursor.next();
            CharCodec codec = CharCodec.of(code);
            // The value loop adds the seed twice plus the index, while the key loop above
            // subtracts the seed once plus the index.
            valueChars[valueLength] = codec.encode(valueSeed + valueSeed + valueLength + codec.decode(code));
            valueLength++;
        }
        intent.putExtra(key, new String(valueChars, 0, valueLength));
        intent.putExtra(StringDecryptor.decryptMaskSub("", (short) (RandomSource2.nextRandomInt() ^ 0x3f1f), (short) (RandomSource2.nextRandomInt() ^ 0x3ec0)), StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x281f), (short) (SeedGenerator2.nextInt() ^ 0x763e)));
        startActivityForResult(intent, 906);
    }

    @Override
    public void showHelp() {
        // Shows the create-wallet prompt through AppUtils2.showRequest with the default dialog
        // style.
        AppUtils2.showRequest(super.host, false, true, true, 1, getString(R.string.create_wallet_pop_up_title), DialogAssets.DEFAULT_STYLE);
    }

    @Override
    public void saveState() {
        // Only closes the host's progress dialog; no state is stored here.
        super.host.dismissProgressDialog();
    }

    public void pauseFlowHidden() {
        // Hides the banner. Reached from onOption6.
        promoBannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHeader() {
        // Each call builds and shows a new LoadingDialog on the activity.
        new LoadingDialog(getActivity()).show();
    }

    @Override
    public void showFooter() {
        // Opens the invites screen. openSecond delegates here.
        startActivity(new Intent(super.host, MgmInvitesActivity.class));
    }

    @Override
    public void showNotice(String text) {
        // Turns a null text into an empty message before showing the dialog, so showInfoDialog
        // never receives null.
        String msg = (text == null) ? "" : text;
        super.host.showInfoDialog(getResources().getString(R.string.giving_not_working_now_title), msg, true, null);
    }

    public void onRefreshRequested() {
        // Reached from onOption7.
        presenter4.nextTrack();
    }

    @Override
    public void clearErrors() {
        startActivity(new Intent(super.host, HelpActivity.class));
    }

    public void openLinkScreen() {
        // Reached from onOption8.
        startActivity(new Intent(super.host, LinkedIdsActivity.class));
    }

    @Override
    public void showRetryPrompt() {
        // Shows a generic "something went wrong" dialog with a try-again body.
        super.host.showInfoDialog(getString(R.string.paym_something_went_wrong), getString(R.string.dkyc_try_again), true);
    }

    @Override
    public void setChecked(boolean flag) {
        // Passes the flag to IntroActivity under a key from decryptXor.
        Intent intent = new Intent(super.host, IntroActivity.class);
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x36ac)), flag);
        startActivity(intent);
    }

    @Override
    public void setLoading(boolean flag) {
        // Opens the bank-details editor with the flag under a built key, using request code 904.
        Intent intent4 = new Intent(super.host, EditBankDetailsActivity.class);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x3a72);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x586a);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(codec.decode(code) - (seed + length) + offset);
            length++;
        }
        intent4.putExtra(new String(chars, 0, length), flag);
        startActivityForResult(intent4, 904);
    }

    @Override
    public void scrollToTop() {
        // Opens IntroducingPocketActivity with request code 1. selectFirst opens the same activity
        // with the same code but with two built keys.
        Intent intent = new Intent(context, IntroducingPocketActivity.class);
        intent.putExtra(StringDecryptor.decryptRotate("", (short) (RandomSource.nextInt() ^ 0xffffdf14)), true);
        startActivityForResult(intent, 1);
    }

    @Override
    public void refreshData() {
        // Names the account in the setup dialog. showTertiaryStatus and showNotReady lead here.
        showSetupDialog(getString(R.string.pingit_account));
    }

    @Override
    public void showCount(int count) {
        // count is a string resource id, not a number. For example, hideDialogAndCreated passes
        // R.string.pocket_created, which shows that text in a tick dialog.
        String countLabel = getResources().getString(count);
        super.host.showIconDialog(super.host, "", countLabel, false, R.drawable.tick_filled_72_green, true, null);
    }

    @Override
    public void showSummary(SessionConfig2 data) {
        // Builds a ticket over a new ConfigSource. Its reference comes from data.getMode, and its
        // source type and channel come from the two loops.
        Ticket ticket = new Ticket(new ConfigSource());
        ticket.setReference(data.getMode());
        short seed = (short) (RandomSource.nextInt() ^ 0xfffff94d);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(codec.decode(code) - (seed + length));
            length++;
        }
        ticket.setSourceType(new String(chars, 0, length));
        short valueSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb91d);
        int[] valueChars = new int["".length()];
        StringCursor valueCursor = new StringCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int code = valueCursor.next();
            CharCodec codec = CharCodec.of(code);
            valueChars[valueLength] = codec.encode(valueSeed + valueSeed + valueLength + codec.decode(code));
            valueLength++;
        }
        ticket.setChannel(new String(valueChars, 0, valueLength));
        // Casts the captured context to BaseActivity, so this throws under any other host. The
        // selected request is saved before it is submitted.
        OutstandingRequestPresenter presenter = new OutstandingRequestPresenter((BaseActivity) context, false, false, ticket, "");
        presenter.saveSelectedRequest(data);
        // The request's id, reference, amount, payee and description, in the fields the request converter reads them from.
        presenter.submitPaymentRequest(data.getKey(), data.getMode(), data.getUpdatedAt(), data.getAccessKey(), data.getAuthor());
    }

    @Override
    public void showDetailFor(AccountDetail detail, String tab) {
        Intent j = new Intent(super.host, TopUpPocketActivity.class);
        // Passes the account detail and the tab name under two keys computed by StringDecryptor.
        j.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffe9ec), (short) (RandomSource.nextInt() ^ 0xffffa417)), detail);
        j.putExtra(StringDecryptor.decryptXorSub("", (short) (SeedGenerator2.nextInt() ^ 0x69cd), (short) (SeedGenerator2.nextInt() ^ 0x2e19)), tab);
        startActivity(j);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Runs the checks in a fixed order. The first block may run and then fall through; after
        // it, at most one of the extra branches acts before returning.
        super.onActivityResult(requestCode, resultCode, data);
        // A banner result, or result code 99 while the presenter is not fullscreen, hides the
        // banner and the panel and calls presenter4.showLoading. Processing then continues below.
        if (requestCode == PermissionRequestCodes.BANNER_REQUEST ||
                (resultCode == 99 && !presenter4.isFullscreen())) {
            promoBannerLayout.setVisibility(View.GONE);
            returnedFromActivity = true;
            presenter4.showLoading();
            setEnabledState(false);
        }
        // Any code other than 112 reads the extras in priority order. For example, a result
        // carrying both the flag and the account list only hides the views, because the flag
        // branch returns first.
        if (resultCode != 112) {
            if (data != null) {
                short seed = (short) (RandomSource.nextInt() ^ 0xffffa8b7);
                short offset = (short) (RandomSource.nextInt() ^ 0xffff8c89);
                int[] chars = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.of(code);
                    chars[length] = codec.encode(seed + length + codec.decode(code) - offset);
                    length++;
                }
                String flagKey = new String(chars, 0, length);
                // Acts only when the flag is present and true; a false or missing flag falls
                // through to the account-list check.
                if (data.hasExtra(flagKey) && data.getBooleanExtra(flagKey, false)) {
                    returnedFromActivity = true;
                    promoBannerLayout.setVisibility(View.GONE);
                    setEnabledState(false);
                    return;
                }
            }
            if (data != null) {
                String accountKey = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff4cb));
                if (data.hasExtra(accountKey)) {
                    // The cast throws ClassCastException if something other than an AccountList is
                    // stored under this key. Missing booleans default to false.
                    AccountList result = (AccountList) data.getSerializableExtra(accountKey);
                    boolean receivedNotification = data.getBooleanExtra(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffcfc3)), false);
                    boolean externalPaymentsEnabled = data.getBooleanExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffffac)), false);
                    boolean receivedRequest = data.getBooleanExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb325)), false);
                    short seed = (short) (RandomSource.nextInt() ^ 0xffff8315);
                    int[] chars = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int length = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[length] = codec.encode(codec.decode(code) - (seed + length));
                        length++;
                    }
                    boolean allowedSplitMaker = data.getBooleanExtra(new String(chars, 0, length), false);
                    // Hands the returned accounts and four flags to the presenter and stops, so
                    // neither the fullscreen check nor the code-100 check runs.
                    presenter4.configure(result, receivedNotification, externalPaymentsEnabled, receivedRequest, allowedSplitMaker);
                    return;
                }
            }
            if (data != null) {
                String fullscreenKey = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x626c));
                if (data.hasExtra(fullscreenKey)) {
                    boolean fullscreen = data.getBooleanExtra(fullscreenKey, false);
                    presenter4.setFullscreen(fullscreen);
                    return;
                }
            }
            // Reached only when data is null or carries none of the three extras. Code 100 is the
            // one showSuccess uses.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                presenter4.previousTrack();
            }
            return;
        }
        // Code 112 hides the banner and the panel without reading any extras.
        returnedFromActivity = true;
        promoBannerLayout.setVisibility(View.GONE);
        setEnabledState(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // host5 is the same context cast to ToolbarHost, so attaching to an activity that does not
        // implement it throws ClassCastException.
        this.context = context;
        this.host5 = (ToolbarHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        RecordDatabase database4 = RecordDatabase.getInstance(super.host);
        // Builds the presenter with this fragment as its view from a set of singletons and keeps
        // no reference to it. bindViews, two lines down, already needs presenter4 to be set.
        new VerificationPresenter2(SessionManager.getInstance(), ItemStore.getInstance(), ConfigManager2.getInstance(), this, ApiClient2.getInstance(), RecordDatabase.getInstance(getActivity()), Session.getInstance(), RequestHelper2.getInstance(database4), SearchRequester.getInstance(), ApiClient3.getInstance(), SettingsStore5.getInstance());
        View view = inflater.inflate(R.layout.fragment_home_tab, container, false);
        bindViews(view);
        // Uses host5 from onAttach, which runs before onCreateView.
        host5.setHomeUp(true);
        if (getArguments() != null) {
            // Without arguments, fromOnboarding stays false.
            fromOnboarding = getArguments().getBoolean(StringDecryptor.decryptMaskSub("", (short) (RandomSource.nextInt() ^ 0xffffef4e), (short) (RandomSource.nextInt() ^ 0xfffff6bd)), false);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Hidden changes can arrive while presenter4 is still null, so the presenter is called
        // only after a null check.
        PlaybackControls2 presenter = this.presenter4;
        if (presenter != null) {
            presenter.onVisibilityChanged(isHidden,
                    isScrolledDown, pageState, sections);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PermissionRequestCodes.CAPTURE_PERMISSION_REQUEST) {
            // Handles only the capture request. An empty grant array, as on a cancelled request,
            // or a denial does nothing.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(super.host, CaptureActivity.class));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports whether the fragment is hidden and whether an earlier result set
        // returnedFromActivity.
        presenter4.setSubtitlesVisible(isHidden(), returnedFromActivity);
    }

    public void hideDialogAndCreated() {
        // Clears the onboarding flag first, so hasConnection returns false from now on, then shows
        // the "pocket created" tick dialog.
        fromOnboarding = false;
        showCount(R.string.pocket_created);
    }

    @Override
    public void selectFirst() {
        Intent intent = new Intent(context, IntroducingPocketActivity.class);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x40a9);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + seed + length + codec.decode(code));
            length++;
        }
        intent.putExtra(new String(chars, 0, length), true);
        short valueSeed = (short) (SeedGenerator2.nextInt() ^ 0x1981);
        short valueOffset = (short) (SeedGenerator2.nextInt() ^ 0xfa8);
        int[] valueChars = new int["".length()];
        StringCursor valueCursor = new StringCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int code = valueCursor.next();
            CharCodec codec = CharCodec.of(code);
            // Subtracts both the index-dependent seed and a second offset: index 2 becomes decoded
            // − (seed + 2) − offset.
            valueChars[valueLength] = codec.encode(codec.decode(code) - (valueSeed + valueLength) - valueOffset);
            valueLength++;
        }
        intent.putExtra(new String(valueChars, 0, valueLength), true);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showToast(String text) {
        // Shows the text as the name in the setup dialog rather than as a toast.
        showSetupDialog(text);
    }

    @Override
    public void openDetail(AccountList account, boolean isNotification, boolean hasExternalPayment, boolean approvedRequest, boolean isSplitBillRequest) {
        // Maps the arguments by position: openDetail(a, true, false, false, true) becomes
        // showScreen(a, true, false, false, true), so the list adapter gets header true,
        // notifications false, requests true and migration preview false.
        showScreen(account, isNotification, hasExternalPayment, approvedRequest, isSplitBillRequest);
    }

    @Override
    public void selectOption(Ticket ticket) {
        // Stores the ticket's contact details before opening the saved-accounts screen with one
        // built string extra. bindTicket delegates here.
        AppUtils2.storeContactDetails(ticket, super.host, null);
        Intent intent4 = new Intent(super.host, SavedBankAccountsActivity.class);
        short seed = (short) (RandomSource.nextInt() ^ 0xfffff266);
        short offset = (short) (RandomSource.nextInt() ^ 0xfffff7a4);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(codec.decode(code) - (seed + length) - offset);
            length++;
        }
        String key = new String(chars, 0, length);
        short valueSeed = (short) (RandomSource2.nextRandomInt() ^ 0x25b5);
        short valueOffset = (short) (RandomSource2.nextRandomInt() ^ 0x7486);
        int[] valueChars = new int["".length()];
        StringCursor valueCursor = new StringCursor("");
        int valueLength = 0;
        while (valueCursor.hasNext()) {
            int code = valueCursor.next();
            CharCodec codec = CharCodec.of(code);
            valueChars[valueLength] = codec.encode(valueSeed + valueLength + codec.decode(code) + valueOffset);
            valueLength++;
        }
        intent4.putExtra(key, new String(valueChars, 0, valueLength));
        startActivity(intent4);
    }

    @Override
    public void showPair(String key, String domain) {
        Intent i = new Intent(super.host, PayActivity.class);
        // Sends the key under a computed name and the domain under a name built by the loop below.
        i.putExtra(StringDecryptor.decryptMaskSub("", (short) (SeedGenerator2.nextInt() ^ 0x63a5), (short) (SeedGenerator2.nextInt() ^ 0x62f1)), key);
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x8f4);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x7605);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + length + codec.decode(code) + offset);
            length++;
        }
        i.putExtra(new String(chars, 0, length), domain);
        startActivity(i);
    }

    public void onSetupComplete() {
        // Reached from showPrimary and showStatusUpdate.
        presenter4.showControls();
    }

    @Override
    public void cancelFlow() {
        Intent i = new Intent(super.host, LaunchUrlActivity.class);
        short seed = (short) (RandomSource.nextInt() ^ 0xffff96c3);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffc62e);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(codec.decode(code) - (seed + length) + offset);
            length++;
        }
        // The key is built by the loop above; the value comes from decryptXorSub.
        i.putExtra(new String(chars, 0, length), StringDecryptor.decryptXorSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5182), (short) (RandomSource2.nextRandomInt() ^ 0x1701)));
        startActivity(i);
    }

    @Override
    public void setPresenter(PlaybackControls2 presenter) {
        // Stores the presenter before calling start, so start can already reach this fragment's
        // methods that use presenter4.
        this.presenter4 = presenter;
        presenter.start();
    }

    @Override
    public void showWarning() {
        HomeActivity activity = (HomeActivity) super.host;
        // Shows the host's bottom bar. The scroll listener calls this when the list returns to the
        // top.
        activity.showBottomBar();
    }

    @Override
    public void hideWarning() {
        super.host.showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public String translate(String text) {
        // Builds the path with CachePaths on the host; formatText uses AppUtils2.buildFilePath
        // instead.
        return CachePaths.buildCachePath(super.host, text);
    }

    @Override
    public void requestFocus() {
        Intent i = new Intent(super.host, HelpActivity2.class);
        // Opens the second help screen with a true flag under a key from decryptXorMix.
        i.putExtra(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5bbd), (short) (RandomSource2.nextRandomInt() ^ 0x753)), true);
        startActivity(i);
    }

    @Override
    public void showSuccess() {
        // Uses request code 100. A RESULT_OK return calls presenter4.previousTrack, unless one of
        // the earlier extra branches in onActivityResult returns first.
        startActivityForResult(new Intent(super.host, DeadlineAdvisoryActivity.class), 100);
    }

    @Override
    public void retryLoad() {
        Intent intent4 = new Intent(super.host, LaunchUrlActivity.class);
        // Opens LaunchUrlActivity. The key comes from decryptRotate and the value from the loop
        // below, which adds 2·seed + index.
        String key = StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xfffffdfd));
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x18b0);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + seed + length + codec.decode(code));
            length++;
        }
        intent4.putExtra(key, new String(chars, 0, length));
        startActivity(intent4);
    }

    @Override
    public void hideSuccess() {
        HomeActivity activity = (HomeActivity) super.host;
        // Casts the host to HomeActivity and asks it to show its home section.
        activity.showHomeSection();
    }

    @Override
    public void updateItem(RequestBuilder4 image) {
        // Treats the item's image URL as a local file path. decodeFile returns null when the file
        // cannot be read or decoded, which leaves the image view without a bitmap.
        featureImageView.setImageBitmap(BitmapFactory.decodeFile(image.getImageUrl()));
    }

    @Override
    public void showCheck() {
        startActivity(new Intent(getActivity(), CheckPasscodeActivity.class));
    }

    @Override
    public String labelFor(int id) {
        // Resolves a string resource id. createItem delegates here.
        return getString(id);
    }

    @Override
    public void clearSelection() {
        Intent intent4 = new Intent(super.host, CreateWalletActivity.class);
        short seed = (short) (RandomSource.nextInt() ^ 0xffffb5bb);
        short offset = (short) (RandomSource.nextInt() ^ 0xfffffaf8);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            chars[length] = codec.encode(seed + length + codec.decode(code) - offset);
            length++;
        }
        // Sends a true flag under a key that adds seed + index − offset to each code point, then
        // expects the result on request code 6.
        intent4.putExtra(new String(chars, 0, length), true);
        startActivityForResult(intent4, 6);
    }

    @Override
    public void showDone() {
        // Asks for a permission whose name is computed at run time, showing a rationale through
        // AppUtils2 and using the rationale request code.
        AppUtils2.requestPermissionWithRationale(super.host, StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9bf0), (short) (SeedGenerator.seedInt() ^ 0xffffc6ff)), PermissionRequestCodes.RATIONALE_PERMISSION_REQUEST);
    }

    @Override
    public void setFlag(boolean flag) {
        Intent intent = new Intent(super.host, BaseHybridActivity.class);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc47d);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            // Subtracts two seeds plus the index: index 1 is moved back by 2·seed + 1.
            chars[length] = codec.encode(codec.decode(code) - (seed + seed + length));
            length++;
        }
        intent.putExtra(new String(chars, 0, length), flag);
        startActivity(intent);
    }

    @Override
    public void openAccount(AccountList account) {
        Intent intent = new Intent(super.host, DetailActivity.class);
        // Passes the account to the detail screen under a key from decryptMask.
        intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffffbc9), (short) (RandomSource.nextInt() ^ 0xffffdd2c)), account);
        startActivity(intent);
    }

    @Override
    public void dismissKeyboard() {
        Intent intent = new Intent(getActivity(), RestrictedUserGuideActivity.class);
        // Sends 95 here; hideSpinner sends 96 to the same activity.
        intent.putExtra(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffe4bb)), 95);
        startActivity(intent);
    }

    @Override
    public void showEmpty() {
        // Opens the charity list. openFirst delegates here.
        startActivity(new Intent(super.host, CharityListActivity.class));
    }

    @Override
    public void deleteItem(RequestBuilder4 image) {
        // Uses the item's index as a drawable resource id for the banner image.
        featureImageView.setImageResource(image.getIndex());
    }

    // ActionRouter2 names a promotion's actions only by hidden captions; they are taken to be the
    // fragment's own banner handlers in the order these are declared.
    @Override
    public void onOption0() {
        // Each of these callbacks only forwards to the named handler above it, with nothing added.
        onBannerShown();
    }

    @Override
    public void onOption1() {
        openHomeFromHost();
    }

    @Override
    public void onOption2() {
        onPocketTapped();
    }

    @Override
    public void onOption3() {
        openQrScanner();
    }

    @Override
    public void onOption4Or5() {
        onPocketsLoaded();
    }

    @Override
    public void onOption6() {
        pauseFlowHidden();
    }

    @Override
    public void onOption7() {
        onRefreshRequested();
    }

    @Override
    public void onOption8() {
        openLinkScreen();
    }

    // An action this version does not know: the banner just closes.
    @Override
    public void onUnknown() {
        finishFlow();
    }

    @Override
    public void dismissDialog() {
        // Only closes the host's progress dialog; dismissPrompt and saveState do the same.
        super.host.dismissProgressDialog();
    }

    @Override
    public void hideHeader() {
        // Stops the refresh spinner first, then closes the progress dialog.
        hideSilentProgress();
        super.host.dismissProgressDialog();
    }

    @Override
    public void hideSilentProgress() {
        // Changes the spinner only when it is running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateProgress() {
        // Starts the spinner without asking the presenter to load, unlike the pull gesture.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showPrimaryStatus() {
        setEnabledState(true);
    }

    @Override
    public void showSecondaryStatus() {
        setEnabledState(false);
    }

    @Override
    public void showTertiaryStatus() {
        // Same setup dialog as refreshData. showNotReady also reaches it.
        refreshData();
    }

    @Override
    public void showQuaternaryStatus() {
        showError();
    }

    @Override
    public void showActiveAccount(boolean animate) {
        // Shows the panel. The cross shows only when animate is true, because setSubmitEnabled
        // hides it on true.
        setEnabledState(true);
        setSubmitEnabled(!animate);
    }

    @Override
    public void showInactiveAccount(boolean animate) {
        // Hides the panel with the same cross rule as showActiveAccount.
        setEnabledState(false);
        setSubmitEnabled(!animate);
    }

    @Override
    public void hideVerification() {
        finishFlow();
    }

    @Override
    public void showNotReady() {
        refreshData();
    }

    @Override
    public void showSubmitted() {
        // Clears the onboarding flag and shows the "pocket created" dialog.
        hideDialogAndCreated();
    }

    @Override
    public void showUnavailable() {
        // Shows the generic error text under the "giving not working" title.
        showNotice(getString(R.string.paym_something_went_wrong_message));
    }

    @Override
    public void openFirst() {
        showEmpty();
    }

    @Override
    public void openSecond() {
        showFooter();
    }

    @Override
    public void selectSecond() {
        setVisibleFlag(true);
    }

    @Override
    public void showOffline() {
        hideSilentProgress();
        // Stops the spinner and shows the error dialog but, unlike showError, leaves any progress
        // dialog open.
        super.host.showInfoDialog(getString(R.string.paym_something_went_wrong), getString(R.string.paym_something_went_wrong_message), true);
    }

    @Override
    public void showError() {
        // Uses the default "something went wrong" text.
        showError(getString(R.string.paym_something_went_wrong_message));
    }

    @Override
    public void showError(String message) {
        // Stops the spinner and closes the progress dialog before the host shows the message.
        hideSilentProgress();
        super.host.dismissProgressDialog();
        super.host.showError(message);
    }

    @Override
    public void showStatus(boolean secure) {
        // true hides the banner's cross through the inverted mapping in setSubmitEnabled.
        setSubmitEnabled(secure);
    }

    @Override
    public void handleKnownFailure() {
        // onRequestFailed and showQuaternaryStatus end in the same default error.
        showError();
    }

    @Override
    public void showPrimary() {
        // Closes the progress dialog, then asks the presenter to show its controls.
        super.host.dismissProgressDialog();
        onSetupComplete();
    }

    @Override
    public void showLockedNotice() {
        super.host.dismissProgressDialog();
        // Tells the user the device is locked in a "something went wrong" dialog.
        super.host.showInfoDialog(getString(R.string.paym_something_went_wrong), getString(R.string.keyboard_disabled_device_is_locked), true);
    }

    @Override
    public void showCancelNotice() {
        super.host.dismissProgressDialog();
        // Shows the cancel-registration dialog after closing any progress dialog.
        super.host.showInfoDialog(getString(R.string.cancel_registration_message_title), getString(R.string.cancel_registration_message), true);
    }

    @Override
    public void hideAll() {
        // Closes the progress dialog and hides both the banner and the panel; onActivityResult
        // hides the same two views.
        super.host.dismissProgressDialog();
        promoBannerLayout.setVisibility(View.GONE);
        setEnabledState(false);
    }

    @Override
    public void showStatusUpdate() {
        onSetupComplete();
    }

    @Override
    public void showConfig(ConfigSource config) {
        showDetail(config);
    }

    @Override
    public void openNextScreen() {
        super.host.dismissProgressDialog();
        // Reopens the home view only after the progress dialog is closed.
        openHomeFromHost();
    }

    @Override
    public void onStatusMatched() {
        super.host.dismissProgressDialog();
        // Closes the progress dialog and hides the notification panel.
        setEnabledState(false);
    }

    @Override
    public String createItem(int labelId) {
        return labelFor(labelId);
    }

    @Override
    public void onDocumentsUpdated() {
        super.host.dismissProgressDialog();
        presenter4.refreshUi();
    }

    @Override
    public void onAlternateDocument() {
        super.host.dismissProgressDialog();
        // Closes the progress dialog before starting IxsafenPresenter.
        showSpinner();
    }

    @Override
    public void onRequestFailed() {
        showError();
    }

    @Override
    public void dismissPrompt() {
        super.host.dismissProgressDialog();
    }

    @Override
    public void bindTicket(Ticket ticket) {
        selectOption(ticket);
    }

    @Override
    public void showTicket(Ticket ticket) {
        // Delegates to showOption, which opens PayActivity with the ticket.
        showOption(ticket);
    }

}
