/*
 * Shows selected beneficiaries as RecyclerView rows. Each row carries the name, an accessibility
 * hint formatted from a string resource with that name, and an avatar picked from AvatarFactory's
 * result.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter6 extends RecyclerView.Adapter {
    private List<Beneficiary> items;
    private BaseActivity resourceProvider;

    /**
     * The list is stored as given, not copied.
     */
    public ContactListAdapter6(ArrayList<Beneficiary> arrayList, BaseActivity baseActivity) {
        this.items = arrayList;
        this.resourceProvider = baseActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_selected_contact_list_item, parent, false);
        return new ContactViewHolder9(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder9 contactViewHolder9 = (ContactViewHolder9) holder;
        Beneficiary beneficiary = this.items.get(position);
        contactViewHolder9.setName(beneficiary.getName());
        contactViewHolder9.setDescription(this.resourceProvider.getString(R.string.dda_double_tap_to_deselect, new Object[]{beneficiary.getName()}));
        ListRowItem avatarItem = AvatarFactory.imageAvatar(new ContactLoader(this.resourceProvider), beneficiary.getName(), beneficiary.getAccountNumber(), this.resourceProvider);
        // A count other than -1 is used as an avatar resource, with loadAvatar given an empty
        // string. Otherwise a title plus icon loads the title and shows the icon, and an icon
        // alone shows just the icon. If none applies, no avatar call is made.
        if (avatarItem.getCount() != -1) {
            contactViewHolder9.loadAvatar("");
            contactViewHolder9.setAvatarResource(avatarItem.getCount());
        } else if (avatarItem.getTitle() != null && avatarItem.getIcon() != null) {
            contactViewHolder9.loadAvatar(avatarItem.getTitle());
            contactViewHolder9.setAvatar(avatarItem.getIcon());
        } else if (avatarItem.getIcon() != null) {
            contactViewHolder9.loadAvatar("");
            contactViewHolder9.setAvatar(avatarItem.getIcon());
        }
        // Called last, once every field of the row has been set.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    @Override
    public int getItemCount() {
        List<Beneficiary> list = this.items;
        // A null list yields zero rows rather than an exception.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Only swaps the reference; no notify call is made here.
     */
    public void setItems(List<Beneficiary> list) {
        this.items = list;
    }
}
