/*
 * Loads a list of entries through DataHandler, with this presenter as the callback, and pushes the
 * outcome to an AccountView4. onRefresh, hideProgress and sendParams all issue requests; replies
 * arrive in onTransferComplete. That method routes on the event string to a message, a parsed
 * result or a warning. handleResponse turns the JSON reply into MenuEntry objects and an
 * EntryGroup kept in resultState, then chooses how the view shows them. buildParams and filter are
 * helpers the contract exposes for building request parameters and narrowing a list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReviewTopupPresenter implements ListViewContract, BrowserCallback {
	private AccountView4 view;
	private DataHandler repository;
	/**
	 * Replaced on every parsed reply; holds the entries and the count from the latest response.
	 */
	private EntryGroup resultState;

	public ReviewTopupPresenter(AccountView4 view, DataHandler repository) {
		this.view = view;
		this.repository = repository;
	}

    private void handleResponse(String item) {
		ArrayList<MenuEntry> debits = new ArrayList<>();
		ConfigSource json = new ConfigSource(item);
		ConfigArray payments = json.getJsonArray(StringDecoder.decryptSubtract("", (short) (KeyProvider3.nextInt() ^ 20501), (short) (KeyProvider3.nextInt() ^ 20442)));
		int i = 0;
		// payments.size() is read on every pass, and a warning log carrying that size is written
		// once per element before the element becomes a MenuEntry.
		while (i < payments.size()) {
			String message = StringDecoder.decryptOffset("", (short) (KeySourceB.seedInt() ^ -32766), (short) (KeySourceB.seedInt() ^ -29331)) + payments.size();
			short tagKey = (short) (KeyProvider.nextInt() ^ -24848);
			short tagShift = (short) (KeyProvider.nextInt() ^ -8946);
			int[] tagChars = new int["".length()];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.nextCodePoint();
				CharMapping mapping = CharMapping.forCodePoint(codePoint);
				tagChars[tagLength] = mapping.fromValue(mapping.toValue(codePoint) - (tagKey + tagLength) + tagShift);
				tagLength++;
			}
			Logger2.warning(new String(tagChars, 0, tagLength), message);
			ConfigSource entry = payments.getJsonObject(i);
			debits.add(new MenuEntry(entry));
			++i;
		}
		short propertyKey = (short) (KeyProvider2.nextRandomInt() ^ 9237);
		short propertyShift = (short) (KeyProvider2.nextRandomInt() ^ 461);
		int[] propertyChars = new int["".length()];
		CodePointReader propertyReader = new CodePointReader("");
		int propertyLength = 0;
		while (propertyReader.hasNext()) {
			int codePoint = propertyReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			propertyChars[propertyLength] = mapping.fromValue(propertyKey + propertyLength + mapping.toValue(codePoint) - propertyShift);
			propertyLength++;
		}
		String property = new String(propertyChars, 0, propertyLength);
		// The count property is optional: the view is told only when the reply contains it.
		if (json.has(property)) {
			view.showCount(json.getInt(property));
		}
		short countKey = (short) (KeyProvider2.nextRandomInt() ^ 31402);
		int[] countChars = new int["".length()];
		CodePointReader countReader = new CodePointReader("");
		int countLength = 0;
		while (countReader.hasNext()) {
			int codePoint = countReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			countChars[countLength] = mapping.fromValue(mapping.toValue(codePoint) - (countKey + countKey + countKey + countLength));
			countLength++;
		}
		// This integer, unlike the optional one above, is read without a presence check.
		int resultCount = json.getInt(new String(countChars, 0, countLength));
		this.resultState = new EntryGroup(this, debits, resultCount);
		// Entries are shown only when some exist and the count does not exceed the view's selected
		// index. For example, 3 entries, count 2 and selected index 2 take the header path,
		// because the count is above 1. An empty list with count 1 only hides loading, and any
		// other combination changes nothing.
		if (this.resultState.entries.size() > 0 && this.resultState.count <= this.view.getSelectedIndex()) {
			this.view.showLoading();
			if (this.resultState.count > 1) {
				this.view.getHeader().setItems(this.resultState.entries);
				AccountView4 accountView2 = this.view;
				// The view shows the header's item list after the header is given the entries, so
				// it displays whatever the header keeps.
				accountView2.showItems(accountView2.getHeader().getItems());
			} else {
				this.view.showItems(this.resultState.entries);
				this.view.refresh();
			}
			this.view.showProgress(this.resultState.count);
			this.view.setRefreshing(false);
		} else if (this.resultState.count == 1) {
			this.view.hideLoading();
		}
	}
	@Override
	public void onTransferComplete(String event, boolean firstTime, String item) {
		this.view.clearErrors();
		String s = event;
		int n = -1;
		int i = 0;
		// The hash code picks a case quickly and equals confirms the match, so a colliding string
		// is not misrouted. An unknown event leaves n at -1 and nothing happens beyond
		// clearErrors.
		switch (s.hashCode()) {
			case 76044511: {
				if (s.equals(StringDecoder.decryptOrAnd("", (short) (KeySourceB.seedInt() ^ -28480), (short) (KeySourceB.seedInt() ^ -27363)))) {
					n = 2;
					break;
				}
				break;
			}
			case 63353543: {
				if (s.equals(StringDecoder.decryptMix("", (short) (KeySourceB.seedInt() ^ -20968)))) {
					// i is still 0 here, so this event maps to case 0.
					n = i;
					break;
				}
				break;
			}
			case 76044512: {
				short eventKey = (short) (KeyProvider2.nextRandomInt() ^ 10286);
				short eventShift = (short) (KeyProvider2.nextRandomInt() ^ 25703);
				int[] eventChars = new int["".length()];
				CodePointReader eventReader = new CodePointReader("");
				int eventLength = 0;
				while (eventReader.hasNext()) {
					int codePoint = eventReader.nextCodePoint();
					CharMapping mapping = CharMapping.forCodePoint(codePoint);
					eventChars[eventLength] = mapping.fromValue(mapping.toValue(codePoint) - (eventKey + eventLength) + eventShift);
					eventLength++;
				}
				if (s.equals(new String(eventChars, 0, eventLength))) {
					n = 1;
					break;
				}
				break;
			}
		}
		switch (n) {
			// Failure path: the view is disabled and shown the raw reply text.
			case 0: {
				this.view.setEnabledState(false);
				this.view.showMessage(item);
				break;
			}
			case 1: {
				// Success path: the view is re-enabled before the reply is parsed.
				this.view.setEnabledState(true);
				this.handleResponse(item);
				break;
			}
			case 2: {
				this.view.showWarning(item);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Same sequence as hideProgress: finish the view state, then request with no parameters.
		this.view.finishView();
		DataHandler dataHandler = this.repository;
		short requestKey = (short) (KeySourceB.seedInt() ^ -1030);
		int[] requestChars = new int["".length()];
		CodePointReader requestReader = new CodePointReader("");
		int requestLength = 0;
		while (requestReader.hasNext()) {
			int codePoint = requestReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			requestChars[requestLength] = mapping.fromValue(requestKey + requestKey + requestLength + mapping.toValue(codePoint));
			requestLength++;
		}
		dataHandler.request(new String(requestChars, 0, requestLength), null, this);
	}

	@Override
	public void sendParams(HashMap<String, String> entry) {
		DataHandler dataHandler = this.repository;
		short requestKey = (short) (KeyProvider2.nextRandomInt() ^ 9211);
		short requestShift = (short) (KeyProvider2.nextRandomInt() ^ 8881);
		int[] requestChars = new int["".length()];
		CodePointReader requestReader = new CodePointReader("");
		int requestLength = 0;
		while (requestReader.hasNext()) {
			int codePoint = requestReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			requestChars[requestLength] = mapping.fromValue(mapping.toValue(codePoint) - (requestKey + requestLength) - requestShift);
			requestLength++;
		}
		dataHandler.request(new String(requestChars, 0, requestLength), entry, this);
	}

	@Override
	public void clearItems() {
		// Selection is cleared only when the list is empty and the view reports it is still busy.
		if (this.view.getItemCount() == 0 && this.view.isBusy()) {
			this.view.clearSelection();
		}
	}

	@Override
	public void onTransferRequest(String filter, String page, String token, String title) {
		this.view.clearErrors();
		// A non-empty page is parsed as JSON and one string field becomes the title; an empty page
		// falls back to the title argument. A null page throws on equals.
		if (!page.equals("")) {
			ConfigSource object = new ConfigSource(page);
			this.view.showTitle(object.getString(StringDecoder.decryptXorMix("", (short) (KeyProvider3.nextInt() ^ 27762))));
		} else {
			this.view.showTitle(title);
		}
	}

	@Override
	public HashMap<String, String> buildParams(String offset, int page) {
		HashMap<String, String> params = new HashMap<>();
		params.put(StringDecoder.decryptXorMix("", (short) (KeyProvider.nextInt() ^ -32323)), offset);
		// The page number is sent as its decimal string; for example, 2 becomes "2". A third,
		// fixed key and value pair completes the map.
		String pageValue = Integer.toString(page);
		short pageKey = (short) (KeyProvider3.nextInt() ^ 14467);
		int[] pageChars = new int["".length()];
		CodePointReader pageReader = new CodePointReader("");
		int pageLength = 0;
		while (pageReader.hasNext()) {
			int codePoint = pageReader.nextCodePoint();
			CharMapping mapping = CharMapping.forCodePoint(codePoint);
			pageChars[pageLength] = mapping.fromValue(mapping.toValue(codePoint) - (pageKey + pageKey + pageLength));
			pageLength++;
		}
		params.put(new String(pageChars, 0, pageLength), pageValue);
		params.put(StringDecoder.decryptXor("", (short) (KeyProvider.nextInt() ^ -28521)), StringDecoder.decryptShift("", (short) (KeyProvider2.nextRandomInt() ^ 11792)));
		return params;
	}

	@Override
	public void hideProgress() {
		this.view.finishView();
		repository.request(StringDecoder.decryptOffset("", (short) (KeyProvider.nextInt() ^ -15090), (short) (KeyProvider.nextInt() ^ -19138)), null, this);
	}

	@Override
	public List<MenuEntry> filter(List<MenuEntry> entries, String query) {
		ArrayList<MenuEntry> entryList = new ArrayList<>();
		int i = 0;
		while (i < entries.size()) {
			MenuEntry entry = entries.get(i);
			// Case-insensitive substring match using the default locale, keeping the original
			// order. An empty query matches every entry.
			if (entry.getTitle().toLowerCase().contains(query.toLowerCase())) {
				entryList.add(entry);
			}
			++i;
		}
		return entryList;
	}
}
