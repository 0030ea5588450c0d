/*
 * Screen for choosing contacts to invite, acting as the view half of a presenter created in
 * onCreate. Most interface methods are callbacks the presenter drives: they switch layouts, check
 * and request a permission, load contacts through AsyncLoader, and refresh two lists, the full
 * contact list and a horizontal strip of picked contacts backed by selectedContacts. allContacts,
 * selectedContacts and searchFocused are shared state, and they are passed back to the presenter
 * on most calls. The view fields stay null until finishView looks them up, the menu items stay
 * null until onCreateOptionsMenu runs, and contactsAdapter stays null until setItems runs.
 */
package app.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import ut.PermissionRequestCodes;

public class InviteSelectContactsActivity extends BaseActivity implements MainView, ResultListener28, View.OnClickListener {
    private FrameLayout contactsRecyclerContainer;
    private AccessibleTextView inviteHeaderText;
    private LinearLayout noContactLayout;
    private LinkTextView openPermissionButton;
    private AccessibleTextView permissionText;

    private RecyclerView selectedContactsRecycler;
    private ContactListAdapter6 selectedAdapter;
    /**
     * Picked contacts in selection order; showError adds to it without duplicates, showMessage
     * removes from it, and both push it to selectedAdapter.
     */
    private ArrayList<Beneficiary> selectedContacts;

    private EditText searchEditText;
    private Toolbar toolbar;
    private RecyclerView contactsRecycler;
    private ContactListAdapter7 contactsAdapter;
    private ProgressButton showMyContactButton;
    private ProgressButton inviteButton;
    private ContentChangeObserver contactObserver;
    /**
     * Snapshot of the last list given to setItems, handed back to presenter.appendItems after
     * every add or remove.
     */
    private final List<ReadyCheck> allContacts = new ArrayList<>();
    private PermissionView presenter;
    private SearchView searchView;
    private MenuItem addContactItem;
    private MenuItem searchContactItem;
    private RelativeLayout noResultLayout;
    private TrackingLinearLayoutManager contactsLayoutManager;
    /**
     * Tracks whether the search field has focus and is updated by the focus listener in
     * setupSearchMenu.
     */
    private boolean searchFocused;
    private RelativeLayout permissionGrantedContainer;
    private LinearLayout selectedContactsLayout;
    private RelativeLayout contactSelectLayout;
    /**
     * Milliseconds for the slide-up of the select layout and for removals from the picked strip.
     */
    private final int slideDuration = 200;
    /**
     * Milliseconds for additions to the picked strip.
     */
    private final int addDuration = 300;
    private final String decodedName;
    /**
     * Density-independent threshold used by isEmpty; at a density of 2.625 it becomes 262.5
     * pixels.
     */
    private final int dragThreshold = 100;

    public InviteSelectContactsActivity() {
        this.selectedContacts = new ArrayList<>();
        // Builds decodedName by walking the literal with a CharReader, offsetting each code
        // point's cipher key by base, offset and the index, and keeping count as the number of
        // characters written.
        short base = (short) (RandomSource3.nextInt() ^ 0x32d0);
        short offset = (short) (RandomSource3.nextInt() ^ 0x4e5e);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            decoded[count] = unit.decodeChar(base + count + unit.cipherKey(codePoint) + offset);
            count++;
        }

