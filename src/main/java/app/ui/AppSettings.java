/*
 * Builds a settings object from a ConfigSource and then serves its values through getters and a
 * few public setters. The constructor reads a long, fixed sequence of flags, strings, counts and
 * nested objects. Most keys are rebuilt at run time, either by a code-point loop or by a
 * StringDecryptor call. Nested objects are wrapped in AppConfig2, SettingsRecord and
 * ParsedResponse. Two of the flags read are also copied into private SharedPreferences, and the
 * plain-named customer values are read last. Because savePreference reads
 * AppContextHolder.context, that context must be set before the ConfigSource constructor runs. The
 * no-argument constructor reads nothing and writes no preferences.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppSettings {
	public static final int MODE_BASIC = 1;

	/**
	 * The login state value, 8, that setLoginState handles specially: passing it stamps lastSync
	 * with the current time. Any other value is only stored.
	 */
	private static final int STATE_SESSION_START = 8;

	/**
	 * Stays null until setLoginState receives STATE_SESSION_START or setLastSync is called.
	 * getDate and getLastLoginDate both return this field unchanged.
	 */
	private Date lastSync;
	/**
	 * Holds the Date that setExpiryDate parsed from the configured string, not the string itself.
	 * It is null whenever that parse fails.
	 */
	private Date expiryDate;
	private String locale;
	private String appVersion;
	private String nickname;
	private String dateFormat;
	private String region;
	private String timezone;
	private String countryCode;
	private String accountId;
	/**
	 * The same field backs both getSessionToken and getKeyHex, so the two getters can never
	 * disagree.
	 */
	private String sessionToken;
	private String referrer;
	private String deviceId;
	private String lastError;
	private String deviceModel;
	private String authToken;
	private String userId;
	private String userEmail;
	private boolean autoRenew;
	private boolean ownsLicense;
	private boolean subscribed;
	private boolean optedOut;
	private boolean locked;
	private boolean premium;
	private boolean vipUser;
	private boolean onboarded;
	private boolean welcomeShown;
	private boolean firstRun;
	private boolean loggedIn;
	private boolean cloudSync;
	private boolean syncReady;
	private boolean syncPending;
	private boolean syncEnabled;
	private boolean biometric;
	private boolean rateDismissed;
	private boolean rated;
	private boolean verified;
	private boolean emailVerified;
	private boolean trusted;
	private boolean beta;
	private boolean trialActive;
	private boolean suspended;
	private boolean offline;
	private boolean expired;
	private boolean debugMode;
	private boolean pushEnabled;
	private boolean registered;
	private boolean tracking;
	private boolean hasPassword;
	private boolean adsEnabled;
	private boolean pinEnabled;
	private boolean crashReporting;
	private boolean darkMode;
	private boolean notificationsEnabled;
	private boolean rememberMe;
	private boolean marketing;
	private boolean online;
	private boolean debugLogging;
	/**
	 * Replaced as a whole by loadProfile or setProfile. The object is not merged with an earlier
	 * one.
	 */
	private SettingsRecord profile;
	/**
	 * Set only when setRemoteConfig gets a non-null source. Otherwise it keeps its previous value,
	 * which is null on a fresh object.
	 */
	private ParsedResponse remoteConfig;
	private AppConfig2 session;
	private int pageCount;
	private int errorCount;
	private int retryCount;
	private int launchCount;
	/**
	 * Stays 0 until setLoginState is called. The constructor never reads a login state from the
	 * ConfigSource.
	 */
	private int loginState;
	/**
	 * Overwritten on every savePreference call with the preferences file that call opens. It is
	 * not used to cache the file between calls.
	 */
	private SharedPreferences prefs;
	// Customer values that the server sends with the settings; read in readCustomerValues.
	private String baseLabel;
	private String businessSortCode;
	private String code;
	private String currentAccountId;
	private String defaultUrl;
	private String secureUrl;
	private String details;
	private String fallbackId;
	private String primaryId;
	private String frozenDate;
	private String openedDate;
	private String handlerId;
	private String label;
	private String maxAmount;
	private String maxLimit;
	private String number;
	private String title;
	private String type;
	private String url;
	private String value;
	private String warningMessage;
	private String bankAppPackage;
	// Keywords suggested on the suggest-an-idea screen.
	private String infoText;
	// The customer's sort code (six digits) followed by the account number.
	private String accountDetails;
	/**
	 * Built only when the source has a "shareInfo" entry, so it stays null otherwise.
	 */
	private PayeeInfo shareInfo;
	private boolean bankCustomer;
	private boolean authenticated;
	private boolean available;
	private boolean business;
	private boolean businessUser;
	private boolean connected;
	private boolean enabled;
	private boolean featureOne;
	private boolean featureTwo;
	private boolean featureThree;
	private boolean featureFour;
	private boolean mockEnabled;
	private boolean newRegistration;
	private boolean pending;
	private boolean ready;
	private boolean secondaryNumberEnabled;
	private boolean simplified;
	private boolean workProfile;
	private boolean prompt;
	private boolean multipleEmails;
	private boolean active;
	// Whether receipts may be printed from a request's details.
	private boolean printEnabled;
	/**
	 * Both count and timeout fall back to 0 when their keys are absent, so 0 cannot be told apart
	 * from a missing value.
	 */
	private int count;
	private int timeout;
	/**
	 * Null unless the source has a "bankDetails" entry. hasBankDetails reports exactly this null
	 * test.
	 */
	private AccountDetail bankDetails;
	private SettingsHolder3 callback;

	/**
	 * Leaves every field at its Java default (null, false or 0). Nothing is read and no preference
	 * is written, so every getter returns those defaults until a setter runs.
	 */
	public AppSettings() {
	}

	/**
	 * Reads values in a fixed order, and any field assigned more than once keeps the value read
	 * last. savePreference runs from inside this constructor, so it needs
	 * AppContextHolder.context. readCustomerValues runs last, after every rebuilt-key read.
	 */
	public AppSettings(ConfigSource cs) {
		// Keys are stored encoded and decoded character by character before each lookup.
		short key0 = (short) (RandomSource.nextInt() ^ 0x141c);
		short offset0 = (short) (RandomSource.nextInt() ^ 0x618a);
		// The array is sized by the source string's char count. A string never has more code
		// points than chars, so every write fits, and new String(codes, 0, length0) uses only the
		// filled part.
		int[] codes0 = new int["".length()];
		CodePointReader reader0 = new CodePointReader("");
		int length0 = 0;
		// Each code point becomes fromCode(key0 + index + toCode(ch) + offset0). For example, with
		// key 3, offset 2, index 1 and toCode 10, the stored code is 16. The later loops differ
		// only in this formula.
		while (reader0.hasNext()) {
			int ch = reader0.next();
			CharCodec codec = CharCodec.of(ch);
			codes0[length0] = codec.fromCode(key0 + length0 + codec.toCode(ch) + offset0);
			length0++;
		}
		// The rebuilt string is used purely as the lookup key, and the value read under it goes
		// into deviceModel.
		setDeviceModel(cs.getString(new String(codes0, 0, length0)));
		short key1 = (short) (SeedGenerator.seedInt() ^ 0x69a3);
		short offset1 = (short) (SeedGenerator.seedInt() ^ 0x14eb);
		int[] codes1 = new int["".length()];
		CodePointReader reader1 = new CodePointReader("");
		int length1 = 0;
		while (reader1.hasNext()) {
			int ch = reader1.next();
			CharCodec codec = CharCodec.of(ch);
			codes1[length1] = codec.fromCode(codec.toCode(ch) - (key1 + length1) + offset1);
			length1++;
		}
		setAccountId(cs.getString(new String(codes1, 0, length1)));
		short key2 = (short) (SeedGenerator.seedInt() ^ 0x4674);
		short offset2 = (short) (SeedGenerator.seedInt() ^ 0x332c);
		int[] codes2 = new int["".length()];
		CodePointReader reader2 = new CodePointReader("");
		int length2 = 0;
		while (reader2.hasNext()) {
			int ch = reader2.next();
			CharCodec codec = CharCodec.of(ch);
			codes2[length2] = codec.fromCode(key2 + length2 + codec.toCode(ch) - offset2);
			length2++;
		}
		setOnboarded(cs.getBoolean(new String(codes2, 0, length2)));
		// Each StringDecryptor call takes a short key. The cast to short keeps only the low 16
		// bits of the generator value XORed with the constant, so the leading ffff bits of such
		// constants are dropped.
		setOffline(cs.getBoolean(StringDecryptor.decryptRot("", (short) (RandomSource2.nextRandomInt() ^ 0xffff9cae))));
		short key3 = (short) (RandomSource.nextInt() ^ 0xe49);
		int[] codes3 = new int["".length()];
		CodePointReader reader3 = new CodePointReader("");
		int length3 = 0;
		while (reader3.hasNext()) {
			int ch = reader3.next();
			CharCodec codec = CharCodec.of(ch);
			// This variant adds the key three times. For example, with key 2, index 0 and toCode
			// 5, the result is fromCode(2 + 2 + 2 + 0 + 5) = fromCode(11).
			codes3[length3] = codec.fromCode(key3 + key3 + key3 + length3 + codec.toCode(ch));
			length3++;
		}
		// The string read here is passed through setExpiryDate, which parses it into a Date
		// instead of storing the text.
		setExpiryDate(cs.getString(new String(codes3, 0, length3)));
		setAppVersion(cs.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0x4ca5))));
		short key4 = (short) (RandomSource.nextInt() ^ 0x1f3);
		int[] codes4 = new int["".length()];
		CodePointReader reader4 = new CodePointReader("");
		int length4 = 0;
		while (reader4.hasNext()) {
			int ch = reader4.next();
			CharCodec codec = CharCodec.of(ch);
			codes4[length4] = codec.fromCode(key4 + length4 + codec.toCode(ch));
			length4++;
		}
		setCountryCode(cs.getString(new String(codes4, 0, length4)));
		setLocale(cs.getString(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0x35b5))));
		setReferrer(cs.getString(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xbae))));
		setLoggedIn(cs.getBoolean(StringDecryptor.decryptXorAdd("", (short) (SeedGenerator.seedInt() ^ 0x1e67), (short) (SeedGenerator.seedInt() ^ 0x2c2))));
		setDateFormat(cs.getString(StringDecryptor.decryptAdd("", (short) (SeedGenerator.seedInt() ^ 0x7c99), (short) (SeedGenerator.seedInt() ^ 0x2f3b))));
		short key5 = (short) (SeedGenerator2.nextInt() ^ 0xffff89ec);
		short offset5 = (short) (SeedGenerator2.nextInt() ^ 0xffffa24c);
		int[] codes5 = new int["".length()];
		CodePointReader reader5 = new CodePointReader("");
		int length5 = 0;
		while (reader5.hasNext()) {
			int ch = reader5.next();
			CharCodec codec = CharCodec.of(ch);
			codes5[length5] = codec.fromCode(codec.toCode(ch) - (key5 + length5) + offset5);
			length5++;
		}
		setCrashReporting(cs.getBoolean(new String(codes5, 0, length5)));
		short key6 = (short) (SeedGenerator2.nextInt() ^ 0xfffff8e9);
		short offset6 = (short) (SeedGenerator2.nextInt() ^ 0xffffc4a4);
		int[] codes6 = new int["".length()];
		CodePointReader reader6 = new CodePointReader("");
		int length6 = 0;
		while (reader6.hasNext()) {
			int ch = reader6.next();
			CharCodec codec = CharCodec.of(ch);
			codes6[length6] = codec.fromCode(key6 + length6 + codec.toCode(ch) - offset6);
			length6++;
		}
		setNickname(cs.getString(new String(codes6, 0, length6)));
		// Unlike the other string reads here, this one goes through optString with an explicit
		// null default.
		setAuthToken(cs.optString(StringDecryptor.decryptRot("", (short) (SeedGenerator.seedInt() ^ 0x2a39)), null));
		setAdsEnabled(cs.getBoolean(StringDecryptor.decryptSub("", (short) (RandomSource2.nextRandomInt() ^ 0xffffb916))));
		setSessionToken(cs.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xfcf))));
		setSubscribed(cs.getBoolean(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0x2495))));
		setVipUser(cs.getBoolean(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0xffffebe8))));
		short key7 = (short) (SeedGenerator.seedInt() ^ 0x5cdf);
		int[] codes7 = new int["".length()];
		CodePointReader reader7 = new CodePointReader("");
		int length7 = 0;
		while (reader7.hasNext()) {
			int ch = reader7.next();
			CharCodec codec = CharCodec.of(ch);
			codes7[length7] = codec.fromCode(key7 + key7 + length7 + codec.toCode(ch));
			length7++;
		}
		setEmailVerified(cs.getBoolean(new String(codes7, 0, length7)));
		short key8 = (short) (RandomSource2.nextRandomInt() ^ 0xfffff64f);
		short offset8 = (short) (RandomSource2.nextRandomInt() ^ 0xffffc9f9);
		int[] codes8 = new int["".length()];
		CodePointReader reader8 = new CodePointReader("");
		int length8 = 0;
		while (reader8.hasNext()) {
			int ch = reader8.next();
			CharCodec codec = CharCodec.of(ch);
			codes8[length8] = codec.fromCode(codec.toCode(ch) - (key8 + length8) - offset8);
			length8++;
		}
		setNotificationsEnabled(cs.getBoolean(new String(codes8, 0, length8)));
		short key9 = (short) (RandomSource2.nextRandomInt() ^ 0xffff8605);
		short offset9 = (short) (RandomSource2.nextRandomInt() ^ 0xffffb80c);
		int[] codes9 = new int["".length()];
		CodePointReader reader9 = new CodePointReader("");
		int length9 = 0;
		while (reader9.hasNext()) {
			int ch = reader9.next();
			CharCodec codec = CharCodec.of(ch);
			codes9[length9] = codec.fromCode(key9 + length9 + codec.toCode(ch) + offset9);
			length9++;
		}
		setPageCount(cs.getInt(new String(codes9, 0, length9)));
		// The nested object read here is wrapped in a new AppConfig2. getSession and getHandler
		// both return that wrapper.
		setSession(new AppConfig2(cs.getObject(StringDecryptor.decryptSubXor("", (short) (SeedGenerator2.nextInt() ^ 0xffffcbfa), (short) (SeedGenerator2.nextInt() ^ 0xffffe223)))));
		short key10 = (short) (RandomSource.nextInt() ^ 0x1edd);
		short offset10 = (short) (RandomSource.nextInt() ^ 0x6f3);
		int[] codes10 = new int["".length()];
		CodePointReader reader10 = new CodePointReader("");
		int length10 = 0;
		while (reader10.hasNext()) {
			int ch = reader10.next();
			CharCodec codec = CharCodec.of(ch);
			codes10[length10] = codec.fromCode(key10 + length10 + codec.toCode(ch) - offset10);
			length10++;
		}
		setOptedOut(cs.getBoolean(new String(codes10, 0, length10)));
		setLocked(cs.getBoolean(StringDecryptor.decryptRot("", (short) (RandomSource.nextInt() ^ 0x18c9))));
		short key11 = (short) (RandomSource.nextInt() ^ 0x1019);
		int[] codes11 = new int["".length()];
		CodePointReader reader11 = new CodePointReader("");
		int length11 = 0;
		while (reader11.hasNext()) {
			int ch = reader11.next();
			CharCodec codec = CharCodec.of(ch);
			codes11[length11] = codec.fromCode(key11 + key11 + key11 + length11 + codec.toCode(ch));
			length11++;
		}
		setPushEnabled(cs.getBoolean(new String(codes11, 0, length11)));
		short key12 = (short) (RandomSource2.nextRandomInt() ^ 0xffffee55);
		int[] codes12 = new int["".length()];
		CodePointReader reader12 = new CodePointReader("");
		int length12 = 0;
		while (reader12.hasNext()) {
			int ch = reader12.next();
			CharCodec codec = CharCodec.of(ch);
			// This variant subtracts the key twice plus the index. For example, toCode 20 with key
			// 4 at index 1 gives fromCode(20 - (4 + 4 + 1)) = fromCode(11).
			codes12[length12] = codec.fromCode(codec.toCode(ch) - (key12 + key12 + length12));
			length12++;
		}
		setDarkMode(cs.getBoolean(new String(codes12, 0, length12)));
		short key13 = (short) (SeedGenerator.seedInt() ^ 0x2baf);
		int[] codes13 = new int["".length()];
		CodePointReader reader13 = new CodePointReader("");
		int length13 = 0;
		while (reader13.hasNext()) {
			int ch = reader13.next();
			CharCodec codec = CharCodec.of(ch);
			codes13[length13] = codec.fromCode(key13 + length13 + codec.toCode(ch));
			length13++;
		}
		setSyncPending(cs.getBoolean(new String(codes13, 0, length13)));
		short key14 = (short) (SeedGenerator2.nextInt() ^ 0xffffd34f);
		int[] codes14 = new int["".length()];
		CodePointReader reader14 = new CodePointReader("");
		int length14 = 0;
		while (reader14.hasNext()) {
			int ch = reader14.next();
			CharCodec codec = CharCodec.of(ch);
			codes14[length14] = codec.fromCode(codec.toCode(ch) - (key14 + length14));
			length14++;
		}
		setAutoRenew(cs.getBoolean(new String(codes14, 0, length14)));
		setVerified(cs.getBoolean(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xffffcd1e))));
		short key15 = (short) (RandomSource2.nextRandomInt() ^ 0xffff8cb6);
		short offset15 = (short) (RandomSource2.nextRandomInt() ^ 0xffff8eb2);
		int[] codes15 = new int["".length()];
		CodePointReader reader15 = new CodePointReader("");
		int length15 = 0;
		while (reader15.hasNext()) {
			int ch = reader15.next();
			CharCodec codec = CharCodec.of(ch);
			codes15[length15] = codec.fromCode(codec.toCode(ch) - (key15 + length15) - offset15);
			length15++;
		}
		setBeta(cs.getBoolean(new String(codes15, 0, length15)));
		short key16 = (short) (SeedGenerator.seedInt() ^ 0x5de1);
		short offset16 = (short) (SeedGenerator.seedInt() ^ 0x743b);
		int[] codes16 = new int["".length()];
		CodePointReader reader16 = new CodePointReader("");
		int length16 = 0;
		while (reader16.hasNext()) {
			int ch = reader16.next();
			CharCodec codec = CharCodec.of(ch);
			codes16[length16] = codec.fromCode(key16 + length16 + codec.toCode(ch) + offset16);
			length16++;
		}
		setTrusted(cs.getBoolean(new String(codes16, 0, length16)));
		short key17 = (short) (RandomSource2.nextRandomInt() ^ 0xffffdb20);
		short offset17 = (short) (RandomSource2.nextRandomInt() ^ 0xffffb388);
		int[] codes17 = new int["".length()];
		CodePointReader reader17 = new CodePointReader("");
		int length17 = 0;
		while (reader17.hasNext()) {
			int ch = reader17.next();
			CharCodec codec = CharCodec.of(ch);
			codes17[length17] = codec.fromCode(codec.toCode(ch) - (key17 + length17) + offset17);
			length17++;
		}
		setPinEnabled(cs.getBoolean(new String(codes17, 0, length17)));
		setUserEmail(cs.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xfffff539), (short) (SeedGenerator2.nextInt() ^ 0xffffb3aa))));
		short key18 = (short) (SeedGenerator.seedInt() ^ 0x5811);
		int[] codes18 = new int["".length()];
		CodePointReader reader18 = new CodePointReader("");
		int length18 = 0;
		while (reader18.hasNext()) {
			int ch = reader18.next();
			CharCodec codec = CharCodec.of(ch);
			codes18[length18] = codec.fromCode(codec.toCode(ch) - (key18 + key18 + key18 + length18));
			length18++;
		}
		// Kept in a variable so the same key can be read again once loadProfile and restoreSession
		// have run.
		String firstRunKey = new String(codes18, 0, length18);
		setFirstRun(cs.getBoolean(firstRunKey));
		short key19 = (short) (RandomSource.nextInt() ^ 0x6d2);
		int[] codes19 = new int["".length()];
		CodePointReader reader19 = new CodePointReader("");
		int length19 = 0;
		while (reader19.hasNext()) {
			int ch = reader19.next();
			CharCodec codec = CharCodec.of(ch);
			codes19[length19] = codec.fromCode(key19 + key19 + key19 + length19 + codec.toCode(ch));
			length19++;
		}
		setSyncReady(cs.getBoolean(new String(codes19, 0, length19)));
		// The nested object under this key is handed to loadProfile, which wraps it in a new
		// SettingsRecord.
		loadProfile(cs.getObject(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0x6797))));
		// Region and timezone are read only if restoreSession's guard lookup finds its entry.
		restoreSession(cs);
		// Reads the same key again after the profile and session steps, so firstRun holds this
		// second read.
		setFirstRun(cs.getBoolean(firstRunKey));
		short key20 = (short) (RandomSource.nextInt() ^ 0x3308);
		int[] codes20 = new int["".length()];
		CodePointReader reader20 = new CodePointReader("");
		int length20 = 0;
		while (reader20.hasNext()) {
			int ch = reader20.next();
			CharCodec codec = CharCodec.of(ch);
			codes20[length20] = codec.fromCode(key20 + length20 + codec.toCode(ch));
			length20++;
		}
		// Kept so the identical key serves both hasPassword assignments and the value copied into
		// preferences.
		String hasPasswordKey = new String(codes20, 0, length20);
		setHasPassword(cs.getBoolean(hasPasswordKey));
		// Kept so the syncEnabled value saved to preferences comes from the same key as the field.
		String syncEnabledKey = StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0x79d9));
		setSyncEnabled(cs.getBoolean(syncEnabledKey));
		// Fetched again from the source rather than taken from the hasPassword field.
		boolean hasPasswordValue = cs.getBoolean(hasPasswordKey);
		short key21 = (short) (RandomSource.nextInt() ^ 0x34b);
		int[] codes21 = new int["".length()];
		CodePointReader reader21 = new CodePointReader("");
		int length21 = 0;
		while (reader21.hasNext()) {
			int ch = reader21.next();
			CharCodec codec = CharCodec.of(ch);
			codes21[length21] = codec.fromCode(key21 + key21 + length21 + codec.toCode(ch));
			length21++;
		}
		// Copies that value into the app's private preferences under a separately rebuilt key.
		// Each savePreference call commits on its own.
		savePreference(new String(codes21, 0, length21), hasPasswordValue);
		boolean syncEnabledValue = cs.getBoolean(syncEnabledKey);
		// Saves the syncEnabled value the same way. Its preference key comes from a
		// StringDecryptor call instead of a loop.
		savePreference(StringDecryptor.decryptXorAdd("", (short) (SeedGenerator2.nextInt() ^ 0xffffb586),
				(short) (SeedGenerator2.nextInt() ^ 0xfffff1eb)), syncEnabledValue);
		setRateDismissed(cs.getBoolean(StringDecryptor.decryptAdd("",
				(short) (SeedGenerator2.nextInt() ^ 0xffffea8a), (short) (SeedGenerator2.nextInt() ^ 0xffffc4e5))));
		short key22 = (short) (SeedGenerator2.nextInt() ^ 0xffff9d38);
		short offset22 = (short) (SeedGenerator2.nextInt() ^ 0xffffd373);
		int[] codes22 = new int["".length()];
		CodePointReader reader22 = new CodePointReader("");
		int length22 = 0;
		while (reader22.hasNext()) {
			int ch = reader22.next();
			CharCodec codec = CharCodec.of(ch);
			codes22[length22] = codec.fromCode(codec.toCode(ch) - (key22 + length22) + offset22);
			length22++;
		}
		setRegistered(cs.getBoolean(new String(codes22, 0, length22)));
		short key23 = (short) (SeedGenerator2.nextInt() ^ 0xffffb2b3);
		short offset23 = (short) (SeedGenerator2.nextInt() ^ 0xffff924b);
		int[] codes23 = new int["".length()];
		CodePointReader reader23 = new CodePointReader("");
		int length23 = 0;
		while (reader23.hasNext()) {
			int ch = reader23.next();
			CharCodec codec = CharCodec.of(ch);
			codes23[length23] = codec.fromCode(key23 + length23 + codec.toCode(ch) - offset23);
			length23++;
		}
		setRememberMe(cs.getBoolean(new String(codes23, 0, length23)));
		setTracking(cs.getBoolean(StringDecryptor.decryptRot("", (short) (SeedGenerator2.nextInt() ^ 0xffff8764))));
		setTrialActive(cs.getBoolean(StringDecryptor.decryptSub("",
				(short) (SeedGenerator2.nextInt() ^ 0xffff9dfa))));
		short key24 = (short) (RandomSource.nextInt() ^ 0xe7d);
		int[] codes24 = new int["".length()];
		CodePointReader reader24 = new CodePointReader("");
		int length24 = 0;
		while (reader24.hasNext()) {
			int ch = reader24.next();
			CharCodec codec = CharCodec.of(ch);
			codes24[length24] = codec.fromCode(codec.toCode(ch) - (key24 + key24 + length24));
			length24++;
		}
		setRated(cs.getBoolean(new String(codes24, 0, length24)));
		setExpired(cs.getBoolean(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0x57f7))));
		setWelcomeShown(cs.getBoolean(StringDecryptor.decryptMix("",
				(short) (SeedGenerator2.nextInt() ^ 0xffffe7ea))));
		short key25 = (short) (SeedGenerator2.nextInt() ^ 0xffffe841);
		int[] codes25 = new int["".length()];
		CodePointReader reader25 = new CodePointReader("");
		int length25 = 0;
		while (reader25.hasNext()) {
			int ch = reader25.next();
			CharCodec codec = CharCodec.of(ch);
			codes25[length25] = codec.fromCode(key25 + key25 + length25 + codec.toCode(ch));
			length25++;
		}
		setCloudSync(cs.getBoolean(new String(codes25, 0, length25)));
		setLaunchCount(cs.getInt(StringDecryptor.decryptXorAdd("", (short) (SeedGenerator2.nextInt() ^ 0xffffc23d), (short) (SeedGenerator2.nextInt() ^ 0xffff9dc7))));
		setOnline(cs.getBoolean(StringDecryptor.decryptAdd("", (short) (RandomSource2.nextRandomInt() ^ 0xffffbcca), (short) (RandomSource2.nextRandomInt() ^ 0xffffe987))));
		setDebugMode(cs.getBoolean(StringDecryptor.decryptSubXor("", (short) (RandomSource2.nextRandomInt() ^ 0xfffff5dd),
				(short) (RandomSource2.nextRandomInt() ^ 0xffffbb16))));
		short key26 = (short) (RandomSource2.nextRandomInt() ^ 0xffff9c6c);
		short offset26 = (short) (RandomSource2.nextRandomInt() ^ 0xffffbb75);
		int[] codes26 = new int["".length()];
		CodePointReader reader26 = new CodePointReader("");
		int length26 = 0;
		while (reader26.hasNext()) {
			int ch = reader26.next();
			CharCodec codec = CharCodec.of(ch);
			codes26[length26] = codec.fromCode(key26 + length26 + codec.toCode(ch) - offset26);
			length26++;
		}
		setBiometric(cs.getBoolean(new String(codes26, 0, length26)));
		// Assigns hasPassword again from the same key, so the hasPassword getter returns this last
		// read.
		setHasPassword(cs.getBoolean(hasPasswordKey));
		short key27 = (short) (SeedGenerator2.nextInt() ^ 0xffff933f);
		int[] codes27 = new int["".length()];
		CodePointReader reader27 = new CodePointReader("");
		int length27 = 0;
		while (reader27.hasNext()) {
			int ch = reader27.next();
			CharCodec codec = CharCodec.of(ch);
			codes27[length27] = codec.fromCode(codec.toCode(ch) - (key27 + key27 + key27 + length27));
			length27++;
		}
		setDebugLogging(cs.getBoolean(new String(codes27, 0, length27)));
		short key28 = (short) (RandomSource2.nextRandomInt() ^ 0xffffd880);
		int[] codes28 = new int["".length()];
		CodePointReader reader28 = new CodePointReader("");
		int length28 = 0;
		while (reader28.hasNext()) {
			int ch = reader28.next();
			CharCodec codec = CharCodec.of(ch);
			codes28[length28] = codec.fromCode(key28 + key28 + key28 + length28 + codec.toCode(ch));
			length28++;
		}
		// The nested object goes to setRemoteConfig, which wraps it in ParsedResponse only when it
		// is non-null.
		setRemoteConfig(cs.getObject(new String(codes28, 0, length28)));
		setPremium(cs.getBoolean(StringDecryptor.decryptXor("",
				(short) (SeedGenerator2.nextInt() ^ 0xfffff61f))));
		// Runs last and uses literal key names, so none of these reads depends on the rebuilt
		// keys.
		readCustomerValues(cs);
	}

	// Keys of the values that the local server sends with the customer settings.
	private void readCustomerValues(ConfigSource cs) {
		// Every string comes from getStringOrNull under its own field name, so an absent key
		// leaves that field null.
		this.baseLabel = cs.getStringOrNull("baseLabel");
		this.businessSortCode = cs.getStringOrNull("businessSortCode");
		this.code = cs.getStringOrNull("code");
		this.currentAccountId = cs.getStringOrNull("currentAccountId");
		this.defaultUrl = cs.getStringOrNull("defaultUrl");
		this.secureUrl = cs.getStringOrNull("secureUrl");
		this.details = cs.getStringOrNull("details");
		this.fallbackId = cs.getStringOrNull("fallbackId");
		this.primaryId = cs.getStringOrNull("primaryId");
		this.frozenDate = cs.getStringOrNull("frozenDate");
		this.openedDate = cs.getStringOrNull("openedDate");
		this.handlerId = cs.getStringOrNull("handlerId");
		this.label = cs.getStringOrNull("label");
		this.maxAmount = cs.getStringOrNull("maxAmount");
		this.maxLimit = cs.getStringOrNull("maxLimit");
		this.number = cs.getStringOrNull("number");
		this.title = cs.getStringOrNull("title");
		this.type = cs.getStringOrNull("type");
		this.url = cs.getStringOrNull("url");
		this.value = cs.getStringOrNull("value");
		this.warningMessage = cs.getStringOrNull("warningMessage");
		this.bankAppPackage = cs.getStringOrNull("bankAppPackage");
		this.infoText = cs.getStringOrNull("infoText");
		this.accountDetails = cs.getStringOrNull("accountDetails");
		// Booleans pass an explicit false default, so an absent key reads as false.
		this.bankCustomer = cs.getBoolean("bankCustomer", false);
		this.authenticated = cs.getBoolean("authenticated", false);
		this.available = cs.getBoolean("available", false);
		this.business = cs.getBoolean("business", false);
		this.businessUser = cs.getBoolean("businessUser", false);
		this.connected = cs.getBoolean("connected", false);
		this.enabled = cs.getBoolean("enabled", false);
		this.featureOne = cs.getBoolean("featureOne", false);
		this.featureTwo = cs.getBoolean("featureTwo", false);
		this.featureThree = cs.getBoolean("featureThree", false);
		this.featureFour = cs.getBoolean("featureFour", false);
		this.mockEnabled = cs.getBoolean("mockEnabled", false);
		this.newRegistration = cs.getBoolean("newRegistration", false);
		this.pending = cs.getBoolean("pending", false);
		this.ready = cs.getBoolean("ready", false);
		this.secondaryNumberEnabled = cs.getBoolean("secondaryNumberEnabled", false);
		this.simplified = cs.getBoolean("simplified", false);
		this.workProfile = cs.getBoolean("workProfile", false);
		this.prompt = cs.getBoolean("prompt", false);
		this.multipleEmails = cs.getBoolean("multipleEmails", false);
		this.active = cs.getBoolean("active", false);
		this.printEnabled = cs.getBoolean("printEnabled", false);
		// Integers pass 0 as the default.
		this.count = cs.getInt("count", 0);
		this.timeout = cs.getInt("timeout", 0);
		// has() is checked first, so getObject is only called for an entry that exists. Without
		// it, shareInfo stays null.
		if (cs.has("shareInfo")) {
			// Along with the nested object, the two literal names "label" and "value" are passed
			// to PayeeInfo.
			this.shareInfo = new PayeeInfo(cs.getObject("shareInfo"), "label", "value");
		}
		// The same presence check applies here, and it is what hasBankDetails depends on.
		if (cs.has("bankDetails")) {
			this.bankDetails = new AccountDetail(cs.getObject("bankDetails"));
		}
	}

	private void setAuthToken(String token) {
		this.authToken = token;
	}

	private void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	private void restoreSession(ConfigSource cs) {
		// When find returns null for this key, the method returns before touching region and
		// timezone, so both keep their earlier values (null on a new object).
		if (cs.find(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xffffd362)))
				== null)
			return;
		setRegion(cs.getString(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0x5e5d))));
		short key = (short) (SeedGenerator2.nextInt() ^ 0xffffd5de);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			// Adds the key twice plus the index to each code point, and the result is the key
			// whose value becomes the timezone.
			codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
			length++;
		}
		setTimezone(cs.getString(new String(codes, 0, length)));
	}

	/**
	 * Opens a private preferences file whose name is rebuilt on every call, stores one boolean
	 * under the given key and commits it. Calling it twice with the same key overwrites the first
	 * value.
	 */
	private void savePreference(String key, boolean value) {
		// Taken from a static holder, so the caller depends on that holder having been filled
		// earlier.
		Context ctx = AppContextHolder.context;
		short nameKey = (short) (SeedGenerator.seedInt() ^ 0x6c17);
		short nameOffset = (short) (SeedGenerator.seedInt() ^ 0x2ef);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.fromCode(nameKey + length + codec.toCode(ch) + nameOffset);
			length++;
		}
		// Context.MODE_PRIVATE makes the file readable only by this app. The opened instance is
		// kept in prefs.
		prefs = ctx.getSharedPreferences(new String(codes, 0, length), Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		// commit writes synchronously on the calling thread before returning, unlike apply, so the
		// constructor waits for each write.
		edit.commit();
	}

	private void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	private void setVerified(boolean verified) {
		this.verified = verified;
	}

	private void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	private void setVipUser(boolean vipUser) {
		this.vipUser = vipUser;
	}

	private void setFirstRun(boolean firstRun) {
		this.firstRun = firstRun;
	}

	private void setRegistered(boolean value) {
		registered = value;
	}

	private void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	private void setPushEnabled(boolean pushEnabled) {
		this.pushEnabled = pushEnabled;
	}

	private void setDarkMode(boolean darkMode) {
		this.darkMode = darkMode;
	}

	private void setExpired(boolean value) {
		expired = value;
	}

	private void setOffline(boolean offline) {
		this.offline = offline;
	}

	/**
	 * The argument is never stored. It is parsed with a date pattern rebuilt by the loop below,
	 * and only the resulting Date is kept.
	 */
	private void setExpiryDate(String expiryDate) {
		short key = (short) (RandomSource2.nextRandomInt() ^ 0xffff8b2e);
		short offset = (short) (RandomSource2.nextRandomInt() ^ 0xffff9490);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharCodec codec = CharCodec.of(ch);
			codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - offset);
			length++;
		}
		String fmt = new String(codes, 0, length);
		// Built with a pattern only, so SimpleDateFormat applies the default locale and the
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(fmt);
		Date date = null;
		try {
			// DateFormat.parse(String) starts at the beginning of the text and need not consume
			// all of it. Text that matches the pattern only at its start still yields a Date.
			date = sdf.parse(expiryDate);
		} catch (ParseException e) {
			// ignore
		}
		// Assigned even when parsing failed, so a bad string clears any earlier expiry date to
		// null.
		this.expiryDate = date;
	}

	private void setOptedOut(boolean optedOut) {
		this.optedOut = optedOut;
	}

	private void setRememberMe(boolean rememberMe) {
		this.rememberMe = rememberMe;
	}

	private void setSession(AppConfig2 appConfig2) {
		this.session = appConfig2;
	}

	private void setLocked(boolean locked) {
		this.locked = locked;
	}

	private void setOwnsLicense(boolean own) {
		ownsLicense = own;
	}

	private void setSyncReady(boolean value) {
		syncReady = value;
	}

	private void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	private void setLocale(String locale) {
		this.locale = locale;
	}

	private void setNotificationsEnabled(boolean notificationsEnabled) {
		this.notificationsEnabled = notificationsEnabled;
	}

	private void setTracking(boolean tracking) {
		this.tracking = tracking;
	}

	private void setBiometric(boolean biometric) {
		this.biometric = biometric;
	}

	private void setHasPassword(boolean hasPassword) {
		this.hasPassword = hasPassword;
	}

	/**
	 * Each call builds a new SettingsRecord from the given source and replaces the current
	 * profile.
	 */
	private void loadProfile(ConfigSource cs) {
		setProfile(new SettingsRecord(cs));
	}

	private void setTrusted(boolean trusted) {
		this.trusted = trusted;
	}

	private void setAutoRenew(boolean autoRenew) {
		this.autoRenew = autoRenew;
	}

	private void setRated(boolean rated) {
		this.rated = rated;
	}

	private void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	private void setPinEnabled(boolean pinEnabled) {
		this.pinEnabled = pinEnabled;
	}

	private void setRegion(String region) {
		this.region = region;
	}

	private void setCloudSync(boolean cloudSync) {
		this.cloudSync = cloudSync;
	}

	private void setRateDismissed(boolean rateDismissed) {
		this.rateDismissed = rateDismissed;
	}

	private void setSyncPending(boolean syncPending) {
		this.syncPending = syncPending;
	}

	private void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	private void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	private void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	private void setCrashReporting(boolean crashReporting) {
		this.crashReporting = crashReporting;
	}

	private void setBeta(boolean value) {
		beta = value;
	}

	private void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	private void setWelcomeShown(boolean welcomeShown) {
		this.welcomeShown = welcomeShown;
	}

	private void setOnboarded(boolean onboarded) {
		this.onboarded = onboarded;
	}

	private void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	/**
	 * Public, so callers can replace the nickname that the constructor read.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	private void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	private void setAdsEnabled(boolean value) {
		adsEnabled = value;
	}

	public void setLaunchCount(int launchCount) {
		this.launchCount = launchCount;
	}

	public void setSyncEnabled(boolean syncEnabled) {
		this.syncEnabled = syncEnabled;
	}

	public boolean isNotificationsEnabled() {
		return notificationsEnabled;
	}

	/**
	 * Example: setLoginState(8) sets lastSync to now and loginState to 8, while setLoginState(3)
	 * only stores 3 and leaves lastSync as it was.
	 */
	protected void setLoginState(int loginState) {
		// lastSync is set before loginState is stored, so it already holds the new time when the
		// state changes.
		if (loginState == STATE_SESSION_START)
			setLastSync(new Date(System.currentTimeMillis()));

		this.loginState = loginState;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}

	public void setPremium(boolean premium) {
		this.premium = premium;
	}

	/**
	 * A null argument leaves remoteConfig unchanged instead of clearing it. A non-null one
	 * replaces it with a new ParsedResponse.
	 */
	public void setRemoteConfig(ConfigSource remoteConfig) {
		if (remoteConfig != null) {
			this.remoteConfig = new ParsedResponse(remoteConfig);
		}
	}

	public String getUserId() {
		return userId;
	}

	public boolean isExpired() {
		return expired;
	}

	public boolean isFirstRun() {
		return firstRun;
	}

	public void setErrorCount(int errorCount) {
		this.errorCount = errorCount;
	}

	public boolean isOwnsLicense() {
		return ownsLicense;
	}

	public String getAuthToken() {
		return authToken;
	}

	public boolean isPremium() {
		return premium;
	}

	public boolean isPinEnabled() {
		return pinEnabled;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public boolean isBiometric() {
		return biometric;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public boolean isSyncEnabled() {
		return syncEnabled;
	}

	public boolean isOnline() {
		return online;
	}

	public int getLoginState() {
		return loginState;
	}

	public boolean isOnboarded() {
		return onboarded;
	}

	public boolean isPushEnabled() {
		return pushEnabled;
	}

	public void setLastError(String lastError) {
		this.lastError = lastError;
	}

	public boolean isMarketing() {
		return marketing;
	}

	public AppConfig2 getSession() {
		return session;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	/**
	 * Returns the beta flag read in the constructor.
	 */
	public boolean isBetaUser() {
		return beta;
	}

	public boolean isWelcomeShown() {
		return welcomeShown;
	}

	// One-touch payments mix their random token with this session key (hex).
	public String getKeyHex() {
		// Returns the raw sessionToken string. No hex conversion happens in this method.
		return this.sessionToken;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public boolean isRated() {
		return rated;
	}

	public boolean isTrusted() {
		return trusted;
	}

	public int getErrorCount() {
		return errorCount;
	}

	public boolean isVipUser() {
		return vipUser;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDebugLogging(boolean debugLogging) {
		this.debugLogging = debugLogging;
	}

	public String getNickname() {
		return nickname;
	}

	public boolean isAdsEnabled() {
		return adsEnabled;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public boolean isVerified() {
		return verified;
	}

	public String getLocale() {
		return locale;
	}

	/**
	 * Backed by the darkMode field read in the constructor.
	 */
	public boolean isDarkTheme() {
		return darkMode;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public Date getLastSync() {
		return lastSync;
	}

	public void setMarketing(boolean marketing) {
		this.marketing = marketing;
	}

	public int getPageCount() {
		return pageCount;
	}

	public boolean isDebugLogging() {
		return debugLogging;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public boolean isEmailVerified() {
		return emailVerified;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public int getLaunchCount() {
		return launchCount;
	}

	public boolean isCloudSync() {
		return cloudSync;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public boolean isRegistered() {
		return registered;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public boolean isTrialActive() {
		return trialActive;
	}

	public String getLastError() {
		return lastError;
	}

	public boolean isRememberMe() {
		return rememberMe;
	}

	public void setTrialActive(boolean trialActive) {
		this.trialActive = trialActive;
	}

	public String getTimezone() {
		return timezone;
	}

	public boolean isOffline() {
		return offline;
	}

	/**
	 * Public counterpart of loadProfile, taking a ready-built record that may be null.
	 */
	public void setProfile(SettingsRecord profile) {
		this.profile = profile;
	}

	public String getAccountId() {
		return accountId;
	}

	public boolean isTracking() {
		return tracking;
	}

	public String getReferrer() {
		return referrer;
	}

	public boolean isRateDismissed() {
		return rateDismissed;
	}

	public boolean isCrashReporting() {
		return crashReporting;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * False when countryCode is null. Otherwise the code is compared case-insensitively with a
	 * string rebuilt on every call.
	 */
	public boolean isVpnActive() {
		return countryCode != null && countryCode.equalsIgnoreCase(StringDecryptor.decryptSubXor("", (short) (SeedGenerator.seedInt() ^ 0x7382), (short) (SeedGenerator.seedInt() ^ 0x2fbb)));
	}

	public boolean isSyncReady() {
		return syncReady;
	}

	/**
	 * Returns the hasPassword value from the constructor's last read of that key.
	 */
	public boolean hasPassword() {
		return hasPassword;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public boolean isAutoRenew() {
		return autoRenew;
	}

	public SettingsRecord getProfile() {
		return profile;
	}

	public void setEmailVerified(boolean emailVerified) {
		this.emailVerified = emailVerified;
	}

	public boolean isOptedOut() {
		return optedOut;
	}

	/**
	 * Accepts null, which makes getDate and getLastLoginDate return null again.
	 */
	public void setLastSync(Date lastSync) {
		this.lastSync = lastSync;
	}

	public String getRegion() {
		return region;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isSyncPending() {
		return syncPending;
	}

	public ParsedResponse getRemoteConfig() {
		return remoteConfig;
	}

	/** The settings of the session: this class is what SessionConfig3 holds as its handler. */
	public static SessionConfig3 getInstance() {
		return SessionConfig3.getInstance();
	}

	/** The customer's account values of these settings. */
	public AppConfig2 getHandler() {
		return getSession();
	}

	/**
	 * Another name for getLastSync, so the result comes only from setLoginState(8) or setLastSync.
	 */
	public Date getDate() {
		return getLastSync();
	}

	public AccountDetail getBankDetails() {
		return this.bankDetails;
	}

	public boolean hasBankDetails() {
		return this.bankDetails != null;
	}

	/**
	 * Negates AppUtils2.isBlank applied to details, which holds whatever getStringOrNull returned
	 * for "details".
	 */
	public boolean hasDetails() {
		return !AppUtils2.isBlank(this.details);
	}

	public boolean hasMultipleEmails() {
		return this.multipleEmails;
	}

	public boolean shouldPrompt() {
		return this.prompt;
	}

	/** True when the customer's country is the one the device is set to. */
	public boolean matchesCountryCode() {
		// The device country is read at call time, so a locale change alters the result. Example:
		// countryCode "gb" with a default locale of en_GB gives true. A null countryCode gives
		// false.
		return getCountryCode() != null && getCountryCode().equalsIgnoreCase(java.util.Locale.getDefault().getCountry());
	}

	/**
	 * Delegates to setMarketing, so both setters write the same marketing field.
	 */
	public void setMarketingOptIn(boolean optIn) {
		setMarketing(optIn);
	}

	public void setCallback(SettingsHolder3 callback) {
		this.callback = callback;
	}

	public String getBaseLabel() {
		return this.baseLabel;
	}

	public String getBusinessSortCode() {
		return this.businessSortCode;
	}

	public String getCode() {
		return this.code;
	}

	public String getCurrentAccountId() {
		return this.currentAccountId;
	}

	public String getDefaultUrl() {
		return this.defaultUrl;
	}

	public String getSecureUrl() {
		return this.secureUrl;
	}

	public String getDetails() {
		return this.details;
	}

	public String getFallbackId() {
		return this.fallbackId;
	}

	public String getPrimaryId() {
		return this.primaryId;
	}

	public String getFrozenDate() {
		return this.frozenDate;
	}

	public String getOpenedDate() {
		return this.openedDate;
	}

	public String getHandlerId() {
		return this.handlerId;
	}

	public String getLabel() {
		return this.label;
	}

	public String getMaxAmount() {
		return this.maxAmount;
	}

	public String getMaxLimit() {
		return this.maxLimit;
	}

	public String getNumber() {
		return this.number;
	}

	public String getTitle() {
		return this.title;
	}

	public String getType() {
		return this.type;
	}

	public String getUrl() {
		return this.url;
	}

	public String getValue() {
		return this.value;
	}

	public String getWarningMessage() {
		return this.warningMessage;
	}

	public boolean isAuthenticated() {
		return this.authenticated;
	}

	public boolean isAvailable() {
		return this.available;
	}

	public boolean isBusiness() {
		return this.business;
	}

	public boolean isBusinessUser() {
		return this.businessUser;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public boolean isFeatureOne() {
		return this.featureOne;
	}

	public boolean isFeatureTwo() {
		return this.featureTwo;
	}

	public boolean isFeatureThree() {
		return this.featureThree;
	}

	public boolean isFeatureFour() {
		return this.featureFour;
	}

	public boolean isMockEnabled() {
		return this.mockEnabled;
	}

	public boolean isNewRegistration() {
		return this.newRegistration;
	}

	public boolean isPending() {
		return this.pending;
	}

	public boolean isReady() {
		return this.ready;
	}

	public boolean isSecondaryNumberEnabled() {
		return this.secondaryNumberEnabled;
	}

	public boolean isSimplified() {
		return this.simplified;
	}

	public boolean isWorkProfile() {
		return this.workProfile;
	}

	public String getAccountDetails() {
		return this.accountDetails;
	}

	public String getInfoText() {
		return this.infoText;
	}

	public boolean isPrintEnabled() {
		return this.printEnabled;
	}

	public boolean isActive() {
		return this.active;
	}

	/**
	 * Public setters such as this one overwrite the value readCustomerValues read, here "active".
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public int getCount() {
		return this.count;
	}

	public int getTimeout() {
		return this.timeout;
	}

	/**
	 * Overwrites the timeout read from the source, including the 0 default.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** The package of the bank's own app, which some screens open or check for. */
	public String getBankAppPackage() {
		return this.bankAppPackage;
	}

	/** The texts the QR share screen shows. */
	public PayeeInfo getShareInfo() {
		return this.shareInfo;
	}

	/** When the customer last logged in. */
	public Date getLastLoginDate() {
		// Goes through getDate to lastSync. It is null until setLoginState(8) or setLastSync runs.
		return getDate();
	}

	/** Whether the customer also banks with the bank behind the app. */
	public boolean isBankCustomer() {
		return this.bankCustomer;
	}

	/** The customer's number, whose digits pick the colour of their avatar. */
	public String getAvatarIndex() {
		// Returns primaryId unchanged, so it is null when the source had no "primaryId".
		return getPrimaryId();
	}

	public String getAvatarStyle() {
		// Delegates to getAvatarIndex, so the style and the index are always the same primaryId
		// string.
		return getAvatarIndex();
	}
}
