/*
 * Screen for blocking phone numbers, with two switches and a list of the numbers already blocked.
 * onCreate finds the views, attaches listeners that live in separate classes, works out the user's
 * own number, and then dispatches a request with this activity as the receiver while a progress
 * dialog shows. Replies reach onStatus, which compares the result title with computed strings and
 * rebuilds the list through renderDeviceList; onMessage only resets the input. The listener
 * classes reach the private fields through the static accessors at the end, so editMode,
 * pendingBlock, blockAllEnabled and corporateBlocked are shared state between this activity and
 * those listeners.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

public class BlockContactActivity extends BaseActivity {

    // views
    private Button blockButton;
    /**
     * Holds one BlockedDeviceView per blocked number; renderDeviceList empties and refills it on
     * every call, and it stays hidden while the list is empty.
     */
    private LinearLayout deviceListLayout;
    private AccessibleSwitch blockAllToggle = null;
    private AccessibleSwitch corporateToggle = null;

    private EditText contactInput;

    // values
    private boolean blockAllEnabled = false;
    private boolean corporateBlocked = false;

    /**
     * When true, renderDeviceList gives each row a clickable unblock button in place of its status
     * icon; it is set by the edit menu item and through setEditMode.
     */
    private boolean editMode = false;
    private LinearLayout editDevicesLayout = null;

    private Button deleteDevicesButton = null;
    private Button cancelEditButton = null;
    /**
     * Created only in the else branch of onCreate, when the params flag is true.
     */
    private PaymentRequestConfig settings = null;
    private String pendingNumber;
    /**
     * Size of the last rendered list; onPrepareOptionsMenu disables the edit item while it is 0.
     */
    private Integer deviceCount = 0;
    /**
     * Set in onCreate, either from the session handler's number (possibly with a new two-character
     * prefix) or from the settings source URL.
     */
    private String countryCode;
    /**
     * Cleared whenever a reply reaches onMessage or the second title branch of onStatus.
     */
    private boolean pendingBlock = false;

    /**
     * The listener objects are built with the instance itself and work through the static
     * accessors below.
     */
    private DialogInterface.OnClickListener deleteListener = new BlockListDialogListener(this);


    private View.OnClickListener blockClickListener = new BlockNumberClickListener(this);

    private View.OnClickListener deviceClickListener = new SingleSelectClickListener(this);

    private TextWatcher inputWatcher = new PhoneNumberWatcher2(this);

    @Override
    public void onStatus(String operationPath, ResultWrapper result) {
        // The three title checks below are independent ifs, so a title that matches more than one
        // string runs each matching branch in turn.
        super.onStatus(operationPath, result);

        String title = result.getTitle();
        // Two shorts are taken from the seed XORed with constants; each code point of the literal
        // is shifted by key plus its index minus offset to build the string that the title is
        // compared against, ignoring case.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff9915);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd3bf);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
            length++;
        }
        if (title.equalsIgnoreCase(new String(codes, 0, length))) {
            renderDeviceList(result);
        }

        title = result.getTitle();
        // Same construction with a single key, but each code point is shifted down by three times
        // the key plus its index.
        short secondKey = (short) (RandomSource.nextInt() ^ 0xffff8d4c);
        int[] secondCodes = new int["".length()];
        CodePointIterator secondIterator = new CodePointIterator("");
        int secondLength = 0;
        while (secondIterator.hasNext()) {
            int codePoint = secondIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            secondCodes[secondLength] = codec.encode(codec.decode(codePoint) - (secondKey + secondKey + secondKey + secondLength));
            secondLength++;
        }
        if (title.equalsIgnoreCase(new String(secondCodes, 0, secondLength))) {

            renderDeviceList(result);

            // With block-all on, visibility is left as renderDeviceList set it; otherwise the list
            // is shown and the edit panel hidden, which ends the edit view.
            if (!blockAllEnabled) {

                deviceListLayout.setVisibility(android.view.View.VISIBLE);
                editDevicesLayout.setVisibility(android.view.View.GONE);
            }

            // A matching reply clears the typed number and the pending flag so another block can
            // start.
            contactInput.setText("");

            pendingBlock = false;
        }

        title = result.getTitle();
        short thirdKey = (short) (RandomSource2.nextRandomInt() ^ 0x170c);
        int[] thirdCodes = new int["".length()];
        CodePointIterator thirdIterator = new CodePointIterator("");
        int thirdLength = 0;
        while (thirdIterator.hasNext()) {
            int codePoint = thirdIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            thirdCodes[thirdLength] = codec.encode(thirdKey + thirdKey + thirdKey + thirdLength + codec.decode(codePoint));
            thirdLength++;
        }
        if (title.equalsIgnoreCase(new String(thirdCodes, 0, thirdLength))) {

            renderDeviceList(result);
        }
    }

    @Override
    public void onMessage(String operationPath, String statusCode, ResultWrapper result) {
        // Runs for every message reply whatever statusCode holds, so the typed number is always
        // dropped.
        super.onMessage(operationPath, statusCode, result);

        contactInput.setText("");

        pendingBlock = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 69 with RESULT_OK is handled; the keyboard is toggled even when data
        // is null or lacks the extra, and super still runs for every code.
        if (requestCode == 69 && resultCode == RESULT_OK) {

            if (data != null) {

                // The extra key is built from the literal and a seed-derived short; when present,
                // its string value replaces the input text after the field takes focus.
                String extraKey = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffb425));
                if (data.hasExtra(extraKey)) {

                    contactInput.requestFocus();
                    contactInput.setText(data.getStringExtra(extraKey));
                }
            }

            toggleKeyboard();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before bindClickListeners, because the listeners are attached to the
        // fields that initViews fills in.
        setContentView(R.layout.requests_block);

        // initialize views
        initViews();

        bindClickListeners();

        // Builds the key for the params lookup by shifting each code point by key plus its index;
        // params must hold a Boolean under that key, because the cast unboxes it.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5eab);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.encode(key + length + codec.decode(codePoint));
            length++;
        }

        if (!(Boolean) params.get(new String(codes, 0, length))) {

            // The handler's number must have at least 11 characters: substring(0, 2) tests the
            // prefix, and substring(2, 11) keeps the next nine, so with 11 characters the new
            // prefix is joined to the last nine.
            countryCode = SessionConfig3.getInstance().getHandler().getNumber();

            if (countryCode.substring(0, 2).equalsIgnoreCase(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xfffff77b)))) {

                short prefixKey = (short) (SeedGenerator.seedInt() ^ 0xfffff44c);
                int[] prefixCodes = new int["".length()];
                CodePointIterator prefixIterator = new CodePointIterator("");
                int prefixLength = 0;
                while (prefixIterator.hasNext()) {
                    int codePoint = prefixIterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // The replacement prefix shifts each code point by twice the key plus its
                    // index.
                    prefixCodes[prefixLength] = codec.encode(prefixKey + prefixKey + prefixLength + codec.decode(codePoint));
                    prefixLength++;
                }

                countryCode = new String(prefixCodes, 0, prefixLength) + countryCode.substring(2, 11);
            }
        } else {

            settings = new PaymentRequestConfig();
            countryCode = settings.getSourceUrl();
        }

        // Focus goes to the button, which keeps the text field from taking focus at start-up,
        // along with the hidden soft-input mode set in initViews.
        blockButton.requestFocus();

        contactInput.addTextChangedListener(inputWatcher);

        contactInput.setOnEditorActionListener(new BlockNumberEditorListener(this));

        // The progress dialog is shown before dispatch and uses the ProcessingMsg string resource.
        showProgressDialog("", context.getResources().getString(R.string.ProcessingMsg), false);
        ActionDispatcher2.forActivity(BlockContactActivity.this).dispatch(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffb414), (short) (RandomSource.nextInt() ^ 0xffff8a68)), BlockContactActivity.this, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menuEdit) {

            // editMode is set before the request is dispatched, so the list rendered from the
            // reply already carries unblock buttons.
            contactInput.setText("");
            editMode = true;

            showProgressDialog("", context.getResources().getString(R.string.ProcessingMsg), false);
            ActionDispatcher2.forActivity(BlockContactActivity.this).dispatch(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff9819), (short) (RandomSource.nextInt() ^ 0xffff943d)), BlockContactActivity.this, null);
        }

        // super is called for every item, including the edit item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The service name is built by shifting each code point down by key plus its index and
        // then up by offset; the keyboard is hidden from the input's window before the activity
        // pauses.
        short key = (short) (RandomSource.nextInt() ^ 0xffff9fb2);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffb6c5);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
            length++;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(new String(codes, 0, length));
        imm.hideSoftInputFromWindow(contactInput.getWindowToken(), 0);

        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.menuEdit);

        // The edit item is always made visible and enabled first, then disabled when the last
        // rendered list held no numbers; returning true lets the menu show.
        menuItem.setEnabled(true);
        menuItem.setVisible(true);

        if (deviceCount == 0) {
            menuItem.setEnabled(false);
        }

        return true;
    }

    private void initViews() {

        blockAllToggle = (AccessibleSwitch) findViewById(R.id.toggleBlockAll);
        corporateToggle = (AccessibleSwitch) findViewById(R.id.toggleBlockCorporate);
        deviceListLayout = (LinearLayout) findViewById(R.id.llDeviceList);

        contactInput = (EditText) findViewById(R.id.etBlockContact);

        blockButton = (Button) findViewById(R.id.bBlock);
        // The block button starts disabled; listeners reach it through getBlockButton.
        blockButton.setEnabled(false);

        // The list stays hidden until a reply is rendered.
        deviceListLayout.setVisibility(android.view.View.GONE);

        editDevicesLayout = (LinearLayout) findViewById(R.id.llEditDevices);

        deleteDevicesButton = (Button) findViewById(R.id.bEditDevicesDelete);
        cancelEditButton = (Button) findViewById(R.id.bEditDevicesCancel);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void bindClickListeners() {

        // One listener serves the block, delete and cancel buttons.
        blockButton.setOnClickListener(blockClickListener);
        deleteDevicesButton.setOnClickListener(blockClickListener);
        cancelEditButton.setOnClickListener(blockClickListener);
        blockAllToggle.setOnCheckedChangeListener(new BlockAllToggleListener(this));
        corporateToggle.setOnCheckedChangeListener(new BlockPaymentToggleListener(this));
    }

    private Boolean isValidPhoneNumber() {

        // Length is measured on the untrimmed text but dialability is tested on the trimmed text;
        // lengths 11, 13, 14 and 15 pass, so a dialable 12-character entry returns false.
        if ((contactInput.getText().toString().length() == 11 && PhoneNumbers.isDialable(contactInput.getText().toString().trim())) || (contactInput.getText().toString().length() == 13 && PhoneNumbers.isDialable(contactInput.getText().toString().trim())) || (contactInput.getText().toString().length() == 14 && PhoneNumbers.isDialable(contactInput.getText().toString().trim())) || (contactInput.getText().toString().length() == 14 && PhoneNumbers.isDialable(contactInput.getText().toString().trim())) || (contactInput.getText().toString().length() == 15 && PhoneNumbers.isDialable(contactInput.getText().toString().trim()))) {
            return true;
        } else {
            return false;
        }
    }

    private void toggleKeyboard() {
        // The service name code points are each shifted by three times the key plus their index;
        // toggleSoftInput flips the keyboard rather than forcing it open, and a null manager skips
        // the toggle.
        short key = (short) (KeySource.next() ^ 0x1383);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
            length++;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(new String(codes, 0, length));

        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, 0);
        }
    }

    private void renderDeviceList(ResultWrapper result) {

        // The payload must be a DeviceListConfig; its items are rendered through toString.
        DeviceListConfig data = (DeviceListConfig) result.getPayload();
        Vector devices = data.getItems();

        // remove all view from the layout
        deviceListLayout.removeAllViews();

        // corporateBlocked and the switch are only ever set true here, never cleared, so an
        // earlier true survives a later reply.
        if (data.isVisible()) {
            corporateBlocked = true;
            corporateToggle.setChecked(true);
        }

        // if there's no number blocked, hide device list, else, show
        if (devices.size() == 0) {

            deviceListLayout.setVisibility(android.view.View.GONE);

            // the block all toggle
            if (data.isEnabled()) {
                blockAllEnabled = true;
                blockAllToggle.setChecked(true);
            }
        } else {

            deviceListLayout.setVisibility(android.view.View.VISIBLE);

            for (int i = 0; i < devices.size(); i++) {
                String blockedNumber = devices.get(i).toString();

                BlockedDeviceView view = new BlockedDeviceView(this);
                view.setPhoneNumber(blockedNumber);
                // The tag carries the row's number so a click on the unblock button can tell which
                // number it belongs to.
                view.getUnblockButton().setTag(blockedNumber);

                deviceListLayout.addView(view, i);

                // hide divider for the last item
                if (i == devices.size() - 1) {
                    view.hideDivider();
                }

                if (editMode) {

                    // Only in edit mode does the unblock button get a click listener and become
                    // visible.
                    view.getUnblockButton().setOnClickListener(deviceClickListener);

                    view.getStatusIcon().setVisibility(android.view.View.GONE);
                    view.getUnblockButton().setVisibility(android.view.View.VISIBLE);
                }
            }
        }

        deviceCount = devices.size();
    }

    // Two-button confirmation; the labels come first, the cancel listener before the confirm one.
    public void showConfirmation(String positiveLabel, String negativeLabel, String title, String message, boolean cancelable,
            DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        // The two listeners are handed to showAlertDialog in reverse order, confirm first and
        // cancel second.
        showAlertDialog(positiveLabel, negativeLabel, title, message, cancelable, confirmListener, cancelListener);
    }

    // accessors used by the listener classes
    public static String getPendingNumber(BlockContactActivity activity) {
        // Setters below store the value and return it unchanged.
        return activity.pendingNumber;
    }

    public static Context getCurrentContext(BlockContactActivity activity) {
        // Every Context getter in this class returns the same inherited context field.
        return activity.context;
    }

    public static AccessibleSwitch getBlockAllToggle(BlockContactActivity activity) {
        return activity.blockAllToggle;
    }

    public static EditText getContactInput(BlockContactActivity activity) {
        return activity.contactInput;
    }

    public static Context getActivityContext(BlockContactActivity activity) {
        return activity.context;
    }

    public static boolean isCorporateBlocked(BlockContactActivity activity) {
        return activity.corporateBlocked;
    }

    public static Context getAppContext(BlockContactActivity activity) {
        return activity.context;
    }

    public static boolean setBlockAllEnabled(BlockContactActivity activity, boolean blockAllEnabled) {
        activity.blockAllEnabled = blockAllEnabled;
        // Read back by onStatus, where a true value keeps the list visibility untouched.
        return blockAllEnabled;
    }

    public static boolean setPendingBlock(BlockContactActivity activity, boolean pendingBlock) {
        activity.pendingBlock = pendingBlock;
        return pendingBlock;
    }

    public static DialogInterface.OnClickListener getDeleteListener(BlockContactActivity activity) {
        return activity.deleteListener;
    }

    public static Context getOwnerContext(BlockContactActivity activity) {
        return activity.context;
    }

    public static void toggleKeyboardFor(BlockContactActivity activity) {
        // Lets listener classes flip the keyboard with the same service lookup as toggleKeyboard.
        activity.toggleKeyboard();
    }

    public static Context getWindowContext(BlockContactActivity activity) {
        return activity.context;
    }

    public static Boolean validatePhoneNumber(BlockContactActivity activity) {
        // Applies the length and dialability rule of isValidPhoneNumber.
        return activity.isValidPhoneNumber();
    }

    public static AccessibleSwitch getCorporateToggle(BlockContactActivity activity) {
        return activity.corporateToggle;
    }

    public static boolean setCorporateBlocked(BlockContactActivity activity, boolean corporateBlocked) {
        activity.corporateBlocked = corporateBlocked;
        return corporateBlocked;
    }

    public static LinearLayout getEditDevicesLayout(BlockContactActivity activity) {
        return activity.editDevicesLayout;
    }

    public static boolean isBlockAllEnabled(BlockContactActivity activity) {
        return activity.blockAllEnabled;
    }

    public static String getCountryCode(BlockContactActivity activity) {
        // getOwnNumber returns the same field.
        return activity.countryCode;
    }

    // countryCode holds the user's own number in national form
    public static String getOwnNumber(BlockContactActivity activity) {
        return activity.countryCode;
    }

    public static LinearLayout getDeviceListLayout(BlockContactActivity activity) {
        return activity.deviceListLayout;
    }

    public static Context getThemeContext(BlockContactActivity activity) {
        return activity.context;
    }

    public static boolean setEditMode(BlockContactActivity activity, boolean editMode) {
        // Takes effect on the next renderDeviceList call, not on rows already shown.
        activity.editMode = editMode;
        return editMode;
    }

    public static Context getBaseContext(BlockContactActivity activity) {
        return activity.context;
    }

    public static Context parentContextOf(BlockContactActivity activity) {
        return activity.context;
    }

    public static String setPendingNumber(BlockContactActivity activity, String pendingNumber) {
        activity.pendingNumber = pendingNumber;
        return pendingNumber;
    }

    public static Button getBlockButton(BlockContactActivity activity) {
        return activity.blockButton;
    }

    public static Context localContextOf(BlockContactActivity activity) {
        return activity.context;
    }
}
