/*
 * Shows the auto top-up screen in one of two states: an empty state with a create button, in a
 * consumer or business variant, or a summary card with an on/off switch, a remove link and a
 * notifications banner. onCreateView inflates the layout, binds the views, reads the account
 * detail and card-holder flag from the arguments and constructs an AutoTopUpPresenter.
 * bindListeners runs last, and every listener calls presenter17, so setPresenter must have stored
 * it by then. The presenter updates the screen through the PaymentScreen callbacks. User actions
 * and results from CreateAutoTopupActivity go back to it as onResume, setVisible, onStop,
 * setActive and setEnabled calls.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.core.app.NotificationManagerCompat;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Auto top up fragment
 */
public class AutoTopupFragment
        extends BaseFragment
        implements PaymentScreen {

    /**
     * Host activity, cast in onCreateView; dialogs, progress, status screens and keyboard handling
     * all go through it, so those callbacks need onCreateView to have run first.
     */
    private PocketSetupActivity activity;
    /**
     * Stored only by setPresenter; listeners and several callbacks call it without a null check.
     */
    private ScreenLifecycle presenter17;

    /**
     * Request code openEditScreen passes to startActivityForResult.
     */
    private int requestCode = 1;
    private int updateRequestCode = 2;

    private LinkTextView removeButton;
    private LinearLayout emptyView;
    private LinearLayout autoTopupView;
    private AccessibleTextView warningText;
    private ProgressButton createButton;
    private Switch autoTopupSwitch;
    private ListItemView autoTopupCard;
    private RelativeLayout notificationLayout;
    private ImageView emptyImage;
    private AccessibleTextView emptyTitle;
    private AccessibleTextView emptyDesc;

    /**
     * Static accessor for the host activity; it returns null until onCreateView has set it.
     */
    public static PocketSetupActivity activityOf(AutoTopupFragment fragment) {
        return fragment.activity;
    }

    /**
     * Same value as activityOf.
     */
    public static PocketSetupActivity getHostActivity(AutoTopupFragment fragment) {
        return fragment.activity;
    }

    /**
     * Stores the account detail as a Serializable and the flag as a boolean, under keys from
     * StringDecryptor; onCreateView reads them back under keys built by its own routines, so both
     * sides must produce the same strings or it gets null and false.
     */
    public static AutoTopupFragment newInstance(AccountDetail accountDetail, boolean isCardHolder) {
        AutoTopupFragment fragment = new AutoTopupFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecryptor.decryptWithKey("",
                (short) (OffsetSource.nextInt() ^ 0xffffd924)), accountDetail);
        bundle.putBoolean(StringDecryptor.decryptWithMask("",
                (short) (SeedGenerator.seedInt() ^ 0xffffaeb0)), isCardHolder);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs bindViews and setPresenter to have run first; the switch forwards its new checked
     * state to setVisible, and touches on the banner go to OpenSettingsOnTouchListener.
     */
    private void bindListeners() {
        createButton.setOnClickListener(v -> presenter17.onResume());
        autoTopupSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                presenter17.setVisible(isChecked));
        notificationLayout.setOnTouchListener(new OpenSettingsOnTouchListener(this));
        // The remove link asks for confirmation first: the positive button calls
        // presenter17.onStop and the negative one calls onLoading, which only delegates to the
        // activity.
        removeButton.setOnClickListener(v -> activity.showConfirmDialog(getString(R.string.remove),
                getString(R.string.cancel),
                getString(R.string.remove_auto_topup_title),
                getString(R.string.remove_auto_topup_confirm), false,
                (dialogInterface, i) -> presenter17.onStop(),
                (dialogInterface, i) -> onLoading()));
    }

    /**
     * bind views
     */
    private void bindViews(View view) {
        // Each later show method uses these fields without null checks, so every id here must
        // exist in fragment_auto_topup with the cast type.
        emptyView = (LinearLayout) view.findViewById(R.id.llEmptyView);
        autoTopupView = (LinearLayout) view.findViewById(R.id.llAutoTopupView);
        warningText = (AccessibleTextView) view.findViewById(R.id.pcWarningTextView);
        autoTopupCard = (ListItemView) view.findViewById(R.id.autoTopupCard);
        autoTopupSwitch = (Switch) view.findViewById(R.id.autoTopupSwitch);
        createButton = (ProgressButton) view.findViewById(R.id.createAutoTopUpBtn);
        notificationLayout = (RelativeLayout) view.findViewById(R.id.notificationLayout);
        removeButton = (LinkTextView) view.findViewById(R.id.removeAutoTopupTv);
        emptyImage = view.findViewById(R.id.emptyImage);
        emptyTitle = view.findViewById(R.id.pcTextEmptyTitle);
        emptyDesc = view.findViewById(R.id.pcTextEmptyDesc);
    }

    @Override
    public void onLoading() {
        activity.onLoading();
    }

    @Override
    public void showConsumerAddScreen() {
        // Keeps whatever image and texts the empty view already holds; showBusinessAddScreen
        // changes them and nothing here resets them.
        emptyView.setVisibility(View.VISIBLE);
        createButton.setVisibility(View.VISIBLE);
        autoTopupView.setVisibility(View.GONE);
        removeButton.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        // Same removed status screen as the removed branch of onActivityResult, but here setActive
        // always gets true.
        activity.showStatus(activity, "",
                getResources().getString(R.string.auto_topup_removed), false,
                R.drawable.tick_filled_72_green, true, null);
        presenter17.setActive(true);
    }

    @Override
    public void openEditScreen(AccountDetail accountDetail, boolean isCardHolder) {
        // Sends the account detail and card-holder flag to CreateAutoTopupActivity; the first
        // extra key comes from the loop below, which subtracts twice the key plus the character's
        // position from each code point.
        Intent intent = new Intent(activity, CreateAutoTopupActivity.class);
        short key = (short) (SeedSource.nextInt() ^ 0x32a3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.fromCode(codec.toCode(codePoint) - (key + key + index));
            index++;
        }
        intent.putExtra(new String(codes, 0, index), accountDetail);
        intent.putExtra(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9240)),
                isCardHolder);

        // The outcome comes back in onActivityResult, which tells outcomes apart by extra key
        // rather than by this code.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showSummary(String contentTitle, String actionTitle,
                            String actionInfo1, String actionInfo2, String actionInfo3) {

        // Reverse of the add screens: hides the empty state and create button and shows the card
        // and remove link.
        emptyView.setVisibility(View.GONE);
        createButton.setVisibility(View.GONE);
        autoTopupView.setVisibility(View.VISIBLE);
        removeButton.setVisibility(View.VISIBLE);
        // The remove label is rendered as HTML in colour c4, then AccessibilityHelper describes it
        // as a link.
        removeButton.setHtmlText(removeButton,
                getResources().getString(R.string.remove_auto_topup), R.color.c4);
        AccessibilityHelper.describeLinkText(getContext(), removeButton);
        // Arguments map onto the card in order: title, subtitle, caption, badge, action text.
        autoTopupCard.setTitle(contentTitle);
        autoTopupCard.setSubtitle(actionTitle);
        autoTopupCard.setIconResource(R.drawable.auto_topup_icon_60_blue);
        autoTopupCard.setCaption(actionInfo1);
        autoTopupCard.setBadge(actionInfo2);
        autoTopupCard.setActionText(actionInfo3);
        // 10 dp of bottom padding under the leading container, converted to pixels for the
        // activity's screen density.
        autoTopupCard.getLeadingContainer().setPadding(0, 0, 0,
                AccessibilityUtil.dpToPx(activity, 10));
        // Reports whether the app may post notifications, the same check onResume makes.
        presenter17.setEnabled(NotificationManagerCompat.from(activity).areNotificationsEnabled());
    }

    @Override
    public void reloadContent() {
        // The snackbar is attached under the activity's auto_top_layout view, not under a view in
        // this fragment's layout.
        Snackbar.make(activity.findViewById(R.id.auto_top_layout),
                getString(R.string.notification_enabled), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showConnectionError() {
        // Only shows the notifications banner; showContent hides it again.
        notificationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableManageOptions() {
        autoTopupCard.hideAction();
    }

    @Override
    public void showProgress() {
        // Empty title, please-wait message.
        activity.showProgressDialog("", getString(R.string.please_wait), false);
    }

    @Override
    public void hideKeyboard() {
        activity.hideKeyboard();
    }

    @Override
    public void showManageOptions() {
        // Only hides the warning text that setStatusMessage shows.
        warningText.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(ScreenLifecycle presenter) {
        // start runs before this method returns, so any callback it triggers finds the views
        // already bound, since onCreateView binds them before creating the presenter.
        this.presenter17 = presenter;
        presenter17.start();
    }

    @Override
    public void setStatusMessage(String message) {
        warningText.setVisibility(View.VISIBLE);
        warningText.setText(message);
    }

    @Override
    public void setTopUpActive(boolean isEnabled) {
        // The card and the switch's checked state follow the flag, but the switch stays disabled;
        // the 1f alphas undo the 0.3 dimming of showStatusMessage.
        autoTopupCard.setEnabled(isEnabled);
        autoTopupCard.setAlpha(1f);
        autoTopupSwitch.setChecked(isEnabled);
        autoTopupSwitch.setEnabled(false);
        autoTopupSwitch.setAlpha(1f);
    }

    @Override
    public String getFormattedString(int resource, String value) {
        // Formats the string resource with value as its only argument.
        return getString(resource, value) ;
    }

    @Override
    public void showContent() {
        notificationLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks for the created, removed and updated extras in that order; the first one present
        // shows its status screen, passes its boolean to setActive and returns, ignoring the
        // request and result codes; null data does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Key for the created extra: each code point minus the key plus its position.
            short key = (short) (SeedSource.nextInt() ^ 0x2c0b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromCode(codec.toCode(codePoint) - (key + index));
                index++;
            }
            String firstExtra = new String(codes, 0, index);
            if (data.hasExtra(firstExtra)) {
                activity.showStatus(activity, "",
                        getResources().getString(R.string.auto_topup_created), false,
                        R.drawable.tick_filled_72_green, true, null);
                presenter17.setActive(data.getBooleanExtra(firstExtra, false));
                return;
            }
        }
        if (data != null) {
            // The removed extra's key comes from StringDecryptor rather than a local loop.
            String secondExtra = StringDecryptor.decryptIndexed("",
                    (short) (SeedGenerator.seedInt() ^ 0xffffbb0d));
            if (data.hasExtra(secondExtra)) {
                activity.showStatus(activity, "",
                        getResources().getString(R.string.auto_topup_removed), false,
                        R.drawable.tick_filled_72_green, true, null);
                presenter17.setActive(data.getBooleanExtra(secondExtra, false));
                return;
            }
        }
        if (data != null) {
            // Key for the updated extra: like the created one, but an offset is also subtracted.
            short key = (short) (SeedSource.nextInt() ^ 0x1c9e);
            short offset = (short) (SeedSource.nextInt() ^ 0x3d92);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromCode(codec.toCode(codePoint) - (key + index) - offset);
                index++;
            }
            String thirdExtra = new String(codes, 0, index);
            if (data.hasExtra(thirdExtra)) {
                activity.showStatus(activity, "",
                        getResources().getString(R.string.auto_topup_updated), false,
                        R.drawable.tick_filled_72_green, true, null);
                presenter17.setActive(data.getBooleanExtra(thirdExtra, false));
            }
        }
    }

    /**
     * @param savedInstanceState - savedInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @param inflater - LayoutInflater.
     * @param container - Container view.
     * @param savedInstanceState - Saved instance state.
     * @return View - View.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_auto_topup, container, false);
        // The cast throws ClassCastException under any host other than PocketSetupActivity.
        activity = (PocketSetupActivity) getActivity();
        bindViews(view);
        AccountDetail accountDetail = null;
        boolean isCardHolder = false;
        Bundle arguments = getArguments();
        // Without arguments the presenter gets a null account detail and false.
        if (arguments != null) {
            short key = (short) (SeedSource.nextInt() ^ 0x1223);
            short offset = (short) (SeedSource.nextInt() ^ 0x60);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // This key adds the key, the position and the offset to each code point, where the
                // loops above subtract.
                codes[index] = codec.fromCode(key + index + codec.toCode(codePoint) + offset);
                index++;
            }
            accountDetail =
                    (AccountDetail) arguments.getSerializable(new String(codes, 0, index));
            isCardHolder = arguments.getBoolean(StringDecryptor.decryptWithKeys("",
                    (short) (SeedGenerator.seedInt() ^ 0xfffff7d3),
                    (short) (SeedGenerator.seedInt() ^ 0xffffacae)));
        }
        // The presenter is not kept here; the fragment only gets it through setPresenter.
        new AutoTopUpPresenter(
                RequestService.getInstance(),
                RequestCache.getInstance(), this, accountDetail, isCardHolder);
        bindListeners();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks notification permission whenever the fragment resumes, so a change made
        // outside the app reaches the presenter.
        presenter17.setEnabled(NotificationManagerCompat.from(activity).areNotificationsEnabled());
    }

    @Override
    public void showStatusMessage() {
        // Dims the card and switch to 0.3 alpha and leaves the switch unchecked and disabled.
        autoTopupCard.setAlpha(0.3f);
        autoTopupSwitch.setChecked(false);
        autoTopupSwitch.setEnabled(false);
        autoTopupSwitch.setAlpha(0.3f);
    }

    @Override
    public void showErrorDialog(String warning) {
        // The warning is the dialog title, the body is the fixed disabled message, and
        // DialogDismissListener3 handles the button.
        activity.showMessageDialog(warning,
                getString(R.string.atu_disabled_dialog_msg), true, new DialogDismissListener3(this));
    }

    @Override
    public void showBusinessAddScreen() {
        // Like showConsumerAddScreen, but first swaps in the business image, title and
        // description.
        emptyView.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.auto_topup_balance);
        emptyTitle.setText(getString(R.string.bb_topup));
        emptyDesc.setText(getString(R.string.set_bb_topup_msg));
        createButton.setVisibility(View.VISIBLE);
        autoTopupView.setVisibility(View.GONE);
        removeButton.setVisibility(View.GONE);
    }

    @Override
    public void showThresholdDetails() {
        // Clears the badge that showSummary filled from actionInfo2.
        autoTopupCard.setBadge("");
    }
}
