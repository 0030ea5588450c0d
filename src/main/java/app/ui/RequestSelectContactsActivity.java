/*
 * Runs the contact-picking step of a money request, as the view half of a presenter pairing.
 * onCreate reads the launch extras and builds a RequestContactsPresenter with this activity as its
 * view, and setPresenter stores and starts whatever presenter it is given. From then on the
 * presenter drives the screen through the public view methods here: toggling layouts, loading
 * contacts, sharing links and opening the amount screens. The activity feeds user events back to
 * the presenter: clicks, search focus, chip taps, permission results and activity results. The
 * shared state is the mirrored contact list, the chip list of picked contacts, searchFocused, and
 * groupMode, which is read when a share link is picked.
 */
package app.ui;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view and as the listener for timestamps, single-contact results and
 * index picks from the share-links dialog.
 */
public class RequestSelectContactsActivity extends BaseActivity implements PreferencesView, TimestampListener, ResultCallback24, IndexSelectionListener {

    private final int zeroValue = 0;
    private final int contactDetailRequestCode = 200;
    private final int paymentRequestCode = 300;
    private final int unusedRequestCode = 100;
    private LinkTextView openPermissionButton;
    private TextView subtitleView;
    private FrameLayout contactsRecyclerViewLayout;
    private LinearLayout noContactLayout;
    private RelativeLayout noSearchResultLayout;
    private RecyclerView contactsRecyclerView;
    private AccessibleTextView permissionText;
    private ContactListAdapter contactsAdapter;
    /**
     * isSetupComplete and fromExtra come from launch extras. searchFocused follows the search
     * field's focus and goes with most presenter calls. groupMode is true only after the continue
     * button is pressed, and is passed on when a share link is chosen.
     */
    private boolean isSetupComplete, searchFocused, fromExtra, groupMode;
    private RelativeLayout contactSelectLayout;
    private MenuItem searchMenuItem, addContactMenuItem;
    private Dialog shareDialog;
    private AccountDetail requestData ;
    /**
     * Set just before the share chooser opens and cleared in onResume, so the next resume goes to
     * onReturnFromShare instead of onResume.
     */
    private boolean returningFromShare = false;
    private Toolbar toolbar;
    private EditText searchEditText;
    private ContentChangeObserver contactsObserver;
    private PaymentView7 presenter;
    private SearchView searchView;
    /**
     * Copy of the list last given to populateContacts. setFirstContactSelected reads it, and it is
     * handed back in every updateSelection call.
     */
    private final List<ReadyCheck> contacts = new ArrayList<>();
    private ScrollShadowListener scrollListener;
    /**
     * Holds the links shown in the share dialog in the same order as its adapter, so
     * onIndexSelected can turn a row index back into a link.
     */
    private final ArrayList<PromotionData> shareLinks = new ArrayList<>();
    private LinearLayout shareLinkLayout;
    private ContactsLayoutManager layoutManager;
    private RecyclerView selectedContactsRecycler;
    private ContactListAdapter6 selectedAdapter;
    /**
     * Backs the horizontal chip row. It is appended in pick order and never holds the same contact
     * twice, because onContactSelected checks contains first.
     */
    private ArrayList<Beneficiary> selectedContacts = new ArrayList<>();
    private ProgressButton continueButton;
    private ProgressButton showMyContactButton;
    private LinearLayout requestAmountMessageLayout;
    private LinearLayout selectedContactsLayout;
    private View titleBarShadow;
    private AccessibleTextView shareLinkText;
    /**
     * Read from the launch intent and forwarded unchanged to both amount screens.
     */
    public boolean fromSelection = false;
    public List<LinearLayout> layouts;

    /**
     * Returns the stored presenter, which is null until setPresenter has run.
     */
    public static PaymentView7 presenterOf(RequestSelectContactsActivity activity) {
        return activity.presenter;
    }

    @Override
    public String formatLabel(String label) {
        // Fills the label into the resource's placeholder through formatValue.
        return this.formatValue(R.string.you_can_send_money_using_pingit_jar, label);
    }

    /**
     * The dialog is not dismissed here. DismissOnAnimationEnd3 is given the dialog and is run when
     * the slide-down ends, so the panel is seen leaving before the window goes.
     */
    private static void slideDownDialog(final Dialog dialog, final LinearLayout layout, BaseActivity v)  {
        final Animation animSlideDown = AnimationUtils.loadAnimation(v, R.anim.slide_down);
        animSlideDown.setAnimationListener(new DismissOnAnimationEnd3(dialog));
        layout.startAnimation(animSlideDown);
    }

    @Override
    public void scrollContactsToTop() {
        // Jumps straight to the first row without animating.
        contactsRecyclerView.scrollToPosition(0);
    }

    @Override
    public void announceMessage(int messageId) {
        // Resolves the resource now and speaks it through the delayed announcer.
        showMessageDelayed(getString(messageId));
    }

    @Override
    public void setToolbarShadowVisible(boolean visible) {
        // The shadow is 4dp converted to pixels, so on a density-2.0 screen the elevation is 8px,
        // and it is 0 when hidden.
        toolbar.setElevation(visible ? 4 * getResources().getDisplayMetrics().density : 0f);
    }