        this.decodedName = new String(decoded, 0, count);
    }


    public static PermissionView getPresenter(InviteSelectContactsActivity activity) {
        return activity.presenter;
    }

    /**
     * Configures the search action view: it gets the search manager from a system service named by
     * a decoded string, keeps both menu items for setEnabled and setSearchVisible, keeps the view
     * expanded at full width, strips the left margin, background and magnifier icon, and swaps the
     * close icon.
     */
    private void setupSearchMenu(Menu menu) {
        short base = (short) (RandomSource.nextInt() ^ 0xffffa1d2);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffdfa4);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            decoded[count] = unit.decodeChar(unit.cipherKey(codePoint) - (base + count) + offset);
            count++;
        }

        SearchManager searchManager = (SearchManager) getSystemService(new String(decoded, 0, count));
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search_contact).getActionView();
        this.searchView = searchView;
        this.addContactItem = menu.findItem(R.id.action_add_Contact);
        this.searchContactItem = menu.findItem(R.id.action_search_contact);
        this.searchView.setMaxWidth(2147483647);
        this.searchView.setIconifiedByDefault(false);
        LinearLayout editFrame = (LinearLayout) this.searchView.findViewById(R.id.search_edit_frame);
        ((LinearLayout.LayoutParams) editFrame.getLayoutParams()).leftMargin = AccessibilityUtil.dpToPx(this, 0);
        View view = this.searchView.findViewById(R.id.search_plate);
        Resources resources = getResources();
        view.setBackgroundColor(resources.getColor(R.color.transparent));
        ImageView imageView = (ImageView) this.searchView.findViewById(R.id.search_mag_icon);
        ((ViewGroup) imageView.getParent()).removeView(imageView);
        ((ImageView) this.searchView.findViewById(R.id.search_close_btn)).setImageResource(R.drawable.close_24_blue);
        this.searchView.setInputType(524433);
        EditText mSearchSrcTextView = (EditText) this.searchView.findViewById(R.id.search_src_text);
        this.searchEditText = mSearchSrcTextView;
        // The field name is decoded from seeded keys; the field is then set by reflection to the
        // custom cursor drawable id, and failure leaves the field as it was.
        String cursorFieldName = StringDecryptor.decryptOrAnd("",
                (short) (RandomSource2.nextRandomInt() ^ 0x5b34),
                (short) (RandomSource2.nextRandomInt() ^ 0x29f4));

        try {
            Field f = TextView.class.getDeclaredField(cursorFieldName);
            f.setAccessible(true);
            f.set(this.searchEditText, R.drawable.pc_edittext_custom_cursor);
        } catch (Exception exception) {
            // Reflection failures are ignored.
        }

        searchEditText.setHint(getResources().getString(R.string.search));
        this.searchEditText.setHintTextColor(getResources().getColor(R.color.g2));
        this.searchEditText.setTextColor(getResources().getColor(R.color.black));
        this.searchEditText.setPadding(0, 0, 0, 0);
        applySearchTypeface(this.searchEditText);
        // A global layout listener fires on every layout pass, so showSettingsPrompt runs
        // repeatedly and not once.
        this.searchEditText.getViewTreeObserver().addOnGlobalLayoutListener(() -> InviteSelectContactsActivity.this.presenter.showSettingsPrompt());
        this.searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        this.searchView.setOnQueryTextListener(new SearchQueryListener3(this));
        // Each focus change is recorded and passed to the presenter together with the current
        // query text.
        this.searchView.setOnQueryTextFocusChangeListener((v, isFocused) -> {
            searchFocused = isFocused;
            presenter.setLoading(isFocused, searchEditText.getText().toString());
        });
    }

    private void applySearchTypeface(EditText view) {
        // The font path comes from a string resource and is loaded through the context field
        // inherited from BaseActivity.
        final Typeface type = Typeface.createFromAsset(super.context.getAssets(), getResources().getString(R.string.roboto_medium));
        view.setTypeface(type);
    }


    @Override
    public void setItems(List<ReadyCheck> contacts, boolean selectionEnabled) {
        this.contactsRecyclerContainer.setVisibility(View.VISIBLE);
        this.contactsRecycler.setVisibility(View.VISIBLE);
        this.presenter.showItems(contacts);
        this.allContacts.clear();
        this.allContacts.addAll(contacts);
        ContactListAdapter7 adapter = new ContactListAdapter7(this, contacts, this, selectionEnabled, new RecordStore(this));
        this.contactsAdapter = adapter;
        this.contactsLayoutManager = new ScrollLinearLayoutManager(this, this.contactsAdapter);
        this.contactsLayoutManager.setHighlightEnabled(false);
        this.contactsRecycler.setLayoutManager(this.contactsLayoutManager);
        this.contactsRecycler.setAdapter(this.contactsAdapter);
        this.contactsRecycler.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void setLoading(boolean result) {
        Intent intent = new Intent();
        String extraKey = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4f68));
        intent.putExtra(extraKey, result);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void hideProgress() {
        this.inviteButton.setOnClickListener(view -> InviteSelectContactsActivity.this.presenter.onPermissionDenied());
        // A touch on a picked contact reports that contact, its account number and the current
        // search focus.
        this.selectedContactsRecycler.addOnItemTouchListener(new GestureItemTouchListener(this, false, (view, position) -> InviteSelectContactsActivity.this.presenter.onItemSelected(InviteSelectContactsActivity.this.selectedContacts.get(position), InviteSelectContactsActivity.this.selectedContacts.get(position).getAccountNumber(), InviteSelectContactsActivity.this.searchFocused)));


        this.showMyContactButton.setOnClickListener(this);
        this.openPermissionButton.setOnClickListener(this);
    }

    @Override
    public void clearSelection() {
        this.showMyContactButton.setVisibility(View.GONE);
        String headerText = this.getString(R.string.see_your_contacts_in_pingit);
        this.inviteHeaderText.setText(headerText);
        this.permissionText.setVisibility(View.VISIBLE);
        this.openPermissionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEnabled(boolean visible) {
        MenuItem item = this.addContactItem;
        if (item != null) {
            item.setVisible(visible);
        }

    }

    @Override
    public void showEmpty() {
        // Invalidating the menu makes Android rebuild it through onCreateOptionsMenu, which sets
        // up search again and calls presenter.onRetry.
        this.invalidateOptionsMenu();
    }

    @Override
    public void showProgress() {
        Resources resources = this.getResources();
        String title = resources.getString(R.string.select_friends);
        this.toolbar.setTitle(title);
    }

    @Override
    public int getSelectedIndex() {
        return R.id.open_permission;
    }

    @Override
    public int getItemCount() {
        return R.id.btn_show_my_contact;
    }

    @Override
    public void setPosition(int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.inviteButton.getLayoutParams();
        layoutParams.bottomMargin = (int) AccessibilityUtil.dipToPx(this, margin);
        this.inviteButton.setLayoutParams(layoutParams);
    }

    @Override
    public void showError(Beneficiary contact, String label) {
        this.presenter.updateState(this.selectedContacts.size(), true, this.searchFocused);
        if (!this.selectedContacts.contains(contact)) {
            this.selectedContacts.add(contact);
        }

        this.selectedAdapter.setItems(this.selectedContacts);
        this.selectedAdapter.notifyItemInserted(this.selectedContacts.indexOf(contact));
        this.presenter.updateState(this.selectedContacts.size(), true, this.searchFocused);
        this.presenter.appendItems(this.allContacts, this.searchFocused);
        this.selectedContactsRecycler.smoothScrollToPosition(this.selectedContacts.size());
    }

    @Override
    public void onResult(Beneficiary item) {
        // Forwards a tap on a contact in the full list to the presenter with its account number
        // and search focus.
        this.presenter.onItemSelected(item, item.getAccountNumber(), this.searchFocused);
    }

    @Override
    public void setSearchVisible(boolean visible) {
        MenuItem item = this.searchContactItem;
        if (item != null) {
            item.setVisible(visible);
        }

    }

    public void unregisterContactObserver() {
        // Pairs with the registration in scrollToTop and is called from onDestroy.
        this.getContentResolver().unregisterContentObserver(this.contactObserver);
    }

    @Override
    public void hideKeyboard() {
        short key = (short) (RandomSource.nextInt() ^ 0xfffffa69);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;

        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            decoded[count] = unit.decodeChar(unit.cipherKey(codePoint) - (key + key + count));
            count++;
        }

        String action = new String(decoded, 0, count);
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName = this.getPackageName();
        String scheme = StringDecryptor.decryptXor("", (short) (RandomSource3.nextInt() ^ 0x7633));
        Uri uri = Uri.fromParts(scheme, packageName, null);
        intent.setData(uri);
        this.startActivity(intent);
    }

    @Override
    public boolean isChecked() {
        // Static flag on ContentChangeObserver, shared by every instance of this screen and reset
        // by clearItems.
        return ContentChangeObserver.loaded;
    }

    @Override
    public void refreshList() {
        // Opens the activity for a decoded action on the contacts content URI.
        Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
        String action = StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x2082));
        Intent intent = new Intent(action, contactsUri);
        this.startActivity(intent);
    }

    @Override
    public void openMenu() {
        Animation animation;
        if (contactSelectLayout.getVisibility() != View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        } else {
            animation = null;
        }

        contactSelectLayout.setVisibility(View.VISIBLE);
        if (animation != null) {
            animation.setDuration(slideDuration);
            contactSelectLayout.startAnimation(animation);
        }
    }

    @Override
    public void showMessage(Beneficiary contact, String label) {
        this.selectedAdapter.notifyItemRemoved(this.selectedContacts.indexOf(contact));
        this.selectedContacts.remove(contact);
        this.selectedAdapter.setItems(this.selectedContacts);
        if (this.selectedContacts.isEmpty()) {
            this.selectedAdapter.notifyDataSetChanged();
        }

        this.presenter.updateState(this.selectedContacts.size(), false, this.searchFocused);
        this.presenter.appendItems(this.allContacts, this.searchFocused);
    }

    // True when the area hidden below the visible frame exceeds 100dp, i.e. the keyboard is shown.
    @Override
    public boolean isEmpty() {
        Rect visibleFrame = new Rect();
        // Example: root bottom 2000, visible frame bottom 1400, so 600 hidden pixels; at density
        // 2.75 the threshold is 275, so the result is true.
        this.searchEditText.getRootView().getWindowVisibleDisplayFrame(visibleFrame);
        Resources resources = this.searchEditText.getRootView().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int hiddenHeight = this.searchEditText.getRootView().getBottom() - visibleFrame.bottom;
        return (float) hiddenHeight > (float) dragThreshold * metrics.density;
    }

    @Override
    public void setRefreshing(boolean noContacts) {
        this.permissionGrantedContainer.setVisibility(noContacts ? View.GONE : View.VISIBLE);
        this.noContactLayout.setVisibility(noContacts ? View.VISIBLE : View.GONE);
    }

    @Override
    public void selectItem(int resId) {
        String message = this.getString(resId);
        this.showAlertDialog("", message, false);
    }

    @Override
    public void setClickable(boolean visible) {
        this.selectedContactsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateRange(int resId, int first, int second) {
        Resources resources = this.getResources();
        String title = resources.getString(resId, first, second);
        this.toolbar.setTitle(title);
    }

    @Override
    public void scrollToTop() {
        ContentResolver resolver = this.getContentResolver();
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        ContentObserver observer = this.contactObserver;
        resolver.registerContentObserver(uri, true, observer);
    }

    @Override
    public boolean isLoading() {
        return ContextCompat.checkSelfPermission(this, StringDecryptor.decryptMix("",
                (short) (RandomSource2.nextRandomInt() ^ 0x7e18))) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isMenuOpen() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this,
                StringDecryptor.decryptSubtract("",
                        (short) (RandomSource3.nextInt() ^ 0x1daa),
                        (short) (RandomSource3.nextInt() ^ 0x34f1)));
    }

    @Override
    public void dismissDialog() {
        this.noResultLayout.setVisibility(View.GONE);
        this.contactsRecyclerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean removeItems(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == 0;
    }

    @Override
    public void showDialog() {
        String permission = StringDecryptor.decryptAndOr("", (short) (RandomSource3.nextInt() ^ 0x34d8));
        String[] permissions = new String[]{permission};
        ActivityCompat.requestPermissions(this, permissions, PermissionRequestCodes.CONTACTS_REQUEST_CODE);
    }

    @Override
    public void resetState() {
        ContactListAdapter6 adapter = new ContactListAdapter6(this.selectedContacts, this);
        this.selectedAdapter = adapter;
        this.selectedContactsRecycler.setAdapter(adapter);
    }

    @Override
    public void addItems(List<ReadyCheck> contacts) {
        ContactListAdapter7 adapter = this.contactsAdapter;
        if (adapter != null) {
            adapter.setItems(contacts);
            this.contactsAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setMenuOpen(boolean open) {
        if (open) {
            this.contactSelectLayout.setVisibility(View.VISIBLE);
        } else {
            this.contactSelectLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void finishView() {
        this.inviteHeaderText = (AccessibleTextView) this.findViewById(R.id.text_invite_header);
        this.noContactLayout = (LinearLayout) this.findViewById(R.id.no_contact_layout);
        this.showMyContactButton = (ProgressButton) this.findViewById(R.id.btn_show_my_contact);
        this.permissionText = (AccessibleTextView) this.findViewById(R.id.text_permission);
        this.openPermissionButton = (LinkTextView) this.findViewById(R.id.open_permission);
        this.permissionGrantedContainer = (RelativeLayout) this.findViewById(R.id.rl_permission_granted_view_container);
        this.selectedContactsLayout = (LinearLayout) this.findViewById(R.id.selectedContactsRecyclerViewLayout);
        RecyclerView contactsList = (RecyclerView) this.findViewById(R.id.contactsRecyclerView);
        this.contactsRecycler = contactsList;
        this.contactSelectLayout = (RelativeLayout) this.findViewById(R.id.contactSelectBtnLayout);
        this.contactsRecyclerContainer = (FrameLayout) this.findViewById(R.id.contactsRecyclerViewLayout);
        this.noResultLayout = (RelativeLayout) this.findViewById(R.id.noSearchResultFoundRl);
        this.inviteButton = (ProgressButton) this.findViewById(R.id.groupSelectInviteButton);
        RecyclerView selectedList = (RecyclerView) this.findViewById(R.id.selected_contact_rv);
        this.selectedContactsRecycler = selectedList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedList.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration((long) this.addDuration);
        itemAnimator.setRemoveDuration((long) this.slideDuration);
        selectedList.setItemAnimator(itemAnimator);
        Toolbar toolbarView = (Toolbar) this.findViewById(R.id.invite_search_contact_toolbar);
        this.toolbar = toolbarView;
        this.configureToolbar(true);
        toolbarView.setNavigationIcon(R.drawable.close_24_blue);
        this.setSupportActionBar(toolbarView);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(this.getResources().getString(R.string.select_friends));
        this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.g5)));
        this.toolbar.setNavigationOnClickListener((v) -> InviteSelectContactsActivity.this.onBackPressed());
        this.contactObserver = new ContentChangeObserver();
        LinkTextView permissionLink = this.openPermissionButton;
        String permissionLabel = this.getResources().getString(R.string.open_permission);
        permissionLink.setHtmlText(permissionLink, permissionLabel, R.color.c2);
        AccessibilityHelper.describeLinkText(this, this.openPermissionButton);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        this.presenter.setProgress(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invite_select_contacts_layout);
        SettingsStore5 settingsStore = SettingsStore5.getInstance();
        SessionCache sessionCache = SessionCache.getInstance();
        SettingsStore3 preferences = SettingsStore3.getInstance();
        this.presenter = new InviteSelectContactsPresenter(settingsStore, sessionCache, preferences, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_group_select_friends, menu);
        View view = new View(this.getApplicationContext());
        // An 8 dp wide, full-height blank view fills the space menu item to add a gap between
        // actions.
        view.setLayoutParams(new ViewGroup.LayoutParams(AccessibilityUtil.dpToPx(this, 8), ViewGroup.LayoutParams.MATCH_PARENT));
        MenuItem spaceItem = menu.findItem(R.id.space);
        spaceItem.setActionView(view);
        this.setupSearchMenu(menu);
        // The presenter is notified only after setupSearchMenu has stored the menu items, so its
        // setEnabled and setSearchVisible calls can act on them.
        this.presenter.onRetry();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the contacts observer before the activity is torn down.
        this.unregisterContactObserver();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the add and search actions are consumed; any other item returns false and is left
        // to the default handling.
        if (id != R.id.action_add_Contact) {
            if (id != R.id.action_search_contact) {
                return false;
            }

            this.presenter.showEmpty();
        } else {
            this.presenter.hideProgress();
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the presenter re-check its state each time the screen returns to the foreground.
        this.presenter.dismissDialog();
    }

    @Override
    public void setPresenter(PermissionView result) {
        this.presenter = result;
        result.start();
    }

    @Override
    public void clearItems() {
        ContentChangeObserver.loaded = false;
    }

    @Override
    public void startLoading() {
        // Loads contacts in the background and hands the ready result to
        // presenter.onPermissionsGranted.
        new AsyncLoader(this, ready -> InviteSelectContactsActivity.this.presenter.onPermissionsGranted(ready)).startLoading();
    }

    @Override
    public void stopLoading() {
        // Requires a prior setItems call, since contactsAdapter is null until then.
        this.contactsAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeMenu() {
        // Shows the no-result layout in place of the contact list; dismissDialog reverses this.
        this.noResultLayout.setVisibility(View.VISIBLE);
        this.contactsRecyclerContainer.setVisibility(View.GONE);
    }

    @Override
    public void notifyChanged() {
        this.startLoading();
    }
}
