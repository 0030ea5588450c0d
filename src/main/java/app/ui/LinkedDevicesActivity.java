/*
 * Shows a primary linked entry and a list of further entries, built from a policy list held in the
 * shared params map, and lets the user add, open or delete them. onCreate binds the views and sets
 * maxDevices from three limit fields. Depending on intent extras, it may go straight to a verify
 * or expired screen and finish. onResume dispatches a list request through ActionDispatcher2 and
 * redraws from params; onStatus handles delete and list replies, and every refreshView call is
 * preceded by loadDevices, which turns params into primaryDevice and devices. Edit mode adds a
 * checkbox to each row, and selectedIndex ties the chosen row to devices for showDeleteConfirm and
 * deleteDevice. Static bridge methods give outside code access to private members.
 */
package app.ui;

import ut.LinkIdExpiredActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * A controller for a linked devices screen
 *
 */
public class LinkedDevicesActivity extends BaseActivity {
    /**
     * Prompt under the list about adding more entries. findViews, refreshView and
     * updateDeviceCounts each show or hide it depending on the limit and on config flags, so its
     * visibility comes from whichever of them ran last.
     */
    private TextView addMessageView;
    /**
     * True while rows show checkboxes for choosing an entry to delete. It is set by the edit menu
     * item or the setEditModeFlag bridge, and cleared when onStatus rebuilds the list.
     */
    private boolean editMode = false;
    /**
     * Index into devices of the entry chosen for deletion. deleteDevice, showDeleteConfirm and the
     * delete branch of onStatus all read devices.get(selectedIndex), so it must be within range of
     * the list. Nothing here adjusts it when loadDevices refills the list.
     */
    private int selectedIndex;
    /**
     * Set by loadDevices when the list size differs from initialCount, and never cleared here.
     * Once any reload sees a different count, leaving with Back reports RESULT_OK.
     */
    private boolean firstCompleteChanged;
    /**
     * This and the following view fields stay null until findViews runs inside onCreate. Every
     * method that touches them assumes onCreate has already completed.
     */
    private Button linkNewButton = null;
    private RelativeLayout codeExpiredLayout = null;
    private LinearLayout editButtonsLayout = null;
    private Button deleteButton = null;
    private Button cancelButton = null;
    private LinearLayout deviceListPanel = null;
    private RelativeLayout primaryLayout = null;
    private TextView primaryDevicesView = null;
    private TextView maxLimitView = null;
    private LinearLayout deviceList = null;
    /**
     * Built from the renewable policy in loadDevices and shown in the header by refreshView. It is
     * set to null only when the policy list is absent or empty.
     */
    private PaymentRequestConfig primaryDevice = null;
    /**
     * Non-renewable entries in list order. Created once in onCreate, then cleared and refilled in
     * place by loadDevices. The row built for index i carries i in its row and checkbox tags,
     * which is how a selection maps back to an element.
     */
    private ArrayList<PaymentRequestConfig> devices;
    /**
     * When true, the next delete reply in onStatus asks for a fresh list instead of redrawing from
     * params. onStatus resets it to false at that point, so it covers one delete only.
     */
    private Boolean doRefreshAfterDelete = false;

    /**
     * Upper bound on entries. It stays 3 unless onCreate finds limits, in which case it becomes
     * the sum of three parsed fields: "3", "1" and "1" give 5. onLinkNew, refreshView and the
     * intent index check all compare against it.
     */
    private int maxDevices = 3;
    /**
     * Limits read from params in onCreate. Its label, format and origin fields are parsed as
     * integers both there and in updateDeviceCounts.
     */
    private ServerResponse deviceLimits;

    /**
     * Both are set in onCreate and used by refreshView for every row and divider, so refreshView
     * must not run earlier.
     */
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams rowParams;

    /**
     * Serves as the dialog code for the over-limit message in onLinkNew and as the exclusive upper
     * bound for pendingAction in onCreate. Under the test 0 < action < 2, only the value 1 passes.
     */
    private static final int LINK_NEW = 2;
    /**
     * Action number from the launching intent. When it is 1, onCreate opens the expired screen for
     * the first entry with request code 10.
     */
    private int pendingAction;

