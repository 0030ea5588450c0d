/*
 * Shows a paged list of business entries in a ListView and turns taps on a row into requests,
 * dialogs or other screens. onCreate sets loggedIn from two boolean flags in params. It then calls
 * readIntentExtras, which takes a business id from the launching Intent and sends the first page
 * request. Results arrive in onStatus by tag. A page result is appended through setItems, a
 * placeholder row is added at the end while more pages remain, and the adapter is refreshed. A
 * second tag fills the memo and reference of the row at selectedIndex, which onError recorded
 * before sending its request.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class BusinessListActivity extends BaseActivity implements FingerprintCallbacks {
	/**
	 * Null until the first page arrives; afterwards it holds every loaded row, with the
	 * placeholder as the last element while more pages remain.
	 */
	private ArrayList<PaymentDetails4> items= null;
	private ListView listView;
	private BusinessDirectoryAdapter adapter;
	/**
	 * Number of the page to request next: onStatus increments it after each page result, and
	 * onCancelled sends it as the page argument.
	 */
	private int currentPage = 1;
	private String businessId = null;
	private String businessName;
	/**
	 * One row object made lazily by addPlaceholder and reused. setItems removes it before
	 * appending, so it never ends up between two pages.
	 */
	private PaymentDetails4 placeholder;
	/**
	 * Page count from the latest page result. It starts at 1, so readIntentExtras, which runs
	 * before any result, asks for page 1.
	 */
	private int totalPages = 1;
	/**
	 * Written by setItems into the URL of every entry it appends.
	 */
	private String sessionToken;
	/**
	 * Row that the last onError request was made for; the reply handled in onStatus writes its
	 * memo and reference to this index.
	 */
	private int selectedIndex;
	private final String extraKey;
	private final String emptyLabel;
	/**
	 * Set once in onCreate; onFailure uses it to choose between HomeActivity2 and building a
	 * payment ticket.
	 */
	private boolean loggedIn;

	/**
	 * Both final fields are computed here, so each is built once per activity instance.
	 */
	public BusinessListActivity() {
		// strings are stored encoded and decoded code point by code point
		short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa5b1);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[length] = mapper.fromIndex(seed + seed + length + mapper.toIndex(codePoint));
			length++;
		}
		extraKey = new String(codes, 0, length);
		emptyLabel = StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x64a7), (short) (RandomSource2.nextRandomInt() ^ 0x527a));
	}

	/**
	 * Appends one page of entries. Positions continue from the current row count once the
	 * placeholder is gone. For example, 10 rows plus the placeholder become 10 rows, and the new
	 * entries get positions 10, 11, and so on. A null list throws NullPointerException in the
	 * for-each.
	 */
	private void setItems(Vector<ConnectionSettings2> list) {
		int position=0;
		if( this.items!=null){
			// ArrayList.remove is a no-op when the placeholder is null or not in the list, so this
			// is safe to call on every page.
			this.items.remove(placeholder);
			position = this.items.size();
		}else{
			this.items = new ArrayList<>();
		}
		for (ConnectionSettings2 c : list) {
			c.setUrl(sessionToken);
			this.items.add(new PaymentDetails4(position, c));
			position++;
		}
	}

	/**
	 * Does nothing while the list is empty, so no adapter exists until at least one row is loaded.
	 * The first call creates and attaches the adapter. Later calls hand it a fresh copy of the
	 * list and ask it to redraw.
	 */
	private void refreshAdapter() {
		if(this.items.size()==0) return;

		if (adapter == null) {
			adapter = new BusinessDirectoryAdapter(this, this.items);
			adapter.setListener(this);
			listView.setAdapter(adapter);
			listView.setFastScrollEnabled(true);

		} else {
			// After this line the activity and the adapter share the same new list object, so
			// later changes through items are what the adapter shows.
			this.items = new ArrayList<>(this.items);
			adapter.setItems(this.items);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Handles an action on the row at position. With the params flag true it goes to
	 * HomeActivity2. Otherwise it shows progress, marks the row enabled and sends a request with
	 * the row's listener path. The reply comes back through the second branch of onStatus.
	 */
	@Override
	public void onError(final int position) {
		short flagSeed = (short) (SeedGenerator.seedInt() ^ 0xffffd8e7);
		int[] flagCodes = new int["".length()];
		CodePointReader flagReader = new CodePointReader("");
		int flagLength = 0;
		while (flagReader.hasNext()) {
			int codePoint = flagReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			flagCodes[flagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (flagSeed + flagLength));
			flagLength++;
		}
		// Unboxing throws NullPointerException if params holds no value for this key.
		boolean ok=(Boolean) params.get(new String(flagCodes, 0, flagLength));
		if (ok) {
			startActivity(new Intent(BusinessListActivity.this, HomeActivity2.class));
		} else {
			short messageSeed = (short) (RandomSource2.nextRandomInt() ^ 0x10a5);
			int[] messageCodes = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				messageCodes[messageLength] = mapper.fromIndex(messageSeed + messageSeed + messageLength + mapper.toIndex(codePoint));
				messageLength++;
			}
			showProgress("", new String(messageCodes, 0, messageLength), true);

			// Stored before dispatching because the reply handler in onStatus has no position of
			// its own and writes to this index.
			selectedIndex = position;
			PaymentDetails4 d = this.items.get(position);
			d.setEnabled(true);
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(BusinessListActivity.this);
			String path = d.getListener().getPath();
			dispatcher.dispatch(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffdac2), (short) (RandomSource.nextInt() ^ 0xffffacc7)), this, path);
		}
	}


	/**
	 * Adds a trailing row only when the result has more than one page. The placeholder is built
	 * once: its key and its error message are the same computed string, every other text field is
	 * empty and it is marked not connected. Later calls re-add the same object.
	 */
	private void addPlaceholder() {
		if (totalPages > 1) {
			if (this.placeholder==null) {
				this.placeholder = new PaymentDetails4();
				ConnectionSettings2 c = new ConnectionSettings2(new ConfigSource());
				short first = (short) (RandomSource2.nextRandomInt() ^ 0x3f79);
				short second = (short) (RandomSource2.nextRandomInt() ^ 0x4369);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					codes[length] = mapper.fromIndex(first + length + mapper.toIndex(codePoint) + second);
					length++;
				}
				String msg = new String(codes, 0, length);
				c.setKey(msg);
				c.setToken("");
				c.setUrl("");
				c.setName("");
				c.setPath("");
				c.setConnected(false);
				this.placeholder.setListener(c);
				this.placeholder.setErrorMessage(msg);
			}
			this.items.add(placeholder);
		}
	}


	/**
	 * read data from intents
	 */
	private void readIntentExtras() {
		// getExtras returns null for an Intent without extras, and getString on it would then
		// throw NullPointerException.
		Intent I = getIntent();
		Bundle bunBundle = I.getExtras();
		short first = (short) (RandomSource.nextInt() ^ 0xffff91ef);
		short second = (short) (RandomSource.nextInt() ^ 0xffff88d2);
		int[] keyCodes = new int["".length()];
		CodePointReader keyReader = new CodePointReader("");
		int keyLength = 0;
		while (keyReader.hasNext()) {
			int codePoint = keyReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			keyCodes[keyLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (first + keyLength) + second);
			keyLength++;
		}
		businessId=bunBundle.getString(new String(keyCodes, 0, keyLength));
		// Without a business id, no request is sent and the list stays empty.
		if(businessId!=null) {
			showProgress("", StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x54b0), (short) (SeedGenerator2.nextInt() ^ 0x24ba)), false);
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
			// The arguments are the page number followed by the business id; onCancelled sends the
			// same shape using currentPage.
			String[] args = {String.valueOf(totalPages), businessId};
			short actionSeed = (short) (SeedGenerator2.nextInt() ^ 0x563f);
			int[] actionCodes = new int["".length()];
			CodePointReader actionReader = new CodePointReader("");
			int actionLength = 0;
			while (actionReader.hasNext()) {
				int codePoint = actionReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				actionCodes[actionLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (actionSeed + actionSeed + actionSeed + actionLength));
				actionLength++;
			}
			dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, args);
		}
	}

	/**
	 * Handles both kinds of result this screen requests. super.onStatus runs first for every tag.
	 * Any tag that matches neither computed string is ignored here.
	 */
	@Override
	public void onStatus(String tag , ResultWrapper wrapper) {
		super.onStatus(tag, wrapper);
		short listTagFirst = (short) (RandomSource.nextInt() ^ 0xfffff52b);
		short listTagSecond = (short) (RandomSource.nextInt() ^ 0xffffbb64);
		int[] listTagCodes = new int["".length()];
		CodePointReader listTagReader = new CodePointReader("");
		int listTagLength = 0;
		while (listTagReader.hasNext()) {
			int codePoint = listTagReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			listTagCodes[listTagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (listTagFirst + listTagLength) - listTagSecond);
			listTagLength++;
		}
		if (tag.equals(new String(listTagCodes, 0, listTagLength))) {
			@SuppressWarnings("unchecked")
			Hashtable<String, Object> map = (Hashtable<String, Object>) wrapper.getPayload();
			short itemsFirst = (short) (SeedGenerator.seedInt() ^ 0xffff9d89);
			short itemsSecond = (short) (SeedGenerator.seedInt() ^ 0xffffa4af);
			int[] itemsCodes = new int["".length()];
			CodePointReader itemsReader = new CodePointReader("");
			int itemsLength = 0;
			while (itemsReader.hasNext()) {
				int codePoint = itemsReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				itemsCodes[itemsLength] = mapper.fromIndex(itemsFirst + itemsLength + mapper.toIndex(codePoint) + itemsSecond);
				itemsLength++;
			}
			// The rows are appended before totalPages is updated. Page 1 therefore goes through
			// setItems while totalPages still holds its initial value.
			setItems((Vector<ConnectionSettings2>) map.get(new String(itemsCodes, 0, itemsLength)));
			// The count is read through toString and Integer.valueOf, so any payload value whose
			// text is numeric works; non-numeric text throws NumberFormatException.
			totalPages = Integer.valueOf(map.get(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffff8071), (short) (RandomSource.nextInt() ^ 0xffffcbbc))).toString());
			String pages = "" + totalPages;
			short logFirst = (short) (RandomSource.nextInt() ^ 0xffff8ef5);
			short logSecond = (short) (RandomSource.nextInt() ^ 0xffff9caf);
			int[] logCodes = new int["".length()];
			CodePointReader logReader = new CodePointReader("");
			int logLength = 0;
			while (logReader.hasNext()) {
				int codePoint = logReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				logCodes[logLength] = mapper.fromIndex(logFirst + logLength + mapper.toIndex(codePoint) - logSecond);
				logLength++;
			}
			LogUtil.verbose(new String(logCodes, 0, logLength), pages);
			// currentPage still holds the page just handled. Example with totalPages 3: pages 1
			// and 2 get a placeholder. Page 3 does not, and the placeholder from page 2 was
			// already removed by setItems.
			if (currentPage < totalPages) {
				addPlaceholder();
			}
			refreshAdapter();
			currentPage++;
		} else {
			short refsSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc1c7);
			int[] refsCodes = new int["".length()];
			CodePointReader refsReader = new CodePointReader("");
			int refsLength = 0;
			while (refsReader.hasNext()) {
				int codePoint = refsReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				refsCodes[refsLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (refsSeed + refsSeed + refsSeed + refsLength));
				refsLength++;
			}
			if (tag.equals(new String(refsCodes, 0, refsLength))) {
				@SuppressWarnings("unchecked")
				Vector<String> refs = (Vector<String>) wrapper.getPayload();
				// Both fields are cleared first, so a reply with fewer parts leaves the unused
				// field empty instead of keeping old text.
				items.get(selectedIndex).setMemo("");
				items.get(selectedIndex).setReference("");
				String s = "";
				List<String> list = new ArrayList<String>();
				// A null reply gives an empty list. Null or whitespace-only strings are dropped
				// before counting.
				if (refs != null && refs.size() > 0) {
					for (String string : refs) {
						if (string != null && string.trim().length() > 0) {
							list.add(string);
						}
					}
				}
				short countSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5d3c);
				int[] countCodes = new int["".length()];
				CodePointReader countReader = new CodePointReader("");
				int countLength = 0;
				while (countReader.hasNext()) {
					int codePoint = countReader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					countCodes[countLength] = mapper.fromIndex(countSeed + countSeed + countSeed + countLength + mapper.toIndex(codePoint));
					countLength++;
				}
				String count = new String(countCodes, 0, countLength) + list.size();
				LogUtil.warning(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x32cf)), count);
				String separator;
				// With three or more parts, the last two always form the reference and the rest
				// form the memo. Example with five parts a to e: the loop runs for i = 0, 1, 2 and
				// skips the separator after the part at size-3. That gives memo a, b, c and
				// reference d, e, each joined by the separator. Three parts are a special case:
				// only the first goes to the memo.
				switch (list.size()) {
					case 0:
						break;
					case 1:
						items.get(selectedIndex).setMemo(list.get(0));
						break;
					case 2:
						items.get(selectedIndex).setMemo(list.get(0));
						items.get(selectedIndex).setReference(list.get(1));
						break;
					case 3:
						separator = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffbf72));
						items.get(selectedIndex).setMemo(list.get(0));
						items.get(selectedIndex).setReference(list.get(1) + separator + list.get(2));
						break;
					case 4:
						separator = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffbf72));
						items.get(selectedIndex).setMemo(list.get(0) + separator + list.get(1));
						items.get(selectedIndex).setReference(list.get(2) + separator + list.get(3));
						break;
					default:
						separator = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffbf72));
						for (int i = 0; i < list.size()-2; i++) {
							if(i==(list.size()-3)){
								s=s + list.get(i);
							}else{
								s=s + list.get(i) + separator;
							}
						}
						items.get(selectedIndex).setMemo(s);
						items.get(selectedIndex).setReference(list.get(list.size()-2) + separator + list.get(list.size()-1));
						break;
				}
				// Redraws the list so the updated row shows its new memo and reference.
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * loggedIn is true when the first params flag is true; otherwise it copies the second flag.
	 * Both lookups throw NullPointerException on a missing value. listView is found before
	 * readIntentExtras sends the first request, because refreshAdapter attaches the adapter to it.
	 */
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_business_list);

		listView = (ListView) findViewById(R.id.listViewBusiness);
		short first = (short) (SeedGenerator2.nextInt() ^ 0x640b);
		short second = (short) (SeedGenerator2.nextInt() ^ 0x5550);
		int[] firstCodes = new int["".length()];
		CodePointReader firstReader = new CodePointReader("");
		int firstLength = 0;
		while (firstReader.hasNext()) {
			int codePoint = firstReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			firstCodes[firstLength] = mapper.fromIndex(first + firstLength + mapper.toIndex(codePoint) + second);
			firstLength++;
		}
		if (!(Boolean) params.get(new String(firstCodes, 0, firstLength))) {
			short third = (short) (RandomSource2.nextRandomInt() ^ 0x443c);
			short fourth = (short) (RandomSource2.nextRandomInt() ^ 0x3fde);
			int[] secondCodes = new int["".length()];
			CodePointReader secondReader = new CodePointReader("");
			int secondLength = 0;
			while (secondReader.hasNext()) {
				int codePoint = secondReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				secondCodes[secondLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (third + secondLength) + fourth);
				secondLength++;
			}
			loggedIn = (Boolean) params.get(new String(secondCodes, 0, secondLength));
		} else {
			loggedIn = true;
		}
		short prefixFirst = (short) (RandomSource.nextInt() ^ 0xffff9163);
		short prefixSecond = (short) (RandomSource.nextInt() ^ 0xfffff686);
		int[] prefixCodes = new int["".length()];
		CodePointReader prefixReader = new CodePointReader("");
		int prefixLength = 0;
		while (prefixReader.hasNext()) {
			int codePoint = prefixReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			prefixCodes[prefixLength] = mapper.fromIndex(prefixFirst + prefixLength + mapper.toIndex(codePoint) - prefixSecond);
			prefixLength++;
		}
		String message = new String(prefixCodes, 0, prefixLength) + loggedIn;
		short tagSeed = (short) (RandomSource.nextInt() ^ 0xffffa642);
		int[] tagCodes = new int["".length()];
		CodePointReader tagReader = new CodePointReader("");
		int tagLength = 0;
		while (tagReader.hasNext()) {
			int codePoint = tagReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			tagCodes[tagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (tagSeed + tagSeed + tagSeed + tagLength));
			tagLength++;
		}
		LogUtil.verbose(new String(tagCodes, 0, tagLength), message);
		readIntentExtras();
		// The click listener gets this activity, so taps on a row reach it.
		listView.setOnItemClickListener(new ListItemClickListener2(this));
	}

	/**
	 * Static accessor that lets other classes read this activity's context.
	 */
	public static Context getContext(BusinessListActivity busList){
		return busList.context;
	}

	/**
	 * Returns the phone value stored by the latest onHelp; null until onHelp has run.
	 */
	public static String getBusinessName(BusinessListActivity busList){

		return busList.businessName;
	}

	/**
	 * A logged-in user goes to HomeActivity2. Otherwise a Ticket is built from the row's short
	 * code and direction name plus fixed label, note and category texts. PayActivity is then
	 * started with a true boolean extra and the ticket as a second extra.
	 */
	@Override
	public void onFailure(BusDirectoryViewHolder holder) {
		if (loggedIn) {
			startActivity(new Intent(BusinessListActivity.this, HomeActivity2.class));
		} else {
			Ticket ticket = new Ticket(new ConfigSource());
			ticket.setShortCode(holder.getShortCode());
			ticket.setDirectionName(holder.getDirectionName());
			ticket.setLabel(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x2928)));
			ticket.setNote(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa228)));
			ticket.setCategory(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xfffff767)));
			Intent intent = new Intent(BusinessListActivity.this, PayActivity.class);
			short flagSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff6d1);
			int[] flagCodes = new int["".length()];
			CodePointReader flagReader = new CodePointReader("");
			int flagLength = 0;
			while (flagReader.hasNext()) {
				int codePoint = flagReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				flagCodes[flagLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (flagSeed + flagLength));
				flagLength++;
			}
			intent.putExtra(new String(flagCodes, 0, flagLength), true);
			short ticketSeed = (short) (SeedGenerator.seedInt() ^ 0xffffa550);
			int[] ticketCodes = new int["".length()];
			CodePointReader ticketReader = new CodePointReader("");
			int ticketLength = 0;
			while (ticketReader.hasNext()) {
				int codePoint = ticketReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				ticketCodes[ticketLength] = mapper.fromIndex(ticketSeed + ticketSeed + ticketLength + mapper.toIndex(codePoint));
				ticketLength++;
			}
			intent.putExtra(new String(ticketCodes, 0, ticketLength), ticket);
			startActivity(intent);
		}
	}

	/**
	 * Requests the page numbered currentPage for the same business id, showing progress meanwhile.
	 * The result goes through the page branch of onStatus, which appends it and advances
	 * currentPage.
	 */
	@Override
	public void onCancelled() {
		short first = (short) (SeedGenerator.seedInt() ^ 0xffff8992);
		short second = (short) (SeedGenerator.seedInt() ^ 0xfffff08d);
		int[] messageCodes = new int["".length()];
		CodePointReader messageReader = new CodePointReader("");
		int messageLength = 0;
		while (messageReader.hasNext()) {
			int codePoint = messageReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			messageCodes[messageLength] = mapper.fromIndex(first + messageLength + mapper.toIndex(codePoint) + second);
			messageLength++;
		}
		showProgress("", new String(messageCodes, 0, messageLength), true);
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(BusinessListActivity.this);
		String[] args = {String.valueOf(currentPage), businessId};
		short actionFirst = (short) (SeedGenerator2.nextInt() ^ 0x1191);
		short actionSecond = (short) (SeedGenerator2.nextInt() ^ 0x390d);
		int[] actionCodes = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			actionCodes[actionLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (actionFirst + actionLength) + actionSecond);
			actionLength++;
		}
		dispatcher.dispatch(new String(actionCodes, 0, actionLength), this, args);
	}

	/**
	 * Stores the row's phone value in businessName and logs it. A non-empty value opens an alert
	 * whose extra text is a prefix followed by that value, with DialogOkListener on the button. A
	 * null or empty value only shows a long Toast; whitespace-only text passes the check.
	 */
	@Override
	public void onHelp(BusDirectoryViewHolder holder) {
		businessName = holder.getPhone();
		LogUtil.warning(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x4852)), businessName);
		if (businessName != null && !"".equalsIgnoreCase(businessName)) {
			short prefixSeed = (short) (SeedGenerator.seedInt() ^ 0xffffa02e);
			int[] prefixCodes = new int["".length()];
			CodePointReader prefixReader = new CodePointReader("");
			int prefixLength = 0;
			while (prefixReader.hasNext()) {
				int codePoint = prefixReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				prefixCodes[prefixLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (prefixSeed + prefixSeed + prefixLength));
				prefixLength++;
			}
			String cod = new String(prefixCodes, 0, prefixLength) + businessName;
			DialogOkListener listener = new DialogOkListener(this);
			String title = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2df9));
			short messageSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7bb1);
			int[] messageCodes = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				messageCodes[messageLength] = mapper.fromIndex(mapper.toIndex(codePoint) - (messageSeed + messageLength));
				messageLength++;
			}
			String message = new String(messageCodes, 0, messageLength);
			short buttonSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff9df);
			int[] buttonCodes = new int["".length()];
			CodePointReader buttonReader = new CodePointReader("");
			int buttonLength = 0;
			while (buttonReader.hasNext()) {
				int codePoint = buttonReader.next();
				CharMapper mapper = CharMapper.of(codePoint);
				buttonCodes[buttonLength] = mapper.fromIndex(buttonSeed + buttonSeed + buttonLength + mapper.toIndex(codePoint));
				buttonLength++;
			}
			showAlert(title, message, new String(buttonCodes, 0, buttonLength), cod, false, listener, null);
		} else {
			Toast.makeText(BusinessListActivity.this, StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x44fd), (short) (RandomSource2.nextRandomInt() ^ 0x77a5)), Toast.LENGTH_LONG).show();
		}
	}
}
