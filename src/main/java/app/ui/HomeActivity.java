/*
 * Runs the signed-in home screen. A bottom navigation bar switches between tab fragments that all
 * share one frame layout, and the activity answers the presenter's view calls by changing the
 * toolbar, showing dialogs or opening other activities. setTitle3 builds every tab fragment, adds
 * them with only the home one visible, and gives each tab tag an empty stack in fragmentStacks.
 * pushFragment, switchTab, onBackPressed and the pop helpers keep two strings in step: currentTag
 * is the tab in use, and selectedTag is the fragment on screen. swapFragments does each
 * hide-and-show, and the presenter from setPresenter must be set before initToolbar, onResume or
 * the toolbar listeners use it.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Stack;

/**
 * Serves as the presenter's view through ActionCallback5, so most overridden methods below are
 * requests from the presenter rather than user events.
 */
public class HomeActivity extends BaseActivity implements ActionCallback5, ToolbarHost {

    /**
     * These keys get their values in the static block at the end of the class; the public ones are
     * open to other classes that fill or read this activity's intents.
     */
    private static final String EXTRA_KEY_SCREEN;
    public static final String EXTRA_KEY_TAB;
    private static final String EXTRA_KEY_TYPE;
    private static final String EXTRA_KEY_FLAG;
    public static final String EXTRA_KEY_ID;
    public static final String EXTRA_KEY_NAME;
    private static final String EXTRA_KEY_MODE;
    public static final String EXTRA_KEY_VALUE;
    /**
     * Besides naming the home tab, index zero also tells removeNotificationBadge and scrollToTop
     * where the menu view sits inside the bottom navigation.
     */
    private static final int HOME_TAB_INDEX = 0;
    /**
     * Position, inside that menu view, of the item view that carries the notification badge.
     */
    private static final int NOTIFICATION_TAB_INDEX = 1;
    /**
     * A badge added by scrollToTop becomes that item view's third child, so a child count of three
     * means a badge is present and index two is where it sits.
     */
    private static final int BADGE_VIEW_INDEX = 2;
    private static final int BADGE_CHILD_COUNT = 3;
    private Fragment helpFragment;
    private Fragment settingsFragment;
    /**
     * Created in setTitle3 and kept so onRequestPermissionsResult can pass keypad permission
     * results straight to it.
     */
    private PayAndRequestFragment payAndRequestFragment;
    /**
     * Read from the launch intent in onCreate and handed to the home tab once in setTitle3, which
     * then clears it.
     */
    private boolean launchedFromIntent;
    /**
     * Tag of the tab the user is on; onBackPressed reads this tab's stack to decide what back
     * does.
     */
    private String currentTag = "";
    /**
     * Tag of the fragment now shown in the frame layout; swapFragments and pushFragment set it,
     * and the next swap hides the fragment it names.
     */
    private String selectedTag = "";
    /**
     * One stack per tab tag, holding fragments pushed over that tab's root; pushFragment does not
     * push the root, so an empty stack means the tab shows its root. A tag with no entry returns
     * null here.
     */
    private HashMap<String, Stack<Fragment>> fragmentStacks;
    /**
     * Assigned in setTitle3, not in onCreate, which is why setProgressVisible checks it for null.
     */
    private AccessibleBottomNavigationView bottomNavigation;
    private View shadowView;
    private HomeToolbarView toolbar;
    private PlayerCallbacks presenter;
    /**
     * Set once the help centre fragment has been told to show loading, so resetHelpFragment does
     * that at most once per activity.
     */
    private boolean helpShown = false;
    /**
     * When set, a back press or repeat tap on a tab showing its only pushed fragment calls this
     * listener instead of popping that fragment.
     */
    private Refreshable4 exitListener;
    private static int sequenceNumber;
    /**
     * Set by resetToHomeTab; after that, choosing the help item resolves to the other of its two
     * tags.
     */
    private boolean homeHidden = false;

    // The OK button of the home screen's confirm dialogs carries on as refreshList/closeScreen's own buttons do.
    public static void onConfirm(HomeActivity activity) {
        activity.presenter.resume();
    }

    /**
     * Static accessor for the presenter given to setPresenter; it returns null until setPresenter
     * has run.
     */
    public static PlayerCallbacks getPresenter(HomeActivity activity) {
        return activity.presenter;
    }

