/*
 * Lists the device's phone-book contacts with a search box and passes a chosen contact to
 * FormView3 for a result. If the contacts permission is held, onCreate shows a spinner and starts
 * RefreshTask; otherwise it requests the permission, and onRequestPermissionsResult does the same
 * start when it is granted. The static methods at the end let other classes, such as those given
 * this activity in initViews, read and write its private fields. Contact lists come in through
 * showContactsOf and refreshList, and both go to updateDisplayItems. When FormView3 returns
 * RESULT_OK for request 113, this screen returns RESULT_OK to its own caller and closes.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImportContactsActivity
    extends BaseActivity	
    implements View.OnClickListener {
  private SharedPreferences preferences;
  private EditText searchField;
  /**
   * Built during field initialisation with this activity, before onCreate runs. initViews attaches
   * it to searchField, so each edit reaches it.
   */
  private TextWatcher searchWatcher = new SearchTextWatcher11(this);
  private RecyclerView contactsList=null;
  private RecordStore contactsSelector;
  private LinearLayout recentsContainer;
  private ImageView deleteButton;
  private RelativeLayout recentsLayout;
  private ArrayList<Beneficiary> contacts;
  private ContactListAdapter2 adapter=null;
  private ContactsManager contactHelper=null;
  private String selectedName;
  private String phoneNumber=null;
  private String email=null;
  private String selectedNumber=null;
  /**
   * The adapter is built on this same list instance. updateDisplayItems clears and refills it
   * instead of replacing it, so notifyDataSetChanged shows the new contents.
   */
  private ArrayList<ReadyCheck> displayItems
    =new ArrayList<>();
  /**
   * Stays null until another class calls setFilteredContacts.
   */
  private ArrayList<Beneficiary> filteredContacts
    =null;
  private boolean hasPermission=false;
  private String searchQuery="";
  /**
   * Starts empty, so getAllContacts does not return null before contacts load. showContactsOf
   * replaces it with a copy of each non-null list it receives.
   */
  private List<Beneficiary> allContacts
    =new ArrayList<>();
  private Beneficiary selectedContact;
  private Bitmap photo=null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_import_from_contacts);
    initViews();
    // Must run after initViews, because it uses contactsList, which initViews assigns.
    setupTouchListener();
  }

  private void initViews() {
    searchField = (EditText) findViewById(R.id.searchAutoTx);
    deleteButton = (ImageView) findViewById(R.id.ivDelete);
    contactsList = (RecyclerView) findViewById(R.id.rvContacts);
    // Must exist before the first updateDisplayItems, which resets it and installs it as the
    // adapter's listener.
    contactsSelector = new RecordStore(this);
    contactsList.setNestedScrollingEnabled(false);
    recentsLayout = (RelativeLayout) findViewById(R.id.rlRecents);
    recentsContainer = (LinearLayout) findViewById(R.id.llRecents);
    // Preferences are opened in private mode under a name computed at runtime from a seed.
    preferences = getSharedPreferences(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xa55)), MODE_PRIVATE);
    deleteButton.setOnClickListener(this);
    searchField.addTextChangedListener(searchWatcher);
    contactsList.setHasFixedSize(true);
    contactsList.setLayoutManager(new LinearLayoutManager(this));


    String permission = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffdb10));
    int permissionState=ContextCompat.checkSelfPermission(this, permission);
    // checkSelfPermission returns 0, which is PackageManager.PERMISSION_GRANTED, when the
    // permission is held.
    hasPermission=(permissionState
      ==0)	?true:false;

    // Without the permission, no adapter is set on the list until onRequestPermissionsResult
    // reports a grant.
    if(!hasPermission){
      AppUtils2.requestPermissionWithRationale(
        this,permission,
        ConfigValues3.PERMISSION_REQUEST_CODE);
    }else{
      contactHelper=new ContactsManager(this);
      loadContacts();
      new RefreshTask(this,null).execute(false,false);
    }
  }

  private void setupTouchListener(){
    contactsList.addOnItemTouchListener(
      new GestureItemTouchListener(
        this,false,
        new CardListAdapterBinder(this))
      );
  }

  /**
   * Starts FormView3 with five extras: one fixed key and value, then name, phone, email and
   * account number. Every key is computed at runtime. Request code 113 is the only code
   * onActivityResult acts on.
   */
  private void launchResultActivity(String name, String phone, String email, String accountNumber) {
    Intent intent = new Intent(this, FormView3.class);

    short firstKeySeed = (short) (RandomSource2.nextRandomInt() ^ 0x710e);
    int[] firstKeyCodes = new int["".length()];
    StringCursor firstKeyCursor = new StringCursor("");
    int firstKeyLength = 0;
    while (firstKeyCursor.hasNext()) {
      int ch = firstKeyCursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      // Each key and value is built the same way: the literal's code points are shifted by
      // seed-based amounts plus the character's index.
      firstKeyCodes[firstKeyLength] = codec.fromCode(firstKeySeed + firstKeySeed + firstKeyLength + codec.toCode(ch));
      firstKeyLength++;
    }
    String firstKey = new String(firstKeyCodes, 0, firstKeyLength);

    short firstValueSeed = (short) (RandomSource.nextInt() ^ 0xffffad10);
    short firstValueOffset = (short) (RandomSource.nextInt() ^ 0xffff82a3);
    int[] firstValueCodes = new int["".length()];
    StringCursor firstValueCursor = new StringCursor("");
    int firstValueLength = 0;
    while (firstValueCursor.hasNext()) {
      int ch = firstValueCursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      firstValueCodes[firstValueLength] = codec.fromCode(codec.toCode(ch) - (firstValueSeed + firstValueLength) - firstValueOffset);
      firstValueLength++;
    }
    intent.putExtra(firstKey, new String(firstValueCodes, 0, firstValueLength));

    short nameKeySeed = (short) (SeedGenerator.seedInt() ^ 0xffffaf7f);
    short nameKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xffffca84);
    int[] nameKeyCodes = new int["".length()];
    StringCursor nameKeyCursor = new StringCursor("");
    int nameKeyLength = 0;
    while (nameKeyCursor.hasNext()) {
      int ch = nameKeyCursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      nameKeyCodes[nameKeyLength] = codec.fromCode(nameKeySeed + nameKeyLength + codec.toCode(ch) + nameKeyOffset);
      nameKeyLength++;
    }
    intent.putExtra(new String(nameKeyCodes, 0, nameKeyLength), name);

    short phoneKeySeed = (short) (RandomSource.nextInt() ^ 0xffffe9f1);
    short phoneKeyOffset = (short) (RandomSource.nextInt() ^ 0xffff963b);
    int[] phoneKeyCodes = new int["".length()];
    StringCursor phoneKeyCursor = new StringCursor("");
    int phoneKeyLength = 0;
    while (phoneKeyCursor.hasNext()) {
      int ch = phoneKeyCursor.next();
      CharCodec codec = CharCodec.forChar(ch);
      phoneKeyCodes[phoneKeyLength] = codec.fromCode(codec.toCode(ch) - (phoneKeySeed + phoneKeyLength) + phoneKeyOffset);
      phoneKeyLength++;
    }
    intent.putExtra(new String(phoneKeyCodes, 0, phoneKeyLength), phone);

    intent.putExtra(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x3e53), (short) (SeedGenerator2.nextInt() ^ 0x2362)), email);
    intent.putExtra(StringDecryptor.decryptWithKey("", (short) (SeedGenerator2.nextInt() ^ 0x2326)), accountNumber);
    startActivityForResult(intent, 113);
  }

  /**
   * A null or empty list only empties displayItems. Any other list is sorted in place, so the
   * caller's list is reordered and Beneficiary's natural order decides the display order. The
   * adapter is created on the first call and only notified on later calls.
   */
  private void updateDisplayItems(List<Beneficiary> list) {
    displayItems.clear();
    if (list != null && list.size() != 0) {
      Collections.sort(list);
      for (int i = 0; i < list.size(); i++) {
        Beneficiary contact = list.get(i);
        displayItems.add(contact);
      }
    }
    ContactListAdapter2 currentAdapter = adapter;
    if (currentAdapter == null) {
      // The selector is reset only when a new adapter is made, not on later refreshes.
      contactsSelector.reset();
      (adapter = new ContactListAdapter2(this, displayItems)).setSelectable(false);
      adapter.setListener(contactsSelector);
      contactsList.setAdapter(adapter);
    } else {
      currentAdapter.notifyDataSetChanged();
    }
  }

  // The phone book is read off the main thread (RefreshTask); until it is, the spinner shows.
  private void loadContacts() {
    showSpinnerDialog("", getString(R.string.please_wait), false);
  }

  /**
   * Returns true for any text Double.parseDouble accepts, such as "07700", "1e3" or "NaN"; "Ann"
   * gives false. A null argument throws NullPointerException rather than returning false.
   */
  private static boolean parsesAsNumber(String text) {
    try {
      Double.parseDouble(text);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results from other request codes are ignored here. A result other than RESULT_OK for 113
    // leaves this screen open.
    if (requestCode != 113) {
      return;
    }
    if (resultCode == RESULT_OK) {
      // The returned intent names CreateInvoiceActivity but carries no extras.
      setResult(RESULT_OK, new Intent(this, CreateInvoiceActivity.class));
      finish();
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ivDelete) {
      // Clearing the Editable fires the attached TextWatcher, so the search is reset the same way
      // as when the user types.
      searchField.getText().clear();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The length check covers the empty array the platform delivers when a request is cancelled.
    // Only the first result is checked.
    if (requestCode == ConfigValues3.PERMISSION_REQUEST_CODE
        && grantResults.length > 0
        && grantResults[0] == 0) {
      hasPermission = true;
      contactHelper = new ContactsManager(this);
      loadContacts();
      new RefreshTask(this,null).execute(false, false);
    }
  }

  /**
   * Each setter returns the value it stored, so a caller can assign and use it in one expression.
   */
  public static Beneficiary setSelectedContact(ImportContactsActivity activity, Beneficiary contact) {
    activity.selectedContact = contact;
    return contact;
  }

  public static String getSelectedNumber(ImportContactsActivity activity) {
    return activity.selectedNumber;
  }

  public static String setSelectedNumber(ImportContactsActivity activity, String value) {
    activity.selectedNumber = value;
    return value;
  }

  public static String getSelectedName(ImportContactsActivity activity) {
    return activity.selectedName;
  }

  public static void launchResult(ImportContactsActivity activity, String name, String phone, String email, String accountNumber) {
    activity.launchResultActivity(name, phone, email, accountNumber);
  }

  /**
   * Returns the live list, not a copy, so the caller's changes are seen by this activity.
   */
  public static List getAllContacts(ImportContactsActivity activity) {
    return activity.allContacts;
  }

  public static Bitmap setPhoto(ImportContactsActivity activity, Bitmap bitmap) {
    activity.photo = bitmap;
    return bitmap;
  }

  public static String setSearchQuery(ImportContactsActivity activity, String query) {
    activity.searchQuery = query;
    return query;
  }

  public static EditText getSearchField(ImportContactsActivity activity) {
    return activity.searchField;
  }

  // The contacts read from the phone book become the list the search filters, and are shown.
  public static void showContactsOf(ImportContactsActivity activity, ArrayList list) {
    // A null list keeps the previous allContacts but still empties the display.
    if (list != null) {
      activity.allContacts = new ArrayList<>(list); // a copy: the search clears and refills it from the full list
    }
    activity.updateDisplayItems(list);
  }

  public static void refreshList(ImportContactsActivity activity, List list) {
    activity.updateDisplayItems(list);
  }

  public static String setPhoneNumber(ImportContactsActivity activity, String value) {
    activity.phoneNumber = value;
    return value;
  }

  public static ContactListAdapter2 getAdapter(ImportContactsActivity activity) {
    return activity.adapter;
  }

  public static ArrayList setFilteredContacts(ImportContactsActivity activity, ArrayList list) {
    activity.filteredContacts = list;
    return list;
  }

  /**
   * Public entry to parsesAsNumber, with the same results and the same NullPointerException on
   * null.
   */
  public static boolean isNumericText(String text) {
    return parsesAsNumber(text);
  }

  public static Beneficiary getSelectedContact(ImportContactsActivity activity) {
    return activity.selectedContact;
  }

  public static ArrayList getFilteredContacts(ImportContactsActivity activity) {
    return activity.filteredContacts;
  }

  public static String getEmail(ImportContactsActivity activity) {
    return activity.email;
  }

  public static String setEmail(ImportContactsActivity activity, String value) {
    activity.email = value;
    return value;
  }

  public static ImageView getDeleteButton(ImportContactsActivity activity) {
    return activity.deleteButton;
  }

  public static ContactsManager getContactHelper(ImportContactsActivity activity) {
    return activity.contactHelper;
  }

  public static String setSelectedName(ImportContactsActivity activity, String value) {
    activity.selectedName = value;
    return value;
  }

  public static String getPhoneNumber(ImportContactsActivity activity) {
    return activity.phoneNumber;
  }
  }
