/*
 * Model of a pocket built from a ConfigSource. The constructor reads a count, several strings, a
 * flag and a nested array under computed key names and stores them through private setters,
 * leaving only getters public. Each array entry is wrapped in a ServerConfig3 and collected into a
 * Vector, and a null array yields an empty Vector.
 */
package app.ui;

import java.util.Vector;

public class PocketDetails {
	
	private String title;
	private String description;
	private int count;
	private String type;
	private Vector<ServerConfig3> items;
	private String reference;
	private boolean flagged;
	private String code;
	private String owner;
	
	/**
	 * Each value is read once without checks, so any default or null for an absent key comes
	 * straight from ConfigSource's getters.
	 */
	public PocketDetails(ConfigSource pocketDetails) {
		setCount(
				pocketDetails
					.getInt(
							DecodeStringUtils.decryptSingle(
									"", 
									(short)(NonLinearSource.nonLinear() ^ 0xD50))));
		setOwner(pocketDetails.getString(DecodeStringUtils.decryptShifted(
				"", 
				(short)(NonLinearSource.nonLinear() ^ 0x7D83))
			));
		setReference(pocketDetails.getString(DecodeStringUtils.decryptMasked(
				"", 
				(short)(NonLinearSource.nonLinear() ^ 0x7BD0))
			));

		// The remaining keys are decoded code point by code point
		short titleKey = (short)(NonLinearKey.keyNonLinear() ^ 0xFFFFA8E7);
		// The loop moves every code point of a literal through CharCodec's offset space. Here the
		// offset rises by titleKey plus the character's index, so position 0 shifts by titleKey
		// and position 1 by titleKey + 1.
		int[] titleCodes = new int["".length()];
		CodePointReader titleReader = new CodePointReader("");
		int titleLength = 0;
		while (titleReader.hasNext()) {
			int codePoint = titleReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			titleCodes[titleLength] = codec.fromOffset(titleKey + titleLength + codec.toOffset(codePoint));
			titleLength++;
		}
		setTitle(pocketDetails.getString(new String(titleCodes, 0, titleLength)));

		short descriptionKey = (short)(KeyGenerator.keyNextInt() ^ 0xFFFFC67B);
		int[] descriptionCodes = new int["".length()];
		CodePointReader descriptionReader = new CodePointReader("");
		int descriptionLength = 0;
		while (descriptionReader.hasNext()) {
			int codePoint = descriptionReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// This is the same scheme in the other direction: the offset falls by descriptionKey
			// plus the index.
			descriptionCodes[descriptionLength] = codec.fromOffset(codec.toOffset(codePoint) - (descriptionKey + descriptionLength));
			descriptionLength++;
		}
		setDescription(pocketDetails.getString(new String(descriptionCodes, 0, descriptionLength)));

		short codeKey = (short)(NonLinearKey.keyNonLinear() ^ 0xFFFFB969);
		int[] codeCodes = new int["".length()];
		CodePointReader codeReader = new CodePointReader("");
		int codeLength = 0;
		while (codeReader.hasNext()) {
			int codePoint = codeReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// The key is added twice here, so the shift at each position is 2 * codeKey + index.
			codeCodes[codeLength] = codec.fromOffset(codeKey + codeKey + codeLength + codec.toOffset(codePoint));
			codeLength++;
		}
		setCode(pocketDetails.getString(new String(codeCodes, 0, codeLength)));

		short typeKey = (short)(MaskGenerator.maskInt() ^ 0x6182);
		short typeMask = (short)(MaskGenerator.maskInt() ^ 0x62C6);
		int[] typeCodes = new int["".length()];
		CodePointReader typeReader = new CodePointReader("");
		int typeLength = 0;
		while (typeReader.hasNext()) {
			int codePoint = typeReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// Two values combine here: the offset falls by typeKey + index and then by typeMask, a
			// total drop of typeKey + typeMask + index.
			typeCodes[typeLength] = codec.fromOffset(codec.toOffset(codePoint) - (typeKey + typeLength) - typeMask);
			typeLength++;
		}
		setType(pocketDetails.getString(new String(typeCodes, 0, typeLength)));

		short flaggedKey = (short)(KeyGenerator.keyNextInt() ^ 0xFFFFF428);
		short flaggedMask = (short)(KeyGenerator.keyNextInt() ^ 0xFFFF901F);
		int[] flaggedCodes = new int["".length()];
		CodePointReader flaggedReader = new CodePointReader("");
		int flaggedLength = 0;
		while (flaggedReader.hasNext()) {
			int codePoint = flaggedReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// The offset rises by flaggedKey + flaggedMask + index at each position.
			flaggedCodes[flaggedLength] = codec.fromOffset(flaggedKey + flaggedLength + codec.toOffset(codePoint) + flaggedMask);
			flaggedLength++;
		}
		setFlagged(pocketDetails.getBoolean(new String(flaggedCodes, 0, flaggedLength)));

		short itemsKey = (short)(MaskGenerator.maskInt() ^ 0x1DB7);
		short itemsMask = (short)(MaskGenerator.maskInt() ^ 0x683);
		int[] itemsCodes = new int["".length()];
		CodePointReader itemsReader = new CodePointReader("");
		int itemsLength = 0;
		while (itemsReader.hasNext()) {
			int codePoint = itemsReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			// The offset falls by itemsKey + index and then rises by itemsMask.
			itemsCodes[itemsLength] = codec.fromOffset(codec.toOffset(codePoint) - (itemsKey + itemsLength) + itemsMask);
			itemsLength++;
		}
		setItems(pocketDetails.getArray(new String(itemsCodes, 0, itemsLength)));
	}
	
	/**
	 * @param title the title to set
	 */
	private void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * @param description the description to set
	 */
	private void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @return the items
	 */
	public Vector<ServerConfig3> getItems() {
		// Returns the stored Vector itself, so a caller that modifies it changes this object's
		// items.
		return items;
	}
	/**
	 * @param count the count to set
	 */
	private void setCount(int count) {
		this.count = count;
	}
	/**
	 * @param type the type to set
	 */
	private void setType(String type) {
		this.type = type;
	}
	/**
	 * @param items the items to set
	 */
	private void setItems(ConfigArray items) {
		// A null array gives an empty Vector, so getItems does not return null once the
		// constructor has finished.
		if(null == items){
			this.items = new Vector<ServerConfig3>(0);
			return;
		}
		int len = items.size();
		// Capacity matches the array size, so filling needs no regrowth, and entries keep the
		// array's order.
		this.items = new Vector<ServerConfig3>(len);
		 
		for(int i=0; i < len; i++){
			ConfigSource pData = items.get(i);
			// Entries are converted eagerly, so a failure inside ServerConfig3 aborts the whole
			// constructor.
			ServerConfig3 pocketDetails = new ServerConfig3(pData);
			this.items.addElement(pocketDetails);
		}
	}
	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}
	/**
	 * @param reference the reference to set
	 */
	private void setReference(String reference) {
		this.reference = reference;
	}
	/**
	 * @return the flagged
	 */
	public boolean isFlagged() {
		return flagged;
	}
	/**
	 * @param flagged the flagged to set
	 */
	private void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	private void setCode(String code) {
		this.code = code;
	}
	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}
	/**
	 * @param owner the owner to set
	 */
	private void setOwner(String owner) {
		this.owner = owner;
	}
	

}
