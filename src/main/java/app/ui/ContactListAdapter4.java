/*
 * Feeds a RecyclerView list of contact rows from a mixed list of ReadyCheck items, through the
 * header and data hooks of HeaderFooterRecyclerAdapter. Items whose isReady() is true are section
 * entries and are bound only in header holders. All others are cast to Beneficiary and bound as a
 * contact row with name, masked account number, currency, avatar and, optionally, a status icon.
 * The status icon reads the RecordStore set by setLookup, which the constructor leaves null, so
 * setLookup must come before binding when showStatusIcons is true. Headers appear only after
 * setSelectionEnabled(true), and a footer never does.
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

public class ContactListAdapter4 extends HeaderFooterRecyclerAdapter {

    private Context context;
    private ArrayList<ReadyCheck> items;
    private LayoutInflater inflater;
    /**
     * Assigned only through setLookup; resolveContactType dereferences it.
     */
    private RecordStore lookup;
    private ContactReader avatarLoader;

    private boolean inviteMode = false;
    private boolean showStatusIcons;
    private boolean selectionEnabled;

    public ContactListAdapter4(Context context, ArrayList<ReadyCheck> items, boolean inviteMode, boolean showStatusIcons) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.avatarLoader = new ContactReader(context);
        this.inviteMode = inviteMode;
        this.showStatusIcons = showStatusIcons;
    }

    /**
     * Determines the contact status (0 not registered, 1 registered, 2 invited); in invite mode a
     * type name that maps to 6 is reported as invited.
     */
    private int resolveContactType(String reference, String typeName) {
        // Starts from the status stored under the reference; the name check below can only replace
        // it with 2.
        int type = lookup.getValueByKey(reference);
        if (inviteMode && typeName != null) {
            int typeByName = lookup.getIntByName(typeName);
            // Example: in invite mode, a typeName that maps to 6 turns a stored 0 or 1 into 2; any
            // other mapping keeps the stored value.
            if (typeByName == 6) {
                type = 2;
            }
        }
        return type;
    }

    /**
     * Creates a circular drawable avatar using a color derived from the digits among the last 10
     * characters of the account number.
     */
    private static GradientDrawable createAvatarDrawable(Context context, String accountNumber) {
        // Sums the digits among the last ten characters, skips anything else, and takes the sum
        // modulo the palette size to pick the colour.
        int value = 0;
        // Example: "12-34" gives 4+3+2+1 = 10, and 10 % 6 = 4 picks avatar_green; a number with no
        // digits sums to 0 and gets avatar_red.
        for (int i = 1; i <= accountNumber.length() && i <= 10; i++) {
            char digit = accountNumber.charAt(accountNumber.length() - i);
            if (Character.isDigit(digit)) {
                value += digit - '0';
            }
        }
        int[] colors = {
                R.color.avatar_red,
                R.color.avatar_grey,
                R.color.avatar_yellow,
                R.color.avatar_orange,
                R.color.avatar_green,
                R.color.avatar_purple,
        };
        int colorRes = colors[value % colors.length];
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(context.getResources().getColor(colorRes));
        return drawable;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.alphabet_separator, parent, false);
        return new AlphabetViewHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlphabetViewHolder vh = (AlphabetViewHolder) holder;
        ReadyCheck item = items.get(position);
        // Only section entries get a letter; it is set but hidden with GONE, so the row takes no
        // layout space.
        if (item.isReady()) {
            CountryItem sectionItem = (CountryItem) item;
            char sectionLetter = sectionItem.getSectionLetter();
            vh.letterView.setText(String.valueOf(sectionLetter));
            vh.letterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean hasHeader() {
        // Header holders are requested only while selection is enabled.
        return selectionEnabled;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.keyboard_contact_list_item, parent, false);
        return new ContactViewHolder4(view);
    }

    @Override
    public int getDataItemCount() {
        return items.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder4 vh = (ContactViewHolder4) holder;
        ReadyCheck item = items.get(position);
        // Section entries carry no contact data, so a data holder given one is not bound.
        if (item.isReady()) {
            return;
        }
        Beneficiary contact = (Beneficiary) item;
        // Id, type and sort code are kept on the holder alongside the visible text.
        vh.contactId = contact.getId();
        vh.mode = contact.getType();
        vh.nameView.setText(contact.getName());
        vh.label = contact.getSortCode();
        StringBuilder builder = new StringBuilder().append("");
        String accountNumber = contact.getAccountNumber();
        // decode the pattern that is stripped from the account number
        short key = (short) (KeyProvider3.nextInt() ^ 0x206a);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[count] = mapper.fromCode(mapper.toCode(ch) - (key + count));
            count++;
        }
        // Writes the stripped number back onto the contact, so the masked text, content
        // description and avatar colour below all use it; the list item itself is changed on each
        // bind.
        contact.setAccountNumber(builder.append(accountNumber.replaceAll(new String(codes, 0, count), "")).toString());
        String maskedAccount = StringUtils.formatForDisplay(contact.getAccountNumber());
        vh.numberView.setText(maskedAccount);
        vh.numberView.setContentDescription(contact.getAccountNumber().replace("", StringDecoder.decryptAndOr("", (short) (KeySourceB.seedInt() ^ 0xffff8575))));
        if (contact.getCurrency() != null) {
            vh.typeView.setText(contact.getCurrency());
        }
        // A positive type serves as the photo key; a loaded photo is cropped to a 50dp square and
        // rounded into a circle whose radius is half its larger side.
        if (contact.getType() > 0) {
            Bitmap photo = avatarLoader.loadPhoto(contact.getType());
            if (photo != null) {
                int size = StringUtils2.dpToPx(context, 50);
                Bitmap thumb = ThumbnailUtils.extractThumbnail(photo, size, size);
                RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), thumb);
                roundDrawable.setCornerRadius(Math.max(thumb.getWidth(), thumb.getHeight()) / 2.0f);
                vh.avatarView.setImageDrawable(roundDrawable);
                vh.initialsView.setText("");
            }
        } else {
            // With no photo key, the first letter of the name sits over a coloured circle;
            // charAt(0) requires a non-empty name.
            vh.initialsView.setText(String.valueOf(contact.getName().charAt(0)));
            GradientDrawable avatarDrawable = createAvatarDrawable(context, contact.getAccountNumber());
            vh.avatarView.setImageDrawable(avatarDrawable);
        }
        if (showStatusIcons) {
            // Status 1 shows the registered icon and, in invite mode, makes the row unclickable;
            // status 0 shows the invite icon and status 2 the invited icon, both only in invite
            // mode.
            int status = resolveContactType(contact.getReference(), contact.getBankName());
            if (status == 1) {
                vh.statusView.setImageResource(R.drawable.icn_registered_user);
                if (inviteMode) {
                    vh.rootView.setClickable(false);
                }
            } else {
                if (status == 0) {
                    if (inviteMode) {
                        vh.statusView.setImageResource(R.drawable.icn_send_invite);
                    }
                } else if (status == 2 && inviteMode) {
                    vh.statusView.setImageResource(R.drawable.icn_invited);
                }
            }
        }
    }

    public ReadyCheck getItem(int position) {
        return items.get(position);
    }

    /**
     * Changes the answer hasHeader gives.
     */
    public void setSelectionEnabled(boolean enabled) {
        this.selectionEnabled = enabled;
    }

    public void setLookup(RecordStore lookup) {
        this.lookup = lookup;
    }
}
