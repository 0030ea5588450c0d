/*
 * RecyclerView adapter that shows a list of ReadyCheck items as three row kinds: a header, an
 * alphabet separator and a contact row. getItemViewType picks the kind for each position,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. Whether row 0 is
 * a header depends on the first item being a Beneficiary whose name equals a string decoded at
 * runtime, and this check is repeated in each of the three steps with its own key; when it fails,
 * the contact layout is used instead. Clicks go to the ResultCallback24 listener: the header
 * reports onCancel4 and a contact row reports onResult with its Beneficiary.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter implements ItemSource2 {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_CONTACT = 2;
    private final int reserved;
    /**
     * Backing list read by every callback; it is replaced only through updateItems.
     */
    private List<ReadyCheck> items;
    private BaseActivity host;
    /**
     * String resource used by the header holder and as the header's accessibility text.
     */
    private int headerTitleRes;
    private ResultCallback24 listener;

    public ContactListAdapter(BaseActivity host, List<ReadyCheck> items, ResultCallback24 listener, int headerTitleRes) {
        reserved = 0;
        this.host = host;
        this.items = items;
        this.listener = listener;
        this.headerTitleRes = headerTitleRes;
    }

    private View inflateLayout(int layoutId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * The holder must be a ShareRequestViewHolder, or the cast fails. Visibility is changed only
     * when the first item is a Beneficiary, and it is shown only if that item is active and its
     * name matches the decoded string. The click listener is attached either way.
     */
    private void bindHeader(RecyclerView.ViewHolder holder) {
        ShareRequestViewHolder shareRequestViewHolder = (ShareRequestViewHolder) holder;
        if (items.get(0) instanceof Beneficiary) {
            Beneficiary beneficiary = (Beneficiary) items.get(0);
            int visibility = View.GONE;
            if (beneficiary.isActive()) {
                String name = beneficiary.getName();
                // Each key is a value from a random source XORed with a constant and cut to 16
                // bits; both keys enter the per-character formula below.
                short firstKey = (short) (RandomSource2.nextRandomInt() ^ 2607);
                short secondKey = (short) (RandomSource2.nextRandomInt() ^ 32465);
                int[] decoded = new int["".length()];
                CharReader reader = new CharReader(
                        "");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    int cipherKey = unitType.cipherKey(codePoint);
                    // Each character is built from its cipher key minus the first key plus the
                    // running index, plus the second key, so the offset grows by one per
                    // character.
                    decoded[length] = unitType.decodeChar(cipherKey - (firstKey + length) + secondKey);
                    length++;
                }
                if (name.equals(new String(decoded, 0, length))) {
                    visibility = View.VISIBLE;
                }
            }

            shareRequestViewHolder.setLayoutVisibility(visibility);
        }
        shareRequestViewHolder.shareLayout.setOnClickListener(v -> listener.onCancel4());
    }

    /**
     * Ready items are cast to CountryItem and drawn as a section letter inside the contact layout;
     * all other items are cast to Beneficiary. An item of any other type makes the cast throw.
     */
    private void bindContact(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder5 contactViewHolder = (ContactViewHolder5) holder;
        ReadyCheck item = getItem(position);
        if (item.isReady()) {
            final CountryItem countryItem = (CountryItem) item;
            contactViewHolder.sectionHeader.setVisibility(View.VISIBLE);
            contactViewHolder.itemLayout.setVisibility(View.GONE);
            contactViewHolder.sectionHeader.setText(String.valueOf(countryItem.getSectionLetter()));
        } else {
            final Beneficiary beneficiary = (Beneficiary) item;
            contactViewHolder.sectionHeader.setVisibility(View.GONE);
            contactViewHolder.itemLayout.setVisibility(View.VISIBLE);

            contactViewHolder.nameView.setText(beneficiary.getName());
            contactViewHolder.numberView.setText(beneficiary.getAccountNumber());
            AccessibilityHelper.describeButton(host, contactViewHolder.numberView, beneficiary.getAccountNumber());

            // The avatar is set in one of three ways: a count other than -1 is used as an icon
            // resource with an empty label, a title and icon together give a labelled drawable,
            // and an icon alone gives an unlabelled drawable. When none applies, the avatar keeps
            // whatever a recycled holder last showed.
            ListRowItem avatarItem = AvatarFactory.imageAvatar(new ContactLoader(host), beneficiary.getName(), beneficiary.getAccountNumber(), host);
            if (avatarItem.getCount() != -1) {
                contactViewHolder.avatar.setLabelText("");
                contactViewHolder.avatar.setIconResource(avatarItem.getCount());
            } else if (avatarItem.getTitle() != null && avatarItem.getIcon() != null) {
                contactViewHolder.avatar.setLabelText(avatarItem.getTitle());
                contactViewHolder.avatar.setIconDrawable(avatarItem.getIcon());
            } else if (avatarItem.getIcon() != null) {
                contactViewHolder.avatar.setLabelText("");
                contactViewHolder.avatar.setIconDrawable(avatarItem.getIcon());
            }

            // The verified flag picks both the tick or grey circle and the matching spoken
            // description, so the two always agree.
            if (beneficiary.isVerified()) {
                contactViewHolder.selectedIcon.setContentDescription(host.getResources().getString(R.string.dda_contact_selected));
                contactViewHolder.selectedIcon.setImageResource(R.drawable.tick_filled_green_24);
            } else {
                contactViewHolder.selectedIcon.setContentDescription(host.getResources().getString(R.string.dda_contact_deselected));
                contactViewHolder.selectedIcon.setImageResource(R.drawable.grey_circle);
            }

            // The lambda captures this row's Beneficiary, so a recycled holder reports the item it
            // was last bound to.
            contactViewHolder.itemLayout.setOnClickListener(v -> listener.onResult(beneficiary));
        }
    }

    private void bindSeparator(AlphabetViewHolder2 holder, CountryItem countryItem) {
        holder.setLetter(String.valueOf(countryItem.getSectionLetter()));
    }

    @Override
    public List<?> items() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is a header only when the first item is a Beneficiary with the decoded name.
        // Elsewhere, ready items that are ShareRequestViewHolder instances give a header and ready
        // CountryItems give a separator; every other item gives a contact row.
        Beneficiary beneficiary = (items.get(0) instanceof Beneficiary) ? (Beneficiary) items.get(0) : null;
        ReadyCheck item = getItem(position);

        if (position == 0 && beneficiary != null && beneficiary.getName().equals(StringDecryptor.decryptWithKeys(
                "",
                (short) (RandomSource.nextInt() ^ 47218),
                (short) (RandomSource.nextInt() ^ 46410)))) {
            return TYPE_HEADER;
        } else {
            if (item.isReady()) {
                if (item instanceof ShareRequestViewHolder) {
                    return TYPE_HEADER;
                } else if (item instanceof CountryItem) {
                    return TYPE_SEPARATOR;
                }
            }
            return TYPE_CONTACT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A header type whose name check fails here, or any header type at a position other than
        // 0, is bound as a contact row through bindContact.
        ReadyCheck item = items.get(position);
        Beneficiary beneficiary = (items.get(0) instanceof Beneficiary) ? (Beneficiary) items.get(0) : null;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER:
                if (position == 0 && beneficiary != null) {
                    String name = beneficiary.getName();
                    final short seed = (short) (SeedGenerator2.nextInt() ^ 25663);
                    int[] decoded = new int["".length()];
                    CharReader reader = new CharReader(
                            "");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                        int cipherKey = unitType.cipherKey(codePoint);
                        // This key is applied three times plus the running index and subtracted
                        // from each cipher key.
                        decoded[length] = unitType.decodeChar(cipherKey - (seed + seed + seed + length));
                        length++;
                    }
                    if (name.equals(new String(decoded, 0, length))) {
                        bindHeader(holder);
                        // The share link text is described as a button using the header title
                        // resource, which makes it readable by accessibility services.
                        AccessibilityHelper.describeButton(host, ((ShareRequestViewHolder) holder).getShareLinkText(), host.getString(headerTitleRes));
                        return;
                    }
                }
                bindContact(holder, position);
                break;
            case TYPE_SEPARATOR:
                bindSeparator((AlphabetViewHolder2) holder, (CountryItem) item);
                break;
            case TYPE_CONTACT:
                bindContact(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header holders are created only when the name check passes. Otherwise the header type
        // falls back to the contact layout, so bindContact still finds a ContactViewHolder5.
        Beneficiary beneficiary = (items.get(0) instanceof Beneficiary) ? (Beneficiary) items.get(0) : null;
        switch (viewType) {
            case TYPE_HEADER:
                if (viewType == TYPE_HEADER && beneficiary != null) {
                    String name = beneficiary.getName();
                    final short seedInt = (short) (SeedGenerator.seedInt() ^ 51231);
                    int[] decoded = new int["".length()];
                    CharReader reader = new CharReader(
                            "");
                    int length = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.nextChar();
                        CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                        int cipherKey = unitType.cipherKey(codePoint);
                        // Here the tripled key and the index are added to the cipher key instead
                        // of subtracted from it.
                        decoded[length] = unitType.decodeChar(seedInt + seedInt + seedInt + length + cipherKey);
                        length++;
                    }
                    if (name.equals(new String(decoded, 0, length))) {
                        ShareRequestViewHolder headerHolder = new ShareRequestViewHolder(LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.contact_header_item_layout, parent, false), headerTitleRes);
                        // Visibility is set from isActive when the holder is created; bindHeader
                        // sets it again on each bind.
                        headerHolder.setLayoutVisibility(beneficiary.isActive()
                                ? View.VISIBLE
                                : View.GONE);
                        return headerHolder;
                    }
                }
                return new ContactViewHolder5(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_contact_list_item, parent, false));
            case TYPE_SEPARATOR:
                return new AlphabetViewHolder2(inflateLayout(R.layout.search_contact_alphabet_separator, parent));
            case TYPE_CONTACT:
                return new ContactViewHolder5(LayoutInflater.from(parent.getContext()).inflate(R.layout.group_contact_list_item, parent, false));
            default:
                // Any view type other than the three constants ends here with a localized message
                // that contains the type number.
                throw new RuntimeException(host.getString(R.string.no_match_for, Integer.toString(viewType)));
        }
    }

    /**
     * Out-of-range positions give null instead of throwing: with three items, positions -1 and 3
     * both return null.
     */
    public ReadyCheck getItem(int position) {
        return position >= 0 && position < items.size()
                ? items.get(position)
                : null;
    }

    /**
     * Only the reference is swapped; the caller has to notify the adapter so that rows are
     * redrawn.
     */
    public void updateItems(List<ReadyCheck> items) {
        this.items = items;
    }
}
