package app.ui;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CsvExporter {

	// Column names written as the first CSV row
	private static final List<String> HEADERS;

	static {
		String[] columns = new String[37];
		{
			short key = (short) (RandomSource.nextInt() ^ 0xffff8c10);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(codec.decode(ch) - (key + n));
				n++;
			}
			columns[0] = new String(codes, 0, n);
		}
		columns[1] = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x6cd0));
		columns[2] = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x321c), (short) (RandomSource2.nextRandomInt() ^ 0x4a28));
		{
			short key = (short) (RandomSource2.nextRandomInt() ^ 0x27a);
			short offset = (short) (RandomSource2.nextRandomInt() ^ 0x5caa);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + n + codec.decode(ch) + offset);
				n++;
			}
			columns[3] = new String(codes, 0, n);
		}
		{
			short key = (short) (RandomSource2.nextRandomInt() ^ 0x75a2);
			short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2edd);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(codec.decode(ch) - (key + n) + offset);
				n++;
			}
			columns[4] = new String(codes, 0, n);
		}
		columns[5] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5e45), (short) (SeedGenerator2.nextInt() ^ 0x2a72));
		columns[6] = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x587c));
		{
			short key = (short) (SeedGenerator2.nextInt() ^ 0x759f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + key + key + n + codec.decode(ch));
				n++;
			}
			columns[7] = new String(codes, 0, n);
		}
		columns[8] = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x6088));
		columns[9] = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0xa29));
		{
			short key = (short) (SeedGenerator2.nextInt() ^ 0x658f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(codec.decode(ch) - (key + n));
				n++;
			}
			columns[10] = new String(codes, 0, n);
		}
		columns[11] = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff9440));
		{
			short key = (short) (RandomSource2.nextRandomInt() ^ 0x6b41);
			short offset = (short) (RandomSource2.nextRandomInt() ^ 0x589e);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(codec.decode(ch) - (key + n) - offset);
				n++;
			}
			columns[12] = new String(codes, 0, n);
		}
		{
			short key = (short) (SeedGenerator2.nextInt() ^ 0x62bc);
			short offset = (short) (SeedGenerator2.nextInt() ^ 0x441c);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + n + codec.decode(ch) + offset);
				n++;
			}
			columns[13] = new String(codes, 0, n);
		}
		columns[14] = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x3b9e), (short) (RandomSource2.nextRandomInt() ^ 0x450d));
		{
			short key = (short) (RandomSource2.nextRandomInt() ^ 0xaac);
			short offset = (short) (RandomSource2.nextRandomInt() ^ 0x979);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + n + codec.decode(ch) - offset);
				n++;
			}
			columns[15] = new String(codes, 0, n);
		}
		columns[16] = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9d0f));
		columns[17] = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffff949b));
		{
			short key = (short) (SeedGenerator2.nextInt() ^ 0x6199);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(codec.decode(ch) - (key + key + n));
				n++;
			}
			columns[18] = new String(codes, 0, n);
		}
		{
			short key = (short) (SeedGenerator.seedInt() ^ 0xffff8338);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + n + codec.decode(ch));
				n++;
			}
			columns[19] = new String(codes, 0, n);
		}
		columns[20] = StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x5505));
		{
			short key = (short) (RandomSource.nextInt() ^ 0xffff894d);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + key + n + codec.decode(ch));
				n++;
			}
			columns[21] = new String(codes, 0, n);
		}
		columns[22] = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x49ef), (short) (RandomSource2.nextRandomInt() ^ 0x2ef3));
		columns[23] = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffeff3), (short) (SeedGenerator.seedInt() ^ 0xffffc13b));
		columns[24] = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x1d0a), (short) (SeedGenerator2.nextInt() ^ 0x72ae));
		columns[25] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x16bd), (short) (SeedGenerator2.nextInt() ^ 0x793f));
		columns[26] = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6ae3));
		columns[27] = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffdc0c));
		columns[28] = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffabf2));
		{
			short key = (short) (RandomSource.nextInt() ^ 0xffffce26);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + n + codec.decode(ch));
				n++;
			}
			columns[29] = new String(codes, 0, n);
		}
		{
			short key = (short) (RandomSource.nextInt() ^ 0xffff8b55);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(codec.decode(ch) - (key + n));
				n++;
			}
			columns[30] = new String(codes, 0, n);
		}
		{
			short key = (short) (RandomSource.nextInt() ^ 0xffffa1e1);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + key + n + codec.decode(ch));
				n++;
			}
			columns[31] = new String(codes, 0, n);
		}
		columns[32] = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x15e8), (short) (RandomSource2.nextRandomInt() ^ 0xfb));
		{
			short key = (short) (SeedGenerator2.nextInt() ^ 0x718f);
			short offset = (short) (SeedGenerator2.nextInt() ^ 0x47cb);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.encode(key + n + codec.decode(ch) + offset);
				n++;
			}
			columns[33] = new String(codes, 0, n);
		}
		columns[34] = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff8127), (short) (SeedGenerator.seedInt() ^ 0xffffa5b5));
		columns[35] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffb59e), (short) (SeedGenerator.seedInt() ^ 0xffffaada));
		columns[36] = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff91d4));
		HEADERS = Arrays.asList(columns);
	}

	private static String formatDate(String timestamp) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				StringDecryptor.decryptOrAnd("", (short) (RandomSource2
						.nextRandomInt() ^ 0x267d), (short) (RandomSource2
						.nextRandomInt() ^ 0x5690)));
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(Long.parseLong(timestamp));
		return sdf.format(cal.getTime());
	}

	public static void writeCsv(FileWriter fileWriter, List<TimestampedRecord> records) {
	    String markedLoginPath = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x18f3));
	    
	    try {
	        CsvWriter.writeCsv(fileWriter, HEADERS);
	        int wptCount = 0;
			for (TimestampedRecord record : records) {
	            ConfigArray secondaryConfigs = record.getAttachments();
	            double totalAssets = 0;
	            double totalLiabilities = 0;
	            double totalAdditional = 0;
	            for (int i = 0; i < secondaryConfigs.size(); i++) {
	            	ServerConfig11 sc = new ServerConfig11(secondaryConfigs.get(i));
	                if (!AppUtils2.isBlank(record.getPayload())) {
	                    if (sc.getIdent().equalsIgnoreCase(
								StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffff9672)))) {
	                        totalAssets += Double.parseDouble(sc.getAppSecret());
	                    }

	                    short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffb84d);
	                    int[] secondCodes = new int["".length()];
	                    CharCursor secondCursor = new CharCursor("");
	                    int secondLength = 0;
	                    while (secondCursor.hasNext()) {
	                        int ch = secondCursor.next();
	                        CharCodec codec = CharCodec.forChar(ch);
	                        secondCodes[secondLength] = codec.encode(secondKey + secondLength + codec.decode(ch));
	                        secondLength++;
	                    }
	                    String secondIdent = new String(secondCodes, 0, secondLength);
	                    if (sc.getIdent().equalsIgnoreCase(secondIdent)) {
	                        totalLiabilities += Double.parseDouble(sc.getAppSecret());
	                    }
	                }
	                if (!AppUtils2.isBlank(sc.getVendorId())) {
	                    totalAdditional += Double.parseDouble(sc.getVendorId());
	                }
	            }
	            for (int i = 0; i < secondaryConfigs.size(); i++) {
	                wptCount++;
	                ServerConfig11 sc = new ServerConfig11(secondaryConfigs.get(i));
	                List<String> wptData = new ArrayList<>();
	                wptData.add(String.valueOf(wptCount));
	                String ts = record.getSignature();
	                wptData.add(ts);
	                wptData.add(!AppUtils2.isBlank(record.getConfig().getName()) ? record.getConfig().getName() : "");
	                wptData.add(!AppUtils2.isBlank(record.getConfig().getCategory()) ? record.getConfig().getCategory() : "");
	                wptData.add(!AppUtils2.isBlank(record.getConfig().getGroup()) ? record.getConfig().getGroup() : "");
	                wptData.add(""); 
	                wptData.add(!AppUtils2.isBlank(record.getConfig().getOwner()) ? record.getConfig().getOwner() : "");
	                wptData.add(!AppUtils2.isBlank(record.getConfig().getLocation()) ? record.getConfig().getLocation() : "");
	                wptData.add(!AppUtils2.isBlank(record.getConfig().getNote()) ? record.getConfig().getNote() : "");
	                wptData.add(!AppUtils2.isBlank(record.getConfig().getComment()) ? record.getConfig().getComment() : "");
	                wptData.add("");
	                wptData.add(!AppUtils2.isBlank(record.getTimestamp()) ? formatDate(record.getTimestamp()) : "");
	                wptData.add(!AppUtils2.isBlank(record.getRegion()) ? formatDate(record.getRegion()) : "");
	                wptData.add(!AppUtils2.isBlank(record.getCreator()) ? record.getCreator() : "");
	                wptData.add(""); 
	                wptData.add(""); 
	                wptData.add(totalAssets == 0 ? "" : String.valueOf(totalAssets));
	                wptData.add(totalLiabilities == 0 ? "" : String.valueOf(totalLiabilities));
	                String additionalText;
	                if (totalAdditional == 0) {
	                    additionalText = "";
	                } else {
	                    StringBuilder builder = new StringBuilder();
	                    short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x1fd1);
	                    int[] prefixCodes = new int["".length()];
	                    CharCursor prefixCursor = new CharCursor("");
	                    int prefixLength = 0;
	                    while (prefixCursor.hasNext()) {
	                        int ch = prefixCursor.next();
	                        CharCodec codec = CharCodec.forChar(ch);
	                        prefixCodes[prefixLength] = codec.encode(codec.decode(ch) - (prefixKey + prefixLength));
	                        prefixLength++;
	                    }
	                    String prefix = new String(prefixCodes, 0, prefixLength);
	                    additionalText = builder.append(prefix).append(totalAdditional).toString();
	                }
	                wptData.add(additionalText);
	                wptData.add(!AppUtils2.isBlank(sc.getBaseUrl()) ? sc.getBaseUrl() : "");
	                wptData.add(!AppUtils2.isBlank(sc.getUploadUrl()) ? sc.getUploadUrl() : "");
	                wptData.add(!AppUtils2.isBlank(sc.getWebPath()) ? formatDate(sc.getWebPath()) : "");
	                wptData.add(!AppUtils2.isBlank(sc.getLoginPath()) ? sc.getLoginPath() : "");
	                if (!sc.getLoginPath().equalsIgnoreCase(markedLoginPath)) {
	                    wptData.add(!AppUtils2.isBlank(sc.getAppKey()) ? sc.getAppKey() : "");
	                    wptData.add(!AppUtils2.isBlank(sc.getWidgetUrl()) ? sc.getWidgetUrl() : "");
	                } else {
	                    wptData.add("");
	                    wptData.add("");
	                }
	                if (sc.getLoginPath().equalsIgnoreCase(markedLoginPath)) {
	                    wptData.add(!AppUtils2.isBlank(sc.getWidgetUrl()) ? sc.getWidgetUrl() : "");
	                } else {
	                    wptData.add("");
	                }
	                wptData.add(!AppUtils2.isBlank(record.getPayload()) ? record.getPayload() : "");
	                if (!AppUtils2.isBlank(record.getPayload())) {
	                    if (!AppUtils2.isBlank(sc.getIdent())) {
	                        short identKey = (short) (RandomSource2.nextRandomInt() ^ 0x6267);
	                        int[] identCodes = new int["".length()];
	                        CharCursor identCursor = new CharCursor("");
	                        int identLength = 0;
	                        while (identCursor.hasNext()) {
	                            int ch = identCursor.next();
	                            CharCodec codec = CharCodec.forChar(ch);
	                            identCodes[identLength] = codec.encode(identKey + identKey + identLength + codec.decode(ch));
	                            identLength++;
	                        }
	                        String hiddenIdent = new String(identCodes, 0, identLength);
	                        if (!sc.getIdent().equalsIgnoreCase(hiddenIdent)) {
	                            wptData.add(sc.getIdent());
	                        } else {
	                            wptData.add(
										StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x57fa),
												(short) (RandomSource2.nextRandomInt() ^ 0x4049)));
	                        }
	                    } else {
	                        wptData.add("");
	                    }
	                    wptData.add(!AppUtils2.isBlank(sc.getAppSecret()) ? sc.getAppSecret() : "");
	                } else {
	                    wptData.add("");
	                    wptData.add("");
	                }
	                String region = sc.getRegion();
	                short regionKey = (short) (RandomSource.nextInt() ^ 0xffffb144);
	                short regionOffset = (short) (RandomSource.nextInt() ^ 0xffff8cdf);
	                int[] regionCodes = new int["".length()];
	                CharCursor regionCursor = new CharCursor("");
	                int regionLength = 0;
	                while (regionCursor.hasNext()) {
	                    int ch = regionCursor.next();
	                    CharCodec codec = CharCodec.forChar(ch);
	                    regionCodes[regionLength] = codec.encode(regionKey + regionLength + codec.decode(ch) + regionOffset);
	                    regionLength++;
	                }
	                String matchedRegion = new String(regionCodes, 0, regionLength);
	                if (region.equalsIgnoreCase(matchedRegion)) {
	                    if (!AppUtils2.isBlank(sc.getLogPath())
	                            && !sc.getLogPath().equalsIgnoreCase(
										StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x3c9a), (short) (SeedGenerator2.nextInt() ^ 0x29a5)))) {
	                        wptData.add(sc.getLogPath());
	                    } else {
	                        wptData.add("");
	                    }
	                    wptData.add("");
	                } else {
	                    wptData.add("");
	                    wptData.add(!AppUtils2.isBlank(sc.getVendorId()) ? sc.getVendorId() : "");
	                }
	                wptData.add(!AppUtils2.isBlank(sc.getPushPath()) ? sc.getPushPath() : "");
	                wptData.add(!AppUtils2.isBlank(record.getPath()) ? record.getPath() : "");
	                wptData.add(!AppUtils2.isBlank(record.getKind()) ? formatDate(record.getKind()) : "");
	                wptData.add(!AppUtils2.isBlank(record.getCaption()) ? record.getCaption() : "");
	                wptData.add(!AppUtils2.isBlank(record.getDetail()) ? record.getDetail() : "");
	                wptData.add(!AppUtils2.isBlank(record.getMime()) ? record.getMime() : "");
	                CsvWriter.writeCsv(fileWriter, wptData);
	            }
	        }
	        fileWriter.flush();
	        fileWriter.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
}