    private final String placeholderTag = StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x5273), (short) (RandomSource2.nextRandomInt() ^ 0x3ee7));
    /**
     * Built once in the constructor by a per-character transform and final, so it never changes
     * for the life of the activity.
     */
    private final String tagKey;
    /**
     * Source URL of the entry whose type matches the first of two strings checked in loadDevices.
     * onResume and loadDevices reset it, and onLinkNew passes it on as an extra.
     */
    private String firstContact;
    /**
     * Counterpart for the second type string. loadDevices does not reset it; only the delete
     * branch of onStatus and the constructor do.
     */
    private String secondContact;
    /**
     * Index passed by the launcher. A value from 1 to maxDevices makes onCreate jump to the verify
     * screen.
     */
    private int deviceIndex;
    /**
     * Entry count taken from the intent. loadDevices compares the current list size with it to set
     * firstCompleteChanged. It defaults to 0, so without the extra any non-empty list counts as a
     * change.
     */
    private int initialCount;

    /**
     * Builds tagKey one code point at a time. Each code point is mapped to a code with
     * GlyphMapper, offset by start plus its position minus offset, and mapped back, so equal
     * characters at different positions give different results. Both contact fields start empty
     * because they are only ever assigned strings later.
     */
    public LinkedDevicesActivity() {
        short start = (short) (RandomSource2.nextRandomInt() ^ 0x794b);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0xec2);
        // The array is sized by char length, but a character outside the basic plane is two chars
        // and only one code point. count can therefore end below the array length, which is why
        // the string is built from the first count entries only.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[count] = mapper.fromCode(start + count + mapper.toCode(codePoint) - offset);
            count++;
        }
        tagKey = new String(codes, 0, count);
        firstContact = "";
        secondContact = "";
    }

    /**
     * Static bridges like this one take the activity as an argument and reach a private member for
     * code outside the instance. Each does nothing beyond the single call or field access it
     * wraps.
     */
    public static void triggerDeleteDevice(LinkedDevicesActivity activity) {
        activity.deleteDevice();
    }

    public static boolean isEditMode(LinkedDevicesActivity activity) {
        return activity.editMode;
    }

    public static void applyEditMode(LinkedDevicesActivity activity, boolean enabled) {
        activity.setEditMode(enabled);
    }

    public static ArrayList getDevices(LinkedDevicesActivity activity) {
        return activity.devices;
    }

    /**
     * Returns the stored index so a caller can assign and use it in one expression. No range check
     * is made, so the index must be valid for devices.
     */
    public static int setSelectedIndex(LinkedDevicesActivity activity, int index) {
        activity.selectedIndex = index;
        return index;
    }

    /**
     * Both context getters return the inherited appContext field, the same context onLinkNew and
     * onCreate use to build intents.
     */
    public static Context getLinkContext(LinkedDevicesActivity activity) {
        return activity.appContext;
    }

    public static boolean setEditModeFlag(LinkedDevicesActivity activity, boolean enabled) {
        activity.editMode = enabled;
        return enabled;
    }

    public static void launchAddDevice(LinkedDevicesActivity activity) {
        activity.onLinkNew();
    }

    public static void showDeleteDialog(LinkedDevicesActivity activity) {
        activity.showDeleteConfirm();
    }

    /**
     * Arms or disarms the refresh-after-delete handling in onStatus and returns the value given.
     */
    public static Boolean setPendingRefresh(LinkedDevicesActivity activity, Boolean refresh) {
        activity.doRefreshAfterDelete = refresh;
        return refresh;
    }

    public static Context getActivityContext(LinkedDevicesActivity activity) {
        return activity.appContext;
    }

    /**
     * Forwards to updateLinkSelection. The row index must match a checkbox tag set in refreshView
     * for any row to change.
     */
    public static void updateRowSelectionFor(LinkedDevicesActivity activity, Boolean checked, int row) {
        activity.updateLinkSelection(checked, row);
    }

    public static LinearLayout getDeviceList(LinkedDevicesActivity activity) {
        return activity.deviceList;
    }

    /**
     * Keeps at most one row selected. Checking row r paints row r red with the selected label, and
     * unchecks and resets every other row; unchecking row r resets only that row. A last pass then
     * shows the edit buttons only if some row is still checked. With rows tagged 0, 1 and 2,
     * checking 1 unchecks 0 and 2, then the last pass hides the bar at row 0, shows it at row 1
     * and returns.
     */
    private void updateLinkSelection(Boolean valueOf, int row) {
        if (valueOf) {
            for (int i = 0; i < deviceList.getChildCount(); i++) {
                // Only children carrying the row id are treated as rows. This keeps the casts and
                // lookups off the dividers refreshView places between rows, as long as the divider
                // layout uses a different id.
                if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
                    // The checkbox tag is the row's index in devices, set in refreshView. A row
                    // without that tag would make intValue throw on null.
                    Integer id = (Integer) deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete).getTag();
                    // setChecked(false) on a row that was checked fires that row's change
                    // listener, as Android does for every real change of checked state. Rows
                    // already unchecked produce no callback.
                    if (row == id.intValue()) {
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceContact)).setTextColor(getResources().getColor(R.color.red));
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setTextColor(getResources().getColor(R.color.red));
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setText(R.string.LinkedDeleteSelected);
                    } else {
                        ((CheckBox) deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete)).setChecked(false);
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceContact)).setTextColor(getResources().getColor(R.color.black));
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setTextColor(getResources().getColor(R.color.black));
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setText(R.string.LinkedDeleteUnselected);
                    }
                }
            }
        } else {
            // On uncheck only the matching row is reset; other rows keep their checked state and
            // colours.
            for (int i = 0; i < deviceList.getChildCount(); i++) {
                if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
                    Integer id = (Integer) deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete).getTag();
                    if (row == id.intValue()) {
                        ((CheckBox) deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete)).setChecked(false);
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceContact)).setTextColor(getResources().getColor(R.color.black));
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setTextColor(getResources().getColor(R.color.black));
                        ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setText(R.string.LinkedDeleteUnselected);
                    }
                }
            }
        }
        // Scans rows in order. The first checked row shows the bar and returns, and each unchecked
        // row before it sets the bar to gone. With no rows at all, the bar keeps whatever
        // visibility it had.
        for (int i = 0; i < deviceList.getChildCount(); i++) {
            if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
                if (((CheckBox) deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete)).isChecked()) {
                    editButtonsLayout.setVisibility(LinearLayout.VISIBLE);
                    return;
                } else {
                    editButtonsLayout.setVisibility(LinearLayout.GONE);
                }
            }
        }
    }

    /**
     * Opens the add screen only while devices.size() < maxDevices. With maxDevices 3, two entries
     * open it and three show the limit message instead. Extras come from entries with a matching
     * type, plus the two contact fields that loadDevices fills.
     */
    private void onLinkNew() {
        if (devices.size() < maxDevices) {
            Intent intent = new Intent(appContext, LinkIdSelectActivity2.class);
            for (PaymentRequestConfig linkedDevice : devices) {
                // loadDevices sets enabled from isRenewable inside its not-renewable branch, so
                // every entry it puts in devices is disabled and passes this test.
                if (!linkedDevice.isEnabled()) {
                    String type = linkedDevice.getType();
                    // The loop below maps each code point through GlyphMapper, subtracts key plus
                    // position, adds the shift and maps back. The resulting string is compared
                    // with the entry's type, ignoring case.
                    short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x4e69);
                    short typeShift = (short) (SeedGenerator2.nextInt() ^ 0x7a5a);
                    int[] typeCodes = new int["".length()];
                    CodePointReader typeReader = new CodePointReader("");
                    int typeCount = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        typeCodes[typeCount] = mapper.fromCode(mapper.toCode(codePoint) - (typeKey + typeCount) + typeShift);
                        typeCount++;
                    }
                    if (new String(typeCodes, 0, typeCount).equalsIgnoreCase(type)) {
                        String reference = linkedDevice.getReference();
                        // Here each mapped code gets key plus position added and the shift taken
                        // away. The result is compared with the entry's reference.
                        short refKey = (short) (RandomSource2.nextRandomInt() ^ 0x628d);
                        short refShift = (short) (RandomSource2.nextRandomInt() ^ 0x641c);
                        int[] refCodes = new int["".length()];
                        CodePointReader refReader = new CodePointReader("");
                        int refCount = 0;
                        while (refReader.hasNext()) {
                            int codePoint = refReader.next();
                            GlyphMapper mapper = GlyphMapper.of(codePoint);
                            refCodes[refCount] = mapper.fromCode(refKey + refCount + mapper.toCode(codePoint) - refShift);
                            refCount++;
                        }
                        // An entry is skipped only when its reference differs from the built
                        // string and it has not been sent. A matching reference or a sent entry
                        // both lead to the extra below.
                        if (!new String(refCodes, 0, refCount).equalsIgnoreCase(reference) && !linkedDevice.isSent()) {
                            continue;
                        }
                        // The extra's value comes from a loop that adds three times the key plus
                        // the position to each mapped code. Every entry that reaches this point
                        // puts a value under the key produced here.
                        String extraKey = StringDecoder.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0x5dce));
                        short valueKey = (short) (SeedGenerator2.nextInt() ^ 0x332b);
                        int[] valueCodes = new int["".length()];
                        CodePointReader valueReader = new CodePointReader("");
                        int valueCount = 0;
                        while (valueReader.hasNext()) {
                            int codePoint = valueReader.next();
                            GlyphMapper mapper = GlyphMapper.of(codePoint);
                            valueCodes[valueCount] = mapper.fromCode(valueKey + valueKey + valueKey + valueCount + mapper.toCode(codePoint));
                            valueCount++;
                        }
                        intent.putExtra(extraKey, new String(valueCodes, 0, valueCount));
                    }
                }
            }
            // The contact extras are added whether or not any entry matched, so the add screen
            // receives both, possibly as empty strings. The first contact's extra name comes from
            // adding key plus position to each mapped code.
            intent.putExtra(
                    StringDecoder.reveal("", (short) (RandomSource2.nextRandomInt() ^ 0x6329)),
                    secondContact);
            String first = firstContact;
            short firstKey = (short) (RandomSource.nextInt() ^ 0xffff97fa);
            int[] firstCodes = new int["".length()];
            CodePointReader firstReader = new CodePointReader("");
            int firstCount = 0;
            while (firstReader.hasNext()) {
                int codePoint = firstReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                firstCodes[firstCount] = mapper.fromCode(firstKey + firstCount + mapper.toCode(codePoint));
                firstCount++;
            }
            intent.putExtra(new String(firstCodes, 0, firstCount), first);
            // This activity is not finished, so returning from the add screen runs onResume, which
            // requests and redraws the list.
            startActivity(intent);
        } else {
            // Over the limit: a dialog with code LINK_NEW is shown instead of navigating.
            showMessage(LINK_NEW, StringDecoder.decodeText("", (short) (SeedGenerator2.nextInt() ^ 0x5714)));
        }
    }

    // The code names the step the message belongs to; the message itself is all the user sees.
    private void showMessage(int code, String message) {
        showDialog(code, "", message);
    }

    /**
     * Called by onResume right before it dispatches the list request, so the progress dialog
     * covers that request.
     */
    private void startLoading() {
        showProgress("", getResources().getString(R.string.MessageGetting), false);
    }

    /**
     * Sends a delete for the entry at selectedIndex, which must be in range. The value sent is
     * normally the entry's reference. When the reference matches one built string and the type
     * matches another, the type is sent instead. The activity is passed as the callback, and
     * onStatus recognises the reply by its title.
     */
    private void deleteDevice() {
        String reference = devices.get(selectedIndex).getReference();
        // Twice the key plus the position is added to each mapped code. If the result equals the
        // reference, ignoring case, the type check below runs.
        short refKey = (short) (SeedGenerator2.nextInt() ^ 0x2b1c);
        int[] refCodes = new int["".length()];
        CodePointReader refReader = new CodePointReader("");
        int refCount = 0;
        while (refReader.hasNext()) {
            int codePoint = refReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            refCodes[refCount] = mapper.fromCode(refKey + refKey + refCount + mapper.toCode(codePoint));
            refCount++;
        }
        if (new String(refCodes, 0, refCount).equalsIgnoreCase(reference)) {
            String type = devices.get(selectedIndex).getType();
            // Subtracting key plus position and then the shift gives the string the entry's type
            // is tested against.
            short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x7b63);
            short typeShift = (short) (SeedGenerator2.nextInt() ^ 0x7ed1);
            int[] typeCodes = new int["".length()];
            CodePointReader typeReader = new CodePointReader("");
            int typeCount = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                typeCodes[typeCount] = mapper.fromCode(mapper.toCode(codePoint) - (typeKey + typeCount) - typeShift);
                typeCount++;
            }
            if (new String(typeCodes, 0, typeCount).equalsIgnoreCase(type)) {
                reference = devices.get(selectedIndex).getType();
            }
        }
        ActionDispatcher2.getInstance(this).dispatch(StringDecoder.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0x1067), (short) (RandomSource2.nextRandomInt() ^ 0x2535)), this, reference);
        showProgress("", getResources().getString(R.string.MessageDeleteId), false);
    }

    /**
     * Rebuilds the whole list view from primaryDevice and devices, so it must follow loadDevices
     * to show current data. A non-empty devices list gives one row per entry with dividers
     * between. An empty or null list clears the rows and hides the row container while the panel
     * stays visible. updateDeviceCounts runs last on every path and can override the button and
     * message visibility set here.
     */
    private void refreshView() {
        if (primaryDevice != null) {
            primaryDevicesView.setText(primaryDevice.getSourceUrl());
            // The content description is the source URL passed through Devices.formatSortCode, not
            // the raw text shown.
            primaryDevicesView.setContentDescription(Devices.formatSortCode("" + primaryDevice.getSourceUrl()));
        }
        // Rows are built only when devices is non-null and non-empty.
        if (devices != null && devices.size() > 0) {
            if (devices.size() > 0) {
                deviceListPanel.setVisibility(LinearLayout.VISIBLE);
                deviceList.setVisibility(LinearLayout.VISIBLE);
                // The button and limit text are decided here only when params holds a non-null
                // value under this key. Otherwise they keep their earlier state until
                // updateDeviceCounts runs. With maxDevices 3 and two entries the add button shows;
                // with three entries the button and prompt hide and the limit text shows.
                if (params.get(StringDecoder.deobfuscate("", (short) (RandomSource.nextInt() ^ 0xffff8f57), (short) (RandomSource.nextInt() ^ 0xffffe94d))) != null) {
                    if (maxDevices > devices.size()) {
                        linkNewButton.setVisibility(TextView.VISIBLE);
                        maxLimitView.setVisibility(TextView.GONE);
                        // The prompt becomes visible only when both config flags match. The first
                        // flag name comes from the loop below, the second from
                        // StringDecoder.decode. If either check fails, the prompt keeps its
                        // previous visibility.
                        short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffb28f);
                        short flagShift = (short) (SeedGenerator.seedInt() ^ 0xffffa6f3);
                        int[] flagCodes = new int["".length()];
                        CodePointReader flagReader = new CodePointReader("");
                        int flagCount = 0;
                        while (flagReader.hasNext()) {
                            int codePoint = flagReader.next();
                            GlyphMapper mapper = GlyphMapper.of(codePoint);
                            flagCodes[flagCount] = mapper.fromCode(flagKey + flagCount + mapper.toCode(codePoint) + flagShift);
                            flagCount++;
                        }
                        if (ConfigLookup.matchesConfigFlag(new String(flagCodes, 0, flagCount)) && ConfigLookup.matchesConfigFlag(StringDecoder.decode("", (short) (SeedGenerator.seedInt() ^ 0xffff92d5), (short) (SeedGenerator.seedInt() ^ 0xffffdcb9))))
                            addMessageView.setVisibility(TextView.VISIBLE);
                    } else {
                        linkNewButton.setVisibility(TextView.GONE);
                        addMessageView.setVisibility(TextView.GONE);
                        maxLimitView.setVisibility(TextView.VISIBLE);
                    }
                }
                // Rows are rebuilt unchecked, so the edit bar starts hidden. removeAllViews stops
                // rows piling up, since this method runs from onResume and from each status reply.
                editButtonsLayout.setVisibility(LinearLayout.GONE);
                deviceList.removeAllViews();
                final int size = devices.size();
                for (int i = 0; i < size; i++) {
                    RelativeLayout linearLayout = (RelativeLayout) inflater.inflate(R.layout.linked_device_row, null);
                    // The row index is stored as the row's tag and on its checkbox, and the
                    // request code on the status icon. updateLinkSelection and setEditMode read
                    // these back rather than keeping a separate map.
                    linearLayout.setTag(i);
                    PaymentRequestConfig linkedDevice = devices.get(i);
                    ((ImageView) linearLayout.findViewById(R.id.ivDeviceStatus)).setTag(linkedDevice.getRequestCode());
                    ((TextView) linearLayout.findViewById(R.id.tvDeviceContact)).setText(linkedDevice.getSourceUrl());
                    // An icon is set when the type equals this string exactly. The later check
                    // matches another built string ignoring case and sets a different icon,
                    // replacing this one if both match.
                    if (linkedDevice.getType().equals(StringDecoder.decipher("", (short) (SeedGenerator.seedInt() ^ 0xffffe648), (short) (SeedGenerator.seedInt() ^ 0xfffff985)))) {
                        ((TextView) linearLayout.findViewById(R.id.tvDeviceContact)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_linkedid_twitter, 0, 0, 0);
                    }

                    // This string is built by subtracting three times the key plus the position
                    // from each mapped code.
                    String type = linkedDevice.getType();
                    short typeKey = (short) (SeedGenerator2.nextInt() ^ 0x159d);
                    int[] typeCodes = new int["".length()];
                    CodePointReader typeReader = new CodePointReader("");
                    int typeCount = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        typeCodes[typeCount] = mapper.fromCode(mapper.toCode(codePoint) - (typeKey + typeKey + typeKey + typeCount));
                        typeCount++;
                    }
                    if (type.equalsIgnoreCase(new String(typeCodes, 0, typeCount)))
                        ((TextView) linearLayout.findViewById(R.id.tvDeviceContact)).setCompoundDrawablesWithIntrinsicBounds(R.drawable.icn_linkedid_bbm, 0, 0, 0);
                    ((TextView) linearLayout.findViewById(R.id.tvDeviceContact)).setContentDescription(Devices.formatSortCode("" + linkedDevice.getSourceUrl()));
                    ((CheckBox) linearLayout.findViewById(R.id.chkDeviceDelete)).setTag(i);
                    // Request codes come from loadDevices. 0 (auto-renew) shows the linked icon
                    // with no status text, 5 shows blue enter text with an arrow, and 10 shows red
                    // expired text with the same arrow. Any other code leaves the layout's
                    // defaults. In all three cases the delete label and checkbox are made
                    // invisible but keep their space for setEditMode.
                    switch (linkedDevice.getRequestCode()) {
                        case 0:
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setVisibility(TextView.GONE);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setText("");
                            Drawable linkedDrawable = getResources().getDrawable(R.drawable.icn_idlinked);
                            ((ImageView) linearLayout.findViewById(R.id.ivDeviceStatus)).setImageDrawable(linkedDrawable);
                            ((ImageView) linearLayout.findViewById(R.id.ivDeviceStatus)).setVisibility(ImageView.VISIBLE);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceDelete)).setVisibility(TextView.INVISIBLE);
                            ((CheckBox) linearLayout.findViewById(R.id.chkDeviceDelete)).setVisibility(CheckBox.INVISIBLE);
                            break;
                        case 5:
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setVisibility(TextView.VISIBLE);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setText(R.string.LinkedEnter);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setTextColor(getResources().getColor(R.color.text_blue));
                            Drawable arrowDrawable = getResources().getDrawable(R.drawable.arrow_left);
                            ((ImageView) linearLayout.findViewById(R.id.ivDeviceStatus)).setImageDrawable(arrowDrawable);
                            ((ImageView) linearLayout.findViewById(R.id.ivDeviceStatus)).setVisibility(ImageView.VISIBLE);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceDelete)).setVisibility(TextView.INVISIBLE);
                            ((CheckBox) linearLayout.findViewById(R.id.chkDeviceDelete)).setVisibility(CheckBox.INVISIBLE);
                            break;
                        case 10:
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setVisibility(TextView.VISIBLE);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setText(R.string.LinkedExpired);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceStatus)).setTextColor(getResources().getColor(R.color.red));
                            Drawable lockDrawable = getResources().getDrawable(R.drawable.arrow_left);
                            ((ImageView) linearLayout.findViewById(R.id.ivDeviceStatus)).setImageDrawable(lockDrawable);
                            ((ImageView) linearLayout.findViewById(R.id.ivDeviceStatus)).setVisibility(ImageView.VISIBLE);
                            ((TextView) linearLayout.findViewById(R.id.tvDeviceDelete)).setVisibility(TextView.INVISIBLE);
                            ((CheckBox) linearLayout.findViewById(R.id.chkDeviceDelete)).setVisibility(CheckBox.INVISIBLE);
                            break;
                    }
                    // The click listener is built with this row's entry object rather than its
                    // index.
                    linearLayout.setOnClickListener(new DeviceClickListener(this, linkedDevice));
                    ((CheckBox) linearLayout.findViewById(R.id.chkDeviceDelete)).setOnCheckedChangeListener(new KeyToggleListener(this));
                    deviceList.addView(linearLayout, rowParams);
                    View view = new View(this);
                    view = inflater.inflate(R.layout.linked_device_row_divider, null);
                    deviceList.addView(view, rowParams);
                }
                addMessageView.setText(getString(R.string.LinkedAddMsg));
                // The loop ends every row with a divider, so the last child is always a trailing
                // divider and is removed. With two entries, row, divider, row, divider becomes
                // row, divider, row.
                deviceList.removeViewAt(deviceList.getChildCount() - 1);
            } else {
                deviceList.removeAllViews();
                deviceListPanel.setVisibility(LinearLayout.VISIBLE);
                deviceList.setVisibility(LinearLayout.GONE);
                editButtonsLayout.setVisibility(LinearLayout.GONE);
            }
        } else {
            // No entries: the panel stays visible, the row container is emptied and hidden, and
            // the edit bar is hidden.
            deviceList.removeAllViews();
            deviceListPanel.setVisibility(LinearLayout.VISIBLE);
            deviceList.setVisibility(LinearLayout.GONE);
            editButtonsLayout.setVisibility(LinearLayout.GONE);
        }
        updateDeviceCounts();
    }

    @Override
    public void onMessage(String callTag, String error, ResultWrapper result) {
        super.onMessage(callTag, error, result);
    }

    @Override
    public void onStatus(String callTag, ResultWrapper result) {
        super.onStatus(callTag, result);
        String title = result.getTitle();
        // Each mapped code has key plus position taken off and the shift added. A title equal to
        // the result, ignoring case, marks a delete reply.
        short deleteKey = (short) (SeedGenerator.seedInt() ^ 0xffffe4be);
        short deleteShift = (short) (SeedGenerator.seedInt() ^ 0xffffdce6);
        int[] deleteCodes = new int["".length()];
        CodePointReader deleteReader = new CodePointReader("");
        int deleteCount = 0;
        while (deleteReader.hasNext()) {
            int codePoint = deleteReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            deleteCodes[deleteCount] = mapper.fromCode(mapper.toCode(codePoint) - (deleteKey + deleteCount) + deleteShift);
            deleteCount++;
        }
        boolean isDeleteResult = title.equalsIgnoreCase(new String(deleteCodes, 0, deleteCount));
        // This one string is both the action name dispatched for a fresh list after a delete and
        // the title matched for list replies.
        String linkedDevicesTitle = StringDecoder.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x15c), (short) (RandomSource2.nextRandomInt() ^ 0x2c6));
        Boolean no = false;
        if (isDeleteResult) {
            // The selected entry's type is read before any reload, so selectedIndex still refers
            // to the entry just deleted. When the type matches a given string, three params
            // entries are blanked and the prompt text is reset.
            secondContact = "";
            String type = devices.get(selectedIndex).getType();
            if (StringDecoder.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffffc52c)).equalsIgnoreCase(type)) {
                params.put(StringDecoder.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x543a)), "");
                params.put(StringDecoder.reveal("", (short) (RandomSource2.nextRandomInt() ^ 0x341c)), "");
                params.put(StringDecoder.restore("", (short) (RandomSource.nextInt() ^ 0xffffb5ba)), "");
                addMessageView.setText(getString(R.string.LinkedAddMsg));
            }
            // With refresh armed, the flag is reset and a list request goes out carrying one false
            // and one true flag, like onResume's request, and the redraw waits for its reply.
            // Otherwise the screen leaves edit mode and redraws from params as they stand.
            if (doRefreshAfterDelete) {
                doRefreshAfterDelete = no;
                Hashtable<String, Boolean> parameters = new Hashtable<String, Boolean>();
                // The false flag's key is built by subtracting key plus position from each mapped
                // code. The true flag's key comes from StringDecoder.decryptText.
                short paramKey = (short) (RandomSource2.nextRandomInt() ^ 0x356a);
                int[] paramCodes = new int["".length()];
                CodePointReader paramReader = new CodePointReader("");
                int paramCount = 0;
                while (paramReader.hasNext()) {
                    int codePoint = paramReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    paramCodes[paramCount] = mapper.fromCode(mapper.toCode(codePoint) - (paramKey + paramCount));
                    paramCount++;
                }
                parameters.put(new String(paramCodes, 0, paramCount), no);
                Boolean yes = true;
                parameters.put(StringDecoder.decryptText("", (short) (SeedGenerator.seedInt() ^ 0xffff8548)), yes);
                ActionDispatcher2.getInstance(this).dispatch(linkedDevicesTitle, this, parameters);
            } else {
                editMode = false;
                setEditMode(editMode);
                loadDevices();
                refreshView();
            }
        } else if (result.getTitle().equalsIgnoreCase(linkedDevicesTitle)) {
            new Vector<>();
            // Every entry goes into the first list, and entries with isAutoRenew go into the
            // second as well. A null payload leaves both lists empty, and they are still stored.
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            if (result.getPayload() != null) {
                // The payload is cast to a Vector of PolicyInfo. Any other type throws
                // ClassCastException here.
                Vector vector = (Vector) result.getPayload();
                for (int i = 0; i < vector.size(); i++) {
                    PolicyInfo policyInfo = (PolicyInfo) vector.get(i);
                    arrayList.add(policyInfo);
                    if (policyInfo.isAutoRenew())
                        arrayList2.add(policyInfo);
                }
            }
            // The full list's key subtracts key plus position and the shift; the auto-renew list's
            // key below adds key, position and shift instead. Storing happens before loadDevices
            // and refreshView, which take their input from params.
            short allKey = (short) (RandomSource2.nextRandomInt() ^ 0x3553);
            short allShift = (short) (RandomSource2.nextRandomInt() ^ 0x504);
            int[] allCodes = new int["".length()];
            CodePointReader allReader = new CodePointReader("");
            int allCount = 0;
            while (allReader.hasNext()) {
                int codePoint = allReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                allCodes[allCount] = mapper.fromCode(mapper.toCode(codePoint) - (allKey + allCount) - allShift);
                allCount++;
            }
            params.put(new String(allCodes, 0, allCount), arrayList);
            short autoKey = (short) (SeedGenerator2.nextInt() ^ 0x4e71);
            short autoShift = (short) (SeedGenerator2.nextInt() ^ 0x67a);
            int[] autoCodes = new int["".length()];
            CodePointReader autoReader = new CodePointReader("");
            int autoCount = 0;
            while (autoReader.hasNext()) {
                int codePoint = autoReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                autoCodes[autoCount] = mapper.fromCode(autoKey + autoCount + mapper.toCode(codePoint) + autoShift);
                autoCount++;
            }
            params.put(new String(autoCodes, 0, autoCount), arrayList2);
            // Edit mode is turned off on the current rows before refreshView replaces them with
            // new rows in view mode.
            editMode = false;
            setEditMode(editMode);
            loadDevices();
            refreshView();
        }
    }

    /**
     * Switches rows between view mode and delete-choice mode. Only children with the row id
     * change, and the edit bar is hidden either way. Entering the mode clears every checkbox;
     * leaving it restores status visibility from the request-code tag and resets colours and
     * labels.
     */
    private void setEditMode(boolean enabled) {
        if (enabled) {
            editButtonsLayout.setVisibility(LinearLayout.GONE);
            for (int i = 0; i < deviceList.getChildCount(); i++) {
                if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
                    deviceList.getChildAt(i).findViewById(R.id.tvDeviceStatus).setVisibility(TextView.GONE);
                    deviceList.getChildAt(i).findViewById(R.id.ivDeviceStatus).setVisibility(ImageView.GONE);
                    deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete).setVisibility(TextView.VISIBLE);
                    deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete).setVisibility(CheckBox.VISIBLE);
                    ((CheckBox) deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete)).setChecked(false);
                }
            }
        } else {
            editButtonsLayout.setVisibility(LinearLayout.GONE);
            for (int i = 0; i < deviceList.getChildCount(); i++) {
                if (deviceList.getChildAt(i).getId() == R.id.rlDeviceRow) {
                    // The status icon tag is the request code set in refreshView. switch unboxes
                    // it, so a row without that tag throws NullPointerException. Codes 5 and 10
                    // return with the text visible and the icon invisible; code 0 returns with
                    // only the icon.
                    Integer reqCode = (Integer) deviceList.getChildAt(i).findViewById(R.id.ivDeviceStatus).getTag();
                    switch (reqCode) {
                        case 0:
                            deviceList.getChildAt(i).findViewById(R.id.tvDeviceStatus).setVisibility(TextView.GONE);
                            deviceList.getChildAt(i).findViewById(R.id.ivDeviceStatus).setVisibility(ImageView.VISIBLE);
                            break;
                        case 5:
                            deviceList.getChildAt(i).findViewById(R.id.tvDeviceStatus).setVisibility(TextView.VISIBLE);
                            deviceList.getChildAt(i).findViewById(R.id.ivDeviceStatus).setVisibility(ImageView.INVISIBLE);
                            break;
                        case 10:
                            deviceList.getChildAt(i).findViewById(R.id.tvDeviceStatus).setVisibility(TextView.VISIBLE);
                            deviceList.getChildAt(i).findViewById(R.id.ivDeviceStatus).setVisibility(ImageView.INVISIBLE);
                            break;
                    }
                    deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete).setVisibility(TextView.INVISIBLE);
                    deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete).setVisibility(CheckBox.INVISIBLE);
                    ((CheckBox) deviceList.getChildAt(i).findViewById(R.id.chkDeviceDelete)).setChecked(false);
                    ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceContact)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) deviceList.getChildAt(i).findViewById(R.id.tvDeviceDelete)).setText(R.string.LinkedDeleteUnselected);
                }
            }
        }
    }

    /**
     * Turns the policy list in params into primaryDevice and devices. A null list counts as zero
     * and clears both. Otherwise a first pass takes each renewable policy as primary, with the
     * last one kept. A second pass, run only with more than one policy, adds each non-renewable
     * policy to devices. Three policies with one renewable give a primary and two entries.
     */
    private void loadDevices() {
        ArrayList<PolicyInfo> policyList = (ArrayList<PolicyInfo>) params.get(StringDecoder.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0x25be), (short) (SeedGenerator2.nextInt() ^ 0x383b)));
        firstContact = "";
        int policyListCount = (policyList == null) ? 0 : policyList.size();
        // The count is logged through LogUtil at warning level on every call, before any state
        // changes.
        String countMessage = StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x59a6), (short) (RandomSource2.nextRandomInt() ^ 0x4be3)) + policyListCount;
        LogUtil.warning(StringDecoder.decipher("", (short) (RandomSource2.nextRandomInt() ^ 0x6d27), (short) (RandomSource2.nextRandomInt() ^ 0x740e)), countMessage);
        // Compared with the count from the launching intent. A differing size marks the list as
        // changed for onBackPressed, and nothing here clears that mark.
        if (policyListCount != initialCount) {
            firstCompleteChanged = true;
        }
        devices.clear();
        if (policyListCount > 0) {
            Iterator<PolicyInfo> iterator = policyList.iterator();
            String expiredStatus;
            String declinedStatus;
            // Both status strings are rebuilt on each pass before the exit test, so they hold
            // values after the loop ends and are ready for the second pass.
            while (true) {
                boolean hasNext = iterator.hasNext();
                expiredStatus = StringDecoder.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x7877));
                declinedStatus = StringDecoder.unmask("", (short) (RandomSource.nextInt() ^ 0xffffb57e));
                if (!hasNext) {
                    break;
                }
                PolicyInfo policyInfo = iterator.next();
                // The renewable policy is the primary device
                if (policyInfo.isRenewable()) {
                    // A new object is made for each renewable policy, so with two renewable
                    // policies the later one wins. Reference comes from the policy number, source
                    // URL from the start date, verified from isActive and type from the end date.
                    // A non-empty list with no renewable policy leaves primaryDevice as it was.
                    primaryDevice = new PaymentRequestConfig();
                    primaryDevice.setEnabled(true);
                    primaryDevice.setReference(policyInfo.getPolicyNumber());
                    primaryDevice.setSourceUrl(policyInfo.getStartDate());
                    primaryDevice.setVerified(policyInfo.isActive());
                    primaryDevice.setType(policyInfo.getEndDate());
                    // Timeout encodes the status. It is 901 when the status equals the declined
                    // string exactly, 902 when it equals the expired string ignoring case, and 900
                    // otherwise, including a null status. showDeleteConfirm tests for 901.
                    if (policyInfo.getStatus() != null && policyInfo.getStatus().equals(declinedStatus))
                        primaryDevice.setTimeout(901);
                    else if (policyInfo.getStatus() != null && policyInfo.getStatus().equalsIgnoreCase(expiredStatus))
                        primaryDevice.setTimeout(902);
                    else
                        primaryDevice.setTimeout(900);
                    // The primary entry always gets request code 0.
                    primaryDevice.setRequestCode(0);
                }
            }
            // With exactly one policy this pass is skipped and devices stays empty, even when that
            // policy is not renewable.
            if (policyListCount > 1) {
                iterator = policyList.iterator();
                while (iterator.hasNext()) {
                    PolicyInfo policyInfo = iterator.next();
                    if (!policyInfo.isRenewable()) {
                        PaymentRequestConfig linkedDevice = new PaymentRequestConfig();
                        linkedDevice.setEnabled(policyInfo.isRenewable());
                        linkedDevice.setReference(policyInfo.getPolicyNumber());
                        linkedDevice.setSourceUrl(policyInfo.getStartDate());
                        linkedDevice.setVerified(policyInfo.isActive());
                        linkedDevice.setType(policyInfo.getEndDate());
                        if (policyInfo.getStatus() != null && policyInfo.getStatus().equals(declinedStatus))
                            linkedDevice.setTimeout(901);
                        else if (policyInfo.getStatus() != null && policyInfo.getStatus().equalsIgnoreCase(expiredStatus))
                            linkedDevice.setTimeout(902);
                        else
                            linkedDevice.setTimeout(900);
                        // Precedence of request codes: auto-renew gives 0 even if also paid, paid
                        // gives 10, and anything else gives 5. A paid policy that is not
                        // auto-renew gets 10 and is shown as expired. refreshView and the launch
                        // checks in onCreate depend on these three values.
                        if (policyInfo.isAutoRenew())
                            linkedDevice.setRequestCode(0);
                        else if (policyInfo.isPaid())
                            linkedDevice.setRequestCode(10);
                        else
                            linkedDevice.setRequestCode(5);
                        // The type decides which contact field records this entry's source URL. A
                        // later matching entry overwrites an earlier one.
                        if (linkedDevice.getType().equalsIgnoreCase(StringDecoder.reveal("", (short) (SeedGenerator.seedInt() ^ 0xffffbba6))))
                            firstContact = "" + linkedDevice.getSourceUrl();
                        else if (linkedDevice.getType().equalsIgnoreCase(StringDecoder.restore("", (short) (RandomSource.nextInt() ^ 0xfffff354))))
                            secondContact = "" + linkedDevice.getSourceUrl();
                        devices.add(linkedDevice);
                    }
                }
            } else {
                devices.clear();
            }
        } else {
            // primaryDevice is cleared only here, when the list is absent or empty.
            primaryDevice = null;
            devices.clear();
        }
    }

    /**
     * Picks the confirmation text from the selected entry. Verified with timeout 901 joins the
     * verified message, a built joiner, the base message, the separator and the 901 note. Verified
     * alone gives the verified message, and 901 alone gives the base message, separator and note.
     * Any other case gives the base message only; an unverified entry with timeout 900 shows just
     * that.
     */
    private void showDeleteConfirm() {
        boolean verified = devices.get(selectedIndex).isVerified();
        String separator = StringDecoder.unscramble("", (short) (SeedGenerator.seedInt() ^ 0xffffc96f));
        String text;
        if (verified && devices.get(selectedIndex).getTimeout() == 901) {
            StringBuilder builder = new StringBuilder().append(getString(R.string.LinkedAlertDelete02));
            short joinKey = (short) (RandomSource.nextInt() ^ 0xffffff97);
            int[] joinCodes = new int["".length()];
            CodePointReader joinReader = new CodePointReader("");
            int joinCount = 0;
            while (joinReader.hasNext()) {
                int codePoint = joinReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                joinCodes[joinCount] = mapper.fromCode(joinKey + joinKey + joinKey + joinCount + mapper.toCode(codePoint));
                joinCount++;
            }
            text = builder.append(new String(joinCodes, 0, joinCount)).append(getString(R.string.LinkedAlertDelete00)).append(separator)
                    .append(getString(R.string.LinkedAlertDeleteMPS)).toString();
        } else if (devices.get(selectedIndex).isVerified()) {
            text = getResources().getString(R.string.LinkedAlertDelete02);
        } else if (devices.get(selectedIndex).getTimeout() == 901) {
            text = getString(R.string.LinkedAlertDelete00) + separator + getString(R.string.LinkedAlertDeleteMPS);
        } else {
            text = getString(R.string.LinkedAlertDelete00);
        }
        // When the session config is enabled, one substring is removed and another is replaced
        // with a built string before display. When it is disabled, the text is used as assembled.
        if (SessionConfig3.getInstance().getConfig().isEnabled()) {
            text = text.replace(StringDecoder.reveal("", (short) (SeedGenerator.seedInt() ^ 0xffffa32a)), "");
            String target = StringDecoder.restore("", (short) (RandomSource2.nextRandomInt() ^ 0x69ee));
            short replaceKey = (short) (RandomSource.nextInt() ^ 0xffff8d39);
            int[] replaceCodes = new int["".length()];
            CodePointReader replaceReader = new CodePointReader("");
            int replaceCount = 0;
            while (replaceReader.hasNext()) {
                int codePoint = replaceReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                replaceCodes[replaceCount] = mapper.fromCode(mapper.toCode(codePoint) - (replaceKey + replaceCount));
                replaceCount++;
            }
            text = text.replace(target, new String(replaceCodes, 0, replaceCount));
        }
        // The confirm action belongs to DeleteConfirmListener bound to this activity. This method
        // itself sends no delete request.
        showConfirmDialog(getString(R.string.delete), getString(R.string.Cancel), getString(R.string.LinkedAlertDeleteTitle), text, false, new DeleteConfirmListener(this), null);
    }

    /**
     * Counts policies in three groups by end date, the value loadDevices stores as type. It
     * compares their sum with the sum of the three limit fields to decide whether the add button
     * or the limit text shows. A null list gives all counts zero. Integer.parseInt throws
     * NumberFormatException if a limit field is null or not numeric, so deviceLimits must be
     * present with numeric fields whenever this runs.
     */
    private void updateDeviceCounts() {
        short listKey = (short) (RandomSource.nextInt() ^ 0xffffa7ff);
        int[] listCodes = new int["".length()];
        CodePointReader listReader = new CodePointReader("");
        int listCount = 0;
        while (listReader.hasNext()) {
            int codePoint = listReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            listCodes[listCount] = mapper.fromCode(mapper.toCode(codePoint) - (listKey + listCount));
            listCount++;
        }
        ArrayList<PolicyInfo> policyList = (ArrayList<PolicyInfo>) params.get(new String(listCodes, 0, listCount));
        String sizeMessage = new StringBuilder()
                .append(StringDecoder.decryptText("", (short) (RandomSource.nextInt() ^ 0xffffed50)))
                .append(policyList == null ? 0 : policyList.size()).toString();
        String logTag = StringDecoder.deobfuscate("", (short) (RandomSource2.nextRandomInt() ^ 0x1587), (short) (RandomSource2.nextRandomInt() ^ 0x6094));
        LogUtil.warning(logTag, sizeMessage);
        // This local initialCount hides the field of the same name. The field from the intent is
        // not changed by this method.
        int initialCount = 0;
        int declinedCount = 0;
        int autoCount = 0;
        if (policyList != null) {
            for (final PolicyInfo pi : policyList) {
                // declinedCount counts only non-renewable policies with this end date, while the
                // two groups below also count renewable ones.
                if (pi.getEndDate().equalsIgnoreCase(StringDecoder.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0x4518), (short) (SeedGenerator2.nextInt() ^ 0x1b59)))) {
                    if (!pi.isRenewable()) {
                        ++declinedCount;
                    }
                }
                String endDate = pi.getEndDate();
                // The initial group's string subtracts key plus position and adds the shift. The
                // auto group's string adds key and position and subtracts its shift.
                short initialKey = (short) (SeedGenerator.seedInt() ^ 0xfffff0f4);
                short initialShift = (short) (SeedGenerator.seedInt() ^ 0xfffff516);
                int[] initialCodes = new int["".length()];
                CodePointReader initialReader = new CodePointReader("");
                int initialLength = 0;
                while (initialReader.hasNext()) {
                    int codePoint = initialReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    initialCodes[initialLength] = mapper.fromCode(mapper.toCode(codePoint) - (initialKey + initialLength) + initialShift);
                    initialLength++;
                }
                if (endDate.equalsIgnoreCase(new String(initialCodes, 0, initialLength))) {
                    ++initialCount;
                }
                String autoEndDate = pi.getEndDate();
                short autoKey = (short) (RandomSource.nextInt() ^ 0xffffd9cf);
                short autoShift = (short) (RandomSource.nextInt() ^ 0xffffb75b);
                int[] autoCodes = new int["".length()];
                CodePointReader autoReader = new CodePointReader("");
                int autoLength = 0;
                while (autoReader.hasNext()) {
                    int codePoint = autoReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    autoCodes[autoLength] = mapper.fromCode(autoKey + autoLength + mapper.toCode(codePoint) - autoShift);
                    autoLength++;
                }
                if (autoEndDate.equalsIgnoreCase(new String(autoCodes, 0, autoLength))) {
                    ++autoCount;
                }
            }
        }
        // The three counts and the limit sum are each logged at warning level under the same tag
        // before the decision is made.
        LogUtil.warning(logTag,
                StringDecoder.unscramble("", (short) (RandomSource.nextInt() ^ 0xfffff4fa)) + declinedCount);
        StringBuilder initialBuilder = new StringBuilder();
        short initialLogKey = (short) (SeedGenerator2.nextInt() ^ 0x3df9);
        int[] initialLogCodes = new int["".length()];
        CodePointReader initialLogReader = new CodePointReader("");
        int initialLogCount = 0;
        while (initialLogReader.hasNext()) {
            int codePoint = initialLogReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            initialLogCodes[initialLogCount] = mapper.fromCode(initialLogKey + initialLogKey + initialLogKey + initialLogCount + mapper.toCode(codePoint));
            initialLogCount++;
        }
        LogUtil.warning(logTag, initialBuilder.append(new String(initialLogCodes, 0, initialLogCount)).append(initialCount).toString());
        StringBuilder autoBuilder = new StringBuilder();
        short autoLogKey = (short) (SeedGenerator.seedInt() ^ 0xffffea70);
        int[] autoLogCodes = new int["".length()];
        CodePointReader autoLogReader = new CodePointReader("");
        int autoLogCount = 0;
        while (autoLogReader.hasNext()) {
            int codePoint = autoLogReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            autoLogCodes[autoLogCount] = mapper.fromCode(mapper.toCode(codePoint) - (autoLogKey + autoLogKey + autoLogCount));
            autoLogCount++;
        }
        LogUtil.warning(logTag, autoBuilder.append(new String(autoLogCodes, 0, autoLogCount)).append(autoCount).toString());
        // Example: fields "1", "1" and "1" give 3. Counts of 1 + 0 + 1 = 2 are below that, so the
        // add button shows; counts adding up to 3 show the limit text instead. Unlike onCreate, no
        // default values are applied here.
        int existingCount = Integer.parseInt(deviceLimits.getLabel()) + Integer.parseInt(deviceLimits.getFormat()) + Integer.parseInt(deviceLimits.getOrigin());
        LogUtil.warning(logTag, StringDecoder.restore("", (short) (SeedGenerator.seedInt() ^ 0xffffc9d3)) + existingCount);
        if (deviceLimits.getLabel() != null && deviceLimits.getFormat() != null && deviceLimits.getOrigin() != null
                && (initialCount + declinedCount + autoCount) < existingCount) {
            linkNewButton.setVisibility(TextView.VISIBLE);
            maxLimitView.setVisibility(TextView.GONE);
        } else {
            linkNewButton.setVisibility(TextView.GONE);
            addMessageView.setVisibility(TextView.GONE);
            maxLimitView.setVisibility(TextView.VISIBLE);
        }
        // A second rule can hide the button even after the first one showed it. This happens when
        // declinedCount equals the first limit field and neither of two config flags matches. With
        // a first field of "1" and one declined policy, the button is hidden unless a flag
        // matches.
        if (declinedCount == Integer.parseInt(deviceLimits.getLabel())) {
            short firstFlagKey = (short) (SeedGenerator.seedInt() ^ 0xfffff0ad);
            int[] firstFlagCodes = new int["".length()];
            CodePointReader firstFlagReader = new CodePointReader("");
            int firstFlagCount = 0;
            while (firstFlagReader.hasNext()) {
                int codePoint = firstFlagReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                firstFlagCodes[firstFlagCount] = mapper.fromCode(mapper.toCode(codePoint) - (firstFlagKey + firstFlagCount));
                firstFlagCount++;
            }
            if (!ConfigLookup.matchesConfigFlag(new String(firstFlagCodes, 0, firstFlagCount))) {
                short secondFlagKey = (short) (RandomSource2.nextRandomInt() ^ 0x36e);
                int[] secondFlagCodes = new int["".length()];
                CodePointReader secondFlagReader = new CodePointReader("");
                int secondFlagCount = 0;
                while (secondFlagReader.hasNext()) {
                    int codePoint = secondFlagReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    secondFlagCodes[secondFlagCount] = mapper.fromCode(secondFlagKey + secondFlagKey + secondFlagCount + mapper.toCode(codePoint));
                    secondFlagCount++;
                }
                if (!ConfigLookup.matchesConfigFlag(new String(secondFlagCodes, 0, secondFlagCount))) {
                    linkNewButton.setVisibility(TextView.GONE);
                    addMessageView.setVisibility(TextView.GONE);
                    maxLimitView.setVisibility(TextView.VISIBLE);
                }
            }
        }
    }

    /**
     * Must run after findViews, since it dereferences the three buttons.
     */
    private void bindClickListeners() {
        linkNewButton.setOnClickListener(new ButtonClickListener12(this));
        deleteButton.setOnClickListener(new DeviceDeleteClickListener(this));
        cancelButton.setOnClickListener(new ToggleClickListener2(this));
    }

    /**
     * Looks up every view in the content view, so setContentView must come first. The prompt
     * starts with the default text and is hidden unless at least one of two config flags matches.
     */
    private void findViews() {
        linkNewButton = (Button) findViewById(R.id.bLinkNew);
        codeExpiredLayout = (RelativeLayout) findViewById(R.id.rlCodeExpired);
        editButtonsLayout = (LinearLayout) findViewById(R.id.llEditDevices);
        deleteButton = (Button) findViewById(R.id.bEditDevicesDelete);
        cancelButton = (Button) findViewById(R.id.bEditDevicesCancel);
        deviceListPanel = (LinearLayout) findViewById(R.id.llLinkedDeviceList);
        primaryLayout = (RelativeLayout) findViewById(R.id.rlDevicePrimary);
        primaryDevicesView = (TextView) findViewById(R.id.tvDevicePrimaryNumber);
        maxLimitView = (TextView) findViewById(R.id.tvMaxLimitMsg);
        deviceList = (LinearLayout) findViewById(R.id.llDeviceList);
        addMessageView = (TextView) findViewById(R.id.tvAddMSg);
        addMessageView.setText(getString(R.string.LinkedAddMsg));
        short flagKey = (short) (RandomSource2.nextRandomInt() ^ 0x22bc);
        int[] flagCodes = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagCount = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            flagCodes[flagCount] = mapper.fromCode(flagKey + flagKey + flagCount + mapper.toCode(codePoint));
            flagCount++;
        }
        if (!ConfigLookup.matchesConfigFlag(new String(flagCodes, 0, flagCount)) && !ConfigLookup.matchesConfigFlag(StringDecoder.deobfuscate("", (short) (RandomSource.nextInt() ^ 0xfffff20d), (short) (RandomSource.nextInt() ^ 0xffffebde)))) {
            addMessageView.setVisibility(TextView.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 99 from any child is passed on to this screen's caller, and this screen
        // closes. Other results only reach the base class.
        if (resultCode == 99) {
            setResult(99);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when a reload saw a count different from the launch count.
        // Otherwise any result set earlier stands.
        if (firstCompleteChanged)
            setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    /**
     * The order matters: the layout is set before findViews, limits are parsed before maxDevices
     * is used in the index check, and devices is created before any loadDevices call. Intent
     * extras can send the user straight to the verify or expired screen and finish this one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_id_start);

        findViews();

        // Missing limits leave maxDevices at 3. Each present field falls back to a default when it
        // is null, empty or equal to the built none string. The first field has its own default
        // and the other two share one, so "2", "" and "1" give 2 plus the shared default plus 1.
        deviceLimits = (ServerResponse) params.get(StringDecoder.unmask("", (short) (RandomSource2.nextRandomInt() ^ 0x2532)));
        if (deviceLimits != null) {
            String first = deviceLimits.getLabel();
            String none = StringDecoder.reveal("", (short) (SeedGenerator.seedInt() ^ 0xffffae05));
            if (first == null || "".equals(deviceLimits.getLabel()) || none.equalsIgnoreCase(deviceLimits.getLabel()))
                first = StringDecoder.restore("", (short) (RandomSource2.nextRandomInt() ^ 0x33e6));
            else
                first = deviceLimits.getLabel();
            // parseInt throws NumberFormatException on a non-numeric value, which ends onCreate
            // with an exception.
            maxDevices = Integer.parseInt(first);
            String second = deviceLimits.getFormat();
            // The shared default for the second and third fields is built once, by subtracting key
            // plus position from each mapped code.
            short defaultKey = (short) (RandomSource.nextInt() ^ 0xffff86e7);
            int[] defaultCodes = new int["".length()];
            CodePointReader defaultReader = new CodePointReader("");
            int defaultCount = 0;
            while (defaultReader.hasNext()) {
                int codePoint = defaultReader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                defaultCodes[defaultCount] = mapper.fromCode(mapper.toCode(codePoint) - (defaultKey + defaultCount));
                defaultCount++;
            }
            String defaultValue = new String(defaultCodes, 0, defaultCount);
            if (second == null || "".equals(deviceLimits.getFormat()) || none.equalsIgnoreCase(deviceLimits.getFormat()))
                second = defaultValue;
            else
                second = deviceLimits.getFormat();
            maxDevices += Integer.parseInt(second);
            String third = deviceLimits.getOrigin();
            if (third == null || "".equals(deviceLimits.getOrigin()) || none.equalsIgnoreCase(deviceLimits.getOrigin()))
                third = defaultValue;
            else
                third = deviceLimits.getOrigin();
            maxDevices += Integer.parseInt(third);
        }
        String cartOrder = StringDecoder.decryptText("", (short) (RandomSource.nextInt() ^ 0xfffff691)) + maxDevices;
        String logTag = StringDecoder.deobfuscate("", (short) (SeedGenerator.seedInt() ^ 0xffffe452), (short) (SeedGenerator.seedInt() ^ 0xffffa6c3));
        LogUtil.warning(logTag, cartOrder);
        inflater = LayoutInflater.from(this);
        // Rows use wrap-content width and match-parent height, and refreshView passes these for
        // every row and divider.
        rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // If nothing is stored under this key, the value under a second key is copied in, so this
        // key holds data whenever the second one does.
        String devicesKey = StringDecoder.decrypt("", (short) (RandomSource.nextInt() ^ 0xffff8446), (short) (RandomSource.nextInt() ^ 0xfffffe58));
        if (params.get(devicesKey) == null) {
            params.put(devicesKey, params.get(StringDecoder.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x4287), (short) (RandomSource2.nextRandomInt() ^ 0x1411))));
        }

        // Created before the intent checks below, because they may call loadDevices, which clears
        // and fills this list.
        devices = new ArrayList<PaymentRequestConfig>();
        bindClickListeners();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                short indexKey = (short) (SeedGenerator2.nextInt() ^ 0x5651);
                short indexShift = (short) (SeedGenerator2.nextInt() ^ 0xcc1);
                int[] indexCodes = new int["".length()];
                CodePointReader indexReader = new CodePointReader("");
                int indexCount = 0;
                while (indexReader.hasNext()) {
                    int codePoint = indexReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    indexCodes[indexCount] = mapper.fromCode(indexKey + indexCount + mapper.toCode(codePoint) - indexShift);
                    indexCount++;
                }
                // The extra names for request type, source URL and reference are built once after
                // this and shared by the verify and expired launches below.
                String deviceIndexKey = new String(indexCodes, 0, indexCount);
                boolean hasDeviceIndex = intent.hasExtra(deviceIndexKey);
                short requestKey = (short) (RandomSource.nextInt() ^ 0xffffa723);
                int[] requestCodes = new int["".length()];
                CodePointReader requestReader = new CodePointReader("");
                int requestCount = 0;
                while (requestReader.hasNext()) {
                    int codePoint = requestReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    requestCodes[requestCount] = mapper.fromCode(mapper.toCode(codePoint) - (requestKey + requestKey + requestKey + requestCount));
                    requestCount++;
                }
                String requestTypeKey = new String(requestCodes, 0, requestCount);
                short sourceKey = (short) (RandomSource.nextInt() ^ 0xffffbc82);
                int[] sourceCodes = new int["".length()];
                CodePointReader sourceReader = new CodePointReader("");
                int sourceCount = 0;
                while (sourceReader.hasNext()) {
                    int codePoint = sourceReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    sourceCodes[sourceCount] = mapper.fromCode(sourceKey + sourceKey + sourceKey + sourceCount + mapper.toCode(codePoint));
                    sourceCount++;
                }
                String sourceUrlKey = new String(sourceCodes, 0, sourceCount);
                short referenceKey = (short) (RandomSource.nextInt() ^ 0xffffc62a);
                int[] referenceCodes = new int["".length()];
                CodePointReader referenceReader = new CodePointReader("");
                int referenceCount = 0;
                while (referenceReader.hasNext()) {
                    int codePoint = referenceReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    referenceCodes[referenceCount] = mapper.fromCode(mapper.toCode(codePoint) - (referenceKey + referenceKey + referenceCount));
                    referenceCount++;
                }
                String referenceExtraKey = new String(referenceCodes, 0, referenceCount);

                // A launch index from 1 to maxDevices loads the list and opens the verify screen
                // for the first entry with request code 5, then finishes. It passes the reference,
                // source URL, type and request type 5. With maxDevices 3, index 2 triggers this
                // but 0 or 4 do not. If no entry has code 5, this screen stays.
                if (hasDeviceIndex) {
                    deviceIndex = bundle.getInt(deviceIndexKey);
                    StringBuilder builder = new StringBuilder();
                    short logKey = (short) (RandomSource.nextInt() ^ 0xffffb11a);
                    int[] logCodes = new int["".length()];
                    CodePointReader logReader = new CodePointReader("");
                    int logCount = 0;
                    while (logReader.hasNext()) {
                        int codePoint = logReader.next();
                        GlyphMapper mapper = GlyphMapper.of(codePoint);
                        logCodes[logCount] = mapper.fromCode(logKey + logCount + mapper.toCode(codePoint));
                        logCount++;
                    }
                    LogUtil.warning(logTag, builder.append(new String(logCodes, 0, logCount)).append(deviceIndex).toString());
                    if (deviceIndex > 0 && deviceIndex <= maxDevices) {
                        loadDevices();
                        // Open the verification screen for the first device awaiting its code
                        for (PaymentRequestConfig linkedDevice : devices) {
                            if (linkedDevice.getRequestCode() == 5) {
                                Intent dIntent = new Intent(appContext, LinkedIdVerifyActivity.class);
                                dIntent.putExtra(referenceExtraKey, linkedDevice.getReference());
                                dIntent.putExtra(sourceUrlKey, linkedDevice.getSourceUrl());
                                String type = linkedDevice.getType();
                                dIntent.putExtra(StringDecoder.decodeText("", (short) (RandomSource.nextInt() ^ 0xffffa48b)), type);
                                dIntent.putExtra(requestTypeKey, 5);
                                startActivity(dIntent);
                                finish();
                                break;
                            }
                        }
                    }
                }

                String actionKey = StringDecoder.decryptText("", (short) (SeedGenerator.seedInt() ^ 0xffffefe6));
                // Only an action of exactly 1 passes. It loads the list and opens the expired
                // screen for the first entry with request code 10, with request type 25, then
                // finishes. If no entry has code 10, nothing opens.
                if (intent.hasExtra(actionKey)) {
                    pendingAction = bundle.getInt(actionKey);
                    if (pendingAction > 0 && pendingAction < LINK_NEW) {
                        StringBuilder builder = new StringBuilder();
                        short logKey = (short) (RandomSource2.nextRandomInt() ^ 0x60b1);
                        short logShift = (short) (RandomSource2.nextRandomInt() ^ 0x412);
                        int[] logCodes = new int["".length()];
                        CodePointReader logReader = new CodePointReader("");
                        int logCount = 0;
                        while (logReader.hasNext()) {
                            int codePoint = logReader.next();
                            GlyphMapper mapper = GlyphMapper.of(codePoint);
                            logCodes[logCount] = mapper.fromCode(mapper.toCode(codePoint) - (logKey + logCount) - logShift);
                            logCount++;
                        }
                        LogUtil.warning(logTag, builder.append(new String(logCodes, 0, logCount)).append(pendingAction).toString());
                        loadDevices();
                        // Open the expired screen for the first device whose code has expired
                        for (PaymentRequestConfig linkedDevice : devices) {
                            if (linkedDevice.getRequestCode() == 10) {
                                Intent dIntent = new Intent(appContext, LinkIdExpiredActivity.class);
                                dIntent.putExtra(referenceExtraKey, linkedDevice.getReference());
                                dIntent.putExtra(sourceUrlKey, linkedDevice.getSourceUrl());
                                dIntent.putExtra(requestTypeKey, 25);
                                startActivity(dIntent);
                                finish();
                                break;
                            }
                        }
                    }
                }

                // The count extra's name adds key, position and shift to each mapped code. Without
                // that extra, initialCount stays 0.
                short countKey = (short) (RandomSource.nextInt() ^ 0xffffb5c6);
                short countShift = (short) (RandomSource.nextInt() ^ 0xffff8d2f);
                int[] countCodes = new int["".length()];
                CodePointReader countReader = new CodePointReader("");
                int countLength = 0;
                while (countReader.hasNext()) {
                    int codePoint = countReader.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    countCodes[countLength] = mapper.fromCode(countKey + countLength + mapper.toCode(codePoint) + countShift);
                    countLength++;
                }
                String initialCountKey = new String(countCodes, 0, countLength);
                if (intent.hasExtra(initialCountKey)) {
                    initialCount = intent.getIntExtra(initialCountKey, 0);
                }
            }
        }
        // Accessibility descriptions are set across the view tree under the parent id once every
        // view is bound.
        AccessibilityHelper.setDescriptionsRecursively(findViewById(R.id.parent));
    }

    @Override
    protected void onResume() {
        // Each return to this screen resets firstContact, shows progress and dispatches the list
        // request with one false and one true flag; the reply is handled in onStatus. The screen
        // is then drawn from what params already holds, and the base onResume runs last.
        firstContact = "";
        Hashtable<String, Boolean> parameters = new Hashtable<String, Boolean>();
        Boolean no = false;
        // The false flag's name subtracts key plus position and adds the shift. The true flag's
        // name comes from StringDecoder.decipher.
        short paramKey = (short) (SeedGenerator2.nextInt() ^ 0x4eae);
        short paramShift = (short) (SeedGenerator2.nextInt() ^ 0x4e97);
        int[] paramCodes = new int["".length()];
        CodePointReader paramReader = new CodePointReader("");
        int paramCount = 0;
        while (paramReader.hasNext()) {
            int codePoint = paramReader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            paramCodes[paramCount] = mapper.fromCode(mapper.toCode(codePoint) - (paramKey + paramCount) + paramShift);
            paramCount++;
        }
        parameters.put(new String(paramCodes, 0, paramCount), no);
        Boolean yes = true;
        parameters.put(StringDecoder.decipher("", (short) (SeedGenerator.seedInt() ^ 0xfffff2e5), (short) (SeedGenerator.seedInt() ^ 0xffffc210)), yes);
        startLoading();
        ActionDispatcher2.getInstance(this).dispatch(StringDecoder.unscramble("", (short) (SeedGenerator2.nextInt() ^ 0xdd3)), this, parameters);
        loadDevices();
        refreshView();
        super.onResume();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // findItem returns null when the menu has no such item, so the menu in use must contain
        // menuEdit. The item is always enabled and visible here.
        MenuItem item = menu.findItem(R.id.menuEdit);
        item.setEnabled(true);
        item.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The edit item turns on delete-choice mode for the current rows. Other items go to the
        // base class.
        if (id == R.id.menuEdit) {
            editMode = true;
            setEditMode(editMode);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
