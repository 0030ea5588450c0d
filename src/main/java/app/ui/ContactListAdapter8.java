/*
 * Adapter for a contact list that mixes letter separator rows and contact rows in one list. In
 * each entry, isReady() being true marks a separator. getView reuses a recycled row only when its
 * tag equals the holder it last created for that row kind; otherwise it inflates a new layout,
 * picked by useUniversalLayout. A contact row gets an alternating background, a photo or an
 * initial avatar, and an icon, dimming and click state. These come from the adapter mode and from
 * a contact type that the RecordStore resolves by reference and, in the default mode, by bank
 * name. Separator rows are disabled for clicks.
 */
package app.ui;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ContactListAdapter8 extends BaseAdapter {
    /**
     * Mode that, like MODE_DEFAULT, hides the amount view. With a registered contact it shows the
     * tick icon only for verified entries and never the registered badge.
     */
    private static int SELECTION_MODE_SINGLE = 1;
    /**
     * Default mode: the amount view is hidden, and a bank-name lookup may override the contact
     * type.
     */
    private static int MODE_DEFAULT = 0;

    /**
     * Any value other than 0 or 1 shows the currency text in the amount view and only sets the
     * registered badge icon.
     */
    private int mode = -1;
    private LayoutInflater inflater;
    private ArrayList<ReadyCheck> items;
    private BaseActivity context;
    private ContactLoader thumbnailLoader;
    private boolean showRegisteredBadge;
    /**
     * The last separator holder created. A recycled view is reused only when its tag equals this
     * holder.
     */
    private TextViewHolder alphabetHolder;
    /**
     * The last contact holder created, compared in the same way as alphabetHolder for reuse.
     */
    private TransactionViewHolder contactHolder;
    private boolean useUniversalLayout = false;
    /**
     * Must be set through setContactTypeResolver before contact rows are bound, because
     * getContactType calls it directly.
     */
    private RecordStore contactTypeResolver;

    public ContactListAdapter8(BaseActivity context, ArrayList<ReadyCheck> contacts, int mode, boolean showRegisteredBadge) {
        this.inflater = LayoutInflater.from(context);
        this.items = contacts;
        this.context = context;
        this.thumbnailLoader = new ContactLoader(context);
        this.mode = mode;
        this.showRegisteredBadge = showRegisteredBadge;
        this.useUniversalLayout = false;
    }

    public ContactListAdapter8(BaseActivity context, ArrayList<ReadyCheck> contacts, int mode, boolean showRegisteredBadge, boolean useUniversalLayout) {
        this.inflater = LayoutInflater.from(context);
        this.items = contacts;
        this.context = context;
        this.thumbnailLoader = new ContactLoader(context);
        this.mode = mode;
        this.showRegisteredBadge = showRegisteredBadge;
        this.useUniversalLayout = useUniversalLayout;
    }
    /**
     * Starts from the type found by reference. Only in MODE_DEFAULT, with a bank name present,
     * does a by-name type of 1, 2, 3, 5 or 6 replace it. Example: reference gives 0 and name gives
     * 2, so the result is 2; if the name gives 4, the result stays 0.
     */
    private int getContactType(String reference, String bankName) {
        int contactType = contactTypeResolver.getValueByKey(reference);
        if(mode == MODE_DEFAULT) {
            if (bankName != null) {
                int contactTypeByName = contactTypeResolver.getIntByName(bankName);
                if (contactTypeByName == 1 || contactTypeByName == 2 || contactTypeByName == 3 || contactTypeByName == 5 || contactTypeByName == 6) {
                    contactType = contactTypeByName;
                }
            }
        }
        return contactType;
    }

    /** Lets the screen share its own photo loader instead of the one made in the constructor. */
    public void setImageLoader(ContactLoader loader) {
        this.thumbnailLoader = loader;
    }

    public void setContactTypeResolver(RecordStore s) {
        contactTypeResolver = s;
    }

    /**
     * Casts every entry to Beneficiary, so calling it for a separator position throws
     * ClassCastException.
     */
    @Override
    public Beneficiary getItem(int i) {
        return (Beneficiary) items.get(i);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ReadyCheck item = items.get(position);

        // A true isReady() marks a letter separator, which is cast to CountryItem.
        if (item.isReady()) {
            final CountryItem section = (CountryItem) item;
            // Calls getTag() on any non-null recycled view, so every view handed back must carry a
            // tag. A contact row's tag is not equal to the separator holder, so it is replaced by
            // a fresh separator layout.
            if (view != null && view.getTag().equals(alphabetHolder)) {
                alphabetHolder = (TextViewHolder) view.getTag();
            } else {
                if(useUniversalLayout) {
                    view = inflater.inflate(R.layout.universal_search_alphabet_separator, null);
                } else {
                    view = inflater.inflate(R.layout.alphabet_separator, null);
                }
                alphabetHolder = new TextViewHolder();
                view.setTag(alphabetHolder);
            }
            // The letter view is looked up again on every bind, including when the holder is
            // reused.
            alphabetHolder.textView = (TextView) view.findViewById(R.id.alphabet_letter);
            alphabetHolder.textView.setText(String.valueOf(section.getSectionLetter()));
        } else {
            final Beneficiary contact = (Beneficiary) item;
            final TransactionViewHolder holder;
            // Reuses the view only when its tag is the most recent contact holder. Otherwise it
            // inflates a new row, binds all seven child views into a new holder and tags the view
            // with it.
            if (view != null && view.getTag().equals(contactHolder)) {
                contactHolder = (TransactionViewHolder) view.getTag();
            } else {
                contactHolder = new TransactionViewHolder(this);
                if(useUniversalLayout) {
                    view = inflater.inflate(R.layout.universal_search_contact_list_item, parent, false);
                } else {
                    view = inflater.inflate(R.layout.old_contact_list_item, parent, false);
                }
                contactHolder.titleView = (TextView) view.findViewById(R.id.contName);
                contactHolder.logoView = (ImageView) view.findViewById(R.id.img_avatar);
                contactHolder.statusView = (TextView) view.findViewById(R.id.phoneNumber);
                contactHolder.dateView = (TextView) view.findViewById(R.id.txt_initials_thumbnail);
                contactHolder.amountView = (TextView) view.findViewById(R.id.phoneType);
                contactHolder.descriptionView = (TextView) view.findViewById(R.id.invited);
                contactHolder.iconView = (ImageView) view.findViewById(R.id.status);
                view.setTag(contactHolder);
            }
            // Alternates white and faint gray by position. Separator rows count too, so with a
            // separator at 0, the first contact at 1 is gray.
            if(position % 2 == 0) {
                view.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.bg_gray_faint));
            }
            holder = contactHolder;
            // Stores the contact's id, type and sort code on the holder, where
            // TransactionViewHolder can read them back.
            holder.timestamp = contact.getId();

            holder.itemType = contact.getType();
            holder.titleView.setText(contact.getName());
            holder.reference = contact.getSortCode();
            holder.statusView.setText(contact.getAccountNumber());
            // The accessibility description is the account number with a literal substitution
            // applied, separate from the visible text.
            holder.statusView.setContentDescription(contact.getAccountNumber().replace("", StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff9086))));

            // Modes 0 and 1 hide the amount. Other modes show the currency only when the contact
            // has one.
            if (mode == MODE_DEFAULT || mode == SELECTION_MODE_SINGLE) {
                holder.amountView.setVisibility(View.GONE);
            } else {
                if (contact.getCurrency() != null) {
                    holder.amountView.setText(contact.getCurrency());
                }
            }
            // A positive type is used as the photo id. The photo is cropped to a 50dp square and
            // rounded with a radius of half its larger side, which makes a circle: at 100px the
            // radius is 50. When no photo is found, the views are left as they were.
            if (contact.getType() > 0) {
                Bitmap bitmap = thumbnailLoader.loadPhoto(contact.getType());
                if (bitmap != null) {
                    int imageSize = AppUtils2.dpToPx(context, 50);
                    bitmap = ThumbnailUtils.extractThumbnail(bitmap, imageSize, imageSize);
                    RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                    roundedBitmapDrawable.setCornerRadius(Math.max((float) bitmap.getWidth(), (float) bitmap.getHeight()) / 2.0f);
                    holder.logoView.setImageDrawable(roundedBitmapDrawable);
                    holder.dateView.setText("");
                }
            } else {
                // With no photo, a name whose first character matches pattern 6 gets its
                // upper-cased initial over a digit avatar made from the account number. Any other
                // name gets the default icon on a blue circle, with the initials view hidden.
                String name = contact.getName();
                if (!AppUtils2.isBlank(name) && AppUtils2.matchesPattern6(("" + name.charAt(0)).trim())) {
                    holder.dateView.setText(String.valueOf(contact.getName().charAt(0)).toUpperCase());
                    holder.logoView.setImageDrawable(ImageUtils.createDigitAvatar(context, contact.getAccountNumber()));
                } else {
                    holder.logoView.setImageResource(R.drawable.default_avatar_icon);
                    holder.logoView.setBackgroundResource(R.drawable.circle_blue);
                    holder.dateView.setVisibility(View.GONE);
                }
            }

            // In modes 0 and 1 the row state depends on the resolved contact type.
            if (mode == MODE_DEFAULT || mode == SELECTION_MODE_SINGLE) {
                int cType = getContactType(contact.getReference(), contact.getBankName());
                // Type 1 shows the icon and hides the description. With the badge enabled in
                // MODE_DEFAULT, the row is dimmed to half alpha and its click listener removed. In
                // single mode, a tick is shown only for verified contacts.
                if (cType == 1) {
                    holder.iconView.setVisibility(View.VISIBLE);
                    holder.descriptionView.setVisibility(View.GONE);
                    if (showRegisteredBadge && mode != SELECTION_MODE_SINGLE) {
                        if(useUniversalLayout) {
                            holder.iconView.setImageResource(R.drawable.pingit_logo_contacts_sync);
                        } else {
                            holder.iconView.setImageResource(R.drawable.icn_registered_user);
                        }
                        holder.logoView.setAlpha(0.5f);
                        holder.statusView.setAlpha(0.5f);
                        holder.titleView.setAlpha(0.5f);
                        view.setOnClickListener(null);
                    } else if (mode == SELECTION_MODE_SINGLE) {
                        holder.iconView.setImageResource(R.drawable.icn_tick_filled);
                        if (contact.isVerified()) {
                            holder.iconView.setVisibility(View.VISIBLE);
                        } else {
                            holder.iconView.setVisibility(View.GONE);
                        }
                    }
                } else if (cType == 2 || cType == 3 || cType == 5 || cType == 6) {
                    holder.iconView.setVisibility(View.GONE);
                    holder.descriptionView.setVisibility(View.VISIBLE);
                    holder.logoView.setAlpha(0.5f);
                    holder.statusView.setAlpha(0.5f);
                    holder.titleView.setAlpha(0.5f);
                    view.setOnClickListener(null);
                } else {
                    holder.descriptionView.setVisibility(View.GONE);
                    if (mode == MODE_DEFAULT || mode == SELECTION_MODE_SINGLE) {
                        holder.iconView.setImageResource(R.drawable.icn_tick_filled);
                    }
                    if (mode == MODE_DEFAULT || mode == SELECTION_MODE_SINGLE) {
                        if (contact.isVerified()) {
                            holder.iconView.setVisibility(View.VISIBLE);
                        } else {
                            holder.iconView.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Other modes only set the badge image, for type 1 contacts when the badge is
                // enabled. Icon visibility is left as it is.
                if (showRegisteredBadge && getContactType(contact.getReference(), contact.getBankName()) == 1) {
                    if(useUniversalLayout) {
                        holder.iconView.setImageResource(R.drawable.pingit_logo_contacts_sync);
                    } else {
                        holder.iconView.setImageResource(R.drawable.icn_registered_user);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Separator rows, those whose isReady() is true, report as disabled, so the list does not
     * treat them as clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return !items.get(position).isReady();
    }
}
