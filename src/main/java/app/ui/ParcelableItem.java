/*
 * Item holding a title, label and path, built either from a ConfigSource by reading three keys or
 * from a Parcel. writeToParcel writes title, label and path in that order, and the Parcel
 * constructor must read them in the same order or the fields swap. CREATOR, a
 * ParcelableItemCreator, is what Android uses to rebuild instances.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {

	private String label;
	private String title;
	private String path;

	public ParcelableItem(final ConfigSource json) {
		// The title key comes from StringDecryptor.decryptShift with one seed.
		setTitle(json.getString(StringDecryptor.decryptShift("", (short) (KeyProvider3
				.nextInt() ^ 0x4058))));

		// The label key is built per character: twice the seed plus the index plus the cipher key.
		short labelSeed = (short) (SeedGenerator.seedInt() ^ 0xc59a);

		int[] labelChars = new int["".length()];
		CharReader reader = new CharReader("");
		int labelIndex = 0;

		int charCode;
		while (reader.hasNext()) {
			charCode = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charCode);
			int cipherKey = codeUnitType.cipherKey(charCode);

			labelChars[labelIndex] = codeUnitType.decodeChar(labelSeed + labelSeed
					+ labelIndex + cipherKey);
			labelIndex += 1;
		}
		setLabel(json.getString(new String(labelChars, 0, labelIndex)));
		// The path key comes from decryptSubtract with two SeedGenerator seeds.
		setPath(json
				.getString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator
						.seedInt() ^ 0xab31), (short) (SeedGenerator.seedInt() ^ 0xf307))));
	}

	/**
	 * @param label
	 *            the label to set
	 */
	private void setLabel(final String label) {
		this.label = label;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	private void setPath(final String path) {
		this.path = path;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	private void setTitle(final String title) {
		this.title = title;
	}

	public ParcelableItem(final Parcel in) {
		// This read order must match the write order in writeToParcel.
		title = in.readString();
		label = in.readString();
		path = in.readString();
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	@Override
	public void writeToParcel(final Parcel out, final int flags) {
		out.writeString(title);
		out.writeString(label);
		out.writeString(path);
	}

	public static final Parcelable.Creator<ParcelableItem> CREATOR = new ParcelableItemCreator();

	// A campaign page names its campaign in the item's title.
	public String getCampaignName() {
		// Returns the same field as getTitle.
		return title;
	}
}
