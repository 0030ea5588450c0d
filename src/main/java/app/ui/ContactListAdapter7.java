/*
 * RecyclerView adapter that shows ReadyCheck entries as separator, header, contact and footer
 * rows. The constructor and setItems pass the list through addHeaderEntry, which may insert a
 * Beneficiary at index 0 carrying a decoded currency key. getItemViewType maps each entry to a
 * type from 1 to 4, and onCreateViewHolder and onBindViewHolder both switch on that number. On
 * each bind, a contact row reads a state from the RecordStore to choose its selected, invited or
 * dimmed look. Tapping a row passes its Beneficiary to the ResultListener28.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ContactListAdapter7 extends RecyclerView.Adapter implements ItemSource2 {
    private BaseActivity host;
    private boolean multiSelect;
    private List<ReadyCheck> items;
    private RecordStore tracker;
    private ResultListener28 clickHandler;

    private final float disabledAlpha = 0.5f;
    private final float enabledAlpha = 1.0f;

    private final int TYPE_SEPARATOR = 1;
    private final int TYPE_CONTACT = 2;
    private final int TYPE_HEADER = 3;
    private final int TYPE_FOOTER = 4;

    private final String label;

    public ContactListAdapter7(BaseActivity activity, List<ReadyCheck> entries, ResultListener28 listener, boolean multiSelect, RecordStore store) {
        // decode the label character by character
        short shift = (short) (SeedTable.current() ^ 0xbd);
        short offset = (short) (SeedTable.current() ^ 0x107b);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            GlyphCodec codec = GlyphCodec.of(ch);
            codes[count] = codec.fromValue(codec.toValue(ch) - (shift + count) + offset);
            count++;
        }
        this.label = new String(codes, 0, count);
        this.host = activity;
        // The caller's list is stored as it is, so an entry inserted by addHeaderEntry also
        // appears in that list.
        this.items = this.addHeaderEntry(entries);
        this.tracker = store;
        this.multiSelect = multiSelect;
        this.clickHandler = listener;
    }

    private void bindSeparator(AlphabetViewHolder2 holder, CountryItem item) {
        holder.setLetter(String.valueOf(item.getSectionLetter()));
    }

    private void bindHeader(RecyclerView.ViewHolder holder, int pos) {
        ContactViewHolder6 v = (ContactViewHolder6) holder;
        ReadyCheck item = this.getItem(pos);
        v.setHeaderVisible(true);
        v.setContactItemVisible(false);
        // Header entries must be CharHolder2; their letter becomes the header text.
        v.setHeaderText(((CharHolder2) item).getLetter() + "");
    }

    /**
     * Opens the store on every call and reads the state stored under the reference. The per-name
     * state then overrides it, but only when that state is 1, 2, 3, 5 or 6. For example, a
     * reference state of 0 with a name state of 4 gives 0, while a name state of 3 gives 3. A null
     * name skips the second lookup.
     */
    private int resolveState(String refHint, String selected) {
        this.tracker.openWritable();
        int a = this.tracker.getValueByKey(refHint);
        if (null!=selected) {
            int b = this.tracker.getIntByName(selected);
            if (b==1 || b==3 || b==2 || b==5 || b==6) {
                a = b;
            }
        }
        this.tracker.close2();
        return a;
    }

    private View inflateView(int id, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
    }

    private void bindLabel(ContactViewHolder6 holder, Beneficiary item) {
        ListRowItem rvi = AvatarFactory.imageAvatar(new ContactLoader(this.host), item.getName(),item.getAccountNumber(), this.host);
        // A count other than -1 is used as a drawable resource id. Otherwise a title plus an icon
        // give text and a drawable, and an icon alone gives a drawable with empty text. With no
        // icon, the avatar is left as it was.
        if (rvi.getCount() != -1) {
            holder.setAvatarText("");
            holder.setAvatarResId(rvi.getCount());
        } else if (rvi.getTitle() != null && rvi.getIcon() != null) {
            holder.setAvatarText(rvi.getTitle());
            holder.setAvatarDrawable(rvi.getIcon());
        } else {
            if (rvi.getIcon()!=null) {
            holder.setAvatarText("");
            holder.setAvatarDrawable(rvi.getIcon());
            }
        }

    }

    private void bindContact(RecyclerView.ViewHolder holder, int pos) {
        ContactViewHolder6 v = (ContactViewHolder6)holder;
        Beneficiary item = (Beneficiary) this.getItem(pos);
        v.setHeaderVisible(false);
        v.setContactItemVisible(true);
        v.setName(item.getName());
        v.setNumber(item.getAccountNumber());
        this.bindLabel(v, item);
        this.bindSelection(v, item);
        // The lambda captures this row's Beneficiary and hands it to the click handler on tap.
        v.setItemClickListener(view -> this.clickHandler.onResult(item));
    }



    private void bindSelection(ContactViewHolder6 v, Beneficiary item) {
        int selection = this.resolveState(item.getReference(),item.getBankName());
        // State 1 shows the selection image, states 2, 3, 5 and 6 show the invited badge, and any
        // other value gets the full-opacity tick-or-circle look.
        switch (selection) {
            case 1: {
                // In multi-select mode the row is dimmed to half opacity and marked with the logo
                // image, and the state is written back onto the item.
                if (this.multiSelect) {
                    v.setSelectedImageResId(R.drawable.pingit_logo_mark_24_blue);
                    v.setAvatarAlpha(0.5f);
                    v.setNumberAlpha(0.5f);
                    v.setNameAlpha(0.5f);
                    item.setStatus(selection);
                } else {
                    // Verified items get the green tick and the selected description; all others
                    // get the grey circle and the deselected description.
                    if (item.isVerified()) {
                        v.setSelectedDescription(this.host.getResources().getString(R.string.dda_contact_selected));
                        v.setSelectedImageResId(R.drawable.tick_filled_green_24);
                    } else {
                        v.setSelectedDescription(this.host.getResources().getString(R.string.dda_contact_deselected));
                        v.setSelectedImageResId(R.drawable.grey_circle);
                    }

                }

                v.setSelectedVisible(true);
                v.setInvitedVisible(false);
                break;
            }
            case 2:
            case 3:
            case 5:
            case 6: {
                v.setSelectedVisible(false);
                v.setInvitedVisible(true);
                v.setAvatarAlpha(0.5f);
                v.setNumberAlpha(0.5f);
                v.setNameAlpha(0.5f);
                item.setStatus(selection);
                break;
            }
            default: {
                v.setInvitedVisible(false);
                // Alpha is reset to 1.0 because a recycled holder may still be dimmed from an
                // earlier row.
                v.setAvatarAlpha(1.0f);
                v.setNumberAlpha(1.0f);
                v.setNameAlpha(1.0f);
                if (item.isVerified()) {
                    v.setSelectedDescription(this.host.getResources().getString(R.string.dda_contact_selected));
                    v.setSelectedImageResId(R.drawable.tick_filled_green_24);
                } else {
                    v.setSelectedDescription(this.host.getResources().getString(R.string.dda_contact_deselected));
                    v.setSelectedImageResId(R.drawable.grey_circle);
                }

                v.setSelectedVisible(true);
            }
        }
    }

    /**
     * Modifies and returns the list it is given; an empty list comes back unchanged.
     */
    private List<ReadyCheck> addHeaderEntry(List<ReadyCheck> items) {
        if (!items.isEmpty()) {
            boolean a = items.get(0).isReady();
            String headerKey = StringDecryptor.decryptOrAnd("", (short) (ShiftTable.current() ^ 0xffff836b),
                    (short) (ShiftTable.current() ^ 0xfffff577));
            // Read as (first not ready and its currency differs from the key) or first ready. So a
            // new entry is added unless the first item is a non-ready Beneficiary already holding
            // the key. A non-ready first item must be a Beneficiary for the cast.
            if (!a && !headerKey.equals(((Beneficiary) items.get(0)).getCurrency()) || items.get(0).isReady()) {
                Beneficiary b = new Beneficiary();
                b.setCurrency(headerKey);
                items.add(0, b);
            }
        }

        return items;
    }

    private void bindFooter(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder6 v = (ContactViewHolder6)holder;
        v.setContactItemVisible(false);
        v.setHeaderVisible(false);
        // Footer rows reuse the contact layout with only the disclaimer shown.
        v.setDisclaimerVisible(true);
    }

    public ReadyCheck getItem(int a) {
        // A negative position, or one at or past the size, returns null instead of throwing.
        return a >= 0 && a < this.items.size() ? this.items.get(a) : null;
    }

    public void setItems(List<ReadyCheck> entries) {
        this.items = this.addHeaderEntry(entries);
    }

    @Override
    public List<?> items() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ReadyCheck item = getItem(position);
        // Ready entries are separators when they are CountryItem and headers otherwise. Non-ready
        // entries must be Beneficiary: they are footers when their currency equals a decoded key,
        // and contacts otherwise.
        if (item.isReady()) {
            if (item instanceof CountryItem) {
                return 1;
            }

            return 3;
        }

        String currency = ((Beneficiary)item).getCurrency();
        String footerKey = StringDecryptor.decryptMix("", (short) (ShiftTable.current() ^ 0xffffeb36));

        if (currency.equals(footerKey)) {
            return 4;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReadyCheck item = this.items.get(position);
        int a = this.getItemViewType(position);
        switch(a) {
            case 1:
                this.bindSeparator((AlphabetViewHolder2)holder,(CountryItem)item);
                break;
            case 2:
                this.bindContact(holder, position);
                break;
            case 3:
                this.bindHeader(holder, position);
                break;
            case 4:
                this.bindFooter(holder, position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        switch(type) {
            case 1:
                return new AlphabetViewHolder2(this.inflateView(R.layout.search_contact_alphabet_separator,parent));
            case 2:
            case 3:
            case 4:
                // Types 2, 3 and 4 share one layout; the bind methods turn its header, contact and
                // disclaimer parts on and off.
                return new ContactViewHolder6(LayoutInflater.from(parent.getContext()).inflate(R.layout.mgm_contact_list_item, parent, false));
        }

        // Any other type is rejected with a RuntimeException whose message names that type.
        throw new RuntimeException(this.host.getString(R.string.no_match_for, new Object[]{Integer.toString(type)}));
    }
}
