/*
 * Hosts the giving flow in a single frame container. It swaps fragments through the support
 * FragmentManager and serves as the view the presenter drives. onCreate reads the launch extra,
 * finds the container, gets the fragment manager and then shows the first fragment, in that order
 * because showInitialFragment needs all three. Most show methods replace the container's fragment
 * and add a back-stack entry, some of them named. onBackPressed reads the top entry's name to
 * choose between popping, asking to discard a draft, or doing nothing. The class also owns the
 * progress dialog, keyboard toggling, the share intent and action bar setup.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;
import java.util.List;

public class GivingHubActivity extends BaseActivity implements ResultSource, ScreenView16 {

    /**
     * Null until showProgressDialog first runs, which is why clearErrors checks for null.
     */
    private ProgressDialog progressDialog;

    private FrameLayout fragmentContainer;
    private FragmentManager fragmentManager;

    /**
     * Set to a SettingsHolder in onCreate. setPresenter can replace it but rejects null.
     */
    private ActionCallback2 presenter;

    /**
     * Boxed flag read from the launch intent. showInitialFragment unboxes it, so readIntentExtras
     * must run before that.
     */
    private Boolean launchAlternate;
    private void findContainer() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);
    }

    /**
     * Static accessor for the manager field. It returns null until initFragmentManager has run in
     * onCreate.
     */
    public static FragmentManager fragmentManagerOf(GivingHubActivity activity) {
        return activity.fragmentManager;
    }

    private void popAllBackStack() {
        // Popping with a null name and the inclusive flag removes every entry on the back stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    // A retry starts from a clean screen: a progress dialog left by the failed load goes.
    private void clearErrors() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears the stack before adding the first fragment, so that fragment becomes the only entry.
     * With a count of 1, a back press then finishes the activity.
     */
    private void restartHub() {
        popAllBackStack();
        showInitialFragment();
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        String key = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffb0cb));
        // A missing extra counts as false, so the standard hub fragment is the default.
        launchAlternate = intent.hasExtra(key) ?
                getIntent().getBooleanExtra(key, false) : false;
    }

    private void showInitialFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // True shows DonationsFragment and false shows GivingHubFragment. Both get an unnamed
        // back-stack entry.
        if (launchAlternate) {
            transaction.replace(fragmentContainer.getId(), DonationsFragment.newInstance())
                    .addToBackStack(null);
        } else {
            transaction.replace(fragmentContainer.getId(), GivingHubFragment.newInstance())
                    .addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void showCardPage(MenuEntry contents) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainer.getId(), FundraisingDetailsFragment.newInstance(contents,null));
        short tagKey = (short) (RandomSource.nextInt() ^ 0xffffd826);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint));
            tagLength++;
        }
        transaction.addToBackStack(new String(tagChars, 0, tagLength)).commit();
    }

    @Override
    public void showConfirmDialog(String title,String message,String confirmMessage, String negativeButtonText, boolean isOkCancelDialog,
                                  FinishListener onSuccessListener, DialogInterface.OnClickListener onCancelListener) {
        // Wraps onFinished in a DialogButtonListener so the dialog can call it. The cancel
        // listener is passed through unchanged.
        this.showDialog(title,message, confirmMessage, negativeButtonText, isOkCancelDialog, new DialogButtonListener(this, onSuccessListener::onFinished), onCancelListener);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void openSupportActivity(){
        // Starts the same activity as openHelpActivity.
        Intent n = new Intent(this, CharityListActivity.class);
        startActivity(n);
    }

    @Override
    public void showPageWithAnimation(Album contents) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are enter, exit, pop-enter and pop-exit, so going back replays the
        // push animations.
        transaction.setCustomAnimations(R.anim.push_up_in,R.anim.push_down_out,R.anim.push_up_in,R.anim.push_down_out);
        transaction.replace(fragmentContainer.getId(), GivingFragment.newInstance(contents));
        transaction.addToBackStack(null).commit();
    }

    @Override
    public void onRetry() {
        clearErrors();
    }

    @Override
    public void sharePage(Album contents) {


        // The cover supplies the label, name and link used in the shared text.
        PaymentItem organiserInfo = contents.getCover();
        String shareText = getString(R.string.share_page_message, contents.getTitle(), organiserInfo.getLabel(), organiserInfo.getName());
        Intent n = new Intent(StringDecryptor.decryptShift("", (short) (KeySource.nextRandomInt() ^ 0x4b78)));
        short typeKey = (short) (KeySource.nextRandomInt() ^ 0x6ea3);
        int[] typeChars = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            typeChars[typeLength] = codec.fromValue(typeKey + typeKey + typeLength + codec.toValue(codePoint));
            typeLength++;
        }
        n.setType(new String(typeChars, 0, typeLength));
        // The shared text is the formatted message, then a separator built from the two-character
        // literal, then the organiser link.
        StringBuilder builder = new StringBuilder().append(shareText);
        short separatorKey = (short) (KeySource.nextRandomInt() ^ 0x79c5);
        short separatorOffset = (short) (KeySource.nextRandomInt() ^ 0x1c0);
        int[] separatorChars = new int["\t\n".length()];
        CodePointReader separatorReader = new CodePointReader("\t\n");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            separatorChars[separatorLength] = codec.fromValue(codec.toValue(codePoint) - (separatorKey + separatorLength) - separatorOffset);
            separatorLength++;
        }
        String text = builder.append(new String(separatorChars, 0, separatorLength)).append(organiserInfo.getLink()).toString();
        short extraKey = (short) (SeedGenerator.seedInt() ^ 0xffffbc3c);
        short extraOffset = (short) (SeedGenerator.seedInt() ^ 0xffff82f6);
        int[] extraChars = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            extraChars[extraLength] = codec.fromValue(extraKey + extraLength + codec.toValue(codePoint) + extraOffset);
            extraLength++;
        }
        n.putExtra(new String(extraChars, 0, extraLength), text);
        // setFlags replaces any existing flags, so NO_HISTORY is added afterwards with addFlags to
        // keep it.
        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        );
        n.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The chooser lets the user pick which app receives the text.
        startActivity(Intent.createChooser(n, getString(R.string.shareVia)));
    }

    @Override
    public void setStatusBarPrimary() {
        // setStatusBarColor exists only from API 21, so older devices keep the default colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(this.getResources().getColor(R.color.pingit_primary_btn_pressed_color));

        }
    }

    @Override
    public void showTextPage(String text) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(fragmentContainer.getId(), GivingPreviewFragment.newInstance(text));
        transaction.addToBackStack(null).commit();
    }

    @Override
    public void setLoadingState(Boolean b) {
        // Reads a ServerResponse from the application cache and sets its flag. The cached entry
        // must be present, because the result is used without a null check.
        ServerResponse t = (ServerResponse) ((MainApplication) getApplication()).getCache().get(StringDecryptor.decryptKey("", (short) (RandomSource.nextInt() ^ 0xffff92fc)));

        t.setFlag(b);
    }

    @Override
    public void setPresenter(ActionCallback2 presenter) {
        // Null is rejected so the presenter field never becomes null through this setter.
        if (presenter == null) {
            throw new RuntimeException();
        }

        this.presenter = presenter;
    }

    @Override
    public void openHelpActivity(){
        // Starts the same activity as openSupportActivity.
        Intent n = new Intent(this, CharityListActivity.class);
        startActivity(n);
    }

    @Override
    public void showPageIfMatches(Album contents) {
        // The cover type decides the back-stack name. A type equal to the built tag names the
        // entry with that tag; any other type leaves it unnamed, and onBackPressed treats the two
        // cases differently.
        String toCheck = contents.getCover().getType();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainer.getId(), FundraisingDetailsFragment.newInstance(null,contents) );
        short tagKey = (short) (KeySource.nextRandomInt() ^ 0x6fc);
        short tagOffset = (short) (KeySource.nextRandomInt() ^ 0x210d);
        int[] tagChars = new int["".length()];
        CodePointReader tagReader = new CodePointReader("");
        int tagLength = 0;
        while (tagReader.hasNext()) {
            int codePoint = tagReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.fromValue(tagKey + tagLength + codec.toValue(codePoint) - tagOffset);
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        if(toCheck.equals(tag)){
            transaction.addToBackStack(tag).commit();
        }else{
            transaction.addToBackStack(null).commit();
        }
    }

    @Override
    public void showErrorDialog(String message) {
        this.showAlert(getResources().getString(R.string.giving_not_working_now_title), message, true,
                new GivingErrorDialogListener(this));
    }

    @Override
    public void showHomeFragment() {
        // Clearing the stack first leaves the hub fragment as the only entry.
        popAllBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainer.getId(), GivingHubFragment.newInstance()).addToBackStack(null);
        transaction.commit();
    }

    @Override
    public ActionBar setupToolbar(Toolbar mToolBar) {
        setSupportActionBar(mToolBar);
        return getSupportActionBar();
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
    }

    @Override
    public void showProgressDialog() {
        progressDialog =  new ProgressDialog(this);
        progressDialog.setTitle("");
        short messageKey = (short) (RandomSource.nextInt() ^ 0xfffffb4b);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageLength));
            messageLength++;
        }
        progressDialog.setMessage(new String(messageChars, 0, messageLength));
        // The dialog cannot be cancelled by the user, so only hideProgressDialog or clearErrors
        // close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onItemClick(Ticket state) {
        // Stores the ticket in the inherited params map under a built key, replacing any ticket
        // stored earlier under that key.
        HashMap<Object, Object> map = params;
        short stateKey = (short) (SeedGenerator.seedInt() ^ 0xffffbd6b);
        int[] stateChars = new int["".length()];
        CodePointReader stateReader = new CodePointReader("");
        int stateLength = 0;
        while (stateReader.hasNext()) {
            int codePoint = stateReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            stateChars[stateLength] = codec.fromValue(codec.toValue(codePoint) - (stateKey + stateKey + stateKey + stateLength));
            stateLength++;
        }
        map.put(new String(stateChars, 0, stateLength), state);
    }

    @Override
    public void showMatchesPage(Album contents) {
        // Clears the stack, lets showHomeFragment commit the hub, then commits this transaction.
        // The result is two entries, hub then FundraisingDetailsFragment2, so a back press from
        // the details pops to the hub. The fade animations apply only to this transaction.
        popAllBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out_one_sec);
        showHomeFragment();
        transaction.replace(fragmentContainer.getId(), FundraisingDetailsFragment2.newInstance(contents,contents.getItems()));
        transaction.addToBackStack(null).commit();
    }

    @Override
    public void showPageWithList(Album contents, List<ServiceInfo> matches) {
        popAllBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in,R.anim.fade_out_one_sec);
        showHomeFragment();
        // Follows the same steps as showMatchesPage but passes the given matches list instead of
        // contents.getItems().
        transaction.replace(fragmentContainer.getId(), FundraisingDetailsFragment2.newInstance(contents,matches));
        transaction.addToBackStack(null).commit();
    }

    @Override
    public void notifyPageChanged() {

        // Every back press calls this first, so the keyboard is dismissed before any navigation.
        dismissKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giving_hub);
        readIntentExtras();
        findContainer();
        initFragmentManager();
        showInitialFragment();
        // The presenter is created here after the first fragment is committed; setPresenter may
        // replace it later.
        presenter = new SettingsHolder(this);
    }

    @Override
    public void restartFlow() {
        restartHub();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hide all items on menu Bar
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(false);
        }
        return true;
    }

    @Override
    public void showSummaryPage() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The list fragment receives whether a config flag matches the built name.
        transaction.replace(fragmentContainer.getId(), CharitiesListFragment.newInstance(ConfigLookup.matchesConfigFlag(StringDecryptor.decryptShiftSub("", (short) (OffsetSource.nextInt() ^ 0x6c8d)))));
        transaction.addToBackStack(null).commit();
    }

    @Override
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(StringDecryptor.decryptServiceName("", (short) (KeySource.nextRandomInt() ^ 0x7823)));
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void setPageTitle(String title) {
        setTitle(title);
    }

    @Override
    public void setupActionBar() {
        ActionBar ab = setupToolbar(super.toolbar);
        // Shows the title and up arrow and hides the logo. The title itself comes from
        // setPageTitle.
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayUseLogoEnabled(false);
    }

    @Override
    public void setStatusBarBackground() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.statusBarBackground));
        }
    }

    @Override
    public void showOptionsDialog(String title, String message, String positiveButtonText, String negativeButtonText, boolean cancelable, DialogAction onLeft, DialogInterface.OnClickListener onRightListener) {
        // The left action is wrapped in a DialogButtonListener, and the right listener is passed
        // through unchanged.
        android.content.DialogInterface.OnClickListener listener = new DialogButtonListener(this, onLeft);
        showDialog(title, message, positiveButtonText, negativeButtonText, cancelable, listener, onRightListener);
    }

    @Override
    public void setBackEnabled(boolean enabled) {
        ActionBar bar = getSupportActionBar();
        // getSupportActionBar returns null until a toolbar is set, in which case the call is
        // skipped.
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        notifyPageChanged();
        // A count of 0 or 1 means the first screen is showing, so back finishes the activity
        // instead of leaving an empty container. For example, after restartHub the count is 1 and
        // back calls finish().
        if (fragmentManager.getBackStackEntryCount() > 1) {
            // The name of the top entry. It is null for entries added with addToBackStack(null).
            String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1
            ).getName();

            // With four entries on the back stack, back press is ignored
            if (fragmentManager.getBackStackEntryCount() == 4) {
                return;
            }

            // A named entry leads to the discard-draft confirmation only if it equals one of two
            // built tags. An unnamed entry is simply popped.
            if (tag != null) {
                if (!tag.equals(StringDecryptor.decryptTag("", (short) (RandomSource.nextInt() ^ 0xffffb396)))) {
                    short tagKey = (short) (SeedGenerator.seedInt() ^ 0xffffa12a);
                    short tagOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffb3e);
                    int[] tagChars = new int["".length()];
                    CodePointReader tagReader = new CodePointReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagKey + tagLength) - tagOffset);
                        tagLength++;
                    }
                    // Any other named entry leaves the back press unhandled
                    if (!tag.equals(new String(tagChars, 0, tagLength))) {
                        return;
                    }
                }
                String message =  getString(R.string.giving_loose_draft_page);
                String positiveButtonText = getString(R.string.are_you_sure_draft);
                // BackStackDismisser handles the confirm action and DraftStayListener keeps the
                // user on the page.
                BackStackDismisser onLeft = new BackStackDismisser(this);
                DraftStayListener onRightListenerDismiss = new DraftStayListener(this);
                short titleKey = (short) (SeedGenerator.seedInt() ^ 0xffffef76);
                short titleOffset = (short) (SeedGenerator.seedInt() ^ 0xffffab07);
                int[] titleChars = new int["".length()];
                CodePointReader titleReader = new CodePointReader("");
                int titleLength = 0;
                while (titleReader.hasNext()) {
                    int codePoint = titleReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    titleChars[titleLength] = codec.fromValue(titleKey + titleLength + codec.toValue(codePoint) + titleOffset);
                    titleLength++;
                }
                String title = new String(titleChars, 0, titleLength);
                short bodyKey = (short) (OffsetSource.nextInt() ^ 0x5aea);
                short bodyOffset = (short) (OffsetSource.nextInt() ^ 0x3606);
                int[] bodyChars = new int["".length()];
                CodePointReader bodyReader = new CodePointReader("");
                int bodyLength = 0;
                while (bodyReader.hasNext()) {
                    int codePoint = bodyReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    bodyChars[bodyLength] = codec.fromValue(codec.toValue(codePoint) - (bodyKey + bodyLength) + bodyOffset);
                    bodyLength++;
                }
                // The two resource strings fill the button-text slots of showConfirmDialog, and
                // the built strings become the title and body.
                showConfirmDialog(title, new String(bodyChars, 0, bodyLength), message, positiveButtonText, true, onLeft, onRightListenerDismiss);
            } else {
                fragmentManager.popBackStack();
            }

        } else {
            finish();

        }
    }

}
