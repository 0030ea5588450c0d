/*
 * A single shared store that keeps a group's data in the attributes map inherited from
 * BaseHandler, each value under its own computed key. loadGroup answers from that cache unless
 * asked to refresh, and otherwise sends a task through AppSession2 whose reply goes to a
 * LinkCallbackAdapter. deliverItems and deliverLists call their listener only when the matching
 * entry exists. The static methods forward to private members and fields, so callers work through
 * getInstance and those helpers.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class GroupDataStore extends BaseHandler
{

	/**
	 * Created by the first getInstance call and reused by every later one.
	 */
	private static GroupDataStore instance;
	/**
	 * Set by setCurrentGroup or when loadGroup answers from the cache; null until one of these
	 * runs.
	 */
	private AccountList currentGroup = null;
	private ResultLists currentSummary = null;
	/**
	 * Keeps the last list handed to a callback by deliverItems.
	 */
	private List<AccountInfo2> items;

	/**
	 * Forwards to the inherited createNotice on the given store; postRefresh does exactly the
	 * same.
	 */
	public static ResultWrapper postUpdate(GroupDataStore groupDataStore, String path, String method, ConfigSource configSource, String tag)
	{
		return groupDataStore.createNotice(path, method, configSource, tag);
	}

	/**
	 * Copies four lists out of the summary into attributes, each under a separate key, overwriting
	 * anything stored there before.
	 */
	private void fillFromSummary(ResultLists summary)
	{
		ArrayList pairs = summary.getPairs();
		attributes.put(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffb1ce), (short) (RandomSource.nextInt() ^ 0xffff8d17)), pairs);

		ArrayList contacts = summary.getContacts();
		// The contacts key is built one character at a time, each value shifted by offset minus
		// (seed + position).
		short seed = (short) (RandomSource2.nextRandomInt() ^ 0x291c);
		short offset = (short) (RandomSource2.nextRandomInt() ^ 0x682e);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(codec.toValue(c) - (seed + count) + offset);
			count++;
		}
		attributes.put(new String(chars, 0, count), contacts);

		ArrayList summaryItems = summary.getItems();
		attributes.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0xc32), (short) (SeedGenerator2.nextInt() ^ 0x34cd)), summaryItems);

		ArrayList tokens = summary.getTokens();
		attributes.put(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9330)), tokens);
	}

	public static ResultWrapper postRefresh(GroupDataStore groupDataStore, String path, String method, ConfigSource configSource, String tag)
	{
		return groupDataStore.createNotice(path, method, configSource, tag);
	}

	public static void applySummary(GroupDataStore groupDataStore, ResultLists summary)
	{
		groupDataStore.fillFromSummary(summary);
	}

	public static AccountList getCurrentGroup(GroupDataStore groupDataStore)
	{
		return groupDataStore.currentGroup;
	}

	/**
	 * Caches the group in attributes under a key built one character at a time, each value shifted
	 * up by three times the seed plus its position.
	 */
	private void putGroup(AccountList group)
	{
		short seed = (short) (RandomSource2.nextRandomInt() ^ 0x701f);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(seed + seed + seed + count + codec.toValue(c));
			count++;
		}
		attributes.put(new String(chars, 0, count), group);
	}

	public static AccountList setCurrentGroup(GroupDataStore groupDataStore, AccountList group)
	{
		return groupDataStore.currentGroup = group;
	}

	public static ResultWrapper postFlagged(GroupDataStore groupDataStore, String path, boolean flag, short code, ConfigSource configSource)
	{
		return groupDataStore.buildResponse(path, flag, code, configSource);
	}

	public static void cacheGroup(GroupDataStore groupDataStore, AccountList group)
	{
		groupDataStore.putGroup(group);
	}

	public static void applySelections(GroupDataStore groupDataStore, AccountList group)
	{
		groupDataStore.addSelectedItems(group);
	}

	/**
	 * Creates the instance lazily; later calls return the same object.
	 */
	public static GroupDataStore getInstance()
	{
		if (null == instance)
			instance = new GroupDataStore();
		return instance;
	}

	public static ResultWrapper postPayload(GroupDataStore groupDataStore, String path, boolean flag, short code, ConfigSource configSource)
	{
		return groupDataStore.buildResponse(path, flag, code, configSource);
	}

	public static ResultLists getCurrentSummary(GroupDataStore groupDataStore)
	{
		return groupDataStore.currentSummary;
	}

	/**
	 * Takes the ProfileData stored under a computed key and, on its selections, selects the amount
	 * text of each primary account in the group. If nothing is stored under that key, profileData
	 * is null and the first primary account throws NullPointerException.
	 */
	private void addSelectedItems(AccountList currentGroup)
	{
		short seed = (short) (RandomSource.nextInt() ^ 0xffffa743);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(codec.toValue(c) - (seed + seed + count));
			count++;
		}
		ProfileData profileData = (ProfileData) attributes.get(new String(chars, 0, count));

		// Accounts that are not primary are skipped, so the selections change only for primary
		// ones.
		for (AccountDetail item : currentGroup.getAccounts())
		{
			if (item.isPrimary())
				profileData.getSelections().select("" + item.getAmount().toString());
		}
	}

	public static ResultLists setCurrentSummary(GroupDataStore groupDataStore, ResultLists summary)
	{
		groupDataStore.currentSummary = summary;
		return summary;
	}

	/**
	 * Stores an empty string under a computed key in place of its earlier value.
	 */
	public void reset()
	{
		putStored(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x2bb9)), "");
	}

	/**
	 * The flag is not read; each call sends the task, and an EventRelay built on this store and
	 * the callback receives the reply.
	 */
	public void loadSummary(boolean flag, ImageCallback callback)
	{
		AppSession2.getInstance().sendKuTask(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff16b)), null, new EventRelay(this, callback));
	}

	/**
	 * Does nothing when attributes is null or holds nothing under the key; otherwise it also keeps
	 * the delivered list in items.
	 */
	public void deliverItems(ResultCallback28 callback)
	{
		if (attributes == null)
			return;

		String key = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffac8f));
		if (attributes.get(key) != null)
			callback.onItems(items = (List) attributes.get(key));
	}

	/**
	 * Like deliverItems, but it passes the stored ArrayList to the listener and keeps no copy of
	 * it.
	 */
	public void deliverLists(InvoiceListListener listener)
	{
		if (attributes == null)
			return;

		String key = StringDecryptor.decryptDecode("", (short) (RandomSource2.nextRandomInt() ^ 0x3dd1), (short) (RandomSource2.nextRandomInt() ^ 0x56ba));
		if (attributes.get(key) != null)
			listener.onInvoicesLoaded((ArrayList) attributes.get(key));
	}

	/**
	 * A cached group is used only when flag is false; flag true, or nothing cached, sends a task
	 * through the session with a LinkCallbackAdapter wrapping the callback.
	 */
	public void loadGroup(boolean flag, EventSink2 callback)
	{
		if (attributes != null)
		{
			String key = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffff905), (short) (RandomSource.nextInt() ^ 0xffffb3b1));
			if (attributes.get(key) != null && !flag)
			{
				// Records the cached group as current before handing it to the callback, then
				// returns without a network call.
				callback.onEvent(currentGroup = (AccountList) attributes.get(key));
				return;
			}
		}

		AppSession2 session = AppSession2.getInstance();
		LinkCallbackAdapter adapter = new LinkCallbackAdapter(this, callback);
		short seed = (short) (RandomSource.nextInt() ^ 0xffffcf6e);
		short offset = (short) (RandomSource.nextInt() ^ 0xffffeece);
		int[] chars = new int["".length()];
		StringCursor cursor = new StringCursor("");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.fromValue(codec.toValue(c) - (seed + count) + offset);
			count++;
		}
		session.sendKuTask(new String(chars, 0, count), null, adapter);
	}

	/**
	 * Mode 0 replaces the stored value with the digest of the message. Any other mode puts the new
	 * digest first, then a computed separator, then the earlier value: previous "A" and new digest
	 * "B" give "B", separator, "A".
	 */
	public void appendMessage(int mode, String message)
	{
		String key = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffdca2), (short) (SeedGenerator.seedInt() ^ 0xffffd5b8));
		String previous = (String) getStoredOrDefault(key, "");
		if (mode == 0)
			putStored(key, AppUtils2.digestHex("" + message));
		else
			putStored(key, AppUtils2.digestHex("" + message) + StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x5be2)) + previous);
	}

	/** The account section of the settings the server sent at sign-in. */
	public ServerResponse getAccount()
	{
		return SessionConfig3.getInstance().getPrimary();
	}
}
