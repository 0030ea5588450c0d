/*
 * Hosts the notification centre screen: it shows a list of stored notification records or an empty
 * state, and turns presenter and list callbacks into screen launches, dialogs and permission
 * checks. onCreate passes this view to a new NotificationsPresenter but keeps no reference to it;
 * the presenter field is set only in attachPresenter, which also starts it, and onStop stops it.
 * Taps on list rows reach handleNotificationAction and go to a CommandDispatcher together with
 * this activity, while other list events are forwarded to the presenter. Several extra keys,
 * permission names and other strings are built at call time by moving code points through Glyph
 * offsets, using keys drawn from generator calls.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;
import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import ut.PermissionRequestCodes;

/**
 * Activity class responsible for UI interaction for notification centre banners and decide what screen to navigate
 * once the action button or banner of the notification is clicked
 */
public class NotificationCentreActivity extends BaseActivity implements NotificationCentreView, ChangeListener {

    /**
     * Set only by attachPresenter. onBackPressed, onStop and the forwarding callbacks dereference
     * it, so attachPresenter must have run before any of them.
     */
    private NotificationCentrePresenter presenter;
    private View emptyStateView;
    private RecyclerView bannerRecycler;
    /**
     * Created with the activity and reused for every tap; handleNotificationAction passes this
     * activity in on each call.
     */
    private final CommandDispatcher notificationHandler = new CommandDispatcher();
    /**
     * Null until showNotifications first runs, which is why onResume checks it before refreshing.
     */
    private NotificationListAdapter notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_centre);
        // The record database is passed into RequestHelper2.getInstance, so the presenter's
        // requests are built on top of it.
        RecordDatabase notificationStorageProvider = RecordDatabase.getInstance(this);
        // The new presenter is not stored here; the presenter field stays null until
        // attachPresenter is called.
        new NotificationsPresenter(RequestHelper2.getInstance(notificationStorageProvider),
                ConfigCache.getInstance(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the existing rows when the screen comes back to the foreground, so they reflect
        // any change made while it was away. This is skipped before any list has been shown.
        if (notificationAdapter != null) {
            notificationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before showNotifications or showEmptyState, because both use the two views looked
     * up here.
     */
    @Override
    public void bindViews() {
       setupToolbar();
       emptyStateView = findViewById(R.id.empty_state);
       bannerRecycler = findViewById(R.id.notification_centre_banner_recycler);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.notification_centre_toolbar);
        // The toolbar's up arrow goes through onBackPressed, so it reaches the presenter in the
        // same way as the system back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        toolbar.setNavigationContentDescription(getString(R.string.navigate_up));
        setToolbarEnabled(true);
        // The action bar calls below act on this toolbar only once it has been installed here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Set after setDisplayHomeAsUpEnabled so that this icon replaces the default up indicator
        // that call installs.
        toolbar.setNavigationIcon(R.drawable.back_24_blue);
        getSupportActionBar().setTitle(getResources().getString(R.string.notification_centre_title));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.g5)));
    }

    private void setViewVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space and the visible
        // one can fill it.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates nothing, so no menu items appear even though the menu is allowed.
        return true;
    }

    @Override
    public void showNotifications(List<RequestBuilder4> storedObjects) {
        // Hides the empty state first, which undoes an earlier showEmptyState.
        setViewVisible(emptyStateView, false);
        setViewVisible(bannerRecycler, true);
        // Each call builds a fresh adapter that replaces any earlier one. This activity is passed
        // both as the context and as the listener that the adapter reports row events to.
        notificationAdapter = new NotificationListAdapter(this, storedObjects, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bannerRecycler.setLayoutManager(layoutManager);
        bannerRecycler.setAdapter(notificationAdapter);
        bannerRecycler.setAccessibilityDelegate(null);
    }

    @Override
    public void showEmptyState() {
        // The reverse of showNotifications; the current adapter is kept, so onResume can still
        // refresh it.
        setViewVisible(bannerRecycler, false);
        setViewVisible(emptyStateView, true);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the screen closes only when
        // the presenter asks for it, for example through closeScreen.
        presenter.onBackPressed();
    }

    @Override
    public void openOffer() {
        // openOffer and openItem open the same screen. They differ only in the extra value, 95 or
        // 96, and in the key arithmetic.
        Intent intent = new Intent(this, RestrictedUserGuideActivity.class);
        // decode the extra's key
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1307);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2748);
        // The array is sized by the char count, which is never smaller than the number of code
        // points read, so it cannot overflow. new String uses index to take only the filled slots.
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            // Each code point moves by the key plus its position, minus the offset, in Glyph's
            // offset space. For example, key 5, offset 2, index 1 and toOffset 10 give
            // fromOffset(14).
            codePoints[index] = glyph.fromOffset(key + index + glyph.toOffset(codePoint) - offset);
            index++;
        }
        intent.putExtra(new String(codePoints, 0, index), 95);
        startActivity(intent);
    }

    @Override
    public void openItem() {
        Intent intent = new Intent(this, RestrictedUserGuideActivity.class);
        // decode the extra's key
        short key = (short) (SeedGenerator2.nextInt() ^ 0xa30);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x2845);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            // This goes the opposite way to openOffer: key plus position is subtracted and the
            // offset is added. With key 5, offset 2, index 1 and toOffset 10 the result is
            // fromOffset(6).
            codePoints[index] = glyph.fromOffset(glyph.toOffset(codePoint) - (key + index) + offset);
            index++;
        }
        intent.putExtra(new String(codePoints, 0, index), 96);
        startActivity(intent);
    }


    @Override
    public void openCards() {
        startActivity(new Intent(this, WhatsNewActivity.class));
    }


    @Override
    public void openSettingsWithFlag(boolean isPopUpFromMore) {
        Intent intent = new Intent(this, GivingHubActivity.class);
        // decode the extra's key
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff865a);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            // The key is counted three times. With key 5, index 2 and toOffset 10 the result is
            // fromOffset(22).
            codePoints[index] = glyph.fromOffset(key + key + key + index + glyph.toOffset(codePoint));
            index++;
        }
        // The caller's flag is passed through unchanged under the key built above.
        intent.putExtra(new String(codePoints, 0, index), isPopUpFromMore);
        startActivity(intent);
    }


    @Override
    public void openTransfers() {

        startActivity(new Intent(this, InvoiceActivity.class));
    }


    @Override
    public void openSearch() {

        startActivity(new Intent(this, FrozenAccountActivity.class));
    }


    @Override
    public void openTerms() {
        Intent terms = new Intent(this, TermsActivity.class);
        // Both the extra key and its value are produced at call time; decryptShiftSub takes two
        // generator-derived keys.
        terms.putExtra(StringDecoder.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd509)), StringDecoder.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1d7), (short) (RandomSource2.nextRandomInt() ^ 0x2ea6)));
        startActivity(terms);
    }


    @Override
    public void openContactUs() {
        startActivity(new Intent(this, HelpdeskActivity.class));
    }


    @Override
    public void openLegal() {
        startActivity(new Intent(this, CharityListActivity.class));
    }

    @Override
    public void openAccountsScreen() {
        startActivity(new Intent(this, CreateInvoiceActivity.class));
    }


    @Override
    public void openPrivacy() {
        startActivity(new Intent(this, MgmInvitesActivity.class));
    }


    @Override
    public void openAbout() {
        startActivity(new Intent(this, AboutPingitActivity.class));
    }

    @Override
    public void openPickerForResult() {
        Intent intent = new Intent(this, EnterCodeActivity.class);
        // The launch goes through StringUtils2 with the current user session and request code 905,
        // rather than through startActivity directly.
        StringUtils2.startActivityChecked(this, getUserSession(), intent, 905);
    }


    @Override
    public void requestPermissionAndScan() {
        // decode the permission name
        short key = (short) (KeyProvider.nextInt() ^ 0xffffc5a8);
        // Both key and offset are added below. With key 5, offset 2, index 1 and toOffset 10 the
        // result is fromOffset(18).
        short offset = (short) (KeyProvider.nextInt() ^ 0xffffbc2c);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codePoints[index] = glyph.fromOffset(key + index + glyph.toOffset(codePoint) + offset);
            index++;
        }
        String permission = new String(codePoints, 0, index);
        // The scanner starts only when the permission is already held; otherwise the method only
        // makes a request with the SCAN_REQUEST code.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            StringUtils2.requestPermissionWithRationale(this, permission, PermissionRequestCodes.SCAN_REQUEST);
        } else {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void attachPresenter(NotificationCentrePresenter presenter) {
        // The presenter is stored before start() is called, so any view callback made during start
        // already finds the field set.
        this.presenter = presenter;
        this.presenter.start();
    }

    @Override
    public void openPreferences(boolean popUpFromDashboardLogo) {
        Intent intent = new Intent(this, MgmInviteFriendsActivity.class);
        // The extra key comes from decryptShift with a single generator-derived key; the value is
        // the caller's flag.
        intent.putExtra(StringDecoder.decryptShift("", (short) (KeyProvider.nextInt() ^ 0xffff8f53)), popUpFromDashboardLogo);
        startActivity(intent);
    }

    @Override
    public void showNotWorkingError(String errorCode) {
        // The error code is shown as the message body under the shared "not working" title.
        showMessageDialog(getResources().getString(R.string.giving_not_working_now_title), errorCode, true, null);
    }

    @Override
    public void showServiceUnavailable() {
        // Uses the same title as showNotWorkingError, but with an empty message.
        showMessageDialog(getResources().getString(R.string.giving_not_working_now_title), "", true, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only PERMISSION_REQUEST with a granted first result reaches the presenter. A denial, an
        // empty result array (an interrupted request) or any other request code does nothing here.
        if (requestCode == PermissionRequestCodes.PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.onPermissionGranted();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the start() call in attachPresenter.
        presenter.stop();
    }

    @Override
    public void openWebPage(String url) {
        Intent intent = new Intent(this,LaunchUrlActivity.class);
        // decode the key of the boolean extra
        short flagKey = (short) (RandomSource2.nextRandomInt() ^ 0x2f0b);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            Glyph glyph = Glyph.of(codePoint);
            // Subtracts twice the key plus the position. With key 5, index 1 and toOffset 10 the
            // result is fromOffset(1).
            flagCodes[flagLength] = glyph.fromOffset(glyph.toOffset(codePoint) - (flagKey + flagKey + flagLength));
            flagLength++;
        }
        // This flag is always true for web pages opened this way.
        intent.putExtra(new String(flagCodes, 0, flagLength),true);
        // decode the key of the url extra
        short urlKey = (short) (RandomSource2.nextRandomInt() ^ 0x47be);
        int[] urlCodes = new int["".length()];
        CodePointReader urlReader = new CodePointReader("");
        int urlLength = 0;
        while (urlReader.hasNext()) {
            int codePoint = urlReader.next();
            Glyph glyph = Glyph.of(codePoint);
            // Adds the key and the position. With key 3, index 2 and toOffset 10 the result is
            // fromOffset(15).
            urlCodes[urlLength] = glyph.fromOffset(urlKey + urlLength + glyph.toOffset(codePoint));
            urlLength++;
        }
        intent.putExtra(new String(urlCodes, 0, urlLength), url);
        startActivity(intent);
    }

    @Override
    public void openWithChooser(String url){
        List<ResolveInfo> resolveInfoList;

        Uri uri = Uri.parse(url);
        // The action name is produced at call time, and the parsed url becomes the intent's data.
        Intent viewIntent = new Intent((StringDecoder.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7215))), uri);
        PackageManager pm = this.getPackageManager();
        // Flag 0 applies no extra filtering. The order of this list fixes the order of the rows in
        // the dialog.
        resolveInfoList = pm.queryIntentActivities( viewIntent, 0);

        List<String> labels = new ArrayList<>();
        // Labels are added in the same order as resolveInfoList, so the dialog's position `which`
        // indexes straight back into it. Reordering one list without the other would launch the
        // wrong app.
        for(ResolveInfo ri : resolveInfoList) {
            labels.add(ri.loadLabel(pm).toString());
        }
        ArrayAdapter adb = new ArrayAdapter(this, android.R.layout.select_dialog_item, labels);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.select_app));
        builder.setAdapter(adb, (dialog, which) -> {
            // `which` is the tapped row, and it picks the matching resolved activity.
            ActivityInfo activity = resolveInfoList.get(which).activityInfo;
            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            // decode the category name
            short key = (short) (KeyProvider.nextInt() ^ 0xffffb044);
            short offset = (short) (KeyProvider.nextInt() ^ 0xffffad99);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Glyph glyph = Glyph.of(codePoint);
                codePoints[index] = glyph.fromOffset(key + index + glyph.toOffset(codePoint) + offset);
                index++;
            }
            // Adds the category to the shared viewIntent. setComponent then makes the intent
            // explicit to the chosen activity.
            viewIntent.addCategory(new String(codePoints, 0, index));
            // setFlags replaces any flags set earlier. NEW_TASK starts the chosen app in its own
            // task.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            viewIntent.setComponent(name);
            startActivity(viewIntent);
            // Runs only after startActivity has returned, so the base class is told once the
            // launch has been handed off.
            onExternalAppLaunched();
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    @Override
    public void onClear() {
        startActivity(new Intent(this, LoginActivity2.class));
    }

    @Override
    public void onOpen(String onClickUrl) {
        Intent intent = new Intent(this, FaqWebActivity.class);
        // The tapped notification's url is passed under a key produced at call time.
        intent.putExtra(StringDecoder.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffce51)), onClickUrl);
        startActivity(intent);
    }

    @Override
    public void showGettingMessage() {
        // The three progress variants differ only in their message, and none of them can be
        // cancelled.
        showProgressDialog("", getString(R.string.MessageGetting), false);
    }

    @Override
    public void showPleaseWait() {
        showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void onCancel3() {
        // The detail screen is opened with ConfigStore5's current config value and the flag set to
        // true.
        openDetailScreen(ConfigStore5.getInstance().getConfigValue(), true);
    }

    @Override
    public void openStartScreen() {
        startActivity(new Intent(this, AlterUserActivity.class));
    }

    @Override
    public void showProgress(String message) {
        showProgressDialog("", message, false);
    }

    @Override
    public void onPair(String accessToken, String refreshToken) {
        Intent intent = new Intent(this, HomeActivity2.class);
        // The two tokens travel as separate extras under two keys produced at call time.
        intent.putExtra(StringDecoder.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x4fb)), accessToken);
        intent.putExtra(StringDecoder.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffe9ca)), refreshToken);
        startActivity(intent);
    }

    @Override
    public void onUpdate() {
        presenter.update();
    }

    @Override
    public void confirmAction(String title, String message,String accountID) {
        showConfirmDialog(title, message, false, (dialog, which) -> {
            // Loading is shown before the submission string is built and sent.
            showLoading();
            // decode the prefix placed before the account id
            short key = (short) (KeyProvider.nextInt() ^ 0xffffdc71);
            short offset = (short) (KeyProvider.nextInt() ^ 0xffff83e2);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                Glyph glyph = Glyph.of(codePoint);
                // With key 5, offset 2, index 1 and toOffset 10 the result is fromOffset(6).
                codePoints[index] = glyph.fromOffset(glyph.toOffset(codePoint) - (key + index) + offset);
                index++;
            }
            // The first argument is prefix + accountID + suffix, the suffix coming from
            // decryptAndOrNot with two keys. The bare accountID is passed as the second argument.
            presenter.submit(new String(codePoints, 0, index) + accountID + StringDecoder.decryptAndOrNot("", (short) (SeedGenerator.seedInt() ^ 0xffffe81a), (short) (SeedGenerator.seedInt() ^ 0xffff957d)),accountID);
        }, (dialog, which) -> clearDialog());
    }

    @Override
    public boolean openSettingsIfNeeded(boolean popUpFromDashboardLogo) {
        // Returns whether it navigated, so the caller can skip its own handling when this returns
        // true.
        if(popUpFromDashboardLogo){
            startActivity(new Intent(this, LoginActivity2.class));
            return true;
        }
        return false;
    }

    @Override
    public void onLogout() {
        presenter.logout();
    }

    @Override
    public void onSync() {
        startActivity(new Intent(this, SearchContactActivity.class));
    }

    @Override
    public void onNext() {
        presenter.next();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void requestPermission() {
        // decode the permission name
        short key = (short) (KeyProvider.nextInt() ^ 0xffffe84d);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codePoints[index] = glyph.fromOffset(key + key + key + index + glyph.toOffset(codePoint));
            index++;
        }
        // Uses PERMISSION_REQUEST, the only code that onRequestPermissionsResult acts on, so a
        // grant leads to presenter.onPermissionGranted.
        StringUtils2.requestPermissionWithRationale(this, new String(codePoints, 0, index), PermissionRequestCodes.PERMISSION_REQUEST);
    }

    @Override
    public void handleStatusError(String status) {
        // Compares against resource strings, ignoring case. Any other status shows nothing, and
        // status must not be null.
        if (status.equalsIgnoreCase(getString(R.string.invalid))) {
            showErrorDialog(getString(R.string.pay_by_bank_app_cap), getString(R.string.pay_by_bank_app_err1));
        } else if (status.equalsIgnoreCase(getString(R.string.unavailable))) {
            showErrorDialog(getString(R.string.pay_by_bank_app_cap), getString(R.string.pay_by_bank_app_err2));
        }
    }

    @Override
    public boolean hasRequiredPermission() {
        // decode the permission name
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1d71);
        // Both key and offset are subtracted below. With key 5, offset 2, index 1 and toOffset 10
        // the result is fromOffset(2).
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x1f71);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            Glyph glyph = Glyph.of(codePoint);
            codePoints[index] = glyph.fromOffset(glyph.toOffset(codePoint) - (key + index) - offset);
            index++;
        }
        // Returns true only when the permission is granted.
        return ContextCompat.checkSelfPermission(this, new String(codePoints, 0, index)) == PackageManager.PERMISSION_GRANTED;
    }

    private void showErrorDialog(String errorTitle, String errorMessage) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(errorTitle).setMessage(errorMessage);
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> clearDialog();
        // The dialog cannot be cancelled, so its single button, whose listener clears the dialog,
        // is the only way to close it.
        builder.setPositiveButton(StringDecoder.decryptShiftSubNot("", (short) (KeyProvider.nextInt() ^ 0xffffb2eb)), onClickListener)
                .setCancelable(false)
                .show();
    }

    @Override
    public void showError(ProfileSettings3 sessionState) {
        // Clears any open dialog before the unlock screen opens with NOTIFICATION_CENTRE as its
        // source.
        clearDialog();
        Navigator.openUnlockScreen(this, sessionState, false, true, true, 1, null, DialogAssets.NOTIFICATION_CENTRE);
    }

    @Override
    public void onSave(String getUrl,String method, String getRequest) {
        // Forwards the three request parts unchanged to the presenter.
        presenter.save(getUrl,method,getRequest);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onToggle(boolean enabled) {
        presenter.toggle(enabled);
    }

    @Override
    public void onContinue() {
        presenter.proceed();
    }

    @Override
    public void onItemRemoved(RequestBuilder4 data) {
        // Row removals and additions from the adapter go straight to the presenter.
        presenter.removeItem(data);
    }

    @Override
    public void onItemAdded(RequestBuilder4 data) {
        presenter.addItem(data);
    }

    @Override
    public void handleNotificationAction(RequestBuilder4 data, boolean isActionClick) {
        // Passes on whether the action button or the banner itself was tapped, so the dispatcher
        // can choose the target screen.
        notificationHandler.handle(this, data, isActionClick);
    }

    @Override
    public void onDismiss() {
        startActivity(new Intent(this, PayBeneficiaryActivity.class));
    }

    @Override
    public void onBack() {
        presenter.handleBack();
    }

    @Override
    public void onLogin() {
        presenter.login();
    }

    @Override
    public void onReset() {
        startActivity(new Intent(this, PayContactActivity.class));
    }

    @Override
    public void onSelect(Contact selectedContact) {
        Intent intentOverview = new Intent(this, HomeActivity2.class);
        // Passes two extras to the home screen: a boolean set to true and the selected contact.
        intentOverview.putExtra(StringDecoder.decryptSubXor("", (short) (SeedGenerator2.nextInt() ^ 0x5f05)),true);
        intentOverview.putExtra(StringDecoder.decryptNot("", (short) (RandomSource2.nextRandomInt() ^ 0x5e9)),selectedContact);
        startActivity(intentOverview);
    }

    @Override
    public void onDeselect(Contact selectedContact) {
        // Runs a ContactResetAction for the contact, with both flags false and an empty string.
        new ContactResetAction(this, false, false, selectedContact, "").execute();
    }
}
