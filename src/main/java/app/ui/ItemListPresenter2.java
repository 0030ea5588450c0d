/*
 * Presenter that connects a ChatView to a RequestManager3. Start reads a mode from the view's
 * draft, loads key/value pairs from a SessionInfo5 taken from the navigator's attributes, and
 * shows them. Filtering narrows the pairs by a case-insensitive substring test, and a selection
 * sends the chosen key through cacheAndSend. Updates rebuild the entry list and copy it onto the
 * stored session. Unless mode names SwitchAddressActivity or EmploymentDetailsActivity2, the
 * session is reached through a ProfileData holder's listener; otherwise it is read directly.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListPresenter2 extends ActionHandler3 implements  ListenerEvent, ResultCallback22 {

    private ChatView view;
    /**
     * Parallel to values: index k of labels holds the pair value and index k of values holds the
     * pair key.
     */
    private List<String> labels;
    private List<String> values;
    /**
     * Null until loadItems runs; filterItems iterates it, so start must run first.
     */
    private ArrayList<KeyValuePair> items = null;
    private SessionInfo5 model;
    private RequestManager3 navigator;
    /**
     * Taken from the view's draft in start. It picks which attribute holds the session.
     */
    private String mode = null;

    public ItemListPresenter2(RequestManager3 navigator, ChatView view) {

        super(navigator, view);
        this.view = view;
        this.navigator = navigator;
        view.attachPresenter(this);

    }

    private void populate(SessionInfo5 entry) {

        // Builds a fixed seven-slot list: last name, first name, email, title, phone, an empty
        // string, summary. It writes the same values back onto entry, and the same list instance
        // is then set on both entry and the stored session.
        String lastName = entry.getLastName();
        String firstName = entry.getFirstName();
        String email = entry.getEmail();
        String title = entry.getTitle();
        String phone = entry.getPhone();
        String prefix = entry.getPrefix();
        String summary = entry.getSummary();

        ArrayList<String> entries = new ArrayList<String>();
        entries.add(lastName);
        entries.add(firstName);
        entries.add(email);
        entries.add(title);
        entries.add(phone);
        entries.add("");
        entries.add(summary);

        entry.setPrefix(prefix);
        entry.buildFullName(lastName, firstName);

        entry.setLastName(lastName);
        entry.setFirstName(firstName);
        entry.setEmail(email);
        entry.setTitle(title);
        entry.setPhone(phone);
        entry.setSummary(summary);
        entry.setEntries(entries);


        // This mode test mirrors the one in loadItems, so the entries reach the same session
        // object the items were loaded from.
        if (StringUtils2.isNullOrBlank(mode)
                || (!mode.equals(SwitchAddressActivity.class.getSimpleName()) && !mode.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
            short shift = (short) (RandomSource.nextInt() ^ 0xffffc48b);
            short offset = (short) (RandomSource.nextInt() ^ 0xffff8c52);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.encode(shift + count + codec.decode(codePoint) - offset);
                count++;
            }
            ProfileData holder = (ProfileData) navigator.getAttribute(new String(chars, 0, count));
            SessionInfo5 sender = holder.getListener();
            sender.setEntries(entries);
        } else {
            SessionInfo5 sender = (SessionInfo5) navigator.getAttribute(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x486), (short) (SeedGenerator2.nextInt() ^ 0x21e2)));
            sender.setEntries(entries);
        }

    }

    @Override
    public void onSearchIconClicked() {

        if (view.isEmpty()) {
            view.hideEmptyState();
        } else {
            view.scrollToEnd();
        }
    }

    @Override
    public void loadItems() {

        // The holder key is rebuilt by decoding each code point, adding three times shift plus its
        // position, and re-encoding.
        if (StringUtils2.isNullOrBlank(mode)
                || (!mode.equals(SwitchAddressActivity.class.getSimpleName()) && !mode.equals(EmploymentDetailsActivity2.class.getSimpleName()))) {
            short shift = (short) (SeedGenerator2.nextInt() ^ 0x4f45);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[count] = codec.encode(shift + shift + shift + count + codec.decode(codePoint));
                count++;
            }
            ProfileData holder = (ProfileData) navigator.getAttribute(new String(chars, 0, count));
            model = holder.getListener();
        } else {
            model = (SessionInfo5) navigator.getAttribute(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4995)));
        }

        // getItems must not return null, or the loop below throws a NullPointerException.
        items = model.getItems();
        labels = new ArrayList<String>();
        values = new ArrayList<String>();

        for (KeyValuePair item : items) {
            String value = item.getValue();
            labels.add(value);
            values.add(item.getKey());
        }

        view.showGroups(values, labels);

    }


    @Override
    public void onReceive(String requestType, ResultWrapper respWrapper) {

        handleResult2(requestType, respWrapper);

    }


    @Override
    public void onViewClicked(int actionId) {

        if (actionId == R.id.img_clear_filter) {
            view.hideEmptyState();
        } else if (actionId == R.id.btnAddManually) {
            view.refreshList();
        }
    }

    @Override
    public void filterItems(String filter) {

        // A non-blank filter shows the empty state and scrolls to the top; a blank one shows the
        // typing and progress views.
        if (filter.trim().length() > 0) {

            view.showEmptyState();
            view.scrollToTop();

        } else {
            view.showTyping();
            view.showProgress();
        }

        labels = new ArrayList<String>();
        values = new ArrayList<String>();

        // A blank filter restores every pair. showSuggestions is called after each addition with
        // the growing list.
        if (filter.trim().equals("")) {

            for (KeyValuePair keyVal : items) {
                String item = keyVal.getValue();
                labels.add(item);
                values.add(keyVal.getKey());
                view.showSuggestions(labels);
            }

        } else {

            // Do the filtering here...

            for (KeyValuePair keyVal : items) {

                String item = keyVal.getValue();

                // A runtime-built substring is removed from the lowercased value before the test.
                // The filter itself is lowercased but not trimmed, so "Ab" matches "cab" while "
                // ab" needs the space. showGroups runs once per pair examined.
                if (item.toLowerCase().replace(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff94d3)), "").contains(filter.toLowerCase())) {
                    labels.add(item);
                    values.add(keyVal.getKey());
                }

                view.showGroups(values, labels);
            }
        }

        // A non-empty result calls showError and an empty one calls showLoading.
        if (!labels.isEmpty()) {
            view.showError();
        } else {
            view.showLoading();
        }

    }

    @Override
    public void onBackPressed() {

        if (view.isEmpty()) {
            view.showProgress();
            view.showTyping();
            view.hideEmptyState();
        } else {
            view.clearInput();
        }
    }

    @Override
    public void selectAddress(int position) {

        // Acts only when the model has more than one item and values is set. The position indexes
        // the current, possibly filtered, values list, so the key sent matches the visible row.
        if (model.getItems() != null && model.getItems().size() > 1 && values != null) {

            String action = values.get(position);
            view.showKeyboard();
            this.chooseValue(action);
        }
    }

    @Override
    public void chooseValue(String value) {

        // Sends the chosen key with this presenter as the receiver.
        navigator.cacheAndSend(this, value);
    }

    @Override
    public void start() {

        view.hideKeyboard();
        view.clearHistory();

        if (view.isScrolling()) {
            view.markRead();
        }

        // Mode must be read before loadItems, which uses it to pick the session source.
        mode = view.getDraft();
        loadItems();
        view.showTyping();
        view.showProgress();

    }

    @Override
    public void onUpdate(SessionInfo5 entry) {

        // Replaces the model before populate, so later selections check the updated item list.
        model = entry;

        populate(entry);
        view.hideError();
    }
}
