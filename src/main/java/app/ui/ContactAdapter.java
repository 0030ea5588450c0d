/*
 * Feeds a RecyclerView from a list of ReadyCheck items, where each row is either a section header
 * or a contact. onBindViewHolder checks isReady to choose the kind and casts to CountryItem or
 * Beneficiary; for a contact it builds a ListRowItem through AvatarFactory before bindContact
 * fills the holder. Every row inflates the same layout, and visibility toggles decide which half
 * is shown. setItems only replaces the list reference and does not notify the RecyclerView itself.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder8> implements ItemSource2 {
    /**
     * Shared with items(), which returns this same list rather than a copy.
     */
    private List<ReadyCheck> items;
    private BaseActivity presenter;

    public ContactAdapter(BaseActivity presenter, List<ReadyCheck> items) {
        this.presenter = presenter;
        this.items = items;
    }

    public void setItems(List<ReadyCheck> items) {
        this.items = items;
    }

    @Override
    public ContactViewHolder8 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder8(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_contact_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder8 holder, int position) {
        // getItem returns null for positions outside the list.
        ReadyCheck item = getItem(position);
        ListRowItem row = null;
        // isReady marks a header; a ready item that is not a CountryItem, or a non-ready one that
        // is not a Beneficiary, throws ClassCastException here.
        if (item.isReady()) {
            bindSectionHeader((CountryItem) item, holder);
        } else {
            Beneficiary contact = (Beneficiary) item;
            ContactLoader provider = new ContactLoader(presenter);
            row = AvatarFactory.imageAvatar(provider,
                    contact.getName(),
                    contact.getAccountNumber(),
                    presenter);

            bindContact(holder, contact, row);
        }
    }

    private void bindContact(ContactViewHolder8 holder, Beneficiary contact, ListRowItem row) {
        String iconName = "";
        holder.setHeaderVisibility(View.GONE);
        holder.setContactVisibility(View.VISIBLE);
        holder.setName(contact.getName());
        holder.setNumber(contact.getAccountNumber());
        // Avatar cases are tried in order: a count other than -1 first, then title together with
        // icon, then icon alone; when none applies, the avatar keeps whatever a previous bind left
        // in the reused holder.
        if (row.getCount() != -1) {
            holder.setAvatarUrl(iconName);
            holder.setAvatarSize(row.getCount());
        } else if (row.getTitle() != null && row.getIcon() != null) {
            holder.setAvatarUrl(row.getTitle());
            holder.setAvatarImage(row.getIcon());
        } else if (row.getIcon() != null) {
            holder.setAvatarUrl(iconName);
            holder.setAvatarImage(row.getIcon());
        }
        if (contact.isVerified()) {
            // INVISIBLE keeps the marker's space in the layout, unlike GONE.
            holder.setSelectedVisibility(View.VISIBLE);
        } else {
            holder.setSelectedVisibility(View.INVISIBLE);
        }
    }

    private void bindSectionHeader(CountryItem item, ContactViewHolder8 holder) {
        holder.setSectionHeader(String.valueOf(item.getSectionLetter()));
        holder.setHeaderVisibility(View.VISIBLE);
        holder.setContactVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public List<?> items() {
        return items;
    }

    public ReadyCheck getItem(int index) {
        // Out-of-range indexes, negatives included, yield null instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
