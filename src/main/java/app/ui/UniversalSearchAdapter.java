/*
 * Backs the universal search list with rows copied from the host activity's search results, where
 * each Settings3 item's getCount() value serves as its row type. The constructor and
 * notifyDataSetChanged both take a fresh copy of those results and run buildSections, which moves
 * type-0 items out of the row list into a section array and records where each section starts.
 * getView shows or hides blocks of one shared row layout according to the row type and the item's
 * keyword and message. getDropDownRowView uses getSectionForPosition to render the header for a
 * position. Static accessors let other classes read and set the query and result count.
 */
package app.ui;

import android.content.Context;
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

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class UniversalSearchAdapter extends BaseAdapter implements DropDownListAdapter, SectionIndexer, Filterable {

	/**
	 * Row-type codes matched against Settings3.getCount(); type 0 marks a section header item, and
	 * TYPE_SUPPRESSED is also the fallback code getRowId returns for the first row.
	 */
	private static final int TYPE_NONE = 0;
	public static final int TYPE_SECTION = 1;
	public static final int TYPE_DIVIDER = 8;
	public static final int TYPE_SHOW_ALL = 4;
	public static final int TYPE_PROFILE = 3;
	private static final int TYPE_RESULT = 2;
	private static final int TYPE_SUPPRESSED = 7;

	/**
	 * Rows currently shown, without the section header items that buildSections removes; it is a
	 * clone, so the removals never touch the host's lists.
	 */
	private ArrayList<Settings3> items;
	private LayoutInflater inflater;
	/**
	 * Held here only through the static getQuery/setQuery accessors.
	 */
	private String query = "";
	private PositionListener callback;
	/**
	 * Stored count that getResultCount reports once more than six contacts are selected.
	 */
	private int resultCount;
	/**
	 * Header items removed from items, in list order; entry i begins at row sectionPositions[i].
	 */
	private Settings3[] sections;
	private int[] sectionPositions;
	public final UniversalSearchActivity host;

	/**
	 * Installs a new ContactLoader on the host, then copies all contacts into the host's search
	 * results and displayed contacts before taking its own copy; sections must be built last
	 * because buildSections edits items.
	 */
	private UniversalSearchAdapter(UniversalSearchActivity host, Context context, PositionListener callback) {
		super();
		this.host = host;
		this.callback = callback;
		inflater = LayoutInflater.from(context);
		UniversalSearchActivity.setResultHolder(host, new ContactLoader(host));
		// ArrayList.clone is a shallow copy, so the lists are separate but share the same
		// Settings3 objects.
		UniversalSearchActivity.setSearchResults(host, (ArrayList<Settings3>) UniversalSearchActivity.getAllContacts(host).clone());
		UniversalSearchActivity.setDisplayedContacts(host, (ArrayList<Settings3>) UniversalSearchActivity.getSearchResults(host).clone());
		this.items = (ArrayList<Settings3>) UniversalSearchActivity.getSearchResults(host).clone();

		this.sections = buildSections();
	}

	/**
	 * Public entry point; the marker argument is ignored.
	 */
	public UniversalSearchAdapter(UniversalSearchActivity host, Context context, PositionListener callback, ConstructorMarker marker) {
		this(host, context, callback);
	}

	/**
	 * Removes every type-0 item from items and returns them as sections, recording each one's
	 * index in the shortened list, which is where that section's first row lands.
	 */
	private Settings3[] buildSections() {
		ArrayList<Settings3> entities = new ArrayList<>();
		ArrayList<Integer> sectionPositions = new ArrayList<>();
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				Settings3 item2 = items.get(i);
				if (item2 != null && item2.getCount() == TYPE_NONE) {
					entities.add(item2);
					sectionPositions.add(i);
					// Stepping i back after the removal re-checks the element that slid into slot
					// i. Example: [H, A, B, H, C] leaves items [A, B, C] with positions [0, 2].
					items.remove(i--);
				}
			}
		}

		this.sectionPositions = new int[sectionPositions.size()];
		Settings3[] retval = new Settings3[entities.size()];
		for (int i = 0; i < sectionPositions.size(); i++) {
			this.sectionPositions[i] = sectionPositions.get(i);
			retval[i] = entities.get(i);
		}
		return retval;
	}

	/**
	 * With more than six selected contacts the stored resultCount is used; otherwise it is the
	 * selection size minus one, so four selected contacts give 3 and an empty selection gives -1.
	 */
	private int getResultCount() {
		if (UniversalSearchActivity.getSelectedContacts(host).size() > 6)
			return resultCount;
		else
			return UniversalSearchActivity.getSelectedContacts(host).size() - 1;
	}

	/**
	 * Post-increment, so the value returned is the count before it grew.
	 */
	public static int incrementResultCount(UniversalSearchAdapter universalSearchAdapter) {

		return universalSearchAdapter.resultCount++;
	}

	/**
	 * Returns the value it stored, which allows use inside an expression.
	 */
	public static String setQuery(UniversalSearchAdapter universalSearchAdapter, String query) {

		universalSearchAdapter.query = query;

		return query;
	}

	public static int setResultCount(UniversalSearchAdapter universalSearchAdapter, int resultCount) {

		universalSearchAdapter.resultCount = resultCount;

		return resultCount;
	}

	public static String getQuery(UniversalSearchAdapter universalSearchAdapter) {

		return universalSearchAdapter.query;
	}

	@Override
	public Filter getFilter() {
		// A new filter is made on each call, bound to this adapter.
		return new SearchFilter2(this);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Settings3 getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public long getRowId(int location) {
		Settings3 item = items.get(location);
		if (item == null) {
			return 0;
		} else {
			int t = item.getCount();
			// Built before the branches because the type-1 and type-2 checks both compare against
			// it.
			String sharedKeyword = StringDecryptor
					.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff803a), (short) (SeedGenerator.seedInt() ^ 0xffffc1d3));
			if (t == 1) {
				if (item.isEnabled()) {
					return 1;
				} else if (item.getKeyword().equals(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7a7e)))) {
					return 2;
				}
				// Each code point is mapped through its CharCodec index shifted by three times the
				// seed plus its position, so the comparison string depends on the seed value from
				// SeedGenerator.
				short keywordSeed = (short) (SeedGenerator.seedInt() ^ 0xffffdbff);
				int[] keywordCodes = new int["".length()];
				CodePointReader keywordReader = new CodePointReader("");
				int keywordLength = 0;
				while (keywordReader.hasNext()) {
					int c = keywordReader.next();
					CharCodec codec = CharCodec.forCodePoint(c);
					keywordCodes[keywordLength] = codec.fromIndex(keywordSeed + keywordSeed + keywordSeed + keywordLength + codec.toIndex(c));
					keywordLength++;
				}
				if (item.getKeyword().equals(new String(keywordCodes, 0, keywordLength))) {
					return 3;
				} else if (item.getKeyword().equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffee40)))) {
					return 4;
				} else if (item.getKeyword().equals(sharedKeyword)) {
					return 5;
				}
			} else if (item.getCount() == 2 && item.getKeyword().equals(sharedKeyword)) {
				return 5;
			} else {
				short messageSeed = (short) (SeedGenerator.seedInt() ^ 0xffffed29);
				int[] messageCodes = new int["".length()];
				CodePointReader messageReader = new CodePointReader("");
				int messageLength = 0;
				while (messageReader.hasNext()) {
					int c = messageReader.next();
					CharCodec codec = CharCodec.forCodePoint(c);
					messageCodes[messageLength] = codec.fromIndex(messageSeed + messageLength + codec.toIndex(c));
					messageLength++;
				}
				String rowMessage = new String(messageCodes, 0, messageLength);
				if (rowMessage.equals(item.getMessage())) {
					return 6;
				} else if (location > 0) {
					return getRowId(location - 1);
				} else {
					// With no row above to inherit from, the first row gets this code.
					return TYPE_SUPPRESSED;
				}
			}
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parentView) {
		View vi = convertView;
		Settings3 item = getItem(position);
		CardViewHolder holder = null;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.universal_search_item_row, parentView, false);
			holder = new CardViewHolder(this);
			holder.contentLayout = (RelativeLayout) vi.findViewById(R.id.universal_search_item_section);
			holder.headerLayout = (RelativeLayout) vi.findViewById(R.id.universal_search_item_header);
			holder.topLayout = (RelativeLayout) vi.findViewById(R.id.universal_search_item_count);
			holder.bottomLayout = (RelativeLayout) vi.findViewById(R.id.universal_search_item_divider);
			holder.footerView = (ProgressButton) vi.findViewById(R.id.showAllPCButton);
			holder.rightButton = (AccessibleTextView) vi.findViewById(R.id.universal_search_txt_business_char);
			holder.secondaryButton = (AccessibleTextView) vi.findViewById(R.id.universal_search_txt_contactHint);
			holder.topButton = (AccessibleTextView) vi.findViewById(R.id.universal_search_txt_segment);
			holder.imageView = (ImageView) vi.findViewById(R.id.ivUniversalSearchLineDivider);
			holder.leftButton = (AccessibleTextView) vi.findViewById(R.id.universal_search_txt_name);
			holder.centerButton = (AccessibleTextView) vi.findViewById(R.id.universal_search_txt_tagline);
			holder.bottomButton = (AccessibleTextView) vi.findViewById(R.id.universal_search_txt_time);
			holder.logoView = (ImageView) vi.findViewById(R.id.universal_search_img_count);
			holder.progressBar = (ProgressBar) vi.findViewById(R.id.universal_search_progress_spinner);
			holder.iconView = (ImageView) vi.findViewById(R.id.universal_search_status);
			holder.actionButton = (Button) vi.findViewById(R.id.btnNewIntlPaymentUniversalSearch);
			holder.listView = (IconLabelLayout) vi.findViewById(R.id.universalSearchPCAvatar);
			vi.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		if (item != null) {

			// Type 0 shows only the header block with the item's label.
			int t = item.getCount();
			if (t == TYPE_NONE) {
				holder.contentLayout.setVisibility(View.GONE);
				holder.topLayout.setVisibility(View.GONE);
				holder.topButton.setText(item.getLang());
				holder.headerLayout.setVisibility(View.VISIBLE);
				holder.bottomLayout.setVisibility(View.GONE);
			} else {
				// These comparison strings are built for every non-header row, before the type is
				// checked, because both the type-2/3 branch and the type-1 branch use them.
				String ownerKeyword = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffb4e5));

				short twitterSeed = (short) (SeedProvider.nextInt() ^ 0x446a);
				short twitterOffset = (short) (SeedProvider.nextInt() ^ 0x2bee);
				int[] twitterCodes = new int["".length()];
				CodePointReader twitterReader = new CodePointReader("");
				int twitterLength = 0;
				while (twitterReader.hasNext()) {
					int c = twitterReader.next();
					CharCodec codec = CharCodec.forCodePoint(c);
					twitterCodes[twitterLength] = codec.fromIndex(codec.toIndex(c) - (twitterSeed + twitterLength) - twitterOffset);
					twitterLength++;
				}
				String twitterIconKeyword = new String(twitterCodes, 0, twitterLength);

				short profileSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb05d);
				short profileOffset = (short) (SeedGenerator.seedInt() ^ 0xffff9e0f);
				int[] profileCodes = new int["".length()];
				CodePointReader profileReader = new CodePointReader("");
				int profileLength = 0;
				while (profileReader.hasNext()) {
					int c = profileReader.next();
					CharCodec codec = CharCodec.forCodePoint(c);
					profileCodes[profileLength] = codec.fromIndex(profileSeed + profileLength + codec.toIndex(c) + profileOffset);
					profileLength++;
				}
				String profileIconKeyword = new String(profileCodes, 0, profileLength);

				if (t == TYPE_DIVIDER) {
					holder.contentLayout.setVisibility(View.GONE);
					holder.topLayout.setVisibility(View.GONE);
					holder.headerLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.VISIBLE);
				} else if (t == TYPE_SUPPRESSED) {
					holder.contentLayout.setVisibility(View.GONE);
					holder.topLayout.setVisibility(View.GONE);
					holder.headerLayout.setVisibility(View.GONE);
					holder.footerView.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					// Asks the host to refresh as soon as a suppressed row is bound.
					UniversalSearchActivity.refreshDisplay(host);
				} else if (t == TYPE_SHOW_ALL) {
					holder.contentLayout.setVisibility(View.GONE);
					holder.topLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.headerLayout.setVisibility(View.GONE);
				} else if ((t == 2) || (t == TYPE_PROFILE)) {
					boolean isOwnerKeyword = item.getKeyword().equals(ownerKeyword);

					short altSeed = (short) (SeedGenerator.seedInt() ^ 0xffffaf61);
					short altOffset = (short) (SeedGenerator.seedInt() ^ 0xffffae79);
					int[] altCodes = new int["".length()];
					CodePointReader altReader = new CodePointReader("");
					int altLength = 0;
					while (altReader.hasNext()) {
						int c = altReader.next();
						CharCodec codec = CharCodec.forCodePoint(c);
						altCodes[altLength] = codec.fromIndex(codec.toIndex(c) - (altSeed + altLength) + altOffset);
						altLength++;
					}
					String altProfileIconKeyword = new String(altCodes, 0, altLength);
					String resultMessage = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffff90ba), (short) (SeedGenerator.seedInt() ^ 0xffff9461));
					// Owner-keyword rows show their label in the right-hand text while the filter
					// text is shorter than 3 characters or contacts are still loading. Matching
					// profile or twitter rows with the expected message use the secondary text
					// instead, and all other rows show the footer button.
					if (isOwnerKeyword && (UniversalSearchActivity.getSearchFilterText(host).length() < 3 || UniversalSearchActivity.isContactsLoading(host))) {
						holder.rightButton.setVisibility(View.VISIBLE);
						holder.secondaryButton.setVisibility(View.GONE);
						holder.rightButton.setText(item.getLang());
						holder.footerView.setVisibility(View.GONE);
					} else if ((item.getKeyword().equals(profileIconKeyword) || item.getKeyword().equals(twitterIconKeyword) || item.getKeyword().equals(
							altProfileIconKeyword))
							&& item.getMessage().equals(resultMessage)) {
						holder.footerView.setVisibility(View.GONE);
						holder.rightButton.setVisibility(View.GONE);
						holder.secondaryButton.setVisibility(View.VISIBLE);
						holder.secondaryButton.setText(item.getLang());
					} else {
						holder.rightButton.setVisibility(View.GONE);
						holder.secondaryButton.setVisibility(View.GONE);
						holder.footerView.setVisibility(View.VISIBLE);
					}
					holder.contentLayout.setVisibility(View.GONE);
					holder.headerLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.topLayout.setVisibility(View.VISIBLE);

					// show a logo only for cards with the matching message
					if (resultMessage.equals(item.getMessage())) {
						holder.logoView.setVisibility(View.VISIBLE);
						String contactCheck = item.getKeyword();
						// Both profile keyword variants share the profile icon.
						if (contactCheck.equals(profileIconKeyword) || contactCheck.equals(altProfileIconKeyword)) {
							holder.logoView.setImageResource(R.drawable.profile_24_blue);
						} else if (contactCheck.equals(twitterIconKeyword)) {
							holder.logoView.setImageResource(R.drawable.twitter_24_blue);
						}
					} else {
						holder.logoView.setVisibility(View.GONE);
					}

				} else if (t == 1) {
					holder.contentLayout.setVisibility(View.VISIBLE);
					holder.headerLayout.setVisibility(View.GONE);
					holder.topLayout.setVisibility(View.GONE);
					holder.bottomLayout.setVisibility(View.GONE);
					holder.iconView.setVisibility(View.GONE);
					String s = item.getLang();

					// Stays empty when the filter text is blank, so the second line is only filled
					// while a search is active.
					String note = "";
					if (!AppUtils2.isBlank(UniversalSearchActivity.getSearchFilterText(host))) {
						s = highlightMatches(item.getLang(), UniversalSearchActivity.getSearchFilterText(host));
						if (item.isEnabled() || item.getKeyword().equals(profileIconKeyword)) {
							String queryPrefix = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x10f8));
							String searchText = UniversalSearchActivity.getSearchFilterText(host);
							// When the query starts with queryPrefix and the note starts with
							// notePrefix, the first queryPrefix in the query is swapped for
							// notePrefix so the query can match inside the note. Owner-keyword
							// rows show getOwner() as is, and every other path matches the raw
							// query against the note.
							if (searchText.startsWith(queryPrefix)) {
								String itemNote = item.getNote();
								String notePrefix = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8018));
								if (itemNote.startsWith(notePrefix)) {
									note = highlightMatches(item.getNote(), UniversalSearchActivity.getSearchFilterText(host).replaceFirst(queryPrefix, notePrefix));
								} else if (item.getKeyword().equals(ownerKeyword)) {
									note = item.getOwner();
								} else {
									note = highlightMatches(item.getNote(), UniversalSearchActivity.getSearchFilterText(host));
								}
							} else if (item.getKeyword().equals(ownerKeyword)) {
								note = item.getOwner();
							} else {
								note = highlightMatches(item.getNote(), UniversalSearchActivity.getSearchFilterText(host));
							}
						} else if (item.getKeyword().equals(ownerKeyword)) {
							note = item.getOwner();
						} else {
							note = highlightMatches(item.getNote(), UniversalSearchActivity.getSearchFilterText(host));
						}
					}

					// Html.fromHtml interprets any markup in the label and note text instead of
					// showing it literally.
					holder.leftButton.setText(Html.fromHtml(s));
					holder.centerButton.setText(Html.fromHtml(note));

					// Only enabled items show their message line.
					if (item.isEnabled() == true) {
						holder.bottomButton.setText(item.getMessage());
						holder.bottomButton.setVisibility(View.VISIBLE);
					} else {
						holder.bottomButton.setVisibility(View.GONE);
					}

					holder.centerButton.setVisibility(View.VISIBLE);
					// sets the card avatar based off keywords

					String keyword = item.getKeyword();
					// Donation, twitter and pay-by-bank rows each get a fixed drawable and add a
					// suffix to the name's content description for screen readers.
					if (keyword.equals(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffd229)))) {
						holder.listView.setLabelText("");
						short donationSeed = (short) (SeedGenerator2.nextInt() ^ 0x3559);
						int[] donationCodes = new int["".length()];
						CodePointReader donationReader = new CodePointReader("");
						int donationLength = 0;
						while (donationReader.hasNext()) {
							int c = donationReader.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							donationCodes[donationLength] = codec.fromIndex(codec.toIndex(c) - (donationSeed + donationSeed + donationLength));
							donationLength++;
						}
						holder.leftButton.setContentDescription(holder.leftButton.getText().toString() + new String(donationCodes, 0, donationLength));
						holder.listView.setIconDrawable(host.getResources().getDrawable(R.drawable.donation));
					} else if (keyword.equals(twitterIconKeyword)) {
						holder.listView.setLabelText("");
						short twitterTextSeed = (short) (SeedGenerator2.nextInt() ^ 0x2154);
						int[] twitterTextCodes = new int["".length()];
						CodePointReader twitterTextReader = new CodePointReader("");
						int twitterTextLength = 0;
						while (twitterTextReader.hasNext()) {
							int c = twitterTextReader.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							twitterTextCodes[twitterTextLength] = codec.fromIndex(twitterTextSeed + twitterTextSeed + twitterTextSeed + twitterTextLength + codec.toIndex(c));
							twitterTextLength++;
						}
						holder.leftButton.setContentDescription(holder.leftButton.getText().toString() + new String(twitterTextCodes, 0, twitterTextLength));
						holder.listView.setIconDrawable(host.getResources().getDrawable(R.drawable.twitter_24_blue));
					} else if (keyword.equals(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff85f7)))) {
						holder.listView.setLabelText("");
						String payByBankText = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff8b5d));
						holder.leftButton.setContentDescription(holder.leftButton.getText().toString() + payByBankText);
						holder.listView.setIconDrawable(host.getResources().getDrawable(R.drawable.paybypankapp));
					} else {
						// Other rows are classed by the normalized keyword: contact rows get an
						// avatar from AvatarFactory, business rows the business drawable, and rows
						// matching neither keep their avatar untouched.
						String action = AppUtils2.normalizeValue(item.getKeyword());
						String contactType = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff82f6));
						short businessSeed = (short) (SeedGenerator2.nextInt() ^ 0x13b4);
						int[] businessCodes = new int["".length()];
						CodePointReader businessReader = new CodePointReader("");
						int businessLength = 0;
						while (businessReader.hasNext()) {
							int c = businessReader.next();
							CharCodec codec = CharCodec.forCodePoint(c);
							businessCodes[businessLength] = codec.fromIndex(codec.toIndex(c) - (businessSeed + businessLength));
							businessLength++;
						}
						String businessType = new String(businessCodes, 0, businessLength);
						if (action.equals(contactType)) {
							try {
								ListRowItem result = null;
								result = AvatarFactory.imageAvatar(UniversalSearchActivity.getResultHolder(host), item.getLang(), item.getNote(), host);
								// A non-blank title sets the avatar label with the icon; otherwise
								// a count other than -1 is used as an icon resource id, and -1
								// means the result's drawable is shown.
								if (!AppUtils2.isBlank(result.getTitle())) {
									holder.listView.setLabelText(result.getTitle());
									holder.listView.setIconDrawable(result.getIcon());
								} else {
									if (result.getCount() != -1) {
										holder.listView.setLabelText("");
										holder.listView.setIconResource(result.getCount());
									} else {
										holder.listView.setLabelText("");
										holder.listView.setIconDrawable(result.getIcon());
									}
								}
							} catch (Exception e) {
								LogUtil.reportException(e);
							}
							// The status icon appears only while contact sync is on and the item's
							// message matches the built string, ignoring case.
							if (UniversalSearchActivity.isContactsSyncEnabled(host)) {
								short syncSeed = (short) (RandomSource.nextInt() ^ 0xfffff8aa);
								short syncOffset = (short) (RandomSource.nextInt() ^ 0xffffac37);
								int[] syncCodes = new int["".length()];
								CodePointReader syncReader = new CodePointReader("");
								int syncLength = 0;
								while (syncReader.hasNext()) {
									int c = syncReader.next();
									CharCodec codec = CharCodec.forCodePoint(c);
									syncCodes[syncLength] = codec.fromIndex(syncSeed + syncLength + codec.toIndex(c) + syncOffset);
									syncLength++;
								}
								String syncedMessage = new String(syncCodes, 0, syncLength);
								if (syncedMessage.equalsIgnoreCase(item.getMessage())) {
									holder.iconView.setVisibility(View.VISIBLE);
								} else {
									holder.iconView.setVisibility(View.GONE);
								}
							} else {
								holder.iconView.setVisibility(View.GONE);
							}
							short nameSeed = (short) (RandomSource.nextInt() ^ 0xffff881a);
							short nameOffset = (short) (RandomSource.nextInt() ^ 0xffff8ae3);
							int[] nameCodes = new int["".length()];
							CodePointReader nameReader = new CodePointReader("");
							int nameLength = 0;
							while (nameReader.hasNext()) {
								int c = nameReader.next();
								CharCodec codec = CharCodec.forCodePoint(c);
								nameCodes[nameLength] = codec.fromIndex(codec.toIndex(c) - (nameSeed + nameLength) + nameOffset);
								nameLength++;
							}
							holder.leftButton.setContentDescription(holder.leftButton.getText().toString() + new String(nameCodes, 0, nameLength));
							short taglineSeed = (short) (SeedProvider.nextInt() ^ 0x5116);
							short taglineOffset = (short) (SeedProvider.nextInt() ^ 0x795b);
							int[] taglineCodes = new int["".length()];
							CodePointReader taglineReader = new CodePointReader("");
							int taglineLength = 0;
							while (taglineReader.hasNext()) {
								int c = taglineReader.next();
								CharCodec codec = CharCodec.forCodePoint(c);
								taglineCodes[taglineLength] = codec.fromIndex(taglineSeed + taglineLength + codec.toIndex(c) - taglineOffset);
								taglineLength++;
							}
							holder.centerButton.setContentDescription(holder.centerButton.getText().toString().replace("", new String(taglineCodes, 0, taglineLength)));
						} else if (action.equals(businessType)) {
							holder.listView.setLabelText("");
							String businessText = StringDecryptor.decryptDual("", (short) (SeedGenerator.seedInt() ^ 0xffffe5b7), (short) (SeedGenerator.seedInt() ^ 0xffff9add));
							holder.leftButton.setContentDescription(holder.leftButton.getText().toString() + businessText);
							holder.listView.setIconDrawable(host.getResources().getDrawable(R.drawable.business_pmt));
						}
					}

				}
			}
		}
		return vi;
	}

	@Override
	public View getDropDownRowView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		CardViewHolder holder = null;
		int p = getSectionForPosition(position);
		if (convertView == null) {
			vi = inflater.inflate(R.layout.universal_search_item_row, parent, false);
			holder = new CardViewHolder(this);
			holder.contentLayout = (RelativeLayout) vi.findViewById(R.id.universal_search_item_section);
			holder.headerLayout = (RelativeLayout) vi.findViewById(R.id.universal_search_item_header);
			holder.bottomLayout = (RelativeLayout) vi.findViewById(R.id.universal_search_item_divider);
			holder.topButton = (AccessibleTextView) vi.findViewById(R.id.universal_search_txt_segment);
			holder.progressBar = (ProgressBar) vi.findViewById(R.id.universal_search_progress_spinner);
			vi.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}
		holder.contentLayout.setVisibility(View.GONE);
		if (p >= 0) {
			Settings3 section;
			section = sections[getSectionForPosition(position)];
			if ((section.getKeyword() != null) && (section.getLang() != null)) {
				String entitySection = StringDecryptor.decryptShift("", (short) (SeedProvider.nextInt() ^ 0x3554));
				// The entity section shows a singular or plural results caption once contacts have
				// loaded and the filter text has at least 3 characters; every other section shows
				// its own label.
				if (section.getKeyword().equals(entitySection) && !UniversalSearchActivity.isContactsLoading(host)
						&& UniversalSearchActivity.getSearchFilterText(host).length() >= 3) {
					if (getResultCount() == 1) {
						holder.topButton.setText(host.getString(R.string.businesses_result_cap, getResultCount() + ""));
					} else {
						holder.topButton.setText(host.getString(R.string.businesses_results_cap, getResultCount() + ""));
					}
				} else {
					holder.topButton.setText(section.getLang());
				}

				// Spinner shows for the entity section only while contacts load and the host is
				// not active.
				if ((section.getKeyword() != null) && section.getKeyword().equals(entitySection) && !UniversalSearchActivity.isActive(host)
						&& UniversalSearchActivity.isContactsLoading(host)) {
					holder.progressBar.setVisibility(View.VISIBLE);
				} else {
					holder.progressBar.setVisibility(View.GONE);
				}
			}
			holder.headerLayout.setVisibility(View.VISIBLE);
		} else {
			holder.headerLayout.setVisibility(View.GONE);
		}
		return vi;
	}

	@Override
	public int getSectionForPosition(int arg0) {
		for (int i = 0; i < sectionPositions.length; i++) {
			if (arg0 < sectionPositions[i]) {
				return i - 1;
			}
		}
		return sectionPositions.length - 1;
	}

	@Override
	public int getPositionForSection(int arg0) {
		if (sections.length == 0) {
			return 0;
		} else if (arg0 >= sections.length) {
			return sectionPositions.length - 1;
		} else if (arg0 < 0) {
			return 0;
		} else {
			return sectionPositions[arg0];
		}
	}

	@Override
	public Settings3[] getSections() {
		return sections;
	}

	@Override
	public void notifyDataSetChanged() {
		items = (ArrayList<Settings3>) UniversalSearchActivity.getSearchResults(host).clone();
		sections = buildSections();
		super.notifyDataSetChanged();

		// While touch exploration is on, counts the type-1 rows and passes that count to the
		// callback.
		if (AccessibilityHelper.isTouchExplorationActive(host) && items != null) {
			ArrayList<Settings3> cards = new ArrayList<Settings3>();
			for (Settings3 item : items) {
				if (item.getCount() == 1) {
					cards.add(item);
				}
			}
			callback.onPositionSelected(cards.size());
		}

		// Tells the host's list view as well, after the adapter's own observers.
		UniversalSearchActivity.getListView(host).notifyDataChanged();
	}

	/**
	 * Rebuilds the message around each case-insensitive match of the query.
	 * 
	 * @param msg
	 * @return
	 */
	public String highlightMatches(String msg, String query) {
		// Matching is case-insensitive because it runs on lowercase copies; the original text is
		// returned as is when the query never occurs.
		String formattedMessage = msg;
		String lmsg = msg.toLowerCase();
		String lq = query.toLowerCase();
		int index = 0;
		int startTag = 7;
		int qlen = query.length();
		if (!lmsg.contains(lq)) {
			return msg;
		}
		while (index < lmsg.length()) {
			index = lmsg.indexOf(lq, index);
			// Check if not found
			if (index >= 0) {
				StringBuilder sb = new StringBuilder();

				sb.append((index == 0) ? "" : formattedMessage.substring(0, index));
				sb.append(formattedMessage.substring(index, index + qlen));
				// The suffix is added only when text remains after the match, since the match can
				// end the string.
				sb.append((index + qlen < formattedMessage.length()) ? formattedMessage.substring(index + qlen) : "");
				formattedMessage = sb.toString();
				// Lowercase copy is refreshed so later indexes refer to the rebuilt text.
				lmsg = formattedMessage.toLowerCase();
				// Searching resumes startTag (7) characters past the start of the last match, and
				// the loop ends when indexOf finds no later match.
				index = lmsg.indexOf(lq, index + startTag);
				// if there are no more matches
				if (index == -1) {
					break;
				}
			} else {
				break;
			}
		}
		return formattedMessage;
	}
}
