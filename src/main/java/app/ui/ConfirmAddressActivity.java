/*
 * Screen that shows an address passed in through the launching intent and lets the user confirm
 * it. onCreate sets the layout, looks up the views and then attaches one shared click listener to
 * the confirm and edit buttons. confirmAddress writes the stored address value into the profile's
 * listener object, shows progress and dispatches a request. When onStatus reports the matching
 * action, flags are written into the shared params map and the primary address screen is started
 * with the trimmed address, replacing this one. A child result with code 77 replaces the displayed
 * address.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class ConfirmAddressActivity extends BaseActivity
{
    /**
     * One listener shared by both buttons, created in the constructor so it exists before
     * bindListeners runs.
     */
    private final View.OnClickListener clickListener;
    /**
     * Value that confirmAddress passes to setLabel. It is built once in the constructor and never
     * updated, so it is not the text shown in addressText.
     */
    private String addressValue;
    private TextView addressText;
    private Button confirmButton;
    private Button editButton;
    
    /**
     * Builds addressValue by decoding each code point from the reader, using a shift and an offset
     * taken from the generator value and a constant, plus the character's position. It then
     * creates the click listener.
     */
    public ConfirmAddressActivity() {
        final short shift = (short)(SeedGenerator2.nextInt() ^ 0x2803);
        final short offset = (short)(SeedGenerator2.nextInt() ^ 0x2F17);
        final int[] decoded = new int["".length()];
        final CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[index] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (shift + index) - offset);
            ++index;
        }
        this.addressValue = new String(decoded, 0, index);
        this.clickListener = new AddressClickListener(this);
    }
    
    /**
     * Static entry point so other classes can run the private confirmAddress on a given activity.
     */
    public static void triggerConfirm(final ConfirmAddressActivity confirmAddressActivity) {
        confirmAddressActivity.confirmAddress();
    }
    
    /**
     * Returns the context field inherited from BaseActivity so other classes can use it.
     */
    public static Context getContext(final ConfirmAddressActivity confirmAddressActivity) {
        return ((BaseActivity)confirmAddressActivity).context;
    }
    
    /**
     * Looks up a decoded key in the shared params map and returns the stored object cast to
     * SessionInfo5. When nothing is stored under that key, it falls back to the listener of the
     * ProfileData stored under a second decoded key.
     */
    private SessionInfo5 getStoreModel() {
        final HashMap<Object, Object> params = ((BaseActivity2)this).params;
        final short shift = (short)(SeedGenerator.seedInt() ^ 0xFFFFD229);
        final short offset = (short)(SeedGenerator.seedInt() ^ 0xFFFFBBF5);
        final int[] decoded = new int["".length()];
        final CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[index] = codeUnit.decodeChar(shift + index + codeUnit.cipherKey(codePoint) + offset);
            ++index;
        }
        final String key = new String(decoded, 0, index);
        if (params.get(key) != null) {
            return (SessionInfo5)((BaseActivity2)this).params.get(key);
        }
        return ((ProfileData)((BaseActivity2)this).params.get(StringDecryptor.decryptb64("", (short)(SeedGenerator2.nextInt() ^ 0x5E73), (short)(SeedGenerator2.nextInt() ^ 0x3BC7)))).getListener();
    }
    
    /**
     * Needs bindViews to have run first, because both buttons are null until then.
     */
    private void bindListeners() {
        this.confirmButton.setOnClickListener(this.clickListener);
        this.editButton.setOnClickListener(this.clickListener);
    }
    
    /**
     * Finds the address text and the two buttons, then fills the text with the string extra stored
     * under a decoded key in the launching intent. An intent without extras makes getExtras return
     * null and this method throw.
     */
    private void bindViews() {
        this.addressText = (TextView)this.findViewById(R.id.txtAddress);
        this.confirmButton = (Button)this.findViewById(R.id.btnConfirmAddress);
        this.editButton = (Button)this.findViewById(R.id.btnEditAddress);
        final Bundle extras = this.getIntent().getExtras();
        final short shift = (short)(SeedGenerator2.nextInt() ^ 0x4C33);
        final short offset = (short)(SeedGenerator2.nextInt() ^ 0x22CA);
        final int[] decoded = new int["".length()];
        final CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[index] = codeUnit.decodeChar(shift + index + codeUnit.cipherKey(codePoint) - offset);
            ++index;
        }
        final String string = extras.getString(new String(decoded, 0, index));
        this.addressText.setText(string);
    }
    
    /**
     * Takes the ProfileData from params, sets its listener's label to addressValue and its URL to
     * a decoded string. Progress is shown before the dispatch so the indicator is up while the
     * request runs. The dispatch passes a decoded action name, this activity and the updated
     * listener object.
     */
    private void confirmAddress() {
        final ProfileData profileData = (ProfileData)((BaseActivity2)this).params.get(StringDecryptor.decryptKey("", (short)(RandomSource2.nextRandomInt() ^ 0x575F)));
        final SessionInfo5 listener = profileData.getListener();
        listener.setLabel(this.addressValue);
        final short shift = (short)(RandomSource.nextInt() ^ 0xFFFFAA40);
        final int[] decoded = new int["".length()];
        final CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            final int codePoint = reader.nextChar();
            final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[index] = codeUnit.decodeChar(shift + shift + shift + index + codeUnit.cipherKey(codePoint));
            ++index;
        }
        listener.setUrl(new String(decoded, 0, index));
        this.showProgress();
        ActionDispatcher2.forActivity(this).dispatch(StringDecryptor.decryptString("", (short)(SeedGenerator2.nextInt() ^ 0x16DC)), this, listener);
    }
    
    /**
     * Calls the base handler first, then acts only when the action matches a decoded name,
     * ignoring case. Any other action is left to the base class alone.
     */
    @Override
    public void onStatus(final String action, final ResultWrapper result) {
        super.onStatus(action, result);
        if (StringDecryptor.decryptName("", (short)(RandomSource2.nextRandomInt() ^ 0x2A31)).equalsIgnoreCase(action)) {
            final HashMap<Object, Object> params = ((BaseActivity2)this).params;
            // Two decoded keys in params are set to true and a third is set to false, so any code
            // reading the shared map afterwards sees these values.
            final Boolean setFlag = true;
            final short firstShift = (short)(SeedGenerator.seedInt() ^ 0xFFFF8682);
            final int[] firstChars = new int["".length()];
            final CharReader firstReader = new CharReader("");
            int firstIndex = 0;
            while (firstReader.hasNext()) {
                final int codePoint = firstReader.nextChar();
                final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                firstChars[firstIndex] = codeUnit.decodeChar(firstShift + firstShift + firstIndex + codeUnit.cipherKey(codePoint));
                ++firstIndex;
            }
            params.put(new String(firstChars, 0, firstIndex), setFlag);
            final HashMap<Object, Object> secondParams = ((BaseActivity2)this).params;
            final Boolean secondSetFlag = true;
            final short secondShift = (short)(SeedGenerator2.nextInt() ^ 0x4330);
            final short secondOffset = (short)(SeedGenerator2.nextInt() ^ 0x6D1E);
            final int[] secondChars = new int["".length()];
            final CharReader secondReader = new CharReader("");
            int secondIndex = 0;
            while (secondReader.hasNext()) {
                final int codePoint = secondReader.nextChar();
                final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                secondChars[secondIndex] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (secondShift + secondIndex) - secondOffset);
                ++secondIndex;
            }
            secondParams.put(new String(secondChars, 0, secondIndex), secondSetFlag);
            final HashMap<Object, Object> thirdParams = ((BaseActivity2)this).params;
            final Boolean clearedFlag = false;
            final short thirdShift = (short)(RandomSource2.nextRandomInt() ^ 0x2F50);
            final short thirdOffset = (short)(RandomSource2.nextRandomInt() ^ 0x7711);
            final int[] thirdChars = new int["".length()];
            final CharReader thirdReader = new CharReader("");
            int thirdIndex = 0;
            while (thirdReader.hasNext()) {
                final int codePoint = thirdReader.nextChar();
                final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                thirdChars[thirdIndex] = codeUnit.decodeChar(thirdShift + thirdIndex + codeUnit.cipherKey(codePoint) + thirdOffset);
                ++thirdIndex;
            }
            thirdParams.put(new String(thirdChars, 0, thirdIndex), clearedFlag);
            // CLEAR_TOP makes an existing PrimaryAddressActivity in the task come forward, with
            // the activities above it closed, instead of stacking another copy.
            final Intent intent = new Intent(this, PrimaryAddressActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The trimmed displayed text, not addressValue, is handed to the next screen under a
            // decoded extra key.
            final String trim = this.addressText.getText().toString().trim();
            final short addressShift = (short)(SeedGenerator.seedInt() ^ 0xFFFFE329);
            final short addressOffset = (short)(SeedGenerator.seedInt() ^ 0xFFFF849C);
            final int[] addressChars = new int["".length()];
            final CharReader addressReader = new CharReader("");
            int addressIndex = 0;
            while (addressReader.hasNext()) {
                final int codePoint = addressReader.nextChar();
                final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                addressChars[addressIndex] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (addressShift + addressIndex) + addressOffset);
                ++addressIndex;
            }
            intent.putExtra(new String(addressChars, 0, addressIndex), trim);
            final short flagShift = (short)(SeedGenerator.seedInt() ^ 0xFFFFF772);
            final short flagOffset = (short)(SeedGenerator.seedInt() ^ 0xFFFFB235);
            final int[] flagChars = new int["".length()];
            final CharReader flagReader = new CharReader("");
            int flagIndex = 0;
            while (flagReader.hasNext()) {
                final int codePoint = flagReader.nextChar();
                final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                flagChars[flagIndex] = codeUnit.decodeChar(flagShift + flagIndex + codeUnit.cipherKey(codePoint) - flagOffset);
                ++flagIndex;
            }
            // A second extra carries the boolean true under another decoded key.
            intent.putExtra(new String(flagChars, 0, flagIndex), true);
            this.startActivity(intent);
            // Finishing removes this screen, so back navigation from the primary address screen
            // does not return here.
            this.finish();
        }
    }
    
    /**
     * Only result code 77 is handled. The returned intent's string extra under a decoded key then
     * replaces the displayed address. Any other code leaves the text unchanged.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 77) {
            final short shift = (short)(RandomSource2.nextRandomInt() ^ 0x1EFA);
            final int[] decoded = new int["".length()];
            final CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.nextChar();
                final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                decoded[index] = codeUnit.decodeChar(shift + index + codeUnit.cipherKey(codePoint));
                ++index;
            }
            final String stringExtra = data.getStringExtra(new String(decoded, 0, index));
            this.addressText.setText(stringExtra);
        }
    }
    
    /**
     * The layout must be set before bindViews because findViewById needs the inflated views.
     * Listeners are bound last because they use the buttons found there.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_confirm_updated_primary_address);
        this.bindViews();
        this.bindListeners();
    }
}