    /**
     * Relies on toolbar from initToolbar and on bottomNavigation from setTitle3 both being
     * assigned before it runs.
     */
    private void setupNavigationListener() {
        toolbar.setActionsListener(v -> presenter.pause());
        // Request code 5005 is not checked in onActivityResult, which looks only at the extras
        // that come back.
        toolbar.setShareListener(v -> startActivityForResult(new Intent(this, SetupActivity.class), 5005));
        toolbar.setLogoListener(v -> presenter.onReady());
        // Each item sets the toolbar subtitle, resolves its tab tag and passes it to switchTab;
        // returning true lets the bar mark the item as selected.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            String tag = "";
            switch (item.getItemId()) {
                case R.id.action_home:
                    toolbar.setSubtitle(getResources().getString(R.string.home_tab));
                    toolbar.setShareVisible(false);
                    // The home tag is rebuilt from stored text with two key values; the other tabs
                    // use the same loop with their own formula.
                    short homeKey = (short) (RandomSource.nextInt() ^ 0xffffcc1d);
                    short homeKey2 = (short) (RandomSource.nextInt() ^ 0xffff8df7);
                    int[] homeCodes = new int["".length()];
                    CharReader homeReader = new CharReader("");
                    int homeIndex = 0;
                    // Each code unit is mapped through its CodeUnitType, offset by the keys plus
                    // its position, and written at the same index, so homeIndex ends as the tag's
                    // length.
                    while (homeReader.hasNext()) {
                        int value = homeReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(value);
                        homeCodes[homeIndex] = unit.decodeChar(homeKey + homeIndex + unit.cipherKey(value) + homeKey2);
                        homeIndex++;
                    }
                    tag = new String(homeCodes, 0, homeIndex);
                    break;
                case R.id.action_spend:
                    // Unlike the other items, spend leaves the share button's visibility as it
                    // was.
                    toolbar.setSubtitle(getResources().getString(R.string.spend_tab));
                    short spendKey = (short) (RandomSource.nextInt() ^ 0xffff9f1a);
                    int[] spendCodes = new int["".length()];
                    CharReader spendReader = new CharReader("");
                    int spendIndex = 0;
                    while (spendReader.hasNext()) {
                        int value = spendReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(value);
                        spendCodes[spendIndex] = unit.decodeChar(unit.cipherKey(value) - (spendKey + spendIndex));
                        spendIndex++;
                    }
                    tag = new String(spendCodes, 0, spendIndex);
                    break;
                case R.id.action_invoices:
                    toolbar.setSubtitle(getResources().getString(R.string.invoices_tab));
                    toolbar.setShareVisible(false);
                    short invoicesKey = (short) (RandomSource.nextInt() ^ 0xffff82e8);
                    short invoicesKey2 = (short) (RandomSource.nextInt() ^ 0xffffc8fd);
                    int[] invoicesCodes = new int["".length()];
                    CharReader invoicesReader = new CharReader("");
                    int invoicesIndex = 0;
                    while (invoicesReader.hasNext()) {
                        int value = invoicesReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(value);
                        invoicesCodes[invoicesIndex] = unit.decodeChar(unit.cipherKey(value) - (invoicesKey + invoicesIndex) - invoicesKey2);
                        invoicesIndex++;
                    }
                    tag = new String(invoicesCodes, 0, invoicesIndex);
                    break;
                case R.id.action_help:
                    // The help item takes one of two tags, depending on whether resetToHomeTab has
                    // run.
                    if (homeHidden) {
                        String key = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xfffff725), (short) (RandomSource.nextInt() ^ 0xffffc8ea));
                        tag = key;
                    } else {
                        String key1 = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd817), (short) (RandomSource.nextInt() ^ 0xfffffbe4));
                        tag = key1;
                    }
                    toolbar.setSubtitle(getResources().getString(R.string.help_tab));
                    toolbar.setShareVisible(false);
                    // Help loading is started only on the first help selection that actually finds
                    // the help centre fragment.
                    if (!helpShown) {
                        resetHelpFragment();
                    }
                    break;
                case R.id.action_giving:
                    toolbar.setSubtitle(getResources().getString(R.string.giving_tab));
                    toolbar.setShareVisible(false);
                    short givingKey = (short) (SeedGenerator.seedInt() ^ 0xffff9375);
                    int[] givingCodes = new int["".length()];
                    CharReader givingReader = new CharReader("");
                    int givingIndex = 0;
                    while (givingReader.hasNext()) {
                        int value = givingReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(value);
                        givingCodes[givingIndex] = unit.decodeChar(unit.cipherKey(value) - (givingKey + givingKey + givingKey + givingIndex));
                        givingIndex++;
                    }
                    tag = new String(givingCodes, 0, givingIndex);
                    break;
                case R.id.action_pay_and_request:
                    toolbar.setSubtitle(getResources().getString(R.string.pay_and_request_tab));
                    toolbar.setShareVisible(false);
                    short payKey = (short) (SeedGenerator.seedInt() ^ 0xffffc76c);
                    int[] payCodes = new int["".length()];
                    CharReader payReader = new CharReader("");
                    int payIndex = 0;
                    while (payReader.hasNext()) {
                        int value = payReader.nextChar();
                        CodeUnitType unit = CodeUnitType.forCodePoint(value);
                        payCodes[payIndex] = unit.decodeChar(payKey + payKey + payIndex + unit.cipherKey(value));
                        payIndex++;
                    }
                    tag = new String(payCodes, 0, payIndex);
                    break;
            }
            // switchTab may replace this tab tag with the tag of the fragment on top of the tab's
            // stack.
            switchTab(tag);
            return true;
        });
    }

    /**
     * Acts only while help is not already the selected item, and only if a fragment under the help
     * centre tag exists; when none is found helpShown stays false and the next help tap tries
     * again.
     */
    private void resetHelpFragment() {
        if (bottomNavigation.getSelectedItemId() != R.id.action_help) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            short helpKey = (short) (RandomSource.nextInt() ^ 0xffff8bfe);
            short helpKey2 = (short) (RandomSource.nextInt() ^ 0xfffffbe7);
            int[] helpCodes = new int["".length()];
            CharReader helpReader = new CharReader("");
            int helpIndex = 0;
            while (helpReader.hasNext()) {
                int value = helpReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(value);
                helpCodes[helpIndex] = unit.decodeChar(helpKey + helpIndex + unit.cipherKey(value) - helpKey2);
                helpIndex++;
            }
            // Whatever fragment holds this tag must be a HelpCentreFragment, or the cast throws
            // ClassCastException.
            HelpCentreFragment helpCentreFragment = (HelpCentreFragment) fragmentManager.findFragmentByTag(new String(helpCodes, 0, helpIndex));
            if (helpCentreFragment != null) {
                helpCentreFragment.showLoading();
                helpShown = true;
            }
        }
    }

    /**
     * Removes one fragment outright, rather than hiding it, and shows another; it sets homeHidden
     * but leaves currentTag as it was.
     */
    private void resetToHomeTab() {
        homeHidden = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        short removeKey = (short) (RandomSource2.nextRandomInt() ^ 0x18bf);
        int[] removeCodes = new int["".length()];
        CharReader removeReader = new CharReader("");
        int removeIndex = 0;
        while (removeReader.hasNext()) {
            int value = removeReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            removeCodes[removeIndex] = unit.decodeChar(unit.cipherKey(value) - (removeKey + removeKey + removeKey + removeIndex));
            removeIndex++;
        }
        String remove_tag = new String(removeCodes, 0, removeIndex);
        Fragment removeFragment = fragmentManager.findFragmentByTag(remove_tag);
        // The removal is queued only for a fragment that exists and is added; otherwise the
        // transaction only shows.
        if (removeFragment != null && removeFragment.isAdded()) {
            ft.remove(fragmentManager.findFragmentByTag(remove_tag));
        }
        short showKey = (short) (SeedGenerator2.nextInt() ^ 0x2f56);
        int[] showCodes = new int["".length()];
        CharReader showReader = new CharReader("");
        int showIndex = 0;
        while (showReader.hasNext()) {
            int value = showReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            showCodes[showIndex] = unit.decodeChar(showKey + showKey + showKey + showIndex + unit.cipherKey(value));
            showIndex++;
        }
        String show_tag = new String(showCodes, 0, showIndex);
        ft.show(fragmentManager.findFragmentByTag(show_tag));
        // selectedTag now names the shown fragment, so the next swap hides it.
        selectedTag = show_tag;
        ft.commit();
    }

    /**
     * Handles a tab selection, including a repeat tap on the tab already on screen. If the tab's
     * stack has entries and its top is not showing, the top is shown instead of the root. If the
     * top is showing and is the only entry, exitListener runs when set; otherwise the top is
     * popped and the root shown. With more entries below, the top is popped through
     * popAndShowLast.
     */
    private void switchTab(String tag) {
        if (!fragmentStacks.get(tag).isEmpty()) {
            String lastTag = fragmentStacks.get(tag).lastElement().getTag();
            if (!selectedTag.equalsIgnoreCase(lastTag)) {
                // Example: home stack [A] while another tab's fragment is selected; tag becomes
                // A's tag, and the check below swaps A into view.
                tag = lastTag;
            } else if (fragmentStacks.get(tag).size() == 1) {
                if (exitListener != null) {
                    exitListener.refresh();
                } else {
                    // popAndShowTab leaves selectedTag equal to tag, so the check below makes no
                    // second swap.
                    popAndShowTab(tag);
                }
            } else {
                popAndShowLast(tag);
            }
        }
        // A fragment already on screen needs no swap; equalsIgnoreCase treats tags that differ
        // only in case as the same.
        if (!tag.equalsIgnoreCase(selectedTag)) {
            swapFragments(tag, selectedTag);
            // currentTag only moves when a swap actually happens.
            currentTag = tag;
        }
    }

    @Override
    public void showTitle(String title) {
        // Sets the title on the home toolbar without an accessibility announcement.
        displayTitle(title, false);
    }

    @Override
    public void hideProgress() {
        // Inflates the personal bottom menu into the bar; showContent does the same with the
        // business menu.
        bottomNavigation.inflateMenu(R.menu.bottom_navigation_main_personal);
    }

    @Override
    public void setEnabledState(boolean enabled) {
        toolbar.setBackVisible(enabled);
    }

    @Override
    public void clearFields() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    /**
     * findItem returns null when the inflated menu has no pay-and-request item, and then only the
     * subtitle changes.
     */
    public void selectPayAndRequestTab() {
        toolbar.setSubtitle(getResources().getString(R.string.pay_and_request_tab));
        MenuItem paRMenu = bottomNavigation.getMenu().findItem(R.id.action_pay_and_request);
        if (paRMenu != null) {
            bottomNavigation.getMenu().findItem(paRMenu.getItemId()).setChecked(true);
        }
    }

    /**
     * Pops the tab's top fragment and shows the tab root, whose tag is the tab tag; selectedTag,
     * still naming the popped fragment, is passed to be hidden, and swapFragments skips that if it
     * is no longer added.
     */
    public void popAndShowTab(String tag) {
        popFragment(tag);
        swapFragments(tag, selectedTag);
    }

    @Override
    public void setPresenter(PlayerCallbacks presenter) {
        this.presenter = presenter;
        // The presenter is started as soon as it is attached.
        this.presenter.start();
    }

    @Override
    public void showEmptyState() {
        resetToHomeTab();
    }

    /**
     * Passing null brings back the default pop on back or repeat tap.
     */
    public void setExitListener(Refreshable4 exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void navigateBack() {
        // swapFragments shows its first argument and hides its second, so here the fragment under
        // remove_offset_tag is shown, the one under show_payandrequest_tag is hidden, and
        // selectedTag becomes remove_offset_tag.
        String remove_offset_tag = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x2b21), (short) (SeedGenerator2.nextInt() ^ 0x6654));
        short payKey = (short) (RandomSource2.nextRandomInt() ^ 0x69d5);
        short payKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x2562);
        int[] payCodes = new int["".length()];
        CharReader payReader = new CharReader("");
        int payIndex = 0;
        while (payReader.hasNext()) {
            int value = payReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            payCodes[payIndex] = unit.decodeChar(payKey + payIndex + unit.cipherKey(value) + payKey2);
            payIndex++;
        }
        String show_payandrequest_tag = new String(payCodes, 0, payIndex);
        swapFragments(remove_offset_tag, show_payandrequest_tag);
        // The subtitle and checked item then move to pay and request; currentTag is not changed.
        selectPayAndRequestTab();
    }

    public void showShadow() {
        // bringToFront raises the shadow above its sibling views before it is made visible.
        shadowView.bringToFront();
        shadowView.setVisibility(View.VISIBLE);
    }

    public HomeToolbarView getToolbarView() {
        return toolbar;
    }

    @Override
    public void refreshList() {
        // A non-cancelable confirm: OK resumes the presenter and Cancel only dismisses the dialog.
        showConfirmDialog(getString(R.string.ok), getString(R.string.Cancel), getString(R.string.fingerprint_custom_dialog_title), getString(R.string.enable_later_dialog_body), false, (dialog, which) -> {
            presenter.resume();
        }, (dialog, which) -> {
            dismissDialog();
        });
    }

    @Override
    public void setVisibleState(boolean visible) {
        // A true value picks the new-notifications description and false the notification-centre
        // one, so screen readers hear the actions button's state.
        String description_text = getString(visible ? R.string.dda_new_notifications : R.string.dda_notification_centre);
        toolbar.setPrimaryVisible(visible);
        AccessibilityHelper.describeButton(this, toolbar.getActionsView(), description_text);
    }

    @Override
    public void showDialog(int action, String title, String message) {
        // Dialog requests that carry an action code go back to the presenter's onError.
        presenter.onError(action, title, message);
    }

    // The answers to the verification state (showNotice and setLoading are BaseActivity's own).
    @Override
    public void showDialog(boolean payMode, boolean yvMode, boolean yfigMode, String pid, DialogAssets assets, ParsedResponse response) {
        // The session keeps the detail the status answer just left, so it is not cleared here (flag 0).
        Router.dispatch(this, payMode, yvMode, yfigMode, 0, pid, assets, response);
    }

    @Override
    public void showPrompt(boolean cancelable, boolean finish) {
        // OK opens the home flow through Navigator and passes finish on; the later button only
        // dismisses. Only this dialog takes its cancelable setting from the caller.
        showConfirmDialog(getString(R.string.unlock_pingit), getString(R.string.maybe_later), getString(R.string.unlock_pingit),
                getString(R.string.unlock_pingit_dialog_message), cancelable, (dialog, which) -> {
                    Navigator.openHome(this, finish);
                }, (dialog, which) -> {
                    dismissDialog();
                });
    }

    @Override
    public void showWarning() {
        Navigator.openYvSetup(this);
    }

    @Override
    public void showAlert() {
        Navigator.openGScreen(this);
    }

    /**
     * Hides the fragment under remove_tag when it exists and is added, shows the one under
     * show_tag, and records show_tag as selectedTag, all in one transaction. commit schedules the
     * change rather than running it at once.
     */
    public void swapFragments(String show_tag, String remove_tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment removeFragment = fragmentManager.findFragmentByTag(remove_tag);
        if (removeFragment != null && removeFragment.isAdded()) {
            ft.hide(fragmentManager.findFragmentByTag(remove_tag));
        }
        ft.show(fragmentManager.findFragmentByTag(show_tag));
        selectedTag = show_tag;
        ft.commit();
    }

    @Override
    public void showMessage(String errorTitle, boolean linkFlag) {
        Intent intent = new Intent(this, FingerprintSettingsActivity.class);
        // The error title goes in as a string extra and linkFlag as a boolean extra;
        // FingerprintSettingsActivity must read them under the same keys.
        String key9 = StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffd440));
        intent.putExtra(key9, errorTitle);
        String key10 = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffd722));
        intent.putExtra(key10, linkFlag);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        Intent intent = new Intent(this, NotificationCentreActivity.class);
        startActivity(intent);
    }

    @Override
    public void attachToolbar(View actionBarToolbar) {
        // The view passed in must be a Toolbar, or the cast fails.
        setSupportActionBar((Toolbar) actionBarToolbar);
    }

    @Override
    public void openScreen(AccountDetail accountDetail, String text, boolean enabled) {
        // Four values are packed into one Bundle that travels as a single extra, so
        // PocketDetailActivity reads that bundle first and then its fields.
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xffffc0ad)), accountDetail);
        bundle.putString(StringDecryptor.decryptSeeded("", (short) (SeedGenerator.seedInt() ^ 0xffffafa6)), text);
        // The account type is stored as its toString text, not as the object itself.
        String type = accountDetail.getType().toString();
        short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x46fc);
        short typeKey2 = (short) (SeedGenerator2.nextInt() ^ 0x7874);
        int[] typeCodes = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeIndex = 0;
        while (typeReader.hasNext()) {
            int value = typeReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            typeCodes[typeIndex] = unit.decodeChar(unit.cipherKey(value) - (typeKey + typeIndex) - typeKey2);
            typeIndex++;
        }
        bundle.putString(new String(typeCodes, 0, typeIndex), type);
        bundle.putBoolean(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffa22f), (short) (SeedGenerator.seedInt() ^ 0xffffbaa0)), enabled);
        Intent intent = new Intent(this, PocketDetailActivity.class);
        intent.putExtra(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x2699), (short) (RandomSource2.nextRandomInt() ^ 0x17e)), bundle);
        startActivity(intent);
    }

    @Override
    public void closeScreen() {
        // Same OK and Cancel handling as refreshList, but with the re-enable title and body.
        showConfirmDialog(getString(R.string.ok), getString(R.string.Cancel), getString(R.string.fingerprint_re_enable_dialog_title), getString(R.string.fingerprint_re_enable_dialog_body), false, (dialog, which) -> {
            presenter.resume();
        }, (dialog, which) -> {
            dismissDialog();
        });
    }

    // Hides the tab's current content and pushes the new fragment onto that tab's stack.
    public void pushFragment(String tabTag, String tag, Fragment fragment) {
        // With entries already on the stack, each stacked fragment is hidden in its own
        // transaction, and then the new one is added on top.
        if (!fragmentStacks.get(tabTag).isEmpty()) {
            for (int i = 0; i < fragmentStacks.get(tabTag).size(); i++) {
                getSupportFragmentManager().beginTransaction().hide(fragmentStacks.get(tabTag).get(i)).commit();
            }
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_frame_layout, fragment, tag).commit();
        } else {
            // With an empty stack, the tab root, found by the tab tag, is hidden and the new
            // fragment added in one transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_frame_layout, fragment, tag)
                    .hide(getSupportFragmentManager().findFragmentByTag(tabTag)).commit();
        }
        // Example: pushFragment(home, "a", A) on an empty home stack hides the root, giving [A];
        // pushing "b" then hides A, giving [A, B] with selectedTag "b". currentTag keeps the tab,
        // so back and repeat taps act on this stack.
        fragmentStacks.get(tabTag).push(fragment);
        selectedTag = tag;
    }

    @Override
    public void setChecked2(boolean enabled) {
        Intent intent = new Intent(this, FingerprintSettingsActivity.class);
        // enabled reaches the fingerprint settings screen as a boolean extra.
        intent.putExtra(StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffffb446)), enabled);
        startActivity(intent);
    }

    @Override
    public void removeNotificationBadge() {
        // The notification item view is reached through the menu view at child zero of the bar.
        BottomNavigationItemView notificationItem = (BottomNavigationItemView) ((BottomNavigationMenuView) bottomNavigation.getChildAt(HOME_TAB_INDEX)).getChildAt(NOTIFICATION_TAB_INDEX);
        if (notificationItem.getChildCount() == BADGE_CHILD_COUNT) {
            // Removing only when the count is exactly three leaves the item's own children alone
            // when no badge was added.
            notificationItem.removeViewAt(BADGE_VIEW_INDEX);
        }
    }

    @Override
    public void resetTitle() {
        toolbar.setTitle(getResources().getString(R.string.home_tab));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingit_home);
        // The keep-screen-on flag set here is cleared again in onStop.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The presenter's dependencies are gathered here; onCreate does not keep the presenter it
        // constructs, and the field is assigned only through setPresenter.
        SessionManager5 contactRepository = SessionManager5.getInstance();
        boolean hasPermission = FingerprintSupport.hasFingerprintPermission(this);
        boolean enrolledFingerprint = FingerprintSupport.hasEnrolledFingerprint(this);
        RecordDatabase recordDatabase = RecordDatabase.getInstance(this);
        Intent intent = getIntent();
        short linkKey = (short) (SeedGenerator2.nextInt() ^ 0x4e44);
        int[] linkCodes = new int["".length()];
        CharReader linkReader = new CharReader("");
        int linkIndex = 0;
        while (linkReader.hasNext()) {
            int value = linkReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            linkCodes[linkIndex] = unit.decodeChar(linkKey + linkIndex + unit.cipherKey(value));
            linkIndex++;
        }
        // A missing extra gives null, which is passed on to the presenter unchanged.
        String linkDeviceItem = intent.getStringExtra(new String(linkCodes, 0, linkIndex));
        new SessionPresenter(contactRepository, this, hasPermission, enrolledFingerprint, recordDatabase, linkDeviceItem);
        BottomNavigationHelper.disableShiftMode(bottomNavigation);
        // initToolbar calls presenter.onEnded, so the presenter must already be set by this point.
        initToolbar();
        setupNavigationListener();
        if (getIntent() != null) {
            Intent launchIntent = getIntent();
            short launchKey = (short) (RandomSource2.nextRandomInt() ^ 0x6b05);
            int[] launchCodes = new int["".length()];
            CharReader launchReader = new CharReader("");
            int launchIndex = 0;
            while (launchReader.hasNext()) {
                int value = launchReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(value);
                launchCodes[launchIndex] = unit.decodeChar(unit.cipherKey(value) - (launchKey + launchIndex));
                launchIndex++;
            }
            // A missing flag reads as false; setTitle3 later hands this value to the home tab.
            launchedFromIntent = launchIntent.getBooleanExtra(new String(launchCodes, 0, launchIndex), false);
        } else {
            launchedFromIntent = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, but returning true still lets the options menu be displayed.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is forwarded, and forwarding needs setTitle3 to have created
        // payAndRequestFragment.
        if (requestCode == ConfigValues3.PERMISSION_REQUEST_CODE) {
            payAndRequestFragment.onKeypadResult(grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only the first start.
        presenter.release();
    }

    @Override
    protected void onStop() {
        String name = screenName;
        short stopKey = (short) (RandomSource.nextInt() ^ 0xffffb8b9);
        int[] stopCodes = new int["".length()];
        CharReader stopReader = new CharReader("");
        int stopIndex = 0;
        while (stopReader.hasNext()) {
            int value = stopReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            stopCodes[stopIndex] = unit.decodeChar(stopKey + stopKey + stopIndex + unit.cipherKey(value));
            stopIndex++;
        }
        // The screen name is logged with a fixed message before the keep-screen-on flag from
        // onCreate is cleared and super.onStop runs.
        LogUtil.info(name, new String(stopCodes, 0, stopIndex));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    public void popFragment(String tag) {
        // java.util.Stack.pop throws EmptyStackException on an empty stack; the callers in this
        // class check the stack size first.
        Fragment fragment = fragmentStacks.get(tag).pop();
        // The popped fragment is removed from the manager, not just hidden.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    @Override
    public void enableButtons() {
        Intent intent = new Intent(this, FingerprintSetupActivity.class);
        startActivity(intent);
    }

    /**
     * Finds the toolbar, sets the home subtitle, makes it the action bar, then calls
     * presenter.onEnded, the same call showError makes.
     */
    public void initToolbar() {
        toolbar = findViewById(R.id.pingitHomeToolbar);
        toolbar.setSubtitle(getResources().getString(R.string.home_tab));
        setSupportActionBar(toolbar);
        presenter.onEnded();
    }

    @Override
    public void resetView() {
        // As in navigateBack, swapFragments shows the fragment under remove_offset_tag and hides
        // the one under show_spend_tab, then selectSpendTab updates the bar.
        String remove_offset_tag = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x209b), (short) (SeedGenerator2.nextInt() ^ 0x4b58));
        short spendKey = (short) (SeedGenerator2.nextInt() ^ 0x4c4a);
        short spendKey2 = (short) (SeedGenerator2.nextInt() ^ 0x72a3);
        int[] spendCodes = new int["".length()];
        CharReader spendReader = new CharReader("");
        int spendIndex = 0;
        while (spendReader.hasNext()) {
            int value = spendReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            spendCodes[spendIndex] = unit.decodeChar(spendKey + spendIndex + unit.cipherKey(value) - spendKey2);
            spendIndex++;
        }
        String show_spend_tab = new String(spendCodes, 0, spendIndex);
        swapFragments(remove_offset_tag, show_spend_tab);
        selectSpendTab();
    }

    @Override
    public void showDialog() {
        // Shows a loading dialog with the keyboard flag off, then tells the presenter through
        // onBuffering.
        String title = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4ac));
        String message = "";
        boolean keyboardEnabled = false;
        showLoadingDialog(message, title, keyboardEnabled);
        presenter.onBuffering();
    }

    /**
     * After hideKeyboard has removed the spend item, findItem returns null and only the subtitle
     * changes.
     */
    public void selectSpendTab() {
        toolbar.setSubtitle(getResources().getString(R.string.spend_tab));
        MenuItem spendMenu = bottomNavigation.getMenu().findItem(R.id.action_spend);
        if (spendMenu != null) {
            bottomNavigation.getMenu().findItem(spendMenu.getItemId()).setChecked(true);
        }
    }

    @Override
    public void setProgressVisible(boolean visibility) {
        // bottomNavigation is null until setTitle3 runs, so calls before then change nothing.
        if (visibility) {
            if (bottomNavigation != null) {
                bottomNavigation.setVisibility(View.VISIBLE);
            }
        } else {
            if (bottomNavigation != null) {
                bottomNavigation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the tab fragments and all tab state. It must run before any tab switch, back press or
     * push, because those read fragmentStacks and bottomNavigation, which are assigned here. The
     * title goes to the help centre fragment as an argument, not to the toolbar.
     */
    @Override
    public void setTitle3(String title) {
        Bundle bundle = new Bundle();
        // The launch flag goes into the home tab's arguments and is then cleared, so any later
        // rebuild passes false.
        boolean isLongClicked = launchedFromIntent;
        short launchKey = (short) (RandomSource.nextInt() ^ 0xffff89c6);
        int[] launchCodes = new int["".length()];
        CharReader launchReader = new CharReader("");
        int launchIndex = 0;
        while (launchReader.hasNext()) {
            int value = launchReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            launchCodes[launchIndex] = unit.decodeChar(unit.cipherKey(value) - (launchKey + launchIndex));
            launchIndex++;
        }
        bundle.putBoolean(new String(launchCodes, 0, launchIndex), isLongClicked);
        this.launchedFromIntent = false;
        Fragment payTab = new HomeTabFragment();
        payTab.setArguments(bundle);
        payAndRequestFragment = new PayAndRequestFragment();
        Fragment givingTab = new GivingTabFragment();
        Fragment invoiceTab = new InvoiceTabFragment();
        Fragment pingTab = new DevicesTabFragment();
        // A fresh bundle for each fragment keeps their arguments apart.
        bundle = new Bundle();
        short titleKey = (short) (SeedGenerator.seedInt() ^ 0xffff876a);
        int[] titleCodes = new int["".length()];
        CharReader titleReader = new CharReader("");
        int titleIndex = 0;
        while (titleReader.hasNext()) {
            int value = titleReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            titleCodes[titleIndex] = unit.decodeChar(titleKey + titleKey + titleIndex + unit.cipherKey(value));
            titleIndex++;
        }
        bundle.putString(new String(titleCodes, 0, titleIndex), title);
        helpFragment = new HelpCentreFragment();
        helpFragment.setArguments(bundle);
        bundle = new Bundle();
        String key19 = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2a6f), (short) (RandomSource2.nextRandomInt() ^ 0x202d));
        bundle.putBoolean(key19, true);
        settingsFragment = new DefaultHelpFragment();
        settingsFragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        short homeKey = (short) (RandomSource2.nextRandomInt() ^ 0x3f6c);
        short homeKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x54b1);
        int[] homeCodes = new int["".length()];
        CharReader homeReader = new CharReader("");
        int homeIndex = 0;
        while (homeReader.hasNext()) {
            int value = homeReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            homeCodes[homeIndex] = unit.decodeChar(homeKey + homeIndex + unit.cipherKey(value) + homeKey2);
            homeIndex++;
        }
        String home_tag = new String(homeCodes, 0, homeIndex);
        // The home fragment is added visible, and each later transaction adds its fragment hidden,
        // so after setup only home is on screen; each tab transaction also goes on the back stack
        // under its own tag.
        ft.add(R.id.fragment_frame_layout, payTab, home_tag).addToBackStack(home_tag).commit();
        FragmentTransaction ft3 = getSupportFragmentManager().beginTransaction();
        String ping_tag = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x57a8), (short) (SeedGenerator2.nextInt() ^ 0x467a));
        ft3.add(R.id.fragment_frame_layout, pingTab, ping_tag).addToBackStack(ping_tag).hide(pingTab).commit();
        FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
        String payandrequest_tag = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x7497), (short) (RandomSource2.nextRandomInt() ^ 0x865));
        ft2.add(R.id.fragment_frame_layout, payAndRequestFragment, payandrequest_tag).addToBackStack(payandrequest_tag).hide(payAndRequestFragment).commit();
        FragmentTransaction ft4 = getSupportFragmentManager().beginTransaction();
        short givingKey = (short) (SeedGenerator.seedInt() ^ 0xffffa00d);
        int[] givingCodes = new int["".length()];
        CharReader givingReader = new CharReader("");
        int givingIndex = 0;
        while (givingReader.hasNext()) {
            int value = givingReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            givingCodes[givingIndex] = unit.decodeChar(unit.cipherKey(value) - (givingKey + givingKey + givingKey + givingIndex));
            givingIndex++;
        }
        String giving_tag = new String(givingCodes, 0, givingIndex);
        ft4.add(R.id.fragment_frame_layout, givingTab, giving_tag).addToBackStack(giving_tag).hide(givingTab).commit();
        FragmentTransaction ft5 = getSupportFragmentManager().beginTransaction();
        short invoiceKey = (short) (RandomSource2.nextRandomInt() ^ 0xff5);
        int[] invoiceCodes = new int["".length()];
        CharReader invoiceReader = new CharReader("");
        int invoiceIndex = 0;
        while (invoiceReader.hasNext()) {
            int value = invoiceReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            invoiceCodes[invoiceIndex] = unit.decodeChar(invoiceKey + invoiceKey + invoiceKey + invoiceIndex + unit.cipherKey(value));
            invoiceIndex++;
        }
        String invoice_tag = new String(invoiceCodes, 0, invoiceIndex);
        ft5.add(R.id.fragment_frame_layout, invoiceTab, invoice_tag).addToBackStack(invoice_tag).hide(invoiceTab).commit();
        FragmentTransaction ft6 = getSupportFragmentManager().beginTransaction();
        Fragment fragment = helpFragment;
        String help_tag = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x19fa));
        ft6.add(R.id.fragment_frame_layout, fragment, help_tag).addToBackStack(help_tag).hide(helpFragment).commit();
        FragmentTransaction ft7 = getSupportFragmentManager().beginTransaction();
        Fragment fragment2 = settingsFragment;
        String settings_tag = StringDecryptor.decryptIndexed("", (short) (SeedGenerator2.nextInt() ^ 0x6fb6));
        ft7.add(R.id.fragment_frame_layout, fragment2, settings_tag).addToBackStack(settings_tag).hide(settingsFragment).commit();
        // Both tags start at home, matching the only fragment left visible.
        currentTag = home_tag;
        selectedTag = home_tag;
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setItemIconTintList(null);
        // One empty stack per tab tag; switchTab, pushFragment and onBackPressed expect the tag
        // they use to be a key here.
        fragmentStacks = new HashMap<>();
        fragmentStacks.put(home_tag, new Stack<>());
        fragmentStacks.put(ping_tag, new Stack<>());
        fragmentStacks.put(payandrequest_tag, new Stack<>());
        fragmentStacks.put(giving_tag, new Stack<>());
        fragmentStacks.put(help_tag, new Stack<>());
        fragmentStacks.put(settings_tag, new Stack<>());
        fragmentStacks.put(invoice_tag, new Stack<>());
        shadowView = findViewById(R.id.shadow);
    }

    @Override
    public void finishView() {
        // Uses BaseActivity's showError(String) with the container message, not this class's
        // showError().
        showError(getResources().getString(R.string.container_null_after_turing_contact_permission_off));
    }

    /**
     * When a PocketDetailFragment is present and reports its dummy view visible for this event,
     * the touch is consumed and no view receives it; otherwise dispatch goes on as normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        short pocketKey = (short) (RandomSource2.nextRandomInt() ^ 0x5900);
        int[] pocketCodes = new int["".length()];
        CharReader pocketReader = new CharReader("");
        int pocketIndex = 0;
        while (pocketReader.hasNext()) {
            int value = pocketReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            pocketCodes[pocketIndex] = unit.decodeChar(pocketKey + pocketIndex + unit.cipherKey(value));
            pocketIndex++;
        }
        // The fragment under this tag must be a PocketDetailFragment, or the cast fails.
        PocketDetailFragment fragment = (PocketDetailFragment) fragmentManager.findFragmentByTag(new String(pocketCodes, 0, pocketIndex));
        if (fragment != null) {
            boolean isDummyVisible = fragment.isDummyVisible(ev);
            if (isDummyVisible) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setHomeUp(boolean state) {
        setHomeButtonEnabled(state);
    }

    @Override
    public void showError() {
        // Makes the same presenter call as initToolbar.
        presenter.onEnded();
    }

    public void hideShadow() {
        // GONE takes the shadow out of layout; showShadow brings it to the front again before
        // showing it.
        shadowView.setVisibility(View.GONE);
    }

    // Titles of pages shown inside a tab (the help centre's pages) go on the home toolbar.
    private void displayTitle(String title, boolean announce) {
        toolbar.setTitle(title);
        if (announce) {
            AccessibilityHelper.announce(this, title);
        }
    }

    // Back on the home tab itself leaves the screen the usual way.
    private void onHomeBackPressed() {
        super.onBackPressed();
    }

    public void showBottomBar() {
        // Goes through setProgressVisible, which does nothing until bottomNavigation exists.
        setProgressVisible(true);
    }

    public void hideBottomBar() {
        setProgressVisible(false);
    }

    public void showHomeSection() {
        // Public entry to resetToHomeTab, the same path showEmptyState takes.
        resetToHomeTab();
    }

    @Override
    public void scrollToTop() {
        // Inflates the badge with the bar as layout parent and adds it as an extra child of the
        // notification item, where removeNotificationBadge looks for it at index two.
        BottomNavigationItemView pendingItem = (BottomNavigationItemView) ((BottomNavigationMenuView) bottomNavigation.getChildAt(HOME_TAB_INDEX)).getChildAt(NOTIFICATION_TAB_INDEX);
        View badge = LayoutInflater.from(context)
                .inflate(R.layout.notification_badge, bottomNavigation, false);
        pendingItem.addView(badge, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void hideKeyboard() {
        // Removes the spend item from the bar; after this, selectSpendTab finds no item to check.
        bottomNavigation.getMenu().removeItem(R.id.action_spend);
    }

    /**
     * Pops the top and shows the fragment now on top, hiding selectedTag. It needs at least two
     * entries, because Stack.lastElement throws NoSuchElementException on an empty stack. Example:
     * stack [A, B] with "b" selected becomes [A], and A is shown with selectedTag "a".
     */
    public void popAndShowLast(String tag) {
        popFragment(tag);
        swapFragments(fragmentStacks.get(tag).lastElement().getTag(), selectedTag);
    }

    @Override
    public void setTitle2(String title) {
        setTitle(title);
    }

    @Override
    public void showContent() {
        bottomNavigation.inflateMenu(R.menu.bottom_navigation_main_business);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each value is checked before it is read: the intent, the account extra and its value,
        // then the string extra; only when all are present is the presenter told through
        // onTrackChanged. A missing boolean extra reads as false.
        if (intent != null) {
            String key29 = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x550d), (short) (RandomSource2.nextRandomInt() ^ 0x31ea));
            if (intent.hasExtra(key29)) {
                Serializable serializableExtra = intent.getSerializableExtra(key29);
                if (serializableExtra != null) {
                    String key30 = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x47bb));
                    if (intent.hasExtra(key30)) {
                        String stringExtra = intent.getStringExtra(key30);
                        if (stringExtra != null) {
                            String cancelledItems = intent.getStringExtra(key30);
                            String key31 = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x7a9c));
                            boolean internal = intent.getBooleanExtra(key31, false);
                            // The account extra must hold an AccountDetail, or the cast fails.
                            AccountDetail custom_accees_exception = (AccountDetail) intent.getSerializableExtra(key29);
                            presenter.onTrackChanged(custom_accees_exception, cancelledItems, internal);
                        }
                    }
                }
            }
        }
    }

    /**
     * Back works on the current tab's stack. An empty stack means that tab's root is showing. On
     * home with its root visible, back leaves the screen; on any other tab it returns to home and
     * shows home's top pushed fragment if there is one. A single entry goes to exitListener when
     * set, or is popped to show the root, and more entries pop to the one below.
     */
    @Override
    public void onBackPressed() {
        String key34;
        if (fragmentStacks.get(currentTag).isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            short homeKey = (short) (SeedGenerator2.nextInt() ^ 0x7fd6);
            int[] homeCodes = new int["".length()];
            CharReader homeReader = new CharReader("");
            int homeIndex = 0;
            while (homeReader.hasNext()) {
                int value = homeReader.nextChar();
                CodeUnitType unit = CodeUnitType.forCodePoint(value);
                homeCodes[homeIndex] = unit.decodeChar(unit.cipherKey(value) - (homeKey + homeKey + homeIndex));
                homeIndex++;
            }
            String home_tag = new String(homeCodes, 0, homeIndex);
            Fragment fragment = fragmentManager.findFragmentByTag(home_tag);
            // A fragment must exist under this tag; isVisible is true only when it is added, not
            // hidden and its view is attached.
            boolean visible = fragment.isVisible();
            if (visible) {
                onHomeBackPressed();
                return;
            }
            if (fragmentStacks.get(home_tag).isEmpty()) {
                key34 = home_tag;
            } else {
                key34 = fragmentStacks.get(home_tag).lastElement().getTag();
            }
            // Hides whatever is selected and shows home's content, then moves currentTag, the
            // checked item and the subtitle to home.
            swapFragments(key34, selectedTag);
            currentTag = home_tag;
            bottomNavigation.getMenu().getItem(HOME_TAB_INDEX).setChecked(true);
            toolbar.setSubtitle(getResources().getString(R.string.home_tab));
        } else if (fragmentStacks.get(currentTag).size() == 1) {
            if (exitListener != null) {
                exitListener.refresh();
            } else {
                popAndShowTab(currentTag);
            }
        } else {
            popAndShowLast(currentTag);
        }
    }

    // Tag and extra keys are decoded once when the class is loaded.
    static {
        // Each constant is rebuilt from its stored text with its own key values and formula,
        // except EXTRA_KEY_MODE, which goes through StringDecryptor.
        short screenKey = (short) (RandomSource2.nextRandomInt() ^ 0x55cf);
        int[] screenCodes = new int["".length()];
        CharReader screenReader = new CharReader("");
        int screenIndex = 0;
        while (screenReader.hasNext()) {
            int value = screenReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            screenCodes[screenIndex] = unit.decodeChar(screenKey + screenKey + screenKey + screenIndex + unit.cipherKey(value));
            screenIndex++;
        }
        EXTRA_KEY_SCREEN = new String(screenCodes, 0, screenIndex);

        short tabKey = (short) (SeedGenerator2.nextInt() ^ 0x12c3);
        int[] tabCodes = new int["".length()];
        CharReader tabReader = new CharReader("");
        int tabIndex = 0;
        while (tabReader.hasNext()) {
            int value = tabReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            tabCodes[tabIndex] = unit.decodeChar(unit.cipherKey(value) - (tabKey + tabKey + tabIndex));
            tabIndex++;
        }
        EXTRA_KEY_TAB = new String(tabCodes, 0, tabIndex);

        short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x13ba);
        int[] typeCodes = new int["".length()];
        CharReader typeReader = new CharReader("");
        int typeIndex = 0;
        while (typeReader.hasNext()) {
            int value = typeReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            typeCodes[typeIndex] = unit.decodeChar(typeKey + typeIndex + unit.cipherKey(value));
            typeIndex++;
        }
        EXTRA_KEY_TYPE = new String(typeCodes, 0, typeIndex);

        short flagKey = (short) (RandomSource.nextInt() ^ 0xffff91c7);
        int[] flagCodes = new int["".length()];
        CharReader flagReader = new CharReader("");
        int flagIndex = 0;
        while (flagReader.hasNext()) {
            int value = flagReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            flagCodes[flagIndex] = unit.decodeChar(unit.cipherKey(value) - (flagKey + flagIndex));
            flagIndex++;
        }
        EXTRA_KEY_FLAG = new String(flagCodes, 0, flagIndex);

        short idKey = (short) (SeedGenerator2.nextInt() ^ 0x2906);
        int[] idCodes = new int["".length()];
        CharReader idReader = new CharReader("");
        int idIndex = 0;
        while (idReader.hasNext()) {
            int value = idReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            idCodes[idIndex] = unit.decodeChar(idKey + idKey + idIndex + unit.cipherKey(value));
            idIndex++;
        }
        EXTRA_KEY_ID = new String(idCodes, 0, idIndex);

        short nameKey = (short) (RandomSource.nextInt() ^ 0xffffff26);
        short nameKey2 = (short) (RandomSource.nextInt() ^ 0xffffedb3);
        int[] nameCodes = new int["".length()];
        CharReader nameReader = new CharReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int value = nameReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            nameCodes[nameIndex] = unit.decodeChar(unit.cipherKey(value) - (nameKey + nameIndex) - nameKey2);
            nameIndex++;
        }
        EXTRA_KEY_NAME = new String(nameCodes, 0, nameIndex);

        short modeKey = (short) (SeedGenerator.seedInt() ^ 0xffffbaef);
        short modeKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffae95);
        EXTRA_KEY_MODE = StringDecryptor.decryptOffset("", modeKey, modeKey2);

        short valueKey = (short) (SeedGenerator.seedInt() ^ 0xffff8169);
        short valueKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffe9f0);
        int[] valueCodes = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int value = valueReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(value);
            valueCodes[valueIndex] = unit.decodeChar(unit.cipherKey(value) - (valueKey + valueIndex) + valueKey2);
            valueIndex++;
        }
        EXTRA_KEY_VALUE = new String(valueCodes, 0, valueIndex);

        sequenceNumber = 2;
    }
}
