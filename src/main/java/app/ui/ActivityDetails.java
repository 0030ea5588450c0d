/*
 * Drives the detail screen for a request: onCreate reads three launch extras and a boolean flag,
 * binds the views and hands them with a RequestBuilder instance to a new RequestDetailPresenter.
 * The activity then serves as that presenter's RequestDetailView, filling the header, field rows,
 * action matrix and contact list, and opening dialogs, share intents and other screens as the
 * presenter asks. Taps go back into the presenter field, which attachPresenter sets and starts.
 * State kept between calls includes the contact adapter built once, the share dialog and its two
 * app rows, the progress flag and the two tip flags. Many intent actions, types and extra keys are
 * built at run time by the same code-point shifting loop.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements RequestDetailView on top of BaseActivity, which supplies showAlert,
 * showConfirmDialog, showChoiceDialog, showSingleButtonDialog, showProgressDialog and the toolbar
 * setup used here.
 */
public class ActivityDetails extends BaseActivity implements RequestDetailView {

    /**
     * Set only by attachPresenter; the click listeners and dialog callbacks read this field when
     * they fire, so they need attachPresenter to have run before the user can tap.
     */
    private ViewCallbacks5 presenter;
    /**
     * Registered on the scroll view's tree observer in bindViews and removed in onDestroy; both
     * calls must use this same instance for the removal to find it.
     */
    private ScrollVisibilityListener3 scrollListener;
    /**
     * Most view callbacks write into this header: title, caption, detail, hint text, icon, and its
     * leading and trailing containers.
     */
    private ListItemView header;
    private ScrollView scrollView;
    /**
     * Holds the LabeledTextView rows that showBanner appends; showEmpty clears it.
     */
    private LinearLayout fieldsList;
    private RelativeLayout ctaParent;
    /**
     * Holds the IconTextView action buttons from showNotification; clearInputs empties it, while
     * cancelRequest and showConfirmation show or hide its parent as a whole.
     */
    private LinearLayout ctaMatrix;
    private CustomToolbar toolbar;
    /**
     * Created in onCreate before the presenter, then passed to AvatarFactory and used by
     * formatAmount.
     */
    private ContactLoader resourceHelper;
    /**
     * Rows of the share chooser, assigned only in buildShareChooser, so hideSoftKeys and
     * showCapture need disableButtons to have run first.
     */
    private LinearLayout facebookLayout, twitterLayout;
    /**
     * The share chooser dialog from disableButtons; goBack dismisses it only when it exists and is
     * showing.
     */
    private Dialog dialog;
    private CardView ugcSelectCard;
    private ImageView ugcImage;
    /**
     * Looked up in updateAccounts, so resetForm and hideCapture depend on that call having run;
     * showContactList checks for null instead.
     */
    private RecyclerView contactList;
    private View toolbarShadow;
    /**
     * Column count and maximum avatar count passed to AvatarGroupLayout in showAccounts.
     */
    private final int columnCount = 3;
    private final int maxCount = 12;
    private final int minCount = 1;
    private final int rowCount = 3;
    private View footerDivider;
    /**
     * Comes from StringDecryptor.decryptXorMix with a key cut to 16 bits by the short cast.
     */
    private final String tag = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x6c80));
    /**
     * Built once by the first updateAccounts call; later items arrive through showContacts.
     */
    private GroupRequestAdapter adapter = null;
    /**
     * Assigned in the static block below; because the values are computed at run time they are not
     * compile-time constants.
     */
    public static final String EXTRA_ID;
    public static final String EXTRA_DETAILS;
    public static final String EXTRA_REFERENCE;
    public static final String EXTRA_FLAG;

    // Decodes the public string constants when the class is loaded.
    static {
        // Each key and salt is a generator value XOR a fixed mask, cast to short so only the low
        // 16 bits of the result count.
        short idKey = (short) (RandomSource.nextInt() ^ 0xffffb452);
        short idSalt = (short) (RandomSource.nextInt() ^ 0xffff8794);
        // The array is sized by the source's char count; the cursor yields code points, at most
        // one per char, so the index never overruns it and new String(idCodes, 0, idCount) keeps
        // only the filled slots.
        int[] idCodes = new int["".length()];
        CharCursor idCursor = new CharCursor("");
        int idCount = 0;
        while (idCursor.hasNext()) {
            int codePoint = idCursor.next();
            // CharShifter.of chooses a shifter from the code point; the shift is applied to
            // shifter.codeOf(codePoint) and turned back into a character with shifter.charOf.
            CharShifter shifter = CharShifter.of(codePoint);
            // The shift grows with the position: the third code point (position 2) moves by idKey
            // + 2 + idSalt, so the same character at different positions yields different output.
            idCodes[idCount] = shifter.charOf(idKey + idCount + shifter.codeOf(codePoint) + idSalt);
            idCount++;
        }
        EXTRA_ID = new String(idCodes, 0, idCount);
        short detailsKey = (short) (SeedGenerator.seedInt() ^ 0xffff979c);
        short detailsSalt = (short) (SeedGenerator.seedInt() ^ 0xfffff9f1);
        int[] detailsCodes = new int["".length()];
        CharCursor detailsCursor = new CharCursor("");
        int detailsCount = 0;
        while (detailsCursor.hasNext()) {
            int codePoint = detailsCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // Here the position-adjusted key is subtracted and the salt added, the opposite
            // direction to the loop above.
            detailsCodes[detailsCount] = shifter.charOf(shifter.codeOf(codePoint) - (detailsKey + detailsCount) + detailsSalt);
            detailsCount++;
        }
        EXTRA_DETAILS = new String(detailsCodes, 0, detailsCount);
        short referenceKey = (short) (RandomSource2.nextRandomInt() ^ 0x1226);
        short referenceSalt = (short) (RandomSource2.nextRandomInt() ^ 0x4360);
        int[] referenceCodes = new int["".length()];
        CharCursor referenceCursor = new CharCursor("");
        int referenceCount = 0;
        while (referenceCursor.hasNext()) {
            int codePoint = referenceCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // This loop adds key and position but subtracts the salt.
            referenceCodes[referenceCount] = shifter.charOf(referenceKey + referenceCount + shifter.codeOf(codePoint) - referenceSalt);
            referenceCount++;
        }
        EXTRA_REFERENCE = new String(referenceCodes, 0, referenceCount);
        // The last key goes through StringDecryptor.decryptKey with a single 16-bit key instead of
        // an inline loop.
        EXTRA_FLAG = StringDecryptor.decryptKey("", (short) (RandomSource.nextInt() ^ 0xffffda52));
    }

    /**
     * Static accessor giving code outside the class read access to the private toolbar shadow
     * view.
     */
    public static View getToolbarShadow(ActivityDetails activityDetails) {
        return activityDetails.toolbarShadow;
    }

    /**
     * Must run after setContentView, since each lookup searches the inflated activity_details
     * layout; onCreate calls it before setupToolbar and bindClickListeners, which need toolbar and
     * ugcImage.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.activity_details_toolbar);
        toolbarShadow = findViewById(R.id.activity_details_toolbar_shadow);
        scrollView = findViewById(R.id.svActivityDetails);
        // Scroll changes reach the listener through the scroll view's tree observer, not through a
        // listener set on the ScrollView itself.
        scrollListener = new ScrollVisibilityListener3(this, null);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        header = findViewById(R.id.pcActivityDetailsHeader);
        fieldsList = findViewById(R.id.llActivityDetailsFieldsList);
        ctaParent = findViewById(R.id.rlCtaMatrixParent);
        ctaMatrix = findViewById(R.id.ctaMatrix);
        ugcSelectCard = findViewById(R.id.bUgcSelect);
        ugcImage = findViewById(R.id.ivUGCImage);
    }

    public static ScrollView getScrollView(ActivityDetails activityDetails) {
        return activityDetails.scrollView;
    }

    // Whether a progress dialog (such as a receipt download's) is up, for the presenter's answers.
    private boolean progressShowing;

    @Override
    public void showProgressDialog(String title, String message, boolean isCancelable) {
        // Set before delegating, so isRefreshing already reports true while the base class shows
        // the dialog.
        progressShowing = true;
        super.showProgressDialog(title, message, isCancelable);
    }

    @Override
    public void dismissProgress() {
        // Cleared on every dismissal, including those made by the dialog button callbacks in this
        // class that call dismissProgress.
        progressShowing = false;
        super.dismissProgress();
    }

    /** The screen is going away, so an answer that arrives now is not for it any more. */
    public boolean isStale() {
        // True once finish() has been called or onDestroy has run; callers can check it before
        // touching views.
        return isFinishing() || isDestroyed();
    }

    public boolean isRefreshing() {
        // Reports only the flag kept by the two overrides above.
        return progressShowing;
    }

    /**
     * Static accessor for the presenter, which stays null until attachPresenter runs.
     */
    public static ViewCallbacks5 getPresenter(ActivityDetails activityDetails) {
        return activityDetails.presenter;
    }

    @Override
    public ListRowItem getAccountRow(FeedItem feedItem) {
        // Builds the header avatar row from seven FeedItem fields, passing the ContactLoader and
        // this activity to AvatarFactory.
        return AvatarFactory.createActivityAvatar(resourceHelper,
                feedItem.getLocale(),
                feedItem.getIndex(),
                feedItem.getMediaType(),
                feedItem.getChannel(),
                feedItem.getSummary(),
                feedItem.getContent(), this);
    }

    @Override
    public String getStringResource(int res) {
        return getString(res);
    }

    @Override
    public void showError(String url) {
        // Builds a view intent: the action comes from the loop below, and the data URI is a
        // decoded prefix with the given url appended.
        short key = (short) (RandomSource.nextInt() ^ 0xffffc63e);
        short salt = (short) (RandomSource.nextInt() ^ 0xffff960f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[count] = shifter.charOf(key + count + shifter.codeOf(codePoint) + salt);
            count++;
        }
        String action = new String(codes, 0, count);
        Intent localIntent = new Intent(action);
        localIntent.setData(Uri.parse(StringDecryptor.decryptRotate(""
                , (short) (RandomSource2.nextRandomInt() ^ 0x3244)
                , (short) (RandomSource2.nextRandomInt() ^ 0x3519)) + url));
        // NO_HISTORY keeps the launched activity out of the history stack once the user leaves it;
        // NEW_TASK starts it in a separate task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
    }

    @Override
    public void showProgress(Ticket ticket, boolean isTest) {
        // Opens PayActivity with two extras, a boolean test flag and the ticket, under keys built
        // by the two loops.
        Intent intent = new Intent(this, PayActivity.class);
        short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffb3d6);
        short flagSalt = (short) (SeedGenerator.seedInt() ^ 0xffff9f1f);
        int[] flagCodes = new int["".length()];
        CharCursor flagCursor = new CharCursor("");
        int flagCount = 0;
        while (flagCursor.hasNext()) {
            int codePoint = flagCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            flagCodes[flagCount] = shifter.charOf(flagKey + flagCount + shifter.codeOf(codePoint) - flagSalt);
            flagCount++;
        }
        intent.putExtra(new String(flagCodes, 0, flagCount), isTest);
        short ticketKey = (short) (RandomSource.nextInt() ^ 0xffffedd4);
        int[] ticketCodes = new int["".length()];
        CharCursor ticketCursor = new CharCursor("");
        int ticketCount = 0;
        while (ticketCursor.hasNext()) {
            int codePoint = ticketCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // This shift subtracts three times the key plus the position.
            ticketCodes[ticketCount] = shifter.charOf(shifter.codeOf(codePoint) - (ticketKey + ticketKey + ticketKey + ticketCount));
            ticketCount++;
        }
        intent.putExtra(new String(ticketCodes, 0, ticketCount), ticket);
        startActivity(intent);
    }

    @Override
    public void hideKeyboard() {
        // Shows the alert saying no social media app is available, with no button callback.
        showAlert(getString(R.string.no_social_media_app_title), getString(R.string.no_social_media_app_available), true, null);
    }

    @Override
    public void showContacts(ArrayList contacts) {
        // Replaces the adapter's items; the adapter exists only after updateAccounts has run.
        adapter.setItems(contacts);
    }

    @Override
    public String formatAmount(String amount) {
        // Returns the result of ContactLoader.lookupDisplayName for the given value, unchanged.
        return resourceHelper.lookupDisplayName(amount);
    }

    @Override
    public void showEmptyState() {
        // Calls the base back handling directly, bypassing this class's onBackPressed override,
        // which would route to the presenter instead.
        super.onBackPressed();
    }

    @Override
    public void showMessage(String url) {
        // Action comes from the loop, and the data URI is a decoded prefix plus the url.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x77a8);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            // The shift is twice the key plus the position.
            codes[count] = shifter.charOf(key + key + count + shifter.codeOf(codePoint));
            count++;
        }
        String action = new String(codes, 0, count);
        Intent localIntent = new Intent(action);
        localIntent.setData(Uri.parse(StringDecryptor.decryptXor(""
                , (short) (SeedGenerator.seedInt() ^ 0xffffc3ba)
                , (short) (SeedGenerator.seedInt() ^ 0xffffab65)) + url));
        // The intent is started only when some activity resolves it; otherwise a long call_intent
        // toast appears, so startActivity never meets an intent with no handler.
        if (localIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(localIntent);
            return;
        }
        Toast.makeText(this, R.string.call_intent, Toast.LENGTH_LONG).show();
    }

    @Override
    public void sendPayment(AppConfig appConfig, String message, String type, String fileName, boolean isShare) {
        // Delegates the share to AppUtils2.shareWithApp with this activity, the config, file name,
        // message and share flag.
        AppUtils2.shareWithApp(this, appConfig, fileName, message, isShare);
    }

    @Override
    public void showTitle(String title) {
        header.setActionText(title);
    }

    @Override
    public void scrollToPosition(int position, int icon) {
        // Clears any label set by setLogo before the new icon resource goes in.
        header.setIconLabel(null);
        header.setIconResource(icon);
    }

    @Override
    public void showDialog(Ticket ticket) {
        // Creates a presenter with both flags false and an empty string and runs refreshRequests
        // at once; the instance is not kept, and showWarning differs only in its second flag.
        new OutstandingRequestPresenter(this, false, false, ticket, "").refreshRequests();
    }

    @Override
    public void refreshList() {
        // The tap reads the presenter field when it happens and calls goBack on it.
        header.getLeadingContainer().setOnClickListener(view -> presenter.goBack());
    }

    @Override
    public void finishScreen() {
        // Yes calls presenter.refresh; there is no callback for no.
        showConfirmDialog(getString(R.string.yes), getString(R.string.no), getString(R.string.delete_request), getString(R.string.delete_request_dialog_msg), true, (dialog, id) -> presenter.refresh(), null);

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendTransfer(AppConfig appConfig, String message, String type, String fileName, boolean isShare) {
        AppUtils2.shareFile(this, appConfig, fileName, message, isShare);
    }

    @Override
    public void clearInputs() {
        ctaMatrix.removeAllViews();
    }

    @Override
    public void openSettings() {
        // Non-cancelable progress dialog while the terms check runs; it goes through this class's
        // override, so isRefreshing turns true.
        showProgressDialog(null, getString(R.string.MGMCheckingTermsConditions), false);
    }

    @Override
    public boolean isNetworkAvailable() {
        // Answers with AppUtils2.hasPackage for a name built by StringDecryptor.decryptKey.
        return AppUtils2.hasPackage(this, StringDecryptor.decryptKey("", (short) (RandomSource.nextInt() ^ 0xffffa927)));
    }

    @Override
    public void hideDialog(Ticket ticket) {
        // Same PayActivity launch as showProgress, except the boolean extra is always true and the
        // ticket key comes from StringDecryptor.decryptKey.
        Intent intent = new Intent(this, PayActivity.class);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x18d2);
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x34fc);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[count] = shifter.charOf(key + count + shifter.codeOf(codePoint) - salt);
            count++;
        }
        intent.putExtra(new String(codes, 0, count), true);
        intent.putExtra(StringDecryptor.decryptKey(""
                , (short) (RandomSource.nextInt() ^ 0xffffc139)), ticket);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        this.startActivity(new Intent(this, WebpayActivity.class));
    }

    @Override
    public void hideLoading() {
        this.hideLoadingView();
    }

    @Override
    public File getCacheFile() {
        // App-specific pictures directory on external storage; Android returns null here when
        // shared storage is not available.
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    @Override
    public void setLogo(Drawable res, String desc) {
        // Sets the drawable and then the label that goes with it; scrollToPosition and
        // setBackground clear that label again.
        header.setIconDrawable(res);
        header.setIconLabel(desc);
    }

    @Override
    public void showSplash() {
        showConfirmDialog(getString(R.string.yes), getString(R.string.no), getString(R.string.delete_request), getString(R.string.delete_request_dialog_msg), true, (dialog, id) -> presenter.onRetry(), null);
    }


    @Override
    public void showNotification(String key, int value) {
        // Adds one button per call to ctaMatrix, so buttons pile up until clearInputs removes
        // them; the key is the title, the accessibility description and the value passed to
        // presenter.showMessage on tap.
        IconTextView textView = new IconTextView(this);
        textView.setLeftIcon(value);
        textView.setTitle(key);
        AccessibilityHelper.describeButton(this, textView, key);
        textView.setContainerBackground(getResources().getDrawable(R.drawable.pc_amount_button_selector));
        textView.setTitleColor(getResources().getColor(R.color.g1));
        ctaMatrix.addView(textView);
        textView.setOnClickListener(view -> presenter.showMessage(key));
    }

    @Override
    public void attachPresenter(ViewCallbacks5 viewCallbacks5) {
        // The field is set before start() so that any view callback triggered during start which
        // reads the field sees this presenter.
        presenter = viewCallbacks5;
        viewCallbacks5.start();
    }

    @Override
    public void setTabIndex(int index) {
        // The int is used as a string resource id for a non-cancelable progress dialog.
        showProgressDialog("", getResources().getString(index), false);
    }

    @Override
    public void updateAccounts(ArrayList nativeItems, FeedItem feedItem) {

        // These views are found here rather than in bindViews, so contactList and footerDivider
        // stay null until the first call.
        contactList = (RecyclerView) findViewById(R.id.rvGroupReqContactList);
        footerDivider = findViewById(R.id.dividerFooterView);
        contactList.setVisibility(View.VISIBLE);

        // Only the first call builds the adapter, layout manager and touch listener; later calls
        // only make the list visible again.
        if (adapter == null) {
            adapter = new GroupRequestAdapter(this, nativeItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            contactList.setLayoutManager(layoutManager);
            contactList.setAdapter(adapter);
            // With nested scrolling off, the list's scrolling follows the outer ScrollView.
            contactList.setNestedScrollingEnabled(false);
            footerDivider.setVisibility(View.VISIBLE);
            // The listener keeps this first call's feedItem and nativeItems, so later taps use
            // those objects even after new data arrives.
            contactList.addOnItemTouchListener(new GestureItemTouchListener(super.context, false, (view, index) -> {

                // The tapped row's retry count picks the action: 4 asks the presenter for options
                // with the player's first name, 6 shows a single-button dialog naming that row's
                // user agent, and any other value does nothing.
                if (feedItem.getPlayer().getItems().get(index).getRetryCount() == 4)
                    presenter.showOptions(nativeItems, index, feedItem.getPlayer().getSummary().getFirstName());

                if (feedItem.getPlayer().getItems().get(index).getRetryCount() == 6) {
                    showSingleButtonDialog(getString(R.string.marked_as_paid_dialog_done_button),
                            getString(R.string.marked_as_paid_dialog_title),
                            getString(R.string.marked_as_paid_dialog_message, feedItem.getPlayer().getItems().get(index).getUserAgent()), false, null);
                }

            }));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startRefresh() {
        this.finish();
    }

    @Override
    public void showBanner(BookRecord bookRecord) {
        // Each call appends one row to fieldsList; the icon is the blue info drawable, and tapping
        // it passes the record's code to presenter.showError.
        LabeledTextView textView = new LabeledTextView(this);
        textView.setTitle(bookRecord.getTitle());
        textView.setSubtitle(bookRecord.getAuthor());
        textView.setIconName(bookRecord.getCode());
        ImageView iconView = (ImageView) textView.getIconView();
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.info_24_blue));
        textView.getIconView().setOnClickListener(view -> presenter.showError(bookRecord.getCode()));
        fieldsList.addView(textView);
    }

    @Override
    public void selectAccount(FeedItem feedItem) {
        // The positive answer is handled by DialogConfirmListener4, given this activity and the
        // item.
        showConfirmDialog(getString(R.string.yes), getString(R.string.no), getString(R.string.close_group_msg_title), getString(R.string.are_you_sure_close_group), true, new DialogConfirmListener4(this, feedItem), null);

    }

    @Override
    public ListRowItem createPayee(TransferInfo transferInfo, String str) {
        // Takes the description, target amount, campaign label and account URI from the sender and
        // passes them to AvatarFactory with str between them and an empty last text.
        PageDetails pageDetails = transferInfo.getSender();
        String description = pageDetails.getDescription();
        int amount = pageDetails.getTargetAmount();
        String campaignLabel = pageDetails.getCampaignInfo().getLabel();
        String targetAmount = pageDetails.getAccount().getUri();
        return AvatarFactory.createActivityAvatar(this.resourceHelper, description, amount, campaignLabel, str, targetAmount, "", this);
    }

    @Override
    public void showSignIn() {
        final Intent intent = new Intent(this, HomeActivity.class);
        // REORDER_TO_FRONT brings an existing HomeActivity forward instead of stacking a new one,
        // and finish then removes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        this.startActivity(intent);
        this.finish();

    }

    public void onSelected(String url) {
        presenter.openUrl(url);
    }

    @Override
    public void showHelp() {
        this.startActivity(new Intent(this, LoginActivity2.class));
    }

    @Override
    public void showWarning(Ticket ticket) {
        new OutstandingRequestPresenter(this, false, true, ticket, "").refreshRequests();
    }

    @Override
    public void showAccounts(List<ListRowItem> nativeList) {
        header.getTrailingContainer().removeAllViewsInLayout();
        // The trailing container is emptied first because each call builds a new avatar group,
        // with columnCount columns and at most maxCount avatars.
        new AvatarGroupLayout(header.getTrailingContainer(), columnCount, maxCount, true).populate(this, nativeList);
    }

    @Override
    public void setBackground(Drawable res) {
        header.setIconLabel(null);
        header.setIconDrawable(res);
    }

    @Override
    public void showConfirm(String name, String type) {
        AppUtils2.shareMessage(name, type, this);
    }

    @Override
    public String getFormattedString(int resourceId, String amount) {
        return getString(resourceId, amount);
    }

    @Override
    public void resetForm() {
        contactList.setVisibility(View.VISIBLE);
    }

    @Override
    public void goBack() {
        // Only the share chooser dialog is dismissed here; nothing else is closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public String getSessionToken() {
        // Builds a path inside the app's private files directory: filesDir, separator, a decoded
        // segment, separator, then a segment from the loop below.
        StringBuilder builder = new StringBuilder();
        builder.append(getFilesDir().getPath());
        builder.append(File.separator);
        builder.append(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffac58)));
        builder.append(File.separator);
        short key = (short) (SeedGenerator2.nextInt() ^ 0x3094);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[count] = shifter.charOf(shifter.codeOf(codePoint) - (key + count));
            count++;
        }
        builder.append(new String(codes, 0, count));
        return builder.toString();
    }

    @Override
    public void setUsername(String username) {
        // Progress is dismissed first so it does not stay behind the launched app or the toast;
        // the username becomes the data URI, and any launch failure ends in the
        // action_not_supported toast.
        dismissProgress();
        Intent emailIntent = new Intent(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4fc8)));
        emailIntent.setData(Uri.parse(username));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(emailIntent);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.action_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showPayee(TransferInfo transferInfo) {
        // Sets the toolbar title from the note, then applies the toolbar font style to the
        // header's icon container.
        toolbar.setTitle(transferInfo.getNote());
        ((AccessibleTextView) header.getIconContainer()).applyFont(ThemeStyle.toolbarStyle);
    }

    @Override
    public void showUrl(String description) {
        header.setCaption(description);
    }

    @Override
    public void showPair(String imageUrl, String title) {
        AppUtils2.sharePaymentRequest(this, imageUrl, title);
    }

    @Override
    public void showEmpty() {
        fieldsList.removeAllViews();
    }

    @Override
    public boolean isLoggedIn() {
        // Answers with AppUtils2.hasPackage for a name built by StringDecryptor.decryptXorMix.
        return AppUtils2.hasPackage(this, StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2e88)));
    }

    @Override
    public void openUrl(String urlpath, boolean callButton, boolean messageButton) {

        PopupMenu popupMenu;
        // Anchored to the header's leading container; menu items 0 and 1 become visible only when
        // their flag is true, so the menu resource must list call first and message second.
        popupMenu = new PopupMenu(this, header.getLeadingContainer());
        popupMenu.getMenuInflater().inflate(R.menu.activity_call_dialog_menu, popupMenu.getMenu());
        if (callButton)
            popupMenu.getMenu().getItem(0).setVisible(true);
        if (messageButton)
            popupMenu.getMenu().getItem(1).setVisible(true);

        popupMenu.setOnMenuItemClickListener(item -> {

            // Call sends the path to presenter.navigateTo and message sends it to
            // presenter.showDialog; returning true marks the click handled.
            if (item.getItemId() == R.id.callPhoneNumber) {
                presenter.navigateTo(urlpath);

            } else if (item.getItemId() == R.id.messagePhoneNumber) {
                presenter.showDialog(urlpath);
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void hideSoftKeys() {
        // facebookLayout is set only by buildShareChooser.
        facebookLayout.setVisibility(View.GONE);
    }

    @Override
    public String formatDate(int resourceId, long dateRaw) {
        // dateRaw is passed as a long format argument to the string resource.
        return getString(resourceId, dateRaw);
    }

    @Override
    public void showPin(String url) {
        // The card is shown before decoding, so it stays visible when decoding fails; a missing or
        // unreadable file makes decodeFile return null, leaving the image empty, while a thrown
        // exception is reported and followed by a short toast.
        ugcSelectCard.setVisibility(View.VISIBLE);
        try {
            WeakReference<Bitmap> bitmapWeakReference = new WeakReference<Bitmap>(BitmapFactory.decodeFile(url));
            ugcImage.setImageBitmap(bitmapWeakReference.get());
        } catch (Exception e) {
            LogUtil.reportException(e);
            short key = (short) (SeedGenerator2.nextInt() ^ 0xd8c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codes[count] = shifter.charOf(shifter.codeOf(codePoint) - (key + key + count));
                count++;
            }
            Toast.makeText(this, new String(codes, 0, count), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public RecordStore getLoader() {
        return new RecordStore(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 666 is the request code used by showCredentials, so a successful result from that screen
        // closes this one too.
        if (resultCode == RESULT_OK && requestCode == 666) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter instead of closing the screen; showEmptyState is the path
        // that performs the default back.
        presenter.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before bindViews, the ContactLoader before the
        // presenter that may call back into it, and the toolbar before bindClickListeners reads
        // its left icon id.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_details);
        this.resourceHelper = new ContactLoader(this);
        final Intent intent = getIntent();
        // Three launch extras are read under decoded keys: a string prefix, a TransferInfo
        // parcelable and a text string.
        final String prefix = intent.getStringExtra(StringDecryptor.decryptAndOr(""
                , (short) (RandomSource.nextInt() ^ 0xffffb911)));
        final TransferInfo payeeId = intent.getParcelableExtra(StringDecryptor.decryptXor(""
                , (short) (SeedGenerator2.nextInt() ^ 0x77e4), (short) (SeedGenerator2.nextInt() ^ 0x5b4e)));
        final String text = intent.getStringExtra(StringDecryptor.decryptShiftSub(""
                , (short) (SeedGenerator2.nextInt() ^ 0x5ea6), (short) (SeedGenerator2.nextInt() ^ 0x1094)));
        bindViews();
        setupToolbar(this.toolbar);
        // The up arrow is turned off; the toolbar's left icon is wired in bindClickListeners
        // instead.
        super.actionBar.setDisplayHomeAsUpEnabled(false);
        bindClickListeners();
        final RequestBuilder instance = RequestBuilder.getInstance();
        short key = (short) (SeedGenerator2.nextInt() ^ 0x1a29);
        short salt = (short) (SeedGenerator2.nextInt() ^ 0x4f55);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[count] = shifter.charOf(shifter.codeOf(codePoint) - (key + count) + salt);
            count++;
        }
        // A missing boolean extra defaults to false.
        final boolean extraFlag = intent.getBooleanExtra(new String(codes, 0, count), false);
        // The presenter receives the builder, this view, the three extras and the flag; onCreate
        // keeps no reference, so the field is filled only through attachPresenter.
        new RequestDetailPresenter(instance, this, prefix, text, payeeId, extraFlag, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before bindViews assigned the view.
        ScrollView scrollView = this.scrollView;
        if (scrollView != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
        }
    }

    @Override
    public String getClientId() {
        return getString(R.string.app_name);
    }

    @Override
    public void disableButtons() {

        // Building the chooser view also assigns facebookLayout and twitterLayout; the dialog is
        // kept in the field so goBack can dismiss it.
        View dialogView = buildShareChooser();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.action_share);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public void showPassword(String amount) {
        header.setDetail(amount);
    }

    @Override
    public void enableButtons() {
        startActivity(new Intent(this, InviteSelectContactsActivity.class));

    }

    @Override
    public void showRecipient(String name, String address) {

        // The layout shows the email label, the address and the name; the button labelled
        // btncancel (set as positive) only dismisses progress, and the one labelled email (set as
        // negative) passes the name to presenter.showToast.
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.ad_call_business, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialoglayout);
        TextView tvAction = (TextView) dialoglayout.findViewById(R.id.tvAction);
        TextView tvName = (TextView) dialoglayout.findViewById(R.id.tvName);
        TextView tvTarget = (TextView) dialoglayout.findViewById(R.id.tvTarget);
        tvAction.setText(getString(R.string.email));
        tvName.setText(address);
        tvTarget.setText(name);

        builder.setPositiveButton(getString(R.string.btncancel), (dialog, id) -> dismissProgress());

        builder.setNegativeButton(getString(R.string.email), (dialog, which) -> presenter.showToast(name));

        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void setProgressValue(int stringId) {
        Toast.makeText(this, getString(stringId), Toast.LENGTH_LONG).show();
    }

    @Override
    public void cancelRequest() {
        // Shows the action matrix's parent as a whole; showConfirmation hides it again.
        ctaParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHint(String fileName) {
        // The file name is wrapped in a one-element array because the extra is put as a String
        // array; the launch goes through a chooser titled button_email, and failure shows
        // action_not_supported.
        String[] strings = new String[]{fileName};
        Intent emailIntent = new Intent(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffb25b)));
        emailIntent.setType(StringDecryptor.decryptAndOr(""
                , (short) (RandomSource.nextInt() ^ 0xffffb8bd)));
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa287);
        short salt = (short) (SeedGenerator.seedInt() ^ 0xffffc0f9);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[count] = shifter.charOf(shifter.codeOf(codePoint) - (key + count) - salt);
            count++;
        }
        emailIntent.putExtra(new String(codes, 0, count), strings);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(Intent.createChooser(emailIntent, getString(R.string.button_email)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.action_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showConfirmation() {
        ctaParent.setVisibility(View.GONE);
    }

    @Override
    public void closeScreen() {
        header.getTrailingContainer().setVisibility(View.VISIBLE);
        header.getIconView().setVisibility(View.GONE);
    }

    @Override
    public void showAmount(String url) {
        // Yes calls presenter.onCancel; no dismisses progress.
        showConfirmDialog(getString(R.string.yes), getString(R.string.no), getString(R.string.confirm_cancel_pending_payment_dialog_title), getString(R.string.confirm_cancel_pending_payment_dialog, url), true, (dialog, id) -> presenter.onCancel(), (dialog, id) -> dismissProgress());

    }

    @Override
    public void showAddress(String description) {

        // Action, MIME type and one extra key come from three loops; the description is that
        // extra's value.
        short actionKey = (short) (RandomSource.nextInt() ^ 0xffffa23c);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionCount = 0;
        while (actionCursor.hasNext()) {
            int codePoint = actionCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            actionCodes[actionCount] = shifter.charOf(actionKey + actionKey + actionKey + actionCount + shifter.codeOf(codePoint));
            actionCount++;
        }
        String action = new String(actionCodes, 0, actionCount);
        Intent PmIntent = new Intent(action);
        short typeKey = (short) (SeedGenerator.seedInt() ^ 0xffffdde2);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeCount = 0;
        while (typeCursor.hasNext()) {
            int codePoint = typeCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            typeCodes[typeCount] = shifter.charOf(shifter.codeOf(codePoint) - (typeKey + typeKey + typeCount));
            typeCount++;
        }
        PmIntent.setType(new String(typeCodes, 0, typeCount));
        short extraKey = (short) (RandomSource2.nextRandomInt() ^ 0xad5);
        int[] extraCodes = new int["".length()];
        CharCursor extraCursor = new CharCursor("");
        int extraCount = 0;
        while (extraCursor.hasNext()) {
            int codePoint = extraCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            extraCodes[extraCount] = shifter.charOf(extraKey + extraCount + shifter.codeOf(codePoint));
            extraCount++;
        }
        PmIntent.putExtra(new String(extraCodes, 0, extraCount), description);
        // setFlags replaces any earlier flags, and addFlags then ORs NO_HISTORY into the result.
        PmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PmIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Wrapped in a chooser so the user picks the handler on each launch.
        startActivity(Intent.createChooser(PmIntent, ""));
    }

    @Override
    public void showCredentials(String entityCode, String description, boolean isFromDetails) {
        // Three extras go to UgcPaymentPreviewActivity, and the result is awaited with request
        // code 666, which onActivityResult checks.
        Intent intent = new Intent(this, UgcPaymentPreviewActivity.class);
        intent.putExtra(StringDecryptor.decryptXorMix(""
                , (short) (RandomSource2.nextRandomInt() ^ 0x47be)), entityCode);
        short descriptionKey = (short) (SeedGenerator.seedInt() ^ 0xffffd850);
        int[] descriptionCodes = new int["".length()];
        CharCursor descriptionCursor = new CharCursor("");
        int descriptionCount = 0;
        while (descriptionCursor.hasNext()) {
            int codePoint = descriptionCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            descriptionCodes[descriptionCount] = shifter.charOf(shifter.codeOf(codePoint) - (descriptionKey + descriptionKey + descriptionCount));
            descriptionCount++;
        }
        intent.putExtra(new String(descriptionCodes, 0, descriptionCount), description);
        short detailsKey = (short) (SeedGenerator.seedInt() ^ 0xffffcf19);
        int[] detailsCodes = new int["".length()];
        CharCursor detailsCursor = new CharCursor("");
        int detailsCount = 0;
        while (detailsCursor.hasNext()) {
            int codePoint = detailsCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            detailsCodes[detailsCount] = shifter.charOf(detailsKey + detailsCount + shifter.codeOf(codePoint));
            detailsCount++;
        }
        intent.putExtra(new String(detailsCodes, 0, detailsCount), isFromDetails);
        this.startActivityForResult(intent, 666);
    }

    @Override
    public void showDate(String ticket, String description) {
        // OK is handled by ReceiptOpenListener with this activity and the description; Cancel
        // dismisses progress; the dialog is not cancelable.
        showChoiceDialog(getString(R.string.button_ok), getString(R.string.Cancel), getString(R.string.openReceiptTitle), getString(R.string.openReceiptMessage), false, new ReceiptOpenListener(this, description), (dialog, id) -> dismissProgress());
    }

    @Override
    public ListRowItem getAccount(String prefix, String iban) {
        return AvatarFactory.imageAvatar(this.resourceHelper, prefix, iban, this);
    }

    @Override
    public void setEnabled(boolean isSuccess) {
        // Whatever the argument, the screen returns RESULT_OK with its own launch intent as the
        // result data and closes.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void showCapture() {
        twitterLayout.setVisibility(View.GONE);

    }

    @Override
    public void hideCapture() {
        contactList.setVisibility(View.GONE);
    }

    @Override
    public void showTitleText(String title) {
        header.setHintText(title);
    }

    @Override
    public void showSubtitle(String subtitle) {
        // The only button dismisses progress, and the alert cannot be cancelled.
        showAlert("", subtitle, false, (dialog, id) -> dismissProgress());
    }

    @Override
    public void showReference(String reference) {
        header.setTitle(reference);
    }

    // Whether the two tips of the detail actions have been shown on this screen.
    private boolean firstTipShown;
    private boolean secondTipShown;

    @Override
    public void showOfflineMessage() {
        showAlert("", getString(R.string.something_gone_wrong), true);
    }

    @Override
    public void showRequestCompleted() {
        showAlert("", getString(R.string.group_req_paid), true);
    }

    // A request that is no longer open cannot be deleted.
    @Override
    public void showRequestLocked() {
        // Alert titled delete_request with the generic error text.
        showAlert(getString(R.string.delete_request), getString(R.string.something_gone_wrong), true);
    }

    // The request's rows are already on this screen: bring them into view.
    @Override
    public void showDetails(FeedItem request) {
        // The offset is the fields list's top inside the scroll content.
        scrollView.smoothScrollTo(0, fieldsList.getTop());
    }

    @Override
    public void showContactList() {
        // The list exists only after updateAccounts; before that the call does nothing.
        if (contactList != null) {
            contactList.setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, contactList.getTop());
        }
    }

    @Override
    public void sendReminderSms(String number, String message) {
        // The smsto URI targets the number, and the sms_body extra pre-fills the message for apps
        // that read it; launch failure shows action_not_supported.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
        intent.putExtra("sms_body", message);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.action_not_supported), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openBrowser(String url, String title) {
        AppUtils2.openExternalUrl(this, url);
    }

    @Override
    public void showErrorRes(int messageRes) {
        showAlert("", getString(messageRes), true);
    }

    @Override
    public void showErrorMessage(String message) {
        showAlert("", message, true);
    }

    @Override
    public void showInfoMessage(String message) {
        showAlert(getString(R.string.info_dialog_title), message, true);
    }

    @Override
    public void displayNotice(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void displayWarning(String message) {
        showAlert("", message, false, (dialog, id) -> dismissProgress());
    }

    @Override
    public void setTextDescription(int messageRes) {
        showProgressDialog("", getString(messageRes), false);
    }

    @Override
    public ShareMessage buildShareMessage(FeedItem request) {
        return new ShareMessage(getString(R.string.request_share_payment_link_dialog_body, request.getAmount()));
    }

    @Override
    public ShareMessage buildTransactionMessage(Transaction transaction, String name) {
        String body = getString(R.string.share_paymnet_link_dialog_body, transaction.getDetails().getAmountInfo().getValue());
        // The name goes on its own line above the body only when it is not empty; for name "Ann"
        // and body "B" the message is "Ann\nB".
        return new ShareMessage(name.isEmpty() ? body : name + "\n" + body);
    }

    // From the details the request is shared as a payment link; otherwise as plain text.
    @Override
    public void openShare(ShareRequest request, boolean fromDetails) {
        if (fromDetails) {
            AppUtils2.sharePaymentRequest(this, request.getTitle(), request.getMessage());
        } else {
            share(request);
        }
    }

    @Override
    public void share(ShareRequest request) {
        AppUtils2.shareMessage(request.getTitle(), request.getMessage(), this);
    }

    // Straight to the app the payment came through; without that app, any app will do.
    @Override
    public void shareDirect(ShareRequest request) {
        // setPackage limits the send to the channel's app; when the channel is blank or no
        // activity there can take the intent, share falls back to the general text share.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, request.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, request.getMessage());
        intent.setPackage(request.getChannel());
        if (AppUtils2.isBlank(request.getChannel()) || intent.resolveActivity(getPackageManager()) == null) {
            share(request);
            return;
        }
        startActivity(intent);
    }

    @Override
    public void shareReceipt(ShareRequest request) {
        // Title, amount, reference and time are joined one per line, for example
        // "Lunch\n12.00\nR1\n10:30".
        String receipt = request.getTitle() + "\n" + request.getAmount() + "\n" + request.getReference() + "\n" + request.getTime();
        AppUtils2.shareMessage(getString(R.string.share_details), receipt, this);
    }

    // Pay the same person again: the pay screen opens with their name filled in.
    @Override
    public void pickRecipientFromCommon(String name) {
        // Only the title is set on the new ticket, and the test flag is false.
        Ticket ticket = new Ticket();
        ticket.setTitle(name);
        showProgress(ticket, false);
    }

    @Override
    public void showTransactionParties(Transaction.Party sender, Transaction.Party receiver) {
        // Adds two rows to fieldsList, sender first, each showing display name and identifier.
        showBanner(new BookRecord(sender.getDisplayName(), sender.getIdentifier()));
        showBanner(new BookRecord(receiver.getDisplayName(), receiver.getIdentifier()));
    }

    @Override
    public void showSplitOptions(String groupId, String name) {
        // Opens SplitBillActivity without passing the group id or name.
        startActivity(new Intent(this, SplitBillActivity.class));
    }

    @Override
    public void showNotes(String notes) {
        showAlert(getString(R.string.voucher_data_notes), notes, true);
    }

    // The earlier payments with the same person take the place of the detail rows.
    @Override
    public void showAccountInfo(String displayName, ArrayList<Transaction> history, boolean foreignCurrency) {
        toolbar.setTitle(displayName);
        // Clearing the rows first makes each call replace the list; with foreignCurrency true a
        // value "12.50" with currency "EUR" shows as "12.50 EUR", otherwise as "12.50".
        showEmpty();
        for (Transaction payment : history) {
            Transaction.Amount amount = payment.getDetails().getAmountInfo();
            String value = foreignCurrency ? amount.getValue() + " " + amount.getCurrency() : amount.getValue();
            showBanner(new BookRecord(payment.getDetails().getName(), value));
        }
    }

    @Override
    public boolean isFirstTipShown() {
        return firstTipShown;
    }

    @Override
    public void showFirstTip() {
        // The flag is set before the toast so isFirstTipShown reports true right away.
        firstTipShown = true;
        Toast.makeText(this, getString(R.string.fst_icn_share), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isSecondTipShown() {
        return secondTipShown;
    }

    @Override
    public void showSecondTip() {
        // The flag is set before the toast so isSecondTipShown reports true right away.
        secondTipShown = true;
        Toast.makeText(this, getString(R.string.fst_icn_remind), Toast.LENGTH_LONG).show();
    }

    private void bindClickListeners() {
        // The toolbar's left icon and the back key both end in presenter.hideProgress; tapping the
        // image calls presenter.showProgress.
        findViewById(this.toolbar.getLeftIconId()).setOnClickListener(view -> presenter.hideProgress());
        this.ugcImage.setOnClickListener(view -> presenter.showProgress());
    }

    // Builds the share chooser view and fills in the icons and labels of the Facebook and Twitter apps found.
    private View buildShareChooser() {
        // Builds a query intent from a decoded action, type and two extra keys, then lists every
        // activity that can take it.
        PackageManager packageManager = getPackageManager();
        short actionKey = (short) (RandomSource.nextInt() ^ 0xffffd35d);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionCount = 0;
        while (actionCursor.hasNext()) {
            int codePoint = actionCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            actionCodes[actionCount] = shifter.charOf(shifter.codeOf(codePoint) - (actionKey + actionKey + actionCount));
            actionCount++;
        }
        String action = new String(actionCodes, 0, actionCount);
        Intent intent = new Intent(action);
        short typeKey = (short) (RandomSource.nextInt() ^ 0xffffa5a0);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeCount = 0;
        while (typeCursor.hasNext()) {
            int codePoint = typeCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            typeCodes[typeCount] = shifter.charOf(typeKey + typeCount + shifter.codeOf(codePoint));
            typeCount++;
        }
        intent.setType(new String(typeCodes, 0, typeCount));
        short extraKey = (short) (RandomSource.nextInt() ^ 0xffffdcbf);
        int[] extraCodes = new int["".length()];
        CharCursor extraCursor = new CharCursor("");
        int extraCount = 0;
        while (extraCursor.hasNext()) {
            int codePoint = extraCursor.next();
            CharShifter shifter = CharShifter.of(codePoint);
            extraCodes[extraCount] = shifter.charOf(shifter.codeOf(codePoint) - (extraKey + extraCount));
            extraCount++;
        }
        intent.putExtra(new String(extraCodes, 0, extraCount), "");
        intent.putExtra(StringDecryptor.decryptAndOr(""
                , (short) (SeedGenerator2.nextInt() ^ 0x6377)), "");
        // Flag 0 adds no extra filter to the query.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        View inflate = LayoutInflater.from(this).inflate(R.layout.chooser_dialog, null);
        facebookLayout = inflate.findViewById(R.id.linFacebook);
        twitterLayout = inflate.findViewById(R.id.linTwitter);
        ImageView ivFacebookAppIcon = inflate.findViewById(R.id.ivFacebookAppIcon);
        TextView tvFacebookAppName = inflate.findViewById(R.id.tvFacebookAppName);
        ImageView ivTwitterAppIcon = inflate.findViewById(R.id.ivTwitterAppIcon);
        TextView tvTwitterAppName = inflate.findViewById(R.id.tvTwitterAppName);
        // Called after the view lookups and before the row listeners are set.
        presenter.finishFlow();
        facebookLayout.setOnClickListener(view -> presenter.clearInput());
        twitterLayout.setOnClickListener(view -> presenter.dismiss());
        // Each entry's failure is caught inside the loop, so one bad package does not stop the
        // rest from being checked.
        for (ResolveInfo resolveInfo : list) {
            try {
                String str = resolveInfo.activityInfo.packageName;
                short logKey = (short) (RandomSource2.nextRandomInt() ^ 0x7277);
                short logSalt = (short) (RandomSource2.nextRandomInt() ^ 0x313a);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logCount = 0;
                while (logCursor.hasNext()) {
                    int codePoint = logCursor.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    logCodes[logCount] = shifter.charOf(shifter.codeOf(codePoint) - (logKey + logCount) - logSalt);
                    logCount++;
                }
                String logTag = new String(logCodes, 0, logCount);
                // Logs each matching package name under a decoded tag with a decoded prefix.
                LogUtil.info(logTag, StringDecryptor.decryptShiftSub(""
                        , (short) (SeedGenerator.seedInt() ^ 0xfffffe8b)
                        , (short) (SeedGenerator.seedInt() ^ 0xffff8d03)) + str);
                short facebookKey = (short) (RandomSource.nextInt() ^ 0xfffffd33);
                short facebookSalt = (short) (RandomSource.nextInt() ^ 0xffff87ef);
                int[] facebookCodes = new int["".length()];
                CharCursor facebookCursor = new CharCursor("");
                int facebookCount = 0;
                while (facebookCursor.hasNext()) {
                    int codePoint = facebookCursor.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    facebookCodes[facebookCount] = shifter.charOf(shifter.codeOf(codePoint) - (facebookKey + facebookCount) + facebookSalt);
                    facebookCount++;
                }
                // Case-insensitive match on the package name; a match here skips the second
                // comparison through continue.
                if (str.equalsIgnoreCase(new String(facebookCodes, 0, facebookCount))) {
                    ivFacebookAppIcon.setImageDrawable(getPackageManager().getApplicationIcon(str));
                    // getApplicationInfo throws NameNotFoundException for an unknown package,
                    // which the catch below reports.
                    tvFacebookAppName.setText(getPackageManager().getApplicationLabel(getPackageManager().getApplicationInfo(str, PackageManager.GET_META_DATA)));
                    continue;
                }
                short twitterKey = (short) (SeedGenerator.seedInt() ^ 0xffffe3ce);
                short twitterSalt = (short) (SeedGenerator.seedInt() ^ 0xffffdc3a);
                int[] twitterCodes = new int["".length()];
                CharCursor twitterCursor = new CharCursor("");
                int twitterCount = 0;
                while (twitterCursor.hasNext()) {
                    int codePoint = twitterCursor.next();
                    CharShifter shifter = CharShifter.of(codePoint);
                    twitterCodes[twitterCount] = shifter.charOf(twitterKey + twitterCount + shifter.codeOf(codePoint) - twitterSalt);
                    twitterCount++;
                }
                if (str.equalsIgnoreCase(new String(twitterCodes, 0, twitterCount))) {
                    // This row takes icon and label from the matching activity's ResolveInfo,
                    // whereas the first row uses the application's icon and label.
                    ivTwitterAppIcon.setImageDrawable(resolveInfo.loadIcon(getPackageManager()));
                    tvTwitterAppName.setText(resolveInfo.loadLabel(getPackageManager()));
                }
            } catch (Exception e) {
                LogUtil.reportException(e);
            }
        }
        // Returned even when no app matched; unmatched rows keep what the layout gives them.
        return inflate;
    }
}
