/*
 * Runs a screen asking whether the user is a US citizen and whether they are UK tax resident.
 * Answers are kept in fields and copied into a ProfileData read from the session store. start
 * prepares the view and calls application.fetch; onHeaders, onListLoaded, onDataReceived and
 * onError each end with view.onLoading. Radio choices update the form at once. onContinue either
 * shows a tax declaration for the non-US, UK-resident case or writes all four answers and opens
 * the next picker. Picker and edit callbacks show the loaded list only when it is non-empty.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class TaxResidencyPresenter extends ActionHandler3 implements PaymentListener, ResultListener27, ResponseCallback2 {
    private static final String TAG;
    private static final String LABEL;
    private static final String TITLE;
    private static final String CAPTION;

    private NationalityView  view;
    /**
     * Set only by selectOption; stays false until a citizenship choice is made.
     */
    private boolean    usCitizen;
    /**
     * Set only by onOptionChecked; stays false until a residency choice is made.
     */
    private boolean  taxResidentUk;
    private String  nationality;
    private String taxCountry;
    /**
     * Replaced by each onListLoaded call; the pickers skip a null or empty list.
     */
    private ArrayList<SelectableItem2> selections;
    private SessionStore2 application;
    /**
     * Must be present in the store when the presenter is built, since every method that uses it
     * dereferences it without a null check.
     */
    private ProfileData form;

    static {
        // decode the obfuscated strings
        short tagBase = (short) (RandomSource.nextInt() ^ 0xffff9c52);
        short tagShift = (short) (RandomSource.nextInt() ^ 0xffff838b);
        int[] tagCodes = new int["".length()];
        CharIterator tagChars = new CharIterator("");
        int tagIndex = 0;
        while (tagChars.hasNext()) {
            int code = tagChars.next();
            CharCodec codec = CharCodec.of(code);
            // Each code is lowered by tagBase plus its index, then by tagShift.
            tagCodes[tagIndex] = codec.encode(codec.decode(code) - (tagBase + tagIndex) - tagShift);
            tagIndex++;
        }
        TAG = new String(tagCodes, 0, tagIndex);
        LABEL = NativeRequest.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x3056),
                (short) (RandomSource2.nextRandomInt() ^ 0x7fe0));
        short titleBase = (short) (SeedGenerator.seedInt() ^ 0xfffffab4);
        short titleShift = (short) (SeedGenerator.seedInt() ^ 0xfffffc89);
        int[] titleCodes = new int["".length()];
        CharIterator titleChars = new CharIterator("");
        int titleIndex = 0;
        while (titleChars.hasNext()) {
            int code = titleChars.next();
            CharCodec codec = CharCodec.of(code);
            // Each code is lowered by titleBase plus its index, then raised by titleShift.
            titleCodes[titleIndex] = codec.encode(codec.decode(code) - (titleBase + titleIndex) + titleShift);
            titleIndex++;
        }
        TITLE = new String(titleCodes, 0, titleIndex);
        short captionBase = (short) (RandomSource2.nextRandomInt() ^ 0x506e);
        short captionShift = (short) (RandomSource2.nextRandomInt() ^ 0x3e20);
        int[] captionCodes = new int["".length()];
        CharIterator captionChars = new CharIterator("");
        int captionIndex = 0;
        while (captionChars.hasNext()) {
            int code = captionChars.next();
            CharCodec codec = CharCodec.of(code);
            // Each code is raised by captionBase and its index, then lowered by captionShift.
            captionCodes[captionIndex] = codec.encode(captionBase + captionIndex + codec.decode(code) - captionShift);
            captionIndex++;
        }
        CAPTION = new String(captionCodes, 0, captionIndex);
    }

    /**
     * The view receives this presenter through onSuccess, and form is then loaded from the store
     * under a computed key.
     */
    public TaxResidencyPresenter(SessionStore2 store2, NationalityView nationalityView) {
        super(store2, nationalityView);
        this.view = nationalityView;
        this.application = store2;
        this.view.onSuccess(this);
        form = (ProfileData) application.getAttribute(
                NativeRequest.decryptBreakable("", (short) (ObfuscationHelper.key() ^ 0x7f73)));
    }

    private void updateUsCitizenView() {
        if (usCitizen) {
            view.selectUsCitizen();
        } else {
            view.selectNonUsCitizen();
        }
    }

    /**
     * Writes all four answers into the form, then opens the country picker with the text of the
     * form's listener if it has one, otherwise the nationality picker.
     */
    private void syncForm() {
        form.setFlagF(usCitizen);
        form.setStatus(nationality);
        form.setEnabledN(taxResidentUk);
        form.setToken(taxCountry);
        if (form.getListener() != null) {
            view.openCountryPicker(form.getListener().toString());
        } else {
            view.openNationalityPicker();
        }
    }

    private void showCountryList() {
        // A null or empty list is skipped without notice.
        if (selections != null && selections.size() > 0) {
            view.showCountryList(selections);
        }
    }
    private void showNationalityList() {
        if (selections != null && selections.size() > 0) {
            view.showNationalityList(selections);
        }
    }

    @Override
    public void onCountryPicked(int position, int total) {
        // Reacts only when position equals total, such as position 5 of total 5; any other pair is
        // ignored.
        if (position == total) {
            showCountryList();
        }
    }

    /**
     * Handled the same way as onError: loading ends and the result goes to handleResult2.
     */
    @Override
    public void onDataReceived(final String fingerprint, final ResultWrapper result) {
        view.onLoading();
        super.handleResult2(fingerprint, result);
    }

    @Override
    public void onNationalityEdit() {
        showNationalityList();
    }

    @Override
    public void onContinue() {
        // Only the combination of not a US citizen and UK tax resident shows the declaration.
        // Every other combination, including both defaults of false, goes to syncForm. The
        // declaration reads its title from a ConfigLoader2 that must already be in the store.
        if (!usCitizen && taxResidentUk) {
            // decode the attribute key
            short base = (short) (RandomSource2.nextRandomInt() ^ 0x7b38);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int index = 0;
            while (chars.hasNext()) {
                int code = chars.next();
                CharCodec codec = CharCodec.of(code);
                // Each code is raised by twice base plus its index.
                codes[index] = codec.encode(base + base + index + codec.decode(code));
                index++;
            }
            ConfigLoader2 formConfig = (ConfigLoader2) application
                    .getAttribute(new String(codes, 0, index));
            view.showTaxDeclaration(formConfig.getTitle());
        } else {
            syncForm();
        }
    }

    @Override
    public void onNationalityToggle(boolean expanded) {
        if (expanded) {
            showNationalityList();
        }
    }

    @Override
    public void onCountryEdit() {
        showCountryList();
    }

    @Override
    public void selectOption(int id) {
        // Any other id leaves usCitizen and nationality unchanged, but they are still written to
        // the form and the view is still updated.
        if (id == R.id.rbUsCitizen) {
            usCitizen = true;
            nationality = NativeRequest.decipher("", (short) (RandomSource.nextInt() ^ 0xffff91ea));
        } else if (id == R.id.rbNoUsCitizen) {
            usCitizen = false;
            nationality = NativeRequest.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x4654));
        }
        form.setFlagF(usCitizen);
        form.setStatus(nationality);
        updateUsCitizenView();
        view.submitNationality();
    }

    @Override
    public void onHeaders(ConfigLoader2 formConfig) {
        application.setAttribute(NativeRequest.unmask("", (short) (SeedGenerator.seedInt() ^ 0xffffe455),
                (short) (SeedGenerator.seedInt() ^ 0xffff89c3)), formConfig);
        view.onLoading();
    }

    /**
     * Ids not in the switch do nothing.
     */
    @Override
    public void onItemClicked(int id) {
        switch (id) {
            case R.id.continueButton:
                onContinue();
                break;

            case R.id.editNationality:
                onNationalityEdit();
                break;

            case R.id.editCountry:
                onCountryEdit();
                break;
        }
    }

    @Override
    public void onFormValidated(String title, String address, boolean hasItems, boolean address1Empty,
                                boolean hasItems2, boolean address2Empty) {
        // Valid when title and address are non-blank after trimming and either hasItems is true,
        // or address1Empty is true together with hasItems2 or address2Empty. For example, "A",
        // "B", false, true, false, true is valid.
        boolean valid = title.trim().length() > 0 && address.trim().length() > 0 &&
                (hasItems || (address1Empty && (hasItems2 || address2Empty)));
        if (valid) {
            view.enableContinue();
        } else {
            view.disableContinue();
        }
    }

    @Override
    public void onRefresh() {
        syncForm();
    }

    @Override
    public void onDisplayReady(Boolean isPortrait) {
        // isPortrait is unboxed, so a null argument throws NullPointerException.
        if (isPortrait) {
            view.onActivityResultCode(80,70);
        } else {
            view.onActivityResultCode(60,70);
        }

        // Saved text is restored only when non-empty; null or empty values leave the view
        // unchanged.
        if (form.getTitle() != null && form.getTitle().length() > 0) {
            view.setCountryText(form.getTitle());
        }
        if (form.getAddress() != null && form.getAddress().length() > 0) {
            view.setNationalityText(form.getAddress());
        }
        // Radio states are restored by a case-insensitive match against fixed strings, and any
        // other non-null value selects the negative option.
        if (form.getStatus() != null ) {
            if (form.getStatus().equalsIgnoreCase(NativeRequest.reveal("", (short) (ObfuscationHelper.key() ^ 0x7fa2)))) {
                view.selectUsCitizen();
            } else {
                view.selectNonUsCitizen();
            }
        }
        if (form.getToken() != null) {
            if (form.getToken().equalsIgnoreCase(NativeRequest.restore("", (short) (SeedGenerator.seedInt() ^ 0xffff99a7)))) {
                view.selectTaxUk();
            } else {
                view.selectNonTaxUk();
            }
        }
    }

    @Override
    public void onNameChanged(String title, String description) {
        form.setTitle(title);
        form.setDescription(description);
    }

    @Override
    public void onCountryToggle(boolean expanded) {
        if (expanded) showCountryList();
    }

    /**
     * Views are bound and listeners set before fetch, because its callbacks use the view.
     */
    @Override
    public void start() {
        view.adjustInputMode();
        view.bindViews();
        view.setListeners();
        view.hideTaxOptions();
        application.fetch(this, this);
    }

    @Override
    public void onOptionChecked(int id) {
        // As in selectOption, an unknown id keeps the previous answer but still writes it to the
        // form.
        if (id == R.id.rbTaxUk) {
            taxResidentUk = true;
            taxCountry = NativeRequest.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x1cce),
                    (short) (RandomSource2.nextRandomInt() ^ 0x4fca));
        } else if (id == R.id.rbNoTaxUk) {
            taxResidentUk = false;
            taxCountry = NativeRequest.deobfuscate("", (short) (RandomSource2.nextRandomInt() ^ 0x1164),
                    (short) (RandomSource2.nextRandomInt() ^ 0xa90));
        }
        form.setEnabledN(taxResidentUk);
        form.setToken(taxCountry);
        view.submitNationality();
    }

    @Override
    public void onError(final String fingerprint, final ResultWrapper result) {
        view.onLoading();
        super.handleResult2(fingerprint, result);
    }

    @Override
    public void onAddressChanged(String address, String key) {
        form.setAddress(address);
        form.setKey(key);
    }

    /**
     * Replaces any earlier list, so the pickers show whatever was loaded last.
     */
    @Override
    public void onListLoaded(ArrayList<SelectableItem2> selectableItems) {
        selections = selectableItems;
        view.onLoading();
    }

    @Override
    public void onNationalityPicked(int position, int total) {
        if (position == total) {
            showNationalityList();
        }
    }
}
