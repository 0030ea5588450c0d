/*
 * Full-screen promotional banner screen that acts as the view for a presenter. onCreate builds an
 * UpdatePresenter with this activity and shared singletons. setPresenter stores a presenter and
 * starts it. Clicks and back presses all dereference that stored presenter, so setPresenter must
 * run before any of them. Through the view methods the presenter sets the banner text, image or
 * icon, shows loading and error dialogs, checks and requests a permission, and opens other
 * screens.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.cyterex.apps.pingit.R;

public class FullScreenBannerActivity extends BaseActivity implements ViewContract7, StreamCallbacks {
    /**
     * Assigned only in setPresenter; it stays null until then.
     */
    private MediaControls2 presenter;
    /**
     * Receives every banner passed to loadBanner.
     */
    private final ActionRouter2 bannerLoader = new ActionRouter2();

    private ImageView featureImageView;
    private AccessibleTextView subTitleView;
    private LinkTextView notRightNowLink;
    private AccessibleTextView titleView;
    private ProgressButton actionButton;

    /**
     * Must run after initViews has looked up both views; before that the fields are still null.
     */
    private void bindClickListeners() {
        actionButton.setOnClickListener(view -> FullScreenBannerActivity.this.presenter.onUserRequest());
        notRightNowLink.setOnClickListener(view -> FullScreenBannerActivity.this.presenter.reload());
    }

    /**
     * setStatusBarColor exists only from API 21, so the transparent status bar is guarded by the
     * version check. The toolbar is shown either way.
     */
    private void setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setToolbarVisible(true);
    }

    /**
     * Shows the message dialog with the given title and text, always passing false as the third
     * argument.
     */
    private void showMessage(String str, String str2) {
        showMessageDialog(str, str2, false);
    }

    /**
     * Opens contact selection for a result with request code 300 and two boolean extras, then
     * finishes this screen.
     */
    @Override
    public void openNextScreen() {
        Intent targetIntent = new Intent(this, RequestSelectContactsActivity.class);
        // Each extra key is built per character, offsetting its code with values derived from
        // RandomSource and the character index.
        short shift = (short) (RandomSource.nextInt() ^ 0xffffc14a);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff84e7);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (shift + index) + offset);
            index++;
        }
        targetIntent.putExtra(new String(codes, 0, index), false);

        short shift2 = (short) (RandomSource.nextInt() ^ 0xffff90e8);
        short offset2 = (short) (RandomSource.nextInt() ^ 0xffffce0f);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharMapper mapper = CharMapper.of(ch);
            codes2[index2] = mapper.fromCode(shift2 + index2 + mapper.toCode(ch) - offset2);
            index2++;
        }
        targetIntent.putExtra(new String(codes2, 0, index2), true);
        startActivityForResult(targetIntent, 300);
        closeScreen();
    }

    @Override
    public void showLoading() {
        // Shows the loading text inside the shared message dialog.
        showMessage("", getString(R.string.MessageGetting));
    }

    @Override
    public void onOption0() {
        presenter.onUpdateStatus();
    }

    /**
     * Passes the caller's flag to MgmInviteFriendsActivity as an extra and then closes this
     * screen.
     */
    @Override
    public void openFlaggedScreen(boolean flag) {
        Intent targetIntent = new Intent(this, MgmInviteFriendsActivity.class);
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x63a);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (shift + index));
            index++;
        }
        targetIntent.putExtra(new String(codes, 0, index), flag);
        startActivity(targetIntent);
        closeScreen();
    }

    /**
     * Resolves the permission name at runtime and compares the check result with
     * PERMISSION_GRANTED.
     */
    @Override
    public boolean isPermissionGranted() {
        String permission = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x14b4));
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onOption1() {
        presenter.markSeen();
    }

    /**
     * Opens PaymentRequestActivity with one true extra. This screen stays open.
     */
    @Override
    public void onOption7() {
        Intent intent = new Intent(this, PaymentRequestActivity.class);
        short shift = (short) (SeedGenerator.seedInt() ^ 0xffff9f8f);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(shift + shift + index + mapper.toCode(ch));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), true);
        startActivity(intent);
    }

    @Override
    public void loadBanner(RequestBuilder4 bannerData) {
        // Delegates the banner to the router, with this activity as its context.
        bannerLoader.dispatchAction(this, bannerData);
    }

    /**
     * Returns whether HomeActivity2 was started, so the caller can tell whether navigation
     * happened. This screen is not closed here.
     */
    @Override
    public boolean openIfEnabled(boolean enabled) {
        if (enabled) {
            startActivity(new Intent(this, HomeActivity2.class));
            return true;
        }
        return false;
    }

    @Override
    public void showBannerText(RequestBuilder4 bannerData) {
        // Maps the banner's category, summary and label onto the title, subtitle and action
        // button.
        titleView.setText(bannerData.getCategory());
        subTitleView.setText(bannerData.getSummary());
        actionButton.setText(bannerData.getLabel());
    }

    @Override
    public void onOption2() {
        presenter.onUpdateClick();
    }

    @Override
    public void initViews() {
        // Announces the banner for accessibility, then looks up every view. Listeners are bound
        // last because they need the looked-up views.
        AccessibilityHelper.announce(this, getString(R.string.dda_full_screen_banner_add));
        titleView = findViewById(R.id.fullScreenBannerTitleTextView);
        subTitleView = findViewById(R.id.fullScreenBannerSubTitleTextView);
        actionButton = findViewById(R.id.fullScreenBannerActionButton);
        featureImageView = findViewById(R.id.fullScreenBannerFeatureImageView);
        LinkTextView link = findViewById(R.id.notRightNowTvLink);
        notRightNowLink = link;
        // The link text is set as HTML and shown in white.
        link.setHtmlText(link, getString(R.string.dialog_not_right_now_button), R.color.white);
        bindClickListeners();
    }

    @Override
    public void setPresenter(MediaControls2 presenter2) {
        // Stores the presenter before starting it, so callbacks fired during start already find
        // it.
        presenter = presenter2;
        presenter2.start();
    }

    @Override
    public void openDetailScreen() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Both the extra key and its value are computed at runtime.
        String extraKey = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x8e3), (short) (SeedGenerator2.nextInt() ^ 0x51d7));
        short shift = (short) (SeedGenerator2.nextInt() ^ 0x7986);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0xfc6);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(shift + index + mapper.toCode(ch) + offset);
            index++;
        }
        intent.putExtra(extraKey, new String(codes, 0, index));
        startActivity(intent);
    }

    @Override
    public void onOption4Or5() {
        closeScreen();
    }

    @Override
    public void showError(String str) {
        showMessage("", str);
    }

    @Override
    public void openPickerForResult() {
        // Starts device activation for a result under request code 5.
        startActivityForResult(new Intent(this, ActivateDeviceActivity.class), 5);
    }

    @Override
    public void onOption6() {
    }

    @Override
    protected void onBackRequested() {
        // Runs the base handling first and then finishes the screen.
        super.onBackRequested();
        closeScreen();
    }

    @Override
    public void showCreateWalletDialog() {
        // Shows the create-wallet prompt through AppUtils2 with fixed flags and the default dialog
        // assets.
        AppUtils2.showRequest(this, false, true, true, 1, getString(R.string.create_wallet_pop_up_title), DialogAssets.DEFAULT);
    }

    @Override
    public void openHelpScreen() {
        startActivity(new Intent(this, MgmInvitesActivity.class));
    }

    @Override
    public void onUnknown() {
    }

    @Override
    public void onOption8() {
        startActivity(new Intent(this, BuyDeviceActivity.class));
    }

    @Override
    public void openResultScreen() {
        // Opens IntroducingPocketActivity for request code 1 with two true extras. This screen
        // stays open.
        Intent targetIntent = new Intent(this, IntroducingPocketActivity.class);
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x228b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.of(ch);
            codes[index] = mapper.fromCode(mapper.toCode(ch) - (shift + shift + index));
            index++;
        }
        targetIntent.putExtra(new String(codes, 0, index), true);

        short shift2 = (short) (RandomSource2.nextRandomInt() ^ 0x721d);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharMapper mapper = CharMapper.of(ch);
            codes2[index2] = mapper.fromCode(shift2 + index2 + mapper.toCode(ch));
            index2++;
        }
        targetIntent.putExtra(new String(codes2, 0, index2), true);
        startActivityForResult(targetIntent, 1);
    }

    @Override
    public void onBackPressed() {
        // Tells the presenter to reload before finishing. super.onBackPressed is not called, so
        // closeScreen alone ends the activity.
        presenter.reload();
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets content lay out behind the system bars while keeping the layout stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_promotional_banner);
        setupWindow();
        RecordDatabase instance = RecordDatabase.getInstance(this);
        // The new presenter gets this activity as its view but is not kept here. The activity
        // holds a presenter reference only once setPresenter is called.
        new UpdatePresenter(null, this, RequestHelper2.getInstance(instance), SessionManager.getInstance(), SearchRequester.getInstance(), ApiClient3.getInstance(), SettingsStore5.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Refreshes only when the request code matches and the first result is granted (0 equals
        // PERMISSION_GRANTED). Denied requests, and an empty results array, are ignored.
        if (i == ConfigValues3.PERMISSION_REQUEST_CODE && iArr.length > 0 && iArr[0] == 0) {
            presenter.onRefresh();
        }
    }

    @Override
    public void onOption3() {
        presenter.onInstallClick();
    }

    @Override
    public void showWaiting() {
        showMessage("", getString(R.string.please_wait));
    }

    @Override
    public void showBannerImage(RequestBuilder4 bannerData) {
        // The image URL is read as a local file path. If decoding fails, decodeFile returns null
        // and the image view is cleared.
        featureImageView.setImageBitmap(BitmapFactory.decodeFile(bannerData.getImageUrl()));
    }

    @Override
    public void openWalletScreen() {
        startActivity(new Intent(this, CreateWalletActivity.class));
    }

    @Override
    public void requestPermission() {
        // Uses the shared request code, so onRequestPermissionsResult recognises the answer.
        int requestCode = ConfigValues3.PERMISSION_REQUEST_CODE;
        String permission = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x1bb6));
        AppUtils2.requestPermissionWithRationale(this, permission, requestCode);
    }

    @Override
    public void showBannerIcon(RequestBuilder4 bannerData) {
        // Treats the banner's index as a drawable resource id.
        featureImageView.setImageResource(bannerData.getIndex());
    }
}
