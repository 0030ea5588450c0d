/*
 * Maps one ConfigSource object onto a flat set of string, boolean, int and Vector fields, all read
 * in the constructor. Each key name is rebuilt at runtime, either by an inline loop that shifts
 * code points or by a StringDecoder call. Three arrays become Vectors of AddressSummary,
 * AccountInfo7 and ConnectionConfig objects, and a fourth is kept as raw elements. Every field
 * except images is written only by private setters called from the constructor. A second group of
 * getters at the end returns some of the same fields under other names.
 */
package app.ui;

import java.util.Vector;

public class ServerConfig6 {
	private String date;
	private String rank;
	private String label;
	private String description;
	private String code;
	private String author;
	private String title;
	private int count;
	private String caption;
	private boolean loaded;
	private String summary;
	private String category;
	private String subtitle;
	private boolean expanded;
	private String owner;
	private boolean hidden;
	private boolean visible;
	/**
	 * Filled from parseItems, so this Vector holds AccountInfo7 objects.
	 */
	private Vector comments;
	private boolean enabled;
	private boolean selected;
	/**
	 * Stays null when the source array is null, unlike comments, items and links, which become
	 * empty Vectors in that case.
	 */
	private Vector images;
	private String image;
	private boolean locked;
	private String footer;
	/**
	 * Filled from parseComments, so this Vector holds ConnectionConfig objects.
	 */
	private Vector items;
	private String tag;
	private String url;
	private String note;
	/**
	 * Holds AddressSummary objects, or is an empty Vector when the source array is null.
	 */
	private Vector links;

	/**
	 * Fields are read in a fixed order, with each key rebuilt right before its lookup.
	 * KeyTable.seed(), MaskSource.mask(), SaltSource.salt() and ShiftSource.shift() are called
	 * afresh for every offset, so the keys depend on what those calls return at construction time.
	 */
	public ServerConfig6(ConfigSource j) {
		// Key names are stored encoded and decoded at runtime.
		short s = (short) (KeyTable.seed() ^ 0xffffd951);
		// The (short) casts keep only the low 16 bits of each XOR, sign-extended, so every offset
		// lies between -32768 and 32767 before it is widened back to int in the loop.
		short s1 = (short) (KeyTable.seed() ^ 0xffff96b0);
		// Every inline loop in this constructor follows the same pattern. It reads the stored
		// text's code points in order, shifts each code by the loop's offsets plus its position i,
		// and converts the result back through the codec that read it. It then builds a String
		// from the first i array entries. The loops differ only in which offsets they use and
		// whether those offsets are added or subtracted.
		int[] is = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int i = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			is[i] = codec.toChar(s + i + codec.toCode(c) + s1);
			i++;
		}
		setTitle(j.getString(new String(is, 0, i)));
		short s2 = (short) (MaskSource.mask() ^ 0xffff8b58);
		short s3 = (short) (MaskSource.mask() ^ 0xffffd8df);
		int[] is1 = new int["".length()];
		CodePointReader reader1 = new CodePointReader("");
		int i1 = 0;
		while (reader1.hasNext()) {
			int c1 = reader1.next();
			CharCodec codec = CharCodec.of(c1);
			// Here s2 plus the position is subtracted and s3 is then added back.
			is1[i1] = codec.toChar(codec.toCode(c1) - (s2 + i1) + s3);
			i1++;
		}
		setLoaded(j.getBoolean(new String(is1, 0, i1)));
		setHidden(j.getBoolean(StringDecoder.unshift("", (short) (KeyTable.seed() ^ 0xffffc8b0), (short) (KeyTable.seed() ^ 0xfffff7b1))));
		setImage(j.getString(StringDecoder.unscramble("", (short) (KeyTable.seed() ^ 0xffff8e27))));

		short s4 = (short) (SaltSource.salt() ^ 0x7182);
		int[] is2 = new int["".length()];
		CodePointReader reader2 = new CodePointReader("");
		int i2 = 0;
		while (reader2.hasNext()) {
			int c2 = reader2.next();
			CharCodec codec = CharCodec.of(c2);
			// Adds three times s4 plus the position.
			is2[i2] = codec.toChar(s4 + s4 + s4 + i2 + codec.toCode(c2));
			i2++;
		}
		setRank(j.getString(new String(is2, 0, i2)));
		setAuthor(j.getString(StringDecoder.decode("", (short) (MaskSource.mask() ^ 0xffffe55f))));
		setTag(j.getString(StringDecoder.decipher("", (short) (ShiftSource.shift() ^ 0x5457))));
		setSubtitle(j.getString(StringDecoder.unmask("", (short) (MaskSource.mask() ^ 0xfffff944))));
		short s5 = (short) (ShiftSource.shift() ^ 0xe8f);
		int[] is3 = new int["".length()];
		CodePointReader reader3 = new CodePointReader("");
		int i3 = 0;
		while (reader3.hasNext()) {
			int c3 = reader3.next();
			CharCodec codec = CharCodec.of(c3);
			// Adds twice s5 plus the position.
			is3[i3] = codec.toChar(s5 + s5 + i3 + codec.toCode(c3));
			i3++;
		}
		setSummary(j.getString(new String(is3, 0, i3)));

