package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns a contact list into RecyclerView rows with letter headers and binds each row kind to its
 * own view holder. setContacts sorts the list and fills rows: a null blank header at position 0,
 * then a CharValueHolder separator wherever the first letter changes, then the contacts.
 * getItemViewType picks a type for each row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the row and holder to fill it. Search state and the query live in fields
 * that static accessors expose; updateViews reports them to the listener. The record store behind
 * filterHelper answers the logo lookup and must be released with close.
 */
public class ContactListAdapter5
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemSource2, Filterable {

    private static final String SUMMED_TEXT;
    private static final String MASKED_TEXT;
    private static final String OR_AND_TEXT;
    private static final String MIXED_TEXT;
    private static final String XOR_MIXED_TEXT;
    private static final String SHIFT_SUB_TEXT;
    private static final String SHIFTED_TEXT;

    private static final int DEFAULT_LIMIT = 10;
    /**
     * Same value as VIEW_TYPE_BLANK_HEADER, so position 0 resolves to the blank-header layout.
     */
    private static final int VIEW_TYPE_EMPTY = 0;

    private static final int VIEW_TYPE_BLANK_HEADER = 0;
    private static final int VIEW_TYPE_SEPARATOR = 1;
    private static final int VIEW_TYPE_SEARCH_HEADER = 2;
    private static final int VIEW_TYPE_CONTACT = 3;
    /**
     * These aliases share values with the main constants, so onCreateViewHolder and
     * onBindViewHolder handle them under the same cases.
     */
    private static final int VIEW_TYPE_ALPHABET_HEADER = VIEW_TYPE_SEPARATOR;
    private static final int VIEW_TYPE_CONTACT_ROW = VIEW_TYPE_CONTACT;
    private static final int VIEW_TYPE_LETTER = VIEW_TYPE_SEPARATOR;
    private boolean searchActive;
    private boolean showLogo;
    /**
     * Mixed row models: null at index 0 for the blank header, CharValueHolder separators and
     * Beneficiary contacts.
     */
    private List<ReadyCheck> rows = new ArrayList<>();
    /**
     * The same list object as filteredContacts after construction, until one of the setters
     * replaces either.
     */
    private List<Beneficiary> contacts;
    private List<Beneficiary> filteredContacts;
    private BaseActivity host;
    private ContactLoader headerHelper;
    private RecordStore filterHelper;
    private ConnectionListener2 listener;
    private String searchQuery;

    static {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd993);
        short key1 = (short) (SeedGenerator.seedInt() ^ 0xfffff02e);
        // decode the obfuscated literal
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) + key1);
            count++;
        }
        SUMMED_TEXT = new String(codes, 0, count);
        MASKED_TEXT = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x6180), (short) (SeedGenerator2.nextInt() ^ 0x299a));
        OR_AND_TEXT = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff93c2), (short) (SeedGenerator.seedInt() ^ 0xffff9e73));
        MIXED_TEXT = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0xf5a));
        XOR_MIXED_TEXT = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc681));
        SHIFT_SUB_TEXT = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x5949));
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xffffb50d);
        // decode the obfuscated literal
        int[] codes1 = new int["".length()];
        CodeCursor cursor1 = new CodeCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes1[count1] = codec.fromCode(key2 + count1 + codec.toCode(codePoint));
            count1++;
        }
        SHIFTED_TEXT = new String(codes1, 0, count1);
    }

    /**
     * setContacts runs before headerHelper and filterHelper are assigned. It only fills rows,
     * sorting contactList in place, and it uses neither helper.
     */
    public ContactListAdapter5(BaseActivity host, ConnectionListener2 listener, boolean showLogo, List<Beneficiary> contactList) {
        this.host = host;
        this.listener = listener;
        setContacts(contactList, false);
        headerHelper = new ContactLoader(host);
        this.showLogo = showLogo;
        this.contacts = contactList;
        this.filteredContacts = contacts;
        this.filterHelper = new RecordStore(host);
    }

    /**
     * Static accessors give code outside the class read and write access to private fields and
     * methods.
     */
    public static boolean isSearchActive(ContactListAdapter5 adapter) {
        return adapter.searchActive;
    }

    public static List setContactList(ContactListAdapter5 adapter, List contactList) {
        adapter.contacts = contactList;
        return contactList;
    }

    public static List getFilteredContacts(ContactListAdapter5 adapter) {
        return adapter.filteredContacts;
    }

    public static BaseActivity getHost(ContactListAdapter5 adapter) {
        return adapter.host;
    }

    public static void callUpdateViews(ContactListAdapter5 adapter, boolean enabled, boolean focused, boolean clear) {
        adapter.updateViews(enabled, focused, clear);
    }

    public static List getContactList(ContactListAdapter5 adapter) {
        return adapter.contacts;
    }

    public static String getSearchQuery(ContactListAdapter5 adapter) {
        return adapter.searchQuery;
    }

    public static boolean callIsNumeric(ContactListAdapter5 adapter, String str) {
        return adapter.isNumeric(str);
    }

    public static String setSearchQuery(ContactListAdapter5 adapter, String query) {
        adapter.searchQuery = query;
        return query;
    }

    private void bindSeparator(AlphabetViewHolder2 holder, CharValueHolder separator) {
        holder.setLetter(String.valueOf(separator.getValue()));
    }

    private void bindBlankHeader(EmptyViewHolder holder) {
        holder.setEmptyVisibility(View.VISIBLE);
    }

    /**
     * Looks the key up in the record store. bindContact shows the logo only when the result is 1.
     */
    private int sectionIndexFor(String lookupKey) {
        return filterHelper.getValueByKey(lookupKey);
    }

    /**
     * Binds one contact: name, number, an accessible label for the number, and the currency if
     * present. A tap passes the contact to listener.onFailure.
     */
    private void bindContact(ContactViewHolder2 holder, Beneficiary contact) {

        ListRowItem rowModel = AvatarFactory.imageAvatar(
                headerHelper, contact.getName(), contact.getAccountNumber(), host);

        holder.setItemBackgroundColor(host.getResources().getColor(R.color.white));
        holder.setName(contact.getName());
        holder.setNumber(contact.getAccountNumber());

        AccessibilityHelper.describeButton(host, holder.getNumberView(), contact.getAccountNumber());

        holder.setTypeVisibility(View.GONE);
        holder.setItemClickListener(v -> listener.onFailure(contact));

        if (contact.getCurrency() != null) {
            holder.setType(contact.getCurrency());
        }

        // A failure while setting the avatar is reported and swallowed, so the rest of the row
        // still binds.
        try {
            bindContactText(holder, rowModel);
        } catch (Exception e) {
            LogUtil.reportException(e);
        }

        // With showLogo off, the status view is left as it is and is neither shown nor hidden.
        if (showLogo) {
            switch (sectionIndexFor(contact.getReference())) {
                case 1:
                    holder.setStatusVisibility(View.VISIBLE);
                    holder.setStatusImage(R.drawable.pingit_logo_mark_24_blue);
                    break;

                default:
                    holder.setStatusVisibility(View.GONE);
                    break;
            }
        }
    }

    private View inflateView(int layoutResource, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutResource, parent, false);
    }

    /**
     * Sends three independent signals to the listener. Only the first one carries the current
     * search query.
     */
    private void updateViews(boolean enabled, boolean focused, boolean clear) {
        listener.onResult(enabled, searchQuery);
        listener.onProgressChanged(focused);
        listener.onEnabledChanged(clear);
    }

    /**
     * True for anything Double.parseDouble accepts. For example "12.5" and "1e3" give true and
     * "abc" gives false.
     */
    private boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    private void bindSearchHeader(AlphabetViewHolder4 holder, CharHolder2 searchHeader) {
        holder.setLetter(searchHeader.getText());
    }


    private CharValueHolder createSeparatorItem(char character) {
        CharValueHolder separator = new CharValueHolder();
        separator.setValue(character);

        return separator;
    }

    /**
     * Sets the avatar image and text.
     */
    private void bindContactText(ContactViewHolder2 holder,
                                 ListRowItem rowModel) {
        // A non-blank title wins: icon plus title. Otherwise a count other than -1 is used as an
        // image resource with empty text. Otherwise the icon is shown with the blank title.
        if (!AppUtils2.isBlank(rowModel.getTitle())) {
            holder.setAvatarDrawable(rowModel.getIcon());
            holder.setAvatarText(rowModel.getTitle());
        } else if (rowModel.getCount() != -1) {
            holder.setAvatarText("");
            holder.setAvatarResource(rowModel.getCount());
        } else {
            holder.setAvatarDrawable(rowModel.getIcon());
            holder.setAvatarText(rowModel.getTitle());
        }
    }

    public int size() {
        return rows.size();
    }

    public void resetFilter() {
        filterHelper.openReadable();
    }

    /**
     * Only valid at positions that hold a Beneficiary. Header and separator rows would fail the
     * cast.
     */
    public Beneficiary getContact(int position) {
        return (Beneficiary) rows.get(position);
    }

    @Override
    public List<?> items() {
        return rows;
    }

    @Override
    public Filter getFilter() {
        return new ContactFilter(this);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The position check below must come before any use of model, because row 0 holds null.
        ReadyCheck model = rows.get(position);
        if (position == 0) {
            return VIEW_TYPE_EMPTY;
        }
        // Header models count only when isReady is true. A holder that is not ready, and any
        // Beneficiary, falls through to the contact type.
        if (model.isReady()) {
            if (model instanceof CharHolder2) {
                return VIEW_TYPE_SEARCH_HEADER;
            } else if (model instanceof CharValueHolder) {
                return VIEW_TYPE_LETTER;
            }
        }
        return VIEW_TYPE_CONTACT_ROW;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReadyCheck rowModel = rows.get(position);
        // The case labels are the resolved values 0 to 3, so the aliases share these branches.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_BLANK_HEADER:
                bindBlankHeader((EmptyViewHolder) holder);
                break;

            case VIEW_TYPE_SEARCH_HEADER:
                bindSearchHeader((AlphabetViewHolder4) holder, (CharHolder2) rowModel);
                break;

            case VIEW_TYPE_SEPARATOR:
                bindSeparator((AlphabetViewHolder2) holder, (CharValueHolder) rowModel);
                break;

            case VIEW_TYPE_CONTACT:
                bindContact((ContactViewHolder2) holder, (Beneficiary) rowModel);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_BLANK_HEADER:
                return new EmptyViewHolder(inflateView(R.layout.search_contact_blank_header, parent));

            case VIEW_TYPE_SEPARATOR:
                return new AlphabetViewHolder2(inflateView(R.layout.search_contact_alphabet_separator, parent));

            case VIEW_TYPE_SEARCH_HEADER:
                return new AlphabetViewHolder4(inflateView(R.layout.search_contact_header_title, parent));

            case VIEW_TYPE_CONTACT:
                return new ContactViewHolder2(inflateView(R.layout.contact_list_item, parent));

            // Any other view type throws, with the type number in the message.
            default:
                throw new RuntimeException(host.getString(R.string.no_match_for,
                        Integer.toString(viewType)));
        }
    }

    /**
     * Sets the flag, then notifies the listener with all three signals false.
     */
    public void setSearchActive(boolean isActive) {
        this.searchActive = isActive;
        updateViews(false, false, false);
    }

    /**
     * filterHelper is created in the constructor, so the null check only matters if that creation
     * failed.
     */
    public void close() {
        if (filterHelper != null) {
            filterHelper.close2();
        }
    }

    /**
     * Every contact needs a non-empty name, because its first character picks the section. If the
     * list sorts to Amy, Ben, Bob, rows become [null, 'A', Amy, 'B', Ben, Bob] and headerCount is
     * 2. Letters are compared in upper case, so "amy" and "Ann" share the 'A' header.
     */
    public void setContacts(List<Beneficiary> contactList, boolean blankHeader) {
        rows.clear();
        // rows is cleared before this check, so a null or empty list leaves no rows at all, not
        // even the blank header.
        if (contactList == null || contactList.size() == 0) {
            return;
        }
        Collections.sort(contactList);
        int headerCount = 0;
        char lastChar = ' ';
        for (int i = 0; i < contactList.size(); i++) {
            Beneficiary bene = contactList.get(i);
            if (i == 0) {
                // always start with a blank header row
                rows.add(0, null);
            }
            char currentChar = Character.toUpperCase(bene.getName().charAt(0));
            char upperChar = Character.toUpperCase(lastChar);
            // lastChar starts as a space, so the first contact always gets a separator.
            if (' ' == upperChar) {//Add header
                CharValueHolder separator = createSeparatorItem(currentChar);
                rows.add(separator);
                headerCount++;
            } else if (upperChar != currentChar) {
                CharValueHolder separator = createSeparatorItem(currentChar);
                rows.add(separator);
                headerCount++;
            }
            rows.add(bene);
            lastChar = currentChar;
        }
        // When asked, and when every contact falls under a single letter, the leading blank header
        // is dropped. For example Amy and Ann give [ 'A', Amy, Ann ].
        if (blankHeader && headerCount == 1) {
            rows.remove(0);
        }
    }

    public static List<Beneficiary> getContacts(ContactListAdapter5 owner) {
        return owner.contacts;
    }

    public static void setFilteredContacts(ContactListAdapter5 owner, List<Beneficiary> value) {
        owner.filteredContacts = value;
    }
}
