package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class RequestDetailPresenter extends AbstractPresenter
		implements ViewCallbacks5, ResultListener2,
		ResultCallback3, ResultListener11,
		ResultCallback15 {

	private FeedItem request;
	private RequestBuilder featureFlags;
	private ViewContract3 view;
	private final String groupId;
	private boolean complete;
	private boolean isNewSession;
	private String displayText;
	private boolean isSent;
	private TransferInfo account;
	private final String note2;

	private void buildActions(String type, String status, boolean isLapsed,
			boolean needTicket, boolean isJoinGrouped, boolean isRss,
			String description, int itemCount) {
		HashMap<String, Integer> actions = new LinkedHashMap<String, Integer>();
		boolean newSession = isNewSession;
		String payKey = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0x17b3),
				(short) (SeedGenerator.seedInt() ^ 0x9a0));
		Integer doneIcon = R.drawable.btn_delete_white;
		int op = 3;
		short altPaySeed = (short) (SeedGenerator.seedInt() ^ 0x609f);
		int[] altPayCodes = new int["".length()];
		CodePointReader altPayReader = new CodePointReader("");
		int altPayLength = 0;
		while (altPayReader.hasNext()) {
			int codePoint = altPayReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			altPayCodes[altPayLength] = codec.encode(codec.decode(codePoint)
					- (altPaySeed + altPaySeed + altPaySeed + altPayLength));
			altPayLength++;
		}
		String altPayKey = new String(altPayCodes, 0, altPayLength);
		Integer shareLinkIcon = R.drawable.btn_share;
		Integer doneCancelIcon = R.drawable.btn_cancel;
		Integer confirmPayee = R.drawable.btn_pay;
		if (newSession && request.isRss()) {
			if (!request.isFullText()) {
				short rssSeed = (short) (SeedProvider.seed() ^ 0xffffa425);
				int[] rssCodes = new int["".length()];
				CodePointReader rssReader = new CodePointReader("");
				int rssLength = 0;
				while (rssReader.hasNext()) {
					int codePoint = rssReader.next();
					CharCodec codec = CharCodec.of(codePoint);
					rssCodes[rssLength] = codec.encode(rssSeed + rssSeed + rssSeed + rssLength
							+ codec.decode(codePoint));
					rssLength++;
				}
				if (status.equalsIgnoreCase(new String(rssCodes, 0, rssLength))) {
					if (request.getStatus() != 3) {
						Integer errorIcon;
						if (!featureFlags.getSettings().isPrintEnabled()) {
							String locale = request.getLocale().trim();
							short localeSeed = (short) (SeedHolder.seed() ^ 0xffffa684);
							int[] localeCodes = new int["".length()];
							CodePointReader localeReader = new CodePointReader("");
							int localeLength = 0;
							while (localeReader.hasNext()) {
								int codePoint = localeReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								localeCodes[localeLength] = codec.encode(codec.decode(codePoint)
										- (localeSeed + localeSeed + localeLength));
								localeLength++;
							}
							if (locale.equalsIgnoreCase(new String(localeCodes, 0, localeLength))
									&& !AppUtils2.isRestricted()) {
								actions.put(StringDecryptor.decryptXor("", (short) (SeedProvider.seed() ^ 0xffffd0f3)),
										shareLinkIcon);
							} else {
								errorIcon = R.drawable.btn_error_white;
								actions.put(StringDecryptor.decryptShift("", (short) (SeedHolder.seed() ^ 0xffffadc7)),
										errorIcon);
							}
						} else {
							errorIcon = R.drawable.btn_error_white;
							actions.put(StringDecryptor.decryptShift("", (short) (SeedHolder.seed() ^ 0xffffadc7)),
									errorIcon);
						}
						if (request.getLocale().trim()
								.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedProvider.seed() ^ 0xffffce5c)))) {
							short deleteKeySeed = (short) (SeedSupplier.seed() ^ 0x62b6);
							short deleteKeyOffset = (short) (SeedSupplier.seed() ^ 0x6412);
							int[] deleteKeyCodes = new int["".length()];
							CodePointReader deleteKeyReader = new CodePointReader("");
							int deleteKeyLength = 0;
							while (deleteKeyReader.hasNext()) {
								int codePoint = deleteKeyReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								deleteKeyCodes[deleteKeyLength] = codec.encode(codec.decode(codePoint)
										- (deleteKeySeed + deleteKeyLength) - deleteKeyOffset);
								deleteKeyLength++;
							}
							actions.put(new String(deleteKeyCodes, 0, deleteKeyLength), doneIcon);
						} else {
							actions.put(StringDecryptor.decryptOffset("",
									(short) (SeedGenerator.seedInt() ^ 0x2b27), (short) (SeedGenerator.seedInt() ^ 0x74b5)),
									doneCancelIcon);
						}
					}
					complete = true;
					isSent = true;
				} else if (status.equalsIgnoreCase(StringDecryptor.decryptMask("", (short) (SeedProvider.seed() ^ 0xffffd0a9),
						(short) (SeedProvider.seed() ^ 0xffff8580)))) {
					if (request.getStatus() != 3) {
						actions.put(payKey, confirmPayee);
						short deleteKeySeed = (short) (SeedProvider.seed() ^ 0xfffff3ad);
						short deleteKeyOffset = (short) (SeedProvider.seed() ^ 0xfffff624);
						int[] deleteKeyCodes = new int["".length()];
						CodePointReader deleteKeyReader = new CodePointReader("");
						int deleteKeyLength = 0;
						while (deleteKeyReader.hasNext()) {
							int codePoint = deleteKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							deleteKeyCodes[deleteKeyLength] = codec.encode(deleteKeySeed + deleteKeyLength
									+ codec.decode(codePoint) - deleteKeyOffset);
							deleteKeyLength++;
						}
						actions.put(new String(deleteKeyCodes, 0, deleteKeyLength), doneIcon);
					}
					complete = true;
					isSent = true;
				} else {
					short fallbackSeed = (short) (SeedSupplier.seed() ^ 0x348a);
					int[] fallbackCodes = new int["".length()];
					CodePointReader fallbackReader = new CodePointReader("");
					int fallbackLength = 0;
					while (fallbackReader.hasNext()) {
						int codePoint = fallbackReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						fallbackCodes[fallbackLength] = codec.encode(codec.decode(codePoint)
								- (fallbackSeed + fallbackSeed + fallbackSeed + fallbackLength));
						fallbackLength++;
					}
					if (status.equalsIgnoreCase(new String(fallbackCodes, 0, fallbackLength))) {
						short shareKeySeed = (short) (SeedSupplier.seed() ^ 0x72fd);
						int[] shareKeyCodes = new int["".length()];
						CodePointReader shareKeyReader = new CodePointReader("");
						int shareKeyLength = 0;
						while (shareKeyReader.hasNext()) {
							int codePoint = shareKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							shareKeyCodes[shareKeyLength] = codec.encode(shareKeySeed + shareKeySeed + shareKeySeed
									+ shareKeyLength + codec.decode(codePoint));
							shareKeyLength++;
						}
						actions.put(new String(shareKeyCodes, 0, shareKeyLength), shareLinkIcon);
						short cancelKeySeed = (short) (SeedSupplier.seed() ^ 0x62c5);
						int[] cancelKeyCodes = new int["".length()];
						CodePointReader cancelKeyReader = new CodePointReader("");
						int cancelKeyLength = 0;
						while (cancelKeyReader.hasNext()) {
							int codePoint = cancelKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							cancelKeyCodes[cancelKeyLength] = codec.encode(codec.decode(codePoint)
									- (cancelKeySeed + cancelKeySeed + cancelKeyLength));
							cancelKeyLength++;
						}
						actions.put(new String(cancelKeyCodes, 0, cancelKeyLength), doneCancelIcon);
					} else {
						short payTypeSeed = (short) (SeedHolder.seed() ^ 0xffff85b6);
						int[] payTypeCodes = new int["".length()];
						CodePointReader payTypeReader = new CodePointReader("");
						int payTypeLength = 0;
						while (payTypeReader.hasNext()) {
							int codePoint = payTypeReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							payTypeCodes[payTypeLength] = codec.encode(payTypeSeed + payTypeLength
									+ codec.decode(codePoint));
							payTypeLength++;
						}
						if (status.equalsIgnoreCase(new String(payTypeCodes, 0, payTypeLength))) {
							actions.put(altPayKey, confirmPayee);
						}
					}
				}
			} else {
				complete = true;
				isSent = true;
			}
		} else if (!AppUtils2.isBlank(type) && !AppUtils2.isBlank(status)) {
			// Resolve the type code to the action group handled below
			int hashCode = type.hashCode();
			lookup: {
				if (hashCode != 1598) {
					if (hashCode != 1607) {
						if (hashCode != 1660) {
							if (hashCode != 1662) {
								if (hashCode != 1629) {
									if (hashCode != 1630) {
										switch (hashCode) {
										case 1536:
											if (type.equals(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0x28cf)))) {
												op = 0;
												break lookup;
											}
											break;
										case 1537:
											if (type.equals(StringDecryptor.decryptOrAnd("", (short) (SeedHolder.seed() ^ 0xffffc41c),
													(short) (SeedHolder.seed() ^ 0xffff8e86)))) {
												op = 2;
												break lookup;
											}
											break;
										case 1538:
											{
												short caseSeed = (short) (SeedHolder.seed() ^ 0xffffd6be);
												short caseOffset = (short) (SeedHolder.seed() ^ 0xffffa952);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseLength) + caseOffset);
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 10;
													break lookup;
												}
												break;
											}
										case 1539:
											{
												short caseSeed = (short) (SeedGenerator.seedInt() ^ 0x7112);
												short caseOffset = (short) (SeedGenerator.seedInt() ^ 0x68a4);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(caseSeed + caseLength
															+ codec.decode(codePoint) + caseOffset);
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													break lookup;
												}
												break;
											}
										case 1540:
											{
												short caseSeed = (short) (SeedProvider.seed() ^ 0xffffdc71);
												short caseOffset = (short) (SeedProvider.seed() ^ 0xffffc47e);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseLength) - caseOffset);
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 11;
													break lookup;
												}
												break;
											}
										case 1541:
											{
												short caseSeed = (short) (SeedHolder.seed() ^ 0xffffb52f);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseLength
															+ codec.decode(codePoint));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 13;
													break lookup;
												}
												break;
											}
										case 1542:
											{
												short caseSeed = (short) (SeedSupplier.seed() ^ 0x4da9);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseLength));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 4;
													break lookup;
												}
												break;
											}
										case 1543:
											if (type.equals(StringDecryptor.decryptXor("", (short) (SeedHolder.seed() ^ 0xffffe7ae)))) {
												op = 5;
												break lookup;
											}
											break;
										case 1544:
											{
												short caseSeed = (short) (SeedGenerator.seedInt() ^ 0xc4c);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
															- (caseSeed + caseSeed + caseLength));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 1;
													break lookup;
												}
												break;
											}
										case 1545:
											{
												short caseSeed = (short) (SeedHolder.seed() ^ 0xffffd6e5);
												int[] caseCodes = new int["".length()];
												CodePointReader caseReader = new CodePointReader("");
												int caseLength = 0;
												while (caseReader.hasNext()) {
													int codePoint = caseReader.next();
													CharCodec codec = CharCodec.of(codePoint);
													caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseSeed + caseLength
															+ codec.decode(codePoint));
													caseLength++;
												}
												if (type.equals(new String(caseCodes, 0, caseLength))) {
													op = 18;
													break lookup;
												}
												break;
											}
										default:
											switch (hashCode) {
											case 1567:
												if (type.equals(StringDecryptor.decryptMix("", (short) (SeedHolder.seed() ^ 0xffff8d1f)))) {
													op = 19;
													break lookup;
												}
												break;
											case 1568:
												{
													short caseSeed = (short) (SeedHolder.seed() ^ 0xffffcfb0);
													short caseOffset = (short) (SeedHolder.seed() ^ 0xfffff94f);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(caseSeed + caseLength
																+ codec.decode(codePoint) - caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 20;
														break lookup;
													}
													break;
												}
											case 1569:
												{
													short caseSeed = (short) (SeedProvider.seed() ^ 0xffff97cc);
													short caseOffset = (short) (SeedProvider.seed() ^ 0xffff868e);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
																- (caseSeed + caseLength) + caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 6;
														break lookup;
													}
													break;
												}
											case 1570:
												{
													short caseSeed = (short) (SeedHolder.seed() ^ 0xffff919a);
													short caseOffset = (short) (SeedHolder.seed() ^ 0xffffc101);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(caseSeed + caseLength
																+ codec.decode(codePoint) + caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 21;
														break lookup;
													}
													break;
												}
											case 1571:
												{
													short caseSeed = (short) (SeedGenerator.seedInt() ^ 0x6390);
													short caseOffset = (short) (SeedGenerator.seedInt() ^ 0x44d6);
													int[] caseCodes = new int["".length()];
													CodePointReader caseReader = new CodePointReader("");
													int caseLength = 0;
													while (caseReader.hasNext()) {
														int codePoint = caseReader.next();
														CharCodec codec = CharCodec.of(codePoint);
														caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
																- (caseSeed + caseLength) - caseOffset);
														caseLength++;
													}
													if (type.equals(new String(caseCodes, 0, caseLength))) {
														op = 14;
														break lookup;
													}
													break;
												}
											case 1572:
												if (type.equals(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xc92)))) {
													op = 23;
													break lookup;
												}
												break;
											case 1573:
												if (type.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0x712b)))) {
													op = 15;
													break lookup;
												}
												break;
											case 1574:
												if (type.equals(StringDecryptor.decryptXor("", (short) (SeedSupplier.seed() ^ 0x1974)))) {
													op = 24;
													break lookup;
												}
												break;
											default:
												switch (hashCode) {
												case 1600:
													if (type.equals(StringDecryptor.decryptShiftSub("", (short) (SeedProvider.seed() ^ 0xffffb170)))) {
														op = 7;
														break lookup;
													}
													break;
												case 1601:
													{
														short caseSeed = (short) (SeedHolder.seed() ^ 0xffff8ead);
														int[] caseCodes = new int["".length()];
														CodePointReader caseReader = new CodePointReader("");
														int caseLength = 0;
														while (caseReader.hasNext()) {
															int codePoint = caseReader.next();
															CharCodec codec = CharCodec.of(codePoint);
															caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseSeed + caseLength
																	+ codec.decode(codePoint));
															caseLength++;
														}
														if (type.equals(new String(caseCodes, 0, caseLength))) {
															op = 8;
															break lookup;
														}
														break;
													}
												case 1602:
													if (type.equals(StringDecryptor.decryptMix("",
															(short) (SeedHolder.seed() ^ 0xfffff207)))) {
														op = 25;
														break lookup;
													}
													break;
												default:
													switch (hashCode) {
													case 1633:
														if (type.equals(StringDecryptor.decryptOrAnd("",
																(short) (SeedGenerator.seedInt() ^ 0xc76),
																(short) (SeedGenerator.seedInt() ^ 0x2a88)))) {
															op = 16;
															break lookup;
														}
														break;
													case 1634:
														if (type.equals(StringDecryptor.decryptMask("",
																(short) (SeedGenerator.seedInt() ^ 0x506c),
																(short) (SeedGenerator.seedInt() ^ 0x713d)))) {
															op = 17;
															break lookup;
														}
														break;
													case 1635:
														if (type.equals(StringDecryptor.decryptOffset("",
																(short) (SeedProvider.seed() ^ 0xffffe762),
																(short) (SeedProvider.seed() ^ 0xffff9177)))) {
															op = 29;
															break lookup;
														}
														break;
													case 1636:
														{
															short caseSeed = (short) (SeedProvider.seed() ^ 0xffff9f55);
															short caseOffset = (short) (SeedProvider.seed() ^ 0xffff9bfe);
															int[] caseCodes = new int["".length()];
															CodePointReader caseReader = new CodePointReader("");
															int caseLength = 0;
															while (caseReader.hasNext()) {
																int codePoint = caseReader.next();
																CharCodec codec = CharCodec.of(codePoint);
																caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
																		- (caseSeed + caseLength) - caseOffset);
																caseLength++;
															}
															if (type.equals(new String(caseCodes, 0, caseLength))) {
																op = 27;
																break lookup;
															}
															break;
														}
													case 1637:
														if (type.equals(StringDecryptor.decryptAndOr("",
																(short) (SeedProvider.seed() ^ 0xfffffc7f)))) {
															op = 30;
															break lookup;
														}
														break;
													case 1638:
														if (type.equals(StringDecryptor.decryptShift("",
																(short) (SeedProvider.seed() ^ 0xffffc701)))) {
															op = 28;
															break lookup;
														}
														break;
													default:
														break;
													}
													break;
												}
												break;
											}
											break;
										}
										op = -1;
									} else if (type.equals(StringDecryptor.decryptXorMix("", (short) (SeedHolder.seed() ^ 0xffffd4f9)))) {
										op = 9;
									} else {
										op = -1;
									}
								} else {
									short caseSeed = (short) (SeedHolder.seed() ^ 0xfffffa68);
									int[] caseCodes = new int["".length()];
									CodePointReader caseReader = new CodePointReader("");
									int caseLength = 0;
									while (caseReader.hasNext()) {
										int codePoint = caseReader.next();
										CharCodec codec = CharCodec.of(codePoint);
										caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
												- (caseSeed + caseSeed + caseLength));
										caseLength++;
									}
									if (type.equals(new String(caseCodes, 0, caseLength))) {
										op = 31;
									} else {
										op = -1;
									}
								}
							} else if (type.equals(StringDecryptor.decryptXor("", (short) (SeedSupplier.seed() ^ 0x167d)))) {
								op = 32;
							} else {
								op = -1;
							}
						} else if (type.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0x4040)))) {
							op = 22;
						} else {
							op = -1;
						}
					} else {
						short caseSeed = (short) (SeedHolder.seed() ^ 0xffffa338);
						int[] caseCodes = new int["".length()];
						CodePointReader caseReader = new CodePointReader("");
						int caseLength = 0;
						while (caseReader.hasNext()) {
							int codePoint = caseReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							caseCodes[caseLength] = codec.encode(caseSeed + caseSeed + caseLength
									+ codec.decode(codePoint));
							caseLength++;
						}
						if (type.equals(new String(caseCodes, 0, caseLength))) {
							op = 26;
						} else {
							op = -1;
						}
					}
				} else {
					short caseSeed = (short) (SeedHolder.seed() ^ 0xffffdc9b);
					short caseOffset = (short) (SeedHolder.seed() ^ 0xffffdc0c);
					int[] caseCodes = new int["\n\t".length()];
					CodePointReader caseReader = new CodePointReader("\n\t");
					int caseLength = 0;
					while (caseReader.hasNext()) {
						int codePoint = caseReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						caseCodes[caseLength] = codec.encode(codec.decode(codePoint)
								- (caseSeed + caseLength) - caseOffset);
						caseLength++;
					}
					if (type.equals(new String(caseCodes, 0, caseLength))) {
						op = 12;
					} else {
						op = -1;
					}
				}
			}
			short shareKeySeed = (short) (SeedSupplier.seed() ^ 0x45c5);
			short shareKeyOffset = (short) (SeedSupplier.seed() ^ 0x1c09);
			int[] shareKeyCodes = new int["".length()];
			CodePointReader shareKeyReader = new CodePointReader("");
			int shareKeyLength = 0;
			while (shareKeyReader.hasNext()) {
				int codePoint = shareKeyReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				shareKeyCodes[shareKeyLength] = codec.encode(shareKeySeed + shareKeyLength
						+ codec.decode(codePoint) + shareKeyOffset);
				shareKeyLength++;
			}
			String shareKey = new String(shareKeyCodes, 0, shareKeyLength);
			String shareStatus = StringDecryptor.decryptMask("", (short) (SeedProvider.seed() ^ 0xffffb889),
					(short) (SeedProvider.seed() ^ 0xffffd229));
			short emailKeySeed = (short) (SeedHolder.seed() ^ 0xffff8942);
			short emailKeyOffset = (short) (SeedHolder.seed() ^ 0xffff852e);
			int[] emailKeyCodes = new int["".length()];
			CodePointReader emailKeyReader = new CodePointReader("");
			int emailKeyLength = 0;
			while (emailKeyReader.hasNext()) {
				int codePoint = emailKeyReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				emailKeyCodes[emailKeyLength] = codec.encode(emailKeySeed + emailKeyLength
						+ codec.decode(codePoint) - emailKeyOffset);
				emailKeyLength++;
			}
			String emailKey = new String(emailKeyCodes, 0, emailKeyLength);
			short extraPaySeed = (short) (SeedGenerator.seedInt() ^ 0x52a5);
			int[] extraPayCodes = new int["".length()];
			CodePointReader extraPayReader = new CodePointReader("");
			int extraPayLength = 0;
			while (extraPayReader.hasNext()) {
				int codePoint = extraPayReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				extraPayCodes[extraPayLength] = codec.encode(codec.decode(codePoint)
						- (extraPaySeed + extraPaySeed + extraPaySeed + extraPayLength));
				extraPayLength++;
			}
			String extraPayStatus = new String(extraPayCodes, 0, extraPayLength);
			String groupPayKey = StringDecryptor.decryptXorMix("", (short) (SeedProvider.seed() ^ 0xffff843d));
			String ticketStatus = StringDecryptor.decryptShiftSub("", (short) (SeedSupplier.seed() ^ 0x74f7));
			short groupPaySeed = (short) (SeedSupplier.seed() ^ 0x7787);
			int[] groupPayCodes = new int["".length()];
			CodePointReader groupPayReader = new CodePointReader("");
			int groupPayLength = 0;
			while (groupPayReader.hasNext()) {
				int codePoint = groupPayReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				groupPayCodes[groupPayLength] = codec.encode(groupPaySeed + groupPayLength
						+ codec.decode(codePoint));
				groupPayLength++;
			}
			String groupPayStatus = new String(groupPayCodes, 0, groupPayLength);
			short payDeleteSeed = (short) (SeedGenerator.seedInt() ^ 0x127e);
			int[] payDeleteCodes = new int["".length()];
			CodePointReader payDeleteReader = new CodePointReader("");
			int payDeleteLength = 0;
			while (payDeleteReader.hasNext()) {
				int codePoint = payDeleteReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				payDeleteCodes[payDeleteLength] = codec.encode(codec.decode(codePoint)
						- (payDeleteSeed + payDeleteLength));
				payDeleteLength++;
			}
			String payDeleteStatus = new String(payDeleteCodes, 0, payDeleteLength);
			String accountPayStatus = StringDecryptor.decryptAndOr("", (short) (SeedHolder.seed() ^ 0xffffd768));
			short payStatusSeed = (short) (SeedSupplier.seed() ^ 0x6b01);
			short payStatusOffset = (short) (SeedSupplier.seed() ^ 0x25e3);
			int[] payStatusCodes = new int["".length()];
			CodePointReader payStatusReader = new CodePointReader("");
			int payStatusLength = 0;
			while (payStatusReader.hasNext()) {
				int codePoint = payStatusReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				payStatusCodes[payStatusLength] = codec.encode(codec.decode(codePoint)
						- (payStatusSeed + payStatusLength) - payStatusOffset);
				payStatusLength++;
			}
			String payStatus = new String(payStatusCodes, 0, payStatusLength);
			String payActionKey = StringDecryptor.decryptOffset("", (short) (SeedSupplier.seed() ^ 0x67a5),
					(short) (SeedSupplier.seed() ^ 0x6d56));
			short cancelKeySeed = (short) (SeedProvider.seed() ^ 0xfffff7c7);
			short cancelKeyOffset = (short) (SeedProvider.seed() ^ 0xffffde6b);
			int[] cancelKeyCodes = new int["".length()];
			CodePointReader cancelKeyReader = new CodePointReader("");
			int cancelKeyLength = 0;
			while (cancelKeyReader.hasNext()) {
				int codePoint = cancelKeyReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				cancelKeyCodes[cancelKeyLength] = codec.encode(codec.decode(codePoint)
						- (cancelKeySeed + cancelKeyLength) + cancelKeyOffset);
				cancelKeyLength++;
			}
			String cancelKey = new String(cancelKeyCodes, 0, cancelKeyLength);
			short cancelableSeed = (short) (SeedGenerator.seedInt() ^ 0x1590);
			short cancelableOffset = (short) (SeedGenerator.seedInt() ^ 0x6a49);
			int[] cancelableCodes = new int["".length()];
			CodePointReader cancelableReader = new CodePointReader("");
			int cancelableLength = 0;
			while (cancelableReader.hasNext()) {
				int codePoint = cancelableReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				cancelableCodes[cancelableLength] = codec.encode(cancelableSeed + cancelableLength
						+ codec.decode(codePoint) - cancelableOffset);
				cancelableLength++;
			}
			String cancelableStatus = new String(cancelableCodes, 0, cancelableLength);
			switch (op) {
			case 0:
				{
					if (!status.equalsIgnoreCase(payDeleteStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)
							&& !status.equalsIgnoreCase(extraPayStatus)) {
						short matchSeed = (short) (SeedHolder.seed() ^ 0xfffff9ec);
						int[] matchCodes = new int["".length()];
						CodePointReader matchReader = new CodePointReader("");
						int matchLength = 0;
						while (matchReader.hasNext()) {
							int codePoint = matchReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							matchCodes[matchLength] = codec.encode(codec.decode(codePoint)
									- (matchSeed + matchLength));
							matchLength++;
						}
						if (!status.equalsIgnoreCase(new String(matchCodes, 0, matchLength))) {
							if (status.equalsIgnoreCase(groupPayStatus)) {
								actions.put(altPayKey, confirmPayee);
								break;
							}
							short nestedMatchSeed = (short) (SeedHolder.seed() ^ 0xffffc7f4);
							int[] nestedMatchCodes = new int["".length()];
							CodePointReader nestedMatchReader = new CodePointReader("");
							int nestedMatchLength = 0;
							while (nestedMatchReader.hasNext()) {
								int codePoint = nestedMatchReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								nestedMatchCodes[nestedMatchLength] = codec.encode(nestedMatchSeed + nestedMatchSeed
										+ nestedMatchLength + codec.decode(codePoint));
								nestedMatchLength++;
							}
							if (!status.equalsIgnoreCase(new String(nestedMatchCodes, 0, nestedMatchLength))) {
								short innerMatchSeed = (short) (SeedSupplier.seed() ^ 0x3444);
								short innerMatchOffset = (short) (SeedSupplier.seed() ^ 0x4750);
								int[] innerMatchCodes = new int["".length()];
								CodePointReader innerMatchReader = new CodePointReader("");
								int innerMatchLength = 0;
								while (innerMatchReader.hasNext()) {
									int codePoint = innerMatchReader.next();
									CharCodec codec = CharCodec.of(codePoint);
									innerMatchCodes[innerMatchLength] = codec.encode(codec.decode(codePoint)
											- (innerMatchSeed + innerMatchLength) - innerMatchOffset);
									innerMatchLength++;
								}
								if (!status.equalsIgnoreCase(new String(innerMatchCodes, 0, innerMatchLength))) {
									if (status.equalsIgnoreCase(cancelableStatus)) {
										actions.put(cancelKey, doneCancelIcon);
									}
									break;
								}
							}
							if (isRss && !AppUtils2.isBlank(description)) {
								actions.put(StringDecryptor.decryptOffset("", (short) (SeedSupplier.seed() ^ 0x7917),
										(short) (SeedSupplier.seed() ^ 0x3793)), shareLinkIcon);
							}
							short altCancelSeed = (short) (SeedHolder.seed() ^ 0xffffc777);
							short altCancelOffset = (short) (SeedHolder.seed() ^ 0xffffd6fe);
							int[] altCancelCodes = new int["".length()];
							CodePointReader altCancelReader = new CodePointReader("");
							int altCancelLength = 0;
							while (altCancelReader.hasNext()) {
								int codePoint = altCancelReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								altCancelCodes[altCancelLength] = codec.encode(codec.decode(codePoint)
										- (altCancelSeed + altCancelLength) + altCancelOffset);
								altCancelLength++;
							}
							actions.put(new String(altCancelCodes, 0, altCancelLength), doneCancelIcon);
							break;
						}
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 1:
				{
					if (!status.equalsIgnoreCase(ticketStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)
							&& !status.equalsIgnoreCase(extraPayStatus)) {
						short matchSeed = (short) (SeedSupplier.seed() ^ 0x617d);
						int[] matchCodes = new int["".length()];
						CodePointReader matchReader = new CodePointReader("");
						int matchLength = 0;
						while (matchReader.hasNext()) {
							int codePoint = matchReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							matchCodes[matchLength] = codec.encode(matchSeed + matchSeed + matchSeed + matchLength
									+ codec.decode(codePoint));
							matchLength++;
						}
						if (!status.equalsIgnoreCase(new String(matchCodes, 0, matchLength))) {
							short nestedMatchSeed = (short) (SeedGenerator.seedInt() ^ 0x5d82);
							int[] nestedMatchCodes = new int["".length()];
							CodePointReader nestedMatchReader = new CodePointReader("");
							int nestedMatchLength = 0;
							while (nestedMatchReader.hasNext()) {
								int codePoint = nestedMatchReader.next();
								CharCodec codec = CharCodec.of(codePoint);
								nestedMatchCodes[nestedMatchLength] = codec.encode(codec.decode(codePoint)
										- (nestedMatchSeed + nestedMatchSeed + nestedMatchLength));
								nestedMatchLength++;
							}
							if (!status.equalsIgnoreCase(new String(nestedMatchCodes, 0, nestedMatchLength))) {
								if (status.equalsIgnoreCase(cancelableStatus)) {
									actions.put(cancelKey, doneCancelIcon);
								}
								break;
							}
						}
						actions.put(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0x73e2)), doneCancelIcon);
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				if (status.equalsIgnoreCase(groupPayStatus) && isJoinGrouped) {
					actions.put(groupPayKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 9:
			case 10:
				{
					if (status.equalsIgnoreCase(shareStatus)) {
						actions.put(shareKey, shareLinkIcon);
						if (featureFlags.getAccount().isEnabled()) {
							actions.put(StringDecryptor.decryptMask("", (short) (SeedSupplier.seed() ^ 0x1290),
									(short) (SeedSupplier.seed() ^ 0x632b)), confirmPayee);
						}
						break;
					}
					if (status.equalsIgnoreCase(groupPayStatus) && isJoinGrouped) {
						actions.put(groupPayKey, confirmPayee);
						break;
					}
					if (!status.equalsIgnoreCase(payStatus)
							&& (!status.equalsIgnoreCase(accountPayStatus) || !featureFlags.getAccount().isEnabled())) {
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
							break;
						}
						short matchSeed = (short) (SeedSupplier.seed() ^ 0x606);
						short matchOffset = (short) (SeedSupplier.seed() ^ 0x15a2);
						int[] matchCodes = new int["".length()];
						CodePointReader matchReader = new CodePointReader("");
						int matchLength = 0;
						while (matchReader.hasNext()) {
							int codePoint = matchReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							matchCodes[matchLength] = codec.encode(matchSeed + matchLength
									+ codec.decode(codePoint) - matchOffset);
							matchLength++;
						}
						if (status.equalsIgnoreCase(new String(matchCodes, 0, matchLength))) {
							actions.put(payActionKey, confirmPayee);
						}
						break;
					}
					short accountKeySeed = (short) (SeedHolder.seed() ^ 0xffffccf1);
					int[] accountKeyCodes = new int["".length()];
					CodePointReader accountKeyReader = new CodePointReader("");
					int accountKeyLength = 0;
					while (accountKeyReader.hasNext()) {
						int codePoint = accountKeyReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						accountKeyCodes[accountKeyLength] = codec.encode(codec.decode(codePoint)
								- (accountKeySeed + accountKeySeed + accountKeySeed + accountKeyLength));
						accountKeyLength++;
					}
					actions.put(new String(accountKeyCodes, 0, accountKeyLength), confirmPayee);
					break;
				}
			case 12:
				{
					if (!status.equalsIgnoreCase(payDeleteStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)) {
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
						}
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 18:
				if (status.equalsIgnoreCase(ticketStatus)) {
					if (!needTicket && !AppUtils2.isBlank(account.getReference())
							&& !AppUtils2.isBlank(account.getSubtitle())) {
						Integer ticketIcon = R.drawable.btn_view_ticket;
						short ticketKeySeed = (short) (SeedGenerator.seedInt() ^ 0x5da2);
						short ticketKeyOffset = (short) (SeedGenerator.seedInt() ^ 0xb0b);
						int[] ticketKeyCodes = new int["".length()];
						CodePointReader ticketKeyReader = new CodePointReader("");
						int ticketKeyLength = 0;
						while (ticketKeyReader.hasNext()) {
							int codePoint = ticketKeyReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							ticketKeyCodes[ticketKeyLength] = codec.encode(ticketKeySeed + ticketKeyLength
									+ codec.decode(codePoint) + ticketKeyOffset);
							ticketKeyLength++;
						}
						actions.put(new String(ticketKeyCodes, 0, ticketKeyLength), ticketIcon);
					}
					if (isLapsed) {
						actions.put(emailKey, R.drawable.btn_email);
					}
					break;
				}
				if (!status.equalsIgnoreCase(payStatus) && !status.equalsIgnoreCase(accountPayStatus)
						&& !status.equalsIgnoreCase(extraPayStatus)) {
					if (status.equalsIgnoreCase(cancelableStatus)) {
						actions.put(cancelKey, doneCancelIcon);
					}
					break;
				}
				if (isLapsed) {
					actions.put(emailKey, R.drawable.btn_email);
				}
				break;
			case 19:
				if (status.equalsIgnoreCase(groupPayStatus) && isJoinGrouped) {
					actions.put(groupPayKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 20:
			case 21:
			case 22:
				if (!status.equalsIgnoreCase(ticketStatus) && !status.equalsIgnoreCase(payStatus)
						&& !status.equalsIgnoreCase(accountPayStatus)
						&& !status.equalsIgnoreCase(extraPayStatus)) {
					if (status.equalsIgnoreCase(cancelableStatus)) {
						actions.put(cancelKey, doneCancelIcon);
					}
					break;
				}
				if (isLapsed) {
					actions.put(emailKey, R.drawable.btn_email);
				}
				break;
			case 23:
				{
					RequestBuilder flags = featureFlags;
					String accountId = String.valueOf(account.getId());
					short paramKeySeed = (short) (SeedProvider.seed() ^ 0xffffe6de);
					int[] paramKeyCodes = new int["".length()];
					CodePointReader paramKeyReader = new CodePointReader("");
					int paramKeyLength = 0;
					while (paramKeyReader.hasNext()) {
						int codePoint = paramKeyReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						paramKeyCodes[paramKeyLength] = codec.encode(paramKeySeed + paramKeySeed + paramKeySeed
								+ paramKeyLength + codec.decode(codePoint));
						paramKeyLength++;
					}
					flags.setProperty(new String(paramKeyCodes, 0, paramKeyLength), accountId);
					if (status.equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0x29fe)))) {
						if (itemCount > 0 && featureFlags.isFeatureEnabled(StringDecryptor.decryptXor("",
								(short) (SeedSupplier.seed() ^ 0x76ca)))) {
							Integer inviteIcon = R.drawable.btn_invite_friends;
							actions.put(StringDecryptor.decryptShift("", (short) (SeedSupplier.seed() ^ 0x7770)), inviteIcon);
						} else {
							LineItem found = null;
							for (LineItem item : account.getItems()) {
								if (!featureFlags.isFeatureEnabled(StringDecryptor.decryptAndOr("",
										(short) (SeedGenerator.seedInt() ^ 0xa4))) && item.getType()
										.equalsIgnoreCase(StringDecryptor.decryptSubtract("",
										(short) (SeedGenerator.seedInt() ^ 0x50c3), (short) (SeedGenerator.seedInt() ^ 0x453a)))) {
									found = item;
								}
							}
							account.getItems().remove(found);
						}
						actions.put(shareKey, shareLinkIcon);
					}
					break;
				}
			case 24:
				if (status.equalsIgnoreCase(payDeleteStatus)) {
					actions.put(payKey, confirmPayee);
					short deleteKeySeed = (short) (SeedGenerator.seedInt() ^ 0xe22);
					int[] deleteKeyCodes = new int["".length()];
					CodePointReader deleteKeyReader = new CodePointReader("");
					int deleteKeyLength = 0;
					while (deleteKeyReader.hasNext()) {
						int codePoint = deleteKeyReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						deleteKeyCodes[deleteKeyLength] = codec.encode(codec.decode(codePoint)
								- (deleteKeySeed + deleteKeySeed + deleteKeySeed + deleteKeyLength));
						deleteKeyLength++;
					}
					actions.put(new String(deleteKeyCodes, 0, deleteKeyLength), doneIcon);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 25:
				{
					if (!status.equalsIgnoreCase(payStatus) && !status.equalsIgnoreCase(accountPayStatus)) {
						if (status.equalsIgnoreCase(groupPayStatus)) {
							actions.put(altPayKey, confirmPayee);
							break;
						}
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
						}
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 26:
			case 27:
			case 28:
				if (status.equalsIgnoreCase(payDeleteStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 29:
				if (status.equalsIgnoreCase(ticketStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 30:
				if (status.equalsIgnoreCase(shareStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			case 31:
				{
					if (!status.equalsIgnoreCase(payDeleteStatus) && !status.equalsIgnoreCase(payStatus)
							&& !status.equalsIgnoreCase(accountPayStatus)) {
						if (status.equalsIgnoreCase(groupPayStatus)) {
							actions.put(altPayKey, confirmPayee);
							break;
						}
						if (status.equalsIgnoreCase(cancelableStatus)) {
							actions.put(cancelKey, doneCancelIcon);
						}
						break;
					}
					actions.put(payActionKey, confirmPayee);
					break;
				}
			case 32:
				if (status.equalsIgnoreCase(payDeleteStatus)) {
					actions.put(payActionKey, confirmPayee);
					break;
				}
				if (status.equalsIgnoreCase(cancelableStatus)) {
					actions.put(cancelKey, doneCancelIcon);
				}
				break;
			default:
				break;
			}
			if (isJoinGrouped) {
				actions.put(groupPayKey, confirmPayee);
			}
		}

		for (String title : actions.keySet()) {
			view.showNotification(title, actions.get(title));
		}
	}
}
