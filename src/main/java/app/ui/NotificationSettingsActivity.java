/*
 * Settings screen that lists policy entries, each with a notify checkbox; checking one box
 * unchecks the others. On create it reads a PolicyInfo list from the inherited params map,
 * converts it into PaymentRequestConfig entries in devices, and inflates one row per entry with
 * dividers between rows. Checking a box dispatches a change request. The server's reply leads
 * either to a fresh list request or to a reload, and a list response is stored back in params
 * before the rows are rebuilt. The updating flag tells the two kinds of reply apart.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class NotificationSettingsActivity extends BaseActivity {
   /**
    * The rendering model: a position in this list is the tag stored on each row and its checkbox,
    * and requestNotifyChange reads the reference at that position.
    */
   private ArrayList<PaymentRequestConfig> devices;
   /**
    * True from sending a notify change until its reply arrives; onStatus uses it to decide whether
    * to request the list again.
    */
   private Boolean updating = Boolean.valueOf(false);
   private LayoutInflater inflater;
   private LinearLayout.LayoutParams rowParams;
   private LinearLayout listContainer = null;

   /**
    * Static bridge into updateNotifyChecks, taking the new checked state and the row's position
    * tag.
    */
   public static void applyNotifyToggle(NotificationSettingsActivity activity, Boolean flag, int index) {
      activity.updateNotifyChecks(flag, index);
   }

   /**
    * Must run before loadDevices and renderDevices, which depend on devices, inflater and
    * listContainer.
    */
   private void bindViews() {
      // 1. Get LayoutInflater from context
      inflater = LayoutInflater.from(this);

      // 2. Initialize layout params (wrap_content x fill_parent)
      rowParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.FILL_PARENT
      );

      // 3. Initialize devices list
      devices = new ArrayList<>();

      // 4. Find device list container
      listContainer = (LinearLayout) findViewById(R.id.llDeviceList);
   }

   /**
    * Rebuilds devices from the PolicyInfo list that params holds under a key built at runtime; an
    * empty list leaves devices empty.
    */
   private void loadDevices() {
      // 1. Retrieve device list from params (ArrayList<PolicyInfo>)
      String str = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x23fa), (short) (RandomSource2.nextRandomInt() ^ 0x5f1e));
      ArrayList<PolicyInfo> ArrayList = (ArrayList) params.get(str);

      // 2. Log device list size
      String message = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x6196), (short) (RandomSource2.nextRandomInt() ^ 0x2c5b)) + ArrayList.size();
      AppLog.debug(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffd6a7)), message);

      // 3. Clear devices list
      devices.clear();

      // 4. If list is not null and has items
      if (ArrayList != null && ArrayList.size() > 0) {
         // 5. Iterate through PolicyInfo list
         Iterator policyIterator = ArrayList.iterator();

         while (policyIterator.hasNext()) {
            // 6. Cast object to PolicyInfo
            PolicyInfo PolicyInfo = (PolicyInfo) policyIterator.next();

            // 7. Create PaymentRequestConfig object
            PaymentRequestConfig PaymentRequestConfig = new PaymentRequestConfig();
            // Field mapping: renewable becomes enabled, policy number becomes reference (sent on a
            // change), start date becomes sourceUrl (the row text), active becomes verified (the
            // initial checkbox state), and end date becomes type.
            PaymentRequestConfig.setEnabled(PolicyInfo.isRenewable());
            PaymentRequestConfig.setReference(PolicyInfo.getPolicyNumber());
            PaymentRequestConfig.setSourceUrl(PolicyInfo.getStartDate());
            PaymentRequestConfig.setVerified(PolicyInfo.isActive());
            PaymentRequestConfig.setType(PolicyInfo.getEndDate());

            // 8. Add enabled items at top, disabled at bottom
            if (PaymentRequestConfig.isEnabled()) {
               // Enabled entries are inserted at the front, so they come in reverse input order,
               // ahead of disabled ones kept in input order; e.g. A(enabled), B(disabled),
               // C(enabled) becomes C, A, B.
               devices.add(0, PaymentRequestConfig);
            } else {
               devices.add(PaymentRequestConfig);
            }
         }
      } else {
         // 9. Clear list if empty
         devices.clear();
      }
   }

   /**
    * Keeps the selection single: a newly checked box unchecks every other row's box and sends the
    * change, while unchecking the only checked box checks it again, so this path never leaves zero
    * boxes checked.
    */
   private void updateNotifyChecks(Boolean isEnabled, int position) {
      if (isEnabled) {
         // Disable all other checkboxes
         for (int i = 0; i < listContainer.getChildCount(); i++) {
            // Rows are matched by id because dividers share the container; the checkbox tag holds
            // the position set in renderDevices.
            if (listContainer.getChildAt(i).getId() == R.id.rlDeviceRow &&
                    position != (Integer) listContainer.getChildAt(i).findViewById(R.id.chkNotify).getTag()) {
               ((CheckBox) listContainer.getChildAt(i).findViewById(R.id.chkNotify)).setChecked(false);
            }
         }
         requestNotifyChange();

      } else {
         boolean anyChecked = false;
         // Check if any checkbox is still enabled
         for (int i = 0; i < listContainer.getChildCount(); i++) {
            if (listContainer.getChildAt(i).getId() == R.id.rlDeviceRow &&
                    ((CheckBox) listContainer.getChildAt(i).findViewById(R.id.chkNotify)).isChecked()) {
               anyChecked = true;
            }
         }

         // If no checkbox is enabled, reset this position to true
         if (!anyChecked) {
            for (int i = 0; i < listContainer.getChildCount(); i++) {
               if (listContainer.getChildAt(i).getId() == R.id.rlDeviceRow &&
                       position == (Integer) listContainer.getChildAt(i).findViewById(R.id.chkNotify).getTag()) {
                  ((CheckBox) listContainer.getChildAt(i).findViewById(R.id.chkNotify)).setChecked(true);
               }
            }
         }
      }
   }


    /**
     * Finds the checked row. If several are checked the last one wins, and if none is checked
     * position 0 is used. That entry's reference is dispatched under an action name built at
     * runtime, and then a progress dialog is shown.
     */
    private void requestNotifyChange() {
        // Set before dispatching so that onStatus recognises the reply to this change.
        updating = true;

        int selectedPosition = 0;
        // Find the selected checkbox position
        for (int i = 0; i < listContainer.getChildCount(); i++) {
            if (listContainer.getChildAt(i).getId() == R.id.rlDeviceRow &&
                    ((CheckBox) listContainer.getChildAt(i).findViewById(R.id.chkNotify)).isChecked()) {
                selectedPosition = (Integer) listContainer.getChildAt(i).findViewById(R.id.chkNotify).getTag();
            }
        }

        // Dispatch action
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
        String refNumber = devices.get(selectedPosition).getReference();
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff4ec);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
            codes[count] = glyph.fromValue(key + key + key + count + glyph.toValue(codePoint));
            count++;
        }
        dispatcher.dispatch(new String(codes, 0, count), this, refNumber);

        showProgressDialog("", getResources().getString(R.string.MessageGetting), false);
    }


    /**
     * Rebuilds every row from devices, and a null or empty list hides the container. Each entry
     * adds a row and a divider, and the final divider is then removed, so N entries give 2N-1
     * children; e.g. 3 entries give row, divider, row, divider, row.
     */
    private void renderDevices() {
        // Check if device list is not null and has items
        if (this.devices == null || this.devices.size() <= 0) {
            listContainer.removeAllViews();
            listContainer.setVisibility(View.GONE);
            return;
        }

        // If devices list has items
        if (this.devices.size() > 0) {
            listContainer.setVisibility(View.VISIBLE);
            listContainer.removeAllViews();

            int deviceIndex = 0;
            for (PaymentRequestConfig device : this.devices) {

                RelativeLayout deviceRow = new RelativeLayout(this);
                // The row is inflated with no parent, so rowParams supplies its layout params when
                // it is added to the container.
                deviceRow = (RelativeLayout) inflater.inflate(R.layout.settings_notifications_device_row, null);
                deviceRow.setTag(deviceIndex);

                CheckBox checkBox = (CheckBox) deviceRow.findViewById(R.id.chkNotify);
                // This tag is how updateNotifyChecks and requestNotifyChange map a checkbox back
                // to its position in devices.
                checkBox.setTag(deviceIndex);

                TextView notifyNumber = (TextView) deviceRow.findViewById(R.id.tvNotifyNumber);
                notifyNumber.setText(device.getSourceUrl());

                String number = notifyNumber.getText().toString();
                short key = (short) (RandomSource.nextInt() ^ 0xffff863f);
                int[] codes = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
                    codes[count] = glyph.fromValue(glyph.toValue(codePoint) - (key + key + count));
                    count++;
                }
                notifyNumber.setContentDescription(number.replace("", new String(codes, 0, count)));

                // Enable checkbox if verified
                if (device.isVerified()) {
                    ((CheckBox) deviceRow.findViewById(R.id.chkNotify)).setChecked(true);
                } else {
                    ((CheckBox) deviceRow.findViewById(R.id.chkNotify)).setChecked(false);
                }

                ((CheckBox) deviceRow.findViewById(R.id.chkNotify)).setOnClickListener(new CheckBoxClickListener(this));
                ((CheckBox) deviceRow.findViewById(R.id.chkNotify)).setOnCheckedChangeListener(new CheckChangeListener2(this));

                // The listeners were attached after the initial setChecked call, so drawing the
                // rows does not fire a change request.
                listContainer.addView(deviceRow, rowParams);

                // Add divider
                new View(this);
                View divider = inflater.inflate(R.layout.linked_device_row_divider, null);
                listContainer.addView(divider, rowParams);

                deviceIndex++;
            }

            // Remove last divider
            listContainer.removeViewAt(listContainer.getChildCount() - 1);

        } else {
            listContainer.removeAllViews();
            listContainer.setVisibility(View.GONE);
        }
    }

    
  public void onMessage(String s, String s1, ResultWrapper s2) {
      super.onMessage(s, s1, s2);
   }

   /**
    * Branches on the reply title. The first title after a notify change clears updating and
    * requests the list under listResponseTitle; the same title with no pending change reloads and
    * redraws from params. A reply titled listResponseTitle copies its Vector payload of PolicyInfo
    * into params, then reloads and redraws. Any other title goes to BaseActivity.
    */
   public void onStatus(String str, ResultWrapper serverResponse) {
      boolean equalsIgnoreCase = serverResponse.getTitle().equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x48ae)));
      short key = (short) (RandomSource.nextInt() ^ 0xffffb918);
      int[] codes = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int count = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
         codes[count] = glyph.fromValue(glyph.toValue(codePoint) - (key + count));
         count++;
      }
      String listResponseTitle = new String(codes, 0, count);

        if (equalsIgnoreCase) {
            if (updating) {
                // Cleared before the new request, so a later reply with the first title takes the
                // reload branch.
                updating = false;
                ActionDispatcher2.forActivity(this).dispatch(listResponseTitle, this, true);
            } else {
                super.onStatus(str, serverResponse);
                loadDevices();
                renderDevices();
            }
        } else if (serverResponse.getTitle().equalsIgnoreCase(listResponseTitle)) {
            super.onStatus(str, serverResponse);
            new Vector<>();
            ArrayList<PolicyInfo> arrayList = new ArrayList<>();
            // A null payload stores an empty list, which renderDevices shows as a hidden
            // container.
            if (serverResponse.getPayload() != null) {
                Vector vector = (Vector) serverResponse.getPayload();
                for (int i = 0; i < vector.size(); i++) {
                    arrayList.add((PolicyInfo) vector.get(i));
                }
            }

            short mapKey = (short) (SeedGenerator.seedInt() ^ 0xffff9e3d);
            int[] mapCodes = new int["".length()];
            CodePointCursor mapCursor = new CodePointCursor("");
            int mapCount = 0;
            while (mapCursor.hasNext()) {
                int codePoint = mapCursor.next();
                GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
                mapCodes[mapCount] = glyph.fromValue(mapKey + mapKey + mapCount + glyph.toValue(codePoint));
                mapCount++;
            }
            // Stored in params before loadDevices runs, since loadDevices reads its list from
            // params.
            params.put(new String(mapCodes, 0, mapCount), arrayList);

            loadDevices();
            renderDevices();
        } else {
            super.onStatus(str, serverResponse);
        }

   }

   /**
    * Order matters: bindViews creates devices and finds the container that loadDevices and
    * renderDevices use.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_settings_notifications);
      this.bindViews();
      this.loadDevices();
      this.renderDevices();
   }
}
