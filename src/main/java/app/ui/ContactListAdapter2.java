/*
 * Binds a list of contact rows and alphabet section entries to a RecyclerView through
 * HeaderFooterRecyclerAdapter. Each item's isReady() decides its role: false items are cast to
 * Beneficiary and bound as rows, and true items are cast to CountryItem and bound as section
 * headers. A row gets a name, a formatted account number, a currency and an avatar. When invite
 * state is switched on, it also gets a status icon whose code comes from the RecordStore listener.
 * That listener must therefore be set before such rows are bound.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ContactListAdapter2 extends HeaderFooterRecyclerAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, not copied, so changes the caller makes show up on
     * the next bind.
     */
    private ArrayList<ReadyCheck> items;
    /**
     * Supplies contact photos, looked up by the beneficiary's type value.
     */
    private ContactsManager imageLoader;
    /**
     * Source of invite status codes. It stays null until setListener is called.
     */
    private RecordStore listener;
    private LayoutInflater inflater;
    private boolean headerVisible;
    private boolean showInviteState;
    private boolean inviteMode = false;

    public ContactListAdapter2(Context context2, ArrayList<ReadyCheck> list) {
        this.inflater = LayoutInflater.from(context2);
        this.items = list;
        this.context = context2;
        this.imageLoader = new ContactsManager(context2);
    }

    /**
     * Resolves the invite state shown for a contact.
     *
     * @param reference   The contact's reference identifier
     * @param bankName       The contact's bank name (may be null)
     * @return 0 if not invited, 1 if registered, 2 if invited
     */
    private int resolveInviteType(String reference, String bankName) {
        // The listener's code passes through unchanged. Codes other than 0, 1 and 2 match no
        // branch in bindDataViewHolder, so no status icon is set for them.
        int inviteStatus = listener.getValueByKey(reference);

        // In invite mode, a code of 6 marks the contact as invited
        if (inviteMode && bankName != null) {
            int bankCode = listener.getIntByName(bankName);
            if (bankCode == 6) {
                inviteStatus = 2;
            }
        }

        return inviteStatus;
    }

    /**
     * Picks a stable avatar colour from the digits in str. The resulting oval is drawn behind a
     * contact's initial.
     */
    private static GradientDrawable createAvatarDrawable(Context context2, String str) {
        int i;
        int i2 = 0;
        // Sums only the digit characters among the last ten characters, skipping any non-digits.
        // Example: "07700900123" uses "7700900123", whose digits sum to 29.
        for (int i3 = 1; i3 <= str.length() && i3 <= 10; i3++) {
            char charAt = str.charAt(str.length() - i3);
            if (Character.isDigit(charAt)) {
                i2 += charAt - '0';
            }
        }
        // The sum modulo 6 picks the colour. 29 % 6 = 5 gives purple, and a string with no digits
        // sums to 0, which falls to the default, red.
        switch (i2 % 6) {
            case 1:
                i = R.color.avatar_grey;
                break;
            case 2:
                i = R.color.avatar_yellow;
                break;
            case 3:
                i = R.color.avatar_orange;
                break;
            case 4:
                i = R.color.avatar_green;
                break;
            case 5:
                i = R.color.avatar_purple;
                break;
            default:
                i = R.color.avatar_red;
                break;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(context2.getResources().getColor(i));
        return gradientDrawable;
    }

    @Override
    public int getDataItemCount() {
        return this.items.size();
    }

    @Override
    public int getDataItemViewType(int i) {
        return 0;
    }

    @Override
    public boolean hasHeader() {
        return this.headerVisible;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        return new ContactRowHolder(this.inflater.inflate(R.layout.invoice_contact_list_item, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup, int i) {
        return new AlphabetViewHolder3(this, this.inflater.inflate(R.layout.alphabet_separator, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup viewGroup, int i) {
        // Returning null is harmless here, because hasFooter is always false and no footer holder
        // is ever requested.
        return null;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int i) {
        ContactRowHolder contactRowHolder = (ContactRowHolder) holder;
        ReadyCheck item = this.items.get(i);
        // Only items whose isReady() is false are bound as contact rows. For any other item,
        // nothing on the holder is changed.
        if (!item.isReady()) {
            Beneficiary contactItemModel = (Beneficiary) item;
            long id = contactItemModel.getId();
            contactRowHolder.itemId = id;
            contactRowHolder.position = contactItemModel.getType();
            contactRowHolder.nameView.setText(contactItemModel.getName());
            contactRowHolder.sortCode = contactItemModel.getSortCode();
            StringBuilder builder = new StringBuilder().append("");
            String accountNumber = contactItemModel.getAccountNumber();
            // Decode the obfuscated pattern stripped from the account number
            short key = (short) (AltKeySeed.value() ^ 0xffffaabc);
            short offset = (short) (AltKeySeed.value() ^ 0xffff898a);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(key + index + codec.decode(codePoint) + offset);
                index++;
            }
            // replaceAll treats the decoded text as a regular expression. The stripped number is
            // written back into the model, so the list item itself changes and every later bind
            // strips it again.
            contactItemModel.setAccountNumber(builder.append(
                    accountNumber.replaceAll(new String(codePoints, 0, index), "")).toString());
            String addPrefix = PhoneNumbers.formatForDisplay(contactItemModel.getAccountNumber());
            if (addPrefix.equalsIgnoreCase("")) {
                addPrefix = PhoneNumbers.addPrefix(addPrefix);
            }
            contactRowHolder.phoneView.setText(addPrefix);
            contactRowHolder.phoneView.setContentDescription(
                    contactItemModel.getAccountNumber().replace("", TextDecoder.decode("", (short) (AltKeySeed.value() ^ 0xffffd5ca), (short) (AltKeySeed.value() ^ 0xfffffd07))));
            if (contactItemModel.getCurrency() != null) {
                contactRowHolder.typeView.setText(contactItemModel.getCurrency());
            }
            // Avatar precedence has three cases. A positive type tries the contact photo.
            // Otherwise a name whose first character passes matchesPattern6 shows that initial
            // over a coloured oval. Anything else gets the default icon on a blue circle.
            if (contactItemModel.getType() > 0) {
                Bitmap contactPhoto = this.imageLoader.getContactPhoto(contactItemModel.getType());
                if (contactPhoto != null) {
                    int dpToPx = AppUtils2.dpToPx(this.context, 50);
                    Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(contactPhoto, dpToPx, dpToPx);
                    RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.context.getResources(), extractThumbnail);
                    // The corner radius is half the larger side, so the square thumbnail becomes a
                    // circle. At density 2, 50dp is 100px, giving a radius of 50.
                    create.setCornerRadius(Math.max(extractThumbnail.getWidth(), extractThumbnail.getHeight()) / 2.0f);
                    contactRowHolder.avatarView.setImageDrawable(create);
                    contactRowHolder.avatarView.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
                    contactRowHolder.initialsView.setText("");
                }
            } else if (!AppUtils2.isBlank(contactItemModel.getName()) && AppUtils2.matchesPattern6(("" + contactItemModel.getName().charAt(0)).trim())) {
                contactRowHolder.initialsView.setText(String.valueOf(contactItemModel.getName().charAt(0)));
                contactRowHolder.initialsView.setVisibility(View.VISIBLE);
                // The colour is keyed on the account number, not the name, so one number always
                // gets the same colour.
                contactRowHolder.avatarView.setImageDrawable(createAvatarDrawable(this.context, contactItemModel.getAccountNumber()));
                contactRowHolder.avatarView.setBackgroundColor(this.context.getResources().getColor(R.color.transparent));
            } else {
                contactRowHolder.initialsView.setVisibility(View.GONE);
                contactRowHolder.avatarView.setImageResource(R.drawable.default_avatar_icon);
                contactRowHolder.avatarView.setBackgroundResource(R.drawable.circle_blue);
            }
            // Registered contacts (code 1) get their icon whenever invite state is shown. The
            // send-invite icon (code 0) and the invited icon (code 2) appear only while inviteMode
            // is on.
            if (this.showInviteState) {
                int inviteType = resolveInviteType(contactItemModel.getReference(), contactItemModel.getBankName());
                if (inviteType == 0) {
                    if (this.inviteMode) {
                        contactRowHolder.statusView.setImageResource(R.drawable.icn_send_invite);
                    }
                } else if (inviteType == 1) {
                    contactRowHolder.statusView.setImageResource(R.drawable.icn_registered_user);
                    if (this.inviteMode) {
                        contactRowHolder.rootView.setClickable(false);
                    }
                } else if (inviteType == 2 && this.inviteMode) {
                    contactRowHolder.statusView.setImageResource(R.drawable.icn_invited);
                }
            }
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        AlphabetViewHolder3 alphabetViewHolder3 = (AlphabetViewHolder3) holder;
        // Only items whose isReady() is true are treated as section entries. Their letter is set,
        // but the letter view is then hidden with GONE.
        ReadyCheck item = this.items.get(i);
        if (item.isReady()) {
            CountryItem alphabetItemModel = (CountryItem) item;
            alphabetViewHolder3.letterView.setText(String.valueOf(alphabetItemModel.getSectionLetter()));
            alphabetViewHolder3.letterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int i) {
    }

    public ReadyCheck getItem(int i) {
        return this.items.get(i);
    }

    /**
     * Required before binding rows while invite state is shown, since resolveInviteType reads this
     * listener.
     */
    public void setListener(RecordStore fVar) {
        this.listener = fVar;
    }

    public void setHeaderVisible(boolean z) {
        this.headerVisible = z;
    }

    // Lists the user picks invitees from show each contact's invite state; the import list does not.
    public void setSelectable(boolean selectable) {
        this.showInviteState = selectable;
    }
}
