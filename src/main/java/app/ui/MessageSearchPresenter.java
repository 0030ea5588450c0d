/*
 * Presents a searchable, grouped list of feed items for one folder and category. start() asks the
 * repository to load the folder with a FeedUpdateListener. buildItems turns a loaded
 * MediaCollection into a flat list in which NamedToggleItem headers precede the albums and each
 * run of playlist items sharing a date label. setOption filters the held items list by search
 * text, optionally dropping entries without a locale, and pushes the result or a progress state to
 * the ResultView.
 */
package app.ui;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MessageSearchPresenter extends ActionHandler3 implements ClientCallbacks4 {

	private final static String LABEL_A = EndPoint.decryptShift("",(short)(MaskBase.value() ^ 0x6734));
	private final static String LABEL_B = EndPoint.decryptAndOr("",(short)(MaskSeed.value() ^ 0xffffd856));
	private final static String LABEL_C = EndPoint.decryptSubtract("",(short)(MaskSource.value() ^ 0xffffca78),(short)(MaskSource.value() ^ 0xfffffc81));
	private final static String LABEL_D;
	private final static String LABEL_E;
	private final static String LABEL_F;
	private final static String LABEL_G;
	private final static String LABEL_H;

	static {
		// Each of LABEL_D to LABEL_H is built the same way: every code point of a literal is
		// mapped through its CharShifter, its index offset by keys taken from a mask value and by
		// its position, and the shifted code points form the string.
		short keyD = (short)(MaskBase.value() ^ 0x1429);
		short keyD2 = (short)(MaskBase.value() ^ 0x7935);
		int[] codesD = new int["".length()];
		CodePointReader readerD = new CodePointReader("");
		int countD = 0;
		while (readerD.hasNext()) {
			int codePoint = readerD.next();
			CharShifter shifter = CharShifter.of(codePoint);
			codesD[countD] = shifter.fromIndex(keyD + countD + shifter.toIndex(codePoint) + keyD2);
			countD++;
		}
		LABEL_D = new String(codesD, 0, countD);

		short keyE = (short)(MaskSource.value() ^ 0xffff949d);
		short keyE2 = (short)(MaskSource.value() ^ 0xffffbaa5);
		int[] codesE = new int["".length()];
		CodePointReader readerE = new CodePointReader("");
		int countE = 0;
		while (readerE.hasNext()) {
			int codePoint = readerE.next();
			CharShifter shifter = CharShifter.of(codePoint);
			codesE[countE] = shifter.fromIndex(shifter.toIndex(codePoint) - (keyE + countE) + keyE2);
			countE++;
		}
		LABEL_E = new String(codesE, 0, countE);

		short keyF = (short)(MaskSeed.value() ^ 0xffffceff);
		short keyF2 = (short)(MaskSeed.value() ^ 0xffffee53);
		int[] codesF = new int["".length()];
		CodePointReader readerF = new CodePointReader("");
		int countF = 0;
		while (readerF.hasNext()) {
			int codePoint = readerF.next();
			CharShifter shifter = CharShifter.of(codePoint);
			codesF[countF] = shifter.fromIndex(keyF + countF + shifter.toIndex(codePoint) - keyF2);
			countF++;
		}
		LABEL_F = new String(codesF, 0, countF);

		short keyG = (short)(MaskBase.value() ^ 0xd12);
		int[] codesG = new int["".length()];
		CodePointReader readerG = new CodePointReader("");
		int countG = 0;
		while (readerG.hasNext()) {
			int codePoint = readerG.next();
			CharShifter shifter = CharShifter.of(codePoint);
			codesG[countG] = shifter.fromIndex(shifter.toIndex(codePoint) - (keyG + keyG + keyG + countG));
			countG++;
		}
		LABEL_G = new String(codesG, 0, countG);

		short keyH = (short)(MaskSource.value() ^ 0xffffae54);
		int[] codesH = new int["".length()];
		CodePointReader readerH = new CodePointReader("");
		int countH = 0;
		while (readerH.hasNext()) {
			int codePoint = readerH.next();
			CharShifter shifter = CharShifter.of(codePoint);
			codesH[countH] = shifter.fromIndex(keyH + keyH + keyH + countH + shifter.toIndex(codePoint));
			countH++;
		}
		LABEL_H = new String(codesH, 0, countH);
	}

	private final static String LABEL_I = EndPoint.decryptShiftSub("",(short)(MaskSeed.value() ^ 0xffffdb44));
	private final static String TAG = MessageSearchPresenter.class.getSimpleName();

	private RequestCache repository;
	private ResultView view;
	private String folder;
	/**
	 * Source list for setOption; filtering copies matches into new lists and leaves this one
	 * unchanged.
	 */
	private ArrayList<FeedItem> items = new ArrayList<>();
	/**
	 * Category chosen at construction; buildItems compares it case-insensitively against computed
	 * category names to pick a media type.
	 */
	private String category;

	/**
	 * Repository and view go both to the superclass and to this class's own fields; the presenter
	 * registers itself with the view only after its fields are set.
	 */
	public MessageSearchPresenter(RequestCache repository, ResultView view, String categoryType, String nameOrAbsoluteStorageCivicIdAddressOfFolder) {
		super(repository, view);

		this.repository = repository;
		this.view = view;
		this.category = categoryType;
		this.folder = nameOrAbsoluteStorageCivicIdAddressOfFolder;

		view.setPresenter(this);
	}

	public static ResultView getView(MessageSearchPresenter presenter) {
		return presenter.view;
	}

	/**
	 * Returns the header label for a playlist item by comparing its parsed publication date with
	 * the current time, tier by tier from year down to day of week.
	 */
	private String formatDate(FeedItem item) {
		// Both calendars start at the current time; then is overwritten with the parsed date.
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();

		now.setTime(new Date());
		then.setTime(new Date());

		short dateKey = (short)(MaskSeed.value() ^ 0xffff9a6f);
		int[] dateCodes = new int["^_`a".length()];
		CodePointReader dateReader = new CodePointReader("^_`a");
		int dateCount = 0;
		while (dateReader.hasNext()) {
			int codePoint = dateReader.next();
			CharShifter shifter = CharShifter.of(codePoint);
			dateCodes[dateCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (dateKey + dateCount));
			dateCount++;
		}
		// justDate and justTime format labels for older items, and PODCAST_DATE parses the item's
		// publication date; all three patterns are computed at each call.
		SimpleDateFormat justDate = new SimpleDateFormat(new String(dateCodes, 0, dateCount));
		SimpleDateFormat justTime = new SimpleDateFormat(EndPoint.decryptAndOr("",(short)(MaskBase.value() ^ 0x204c)));
		short parseKey = (short)(MaskSeed.value() ^ 0xffffe566);
		short parseKey2 = (short)(MaskSeed.value() ^ 0xffffcd7d);
		int[] parseCodes = new int["".length()];
		CodePointReader parseReader = new CodePointReader("");
		int parseCount = 0;
		while (parseReader.hasNext()) {
			int codePoint = parseReader.next();
			CharShifter shifter = CharShifter.of(codePoint);
			parseCodes[parseCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (parseKey + parseCount) - parseKey2);
			parseCount++;
		}
		SimpleDateFormat PODCAST_DATE = new SimpleDateFormat(new String(parseCodes, 0, parseCount));

		Date podCastDate;
		// A date that cannot be parsed is logged with the item's content type and raw date, and
		// podCastDate becomes null.
		try {
			then.setTime(PODCAST_DATE.parse(item.getPubDate()));
			podCastDate = then.getTime();
		} catch (Exception e) {
			String logPrefix = EndPoint.decryptAdd("",(short)(MaskSource.value() ^ 0xffffdfc9),(short)(MaskSource.value() ^ 0xfffff8b0)) + item.getContentType();
			short logKey = (short)(MaskOffset.value() ^ 0x344);
			short logKey2 = (short)(MaskOffset.value() ^ 0x46eb);
			int[] logCodes = new int["".length()];
			CodePointReader logReader = new CodePointReader("");
			int logCount = 0;
			while (logReader.hasNext()) {
				int codePoint = logReader.next();
				CharShifter shifter = CharShifter.of(codePoint);
				logCodes[logCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (logKey + logCount) + logKey2);
				logCount++;
			}
			LogUtil.verbose(TAG, logPrefix + new String(logCodes, 0, logCount) + item.getPubDate());
			podCastDate = null;
		}
		then.setTime(podCastDate);

		String from = item.getAudioUrl();
		short toKey = (short)(MaskSeed.value() ^ 0xffffc091);
		short toKey2 = (short)(MaskSeed.value() ^ 0xffff90ad);
		int[] toCodes = new int["".length()];
		CodePointReader toReader = new CodePointReader("");
		int toCount = 0;
		while (toReader.hasNext()) {
			int codePoint = toReader.next();
			CharShifter shifter = CharShifter.of(codePoint);
			toCodes[toCount] = shifter.fromIndex(toKey + toCount + shifter.toIndex(codePoint) - toKey2);
			toCount++;
		}
		String to = new String(toCodes, 0, toCount);
		// When the audio URL equals the computed string, ignoring case, that string is returned as
		// the label and no date comparison takes place.
		if (!from.equalsIgnoreCase(to)) {
			// Same week and same day gives one label, and same week on another day a second. Same
			// month in another week gives a third. Another month of this year uses the upper-cased
			// date, and another year adds a separator and the time.
			if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
				if (now.get(Calendar.MONTH) == then.get(Calendar.MONTH)) {
					// WEEK_OF_MONTH depends on the Calendar's first day of week, which comes from
					// the default locale, so this tier follows the device's locale.
					if (now.get(Calendar.WEEK_OF_MONTH) == then.get(Calendar.WEEK_OF_MONTH)) {
						if (now.get(Calendar.DAY_OF_WEEK) == then.get(Calendar.DAY_OF_WEEK)) {
							to = EndPoint.decryptMix("",(short)(MaskSource.value() ^ 0xfffffde4));
						} else {
							to = EndPoint.decryptXorMix("",(short)(MaskSeed.value() ^ 0xfffff8c7));
						}
					} else {
						short weekKey = (short)(MaskSeed.value() ^ 0xffff8fb4);
						int[] weekCodes = new int["".length()];
						CodePointReader weekReader = new CodePointReader("");
						int weekCount = 0;
						while (weekReader.hasNext()) {
							int codePoint = weekReader.next();
							CharShifter shifter = CharShifter.of(codePoint);
							weekCodes[weekCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (weekKey + weekKey + weekCount));
							weekCount++;
						}
						to = new String(weekCodes, 0, weekCount);
					}
				} else {
					to = justDate.format(podCastDate).toUpperCase();
				}
			} else {
				to = justDate.format(podCastDate).toUpperCase() +
						EndPoint.decryptXor("",(short)(MaskBase.value() ^ 0x1f18)) +
						justTime.format(podCastDate);
			}
		}

		return to;
	}

	/**
	 * Flattens a MediaCollection into display rows: an albums section filtered by category, then
	 * playlist items grouped under date headers.
	 */
	private ArrayList<FeedItem> buildItems(MediaCollection rss) {
		ArrayList<FeedItem> newItems = new ArrayList<>();

		List<FeedItem> albums = rss.getAlbums();
		List<FeedItem> playList = rss.getPlaylist();
		String speakingType = EndPoint.decryptShift("",(short)(MaskOffset.value() ^ 0x4059));
		int c = 0;
		String podcastType = EndPoint.decryptAndOr("",(short)(MaskSource.value() ^ 0xffffb4e1));
		String speakingCategory = EndPoint.decryptSubtract("",(short)(MaskSeed.value() ^ 0xffff818c),(short)(MaskSeed.value() ^ 0xffffb4c6));
		short podcastKey = (short)(MaskOffset.value() ^ 0x6b25);
		short podcastKey2 = (short)(MaskOffset.value() ^ 0x5ba4);
		int[] podcastCodes = new int["".length()];
		CodePointReader podcastReader = new CodePointReader("");
		int podcastCount = 0;
		while (podcastReader.hasNext()) {
			int codePoint = podcastReader.next();
			CharShifter shifter = CharShifter.of(codePoint);
			podcastCodes[podcastCount] = shifter.fromIndex(podcastKey + podcastCount + shifter.toIndex(codePoint) + podcastKey2);
			podcastCount++;
		}
		String podcastCategory = new String(podcastCodes, 0, podcastCount);
		short allKey = (short)(MaskOffset.value() ^ 0x1130);
		short allKey2 = (short)(MaskOffset.value() ^ 0x57e6);
		int[] allCodes = new int["".length()];
		CodePointReader allReader = new CodePointReader("");
		int allCount = 0;
		while (allReader.hasNext()) {
			int codePoint = allReader.next();
			CharShifter shifter = CharShifter.of(codePoint);
			allCodes[allCount] = shifter.fromIndex(shifter.toIndex(codePoint) - (allKey + allCount) + allKey2);
			allCount++;
		}
		String allCategory = new String(allCodes, 0, allCount);
		String forType = "";
		// The albums header is added first; with the all category every album follows, otherwise
		// only albums whose media type matches the category's type.
		if ((albums != null) && (!albums.isEmpty())) {
			newItems.add(new NamedToggleItem(EndPoint.decryptBlend("",(short)(MaskBase.value() ^ 0x21d2),(short)(MaskBase.value() ^ 0x68ff)), true));
			if (category.equalsIgnoreCase(allCategory)) {
				newItems.addAll(albums);
			} else {
				if (category.equalsIgnoreCase(podcastCategory)) {
					forType = podcastType;
				} else if (category.equalsIgnoreCase(speakingCategory)) {
					forType = speakingType;
				} else {
					// An unrecognised category gives an empty type, which matches only albums
					// whose media type is empty.
					forType = "";
				}
				for (FeedItem album : albums) {
					if (album.getMediaType().equalsIgnoreCase(forType)) {
						newItems.add(album);
					}
				}
				// Only the header remains when no album matched, so the section is dropped; this
				// test works because newItems was empty before the header.
				if (newItems.size() == 1) {
					newItems.clear();
				}
			}
		}
		// The type is picked again for the playlist, where a blank type lets every item pass.
		if (category.equalsIgnoreCase(allCategory)) {
			forType = "";
		} else if (category.equalsIgnoreCase(podcastCategory)) {
			forType = podcastType;
		} else if (category.equalsIgnoreCase(speakingCategory)) {
			forType = speakingType;
		} else {
			forType = "";
		}
		String from = "";
		int length = playList.size();
		for (int i = c; i < length; i++) {
			FeedItem item = playList.get(i);
			// Items for which isRss() is true are skipped.
			if (!item.isRss())
				if (AppUtils.isBlank(forType) || item.getMediaType().equalsIgnoreCase(forType)) {
					String to = formatDate(item);
					// A header is inserted whenever an item's label differs from the previous kept
					// item's; labels A, A, B give header A, two items, header B, one item.
					if (!from.equalsIgnoreCase(to)) {
						newItems.add(new NamedToggleItem(to, true));
					}
					newItems.add(item);
					from = to;
				}
		}

		return newItems;
	}

	/**
	 * Returns the items matching filterWord; a null or empty word returns a copy of every item.
	 */
	private List<FeedItem> filterItems(String filterWord, List<FeedItem> items) {
		String separator = EndPoint.decryptXor("",(short)(MaskOffset.value() ^ 0x843));
		List<FeedItem> fitItems = new ArrayList<>();

		try {
			NumberFormat currency = NumberFormat.getInstance();
			int decimals = 2;
			currency.setMinimumFractionDigits(decimals);
			currency.setMaximumFractionDigits(decimals);

			int length = items.size();
			if ((filterWord == null) || (filterWord.length() == 0)) {
				for (int i = 0; i < length; i++) {
					fitItems.add(items.get(i));
				}
			} else {
				for (int i = 0; i < length; i++) {
					FeedItem invoice = items.get(i);
					// Items for which isDownloaded() is true never match a non-empty word.
					if (!invoice.isDownloaded()) {
						filterWord = filterWord.toLowerCase();
						String owner = invoice.getOwner() != null ? invoice.getOwner() : "";
						String location = invoice.getShareUrl() != null ? invoice.getShareUrl() : "";
						String mediaUrl = invoice.getMediaUrl() != null ? invoice.getMediaUrl() : "";

						// A match is either a case-insensitive substring of owner, share URL and
						// media URL joined by a separator, or a share URL that, read as a number
						// and formatted with exactly two decimals in the default locale, starts
						// with the word. For share URL "3.5" and word "3.50" in an English locale,
						// the second test matches.
						if ((owner + separator + location + separator + mediaUrl).toLowerCase().contains(filterWord) ||
								currency.format(new BigDecimal(location).doubleValue()).startsWith(filterWord)) {
							fitItems.add(items.get(i));
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtil.reportException(e);
		}

		return fitItems;
	}

	/**
	 * Static accessors expose the items list and buildItems to code outside this class.
	 */
	public static ArrayList getItems(MessageSearchPresenter presenter) {
		return presenter.items;
	}

	public static ArrayList buildItemsFor(MessageSearchPresenter presenter, MediaCollection rss) {
		return presenter.buildItems(rss);
	}

	/**
	 * Filters items by criteria and shows the result; with includeAttachments, entries whose
	 * locale is blank are dropped first, except NamedToggleItem headers.
	 */
	@Override
	public void setOption(String criteria, boolean includeAttachments) {
		List<FeedItem> fitItems;

		if (includeAttachments) {
			// The clone is shallow, so removing entries leaves items intact while sharing the same
			// FeedItem objects.
			ArrayList<FeedItem> invoices = (ArrayList<FeedItem>) items.clone();
			ArrayList<FeedItem> removable = new ArrayList<>();
			int length = invoices.size();
			for (int i = 0; i < length; i++)
				if (AppUtils.isBlank(invoices.get(i).getLocale()) &&
						!(invoices.get(i) instanceof NamedToggleItem)) {
					removable.add(invoices.get(i));
				}
			invoices.removeAll(removable);
			fitItems = filterItems(criteria, invoices);
		} else {
			fitItems = filterItems(criteria, items);
		}

		// showError receives the match count and category in both branches; an empty result shows
		// progress instead of a list.
		if (fitItems.size() != 0) {
			view.showItems(fitItems);
			view.showError(fitItems.size(), category);
		} else {
			view.showProgress();
			view.showError(fitItems.size(), category);
		}
	}

	/**
	 * Only items not yet downloaded raise a confirmation with their content type and media; the
	 * index is not used.
	 */
	@Override
	public void putAt(int index, FeedItem forInvoice) {
		if (!forInvoice.isDownloaded()) {
			view.showConfirmation(forInvoice.getContentType(), forInvoice.getMedia());
		}
	}

	@Override
	public void finish() {
		view.navigateBack();
	}

	/**
	 * Hides progress, then asks the repository to load the folder with the visibility flag, with
	 * results arriving through a FeedUpdateListener on this presenter.
	 */
	@Override
	public void setVisible(boolean isVisible) {
		view.hideProgress();
		repository.loadByKey(folder, isVisible, new FeedUpdateListener(this));
	}

	/**
	 * Starting always loads with the flag false.
	 */
	@Override
	public void start() {
		setVisible(false);
	}
}
