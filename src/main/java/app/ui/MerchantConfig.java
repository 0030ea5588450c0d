/*
 * Builds merchant lists and settings from a ConfigSource. The constructor reads one nested object
 * into the settings map and three arrays into the pending, active and authorised LabelPair lists,
 * each in array order. authorisedMerchants is static, so every instance shares it and each
 * construction appends to it. findMerchantName and getMerchantNames read that shared list. Nothing
 * in this class adds to limits. The getters return the live collections themselves.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class MerchantConfig {
	private HashMap<String, String> settings = new HashMap<>();
	/**
	 * Static and only ever appended to, so building a second MerchantConfig from the same data
	 * duplicates its entries. findMerchantName then returns the first match.
	 */
	private static ArrayList<LabelPair> authorisedMerchants = new ArrayList<>();
	private ArrayList<LabelPair> pendingMerchants = new ArrayList<>();
	private ArrayList<LabelPair> activeMerchants = new ArrayList<>();
	private HashMap<String, PaymentDetails> limits = new HashMap<>();

	/**
	 * Reads settings first, then the pending, active and authorised arrays. Each lookup's result
	 * goes straight to its loader.
	 */
	public MerchantConfig(ConfigSource config) {
		ConfigSource settingsConfig = config.getObject(StringDecryptor.decryptAndOr("", (short)(SeedGenerator2.nextInt() ^ 19498)));
		loadSettings(settingsConfig);

		ConfigArray ackConfig = config.getArray(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 29489), (short)(RandomSource2.nextRandomInt() ^ 20143)));
		loadPendingMerchants(ackConfig);

		ConfigArray activeMerchantConfig = config.getArray(StringDecryptor.decryptOffset("", (short)(RandomSource.nextInt() ^ 57697), (short)(RandomSource.nextInt() ^ 52924)));
		loadActiveMerchants(activeMerchantConfig);

		ConfigArray finalItemsConfig = config.getArray(StringDecryptor.decryptMask("", (short)(RandomSource2.nextRandomInt() ^ 23491), (short)(RandomSource2.nextRandomInt() ^ 18976)));
		loadAuthorisedMerchants(finalItemsConfig);
	}

	/**
	 * Copies every key of the nested object with its string value into settings.
	 */
	private void loadSettings(ConfigSource settingsConfig) {
		Iterator<String> settingsField = settingsConfig.keys();
		while (settingsField.hasNext()) {
			String str = settingsField.next();
			settings.put(str, settingsConfig.getString(str));
		}
	}

	private void loadPendingMerchants(ConfigArray pendingJson) {
		for (int i = 0; i < pendingJson.size(); i++) {
			ConfigSource itemJson = pendingJson.getObject(i);
			LabelPair pendingInfo = new LabelPair();
			// The "" + prefix turns a null from getString into the text "null", so labels and
			// values stored here are never null.
			pendingInfo.setLabel("" + itemJson.getString(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 27504))));
			pendingInfo.setValue("" + itemJson.getString(StringDecryptor.decryptShift("", (short)(RandomSource2.nextRandomInt() ^ 4951))));
			pendingMerchants.add(pendingInfo);
		}
	}

	private void loadActiveMerchants(ConfigArray activeJson) {
		for (int i = 0; i < activeJson.size(); i++) {
			ConfigSource itemJson = activeJson.getObject(i);
			LabelPair activeApp = new LabelPair();
			activeApp.setLabel("" + itemJson.getString(StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 16871))));
			activeApp.setValue("" + itemJson.getString(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt() ^ 56462))));
			activeMerchants.add(activeApp);
		}
	}


	/**
	 * Works like the other loaders, but rebuilds both key strings inside the loop for each item.
	 * The first key gives the label and the second gives the value.
	 */
	private void loadAuthorisedMerchants(ConfigArray finalItemsJson) {
		for (int i = 0; i < finalItemsJson.size(); i++) {
			ConfigSource authItemJson = finalItemsJson.getObject(i);
			LabelPair authApp = new LabelPair();

			// decode the label key
			short labelOffset = (short)(SeedGenerator.seedInt() ^ 0xffff9b63);
			short labelBase = (short)(SeedGenerator.seedInt() ^ 0xffffef74);
			int[] labelChars = new int["".length()];
			CharCursor labelCursor = new CharCursor("");
			int labelLength = 0;
			while (labelCursor.hasNext()) {
				int ch = labelCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Each character is shifted up by labelOffset + its position - labelBase.
				labelChars[labelLength] = codec.fromCode(labelOffset + labelLength + codec.toCode(ch) - labelBase);
				labelLength++;
			}
			authApp.setLabel("" + authItemJson.getString(new String(labelChars, 0, labelLength)));

			// decode the value key
			short valueSeed = (short)(SeedGenerator2.nextInt() ^ 0x6040);
			int[] valueChars = new int["".length()];
			CharCursor valueCursor = new CharCursor("");
			int valueLength = 0;
			while (valueCursor.hasNext()) {
				int ch = valueCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Each character is shifted down by three times valueSeed plus its position.
				valueChars[valueLength] = codec.fromCode(codec.toCode(ch) - (valueSeed + valueSeed + valueSeed + valueLength));
				valueLength++;
			}
			authApp.setValue("" + authItemJson.getString(new String(valueChars, 0, valueLength)));
			// Appends to the static list shared by all instances.
			authorisedMerchants.add(authApp);
		}
	}

	/**
	 * Compares stored values with the argument, ignoring case, and returns the label of the first
	 * match. If there is no match it returns "". A null argument matches nothing.
	 */
	public static String findMerchantName(String packaage) {
		if (authorisedMerchants != null) {
			for (LabelPair appItem : authorisedMerchants) {
				if (appItem.getValue().equalsIgnoreCase(packaage)) {
					return appItem.getLabel();
				}
			}
		}

		return "";
	}

	public ArrayList<LabelPair> getAuthorisedMerchants() {
		return authorisedMerchants;
	}

	public ArrayList<LabelPair> getPendingMerchants() {
		return pendingMerchants;
	}

	public HashMap<String, String> getSettings() {
		return settings;
	}

	/**
	 * Returns the values, not the labels, in a new list on each call, sorted in String natural
	 * order, which is case-sensitive. For example, "b.app" sorts after "Z.app".
	 */
	public ArrayList<String> getMerchantNames() {
		ArrayList<String> merchantsList = new ArrayList<>();

		for (LabelPair apk : authorisedMerchants) {
			merchantsList.add(apk.getValue());
		}

		Collections.sort(merchantsList);

		return merchantsList;
	}

	public ArrayList<LabelPair> getActiveMerchants() {
		return activeMerchants;
	}

	public HashMap<String, PaymentDetails> getLimits() {
		return limits;
	}
}
