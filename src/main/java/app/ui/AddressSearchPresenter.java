/*
 * Presenter that drives an address search screen through a ScreenView6 and gets data through a
 * RequestHelper. setMessage sends the typed value and post code to the provider, and the answer
 * comes back in dispatchInfo. A single match is confirmed and written into currentDetails straight
 * away, while several matches re-enable input so the user can choose. currentDetails is the shared
 * state that getResult returns and that edit mode submits. start resets the three offsets,
 * setLevel shifts them, and applyOffsets hands them to the view.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class AddressSearchPresenter extends ActionHandler3 implements SessionListener12, AddressSearchListener {
    private ScreenView6 view;
    /**
     * One of three vertical offsets passed to view.updateRange. start sets them to 60/60/50 and
     * setLevel moves all three together.
     */
    private int topOffset;
    private int midOffset;
    private int bottomOffset;
    /**
     * When true, a confirmed address is submitted to the provider and the view scrolls to the top,
     * instead of the address being shown as a title.
     */
    private boolean editMode;
    /**
     * Chooses the manual branch when the confirm button is pressed, and whether refresh notifies
     * the view or finishes the screen.
     */
    private boolean manualEntry;
    /**
     * Set only by dispatchInfo: true when the result had at most one item. start reads it to
     * choose between resetting the form and showing retry.
     */
    private boolean confirmed = false;
    private RequestHelper provider;
    /**
     * The address being worked on. dispatchInfo, getName and the manual confirm path replace it,
     * and populateFields rewrites its entries in place.
     */
    private SessionInfo5 currentDetails;
    /**
     * Set by setCountryIndex and passed to sendDetails on manual confirm, so it is null until a
     * country has been chosen.
     */
    private ProfileData searchPage;

    /**
     * Shows a message only when upper-casing changes the text. For example, "ab1 2cd" shows "AB1
     * 2CD", while "AB1" shows nothing. The upper-cased value is not stored anywhere.
     */
    @Override
    public void updateQuery(String text) {
        if (!text.equals(text.toUpperCase())) {
            text = text.toUpperCase();
            view.showMessage(text);
        }
    }

    /**
     * Registers this presenter with the view through onSuccess, so the view's callbacks arrive
     * here.
     */
    public AddressSearchPresenter(ScreenView6 v, RequestHelper m, boolean isManual, boolean eMode) {
        super(m, v);
        provider = m;
        view = v;
        editMode = eMode;
        manualEntry = isManual;
        view.onSuccess(this);
    }

    public static ScreenView6 getView(AddressSearchPresenter presenter) {
        return presenter.view;
    }

    public static RequestHelper getProvider(AddressSearchPresenter presenter) {
        return presenter.provider;
    }

    /**
     * Reads the argument but writes the result onto currentDetails. Every current caller passes
     * currentDetails itself. The seven-slot entry list keeps a fixed order.
     */
    private void populateFields(SessionInfo5 addressDetails) {
        String lastName = addressDetails.getLastName();
        String firstName = addressDetails.getFirstName();
        String streetName = addressDetails.getEmail();
        String buildingName = addressDetails.getTitle();
        String buildingNumber = addressDetails.getPhone();
        String postCode = addressDetails.getPrefix();
        String billingId = addressDetails.getSummary();

        ArrayList<String> entries = new ArrayList<>();
        // When StringUtils2.isNullOrBlank reports the last name empty, the post code fills slot 0
        // instead.
        entries.add(StringUtils2.isNullOrBlank(lastName) ? postCode : lastName);
        entries.add(firstName);
        entries.add(streetName);
        entries.add(buildingName);
        entries.add(buildingNumber);
        // Slot 5 is always an empty string, which keeps the billing id in slot 6.
        entries.add("");
        entries.add(billingId);

        currentDetails.setPrefix(postCode);
        currentDetails.setEntries(entries);
    }

    /**
     * Loads a page from the provider and sets its listener to null, detaching the details it held.
     */
    private void resetSearchPage() {
        ((ProfileData)provider.loadValue(StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xffffb83d)))).setListener(null);
    }

    /**
     * True applies the top and mid offsets. False applies the bottom and mid offsets. With the
     * start values this gives 60/60 or 50/60.
     */
    private  void applyOffsets(Boolean limitedHeight) {
        if (limitedHeight) {
            view.updateRange(topOffset, midOffset);
        } else {
            view.updateRange(bottomOffset, midOffset);
        }
    }

    /**
     * The argument is not used. Edit mode submits the current details. Otherwise the title comes
     * from getName, which reloads and repopulates currentDetails first.
     */
    @Override
    public void setTitle(String messageResId) {
        if (editMode) {
            provider.submitDetails(currentDetails);
            view.scrollToTop();
        } else {
            view.showTitle(getName());
        }
    }

    /**
     * Packs value and post code into a two-element array in that order, and passes this presenter
     * to the provider as the listener.
     */
    @Override
    public void setMessage(String value, String postCode) {
        String[] addressDetails = {value, postCode};
        provider.sendCredentials(this, addressDetails);
    }

    /**
     * Handles the result through the inherited handleResult2, then detaches the page listener and
     * disables the view, in that order.
     */
    @Override
    public void dispatchResult(String v, ResultWrapper response) {
        handleResult2(v, response);
        resetSearchPage();
        view.setEnabled(false);
    }

    /**
     * Enables the view only when "from" is empty or passes PhoneNumbers.isValidLength, and "to"
     * has more than two characters. For example, from "" and to "abc" enables it, while to "ab"
     * always disables it.
     */
    @Override
    public void showDialog(String from, String to) {

        if ((from.length() == 0 || PhoneNumbers.isValidLength(from)) && to.length() > 2) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    @Override
    public ArrayList<SelectableItem2> getItems() {
        return provider.getDocuments();
    }

    /**
     * The second flag wins: when it is true, info message 70 is shown and the offsets are not
     * touched.
     */
    @Override
    public void setOptions(Boolean useFullHeight, Boolean useFullHeight1) {
        if (useFullHeight1) {
            view.showInfoMessage(70);
        } else {
            applyOffsets(useFullHeight);
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise the index must lie inside the list.
     */
    @Override
    public void setCountryIndex(int index) {
        ArrayList<SelectableItem2> addresses = getItems();
        if (addresses != null && addresses.size() > 0) {
            SelectableItem2 address = addresses.get(index);

            // decode the page key
            short offset = (short)(SeedGenerator.seedInt() ^ 0xffffab3f);
            short base = (short)(SeedGenerator.seedInt() ^ 0xffffa4a5);
            int[] pageChars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int pageLength = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Each character is moved down by offset + base + its position, so consecutive
                // characters use consecutive shifts.
                pageChars[pageLength] = codec.fromCode(codec.toCode(ch) - (offset + pageLength) - base);
                pageLength++;
            }

            // The loaded page is kept in searchPage for the manual confirm path, and it takes the
            // chosen address's label.
            searchPage = (ProfileData)provider.loadValue(new String(pageChars, 0, pageLength));
            searchPage.setLabel(address.getLabel());

            // Copies the address's name and label only when the page already has details attached.
            SessionInfo5 addressData = searchPage.getListener();
            if (addressData != null) {
                addressData.setSuffix(address.getName());
                addressData.setNickname(address.getLabel());
            }
        }
    }

    @Override
    public void onLoad() {

    }

    /**
     * Has side effects: currentDetails is replaced by the page's details and repopulated before
     * the display string is built, so any unsaved edits are overwritten.
     */
    @Override
    public String getName() {
        ProfileData page = (ProfileData)provider.loadValue(StringDecryptor.decryptShift("", (short)(SeedGenerator2.nextInt() ^ 11258)));
        currentDetails = page.getListener();
        populateFields(currentDetails);

        return page.getListener().buildDisplayString();
    }

    @Override
    public void dispatchInfo(SessionInfo5 result) {
        currentDetails = result;

        // More than one item means the user must pick one. Zero or one item counts as confirmed
        // and follows the same edit-mode branch as setTitle.
        if (currentDetails.getItems().size() > 1) {
            confirmed = false;
            view.enableInput();
        } else {
            confirmed = true;
            populateFields(currentDetails);
            if (editMode) {
                provider.submitDetails(currentDetails);
                view.scrollToTop();
            } else {
                view.showTitle(currentDetails.buildDisplayString());
            }

        }
    }

    /**
     * Routes clicks by view id. Ids that are not listed are ignored.
     */
    @Override
    public void setDelay(int controlId) {
        switch (controlId) {
            case R.id.btnSearchConfirmAddress:
                view.dismiss();
                // When the view is active, the confirm button finishes the flow. When it is
                // inactive, the search runs again with the input text and the hint as the post
                // code.
                if (view.isActive()) {
                    if (editMode) {
                        provider.submitDetails(currentDetails);
                        view.scrollToTop();
                    } else if (manualEntry) {
                        // decode the page key
                        short seed = (short)(RandomSource2.nextRandomInt() ^ 0x75af);
                        int[] pageChars = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int pageLength = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Each character is shifted up by twice the seed plus its position.
                            pageChars[pageLength] = codec.fromCode(seed + seed + pageLength + codec.toCode(ch));
                            pageLength++;
                        }
                        // The manual path swaps currentDetails for the loaded page's details, then
                        // sends them with searchPage through an ActionHandler2 wrapping this
                        // presenter.
                        currentDetails = ((ProfileData)provider.loadValue(new String(pageChars, 0, pageLength))).getListener();
                        provider.sendDetails(new ActionHandler2(this), currentDetails, searchPage);
                    } else {
                        view.hideEmptyState();
                    }
                } else {
                    setMessage(view.getInputText(), view.getHint());
                }
                break;
            case R.id.btn_edit_address:
                view.clearSelection();
                break;
            case R.id.et_countryOfResidence:
            case R.id.editCountry:
                view.openDetails();
                break;
        }
    }

    /**
     * Only true opens the details. False is ignored.
     */
    @Override
    public void setEnabled(boolean focusable) {
        if (focusable) {
            view.openDetails();
        }
    }

    @Override
    public SessionInfo5 getResult() {
        return currentDetails;
    }

    @Override
    public void refresh() {
        if (manualEntry) {
            view.notifyChanged();
        } else {
            view.finishScreen();
        }
    }

    /**
     * Resets the offsets on every start, so earlier setLevel changes are discarded. The dialog is
     * shown first and hidden again in edit mode.
     */
    @Override
    public void start() {
        bottomOffset = 50;
        midOffset = 60;
        topOffset = 60;

        view.showDialog();
        if (editMode) {
            view.hideDialog();
        }
        if (confirmed) {
            view.resetForm();
        } else {
            view.showRetry();
            // When the address is not confirmed, the first item, if there is one, is bound at
            // position 0.
            if (getItems().size() >= 1) {
                SelectableItem2 item = getItems().get(0);
                view.bindItem(item, 0);
            }
        }
    }

    /**
     * All three offsets move by the same amount, so their gaps stay fixed. For example, -5 after
     * start gives 55/55/45.
     */
    @Override
    public void setLevel(int difference) {
        bottomOffset += difference;
        midOffset += difference;
        topOffset += difference;
    }
}