		short s6 = (short) (SaltSource.salt() ^ 0x2764);
		short s7 = (short) (SaltSource.salt() ^ 0x368d);
		int[] is4 = new int["".length()];
		CodePointReader reader4 = new CodePointReader("");
		int i4 = 0;
		while (reader4.hasNext()) {
			int c4 = reader4.next();
			CharCodec codec = CharCodec.of(c4);
			// Subtracts s6 plus the position, then subtracts s7 as well.
			is4[i4] = codec.toChar(codec.toCode(c4) - (s6 + i4) - s7);
			i4++;
		}
		// parseImages stores into the field itself rather than returning a value, so images keeps
		// its null default when the array is absent.
		parseImages(j.getArray(new String(is4, 0, i4)));

		setFooter(j.getString(StringDecoder.decrypt("",
				(short) (KeyTable.seed() ^ 0xffffbfc0), (short) (KeyTable.seed() ^ 0xffffcd44))));

		short s8 = (short) (KeyTable.seed() ^ 0xffffa84d);
		short s9 = (short) (KeyTable.seed() ^ 0xffff9b70);
		int[] is5 = new int["".length()];
		CodePointReader reader5 = new CodePointReader("");
		int i5 = 0;
		while (reader5.hasNext()) {
			int c5 = reader5.next();
			CharCodec codec = CharCodec.of(c5);
			// Subtracts s8 plus the position, then adds s9.
			is5[i5] = codec.toChar(codec.toCode(c5) - (s8 + i5) + s9);
			i5++;
		}
		setEnabled(j.getBoolean(new String(is5, 0, i5)));
		setLabel(j.getString(StringDecoder.unshift("",
				(short) (ShiftSource.shift() ^ 0x679e), (short) (ShiftSource.shift() ^ 0xd33))));

		short s10 = (short) (MaskSource.mask() ^ 0xffffd3fe);
		int[] is6 = new int["".length()];
		CodePointReader reader6 = new CodePointReader("");
		int i6 = 0;
		while (reader6.hasNext()) {
			int c6 = reader6.next();
			CharCodec codec = CharCodec.of(c6);
			// Subtracts three times s10 plus the position.
			is6[i6] = codec.toChar(codec.toCode(c6) - (s10 + s10 + s10 + i6));
			i6++;
		}
		setDate(j.getString(new String(is6, 0, i6)));
		setNote(j.getString(StringDecoder.restore("",
				(short) (ShiftSource.shift() ^ 0x5ea9))));
		short s11 = (short) (MaskSource.mask() ^ 0xffffc6db);
		int[] is7 = new int["".length()];
		CodePointReader reader7 = new CodePointReader("");
		int i7 = 0;
		while (reader7.hasNext()) {
			int c7 = reader7.next();
			CharCodec codec = CharCodec.of(c7);
			// Subtracts twice s11 plus the position.
			is7[i7] = codec.toChar(codec.toCode(c7) - (s11 + s11 + i7));
			i7++;
		}
		setExpanded(j.getBoolean(new String(is7, 0, i7)));

		// count is the only field read with getInt.
		setCount(j.getInt(StringDecoder.decipher("", (short) (ShiftSource.shift() ^ 0x4e6d))));
		short s12 = (short) (KeyTable.seed() ^ 0xffffd7ad);
		int[] is8 = new int["".length()];
		CodePointReader reader8 = new CodePointReader("");
		int i8 = 0;
		while (reader8.hasNext()) {
			int c8 = reader8.next();
			CharCodec codec = CharCodec.of(c8);
			// Subtracts s12 plus the position, with no second offset.
			is8[i8] = codec.toChar(codec.toCode(c8) - (s12 + i8));
			i8++;
		}
		setCategory(j.getString(new String(is8, 0, i8)));
		setUrl(j.getString(StringDecoder.reveal("", (short) (ShiftSource.shift() ^ 0x3d1))));

