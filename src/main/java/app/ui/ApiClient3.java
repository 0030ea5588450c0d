/*
 * Singleton client that turns UI requests into named server tasks. Each request method clears the
 * headers map inherited from BaseHandler and fills it with parameters under keys computed at
 * runtime. It then wraps the caller's callback in a response handler that also holds this client,
 * and passes endpoint name, headers and handler to AppSession2.sendKuTask. Three fetch methods
 * first look in the inherited attributes map and answer from it without a request unless
 * forceRefresh is set; putCache and sendList write entries there. The static helpers at the end
 * expose cachedValue and forward to BaseHandler's buildResponse and createNotice.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class ApiClient3 extends BaseHandler
{

	/**
	 * Sole instance, created on the first getInstance call and returned unchanged by every later
	 * call.
	 */
	private static ApiClient3 instance;
	/**
	 * Last ResultData taken from the attributes cache by a fetch method; getCache and setCache
	 * also read and write it directly, and it stays null until one of them sets it.
	 */
	private ResultData cachedValue = null;

	public static ApiClient3 getInstance()
	{
		if (instance == null)
		{
			instance = new ApiClient3();
		}

		return instance;
	}

	/** The signed-in customer's profile; its status says whether they may send a payment request. */
	public ProfileData getSession()
	{
		// Delegates to the AccountStore singleton on every call, so the profile is whatever that
		// store holds at that moment; this client keeps no copy of it.
		return AccountStore.getInstance().getCurrentProfile();
	}

	/**
	 * Sends the contact's name, phone value and phone type as three headers; the server's reply
	 * reaches transactionServiceCallback through ResponseHandler17.
	 */
	public void submitContactForm(String contactName, String phoneValue, String phoneType, final RequestCallback5 transactionServiceCallback)
	{
		// headers is one map shared by all request methods, so it is cleared first to keep entries
		// from an earlier request out of this one.
		headers.clear();
		headers.put(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc1d9)), contactName);
		headers.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x6831)), phoneValue);
		headers.put(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1d44), (short) (RandomSource2.nextRandomInt() ^ 0x2dfa)), phoneType);
		AppSession2 session = AppSession2.getInstance();
		ResponseHandler17 handler = new ResponseHandler17(this, transactionServiceCallback);
		// The endpoint name is built one code point at a time: each output value is the input
		// value plus key, offset and the character's index, mapped back through the CharTransform
		// chosen for that character.
		short key = (short) (RandomSource.nextInt() ^ 0xffff8a6e);
		short offset = (short) (RandomSource.nextInt() ^ 0xfffff3f2);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext())
		{
			int c = reader.next();
			CharTransform transform = CharTransform.of(c);
			chars[length] = transform.fromValue(key + length + transform.toValue(c) + offset);
			length++;
		}
		session.sendKuTask(new String(chars, 0, length), headers, handler);
	}

	/**
	 * Sends the merchant JWT as the only header; the header name is built with twice the key plus
	 * the index added to each code point.
	 */
	public void submitLogin(String transactionServiceMerchantJwtToken, ServerEventListener transactionServiceCallback)
	{
		headers.clear();

		short key = (short) (RandomSource2.nextRandomInt() ^ 0x4ee5);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext())
		{
			int c = reader.next();
			CharTransform transform = CharTransform.of(c);
			chars[length] = transform.fromValue(key + key + length + transform.toValue(c));
			length++;
		}
		headers.put(new String(chars, 0, length), transactionServiceMerchantJwtToken);
		AppSession2 session = AppSession2.getInstance();
		// TransferHandler carries the reply back to the ServerEventListener given by the caller.
		TransferHandler handler = new TransferHandler(this, transactionServiceCallback);
		session.sendKuTask(StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x7f31), (short) (SeedGenerator2.nextInt() ^ 0x332)), headers, handler);
	}

	/**
	 * Reads three Boolean flags and two string values out of details and sends them as headers
	 * under the same keys, plus one string field that is sent only when present.
	 */
	public void loadAccountDetails(HashMap details, final ResultCallback32 transactionServiceCallback)
	{
		short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x51fc);
		short firstOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6024);
		int[] firstChars = new int["".length()];
		CodePointReader firstReader = new CodePointReader("");
		int firstLength = 0;
		while (firstReader.hasNext())
		{
			int c = firstReader.next();
			CharTransform transform = CharTransform.of(c);
			firstChars[firstLength] = transform.fromValue(firstKey + firstLength + transform.toValue(c) + firstOffset);
			firstLength++;
		}
		String flagKey1 = new String(firstChars, 0, firstLength);
		// The cast expects a Boolean under this key; a value of another type throws
		// ClassCastException, while a missing key gives null.
		Boolean flag1 = (Boolean) details.get(flagKey1);

		short secondKey = (short) (SeedGenerator.seedInt() ^ 0xffffe685);
		short secondOffset = (short) (SeedGenerator.seedInt() ^ 0xffffbf79);
		int[] secondChars = new int["".length()];
		CodePointReader secondReader = new CodePointReader("");
		int secondLength = 0;
		while (secondReader.hasNext())
		{
			int c = secondReader.next();
			CharTransform transform = CharTransform.of(c);
			secondChars[secondLength] = transform.fromValue(transform.toValue(c) - (secondKey + secondLength) + secondOffset);
			secondLength++;
		}
		String flagKey2 = new String(secondChars, 0, secondLength);
		Boolean flag2 = (Boolean) details.get(flagKey2);

		String valueKey1 = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x4229), (short) (SeedGenerator2.nextInt() ^ 0x2ee6));
		String value1 = (String) details.get(valueKey1);

		short thirdKey = (short) (RandomSource.nextInt() ^ 0xffff983b);
		int[] thirdChars = new int["".length()];
		CodePointReader thirdReader = new CodePointReader("");
		int thirdLength = 0;
		while (thirdReader.hasNext())
		{
			int c = thirdReader.next();
			CharTransform transform = CharTransform.of(c);
			// This key subtracts three times the key plus the index from each code point, where
			// the fourth key below adds the same amount.
			thirdChars[thirdLength] = transform.fromValue(transform.toValue(c) - (thirdKey + thirdKey + thirdKey + thirdLength));
			thirdLength++;
		}
		String optionalKey = new String(thirdChars, 0, thirdLength);
		String optionalValue = (String) details.get(optionalKey);

		short fourthKey = (short) (RandomSource.nextInt() ^ 0xffffcb22);
		int[] fourthChars = new int["".length()];
		CodePointReader fourthReader = new CodePointReader("");
		int fourthLength = 0;
		while (fourthReader.hasNext())
		{
			int c = fourthReader.next();
			CharTransform transform = CharTransform.of(c);
			fourthChars[fourthLength] = transform.fromValue(fourthKey + fourthKey + fourthKey + fourthLength + transform.toValue(c));
			fourthLength++;
		}
		String flagKey3 = new String(fourthChars, 0, fourthLength);
		Boolean flag3 = (Boolean) details.get(flagKey3);

		String valueKey2 = StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x5b4d));
		String value2 = (String) details.get(valueKey2);
		
		// Cleared only after every lookup is done, so the keys computed above can be reused as the
		// header names.
		headers.clear();
		// String.valueOf on a null Boolean gives the text "null", so a missing flag is sent as
		// that word rather than left out.
		headers.put(flagKey1, String.valueOf(flag1));
		headers.put(flagKey2, String.valueOf(flag2));
		headers.put(valueKey1, value1);
		headers.put(flagKey3, String.valueOf(flag3));
		headers.put(valueKey2, value2);
		
		// Only this field is skipped when absent; value1 and value2 are put into headers even when
		// they are null.
		if (optionalValue != null)
			headers.put(optionalKey, optionalValue);

		AppSession2 session = AppSession2.getInstance();
		PaymentCallbackHandler handler = new PaymentCallbackHandler(this, transactionServiceCallback);
		short endpointKey = (short) (SeedGenerator.seedInt() ^ 0xffffd8fb);
		int[] endpointChars = new int["".length()];
		CodePointReader endpointReader = new CodePointReader("");
		int endpointLength = 0;
		while (endpointReader.hasNext())
		{
			int c = endpointReader.next();
			CharTransform transform = CharTransform.of(c);
			endpointChars[endpointLength] = transform.fromValue(endpointKey + endpointLength + transform.toValue(c));
			endpointLength++;
		}
		session.sendKuTask(new String(endpointChars, 0, endpointLength), headers, handler);
	}

	/**
	 * When a refresh is not forced and the cache holds an entry, the cached ResultData is handed
	 * to onSuccess at once and no request is sent; otherwise the request is sent with no headers.
	 */
	public void fetchCachedOrRemote(boolean forceRefresh, final ResultCallback27 transactionServiceCallback)
	{
		if (!forceRefresh && attributes != null)
		{
			String cacheKey = StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0x7aed), (short) (SeedGenerator2.nextInt() ^ 0x51ef));
			// A null entry counts as a miss, so only a stored non-null value avoids the request.
			if (attributes.get(cacheKey) != null)
			{
				cachedValue = (ResultData) attributes.get(cacheKey);
				transactionServiceCallback.onSuccess(cachedValue);
				return;
			}
		}
		AppSession2 session = AppSession2.getInstance();
		InviteCallbacks handler = new InviteCallbacks(this, transactionServiceCallback);
		// Passes null instead of the shared headers map, so this request carries no parameters.
		session.sendKuTask(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x38c4), (short) (RandomSource2.nextRandomInt() ^ 0x1c1f)), null, handler);
	}

	/**
	 * Stores the list in attributes under a computed key through BaseHandler.setAttribute; no
	 * request is sent.
	 */
	public void sendList(ArrayList contactList)
	{
		short key = (short) (RandomSource.nextInt() ^ 0xfffff1e6);
		int[] chars = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext())
		{
			int c = reader.next();
			CharTransform transform = CharTransform.of(c);
			chars[length] = transform.fromValue(key + length + transform.toValue(c));
			length++;
		}
		setAttribute(new String(chars, 0, length), contactList);
	}

	/**
	 * A cache hit is passed to the callback's onFailure method with the cached ResultData and
	 * returns without a request; otherwise the merchant token is sent as the single header.
	 */
	public void requestByNumber(boolean forceRefresh, String transactionServiceMerchantToken, final ResultCallback41 transactionServiceCallback)
	{
		if (!forceRefresh && attributes != null)
		{
			String cacheKey = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffffa6));
			if (attributes.get(cacheKey) != null)
			{
				cachedValue = (ResultData) attributes.get(cacheKey);
				transactionServiceCallback.onFailure(cachedValue);
				return;
			}
		}
		headers.clear();
		headers.put(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff8f18)), transactionServiceMerchantToken);
		AppSession2 session = AppSession2.getInstance();
		PaymentDetailsCallback handler = new PaymentDetailsCallback(this, transactionServiceCallback);
		session.sendKuTask(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffb76e)), headers, handler);
	}

	/**
	 * Without a forced refresh a cached ResultData goes to onResponseReceivedUpdateAvatarName;
	 * otherwise the details object is sent as text.
	 */
	public void requestWithValue(boolean forceRefresh, Object transactionServiceMerchantDetails, final AvatarUpdateCallback transactionServiceCallback)
	{
		if (!forceRefresh && attributes != null)
		{
			short key = (short) (RandomSource.nextInt() ^ 0xffffabe3);
			int[] chars = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext())
			{
				int c = reader.next();
				CharTransform transform = CharTransform.of(c);
				chars[length] = transform.fromValue(transform.toValue(c) - (key + length));
				length++;
			}
			String cacheKey = new String(chars, 0, length);
			if (attributes.get(cacheKey) != null)
			{
				cachedValue = (ResultData) attributes.get(cacheKey);
				transactionServiceCallback.onResponseReceivedUpdateAvatarName(cachedValue);
				return;
			}
		}
		headers.clear();
		// String.valueOf turns a null details object into the text "null" rather than throwing.
		String text = String.valueOf(transactionServiceMerchantDetails);
		headers.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x87e)), text);
		AppSession2 session = AppSession2.getInstance();
		NameUpdateListener handler = new NameUpdateListener(this, transactionServiceCallback);
		session.sendKuTask(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffffa36), (short) (RandomSource.nextInt() ^ 0xffff8b3b)), headers, handler);
	}

	/**
	 * Unlike the fetch methods this does not check attributes for null, and the cast throws
	 * ClassCastException when value is not a ResultData.
	 */
	private void putCache(Object value)
	{
		attributes.put(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff80fe)), (ResultData) value);
	}

	/**
	 * Static entry point to the private putCache for callers outside this class.
	 */
	public static void storeCache(ApiClient3 instance, Object v)
	{
		instance.putCache(v);
	}

	/**
	 * Each static helper taking a key, a flag, a short and a ConfigSource forwards its arguments
	 * unchanged to buildResponse, and each one taking three strings and a ConfigSource forwards to
	 * createNotice; their names do not change what is called.
	 */
	public static ResultWrapper getWithLegacy(ApiClient3 instance, String k, boolean r, short s, ConfigSource p)
	{
		return instance.buildResponse(k, r, s, p);
	}

	public static ResultWrapper postWithHeaders(ApiClient3 instance, String u, String b, ConfigSource h, String t)
	{
		return instance.createNotice(u, b, h, t);
	}

	public static ResultWrapper putWithSession(ApiClient3 instance, String u, String d, ConfigSource c, String t)
	{
		return instance.createNotice(u, d, c, t);
	}

	public static ResultWrapper postWithSession(ApiClient3 instance, String l, String m, ConfigSource i, String s)
	{
		return instance.createNotice(l, m, i, s);
	}

	public static ResultWrapper getWithCache(ApiClient3 instance, String k, boolean r, short s, ConfigSource p)
	{
		return instance.buildResponse(k, r, s, p);
	}

	public static ResultWrapper getWithCookies(ApiClient3 instance, String k, boolean r, short s, ConfigSource p)
	{
		return instance.buildResponse(k, r, s, p);
	}

	public static ResultWrapper getWithFlag(ApiClient3 instance, String k, boolean r, short s, ConfigSource p)
	{
		return instance.buildResponse(k, r, s, p);
	}

	/**
	 * Returns the field as it stands, which is null until a cache hit or setCache has set it.
	 */
	public static ResultData getCache(ApiClient3 instance)
	{
		return instance.cachedValue;
	}

	/**
	 * Returns its argument so the call can be used inside an expression.
	 */
	public static ResultData setCache(ApiClient3 instance, ResultData r)
	{
		instance.cachedValue = r;
		return r;
	}

	public static ResultWrapper getWithAuth(ApiClient3 instance, String k, boolean r, short s, ConfigSource p)
	{
		return instance.buildResponse(k, r, s, p);
	}

	public static ResultWrapper getWithRetry(ApiClient3 instance, String k, boolean r, short s, ConfigSource p)
	{
		return instance.buildResponse(k, r, s, p);
	}

	public static ResultWrapper postWithTokens(ApiClient3 instance, String u, String b, ConfigSource h, String t)
	{
		return instance.createNotice(u, b, h, t);
	}

	public static ResultWrapper postWithRetry(ApiClient3 instance, String u, String b, ConfigSource h, String t)
	{
		return instance.createNotice(u, b, h, t);
	}

	public static ResultWrapper putWithHeaders(ApiClient3 instance, String u, String d, ConfigSource c, String t)
	{
		return instance.createNotice(u, d, c, t);
	}

}
