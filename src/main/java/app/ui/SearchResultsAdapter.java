package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class SearchResultsAdapter extends BaseAdapter implements DropDownListAdapter, SectionIndexer, Filterable{
    public static final int TYPE_SECTION_0 = 0;
    public static final int TYPE_SECTION_1 = 1;
    public static final int TYPE_SECTION_2 = 2;
    public static final int TYPE_SECTION_3 = 3;
    public static final int TYPE_SECTION_4 = 4;
    public static final int TYPE_SECTION_5 = 5;
    public static final int TYPE_SECTION_6 = 6;
    public static final int TYPE_SECTION_7 = 7;

	private ArrayList<SearchItem> items;
	private LayoutInflater inflater;
    private String query = "";
    private int visibleLimit;
    public final UbiquitousSearchActivity searchModel;
    private SearchItem[] sections;
	private int[] sectionStarts;

	public SearchResultsAdapter(UbiquitousSearchActivity activity, Context ctx) {
        this.searchModel = activity;
		inflater = LayoutInflater.from(ctx);
        UbiquitousSearchActivity.setImageLoader(activity, new ContactLoader(activity));
        UbiquitousSearchActivity.setLastResults(activity, (ArrayList<SearchItem>) UbiquitousSearchActivity.getContactItems(activity).clone());
        UbiquitousSearchActivity.setPendingItems(activity, (ArrayList<SearchItem>) UbiquitousSearchActivity.getLastResults(activity).clone());
		this.items = (ArrayList<SearchItem>) UbiquitousSearchActivity.getLastResults(activity).clone();
		sections = buildSections();
	}

	private int getVisibleCount() {
        return UbiquitousSearchActivity.getIgnoredSuffixes(searchModel).size() > 6 ? this.visibleLimit:UbiquitousSearchActivity.getIgnoredSuffixes(searchModel).size() - 1;
    }

    public static int incrementVisibleLimit(SearchResultsAdapter adapter) {
        return adapter.visibleLimit++;
    }

    public static String setQuery(SearchResultsAdapter adapter, String query) {
        adapter.query = query;
        return query;
    }

    public static int setVisibleLimit(SearchResultsAdapter adapter, int limit) {
        adapter.visibleLimit = limit;
        return limit;
    }

    public static String getQuery(SearchResultsAdapter adapter) {
        return adapter.query;
    }

	private SearchItem[] buildSections() {
		ArrayList<Integer> secondaryIndexes = new ArrayList<>();
		ArrayList<SearchItem> sectionStrings = new ArrayList<>();

		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				SearchItem contactItem = items.get(i);
				if (null != contactItem && contactItem.getCount() == 0) {
					sectionStrings.add(contactItem);
					secondaryIndexes.add(i);
					items.remove(i--);
				}
			}
		}


		sectionStarts = new int[secondaryIndexes.size()];
		SearchItem[] sections = new SearchItem[sectionStrings.size()];
		for (int i = 0; i < secondaryIndexes.size(); i++) {
			sectionStarts[i] = secondaryIndexes.get(i);

			sections[i] = sectionStrings.get(i);
		}
		return sections;
	}

	@Override
	public SearchItem[] getSections() {
		return sections;
	}

	@Override
    public int getCount() {
        return items.size();
    }

	@Override
	public Filter getFilter() {
		return new SearchResultFilter(this);
	}

	@Override
    public SearchItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        this.items = (ArrayList<SearchItem>) UbiquitousSearchActivity.getLastResults(searchModel).clone();
        this.sections = buildSections();
        super.notifyDataSetChanged();
    }

	@Override
	public int getPositionForSection(int sectionIndex) {
		if (sections.length == 0)
			return 0;
		if (sectionIndex >= sections.length) {
			return sectionStarts.length - 1;
		} else if (sectionIndex < 0) {
			return 0;
		}
		return sectionStarts[sectionIndex];
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < sectionStarts.length; i++) {
			if (position < sectionStarts[i])
				return i - 1;
		}
		return sectionStarts.length - 1;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View holder = convertView;
        ResultViewHolder holder1;
        SearchItem item = getItem(position);

        if (holder == null) {
            holder = inflater.inflate(R.layout.ubiquitous_search_item_row, parent, false);
            holder1 = new ResultViewHolder(SearchResultsAdapter.this);
            holder1.footerLayout = (RelativeLayout) holder.findViewById(R.id.item_section);
            holder1.headerLayout = (RelativeLayout) holder.findViewById(R.id.item_header);
            holder1.contentLayout = (RelativeLayout) holder.findViewById(R.id.item_count);
            holder1.infoText = (TextView) holder.findViewById(R.id.txt_count);
            holder1.ratingText = (TextView) holder.findViewById(R.id.txt_business_char);
            holder1.statusText = (TextView) holder.findViewById(R.id.txt_contactHint);
            holder1.dateText = (TextView) holder.findViewById(R.id.txt_segment);
            holder1.coverImage = (ImageView) holder.findViewById(R.id.img_avatar);
            holder1.labelText = (TextView) holder.findViewById(R.id.txt_name);
            holder1.nameText = (TextView) holder.findViewById(R.id.txt_tagline);
            holder1.priceText = (TextView) holder.findViewById(R.id.txt_initials_thumbnail);
            holder1.titleText = (TextView) holder.findViewById(R.id.txt_time);
            holder1.badgeImage = (ImageView) holder.findViewById(R.id.img_count);
            holder1.loadingBar = (ProgressBar) holder.findViewById(R.id.progress_spinner);
            holder1.bodyLayout = (RelativeLayout) holder.findViewById(R.id.item_zapp_code);
            holder1.countText = (TextView) holder.findViewById(R.id.txt_pbba_code_one);
            holder1.descText = (TextView) holder.findViewById(R.id.txt_pbba_code_two);
            holder1.authorText = (TextView) holder.findViewById(R.id.txtEnterMoreCode);
            holder1.timeText = (TextView) holder.findViewById(R.id.txtSubmit);
            holder1.thumbImage = (ImageView) holder.findViewById(R.id.status);
			holder1.actionButton = (Button) holder.findViewById(R.id.btnNewIntlPayment);
			holder1.iconImage = (ImageView) holder.findViewById(R.id.ivLineSeperator);

            holder.setTag(holder1);
        } else {
            holder1 = (ResultViewHolder) convertView.getTag();
        }

        if (item != null) {
            int type = item.getCount();
            if (type != TYPE_SECTION_0) {
                short separatorKey = (short) (SeedGenerator2.nextInt() ^ 0x4253);
                int[] separatorCodes = new int["!".length()];
                CodePointReader separatorReader = new CodePointReader("!");
                int separatorLength = 0;
                while (separatorReader.hasNext()) {
                    int codePoint = separatorReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    separatorCodes[separatorLength] = codec.fromValue(separatorKey + separatorLength + codec.toValue(codePoint));
                    separatorLength++;
                }
                String separator = new String(separatorCodes, 0, separatorLength);

                short noteOwnerKey = (short) (SeedGenerator.seedInt() ^ 0xffff87f9);
                int[] noteOwnerCodes = new int["46".length()];
                CodePointReader noteOwnerReader = new CodePointReader("46");
                int noteOwnerLength = 0;
                while (noteOwnerReader.hasNext()) {
                    int codePoint = noteOwnerReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    noteOwnerCodes[noteOwnerLength] = codec.fromValue(codec.toValue(codePoint) - (noteOwnerKey + noteOwnerLength));
                    noteOwnerLength++;
                }
                String noteOwner = new String(noteOwnerCodes, 0, noteOwnerLength);

                short letterOwnerKey = (short) (RandomSource.nextInt() ^ 0xffffa59b);
                int[] letterOwnerCodes = new int["UX".length()];
                CodePointReader letterOwnerReader = new CodePointReader("UX");
                int letterOwnerLength = 0;
                while (letterOwnerReader.hasNext()) {
                    int codePoint = letterOwnerReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    letterOwnerCodes[letterOwnerLength] = codec.fromValue(letterOwnerKey + letterOwnerKey + letterOwnerLength + codec.toValue(codePoint));
                    letterOwnerLength++;
                }
                String letterOwner = new String(letterOwnerCodes, 0, letterOwnerLength);

                short twitterOwnerKey = (short) (RandomSource2.nextRandomInt() ^ 0x6b83);
                short twitterOwnerOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1ed5);
                int[] twitterOwnerCodes = new int["rp".length()];
                CodePointReader twitterOwnerReader = new CodePointReader("rp");
                int twitterOwnerLength = 0;
                while (twitterOwnerReader.hasNext()) {
                    int codePoint = twitterOwnerReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    twitterOwnerCodes[twitterOwnerLength] = codec.fromValue(codec.toValue(codePoint) - (twitterOwnerKey + twitterOwnerLength) - twitterOwnerOffset);
                    twitterOwnerLength++;
                }
                String twitterOwner = new String(twitterOwnerCodes, 0, twitterOwnerLength);

                short contactOwnerKey = (short) (SeedGenerator.seedInt() ^ 0xfffff8fe);
                short contactOwnerOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe388);
                int[] contactOwnerCodes = new int["on".length()];
                CodePointReader contactOwnerReader = new CodePointReader("on");
                int contactOwnerLength = 0;
                while (contactOwnerReader.hasNext()) {
                    int codePoint = contactOwnerReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    contactOwnerCodes[contactOwnerLength] = codec.fromValue(contactOwnerKey + contactOwnerLength + codec.toValue(codePoint) + contactOwnerOffset);
                    contactOwnerLength++;
                }
                String contactOwner = new String(contactOwnerCodes, 0, contactOwnerLength);

                switch (type) {
                    case TYPE_SECTION_1: {
                        holder1.footerLayout.setVisibility(View.VISIBLE);
                        holder1.headerLayout.setVisibility(View.GONE);
                        holder1.contentLayout.setVisibility(View.GONE);
                        holder1.bodyLayout.setVisibility(View.GONE);
                        holder1.thumbImage.setVisibility(View.GONE);
                        String title = item.getLang();
                        String tagline;
                        if (!AppUtils2.isBlank(UbiquitousSearchActivity.getSearchText(searchModel))) {
                            title = highlightQuery(item.getLang(), UbiquitousSearchActivity.getSearchText(searchModel));
                            if (item.isEnabled() || item.getOwner().equals(contactOwner)) {
                                String searchText = UbiquitousSearchActivity.getSearchText(searchModel);
                                short prefixKey = (short) (RandomSource.nextInt() ^ 0xffff95e0);
                                int[] prefixCodes = new int["SY".length()];
                                CodePointReader prefixReader = new CodePointReader("SY");
                                int prefixLength = 0;
                                while (prefixReader.hasNext()) {
                                    int codePoint = prefixReader.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    prefixCodes[prefixLength] = codec.fromValue(prefixKey + prefixKey + prefixKey + prefixLength + codec.toValue(codePoint));
                                    prefixLength++;
                                }
                                String prefix = new String(prefixCodes, 0, prefixLength);
                                if (searchText.startsWith(prefix)) {
                                    String note = item.getNote();
                                    short replacementKey = (short) (SeedGenerator.seedInt() ^ 0xffffcf90);
                                    int[] replacementCodes = new int["aklp".length()];
                                    CodePointReader replacementReader = new CodePointReader("aklp");
                                    int replacementLength = 0;
                                    while (replacementReader.hasNext()) {
                                        int codePoint = replacementReader.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        replacementCodes[replacementLength] = codec.fromValue(codec.toValue(codePoint) - (replacementKey + replacementKey + replacementLength));
                                        replacementLength++;
                                    }
                                    String replacementPrefix = new String(replacementCodes, 0, replacementLength);
                                    if (note.startsWith(replacementPrefix)) {
                                        tagline = highlightQuery(item.getNote(), UbiquitousSearchActivity.getSearchText(searchModel).replaceFirst(prefix, replacementPrefix));
                                    } else {
                                        tagline = item.getOwner().equals(noteOwner) ? item.getNote() : highlightQuery(item.getNote(), UbiquitousSearchActivity.getSearchText(searchModel));
                                    }
                                } else {
                                    tagline = item.getOwner().equals(noteOwner) ? item.getNote() : highlightQuery(item.getNote(), UbiquitousSearchActivity.getSearchText(searchModel));
                                }
                            } else {
                                tagline = item.getOwner().equals(noteOwner) ? item.getNote() : highlightQuery(item.getNote(), UbiquitousSearchActivity.getSearchText(searchModel));
                            }
                        } else {
                            tagline = "";
                        }
                        holder1.labelText.setText(Html.fromHtml(title));
                        holder1.nameText.setText(Html.fromHtml(tagline));

                        if (item.isEnabled()) {
                            holder1.titleText.setText(item.getMessage());
                            holder1.titleText.setVisibility(View.VISIBLE);
                        } else {
                            holder1.titleText.setVisibility(View.GONE);
                        }
                        holder1.nameText.setVisibility(View.VISIBLE);
                        holder1.priceText.setVisibility(View.GONE);
                        holder1.coverImage.setBackgroundResource(R.drawable.circle_blue);
                        String owner = item.getOwner();
                        if (owner.equals(StringDecoder.decodeWithOffset("fi", (short) (SeedGenerator2.nextInt() ^ 0x6fc3)))) {
                            String label = holder1.labelText.getText().toString();
                            short charityKey = (short) (SeedGenerator2.nextInt() ^ 0x13d0);
                            int[] charityCodes = new int["}@D<LBLP".length()];
                            CodePointReader charityReader = new CodePointReader("}@D<LBLP");
                            int charityLength = 0;
                            while (charityReader.hasNext()) {
                                int codePoint = charityReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                charityCodes[charityLength] = codec.fromValue(charityKey + charityLength + codec.toValue(codePoint));
                                charityLength++;
                            }
                            holder1.labelText.setContentDescription(label.concat(new String(charityCodes, 0, charityLength)));
                            holder1.coverImage.setImageResource(R.drawable.icn_charity_search);
                        } else if (owner.equals(twitterOwner)) {
                            holder1.labelText.setContentDescription(holder1.labelText.getText().toString().concat(StringDecoder.decodeWithShift("\u0004Y]P\\]O]", (short) (RandomSource2.nextRandomInt() ^ 0x5d26))));
                            holder1.coverImage.setImageResource(R.drawable.twitter_contacts);
                        } else {
                            short pbbaKey = (short) (RandomSource.nextInt() ^ 0xffffee7f);
                            int[] pbbaCodes = new int["\u0013\u0013".length()];
                            CodePointReader pbbaReader = new CodePointReader("\u0013\u0013");
                            int pbbaLength = 0;
                            while (pbbaReader.hasNext()) {
                                int codePoint = pbbaReader.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                pbbaCodes[pbbaLength] = codec.fromValue(pbbaKey + pbbaLength + codec.toValue(codePoint));
                                pbbaLength++;
                            }
                            if (owner.equals(new String(pbbaCodes, 0, pbbaLength))) {
                                holder1.labelText.setContentDescription(holder1.labelText.getText().toString().concat(StringDecoder.decodeWithMask("vP6DC", (short) (RandomSource.nextInt() ^ 0xffffd7f6))));
                                holder1.coverImage.setImageResource(R.drawable.pbba_contacts);
                            } else {
                                String kind = AppUtils2.normalizeValue(item.getOwner());
                                if (kind.equals(StringDecoder.decodeWithSeed("<", (short) (SeedGenerator.seedInt() ^ 0xffffcbe7)))) {
                                    holder1.labelText.setContentDescription(holder1.labelText.getText().toString().concat(StringDecoder.decodeWithOffsets("%fxujndqp", (short) (SeedGenerator2.nextInt() ^ 0x363), (short) (SeedGenerator2.nextInt() ^ 0x7990))));
                                    holder1.coverImage.setImageResource(R.drawable.icn_business_search);
                                } else {
                                    short kindKey = (short) (RandomSource.nextInt() ^ 0xffffa9cc);
                                    short kindOffset = (short) (RandomSource.nextInt() ^ 0xffffd3ce);
                                    int[] kindCodes = new int["U".length()];
                                    CodePointReader kindReader = new CodePointReader("U");
                                    int kindLength = 0;
                                    while (kindReader.hasNext()) {
                                        int codePoint = kindReader.next();
                                        CharCodec codec = CharCodec.of(codePoint);
                                        kindCodes[kindLength] = codec.fromValue(codec.toValue(codePoint) - (kindKey + kindLength) - kindOffset);
                                        kindLength++;
                                    }
                                    if (kind.equals(new String(kindCodes, 0, kindLength))) {
                                        // Stays false once the contact photo has been shown
                                        boolean selected = false;
                                        try {
                                            int contactPrimaryEmail = UbiquitousSearchActivity.getImageLoaderOf(searchModel).lookupContactId(item.getNote());
                                            if (contactPrimaryEmail > 0) {
                                                Bitmap bitmap = UbiquitousSearchActivity.getImageLoaderOf(searchModel).loadPhoto(contactPrimaryEmail);
                                                if (bitmap != null) {
                                                    int c = AppUtils2.dpToPx(UbiquitousSearchActivity.getAppContext(searchModel), 50);
                                                    Bitmap bm = ThumbnailUtils.extractThumbnail(bitmap, c, c);
                                                    RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(searchModel.getResources(), bm);
                                                    rounded.setCornerRadius(Math.max(bm.getWidth(), bm.getHeight()) / 2.0f);
                                                    holder1.coverImage.setImageDrawable(rounded);
                                                    holder1.coverImage.setBackgroundResource(0);
                                                    selected = true;
                                                }
                                            }
                                        } catch (Exception e) {
                                            LogUtil.reportException(e);
                                        }

                                        if (!selected) {
                                            String initial = "" + item.getLang().charAt(0);
                                            if (AppUtils2.isValidInitial(initial.trim())) {
                                                holder1.priceText.setText(initial.toUpperCase());
                                                holder1.coverImage.setBackgroundResource(0);
                                                if (UbiquitousSearchActivity.isInternationalMode(searchModel)) {
                                                    String itemOwner = item.getOwner();
                                                    short avatarKey = (short) (SeedGenerator.seedInt() ^ 0xffffaa8b);
                                                    short avatarOffset = (short) (SeedGenerator.seedInt() ^ 0xffffc8fd);
                                                    int[] avatarCodes = new int["z~".length()];
                                                    CodePointReader avatarReader = new CodePointReader("z~");
                                                    int avatarLength = 0;
                                                    while (avatarReader.hasNext()) {
                                                        int codePoint = avatarReader.next();
                                                        CharCodec codec = CharCodec.of(codePoint);
                                                        avatarCodes[avatarLength] = codec.fromValue(codec.toValue(codePoint) - (avatarKey + avatarLength) + avatarOffset);
                                                        avatarLength++;
                                                    }
                                                    if (itemOwner.equalsIgnoreCase(new String(avatarCodes, 0, avatarLength)) || item.getOwner().equalsIgnoreCase(letterOwner)) {
                                                        holder1.coverImage.setImageDrawable(ImageUtils.createLetterAvatar(searchModel, item.getLang()));
                                                    } else {
                                                        holder1.coverImage.setImageDrawable(ImageUtils.createDigitAvatar(searchModel, item.getNote()));
                                                    }
                                                } else {
                                                    holder1.coverImage.setImageDrawable(ImageUtils.createDigitAvatar(searchModel, item.getNote()));
                                                }
                                                holder1.priceText.setVisibility(View.VISIBLE);
                                            } else {
                                                holder1.coverImage.setImageResource(R.drawable.default_avatar_icon);
                                                holder1.priceText.setVisibility(View.GONE);
                                                holder1.coverImage.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        if (UbiquitousSearchActivity.isAutoSyncEnabled(searchModel)) {
                                            String message = item.getMessage();
                                            holder1.thumbImage.setVisibility(StringDecoder.decodeWithKeys("\u0010~\u0007", (short) (SeedGenerator.seedInt() ^ 0xffff917e), (short) (SeedGenerator.seedInt() ^ 0xffffea2c)).equalsIgnoreCase(message) ? View.VISIBLE : View.GONE);
                                        } else {
                                            holder1.thumbImage.setVisibility(View.GONE);
                                        }
                                        String label = holder1.labelText.getText().toString();
                                        short contactSuffixKey = (short) (SeedGenerator.seedInt() ^ 0xffff93e7);
                                        int[] contactSuffixCodes = new int["\u001fcppwehz".length()];
                                        CodePointReader contactSuffixReader = new CodePointReader("\u001fcppwehz");
                                        int contactSuffixLength = 0;
                                        while (contactSuffixReader.hasNext()) {
                                            int codePoint = contactSuffixReader.next();
                                            CharCodec codec = CharCodec.of(codePoint);
                                            contactSuffixCodes[contactSuffixLength] = codec.fromValue(codec.toValue(codePoint) - (contactSuffixKey + contactSuffixKey + contactSuffixKey + contactSuffixLength));
                                            contactSuffixLength++;
                                        }
                                        holder1.labelText.setContentDescription(label.concat(new String(contactSuffixCodes, 0, contactSuffixLength)));
                                        holder1.nameText.setContentDescription(holder1.nameText.getText().toString().replace("", separator));
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case TYPE_SECTION_2:
                    case TYPE_SECTION_3: {
                        boolean isRead = item.getOwner().equals(noteOwner);
                        short badgeKey = (short) (SeedGenerator2.nextInt() ^ 0x794e);
                        short badgeOffset = (short) (SeedGenerator2.nextInt() ^ 0x7073);
                        int[] badgeCodes = new int["su{\u0003".length()];
                        CodePointReader badgeReader = new CodePointReader("su{\u0003");
                        int badgeLength = 0;
                        while (badgeReader.hasNext()) {
                            int codePoint = badgeReader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            badgeCodes[badgeLength] = codec.fromValue(codec.toValue(codePoint) - (badgeKey + badgeLength) + badgeOffset);
                            badgeLength++;
                        }
                        String badgeMessage = new String(badgeCodes, 0, badgeLength);
                        boolean flag = isRead && (UbiquitousSearchActivity.getSearchText(searchModel).length() < 3 || UbiquitousSearchActivity.isRequesting(searchModel));
                        if (flag) {
                            holder1.ratingText.setVisibility(View.VISIBLE);
                            holder1.statusText.setVisibility(View.GONE);
                            holder1.iconImage.setVisibility(View.GONE);
                            holder1.ratingText.setText(item.getLang());
                        } else if ((item.getOwner().equals(contactOwner) || item.getOwner().equals(twitterOwner) || item.getOwner().equals(letterOwner)) &&
                                item.getMessage().equals(badgeMessage)) {
                            holder1.infoText.setVisibility(View.GONE);
                            holder1.ratingText.setVisibility(View.GONE);
                            holder1.statusText.setVisibility(View.VISIBLE);
                            holder1.iconImage.setVisibility(View.GONE);
                            holder1.statusText.setText(item.getLang());
                        } else {
                            holder1.ratingText.setVisibility(View.GONE);
                            holder1.statusText.setVisibility(View.GONE);
                            holder1.iconImage.setVisibility(View.VISIBLE);
                            holder1.infoText.setText(item.getLang());
                        }
                        holder1.footerLayout.setVisibility(View.GONE);
                        holder1.headerLayout.setVisibility(View.GONE);
                        holder1.contentLayout.setVisibility(View.VISIBLE);
                        holder1.bodyLayout.setVisibility(View.GONE);

                        String countText = holder1.infoText.getText().toString();
                        if (countText.contains(StringDecoder.decodeWithKeys("Y", (short) (RandomSource2.nextRandomInt() ^ 0x64f1), (short) (RandomSource2.nextRandomInt() ^ 0x1c71)))) {
                            String[] spanStart = countText.split(StringDecoder.decodeWithKey("k;", (short) (RandomSource.nextInt() ^ 0xffffb065)));
                            if (spanStart.length >= 2 && spanStart[1].length() > 0) {
                                holder1.infoText.setContentDescription(spanStart[0] + spanStart[1].replace("", separator));
                            }
                        }
                        if (badgeMessage.equals(item.getMessage())) {
                            holder1.badgeImage.setVisibility(View.VISIBLE);
                            String owner = item.getOwner();
                            if (owner.equals(contactOwner) || owner.equals(letterOwner)) {
                                holder1.badgeImage.setImageResource(R.drawable.avatar_contacts);
                            } else if (owner.equals(twitterOwner)) {
                                holder1.badgeImage.setImageResource(R.drawable.twitter_contacts);
                            }
                        } else {
                            holder1.badgeImage.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case TYPE_SECTION_4: {
                        holder1.footerLayout.setVisibility(View.GONE);
                        holder1.contentLayout.setVisibility(View.GONE);
                        holder1.headerLayout.setVisibility(View.GONE);
                        break;
                    }
                    case TYPE_SECTION_7: {
                        holder1.bodyLayout.setVisibility(View.GONE);
                        holder1.footerLayout.setVisibility(View.GONE);
                        holder1.contentLayout.setVisibility(View.GONE);
                        holder1.headerLayout.setVisibility(View.GONE);
                        holder1.infoText.setVisibility(View.GONE);
                        UbiquitousSearchActivity.displayInternationalMessage(searchModel);
                        break;
                    }
                    case TYPE_SECTION_6: {
                        holder1.bodyLayout.setVisibility(View.GONE);
                        holder1.footerLayout.setVisibility(View.GONE);
                        holder1.contentLayout.setVisibility(View.GONE);
                        holder1.headerLayout.setVisibility(View.GONE);
                        break;
                    }
                }
            } else {
                // section
                holder1.footerLayout.setVisibility(View.GONE);
                holder1.headerLayout.setVisibility(View.VISIBLE);
                holder1.contentLayout.setVisibility(View.GONE);
                holder1.bodyLayout.setVisibility(View.GONE);
                holder1.dateText.setText(item.getLang());
            }
        }
        return holder;
    }

    @Override
    public View getDropDownRowView(int position, View convertView, ViewGroup parent) {
        View holder = convertView;
        ResultViewHolder holder1;
		int section = getSectionForPosition(position);
        if (holder == null) {
            holder = inflater.inflate(R.layout.ubiquitous_search_item_row, parent, false);
            holder1 = new ResultViewHolder(SearchResultsAdapter.this);
            holder1.footerLayout = holder.findViewById(R.id.item_section);
            holder1.headerLayout = holder.findViewById(R.id.item_header);
            holder1.dateText = (TextView) holder.findViewById(R.id.txt_segment);
            holder1.loadingBar = (ProgressBar) holder.findViewById(R.id.progress_spinner);
            holder.setTag(holder1);
        } else {
            holder1 = (ResultViewHolder) convertView.getTag();
        }

        holder1.footerLayout.setVisibility(View.GONE);
        holder1.headerLayout.setVisibility(View.VISIBLE);

        if (section >= 0) {
            SearchItem section1 = sections[getSectionForPosition(position)];
            if (section1.getOwner() == null || section1.getLang() == null) {
        	return holder;
            }
            String owner = section1.getOwner();
            String businessOwner = StringDecoder.decodeWithKey("!#", (short) (SeedGenerator2.nextInt() ^ 0x2ab9));
            if (owner.equals(businessOwner) && !UbiquitousSearchActivity.isRequesting(searchModel) && UbiquitousSearchActivity.getSearchText(searchModel).length() >= 3)  {
                int visibleCount = getVisibleCount();
                short suffixKey = (short) (SeedGenerator2.nextInt() ^ 0x287e);
                int[] suffixCodes = new int["s".length()];
                CodePointReader suffixReader = new CodePointReader("s");
                int suffixLength = 0;
                while (suffixReader.hasNext()) {
                    int codePoint = suffixReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    suffixCodes[suffixLength] = codec.fromValue(suffixKey + suffixKey + suffixKey + suffixLength + codec.toValue(codePoint));
                    suffixLength++;
                }
        	String s = new String(suffixCodes, 0, suffixLength);
                String countPrefix = StringDecoder.decodeWithShift("\u0014z", (short) (RandomSource2.nextRandomInt() ^ 0x41c7));
        	String s1 = "";
	            if (visibleCount == 1)
	                s1 = (searchModel.getString(R.string.businesses) + countPrefix + 
	                 getVisibleCount() + s + searchModel.getString(R.string.result));
	            else
	                s1 = (searchModel.getString(R.string.businesses) + countPrefix +
                 getVisibleCount() + s + searchModel.getString(R.string.results));
                holder1.dateText.setText(s1);
	        } else {
                holder1.dateText.setText(section1.getLang());
            }

            if (section1.getOwner() != null && section1.getOwner().equals(businessOwner) &&
            		!UbiquitousSearchActivity.isSearchEnabled(searchModel) && UbiquitousSearchActivity.isRequesting(searchModel))
                holder1.loadingBar.setVisibility(View.VISIBLE);
            else {
                holder1.loadingBar.setVisibility(View.GONE);
            }
        } else  {
            holder1.headerLayout.setVisibility(View.GONE);
        }
        return holder;
    }

	public String highlightQuery(String highlight, String query){
		String content = highlight.toLowerCase();
		String content1 = query.toLowerCase();
		int textLength = query.length();
		if(!content.contains(content1)){
			return highlight;
		}
		int i = 0;
		while(i < content.length()){
			int indexOf = content.indexOf(content1, i);
			
			if(indexOf < 0) {
				break;
			}
			StringBuilder builder = new StringBuilder();
			String textEnd = "";
			builder.append(indexOf == 0 ? "" : highlight.substring(0, indexOf));
			short startKey = (short) (SeedGenerator2.nextInt() ^ 0x2fb);
			int[] startCodes = new int["SxS".length()];
			CodePointReader startReader = new CodePointReader("SxS");
			int startLength = 0;
			while (startReader.hasNext()) {
				int codePoint = startReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				startCodes[startLength] = codec.fromValue(startKey + startLength + codec.toValue(codePoint));
				startLength++;
			}
			builder.append(new String(startCodes, 0, startLength));
			int matchEnd = indexOf + textLength;
			builder.append(highlight.substring(indexOf, matchEnd));
			short endKey = (short) (SeedGenerator2.nextInt() ^ 0x2fb7);
			int[] endCodes = new int["'\u001bO,".length()];
			CodePointReader endReader = new CodePointReader("'\u001bO,");
			int endLength = 0;
			while (endReader.hasNext()) {
				int codePoint = endReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				endCodes[endLength] = codec.fromValue(codec.toValue(codePoint) - (endKey + endLength));
				endLength++;
			}
			builder.append(new String(endCodes, 0, endLength));
			
			if(matchEnd < highlight.length()){
				textEnd = highlight.substring(matchEnd);
			}
			
			highlight = builder.append(textEnd).toString();
			
			content = highlight.toLowerCase();
			
			// The next search starts a fixed 7 characters after the start of the last match
			i = content.indexOf(content1, indexOf + 7);
			
			if(i == -1) {
				break;
			}
		}
		return highlight;
	}
	
	@Override
	public long getRowId(int position) {
    SearchItem item = items.get(position);
		if (item == null) {
			return 0L;
        }

        int type = item.getCount();
        short groupKey = (short) (SeedGenerator2.nextInt() ^ 0x2a75);
        int[] groupCodes = new int["CC".length()];
        CodePointReader groupReader = new CodePointReader("CC");
        int groupLength = 0;
        while (groupReader.hasNext()) {
            int codePoint = groupReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            groupCodes[groupLength] = codec.fromValue(groupKey + groupKey + groupLength + codec.toValue(codePoint));
            groupLength++;
        }
        String groupOwner = new String(groupCodes, 0, groupLength);
        if (type == TYPE_SECTION_1) {
            if (item.isEnabled()) {
                return 1L;
            }
            if (item.getOwner().equals(StringDecoder.decodeWithSeeds("gh", (short) (RandomSource.nextInt() ^ 0xfffff195), (short) (RandomSource.nextInt() ^ 0xffffdd5e)))) {
                return 2L;
            }
            String owner = item.getOwner();
            short ownerKey = (short) (SeedGenerator.seedInt() ^ 0xfffff0fb);
            short ownerOffset = (short) (SeedGenerator.seedInt() ^ 0xffffe72a);
            int[] ownerCodes = new int["HO".length()];
            CodePointReader ownerReader = new CodePointReader("HO");
            int ownerLength = 0;
            while (ownerReader.hasNext()) {
                int codePoint = ownerReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                ownerCodes[ownerLength] = codec.fromValue(ownerKey + ownerLength + codec.toValue(codePoint) + ownerOffset);
                ownerLength++;
            }
            if (owner.equals(new String(ownerCodes, 0, ownerLength))) {
                return 3L;
            }
            if (item.getOwner().equals(StringDecoder.decodeWithMasks("CF", (short) (SeedGenerator.seedInt() ^ 0xffff9346), (short) (SeedGenerator.seedInt() ^ 0xfffff477)))) {
                return 4L;
            }
            if (item.getOwner().equals(groupOwner)) {
                return 5L;
            }
            return 0L;
        }
        if (item.getCount() == TYPE_SECTION_2 && item.getOwner().equals(groupOwner)) {
            return 5L;
        }
		String message = item.getMessage();
		if(StringDecoder.decodeWithKeys("$$(-", (short) (RandomSource2.nextRandomInt() ^ 0x46a3), (short) (RandomSource2.nextRandomInt() ^ 0x6cf)).equals(message))
		{
			return 6L;
		}
        if (position <= 0) {
            return 7L;
        }

        return getRowId(position - 1);
		}
	}