		// The AccountInfo7 list built by parseItems goes into comments, and further down the
		// ConnectionConfig list from parseComments goes into items. The helper names do not match
		// the fields they fill.
		setComments(parseItems(j.getArray(StringDecoder.unwrap("", (short) (MaskSource.mask() ^ 0xffffc13d), (short) (MaskSource.mask() ^ 0xfffff473)))));
		setLinks(parseLinks(j.getArray(StringDecoder.decrypt("", (short) (SaltSource.salt() ^ 0x4a9d), (short) (SaltSource.salt() ^ 0x51b3)))));
		setOwner(j.getString(StringDecoder.resolve("", (short) (ShiftSource.shift() ^ 0xa4a), (short) (ShiftSource.shift() ^ 0x623e))));
		short s13 = (short) (KeyTable.seed() ^ 0xffffa633);
		short s14 = (short) (KeyTable.seed() ^ 0xffffd9c6);
		int[] is9 = new int["".length()];
		CodePointReader reader9 = new CodePointReader("");
		int i9 = 0;
		while (reader9.hasNext()) {
			int c9 = reader9.next();
			CharCodec codec = CharCodec.of(c9);
			// Adds s13 plus the position, then subtracts s14.
			is9[i9] = codec.toChar(s13 + i9 + codec.toCode(c9) - s14);
			i9++;
		}
		setDescription(j.getString(new String(is9, 0, i9)));

		setVisible(j.getBoolean(StringDecoder.unscramble("", (short) (KeyTable.seed() ^ 0xffff9ace))));
		setLocked(j.getBoolean(StringDecoder.restore("",
				(short) (ShiftSource.shift() ^ 0x1820))));
		setSelected(j.getBoolean(StringDecoder.decode("", (short) (MaskSource.mask() ^ 0xffffd602))));
		short s15 = (short) (SaltSource.salt() ^ 0x1f0d);
		int[] is10 = new int["".length()];
		CodePointReader reader10 = new CodePointReader("");
		int i10 = 0;
		while (reader10.hasNext()) {
			int c10 = reader10.next();
			CharCodec codec = CharCodec.of(c10);
			// Adds s15 plus the position.
			is10[i10] = codec.toChar(s15 + i10 + codec.toCode(c10));
			i10++;
		}
		setCode(j.getString(new String(is10, 0, i10)));

		short s16 = (short) (SaltSource.salt() ^ 0x79b7);
		int[] is11 = new int["".length()];
		CodePointReader reader11 = new CodePointReader("");
		int i11 = 0;
		while (reader11.hasNext()) {
			int c11 = reader11.next();
			CharCodec codec = CharCodec.of(c11);
			// Subtracts s16 plus the position.
			is11[i11] = codec.toChar(codec.toCode(c11) - (s16 + i11));
			i11++;
		}
		setItems(parseComments(j.getArray(new String(is11, 0, i11))));

