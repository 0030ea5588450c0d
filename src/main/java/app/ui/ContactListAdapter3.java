package app.ui;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

import ut.ContactsState;

public class ContactListAdapter3 extends BaseAdapter implements Filterable {
    private BaseActivity context;
    private Filter filter = new ContactFilter2(this, null);
    private ItemHolder contactHolder;
    private LayoutInflater inflater;
    private ArrayList<ReadyCheck> items;
    private ContactLoader imageLoader;
    private TextHolder sectionHolder;
    private RecordStore sectionIndexer;
    public final ContactsState owner;

    public ContactListAdapter3(ContactsState owner, BaseActivity context, ArrayList beneficiaryList) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);
        this.items = beneficiaryList;
        this.context = context;
        this.imageLoader = new ContactLoader(context);
    }

    private int getStatus(String reference, String bankName) {
        return this.sectionIndexer.getValueByKey(reference);
    }

    @Override // android.widget.Adapter
    public Beneficiary getItem(int position) {
        return (Beneficiary) this.items.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return (long) position;
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.filter;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadyCheck item = this.items.get(position);
        if (item.isReady()) {
            CountryItem item2 = (CountryItem) item;
            if (convertView != null && convertView.getTag().equals(this.sectionHolder)) {
                this.sectionHolder = (TextHolder) convertView.getTag();
            } else {
                convertView = this.inflater.inflate(R.layout.contacts_section_title, (ViewGroup) null);
                this.sectionHolder = new TextHolder(this);
                convertView.setTag(this.sectionHolder);
            }
            this.sectionHolder.textView = (TextView) convertView.findViewById(R.id.alphabet_letter);
            this.sectionHolder.textView.setText(item2.getCountryName());
            this.sectionHolder.textView.setVisibility(View.VISIBLE);
        } else {
            Beneficiary beneficiary = (Beneficiary) item;
            if (convertView == null || !convertView.getTag().equals(this.contactHolder)) {
                this.contactHolder = new ItemHolder(this);
                convertView = this.inflater.inflate(R.layout.cba_contact_list, parent, false);
                this.contactHolder.subtitleView = (TextView) convertView.findViewById(R.id.contName);
                this.contactHolder.imageView = (ImageView) convertView.findViewById(R.id.img_avatar);
                this.contactHolder.timeView = (TextView) convertView.findViewById(R.id.phoneNumber);
                this.contactHolder.titleView = (TextView) convertView.findViewById(R.id.txt_initials_thumbnail);
                this.contactHolder.rootView = convertView.findViewById(R.id.seperator);
                convertView.setTag(this.contactHolder);
            } else {
                this.contactHolder = (ItemHolder) convertView.getTag();
            }
            this.contactHolder.itemId = beneficiary.getId();
            this.contactHolder.position = beneficiary.getType();
            this.contactHolder.subtitleView.setText(beneficiary.getName());
            this.contactHolder.label = beneficiary.getSortCode();
            this.contactHolder.timeView.setText(beneficiary.getAccountNumber());
            this.contactHolder.timeView.setContentDescription(beneficiary.getAccountNumber().replace("", StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ -1264))));
            if (beneficiary.getType() > 0) {
                Bitmap bitmap = this.imageLoader.loadPhoto(beneficiary.getType());
                if (bitmap != null) {
                    int size = AppUtils2.dpToPx(this.context, 50);
                    Bitmap tempBitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
                    RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(this.context.getResources(), tempBitmap);
                    rounded.setCornerRadius(Math.max(tempBitmap.getWidth(), tempBitmap.getHeight()) / 2.0f);
                    this.contactHolder.imageView.setImageDrawable(rounded);
                    this.contactHolder.titleView.setText("");
                }
            } else {
                String name = beneficiary.getName();
                if (AppUtils2.isBlank(name) || !AppUtils2.matchesPattern6(("" + name.charAt(0)).trim())) {
                    this.contactHolder.imageView.setImageResource(R.drawable.default_avatar_icon);
                    this.contactHolder.imageView.setBackgroundResource(R.drawable.circle_blue);
                    this.contactHolder.titleView.setVisibility(View.INVISIBLE);
                } else {
                    this.contactHolder.titleView.setText(String.valueOf(beneficiary.getName().charAt(0)).toUpperCase());
                    this.contactHolder.imageView.setImageDrawable(ImageUtils.createLetterAvatar(this.context, beneficiary.getName()));
                }
            }
            int i = getStatus(beneficiary.getReference(), beneficiary.getBankName());
            if (i == 1) {
                this.contactHolder.imageView.setAlpha(0.5f);
                this.contactHolder.timeView.setAlpha(0.5f);
                this.contactHolder.subtitleView.setAlpha(0.5f);
                convertView.setOnClickListener(null);
            } else if (i == 2) {
                this.contactHolder.imageView.setAlpha(0.5f);
                this.contactHolder.timeView.setAlpha(0.5f);
                this.contactHolder.subtitleView.setAlpha(0.5f);
                convertView.setOnClickListener(null);
            }
            if (position == getCount() - 1) {
                this.contactHolder.rootView.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    @Override // android.widget.BaseAdapter
    public boolean isEnabled(int position) {
        return !this.items.get(position).isReady();
    }

    public void setSectionIndexer(RecordStore indexer) {
        this.sectionIndexer = indexer;
    }
}
