/*
 * Runs an address form. start() sets up the view, reads the launching screen name and a request
 * flag, and picks numeric or text key listeners depending on whether the navigator holds a certain
 * value. It then wires focus and text listeners and prefills the fields from the stored profile.
 * Focus changes on the postcode and town fields toggle their error display, and onFieldsChanged
 * enables Continue once enough has been entered. Pressing Continue builds a SessionInfo5 from the
 * fields and stores it either under its own navigator key or on the stored profile, depending on
 * which screen opened the form.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class AddressFormPresenter extends ActionHandler3 implements PlaybackControls {

    /**
     * Minimum trimmed postcode length required before Continue is enabled.
     */
    private static final int DEFAULT_LIMIT = 5;
    private AddressFormView view;
    private SharedInstance2 navigator;
    /**
     * Simple class name of the activity that opened the form. It is read in start() and is null
     * until then; submitForm uses it to decide where the details go.
     */
    private String screenName = null;
    private boolean rememberAddress = false;


    public AddressFormPresenter(SharedInstance2 navigator, AddressFormView view) {
        super(navigator, view);
        this.view = view;
        this.navigator = navigator;
        this.view.setPresenter(this);
    }

    /**
     * Copies each non-blank field of the profile's SessionInfo5 into the view; blank fields leave
     * the view's text as it is. Nothing is copied when the profile has no details. The cast
     * assumes the navigator holds a ProfileData under this key; a null profile would throw on
     * getListener.
     */
    private void prefillFromProfile() {
        ProfileData profile = (ProfileData) navigator.getValue(StringDecryptor.decryptOffset("", (short)(SeedGenerator.seedInt()^0xffff95c0), (short)(SeedGenerator.seedInt()^0xffffae1b)));
        SessionInfo5 userDetails = profile.getListener();
        if(userDetails != null) {
            String houseNumber = userDetails.getHouseNumber();
            String houseName = userDetails.getHouseName();
            String street = userDetails.getStreet();
            String townCity = userDetails.getTownCity();
            String county = userDetails.getCounty();
            String country = userDetails.getCountry();
            String postCode = userDetails.getPostCode();
            if(!AppUtils2.isBlank(houseNumber)) {
                view.setHouseNumberText(houseNumber);
            }
            if(!AppUtils2.isBlank(houseName)) {
                view.setHouseNameText(houseName);
            }
            if(!AppUtils2.isBlank(street)) {
                view.setStreetNameText(street);
            }
            if(!AppUtils2.isBlank(townCity)) {
                view.setTownCityText(townCity);
            }
            if(!AppUtils2.isBlank(county)){
                view.setCountyText(county);
            }
            if(!AppUtils2.isBlank(country)) {
                // The country value goes into the flat field. submitForm reads the country back
                // from getFlatText, so the two stay paired.
                view.setFlatText(country);
            }
            if(!AppUtils2.isBlank(postCode)) {
                view.setPostcodeText(postCode);
            }
        }
    }

    /**
     * Reads every field back from the view into a new SessionInfo5. The address-lines list holds
     * six entries in this order: house number, house name, street, town/city, county, postcode.
     * The country/flat value is left out of that list and is set separately.
     */
    private void submitForm() {
        String houseNumber = view.getHouseNumberText();
        String houseName = view.getHouseNameText();
        String street = view.getStreetNameText();
        String townCity = view.getTownCityText();
        String county = view.getCountyText();
        String country = view.getFlatText();
        String postCode = view.getPostcodeText();
        List<String> inputs = new ArrayList<>();
        inputs.add(houseNumber);
        inputs.add(houseName);
        inputs.add(street);
        inputs.add(townCity);
        inputs.add(county);
        inputs.add(postCode);

        SessionInfo5 userDetails = new SessionInfo5();
        userDetails.setCountry(country);
        userDetails.setHouseNumberAndName(houseNumber, houseName);
        userDetails.setHouseNumber(houseNumber);
        userDetails.setHouseName(houseName);
        userDetails.setStreet(street);
        userDetails.setTownCity(townCity);
        userDetails.setCounty(county);
        userDetails.setPostCode(postCode);
        userDetails.setAddressLines(inputs);

        // When the form was opened by SwitchAddressActivity or EmploymentDetailsActivity2, the
        // details are stored as their own navigator value. From any other screen, or when
        // screenName is null or blank, they replace the user details on the stored profile.
        if(!StringUtils2.isNullOrBlank(screenName) && (screenName.equals(SwitchAddressActivity.class.getSimpleName()) || screenName.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
            short keyBase = (short)(SeedGenerator.seedInt() ^ 0xffff9463);
            short keyShift = (short)(SeedGenerator.seedInt() ^ 0xffffd58b);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                codes[index] = transform.encode(transform.decode(codePoint) - (keyBase + index) + keyShift);
                index++;
            }
            navigator.putValue(new String(codes, 0, index), userDetails);
        } else {
            short keyBase = (short)(SeedGenerator2.nextInt() ^ 0x53a2);
            short keyShift = (short)(SeedGenerator2.nextInt() ^ 0x66a2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                codes[index] = transform.encode(keyBase + index + transform.decode(codePoint) - keyShift);
                index++;
            }
            ((ProfileData)navigator.getValue(new String(codes, 0, index))).setUserDetails(userDetails);
        }

    }
    /**
     * Sends focus changes on the postcode field to setFullscreen and on the town/city field to
     * setMuted. Any other field id is ignored.
     */
    @Override
    public void updateProgress(int editTextId, boolean hasFocusState) {
        switch (editTextId) {
            case R.id.et_postCode :
                setFullscreen(hasFocusState);
                break;
            case R.id.et_towncity :
                setMuted(hasFocusState);
                break;
        }
    }

    /**
     * Handles focus on the town/city field. Gaining focus calls setFieldValidity with false and
     * clears the icon. Losing focus with empty text calls it with true and shows the error icon.
     * Losing focus with text present leaves the field unchanged.
     */
    @Override
    public void setMuted(boolean on) {
        if(on) {
            view.setFieldValidity(view.getTownCityView(), false);
            view.clearFieldIcon(view.getTownCityView());
        } else {
            if(view.getTownCityText().isEmpty()) {
                view.setFieldValidity(view.getTownCityView(), true);
                view.showErrorIcon(view.getTownCityView());
            }
        }
    }

    /**
     * Same focus handling as setMuted, applied to the postcode field.
     */
    @Override
    public void setFullscreen(boolean on) {
        if(on) {
            view.setFieldValidity(view.getPostcodeFieldView(), false);
            view.clearFieldIcon(view.getPostcodeFieldView());
        } else {
            if(view.getPostcodeText().isEmpty()) {
                view.setFieldValidity(view.getPostcodeFieldView(), true);
                view.showErrorIcon(view.getPostcodeFieldView());
            }
        }
    }

    /**
     * Continue is enabled only when the house number or street is non-blank, the town/city is
     * non-blank, and the trimmed postcode has at least DEFAULT_LIMIT characters. For example,
     * "SW1A" (4 characters) keeps it disabled, while "SW1A 1AA" (8 characters) enables it. Null
     * arguments would throw on trim.
     */
    @Override
    public void onFieldsChanged(String houseNo, String street, String townCity, String postCode) {
        if((houseNo.trim().length() > 0 || street.trim().length() > 0) && townCity.trim().length() > 0 && postCode.trim().length() >= DEFAULT_LIMIT) {
            view.setContinueEnabled(true);
        } else {
            view.setContinueEnabled(false);
        }
    }

    @Override
    public void start() {
        view.initViews();
        screenName = view.getExtraValue();
        rememberAddress = view.isRequestFlagSet();
        // Numeric key listeners are used when the navigator holds a value under this key;
        // otherwise text key listeners are used.
        if(navigator.hasValue(StringDecryptor.decryptMix("", (short)(RandomSource.nextInt()^0xffffd4b3)))) {
            view.setNumericKeyListeners();
        } else {
            view.setTextKeyListeners();
        }

        view.setupFocusListeners();
        view.setHouseNumberKeyListeners();
        // The text watchers are attached before prefillFromProfile, so they are already in place
        // when the prefilled text is set.
        view.attachTextWatchers();
        prefillFromProfile();
    }

    /**
     * Rewrites the postcode in upper case and moves the cursor to the end, for example "sw1a"
     * becomes "SW1A". Text that is already upper case is left untouched, which avoids rewriting
     * the field needlessly.
     */
    @Override
    public void onPostcodeChanged(String title) {
        if(!title.equals(title.toUpperCase())) {
            String upperCase = title.toUpperCase();
            view.setPostcodeAndSelectEnd(upperCase);
        }
    }

    @Override
    public void setPosition(int code) {
        // Only the Continue id acts. submitForm stores the details before finishWithResult closes
        // the screen.
        if(code == R.id.Continue ) {
            submitForm();
            view.finishWithResult();
        }
    }
}