		short s17 = (short) (MaskSource.mask() ^ 0xffffdda4);
		int[] is12 = new int["".length()];
		CodePointReader reader12 = new CodePointReader("");
		int i12 = 0;
		while (reader12.hasNext()) {
			int c12 = reader12.next();
			CharCodec codec = CharCodec.of(c12);
			// Adds twice s17 plus the position.
			is12[i12] = codec.toChar(s17 + s17 + i12 + codec.toCode(c12));
			i12++;
		}
		setCaption(j.getString(new String(is12, 0, i12)));
	}

	private void setCaption(String caption) {
		this.caption = caption;
	}

	private void setOwner(String owner) {
		this.owner = owner;
	}

	private void setLinks(Vector links) {
		this.links = links;
	}

	private void setCode(String code) {
		this.code = code;
	}

	private void setDate(String date) {
		this.date = date;
	}

	private void setDescription(String description) {
		this.description = description;
	}

	private void setVisible(boolean visible) {
		this.visible = visible;
	}

	private void setItems(Vector items) {
		this.items = items;
	}

	private void setFooter(String footer) {
		this.footer = footer;
	}

	/**
	 * Wraps each array element, read as an object, in an AddressSummary, keeping the array order.
	 * A null array gives an empty Vector, so links is never null once the constructor has
	 * finished.
	 */
	private Vector parseLinks(ConfigArray array) {
		if (array == null)
			return new Vector(0);

		int count = array.size();
		// Sized to count up front, so the loop adds elements without the Vector growing.
		Vector result = new Vector(count);

		for (int i = 0; i < count; i++) {
			ConfigSource item = array.getObject(i);
			result.addElement(new AddressSummary(item));
		}
		return result;
	}

	private void setLocked(boolean locked) {
		this.locked = locked;
	}

	private void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * Follows the same steps as parseLinks but builds AccountInfo7 objects; its result is stored
	 * in comments.
	 */
	private Vector parseItems(ConfigArray array) {
		if (array == null)
			return new Vector(0);

		int count = array.size();
		Vector result = new Vector(count);

		for (int i = 0; i < count; i++) {
			ConfigSource item = array.getObject(i);
			result.addElement(new AccountInfo7(item));
		}
		return result;
	}

	private void setComments(Vector comments) {
		this.comments = comments;
	}

	/**
	 * Copies the raw elements with array.get, without wrapping them, straight into images. A null
	 * array returns early and leaves images unchanged.
	 */
	private void parseImages(ConfigArray array) {
		if (array == null)
			return;

		int count = array.size();
		this.images = new Vector(count);

		for (int i = 0; i < count; i++)
			images.addElement(array.get(i));
	}

	private void setImage(String image) {
		this.image = image;
	}

	private void setRank(String rank) {
		this.rank = rank;
	}

	private void setTitle(String title) {
		this.title = title;
	}

	private void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	private void setLabel(String label) {
		this.label = label;
	}

	private void setSelected(boolean selected) {
		this.selected = selected;
	}

	private void setTag(String tag) {
		this.tag = tag;
	}

	private void setNote(String note) {
		this.note = note;
	}

	private void setUrl(String url) {
		this.url = url;
	}

	private void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	private void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	private void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Follows the same steps as parseLinks but builds ConnectionConfig objects; its result is
	 * stored in items.
	 */
	private Vector parseComments(ConfigArray array) {
		if (array == null)
			return new Vector(0);

		int count = array.size();
		Vector result = new Vector(count);

		for (int i = 0; i < count; i++) {
			ConfigSource item = array.getObject(i);
			result.addElement(new ConnectionConfig(item));
		}
		return result;
	}

	private void setCategory(String category) {
		this.category = category;
	}

	private void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	private void setCount(int count) {
		this.count = count;
	}

	public String getDate() { return date; }

	public String getRank() { return rank; }

	public String getLabel() { return label; }

	public String getDescription() { return description; }

	public boolean isEnabled() { return enabled; }

	public Vector getImages() { return images; }

	public String getCaption() { return caption; }

	public String getAuthor() { return author; }

	public Vector getLinks() { return links; }

	public Vector getItems() { return items; }

	public int getCount() { return count; }

	public String getTag() { return tag; }

	public boolean isLoaded() { return loaded; }

	public String getCategory() { return category; }

	public boolean isVisible() { return visible; }

	public String getSummary() { return summary; }

	public String getFooter() { return footer; }

	public boolean isSelected() { return selected; }

	public Vector getComments() { return comments; }

	public boolean isExpanded() { return expanded; }

	public String getImage() { return image; }

	public String getTitle() { return title; }

	public boolean isLocked() { return locked; }

	public String getSubtitle() { return subtitle; }

	public String getOwner() { return owner; }

	public boolean isHidden() { return hidden; }

	/**
	 * The only public setter. It replaces the Vector reference, so passing null makes getImages
	 * return null afterwards.
	 */
	public void setImages(Vector images) { this.images = images; }

	public String getCode() { return code; }

	public String getNote() { return note; }

	public String getUrl() { return url; }

	// The summary opens the item's details only when the item has an image shown (isVisible).
	public boolean isValid() { return visible; }

	// The shop screens read the basket's merchant and item entries under these names.
	public String getName() { return title; }

	/**
	 * getPrice, getDetails, getMerchantName, getMerchantId, getCurrencyCode, getAccountRef,
	 * isDigital and isClickAndCollect return label, caption, author, owner, code, tag, enabled and
	 * selected respectively. Each of those fields also has its own getter above.
	 */
	public String getPrice() { return label; }

	public String getDetails() { return caption; }

	public String getMerchantName() { return author; }

	public String getMerchantId() { return owner; }

	public String getCurrencyCode() { return code; }

	public String getAccountRef() { return tag; }

	public boolean isDigital() { return enabled; }

	public boolean isClickAndCollect() { return selected; }

	// A locked product is still being fetched or changed; the basket screen waits for it.
	public boolean isInProgress() { return locked; }
}
