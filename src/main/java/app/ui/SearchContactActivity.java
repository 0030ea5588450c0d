/*
 * Screen for searching device contacts and choosing one to pay. The presenter field is set only
 * through setPresenter, which starts the presenter and reads its entries; onCreate binds views and
 * reads intent extras before it constructs a MessagePresenter with this activity and drops the
 * reference. Most public methods are small callbacks that the presenter calls to show or hide
 * layouts, load or refresh the contact list, register a contacts observer, start services or move
 * to other screens. User input goes the other way: search text, focus, touches, menu selections
 * and button clicks are passed to presenter methods.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class SearchContactActivity extends BaseActivity  implements OnboardingScreen, ConnectionListener2, ShadowPermissionView {

    private RelativeLayout newContactLayout;
    private RelativeLayout intlPaymentLayout;
    private EditText searchEditText;
    private RelativeLayout noResultLayout;
    private RecyclerView contactRecycler;
    private AccessibleTextView phoneNumberField;
    private Button intlPaymentButton;
    private SessionCache contactManager;
    private MenuItem selectedMenuItem;
    private ContentChangeObserver contactObserver;
    /**
     * Read and written from other classes only through the static accessors below.
     */
    private int selectedPosition;
    private ArrayList<LookupItem> contacts;
    private RelativeLayout searchContainerLayout;
    private Toolbar searchToolbar;
    private MenuItem addContactMenuItem;
    private ScrollTracker scrollListener;
    private final int pageSize = 20;
    /**
     * Stays null until showDocuments runs; openCamera and clearDocuments check for null, but
     * markComplete and resetForm do not, so those need showDocuments to have run first.
     */
    private ContactListAdapter5 adapter = null;
    /**
     * Set by setPresenter; the listeners attached in onCreate and most callbacks dereference it,
     * so it must be set before any of them fire.
     */
    private ChannelListener presenter;
    private ContactLoader contactLoader;
    /**
     * Created in validateInput and executed by refreshList, so validateInput has to run before
     * refreshList.
     */
    private LoadDataTask loadTask;
    private String initialQuery;
    private View shadowView;
    /**
     * Read from the launching intent with a default of 0; it is passed to loadTask in refreshList
     * and returned by getProgress.
     */
    private int sourceType;

    public static int getSelectedPosition(SearchContactActivity activity) {
        return activity.selectedPosition;
    }

    public static ContactListAdapter5 getAdapter(SearchContactActivity activity) {
        return activity.adapter;
    }

    public static ChannelListener getPresenter(SearchContactActivity activity) {
        return activity.presenter;
    }

    /**
     * Stores the position and returns the same value, so the call can be used inside an
     * expression.
     */
    public static int setSelectedPosition(SearchContactActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    @Override
    public void showEmpty() {
        // showEmpty and enableInput toggle the same no-result layout on and off.
        noResultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openCamera() {
        if (adapter != null) {
            // Null check, because this callback can arrive before showDocuments has built the
            // adapter.
            adapter.setSearchActive(false);
        }
    }

    @Override
    public void finishFlow() {
        getString(R.string.contact_sync_failed_generic);
    }

    @Override
    public void takePhoto() {
        // Starts ContactSyncService with a single string extra whose name and value are both
        // decoded at runtime below.
        Intent syncIntent = new Intent(this, ContactSyncService.class);
        // Decode the extra name and its value at runtime.
        short nameKey = (short) (RandomSource.nextInt() ^ 0xffffc11e);
        short nameOffset = (short) (RandomSource.nextInt() ^ 0xffffd81c);
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameIndex = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each output code point is the input's decoded value plus nameKey, nameOffset and its
            // own index, so repeated characters at different positions map to different values.
            nameCodes[nameIndex] = transform.encode(nameKey + nameIndex + transform.decode(codePoint) + nameOffset);
            nameIndex++;
        }
        String dda = new String(nameCodes, 0, nameIndex);
        short valueKey = (short) (RandomSource2.nextRandomInt() ^ 0x4982);
        short valueOffset = (short) (RandomSource2.nextRandomInt() ^ 0x39e2);
        int[] valueCodes = new int["".length()];
        CodePointReader valueReader = new CodePointReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // The value uses a subtraction of valueKey plus the index, then adds valueOffset,
            // which is a different shift from the one used for the name.
            valueCodes[valueIndex] = transform.encode(transform.decode(codePoint) - (valueKey + valueIndex) + valueOffset);
            valueIndex++;
        }
        String payload = new String(valueCodes, 0, valueIndex);
        syncIntent.putExtra(dda, payload);
        startService(syncIntent);
    }

    @Override
    public ArrayList<Beneficiary> getDocuments() {
        // Contacts come straight from contactLoader, which was created in bindViews.
        return contactLoader.getAllContacts();
    }

    @Override
    public void disableSubmit() {
        // Opens PayContactActivity and finishes this screen, so Back from there does not return
        // here.
        startActivity(new Intent(this, PayContactActivity.class));
        finish();
    }

    @Override
    public void showDocuments(List<Beneficiary> list) {
        // A new adapter is built on every call and receives presenter.isReady(); its filter is
        // reset before it is attached, and the layout manager also gets a reference to it.
        adapter = new ContactListAdapter5(this, this, presenter.isReady(), list);
        adapter.resetFilter();

        // Layout manager, item animator and adapter are all replaced on the recycler each time,
        // discarding the previous adapter.
        RecyclerView.LayoutManager layoutManager = new ScrollLinearLayoutManager(this, adapter);
        contactRecycler.setLayoutManager(layoutManager);
        contactRecycler.setItemAnimator(new DefaultItemAnimator());
        contactRecycler.setAdapter(adapter);
    }

    @Override
    public void onFailure(Beneficiary beneficiary) {
        presenter.add(beneficiary);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 99 is checked before the request code, so any child that returns 99 makes this
        // screen return 99 and close as well; together with onBackPressed, which also sets 99,
        // this unwinds a stack of such screens.
        if (resultCode == 99){
            setResult(99,new Intent());
            finish();
        }else  if (requestCode == 100 && resultCode == Activity.RESULT_OK){
            // Only request 100 with RESULT_OK starts the payment flow; every other result is
            // ignored.
            PaymentDialogs.startPaymentFlow(this);
        }
    }

    @Override
    public void showStatus(Ticket ticket) {
        // A new OutstandingRequestPresenter is created per call with two false flags, the ticket
        // and the query from the launching intent; this local variable hides the presenter field.
        OutstandingRequestPresenter presenter = new OutstandingRequestPresenter(this, false, false, ticket, initialQuery);
        presenter.refreshRequests();
    }

    @Override
    public void refreshLoading() {
        // Reuses the contacts-loading dialog shown by showSummary.
        showSummary();
    }

    @Override
    public void enableSubmit() {
        // The observer watches the contacts URI and all of its descendants; hideProgress
        // unregisters it, so the two calls must be paired.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
    }

    @Override
    public void hideProgress() {
        getContentResolver().unregisterContentObserver(contactObserver);
    }

    @Override
    public void showSpinner() {
        // Only dismisses the progress dialog; showContacts calls this before passing new data to
        // the presenter.
        dismissProgressDialog();
    }

    @Override
    public void refreshList() {
        // Runs the task built in validateInput with the source type taken from the intent.
        loadTask.execute(sourceType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is reset after the framework teardown.
        presenter.reset();
    }

    @Override
    public void showRetry() {
        startActivity(new Intent(this, SelectCurrencyActivity.class));
    }

    private void setupToolbar() {
        // The toolbar must be installed as the action bar first, or the getSupportActionBar calls
        // below would have no action bar to work on.
        this.setSupportActionBar(searchToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Decode the title markup around the colour and the label at runtime.
        short prefixKey = (short) (RandomSource.nextInt() ^ 0xffffc0e4);
        int[] prefixCodes = new int["".length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixIndex = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            prefixCodes[prefixIndex] = transform.encode(prefixKey + prefixKey + prefixKey + prefixIndex + transform.decode(codePoint));
            prefixIndex++;
        }
        // The title is HTML made of a decoded prefix, the c2_dark colour appended as its decimal
        // int value, a decoded middle part and the pay_a_contact label; the decoded suffix is
        // added before parsing.
        String title = new String(prefixCodes, 0, prefixIndex) + getResources().getColor(R.color.c2_dark)
                + StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0xd43))
                + getResources().getString(R.string.pay_a_contact);
        short suffixKey = (short) (RandomSource2.nextRandomInt() ^ 0x51c0);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixIndex = 0;
        while (suffixReader.hasNext()) {
            int codePoint = suffixReader.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Suffix code points are shifted by suffixKey plus their index, with no separate
            // offset term.
            suffixCodes[suffixIndex] = transform.encode(suffixKey + suffixIndex + transform.decode(codePoint));
            suffixIndex++;
        }
        // Html.fromHtml turns the assembled markup into styled text for the title.
        getSupportActionBar().setTitle(Html.fromHtml(title + new String(suffixCodes, 0, suffixIndex)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.g5)));


    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout; it also
     * creates the session cache, observer, scroll tracker and contact loader used by later
     * callbacks.
     */
    private void bindViews() {
        searchContainerLayout = (RelativeLayout) findViewById(R.id.searchContactListContainerLayout);
        searchToolbar = (Toolbar) findViewById(R.id.search_contact_toolbar);
        contactRecycler = (RecyclerView) findViewById(R.id.contact_list);
        noResultLayout = (RelativeLayout) findViewById(R.id.noSearchResultFoundRl);
        intlPaymentLayout = (RelativeLayout) findViewById(R.id.internationalPaymentRL);
        newContactLayout = (RelativeLayout) findViewById(R.id.newContactLayout);
        phoneNumberField = (AccessibleTextView) findViewById(R.id.phoneNumber);
        intlPaymentButton = (Button) findViewById(R.id.btnNewIntlPaymentUniversalSearch);

        shadowView = findViewById(R.id.shadow);
        contactManager = SessionCache.getInstance();
        contactObserver = new ContentChangeObserver();
        scrollListener = new ScrollTracker(this, null);
        contactLoader = new ContactLoader(this);

        // The international payment button is cast to ProgressButton, so the layout must declare
        // it with that type or a ClassCastException follows.
        styleButton((ProgressButton) intlPaymentButton);
    }

    private void styleButton(ProgressButton button) {

        // The font is loaded from assets using a path held in a string resource, and a new
        // Typeface is created on every call.
        Typeface externalFont = Typeface.createFromAsset(super.context.getAssets(), getResources().getString(R.string.roboto_medium));
        button.setTypeface(externalFont);
        button.setTextSize(18);

    }

    @Override
    public void setPresenter(ChannelListener presenter) {
        // Stores the presenter, starts it, and then copies its entries into contacts, so start
        // runs before getEntries.
        this.presenter = presenter;
        presenter.start();
        contacts = this.presenter.getEntries();
    }

    @Override
    public void markComplete() {
        // Clears the recycler's views, loads the presenter's full list into the existing adapter
        // with the false flag, and then notifies the adapter so it redraws.
        contactRecycler.removeAllViewsInLayout();
        ArrayList<Beneficiary> list = presenter.getAll();
        adapter.setContacts(list, false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getStepIndex() {
        // Returns the framework's home item id rather than a count; getRetryCount and
        // getMaxRetries likewise return menu item ids.
        return android.R.id.home;
    }

    @Override
    public void clearErrors() {
        // The shadow is brought to the front and set 1dp high; hideKeyboard uses the same steps
        // with 4dp.
        shadowView.bringToFront();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();
        params.height = AccessibilityUtil.getDimenPixels(this, R.dimen.pc_one_dp);
        shadowView.setLayoutParams(params);
    }

    @Override
    public void showRationale() {
        // addContactMenuItem is assigned in onCreateOptionsMenu, so this and showDialog work only
        // after the menu exists.
        addContactMenuItem.setVisible(false);
    }

    private void readIntentExtras() {
        Intent invokingIntent = this.getIntent();
        // Decode the extra key at runtime.
        short keySeed = (short) (RandomSource2.nextRandomInt() ^ 0x2950);
        short keyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3263);
        int[] keyCodes = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyIndex = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            keyCodes[keyIndex] = transform.encode(keySeed + keyIndex + transform.decode(codePoint) - keyOffset);
            keyIndex++;
        }
        String key = new String(keyCodes, 0, keyIndex);
        // A missing extra leaves sourceType at 0, and a missing query extra leaves initialQuery
        // null.
        sourceType = invokingIntent.getIntExtra(key, 0);
        String queryKey = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x18be));
        initialQuery = invokingIntent.getStringExtra(queryKey);
    }

    @Override
    public boolean isComplete() {
        // True from API 23 onward, the level at which Android grants dangerous permissions at
        // runtime.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public int getProgress() {
        return sourceType;
    }

    @Override
    public int getRetryCount() {
        return R.id.action_search;
    }


    @Override
    public void onProgressChanged(boolean active) {
        presenter.setActive(active);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout before bindViews, bindViews before setupToolbar, which
        // needs searchToolbar, and readIntentExtras before the presenter is built, so sourceType
        // and initialQuery are set when it calls back.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        bindViews();
        initActivity(true);
        setupToolbar();
        readIntentExtras();
        new MessagePresenter(contactManager, this);

        this.intlPaymentButton.setOnClickListener(view -> presenter.close());

        newContactLayout.setOnClickListener(view -> presenter.show(phoneNumberField.getText().toString()));
        // Touch listeners call presenter.stop and return false, so the touch is not consumed and
        // still reaches the views.
        searchContainerLayout.setOnTouchListener((view, motionEvent) -> {
            presenter.stop();
            return false;
        });
        contactRecycler.setOnTouchListener((view, motionEvent) -> {
            presenter.stop();
            return false;
        });
    }

    @Override
    public void showMessage(String str) {
        newContactLayout.setVisibility(View.VISIBLE);
        // The text shown here is what the new-contact layout's click listener later passes to
        // presenter.show.
        phoneNumberField.setText(str);
    }

    @Override
    public void showDialog() {
        addContactMenuItem.setVisible(true);
    }

    @Override
    public boolean hasDocuments() {
        // Decode the permission name at runtime.
        short permissionKey = (short) (RandomSource.nextInt() ^ 0xffffcb0a);
        int[] permissionCodes = new int["".length()];
        CodePointReader permissionReader = new CodePointReader("");
        int permissionIndex = 0;
        while (permissionReader.hasNext()) {
            int codePoint = permissionReader.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            permissionCodes[permissionIndex] = transform.encode(transform.decode(codePoint) - (permissionKey + permissionIndex));
            permissionIndex++;
        }
        String str = new String(permissionCodes, 0, permissionIndex);
        // Returns true only when the permission, whose name is decoded at runtime, is currently
        // granted.
        return ActivityCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void validateInput() {
        // A new LoadDataTask is built on each call, before presenter.release.
        loadTask = new LoadDataTask(this);
        presenter.release();
    }

    @Override
    public void showProgress() {
        showAlertDialog(getString(R.string.contacts_too_big)
                , getString(R.string.contact_sync_failed_too_big), false, null);
    }

    @Override
    public void resetForm() {
        adapter.setSearchActive(true);
        invalidateOptionsMenu();

    }

    @Override
    public boolean isValid() {
        // Gives the last item stored by onOptionsItemSelected to the framework's default handler,
        // for items the presenter leaves to default handling.
        return super.onOptionsItemSelected(selectedMenuItem);
    }

    private void applyRobotoMedium(EditText searchEditText) {
        Typeface externalFont = Typeface.createFromAsset(super.context.getAssets(), getResources().getString(R.string.roboto_medium));
        searchEditText.setTypeface(externalFont);
    }

    private void showSnackbar(String str, String str2) {
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), str, Snackbar.LENGTH_LONG);
        // The empty action handler adds the action button; tapping it only dismisses the snackbar.
        snackbar.setAction(str2, view -> {
        });
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void closeScreen() {
        showSnackbar(getString(R.string.contact_sync_failed_wifi), getString(R.string.contact_sync_failed_wifi_got_it));
    }

    @Override
    public void clearFocus() {
        newContactLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHint() {
        // The input method service is looked up by a name decoded at runtime; the keyboard is
        // hidden only while the search field is active, and searchEditText is set in
        // onCreateOptionsMenu.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decryptOr("", (short) (SeedGenerator.seedInt() ^ 0xffff86fa)));
        if (inputMethodManager.isActive(searchEditText)) {
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void scrollToTop() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // Starts an activity with a runtime-decoded action on the contacts content URI.
        String action = StringDecryptor.decryptSubOffset("", (short) (SeedGenerator2.nextInt() ^ 0x4bec), (short) (SeedGenerator2.nextInt() ^ 0x550));
        startActivity(new Intent(action, uri));
    }

    @Override
    public void showSummary() {
        // Loading dialog with an empty title; showSpinner and onPause dismiss it.
        showProgressDialog("", getResources().getString(R.string.ubiquitous_loading_contacts), false);
    }

    @Override
    public void pickDocument() {
        // Clears a static flag on ContentChangeObserver that isLoading reads; it is shared by all
        // users of that class.
        ContentChangeObserver.loaded = false;
    }

    @Override
    public void disableInput() {
        // disableInput and openGallery hide and show the international payment layout.
        intlPaymentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContacts(List<Beneficiary> list, boolean append) {
        showSpinner();
        // The presenter takes the append flag first and the list second, which is the reverse of
        // this method's parameters.
        presenter.update(append, list);

    }

    @Override
    public ArrayList<Beneficiary> getContactsAt(int page) {

        // Each page is fetched from the presenter by page number.
        return presenter.fetchBatch(page);

    }

    @Override
    public void enableInput() {
        noResultLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResult(boolean flag, String query) {
        presenter.onSearchQuery(flag, query);
    }

    @Override
    public void announceResultCount(int count) {
        // The count chooses the plural form and also fills the placeholder in the announcement
        // text.
        AccessibilityHelper.announce(this, getResources().getQuantityString(R.plurals.dda_contact_search_announcement, count, Integer.valueOf(count)));
    }

    @Override
    public void onBackPressed() {
        // Sets 99 without an intent before finishing; a parent screen of this type sees 99 in
        // onActivityResult and closes too.
        setResult(99);
        finish();
    }

    @Override
    public void hideKeyboard() {
        shadowView.bringToFront();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shadowView.getLayoutParams();
        params.height = AccessibilityUtil.getDimenPixels(this, R.dimen.pc_four_dp);
        shadowView.setLayoutParams(params);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The scroll listener is removed on pause and added again on resume, so it is never
        // registered twice.
        contactRecycler.removeOnScrollListener(scrollListener);
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is cleared on every resume, before scroll tracking starts again.
        presenter.clear();
        contactRecycler.addOnScrollListener(scrollListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_contact, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) searchItem.getActionView();
        LinearLayout searchFrameContainer = (LinearLayout) searchView.findViewById(R.id.search_edit_frame);
        float scale = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) searchFrameContainer.getLayoutParams();
        // Multiplying 0 by the density always gives 0, so the search frame's left margin is zero
        // at any density.
        containerParams.leftMargin = (int) (0 * scale);
        addContactMenuItem = menu.findItem(R.id.action_add_Contact);
        // Removing the width cap lets the search field fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(false);
        searchView.findViewById(R.id.search_plate).setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageView searchIconView = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        ViewGroup parentContainer = (ViewGroup) searchIconView.getParent();
        // The magnifier icon is removed from its parent rather than hidden, so it takes no space.
        parentContainer.removeView(searchIconView);
        ImageView closeButtonView = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButtonView.setImageResource(R.drawable.close_24_blue);
        // The visible-password variation together with the no-suggestions flag keeps keyboards
        // from offering word suggestions in the search field.
        searchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHint(getResources().getString(R.string.search_name_or_number_hint));
        searchEditText.setHintTextColor(getResources().getColor(R.color.black_opacity_fifty));
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setPadding(0, 0, 0, 0);
        searchEditText.setTextSize(20.0f);
        applyRobotoMedium(searchEditText);
        // Query text changes go to SearchQueryListener4, which receives this activity.
        searchView.setOnQueryTextListener(new SearchQueryListener4(this));
        // Each focus change sends the focus state and the current search text to the presenter.
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            presenter.notifyError(hasFocus,searchEditText.getText().toString());
        });
        return true;
    }

    @Override
    public void openGallery() {
        intlPaymentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        selectedMenuItem = item;
        // The presenter decides whether the selection is handled; the item is stored first so that
        // isValid can pass it to the default handler.
        return presenter.hasItem(item.getItemId());
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean isLoading() {
        // Reads the static flag that pickDocument clears.
        return ContentChangeObserver.loaded;
    }

    @Override
    public int getMaxRetries() {
        return R.id.action_add_Contact;
    }

    @Override
    public void clearDocuments() {
        // Both are null-checked, so this can run before showDocuments or validateInput; the task
        // is cancelled with interruption allowed.
        if (adapter != null) {
            adapter.close();
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Passes the enabled state straight to the presenter.
        presenter.setFlag(enabled);
    }
}
