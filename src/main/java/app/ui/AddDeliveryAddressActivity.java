/*
 * Collects a house name or number and a postcode, and enables the look-up button only while both
 * entries pass the checks in updateButtonState. onCreate takes the address-flow holder from
 * params, finds the views, and attaches the key listeners and one shared text watcher. onStatus
 * waits for a packet whose title and footer match strings built at run time. It then passes the
 * packet's payload to openAddressDetails, which stores it on the holder and starts
 * ChooseAddressActivity with the entered values as extras. Both handlers read the views that
 * onCreate sets, so onCreate must run first.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.widget.Button;
import android.widget.EditText;

import com.cyterex.apps.pingit.R;

public class AddDeliveryAddressActivity extends BaseActivity {
    // The cache key of the address look-up's holder is a hidden string, empty at run time.
    private static final String ADDRESS_FLOW_KEY = "";

    private EditText houseNameEntry;
    private EditText postcodeEntry;
    private Button lookUpButton;
    /**
     * Filled in onCreate from params. openAddressDetails later gives it the look-up result through
     * setListener, before the next screen starts.
     */
    private ProfileData addressFlow;

    /**
     * Each field has its own key listener instance, and each instance holds a reference to this
     * activity.
     */
    private NumberKeyListener postcodeKeyListener = new PostcodeKeyListener(this);

    private NumberKeyListener houseNameKeyListener = new HouseNameKeyListener(this);

    /**
     * A single watcher is added to both fields, so an edit to either one goes through the same
     * watcher.
     */
    private TextWatcher addressTextWatcher = new DeliveryAddressWatcher(this);

    /**
     * The house name may be empty or must pass PhoneNumbers.isValidLength after trimming, and the
     * trimmed postcode must be longer than two characters. For example, an empty name with
     * postcode "AB1" enables the button, while "AB" disables it.
     */
    private void updateButtonState(){
        if (((houseNameEntry.getText().toString().trim().length() == 0) || PhoneNumbers.isValidLength(houseNameEntry.getText().toString().trim()))
                && (postcodeEntry.getText().toString().trim().length() > 2)) {
            lookUpButton.setEnabled(true);
        } else {
            lookUpButton.setEnabled(false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_delivery_address);
        // This yields null if params has no entry for the key, and throws ClassCastException if
        // the entry is not a ProfileData.
        addressFlow = (ProfileData) params.get(ADDRESS_FLOW_KEY);
        houseNameEntry = (EditText) findViewById(R.id.houseNameEntry);
        postcodeEntry = (EditText) findViewById(R.id.postcodeEntry);
        lookUpButton = (Button) findViewById(R.id.lookUpAddress);
        // The click listener gets this activity so it can reach the activity's state and methods.
        lookUpButton.setOnClickListener(new SubmitClickListener8(this));
        houseNameEntry.setKeyListener(houseNameKeyListener);
        postcodeEntry.setKeyListener(postcodeKeyListener);
        houseNameEntry.addTextChangedListener(addressTextWatcher);
        postcodeEntry.addTextChangedListener(addressTextWatcher);
    }


    /**
     * The session info is stored on the flow holder before the Intent is built. Each extra key is
     * rebuilt by a loop that maps every code point, shifts it by an offset taken from a key and
     * the character's index, and maps it back.
     */
    private void openAddressDetails(SessionInfo5 sessionInfo){
        addressFlow.setListener(sessionInfo);
        // getItems() is dereferenced here, so a payload with no item list throws before any screen
        // is started.
        if(0 <= addressFlow.getListener().getItems().size()) {
            Intent chooseAddressActivity = new Intent(super.context, ChooseAddressActivity.class);
            // The key is a shared key value XOR a constant, cut to a short. Each character then
            // has three times the key plus its index subtracted.
            short key = (short) (KeyMask.value() ^ 0x6139);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(mapper.toCode(codePoint) - (key + key + key + count));
                count++;
            }
            // Three flag extras are put in turn: true, true and false. The entered fields and the
            // caller's name follow.
            chooseAddressActivity.putExtra(new String(codes, 0, count), true);
            short key2 = (short) (KeyShift.value() ^ 0xffffe079);
            int[] codes2 = new int["".length()];
            CodePointReader reader2 = new CodePointReader("");
            int count2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes2[count2] = mapper.fromCode(key2 + key2 + key2 + count2 + mapper.toCode(codePoint));
                count2++;
            }
            chooseAddressActivity.putExtra(new String(codes2, 0, count2), true);
            chooseAddressActivity.putExtra(StringDecryptor.unmask("", (short) (KeyOffset.value() ^ 0xffff933f)), false);
            // Trimming keeps leading and trailing spaces in the field out of the extra.
            String deliveryName = houseNameEntry.getText().toString().trim();
            chooseAddressActivity.putExtra(StringDecryptor.unshift("", (short) (KeySalt.value() ^ 0x3e11)), deliveryName);
            String deliveryPostcode = postcodeEntry.getText().toString().trim();
            short key3 = (short) (KeyMask.value() ^ 0x4e2d);
            int[] codes3 = new int["".length()];
            CodePointReader reader3 = new CodePointReader("");
            int count3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes3[count3] = mapper.fromCode(mapper.toCode(codePoint) - (key3 + count3));
                count3++;
            }
            chooseAddressActivity.putExtra(new String(codes3, 0, count3), deliveryPostcode);
            short key4 = (short) (KeyMask.value() ^ 0x3f47);
            int[] codes4 = new int["".length()];
            CodePointReader reader4 = new CodePointReader("");
            int count4 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes4[count4] = mapper.fromCode(key4 + key4 + count4 + mapper.toCode(codePoint));
                count4++;
            }
            // The launching screen's simple class name goes into the Intent as an extra.
            chooseAddressActivity.putExtra(new String(codes4, 0, count4), getClass().getSimpleName());
            startActivity(chooseAddressActivity);
        }

    }

    /**
     * super.onStatus runs first, whatever the packet is. Only a packet with the matching title and
     * footer moves on, and its payload must then be a SessionInfo5 or the cast throws.
     */
    @Override
    public void onStatus(String tag, ResultWrapper dataPacket){
        super.onStatus(tag, dataPacket);
        if(dataPacket.getTitle().equals(StringDecryptor.unscramble("", (short) (KeyOffset.value() ^ 0xffffb887), (short) (KeyOffset.value() ^ 0xffffbf14)))) {
            final String sessionIdSent = dataPacket.getFooter();
            short key = (short) (KeyOffset.value() ^ 0xffffd0f6);
            short key2 = (short) (KeyOffset.value() ^ 0xffffc8e7);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint) + key2);
                count++;
            }
            // equalsIgnoreCase returns false for a null argument, so a packet with no footer is
            // ignored.
            if(new String(codes, 0, count).equalsIgnoreCase(sessionIdSent)) {
                openAddressDetails((SessionInfo5) dataPacket.getPayload());
            }
        }
    }

    /**
     * These static bridges give other objects that hold this activity access to its private method
     * and fields.
     */
    public static void refreshButtonState(AddDeliveryAddressActivity activity) {
        activity.updateButtonState();
    }

    public static EditText getHouseNameEntry(AddDeliveryAddressActivity activity) {
        return activity.houseNameEntry;
    }

    public static EditText getPostcodeEntry(AddDeliveryAddressActivity activity) {
        return activity.postcodeEntry;
    }
}