    private void showMessageDelayed(final String message) {
        // Each call makes its own single-thread scheduler, and the announcement runs 250 ms later
        // on that thread, not on the UI thread.
        ScheduledExecutorService schedular = Executors.newSingleThreadScheduledExecutor();
        schedular.schedule(() -> AccessibilityHelper.announce(this, message), 250, TimeUnit.MILLISECONDS);
    }

    /**
     * Fills in the search and add-contact menu items, styles the embedded SearchView and wires its
     * focus and query listeners. The menu must already be inflated.
     */
    private void setupSearchMenu(Menu menu) {
        // The loop below builds a string one code point at a time. Each value is decoded by its
        // CharCodec, shifted by the seed plus its index and by the offset, then re-encoded. The
        // result is used as the system service name.
        short serviceSeed = (short) (SaltProvider.value() ^ 0xffff9126);
        short serviceOffset = (short) (SaltProvider.value() ^ 0xffffff1a);
        int[] serviceCodes = new int["".length()];
        CodePointReader serviceReader = new CodePointReader("");
        int serviceIndex = 0;
        while (serviceReader.hasNext()) {
            int codePoint = serviceReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            serviceCodes[serviceIndex] = codec.encode(codec.decode(codePoint) - (serviceSeed + serviceIndex) - serviceOffset);
            serviceIndex++;
        }
        // The returned service is cast to SearchManager and used at the end of this method for the
        // searchable info.
        SearchManager searchManager = (SearchManager) getSystemService(new String(serviceCodes, 0, serviceIndex));
        searchView = (SearchView) menu.findItem(R.id.action_search_contact).getActionView();
        addContactMenuItem = menu.findItem(R.id.action_add_Contact);
        searchMenuItem = menu.findItem(R.id.action_search_contact);
        // Lifts the default width cap so the search field can span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(false);
        // Clears the underline plate behind the query text so the toolbar colour shows through.
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        ((ViewGroup) searchIcon.getParent()).removeView(searchIcon);
        ImageView searchclear = searchView.findViewById(R.id.search_close_btn);
        searchclear.setImageResource(R.drawable.close_24_blue);
        // Pairing the visible-password variation with NO_SUGGESTIONS keeps the keyboard from
        // offering suggestions or autocorrect on contact names.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        // Swap the cursor drawable through reflection; failures leave the default cursor
        try {
            Field fDrawable = TextView.class.getDeclaredField(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt() ^ 0xffffce72), (short)(SeedGenerator.seedInt() ^ 0xffffce61)));
            fDrawable.setAccessible(true);
            fDrawable.set(searchEditText, R.drawable.pc_edittext_custom_cursor);
        }
        catch (Exception ignored) {}
        searchEditText.setHint(getResources().getString(R.string.search));
        searchEditText.setHintTextColor(getResources().getColor(R.color.g2));
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setPadding(0,0,0,0);
        setSearchFont(searchEditText);

        // This runs on every layout pass of the search field, not just the first one, so
        // presenter.showLoading is called each time the field is laid out.
        searchEditText.getViewTreeObserver().addOnGlobalLayoutListener(() ->  {

                presenter.showLoading();

        });

        // The two menu items follow the contacts permission as it stands each time the menu is
        // built. refreshMenu rebuilds the menu, so they can change later.
        if(hasContactsPermission()) {
            this.setAddContactVisible(true);
            this.setSearchVisible(true);
        }
        else
        {
            this.setAddContactVisible(false);
            this.setSearchVisible(false);
        }

        // Ties the SearchView to this activity's searchable configuration through the
        // SearchManager found above.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Query text changes go to SearchQueryListener2, which is given this activity.
        searchView.setOnQueryTextListener(new SearchQueryListener2(this));

        // The focus flag is stored before showStatus is called, so presenter calls made during
        // showStatus already see the new value.
        searchView.setOnQueryTextFocusChangeListener((view, b) -> {
                searchFocused = b;
                presenter.showStatus(b, searchEditText.getText().toString());
        });
    }

    private void setSearchFont(EditText searchEditText) {
        // Loads a fresh Typeface from the asset path held in a string resource, once per call.
        searchEditText.setTypeface(Typeface.createFromAsset(super.context.getAssets(), getResources().getString(R.string.roboto_medium)));
    }

    /**
     * Wires the buttons to the presenter. Most buttons pass their view id, which the presenter can
     * compare with getOpenPermissionId, getShowMyContactId and getShareLinkLayoutId.
     */
    @Override
    public void showContent() {
        // Continue marks the flow as a group request before asking the presenter to go on. A link
        // chosen afterwards is sent with groupMode true.
        continueButton.setOnClickListener(v -> {
            groupMode = true;
            presenter.showRetry();
        });
        showMyContactButton.setOnClickListener(v -> presenter.onViewClicked(v.getId()));
        openPermissionButton.setOnClickListener(v -> presenter.onViewClicked(v.getId()));
        // The share-link row clears group mode first, so the link it leads to is handled as a
        // single request.
        shareLinkLayout.setOnClickListener(v -> {
            groupMode = false;
            presenter.onViewClicked(v.getId());
        });

        // Tapping a chip hands that contact and its account number to the presenter. The position
        // indexes selectedContacts directly, which works because the chip adapter is given that
        // same list.
        selectedContactsRecycler.addOnItemTouchListener(new GestureItemTouchListener(this,
                false, (view, position) -> {

            presenter.showItem(selectedContacts.get(position), selectedContacts.get(position).getAccountNumber(), searchFocused);
        }
        ));
    }

    @Override
    public void showContactsLayout() {
        // The exact opposite of showNoContacts: the list and request message show, and both
        // empty-state layouts hide.
        noContactLayout.setVisibility(View.GONE);
        noSearchResultLayout.setVisibility(View.GONE);
        requestAmountMessageLayout.setVisibility(View.VISIBLE);
        contactsRecyclerViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPermissionPrompt() {
        // Swaps the show-contacts button for the permission text and the link that opens the
        // permission.
        showMyContactButton.setVisibility(View.GONE);
        permissionText.setVisibility(View.VISIBLE);
        openPermissionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setShareLinkText(int resId) {
        shareLinkText.setText(getResources().getString(resId));
        // Also sets the spoken description to the same text.
        AccessibilityHelper.setDescription(this, shareLinkText, getResources().getString(resId));
    }

    @Override
    public void setAddContactVisible(boolean visible) {
        // Menu items are null until onCreateOptionsMenu has run. A call made earlier is dropped,
        // and the visibility is applied again when the menu is built.
        MenuItem item = this.addContactMenuItem;
        if (item != null) {
            item.setVisible(visible);
        }
    }

    @Override
    public void finishSetup() {
        // When the launch extra said setup was complete, a tick dialog is shown and
        // SetupCompleteDialogListener handles what follows. Otherwise the presenter proceeds at
        // once.
        if (isSetupComplete) {
            showMessageDialog(this, "", getResources().getString(R.string.setupComplete), false,
                    R.drawable.tick_filled_72_green, true, new SetupCompleteDialogListener(this));
        } else {
            presenter.proceed();
        }
    }

    @Override
    public void refreshMenu() {
        // Makes the system rebuild the menu, which runs setupSearchMenu again and re-reads the
        // permission state.
        invalidateOptionsMenu();
    }

    @Override
    public int getOpenPermissionId() {
        return R.id.open_permission;
    }

    @Override
    public void requestContactsPermission() {
        int requestCode = RequestCodes.CONTACTS_PERMISSION;
        // Asks for the permission named by the decoded string. The answer comes back in
        // onRequestPermissionsResult under RequestCodes.CONTACTS_PERMISSION, the only code that
        // method handles.
        PermissionHelper.request(this, StringDecryptor.decryptShift("", (short) (MaskProvider.value() ^ 0x2575)), requestCode);
    }

    @Override
    public void setContactSelectVisible(boolean visible) {
        if (visible) {
            contactSelectLayout.setVisibility(View.VISIBLE);
        } else {
            contactSelectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getShowMyContactId() {
        return R.id.btn_show_my_contact;
    }

    @Override
    public void shareLink(String link, String message) {
        // Set before the chooser starts so that onResume knows the user is coming back from
        // sharing.
        returningFromShare = true;
        // The action, the MIME type from the loop below and the extra key are all built at runtime
        // from seeded strings.
        Intent intent = new Intent(StringDecryptor.decryptXor("",
                (short) (SeedGenerator.seedInt() ^ 0xffffad5c)));
        short typeSeed = (short) (MaskProvider.value() ^ 0x5399);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeIndex = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            typeCodes[typeIndex] = codec.encode(typeSeed + typeSeed + typeIndex + codec.decode(codePoint));
            typeIndex++;
        }
        intent.setType(new String(typeCodes, 0, typeIndex));
        String extraKey = StringDecryptor.decryptPair("",
                (short) (KeyProvider.value() ^ 0x5635), (short) (KeyProvider.value() ^ 0x121a));
        // Both puts use the same key, so the second one replaces the first. The extra ends up
        // holding the link, a separator string and the message.
        intent.putExtra(extraKey, "");
        intent.putExtra(extraKey, link + StringDecryptor.decryptOffset("", (short) (MaskProvider.value() ^ 0x5b14), (short) (MaskProvider.value() ^ 0x491d)) + message);
        // The chooser title is a prefix, then the link, then the suffix built by the loop below,
        // with the whole string parsed as HTML.
        StringBuilder builder = new StringBuilder()
                .append(StringDecryptor.decryptMixed("", (short) (KeyProvider.value() ^ 0x7065),
                (short) (KeyProvider.value() ^ 0x2585))).append(link);
        short suffixSeed = (short) (MaskProvider.value() ^ 0x73ad);
        short suffixOffset = (short) (MaskProvider.value() ^ 0x2d79);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            suffixCodes[suffixIndex] = codec.encode(suffixSeed + suffixIndex + codec.decode(codePoint) - suffixOffset);
            suffixIndex++;
        }
        startActivity(Intent.createChooser(intent, Html.fromHtml(builder.append(new String(suffixCodes, 0, suffixIndex)).toString())));
    }

    @Override
    public void setFirstContactSelected(boolean selected) {
        // Only touches the first entry, and only when it is a Beneficiary. An empty list does
        // nothing.
        if (!contacts.isEmpty() && contacts.get(0) instanceof Beneficiary) {
            ((Beneficiary) contacts.get(0)).setSelected(selected);
        }
    }

    @Override
    public void setContinueBottomMargin(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) continueButton.getLayoutParams();
        // The margin comes in dp and is converted for this screen, for example 16 becomes 48px at
        // density 3.
        layoutParams.bottomMargin = (int) DisplayUtils.dpToPx(this, margin);
        continueButton.setLayoutParams(layoutParams);
    }

    /**
     * Reports the count before and after the list changes. Because of the contains check, picking
     * the same contact again adds nothing, yet still refreshes the adapter and reports the
     * selection.
     */
    @Override
    public void onContactSelected(Beneficiary contact, String name) {
        presenter.onSelectionCountChanged(selectedContacts.size(), true, searchFocused);
        if (!selectedContacts.contains(contact)) {
            selectedContacts.add(contact);
        }
        this.selectedAdapter.setItems(selectedContacts);
        // The index is looked up after the add, so it points at the new chip, which is the last
        // slot for a new contact.
        this.selectedAdapter.notifyItemInserted(selectedContacts.indexOf(contact));
        presenter.onSelectionCountChanged(selectedContacts.size(), true, searchFocused);
        // Passes the full mirrored list so the presenter can update selection marks in the main
        // list.
        presenter.updateSelection(contacts, searchFocused);
        showMessageDelayed(getString(R.string.dda_contact_selected_shown_at_top));
        // Scrolls the chip row toward its end, where the newest pick sits.
        selectedContactsRecycler.smoothScrollToPosition(selectedContacts.size());
    }

    @Override
    public void onResult(Beneficiary contact) {
        // Passes a contact from the callback to the presenter together with its account number and
        // the current search focus.
        presenter.showItem(contact, contact.getAccountNumber(), searchFocused);
    }

    @Override
    public void shareJarLink(String link, String label) {
        // Formats the message around the label, then shares it like any other link.
        shareLink(link, formatLabel(label));
    }

    @Override
    public void setSearchVisible(boolean visible) {
        MenuItem item = this.searchMenuItem;
        if (item != null) {
            item.setVisible(visible);
        }
    }

    @Override
    public void showShareOptions(String link) {
        // The dialog gets the presenter's request details and the link, with this activity as the
        // callback.
        LinkShareDialog.show(this, presenter.getRequestDetails(), link, this);
    }

    @Override
    public void openContactsApp() {
        // Launches an explicit component whose package and class names are built at runtime, with
        // an action and data URI built the same way. Request code 1 comes back through
        // onActivityResult to presenter.handleActivityResult.
        short packageSeed = (short) (MaskProvider.value() ^ 0x4000);
        short packageOffset = (short) (MaskProvider.value() ^ 0x2204);
        int[] packageCodes = new int["".length()];
        CodePointReader packageReader = new CodePointReader("");
        int packageIndex = 0;
        while (packageReader.hasNext()) {
            int codePoint = packageReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            packageCodes[packageIndex] = codec.encode(packageSeed + packageIndex + codec.decode(codePoint) - packageOffset);
            packageIndex++;
        }
        String packageName = new String(packageCodes, 0, packageIndex);
        String className = StringDecryptor.decryptShift("",
                (short) (KeyProvider.value() ^ 0x6ed8));
        ComponentName componentName = new ComponentName(packageName, className);
        Intent intent = new Intent();
        short actionSeed = (short) (KeyProvider.value() ^ 0x778c);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionIndex = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            actionCodes[actionIndex] = codec.encode(actionSeed + actionSeed + actionSeed + actionIndex + codec.decode(codePoint));
            actionIndex++;
        }
        intent.setAction(new String(actionCodes, 0, actionIndex));
        short dataSeed = (short) (SeedGenerator.seedInt() ^ 0xffffcea7);
        int[] dataCodes = new int["".length()];
        CodePointReader dataReader = new CodePointReader("");
        int dataIndex = 0;
        while (dataReader.hasNext()) {
            int codePoint = dataReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            dataCodes[dataIndex] = codec.encode(codec.decode(codePoint) - (dataSeed + dataSeed + dataIndex));
            dataIndex++;
        }
        intent.setData(Uri.parse(new String(dataCodes, 0, dataIndex)));
        // With the component set, only that named activity can receive the intent.
        intent.setComponent(componentName);
        startActivityForResult(intent, 1);
    }

    @Override
    public boolean hasContactsChanged() {
        // Reads a static flag on ContentChangeObserver, shared by every instance, and
        // resetContactsChanged clears it.
        return ContentChangeObserver.loaded;
    }

    @Override
    public void setPresenter(PaymentView7 presenter) {
        // The field is assigned before start, so any view method the presenter calls while
        // starting already finds it.
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public String resolveString(int resId) {
        return getString(resId);
    }

    @Override
    public void openContactsList() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        String action = StringDecryptor.decryptSimple("", (short) (SeedGenerator.seedInt() ^ 0xffff88af));
        // Opens the system contacts directory under an action built at runtime.
        startActivity(new Intent(action, uri));
    }

    @Override
    public void showContactSelectAnimated() {
        Animation animation;
        // Animates only the change from hidden to shown. Calling this while the layout is already
        // visible shows it again without replaying the slide.
        if (contactSelectLayout.getVisibility() != View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        } else {
            animation = null;
        }
        contactSelectLayout.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.setDuration(200L);
            contactSelectLayout.startAnimation(animation);
        }
    }

    @Override
    public void onContactDeselected(Beneficiary contact, String name) {
        // The index must be found before the removal, because once the contact is gone indexOf
        // returns -1.
        this.selectedAdapter.notifyItemRemoved(selectedContacts.indexOf(contact));
        selectedContacts.remove(contact);
        this.selectedAdapter.setItems(selectedContacts);
        // When the last chip goes, a full refresh follows so the row is redrawn empty.
        if (selectedContacts.size() == 0) {
            this.selectedAdapter.notifyDataSetChanged();
        }
        // Reports the new count with false for a removal, then hands the mirrored list back to the
        // presenter.
        presenter.onSelectionCountChanged(selectedContacts.size(), false, searchFocused);
        presenter.updateSelection(contacts, searchFocused);
        showMessageDelayed(getString(R.string.dda_contact_deselected_shown_at_top));
    }

    @Override
    public boolean isKeyboardVisible() {
        // The keyboard counts as shown when more than 100dp of the window is covered
        Rect rect = new Rect();
        // Compares the root view's bottom with the visible frame's bottom. The keyboard counts as
        // shown above 100dp, for example a 350px gap at density 3 is above the 300px limit.
        searchEditText.getRootView().getWindowVisibleDisplayFrame(rect);
        DisplayMetrics displayMetrics = searchEditText.getRootView().getResources().getDisplayMetrics();
        return searchEditText.getRootView().getBottom() - rect.bottom > displayMetrics.density * 100.0F;
    }

    @Override
    public void showError(int resId) {
        // Shows the message with an empty title.
        showAlertDialog("", getString(resId), false);
    }

    @Override
    public int getShareLinkLayoutId() {
        return R.id.share_request_link_layout;
    }

    @Override
    public void onCancel4() {
        // A cancelled share falls back to single mode before the presenter resets.
        groupMode = false;
        presenter.onResetShare();
    }

    @Override
    public void setSelectedContactsVisible(boolean visible) {
        selectedContactsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTimestamp(long timestamp) {
        presenter.onTimestampReceived(timestamp);
    }

    @Override
    public void registerContactsObserver() {
        // The second argument, true, also reports changes to URIs below the contacts URI. The
        // observer comes from initViews and is unregistered in onDestroy.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
    }

    @Override
    public void setShareLinkVisible(boolean visible) {
        shareLinkLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean shouldShowPermissionRationale() {
        // The permission name is built by the loop, where each code point is shifted by three
        // times the seed plus its index.
        short permissionSeed = (short) (SeedGenerator.seedInt() ^ 0xffffe2a5);
        int[] permissionCodes = new int["".length()];
        CodePointReader permissionReader = new CodePointReader("");
        int permissionIndex = 0;
        while (permissionReader.hasNext()) {
            int codePoint = permissionReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            permissionCodes[permissionIndex] = codec.encode(permissionSeed + permissionSeed + permissionSeed + permissionIndex + codec.decode(codePoint));
            permissionIndex++;
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(this, new String(permissionCodes, 0, permissionIndex));
    }

    @Override
    public void showShareLinksDialog(ArrayList<PromotionData> links) {
        // Replaces the cached links with this batch so indexes reported by the dialog line up with
        // its adapter.
        shareLinks.clear();
        shareLinks.addAll(links);
        (shareDialog = new Dialog(this, R.style.DialogCustomTheme)).requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setContentView(R.layout.share_request_jars_layout);
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Stretches the window to full width and pins it to the bottom so it reads as a bottom
        // sheet.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        LinearLayout layout = (LinearLayout) shareDialog.findViewById(R.id.share_request_link_jars_parent_layout);
        RecyclerView walletsView = (RecyclerView) shareDialog.findViewById(R.id.walletsNameRecyclerView);
        WalletNameAdapter adapter = new WalletNameAdapter(links, this);
        walletsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        walletsView.setAdapter(adapter);
        shareDialog.show();
        // The slide-up starts after show, once the layout is attached.
        layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
        // Back is handled on key-up, and only when the event was not cancelled, so one press runs
        // a single slide-down. Returning true keeps the dialog's default back handling from
        // firing.
        shareDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                slideDownDialog(shareDialog, layout, this);
                return true;
            }
            return false;
        });
        // Touching the area above the panel slides it away. Returning false lets the touch carry
        // on to the view.
        shareDialog.findViewById(R.id.topView).setOnTouchListener((touchedView, event) -> {
            slideDownDialog(shareDialog, layout, this);
            touchedView.performClick();
            return false;
        });
        // Any other cancel path also goes through the slide-down, which dismisses once the
        // animation ends.
        shareDialog.setOnCancelListener(dialog -> slideDownDialog(shareDialog, layout, this));
    }

    @Override
    public void hideNoSearchResult() {
        noSearchResultLayout.setVisibility(View.GONE);
        contactsRecyclerViewLayout.setVisibility(View.VISIBLE);
    }

    public void unregisterContactsObserver() {
        getContentResolver().unregisterContentObserver(contactsObserver);
    }

    @Override
    public void setupSelectedAdapter() {
        ContactListAdapter6 adapter = selectedAdapter = new ContactListAdapter6(selectedContacts, this);
        selectedContactsRecycler.setAdapter(adapter);
    }

    @Override
    public void updateContacts(List<ReadyCheck> list) {
        ContactListAdapter adapter = contactsAdapter;
        if (adapter != null) {
            adapter.updateItems(list);
            contactsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // Dismisses at once, with no slide, before turning the index into a link. The index must
        // be within the cached shareLinks.
        shareDialog.dismiss();
        PromotionData link = shareLinks.get(index);
        presenter.onShareLinkSelected(groupMode, link);
    }

    @Override
    public void updateTitle(int titleRes, String count, String total) {
        // count must be a decimal integer or parseInt throws. "0" shows the plain title, while for
        // example count "2" and total "5" are formatted into titleRes.
        if (Integer.parseInt(count) == 0) {
            toolbar.setTitle(getResources().getString(R.string.request));
            if (AccessibilityHelper.isAccessibilityEnabled(this)) {
                // subtitleView is only found when accessibility was on during initViews, so it may
                // be null.
                TextView titleView = subtitleView;
                if (titleView != null) {
                    titleView.setContentDescription(getString(R.string.dda_no_contacts_selected));
                }
            }
        } else {
            toolbar.setTitle(getResources().getString(titleRes, count, total));
            if (AccessibilityHelper.isAccessibilityEnabled(this)) {
                TextView titleView = subtitleView;
                if (titleView != null) {
                    titleView.setContentDescription(getString(R.string.dda_no_of_contacts_selected,
                            count, total));
                }
            }
        }
    }

    @Override
    public String formatValue(int resId, String value) {
        return getString(resId, value);
    }

    @Override
    public void populateContacts(List<ReadyCheck> list, int mode) {
        // Gives the list to the presenter first, then replaces the mirror and builds a new adapter
        // and layout manager each time.
        contactsRecyclerView.setVisibility(View.VISIBLE);
        presenter.setContacts(list);
        contacts.clear();
        contacts.addAll(list);
        ContactListAdapter adapter = contactsAdapter = new ContactListAdapter(this, list, this, mode);
        (layoutManager = new ContactsLayoutManager(this, adapter)).setScrollEnabled(false);
        contactsRecyclerView.setLayoutManager(layoutManager);
        contactsRecyclerView.setAdapter(contactsAdapter);
        contactsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The shadow listener is made once and reused, but it is added to the RecyclerView again
        // on every call.
        if (scrollListener == null) {
            scrollListener = new ScrollShadowListener(this, null);
        }
        contactsRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void showNoContacts() {
        // The opposite of showContactsLayout: only the no-contacts layout stays visible.
        noContactLayout.setVisibility(View.VISIBLE);
        noSearchResultLayout.setVisibility(View.GONE);
        requestAmountMessageLayout.setVisibility(View.GONE);
        contactsRecyclerViewLayout.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        // Needs setContentView from onCreate to have run, since every lookup below targets that
        // layout.
        layouts = new ArrayList<>();
        requestAmountMessageLayout = (LinearLayout) findViewById(R.id.request_amount_message_layout);
        selectedContactsLayout = (LinearLayout) findViewById(R.id.selectedContactsRecyclerViewLayout);
        shareLinkLayout = (LinearLayout) findViewById(R.id.share_request_link_layout);
        contactsRecyclerView = (RecyclerView) findViewById(R.id.contactsRecyclerView);
        contactSelectLayout = (RelativeLayout) findViewById(R.id.contactSelectBtnLayout);
        noContactLayout = (LinearLayout) findViewById(R.id.no_contact_layout);
        contactsRecyclerViewLayout = (FrameLayout) findViewById(R.id.contactsRecyclerViewLayout);
        noSearchResultLayout = (RelativeLayout) findViewById(R.id.noSearchResultFoundRl);
        continueButton = (ProgressButton) findViewById(R.id.groupSelectContinueButton);
        titleBarShadow = findViewById(R.id.titleBarShadow);
        showMyContactButton = (ProgressButton) findViewById(R.id.btn_show_my_contact);
        permissionText = (AccessibleTextView) findViewById(R.id.text_permission);
        openPermissionButton = (LinkTextView) findViewById(R.id.open_permission);
        shareLinkText = (AccessibleTextView) findViewById(R.id.share_request_link_txt);
        // Removes any accessibility delegate set on the contact list.
        contactsRecyclerView.setAccessibilityDelegate(null);
        selectedContactsRecycler = (RecyclerView) findViewById(R.id.selected_contact_rv);
        // The chip row scrolls horizontally, with 300 ms add and 200 ms remove animations.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedContactsRecycler.setLayoutManager(manager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(300L);
        animator.setRemoveDuration(200L);
        selectedContactsRecycler.setItemAnimator(animator);
        LinkTextView permissionButton = openPermissionButton;
        // Shows the open-permission text as a link in the c2 colour.
        permissionButton.setLinkText(permissionButton, getResources().getString(R.string.open_permission),
                R.color.c2);
        toolbar = (Toolbar) findViewById(R.id.request_search_contact_toolbar);
        setupToolbarStyle(true);
        toolbar.setNavigationIcon(R.drawable.close_24_blue);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.request));
        // The title must already be set, because findTitleView matches child text against it. The
        // view is kept so updateTitle can change its spoken description.
        if (AccessibilityHelper.isAccessibilityEnabled(this)) {
            TextView titleView = findTitleView(this, toolbar);
            subtitleView = titleView;
            if (titleView != null) {
                titleView.setContentDescription(getString(R.string.dda_no_contacts_selected));
            }
        }
        getSupportActionBar()
                .setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.g5)));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Created here so registerContactsObserver and unregisterContactsObserver share one
        // instance.
        contactsObserver = new ContentChangeObserver();
    }

    // Finds the toolbar's own title view: an unnamed TextView showing the current title
    public TextView findTitleView(BaseActivity activity, Toolbar toolbar) {
        // Prefers the action bar title and falls back to the toolbar's own. When both are empty
        // nothing can be matched, so it returns null. Otherwise it returns the first direct child
        // TextView with no id whose text equals that title.
        ActionBar supportActionBar = activity.getSupportActionBar();
        CharSequence title;
        if (supportActionBar != null) {
            title = supportActionBar.getTitle();
        } else {
            title = null;
        }
        if (TextUtils.isEmpty(title)) {
            title = toolbar.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        for (int index = 0; index < toolbar.getChildCount(); index++) {
            View child = toolbar.getChildAt(index);
            if (child != null && child instanceof TextView) {
                TextView titleView = (TextView) child;
                CharSequence text = titleView.getText();
                if (!TextUtils.isEmpty(text) && title.equals(text) && titleView.getId() == View.NO_ID) {
                    return titleView;
                }
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes reach the presenter, and the data intent is not passed
        // on.
        presenter.handleActivityResult(requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        // Back and the navigation icon both end the screen with result code 99 and an empty
        // intent, as closeWithResult does.
        setResult(99, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the presenter is built, because starting the presenter may
        // call initViews and other view methods.
        setContentView(R.layout.activity_request_select_contacts);
        Intent intent = getIntent();
        if (intent != null) {
            // Each extra key is built at runtime from a seeded string. Missing extras leave
            // requestData null and the flags false.
            short detailSeed = (short) (KeyProvider.value() ^ 0x1290);
            int[] detailCodes = new int["".length()];
            CodePointReader detailReader = new CodePointReader("");
            int detailIndex = 0;
            while (detailReader.hasNext()) {
                int codePoint = detailReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                detailCodes[detailIndex] = codec.encode(codec.decode(codePoint) - (detailSeed + detailSeed + detailSeed + detailIndex));
                detailIndex++;
            }
            // Reads the request details as a Serializable and casts them to AccountDetail.
            requestData = (AccountDetail) intent.getSerializableExtra(new String(detailCodes, 0, detailIndex));
            short setupSeed = (short) (KeyProvider.value() ^ 0x28e4);
            int[] setupCodes = new int["".length()];
            CodePointReader setupReader = new CodePointReader("");
            int setupIndex = 0;
            while (setupReader.hasNext()) {
                int codePoint = setupReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                setupCodes[setupIndex] = codec.encode(setupSeed + setupSeed + setupSeed + setupIndex + codec.decode(codePoint));
                setupIndex++;
            }
            isSetupComplete = intent.getBooleanExtra(new String(setupCodes, 0, setupIndex), false);
            short extraSeed = (short) (SaltProvider.value() ^ 0xffffa7f2);
            int[] extraCodes = new int["".length()];
            CodePointReader extraReader = new CodePointReader("");
            int extraIndex = 0;
            while (extraReader.hasNext()) {
                int codePoint = extraReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                extraCodes[extraIndex] = codec.encode(codec.decode(codePoint) - (extraSeed + extraSeed + extraIndex));
                extraIndex++;
            }
            fromExtra = intent.getBooleanExtra(new String(extraCodes, 0, extraIndex), false);
            fromSelection = intent.getBooleanExtra(StringDecryptor.decryptSimple("", (short) (KeyProvider.value() ^ 0x1c9c)), false);
        }
        // The presenter is built even when there was no intent, with the shared settings and
        // session singletons, the request data and fromExtra.
        new RequestContactsPresenter(SettingsStore.getInstance(), SessionCache.getInstance(), requestData, fromExtra, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_select_friends, menu);
        View spacer = new View(getApplicationContext());
        // An 8dp-wide, full-height blank view acts as the action view of the space item, putting a
        // gap between toolbar actions.
        spacer.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dpToPxRounded(this, 8), ViewGroup.LayoutParams.MATCH_PARENT));
        menu.findItem(R.id.space).setActionView(spacer);
        // Must come after inflate because it looks up the inflated items by id.
        setupSearchMenu(menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass tears down the activity.
        unregisterContactsObserver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Add-contact and search go to their presenter handlers and count as handled. Any other
        // item returns false so the system can handle it.
        if (itemId != R.id.action_add_Contact) {
            if (itemId != R.id.action_search_contact) {
                return false;
            }
            presenter.onSearchClicked();
        } else {
            presenter.onAddContactClicked();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is ignored here. An empty result array, from an interrupted
        // request, counts as denied.
        if (requestCode == RequestCodes.CONTACTS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.onPermissionGranted();
            } else {
                presenter.onPermissionDenied();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a share the return handler runs once and the flag is cleared, so later resumes use
        // the normal path.
        if (returningFromShare) {
            presenter.onReturnFromShare();
            returningFromShare = false;
        } else {
            presenter.onResume();
        }
    }

    @Override
    public void openRequestAmount(ArrayList<Beneficiary> list, PromotionData link) {
        // Single-contact amount screen. It carries the list, the link and fromSelection under
        // runtime-built keys, and returns under request code 200.
        Intent intent = new Intent(this, RequestAmountActivity.class);
        short contactsSeed = (short) (KeyProvider.value() ^ 0x2ccf);
        int[] contactsCodes = new int[""
                .length()];
        CodePointReader contactsReader = new CodePointReader("");
        int contactsIndex = 0;
        while (contactsReader.hasNext()) {
            int codePoint = contactsReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            contactsCodes[contactsIndex] = codec.encode(codec.decode(codePoint) - (contactsSeed + contactsIndex));
            contactsIndex++;
        }
        intent.putExtra(new String(contactsCodes, 0, contactsIndex), list);
        intent.putExtra(StringDecryptor.decryptIndexed("", (short) (SaltProvider.value() ^ 0xfffff2f0)), link);
        intent.putExtra(StringDecryptor.decryptPair("",
                (short) (SeedGenerator.seedInt() ^ 0xffffdb1c), (short) (SeedGenerator.seedInt() ^ 0xffffb307)), fromSelection);
        startActivityForResult(intent, 200);
    }

    @Override
    public void openRequestPayment(ArrayList<Beneficiary> list, PromotionData link) {
        // Group amount screen with the same three values under different keys, returning under
        // request code 300.
        Intent intent = new Intent(this, GroupRequestAmountActivity.class);
        short linkSeed = (short) (KeyProvider.value() ^ 0x1c23);
        short linkOffset = (short) (KeyProvider.value() ^ 0x729);
        int[] linkCodes = new int["".length()];
        CodePointReader linkReader = new CodePointReader("");
        int linkIndex = 0;
        while (linkReader.hasNext()) {
            int codePoint = linkReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            linkCodes[linkIndex] = codec.encode(linkSeed + linkIndex + codec.decode(codePoint) + linkOffset);
            linkIndex++;
        }
        intent.putExtra(new String(linkCodes, 0, linkIndex), link);
        intent.putExtra(StringDecryptor.decryptMixed("", (short) (MaskProvider.value() ^ 0x1c27),
                (short) (MaskProvider.value() ^ 0x54a2)), list);
        boolean selectionFlag = fromSelection;
        short flagSeed = (short) (MaskProvider.value() ^ 0x3771);
        short flagOffset = (short) (MaskProvider.value() ^ 0x1b05);
        int[] flagCodes = new int[""
                .length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagIndex = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            flagCodes[flagIndex] = codec.encode(flagSeed + flagIndex + codec.decode(codePoint) - flagOffset);
            flagIndex++;
        }
        intent.putExtra(new String(flagCodes, 0, flagIndex), selectionFlag);
        startActivityForResult(intent, 300);
    }

    @Override
    public void resetContactsChanged() {
        // Clears the static flag read by hasContactsChanged for every instance.
        ContentChangeObserver.loaded = false;
    }

    @Override
    public void closeWithResult() {
        setResult(99, new Intent());
        finish();
    }

    @Override
    public void loadContacts() {
        // Starts a new ContactsLoadTask each call.
        new ContactsLoadTask(this, null).execute();
    }

    @Override
    public String getMainAccountMessage() {
        return resolveString(R.string.you_can_send_money_using_pingit_main_account);
    }

    @Override
    public void refreshContacts() {
        // Unlike updateContacts there is no null check, so populateContacts must have made an
        // adapter first.
        contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean hasContactsPermission() {
        // Checks whether the permission named by the decoded string is granted right now.
        short permissionSeed = (short) (KeyProvider.value() ^ 0x35c6);
        short permissionOffset = (short) (KeyProvider.value() ^ 0x39b7);
        int[] permissionCodes = new int["".length()];
        CodePointReader permissionReader = new CodePointReader("");
        int permissionIndex = 0;
        while (permissionReader.hasNext()) {
            int codePoint = permissionReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            permissionCodes[permissionIndex] = codec.encode(codec.decode(codePoint) - (permissionSeed + permissionIndex) + permissionOffset);
            permissionIndex++;
        }
        return ContextCompat.checkSelfPermission(this, new String(permissionCodes, 0, permissionIndex)) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void showNoSearchResult() {
        // The opposite of hideNoSearchResult.
        noSearchResultLayout.setVisibility(View.VISIBLE);
        contactsRecyclerViewLayout.setVisibility(View.GONE);
    }

    @Override
    public void reloadContacts() {
        // Same as loadContacts, starting a new load task.
        loadContacts();
    }

    @Override
    public void shareMainAccountLink(String link) {
        // Uses the main-account message from resources as the shared text.
        shareLink(link, getMainAccountMessage());
    }
}
